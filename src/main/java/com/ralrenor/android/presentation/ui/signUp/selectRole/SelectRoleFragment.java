/*
 * Shows four role options as tappable rows, each with a check image, and sends taps to a
 * SelectRolePresenter it creates itself. The presenter stores the role and, from its observer,
 * calls back one of the select methods. That method shows the chosen role's check, hides the
 * others, and invalidates the options menu.
 */
package com.ralrenor.android.presentation.ui.signUp.selectRole;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.UserItem;
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment;
import com.ralrenor.android.presentation.ui.signUp.SignUpActivity;

import java.util.Objects;

public class SelectRoleFragment extends BaseMVPFragment<SelectRolePresenter> implements SelectRoleContract.View {

    /**
     * Holds every check image and is built in initViews; selectCheck walks it to hide all but one.
     */
    private ImageView[] checkRoles;
    private SignUpActivity activity;

    ImageView ivCheckDoctor;
    ImageView ivCheckHc;
    ImageView ivCheckPatient;
    ImageView ivCheckStudent;

    /**
     * Set by showConfirm; it stays false until a role is shown as selected.
     */
    private boolean isValid = false;

    public SelectRoleFragment() {

        mPresenter = new SelectRolePresenter();
    }

    public static SelectRoleFragment newInstance() {
        return new SelectRoleFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_roles, container, false);

        ivCheckDoctor = view.findViewById(R.id.iv_check_doctor);
        ivCheckHc = view.findViewById(R.id.iv_check_hc);
        ivCheckStudent = view.findViewById(R.id.iv_check_student);
        ivCheckPatient = view.findViewById(R.id.iv_check_patient);
        // Clicks go to the whole row, not only the check image, and each handler passes one fixed
        // role to the presenter.
        view.findViewById(R.id.ll_role_doctor).setOnClickListener(this::onDoctorClicked);
        view.findViewById(R.id.ll_role_hc).setOnClickListener(this::onHealthcareClicked);
        view.findViewById(R.id.ll_role_student).setOnClickListener(this::onStudentClicked);
        view.findViewById(R.id.ll_role_patient).setOnClickListener(this::onPatientClicked);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, not once; the presenter removes its observer before re-adding
        // it.
        mPresenter.onInitialize();

    }

    private void onDoctorClicked(View view) {
        mPresenter.onSelectRole(UserItem.Role.DOCTOR);
    }

    private void onHealthcareClicked(View view) {
        mPresenter.onSelectRole(UserItem.Role.HEALTHCARE_PROF);
    }

    private void onStudentClicked(View view) {
        mPresenter.onSelectRole(UserItem.Role.STUDENT);
    }

    private void onPatientClicked(View view) {
        mPresenter.onSelectRole(UserItem.Role.PATIENT);
    }

    private void initViews() {

        activity = (SignUpActivity) getActivity();

        // Built after onCreateView has bound the four images that selectCheck iterates.
        checkRoles = new ImageView[]{ivCheckDoctor, ivCheckHc, ivCheckStudent, ivCheckPatient};
    }

    @Override
    public void selectDoctor() {
        selectCheck(ivCheckDoctor);
    }

    @Override
    public void selectPS() {
        selectCheck(ivCheckHc);
    }

    @Override
    public void selectStudent() {
        selectCheck(ivCheckStudent);
    }

    @Override
    public void selectPatient() {
        selectCheck(ivCheckPatient);
    }

    private void selectCheck(ImageView ivCheck) {

        // The chosen check is shown first, then the loop hides every other entry; for example,
        // selecting the student check hides the doctor, healthcare and patient checks.
        ivCheck.setVisibility(View.VISIBLE);
        for (ImageView check : checkRoles) {
            if (!ivCheck.equals(check)) {
                check.setVisibility(View.GONE);
            }
        }

        // Any shown selection counts as valid, so confirmation is enabled each time.
        showConfirm(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            activity.hideKeyboard();
        }
    }

    @Override
    public void showConfirm(boolean confirm) {
        isValid = confirm;
        // Invalidating the options menu asks the activity to rebuild it, so menu state can follow
        // isValid; requireNonNull throws if the fragment has no activity.
        Objects.requireNonNull(getActivity()).invalidateOptionsMenu();
    }
}
