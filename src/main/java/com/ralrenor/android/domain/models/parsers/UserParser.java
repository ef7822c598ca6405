/*
 * Maps user responses to the User model, and converts between the status and role enums of
 * UserResponse and User. The transform overloads are chosen by parameter type. The single-user
 * transform calls the status and role overloads, and the list version calls the single-user one
 * for each entry. Null status inputs give OFFLINE. Null role inputs give USER, or null for the
 * overload that returns a response role.
 */
package com.ralrenor.android.domain.models.parsers;

import com.ralrenor.android.chat.domain.model.User;
import com.ralrenor.android.chat.domain.model.UserItem;
import com.ralrenor.android.chat.domain.repository.remote.api.response.UsernameResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.UserResponse;

import java.util.ArrayList;
import java.util.List;

public class UserParser {

    private static UserParser INSTANCE;

    protected UserParser() { }

    public static UserParser getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserParser();
        }
        return INSTANCE;
    }

    /**
     * HEALTHCARE_PROF maps to PS; null and any unlisted role give USER.
     */
    public User.UserRole toUserRole(UserItem.Role role) {
        if (role != null) {
            switch (role) {
                case DOCTOR:
                    return User.UserRole.DOCTOR;
                case PATIENT:
                    return User.UserRole.PATIENT;
                case HEALTHCARE_PROF:
                    return User.UserRole.PS;
                case STUDENT:
                    return User.UserRole.STUDENT;
                default:
                    return User.UserRole.USER;
            }
        } else
            return User.UserRole.USER;
    }

    /**
     * An empty string is passed as the second argument and false as the last. Status and role go
     * through the overloads below, so null values there become OFFLINE and USER.
     */
    public User transform(UserResponse userResponse) {
            return new User(userResponse.getId(),
                    "",
                    userResponse.getName(),
                    userResponse.getUsername(),
                    userResponse.getEmail(),
                    transform(userResponse.getStatus()),
                    transform(userResponse.getRole()),
                    false);
    }

    /**
     * One User per response, in list order; a null list throws.
     */
    public ArrayList<User> transform(List<UserResponse> userResponsesList) {
        ArrayList<User> usersList = new ArrayList<>();
        for (int i = 0; i < userResponsesList.size(); i++) {
            usersList.add(
                    transform(userResponsesList.get(i))
            );
        }
        return usersList;
    }

    /**
     * Email is passed as empty, and presence and role as null, because this response type does not
     * supply them.
     */
    public User transform(UsernameResponse usernameResponse) {
        return new User(usernameResponse.getId(),
                "",
                usernameResponse.getName(),
                usernameResponse.getUsername(),
                "",
                null, null,
                false);
    }

    /**
     * Null, or any status not listed, gives OFFLINE.
     */
    public User.UserPresence transform(UserResponse.UserStatus userStatus) {

        if(userStatus != null)
            switch (userStatus) {
                case ONLINE:
                    return User.UserPresence.ONLINE;
                case BUSY:
                    return User.UserPresence.BUSY;
                case AWAY:
                    return User.UserPresence.AWAY;
                default:
                    return User.UserPresence.OFFLINE;
            }
        else
            return User.UserPresence.OFFLINE;
    }

    /**
     * Null, or any presence not listed, gives OFFLINE.
     */
    public UserResponse.UserStatus transform(User.UserPresence userPresence) {
        if(userPresence != null)
            switch (userPresence) {
                case ONLINE:
                    return UserResponse.UserStatus.ONLINE;
                case BUSY:
                    return UserResponse.UserStatus.BUSY;
                case AWAY:
                    return UserResponse.UserStatus.AWAY;
                default:
                    return UserResponse.UserStatus.OFFLINE;
            }
        else
            return UserResponse.UserStatus.OFFLINE;
    }

    /**
     * The int is used as an index into UserStatus.values(), that is, in declaration order. Indexes
     * out of range, such as -1 or values().length, give OFFLINE.
     */
    public User.UserPresence transform(int status) {

        if(status >= 0 && status < UserResponse.UserStatus.values().length) {
            UserResponse.UserStatus userStatus = UserResponse.UserStatus.values()[status];
            switch (userStatus) {
                case ONLINE:
                    return User.UserPresence.ONLINE;
                case BUSY:
                    return User.UserPresence.BUSY;
                case AWAY:
                    return User.UserPresence.AWAY;
                default:
                    return User.UserPresence.OFFLINE;
            }
        } else
            return User.UserPresence.OFFLINE;
    }

    /**
     * Every role not listed, ROLE_MEDIC included, gives DOCTOR; only null gives USER.
     */
    public User.UserRole transform(UserResponse.UserRole role) {

        if (role != null)
            switch (role) {
                case ROLE_STUDENT:
                    return User.UserRole.STUDENT;
                case ROLE_HEALTHCARE:
                    return User.UserRole.PS;
                case ROLE_PATIENT:
                    return User.UserRole.PATIENT;
                default:
                    return User.UserRole.DOCTOR;
            }
        else
            return User.UserRole.USER;
    }

    /**
     * The match is case-sensitive: "ROLE_USER", or any unknown string, gives DOCTOR, and only null
     * gives USER. MyProfileParser removes ROLE_USER before calling this method for that reason.
     */
    public User.UserRole toUserRole(String role) {
        if(role != null)
            switch (role) {
                case "ROLE_MEDIC":
                    return User.UserRole.DOCTOR;
                case "ROLE_STUDENT":
                    return User.UserRole.STUDENT;
                case "ROLE_PATIENT":
                    return User.UserRole.PATIENT;
                case "ROLE_HEALTHCARE":
                    return User.UserRole.PS;
                default:
                    return User.UserRole.DOCTOR;
            }
        else
            return User.UserRole.USER;
    }

    /**
     * USER, or any other unlisted role, gives null, as does a null argument. So callers must
     * handle a missing response role.
     */
    public UserResponse.UserRole transform(User.UserRole role) {

        if (role != null)
            switch (role) {
                case STUDENT:
                    return UserResponse.UserRole.ROLE_STUDENT;
                case PS:
                    return UserResponse.UserRole.ROLE_HEALTHCARE;
                case PATIENT:
                    return UserResponse.UserRole.ROLE_PATIENT;
                case DOCTOR:
                    return UserResponse.UserRole.ROLE_MEDIC;
                default:
                    return null;
            }

        return null;
    }
}
