/*
 * An immutable holder of four search terms, set once in the constructor and read through getters.
 */
package com.ralrenor.android.presentation.models;

/**
 * What the user searches other users by.
 */
public class SearchContactItem {

    private final String email;
    private final String name;
    private final String surname;
    private final String username;

    /**
     * Any argument may be null; nothing here checks or trims the values.
     */
    public SearchContactItem(String email, String name, String surname, String username) {
        this.email = email;
        this.name = name;
        this.surname = surname;
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getUsername() {
        return username;
    }
}
