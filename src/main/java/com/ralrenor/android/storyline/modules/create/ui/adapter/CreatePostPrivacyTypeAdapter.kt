/*
 * Shows the privacy choices for a new post as a header row followed by either two fixed choices,
 * "all" and "contacts", when isGlobal is true, or one row per private space when it is false. Each
 * of the four state properties redraws the whole list when it is set. A check mark appears on the
 * row that matches privateTypeSelected, or, for space rows, on the space whose id matches
 * spaceSelected. Taps are only forwarded to the listener, and the adapter never changes its own
 * selection. The check mark therefore moves only when the caller sets the selection properties.
 */
package com.ralrenor.android.storyline.modules.create.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.peldezo.android.storyline.DrawableRes
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.StringRes
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.privatespaces.domain.model.Space
import com.ralrenor.android.storyline.domain.model.PrivacyType
import com.ralrenor.android.storyline.util.ImgHelper

class CreatePostPrivacyTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Has no fields. onBindViewHolder has no branch for the header, so it shows its layout exactly
     * as inflated.
     */
    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Used by all three item kinds. Binding sets the icon, the label and the check mark
     * differently for each kind.
     */
    private class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val privateTypeIcon: AppCompatImageView = view.findViewById(ViewIds.privateTypeIcon)
        val privateTypeLabel: TextView = view.findViewById(ViewIds.privateTypeLabel)
        val privateTypeCheck: AppCompatImageView = view.findViewById(ViewIds.privateTypeCheck)
    }

    var onCreatePostPrivacyTypeAdapterListener: OnCreatePostPrivacyTypeAdapterListener? = null

    /**
     * Only used when isGlobal is false. It is compared to each row by id, not by instance.
     */
    var spaceSelected: Space? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Changing this switches both the row count and how positions map to rows.
     */
    var isGlobal: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var privateSpaces: List<Space> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var privateTypeSelected: PrivacyType = PrivacyType.ALL
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Example: in global mode the count is 1 header plus 2 choices, which is 3. With four spaces
     * in space mode it is 5, and with no spaces it is 1, so only the header shows.
     */
    override fun getItemCount(): Int {
        return if (isGlobal) 3
        else privateSpaces.size + 1
    }

    /**
     * Position 0 is always the header. In global mode, position 1 is "all" and every later
     * position is "contacts", which is only position 2 given the count of 3. In space mode, every
     * position from 1 on is a space row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER
        else if (isGlobal) if (position == 1) TYPE_ITEM_ALL else TYPE_ITEM_CONTACTS
        else TYPE_ITEM_SPACE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {

            TYPE_ITEM_ALL -> {
                val holder = holder as ItemViewHolder
                holder.privateTypeIcon.setImageResource(DrawableRes.icPrivacyAll)
                holder.privateTypeLabel.setText(StringRes.privacyAll)
                if (privateTypeSelected == PrivacyType.ALL) {
                    holder.privateTypeCheck.visibility = View.VISIBLE
                } else {
                    holder.privateTypeCheck.visibility = View.GONE
                }

                holder.itemView.setOnClickListener {
                    onCreatePostPrivacyTypeAdapterListener?.onPrivacyTypeSelected(PrivacyType.ALL)
                }
            }

            TYPE_ITEM_CONTACTS -> {
                val holder = holder as ItemViewHolder
                holder.privateTypeIcon.setImageResource(DrawableRes.icPrivacyContacts)
                holder.privateTypeLabel.setText(StringRes.privacyContacts)
                if (privateTypeSelected == PrivacyType.CONTACTS) {
                    holder.privateTypeCheck.visibility = View.VISIBLE
                } else {
                    holder.privateTypeCheck.visibility = View.GONE
                }

                holder.itemView.setOnClickListener {
                    onCreatePostPrivacyTypeAdapterListener?.onPrivacyTypeSelected(PrivacyType.CONTACTS)
                }
            }

            TYPE_ITEM_SPACE -> {
                val holder = holder as ItemViewHolder
                // Subtracts one to skip the header. For example, position 3 shows
                // privateSpaces[2].
                val space = privateSpaces[position - 1]

                val logo = space.logo
                // A space without a logo gets the placeholder directly and skips image loading.
                if (logo != null) {
                    ImgHelper.showCircleBitmap(
                        holder.privateTypeIcon,
                        logo,
                        DrawableRes.spacePlaceholder
                    )
                } else {
                    holder.privateTypeIcon.setImageResource(DrawableRes.spacePlaceholder)
                }

                holder.privateTypeLabel.text = space.name

                if (spaceSelected?.id  == space.id) {
                    holder.privateTypeCheck.visibility = View.VISIBLE
                } else {
                    holder.privateTypeCheck.visibility = View.GONE
                }

                // Passes the whole space object to the listener, but spaceSelected is not updated
                // here.
                holder.itemView.setOnClickListener {
                    onCreatePostPrivacyTypeAdapterListener?.onPrivacySpaceSelected(space)
                }

            }
        }
    }

    /**
     * Every view type except the header uses the same item layout, and binding decides what each
     * row shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(LayoutIds.privacyTypeHeader, parent, false)
                HeaderViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.privacyTypeItem, parent, false)
                ItemViewHolder(view)
            }
        }
    }

    interface OnCreatePostPrivacyTypeAdapterListener {
        fun onPrivacyTypeSelected(privacyType: PrivacyType)
        fun onPrivacySpaceSelected(spaceResponse: Space)
    }

    /**
     * These are view-type ids. Only the header id changes which layout gets inflated, while the
     * other three only pick a branch in onBindViewHolder.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM_ALL = 1
        private const val TYPE_ITEM_CONTACTS = 2
        private const val TYPE_ITEM_SPACE = 3
    }
}
