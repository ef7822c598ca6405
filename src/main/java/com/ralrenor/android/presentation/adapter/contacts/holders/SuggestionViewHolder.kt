/*
 * Binds one contact suggestion row: bindItem fills the name, admin badge, role icon and label, and
 * avatar, and routes connect, remove and avatar taps to the listener passed in. Whether the remove
 * button shows and which label the connect button carries are read from
 * SharedPreferencesPrivateSpaces on every bind. Every view state that differs between branches is
 * set explicitly on each bind, because RecyclerView reuses holders and would otherwise show values
 * from an earlier item. The avatar load's Disposable is kept so disposeRequest can cancel it.
 */
package com.ralrenor.android.presentation.adapter.contacts.holders

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import coil.request.Disposable

import com.ralrenor.android.R
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.presentation.adapter.contacts.SuggestionListAdapter
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import com.ralrenor.android.resources.getColorAttribute

class SuggestionViewHolder(itemView: View,
                           private val handler: SuggestionListAdapter.OnSuggestionItemListener
                            ): RecyclerView.ViewHolder(itemView) {
    var ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
    var tvUsername: TextView = itemView.findViewById(R.id.tv_username)
    var ivIconRole: ImageView = itemView.findViewById(R.id.iv_icon_role)
    var tvRole: TextView = itemView.findViewById(R.id.tv_user_role)
    var tvUserAdmin: TextView = itemView.findViewById(R.id.tv_user_admin)
    var tvConnect: TextView = itemView.findViewById(R.id.tv_connect)
    var connectButton: LinearLayout = itemView.findViewById(R.id.ll_connect_button)
    var removeButton: LinearLayout = itemView.findViewById(R.id.ll_close)
    private var contact: ContactListItem? = null
    /**
     * Replaced on every bindItem call; stays null until the first bind, so disposeRequest before
     * then does nothing.
     */
    private var avatarDisposable: Disposable? = null

    /**
     * Used outside the global space: the connect button gets the chat label and the remove button
     * is hidden instead of being given a listener.
     */
    private fun setPSSuggestionsButton() {
        tvConnect.setText(R.string.def_lbl_chat)
        removeButton.visibility = View.GONE
    }

    /**
     * The icon is made visible first because the else branch hides it, and a reused holder may
     * still be hidden from a previous item. A null userData or null role also lands in the else
     * branch.
     */
    private fun setUserRole( item: ContactListItem, ivIconRole: ImageView, tvRole: TextView) {
        ivIconRole.visibility = View.VISIBLE
        when (item.userData?.userRole) {
            UserItem.Role.HEALTHCARE_PROF -> {
                ivIconRole.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, R.drawable.tab_contacts_hcp, null))
                ivIconRole.imageTintList = ColorStateList.valueOf(
                    itemView.context.getColorAttribute(R.attr.colorOnSurface)
                )
                tvRole.text = itemView.context.resources.getString(R.string.def_role_healthcare_prof)
            }
            UserItem.Role.STUDENT -> {
                ivIconRole.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, R.drawable.tab_contacts_students, null))
                ivIconRole.imageTintList = ColorStateList.valueOf(
                    itemView.context.getColorAttribute(R.attr.colorOnSurface)
                )
                tvRole.text = itemView.context.resources.getString(R.string.def_role_student)
            }
            UserItem.Role.PATIENT -> {
                ivIconRole.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, R.drawable.tab_contacts_patients, null))
                ivIconRole.imageTintList = ColorStateList.valueOf(
                    itemView.context.getColorAttribute(R.attr.colorOnSurface)
                )
                tvRole.text = itemView.context.resources.getString(R.string.def_role_patient)
            }
            UserItem.Role.DOCTOR -> {
                // Only a verified doctor gets the blue check tinted with colorPrimary; otherwise
                // the gray check is tinted with colorOnSurface, like the other roles.
                if (item.userData?.isRoleVerified == true) {
                    ivIconRole.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, R.drawable.icon_check_doctor_blue, null))
                    ivIconRole.imageTintList =
                        ColorStateList.valueOf(itemView.context.getColorAttribute(R.attr.colorPrimary))
                } else {
                    ivIconRole.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, R.drawable.icon_check_doctor_gray, null))
                    ivIconRole.setImageTintList(
                        ColorStateList.valueOf(
                            itemView.context.getColorAttribute(
                                R.attr.colorOnSurface
                            )
                        )
                    )
                }
                tvRole.text = itemView.context.resources.getString(R.string.def_role_doctor)
            }
            else -> {
                // Clearing the text keeps a reused row from showing the previous item's role.
                ivIconRole.visibility = View.GONE
                tvRole.text = ""
            }
        }
    }

    fun bindItem( contact: ContactListItem ) {
        this.contact = contact
        tvUsername.text = contact.userData?.name
        // INVISIBLE rather than GONE keeps the badge's space in the layout, so rows line up
        // whether or not the user is an admin.
        if (SharedPreferencesPrivateSpaces.getSpaceAdmins().contains(contact.userData?.id)) {
            tvUserAdmin.visibility = View.VISIBLE
        } else {
            tvUserAdmin.visibility = View.INVISIBLE
        }
        // Both branches set the connect label and the remove button's visibility, so neither keeps
        // the state of a previously bound item.
        if (SharedPreferencesPrivateSpaces.isGlobalSpace()) {
            tvConnect.setText(R.string.def_lbl_connect)
            removeButton.visibility = View.VISIBLE
            removeButton.setOnClickListener{
                handler.onClickRemove(contact)
            }
        } else {
            setPSSuggestionsButton()
        }
        // Each listener captures this bind's contact and is reset on every bind, so a tap reports
        // the item currently shown.
        connectButton.setOnClickListener {
            handler.onClickConnect(contact)
        }
        ivAvatar.setOnClickListener {
            handler.onClickAvatar(contact)
        }
        // When userData or its username is null, an empty string is passed to the avatar loader.
        avatarDisposable = UtilsAvatar.showAvatarInMyNetwork(contact.userData?.username ?: "", ivAvatar)
        setUserRole(contact,ivIconRole,tvRole)
    }

    /**
     * Cancels only the request from the most recent bind.
     */
    fun disposeRequest() {
        avatarDisposable?.dispose()
    }
}
