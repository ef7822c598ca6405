/*
 * Hosts the main chats screen: a ViewPager of tabs linked to a TabLayout, plus a toolbar search
 * view whose text is routed to whichever page is showing. setUpViewPager, run from onViewCreated,
 * creates the adapter and records the current page's tag, and a page-change listener keeps that
 * tag and the action bar title in step. The search listener looks up the child fragment by that
 * tag, so routing depends on the adapter tagging its pages and on the pager being set up before
 * searches arrive.
 */
package com.ralrenor.android.presentation.ui.main.chats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.ralrenor.android.R
import com.ralrenor.android.chat.modules.chats.ui.fragment.ChatsFragment
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.presentation.adapter.tabs.MainViewPagerAdapter
import com.ralrenor.android.resources.getColorAttribute

class ChatsScreenFragment : Fragment() {


    // lateinit to make the variable mutable but not nullable so we dont have to use  !!
    private lateinit var viewPagerAdapter: MainViewPagerAdapter
    /**
     * Tag of the visible page as reported by the adapter, used to find the child fragment that
     * receives search text. It stays null until setUpViewPager runs.
     */
    private var currentPageTag: String? = null
    /**
     * Last search text routed to a page, which is empty when nothing is typed or the query was
     * null.
     */
    private var currentSearchQuery: String = ""

    private fun setUpViewPager() {

        // set view pager
        view?.findViewById<ViewPager>(R.id.viewPager)?.apply {
            // Keeps three pages on each side of the current one in memory, so switching tabs does
            // not destroy their views.
            offscreenPageLimit = 3
            // childFragmentManager is passed so the pages are child fragments, which lets
            // onQueryTextChange find them through childFragmentManager.
            viewPagerAdapter = MainViewPagerAdapter(
                childFragmentManager,
                requireContext(), view?.findViewById<ViewPager>(R.id.viewPager)!!.id
            )
            adapter = viewPagerAdapter
        }
        //set view pager class to the tab layout
        view?.findViewById<TabLayout>(R.id.tabLayout)
            ?.setupWithViewPager(view?.findViewById(R.id.viewPager))

        view?.findViewById<ViewPager>(R.id.viewPager)
            ?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

                override fun onPageSelected(position: Int) {
                    currentPageTag = viewPagerAdapter.getTagOfPage(position)
                    (activity as AppCompatActivity).supportActionBar?.title =
                        viewPagerAdapter.getPageTitle(position)
                }
            })
        //set current tab tag


        currentPageTag = viewPagerAdapter.getTagOfPage(
            view?.findViewById<ViewPager>(R.id.viewPager)!!.currentItem
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu is called and the search item appears.
        setHasOptionsMenu(true)
    }

    /**
     * setup the toolbar menu , and inflate the search menu.
     * */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        activity?.menuInflater?.inflate(R.menu.chat_menu, menu)
        menu.findItem(R.id.action_search_chat).actionView.let {
            (it as SearchView).apply {
                queryHint = getString(R.string.def_lbl_search_contacts)
                // Lets the expanded search view fill the toolbar width instead of stopping at its
                // default limit.
                maxWidth = Int.MAX_VALUE
                background = AppCompatResources.getDrawable(this@ChatsScreenFragment.context!!, R.drawable.round_search_chat_field)
                isSubmitButtonEnabled = false
                it.findViewById<EditText>(R.id.search_src_text).apply {
                    TextViewCompat
                        .setTextAppearance(
                            this,
                            getColorAttribute(requireContext(), R.attr.textAppearanceBody1)
                        )
                    setTextColor(getColorAttribute(requireContext(), R.attr.colorOnBackground))
                    setHintTextColor(getColorAttribute(requireContext(), R.attr.colorOnSurface))

                }
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String?): Boolean {
                        // Guards against text changes delivered while the fragment is detached,
                        // when childFragmentManager would throw.
                        if (isAdded) {
                            // Only the current tab gets the query, the chats list or a
                            // SearchListener page; a null query is sent as empty.
                            val currentTab = childFragmentManager.findFragmentByTag(currentPageTag)
                            (currentTab as? ChatsFragment)?.onSearchQueryChanged(newText ?: "")
                            (currentTab as? SearchListener)?.onSearchQueryChanged(newText ?: "")
                            currentSearchQuery = newText ?: ""
                        }
                        // Returning false here and on submit leaves the search view's default
                        // handling in place.
                        return false
                    }

                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return false
                    }

                })
            }
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chats_screen, container, false)
    }

    /**
     * set up fragment UI and view pager
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When calls are unavailable the tab strip is hidden, but the pager is still set up.
        if(!SharedPreferencesManager.isCallsAvailable()) view?.findViewById<TabLayout>(R.id.tabLayout)?.visibility = View.GONE

        setUpViewPager()
    }

    /**
     * Callback shape for pages that take search text (call history); the listener above calls
     * ChatsFragment directly.
     */
    interface SearchListener {
        fun onSearchQueryChanged(query: String)
    }

}
