/*
 * Shows a two-column grid of anatomy entries and forwards taps to Tools3DAnatomyPresenter. The
 * same screen serves both the top-level list and a subcategory list. A subcategory list and its
 * title arrive as intent extras, and onCreate passes them to the presenter, which calls back
 * showTitle and showAnatomyList.
 */
package com.ralrenor.android.presentation.ui.tools3DAnatomy

import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import com.ralrenor.android.R
import com.ralrenor.android.domain.models.Anatomy
import com.ralrenor.android.presentation.adapter.ralrenorTools.RalrenorToolsAnatomyAdapter
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity
import com.ralrenor.android.presentation.utils.ItemOffsetDecoration
import androidx.recyclerview.widget.RecyclerView

class Tools3DAnatomyActivity : BaseMVPActivity<Tools3DAnatomyPresenter>(), Tools3DAnatomyContract.View {

    companion object {
        const val ANATOMY_SUBCATEGORIES = "anatomy_subcategories"
        const val ANATOMY_TITLE = "title"
    }

    /**
     * Passed to the adapter with each list; the presenter sends SUBCATEGORY only for lists taken
     * from the intent.
     */
    enum class AnatomyCategory {
        MAIN,
        SUBCATEGORY,
    }

    // region VARIABLES
    private var mAdapter: RalrenorToolsAnatomyAdapter? = null

    // endregion

    // region Lifecycle ---------------------------------------------------------------------------
    init {
        mPresenter = Tools3DAnatomyPresenter()
    }
    // endregion

    // region Overridden --------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tools3d_anatomy)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initViews()
        // initViews must run first: before it, mAdapter is null and the first list would be
        // dropped by the safe call in showAnatomyList.
        mPresenter.onInitialize(getSubcategories(), getAnatomyTitle())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home arrow acts as back; the result of super is still returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showAnatomyList(data: ArrayList<Anatomy>, viewType: AnatomyCategory) {
        mAdapter?.setData(viewType ,data)
    }

    override fun showTitle(anatomyTitle: String) {
        title = anatomyTitle
    }

    // endregion

    // region Methods -----------------------------------------------------------------------------
    private fun initViews() {
        val rv_3d_anatomy = findViewById<RecyclerView>(R.id.rv_3d_anatomy)
        val layoutManager = GridLayoutManager(this, 2)
        rv_3d_anatomy.layoutManager = layoutManager
        // A null item animator turns off RecyclerView item animations when data is set.
        rv_3d_anatomy.itemAnimator = null
        mAdapter = RalrenorToolsAnatomyAdapter {
            mPresenter?.onClickOption(it)
        }
        rv_3d_anatomy.adapter = mAdapter
        rv_3d_anatomy.isNestedScrollingEnabled = false
        // Converts 4dp to pixels for the item spacing; at density 2.625 that is 10.5, which toInt
        // truncates to 10.
        val spacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
        rv_3d_anatomy.addItemDecoration(ItemOffsetDecoration(spacing))
    }

    private fun getSubcategories(): ArrayList<Anatomy>? {
        // Returns null when the activity was started without this extra, which makes the presenter
        // load the top-level list.
        return intent.getParcelableArrayListExtra(
            ANATOMY_SUBCATEGORIES
        )
    }

    private fun getAnatomyTitle(): String? {
        return intent.getStringExtra(ANATOMY_TITLE)
    }

    // endregion
}
