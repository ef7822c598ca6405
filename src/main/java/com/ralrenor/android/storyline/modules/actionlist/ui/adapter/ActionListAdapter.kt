/*
 * Displays a list of authors with an avatar, a name and a role label, plus an optional blank
 * footer row that drives paging. Setting authors or loadMore redraws the whole list; when loadMore
 * is true one extra position follows the last author. Binding that footer calls the listener, and
 * the loadMoreRequested flag keeps it to one call until new authors arrive or loadMore is switched
 * off.
 */
package com.ralrenor.android.storyline.modules.actionlist.ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.peldezo.android.storyline.DrawableRes
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.StringRes
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.domain.model.Author
import com.ralrenor.android.storyline.util.ImgHelper

class ActionListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Looks up the three child views once per inflated row so binding does not search the layout
     * again.
     */
    private class ItemAuthorViewHolder(view: View) : RecyclerView.ViewHolder(view){

        val avatarAuthor : AppCompatImageView = view.findViewById(ViewIds.avatarAuthor)

        val nameAuthor : MaterialTextView = view.findViewById(ViewIds.nameAuthor)

        val rolAuthor : MaterialTextView  = view.findViewById(ViewIds.rolAuthor)
    }

    /**
     * Footer holder backed by an empty View; it has no content and exists so its binding can
     * trigger loading.
     */
    private class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)


    companion object {
        /**
         * Number of extra rows appended after the authors when loadMore is true.
         */
        private const val FOOTERS_COUNT = 1
        private const val TYPE_ITEM = 0
        private const val TYPE_LOAD_MORE = 1
    }

    interface OnActionsListAdapterListener {
        fun loadMoreItems()
    }

    // Set listener here
    var onActionsListAdapterListener: OnActionsListAdapterListener? = null

    // True once the footer has asked for the page after the current authors.
    private var loadMoreRequested = false


    var authors: List<Author> = emptyList()
        set(value) {
            field = value
            // A new page of authors re-arms the footer so the next time it is bound it can request
            // the following page.
            loadMoreRequested = false
            notifyDataSetChanged()
        }


    var loadMore: Boolean = false
        set(value) {
            field = value
            // Switching loadMore off re-arms the request; switching it on keeps the flag, so a
            // footer that already asked does not ask again before new authors arrive.
            if (!value) loadMoreRequested = false
            notifyDataSetChanged()
        }


    /**
     * Example: 10 authors with loadMore true give 11 items, positions 0 to 9 being authors and 10
     * the footer.
     */
    override fun getItemCount(): Int = if(loadMore) authors.size + FOOTERS_COUNT else authors.size

    override fun getItemViewType(position: Int): Int {
        // The footer only ever sits at index authors.size, one past the last author.
        if (loadMore && position == authors.size)
            return TYPE_LOAD_MORE

        return TYPE_ITEM

    }

    /**
     * Any type other than TYPE_ITEM gets a bare View, which is the footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_author_action, parent, false)
                ItemAuthorViewHolder(view)
            }

            else ->                 EmptyViewHolder(View(parent.context))

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            TYPE_ITEM -> {
                // Safe to index because getItemViewType returns TYPE_ITEM only for positions below
                // authors.size.
                val author = authors[position]

                (holder as ItemAuthorViewHolder).apply {


                    // Adds a format=jpeg query parameter, keeping any existing query; a null
                    // avatar becomes an empty string, left to ImgHelper together with the
                    // placeholder.
                    val urlAvatar = author.avatar?.let{
                        Uri.parse(it).buildUpon().appendQueryParameter("format", "jpeg").build().toString()
                    } ?: ""

                    ImgHelper.showCircleBitmap(avatarAuthor, urlAvatar, DrawableRes.avatar_placeholder)

                    nameAuthor.text = author.name

                    author.roles?.let { roles ->

                        rolAuthor.visibility = View.VISIBLE

                        // Checked in a fixed order, so an author holding several roles shows only
                        // the first match: medic, then healthcare, student, patient.
                        if (roles.contains("ROLE_MEDIC")) {
                            rolAuthor.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_role_medic, 0, 0, 0)
                            rolAuthor.text = itemView.context.getString(StringRes.role_medic)
                        }
                        else if (roles.contains("ROLE_HEALTHCARE")) {
                            rolAuthor.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_role_healthcare, 0, 0, 0)
                            rolAuthor.text = itemView.context.getString(StringRes.role_healthcare)
                        }
                        else if (roles.contains("ROLE_STUDENT")) {
                            rolAuthor.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_role_student, 0, 0, 0)
                            rolAuthor.text = itemView.context.getString(StringRes.role_student)
                        }
                        else if (roles.contains("ROLE_PATIENT")) {
                            rolAuthor.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_role_patient, 0, 0, 0)
                            rolAuthor.text = itemView.context.getString(StringRes.role_patient)
                        }else {
                            // Clears the icon as well as hiding the label, because recycled rows
                            // may still carry an icon from another author.
                            rolAuthor.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                            rolAuthor.visibility = View.GONE
                        }
                    } ?:kotlin.run {
                        // No roles at all also hides the label; the branches above set it visible
                        // again for recycled rows.
                        rolAuthor.visibility = View.GONE
                    }
                }
            }
            TYPE_LOAD_MORE -> {
                // Binding the footer asks for the next page, once per set of authors.
                if (!loadMoreRequested) {
                    loadMoreRequested = true
                    onActionsListAdapterListener?.loadMoreItems()
                } }
        }
    }
}
