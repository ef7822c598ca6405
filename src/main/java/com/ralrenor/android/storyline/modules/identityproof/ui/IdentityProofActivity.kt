/*
 * Drives the screen where a user attaches an identity proof document from the gallery or the
 * camera. The view model emits a source-dialog event, navigation destinations and errors as
 * LiveData. This activity observes them and shows a dialog, launches the navigator or shows a
 * toast. Dialog buttons, permission grants and the up button all go back through
 * viewModel.onDestinationEvent, so every navigation takes the same observed path. Results of the
 * launched screens come back in onActivityResult, keyed by the companion object's request codes,
 * and are reported to the view model.
 */
package com.ralrenor.android.storyline.modules.identityproof.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.StringRes
import com.peldezo.android.storyline.databinding.IdentityProofBindingBase
import com.ralrenor.android.storyline.modules.identityproof.navigator.IdentityProofNavigator
import com.ralrenor.android.storyline.modules.identityproof.viewmodel.IdentityProofViewModel
import com.ralrenor.android.storyline.modules.identityproof.viewmodel.IdentityProofViewModelFactory
import com.ralrenor.android.storyline.util.Event
import com.ralrenor.android.storyline.util.FileHelper
import com.ralrenor.android.storyline.util.PermissionsHelper

class IdentityProofActivity : AppCompatActivity() {

    /**
     * Both are assigned in onCreate before any observer is registered, because the observers and
     * result callbacks dereference them.
     */
    private lateinit var viewModel: IdentityProofViewModel
    private lateinit var navigator: IdentityProofNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView(
            this,
            LayoutIds.activity_identity_proof
        ) as IdentityProofBindingBase
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // IdentityProofViewModelFactory builds the view model, and getting it through
        // ViewModelProvider keeps the same instance across configuration changes of this activity.
        viewModel = ViewModelProvider(this, IdentityProofViewModelFactory()).get(
            IdentityProofViewModel::class.java
        )
        navigator = IdentityProofNavigator(this)

        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)

        // These run after viewModel is assigned, since each one observes one of its events.
        setupDialogs()
        setupNavigation()
        setupErrorHandler()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored, and only RESULT_OK reaches the view model.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_GALLERY -> {
                    // The gallery returns the chosen content URI in the intent, so it goes to
                    // onDocumentCreated before onDocumentAttached is called.
                    data?.data?.let { viewModel.onDocumentCreated(it) }
                    viewModel.onDocumentAttached()
                }

                // The camera's target file URI was already given to onDocumentCreated when the
                // camera was launched, so only attachment is reported here.
                REQUEST_CODE_CAMERA -> viewModel.onDocumentAttached()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // When the first permission is granted, the same destination is sent again; a denial or an
        // empty result leaves the screen as it is.
        when (requestCode) {
            // Permission request issued before opening the camera
            6 ->
                if (grantResults.isNotEmpty() && PackageManager.PERMISSION_GRANTED == grantResults[0])
                    viewModel.onDestinationEvent(IdentityProofNavigator.Destination.CAMERA)

            // Permission request issued before opening the gallery
            8 ->
                if (grantResults.isNotEmpty() && PackageManager.PERMISSION_GRANTED == grantResults[0])
                    viewModel.onDestinationEvent(IdentityProofNavigator.Destination.GALLERY)
        }
    }

    /**
     * Up is routed through the view model so it reaches navigateUp via the navigation observer;
     * returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        viewModel.onDestinationEvent(IdentityProofNavigator.Destination.NAVIGATION_UP)
        return true
    }

    private fun setupDialogs() {
        viewModel.showIdentityProofSourceDialogEvent.observe(
            this,
            object : Observer<Event<Boolean>> {
                override fun onChanged(event: Event<Boolean>) {
                    // A non-null contentIfNotHandled opens the dialog, with gallery as the
                    // positive button and camera as the negative. Each button runs a
                    // PermissionsHelper check before the destination is emitted.
                    event.contentIfNotHandled?.let {
                        MaterialAlertDialogBuilder(this@IdentityProofActivity)
                            .setTitle(StringRes.identity_proof_source_title)
                            .setPositiveButton(StringRes.identity_proof_source_gallery) { _, _ ->
                                PermissionsHelper.safeGalleryAction(this@IdentityProofActivity) {
                                    viewModel.onDestinationEvent(IdentityProofNavigator.Destination.GALLERY)
                                }
                            }
                            .setNegativeButton(StringRes.identity_proof_source_camera) { _, _ ->
                                PermissionsHelper.safeCameraAction(this@IdentityProofActivity) {
                                    viewModel.onDestinationEvent(IdentityProofNavigator.Destination.CAMERA)
                                }
                            }
                            .show()
                    }
                }
            })
    }

    private fun setupErrorHandler() {
        viewModel.showErrorEvent.observe(this, object : Observer<Event<IdentityProofError>> {
            override fun onChanged(event: Event<IdentityProofError>) {
                // The error's stringResId is shown as a long toast.
                event.contentIfNotHandled?.let { error ->
                    Toast.makeText(this@IdentityProofActivity,
                            error.stringResId, Toast.LENGTH_LONG)
                        .show()
                }
            }
        })
    }

    private fun setupNavigation() {
        viewModel.navigationEvent.observe(
            this,
            object :
                Observer<Event<IdentityProofNavigator.Destination>> {
                override fun onChanged(event: Event<IdentityProofNavigator.Destination>) {
                    event.contentIfNotHandled?.let { destination ->
                        when (destination) {
                            // The lambda passed here reports OPEN_GALLERY_ERROR to the view
                            // model's onErrorEvent. The chosen picture comes back under
                            // REQUEST_CODE_GALLERY.
                            IdentityProofNavigator.Destination.GALLERY -> {
                                navigator.navigateToGallery(
                                    REQUEST_CODE_GALLERY,
                                    {
                                        viewModel.onErrorEvent(
                                            IdentityProofError.OPEN_GALLERY_ERROR
                                        )
                                    })
                            }

                            IdentityProofNavigator.Destination.CAMERA -> {
                                // A new JPEG file is made for the camera to write into, and its
                                // file URI is registered with the view model before launching.
                                // This is why the camera branch in onActivityResult reads no URI
                                // from the intent.
                                val tempFile = FileHelper.newTempJpegFile()
                                tempFile?.let { file ->
                                    viewModel.onDocumentCreated(Uri.fromFile(file))
                                    navigator.navigateToCamera(
                                        REQUEST_CODE_CAMERA,
                                        file,
                                        {
                                            viewModel.onErrorEvent(
                                                IdentityProofError.OPEN_CAMERA_ERROR
                                            )
                                        })
                                }
                            }

                            IdentityProofNavigator.Destination.NAVIGATION_UP -> navigator.navigateUp()

                            else -> {
                            }
                        }
                    }
                }
            })
    }

    /**
     * These two codes tell gallery and camera results apart in onActivityResult and differ from
     * the permission request codes 6 and 8.
     */
    companion object {
        const val REQUEST_CODE_GALLERY = 0
        const val REQUEST_CODE_CAMERA = 1
    }
}
