/*
 * Holds a user's id, name, username and UserStatus, set once in the constructor and exposed only
 * through getters; the class and both nested enums are marked @Deprecated, so the compiler warns
 * wherever they are used.
 */
package com.ralrenor.android.data.models;

@Deprecated
public class User {

    private String name;
    private String id;
    private UserStatus status;
    private String username;

    public User(String id, String name, String username, UserStatus status) {
        this.id = id;
        this.name = name;
        this.username = username;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public UserStatus getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    @Deprecated
    public enum UserRole {DOCTOR, PS, STUDENT, PATIENT}

    @Deprecated
    public enum UserStatus {ONLINE, BUSY, AWAY, OFFLINE}
}
