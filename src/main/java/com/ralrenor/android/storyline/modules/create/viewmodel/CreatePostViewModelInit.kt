/*
 * Fills the post-creation state once private spaces load: a new post gets default settings and
 * possibly a preselected space, while an edit loads the stored post instead. LiveData writes run
 * on the main dispatcher, and loadPostParent runs only after the post has been published. If the
 * space fetch does not succeed, onSpacesLoadFailed is called instead.
 */
package com.ralrenor.android.storyline.modules.create.viewmodel

import androidx.lifecycle.viewModelScope
import com.ralrenor.android.privatespaces.domain.repository.remote.safecall.ResultPrivateSpace
import com.ralrenor.android.storyline.domain.model.Attachment
import com.ralrenor.android.storyline.domain.model.PrivacyType
import com.ralrenor.android.storyline.domain.repository.room.entity.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun CreatePostViewModel.initForPost(editPostId: String?, parenPostId: String?) {
    when (val privateSpacesResult = privateSpacesRepository.getSpaces()) {
        is ResultPrivateSpace.Success -> {
            // privateSpaces is set before loadEditPost runs, because that function looks up the
            // edited post's space in it; a null data throws here.
            privateSpaces = privateSpacesResult.data!!.spaces

            if (editPostId == null) {
                // Privacy defaults to CONTACTS and becomes SPACE only when a selected private
                // space is found, in which case that space's id is the single entry in spaces.
                var privacy = PrivacyType.CONTACTS
                val spaces = ArrayList<String>()
                // Preselect a private space unless the global space is selected
                if (privateSpacesResult.data?.global?.isSelected != true) {
                    currentPrivateSpace = privateSpaces.firstOrNull { it.isSelected }
                    currentPrivateSpace?.let { privacy = PrivacyType.SPACE; spaces.add(it.id) }
                }

                withContext(Dispatchers.Main) {
                    _postLiveData.setValue(Post().apply {
                        this.privacyType = privacy
                        this.canComment = true
                        this.allowShare = true
                        this.parentId = parenPostId
                        this.targetSpaceIds = spaces
                    })

                    _privacy.setValue(privacy)

                    loadPostParent()
                }

            } else {
                // Editing loads on a separate coroutine, so initForPost can return before the
                // edited post is published.
                viewModelScope.launch(Dispatchers.IO) {
                    loadEditPost(editPostId)
                }
            }

        }

        else -> {
            withContext(Dispatchers.Main) {
                onSpacesLoadFailed()
            }
        }

    }

}

private suspend fun CreatePostViewModel.loadEditPost(id: String) {
    val post = postRepository.getById(id) ?: return
    val files: ArrayList<Attachment> = arrayListOf()

    post.attachments?.let { files.addAll(it) }
    // Replace mention ids in the text with the mentioned names
    post.mentions?.forEach {
        if (it != null && it.id != null && it.name != null) {
            // Each literal @id becomes @name followed by U+FEFF, matched case-sensitively;
            // mentions missing an id or name are skipped.
            post.text = post.text?.replace("@${it.id}", "@${it.name}\uFEFF", false)
        }
    }

    if (post.privacyType == PrivacyType.SPACE) {
        // Only the post's first target space id is matched; if nothing matches,
        // currentPrivateSpace becomes null.
        currentPrivateSpace =
            privateSpaces.firstOrNull { it.id == post.targetSpaceIds?.firstOrNull() }
    }

    withContext(Dispatchers.Main) {
        _postLiveData.setValue(post)
        _privacy.setValue(post.privacyType)

        when (post.type) {
            // Document and video posts use only the first attachment, so an empty attachment list
            // throws here.
            Post.Type.DOCUMENT -> _documentAttached.setValue(files[0])
            Post.Type.VIDEO -> _videoAttached.setValue(files[0])
            else -> _imagesList.setValue(ArrayList(files))
        }

        loadPostParent()
    }
}
