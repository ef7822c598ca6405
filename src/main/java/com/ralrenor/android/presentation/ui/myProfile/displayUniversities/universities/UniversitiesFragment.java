/*
 * Hosts the universities list in a RecyclerView and acts as the View for its presenter.
 * newInstance stores the list and an editing flag in the arguments, and each onResume passes them
 * to the presenter through onInitialize. Row clicks from the adapter (edit, main, remove) and the
 * add button go to the presenter, which calls back into the View methods to hide loading, refresh
 * the adapter or hand over to the host activity. The views are bound in onCreateView and the
 * adapter is built in onViewCreated, so the View callbacks rely on both having run first.
 */
package com.ralrenor.android.presentation.ui.myProfile.displayUniversities.universities;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.presentation.adapter.myProfile.UniversitiesListAdapter;
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment;
import com.ralrenor.android.presentation.ui.myProfile.displayUniversities.DisplayUniversitiesActivity;

import java.util.ArrayList;
import java.util.Objects;

public class UniversitiesFragment extends BaseMVPFragment<UniversitiesPresenter> implements UniversitiesContract.View, UniversitiesListAdapter.OnClickUniversityListener {

    private CircularProgressIndicator contentLoadingProgressBar;
    private RecyclerView rvUniversities;
    private LinearLayout llUniversities;
    private TextView tvAddUniversity;


    private UniversitiesListAdapter mAdapter;

    /**
     * The presenter is built here so it exists before any lifecycle method runs; enabling
     * reconnection handling in the base fragment is what makes onSocketConnected below take part.
     */
    public UniversitiesFragment() {
        mPresenter = new UniversitiesPresenter();
        enableReconnectionHandling();
    }

    private void onAddUniversityClicked(View v) {
        mPresenter.onClickAddUniversity();
    }

    /**
     * notifyItemMoved only reports a move from position to 0 to the RecyclerView and does not
     * reorder anything, so the adapter's data must already list that item first.
     */
    private void moveItemToTop(int position) {
        mAdapter.notifyItemMoved(position, 0);
    }

    private void initViews() {
        // The fragment itself is the row listener, which routes onClickEdit, onClickMainOption and
        // onClickRemoved to the presenter.
        mAdapter = new UniversitiesListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        rvUniversities.setLayoutManager(layoutManager);
        rvUniversities.setAdapter(mAdapter);
        // With nested scrolling off, the RecyclerView does not join a parent's nested scroll.
        rvUniversities.setNestedScrollingEnabled(false);

    }

    /**
     * The keys "universities" and "is_editing" must match the ones read back in getUniversities
     * and isEditing.
     */
    public static UniversitiesFragment newInstance(ArrayList<University> universities, boolean isEditing) {
        UniversitiesFragment universitiesFragment = new UniversitiesFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("universities", universities);
        args.putBoolean("is_editing", isEditing);
        universitiesFragment.setArguments(args);
        return universitiesFragment;
    }

    /**
     * Returns null when the fragment has no arguments, and the presenter then holds a null list.
     */
    public ArrayList<University> getUniversities() {
        if (getArguments() != null)
            return getArguments().getParcelableArrayList("universities");
        return null;
    }

    @Override
    public void hideAddUniversity() {
        mAdapter.hideAddUniversity();
    }

    @Override
    public void hideLoading() {
        contentLoadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * Gives false when there are no arguments or the key is absent.
     */
    public Boolean isEditing() {
        return (getArguments() != null && getArguments().getBoolean("is_editing"));
    }

    @Override
    public void onClickEdit(University university) {
        mPresenter.onClickEditUniversity(university);
    }

    @Override
    public void onClickMainOption(University university, boolean isMain) {
        mPresenter.onClickUniversityMain(university, isMain);
    }

    @Override
    public void onClickRemoved(University university) {
        mPresenter.onClickRemoveItem(university);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_universities, container, false);
        contentLoadingProgressBar = v.findViewById(R.id.content_loading_progress_bar);
        rvUniversities = v.findViewById(R.id.rv_universities);
        llUniversities = v.findViewById(R.id.ll_universities);
        tvAddUniversity = v.findViewById(R.id.tv_add_university);

        // Any tap on the add label goes to the presenter, which opens the host's add screen with
        // the current list.
        v.findViewById(R.id.tv_add_university).setOnClickListener(this::onAddUniversityClicked);

        return v;
    }

    /**
     * The data set is refreshed first and the move is posted 100 ms later on this thread's
     * Handler, so the refresh pass runs before the move to the top is reported.
     */
    @Override
    public void onEditItem(int position) {
        mAdapter.notifyDataSetChanged();
        new Handler().postDelayed(() -> moveItemToTop(position), 100);
    }

    @Override
    public void onRemoveUniversity() {
        // A full refresh is used because the presenter has already taken the item out of the same
        // list shown by the adapter.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on every resume, so coming back from the add or edit screen reloads the list, and in
     * editing mode fetches the profile from the server again.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onInitialize(isEditing(), getUniversities());
    }

    /**
     * After the socket reconnects, the presenter reloads with the mode and list it already holds.
     */
    @Override
    public void onSocketConnected() {
        super.onSocketConnected();
        mPresenter.reset();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a DisplayUniversitiesActivity or this cast throws; requireNonNull
        // throws if that activity has no support action bar.
        AppCompatActivity activity = (DisplayUniversitiesActivity) getActivity();

        if (activity != null) {
            Objects.requireNonNull(activity.getSupportActionBar()).setTitle(R.string.university_label);
        }

        initViews();
    }

    @Override
    public void showAddUniversities() {
        tvAddUniversity.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when the host is a DisplayUniversitiesActivity, and sends it to the add view with
     * an empty list.
     */
    @Override
    public void showNoUniversities() {
        if (getActivity() instanceof DisplayUniversitiesActivity) {
            ((DisplayUniversitiesActivity) getActivity()).loadAddUniversityView(new ArrayList<>());
        }
    }

    @Override
    public void showUniversities(ArrayList<University> universities) {
        llUniversities.setVisibility(View.VISIBLE);
        mAdapter.setData(universities);
        // Jumps back to the first row so newly set data is shown from the top.
        rvUniversities.scrollToPosition(0);
    }


}
