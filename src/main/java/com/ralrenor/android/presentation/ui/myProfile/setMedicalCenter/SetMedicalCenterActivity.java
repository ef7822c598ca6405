/*
 * Hosts the medical-center screens of the profile and swaps a list fragment and an add/edit
 * fragment in one container. On create it passes the centers from the launching intent to
 * SetMedicalCenterPresenter, which picks the screen and calls back into the load methods here. The
 * isEmptyList flag, set when the add screen opens and after each save, decides whether back leaves
 * the activity or pops a fragment.
 */
package com.ralrenor.android.presentation.ui.myProfile.setMedicalCenter;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.MedicalCenter;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;
import com.ralrenor.android.presentation.ui.myProfile.setMedicalCenter.addMedicalCenter.AddMedicalCenterFragment;
import com.ralrenor.android.presentation.ui.myProfile.setMedicalCenter.medicalCenter.MedicalCenterFragment;

import java.util.ArrayList;

public class SetMedicalCenterActivity extends BaseMVPActivity<SetMedicalCenterPresenter>
        implements SetMedicalCenterContract.View {

    /**
     * When true, back finishes the activity at once instead of looking at the fragment back stack.
     */
    private boolean isEmptyList;

    public SetMedicalCenterActivity() {
        mPresenter = new SetMedicalCenterPresenter();
    }

    private ArrayList<MedicalCenter> getMedicalCenterList() {
        // May return null when the caller gave no list; the presenter treats null like an empty
        // list.
        return getIntent().getParcelableArrayListExtra("medicalCenterList");
    }

    private boolean isEditing() {
        return getIntent().getBooleanExtra("is_editing", false);
    }


    @Override
    public void editMedicalCenter(MedicalCenter medicalCenter) {
        mPresenter.onEditMedicalCenter(medicalCenter);
    }

    @Override
    public void loadAddMedicalCenterView(ArrayList<MedicalCenter> medicalCenters) {
        setTitle(R.string.myprofile_medicalcenter_add_health_center);
        // Starting with no centers makes this true, so back from this first screen finishes the
        // activity.
        isEmptyList = medicalCenters.isEmpty();
        setFragment(AddMedicalCenterFragment.newInstance(medicalCenters, null));
    }

    @Override
    public void loadEditMedicalCenterView(ArrayList<MedicalCenter> medicalCenters, MedicalCenter medicalCenter) {
        setTitle(R.string.myprofile_medicalcenter_edit_health_center);
        setFragment(AddMedicalCenterFragment.newInstance(medicalCenters, medicalCenter));
    }

    @Override
    public void loadMedicalCentersView(ArrayList<MedicalCenter> medicalCenters) {
        // Clears every back-stack entry first, so the list shown after a save is the only screen
        // and is built from the given centers.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        setFragment(MedicalCenterFragment.newInstance(medicalCenters, isEditing()));
    }

    @Override
    public void onBackPressed() {
        if(isEmptyList){
            finish();
        }else{
            // With more than one entry, such as a list with an add screen over it, back returns to
            // the earlier fragment; with one entry or none it leaves.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_medical_center);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mPresenter.onInitialize(getMedicalCenterList());


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveMedicalCenterList(ArrayList<MedicalCenter> medicalCenterList) {
        // The flag is updated from the saved list before going back, so an empty result closes the
        // activity.
        isEmptyList = medicalCenterList.isEmpty();
        onBackPressed();
    }

    public void setFragment(final Fragment fragment) {
        addFragment(R.id.fl_container, fragment);
    }

    @Override
    public void showAddMedicalCenters(ArrayList<MedicalCenter> medicalCenters) {
        mPresenter.onShowAddMedicalCenter(medicalCenters);
    }

    @Override
    public void showMedicalCenters(ArrayList<MedicalCenter> medicalCenters) {
        mPresenter.onShowMedicalCenters(medicalCenters);
    }
}
