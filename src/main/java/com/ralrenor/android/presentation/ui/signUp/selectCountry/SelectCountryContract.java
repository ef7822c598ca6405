package com.ralrenor.android.presentation.ui.signUp.selectCountry;

import com.ralrenor.android.domain.models.Country;
import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.List;

/**
 * Contract for the country step of sign-up; the presenter drives loading, searching and restoring
 * the saved choice.
 */
public interface SelectCountryContract {

    interface View extends BaseView {

        /**
         * Show list of countries
         *
         * @param countries list of countries
         */
        void showCountries(List<Country> countries);

        /**
         * Set country
         *
         * @param country selected country
         */
        void selectCountry(Country country);

        /**
         * Show loading animation
         */
        void showLoading();

        /**
         * Hide loading animation and show the list of countries
         */
        void hideLoading();

        /**
         * Filter list of countries by search string
         *
         * @param filter search string
         */
        void filterList(String filter);
    }


    interface Presenter {

        /**
         * Define actions when the view is visible
         */
        void viewVisible();

        /**
         * Called with every search string; the presenter hands it straight to View.filterList.
         */
        void onSearch(String filter);

        /**
         * Initialize presenter
         */
        void onInitialize();

        /**
         * Called when the user taps a country; a null country is ignored.
         */
        void onCountrySelected(Country country);
    }

}
