/*
 * Hosts one fragment container that switches between the university list and the add or edit form.
 * onCreate reads the list from the "university_list" extra and hands it to the presenter. The
 * public show and edit methods forward to the presenter, which answers through the load*View
 * methods that swap fragments. isEmptyList records whether the list last loaded was empty; it
 * survives recreation through the saved state and decides what the back button does.
 */
package com.ralrenor.android.presentation.ui.myProfile.displayUniversities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;
import com.ralrenor.android.presentation.ui.myProfile.displayUniversities.addUniversity.AddUniversityFragment;
import com.ralrenor.android.presentation.ui.myProfile.displayUniversities.universities.UniversitiesFragment;

import java.util.ArrayList;

public class DisplayUniversitiesActivity extends BaseMVPActivity<DisplayUniversitiesPresenter> implements DisplayUniversitiesContract.View {

    /**
     * Set by every load*View call from the list it receives. When true, back closes the activity
     * instead of popping fragments: a form opened over an empty list has no list screen worth
     * returning to.
     */
    private boolean isEmptyList;


    /**
     * Created in the constructor so the presenter already exists when onCreate calls it.
     */
    public DisplayUniversitiesActivity() {
        mPresenter = new DisplayUniversitiesPresenter();
    }

    private ArrayList<University> getIntentData() {
        // Returns null when the extra is absent. It is replaced by an empty list because the
        // presenter calls size() on it without a null check.
        ArrayList<University> universitiesList = getIntent().getParcelableArrayListExtra("university_list");
        return  universitiesList == null ? new ArrayList<>() : universitiesList;
    }

    @Override
    public void editUniversity(University university) {
        mPresenter.onEditUniversity(university);
    }

    @Override
    public void loadAddUniversityView(ArrayList<University> universities) {
        setFragment(AddUniversityFragment.newInstance(universities, null));
        isEmptyList = universities.isEmpty();
    }

    @Override
    public void loadEditUniversityView(ArrayList<University> universities, University university) {
        setFragment(AddUniversityFragment.newInstance(universities, university));
        isEmptyList = universities.isEmpty();
    }

    @Override
    public void loadUniversitiesView(ArrayList<University> universities) {
        // Clears the entire fragment back stack before adding the list, so any forms stacked
        // earlier are dropped and the list becomes the base screen.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        setFragment(UniversitiesFragment.newInstance(universities, true));
        isEmptyList = universities.isEmpty();
    }

    @Override
    public void onBackPressed() {
        // Checked first, so an empty list finishes the activity even when fragments are stacked.
        if (isEmptyList) {
            finish();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universities);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A null bundle means a first launch, which loads the list fragment. On recreation the
        // fragment manager restores the fragments itself, so only the flag and the list are
        // restored here.
        if (savedInstanceState == null) {
            mPresenter.onInitialize(getIntentData());
        } else {
            isEmptyList = savedInstanceState.getBoolean("is_empty_list");
            mPresenter.onRestore(getIntentData());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_empty_list", isEmptyList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it follows the same empty-list and
        // back-stack rules.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public void setFragment(Fragment fragment) {
        addFragment(R.id.fl_container, fragment);
    }

    @Override
    public void showAddUniversity() {
        // This overload keeps the presenter's stored list; the overload below replaces that list
        // before opening the form.
        mPresenter.onShowAddUniversity();
    }

    @Override
    public void showUniversities(ArrayList<University> universities) {
        mPresenter.onShowUniversities(universities);
    }

    @Override
    public void showAddUniversity(ArrayList<University> universities) {
        mPresenter.onShowAddUniversity(universities);
    }
}
