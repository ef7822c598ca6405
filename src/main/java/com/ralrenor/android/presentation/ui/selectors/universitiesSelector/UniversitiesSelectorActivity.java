/*
 * Shows the universities of one country so the user can pick one. The activity builds its own
 * presenter. In onCreate it reads a country id and an optional preselected University from its
 * launching intent and passes both to the presenter. The presenter fetches the list and calls back
 * showLoading, hideLoading and showUniversities, while taps on a row go back to the presenter's
 * onClickSelect.
 */
package com.ralrenor.android.presentation.ui.selectors.universitiesSelector;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.presentation.adapter.selectors.UniversitySelectableAdapter;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;

import java.util.ArrayList;

public class UniversitiesSelectorActivity extends BaseMVPActivity<UniversitiesSelectorPresenter> implements UniversitiesSelectorContract.View {
    RecyclerView rvSelector;
    CircularProgressIndicator progressIndicator;

    private UniversitySelectableAdapter mAdapter;

    public UniversitiesSelectorActivity() {
        // The presenter is built in the constructor, so it already exists when onCreate hands it
        // the intent values.
        mPresenter = new UniversitiesSelectorPresenter();
    }

    private String getCountryId() {
        // Returns null when the intent has no "country" extra; the presenter then skips loading
        // entirely and the screen gets no data.
        return getIntent().getStringExtra("country");
    }

    private University getUniversity() {
        return getIntent().getParcelableExtra("university");
    }

    @Override
    public void hideLoading() {
        progressIndicator.setVisibility(android.view.View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bp_selector);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rvSelector = findViewById(R.id.rv_selector);
        progressIndicator = findViewById(R.id.progress_bar_prn);
        // The views must be looked up before this call, because the presenter's loading path calls
        // showLoading, which touches progressIndicator right away.
        mPresenter.onInitialize(getCountryId(), getUniversity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        progressIndicator.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showUniversities(ArrayList<University> universities, University selectedUniversity) {
        // An empty list closes the screen after a long toast rather than showing an empty list. A
        // non-empty list gets a fresh adapter on every call, with selectedUniversity handed to
        // that adapter.
        if (!universities.isEmpty()) {
            rvSelector.setVisibility(android.view.View.VISIBLE);
            mAdapter = new UniversitySelectableAdapter(mPresenter::onClickSelect, selectedUniversity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvSelector.setLayoutManager(layoutManager);
            rvSelector.setAdapter(mAdapter);
            rvSelector.setNestedScrollingEnabled(false);
            rvSelector.setHasFixedSize(false);
            mAdapter.setData(universities);
        } else {
            Toast.makeText(this, R.string.myprofile_universities_no_universities_message, Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
