/*
 * Contract to fetch the specialties available for a country as Specialty models.
 */
package com.ralrenor.android.domain.interactors.myprofile.getSpecialties;

import com.ralrenor.android.chat.domain.model.Specialty;
import com.ralrenor.android.domain.callbacks.DomainCallback;

import java.util.ArrayList;

public interface GetSpecialtiesInteractor
{
    void runTask(final String countryId, final DomainCallback<ArrayList<Specialty>> callback);
}
