/*
 * Lists the members of an existing group, showing each one's name, role, avatar, admin badge and,
 * in the global space, a connect button for people the user is not yet linked with. The host fills
 * the list with setData and then updates single members in place: hideConnectButton marks one as a
 * friend, setMemberAsAdmin marks one as admin and removeMemberFromList drops one, each followed by
 * a notify call so only that row is rebound. Rebinding runs bindItem, which rebuilds every view
 * from the member's current flags, so the in-place updates take effect through setConnectButton
 * and setUserAdmin. Row taps and connect taps are both passed to OnClickItemMemberList.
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
import com.ralrenor.android.chat.util.UtilsAvatar;
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces;
import com.ralrenor.android.resources.AttributeUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnClickItemMemberList itemMemberListener;
    /**
     * Backing list for all rows; the in-place update methods find members here by user id and use
     * the found index for their notify call.
     */
    public List<ContactListItem> mMembersList = new ArrayList<>();
    private Context context;

    public GroupMembersAdapter(Context context, OnClickItemMemberList itemMemberListener) {
        this.context = context;
        this.itemMemberListener = itemMemberListener;
    }

    @Override
    public int getItemCount() {
        return mMembersList.size();
    }

    /**
     * Matches on the user id of the given item rather than on the object, sets the first matching
     * member's friend flag and calls notifyItemChanged so setConnectButton rebinds and hides that
     * row's button; no match changes nothing.
     */
    public void hideConnectButton(ContactListItem userItem) {
        for (int i = 0; i < mMembersList.size(); i++) {
            if (mMembersList.get(i).getUserData().getId().equals(userItem.getUserData().getId())) {
                mMembersList.get(i).setFriend(true);
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds a GroupMemberViewHolder
        // regardless of viewType.
        GroupMemberViewHolder groupMemberViewHolder = (GroupMemberViewHolder) holder;
        groupMemberViewHolder.bindItem(mMembersList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_participant_all_data, parent, false);
        return new GroupMemberViewHolder(v, context, itemMemberListener);
    }

    /**
     * Removes only the first match and breaks at once, since removing shifts every later member
     * down one index; for example, removing index 2 of five members leaves the old indexes 3 and 4
     * at 2 and 3.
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
     * Stores the caller's list object without copying it, so that list is what the in-place update
     * methods later change; every row is redrawn.
     */
    public void setData(List<ContactListItem> membersList) {
        mMembersList = membersList;
        notifyDataSetChanged();
    }

    /**
     * Sets the admin flag on the first member with this user id and rebinds only that row, where
     * setUserAdmin then shows the badge.
     */
    public void setMemberAsAdmin(String userId) {
        for (int i = 0; i < mMembersList.size(); i++) {
            if (mMembersList.get(i).getUserData().getId().equals(userId)) {
                mMembersList.get(i).setAdmin(true);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public class GroupMemberViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvUserName;
        TextView tvUserRole;
        ImageView ivRole;
        TextView tvAdmin;
        LinearLayout llConnectButton;
        private ContactListItem memberGroup;
        private final OnClickItemMemberList listener;
        private final Context context;

        public GroupMemberViewHolder(View itemView, Context context, OnClickItemMemberList listener) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvUserName = itemView.findViewById(R.id.tv_username);
            tvUserRole = itemView.findViewById(R.id.tv_user_role);
            ivRole = itemView.findViewById(R.id.iv_role);
            tvAdmin = itemView.findViewById(R.id.tv_admin);
            llConnectButton = itemView.findViewById(R.id.ll_connectButton);

            // Sets the starting visibility of the connect button from whether the global space is
            // active; setConnectButton refines it on each bind.
            if (!SharedPreferencesPrivateSpaces.isGlobalSpace()) {
                llConnectButton.setVisibility(View.GONE);
            } else {
                llConnectButton.setVisibility(View.VISIBLE);
            }

            this.context = context;
            this.listener = listener;
        }

        /**
         * The member goes into a field before the helpers run because they and
         * onConnectButtonClicked read it from there; each helper sets its views in both the show
         * and hide cases, so a recycled row carries nothing over from its earlier member.
         */
        public void bindItem(ContactListItem memberGroup) {
            this.memberGroup = memberGroup;
            setUsername();
            setUserRole();
            setUserAdmin();
            setUserAvatar();
            setConnectButton();

            itemView.setOnClickListener(v -> onUserClicked(memberGroup, v));
        }

        private void onUserClicked(ContactListItem contactListItem, View v) {
            if (listener != null) {
                listener.onClickUser(contactListItem);
            }
        }

        /**
         * The button is hidden at once, before the listener hears of the tap, and the listener
         * gets the member bound to the row at the moment of the tap.
         */
        private void onConnectButtonClicked(View v) {
            llConnectButton.setVisibility(View.GONE);
            if (listener != null) {
                listener.onClickConnectButton(memberGroup);
            }

        }

        /**
         * Friends never see the button; members with a received pending request or no request
         * status see it only in the global space, and outside it this branch leaves the visibility
         * as the constructor or an earlier bind set it; every other status hides it. The click
         * listener is attached on every bind, whatever the visibility.
         */
        private void setConnectButton() {
            if (memberGroup != null) {
                if (memberGroup.isFriend()) {
                    llConnectButton.setVisibility(View.GONE);
                }else if (memberGroup.getFriendRequestStatus() == ContactListItem.FriendRequestStatus.PENDING_RECEIVED || memberGroup.getFriendRequestStatus() == ContactListItem.FriendRequestStatus.NO_STATUS) {
                    if (SharedPreferencesPrivateSpaces.isGlobalSpace()) {
                        llConnectButton.setVisibility(View.VISIBLE);
                    }
                }else{
                    llConnectButton.setVisibility(View.GONE);
                }
                llConnectButton.setOnClickListener(this::onConnectButtonClicked);
            }
        }

        /**
         * Verified members get the blue check tinted with colorPrimary, unverified ones the gray
         * check tinted with colorOnSurface.
         */
        private void setIdentityVerification(boolean verified) {
            if (verified) {
                this.ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.icon_check_doctor_blue));
                this.ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(itemView.getContext(), R.attr.colorPrimary)));
            } else {
                this.ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.icon_check_doctor_gray));
                this.ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(itemView.getContext(), R.attr.colorOnSurface)));
            }
        }

        /**
         * Role stays null when the member or its user data is null, and that case, like a role
         * outside the four handled values, hides both role views.
         */
        private void setUserRole() {
            UserItem.Role role = null;
            if(memberGroup != null && memberGroup.getUserData() != null){
                role = memberGroup.getUserData().getUserRole();
            }
            if (role != null){
                tvUserRole.setVisibility(View.VISIBLE);
                ivRole.setVisibility(View.VISIBLE);
                switch (role) {
                    case DOCTOR:
                        tvUserRole.setText(itemView.getResources().getString(R.string.def_role_doctor));
                        // Doctors and students get a check mark that reflects isRoleVerified;
                        // patients and healthcare professionals get a fixed icon tinted with
                        // colorOnSurface.
                        setIdentityVerification(memberGroup.getUserData().isRoleVerified());
                        break;
                    case STUDENT:
                        tvUserRole.setText(itemView.getResources().getString(R.string.def_role_student));
                        setIdentityVerification(memberGroup.getUserData().isRoleVerified());
                        break;
                    case PATIENT:
                        tvUserRole.setText(itemView.getResources().getString(R.string.def_role_patient));
                        this.ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.tab_contacts_patients));
                        this.ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(itemView.getContext(), R.attr.colorOnSurface)));
                        break;
                    case HEALTHCARE_PROF:
                        tvUserRole.setText(itemView.getResources().getString(R.string.def_role_healthcare_prof));
                        this.ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.tab_contacts_hcp));
                        this.ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(itemView.getContext(), R.attr.colorOnSurface)));
                        break;
                    default:
                        tvUserRole.setVisibility(View.GONE);
                        ivRole.setVisibility(View.GONE);
                }
            }else { tvUserRole.setVisibility(View.GONE); ivRole.setVisibility(View.GONE);}

        }

        private void setUserAvatar() {
            if(memberGroup != null){
                UtilsAvatar.showAvatar(memberGroup.getUserData().getUsername(), ivAvatar);
            }
        }

        /**
         * Unlike the group-creation list, the badge follows the member's own admin flag, which
         * setMemberAsAdmin can switch on; a null member hides it.
         */
        private void setUserAdmin() {
            if (memberGroup!= null && memberGroup.isAdmin()) {
                tvAdmin.setText(R.string.def_role_admin);
                tvAdmin.setBackgroundColor(AttributeUtilsKt.getColorAttribute(itemView.getContext(), R.attr.colorSecondary));
                tvAdmin.setVisibility(View.VISIBLE);
            } else {
                tvAdmin.setVisibility(View.GONE);
            }
        }

        /**
         * Label order: the "you" string for the signed-in user, then a non-empty name, then a
         * non-empty username, and finally the placeholder string.
         */
        private void setUsername() {
            UserItem userItem = memberGroup.getUserData();
            if(memberGroup != null){
                if (userItem.getId().equals(MyApplication.appInstance.getMyUserId())) {
                    this.tvUserName.setText(R.string.you);
                } else if (userItem.getName() != null && !userItem.getName().isEmpty()) {
                    this.tvUserName.setText(userItem.getName());
                } else if (userItem.getUsername() != null && !userItem.getUsername().isEmpty()) {
                    this.tvUserName.setText(userItem.getUsername());
                }else {this.tvUserName.setText(R.string.username_placeholder);}
            }

        }
    }

    /**
     * onClickUser fires on a row tap; onClickConnectButton fires after the row's connect button
     * has been hidden.
     */
    public interface OnClickItemMemberList {
        void onClickUser(ContactListItem contactListItem);
        void onClickConnectButton(ContactListItem contactListItem);
    }
}
