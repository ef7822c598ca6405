/*
 * Converts users, and their presence and role enums, between the domain User and the presentation
 * UserItem. MemberGroupItemMapper also calls this mapper for those enums. Presence maps both ways
 * as ONLINE/AVAILABLE, BUSY/NOT_AVAILABLE, AWAY/NOT_AVAILABLE_FOR_PATIENT and OFFLINE/OFFLINE.
 * DOCTOR, STUDENT and PATIENT roles map by name, and PS maps to HEALTHCARE_PROF.
 */
package com.ralrenor.android.presentation.models.mappers;

import com.ralrenor.android.chat.domain.model.User;
import com.ralrenor.android.chat.domain.model.UserItem;
import com.ralrenor.android.presentation.models.UserModel;

public class UserItemMapper {

    private static UserItemMapper INSTANCE;

    private UserItemMapper() {
    }

    public static UserItemMapper getInstance() {

        if (INSTANCE == null)
            INSTANCE = new UserItemMapper();

        return INSTANCE;
    }

    /**
     * Copies the identity fields and converts presence and role with the overloads below. The
     * user's role must be non-null.
     */
    public UserItem transform(User user) {

        return new UserItem(
                user.getId(),
                user.getAvatarUrl(),
                user.getName(),
                user.getUsername(),
                user.getEmail(),
                transform(user.getUserPresence()),
                transform(user.getUserRole()),
                user.isRoleVerified()
        );
    }

    /**
     * A null presence, or any constant not listed, is shown as OFFLINE.
     */
    public UserItem.Status transform(User.UserPresence userPresence) {

        if (userPresence != null) {

            switch (userPresence) {

                case AWAY:
                    return UserItem.Status.NOT_AVAILABLE_FOR_PATIENT;

                case ONLINE:
                    return UserItem.Status.AVAILABLE;

                case BUSY:
                    return UserItem.Status.NOT_AVAILABLE;

                case OFFLINE:
                    return UserItem.Status.OFFLINE;
            }

        }

        return UserItem.Status.OFFLINE;
    }

    /**
     * Switching on a null role throws NullPointerException. Any unlisted domain role falls back to
     * DOCTOR, so USER becomes DOCTOR here, and converting back then gives DOCTOR rather than USER.
     */
    public UserItem.Role transform(User.UserRole role) {

        switch (role) {
            case DOCTOR:
                return UserItem.Role.DOCTOR;

            case PS:
                return UserItem.Role.HEALTHCARE_PROF;

            case STUDENT:
                return UserItem.Role.STUDENT;

            case PATIENT:
                return UserItem.Role.PATIENT;
        }

        return UserItem.Role.DOCTOR;
    }

    @Deprecated
    public UserItem.Role transform(UserModel.Role role) {
        switch (role) {
            case MED:
                return UserItem.Role.DOCTOR;

            case PS:
                return UserItem.Role.HEALTHCARE_PROF;

            case STUDENT:
                return UserItem.Role.STUDENT;

            case PATIENT:
                return UserItem.Role.PATIENT;
        }
        return UserItem.Role.DOCTOR;
    }

    /**
     * Unlisted presentation roles become USER, whereas the forward direction defaults to DOCTOR. A
     * null role throws.
     */
    public User.UserRole transform(UserItem.Role role) {

        switch (role) {
            case DOCTOR:
                return User.UserRole.DOCTOR;

            case PATIENT:
                return User.UserRole.PATIENT;

            case HEALTHCARE_PROF:
                return User.UserRole.PS;

            case STUDENT:
                return User.UserRole.STUDENT;
        }

        return User.UserRole.USER;
    }

    /**
     * Reverse of the presence mapping. Unlisted statuses become OFFLINE, and a null status throws
     * because it is switched on directly.
     */
    public User.UserPresence transform(UserItem.Status status) {

        switch (status) {

            case AVAILABLE:
                return User.UserPresence.ONLINE;

            case OFFLINE:
                return User.UserPresence.OFFLINE;

            case NOT_AVAILABLE:
                return User.UserPresence.BUSY;

            case NOT_AVAILABLE_FOR_PATIENT:
                return User.UserPresence.AWAY;
        }

        return User.UserPresence.OFFLINE;
    }
}
