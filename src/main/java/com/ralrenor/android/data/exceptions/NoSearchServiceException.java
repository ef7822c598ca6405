package com.ralrenor.android.data.exceptions;

/**
 * Checked, with no message or cause, so callers must catch or declare it.
 */
public class NoSearchServiceException extends Exception {
    // Exception when there is no instance of the search service
}
