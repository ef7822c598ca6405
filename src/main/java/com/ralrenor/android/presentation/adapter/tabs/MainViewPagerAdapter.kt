/*
 * Supplies the main ViewPager tabs: a chats tab and, when shared preferences allow calls, a
 * calls-history tab, each fragment built once in init with its title. Only the visible page is
 * resumed, and getTagOfPage rebuilds the tag FragmentPagerAdapter gives a page, so callers can
 * find its fragment in the FragmentManager.
 */
package com.ralrenor.android.presentation.adapter.tabs

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ralrenor.android.R
import com.ralrenor.android.chat.modules.chats.ui.fragment.ChatsFragment
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.data.models.ItemTab
import com.ralrenor.android.presentation.ui.main.calls.CallsHistoryFragment

class MainViewPagerAdapter(fm: FragmentManager, private val context: Context, private val pagerId: Int) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var tabs: MutableList<ItemTab>? = ArrayList()

    init {
        setMainTabs()
    }

    private fun makeFragmentName(position: Int): String {
        // With the default getItemId, which returns the position, page 1 on a pager with id 7
        // yields android:switcher:7:1.
        return "android:switcher:$pagerId:${getItemId(position)}"
    }

    private fun setMainTabs() {
        tabs?.clear()

        ChatsFragment().also { fragment ->
            tabs?.add(ItemTab(fragment, context.resources.getString(R.string.title_tab_chats)))
        }


        // The flag is read only at construction, so the count is 1 or 2 and later changes to it
        // add or remove no tab.
        val callsAvailable = SharedPreferencesManager.isCallsAvailable()
        if (callsAvailable) {
            CallsHistoryFragment().also { fragment ->
                tabs?.add(ItemTab(fragment, context.resources.getString(R.string.title_tab_calls)))
            }
        }

    }

    override fun getCount(): Int = tabs?.size ?: 0

    override fun getItem(position: Int): Fragment = tabs!![position].fragment

    override fun getPageTitle(position: Int): CharSequence? = tabs?.get(position)?.title

    fun getTagOfPage(page: Int) = makeFragmentName(page)
}
