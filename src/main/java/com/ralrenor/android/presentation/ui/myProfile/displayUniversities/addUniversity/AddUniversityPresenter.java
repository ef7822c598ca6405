/*
 * Edits one university inside the user's full list and saves the whole list. isEditing records
 * whether the current university is already in that list. A picker result replaces the university,
 * and when editing also replaces its slot in the list. Save writes the name and degrees, then
 * inserts or replaces the university in the list. It sends the list through the interactor and, on
 * success, returns through the host activity's back handling.
 */
package com.ralrenor.android.presentation.ui.myProfile.displayUniversities.addUniversity;

import android.app.Activity;
import android.content.Intent;

import com.ralrenor.android.R;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.domain.model.Degree;
import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepositoryImpl;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.myprofile.setUniversities.SetUniversitiesInteractorImpl;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class AddUniversityPresenter extends BasePresenter<AddUniversityContract.View> implements AddUniversityContract.Presenter{

    /**
     * Matched within universities by indexOf, so any lookup depends on University.equals.
     */
    private University university;
    private ArrayList<University> universities;
    private boolean isEditing;
    private SetUniversitiesInteractorImpl setUniversitiesInteractor;

    public AddUniversityPresenter() {
        setUniversitiesInteractor = new SetUniversitiesInteractorImpl(new BackendProviderRepositoryImpl());
        // Starts in add mode with a blank university. onInitialized switches to edit mode when
        // given a non-null university, and a save in add mode switches once it has added it.
        university = new University();
        isEditing = false;
        universities = new ArrayList<>();
    }

    private void loadUniversity() {
        mView.showName(university.name);
        mView.showDegrees(university.getDegrees());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled picker, leaves both the university
        // and the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            University picked = data.getParcelableExtra("university");
            if (isEditing) {
                // In add mode the university is not in the list yet, so only the field is
                // replaced. If the lookup fails (index -1), the list is likewise left as it was.
                int index = universities.indexOf(university);
                if (index > -1) {
                    universities.set(index, picked);
                }
            }
            university = picked;
            loadUniversity();
        }
    }

    @Override
    public void onClickSave(List<Degree> degrees, String universityName) {
        // The dialog is shown before any work is done, and each callback hides it only while the
        // view is still attached.
        mView.showProgressDialog(R.string.def_progress_loading);
        university.name = universityName;
        university.setDegrees(new ArrayList<>(degrees));

        if (isEditing) {
            int index = universities.indexOf(university);
            if(index > -1) {
                universities.set(index, university);
            }
        }else{
            // After the first add, the presenter switches to edit mode. A second save, for example
            // after an error, then replaces that entry instead of appending a duplicate.
            universities.add(university);
            isEditing = true;
        }

        // The whole list is sent, not just the university being edited.
        setUniversitiesInteractor.runTask(universities, new DomainCallback<Boolean>() {
            @Override
            public void error(DomainError e) {
                if (isViewAttached()) {
                    mView.hideProgressDialog();
                    mView.showGenericError();
                }
            }

            @Override
            public void success(Boolean result) {
                if (isViewAttached()) {
                    mView.hideProgressDialog();
                    // A false result is treated like an error. A true result leaves the form
                    // through the host's back handling.
                    if (result) {
                        mView.getViewActivity().onBackPressed();
                    } else {
                        mView.showGenericError();
                    }
                }
            }
        });
    }

    @Override
    public void onClickUniversity() {
        // The picker is scoped to the country of the stored profile, with the id converted to a
        // string.
        mView.loadSelectUniversityView(String.valueOf(MyApplication.appInstance.getMyProfileData().getCountry().getId()), university);
    }

    @Override
    public void onInitialized(University university, ArrayList<University> universities) {
        // A null university keeps the blank one from the constructor, so the presenter stays in
        // add mode.
        if (university != null) {
            this.university = university;
            isEditing = true;
        }
        this.universities = universities;

        loadUniversity();
    }

    @Override
    public void reset() {
        loadUniversity();
    }

    @Override
    public void setUniversityMain(boolean isMain) {
        // Only sets the flag on the current university object; it is persisted by the next
        // onClickSave.
        university.setMain(isMain);
    }
}
