package com.ralrenor.android.presentation.ui.myProfile.setMedicalCenter.medicalCenter;

import com.ralrenor.android.chat.domain.model.MedicalCenter;
import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.ArrayList;

/**
 * Contract
 */
public interface MedicalCenterContract {

    /**
     * View interface
     */
    interface View extends BaseView {

        /**
         * Show add medical center view
         *
         * @param isOpenAddView boolean to check if add center view is opened by default
         */
        void showAddMedicalCenter(boolean isOpenAddView);

        /**
         * Show list of medical centers in adapter
         *
         * @param medicalCenters list of medical centers
         * @param isEditing      boolean a flag that indicates whether user is on edit mode
         */
        void showMedicalCenters(ArrayList<MedicalCenter> medicalCenters, boolean isEditing);

        /**
         * Update view after editing an item
         *
         * @param position item position
         */
        void onEditItem(int position);

        /**
         * Update view after removing an item
         *
         * @param position item position
         */
        void onRemoveItem(int position);

    }

    /**
     * Presenter interface
     */
    interface Presenter {
        /**
         * Called when the view resumes to initialize data
         *
         * @param isEditing      boolean a flag that indicates whether user is on edit mode
         * @param medicalCenters list of already added medical centers if it's edit mode both params just passed from previous view
         */
        void onInitialize(Boolean isEditing, ArrayList<MedicalCenter> medicalCenters);

        /**
         * Called when user click add center button
         */
        void onClickAddCenter();

        /**
         * Reload data
         */
        void reset();

        /**
         * Remove item from list
         *
         * @param medicalCenter {@link MedicalCenter} to remove from list
         */
        void onClickRemoveItem(MedicalCenter medicalCenter);

        /**
         * Called on click edit medical center button on adapter
         *
         * @param medicalCenter {@link MedicalCenter} to edit
         */
        void onClickEditMedicalCenter(MedicalCenter medicalCenter);

        /**
         * On click to select a medical center
         *
         * @param medicalCenter medicalCenter to set as main one
         * @param isMain        indicates whether is set as main or not
         */
        void onClickMedicalCenterMain(MedicalCenter medicalCenter, boolean isMain);
    }

}
