/*
 * Closes the hosting activity so the user returns to the previous screen.
 */
package com.ralrenor.android.storyline.modules.posts.navigator

import androidx.appcompat.app.AppCompatActivity

/**
 * Navigator for [PostsActivity].
 */
class PostsNavigator(val activity: AppCompatActivity) {
  fun navigateToPreviousScreen() {
    activity.finish()
  }
}
