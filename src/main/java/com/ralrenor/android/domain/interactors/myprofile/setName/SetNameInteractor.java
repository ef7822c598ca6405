/*
 * Contract for setting the user's first name and surname, reporting a Boolean result.
 */
package com.ralrenor.android.domain.interactors.myprofile.setName;

import com.ralrenor.android.domain.callbacks.DomainCallback;

public interface SetNameInteractor {

    void runTask(String name, String surname, DomainCallback<Boolean> callback);

}
