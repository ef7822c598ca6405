/*
 * Holds a row with no bound data whose tap invokes the callback with no arguments.
 */
package com.ralrenor.android.presentation.adapter.ralrenorTools

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RalrenorSuggestionViewHolder(view: View, private val callback: (() -> Unit) ) : RecyclerView.ViewHolder(view) {

    init {
        view.setOnClickListener {
            callback.invoke()
        }
    }
}
