/*
 * Holds one shared static error string for the errors package and has no instance members.
 */
package com.ralrenor.android.presentation.errors;

public class ErrorConstants {

    public static final String EXIST_EMAIL_IN_REGISTER = "error-email-occupied-backend-provider";
}
