/*
 * Carries one error kind from ERROR_TYPE plus a message string. The one-argument constructor sets
 * the message to an empty string, so getMessage never returns null on that path, while the
 * two-argument constructor stores whatever message it is given.
 */
package com.ralrenor.android.presentation.errors;

/**
 * Domain error
 */
public class DomainError {

    private ERROR_TYPE type;

    private String message;

    public DomainError(ERROR_TYPE type) {
        this.type = type;
        message = "";
    }

    public String getMessage() {
        return message;
    }

    public ERROR_TYPE getType() {
        return type;
    }


    /**
     * error types
     */
    public enum ERROR_TYPE {
        EMPTY,
        NULL,
        PARSE,
        NO_CONNECTIVITY,
        NOT_PRO_RELEASE,
        FILE_ERROR,
        LAST_OWNER,
        NUMBER_NAME,
        NUMBER_SURNAME,
        NO_VALID_NAME,
        NO_VALID_SURNAME,
        DEFAULT,
        ALREADY_SENT_REQUEST,
        SAME_USER,
        ALREADY_INVITED,
        ALREADY_FRIEND,
        ALREADY_EXIST,
        MAX_ADMINS,
        GROUP_ALREADY_EXISTS,
        TERMS_OF_SERVICE_NOT_EXISTS,
        INVALID,
        NOT_LOGGED,
        BLOCK_CONTACT_NO_FRIENDS,
        SERVER_ERROR,
        NOT_SUBSCRIPTION,
        ERROR_NOT_LAST_USER,
        USER_NOT_ACTIVATED,
        NOT_REGISTERED
    }


    /**
     * Stores the message exactly as passed, so a null argument here makes getMessage return null.
     */
    public DomainError(ERROR_TYPE type, String message) {
        this.type = type;
        this.message = message;
    }
}
