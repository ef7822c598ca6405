/*
 * Converts a websocket ResponseError into a DomainError that the presentation layer can act on.
 * The lookup goes by the error's numeric code or by its error-name string. Both static methods
 * fall back to ERROR_TYPE.DEFAULT for null input or an unrecognised value, so callers always get a
 * non-null DomainError.
 */
package com.ralrenor.android.domain.models.parsers;

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.data.errors.ErrorConstants;
import com.ralrenor.android.presentation.errors.DomainError;

public class ErrorParser {

    /**
     * Maps the numeric error code to an error type. Matched codes keep the server's error name as
     * the message, except the pending-request case, which builds the error from the type alone.
     * For example, a code equal to GROUP_NAME_ALREADY_EXISTS yields GROUP_ALREADY_EXISTS with the
     * original name attached.
     */
    public static DomainError toDomainErrorByCode(ResponseError responseError) {
        if (responseError != null) {
            // Java requires each case label here to be a distinct compile-time constant, so the
            // ErrorConstants codes and the literal 4 cannot hold the same value.
            switch (responseError.getErrorCode()) {
                case ErrorConstants.ERROR_CODE.ADD_FRIENDS_VIA_EMAIL_ALREADY_EXIST:
                    return new DomainError(DomainError.ERROR_TYPE.ALREADY_SENT_REQUEST, responseError.getErrorName());
                case ErrorConstants.ERROR_CODE.ERROR_PARSE_JSONOBJECT:
                    return new DomainError(DomainError.ERROR_TYPE.PARSE, responseError.getErrorName());
                case ErrorConstants.ERROR_CODE.GROUP_NAME_ALREADY_EXISTS:
                    return new DomainError(DomainError.ERROR_TYPE.GROUP_ALREADY_EXISTS, responseError.getErrorName());
                case 4:
                    return new DomainError(DomainError.ERROR_TYPE.ALREADY_SENT_REQUEST, responseError.getErrorName());
                case ErrorConstants.ERROR_CODE.NO_CONNECTIVITY:
                    return new DomainError(DomainError.ERROR_TYPE.NO_CONNECTIVITY, responseError.getErrorName());
                case ErrorConstants.ERROR_CODE.MAX_ADMINS:
                    return new DomainError(DomainError.ERROR_TYPE.MAX_ADMINS, responseError.getErrorName());
                case ErrorConstants.ERROR_CODE.BLOCK_CONTACT_NO_FRIENDS:
                    return new DomainError(DomainError.ERROR_TYPE.BLOCK_CONTACT_NO_FRIENDS, responseError.getErrorName());
                case ErrorConstants.ERROR_CODE.ADD_FRIENDS_CONNECT_SENT_REQUEST_PENDING:
                    return new DomainError(DomainError.ERROR_TYPE.ALREADY_SENT_REQUEST);
                // Unmatched codes break out rather than return, so they reach the DEFAULT result
                // below, which still carries the error name.
                default:
                    break;
            }
            return new DomainError(DomainError.ERROR_TYPE.DEFAULT, responseError.getErrorName());
        }
        // Only a null responseError reaches here, so there is no name to attach.
        return new DomainError(DomainError.ERROR_TYPE.DEFAULT);
    }

    /**
     * Maps the error-name string instead of the code, and none of these results carry the name,
     * only the type. A null response or null name is checked first because switching on a null
     * String throws NullPointerException.
     */
    public static DomainError toDomainErrorByType(ResponseError responseError) {
        if (responseError != null && responseError.getErrorName() != null) {
            // Matching uses String.equals, so each label must equal the server text character for
            // character, spaces and case included. For example, "same-user-error" written without
            // the spaces would fall to DEFAULT.
            switch (responseError.getErrorName()) {
                case "same - user - error":
                    return new DomainError(DomainError.ERROR_TYPE.SAME_USER);
                case "user-not-registered":
                    return new DomainError(DomainError.ERROR_TYPE.NOT_REGISTERED);
                case "not-tos-available":
                    return new DomainError(DomainError.ERROR_TYPE.TERMS_OF_SERVICE_NOT_EXISTS);
                case "you - are - already -friends":
                    return new DomainError(DomainError.ERROR_TYPE.ALREADY_FRIEND);
                case "friend - request - already - sent":
                    return new DomainError(DomainError.ERROR_TYPE.ALREADY_INVITED);
                case "friend - request - pending ":
                    return new DomainError(DomainError.ERROR_TYPE.ALREADY_SENT_REQUEST);
                case "no - data - found":
                    return new DomainError(DomainError.ERROR_TYPE.EMPTY);
                case "error-not-last-user":
                    return new DomainError(DomainError.ERROR_TYPE.ERROR_NOT_LAST_USER);
                case "error-you-are-last-owner":
                    return new DomainError(DomainError.ERROR_TYPE.LAST_OWNER);
                case "invalid":
                    return new DomainError(DomainError.ERROR_TYPE.INVALID);
                case "internal-server-error":
                    return new DomainError(DomainError.ERROR_TYPE.SERVER_ERROR);
                case "not_subscription":
                    return new DomainError(DomainError.ERROR_TYPE.NOT_SUBSCRIPTION);
                case "user-not-activated":
                    return new DomainError(DomainError.ERROR_TYPE.USER_NOT_ACTIVATED);
                case "error-field-unavailable":
                    return new DomainError(DomainError.ERROR_TYPE.ALREADY_EXIST);
                case "max - admin - count":
                    return new DomainError(DomainError.ERROR_TYPE.MAX_ADMINS);
                case "user not logged":
                    return new DomainError(DomainError.ERROR_TYPE.NOT_LOGGED);
                default:
                    return new DomainError(DomainError.ERROR_TYPE.DEFAULT);
            }
        }
        return new DomainError(DomainError.ERROR_TYPE.DEFAULT);
    }
}
