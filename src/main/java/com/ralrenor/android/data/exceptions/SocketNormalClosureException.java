/*
 * Checked exception whose getMessage always returns one fixed text naming close code 1000.
 */
package com.ralrenor.android.data.exceptions;

public class SocketNormalClosureException extends Exception {

    @Override
    public String getMessage() {
        return "onSocketClosing - 1000 Normal Closure";
    }
}
