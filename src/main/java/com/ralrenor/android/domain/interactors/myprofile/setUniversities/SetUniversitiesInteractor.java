/*
 * Contract for saving a list of universities to the profile, reporting a Boolean result through a
 * callback.
 */
package com.ralrenor.android.domain.interactors.myprofile.setUniversities;

import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.domain.callbacks.DomainCallback;

import java.util.ArrayList;

public interface SetUniversitiesInteractor {

    void runTask(ArrayList<University> universities, DomainCallback<Boolean> callback);

}
