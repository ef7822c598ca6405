/*
 * Shows one post with its comments, and lets the user write, edit and delete comments and delete
 * or edit the post. The post id comes from the intent extra "idPost". With it the activity builds
 * a DetailNavigator and a DetailViewModel keyed by that id, then wires views and LiveData
 * observers. Without it the screen closes. User actions are forwarded to the view model, and the
 * activity reacts to its LiveData: the post fills the toolbar, adapter and menu, integer status
 * codes drive the delete dialogs and toasts, and the hashtag or mention under the cursor opens a
 * suggestion list. A TextWatcher on the comment field sends the word at the cursor back to the
 * view model, which completes that loop, while suggestion picks rewrite the field text in place.
 */
package com.ralrenor.android.storyline.modules.detail.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import com.peldezo.android.storyline.R
import com.ralrenor.android.resources.getColorAttribute
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.model.Friend
import com.ralrenor.android.storyline.domain.repository.room.entity.Comment
import com.ralrenor.android.storyline.domain.repository.room.entity.HashTag
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import com.ralrenor.android.storyline.modules.create.ui.adapter.CreatePostFriendMentionAdapter
import com.ralrenor.android.storyline.modules.create.ui.adapter.CreatePostHashtagsAdapter
import com.ralrenor.android.storyline.modules.detail.navigator.DetailNavigator
import com.ralrenor.android.storyline.modules.detail.ui.adapter.DetailAdapter
import com.ralrenor.android.storyline.modules.detail.ui.dialog.DeleteCommentDialog
import com.ralrenor.android.storyline.modules.detail.ui.holders.post.TextDetailViewHolder
import com.ralrenor.android.storyline.modules.detail.viewmodel.DetailViewModel
import com.ralrenor.android.storyline.modules.detail.viewmodel.DetailViewModelFactory
import com.ralrenor.android.storyline.modules.feed.ui.dialog.DeletePostDialog
import com.ralrenor.android.storyline.util.EnrichedTextHelper
import com.ralrenor.android.storyline.util.ImgHelper
import com.ralrenor.android.storyline.util.KeyboardHelper

/**
 * The layout id given to the constructor is inflated by the superclass during onCreate, so every
 * findViewById below can rely on activity_detail_post being the content view.
 */
class DetailPostActivity : AppCompatActivity(R.layout.activity_detail_post), LifecycleObserver {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, because setupViews looks up views that exist only once the
        // layout is inflated.
        setupDataFromIntent()
    }

    // Another post: the screen is built anew from the new intent, so views and observers are
    // wired once and the post gets its own view model.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent is what lets the recreated activity read the new "idPost" in
        // setupDataFromIntent. Without it, recreate would rebuild the old post.
        setIntent(intent)
        recreate()
    }

    /**
     * Back closes the innermost open element first: the hashtag list, then the mention list, then
     * the comment footer, and only then the screen. Each press closes just one of them.
     */
    override fun onBackPressed() {
        if (findViewById<RecyclerView>(R.id.listTagsCommentPost).isVisible) {
            findViewById<RecyclerView>(R.id.listTagsCommentPost).visibility = View.GONE
        } else if (findViewById<RecyclerView>(R.id.listMentionsCommentPost).isVisible) {
            findViewById<RecyclerView>(R.id.listMentionsCommentPost).visibility = View.GONE
        } else if (findViewById<ConstraintLayout>(R.id.footerDetailPost).isVisible) {
            // The footer is hidden through the view model rather than here, so the show/hide state
            // stays with the view model and the getShowCreateComment observer sets the visibility.
            detailViewModel?.hideCreateComment()
        } else {
            super.onBackPressed()
        }
    }

    private fun setupDataFromIntent() {
        val idPost = intent?.getStringExtra("idPost")
        if (idPost != null) {
            navigator = DetailNavigator(this)
            val factory = DetailViewModelFactory(idPost, navigator!!)
            // Passing idPost as the key gives each post id its own DetailViewModel entry in this
            // activity's store. The factory runs only when no instance exists yet under that key,
            // so a configuration change reuses the same instance and its LiveData.
            detailViewModel = ViewModelProvider(this, factory).get(idPost, DetailViewModel::class.java)
            // Views come first because the observers write into detailAdapter and the suggestion
            // adapters that setupViews attaches to their lists.
            setupViews()
            setupObservers()
        } else {
            // Without a post id there is nothing to show, so the activity closes before any view
            // or observer is set up.
            finish()
        }
    }

    /*
    MENU CREATION AND OPTIONS
     */
    private var menu: Menu? = null
    /**
     * The menu and the post can arrive in either order. If the post LiveData already holds a
     * value, the menu is set up here; otherwise the post observer calls setupMenu once the post
     * arrives. Returning true makes the menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_post_detail, menu)
        this.menu = menu
        detailViewModel?.getPost()?.value?.let { post ->
            setupMenu(post)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.delete_post_action -> {
                detailViewModel?.onDeletePost()
                true
            }
            R.id.edit_post_action -> {
                detailViewModel?.onEditPost()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

     /**
      * Only reveals the delete and edit items when the post author id equals
      * ManagerStoryline.provider's userId, and never sets them back to hidden. While menu is still
      * null the ?. calls do nothing, and onCreateOptionsMenu repeats the call later.
      */
     internal fun setupMenu(post: Post) {
        if (post.authorId == ManagerStoryline.provider?.userId) {
            menu?.findItem(R.id.delete_post_action)?.isVisible = true
            menu?.findItem(R.id.edit_post_action)?.isVisible = true
        }
    }

    /*
     OBSERVERS
     */
    private fun setupObservers() {
        // A non-null post fills the toolbar, adapter and menu. A null post is treated as deleted:
        // a dialog that cannot be cancelled is shown, and its only button closes the screen.
        detailViewModel?.getPost()?.observe(this, object : Observer<Post> {

            override fun onChanged(post: Post?) {
                if (post != null) {
                    findViewById<MaterialToolbar>(R.id.toolbarDetailPost).title = post.authorName
                    findViewById<MaterialToolbar>(R.id.toolbarDetailPost).subtitle =
                        TextDetailViewHolder.buildTime(this@DetailPostActivity, post.createdAt)
                    ImgHelper.showLogoToolbar(
                        findViewById<MaterialToolbar>(R.id.toolbarDetailPost),
                        post.authorAvatar,
                        R.drawable.user_avatar
                    )
                    // A new listener replaces the old one on every emission, so the toolbar opens
                    // the profile of the latest post's author. A null author id makes the click do
                    // nothing.
                    findViewById<MaterialToolbar>(R.id.toolbarDetailPost).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val idUser = post.authorId
                            if (idUser != null) {
                                navigator?.showProfile(idUser)
                            }
                        }
                    })
                    // Called on every non-null emission of the post. Its outcome arrives through
                    // getStatusUnpinPostForCurrentUser, observed below.
                    detailViewModel?.unpinPostForCurrentUser(post.serverId!!)
                    detailAdapter?.setData(post)
                    setupMenu(post)
                } else {
                    AlertDialog.Builder(this@DetailPostActivity)
                        .setCancelable(false)
                        .setMessage(R.string.publication_delete)
                        .setPositiveButton(R.string.ok) { dialog, which ->
                            dialog.dismiss()
                            finish()
                        }
                        .show()
                }
            }
        })
        // SHOW asks for confirmation, DELETING shows progress, DELETED means deleted and the screen
        // closes, ERROR means failure. The dialog is built fresh on each SHOW.
        detailViewModel?.getStatusDelete()?.observe(this, object : Observer<Int> {
            override fun onChanged(status: Int?) {
                if (status == DetailViewModel.DELETE_STATUS_SHOW) {
                    // Show dialog to confirm delete post
                    deletePostDialog = DeletePostDialog(this@DetailPostActivity)
                    // The dialog gets the post currently held in the LiveData, but its listener
                    // ignores the item it passes back and calls deletePost with no argument.
                    deletePostDialog?.itemPost = detailViewModel?.getPost()?.value
                    deletePostDialog?.onDeletePostDialog = object : DeletePostDialog.OnDeletePostListener {
                        override fun onDeletePost(dialog: DeletePostDialog, item: Post?) {
                            detailViewModel?.deletePost()
                        }
                    }
                    deletePostDialog?.show()
                } else if (status == DetailViewModel.DELETE_STATUS_DELETING) {
                    // Show progress on the dialog
                    deletePostDialog?.showLoading(true)
                } else if (status == DetailViewModel.DELETE_STATUS_DELETED) {
                    // Dismiss wait dialog and finish screen
                    deletePostDialog?.dismiss()
                    finish()
                } else if (status == DetailViewModel.DELETE_STATUS_ERROR) {
                    // Hide progress, dismiss dialog and show error message
                    deletePostDialog?.showLoading(false)
                    deletePostDialog?.dismiss()
                    Toast.makeText(
                        this@DetailPostActivity,
                        "Error to try delete the post.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
        // Only false shows a toast. True and null pass silently.
        detailViewModel?.getStatusUnpinPostForCurrentUser()?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                if (t == false) {
                    Toast.makeText(this@DetailPostActivity, "Error to try unpin the post.", Toast.LENGTH_SHORT).show()
                }
            }
        })
        // EditStatus carries a show flag and an optional comment. When show is true and the post
        // takes comments, a present comment puts the footer in edit mode and a missing one starts
        // a new comment. When show is true but the post takes no comments, a toast appears and the
        // footer is hidden.
        detailViewModel?.getShowCreateComment()?.observe(this, object : Observer<DetailViewModel.Companion.EditStatus> {
            override fun onChanged(status: DetailViewModel.Companion.EditStatus) {
                if (status.show && detailViewModel?.isPostCommentable() == true) {
                    status.comment?.let { comment ->
                        // Build text, replacing mention ids with names
                        var text = comment.text ?: ""
                        // Stored text refers to mentions by id, so each mention with a non-null id
                        // and name is swapped for its name. For example, "hi @7" with id 7 and
                        // name NAME becomes "hi @NAME" followed by the marker character. Mentions
                        // with any null field stay as ids.
                        comment.mentions?.forEach {
                            if (it !=null && it.id != null && it.name != null) {
                                val mention = "@${it.id}"
                                // U+FEFF is a zero-width no-break space. It is the same marker
                                // onFriendSelected appends, so mentions restored for editing end
                                // the same way as newly picked ones.
                                val replacement = "@${it.name}\uFEFF" //special invisible character
                                text = text.replace(
                                    mention,
                                    replacement,
                                    false
                                )
                            }
                        }
                        // Show comment to edit
                        findViewById<AppCompatEditText>(R.id.editContentCommentPost).setText(text)
                        // Places the cursor at the end of the restored text, so typing continues
                        // after it.
                        findViewById<AppCompatEditText>(R.id.editContentCommentPost).setSelection(text.length)

                        // The send button's tag holds the comment being edited. Its click handler
                        // reads the tag to update this comment instead of creating a new one.
                        findViewById<AppCompatImageView>(R.id.nextButtonCommentPost).tag = comment
                    } ?: run {
                        // Clearing the tag makes the next send create a fresh Comment, rather than
                        // reusing one left over from an earlier edit.
                        findViewById<AppCompatImageView>(R.id.nextButtonCommentPost).tag = null
                    }
                    findViewById<ConstraintLayout>(R.id.footerDetailPost).visibility = View.VISIBLE
                    findViewById<AppCompatEditText>(R.id.editContentCommentPost).requestFocus()
                    KeyboardHelper.show(findViewById<AppCompatEditText>(R.id.editContentCommentPost))
                } else {
                    if (status.show) {
                        Toast.makeText(this@DetailPostActivity, "This post don't accept comments.", Toast.LENGTH_SHORT).show()
                    }
                    findViewById<ConstraintLayout>(R.id.footerDetailPost).visibility = View.GONE
                }
            }
        })
        detailViewModel?.getStatusCommentSend()?.observe(this, object : Observer<Int> {
            override fun onChanged(status: Int?) {
                // SUCCESS means published, so the field is cleared. ERROR means failure. Other values
                // are ignored.
                if (status == DetailViewModel.SEND_COMMENT_SUCCESS) {
                    Toast.makeText(this@DetailPostActivity, "Your comment is published!", Toast.LENGTH_SHORT).show()
                    findViewById<AppCompatEditText>(R.id.editContentCommentPost).setText("")
                    // Scrolls toward the end of the list, where the newly published comment is
                    // expected to appear.
                    findViewById<RecyclerView>(R.id.postDetailRecycler).scrollToPosition(detailAdapter?.itemCount ?: 0)
                } else if (status == DetailViewModel.SEND_COMMENT_STATUS_ERROR) {
                    Toast.makeText(this@DetailPostActivity, "Error to publish the comment...", Toast.LENGTH_SHORT).show()
                }
            }
        })
        detailViewModel?.getCommentsPost()?.observe(this, object : Observer<List<Comment>> {
            override fun onChanged(items: List<Comment>) {
                // Flattens one level of nesting: each parent is followed directly by its own
                // children. For example, [A with children B and C, D] becomes [A, B, C, D].
                // Children of children are not added.
                val tempItems = mutableListOf<Comment>() // list with aditional items
                items.forEach {
                    tempItems.add(it) // add parent
                    it.children?.let { childrens ->
                        tempItems.addAll(childrens)
                    } //add childrens
                }
                detailAdapter?.setData(tempItems)
                // Ends the spinner started by pull-to-refresh. Any emission of the comment list
                // counts as the end of a refresh.
                findViewById<SwipeRefreshLayout>(R.id.refresherDetailPost).isRefreshing = false
            }
        })
        detailViewModel?.getErrorLoading()?.observe(this, object : Observer<Boolean> {
            override fun onChanged(error: Boolean) {
                if (error) {
                    // A false value does nothing. Only an error stops the spinner, because a
                    // success already stops it through the comment list observer.
                    findViewById<SwipeRefreshLayout>(R.id.refresherDetailPost).isRefreshing = false
                }
            }
        })
        // Same status codes as post deletion, except that DELETED only closes the dialog and the
        // screen stays open.
        detailViewModel?.getStatusCommentDelete()?.observe(this, object : Observer<DetailViewModel.Companion.DeleteStatus> {
            override fun onChanged(result: DetailViewModel.Companion.DeleteStatus?) {
                if (result?.status == DetailViewModel.DELETE_STATUS_SHOW) {
                    // Show dialog to confirm delete comment
                    deleteCommentDialog = DeleteCommentDialog(this@DetailPostActivity)
                    // Unlike post deletion, the dialog keeps the comment from the status event and
                    // hands it back to deleteComment.
                    deleteCommentDialog?.itemComment = result?.comment
                    deleteCommentDialog?.onDeleteCommentListener = object : DeleteCommentDialog.OnDeleteCommentListener {
                        override fun onDeleteComment(dialog: DeleteCommentDialog, item: Comment?) {
                            detailViewModel?.deleteComment(item)
                        }
                    }
                    deleteCommentDialog?.show()
                } else if (result?.status == DetailViewModel.DELETE_STATUS_DELETING) {
                    // Show progress on the dialog
                    deleteCommentDialog?.showLoading(true)
                } else if (result?.status == DetailViewModel.DELETE_STATUS_DELETED) {
                    // Dismiss wait dialog
                    deleteCommentDialog?.dismiss()
                } else if (result?.status == DetailViewModel.DELETE_STATUS_ERROR) {
                    // Hide progress, dismiss dialog and show error message
                    deleteCommentDialog?.showLoading(false)
                    deleteCommentDialog?.dismiss()
                    Toast.makeText(this@DetailPostActivity, "Error to try delete the comment.", Toast.LENGTH_SHORT).show()
                }
            }
        })

        /*
         * Hashtag support
         */
        detailViewModel?.currentHashtag?.observe(this, object : Observer<String?> {
            // The value comes from setCurrentHashtag in the TextWatcher. A non-null word starts a
            // search and shows the list, and null clears the results and hides it.
            override fun onChanged(hashtag: String?) {
                if (hashtag != null) {
                    detailViewModel?.searchHashtag(hashtag)
                    findViewById<RecyclerView>(R.id.listTagsCommentPost).visibility = View.VISIBLE
                } else {
                    detailViewModel?.clearSearchHashtag()
                    findViewById<RecyclerView>(R.id.listTagsCommentPost).visibility = View.GONE
                }
            }
        })
        detailViewModel?.getHashtagList()?.observe(this, object : Observer<List<HashTag>?> {
            override fun onChanged(item: List<HashTag>?) {
                // The whole item list is replaced by the latest search result on each emission.
                createPostHashtagsAdapter.items = item as ArrayList<HashTag>
            }
        })
        /*
         * Mention/Friend support
         */
        detailViewModel?.getCurrentMention()?.observe(this, object : Observer<String?> {
            override fun onChanged(friend: String?) {
                if (friend != null) {
                    // isReply() != false is true both when the reply flag is set and when the view
                    // model is missing. While the flag is set, the next non-null mention only
                    // clears it and opens no friend list. Later mentions search normally.
                    if (detailViewModel?.isReply() != false) {
                        detailViewModel?.setReply(false) //clear reply after mention processed
                    } else {
                        detailViewModel?.searchFriend(friend)
                        findViewById<RecyclerView>(R.id.listMentionsCommentPost).visibility = View.VISIBLE
                    }
                } else {
                    findViewById<RecyclerView>(R.id.listMentionsCommentPost).visibility = View.GONE
                }
            }
        })
        detailViewModel?.getFriendList()?.observe(this, object : Observer<List<Friend>?> {
            override fun onChanged(item: List<Friend>?) {
                // As with hashtags, the mention suggestions are replaced wholesale by each search
                // result.
                createPostFriendMentionAdapter.items = item as ArrayList<Friend>
            }
        })
        detailViewModel?.getResendEmailResultMessage()?.observe(this, object : Observer<String?> {
            override fun onChanged(message: String?) {
                // Every emitted message is shown as a toast, with no filtering on its content.
                Toast.makeText(this@DetailPostActivity, message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /*
    SETUP VIEWS
     */
    private var detailAdapter: DetailAdapter? = null
    /**
     * Both suggestion adapters are created with the activity and live as long as it does.
     * setupViews attaches them, and the list observers refill their items.
     */
    private val createPostHashtagsAdapter = CreatePostHashtagsAdapter()
    private val createPostFriendMentionAdapter = CreatePostFriendMentionAdapter()
    private fun setupViews() {
        findViewById<MaterialToolbar>(R.id.toolbarDetailPost).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        // Makes the toolbar the action bar, so onCreateOptionsMenu inflates into it and its home
        // button arrives in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbarDetailPost))

        //refresh list
        findViewById<SwipeRefreshLayout>(R.id.refresherDetailPost).setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner stays on until the comment list observer or the loading error
                // observer turns it off.
                detailViewModel?.refreshComments()
            }
        })

        // The adapter needs the view model, so it can only be built after setupDataFromIntent has
        // assigned detailViewModel.
        detailAdapter = DetailAdapter(this@DetailPostActivity, detailViewModel!!)
        findViewById<RecyclerView>(R.id.postDetailRecycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.postDetailRecycler).adapter = detailAdapter

        /*
         * Hashtag support
         */
        findViewById<RecyclerView>(R.id.listTagsCommentPost).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.listTagsCommentPost).adapter = createPostHashtagsAdapter
        createPostHashtagsAdapter.onTagListener = object :
            CreatePostHashtagsAdapter.OnTagListener {
            override fun onTagSelected(tag: String) {
                // The whole field text is rewritten, so the range to replace is rebuilt from the
                // cursor and the hashtag word currently stored in the view model.
                val text = findViewById<AppCompatEditText>(R.id.editContentCommentPost).text.toString()
                //find position of the hashtag
                var start = EnrichedTextHelper.Hashtag.getIndexCurrentHashtag(
                    text,
                    findViewById<AppCompatEditText>(R.id.editContentCommentPost).selectionStart
                )
                // When the index does not point at '#', it is moved back by the word length plus
                // one so that it lands on the '#'.
                if (text.get(start) != '#') { //if cursor is on the word, move start position to previous #
                    start -= detailViewModel?.currentHashtag?.value?.length!! + 1
                }
                // For "see #an" the current hashtag is "an", start is 4 and end is 4+2+1=7.
                // Picking "android" then yields "see #android".
                val end = start + detailViewModel?.currentHashtag?.value?.length!! + 1
                val replacement = "#" + tag

                //replace hashtag in the text
                val newText = text.replaceRange(start, end, replacement).toString()
                findViewById<AppCompatEditText>(R.id.editContentCommentPost).setText(newText)

                //reset cursor position
                findViewById<AppCompatEditText>(R.id.editContentCommentPost).setSelection(start + tag.length + 1)

                //type a space after the inserted hashtag
                findViewById<AppCompatEditText>(R.id.editContentCommentPost).dispatchKeyEvent(
                    KeyEvent(
                        0,
                        0,
                        KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_SPACE,
                        0,
                        0,
                        0,
                        0
                    )
                )
            }
        }
        /*
         * Mention support
         */
        findViewById<RecyclerView>(R.id.listMentionsCommentPost).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.listMentionsCommentPost).adapter = createPostFriendMentionAdapter
        createPostFriendMentionAdapter.onFriendsAdapterListener = object :
            CreatePostFriendMentionAdapter.OnFriendMentionListener {
            override fun onFriendSelected(friend: Friend) {
                val text = findViewById<AppCompatEditText>(R.id.editContentCommentPost).text.toString()
                //find position of the mention
                var start = EnrichedTextHelper.Mention.getIndexCurrentMention(
                    text,
                    findViewById<AppCompatEditText>(R.id.editContentCommentPost).selectionStart
                )
                // Same index correction as for hashtags, but anchored on '@' and using the mention
                // word stored in the view model.
                if (text.get(start) != '@') { //if cursor is on the word, move start position to previous @
                    start -= detailViewModel?.getCurrentMention()?.value?.length!! + 1
                }
                val end = start + detailViewModel?.getCurrentMention()?.value?.length!! + 1
                val name = friend.name ?: ""
                // The marker after the name matches the one added when an existing comment is
                // loaded for editing. A null friend name leaves only "@" and the marker.
                val replacement = "@" + name + "\uFEFF" //special invisible character

                //replace mention in the text
                val newText =
                    text.replaceRange(start, end, replacement).toString()
                findViewById<AppCompatEditText>(R.id.editContentCommentPost).setText(newText)

                //reset cursor position
                findViewById<AppCompatEditText>(R.id.editContentCommentPost).setSelection(start + name.length + 2)

                //type a space after the inserted mention
                findViewById<AppCompatEditText>(R.id.editContentCommentPost).dispatchKeyEvent(
                    KeyEvent(
                        0,
                        0,
                        KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_SPACE,
                        0,
                        0,
                        0,
                        0
                    )
                )
            }
        }

        // The attach button is hidden, so comments from this screen cannot carry attachments.
        findViewById<AppCompatImageView>(R.id.btnAttachCommentPost).isVisible = false
        //Listen text changes to check the # and @ triggers
        findViewById<AppCompatEditText>(R.id.editContentCommentPost).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // start is where the changed range begins. On each change, the hashtag and the mention
            // at that position are recomputed and both are pushed to the view model, whose
            // observers show or hide the suggestion lists.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    detailViewModel?.setCurrentHashtag(
                        EnrichedTextHelper.Hashtag.getCurrentHashtag(
                            s,
                            start
                        )
                    )
                    detailViewModel?.setCurrentMention(
                        EnrichedTextHelper.Mention.getCurrentMention(
                            s,
                            start
                        )
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
                //highlight enriched text elements
                if (s != null) {
                    // Runs after every change and colors the enriched elements with the theme's
                    // colorEnrichedText attribute.
                    EnrichedTextHelper.highlightText(
                        s,
                        getColorAttribute(this@DetailPostActivity, R.attr.colorEnrichedText)
                    )
                }
            }
        })
        findViewById<AppCompatImageView>(R.id.btnHashtagCommentPost).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Inserts '#' at the cursor as if it had been typed, which starts the hashtag
                // flow.
                startWriteEnrichedText(KeyEvent.KEYCODE_POUND)
            }
        })
        findViewById<AppCompatImageView>(R.id.btnMentionCommentPost).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Inserts '@' at the cursor as if it had been typed, which starts the mention
                // flow.
                startWriteEnrichedText(KeyEvent.KEYCODE_AT)
            }
        })
        findViewById<AppCompatImageView>(R.id.nextButtonCommentPost).setOnClickListener(object  :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // A Comment in the tag, set by the edit flow, is updated in place. Any other tag
                // value starts a new Comment. The field text is read as shown, including restored
                // mention names and markers, and it is cleared only on SEND_COMMENT_SUCCESS.
                var comment = if (v?.tag != null && v.tag is Comment) { v.tag as Comment } else { Comment() }
                comment.text = findViewById<AppCompatEditText>(R.id.editContentCommentPost).text.toString() //form text
                //send comment
                detailViewModel?.sendComment(comment)
            }
        })
    }

    /**
     * Simulates typing a trigger key so that the # or @ always starts a new word. If the character
     * before the cursor is not a space, newline or tab, a space is typed first. For example,
     * "hello" with the cursor at the end becomes "hello #". At position 0, or after whitespace,
     * only the key itself is sent.
     */
    private fun startWriteEnrichedText(keyEvent: Int) {
        val start = findViewById<AppCompatEditText>(R.id.editContentCommentPost).selectionStart
        if (start > 0) {
            if (findViewById<AppCompatEditText>(R.id.editContentCommentPost).text?.get(start - 1)?.let {
                    it !in listOf(
                        ' ',
                        '\n',
                        '\t'
                    )
                } == true
            ) {
                findViewById<AppCompatEditText>(R.id.editContentCommentPost).dispatchKeyEvent(
                    KeyEvent(
                        0,
                        0,
                        KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_SPACE,
                        0,
                        0,
                        0,
                        0
                    )
                )
            }
        }
        findViewById<AppCompatEditText>(R.id.editContentCommentPost).dispatchKeyEvent(
            KeyEvent(
                0,
                0,
                KeyEvent.ACTION_DOWN,
                keyEvent,
                0,
                0,
                0,
                0
            )
        )
        // Focus and the keyboard follow, so the user can keep typing right after the inserted
        // trigger.
        findViewById<AppCompatEditText>(R.id.editContentCommentPost).requestFocus()
        KeyboardHelper.show(findViewById<AppCompatEditText>(R.id.editContentCommentPost))
    }

    /**
     * Dismisses any delete dialog still showing, so that no dialog window outlives the activity.
     */
    override fun onDestroy() {
        deletePostDialog?.dismiss()
        deleteCommentDialog?.dismiss()
        super.onDestroy()
    }

    /*
    Refresh comments when resumed
     */
    override fun onResume() {
        super.onResume()
        // Runs on the first resume after onCreate and on every return to the screen, so the
        // comments are reloaded each time, in addition to pull-to-refresh.
        detailViewModel?.refreshComments()
    }

    /*
    ViewModel
     */
    private var detailViewModel: DetailViewModel? = null
    /**
     * The dialogs are kept in fields so that later status emissions (DELETING, DELETED, ERROR)
     * reach the same dialog that SHOW opened, and so that onDestroy can dismiss them.
     */
    private var deletePostDialog: DeletePostDialog? = null
    private var deleteCommentDialog: DeleteCommentDialog? = null
    /**
     * Created in setupDataFromIntent and passed to the view model factory. The activity also uses
     * it directly to open the author's profile from the toolbar.
     */
    private var navigator: DetailNavigator? = null
}
