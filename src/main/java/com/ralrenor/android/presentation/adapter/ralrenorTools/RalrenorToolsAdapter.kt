/*
 * Lists MenuTools entries in either list or grid layout, followed by one trailing suggestion row,
 * and routes taps on entries to onClickTools and taps on the suggestion to onClickSuggestion. The
 * view type encodes the layout: ToolsType ordinals 0 and 1 for entries and the two constants for
 * the suggestion, and onCreateViewHolder decodes it back into a holder. changeView and setData
 * both refresh every row.
 */
package com.ralrenor.android.presentation.adapter.ralrenorTools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.R
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.domain.models.MenuTools

class RalrenorToolsAdapter(
    val onClickTools: ((MenuTools) -> Unit),
    val onClickSuggestion: (() -> Unit),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Values 2 and 3 stay clear of the ToolsType ordinals 0 and 1, so onCreateViewHolder can
         * tell suggestion types apart.
         */
        const val LIST_SUGGESTION = 2
        const val GRID_SUGGESTION = 3
    }
    enum class ToolsType {
        LIST,
        GRID
    }

    /**
     * The initial layout comes from the stored preference; changeView flips only this field and
     * does not write it back.
     */
    private var toolsType: ToolsType = if (SharedPreferencesManager.isToolsGridEnabled()) ToolsType.GRID else ToolsType.LIST

    private val toolsList = mutableListOf<MenuTools>()

    fun changeView() {
        toolsType = when (toolsType) {
            ToolsType.LIST -> {
                ToolsType.GRID
            }
            ToolsType.GRID -> {
                ToolsType.LIST
            }
        }
        notifyDataSetChanged()
    }

    /**
     * One extra row for the suggestion, so an empty list still shows a single suggestion row.
     */
    override fun getItemCount(): Int = toolsList.size + 1

    override fun getItemViewType(position: Int): Int {
        // The last row holds the suggestion item
        return if (position == itemCount - 1) {
            when (toolsType) {
                ToolsType.LIST -> LIST_SUGGESTION
                ToolsType.GRID -> GRID_SUGGESTION
            }
        } else {
            // Example with three tools in GRID: itemCount is 4, so position 3 returns 3, position
            // 0 returns 0 (list layout) and positions 1 and 2 return 1; the first entry always
            // uses the list layout.
            if (position == 0) {
                ToolsType.LIST.ordinal
            } else {
                toolsType.ordinal
            }
        }
    }

    /**
     * Suggestion holders are not bound, so the index never reaches toolsList.size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RalrenorToolListViewHolder -> holder.bindItem(toolsList[position])
            is RalrenorToolGridViewHolder -> holder.bindItem(toolsList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == LIST_SUGGESTION || viewType == GRID_SUGGESTION) {
            val view: View = if (viewType == GRID_SUGGESTION) {
                LayoutInflater.from(parent.context).inflate(R.layout.item_ralrenor_grid_suggestion, parent, false)
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.item_ralrenor_list_suggestion, parent, false)
            }
            RalrenorSuggestionViewHolder(view, onClickSuggestion)
        } else {
            // Only ordinals 0 and 1 reach here, so values()[viewType] stays in range.
            when (ToolsType.values()[viewType]) {
                ToolsType.LIST -> {
                    val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_ralrenor_list_tool, parent, false)
                    RalrenorToolListViewHolder(view, onClickTools)
                }
                ToolsType.GRID -> {
                    val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_ralrenor_grid_tool, parent, false)
                    RalrenorToolGridViewHolder(view, onClickTools)
                }
            }
        }
    }

    fun setData(list: List<MenuTools>) {
        toolsList.clear()
        toolsList.addAll(list)
        notifyDataSetChanged()
    }
}
