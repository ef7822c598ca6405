/*
 * Contract to fetch a country's universities, delivered as a list of University models.
 */
package com.ralrenor.android.domain.interactors.myprofile.getUniversities;

import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.domain.callbacks.DomainCallback;

import java.util.ArrayList;

public interface GetUniversitiesInteractor
{
    void runTask(final String countryId, final DomainCallback<ArrayList<University>> callback);
}
