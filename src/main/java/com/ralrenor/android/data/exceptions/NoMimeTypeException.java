package com.ralrenor.android.data.exceptions;

/**
 * Checked, with no message or cause, so callers must catch or declare it.
 */
public class NoMimeTypeException extends Exception {
    // Exception when the file doesnt have a mime type
}
