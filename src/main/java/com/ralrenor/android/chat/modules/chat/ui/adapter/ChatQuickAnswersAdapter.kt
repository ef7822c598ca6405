/*
 * Shows a list of quick answer texts, one row per item, and hands each view holder the click
 * listener. setData replaces the whole list and redraws every row; before any data arrives the
 * count is zero.
 */
package com.ralrenor.android.chat.modules.chat.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.chat.databinding.ItemQuickAnswerBinding
import com.ralrenor.android.chat.domain.model.QuickAnswer
import com.ralrenor.android.chat.modules.chat.ui.viewholder.ChatQuickAnswerViewHolder
import com.ralrenor.android.chat.modules.chat.viewmodel.OnQuickAnswerClickListener

class ChatQuickAnswersAdapter(private val handler: OnQuickAnswerClickListener) :
    RecyclerView.Adapter<ChatQuickAnswerViewHolder>() {

    /**
     * Null until setData runs, and held by the same reference that was passed in.
     */
    private var quickAnswers: ArrayList<QuickAnswer>? = null

    override fun getItemCount(): Int = quickAnswers?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    fun setData(quickAnswers: ArrayList<QuickAnswer>) {
        this.quickAnswers = quickAnswers
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChatQuickAnswerViewHolder, position: Int) {
        // A missing item or text binds as an empty string.
        holder.bind(quickAnswers?.get(position)?.quickAnswerText ?: "")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatQuickAnswerViewHolder {
        return ChatQuickAnswerViewHolder(
            ItemQuickAnswerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            handler
        )
    }
}
