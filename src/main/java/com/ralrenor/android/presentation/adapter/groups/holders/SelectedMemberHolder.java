/*
 * Shows one already chosen contact as a row with an avatar, a display name and a visible check
 * mark, and passes that contact to SelectedMembersAdapter's listener when the row is tapped. The
 * constructor only finds the views and keeps the listener; bindItem fills the views and sets the
 * click handler.
 */
package com.ralrenor.android.presentation.adapter.groups.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.chat.util.StringUtils;
import com.ralrenor.android.chat.util.UtilsAvatar;
import com.ralrenor.android.presentation.adapter.groups.SelectedMembersAdapter;

public class SelectedMemberHolder extends RecyclerView.ViewHolder {

    ImageView ivAvatar;
    TextView tvUsername;
    ImageView ivCheck;

    private SelectedMembersAdapter.OnContactClickedListener mListener;
    private ContactListItem contactModel;

    public SelectedMemberHolder(View v, SelectedMembersAdapter.OnContactClickedListener mListener) {
        super(v);

        ivAvatar = v.findViewById(R.id.iv_avatar);
        tvUsername = v.findViewById(R.id.tv_username);
        ivCheck = v.findViewById(R.id.iv_check);

        this.mListener = mListener;
    }

    /**
     * The listener is optional; with none set, taps do nothing.
     */
    private void handleItemClick(ContactListItem item, View view) {
        if (null != mListener)
            mListener.onClick(item);
    }

    public void bindItem(ContactListItem contactModel) {
        // A null contact leaves the row untouched, so it keeps whatever it showed before.
        if (null != contactModel) {
            this.contactModel = contactModel;
            UtilsAvatar.showAvatar(contactModel.getUserData().getUsername(), ivAvatar);
            // A non-empty name is preferred; otherwise the email, passed through
            // StringUtils.removeEmailCharacters, is shown.
            if (this.contactModel.getUserData().getName() != null && !this.contactModel.getUserData().getName().isEmpty())
                tvUsername.setText(this.contactModel.getUserData().getName());
            else tvUsername.setText(StringUtils.Companion.removeEmailCharacters(this.contactModel.getUserData().getEmail()));

            ivCheck.setVisibility(View.VISIBLE);

            // Set again on each bind so the lambda captures the contact now shown, not one from an
            // earlier bind of a recycled view.
            itemView.setOnClickListener((View view) -> {
                handleItemClick(contactModel, view);
            });
        }
    }
}
