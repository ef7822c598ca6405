/*
 * Supplies the pages of the posts pager: a single FeedFragment page that receives the activity's
 * email as an argument.
 */
package com.ralrenor.android.storyline.modules.posts.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralrenor.android.storyline.modules.feed.ui.fragment.FeedFragment

class PostsViewPagerAdapter(
  private val email: String,
  fragmentManager: FragmentManager,
  lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
  /**
   * getItemCount reports this fixed value, so the pager only asks for position 0.
   */
  private val count = 1

  override fun getItemCount(): Int = count

  override fun createFragment(position: Int): Fragment = when (position) {
    0 -> FeedFragment().apply {
      arguments = Bundle().apply { putString("ARGUMENT_EMAIL", email) }
    }
    else -> FeedFragment()
  }

}
