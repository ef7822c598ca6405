/*
 * Fills one contact row from a ContactListItem: avatar, display name, presence dot, role label
 * with icon, and the row separator. bindItem stores the item in a field before calling the
 * setters, and every setter reads that field, so the field must be set first. The click listener
 * is attached once in init and reads the field at tap time, so a reused row always reports the
 * item bound last.
 */
package com.ralrenor.android.presentation.adapter.contacts.holders

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.R
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.util.StringUtils
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.resources.getColorAttribute

class ContactListViewHolder (
    view: View,
    callback: (ContactListItem) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * This is null until the first bind, or after a bind with null, and a tap on the row then does
     * nothing.
     */
    private var item: ContactListItem? = null

    init {
        itemView.setOnClickListener {
            item?.let(callback)
        }
    }

    private fun setAvatar() {
        val username = item?.userData?.username

        val ivContactAvatar = itemView.findViewById<ImageView>(R.id.iv_contact_avatar)

        // A missing username is passed as an empty string rather than null.
        UtilsAvatar.showAvatar(username ?: "", null, false, ivContactAvatar)
    }

    private fun setPresence() {
        val userStatus = itemView.findViewById<View>(R.id.v_user_status_icon)

        // Each known status picks a colored circle. Any other status, or a missing userData, falls
        // through to the gray one.
        val presenceDrawable = when(item!!.userData?.userStatus) {
            UserItem.Status.AVAILABLE ->
                ResourcesCompat.getDrawable(itemView.resources, R.drawable.round_circle_state_green, null)
            UserItem.Status.NOT_AVAILABLE_FOR_PATIENT ->
                ResourcesCompat.getDrawable(itemView.resources, R.drawable.round_circle_state_yellow, null)
            UserItem.Status.NOT_AVAILABLE ->
                ResourcesCompat.getDrawable(itemView.resources, R.drawable.round_circle_state_red, null)
            else ->
                ResourcesCompat.getDrawable(itemView.resources, R.drawable.round_circle_state_gray, null)
        }

        userStatus.background = presenceDrawable
    }

    private fun setRole() {
        val contactRole = itemView.findViewById<ImageView>(R.id.iv_ic_role_or_verified)
        contactRole.visibility = View.VISIBLE

        // This stays null for an unrecognized role, so setImageDrawable at the end clears any icon
        // left by a previous item, while the label is set to an empty string.
        var drawable: Drawable? = null

        when (item!!.userData?.userRole) {
            UserItem.Role.DOCTOR -> {
                itemView.findViewById<TextView>(R.id.tv_lbl_contact_role).text =
                    itemView.resources.getString(R.string.def_role_doctor)
                // Only a verified doctor gets the primary-color tint and the blue icon. An
                // unverified doctor gets the same onSurface tint as the other roles.
                if(item!!.userData?.isRoleVerified == true) {
                    contactRole.imageTintList = ColorStateList.valueOf(getColorAttribute(itemView.context, R.attr.colorPrimary))
                    drawable = ResourcesCompat.getDrawable(itemView.resources, R.drawable.icon_check_doctor_blue, null)
                } else {
                    contactRole.imageTintList = ColorStateList.valueOf(getColorAttribute(itemView.context, R.attr.colorOnSurface))
                    drawable = ResourcesCompat.getDrawable(itemView.resources, R.drawable.icon_check_doctor_gray, null)
                }
            }
            UserItem.Role.HEALTHCARE_PROF -> {
                itemView.findViewById<TextView>(R.id.tv_lbl_contact_role).text =
                    itemView.resources.getString(R.string.def_role_healthcare_prof)
                contactRole.imageTintList = ColorStateList.valueOf(getColorAttribute(itemView.context, R.attr.colorOnSurface))
                drawable = ResourcesCompat.getDrawable(itemView.resources, R.drawable.tab_contacts_hcp, null)
            }
            UserItem.Role.STUDENT -> {
                itemView.findViewById<TextView>(R.id.tv_lbl_contact_role).text =
                    itemView.resources.getString(R.string.def_role_student)
                contactRole.imageTintList = ColorStateList.valueOf(getColorAttribute(itemView.context, R.attr.colorOnSurface))
                drawable = ResourcesCompat.getDrawable(itemView.resources, R.drawable.tab_contacts_students, null)
            }
            UserItem.Role.PATIENT -> {
                itemView.findViewById<TextView>(R.id.tv_lbl_contact_role).text =
                    itemView.resources.getString(R.string.def_role_patient)
                contactRole.imageTintList = ColorStateList.valueOf(getColorAttribute(itemView.context, R.attr.colorOnSurface))
                drawable = ResourcesCompat.getDrawable(itemView.resources, R.drawable.tab_contacts_patients, null)
            }
            else -> {
                itemView.findViewById<TextView>(R.id.tv_lbl_contact_role).text = ""
            }
        }
        contactRole.setImageDrawable(drawable)
    }

    private fun setSeparator(lastItem: Boolean) {
        val separator = itemView.findViewById<View>(R.id.v_row_separator)
        // GONE also removes the separator's space, so the final row, e.g. position 2 of 3, ends
        // without a line beneath it.
        separator.visibility = if (lastItem) View.GONE else View.VISIBLE
    }

    private fun setUsername() {
        if (item == null) return
        // A name counts only when it is non-null and non-empty. Otherwise the e-mail is used, and
        // if that is null too the label is set to null, which a TextView displays as empty.
        if (item!!.userData?.name != null && item!!.userData?.name?.length!! > 0) {
            itemView.findViewById<TextView>(R.id.tv_lbl_contact_name).text =
                item!!.userData?.name!!
        } else {
            // Without a name, show the e-mail address in a cleaned-up form
            itemView.findViewById<TextView>(R.id.tv_lbl_contact_name).text =
                item!!.userData?.email?.let { with(StringUtils) { it.removeEmailCharacters() } }
        }
    }


    /**
     * With a null item the field is cleared and nothing is redrawn, so the views keep the previous
     * bind's content while taps are ignored.
     */
    fun bindItem(contactListItem: ContactListItem?, isLastItem: Boolean) {
        this.item = contactListItem
        if (contactListItem != null) {
            setAvatar()
            setUsername()
            setPresence()
            setRole()
            setSeparator(isLastItem)
        }
    }

}
