/*
 * Builds one preview page per image url for a view pager: getCount gives the page total, and
 * getItem creates a new page fragment for a position, handing it that position's url.
 */
package com.ralrenor.android.storyline.modules.image.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ralrenor.android.storyline.modules.image.ui.fragment.ImagesPreviewPageFragment

/**
 * With this behaviour, only the page on screen reaches onResume, so the scale reset in that page's
 * onResume runs for the visible page.
 */
class ImagesPreviewPagerAdapter(fm: FragmentManager, var urlImages: List<String>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
    override fun getCount(): Int {
        return urlImages.size
    }

    override fun getItem(position: Int): Fragment {
        val currentFragment = ImagesPreviewPageFragment()
        currentFragment.urlImage = urlImages[position]
        return currentFragment
    }

}
