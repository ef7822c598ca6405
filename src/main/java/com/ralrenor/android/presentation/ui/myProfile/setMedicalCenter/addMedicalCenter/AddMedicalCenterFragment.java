/*
 * Form that adds a medical center or edits an existing one, with a name field, a selectable list
 * of services, an options menu and a save button. Its arguments carry the full list and, for
 * editing, the center itself; onViewCreated passes both to AddMedicalCenterPresenter, which fills
 * the form. Save sends the typed name and the chosen services to the presenter, and on success the
 * updated list goes up to SetMedicalCenterActivity. After a socket reconnect the form is refilled
 * from the presenter's stored center.
 */
package com.ralrenor.android.presentation.ui.myProfile.setMedicalCenter.addMedicalCenter;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.MedicalCenter;
import com.ralrenor.android.chat.domain.model.MedicalService;
import com.ralrenor.android.presentation.customviews.SelectableWithTitle;
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment;
import com.ralrenor.android.presentation.ui.myProfile.setMedicalCenter.SetMedicalCenterActivity;

import java.util.ArrayList;
import java.util.List;

public class AddMedicalCenterFragment extends BaseMVPFragment<AddMedicalCenterPresenter>
        implements AddMedicalCenterContract.View {

    private EditText etAddMedicalCenter;
    private SelectableWithTitle stServices;
    private Button btSave;
    private LinearLayout llOptions;

    public AddMedicalCenterFragment() {
        // The presenter exists before onViewCreated, which needs it to load the form.
        mPresenter = new AddMedicalCenterPresenter();
        enableReconnectionHandling();
    }

    private void addServiceElement() {
        stServices.addElem(true);
    }

    private void onOptionsClicked(View view) {
        openOptions();
    }

    private void onSaveClicked(View v) {
        // Reads the form at the moment of the click; the presenter copies the services into a new
        // list before storing them.
        mPresenter.onClickSave(stServices.getSelectableList(), etAddMedicalCenter.getText().toString());
    }

    private boolean onMainOptionSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.opt_main:
                // Only marks the center as main in the presenter; nothing is sent until save is
                // pressed.
                mPresenter.setMedicalCenterMain(true);
                return true;
            default:
                return false;

        }
    }

    private MedicalCenter getMedicalCenter() {
        if (getArguments() != null) {
            return getArguments().getParcelable("medical_center");
        } else {
            return null;
        }
    }

    private ArrayList<MedicalCenter> getMedicalCenterList() {
        if (getArguments() != null) {
            return getArguments().getParcelableArrayList("medicalCenters");
        } else {
            return null;
        }
    }

    private void initViews() {
        stServices.setOnAddNewItemListener(() -> addServiceElement());

    }

    /**
     * A null medicalCenter puts the form in add mode, since the presenter switches to editing only
     * for a non-null center; both values go under the keys the getters above read.
     */
    public static AddMedicalCenterFragment newInstance(ArrayList<MedicalCenter> medicalCenters, MedicalCenter medicalCenter) {
        AddMedicalCenterFragment fragment = new AddMedicalCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("medicalCenters", medicalCenters);
        bundle.putParcelable("medical_center", medicalCenter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_medical_centers, container, false);
    }

    @Override
    public void onSocketConnected() {
        super.onSocketConnected();
        // Refills the name and services from the presenter's center, so text typed since the last
        // save is replaced.
        mPresenter.reset();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etAddMedicalCenter = (EditText) view.findViewById(R.id.et_add_medical_center);
        stServices = (SelectableWithTitle) view.findViewById(R.id.st_services);
        llOptions = (LinearLayout) view.findViewById(R.id.ll_options);
        btSave = (Button) view.findViewById(R.id.bt_save);
        llOptions.setOnClickListener(v -> onOptionsClicked(v));
        btSave.setOnClickListener(v -> onSaveClicked(v));

        initViews();

        // Runs after the views are bound, because the presenter writes the name and services into
        // them straight away.
        mPresenter.onInitialized(getMedicalCenter(), getMedicalCenterList());
    }

    void openOptions() {
        // The popup is styled through a themed context wrapper and anchored to the options row.
        Context wrapper = new ContextThemeWrapper(getContext(), R.style.Widget_RalreNor_PopupMenu);
        PopupMenu overFlow = new PopupMenu(wrapper, llOptions);
        overFlow.inflate(R.menu.add_medical_center_option_menu);

        overFlow.setOnMenuItemClickListener(this::onMainOptionSelected);
        overFlow.show();
    }

    @Override
    public void showMedicalCenterList(ArrayList<MedicalCenter> medicalCenters) {
        // Only a SetMedicalCenterActivity host receives the saved list; any other host gets
        // nothing.
        if(getActivity() instanceof SetMedicalCenterActivity){
            ((SetMedicalCenterActivity) getActivity()).onSaveMedicalCenterList(medicalCenters);
        }
    }

    @Override
    public void showName(String name) {
        etAddMedicalCenter.setText(name);
    }

    @Override
    public void showServices(List<MedicalService> medicalServices) {
        stServices.setElements(medicalServices, false);
    }
}
