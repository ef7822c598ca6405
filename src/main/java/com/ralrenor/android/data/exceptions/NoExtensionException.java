package com.ralrenor.android.data.exceptions;

/**
 * Checked, with no message or cause, so callers must catch or declare it.
 */
public class NoExtensionException extends Exception {
    // Exception when the file doesnt have an extension
}
