/*
 * Displays a user profile bound to ProfileViewModel and reacts to its LiveData: the profile name
 * sets the title, the current-user flag toggles menu items, and one-shot events open the status
 * dialog, show error toasts or navigate. Menu and up clicks are not handled here; they are
 * forwarded to the ViewModel as Destination values, come back through navigationEvent and are
 * carried out by ProfileNavigator. onCreate must create the ViewModel and the navigator before the
 * setup methods register their observers.
 */
package com.ralrenor.android.storyline.modules.profile.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.peldezo.android.storyline.R
import com.peldezo.android.storyline.databinding.ProfileBinding
import com.ralrenor.android.storyline.domain.model.Status
import com.ralrenor.android.storyline.modules.profile.navigator.ProfileNavigator
import com.ralrenor.android.storyline.modules.profile.navigator.ProfileNavigator.Destination
import com.ralrenor.android.storyline.modules.profile.navigator.ProfileNavigator.Destination.*
import com.ralrenor.android.storyline.modules.profile.viewmodel.ProfileViewModel
import com.ralrenor.android.storyline.modules.profile.viewmodel.ProfileViewModelFactory

/**
 * Activity of profile module.
 */
class ProfileActivity : AppCompatActivity() {

  private lateinit var viewModel: ProfileViewModel

  private lateinit var navigator: ProfileNavigator

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = DataBindingUtil.setContentView<ProfileBinding>(this, R.layout.activity_profile)

    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    viewModel = ViewModelProvider(
        this,
        ProfileViewModelFactory()
    ).get(ProfileViewModel::class.java)
    navigator = ProfileNavigator(this)

    // Setting the lifecycle owner lets the layout's LiveData bindings update while the activity is
    // active.
    binding.lifecycleOwner = this
    binding.setViewModel(viewModel)

    setupAppBar()
    setupDialogs()
    setupNavigation()
    setupErrorHandler()
  }

  override fun onStart() {
    super.onStart()
    // Loading happens in onStart, so the profile is requested again each time the activity returns
    // to the foreground; without the EXTRA_USER_ID extra nothing is loaded.
    val id = intent.getStringExtra(EXTRA_USER_ID)
    if (id != null) viewModel.getProfile(id)
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.menu_profile, menu)
    // Edit and chat never show together: the edit item appears only for the current user and the
    // chat item only for other users.
    viewModel.isCurrentUser.observe(this, { isCurrentUser ->
      menu?.findItem(R.id.action_edit_profile)?.isVisible = isCurrentUser
      menu?.findItem(R.id.action_chat)?.isVisible = !isCurrentUser
    })
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> viewModel.onDestinationClicked(Destination.NAVIGATION_UP)
      R.id.action_edit_profile -> viewModel.onDestinationClicked(EDIT_PROFILE)
      R.id.action_chat -> viewModel.onDestinationClicked(CHAT)
    }
    // Returning true consumes every item, including ones not matched above, without calling the
    // superclass.
    return true
  }

  private fun setupAppBar() {
    viewModel.profile.observe(this, { profile ->
      title = profile.name
    })
  }

  private fun setupDialogs() {
    viewModel.showSetStatusDialogEvent.observe(this, { event ->
      event.getContentIfNotHandled()?.run {
        // run makes the event content the receiver, so this is that content here, and the listener
        // sends the chosen status back to the ViewModel.
        SetStatusDialog.newInstance(this, object : SetStatusDialog.OnStatusClickListener {
          override fun onClick(status: Status) {
            viewModel.onStatusClicked(status)
          }
        }).show(supportFragmentManager, SetStatusDialog::class.java.name)
      }
    })
  }

  private fun setupNavigation() {
    viewModel.navigationEvent.observe(this, { event ->
      event.getContentIfNotHandled()?.let { destination ->
        when (destination) {
          EDIT_PROFILE -> navigator.navigateToEditProfile()
          // Destinations that need profile data are skipped silently while viewModel.profile has
          // no value yet.
          CHAT -> {
            val profile = viewModel.profile.value
            if (profile != null) {
              navigator.navigateToChat(profile.id, profile.name, profile.username, profile.role.name)
            }
          }
          POSTS -> {
            val profile = viewModel.profile.value
            if (profile != null) {
              navigator.navigateToPosts(profile.email)
            }
          }
          IDENTITY_PROOF -> navigator.navigateToIdentityProof()
          // Shared files may still be null here; the navigator substitutes an empty list.
          SHARED_FILES -> navigator.navigateToSharedFiles(viewModel.sharedFiles.value)
          SPECIALTY -> {
            val profile = viewModel.profile.value
            if (profile != null) {
              navigator.navigateToSpecialty(profile.specialty, profile.specialtyExtra)
            }
          }
          WORK_EXPERIENCE -> {
            val profile = viewModel.profile.value
            if (profile != null) {
              navigator.navigateToWorkExperience(profile.medicalCenters)
            }
          }
          ACADEMIC_BACKGROUND -> {
            val profile = viewModel.profile.value
            if (profile != null) {
              navigator.navigateToAcademicBackground(profile.qualifications)
            }
          }
          NAVIGATION_UP -> navigator.navigateUp()
        }
      }
    })
  }

  private fun setupErrorHandler() {
    viewModel.showErrorEvent.observe(this, { event ->
      event.getContentIfNotHandled()?.run {
        // The activity is named explicitly because inside run this refers to the event content,
        // whose stringResId gives the message.
        Toast.makeText(this@ProfileActivity, stringResId, Toast.LENGTH_LONG).show()
      }
    })
  }

  companion object {
    const val EXTRA_USER_ID = "EXTRA_USER_ID"
  }
}
