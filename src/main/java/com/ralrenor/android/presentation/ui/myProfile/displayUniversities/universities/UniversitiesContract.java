/*
 * Declares the two sides of the universities list screen: a View that the presenter drives to
 * show, hide and refresh the list, and a Presenter that receives the row clicks, the add click,
 * the editing flag and the starting list.
 */
package com.ralrenor.android.presentation.ui.myProfile.displayUniversities.universities;

import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.ArrayList;

public interface UniversitiesContract {

    interface View extends BaseView {
        void showUniversities(ArrayList<University> universites);

        void hideAddUniversity();

        void onRemoveUniversity();

        void hideLoading();

        void showNoUniversities();

        void showAddUniversities();

        void onEditItem(int position);
    }

    interface Presenter {

        void onClickRemoveItem(University university);

        void onClickUniversityMain(University university, boolean isMain);

        void onClickEditUniversity(University university);

        /**
         * Stores the mode and the list to work on, then loads; the fragment calls this on every
         * resume with the values from its arguments.
         */
        void onInitialize(Boolean isEditing, ArrayList<University> universities);

        void onClickAddUniversity();

        void reset();

    }
}
