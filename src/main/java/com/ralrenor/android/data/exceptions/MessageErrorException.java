/*
 * Checked exception with no message or fields of its own.
 */
package com.ralrenor.android.data.exceptions;

public class MessageErrorException extends Exception {
}
