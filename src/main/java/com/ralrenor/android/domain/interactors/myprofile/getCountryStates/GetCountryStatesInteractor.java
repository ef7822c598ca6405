/*
 * Contract to fetch one page of a country's state names as strings.
 */
package com.ralrenor.android.domain.interactors.myprofile.getCountryStates;

import com.ralrenor.android.domain.callbacks.DomainCallback;

import java.util.ArrayList;

public interface GetCountryStatesInteractor
{
    void runTask(final String countryId, final int page, final DomainCallback<ArrayList<String>> callback);
}
