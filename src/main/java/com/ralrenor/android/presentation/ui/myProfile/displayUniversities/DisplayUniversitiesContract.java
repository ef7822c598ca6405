/*
 * Pairs the university screen's view and presenter. The view's show and edit methods are entry
 * points forwarded to the presenter. Its on* handlers reply through the view's load*View methods,
 * each of which puts a fragment in place.
 */
package com.ralrenor.android.presentation.ui.myProfile.displayUniversities;

import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.ArrayList;

public interface DisplayUniversitiesContract {
    interface View extends BaseView{
        void loadAddUniversityView(ArrayList<University> universities);

        void loadEditUniversityView(ArrayList<University> universities, University university);

        void loadUniversitiesView(ArrayList<University> universities);

        void showAddUniversity();

        void showUniversities(ArrayList<University> universities);

        void showAddUniversity(ArrayList<University> universities);

        void editUniversity(University university);
    }

    interface Presenter{

        void onEditUniversity(University university);

        void onInitialize(ArrayList<University> universities);

        /**
         * Uses the list the presenter already holds. The overload below stores a new one first.
         */
        void onShowAddUniversity();

        void onShowUniversities(ArrayList<University> universities);

        void onShowAddUniversity(ArrayList<University> universities);
    }
}
