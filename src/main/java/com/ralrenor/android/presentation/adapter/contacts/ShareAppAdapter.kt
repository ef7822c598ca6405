/*
 * Displays a list of shareable apps, with each row showing the app's icon and short name. Tapping
 * the icon passes that row's Apps entry and the activity to SharePresenter.onShareRalreNorApp.
 */
package com.ralrenor.android.presentation.adapter.contacts

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.R
import com.ralrenor.android.domain.models.Apps
import com.ralrenor.android.presentation.adapter.contacts.holders.ShareViewHolder
import com.ralrenor.android.presentation.ui.contacts.share.SharePresenter
import java.util.ArrayList

class ShareAppAdapter(
    private val list: ArrayList<Apps>,
    private val mPresenter: SharePresenter,
    private val activity: Activity
) :
    RecyclerView.Adapter<ShareViewHolder>() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        val item = list[position]
        val appShortName = list[position].appShortName
        val appImg = list[position].appImg
        holder.icon.setImageResource(appImg)
        holder.appName.text = appShortName
        // The listener is set on every bind, so a reused row replaces the listener of its previous
        // item. Only the icon reacts to taps, not the whole row.
        holder.icon.setOnClickListener() {
            mPresenter.onShareRalreNorApp(item, activity)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        return ShareViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.item_share, parent, false)
        )
    }
}
