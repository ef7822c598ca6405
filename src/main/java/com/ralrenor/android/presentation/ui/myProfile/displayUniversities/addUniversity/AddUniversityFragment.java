/*
 * Form for adding or editing one university, with a picker field for its name, an editable degree
 * list and an options popup. newInstance stores the full list and the university to edit (null for
 * a new one) as arguments. onViewCreated passes both to the presenter, which fills the fields.
 * Save checks the form here first and only then hands the values to the presenter to persist.
 * After a socket reconnection, onSocketConnected makes the presenter re-render the fields.
 */
package com.ralrenor.android.presentation.ui.myProfile.displayUniversities.addUniversity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.Degree;
import com.ralrenor.android.chat.domain.model.Selectable;
import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.presentation.customviews.PickerWithTitle;
import com.ralrenor.android.presentation.customviews.SelectableWithTitle;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment;
import com.ralrenor.android.presentation.ui.myProfile.displayUniversities.DisplayUniversitiesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddUniversityFragment extends BaseMVPFragment<AddUniversityPresenter> implements AddUniversityContract.View{

    /**
     * These four views are assigned in onCreateView and are null before it runs.
     */
    PickerWithTitle pkUniversity;
    SelectableWithTitle stDegrees;
    LinearLayout llOptions;
    Button btSave;

    public AddUniversityFragment() {
        this.mPresenter = new AddUniversityPresenter();
        enableReconnectionHandling();
    }

    private void addDegree() {
        // Runs from the degree list's add-item listener, which initViews registers.
        stDegrees.addElem(true);
    }

    private void onSaveClicked(android.view.View v) {
        // The else-if chain reports only the first failing rule: name empty, then no degrees, then
        // a blank degree. Example: name "X" with degrees "Math" and "  " passes the first two
        // checks and shows the empty-degree toast, because the second entry trims to "".
        if (!pkUniversity.getText().isEmpty() && !stDegrees.getSelectableList().isEmpty() && isDegreeListValid(stDegrees.getSelectableList())) {
            mPresenter.onClickSave(stDegrees.getSelectableList(), pkUniversity.getText());
        } else if(pkUniversity.getText().isEmpty()){
            Toast.makeText(getContext(),R.string.myprofile_universities_error_required_university,Toast.LENGTH_LONG).show();
        } else if(stDegrees.getSelectableList().isEmpty()){
            Toast.makeText(getContext(),R.string.myprofile_universities_error_required_degree,Toast.LENGTH_LONG).show();
        } else if(!isDegreeListValid(stDegrees.getSelectableList())){
            Toast.makeText(getContext(),R.string.myprofile_universities_error_empty_degree,Toast.LENGTH_LONG).show();
        }
    }

    private void onUniversityFieldClicked(android.view.View v) {
        mPresenter.onClickUniversity();
    }

    private void onOptionsFieldClicked(android.view.View v) {
        openOptions();
    }

    private ArrayList<University> getUniversities() {
        if (getArguments() != null) {
            // Null when the fragment was created without arguments; newInstance always sets them.
            return getArguments().getParcelableArrayList("universities");
        }
        return null;
    }

    private University getUniversity() {
        if (getArguments() != null) {
            return getArguments().getParcelable("university");
        }
        return null;
    }

    private boolean onMainOptionSelected(MenuItem item) {
        // Only opt_main is handled. Returning false for any other item leaves it unconsumed.
        // Marking main changes only the presenter's university and is persisted with the next
        // save.
        if (item.getItemId() == R.id.opt_main) {
            mPresenter.setUniversityMain(true);
            return true;
        }
        return false;
    }

    private void initViews() {
        stDegrees.setOnAddNewItemListener(this::addDegree);
    }

    /**
     * Every entry is checked, and one entry that is blank after trimming makes the list invalid.
     * An empty list counts as valid; the caller checks emptiness separately.
     */
    private Boolean isDegreeListValid(List<Selectable> degrees) {
        boolean valid = true;
        for (Selectable s : degrees) {
            if(s.name.trim().isEmpty()){
                valid = false;
            }
        }
        return valid;
    }

    /**
     * A null university puts the form in add mode, and a non-null one in edit mode; see the
     * presenter's onInitialized.
     */
    public static AddUniversityFragment newInstance(ArrayList<University> universities, University university) {
        AddUniversityFragment addUniversityFragment = new AddUniversityFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("universities", universities);
        args.putParcelable("university", university);
        addUniversityFragment.setArguments(args);

        return addUniversityFragment;
    }

    @Override
    public void loadSelectUniversityView(String countryId, University university) {
        // The picker opens only when a non-empty country id is passed; otherwise the click does
        // nothing.
        if(countryId != null && !countryId.isEmpty()){
            Router.goToSelectUniversity(this, countryId, university);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result is forwarded to the presenter, which decides whether to accept it
        // based on the result code.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View v = inflater.inflate(R.layout.fragment_add_university, container, false);

        pkUniversity = v.findViewById(R.id.ett_university);
        stDegrees = v.findViewById(R.id.st_degrees);
        llOptions = v.findViewById(R.id.ll_options);
        btSave = v.findViewById(R.id.bt_save);

        btSave.setOnClickListener(this::onSaveClicked);
        pkUniversity.setOnClickListener(this::onUniversityFieldClicked);
        llOptions.setOnClickListener(this::onOptionsFieldClicked);

        return v;
    }

    @Override
    public void onSocketConnected() {
        super.onSocketConnected();
        mPresenter.reset();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host is cast to DisplayUniversitiesActivity, and requireNonNull throws if that
        // activity has no action bar.
        DisplayUniversitiesActivity activity = (DisplayUniversitiesActivity) getActivity();
        if (activity != null) {
            Objects.requireNonNull(activity.getSupportActionBar()).setTitle(R.string.myprofile_universities_add_university_title);

        }

        // The add-item listener is registered before the presenter fills the degree list.
        initViews();
        // The arguments are read again each time the view is created, so the presenter reloads
        // from them whenever the view is rebuilt.
        mPresenter.onInitialized(getUniversity(), getUniversities());
    }

    void openOptions() {
        // The theme wrapper styles the popup, and anchoring it to the options row places the menu
        // by that row.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.Widget_RalreNor_PopupMenu);
        PopupMenu popup = new PopupMenu(contextThemeWrapper, llOptions);

        popup.inflate(R.menu.add_universities_options_menu);
        popup.setOnMenuItemClickListener(this::onMainOptionSelected);
        popup.show();
    }

    @Override
    public void showDegrees(List<Degree> degrees) {
        stDegrees.setElements(degrees, false);
    }

    @Override
    public void showName(String name) {
        pkUniversity.setValue(name);
    }
}
