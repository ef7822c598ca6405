/*
 * Shows a picture from a content URI or a camera file before it is sent, together with the room
 * avatar and a message box. onCreate builds the view model around a navigator bound to this
 * activity. If no image source is present, it exits with an error; otherwise it wires up the views
 * and observers. The send button, the toolbar arrow and the back key all go through the view model
 * to the navigator, which sets the result and finishes.
 */
package com.ralrenor.android.chat.modules.imagepreview.ui

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.databinding.ActivityImagePreviewBinding
import com.ralrenor.android.chat.modules.imagepreview.navigator.ImagePreviewNavigator
import com.ralrenor.android.chat.modules.imagepreview.viewmodel.ImagePreviewViewModel
import com.ralrenor.android.chat.modules.imagepreview.viewmodel.ImagePreviewViewModelFactory
import com.ralrenor.android.chat.util.FilePathHelper
import com.ralrenor.android.chat.util.UtilsAvatar

class ImagePreviewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityImagePreviewBinding
    private lateinit var imagePreviewViewModel: ImagePreviewViewModel

    private fun setToolbarWithBack() {
        setSupportActionBar(binding.toolbarImagePreview)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    private fun setupObservers() {
        imagePreviewViewModel.roomNameAvatar.observe(this) {
            with(binding) {
                UtilsAvatar.showAvatar(it, avatarImagePreview)
            }
        }

        imagePreviewViewModel.bitmap.observe(this) {
            binding.imgImagePreview.setImageBitmap(it)
        }
    }

    /**
     * The intent's data URI takes priority over the camera URI, and this method is only reached
     * when at least one of them is set. An image wider than the screen width in pixels is scaled
     * down to that width.
     */
    private fun setupViews(roomName: String?, title: String?, cameraUriImagePreview: Uri?) {
        setToolbarWithBack()
        binding.toolbarImagePreview.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.sendPreviewImageButton.setOnClickListener {
            imagePreviewViewModel.setMessage(
                binding.editMessageImagePreview.text.toString()
            )
        }
        binding.toolbarTitleImagePreview.text = title
        imagePreviewViewModel.loadAvatar(roomName)
        val dataUri = intent.data
        if (dataUri != null) {
            imagePreviewViewModel.loadImagePreview(
                contentResolver, dataUri, resources.displayMetrics.widthPixels
            )
        } else {
            imagePreviewViewModel.loadImagePreview(
                resources.displayMetrics.widthPixels,
                cameraUriImagePreview
            )
        }
    }

    /**
     * Super is not called, so back does not simply close the screen; instead the view model has
     * the navigator return the reopen code and finish.
     */
    override fun onBackPressed() {
        imagePreviewViewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val roomName = intent?.getStringExtra("room_name")
        var cameraUriImagePreview: Uri? = null
        if (intent.hasExtra("image_camera_preview_key")) {
            val pathImage = intent.getStringExtra("image_camera_preview_key") ?: ""
            cameraUriImagePreview =
                Uri.parse(FilePathHelper.getPath(this, pathImage))
        }

        val title = intent?.getStringExtra("title")

        val navigator = ImagePreviewNavigator(this)
        imagePreviewViewModel =
            ViewModelProvider(this, ImagePreviewViewModelFactory(navigator)).get(
                ImagePreviewViewModel::class.java
            )
        // When neither source is present, the views and observers are never set up, and the screen
        // closes with a toast.
        if (intent.data == null && cameraUriImagePreview == null) {
            val errorText = resources.getString(R.string.chat_image_preview_error_load)
            imagePreviewViewModel.onImageNotReceived(errorText)
        } else {
            setupViews(roomName, title, cameraUriImagePreview)
            // The observers are added after the loads have already set values, but LiveData still
            // delivers the latest value once the activity is started.
            setupObservers()
        }

    }

}
