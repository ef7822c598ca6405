/*
 * Supplies the five pages of the sign-up flow to a ViewPager through FragmentPagerAdapter, each
 * page with a localized title. The pages are created once when the adapter is built, in a fixed
 * order: country, role, user data, terms, then confirmation. getItem and getPageTitle only read
 * the tab at the given position, so the list order is the step order.
 */
package com.ralrenor.android.presentation.adapter.signUp;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralrenor.android.R;
import com.ralrenor.android.data.models.ItemTab;
import com.ralrenor.android.presentation.ui.signUp.acceptTerms.AcceptTermsFragment;
import com.ralrenor.android.presentation.ui.signUp.confirmation.SignupConfirmationFragment;
import com.ralrenor.android.presentation.ui.signUp.selectCountry.SelectCountryFragment;
import com.ralrenor.android.presentation.ui.signUp.selectRole.SelectRoleFragment;
import com.ralrenor.android.presentation.ui.signUp.userdata.UserDataFragment;

import java.util.ArrayList;
import java.util.List;

public class SignUpPagerAdapter extends FragmentPagerAdapter {
    private List<ItemTab> tabs;
    private Context context;
    /**
     * The first four pages are also kept in fields; the confirmation page is held only in tabs.
     */
    private SelectCountryFragment countriesFragment;
    private SelectRoleFragment rolesFragment;
    private UserDataFragment userDataFragment;
    private AcceptTermsFragment termsFragment;


    public SignUpPagerAdapter(FragmentManager fm, Context ctx) {
        super(fm);
        context = ctx;
        // context has to be set before this call because the page titles are read from string
        // resources.
        setFragments();
    }

    private void  setFragments(){
        tabs = new ArrayList<>();
        countriesFragment = SelectCountryFragment.newInstance();
        rolesFragment = SelectRoleFragment.newInstance();
        userDataFragment = UserDataFragment.newInstance();
        termsFragment = AcceptTermsFragment.newInstance();
        tabs.add(new ItemTab(countriesFragment, context.getString(R.string.signup_select_country_title)));
        tabs.add(new ItemTab(rolesFragment, context.getString(R.string.signup_select_role_title)));
        tabs.add(new ItemTab(userDataFragment, context.getString(R.string.signup_userdata_title)));
        tabs.add(new ItemTab(termsFragment, context.getString(R.string.signup_terms_title)));
        tabs.add(new ItemTab(SignupConfirmationFragment.newInstance(), context.getString(R.string.signup_signup_finished_title)));
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call returns the same instance built in setFragments. FragmentPagerAdapter asks for
        // it only when the FragmentManager holds no fragment for that position yet.
        return tabs.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
