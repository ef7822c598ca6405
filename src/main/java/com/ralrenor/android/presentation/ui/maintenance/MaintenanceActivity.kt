/*
 * Shows a full-screen screen with no title that either announces maintenance or, when the
 * launching intent sets the force-update flag, asks the user to update. In the update case a
 * button opens the app's store page in a browser and closes this screen.
 */
package com.ralrenor.android.presentation.ui.maintenance

import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.ralrenor.android.R
import com.ralrenor.android.presentation.navigation.Router

class MaintenanceActivity : AppCompatActivity() {

    /**
     * Both view properties call findViewById on every access, so they only resolve after
     * setContentView has run in onCreate.
     */
    private val tv_app: TextView get() = findViewById(R.id.tv_app)
    private val bt_update: Button get() = findViewById(R.id.bt_update)

    companion object {
        const val INTENT_FORCE_UPDATE = "force_update"
    }

    private fun updateApp() {
        val appPackageName = "com.ralrenor.android"
        Router.goToBrowserWithUrl(this, "https://play.google.com/store/apps/details?id=$appPackageName")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature and fullscreen flags are set before setContentView, because window
        // features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_maintenance)
        if (intent.getBooleanExtra(INTENT_FORCE_UPDATE, false)) {
            tv_app.text = getString(R.string.update_app_text)
            bt_update.visibility = View.VISIBLE
            bt_update.setOnClickListener { updateApp() }
        } else tv_app.text = getString(R.string.maintenance_view_text)
    }
}
