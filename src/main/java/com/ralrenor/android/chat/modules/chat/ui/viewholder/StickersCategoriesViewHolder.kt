/*
 * Binds one sticker category tab. The category icon is drawn, and the card background shows
 * whether the category is selected. A tap tells the handler both the category and the adapter
 * position that is now selected.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.databinding.ItemStickersCategoryBinding
import com.ralrenor.android.chat.domain.model.sticker.StickerCategory
import com.ralrenor.android.chat.modules.chat.viewmodel.OnStickerClickListener
import com.ralrenor.android.resources.getColorAttribute

class StickersCategoriesViewHolder(
    private val itemStickersCategoryBinding: ItemStickersCategoryBinding,
    private val handler: OnStickerClickListener
) : RecyclerView.ViewHolder(itemStickersCategoryBinding.root) {
    fun bind(stickerCategory: StickerCategory) {
        val drawable =
            ResourcesCompat.getDrawable(itemView.resources, stickerCategory.stickerCategoryIcon, null)
        with(itemStickersCategoryBinding) {
            ivStickerCategoryIcon.setImageDrawable(
                ResourcesCompat.getDrawable(itemView.resources, stickerCategory.stickerCategoryIcon, null)
            )

            // Selected tabs use the theme's colorSurface and the rest use colorBackground. Setting
            // one of the two on every bind stops a recycled card from keeping a stale color.
            if (stickerCategory.isSelected) {
                cvStickerCategoryContainer.setCardBackgroundColor(
                    getColorAttribute(itemView.context, R.attr.colorSurface)
                )
            } else {
                cvStickerCategoryContainer.setCardBackgroundColor(
                    getColorAttribute(itemView.context, android.R.attr.colorBackground)
                )
            }

            root.setOnClickListener {
                // The category is reported before the position is marked selected. adapterPosition
                // is read when the tap happens, not at bind time.
                handler.onStickerCategorySelected(stickerCategory.stickerCategory)
                handler.setStickerCategorySelectedAs(adapterPosition)
            }
        }
    }
}
