/*
 * Checked exception whose getMessage builds its text from className on every call, so setClassName
 * after construction changes the message. The no-argument constructor leaves className empty, and
 * a null className prints as "null".
 */
package com.ralrenor.android.data.exceptions;

public class LiveChatNullInstanceException extends Exception {
    private String className = "";

    public LiveChatNullInstanceException() {

    }

    public LiveChatNullInstanceException(String className) {
        this.className = className;
    }

    @Override
    public String getMessage() {
        return "LiveChat NULL instance in " + className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
