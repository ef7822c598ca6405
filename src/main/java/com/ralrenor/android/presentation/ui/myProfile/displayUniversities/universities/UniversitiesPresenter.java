/*
 * Holds the list of universities and an editing flag, both set by onInitialize, and drives the
 * view from them. When not editing it shows the given list with loading and the add control
 * hidden. When editing it fetches the profile and takes the list from it. Removing an entry and
 * toggling the main entry both change mUniversities in place, save the whole list through
 * setUniversitiesInteractor, and undo the change when the save fails or returns false. Every
 * callback checks isViewAttached before it touches the view.
 */
package com.ralrenor.android.presentation.ui.myProfile.displayUniversities.universities;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepositoryImpl;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.myprofile.getProfileData.MyProfileDataInteractor;
import com.ralrenor.android.domain.interactors.myprofile.getProfileData.MyProfileDataInteractorImpl;
import com.ralrenor.android.domain.interactors.myprofile.setUniversities.SetUniversitiesInteractor;
import com.ralrenor.android.domain.interactors.myprofile.setUniversities.SetUniversitiesInteractorImpl;
import com.ralrenor.android.domain.models.MyProfile;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.base.BasePresenter;
import com.ralrenor.android.presentation.ui.myProfile.displayUniversities.DisplayUniversitiesActivity;

import java.util.ArrayList;

public class UniversitiesPresenter extends BasePresenter<UniversitiesContract.View> implements UniversitiesContract.Presenter {

    private MyProfileDataInteractor myProfileDataInteractor;
    private SetUniversitiesInteractor setUniversitiesInteractor;
    /**
     * May be null when the fragment had no arguments; it is replaced by the profile's list after a
     * server load and changed in place by remove and main toggles.
     */
    private ArrayList<University> mUniversities;
    private Boolean isEditing;


    public UniversitiesPresenter() {
        isEditing = false;
        mUniversities = new ArrayList<>();
        myProfileDataInteractor = new MyProfileDataInteractorImpl();
        setUniversitiesInteractor = new SetUniversitiesInteractorImpl(new BackendProviderRepositoryImpl());
    }

    private void loadData() {
        // An empty or null list shows nothing here; only loading and the add control are hidden.
        if (!isEditing) {
            mView.hideLoading();
            mView.hideAddUniversity();

            if (mUniversities != null && !mUniversities.isEmpty()) {
                mView.showUniversities(mUniversities);
            }
        } else {
            loadDataFromServer();
        }
    }

    private void loadDataFromServer() {
        myProfileDataInteractor.getMyProfile(new DomainCallback<MyProfile>() {
            @Override
            public void error(DomainError domainError) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showGenericError();
                }
            }

            @Override
            public void success(MyProfile profile) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    // The profile's list becomes the working list, so later removes and main
                    // toggles act on it.
                    mUniversities = profile.getUniversities();

                    if (mUniversities != null && mUniversities.size() > 0) {
                        mView.showAddUniversities();
                        mView.showUniversities(mUniversities);
                    } else {
                        // A null or empty profile list sends the host to its add view.
                        mView.showNoUniversities();
                    }
                }
            }
        });
    }

    /**
     * Marks the entry equal to university with isSelected and clears every other flag. Example:
     * with [A main, B, C] and B selected true, A becomes false, B true, C false, and 1 is
     * returned. It returns -1 when no entry is equal, and the other flags are cleared in both
     * cases.
     */
    private int resetList(University university, boolean isSelected) {
        int position = -1;
        for (int i = 0; i < mUniversities.size(); i++) {
            if (mUniversities.get(i).equals(university)) {
                mUniversities.get(i).setMain(isSelected);
                position = i;
            } else {
                mUniversities.get(i).setMain(false);
            }
        }
        return position;
    }

    /**
     * The view's activity must be a DisplayUniversitiesActivity or this cast throws.
     */
    @Override
    public void onClickAddUniversity() {
        ((DisplayUniversitiesActivity) mView.getViewActivity()).showAddUniversity(mUniversities);
    }

    @Override
    public void onClickEditUniversity(University university) {
        ((DisplayUniversitiesActivity) mView.getViewActivity()).editUniversity(university);
    }

    @Override
    public void onClickRemoveItem(University university) {
        mView.showProgressDialog(R.string.def_progress_loading);

        // The index is noted before removing so that a failed save can put the entry back in the
        // same place. Example: removing the third of four entries saves three, and on failure it
        // is reinserted at index 2.
        int index = mUniversities.indexOf(university);

        if (index != -1) {
            if (mUniversities.remove(university)) {
                // The whole remaining list is sent, not a delete of a single entry.
                setUniversitiesInteractor.runTask(mUniversities, new DomainCallback<Boolean>() {
                    @Override
                    public void error(DomainError domainError) {
                        if (isViewAttached()) {
                            mView.hideProgressDialog();
                            mView.showGenericError();
                            mUniversities.add(index, university);
                        }
                    }

                    @Override
                    public void success(Boolean isSaved) {
                        if (isViewAttached()) {
                            mView.hideProgressDialog();
                            if (isSaved) {
                                mView.onRemoveUniversity();
                                // Once the last entry is removed, the host is sent to its add
                                // view.
                                if (mUniversities.isEmpty()) {
                                    mView.showNoUniversities();
                                }
                            } else {
                                mView.showGenericError();
                                mUniversities.add(index, university);
                            }
                        }
                    }
                });
            } else {
                mView.showGenericError();
                mView.hideProgressDialog();
            }
        } else {
            mView.showGenericError();
            mView.hideProgressDialog();
        }


    }

    @Override
    public void onClickUniversityMain(University university, boolean isSelected) {
        mView.showProgressDialog(R.string.def_progress_loading);

        // Flags are changed in place before the request is sent, so the main entries are noted
        // first and put back when the save fails.
        ArrayList<University> mains = new ArrayList<>();
        for (University u : mUniversities) {
            if (u.isMain()) mains.add(u);
        }
        // Example: with A main, selecting C true gives index 2 and only C main; selecting A false
        // leaves no entry main.
        int index = resetList(university, isSelected);

        if (index > -1) {
            setUniversitiesInteractor.runTask(mUniversities, new DomainCallback<Boolean>() {
                @Override
                public void error(DomainError domainError) {
                    if (isViewAttached()) {
                        mView.hideProgressDialog();
                        mView.showGenericError();
                        for (University u : mUniversities) {
                            // contains compares with equals, so each entry gets back exactly the
                            // main flag it had before the toggle.
                            u.setMain(mains.contains(u));
                        }

                    }
                }

                @Override
                public void success(Boolean isSaved) {
                    if (isViewAttached()) {
                        mView.hideProgressDialog();
                        if (isSaved) {
                            // A successful save reloads: outside editing mode it redisplays the
                            // list, and in editing mode it fetches the profile again.
                            loadData();
                        } else {
                            mView.showGenericError();
                            for (University u : mUniversities) {
                                u.setMain(mains.contains(u));
                            }
                        }
                    }
                }
            });
        } else {
            mView.showGenericError();
            mView.hideProgressDialog();
        }
    }

    /**
     * The given list is stored as it is, not copied, so changes made here also change the list the
     * fragment passed in.
     */
    @Override
    public void onInitialize(Boolean isEditing, ArrayList<University> universities) {
        this.isEditing = isEditing;
        this.mUniversities = universities;
        loadData();
    }

    /**
     * Reloads using the mode and list already stored, without reading the fragment's arguments
     * again.
     */
    @Override
    public void reset() {
        loadData();
    }
}
