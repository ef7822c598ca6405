/*
 * Shows the user's blocked contacts in a RecyclerView. Each row has an avatar, a display name, a
 * role label, a role icon and an unlock button. updateList fills the adapter by copying the given
 * users into its own list, and removeBlockedContactAt shrinks it. A tap on an unlock button goes
 * from the view holder to the OnItemClickListener with the username and whether it is the last
 * row. The adapter does not drop the row itself; the row goes away only when the caller later
 * calls removeBlockedContactAt.
 */
package com.ralrenor.android.presentation.adapter.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.util.UtilsAvatar;
import com.ralrenor.android.domain.models.BlockedUser;
import com.ralrenor.android.resources.AttributeUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class BlockedContactsListAdapter extends RecyclerView.Adapter<BlockedContactsListAdapter.BlockedContactViewHolder>{

    /**
     * Used to resolve role strings, drawables and theme colours when rows are bound.
     */
    private Context mContext;
    /**
     * The adapter's own list, assigned only in the constructor; updateList and
     * removeBlockedContactAt change it in place.
     */
    private ArrayList<BlockedUser> mBlockedContactsList;
    private OnItemClickListener mListener;


    public interface OnItemClickListener{
        /**
         * hasOnlyOneItem is true when the adapter holds exactly one contact at the moment of the
         * tap, so unlocking that contact would leave the list empty.
         */
        void onUnlockContactClicked(String contactUsername, boolean hasOnlyOneItem);
    }


    public BlockedContactsListAdapter(Context context, OnItemClickListener listener){
        mContext = context;
        mBlockedContactsList = new ArrayList<>();
        mListener = listener;
    }


    @NonNull
    @Override
    public BlockedContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blocked_contact, parent, false);
        return new BlockedContactViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return mBlockedContactsList.size();
    }


    /**
     * Clears the blocked contacts list and adds the received array list.
     * @param blockedUsers blocked contacts list to be shown in the screen.
     */
    public void updateList(List<BlockedUser> blockedUsers){
        // Because the elements are copied rather than the caller's list kept, later changes to
        // blockedUsers reach the adapter only through another updateList call.
        mBlockedContactsList.clear();
        mBlockedContactsList.addAll(blockedUsers);
        // Every row is redrawn because the old and new lists are not compared.
        notifyDataSetChanged();
    }


    /**
     * The avatar is drawn from the username. The name falls back to the username when the full
     * name is null or empty, and the role decides the label and the icon.
     */
    @Override
    public void onBindViewHolder(@NonNull BlockedContactViewHolder holder, int position) {
        UtilsAvatar.showAvatar(mBlockedContactsList.get(position).getUsername(), holder.mUserAvatar);

        String fullName = mBlockedContactsList.get(position).getName();
        if (fullName != null && !fullName.isEmpty()) {
            holder.mUserName.setText(fullName);
        }
        else {
            holder.mUserName.setText(mBlockedContactsList.get(position).getUsername());
        }

        // Students and doctors share the check icon, shown blue with a colorPrimary tint when the
        // role is verified and grey with a colorOnSurface tint otherwise. Healthcare professionals
        // and patients get their own tab icon with a colorOnSurface tint and no verification
        // state.
        switch (mBlockedContactsList.get(position).getUserRole()){
            case STUDENT:
                holder.mUserRole.setText(mContext.getString(R.string.def_role_student));
                if (mBlockedContactsList.get(position).isRoleVerified()){
                    holder.mUserRoleIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_check_doctor_blue));
                    holder.mUserRoleIcon.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(mContext, R.attr.colorPrimary)));
                }
                else{
                    holder.mUserRoleIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_check_doctor_gray));
                    holder.mUserRoleIcon.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(mContext, R.attr.colorOnSurface)));
                }
                break;
            case DOCTOR:
                holder.mUserRole.setText(mContext.getString(R.string.def_role_doctor));
                if (mBlockedContactsList.get(position).isRoleVerified()){
                    holder.mUserRoleIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_check_doctor_blue));
                    holder.mUserRoleIcon.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(mContext, R.attr.colorPrimary)));
                }
                else{
                    holder.mUserRoleIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_check_doctor_gray));
                    holder.mUserRoleIcon.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(mContext, R.attr.colorOnSurface)));
                }
                break;
            case PS:
                holder.mUserRole.setText(mContext.getString(R.string.def_role_healthcare_prof));
                holder.mUserRoleIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tab_contacts_hcp));
                holder.mUserRoleIcon.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(mContext, R.attr.colorOnSurface)));
                break;
            case PATIENT:
                holder.mUserRole.setText(mContext.getString(R.string.def_role_patient));
                holder.mUserRoleIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tab_contacts_patients));
                holder.mUserRoleIcon.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(mContext, R.attr.colorOnSurface)));
                break;
        }
    }


    /**
     * Being an inner class, the holder reads the adapter's list and listener directly when its
     * unlock button is tapped.
     */
    public class BlockedContactViewHolder extends RecyclerView.ViewHolder {

        ImageView mUserAvatar;
        TextView mUserName;
        ImageView mUserRoleIcon;
        TextView mUserRole;
        TextView mUnlockButton;

        public BlockedContactViewHolder(@NonNull View item) {
            super(item);
            mUserAvatar = item.findViewById(R.id.iv_contact_image);
            mUserName = item.findViewById(R.id.tv_contact_name);
            mUserRoleIcon = item.findViewById(R.id.iv_contact_role_icon);
            mUserRole = item.findViewById(R.id.tv_contact_role);
            mUnlockButton = item.findViewById(R.id.tv_unlock_contact_button);

            mUnlockButton.setOnClickListener(view -> onUnlockButtonClicked(view));
        }

        private void onUnlockButtonClicked(View view){
            // Nothing happens when no listener was given. The position is read at tap time, so it
            // still matches the row after earlier removals have shifted it. For example, with two
            // contacts a tap sends false; once one has been removed, a tap on the remaining row
            // sends true.
            if (mListener != null){
                mListener.onUnlockContactClicked(
                        mBlockedContactsList.get(getLayoutPosition()).getUsername(),
                        getItemCount() == 1
                );
            }
        }
    }


    /**
     * Removes the blocked contact with the given username from the Blocked Contacts List of the Adapter.
     * @param unlockedContactUsername username of the contact to be removed.
     */
    public void removeBlockedContactAt(String unlockedContactUsername) {
        // This is a linear search for the first contact whose username equals the argument, and i
        // stops at that index. For users [a, b, c] and "b", the loop ends with i = 1.
        boolean contactFound = false;
        int i = 0;

            while (!contactFound && i<mBlockedContactsList.size()){
                if (mBlockedContactsList.get(i).getUsername().equals(unlockedContactUsername)){
                    contactFound = true;
                }
                else {
                    i++;
                }
            }

            // An unknown username leaves the list untouched and sends no notification.
            // notifyItemRemoved lets RecyclerView animate just that row and shift the rows after
            // it, instead of rebinding everything.
            if (contactFound){
                mBlockedContactsList.remove(i);
                notifyItemRemoved(i);
            }
    }


}
