/*
 * Turns profile-screen destinations into navigation. Some methods start an activity directly and
 * pass data as intent extras, others delegate to ManagerStoryline.provider, and navigateUp
 * finishes the activity. The Destination enum names each target so that ProfileActivity can switch
 * on it when a navigation event arrives.
 */
package com.ralrenor.android.storyline.modules.profile.navigator

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.model.MedicalCenter
import com.ralrenor.android.storyline.domain.model.Qualification
import com.ralrenor.android.storyline.domain.model.SharedFile
import com.ralrenor.android.storyline.domain.model.Specialty
import com.ralrenor.android.storyline.modules.editprofile.ui.EditProfileActivity
import com.ralrenor.android.storyline.modules.identityproof.ui.IdentityProofActivity
import com.ralrenor.android.storyline.modules.posts.ui.activity.PostsActivity
import com.ralrenor.android.storyline.modules.specialty.ui.activity.SpecialtyActivity

/**
 * Navigator for [ProfileActivity].
 */
class ProfileNavigator(val activity: FragmentActivity) {

  enum class Destination {
    EDIT_PROFILE,
    CHAT,
    POSTS,
    IDENTITY_PROOF,
    SHARED_FILES,
    SPECIALTY,
    WORK_EXPERIENCE,
    ACADEMIC_BACKGROUND,
    NAVIGATION_UP
  }

  /**
   * When ManagerStoryline.provider is null, nothing happens and the Unit? result is null; the
   * chat, shared files and work experience calls behave the same way.
   */
  fun navigateToAcademicBackground(qualifications: List<Qualification>): Unit? =
      ManagerStoryline.provider?.navigateToAcademicBackground(activity, qualifications)

  fun navigateToChat(userId: String, name: String, username: String, role: String) {
    ManagerStoryline.provider?.navigateToChatActivity(activity, userId, name, username, role)
  }

  fun navigateToEditProfile() {
    activity.startActivity(Intent(activity, EditProfileActivity::class.java))
  }

  fun navigateToIdentityProof() {
    activity.startActivity(Intent(activity, IdentityProofActivity::class.java))
  }

  fun navigateToPosts(email: String) {
    activity.startActivity(
        Intent(activity, PostsActivity::class.java).apply {
          putExtra(PostsActivity.EXTRA_EMAIL, email)
        }
    )
  }

  fun navigateToSharedFiles(sharedFiles: List<SharedFile>?) {
    // A null list is replaced with an empty one before it is handed on.
    ManagerStoryline.provider?.navigateToSharedFiles(activity, sharedFiles ?: emptyList())
  }

  fun navigateToSpecialty(specialty: Specialty, specialtyExtra: List<Specialty>) {
    activity.startActivity(Intent(activity, SpecialtyActivity::class.java).apply {
      // The main specialty and the extra list travel under fixed string keys. The list is copied
      // into an ArrayList because putParcelableArrayListExtra requires one.
      putExtra("EXTRA_SPECIALTY_MAIN", specialty)
      putParcelableArrayListExtra("EXTRA_SPECIALTY_EXTRA", ArrayList(specialtyExtra))
    })
  }

  fun navigateToWorkExperience(medicalCenter: List<MedicalCenter>): Unit? =
      ManagerStoryline.provider?.navigateToWorkExperience(activity, medicalCenter)

  fun navigateUp() {
    activity.finish()
  }
}
