/*
 * Hosts the edit-profile screen: it binds the layout to an EditProfileViewModel and turns the view
 * model's events into navigation, error toasts and an avatar source dialog. The dialog's gallery
 * or camera choice checks permissions first. Permission and activity results go back to the view
 * model, which decides what follows. EditProfileNavigator performs the launches using the request
 * codes declared here, so onActivityResult can tell camera results from gallery results.
 */
package com.ralrenor.android.storyline.modules.editprofile.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.StringRes
import com.peldezo.android.storyline.databinding.EditProfileBindingBase
import com.ralrenor.android.storyline.modules.editprofile.navigator.EditProfileNavigator
import com.ralrenor.android.storyline.modules.editprofile.viewmodel.EditProfileViewModel
import com.ralrenor.android.storyline.modules.editprofile.viewmodel.EditProfileViewModelFactory
import com.ralrenor.android.storyline.util.FileHelper
import com.ralrenor.android.storyline.util.PermissionsHelper

class EditProfileActivity : AppCompatActivity() {

    private lateinit var viewModel: EditProfileViewModel
    private lateinit var navigator: EditProfileNavigator
    private lateinit var binding: EditProfileBindingBase

    companion object {
        /**
         * These codes must stay distinct, because onActivityResult routes each result by them.
         */
        const val CAMERA_REQUEST_CODE = 0
        const val GALLERY_REQUEST_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityEditProfile)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        navigator = EditProfileNavigator(this)
        viewModel = ViewModelProvider(this, EditProfileViewModelFactory())
                .get(EditProfileViewModel::class.java)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // These observers need viewModel and navigator, so they must be set up after both are
        // assigned.
        setupNavigation()
        setupErrorHandler()
        setupDialogs()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog and drops the reference, so it does not outlive this activity.
        dialog?.dismiss()
        dialog = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> navigator.navigateToPreviousScreen()
        }
        // Returns true for every item, so no selection is passed on to other handlers.
        return true
    }

    private fun setupNavigation() {
        // Acts only when getContentIfNotHandled returns a destination; null means nothing is done.
        viewModel.navigationEvent.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let { destination ->
                when (destination) {
                    EditProfileNavigator.Destination.EDIT_PASSWORD -> navigator.navigateToEditPassword()
                    EditProfileNavigator.Destination.DELETE_ACCOUNT -> navigator.navigateToDeleteAccount()
                    EditProfileNavigator.Destination.CAMERA ->
                        viewModel.photoFile?.let { navigator.navigateToCamera(it) }
                    EditProfileNavigator.Destination.GALLERY -> navigator.navigateToGallery()
                    EditProfileNavigator.Destination.NAVIGATION_UP -> navigator.navigateToPreviousScreen()
                }
            }
        })
    }

    private fun setupErrorHandler() {
        viewModel.showErrorEvent.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let { error ->
                Toast.makeText(this, error.stringResId, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun setupDialogs() {
        viewModel.showAvatarSourceDialogEvent.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let {
                openDialog()
            }
        })
    }

    /**
     * Holds the open dialog so onDestroy can dismiss it.
     */
    private var dialog: AlertDialog? = null
    private fun openDialog() {
        val builder = AlertDialog.Builder(this)
        with(builder) {
            setTitle(StringRes.avatarSourceTitle)
            setPositiveButton(StringRes.galleryButton) { _, _ ->
                if (!PermissionsHelper.hasReadWritePermissions(this@EditProfileActivity)) {
                    // Uses request code 8; the outcome arrives in onRequestPermissionsResult and
                    // goes to the view model.
                    PermissionsHelper.requestPermissionsReadWriteFile(this@EditProfileActivity, 8)
                } else {
                    navigator.navigateToGallery()
                }
            }
            setNegativeButton(StringRes.cameraButton) { _, _ ->
                viewModel.photoFile = FileHelper.newTempJpegFile()
                if (!PermissionsHelper.hasCameraPermissions(this@EditProfileActivity)) {
                    PermissionsHelper.requestPermissionForCamera(this@EditProfileActivity)
                } else {
                    viewModel.photoFile?.let { navigator.navigateToCamera(it) }
                }
            }
            dialog = create()
            dialog?.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The camera result carries no data; the image is already in photoFile.
                CAMERA_REQUEST_CODE -> viewModel.onCameraResult()
                // For a gallery pick, the returned Intent is what the view model reads the chosen
                // image from.
                GALLERY_REQUEST_CODE -> viewModel.onGalleryResult(data)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Every permission result is forwarded with its grants, whatever its request code.
        viewModel.onRequestPermissionsResult(requestCode, grantResults)
    }
}
