/*
 * Looks up the share row's logo image and app name label once at creation, so ShareAppAdapter
 * binds them without repeated findViewById calls.
 */
package com.ralrenor.android.presentation.adapter.contacts.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.R

class ShareViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.ivShareAppLogo)
    val appName: TextView = view.findViewById(R.id.tvShareAppName)
}
