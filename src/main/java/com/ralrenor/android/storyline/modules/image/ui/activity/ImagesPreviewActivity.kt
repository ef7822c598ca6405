/*
 * Shows a swipeable pager of images for a post or a single comment, chosen by ids in the launching
 * Intent. onCreate builds the view model with a navigator, registers the observers and then asks
 * the view model to load either the comment or the post. Each observer rebuilds the pager through
 * setupViewWithAttachs when its data arrives. The options menu is inflated and cached in
 * onPrepareOptionsMenu, and that cached menu is what lets the download action be shown only for
 * documents.
 */
package com.ralrenor.android.storyline.modules.image.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.MenuResources
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.domain.model.Attachment
import com.ralrenor.android.storyline.domain.repository.room.entity.Comment
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.image.navigator.ImagesPreviewNavigator
import com.ralrenor.android.storyline.modules.image.ui.adapter.ImagesPreviewPagerAdapter
import com.ralrenor.android.storyline.modules.image.viewmodel.ImagesPreviewViewModel
import com.ralrenor.android.storyline.modules.image.viewmodel.ImagesPreviewViewModelFactory

class ImagesPreviewActivity : AppCompatActivity(LayoutIds.activityImagesPreview), LifecycleObserver {

    /**
     * Set in onCreate; every use goes through a safe call.
     */
    var imagesPreviewViewModel: ImagesPreviewViewModel? = null

    /**
     * Replaced by a new adapter on each setupViewWithAttachs call.
     */
    private var adapter: ImagesPreviewPagerAdapter? = null

    /**
     * Null until onPrepareOptionsMenu first runs, so toggling the download item before then does
     * nothing.
     */
    private var menu: Menu? = null

    /**
     * id is the image id from the Intent, handed on so the pager can open at that attachment.
     */
    private fun setupObservers(id: String?) {
        // Only the post observer fills the like and comment counters; for a comment the footer is
        // hidden.
        imagesPreviewViewModel?.comment?.observe(this, Observer { comment ->
            this@ImagesPreviewActivity.findViewById<ConstraintLayout>(ViewIds.layoutFooterImagesPreview)
                    .visibility = View.GONE
            setupViewWithAttachs(
                comment.attachments, id,
                comment.type == Comment.Type.DOCUMENT
            )
        })
        imagesPreviewViewModel?.post?.observe(this, Observer { postEntity ->
            this@ImagesPreviewActivity.findViewById<CheckBox>(ViewIds.likeCheckbox)
                    ?.text = "${postEntity.likesCount}"
            // The listener is removed before isChecked is restored so the stored like state
            // doesn't trigger onLikeChanged, then reattached so only user taps do.
            this@ImagesPreviewActivity.findViewById<CheckBox>(ViewIds.likeCheckbox)
                    ?.setOnCheckedChangeListener(null)
            this@ImagesPreviewActivity.findViewById<CheckBox>(ViewIds.likeCheckbox)?.isChecked =
                postEntity.isLiked
            this@ImagesPreviewActivity.findViewById<CheckBox>(ViewIds.likeCheckbox)
                    ?.setOnCheckedChangeListener(object :
                        CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(
                            buttonView: CompoundButton?,
                            isChecked: Boolean
                        ) {
                            imagesPreviewViewModel?.onLikeChanged(value = isChecked)
                        }
                    })
            this@ImagesPreviewActivity.findViewById<TextView>(ViewIds.commentsCount).text = "${postEntity.commentsCount}"
            this@ImagesPreviewActivity.findViewById<TextView>(ViewIds.commentsCount).setOnClickListener {
                // Opens the post detail and finishes this screen, so it is dropped from the back
                // stack.
                imagesPreviewViewModel?.navigator?.showPost(postEntity.serverId!!)
                finish()
            }
            setupViewWithAttachs(
                postEntity.attachments, id,
                postEntity.type == Post.Type.DOCUMENT
            )
        })
    }

    /**
     * Builds the pager's URL list and the page to open. Example: three image attachments where the
     * second's id equals id gives URLs [u0, u1, u2] and opens page 1.
     */
    @Suppress("DEPRECATION")
    fun setupViewWithAttachs(
        attachments: List<Attachment>?,
        id: String?,
        isDocument: Boolean
    ) {
        var selectedPosition = 0
        val imageUrlList: MutableList<String> = java.util.ArrayList()
        if (attachments != null) {
            for ((index, attachment) in attachments.withIndex()) {
                // A document contributes all of its preview URLs, so pages don't track attachment
                // indices and no page is selected from id.
                if (isDocument) {
                    attachment.previewUrls?.forEach {
                        imageUrlList.add(it)
                    }
                } else {
                    // One entry per attachment, empty when url is null, keeps the page index equal
                    // to the attachment index.
                    imageUrlList.add(attachment.url ?: "")
                    if (attachment.id == id) {
                        selectedPosition = index
                    }
                }
            }
            // Posted to run later on the UI thread, when the menu may already be prepared; it only
            // runs when attachments isn't null.
            findViewById<Toolbar>(ViewIds.toolbar).post {
                menu?.findItem(ViewIds.actionDownloadFile)?.isVisible =
                    isDocument
            }
        }
        adapter =
            ImagesPreviewPagerAdapter(supportFragmentManager, imageUrlList)
        findViewById<ViewPager>(ViewIds.pagerImagesPreview).adapter = adapter
        // Set after the adapter so the position refers to its pages.
        findViewById<ViewPager>(ViewIds.pagerImagesPreview).currentItem = selectedPosition
        findViewById<TabLayout>(ViewIds.tabLayoutImagesPreview).setupWithViewPager(findViewById(ViewIds.pagerImagesPreview))
        adapter?.let {
            // With no URLs, including null attachments, the not-available message shows and the
            // tabs take no space; with pages the tabs stay INVISIBLE, still taking layout space.
            if (it.count > 0) {
                findViewById<MaterialTextView>(ViewIds.notEnablePreview).visibility = View.GONE
                findViewById<TabLayout>(ViewIds.tabLayoutImagesPreview).visibility = View.INVISIBLE
            } else {
                findViewById<MaterialTextView>(ViewIds.notEnablePreview).visibility = View.VISIBLE
                findViewById<TabLayout>(ViewIds.tabLayoutImagesPreview).visibility = View.GONE
            }
        }
    }


    private fun setupViews() {
        findViewById<Toolbar>(ViewIds.toolbar).title = ""
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { onBackPressed() }
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
    }


    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        // Without idPost nothing is requested from the view model.
        val idPost = intent.getStringExtra("idPost")
        val idComment = intent.getStringExtra("idComment")
        val idImage = intent.getStringExtra("idImage")

        // ViewModelProvider reuses an existing view model across recreation and calls the factory
        // only the first time; onCreateActivity then gets a navigator built on the current
        // instance either way.
        imagesPreviewViewModel =
            ViewModelProvider(
                this,
                ImagesPreviewViewModelFactory(
                    ImagesPreviewNavigator(this)
                )
            )[ImagesPreviewViewModel::class.java]

        imagesPreviewViewModel?.onCreateActivity(ImagesPreviewNavigator(this))

        setupViews()
        setupObservers(idImage)

        if (idPost != null) {
            // With both ids the comment is loaded; with only idPost, the post.
            if (idComment != null) {
                imagesPreviewViewModel?.loadComment(
                    postId = idPost,
                    commentId = idComment
                )
            } else {
                imagesPreviewViewModel?.loadPost(
                    postId = idPost
                )
            }
        }
    }


    override fun onOptionsItemSelected(
        item: MenuItem
    ): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            // Downloads the page currently shown; the item is only made visible for documents.
            ViewIds.actionDownloadFile -> {
                imagesPreviewViewModel?.downloadFile(
                    findViewById<ViewPager>(
                        ViewIds.pagerImagesPreview
                    ).currentItem
                )
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }


    override fun onPrepareOptionsMenu(
        menu: Menu?
    ): Boolean {
        // This runs before each menu display, so inflating only when empty avoids adding the items
        // again.
        if (menu?.size() == 0) {
            menuInflater.inflate(MenuResources.menuImagesPreview, menu)
        }
        // Cached for setupViewWithAttachs to toggle the download item.
        this.menu = menu
        return true
    }

}
