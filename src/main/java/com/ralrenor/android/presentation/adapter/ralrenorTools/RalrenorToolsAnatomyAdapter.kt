/*
 * Shows Anatomy items all in one layout chosen by the current AnatomyCategory, a grid cell for
 * MAIN and a subcategory row for SUBCATEGORY, and forwards taps to callback. setData replaces the
 * category and the items together and refreshes every row.
 */
package com.ralrenor.android.presentation.adapter.ralrenorTools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.R
import com.ralrenor.android.domain.models.Anatomy
import com.ralrenor.android.presentation.ui.tools3DAnatomy.Tools3DAnatomyActivity

class RalrenorToolsAnatomyAdapter(
    val callback: ((Anatomy) -> Unit),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at MAIN until setData supplies a category.
     */
    private var anatomyType: Tools3DAnatomyActivity.AnatomyCategory = Tools3DAnatomyActivity.AnatomyCategory.MAIN

    private val anatomyList = mutableListOf<Anatomy>()

    override fun getItemCount(): Int = anatomyList.size

    /**
     * Every position returns the same type, so the whole list switches layout when setData changes
     * the category.
     */
    override fun getItemViewType(position: Int): Int {
        return anatomyType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RalrenorAnatomyGridViewHolder -> holder.bindItem(anatomyList[position])
            is RalrenorAnatomySubcategoryViewHolder -> holder.bindItem(anatomyList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The ordinal from getItemViewType maps back through values(); MAIN reuses the tool grid
        // cell layout.
        return when (Tools3DAnatomyActivity.AnatomyCategory.values()[viewType]) {
            Tools3DAnatomyActivity.AnatomyCategory.MAIN -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_ralrenor_grid_tool, parent, false)
                RalrenorAnatomyGridViewHolder(view, callback)
            }
            Tools3DAnatomyActivity.AnatomyCategory.SUBCATEGORY -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_anatomy_subcategory, parent, false)
                RalrenorAnatomySubcategoryViewHolder(view, callback)
            }
        }
    }

    fun setData(viewType: Tools3DAnatomyActivity.AnatomyCategory, list: ArrayList<Anatomy>) {
        anatomyType = viewType
        // The items are copied into anatomyList, so later changes to the caller's list do not show
        // until the next setData.
        anatomyList.clear()
        anatomyList.addAll(list)
        notifyDataSetChanged()
    }
}
