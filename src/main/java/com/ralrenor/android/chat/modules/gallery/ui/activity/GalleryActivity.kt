/*
 * Full-screen gallery that pages through the shared files passed in the launching intent. onCreate
 * reads the file list and start position, then builds a GalleryViewModel through its factory with
 * a GalleryNavigator. It wires the views before the observers. The files LiveData rebuilds the
 * pager adapter, page swipes report back to the view model, and currentFile sets the toolbar title
 * and the name and date captions. Back, the toolbar arrow and the share menu item are all passed
 * to the view model rather than handled here.
 */
package com.ralrenor.android.chat.modules.gallery.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.MaterialToolbar
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.databinding.ActivityGalleryBinding
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.modules.gallery.navigator.GalleryNavigator
import com.ralrenor.android.chat.modules.gallery.ui.adapter.GalleryPagerAdapter
import com.ralrenor.android.chat.modules.gallery.ui.adapter.UpdateItem
import com.ralrenor.android.chat.modules.gallery.viewmodel.GalleryViewModel
import com.ralrenor.android.chat.modules.gallery.viewmodel.GalleryViewModelFactory

class GalleryActivity: AppCompatActivity(), UpdateItem {

    private lateinit var binding: ActivityGalleryBinding
    private lateinit var galleryViewModel: GalleryViewModel
    private lateinit var galleryPagerAdapter: GalleryPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // files is null when the extra is absent; the position falls back to the first page.
        val files = intent?.getParcelableArrayListExtra<SharedFile>("shared_files")
        val position = intent.getIntExtra("current_position", 0)
        val currentNavigator = GalleryNavigator(this)
        galleryViewModel = ViewModelProvider(this, GalleryViewModelFactory(currentNavigator, files, position)).get(
            GalleryViewModel::class.java)
        setupViews()
        setupObservers()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.gallery_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            R.id.action_share -> {
                galleryViewModel.onShareFile()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    private fun setToolbarWithBack(toolbar: MaterialToolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }


    private fun setupObservers() {

        galleryViewModel.files.observe(this, Observer { files ->
            galleryPagerAdapter = GalleryPagerAdapter(supportFragmentManager, files)
            binding.viewpager.adapter = galleryPagerAdapter
            binding.viewpager.currentItem = galleryViewModel.currentSelected
        })

        galleryViewModel.currentFile.observe(this, Observer { file ->
            binding.toolbar.title = file?.name
            // Video names lose their extension, so "trip.mp4" shows as "trip"; other files show
            // their full name.
            if (file?.fileType == SharedFile.VIDEO){
                binding.tvFilename.text = file.fileName?.substringBeforeLast(".")
            }else{
                binding.tvFilename.text = file?.fileName
            }
            binding.tvDate.text = file?.date
        })

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {

        setToolbarWithBack(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        //to include space navigation bar
        binding.llFileData.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            // Returning the insets unconsumed lets other views still apply them.
            insets
        }

        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            // Only selection is reported; the scroll callbacks are left empty.
            override fun onPageSelected(position: Int) {
                galleryViewModel.onPageSelected(position)
            }

        })
    }

    override fun onBackPressed() {
        // super is not called, so the view model decides whether and how the activity closes.
        galleryViewModel.goToFinish()
    }

    //Callback for update image in item in gallery
    override fun updateItem(id: String, filePath: String) {
        // galleryPagerAdapter is assigned only in the files observer, so a call before the first
        // files emission throws UninitializedPropertyAccessException.
        galleryPagerAdapter.updateItem(id, filePath)
    }
}
