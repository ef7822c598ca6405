/*
 * Binds one pending space to a SpaceListView row and routes taps to the callback.
 */
package com.ralrenor.android.presentation.adapter.spaces

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.R
import com.ralrenor.android.presentation.customviews.SpaceListView
import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpaceResponsePending

class PendingSpaceViewHolder(item: View, val callback: (SpaceResponsePending) -> Unit): RecyclerView.ViewHolder(item){

    fun bindItem(item: SpaceResponsePending?){
        // A null item leaves the row's earlier text, logo and listeners in place.
        item?.also {
            itemView.findViewById<SpaceListView>(R.id.slv)?.also { v ->
                v.title = item.name
                v.findViewById<TextView>(R.id.tvUserEmail).text = item.invitingUser?.email
                v.setLogo(item.image?.logo?:"")

                // The join button is visible in rows made by PendingSpaceAdapter, so there the
                // callback fires from the button. The row click below fires it only while the
                // button is hidden, so one tap never reports twice.
                if (v.findViewById<Button>(R.id.btnJoin).isVisible) {
                    v.findViewById<Button>(R.id.btnJoin).setOnClickListener {
                        callback.invoke(item)
                    }
                }
            }
            itemView.setOnClickListener {
                if (!it.findViewById<Button>(R.id.btnJoin).isVisible)
                {
                    callback.invoke(item)
                }
            }
        }
    }
}
