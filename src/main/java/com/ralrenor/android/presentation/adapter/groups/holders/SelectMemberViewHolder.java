/*
 * Binds one selectable group-member row in a RecyclerView and flips its selection when the row is
 * tapped. The constructor looks up the child views once and puts a click listener on the whole
 * row. bindItem then stores the MemberGroupItem and redraws the username, avatar, role label and
 * icon, selection marker and status dot from it. A tap flips the item's selected flag and reports
 * the item to the select or deselect listener from MembersToSelectAdapter, whichever matches the
 * new state. The click handler reads the stored item, so bindItem must run before the row can be
 * tapped.
 */
package com.ralrenor.android.presentation.adapter.groups.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.UserItem;
import com.ralrenor.android.chat.util.UtilsAvatar;
import com.ralrenor.android.presentation.adapter.groups.MembersToSelectAdapter;
import com.ralrenor.android.presentation.models.MemberGroupItem;

public class SelectMemberViewHolder extends RecyclerView.ViewHolder {


    ImageView ivAvatar;
    TextView tvUserName;
    TextView tvUserRole;
    ImageView ivRole;
    View vState;
    View vSelectedAvatar;
    TextView tvGroupRole;

    /**
     * Set by bindItem and read by every renderer and by the click handler; it is null until the
     * first bind.
     */
    private MemberGroupItem memberGroup;
    private final Context mContext;
    private final MembersToSelectAdapter.OnItemSelectListener onClickSelectListener;
    private final MembersToSelectAdapter.OnItemDeselectListener onClickDeselectListener;


    public SelectMemberViewHolder(@NonNull View v,
                                  Context context,
                                  MembersToSelectAdapter.OnItemSelectListener onClickSelectListener,
                                  MembersToSelectAdapter.OnItemDeselectListener onClickDeselectListener) {
        super(v);

        ivAvatar = v.findViewById(R.id.iv_avatar);
        tvUserName = v.findViewById(R.id.tv_username);
        tvUserRole = v.findViewById(R.id.tv_user_role);
        ivRole = v.findViewById(R.id.iv_role);
        vState = v.findViewById(R.id.v_state_user);
        vSelectedAvatar = v.findViewById(R.id.v_selected_avatar);
        tvGroupRole = v.findViewById(R.id.tv_admin);

        this.mContext = context;
        this.onClickSelectListener = onClickSelectListener;
        this.onClickDeselectListener = onClickDeselectListener;

        setListeners();
    }

    /**
     * The flag is changed on the item itself, so anything holding the same MemberGroupItem sees
     * the new state. An item that was selected goes to the deselect listener, and one that was not
     * goes to the select listener. Either listener may be null, and the flag still changes.
     */
    private void toggleSelection(View view) {
        if (memberGroup.isSelected()) {
            memberGroup.setSelected(false);
            if (null != onClickDeselectListener)
                onClickDeselectListener.onClick(memberGroup);
        } else {
            memberGroup.setSelected(true);
            if (null != onClickSelectListener)
                onClickSelectListener.onClick(memberGroup);
        }
    }

    private void setAvatar() {
        UtilsAvatar.showAvatar(memberGroup.getUserData().getUsername(), ivAvatar);
    }

    /**
     * Every part of the row is reset on each bind, including hiding the group-role label, because
     * a recycled view still shows the previous member's state.
     */
    private void setFields() {
        tvUserName.setText(memberGroup.getUserData().getUsername());
        tvGroupRole.setVisibility(View.GONE);
        setAvatar();
        setUserRole();
        setSelected();
        setState();
    }

    /**
     * Verified users get the blue check icon and unverified users the gray one; only the doctor
     * and student roles reach this.
     */
    private void setIdentityVerification(boolean isVerified) {
        if (isVerified)
            ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.icon_check_doctor_blue));
        else
            ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.icon_check_doctor_gray));
    }

    private void setListeners() {
        setOnClickListener();
    }

    private void setOnClickListener() {
        itemView.setOnClickListener(this::toggleSelection);
    }

    private void setSelected() {
        if (memberGroup.isSelected()) {
            vSelectedAvatar.setVisibility(View.VISIBLE);
        } else {
            vSelectedAvatar.setVisibility(View.GONE);
        }
    }

    /**
     * The dot is made visible before its color is chosen, and any status other than the three
     * listed falls to gray.
     */
    private void setState() {
        vState.setVisibility(View.VISIBLE);

        switch (memberGroup.getUserData().getUserStatus()) {

            case AVAILABLE : vState.setBackground(itemView.getResources().getDrawable(R.drawable.round_circle_state_green));
                break;

            case NOT_AVAILABLE_FOR_PATIENT : vState.setBackground(itemView.getResources().getDrawable(R.drawable.round_circle_state_yellow));
                break;

            case NOT_AVAILABLE : vState.setBackground(itemView.getResources().getDrawable(R.drawable.round_circle_state_red));
                break;

            default:   vState.setBackground(itemView.getResources().getDrawable(R.drawable.round_circle_state_gray));
                break;
        }
    }

    /**
     * A null role, or any role not listed below, hides the label and clears the icon so a recycled
     * row keeps no icon from the previous member. PATIENT and HEALTHCARE_PROF get fixed icons,
     * while DOCTOR and STUDENT show whether the role is verified.
     */
    private void setUserRole() {

        UserItem.Role userRole = memberGroup.getUserData().getUserRole();

        if (userRole != null) {
            tvUserRole.setVisibility(View.VISIBLE);
            switch (userRole) {
                case DOCTOR:
                    tvUserRole.setText(itemView.getResources().getString(R.string.def_role_doctor));
                    setIdentityVerification(memberGroup.getUserData().isRoleVerified());
                    break;
                case STUDENT:
                    tvUserRole.setText(itemView.getResources().getString(R.string.def_role_student));
                    setIdentityVerification(memberGroup.getUserData().isRoleVerified());
                    break;
                case PATIENT:
                    tvUserRole.setText(itemView.getResources().getString(R.string.def_role_patient));
                    ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.tab_contacts_patients));
                    break;
                case HEALTHCARE_PROF:
                    tvUserRole.setText(itemView.getResources().getString(R.string.def_role_healthcare_prof));
                    ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.tab_contacts_hcp));
                    break;
                default:
                    tvUserRole.setVisibility(View.GONE);
                    ivRole.setImageDrawable(null);
            }
        } else {
            tvUserRole.setVisibility(View.GONE);
            ivRole.setImageDrawable(null);
        }
    }

    /**
     * Must run before the row is tapped, since toggleSelection reads the item stored here.
     */
    public void bindItem(MemberGroupItem memberGroup) {
        this.memberGroup = memberGroup;
        setFields();
    }
}
