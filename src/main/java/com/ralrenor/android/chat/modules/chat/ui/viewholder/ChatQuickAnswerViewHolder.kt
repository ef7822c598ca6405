/*
 * Binds one quick answer row: the text is shown, and tapping it passes the same string to the
 * click handler.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.databinding.ItemQuickAnswerBinding
import com.ralrenor.android.chat.modules.chat.viewmodel.OnQuickAnswerClickListener

class ChatQuickAnswerViewHolder(
    private val itemQuickAnswerBinding: ItemQuickAnswerBinding,
    private val handler: OnQuickAnswerClickListener
) : RecyclerView.ViewHolder(itemQuickAnswerBinding.root) {
    fun bind(text: String) {
        with(itemQuickAnswerBinding) {
            tvQuickAnswer.text = text
            // Replaced on each bind, so a recycled row sends its current text.
            tvQuickAnswer.setOnClickListener {
                handler.onQuickAnswerSelected(text)
            }
        }
    }
}
