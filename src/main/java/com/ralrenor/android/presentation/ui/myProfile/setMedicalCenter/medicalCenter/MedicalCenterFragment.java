/*
 * Shows the doctor's medical centers in a RecyclerView and passes clicks from the list rows and
 * the add button to a MedicalCenterPresenter that the constructor creates. The list and the edit
 * flag are stored in the fragment's arguments by newInstance and handed to the presenter on every
 * onResume, so each resume starts the presenter again from those arguments. onCreateView finds the
 * views and onViewCreated builds the adapter, and the presenter's view callbacks need both to have
 * run. A socket reconnection makes the presenter reload. Adding and editing a center are handed to
 * the host SetMedicalCenterActivity.
 */
package com.ralrenor.android.presentation.ui.myProfile.setMedicalCenter.medicalCenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.MedicalCenter;
import com.ralrenor.android.presentation.adapter.myProfile.MedicalCenterListAdapter;
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment;
import com.ralrenor.android.presentation.ui.myProfile.setMedicalCenter.SetMedicalCenterActivity;

import java.util.ArrayList;

/**
 * This Fragment allows Doctor user to select a medical center.
 * If user has no medical center yet, it will open directly the add medical center view
 */
public class MedicalCenterFragment extends BaseMVPFragment<MedicalCenterPresenter> implements MedicalCenterContract.View, MedicalCenterListAdapter.OnClickMedicalCenterListener {


    private LinearLayout llMedicalCenters;
    private TextView tvAddMedicalCenter;
    private RecyclerView rvMedicalCenters;
    private MedicalCenterListAdapter mAdapter;

    public MedicalCenterFragment() {
        mPresenter = new MedicalCenterPresenter();
        enableReconnectionHandling();
    }

    /**
     * OnClick add center
     */
    private void onAddCenterClicked(View view) {
        mPresenter.onClickAddCenter();
    }

    /**
     * Method to move the first item to the given position
     *
     * @param position position to move
     */
    private void moveFirstItemTo(int position) {
        // Only tells the RecyclerView that the row at index 0 moved to position; the adapter's
        // data must already hold that item at its new index.
        mAdapter.notifyItemMoved(0, position);
    }

    /**
     * Initialize views
     */
    private void initViews() {
        mAdapter = new MedicalCenterListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvMedicalCenters.setLayoutManager(manager);
        rvMedicalCenters.setAdapter(mAdapter);
        // With nested scrolling off, the list scrolls together with its enclosing layout instead
        // of on its own.
        rvMedicalCenters.setNestedScrollingEnabled(false);
    }

    /**
     * Create instance
     *
     * @param medicalCenters list of already added medical centers
     * @param isEditing      boolean a flag that indicates whether user is on edit mode
     * @return new instance
     */
    public static MedicalCenterFragment newInstance(ArrayList<MedicalCenter> medicalCenters, boolean isEditing) {
        MedicalCenterFragment fragment = new MedicalCenterFragment();
        Bundle bundle = new Bundle();
        // These two keys must match the ones read back in getMedicalCenters and isEditing.
        bundle.putParcelableArrayList("medicalCenters", medicalCenters);
        bundle.putBoolean("is_editing", isEditing);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Get medical centers that came from previous view
     *
     * @return list of medical centers
     */
    public ArrayList<MedicalCenter> getMedicalCenters() {
        // Without arguments this returns null, and that null is what onResume passes to the
        // presenter.
        if (getArguments() != null)
            return getArguments().getParcelableArrayList("medicalCenters");
        return null;
    }

    /**
     * Get is editing that came from previous view
     *
     * @return boolean a flag that indicates whether user is on edit mode
     */
    public Boolean isEditing() {
        // Missing arguments and a missing key both give false, which means the list is not in edit
        // mode.
        return getArguments() != null && getArguments().getBoolean("is_editing");
    }


    @Override
    public void onClickEdit(MedicalCenter medicalCenter) {
        mPresenter.onClickEditMedicalCenter(medicalCenter);
    }

    @Override
    public void onClickMainOption(MedicalCenter medicalCenter, boolean isChecked) {
        mPresenter.onClickMedicalCenterMain(medicalCenter, isChecked);
    }

    @Override
    public void onClickRemoved(MedicalCenter medicalCenter) {
        mPresenter.onClickRemoveItem(medicalCenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_medical_center, container, false);

        llMedicalCenters = view.findViewById(R.id.ll_medical_centers);
        rvMedicalCenters = view.findViewById(R.id.rv_medical_centers);
        tvAddMedicalCenter = view.findViewById(R.id.tv_add_medical_center);
        tvAddMedicalCenter.setOnClickListener(this::onAddCenterClicked);
        return view;
    }

    @Override
    public void onEditItem(int position) {
        // The whole list is rebound at once, and the move animation from index 0 to position is
        // posted on a Handler to run 100 ms later.
        mAdapter.notifyDataSetChanged();
        new Handler().postDelayed(() -> moveFirstItemTo(position), 100);
    }

    @Override
    public void onRemoveItem(int position) {
        // Only the removed row is animated, because the presenter has already taken the item out
        // of its list before calling this.
        mAdapter.notifyItemRemoved(position);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the add or edit screen reads the arguments
        // again and reloads the list.
        mPresenter.onInitialize(isEditing(), getMedicalCenters());
    }

    @Override
    public void onSocketConnected() {
        super.onSocketConnected();
        // The reload uses the flag and list the presenter already holds, without reading the
        // arguments again.
        mPresenter.reset();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be SetMedicalCenterActivity, because any other activity makes this cast
        // throw.
        SetMedicalCenterActivity activity = (SetMedicalCenterActivity) getActivity();
        if (activity != null && activity.getSupportActionBar() != null)
            activity.getSupportActionBar().setTitle(R.string.medical_center_label);
        // initViews needs rvMedicalCenters, which onCreateView has already found.
        initViews();
    }

    @Override
    public void showAddMedicalCenter(boolean isOpenAddView) {
        tvAddMedicalCenter.setVisibility(View.VISIBLE);
        // The add button is shown in every case, but the add screen opens with an empty list only
        // when asked and only when the host is SetMedicalCenterActivity.
        if (isOpenAddView && getActivity() instanceof SetMedicalCenterActivity) {
            ((SetMedicalCenterActivity) getActivity()).loadAddMedicalCenterView(new ArrayList<>());
        }
    }

    @Override
    public void showMedicalCenters(ArrayList<MedicalCenter> medicalCenters, boolean isEditing) {
        mAdapter.setIsEditing(isEditing);
        llMedicalCenters.setVisibility(View.VISIBLE);
        mAdapter.setData(medicalCenters);
        // After new data arrives, the list goes back to its first row.
        rvMedicalCenters.scrollToPosition(0);
    }
}
