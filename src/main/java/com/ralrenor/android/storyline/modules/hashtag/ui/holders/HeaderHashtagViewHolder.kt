/*
 * Holds the views of the hashtag header row: its text, the follow button and the progress spinner.
 * The caller's click listener goes on the follow button. newInstance inflates the layout, builds
 * the holder and then assigns the hashtag. The header text is filled by a posted runnable, which
 * reads the field after that assignment.
 */
package com.ralrenor.android.storyline.modules.hashtag.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.ViewIds

class HeaderHashtagViewHolder(val view: View, onClickListener: View.OnClickListener) :
  RecyclerView.ViewHolder(view) {

  /**
   * If this is still empty when the posted runnable runs, the header shows only "#".
   */
  var hashtag: String = ""

  val hashtagText: TextView = view.findViewById(ViewIds.hashtagText)
  val actionFollowHashtag: MaterialButton =
    view.findViewById(ViewIds.actionFollowHashtag)
  val progressFollowing : CircularProgressIndicator = view.findViewById(ViewIds.progressFollowing)

  init {
    view.findViewById<View>(ViewIds.actionFollowHashtag)
      .setOnClickListener(onClickListener)
    // Posted so the hashtag assigned right after construction is shown
    hashtagText.post {
      // This runs once. Changing hashtag later does not update the text.
      hashtagText.text = "#$hashtag"
    }
  }





  companion object {

    fun newInstance(
      onClickListener: View.OnClickListener,
      parent: ViewGroup,
      hashTag : String
    ): RecyclerView.ViewHolder {
      val view = LayoutInflater.from(parent.context)
        .inflate(LayoutIds.headerHashtag, parent, false)
      val holder = HeaderHashtagViewHolder(view, onClickListener)
      holder.hashtag = hashTag
      return holder
    }
  }
}
