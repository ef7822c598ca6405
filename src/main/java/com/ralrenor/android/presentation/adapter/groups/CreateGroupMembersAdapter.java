/*
 * Shows the members of a group being created as a list of rows, each with a display name, a role
 * label and icon, an avatar and an admin badge. The host hands in the members with setData and can
 * drop one with removeMemberFromList; each change notifies the RecyclerView so it rebinds only
 * what is needed. onCreateViewHolder inflates a row and builds a holder that shares the adapter's
 * listener; onBindViewHolder passes the member at that position to bindItem, which fills every
 * view of the row. A tap on a row is sent back through OnClickItemMemberList.
 */
package com.ralrenor.android.presentation.adapter.groups;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.chat.domain.model.UserItem;
import com.ralrenor.android.chat.util.StringUtils;
import com.ralrenor.android.chat.util.UtilsAvatar;
import com.ralrenor.android.resources.AttributeUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnClickItemMemberList itemMemberListener;
    /**
     * Backing list for every row; positions passed to onBindViewHolder and notifyItemRemoved are
     * indexes into it, so it must only be changed through setData or removeMemberFromList if the
     * on-screen rows are to stay in step.
     */
    public List<ContactListItem> mMembersList = new ArrayList<>();
    private Context context;

    public CreateGroupMembersAdapter(Context context, OnClickItemMemberList itemMemberListener) {
        this.context = context;
        this.itemMemberListener = itemMemberListener;
    }

    @Override
    public int getItemCount() {
        return mMembersList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder ignores viewType and always returns a
        // CreateGroupMemberViewHolder.
        CreateGroupMemberViewHolder createGroupMemberViewHolder = (CreateGroupMemberViewHolder) holder;
        createGroupMemberViewHolder.bindItem(mMembersList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_participant_all_data, parent, false);
        return new CreateGroupMemberViewHolder(v, context, itemMemberListener);
    }

    /**
     * Removes only the first member whose user id equals userId and leaves the list unchanged when
     * none matches; for example, with members a, b, c and userId of b, index 1 is removed,
     * notifyItemRemoved(1) animates that row out and c moves up to index 1. The loop breaks right
     * after removing because the indexes of later members shift down by one.
     */
    public void removeMemberFromList(String userId) {
        for (int i = 0; i < mMembersList.size(); i++) {
            if (mMembersList.get(i).getUserData().getId().equals(userId)) {
                mMembersList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later edits the caller makes to
     * that list show up the next time rows are bound; notifyDataSetChanged redraws every row.
     */
    public void setData(List<ContactListItem> membersList) {
        mMembersList = membersList;
        notifyDataSetChanged();
    }

    public class CreateGroupMemberViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvUserName;
        TextView tvUserRole;
        ImageView ivRole;
        TextView tvAdmin;
        LinearLayout llConnectButton;
        private ContactListItem memberGroup;
        private final OnClickItemMemberList listener;
        private final Context context;

        public CreateGroupMemberViewHolder(View itemView, Context context, OnClickItemMemberList listener) {
            super(itemView);
            this.ivAvatar = itemView.findViewById(R.id.iv_avatar);
            this.tvUserName = itemView.findViewById(R.id.tv_username);
            this.tvUserRole = itemView.findViewById(R.id.tv_user_role);
            this.ivRole = itemView.findViewById(R.id.iv_role);
            this.tvAdmin = itemView.findViewById(R.id.tv_admin);
            this.llConnectButton = itemView.findViewById(R.id.ll_connectButton);

            this.context = context;
            this.listener = listener;
        }

        /**
         * The member is stored in a field before the set* helpers run, since each of them reads
         * memberGroup rather than taking it as an argument; the click listener is reset on each
         * bind so a recycled row reports the member it shows now.
         */
        public void bindItem(ContactListItem memberGroup) {
            this.memberGroup = memberGroup;
            setUsername();
            setUserRole();
            setUserAdmin();
            setUserAvatar();

            itemView.setOnClickListener(v -> onUserClicked(memberGroup, v));
        }

        private void onUserClicked(ContactListItem contactListItem, View v) {
            if (listener != null) {
                listener.onClickUser(contactListItem);
            }
        }

        /**
         * A verified role gets the blue check tinted with the theme's colorPrimary, an unverified
         * one the gray check tinted with colorOnSurface.
         */
        private void setIdentityVerification(boolean verified) {
            if (verified) {
                this.ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.icon_check_doctor_blue));
                this.ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(this.ivRole.getContext(), R.attr.colorPrimary)));
            } else {
                this.ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.icon_check_doctor_gray));
                this.ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(this.ivRole.getContext(), R.attr.colorOnSurface)));
            }
        }

        /**
         * Both role views are made visible first because a recycled row may have hidden them for
         * an earlier member; a null role, or a value outside the four handled cases, hides them
         * again.
         */
        private void setUserRole() {

            UserItem.Role role = memberGroup.getUserData().getUserRole();
            if (role != null){
                tvUserRole.setVisibility(View.VISIBLE);
                this.ivRole.setVisibility(View.VISIBLE);
                switch (role) {
                    case DOCTOR:
                        tvUserRole.setText(itemView.getResources().getString(R.string.def_role_doctor));
                        // Doctors and students show a check mark whose color depends on
                        // isRoleVerified, while patients and healthcare professionals get a fixed
                        // role icon.
                        setIdentityVerification(memberGroup.getUserData().isRoleVerified());
                        break;
                    case STUDENT:
                        tvUserRole.setText(itemView.getResources().getString(R.string.def_role_student));
                        setIdentityVerification(memberGroup.getUserData().isRoleVerified());
                        break;
                    case PATIENT:
                        tvUserRole.setText(itemView.getResources().getString(R.string.def_role_patient));
                        this.ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.tab_contacts_patients));
                        this.ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(this.ivRole.getContext(), R.attr.colorOnSurface)));
                        break;
                    case HEALTHCARE_PROF:
                        tvUserRole.setText(itemView.getResources().getString(R.string.def_role_healthcare_prof));
                        this.ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.tab_contacts_hcp));
                        this.ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(this.ivRole.getContext(), R.attr.colorOnSurface)));
                        break;
                    default:
                        tvUserRole.setVisibility(View.GONE);
                        this.ivRole.setVisibility(View.GONE);
                }
            }else { tvUserRole.setVisibility(View.GONE); this.ivRole.setVisibility(View.GONE); }

        }

        private void setUserAvatar() {
            UtilsAvatar.showAvatar(memberGroup.getUserData().getUsername(), ivAvatar);
        }

        /**
         * The admin badge is shown only on the row whose user id equals the signed-in user's id,
         * since the creating user is the one marked admin here; the else branch hides it so a
         * recycled row does not keep a badge from another member.
         */
        private void setUserAdmin() {
            if (memberGroup.getUserData().getId().equals(MyApplication.appInstance.getMyUserId())) {
                tvAdmin.setText(R.string.def_role_admin);
                tvAdmin.setBackgroundColor(AttributeUtilsKt.getColorAttribute(this.ivRole.getContext(), R.attr.colorSecondary));
                tvAdmin.setVisibility(View.VISIBLE);
            } else {
                tvAdmin.setVisibility(View.GONE);
            }
        }

        /**
         * Picks the label in order: the "you" string for the signed-in user, then a non-null,
         * non-empty name, and otherwise the email passed through removeEmailCharacters.
         */
        private void setUsername() {
            if (memberGroup.getUserData().getId().equals(MyApplication.appInstance.getMyUserId())) {
                this.tvUserName.setText(R.string.you);
            } else if (memberGroup.getUserData().getName() != null && !memberGroup.getUserData().getName().isEmpty()) {
                this.tvUserName.setText(memberGroup.getUserData().getName());
            } else {
                this.tvUserName.setText(StringUtils.Companion.removeEmailCharacters(memberGroup.getUserData().getEmail()));
            }
        }
    }

    /**
     * Callback the host implements to react when a member row is tapped; it receives the member
     * bound to that row.
     */
    public interface OnClickItemMemberList {
        void onClickUser(ContactListItem contactListItem);
    }
}
