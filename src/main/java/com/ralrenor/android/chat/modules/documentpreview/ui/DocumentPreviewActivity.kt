/*
 * Shows a picked document before it is sent in a chat room, with a toolbar title from the intent,
 * the room avatar, the file name and a message field. onCreate resolves the path from the intent's
 * data URI and builds the view model with a navigator that wraps this activity. For a video file
 * it also starts conversion and keeps the send button disabled. The view model's avatar and
 * conversion status are then observed to drive the progress indicator, the info panel, the retry
 * text and the send button.
 */
package com.ralrenor.android.chat.modules.documentpreview.ui

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.databinding.ActivityDocumentPreviewBinding
import com.ralrenor.android.chat.modules.documentpreview.navigator.DocumentPreviewNavigator
import com.ralrenor.android.chat.modules.documentpreview.viewmodel.DocumentPreviewViewModel
import com.ralrenor.android.chat.modules.documentpreview.viewmodel.DocumentPreviewViewModelFactory
import com.ralrenor.android.chat.util.FilePathHelper
import com.ralrenor.android.chat.util.UtilsAvatar

class DocumentPreviewActivity : AppCompatActivity() {


    /**
     * Both are set in onCreate before any method here reads them.
     */
    private lateinit var binding: ActivityDocumentPreviewBinding
    private lateinit var documentPreviewViewModel: DocumentPreviewViewModel


    private fun setToolbarWithBack() {
        setSupportActionBar(binding.toolbarDocumentPreview)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun setupObservers() {
        documentPreviewViewModel.roomNameAvatar.observe(this) {
            UtilsAvatar.showAvatar(
                it,
                binding.avatarDocumentPreview
            )
        }
        // Video conversion status codes reported by the view model
        documentPreviewViewModel.conversionStatus.observe(this) {
            // Any value other than 0, 1, 2 or 4 changes nothing.
            when (it) {
                1 -> {
                    binding.clpbConversionVideo.visibility = View.VISIBLE
                    binding.clpbConversionVideo.show()
                }
                // Code 4 below does the same, except it leaves the progress indicator as it is.
                0 -> {
                    binding.clpbConversionVideo.visibility = View.INVISIBLE
                    binding.clpbConversionVideo.hide()
                    binding.clConversionInfo.visibility = View.GONE
                    binding.sendPreviewDocumentButton.isEnabled = true
                }
                // The send button stays disabled here, so only the retry text is offered.
                2 -> {
                    binding.clpbConversionVideo.visibility = View.INVISIBLE
                    binding.clpbConversionVideo.hide()
                    binding.tvRetryConversion.visibility = View.VISIBLE
                }
                4 -> {
                    binding.clConversionInfo.visibility = View.GONE
                    binding.sendPreviewDocumentButton.isEnabled = true
                }
            }
        }
    }

    private fun setupViews(title: String?, pathDocument: String, isVideo: Boolean) {
        setToolbarWithBack()
        binding.toolbarDocumentPreview.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.sendPreviewDocumentButton.setOnClickListener {
            // The click only passes the typed text to the view model. For videos the button stays
            // disabled until a status of 0 or 4 enables it.
            documentPreviewViewModel.setMessage(binding.editMessageDocumentPreview.text.toString())
        }

        binding.toolbarTitleDocumentPreview.text = title

        var documentName = FilePathHelper.getFileName(pathDocument)
        if (isVideo) {
            // Only the part from the last dot is dropped, so "clip.v2.mp4" shows as "clip.v2".
            // A name without a dot is shown as it is.
            val indexExtension = documentName.lastIndexOf(".")
            // The index must be above zero, so a name like ".mp4", whose only dot comes first,
            // stays whole.
            if (indexExtension > 0) {
                documentName = documentName.substring(0, indexExtension)
            }
        }
        binding.tvDocumentName.text = documentName

        documentPreviewViewModel.loadAvatar()
    }

    /**
     * The toolbar's up arrow also ends here, so the view model handles every back action.
     */
    override fun onBackPressed() {
        documentPreviewViewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val roomName = intent?.getStringExtra("room_name")
        // The result is null only when the intent has no data. If a URI is present but cannot be
        // resolved, the empty string is used, and the screen carries on with it.
        val pathDocument = if (intent.data != null) FilePathHelper.getPath(
            this,
            intent.data.toString()
        ) ?: "" else null
        val initialText = intent?.getStringExtra("title")


        val documentPreviewNavigator = DocumentPreviewNavigator(this)
        // The factory receives the room name and navigator. The provider reuses an existing view
        // model for this activity when it has one.
        documentPreviewViewModel = ViewModelProvider(
            this,
            DocumentPreviewViewModelFactory(documentPreviewNavigator, roomName)
        )[DocumentPreviewViewModel::class.java]

        // Returns before the views and observers are set up, so only the view model acts on the
        // failure.
        if (pathDocument == null) {
            documentPreviewViewModel.documentNotReceived(resources.getString(R.string.chat_image_preview_error_load))
            return
        }
        val originalNameSource = FilePathHelper.getFileName(pathDocument)
        val isVideo = FilePathHelper.isVideoTypeFromPath(pathDocument)
        if (isVideo) {
            binding.clConversionInfo.visibility = View.VISIBLE
            binding.sendPreviewDocumentButton.isEnabled = false
            // The original name is passed on with the path. The observers that react to conversion
            // are attached a few lines later.
            documentPreviewViewModel.convertVideo(pathDocument, originalNameSource)
        }
        setupViews(initialText, pathDocument, isVideo)
        setupObservers()
    }
}
