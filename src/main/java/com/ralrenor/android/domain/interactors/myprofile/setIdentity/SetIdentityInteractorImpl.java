/*
 * Saves the user's identity document, an identity number and an optional picture, to the backend
 * and mirrors the results into the cached profile. runTask builds a SetProfileRequest and, when a
 * picture is given, a File, then passes the callback to the base interactor. getData uploads the
 * picture first when there is one, following with the profile update only if an identity number
 * was set. Without a picture it goes straight to the profile update. Results reach mCallback
 * through posts to mMainThread.
 */
package com.ralrenor.android.domain.interactors.myprofile.setIdentity;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.domain.model.User;
import com.ralrenor.android.chat.domain.repository.remote.api.response.BPImageResponse;
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.chat.util.Errors;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.models.requestModels.SetProfileRequest;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository;
import com.ralrenor.android.data.utils.FileUtils;
import com.ralrenor.android.domain.base.BackendProviderInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.ErrorParser;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.models.IdentityDocument;

import java.io.File;
import java.io.IOException;

public class SetIdentityInteractorImpl extends BackendProviderInteractor<Boolean> implements SetIdentityInteractor {

    private SetProfileRequest request;
    /**
     * Null when the document has no picture, which makes getData skip the upload.
     */
    private File imageFile;

    public SetIdentityInteractorImpl(BackendProviderRepository repository) {
        super(repository);
    }

    @Override
    public void getData() {
        if (imageFile != null)
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    setUserDocumentIdentityImage(imageFile, new ResponseCallback<BPImageResponse>() {
                        @Override
                        public void error(ResponseError error) {
                            // Upload errors are posted to mMainThread before reaching mCallback,
                            // and the profile update is skipped.
                            mMainThread.post(() -> sendError(error));
                        }

                        private void sendError(ResponseError error) {
                            mCallback.error(ErrorParser.toDomainErrorByCode(error));
                        }

                        private void sendSuccess() {
                            mCallback.success(true);
                        }

                        @Override
                        public void success(BPImageResponse response) {
                            // The uploaded image's original URL is cached as soon as the upload
                            // succeeds, even if a following profile update fails.
                            MyApplication.appInstance.getMyProfileData().setImageDocumentUrl(response.getWebPaths().getOriginal());
                            // Both identity fields are null only when the document had no identity
                            // number, as in a picture-only change, so nothing more is sent and
                            // success is reported at once.
                            if (request.getMedicalIdentity() == null && request.getStudentIdentity() == null) {
                                mMainThread.post(() -> sendSuccess());
                            } else {
                                setProfileData();
                            }
                        }
                    });
                }
            });
        else {
            // Without a picture the request holds at most an identity number and is sent directly,
            // not posted to mMainThread first.
            setProfileData();
        }
    }

    private void setProfileData() {
        setMyProfileData(request, new ResponseCallback<MyProfileResponse>() {
            @Override
            public void error(ResponseError error) {
                mMainThread.post(() -> sendError(error));
            }

            private void sendError( ResponseError error) {
                mCallback.error(ErrorParser.toDomainErrorByCode(error));
            }

            private void sendSuccess( ) {
                mCallback.success(true);
            }

            @Override
            public void success(MyProfileResponse response) {
                // The cached document image URL is refreshed only when the response carries one;
                // identity numbers are refreshed and success is reported either way.
                if (response.getImageDocument() != null && response.getImageDocument().getWebPaths() != null
                        && response.getImageDocument().getWebPaths().getOriginal() != null) {
                    MyApplication.appInstance.getMyProfileData().setImageDocumentUrl(response.getImageDocument().getWebPaths().getOriginal());
                }
                // Both identity numbers are overwritten from the response, so the one not sent in
                // this request takes whatever value the backend returns for it.
                MyApplication.appInstance.getMyProfileData().setMedicalIdentity(response.getMedicalIdentity());
                MyApplication.appInstance.getMyProfileData().setStudentIdentity(response.getStudentIdentity());
                mMainThread.post(() -> sendSuccess());
            }
        });
    }

    @Override
    public void runTask(IdentityDocument identityDocument, DomainCallback<Boolean> callback) {

        request = new SetProfileRequest();
        // Resetting both fields keeps a previous call's number or picture from carrying into this
        // one.
        imageFile = null;
        if (identityDocument.getIdentityNumber() != null) {
            // DOCTOR users get the number as medical identity; any other role, including a null
            // one, gets it as student identity.
            if (MyApplication.appInstance.getMyProfileData().getRole() == User.UserRole.DOCTOR) {
                request.setMedicalIdentity(identityDocument.getIdentityNumber());
            } else {
                request.setStudentIdentity(identityDocument.getIdentityNumber());
            }
        }
        // A picture path takes priority over a bitmap; the bitmap is written to a file only when
        // no path is given.
        if (identityDocument.getPicturePath() != null) {
            imageFile = new File(identityDocument.getPicturePath());
        } else if (identityDocument.getPictureBitmap() != null) {
            try {
                imageFile = FileUtils.getFileFromBitmap(identityDocument.getPictureBitmap());
            } catch (IOException e) {
                Errors.logCrashlytics(e);
                e.printStackTrace();
                // A failed bitmap write is logged and reported as FILE_ERROR. The early return
                // means super.runTask never runs, so nothing is sent.
                callback.error(new DomainError(DomainError.ERROR_TYPE.FILE_ERROR));
                return;
            }
        }
        super.runTask(callback);
    }
}
