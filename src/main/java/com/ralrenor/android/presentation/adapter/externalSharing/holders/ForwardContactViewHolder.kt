/*
 * Binds one contact row in the forwarding list. The avatar and name come from the contact's
 * userData, the subtitle and type icon are chosen by userRole, and a colored status dot is chosen
 * by userStatus. bindItem records the item and position and then runs four setters, each reading
 * currentItem and looking up its views with findViewById on every call. The item_external_sharing
 * layout is also used for group rows, so this holder hides iv_group_icon and shows
 * v_user_status_icon itself. Safe calls on userData let a contact without it still bind.
 */
package com.ralrenor.android.presentation.adapter.externalSharing.holders

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.R
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.resources.getColorAttribute

class ForwardContactViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        /**
         * Row data for the current bind; null only before the first bindItem, which sets it before
         * any setter runs.
         */
        private var currentItem: ContactListItem? = null
        private var currentPos: Int = 0

        /**
         * The avatar is derived from the username, not from the display name shown in the title.
         */
        private fun setAvatarItem() {
                if (currentItem != null) {
                        // If userData or its username is null, the name falls back to an empty
                        // string before being passed to UtilsAvatar.showAvatar.
                        val name = currentItem!!.userData?.username ?: ""
                        val ivAvatar = itemView.findViewById<ImageView>(R.id.iv_room_image)
                        UtilsAvatar.showAvatar(name, ivAvatar)
                }
        }

        private fun setNameItem() {
                if (currentItem != null) {
                        val tvName = itemView.findViewById<TextView>(R.id.tv_lbl_room_name)
                        // With null userData or a null name the text is set to null, which a
                        // TextView shows as empty.
                        tvName.text = currentItem!!.userData?.name
                }
        }

        /**
         * For the four known roles, this sets the subtitle text, the type icon and its tint. A
         * null userData or any other role reaches the empty else branch, which changes none of
         * these views.
         */
        private fun setRole() {
                if (currentItem != null) {
                        when (currentItem!!.userData?.userRole) {
                                // Patient: patient label and the gray patient icon, tinted with
                                // the theme's colorOnSurface obtained through getColorAttribute.
                                UserItem.Role.PATIENT -> {
                                        itemView.findViewById<TextView>(R.id.tv_room_subtitle_sharing).text =
                                                itemView.resources.getString(R.string.def_role_patient)

                                        itemView.findViewById<ImageView>(R.id.iv_type_icon)
                                                .setImageDrawable(
                                                        ContextCompat.getDrawable(
                                                                itemView.context,
                                                                R.drawable.icon_role_patient_gray
                                                        )
                                                )
                                        // The color is wrapped in a single-color ColorStateList,
                                        // so the icon keeps that tint in every view state.
                                        itemView.findViewById<ImageView>(R.id.iv_type_icon).imageTintList =
                                                ColorStateList.valueOf(
                                                        getColorAttribute(
                                                                itemView.context,
                                                                R.attr.colorOnSurface
                                                        )
                                                )

                                }
                                // Student: student label and the tab_contacts_students drawable,
                                // tinted with colorOnSurface like the patient branch.
                                UserItem.Role.STUDENT -> {
                                        itemView.findViewById<TextView>(R.id.tv_room_subtitle_sharing).text =
                                                itemView.resources.getString(R.string.def_role_student)
                                        itemView.findViewById<ImageView>(R.id.iv_type_icon)
                                                .setImageDrawable(
                                                        ContextCompat.getDrawable(
                                                                itemView.context,
                                                                R.drawable.tab_contacts_students
                                                        )
                                                )
                                        itemView.findViewById<ImageView>(R.id.iv_type_icon).imageTintList =
                                                ColorStateList.valueOf(
                                                        getColorAttribute(
                                                                itemView.context,
                                                                R.attr.colorOnSurface
                                                        )
                                                )

                                }
                                // Doctor: the label is always the doctor string, but the icon and
                                // tint depend on whether the role is verified.
                                UserItem.Role.DOCTOR -> {
                                        itemView.findViewById<TextView>(R.id.tv_room_subtitle_sharing).text =
                                                itemView.resources.getString(R.string.def_role_doctor)
                                        // Only an explicit true counts as verified; false, a null
                                        // flag or a null userData all take the gray branch.
                                        if (currentItem!!.userData?.isRoleVerified == true) {
                                                itemView.findViewById<ImageView>(R.id.iv_type_icon)
                                                        .setImageDrawable(
                                                                ContextCompat.getDrawable(
                                                                        itemView.context,
                                                                        R.drawable.icon_check_doctor_blue
                                                                )
                                                        )
                                                // A verified doctor gets the blue check icon tinted
                                                // with colorPrimary, the only branch of setRole that
                                                // does not use colorOnSurface.
                                                itemView.findViewById<ImageView>(R.id.iv_type_icon).imageTintList =
                                                        ColorStateList.valueOf(
                                                                getColorAttribute(
                                                                        itemView.context,
                                                                        R.attr.colorPrimary
                                                                )
                                                        )

                                        } else {
                                                // An unverified doctor gets the gray check icon with
                                                // the colorOnSurface tint.
                                                itemView.findViewById<ImageView>(R.id.iv_type_icon)
                                                        .setImageDrawable(
                                                                ContextCompat.getDrawable(
                                                                        itemView.context,
                                                                        R.drawable.icon_check_doctor_gray
                                                                )
                                                        )
                                                itemView.findViewById<ImageView>(R.id.iv_type_icon).imageTintList =
                                                        ColorStateList.valueOf(
                                                                getColorAttribute(
                                                                        itemView.context,
                                                                        R.attr.colorOnSurface
                                                                )
                                                        )
                                        }
                                }
                                // Healthcare professional: its own label, with the same gray icon
                                // drawable and colorOnSurface tint as the patient branch.
                                UserItem.Role.HEALTHCARE_PROF -> {
                                        itemView.findViewById<TextView>(R.id.tv_room_subtitle_sharing).text =
                                                itemView.resources.getString(R.string.def_role_healthcare_prof)

                                        itemView.findViewById<ImageView>(R.id.iv_type_icon)
                                                .setImageDrawable(
                                                        ContextCompat.getDrawable(
                                                                itemView.context,
                                                                R.drawable.icon_role_patient_gray
                                                        )
                                                )
                                        itemView.findViewById<ImageView>(R.id.iv_type_icon).imageTintList =
                                                ColorStateList.valueOf(
                                                        getColorAttribute(
                                                                itemView.context,
                                                                R.attr.colorOnSurface
                                                        )
                                                )

                                }
                                else -> {}
                        }
                }
        }

        /**
         * Makes the row a user-status row: the group icon is hidden, the status dot is shown, and
         * the dot's background is chosen from userStatus.
         */
        private fun setStateIconItem() {
                if (currentItem != null) {
                        // Group rows share this layout, so both views are set explicitly on every
                        // bind instead of relying on the layout defaults.
                        itemView.findViewById<ImageView>(R.id.iv_group_icon).visibility = View.GONE

                        itemView.findViewById<View>(R.id.v_user_status_icon).visibility =
                                View.VISIBLE
                        // AVAILABLE maps to the green drawable, NOT_AVAILABLE_FOR_PATIENT to
                        // yellow and NOT_AVAILABLE to red. Each is loaded with
                        // ResourcesCompat.getDrawable and a null theme.
                        itemView.findViewById<View>(R.id.v_user_status_icon).background =
                                when (currentItem!!.userData?.userStatus) {
                                        UserItem.Status.AVAILABLE -> {
                                                ResourcesCompat.getDrawable(
                                                        itemView.resources,
                                                        R.drawable.round_circle_state_green,
                                                        null
                                                )
                                        }
                                        UserItem.Status.NOT_AVAILABLE_FOR_PATIENT -> {
                                                ResourcesCompat.getDrawable(
                                                        itemView.resources,
                                                        R.drawable.round_circle_state_yellow,
                                                        null
                                                )
                                        }
                                        UserItem.Status.NOT_AVAILABLE -> {
                                                ResourcesCompat.getDrawable(
                                                        itemView.resources,
                                                        R.drawable.round_circle_state_red,
                                                        null
                                                )
                                        }
                                        else -> {
                                                // Any other status, including a null userData or a
                                                // null status, falls back to the gray dot.
                                                ResourcesCompat.getDrawable(
                                                        itemView.resources,
                                                        R.drawable.round_circle_state_gray,
                                                        null
                                                )
                                        }
                                }
                }
        }

        /**
         * Position and item are stored before the setters run because each setter reads
         * currentItem. The setters write separate views, so their order among themselves does not
         * change the result.
         */
        fun bindItem(item: ContactListItem, position: Int) {
                currentPos = position
                currentItem = item
                setAvatarItem()
                setNameItem()
                setRole()
                setStateIconItem()
        }
}
