/*
 * Keeps the doctor's medical center list and an edit flag, and saves every change by sending the
 * whole list through SetMedicalCentersInteractor. onInitialize must run first: it stores the flag
 * and list given by the fragment and calls loadData. In edit mode, loadData fetches the profile
 * and then shows the list or opens the add screen; otherwise it shows the given list with editing
 * off. Clicks that set a main center or remove a center change the local list before saving, and
 * they restore it when the save fails or returns false. Each callback checks isViewAttached before
 * it touches the view.
 */
package com.ralrenor.android.presentation.ui.myProfile.setMedicalCenter.medicalCenter;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.MedicalCenter;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepositoryImpl;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.myprofile.getProfileData.MyProfileDataInteractor;
import com.ralrenor.android.domain.interactors.myprofile.getProfileData.MyProfileDataInteractorImpl;
import com.ralrenor.android.domain.interactors.myprofile.setMedicalCenters.SetMedicalCentersInteractor;
import com.ralrenor.android.domain.interactors.myprofile.setMedicalCenters.SetMedicalCentersInteractorImpl;
import com.ralrenor.android.domain.models.MyProfile;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.base.BasePresenter;
import com.ralrenor.android.presentation.ui.myProfile.setMedicalCenter.SetMedicalCenterActivity;

import java.util.ArrayList;

/**
 * Presenter
 */
public class MedicalCenterPresenter extends BasePresenter<MedicalCenterContract.View> implements MedicalCenterContract.Presenter {
    /******************************** Interactors *************************************/
    private MyProfileDataInteractor myProfileDataInteractor;
    private SetMedicalCentersInteractor setMedicalCentersInteractor;
    /******************************** Local data variables *************************************/
    private Boolean isEditing = false;
    /**
     * This list is replaced in onInitialize and after each profile load, and the save callbacks
     * read whichever list is current when they run.
     */
    private ArrayList<MedicalCenter> medicalCenters = new ArrayList<>();

    /**
     * Constructor
     */
    public MedicalCenterPresenter() {
        myProfileDataInteractor = new MyProfileDataInteractorImpl();
        setMedicalCentersInteractor = new SetMedicalCentersInteractorImpl(new BackendProviderRepositoryImpl());
    }

    /**
     * Called when finish saving data to check if already saved data is empty or not
     */
    private void checkMedicalCenterList() {
        // An empty list opens the add screen directly, and a non-empty one is shown in edit mode.
        if (medicalCenters.size() > 0)
            mView.showMedicalCenters(medicalCenters, true);
        else
            mView.showAddMedicalCenter(true);
    }

    /**
     * Load data
     */
    private void loadData() {
        // In edit mode the add button appears at once, while the list arrives later from the
        // asynchronous profile load through checkMedicalCenterList.
        if (isEditing) {
            loadMedicalMyProfileMedicalCenters();
            mView.showAddMedicalCenter(false);
        } else
            mView.showMedicalCenters(medicalCenters, false);
    }

    /**
     * Load medical center data
     */
    private void loadMedicalMyProfileMedicalCenters() {
        myProfileDataInteractor.getMyProfile(new DomainCallback<MyProfile>() {
            @Override
            public void error(DomainError domainError) {
                if (isViewAttached())
                    mView.showGenericError();
            }

            @Override
            public void success(MyProfile myProfile) {
                if (isViewAttached()) {
                    // The profile's list replaces whatever list onInitialize stored.
                    medicalCenters = myProfile.getMedicalCenters();
                    checkMedicalCenterList();
                }
            }
        });
    }

    /**
     * Reset main medical center
     *
     * @param medicalCenter medicalCenter to set as main one
     * @param isMain        indicates whether is set as main or not
     * @return int item position in list
     */
    private int resetList(MedicalCenter medicalCenter, boolean isMain) {
        // Matching uses equals, and at most one center keeps a main flag. For example, with [A, B,
        // C] where B is main, clicking C with isMain true clears A and B, sets C, and returns 2. A
        // click with isMain false clears every flag. A center with no equal in the list also
        // clears every flag and returns -1.
        int index = -1;
        for (int position = 0; position < medicalCenters.size(); position++) {
            if (medicalCenters.get(position).equals(medicalCenter)) {
                (medicalCenters.get(position)).setMain(isMain);
                index = position;
            } else
                (medicalCenters.get(position)).setMain(false);
        }
        return index;
    }


    @Override
    public void onClickAddCenter() {
        ((SetMedicalCenterActivity) mView.getViewActivity()).showAddMedicalCenters(medicalCenters);
    }

    @Override
    public void onClickEditMedicalCenter(MedicalCenter medicalCenter) {
        ((SetMedicalCenterActivity) mView.getViewActivity()).editMedicalCenter(medicalCenter);
    }


    @Override
    public void onClickMedicalCenterMain(MedicalCenter medicalCenter, boolean isMain) {
        mView.showProgressDialog(R.string.def_progress_loading);
        // The list is changed before saving, and the whole list is sent to the server. The main
        // entries are noted first and put back when the save fails.
        ArrayList<MedicalCenter> mains = new ArrayList<>();
        for (MedicalCenter m : medicalCenters) {
            if (m.isMain()) mains.add(m);
        }
        int index = resetList(medicalCenter, isMain);
        // An index of -1 means no center equals the clicked one, and in that case nothing is sent
        // to the server.
        if (index > -1) {
            setMedicalCentersInteractor.runTask(medicalCenters, new DomainCallback<Boolean>() {
                @Override
                public void error(DomainError domainError) {
                    if (isViewAttached()) {
                        mView.hideProgressDialog();
                        mView.showGenericError();
                        for (MedicalCenter m : medicalCenters) {
                            // Each center gets back the main flag it had before the click, matched
                            // by equals against the saved entries.
                            m.setMain(mains.contains(m));
                        }
                    }
                }

                @Override
                public void success(Boolean isSaved) {
                    if (isViewAttached()) {
                        mView.hideProgressDialog();
                        if (isSaved)
                            loadData();
                        else {
                            mView.showGenericError();
                            for (MedicalCenter m : medicalCenters) {
                                m.setMain(mains.contains(m));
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

    @Override
    public void onClickRemoveItem(MedicalCenter medicalCenter) {
        mView.showProgressDialog(R.string.def_progress_loading);
        // The index is taken before removal so that a failed save can put the center back in the
        // same place and the view can animate that row; for example, removing B from [A, B, C]
        // gives 1.
        int index = medicalCenters.indexOf(medicalCenter);
        // remove returns false when no equal center is in the list, and then nothing is saved.
        if (medicalCenters.remove(medicalCenter)) {
            setMedicalCentersInteractor.runTask(medicalCenters, new DomainCallback<Boolean>() {
                @Override
                public void error(DomainError domainError) {
                    if (isViewAttached()) {
                        mView.hideProgressDialog();
                        mView.showGenericError();
                        // After the center is put back at its old index, checkMedicalCenterList
                        // shows the restored list again.
                        medicalCenters.add(index, medicalCenter);
                        checkMedicalCenterList();
                    }
                }

                @Override
                public void success(Boolean isSaved) {
                    if (isViewAttached()) {
                        mView.hideProgressDialog();
                        if (isSaved)
                            mView.onRemoveItem(index);
                        else {
                            mView.showGenericError();
                            medicalCenters.add(index, medicalCenter);
                        }
                        // This runs for both outcomes, so removing the last center opens the add
                        // screen.
                        checkMedicalCenterList();
                    }
                }
            });
        } else {
            mView.showGenericError();
            mView.hideProgressDialog();
            checkMedicalCenterList();
        }

    }

    @Override
    public void onInitialize(Boolean isEditing, ArrayList<MedicalCenter> medicalCenters) {
        this.isEditing = isEditing;
        // The list given here replaces any list an earlier profile load produced, so each resume
        // starts from the fragment's arguments.
        this.medicalCenters = medicalCenters;
        loadData();
    }

    @Override
    public void reset() {
        // Reloads with the flag and list already stored here, without new input from the fragment.
        loadData();
    }
}
