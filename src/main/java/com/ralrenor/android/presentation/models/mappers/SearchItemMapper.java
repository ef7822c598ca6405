/*
 * Copies a presentation search item's email, name, surname and username into a new domain search
 * object, which is returned. Any other field of that object keeps its default. The mapper is one
 * lazily created shared instance.
 */
package com.ralrenor.android.presentation.models.mappers;

import com.ralrenor.android.domain.models.SearchContacts;
import com.ralrenor.android.presentation.models.SearchContactItem;

public class SearchItemMapper {


    private static SearchItemMapper INSTANCE;

    private SearchItemMapper(){

    }

    public static SearchItemMapper getInstance(){
            if (INSTANCE==null)
                INSTANCE = new SearchItemMapper();
        return INSTANCE;
    }


    public SearchContacts transform(SearchContactItem searchContactItem) {

        SearchContacts searchContacts = new SearchContacts();
        searchContacts.setEmail(searchContactItem.getEmail());
        searchContacts.setName(searchContactItem.getName());
        searchContacts.setSurname(searchContactItem.getSurname());
        searchContacts.setUsername(searchContactItem.getUsername());

        return searchContacts;
    }
}
