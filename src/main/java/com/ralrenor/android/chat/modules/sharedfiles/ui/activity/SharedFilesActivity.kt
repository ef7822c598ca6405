/*
 * Shows a tabbed pager of shared files for the list passed in the launching intent under
 * "shared_files". onCreate builds the navigator and viewmodel first, then the pager, then the
 * observer, so the adapter exists before any LiveData value reaches setData. An updated list
 * returned under request code 1 goes to the viewmodel, and its LiveData pushes that list back into
 * the adapter. Back and Up are both routed through the viewmodel instead of the default finish.
 */
package com.ralrenor.android.chat.modules.sharedfiles.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.chat.databinding.ActivitySharedFilesBinding
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.modules.sharedfiles.navigator.SharedFilesNavigator
import com.ralrenor.android.chat.modules.sharedfiles.ui.adapter.SharedFilesPagerAdapter
import com.ralrenor.android.chat.modules.sharedfiles.viewmodel.SharedFilesViewModel
import com.ralrenor.android.chat.modules.sharedfiles.viewmodel.SharedViewModelFactory

class SharedFilesActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySharedFilesBinding

    private lateinit var sharedFilesViewModel: SharedFilesViewModel

    private lateinit var sharedFilesPagerAdapter: SharedFilesPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharedFilesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // This is null when the extra is missing, and the adapter then receives null.
        val listOfFiles =
            intent?.getParcelableArrayListExtra<SharedFile>("shared_files")

        val chatNavigator = SharedFilesNavigator(this)

        this.sharedFilesViewModel =
            ViewModelProvider(this, SharedViewModelFactory(chatNavigator)).get(
                SharedFilesViewModel::class.java
            )

        // setupViews must run first, because the observer callback uses the lateinit adapter.
        setupViews(listOfFiles)
        setupObservers()

    }


    private fun setupViews(listOfFiles: ArrayList<SharedFile>?) {

        sharedFilesPagerAdapter =
            SharedFilesPagerAdapter(supportFragmentManager, this, listOfFiles)

        // Keeps up to two pages on each side of the current one alive, so switching to nearby tabs
        // does not recreate their fragments.
        binding.viewpager.offscreenPageLimit = 2
        binding.viewpager.adapter = sharedFilesPagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewpager)
    }

    private fun setupObservers() {

        // Refresh the pager whenever the shared file list changes
        sharedFilesViewModel.getSharedFiles().observe(this, Observer {
            sharedFilesPagerAdapter.setData(it)
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Request code 1 matches the gallery launch in SharedFilesListNavigator. The list is
            // replaced only on RESULT_OK with a non-null list; a cancelled result keeps the
            // current one.
            1 -> {
                if (resultCode == RESULT_OK) {
                    val sharedFiles =
                        data?.getParcelableArrayListExtra<SharedFile>("shared_files")
                    sharedFiles?.let { this.sharedFilesViewModel.updateSharedFileList(it) }
                }
            }
        }
    }

    /**
     * super is not called, so the activity does not finish here; closing depends entirely on the
     * viewmodel.
     */
    override fun onBackPressed() {
        this.sharedFilesViewModel.onBackPressed()
    }

    /**
     * Up is treated like Back, and returning true consumes every menu item, including ones this
     * method does not handle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

}
