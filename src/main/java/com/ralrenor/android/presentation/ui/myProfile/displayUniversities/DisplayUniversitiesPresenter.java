/*
 * Turns the screen's events into fragment loads and keeps the current university list between
 * them. Each handler that receives a list stores it, so later handlers that take none, such as
 * onEditUniversity and the no-argument onShowAddUniversity, reuse the latest one. Log.e is used
 * only to trace list sizes.
 */
package com.ralrenor.android.presentation.ui.myProfile.displayUniversities;

import android.util.Log;

import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.presentation.ui.base.BasePresenter;

import java.util.ArrayList;

/**
 * Holds the current list. onInitialize, or onRestore after a recreation, must run before the other
 * handlers, since they read universities without a null check.
 */
public class DisplayUniversitiesPresenter extends BasePresenter<DisplayUniversitiesContract.View> implements DisplayUniversitiesContract.Presenter{
    private ArrayList<University> universities;
    @Override
    public void onEditUniversity(University university) {
        Log.e("UNIVERSITIES", "DisplayUniversities onEditUniversity size: " + universities.size());
        mView.loadEditUniversityView(universities, university);
    }

    @Override
    public void onInitialize(ArrayList<University> universities) {
        // size() runs before the assignment, so a null list would throw here; the activity always
        // passes a non-null list.
        Log.e("UNIVERSITIES", "DisplayUniversities onInitialize size: " + universities.size());
        this.universities = universities;
        // Goes back through the view, which calls onShowUniversities. The first load therefore
        // takes the same path that stores the list and loads the list fragment.
        mView.showUniversities(universities);
    }

    /**
     * Stores the list without loading a fragment: the restored fragments are already shown.
     */
    public void onRestore(ArrayList<University> universities) {
        this.universities = universities;
    }

    @Override
    public void onShowAddUniversity() {
        Log.e("UNIVERSITIES", "DisplayUniversities onShowAddUniveristy size: " + universities.size());
        mView.loadAddUniversityView(universities);
    }

    @Override
    public void onShowUniversities(ArrayList<University> universities) {
        Log.e("UNIVERSITIES", "DisplayUniversities onShowUniversities size: " + universities.size());
        this.universities = universities;
        mView.loadUniversitiesView(universities);
    }

    @Override
    public void onShowAddUniversity(ArrayList<University> universities) {
        // Replaces the stored list before loading the form, so a later edit or add without a list
        // uses this updated one.
        this.universities = universities;
        Log.e("UNIVERSITIES", "DisplayUniversities onShowAddUniveristyUPDATING size: " + universities.size());
        mView.loadAddUniversityView(this.universities);
    }
}
