/*
 * Binds one sticker cell in the gallery: the sticker's drawable resource is shown, and a tap
 * passes the whole sticker to the click handler.
 */
package com.ralrenor.android.chat.modules.chat.ui.viewholder

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.databinding.ItemStickerGalleryBinding
import com.ralrenor.android.chat.domain.model.sticker.Sticker
import com.ralrenor.android.chat.modules.chat.viewmodel.OnStickerClickListener

class StickersGalleryViewHolder(
    private val itemStickerGalleryBinding: ItemStickerGalleryBinding,
    private val handler: OnStickerClickListener
) : RecyclerView.ViewHolder(itemStickerGalleryBinding.root) {
    fun bind(sticker: Sticker) {
        with(itemStickerGalleryBinding) {
            // Requires sticker.stickerIcon to be a non-null drawable resource id, because the !!
            // throws a NullPointerException otherwise.
            ivSticker.setImageDrawable(
                ResourcesCompat.getDrawable(
                    /* res = */ itemView.resources,
                    /* id = */ sticker.stickerIcon!!,
                    /* theme = */ null
                )
            )

            // Replaced on each bind, so a recycled cell reports the sticker it now shows.
            root.setOnClickListener {
                handler.onStickerSelected(sticker)
            }
        }
    }
}
