/*
 * Validates a first and last name, sends them to the user repository, and then copies the accepted
 * names into the application's profile data. runTask moves the work to a background thread, where
 * validation and the repository call run. Every report to the caller, whether a validation error,
 * a success or a server error, is posted to the main thread. The repository is filled in by the
 * Dagger component in the constructor.
 */
package com.ralrenor.android.domain.interactors.myprofile.setName;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.domain.repository.remote.api.request.SetNameRequest;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.dagger.DaggerComponents;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.ErrorParser;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.utils.Concurrency;

import java.util.regex.Pattern;

import javax.inject.Inject;

public class SetNameInteractorImpl implements SetNameInteractor {

    @Inject
    UserRepository repository;

    public SetNameInteractorImpl() {
        // Injection has to finish here because submitName dereferences repository without a null
        // check.
        DaggerComponents.repositoryComponent.inject(this);
    }

    private void submitName(String firstName, String lastName, DomainCallback callback) {

        // Invalid input stops here: isValid has already reported the errors, so the repository is
        // not called.
        if (isValid(firstName, lastName, callback)) {
            SetNameRequest request = new SetNameRequest(firstName,lastName);
            repository.setUserName(request, new ResponseCallback<Boolean>() {
                @Override
                public void success(Boolean data) {

                    // The profile data is updated before callback.success inside the same
                    // main-thread task, so a listener that reads the profile sees the new names.
                    Concurrency.mainThread(() -> {
                        MyApplication.appInstance.getMyProfileData().setFirstname(firstName);
                        MyApplication.appInstance.getMyProfileData().setLastname(lastName);
                        callback.success(data);
                    });
                }

                @Override
                public void error(ResponseError error) {

                    Concurrency.mainThread(() -> callback.error(ErrorParser.toDomainErrorByCode(error)));
                }
            });
        }
    }

    private boolean isValid(String firstName, String lastName, DomainCallback<Boolean> callback) {

        boolean isValid = true;
        // Case-insensitive; the whole string must be one or more of a-z, the Latin-1 letters À to
        // ÿ except × Þ ß ÷ þ ø, hyphen, apostrophe or space. "O'Brien" and "Ana María" match,
        // while "" and "Anna2" fail.
        Pattern pattern = Pattern.compile("^(?i)^(?:(?![×Þß÷þø])[-'a-zÀ-ÿ ])+$");

        // Both fields are checked even when the first one fails, so two bad names produce two
        // error callbacks, one for each field.
        if (firstName == null || !pattern.matcher(firstName).matches()) {
            Concurrency.mainThread(() -> callback.error(new DomainError(DomainError.ERROR_TYPE.NO_VALID_NAME)));
            isValid = false;
        }

        if (lastName == null || !pattern.matcher(lastName).matches()) {
            Concurrency.mainThread(() -> callback.error(new DomainError(DomainError.ERROR_TYPE.NO_VALID_SURNAME)));
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void runTask(String name, String surname, DomainCallback<Boolean> callback) {

        // Returns at once; the result arrives later through the callback on the main thread.
        Concurrency.background(() -> submitName(name, surname, callback));
    }
}
