/*
 * Shows a list of stickers, binding each row to one Sticker and to the shared click listener.
 * setData swaps in the whole list and redraws all rows; with no list yet the count is zero.
 */
package com.ralrenor.android.chat.modules.chat.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.chat.databinding.ItemStickerGalleryBinding
import com.ralrenor.android.chat.domain.model.sticker.Sticker
import com.ralrenor.android.chat.modules.chat.ui.viewholder.StickersGalleryViewHolder
import com.ralrenor.android.chat.modules.chat.viewmodel.OnStickerClickListener

class StickersGalleryAdapter(private val handler: OnStickerClickListener) : RecyclerView.Adapter<StickersGalleryViewHolder>() {

    /**
     * Held by the reference passed to setData; changes to that list show only on the next redraw.
     */
    private var stickers: ArrayList<Sticker>? = null

    override fun getItemCount(): Int = stickers?.size ?: 0

    fun setData(stickerList: ArrayList<Sticker>) {
        this.stickers = stickerList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StickersGalleryViewHolder, position: Int) {
        // A missing list binds nothing.
        stickers?.get(position)?.let { sticker -> holder.bind(sticker) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickersGalleryViewHolder {
        return StickersGalleryViewHolder(
                ItemStickerGalleryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                ),
                handler
        )
    }
}
