/*
 * Shows a tabbed pager of posts for the email passed in the launching intent, with an up button
 * that closes the screen through PostsNavigator. onCreate inflates the binding, builds the
 * navigator and sets the content view, and only then does setupViews attach the pager adapter and
 * the tab titles.
 */
package com.ralrenor.android.storyline.modules.posts.ui.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.peldezo.android.storyline.R
import com.peldezo.android.storyline.databinding.ActivityPostsBinding
import com.ralrenor.android.storyline.modules.posts.navigator.PostsNavigator
import com.ralrenor.android.storyline.modules.posts.ui.adapter.PostsViewPagerAdapter

class PostsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPostsBinding
    private lateinit var navigator: PostsNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPostsBinding.inflate(layoutInflater)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        navigator = PostsNavigator(this)

        setContentView(binding.root)

        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item finishes the activity, but the item is still passed on to the superclass.
        if (item.itemId == android.R.id.home) navigator.navigateToPreviousScreen()
        return super.onOptionsItemSelected(item)
    }

    private fun setupViews() {
        // A missing extras bundle or a missing EXTRA_EMAIL key falls back to an empty email
        // instead of failing.
        val email = intent.extras?.getString(EXTRA_EMAIL) ?: ""
        binding.vpPosts.adapter =
            PostsViewPagerAdapter(
                email,
                supportFragmentManager,
                lifecycle
            )

        // Only the first tab has a title
        TabLayoutMediator(binding.tabLayout, binding.vpPosts) { tab, position ->
            tab.setText(when (position) {
                // Position 0 gets the posts title and any other position an empty label.
                0 -> getString(R.string.tab_posts)
                else -> ""
            })
        }.attach()
    }

    companion object {
        const val EXTRA_EMAIL = "EXTRA_EMAIL"
    }
}
