/*
 * Binds one friend-request row. bindItem stores the ContactListItem and blanks the row through
 * resetViewHolder. It then shows the received-invitation layout, with accept and reject controls,
 * or the sent-request layout, depending on getFriendRequestStatus. Clicks on accept, reject and
 * the item container are wired once in the constructor and report whichever contactModel is bound
 * at click time, so a recycled holder reports its current item. setRole maps the user's role to a
 * label, an icon and a theme tint.
 */
package com.ralrenor.android.presentation.adapter.contacts.holders;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.chat.util.StringUtils;
import com.ralrenor.android.chat.util.UtilsAvatar;
import com.ralrenor.android.resources.AttributeUtilsKt;

public class PendingListViewHolder extends RecyclerView.ViewHolder {
    private final PendingContactsListListener listener;
    /**
     * Set by bindItem and read by the click handlers and setRole; until the first bind it is null,
     * and that is what a click would report.
     */
    private ContactListItem contactModel;
    ImageView ivAvatar;
    TextView tvUsername;
    TextView tvRole;
    ImageView ivRole;
    RelativeLayout rlContainer;
    LinearLayout llAccept;

    public PendingListViewHolder(View itemView, final PendingContactsListListener listener) {
        super(itemView);
        ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        tvUsername = (TextView) itemView.findViewById(R.id.tv_name);
        tvRole = (TextView) itemView.findViewById(R.id.tvRole);
        ivRole = (ImageView) itemView.findViewById(R.id.ivRole);
        rlContainer = (RelativeLayout) itemView.findViewById(R.id.rl_item_container);
        // Container for the accept and reject controls; only the received-invitation state shows
        // it.
        llAccept = (LinearLayout) itemView.findViewById(R.id.ll_invitation);
        // Handlers take the constructor's listener and null-check it before every callback.
        itemView.findViewById(R.id.ll_accept).setOnClickListener((v) -> onAcceptClick(listener, v));
        itemView.findViewById(R.id.ll_reject).setOnClickListener((v) -> onRejectClick(listener, v));
        itemView.findViewById(R.id.rl_item_container).setOnClickListener((v) ->
                onAvatarClick(listener, v));
        this.listener = listener;
    }

    private void onAcceptClick(final PendingContactsListListener listener, View view) {
        if (listener != null) {
            listener.contactAccepted(contactModel);
        }
    }

    private void onRejectClick(final PendingContactsListListener listener, View view) {
        if (listener != null) {
            listener.contactRejected(contactModel);
        }
    }

    private void onAvatarClick(final PendingContactsListListener listener, View view) {
        if (listener != null) {
            listener.onClickAvatar(contactModel);
        }
    }

    /**
     * Hides whatever an earlier bind showed so a recycled row starts blank. ivRole is not touched
     * here: setRole sets it, or a branch without a username hides it.
     */
    private void resetViewHolder() {
        ivAvatar.setVisibility(View.GONE);
        tvUsername.setText("");
        tvUsername.setVisibility(View.GONE);
        tvRole.setText("");
        tvRole.setVisibility(View.GONE);
        llAccept.setVisibility(View.GONE);
    }

    /**
     * Does nothing when no item is bound. Only DOCTOR's icon depends on isRoleVerified: a blue
     * icon tinted colorPrimary when verified, otherwise a gray one tinted colorOnSurface. Any
     * other role clears the label and hides the icon.
     */
    private void setRole() {
        if (contactModel != null) {
            ivRole.setVisibility(View.VISIBLE);
            switch (contactModel.getUserData().getUserRole()) {
                case DOCTOR:
                    tvRole.setText(R.string.def_role_doctor);
                    if (contactModel.getUserData().isRoleVerified()) {
                        ivRole.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.icon_check_doctor_blue, null));
                        ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(itemView.getContext(),
                                R.attr.colorPrimary)));
                    } else {
                        ivRole.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.icon_check_doctor_gray, null));
                        ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(itemView.getContext(),
                                R.attr.colorOnSurface)));
                    }
                    break;
                case HEALTHCARE_PROF:
                    tvRole.setText(R.string.def_role_healthcare_prof);
                    ivRole.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.tab_contacts_hcp, null));
                    ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(itemView.getContext(),
                            R.attr.colorOnSurface)));
                    break;
                case STUDENT:
                    tvRole.setText(R.string.def_role_student);
                    ivRole.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.tab_contacts_students, null));
                    ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(itemView.getContext(),
                            R.attr.colorOnSurface)));
                    break;
                case PATIENT:
                    tvRole.setText(R.string.def_role_patient);
                    ivRole.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.tab_contacts_patients, null));
                    ivRole.setImageTintList(ColorStateList.valueOf(AttributeUtilsKt.getColorAttribute(itemView.getContext(),
                            R.attr.colorOnSurface)));
                    break;
                default:
                    tvRole.setText("");
                    ivRole.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void showInvitationStatus() {
        // The name falls back to the email run through removeEmailCharacters when it is null or
        // empty. It is set here before the branch, and the username branch repeats the same
        // choice.
        if (contactModel.getUserData().getName() != null && !contactModel.getUserData().getName().isEmpty()) {
            tvUsername.setText(contactModel.getUserData().getName());
        } else {
            tvUsername.setText(StringUtils.Companion.removeEmailCharacters(contactModel.getUserData().getEmail()));
        }
        tvUsername.setVisibility(View.VISIBLE);

        // With a username the avatar is drawn from it and the role is shown. Without one the raw
        // email replaces the name, the role views are hidden and the avatar is drawn from an empty
        // string.
        if (contactModel.getUserData().getUsername() != null) {
            ivAvatar.setVisibility(View.VISIBLE);
            UtilsAvatar.showAvatar(contactModel.getUserData().getUsername(), ivAvatar);

            if (contactModel.getUserData().getName() != null && !contactModel.getUserData().getName().isEmpty()) {
                tvUsername.setText(contactModel.getUserData().getName());
            } else {
                tvUsername.setText(StringUtils.Companion.removeEmailCharacters(contactModel.getUserData().getEmail()));
            }
            tvRole.setVisibility(View.VISIBLE);
            setRole();

        } else {
            UtilsAvatar.showAvatar("", ivAvatar);
            tvUsername.setText(contactModel.getUserData().getEmail());
            tvRole.setVisibility(View.GONE);
            ivRole.setVisibility(View.GONE);
        }
        // Both branches end with the accept and reject controls and the avatar visible, since this
        // path handles only received invitations.
        llAccept.setVisibility(View.VISIBLE);
        ivAvatar.setVisibility(View.VISIBLE);
    }

    /**
     * Sent requests use the same name, role and avatar logic but leave the accept and reject
     * controls hidden, as resetViewHolder left them.
     */
    private void showPendingStatus() {
        tvUsername.setVisibility(View.VISIBLE);
        if (contactModel.getUserData().getUsername() != null) {
            ivAvatar.setVisibility(View.VISIBLE);

            if (contactModel.getUserData().getName() != null && !contactModel.getUserData().getName().isEmpty()) {
                tvUsername.setText(contactModel.getUserData().getName());
            } else {
                tvUsername.setText(StringUtils.Companion.removeEmailCharacters(contactModel.getUserData().getEmail()));
            }
            tvRole.setVisibility(View.VISIBLE);
            setRole();
            UtilsAvatar.showAvatar(contactModel.getUserData().getUsername(), ivAvatar);
        } else {
            tvUsername.setText(contactModel.getUserData().getEmail());
            tvRole.setVisibility(View.GONE);
            ivRole.setVisibility(View.GONE);
            ivAvatar.setVisibility(View.VISIBLE);
            UtilsAvatar.showAvatar("", ivAvatar);
        }
    }

    /**
     * A null item leaves the holder untouched, still showing any earlier content. Statuses other
     * than PENDING_RECEIVED and PENDING_SENT stay in the reset state, with name, avatar, role text
     * and controls hidden.
     */
    public void bindItem(ContactListItem contactModel) {
        if (contactModel != null) {
            this.contactModel = contactModel;
            this.resetViewHolder();
            switch (contactModel.getFriendRequestStatus()) {
                case PENDING_RECEIVED:
                    showInvitationStatus();
                    break;
                case PENDING_SENT:
                    showPendingStatus();
                    break;
            }
        }
    }
}
