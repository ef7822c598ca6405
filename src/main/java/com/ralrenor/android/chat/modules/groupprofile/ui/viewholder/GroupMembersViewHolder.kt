/*
 * Draws one group member row, showing the name, role label and badge, admin tag, avatar and a
 * connect button, and passes row and button taps to OnClickItemMemberList. bindItem stores the
 * item, then runs the setters in order. Each setter reads contactListItem, so bindItem must run
 * first. Rows are recycled, so most setters set visibility in both branches to keep the previous
 * member's state from lingering. Whether the connect button shows depends on two things: whether
 * SharedPreferencesPrivateSpaces reports the global space, and the item's friend status.
 */
package com.ralrenor.android.chat.modules.groupprofile.ui.viewholder

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.modules.groupprofile.viewmodel.OnClickItemMemberList
import com.ralrenor.android.chat.util.StringUtils
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import com.ralrenor.android.resources.getColorAttribute
import com.ralrenor.android.chat.util.StringUtils.Companion.removeEmailCharacters

class GroupMembersViewHolder(private val view: View, private val handler: OnClickItemMemberList) :
    RecyclerView.ViewHolder(view) {

    /**
     * Assigned in bindItem; the click listeners read it when tapped, so they act on the item bound
     * most recently.
     */
    private lateinit var contactListItem: ContactListItem
    private var currentPosition: Int = 0

    fun bindItem(contact: ContactListItem, position: Int) {
        this.contactListItem = contact
        this.currentPosition = position

        // Sets the connect button's baseline visibility, which setConnectButton may then hide;
        // outside the global space it stays hidden whatever the friend status.
        when (SharedPreferencesPrivateSpaces.isGlobalSpace()) {
            true -> view.findViewById<LinearLayout>(R.id.ll_connectButton).visibility = View.VISIBLE
            false -> view.findViewById<LinearLayout>(R.id.ll_connectButton).visibility = View.GONE
        }

        setUsername()
        setUserRole()
        setUserAdmin()
        setUserAvatar()
        setConnectButton()

        view.setOnClickListener {
            handler.onClickUser(contactListItem)
        }
    }

    private fun setUserAdmin() {
        when (contactListItem.isAdmin) {
            true -> {
                view.findViewById<TextView>(R.id.tv_admin).text = view.context.getString(R.string.admin_private_space_user)
                view.findViewById<TextView>(R.id.tv_admin).setBackgroundColor(getColorAttribute(view.context, R.attr.colorSecondary))
                view.findViewById<TextView>(R.id.tv_admin).visibility = View.VISIBLE
            }
            false -> view.findViewById<TextView>(R.id.tv_admin).visibility = View.GONE
        }
    }

    /**
     * The placeholder goes in first, so a recycled row never keeps the previous member's avatar
     * when userData or username is null.
     */
    private fun setUserAvatar() {
        view.findViewById<ImageView>(R.id.iv_avatar).setImageResource(R.drawable.ic_avatar_placeholder)
        contactListItem.userData?.let { userItem ->
            userItem.username?.let {
                // Without a username the avatar view shows the placeholder.
                UtilsAvatar.showAvatar(it, view.findViewById<ImageView>(R.id.iv_avatar))
            }
        }
    }

    /**
     * A friend gets no button. For a non-friend, PENDING_RECEIVED or NO_STATUS shows it only in
     * the global space, and any other status hides it. For example, a non-friend with NO_STATUS
     * outside the global space sets nothing here and keeps the GONE from bindItem.
     */
    private fun setConnectButton(){
        when(contactListItem.isFriend){
            true -> {
                view.findViewById<LinearLayout>(R.id.ll_connectButton).visibility = View.GONE
            }
            false -> {
                when(contactListItem.friendRequestStatus){
                    ContactListItem.FriendRequestStatus.PENDING_RECEIVED,
                    ContactListItem.FriendRequestStatus.NO_STATUS-> {
                        if (SharedPreferencesPrivateSpaces.isGlobalSpace()) {
                            view.findViewById<LinearLayout>(R.id.ll_connectButton).visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        view.findViewById<LinearLayout>(R.id.ll_connectButton).visibility = View.GONE
                    }
                }
            }
        }
        // Hides the button at once, before calling the handler, so the row cannot be tapped again;
        // the adapter's hideConnectButton then sets isFriend so a rebind keeps it hidden.
        view.findViewById<LinearLayout>(R.id.ll_connectButton).setOnClickListener {
            view.findViewById<LinearLayout>(R.id.ll_connectButton).visibility = View.GONE
            handler.onClickConnectButton(contactListItem)
        }
    }

    /**
     * DOCTOR and STUDENT get a verification badge from setIdentityVerification. HEALTHCARE_PROF
     * and PATIENT get fixed icons tinted colorOnSurface. Other roles and a null role hide both the
     * label and the icon, and a null userData leaves both views as they were.
     */
    private fun setUserRole() {
        contactListItem.userData?.let { userItem ->
            userItem.userRole?.let {
                view.findViewById<TextView>(R.id.tv_user_role).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.iv_role).visibility = View.VISIBLE
                userItem.userRole?.let {
                    when (it) {
                        UserItem.Role.DOCTOR -> {
                            view.findViewById<TextView>(R.id.tv_user_role).text = view.resources.getString(R.string.def_role_doctor)
                            setIdentityVerification(userItem.isRoleVerified)
                        }
                        UserItem.Role.STUDENT -> {
                            view.findViewById<TextView>(R.id.tv_user_role).text = view.resources.getString(R.string.def_role_student)
                            setIdentityVerification(userItem.isRoleVerified)
                        }
                        UserItem.Role.HEALTHCARE_PROF -> {
                            view.findViewById<TextView>(R.id.tv_user_role).text = view.resources.getString(R.string.def_role_healthcare_prof)
                            view.findViewById<ImageView>(R.id.iv_role).setImageDrawable(
                                ResourcesCompat.getDrawable(view.resources, R.drawable.tab_contacts_hcp, null)
                            )
                            view.findViewById<ImageView>(R.id.iv_role).imageTintList = ColorStateList.valueOf(getColorAttribute(view.context, R.attr.colorOnSurface))
                        }
                        UserItem.Role.PATIENT -> {
                            view.findViewById<TextView>(R.id.tv_user_role).text = view.resources.getString(R.string.def_role_patient)
                            view.findViewById<ImageView>(R.id.iv_role).setImageDrawable(
                                ResourcesCompat.getDrawable(view.resources, R.drawable.tab_contacts_patients, null)
                            )
                            view.findViewById<ImageView>(R.id.iv_role).imageTintList = ColorStateList.valueOf(getColorAttribute(view.context, R.attr.colorOnSurface))
                        }
                        else -> {
                            view.findViewById<TextView>(R.id.tv_user_role).visibility = View.GONE
                            view.findViewById<ImageView>(R.id.iv_role).visibility = View.GONE
                        }
                    }
                } ?: kotlin.run {
                    view.findViewById<TextView>(R.id.tv_user_role).visibility = View.GONE
                }
            } ?: kotlin.run {
                view.findViewById<TextView>(R.id.tv_user_role).visibility = View.GONE
                view.findViewById<ImageView>(R.id.iv_role).visibility = View.GONE
            }
        }
    }

    /**
     * Verified shows the blue badge tinted colorPrimary, and unverified shows the grey badge
     * tinted colorOnSurface.
     */
    private fun setIdentityVerification(isVerify: Boolean) {
        when (isVerify) {
            true -> {
                view.findViewById<ImageView>(R.id.iv_role).setImageDrawable(
                    ResourcesCompat.getDrawable(view.resources, R.drawable.ic_verified_blue, null)
                )
                view.findViewById<ImageView>(R.id.iv_role).imageTintList = ColorStateList.valueOf(getColorAttribute(view.context, R.attr.colorPrimary))
            }
            false -> {
                view.findViewById<ImageView>(R.id.iv_role).setImageDrawable(
                    ResourcesCompat.getDrawable(view.resources, R.drawable.ic_verified_grey, null)
                )
                view.findViewById<ImageView>(R.id.iv_role).imageTintList = ColorStateList.valueOf(getColorAttribute(view.context, R.attr.colorOnSurface))
            }
        }
    }


    /**
     * When the id equals ManagerChat.provider's userId, the row shows the localized "you" string.
     * Otherwise it shows the name, or the email passed through removeEmailCharacters, and a null
     * email sets null text.
     */
    private fun setUsername() {
        contactListItem.userData?.let { userItem ->
            when (userItem.id == ManagerChat.provider?.userId) {
                true -> {
                    view.findViewById<TextView>(R.id.tv_username).text = view.resources.getString(R.string.you)
                }
                false -> {
                    // An empty name counts as missing, so a member with name "" is shown by email.
                    when (userItem.name != null && (userItem.name?.isNotEmpty() == true)) {
                        true -> view.findViewById<TextView>(R.id.tv_username).text = userItem.name
                        false -> {
                            view.findViewById<TextView>(R.id.tv_username).text =
                                userItem.email?.let { it.removeEmailCharacters() }
                        }
                    }
                }
            }
        }
    }
}
