package com.ralrenor.android.data.exceptions;

/**
 * Checked, with no message or cause, so callers must catch or declare it.
 */
public class ErrorTransferringMessageFileException extends Exception {
    // Exception while transferring a message file
}
