/*
 * Keeps the current list of medical centers for the host screen and chooses which fragment the
 * view loads. Initialization picks the add screen for a null or empty list and the list screen
 * otherwise, going through the view's show methods, which call back into this presenter.
 */
package com.ralrenor.android.presentation.ui.myProfile.setMedicalCenter;

import com.ralrenor.android.chat.domain.model.MedicalCenter;
import com.ralrenor.android.presentation.ui.base.BasePresenter;

import java.util.ArrayList;

public class SetMedicalCenterPresenter extends BasePresenter<SetMedicalCenterContract.View>
        implements SetMedicalCenterContract.Presenter {

    /**
     * Set by every call except onEditMedicalCenter, which passes this stored list on to the edit
     * screen.
     */
    private ArrayList<MedicalCenter> medicalCenters;

    @Override
    public void onEditMedicalCenter(MedicalCenter medicalCenter) {
        mView.loadEditMedicalCenterView(medicalCenters, medicalCenter);
    }

    @Override
    public void onInitialize(ArrayList<MedicalCenter> medicalCenters) {
        this.medicalCenters = medicalCenters;
        if(medicalCenters == null || medicalCenters.isEmpty()){
            mView.showAddMedicalCenters(new ArrayList<>());
        }else{
            mView.showMedicalCenters(medicalCenters);
        }
    }

    @Override
    public void onShowAddMedicalCenter(ArrayList<MedicalCenter> medicalCenters) {
        this.medicalCenters = medicalCenters;
        mView.loadAddMedicalCenterView(medicalCenters);
    }

    @Override
    public void onShowMedicalCenters(ArrayList<MedicalCenter> medicalCenters) {
        this.medicalCenters = medicalCenters;
        mView.loadMedicalCentersView(medicalCenters);
    }

}
