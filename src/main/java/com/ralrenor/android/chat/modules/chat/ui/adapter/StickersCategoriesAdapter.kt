/*
 * Shows sticker categories and keeps one of them marked as selected, tracking the index that holds
 * the mark. setData marks the first category and resets that index. setStickerCategorySelectedAs
 * then moves the mark by setting the new index and clearing the old one before redrawing. Each row
 * is bound to its StickerCategory, whose isSelected flag carries the selection.
 */
package com.ralrenor.android.chat.modules.chat.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.chat.databinding.ItemStickersCategoryBinding
import com.ralrenor.android.chat.domain.model.sticker.StickerCategory
import com.ralrenor.android.chat.modules.chat.ui.viewholder.StickersCategoriesViewHolder
import com.ralrenor.android.chat.modules.chat.viewmodel.OnStickerClickListener

class StickersCategoriesAdapter(private val handler: OnStickerClickListener) : RecyclerView.Adapter<StickersCategoriesViewHolder>() {

    private var stickerCategories: ArrayList<StickerCategory>? = null
    /**
     * Index of the category last marked; it must stay inside the list, because the next selection
     * clears the flag at this index.
     */
    private var lastCategorySelected: Int = 0

    override fun getItemCount(): Int = stickerCategories?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    fun setData(stickerCategories: ArrayList<StickerCategory>) {
        // An empty list is kept with nothing selected and a count of zero.
        if (stickerCategories.size > 0) {
            stickerCategories[0].isSelected = true
        }
        this.stickerCategories = stickerCategories
        lastCategorySelected = 0
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setStickerCategorySelectedAs(position: Int) {
        if (lastCategorySelected != position) {
            stickerCategories?.let { categories ->
                for (i in 0 until categories.size) {
                    if (i == position) {
                        categories[i].isSelected = true
                        categories[lastCategorySelected].isSelected = false
                        lastCategorySelected = i
                        break
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: StickersCategoriesViewHolder, position: Int) {
        stickerCategories?.get(position)?.let { category -> holder.bind(category) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickersCategoriesViewHolder {
        return StickersCategoriesViewHolder(
                ItemStickersCategoryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                ),
                handler
        )
    }
}
