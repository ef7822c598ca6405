/*
 * Holds the pending spaces shown by a RecyclerView. It inflates item_spaces rows with the inviting
 * user's email and the join button made visible, and binds each row through
 * PendingSpaceViewHolder, which receives the callback for the join tap. Callers replace the whole
 * list with setData or drop one entry with removeSpace, and both redraw every row.
 */
package com.ralrenor.android.presentation.adapter.spaces

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.R
import com.ralrenor.android.presentation.customviews.SpaceListView
import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpaceResponsePending

class PendingSpaceAdapter(val callback: (SpaceResponsePending) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val spaceListItems: MutableList<SpaceResponsePending> = ArrayList()

    override fun getItemCount(): Int = spaceListItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PendingSpaceViewHolder).bindItem(spaceListItems[position])
    }

    /**
     * Matches by id rather than equality and removes only the first match. The break right after
     * the removal ends the loop before the iterator reads the changed list, which would otherwise
     * throw ConcurrentModificationException.
     */
    fun removeSpace(space: SpaceResponsePending) {
        for (item in spaceListItems) {
            if (space.id == item.id) {
                spaceListItems.remove(item)
                break
            }
        }
        notifyDataSetChanged()
    }

    fun setData(spaceList: List<SpaceResponsePending>) {
        spaceListItems.clear()
        spaceListItems.addAll(spaceList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingSpaceViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_spaces, parent, false)
        v.findViewById<SpaceListView>(R.id.slv).apply {
            findViewById<TextView>(R.id.tvUserEmail).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnJoin).visibility = View.VISIBLE
        }
        return PendingSpaceViewHolder(v, callback)
    }
}
