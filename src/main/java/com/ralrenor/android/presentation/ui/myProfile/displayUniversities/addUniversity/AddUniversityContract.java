/*
 * Contract for the single-university form. The presenter fills the form through showName and
 * showDegrees and asks the view to open the university picker. The picker's result comes back to
 * the presenter through onActivityResult.
 */
package com.ralrenor.android.presentation.ui.myProfile.displayUniversities.addUniversity;

import android.content.Intent;

import com.ralrenor.android.chat.domain.model.Degree;
import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface AddUniversityContract {

    interface View extends BaseView {
        void loadSelectUniversityView(String countryId, University university);

        void showDegrees(List<Degree> degrees);

        void showName(String name);
    }

    interface Presenter{
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onClickSave(List<Degree> degrees, String name);

        void onClickUniversity();

        void onInitialized(University university, ArrayList<University> universities);

        /**
         * Re-renders the current university into the form without changing any presenter state.
         */
        void reset();

        void setUniversityMain(boolean isMain);
    }
}
