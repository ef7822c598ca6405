/*
 * Adapter for the list of specialties that can be chosen. Rows come from submitList and are diffed
 * by SpecialtyDiff. The selection is kept apart in selected, and each bound row shows its check
 * icon when its id is in that list. A tap gives the row's specialty to onClick. The view model or
 * screen decides what selection follows and sends it back through submitSelected.
 */
package com.ralrenor.android.storyline.modules.specialty.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.peldezo.android.storyline.databinding.ImageTextItemBinding
import com.ralrenor.android.storyline.domain.model.Specialty

/**
 * The specialties to choose from; a tap hands the specialty to onClick, and the selected ones show
 * their check icon.
 */
class SpecialtyAdapter(private val onClick: (Specialty) -> Unit) :
    ListAdapter<Specialty, SpecialtyAdapter.ViewHolder>(SpecialtyDiff) {

    /**
     * The selection is kept outside the diffed list, so changing it does not change which rows
     * exist.
     */
    private var selected: List<Specialty> = emptyList()

    fun submitSelected(selected: List<Specialty>?) {
        // A null selection becomes an empty one, so every icon is hidden. Every row is then
        // rebound, because DiffUtil cannot detect a selection-only change.
        this.selected = selected.orEmpty()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val specialty = getItem(position)
        holder.binding.title.text = specialty.name
        holder.binding.icon.visibility =
            if (selected.any { it.id == specialty.id }) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener { onClick(specialty) }
    }

    class ViewHolder(val binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.root)
}

/**
 * Shared by both adapters. Items with the same id are the same row, and full equality decides
 * whether a row must be redrawn.
 */
internal object SpecialtyDiff : DiffUtil.ItemCallback<Specialty>() {
    override fun areItemsTheSame(oldItem: Specialty, newItem: Specialty) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Specialty, newItem: Specialty) = oldItem == newItem
}
