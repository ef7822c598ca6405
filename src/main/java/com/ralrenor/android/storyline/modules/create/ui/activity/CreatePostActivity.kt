/*
 * Runs the screen for writing a new post or editing one, with text, attached images, one document
 * or one video, hashtag and mention suggestions, a privacy choice and an optional parent post.
 * onCreate builds the view model from the "idPost" and "idParentPost" extras, then inflates the
 * binding, wires the views and subscribes the observers. User actions go to view model calls, and
 * the view model's LiveData flows back through the observers into the three adapters and the
 * button states. Picked files come back through onActivityResult, become an Attachment in
 * buildAttachment, pass a size check and are routed by content type. The attachments adapter's
 * fields record what is attached, and a non-null urlMetadata there blocks new files and image list
 * updates.
 */
package com.ralrenor.android.storyline.modules.create.ui.activity

import android.content.Intent
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.peldezo.android.storyline.AttrIds
import com.peldezo.android.storyline.DrawableRes
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.MenuResources
import com.peldezo.android.storyline.StringRes
import com.peldezo.android.storyline.StyleIds
import com.peldezo.android.storyline.ViewIds
import com.peldezo.android.storyline.databinding.ActivityPostCreateBinding
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import com.ralrenor.android.resources.getColorAttribute
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.model.Attachment
import com.ralrenor.android.storyline.domain.model.Constants
import com.ralrenor.android.storyline.domain.model.Friend
import com.ralrenor.android.storyline.domain.model.PrivacyType
import com.ralrenor.android.storyline.domain.repository.room.entity.HashTag
import com.ralrenor.android.storyline.modules.create.navigator.CreatePostNavigator
import com.ralrenor.android.storyline.modules.create.ui.adapter.CreatePostAttachsAdapter
import com.ralrenor.android.storyline.modules.create.ui.adapter.CreatePostFriendMentionAdapter
import com.ralrenor.android.storyline.modules.create.ui.adapter.CreatePostHashtagsAdapter
import com.ralrenor.android.storyline.modules.create.ui.adapter.CreatePostParentAdapter
import com.ralrenor.android.storyline.modules.create.ui.dialog.CreateValidatedPostDialog
import com.ralrenor.android.storyline.modules.create.viewmodel.CreatePostViewModel
import com.ralrenor.android.storyline.modules.create.viewmodel.CreatePostViewModelFactory
import com.ralrenor.android.storyline.util.EnrichedTextHelper
import com.ralrenor.android.storyline.util.FileHelper
import com.ralrenor.android.storyline.util.ImgHelper

import java.io.File

/**
 * The layout id given to the constructor is replaced in onCreate, where setContentView installs
 * the root of the inflated binding.
 */
class CreatePostActivity : AppCompatActivity(LayoutIds.activityPostCreate) {

    companion object {
        /**
         * The limit is in kilobytes: 25600 / 1024 = 25 MB. Both checks against it treat a size
         * equal to the limit, or an unknown size, as too large.
         */
        private const val MAX_SIZE_IN_KILOBYTES = 25600L
        private const val BYTES_IN_ONE_KILOBYTE = 1024L
    }

    private lateinit var binding: ActivityPostCreateBinding
    /**
     * Assigned in onCreate before any menu, click or result callback can reach it.
     */
    private lateinit var createPostViewModel: CreatePostViewModel

    /**
     * All three adapters are created with the activity, so setupViews can attach their listeners
     * and the observers can fill them later.
     */
    private val createPostAttachsAdapter = CreatePostAttachsAdapter()
    private val createPostHashtagsAdapter = CreatePostHashtagsAdapter()
    private val createPostFriendMentionAdapter = CreatePostFriendMentionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Either extra may be missing. A null idPost makes setupViews title the screen as a new
        // post.
        val idPost = intent?.getStringExtra("idPost")
        val idParentPost = intent?.getStringExtra("idParentPost")
        val navigator = CreatePostNavigator(this)
        val factory = CreatePostViewModelFactory(navigator, idPost, idParentPost)

        // ViewModelProvider keeps one view model per activity across configuration changes, so the
        // factory arguments only count the first time. onActivityCreated still runs on every
        // creation, with a navigator bound to the current activity.
        createPostViewModel =
            (ViewModelProvider(this, factory)[CreatePostViewModel::class.java]).apply {
                onActivityCreated(navigator)
            }

        // Inflated only after the view model exists, so the listeners and observers wired next can
        // use both.
        binding = ActivityPostCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews(idPost)
        setupObservers()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The menu is cleared before inflating, so preparing it again does not duplicate the
        // items.
        menu?.clear()
        menuInflater.inflate(MenuResources.createPostMenu, menu)
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the grant results and request code are forwarded. Deciding which permission was
        // requested is left to the view model.
        createPostViewModel.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation finishes only when the view model approves leaving with the
                // current text. The item is consumed either way, so the default Up handling never
                // runs.
                if (createPostViewModel.shouldLeaveCreation(binding.editContentCreatePost.text.toString())) {
                    finish()
                }
                true
            }
            ViewIds.settingsPost ->{
                // The attachment row is redrawn before the view model opens the post settings.
                binding.listAttachmentsCreatePost.adapter?.notifyDataSetChanged()
                createPostViewModel.goToSettingsPost()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes an open hashtag list, then an open mention list. Only when neither is
        // visible does the view model decide whether to leave.
        if (binding.listTagsCreatePost.visibility == View.VISIBLE) {
            binding.listTagsCreatePost.visibility = View.GONE
        } else if(binding.listMentionsCreatePost.visibility == View.VISIBLE){
            binding.listMentionsCreatePost.visibility = View.GONE
        }else {
            if (createPostViewModel.shouldLeaveCreation(binding.editContentCreatePost.text.toString())) {
                super.onBackPressed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with the file-picker request code are handled. A cancelled pick or missing
        // data is ignored silently, with no toast.
        if (requestCode == Constants.REQUEST_CODE_SELECT_FILE && resultCode == RESULT_OK && data != null) {
            val fileUri = data.data
            if (fileUri != null) {
                val attachment = buildAttachment(fileUri)
                if (attachment != null) {
                    // Worked case: 25599 KB is accepted, while 25600 KB, or a null size, shows the
                    // too-large toast. While a link preview is set (urlMetadata non-null), a valid
                    // file is dropped without a message.
                    if (attachment.size ?: MAX_SIZE_IN_KILOBYTES >= MAX_SIZE_IN_KILOBYTES) {
                        showToast(StringRes.fileTooLarge)
                    } else if (createPostAttachsAdapter.urlMetadata == null) {
                        // The checks run in order, so a type accepted by more than one helper goes
                        // to the first match: media, then document, then video.
                        when {
                            FileHelper.isSupportedMedia(attachment.contentType) ->
                                createPostViewModel.addAttachImage(attachment)
                            FileHelper.isSupportedDocument(attachment.contentType) ->
                                createPostViewModel.addAttachDocument(attachment)
                            // Videos are not added directly. They go through conversion first, and
                            // conversionStatus adds them when it reports NO_CONVERSION_NEEDED or
                            // CONVERSION_COMPLETED_SUCCESSFULLY.
                            FileHelper.isSupportedVideo(attachment.contentType) -> {
                                // attachment.url is non-null here, because buildAttachment returns
                                // an attachment only when the path resolved.
                                createPostViewModel.convertVideo(attachment.url ?: "")
                            }
                            else -> showToast(StringRes.unsupportedFile)
                        }
                    }
                } else {
                    showToast(StringRes.fileError)
                }
            } else {
                showToast(StringRes.fileError)
            }
        }
    }

    /**
     * Returns null when the URI cannot be resolved to a file path or an image cannot be decoded.
     * The caller reports that as a file error. Size is stored in whole kilobytes, and integer
     * division truncates.
     */
    private fun buildAttachment(fileUri: Uri): Attachment? {
        val attachment = Attachment()
        // The MIME type can be null. Then neither the image nor the document branch runs, and the
        // caller's type checks decide.
        attachment.contentType = contentResolver.getType(fileUri)
        attachment.url = FileHelper.getPath(this, fileUri)

        val path = attachment.url

        path?.let {
            val file = File(it)
            // Sizes are in whole kilobytes: a 3,000,000-byte file gives 3,000,000 / 1024 = 2929.
            // File.length() returns 0 when the path does not exist or cannot be read, and that
            // leads into the fallback below.
            attachment.size = file.length() / BYTES_IN_ONE_KILOBYTE

            // A zero length can mean the path is not readable directly, so the size is taken from
            // the content provider's OpenableColumns.SIZE instead. Any failure leaves the size
            // unknown, and the file is refused.
            if (file.length() == 0L) {
                try {
                    // A null projection asks the provider for all of its columns.
                    val returnCursor = contentResolver.query(fileUri, null, null, null, null)
                    returnCursor?.use {
                        // If the column is missing, getColumnIndex gives -1. If the cursor is
                        // empty, moveToFirst leaves no row. In both cases getLong throws, and the
                        // catch leaves the size null.
                        val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
                        returnCursor.moveToFirst()
                        attachment.size = returnCursor.getLong(sizeIndex) / BYTES_IN_ONE_KILOBYTE
                        returnCursor.close()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    attachment.size = null
                }
            }

            // Images are decoded to a full bitmap here, unless the caller will refuse them as too
            // large. Before API 28 (P) this uses the deprecated MediaStore call, because
            // ImageDecoder is not available.
            if (attachment.contentType?.startsWith("image/") == true) {
                // This uses the same test as the caller's size check, so an image returned here
                // early gets the too-large toast and is never decoded.
                if ((attachment.size ?: MAX_SIZE_IN_KILOBYTES) >= MAX_SIZE_IN_KILOBYTES) {
                    return attachment
                }
                val bitmap = try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        @Suppress("DEPRECATION")
                        MediaStore.Images.Media.getBitmap(contentResolver, fileUri)
                    } else {
                        val source = ImageDecoder.createSource(contentResolver, fileUri)
                        ImageDecoder.decodeBitmap(source)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    return null
                } catch (err: OutOfMemoryError) {
                    err.printStackTrace()
                    return null
                }

                // The decoded bitmap travels on the attachment that onActivityResult passes to
                // addAttachImage.
                attachment.bitmap = bitmap
            } else if (attachment.contentType?.startsWith("application") == true || attachment.contentType?.startsWith(
                    "text"
                ) == true
            ) {
                attachment.originalName = file.name
                Log.v("STORYLINE", "Document selected: ${file.name}")
            }

            return attachment
        }

        // Reached only when FileHelper.getPath gives no path, and the caller then shows the
        // file-error toast.
        return null
    }

    /**
     * Wires every view of the screen once, after the binding and view model exist. All later state
     * changes arrive through setupObservers.
     */
    private fun setupViews(idPost: String?) {
        binding.userNameCreatePost.setText(ManagerStoryline.provider?.userName)

        // This is the default label. The privacy observer replaces it once the view model emits a
        // value.
        binding.accessCreatePost.setText(getString(StringRes.privacyAll))

        ImgHelper.showCircleBitmap(
            binding.userAvatarCreatePost,
            ManagerStoryline.provider?.userAvatar,
            DrawableRes.avatarPlaceholder
        )

        // The header opens the privacy choice. The post observer disables it for posts that
        // already have a server id.
        binding.headerCreatePost.setOnClickListener {
            binding.listAttachmentsCreatePost.adapter?.notifyDataSetChanged()
            createPostViewModel.goToPrivacyPost()
        }

        if (idPost != null) {
            title = getString(StringRes.editPost)
        } else {
            title = getString(StringRes.createPost)
        }

        binding.listMentionsCreatePost.apply {
            layoutManager = LinearLayoutManager(this@CreatePostActivity)
            adapter = createPostFriendMentionAdapter
        }

        // Replaces the partial mention at the cursor with the chosen friend's name. The arithmetic
        // treats currentMention as the text after '@'. Example: text "hi @jo" with currentMention
        // "jo" gives start 3 and end 3 + 2 + 1 = 6. "@jo" becomes "@Joan" followed by U+FEFF, and
        // the cursor goes to 3 + 5 + 1 = 9, just past that added character.
        createPostFriendMentionAdapter.onFriendsAdapterListener = object :
            CreatePostFriendMentionAdapter.OnFriendMentionListener {
            override fun onFriendSelected(friend: Friend) {
                val text = binding.editContentCreatePost.text.toString()
                var mentionStartIndex =
                    EnrichedTextHelper.Mention.getIndexCurrentMention(
                        text,
                        binding.editContentCreatePost.selectionStart
                    )

                // When the helper's index does not land on '@', the start is moved back by the
                // mention length plus one to reach it.
                if (text[mentionStartIndex] != '@') {
                    // This relies on currentMention being non-null. That holds while the list is
                    // shown, because the currentMention observer hides the list on null.
                    mentionStartIndex -= createPostViewModel.currentMention.value?.length!! + 1
                }

                val mentionEndIndex =
                    mentionStartIndex + createPostViewModel.currentMention.value?.length!! + 1

                var name = friend.name ?: ""
                name = "@$name"

                val textResult = text.replaceRange(
                    mentionStartIndex,
                    mentionEndIndex,
                    name + "\ufeff"
                ).toString()

                // setText fires the TextWatcher again, which recomputes the current mention and
                // hashtag from the new text.
                binding.editContentCreatePost.setText(textResult)
                binding.editContentCreatePost.setSelection(mentionStartIndex + name.length + 1)

                // A synthetic space key-down is sent to the field, acting as if the user typed a
                // space after the inserted name.
                binding.editContentCreatePost.dispatchKeyEvent(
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

        binding.listTagsCreatePost.apply {
            layoutManager = LinearLayoutManager(this@CreatePostActivity)
            adapter = createPostHashtagsAdapter
        }

        // Same replacement as for mentions, but with no extra character appended. Example: text "I
        // #an" with currentHashtag "an" gives start 2 and end 2 + 2 + 1 = 5. The result is "I
        // #android", with the cursor at 2 + 7 + 1 = 10, the end of the hashtag.
        createPostHashtagsAdapter.onTagListener = object : CreatePostHashtagsAdapter.OnTagListener {
            override fun onTagSelected(tag: String) {
                val text = binding.editContentCreatePost.text.toString()
                var hashtagStartIndex =
                    EnrichedTextHelper.Hashtag.getIndexCurrentHashtag(
                        text,
                        binding.editContentCreatePost.selectionStart
                    )

                // When the index does not land on '#', the start moves back by the hashtag length
                // plus one, and this relies on a non-null currentHashtag.
                if (text[hashtagStartIndex] != '#') {
                    hashtagStartIndex -= createPostViewModel.currentHashtag.value?.length!! + 1
                }
                val hashtagEndIndex =
                    hashtagStartIndex + createPostViewModel.currentHashtag.value?.length!! + 1
                val hashtag = "#" + tag
                val textResult =
                    text.replaceRange(hashtagStartIndex, hashtagEndIndex, hashtag).toString()
                binding.editContentCreatePost.setText(textResult)

                binding.editContentCreatePost.setSelection(hashtagStartIndex + tag.length + 1)

                binding.editContentCreatePost.dispatchKeyEvent(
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

        // Attachments scroll horizontally in a single row.
        binding.listAttachmentsCreatePost.apply {
            layoutManager = LinearLayoutManager(this@CreatePostActivity, RecyclerView.HORIZONTAL, false)
            adapter = createPostAttachsAdapter
        }

        createPostAttachsAdapter.onCreatePostAttachsListener = object :
            CreatePostAttachsAdapter.OnCreatePostAttachsListener {
            // Images are removed by adapter position, while the single document and single video
            // need no position.
            override fun onDeleteAttach(position: Int) {
                createPostViewModel.deleteAttachImage(position)
            }

            override fun onDeleteDocumentAttach() {
                createPostViewModel.deleteAttachDocument()
            }

            override fun onDeleteVideoAttach() {
                createPostViewModel.deleteAttachVideo()
            }
        }

        // Starts disabled. Only the isNextButtonCreatePostEnabled observer turns it on.
        binding.nextButtonCreatePost.isEnabled = false

        binding.nextButtonCreatePost.setOnClickListener {
            // Users who are not in the space's admin list, in a space that requires validation,
            // must confirm in CreateValidatedPostDialog, whose callback sends the text. Everyone
            // else sends the text directly.
            if (SharedPreferencesPrivateSpaces.isNeedToValidatePost() &&
                !SharedPreferencesPrivateSpaces.getSpaceAdmins().contains(ManagerStoryline.provider?.userId)
            ) {
                CreateValidatedPostDialog(this) {
                    createPostViewModel.sendPost(binding.editContentCreatePost.text.toString())
                }.show()
            } else {
                createPostViewModel.sendPost(binding.editContentCreatePost.text.toString())
            }
        }

        binding.editContentCreatePost.addTextChangedListener(object : TextWatcher {
            // After each edit, the send button state is re-evaluated and highlight spans are
            // applied in place to the Editable, using the theme's highlight color.
            override fun afterTextChanged(s: Editable?) {
                createPostViewModel.checkNextButtonStatus(s.toString())
                s?.let {
                    EnrichedTextHelper.highlightText(
                        it,
                        this@CreatePostActivity.getColorAttribute(AttrIds.highlightColor)
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // A link in the text is looked for only while no image is attached, so images
                    // take precedence over a link preview.
                    if ((createPostViewModel.imageList.value?.size ?: 0) == 0) {
                        createPostViewModel.searchCurrentUrl(s)
                    }
                    // start, the beginning of the changed region, is the position used to find the
                    // hashtag or mention being typed. A null result hides the matching suggestion
                    // list through its observer.
                    createPostViewModel.setCurrentHashtag(EnrichedTextHelper.Hashtag.getCurrentHashtag(s, start))
                    createPostViewModel.setCurrentMention(EnrichedTextHelper.Mention.getCurrentMention(s, start))
                }
            }
        })

        // The popup is rebuilt on each click, so the visibility of each item reflects what the
        // view model allows at that moment.
        binding.attachCreatePost.setOnClickListener {
            val wrapper = ContextThemeWrapper(this, StyleIds.popupMenuTheme)
            val popup = PopupMenu(wrapper, binding.attachCreatePost)

            popup.inflate(MenuResources.attachPopup)
            popup.menu.findItem(ViewIds.attachImages).isVisible =
                createPostViewModel.shouldAttachImages()
            popup.menu.findItem(ViewIds.attachDocuments).isVisible =
                createPostViewModel.shouldAttachDocuments()
            popup.menu.findItem(ViewIds.attachVideos).isVisible =
                createPostViewModel.shouldAttachVideos()

            popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    if (item.itemId == ViewIds.attachImages) {
                        createPostViewModel.goToSelectMedia()
                    } else if (item.itemId == ViewIds.attachDocuments) {
                        createPostViewModel.goToSelectDocument()
                    } else if (item.itemId == ViewIds.attachVideos) {
                        createPostViewModel.goToSelectVideo()
                    }
                    return true
                }
            })

            popup.show()
        }
    }

    /**
     * Subscribes to every view model stream with this activity as lifecycle owner. Several
     * observers write to the same views: attachCreatePost's enabled state is set by the parent
     * post, link metadata and attach-state streams, and the latest emission wins.
     */
    private fun setupObservers() {
        createPostViewModel.apply {
            postLiveData.observe(this@CreatePostActivity) { post ->
                if (post.text?.isNotEmpty() == true) {
                    binding.editContentCreatePost.setText(post.text)
                }

                // A post that already has a server id keeps its privacy fixed: the header is
                // disabled and its arrow hidden.
                if (post.serverId?.isNotEmpty() == true) {
                    binding.headerCreatePost.isEnabled = false
                    binding.arrowRightCreatePost.visibility = View.GONE
                } else {
                    binding.headerCreatePost.isEnabled = true
                    binding.arrowRightCreatePost.visibility = View.VISIBLE
                }
            }
            postParentLiveData.observe(this@CreatePostActivity) { post ->
                post?.let {
                    // When the adapter builds a view for the parent post, the parent preview
                    // replaces any earlier one and attaching is disabled. An unsupported or null
                    // parent hides the container and re-enables attaching.
                    CreatePostParentAdapter.supportedType(it, binding.parentCreatePostContainer)
                        ?.let { view ->
                            binding.attachCreatePost.isEnabled = false
                            binding.parentCreatePostContainer.visibility = View.VISIBLE
                            binding.parentCreatePostContainer.removeAllViews()
                            binding.parentCreatePostContainer.addView(view)
                        } ?: run {
                        binding.attachCreatePost.isEnabled = true
                        binding.parentCreatePostContainer.visibility = View.GONE
                    }
                } ?: run {
                    binding.attachCreatePost.isEnabled = true
                    binding.parentCreatePostContainer.visibility = View.GONE
                }
            }
            privacy.observe(this@CreatePostActivity) { privacy ->
                privacy?.let {
                    when (it) {
                        PrivacyType.ALL -> {
                            binding.accessCreatePost.setText(StringRes.privacyAll)
                        }

                        PrivacyType.SPACE -> {
                            // For a space, the label shows currentPrivateSpace's name, which is
                            // blank when that is null.
                            binding.accessCreatePost.text = currentPrivateSpace?.name
                        }

                        PrivacyType.CONTACTS -> {
                            binding.accessCreatePost.setText(StringRes.privacyContacts)
                        }
                    }
                }
            }
            // Storing the metadata, only while nothing is attached, makes the adapter show a
            // preview. While a preview is set, the attach button stays disabled and image or file
            // additions are skipped.
            metadataUrl.observe(this@CreatePostActivity) { metadataUrl ->
                if (createPostAttachsAdapter.imagesAttached.isNullOrEmpty()
                    && createPostAttachsAdapter.documentAttached == null
                    && createPostAttachsAdapter.videoAttached == null
                ) {
                    // An emission while anything is attached is ignored, so no preview can appear
                    // over existing attachments.
                    createPostAttachsAdapter.urlMetadata = metadataUrl

                    if (metadataUrl == null) {
                        binding.attachCreatePost.isEnabled = true
                        binding.attachCreatePost.setImageResource(DrawableRes.attachIcon)
                    } else {
                        binding.attachCreatePost.isEnabled = false
                        binding.attachCreatePost.setImageResource(DrawableRes.attachIconDisabled)
                    }
                }
            }
            documentAttached.observe(this@CreatePostActivity) { attachment ->
                createPostAttachsAdapter.documentAttached = attachment
                // The send button is re-checked against the current text, since a document alone
                // can change whether a post can be sent.
                createPostViewModel.checkNextButtonStatus(binding.editContentCreatePost.text.toString())
            }
            imageList.observe(this@CreatePostActivity) { imageList ->
                if (createPostAttachsAdapter.urlMetadata == null) {
                    createPostAttachsAdapter.imagesAttached.clear()
                    createPostAttachsAdapter.imagesAttached.addAll(imageList)
                    createPostAttachsAdapter.notifyDataSetChanged()
                    createPostViewModel.checkNextButtonStatus(binding.editContentCreatePost.text.toString())
                }
            }
            videoAttached.observe(this@CreatePostActivity) { attachment ->
                createPostAttachsAdapter.videoAttached = attachment
                // A video also changes which attachments are still allowed, so the attach button
                // state is recomputed as well.
                createPostViewModel.checkAttachButtonStatus()
                createPostViewModel.checkNextButtonStatus(binding.editContentCreatePost.text.toString())
            }
            // ERROR shows an error toast. SUCCESS logs analytics, confirms, and closes the screen.
            // Other values are ignored.
            statusSend.observe(this@CreatePostActivity) { status ->
                if (status == CreatePostViewModel.SEND_STATUS_ERROR) {
                    Toast.makeText(this@CreatePostActivity, StringRes.postError, Toast.LENGTH_SHORT)
                        .show()
                } else if (status == CreatePostViewModel.SEND_STATUS_SUCCESS) {
                    // Analytics are logged with the user id and the current space before the
                    // success toast and finish.
                    ManagerStoryline.analyticsStorylineHelper.onCreatePostSuccessButton(ManagerStoryline.provider?.userId,
                        SharedPreferencesPrivateSpaces.spaceId,
                        SharedPreferencesPrivateSpaces.currentSpaceName)

                    Toast.makeText(
                        this@CreatePostActivity,
                        StringRes.postSuccess,
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }
            }
            // A non-null hashtag starts a search and shows the suggestions. Null clears the search
            // results and hides the list.
            currentHashtag.observe(this@CreatePostActivity) { hashtag ->
                hashtag?.let {
                    createPostViewModel.searchHashtag(it)
                    binding.listTagsCreatePost.visibility = View.VISIBLE
                } ?: kotlin.run {
                    createPostViewModel.clearSearchHashtag()
                    binding.listTagsCreatePost.visibility = View.GONE
                }
            }
            getHashtagList().observe(this@CreatePostActivity) { hashtagList ->
                createPostHashtagsAdapter.items = hashtagList as ArrayList<HashTag>
            }
            // Unlike hashtags, a null mention only hides the list and does not clear the friend
            // search.
            currentMention.observe(this@CreatePostActivity) { friend ->
                friend?.let {
                    createPostViewModel.searchFriend(it)
                    binding.listMentionsCreatePost.visibility = View.VISIBLE
                } ?: run {
                    binding.listMentionsCreatePost.visibility = View.GONE
                }
            }
            friendList.observe(this@CreatePostActivity) { friendList ->
                createPostFriendMentionAdapter.items = friendList as ArrayList<Friend>
            }
            isNextButtonCreatePostEnabled().observe(this@CreatePostActivity) { isEnabled ->
                binding.nextButtonCreatePost.isEnabled = isEnabled
            }
            // The icon is switched together with the enabled state, so a disabled button also
            // looks disabled.
            isAttachButtonCreatePostEnabled().observe(this@CreatePostActivity) { enableAttachButton ->
                binding.attachCreatePost.isEnabled = enableAttachButton
                if (enableAttachButton) {
                    binding.attachCreatePost.setImageResource(DrawableRes.attachIcon)
                } else {
                    binding.attachCreatePost.setImageResource(DrawableRes.attachIconDisabled)
                }
            }
            resendEmailResultMessage.observe(this@CreatePostActivity) { message ->
                Toast.makeText(this@CreatePostActivity, message, Toast.LENGTH_SHORT).show()
            }
            // STARTED shows the converting dialog. COMPLETED_SUCCESSFULLY hides it and adds the
            // video. NO_CONVERSION_NEEDED adds the video without touching the dialog.
            // COMPLETED_WITH_ERROR hides it and shows an error. CANCELED only hides it. Other
            // values are ignored.
            conversionStatus.observe(this@CreatePostActivity){ status ->
                when (status) {
                    CreatePostViewModel.NO_CONVERSION_NEEDED -> {
                        // The video added is the view model's videoAttachment, not the Attachment
                        // built in onActivityResult.
                        createPostViewModel.addAttachVideo(createPostViewModel.videoAttachment)
                    }
                    CreatePostViewModel.CONVERSION_STARTED -> {
                        createPostViewModel.navigator.showConvertingDialog()
                    }
                    CreatePostViewModel.CONVERSION_COMPLETED_SUCCESSFULLY -> {
                        createPostViewModel.navigator.hideConvertingDialog()
                        createPostViewModel.addAttachVideo(createPostViewModel.videoAttachment)
                    }
                    CreatePostViewModel.CONVERSION_COMPLETED_WITH_ERROR -> {
                        createPostViewModel.navigator.hideConvertingDialog()
                        Toast.makeText(this@CreatePostActivity, getString(StringRes.conversionError), Toast.LENGTH_LONG).show()
                    }
                    CreatePostViewModel.CONVERSION_CANCELED -> {
                        createPostViewModel.navigator.hideConvertingDialog()
                    }
                }
            }
        }
    }

    /**
     * Shows a short toast for a string resource id, used by the file-pick checks in
     * onActivityResult.
     */
    private fun showToast(toastTextResource:Int){
        Toast.makeText(this, toastTextResource, Toast.LENGTH_SHORT).show()
    }
}
