/*
 * Hosts the quick answers screens in one container, switching between the answers list and the add
 * or edit form as the presenter directs. The two fragments report user actions through their
 * listener interfaces. The activity passes navigation on to the presenter, which tracks whether a
 * form is open and calls back with showQuickAnswersList, showCreateAnswer, showEditAnswer or
 * finishActivity. Back and the up arrow both go through the presenter, so back from a form returns
 * to the list rather than closing. Any create, edit, delete or save action sets a reload result
 * for the calling activity.
 */
package com.ralrenor.android.presentation.ui.settings.ui.quickAnswers;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ralrenor.android.R;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;
import com.ralrenor.android.presentation.ui.settings.ui.quickAnswers.addQuickAnswer.AddQuickAnswerFragment;
import com.ralrenor.android.presentation.ui.settings.ui.quickAnswers.quickAnswersList.QuickAnswersListFragment;
import com.ralrenor.android.presentation.utils.Constants;

public class QuickAnswersActivity extends BaseMVPActivity<QuickAnswersPresenter> implements
        QuickAnswersContract.View,
        QuickAnswersListFragment.OnFragmentInteractionListener,
        AddQuickAnswerFragment.OnFragmentInteractionListener {

    FrameLayout mFragmentPlaceholder;

    public QuickAnswersActivity() {
        mPresenter = new QuickAnswersPresenter();
    }

    private void notifyQuickAnswersChanged() {
        // Sets the result with the launching intent, so the caller sees RELOAD_QUICK_ANSWERS_CODE
        // when this activity finishes; repeated calls set the same result again.
        setResult(Constants.ActivityResultCode.RELOAD_QUICK_ANSWERS_CODE,getIntent());
    }

    private void setFragment(Fragment fragment) {
        // Every screen goes to replaceFragment with the id of the one placeholder container.
        replaceFragment(mFragmentPlaceholder.getId(), fragment);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Does not call super: the presenter decides whether to return to the list or finish.
        mPresenter.onBackButtonClicked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_answers);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mFragmentPlaceholder = (FrameLayout) findViewById(R.id.fl_container);
        // Starts on the list, which also clears the presenter's editing flag.
        mPresenter.loadQuickAnswers();
    }

    @Override
    public void onCreateAnswerClicked() {
        mPresenter.onCreateAnswerClicked();
        // The result is set as soon as the form opens, not only after a save.
        notifyQuickAnswersChanged();
    }

    @Override
    public void onDeleteAnswerClicked() {
        // Only marks the result; the list fragment stays on screen.
        notifyQuickAnswersChanged();
    }

    @Override
    public void onEditAnswerClicked(String shortcut, String answer) {
        mPresenter.onEditAnswerClicked(shortcut,answer);
        notifyQuickAnswersChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routed through onBackPressed, so the up arrow follows the same presenter logic as
            // back.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSavedQuickAnswers() {
        // Going back to the list after a save also clears the editing state, so a later back
        // closes the activity.
        mPresenter.loadQuickAnswers();
        notifyQuickAnswersChanged();
    }

    @Override
    public void showCreateAnswer() {
        // An empty shortcut and answer give a blank form for a new entry.
        setFragment(AddQuickAnswerFragment.newInstance("",""));
        setTitle(R.string.quick_answers_title_add_answers);
    }

    @Override
    public void showEditAnswer(String shortcut, String answer) {
        setFragment(AddQuickAnswerFragment.newInstance(shortcut,answer));
        setTitle(R.string.quick_answers_title_editing_answers);
    }

    @Override
    public void showQuickAnswersList() {
        setFragment(QuickAnswersListFragment.newInstance());
        setTitle(R.string.def_lbl_quick_answer);
    }
}
