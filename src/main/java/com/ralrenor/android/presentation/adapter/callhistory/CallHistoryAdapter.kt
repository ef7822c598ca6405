/*
 * Shows a list of CallHistory rows in a RecyclerView and reports which row was clicked. setItems
 * swaps in the new list and has DiffUtil compare it with a copy of the old one, so only changed
 * rows are animated. Rows match by date and are equal when the whole objects are equal. Click
 * handling is attached once per view holder and looks up the current row when the click happens.
 */
package com.ralrenor.android.presentation.adapter.callhistory

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.R
import com.ralrenor.android.chat.domain.model.call.history.CallHistory

/**
 * The listener receives the clicked CallHistory and the avatar drawable shown at that moment,
 * which may be null.
 */
class CallHistoryAdapter(private val onItemClickListener: (CallHistory, Drawable?) -> Unit) :
    RecyclerView.Adapter<CallHistoryViewHolder>() {

    private val items = mutableListOf<CallHistory>()

    override fun getItemCount() = items.size

    fun setItems(newItems: List<CallHistory>) {
        // Copies the old rows before clearing, because the diff needs the previous contents after
        // items has been overwritten.
        val oldHistories = items.toMutableList()
        items.clear()
        items.addAll(newItems)
        // Arguments go new list first to match DiffCallback's parameter order, and false turns off
        // move detection.
        DiffUtil.calculateDiff(DiffCallback(items, oldHistories), false).dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: CallHistoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallHistoryViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_call_history, parent, false)
        val holder = CallHistoryViewHolder(view)
        view.setOnClickListener {
            // NO_POSITION arises while the row is being removed or is not laid out yet, so such
            // clicks are dropped.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.invoke(items[holder.adapterPosition], holder.userAvatar.drawable)
            }
        }
        return holder
    }

    private inner class DiffCallback(
        private val newItems: List<CallHistory>,
        private val oldItems: List<CallHistory>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        /**
         * Two calls with the same date count as the same row, and the data-class-style equality
         * below then decides whether it needs rebinding.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            newItems[newItemPosition].date == oldItems[oldItemPosition].date

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ) = newItems[newItemPosition] == oldItems[oldItemPosition]
    }

}
