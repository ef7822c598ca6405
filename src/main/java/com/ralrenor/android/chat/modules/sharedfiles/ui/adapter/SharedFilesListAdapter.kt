/*
 * Shows SharedFile items in a RecyclerView, with each row built by SharedFileViewHolder from
 * item_shared_files and wired to the given SelectFileListener. The list may be null, and setData
 * and updateItem change it in place.
 */
package com.ralrenor.android.chat.modules.sharedfiles.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.modules.sharedfiles.ui.fragment.SelectFileListener
import com.ralrenor.android.chat.modules.sharedfiles.ui.viewholder.SharedFileViewHolder

class SharedFilesListAdapter(
    private var listOfSharedFiles: ArrayList<SharedFile>?,
    private val listener: SelectFileListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return listOfSharedFiles?.size ?: 0
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates SharedFileViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SharedFileViewHolder).bindItem(listOfSharedFiles?.get(position) ?: SharedFile(), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SharedFileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_shared_files, parent, false), listener)
    }

    /**
     * Copies into the held list instead of replacing it, so a null list stays absent while the
     * full redraw still runs.
     */
    fun setData(list: ArrayList<SharedFile>) {
        listOfSharedFiles?.clear()
        listOfSharedFiles?.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * position must lie in 0 until size, or ArrayList.set throws; only that one row is rebound.
     */
    fun updateItem(sharedFile: SharedFile, position: Int) {
        listOfSharedFiles?.set(position, sharedFile)
        notifyItemChanged(position)
    }
}
