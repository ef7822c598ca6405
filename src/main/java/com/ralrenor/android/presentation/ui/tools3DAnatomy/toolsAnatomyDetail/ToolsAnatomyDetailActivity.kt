/*
 * Shows a 3D anatomy model in an HKHuman view. onCreate inflates the layout and enables the up
 * button. initViews then registers this activity as the view's event listener, sets the title from
 * an intent extra and asks the view to load the model named by another extra. The presenter is
 * created in the instance initializer, so it exists before onCreate calls its onInitialize. Every
 * HumanEventListener callback only writes a debug log line, so model events change no state in
 * this screen.
 */
package com.ralrenor.android.presentation.ui.tools3DAnatomy.toolsAnatomyDetail

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import com.pelrivo.humansdk.Annotation
import com.pelrivo.humansdk.Camera
import com.pelrivo.humansdk.HKHuman
import com.pelrivo.humansdk.HumanEventListener
import com.pelrivo.humansdk.ObjectColor
import com.pelrivo.humansdk.Timeline
import com.ralrenor.android.R
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity

class ToolsAnatomyDetailActivity : BaseMVPActivity<ToolsAnatomyDetailPresenter>(),
    ToolsAnatomyDetailContract.View, HumanEventListener {
    /**
     * Intent extra keys: a caller starting this screen puts the model id under TOOLS_DETAIL_MODULE
     * and the screen title under TOOLS_DETAIL_TITLE.
     */
    companion object {
        const val TOOLS_DETAIL_MODULE = "tools_detail"
        const val TOOLS_DETAIL_TITLE = "detail_title"
    }

    /**
     * Runs at construction, before any lifecycle callback, so mPresenter is set before onCreate
     * uses it.
     */
    init {
        mPresenter = ToolsAnatomyDetailPresenter()
    }

    private fun initViews() {
        val humanBody = findViewById<HKHuman>(R.id.humanBody)
        // The listener is registered before loadHuman, so events raised during the load reach this
        // activity's callbacks.
        humanBody.setInterface(this)
        title = intent.getStringExtra(TOOLS_DETAIL_TITLE)
        // Calling toString on a missing extra gives the text "null" instead of throwing, so
        // loadHuman always receives a non-null string.
        humanBody.loadHuman(intent.getStringExtra(TOOLS_DETAIL_MODULE).toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before initViews, because initViews looks up humanBody by id in
        // this layout.
        setContentView(R.layout.activity_anatomy_detail)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initViews()
        mPresenter.onInitialize()
    }

    /**
     * The action bar's up arrow triggers the same back navigation as the system back button; the
     * item is still passed to the superclass, and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * All callbacks below log under one fixed tag, and none of them reads its arguments.
     */
    override fun onAnimationComplete() {
        Log.d("AnatomyDetailActivity", "onAnimationComplete");
    }

    override fun onAnnotationCreated(annotationId: String?) {
        Log.d("AnatomyDetailActivity", "onAnnotationCreated");
    }

    override fun onAnnotationDestroyed(annotationId: String?) {
        Log.d("AnatomyDetailActivity", "onAnnotationDestroyed");
    }

    override fun onAnnotationUpdated(annotation: Annotation?) {
        Log.d("AnatomyDetailActivity", "onAnnotationUpdated");
    }

    override fun onAnnotationsShown(param: Boolean) {
        Log.d("AnatomyDetailActivity", "onAnnotationsShown");

    }

    override fun onCameraUpdated(camera: Camera?) {
        Log.d("AnatomyDetailActivity", "onCameraUpdated");

    }

    override fun onChapterTransition(chapterId: String?) {
        Log.d("AnatomyDetailActivity", "onChapterTransition");

    }

    override fun onModelLoaded(human: String?) {
        Log.d("AnatomyDetailActivity", "onModelLoaded");

    }

    override fun onObjectColor(param1: String?, param2: ObjectColor?) {
        Log.d("AnatomyDetailActivity", "onObjectColor");

    }

    override fun onObjectDeselected(param: String?) {
        Log.d("AnatomyDetailActivity", "onObjectDeselected");

    }

    override fun onObjectPicked(param1: String?, param2: DoubleArray?) {
        Log.d("AnatomyDetailActivity", "onObjectPicked");

    }

    override fun onObjectSelected(param: String?) {
        Log.d("AnatomyDetailActivity", "onObjectSelected");
    }

    override fun onObjectsShown(param: MutableMap<String, Any>?) {
        Log.d("AnatomyDetailActivity", "onObjectsShown");

    }

    override fun onSceneCapture(param: String?) {
        Log.d("AnatomyDetailActivity", "onSceneCapture");

    }

    override fun onSceneInit(param: String?) {
        Log.d("AnatomyDetailActivity", "onSceneInit");

    }

    override fun onSceneRestore() {
        Log.d("AnatomyDetailActivity", "onSceneRestore");

    }

    override fun onScreenshot(param: Bitmap?) {
        Log.d("AnatomyDetailActivity", "onScreenshot");

    }

    override fun onTimelineUpdated(param: Timeline?) {
        Log.d("AnatomyDetailActivity", "onTimelineUpdated");

    }

    override fun onXrayEnabled(param: Boolean) {
        Log.d("AnatomyDetailActivity", "onXrayEnabled");

    }
}
