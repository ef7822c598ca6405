/*
 * Adapter for chips showing the chosen specialties. Items are diffed with SpecialtyDiff, defined
 * beside SpecialtyAdapter. A tap on the chip body and a tap on its close icon both give the
 * specialty to onClick, so one callback handles both gestures.
 */
package com.ralrenor.android.storyline.modules.specialty.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.peldezo.android.storyline.databinding.ChipItemBinding
import com.ralrenor.android.storyline.domain.model.Specialty

/**
 * The chosen specialties as chips; a tap on a chip hands its specialty to onClick.
 */
class SelectedSpecialtyAdapter(private val onClick: (Specialty) -> Unit) :
    ListAdapter<Specialty, SelectedSpecialtyAdapter.ViewHolder>(SpecialtyDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ChipItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val specialty = getItem(position)
        holder.binding.root.text = specialty.name
        // Each bind sets new listeners that capture this position's specialty, so a recycled chip
        // never reports the item it showed before.
        holder.binding.root.setOnClickListener { onClick(specialty) }
        holder.binding.root.setOnCloseIconClickListener { onClick(specialty) }
    }

    class ViewHolder(val binding: ChipItemBinding) : RecyclerView.ViewHolder(binding.root)
}
