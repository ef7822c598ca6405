/*
 * Displays the searchable country list of sign-up and passes the user's choices to a
 * SelectCountryPresenter that it creates itself. Views are bound in onCreateView. onViewCreated
 * then builds the adapter and listeners before it asks the presenter to load data, so presenter
 * callbacks find them ready. Search text goes through the presenter and comes back as filterList
 * on the adapter. The adapter reports empty or non-empty results, which toggles the no-results
 * text. Picking a country also enables the next button of the host SignUpActivity.
 */
package com.ralrenor.android.presentation.ui.signUp.selectCountry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralrenor.android.R;
import com.ralrenor.android.domain.models.Country;
import com.ralrenor.android.presentation.adapter.signUp.CountriesAdapter;
import com.ralrenor.android.presentation.customviews.MySearchView;
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment;
import com.ralrenor.android.presentation.ui.signUp.SignUpActivity;

import java.util.List;

public class SelectCountryFragment extends BaseMVPFragment<SelectCountryPresenter>
        implements SelectCountryContract.View {

    private CountriesAdapter countriesAdapter;
    /**
     * Host activity, cast in initViews; it stays null until then, hence the null checks before
     * each use.
     */
    private SignUpActivity activity;

    // Components
    MySearchView mySearchView;
    RecyclerView rvCountry;
    CircularProgressIndicator loadingIndicator;
    TextView tvNotSearch;

    public SelectCountryFragment() {
        mPresenter = new SelectCountryPresenter();
    }

    public static SelectCountryFragment newInstance() {
        return new SelectCountryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment as a contributor to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_countries, container, false);
        mySearchView = view.findViewById(R.id.my_search);
        rvCountry = view.findViewById(R.id.rv_country_list);
        loadingIndicator = view.findViewById(R.id.loading_indicator);
        tvNotSearch = view.findViewById(R.id.tv_not_search);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();

        // Must follow initViews: the presenter's success path calls showCountries and
        // selectCountry, which use the adapter created there.
        mPresenter.onInitialize();
    }

    private void initViews() {
        activity = (SignUpActivity) getActivity();

        rvCountry.setLayoutManager(new LinearLayoutManager(getActivity()));

        countriesAdapter = new CountriesAdapter(new CountriesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Country country) {
                // The presenter records the choice, and enabling the next button lets the user
                // move past this step.
                mPresenter.onCountrySelected(country);
                if (activity != null) {
                    activity.activateNextButton(true);
                }
            }

            @Override
            public void onExistItemSelected(boolean exist) {

            }

            @Override
            public void onNotCountriesFound() {
                tvNotSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCountriesFound() {
                tvNotSearch.setVisibility(View.GONE);
            }
        });
        rvCountry.setAdapter(countriesAdapter);

        mySearchView.setOnSearchListener(new MySearchView.OnSearchListener() {
            @Override
            public void onSearch(String value) {
                // Filtering is routed through the presenter, which calls filterList back on this
                // view.
                mPresenter.onSearch(value);
            }

            @Override
            public void onClickRemove() {
                // Clearing the search restores the full list in the adapter, then hides the
                // keyboard and drops focus from the search field.
                countriesAdapter.cleanFilter();
                if (activity != null) {
                    activity.hideKeyboard();
                }
                mySearchView.clearFocus();
            }
        });
    }

    @Override
    public void showCountries(List<Country> countries) {
        countriesAdapter.setData(countries);
    }

    @Override
    public void selectCountry(Country country) {
        if (countriesAdapter != null) {
            countriesAdapter.setCountrySelected(country);
        }
    }

    @Override
    public void filterList(String filter) {
        countriesAdapter.filterList(filter);
    }

    @Override
    public void showLoading() {
        // The loading and list views swap visibility so that only one of them shows at a time.
        loadingIndicator.setVisibility(View.VISIBLE);
        rvCountry.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        rvCountry.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the page becomes visible to the user, letting the presenter react and
        // closing the soft keyboard.
        if (isVisibleToUser) {
            mPresenter.viewVisible();
            if (activity != null) {
                activity.hideKeyboard();
            }
        }
    }
}
