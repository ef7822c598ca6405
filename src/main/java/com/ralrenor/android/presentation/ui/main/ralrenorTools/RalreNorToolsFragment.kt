/*
 * Hosts the tools screen as a fragment that owns a RecyclerView and sends lifecycle and click
 * events to the presenter created in its init block. Once the view exists, initViews wires the
 * adapter, and then onInitialize lets the presenter pick the layout manager and start a load.
 * onResume starts another load, so the first display fetches the list twice. The presenter calls
 * back into the progress, data and layout methods. The change-view menu item switches both the
 * presenter's stored layout and the adapter's mode.
 */
package com.ralrenor.android.presentation.ui.main.ralrenorTools

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator

import com.ralrenor.android.R
import com.ralrenor.android.domain.models.MenuTools
import com.ralrenor.android.presentation.adapter.ralrenorTools.RalrenorToolsAdapter
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment
import com.ralrenor.android.presentation.utils.ItemOffsetDecoration

class RalreNorToolsFragment : BaseMVPFragment<RalreNorToolsPresenter>(), RalreNorToolsContract.View {

    init {
        mPresenter = RalreNorToolsPresenter()
    }

    private var ralrenorToolsAdapter: RalrenorToolsAdapter? = null
    /**
     * Looked up on every access through requireView, so using it before onCreateView or after
     * onDestroyView throws IllegalStateException.
     */
    private val rvTools: RecyclerView get() = requireView().findViewById(R.id.rvTools)
    private val progress: CircularProgressIndicator get() = requireView().findViewById(R.id.progress)

    companion object {
        fun newInstance() = RalreNorToolsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the change-view item does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ralrenor_tools, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before onInitialize so the adapter and RecyclerView are ready when the presenter
        // sets a layout manager and delivers data, because loadMenuTools drops data while the
        // adapter is null.
        initViews()
        mPresenter.onInitialize()
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.loadMenuTools()
    }

    /***********************************
     * CONFIGURACION INICIAL
     ***********************************/

    private fun initViews() {
        // The first lambda forwards a tapped tool to the presenter's option handler, and the
        // second opens suggestions.
        ralrenorToolsAdapter = RalrenorToolsAdapter(
                { tools: MenuTools -> mPresenter?.onClickOption(tools) },
                { mPresenter?.onClickSuggestions() }
        )
        rvTools.adapter = ralrenorToolsAdapter
        // Nested scrolling is turned off, so the list does not take part in nested scrolling with
        // the views around it.
        rvTools.isNestedScrollingEnabled = false

        // Converts 4dp to whole pixels for the item spacing, truncating any fraction: at density
        // 2.0 this gives 8, and at density 1.5 it gives 6.
        val offset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                requireContext().resources.displayMetrics
        ).toInt()
        rvTools.addItemDecoration(ItemOffsetDecoration(offset))
    }

    /***********************************
     * FUNCIONES AUXILIARES
     ***********************************/

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /***********************************
     * RALRENOR TOOLS
     ***********************************/

    override fun showProgressBar() {
        progress.show()
        // Visibility is also set directly, and GONE on hide frees the indicator's layout space.
        progress.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        progress.hide()
        progress.visibility = View.GONE
    }

    override fun loadMenuTools(data: List<MenuTools>) {
        ralrenorToolsAdapter?.setData(data)
    }

    override fun setRalrenorToolsGrid() {
        val gridLayoutManager = GridLayoutManager(this.activity, 2)
        // The first item spans both columns
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // With five items, position 0 fills both columns and positions 1 to 4 form two rows of
            // two.
            override fun getSpanSize(position: Int): Int {
                return when (position) {
                    0 -> 2
                    else -> 1
                }
            }
        })
        rvTools.layoutManager = gridLayoutManager
        // Clearing the animator means layout switches and data updates appear without item
        // animations.
        rvTools.itemAnimator = null
    }

    override fun setRalrenorToolsList() {
        val linearLayoutManager = LinearLayoutManager(this.activity)
        rvTools.layoutManager = linearLayoutManager
        rvTools.itemAnimator = null
    }

    /***********************************
     * CONTROLADORES
     ***********************************/

    fun onClickChangeView() {
        // The presenter and the adapter each switch their own layout state, so these two calls
        // have to stay paired to keep them in step.
        mPresenter?.changeView()
        ralrenorToolsAdapter?.changeView()
    }

    /***********************************
     * MENU FRAGMENT
     ***********************************/

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tools_menu, menu)
    }

    /**
     * Returns true only for the change-view item, and passes any other item to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_change_view -> {
                onClickChangeView()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
