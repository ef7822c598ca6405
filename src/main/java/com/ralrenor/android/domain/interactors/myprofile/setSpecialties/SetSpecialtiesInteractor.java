/*
 * Contract for saving a main specialty with a list of extra specialties, reporting a Boolean
 * result through DomainCallback.
 */
package com.ralrenor.android.domain.interactors.myprofile.setSpecialties;

import com.ralrenor.android.chat.domain.model.Specialty;
import com.ralrenor.android.domain.callbacks.DomainCallback;

import java.util.ArrayList;

public interface SetSpecialtiesInteractor {

    void runTask(ArrayList<Specialty> extraSpecialties, Specialty mainSpecialty, DomainCallback<Boolean> callback);

}
