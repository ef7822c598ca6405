/*
 * Defines the roles for the add/edit form of one medical center: the presenter fills the form with
 * a name and services and, after a save, gives the updated list back to the view.
 */
package com.ralrenor.android.presentation.ui.myProfile.setMedicalCenter.addMedicalCenter;

import com.ralrenor.android.chat.domain.model.MedicalCenter;
import com.ralrenor.android.chat.domain.model.MedicalService;
import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface AddMedicalCenterContract {

    interface View extends BaseView {

        void showServices(List<MedicalService> medicalServices);

        void showMedicalCenterList(ArrayList<MedicalCenter> medicalCenters);

        void showName(String name);

    }

    interface Presenter {

        void onClickSave(List<MedicalService> medicalServices, String text);

        void onInitialized(MedicalCenter medicalCenter, ArrayList<MedicalCenter> medicalCenters);

        void reset();

        void setMedicalCenterMain(boolean isMedicalCenterMain);

    }

}
