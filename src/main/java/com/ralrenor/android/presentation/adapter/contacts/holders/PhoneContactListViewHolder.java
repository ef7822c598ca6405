/*
 * Binds one phone-contact row. bindItem stores the ContactListItem, hides the role icon and both
 * action buttons, and then picks a state from whether the user data has an id. With an id the row
 * shows the avatar, a connect button and the role through showRole. Without one the avatar is
 * hidden and an invite button is shown. Both buttons call connectWithContact on the shared
 * listener, and the avatar tap, wired only in the connect state, calls onClickAvatar.
 */
package com.ralrenor.android.presentation.adapter.contacts.holders;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.chat.domain.model.UserItem;
import com.ralrenor.android.chat.util.StringUtils;
import com.ralrenor.android.chat.util.UtilsAvatar;
import com.ralrenor.android.resources.AttributeUtilsKt;

public class PhoneContactListViewHolder extends RecyclerView.ViewHolder {
    private final PendingContactsListListener listener;
    TextView tvUsername;
    /**
     * showRole writes the role label here, but bindItem sets the email after calling it, so the
     * email is the text left on screen.
     */
    TextView tvEmail;
    LinearLayout llInvite;
    LinearLayout llConnect;
    ImageView ivAvatar;
    ImageView ivRole;
    /**
     * Set at the start of every bindItem and read by all click handlers, so taps always report the
     * current row's contact.
     */
    private ContactListItem contact;

    public PhoneContactListViewHolder(View itemView, final PendingContactsListListener listener) {
        super(itemView);
        tvUsername = (TextView) itemView.findViewById(R.id.tv_name);
        tvEmail = (TextView) itemView.findViewById(R.id.tv_email);
        llInvite = (LinearLayout) itemView.findViewById(R.id.ll_invite);
        llConnect = (LinearLayout) itemView.findViewById(R.id.ll_connect);
        ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        ivRole = (ImageView) itemView.findViewById(R.id.iv_role);

        llInvite.setOnClickListener((v) -> onInviteClick(listener, v));
        llConnect.setOnClickListener((v) -> onConnectClick(listener, v));
        this.listener = listener;
    }

    /**
     * Invite and connect both call connectWithContact with the bound contact; this listener is
     * used without a null check.
     */
    private void onInviteClick(PendingContactsListListener listener, View view) {
        listener.connectWithContact(contact);
    }

    private void onConnectClick(PendingContactsListListener listener, View view) {
        listener.connectWithContact(contact);
    }

    private void onAvatarClick(View view) {
        listener.onClickAvatar(contact);
    }

    /**
     * Hides only the role icon and the two buttons; the texts are overwritten later by bindItem,
     * and an avatar tap handler set by an earlier bind is not removed.
     */
    private void resetViewHolder() {
        ivRole.setVisibility(View.GONE);
        llInvite.setVisibility(View.GONE);
        llConnect.setVisibility(View.GONE);
    }

    private void showConnectStatus() {
        llConnect.setVisibility(View.VISIBLE);
        ivAvatar.setVisibility(View.VISIBLE);
        ivRole.setVisibility(View.GONE);
        llInvite.setVisibility(View.GONE);

        showRole(this.contact.getUserData().getUserRole(), this.contact.getUserData().isRoleVerified());
        // The avatar handler is set only in this state, so a holder later rebound into the invite
        // state keeps it.
        ivAvatar.setOnClickListener(view -> onAvatarClick(view));
    }

    private void showInviteStatus() {
        llInvite.setVisibility(View.VISIBLE);
        llConnect.setVisibility(View.GONE);
    }

    /**
     * A null role or ALL adds nothing: the icon stays hidden from resetViewHolder and tvEmail
     * keeps its current visibility. PATIENT and HEALTHCARE_PROF share one icon. Only DOCTOR's icon
     * and tint depend on verification: blue with colorPrimary when verified, otherwise gray with
     * colorOnSurface.
     */
    private void showRole(UserItem.Role role, boolean isRoleVerified) {
        if (role != null && role != UserItem.Role.ALL) {
            tvEmail.setVisibility(View.VISIBLE);
            ivRole.setVisibility(View.VISIBLE);
            switch (role) {
                case PATIENT:
                    tvEmail.setText(itemView.getResources().getString(R.string.def_role_patient));
                    ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.icon_role_patient_gray));
                    ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(itemView.getContext(),
                            R.attr.colorOnSurface)));
                    break;
                case STUDENT:
                    tvEmail.setText(itemView.getResources().getString(R.string.def_role_student));
                    ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.tab_contacts_students));
                    ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(itemView.getContext(),
                            R.attr.colorOnSurface)));
                    break;
                case DOCTOR:
                    tvEmail.setText(itemView.getResources().getString(R.string.def_role_doctor));
                    if (isRoleVerified) {
                        ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.icon_check_doctor_blue));
                        ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(itemView.getContext(),
                                R.attr.colorPrimary)));
                    } else {
                        ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.icon_check_doctor_gray));
                        ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(itemView.getContext(),
                                R.attr.colorOnSurface)));
                    }
                    break;
                case HEALTHCARE_PROF:
                    tvEmail.setText(itemView.getResources().getString(R.string.def_role_healthcare_prof));
                    ivRole.setImageDrawable(itemView.getResources().getDrawable(R.drawable.icon_role_patient_gray));
                    ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(itemView.getContext(),
                            R.attr.colorOnSurface)));
                    break;
            }
        }
    }

    public void bindItem(ContactListItem contactListItem) {
        this.contact = contactListItem;
        this.resetViewHolder();

        // A non-null user id selects the connect state. The avatar is drawn from the username
        // before showConnectStatus sets the role.
        if (contact.getUserData().getId() != null) {
            UtilsAvatar.showAvatar(contact.getUserData().getUsername(), ivAvatar);
            ivAvatar.setVisibility(View.VISIBLE);
            showConnectStatus();
        } else {
            ivAvatar.setVisibility(View.GONE);
            showInviteStatus();
        }
        // A null or empty name falls back to the email run through removeEmailCharacters, so the
        // email always yields some text for the row.
        if (contact.getUserData().getName() != null && !contact.getUserData().getName().isEmpty()) {
            tvUsername.setText(contact.getUserData().getName());
        } else {
            tvUsername.setText(StringUtils.Companion.removeEmailCharacters(contact.getUserData().getEmail()));
        }

        tvEmail.setText(contact.getUserData().getEmail());
    }
}
