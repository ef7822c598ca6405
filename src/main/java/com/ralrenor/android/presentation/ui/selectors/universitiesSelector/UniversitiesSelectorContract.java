/*
 * Splits the university selector into two roles. The view shows loading and the fetched list with
 * its preselected entry. The presenter takes the start-up country, the preselected entry and row
 * taps.
 */
package com.ralrenor.android.presentation.ui.selectors.universitiesSelector;

import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.ArrayList;

public interface UniversitiesSelectorContract {

    interface View extends BaseView {
        void showUniversities(ArrayList<University> universities, University selectedUniversity);

        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        void onClickSelect(University university);

        void onInitialize(String countryId, University selectedUniversity);
    }

}
