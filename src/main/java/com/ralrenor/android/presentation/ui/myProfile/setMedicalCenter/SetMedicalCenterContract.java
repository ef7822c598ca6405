/*
 * Defines the view and presenter roles for the medical-center host screen. Each show method on the
 * view forwards to the matching on-show presenter method, which stores the list and calls a load
 * method to put a fragment on screen.
 */
package com.ralrenor.android.presentation.ui.myProfile.setMedicalCenter;

import com.ralrenor.android.chat.domain.model.MedicalCenter;
import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.ArrayList;

public interface SetMedicalCenterContract {

    interface View extends BaseView {

        void loadAddMedicalCenterView(ArrayList<MedicalCenter> medicalCenters);

        void loadEditMedicalCenterView(ArrayList<MedicalCenter> medicalCenters, MedicalCenter medicalCenter);

        void loadMedicalCentersView(ArrayList<MedicalCenter> medicalCenters);

        void editMedicalCenter(MedicalCenter medicalCenter);

        /**
         * Receives the whole list after the add/edit form saved it.
         */
        void onSaveMedicalCenterList(ArrayList<MedicalCenter> medicalCenters);

        void showAddMedicalCenters(ArrayList<MedicalCenter> medicalCenters);

        void showMedicalCenters(ArrayList<MedicalCenter> medicalCenters);
    }

    interface Presenter {
        void onEditMedicalCenter(MedicalCenter medicalCenter);

        void onInitialize(ArrayList<MedicalCenter> medicalCenters);

        void onShowAddMedicalCenter(ArrayList<MedicalCenter> medicalCenters);

        void onShowMedicalCenters(ArrayList<MedicalCenter> medicalCenters);
    }
}
