/*
 * Shows the settings screen, whose three section rows forward clicks to SettingsViewModel, which
 * calls a SettingsNavigator bound to this activity to open each settings screen. The layout id is
 * passed to the AppCompatActivity constructor, so the view is inflated in super.onCreate and
 * findViewById in setupViews works without setContentView.
 */
package com.ralrenor.android.presentation.ui.settings.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.R
import com.ralrenor.android.chat.base.ui.view.MySectionSettings
import com.ralrenor.android.presentation.ui.settings.navigator.SettingsNavigator
import com.ralrenor.android.presentation.ui.settings.viewmodel.SettingsViewModel
import com.ralrenor.android.presentation.ui.settings.viewmodel.SettingsViewModelFactory

class SettingsActivity : AppCompatActivity(R.layout.activity_settings) {

    private var settingsViewModel: SettingsViewModel? = null

    private fun setupViewModel() {
        val settingsNavigator = SettingsNavigator(this)
        // The provider keeps one SettingsViewModel per activity scope, so after a configuration
        // change the factory is skipped and the stored model comes back; onCreateActivity then
        // swaps in the navigator for the new activity instance.
        settingsViewModel = ViewModelProvider(this, SettingsViewModelFactory(settingsNavigator)).get(SettingsViewModel::class.java)
        settingsViewModel?.onCreateActivity(settingsNavigator)
    }

    private fun setupViews() {
        findViewById<MySectionSettings>(R.id.mss_notifications).setOnClickListener {
            settingsViewModel?.goToNotificationsSettings()
        }

        findViewById<MySectionSettings>(R.id.mss_quick_answers).setOnClickListener {
            settingsViewModel?.goToQuickAnswers()
        }

        findViewById<MySectionSettings>(R.id.mss_blocked_contacts).setOnClickListener {
            settingsViewModel?.goToBlockedContacts()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupViewModel()
        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action-bar up arrow, enabled in onCreate, is handled as a back press and
            // consumed by returning true; other items get the default handling.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
