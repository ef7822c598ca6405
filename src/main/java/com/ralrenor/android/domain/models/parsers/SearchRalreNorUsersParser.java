/*
 * Builds a user search request from SearchContacts, sending an empty string for each null field.
 */
package com.ralrenor.android.domain.models.parsers;

import com.ralrenor.android.chat.domain.repository.remote.websocket.request.SearchRalreNorUserRequest;
import com.ralrenor.android.domain.models.SearchContacts;

public class SearchRalreNorUsersParser {

    private static SearchRalreNorUsersParser INSTANCE;

    public static SearchRalreNorUsersParser getInstance(){
        if(INSTANCE == null){
            INSTANCE = new SearchRalreNorUsersParser();
        }
        return INSTANCE;
    }

    /**
     * Username, name, surname and email are passed in that order, followed by the constants 20 and
     * 0.
     */
    public SearchRalreNorUserRequest transform(SearchContacts searchContacts) {
        return new SearchRalreNorUserRequest(
                searchContacts.getUsername() != null ? searchContacts.getUsername() : "",
                searchContacts.getName() != null ? searchContacts.getName() : "",
                searchContacts.getSurname() != null ? searchContacts.getSurname() : "",
                searchContacts.getEmail() != null ? searchContacts.getEmail() : "",
                20,
                0
        );

    }
}
