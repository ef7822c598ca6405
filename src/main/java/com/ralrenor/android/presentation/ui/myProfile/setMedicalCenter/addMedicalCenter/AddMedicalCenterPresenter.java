/*
 * Holds the medical center being added or edited and the full list it belongs to, and saves the
 * whole list through SetMedicalCentersInteractor. onInitialized must run before save: it switches
 * to edit mode when a center is given and replaces the list. A save appends the center or replaces
 * it in place; the callback then hides progress and either reports the list to the view or shows
 * an error, undoing the append in add mode.
 */
package com.ralrenor.android.presentation.ui.myProfile.setMedicalCenter.addMedicalCenter;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.MedicalCenter;
import com.ralrenor.android.chat.domain.model.MedicalService;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepositoryImpl;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.myprofile.setMedicalCenters.SetMedicalCentersInteractor;
import com.ralrenor.android.domain.interactors.myprofile.setMedicalCenters.SetMedicalCentersInteractorImpl;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class AddMedicalCenterPresenter extends BasePresenter<AddMedicalCenterContract.View>
        implements AddMedicalCenterContract.Presenter {

    private SetMedicalCentersInteractor setMedicalCentersInteractor;
    private MedicalCenter medicalCenter;
    private ArrayList<MedicalCenter> medicalCenterList;

    private boolean isEditing = false;

    public AddMedicalCenterPresenter() {
        this.setMedicalCentersInteractor = new SetMedicalCentersInteractorImpl(new BackendProviderRepositoryImpl());
        // Defaults for add mode: a blank center that onClickSave fills in and appends.
        medicalCenter = new MedicalCenter();
        medicalCenterList = new ArrayList<>();
    }

    private void loadData() {
        mView.showName(medicalCenter.name);
        mView.showServices(medicalCenter.getServices());
    }


    @Override
    public void onClickSave(List<MedicalService> medicalServices, String medicalCenterName) {
        mView.showProgressDialog(R.string.def_progress_loading);
        // The index is found before the name and services change, so the lookup compares the
        // center as it stood when the form opened.
        int index = medicalCenterList.indexOf(medicalCenter);
        medicalCenter.name = medicalCenterName;
        medicalCenter.setServices(new ArrayList<>(medicalServices));
        if(isEditing){
            // An edited center not found, index -1, gets no replacement, and the list is still
            // sent.
            if(index > -1){
                medicalCenterList.set(index, medicalCenter);
            }
        }else{
            medicalCenterList.add(medicalCenter);
        }
        setMedicalCentersInteractor.runTask(medicalCenterList, new DomainCallback<Boolean>() {
            @Override
            public void error(DomainError error) {
                // Once the view is detached, the callback does nothing.
                if(isViewAttached()) {
                    mView.hideProgressDialog();
                    mView.showGenericError();
                    if(!isEditing){
                        // In add mode the appended center is removed, so a second save does not
                        // add it twice.
                        medicalCenterList.remove(medicalCenter);
                    }
                }
            }

            @Override
            public void success(Boolean response) {
                if(isViewAttached()){
                    mView.hideProgressDialog();
                    // A false response shows an error; in add mode the appended center is taken out again.
                    if(response){
                        mView.showMedicalCenterList(medicalCenterList);
                    }else{
                        if(!isEditing){
                            medicalCenterList.remove(medicalCenter);
                        }
                        mView.showGenericError();
                    }
                }
            }
        });
    }

    @Override
    public void onInitialized(MedicalCenter medicalCenter, ArrayList<MedicalCenter> medicalCenters) {
        if(medicalCenter != null){
            this.medicalCenter = medicalCenter;
            isEditing = true;
        }
        this.medicalCenterList = medicalCenters;
        loadData();
    }

    @Override
    public void reset() {
        loadData();
    }

    @Override
    public void setMedicalCenterMain(boolean isMedicalCenterMain) {
        medicalCenter.setMain(isMedicalCenterMain);
    }
}
