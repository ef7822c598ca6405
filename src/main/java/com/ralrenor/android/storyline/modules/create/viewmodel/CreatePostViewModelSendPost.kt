/*
 * Publishes the post held in _postLiveData. If the server returns an id, it then deletes
 * attachments flagged for removal and uploads the image list, the attached document and the
 * attached video, in that order, each call waiting for the one before. The attachments that upload
 * successfully replace the returned post's attachment list. State changes and dialog handling
 * switch to the main dispatcher, and the publishing dialog is hidden after every outcome.
 */
package com.ralrenor.android.storyline.modules.create.viewmodel

import android.util.Log
import com.ralrenor.android.storyline.domain.model.Attachment
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CreatePostViewModel.sendPost() {
    // This is null when there is no post to send, and that case falls to the final else branch.
    val postResponse = _postLiveData.value?.let { postRepository.sendPost(it) }
    if (postResponse is Result.Success) {

        postResponse.data.let {
            Log.v("STORYLINE", "Se ha subido el post ${postResponse.data.serverId}!!")

            // Without a server id nothing is deleted or uploaded, but the send is still marked
            // successful below.
            if (postResponse.data.serverId != null) {
                // Primero borrar los attachments marcados para borrar
                _postLiveData.value?.attachments?.filter { it.deleteAttachment }?.forEach {
                    // The attachment id is passed as the order, and flagged attachments without an
                    // id are skipped.
                    it.id?.let {
                                          order ->
                            postRepository.deleteAttachment(postResponse.data.serverId!!, order).run {
                                if (this is Result.Success) {
                                    Log.v("STORYLINE", "Attachment $order borrado!!!")
                                } else if (this is Result.Error) {
                                    Log.e("STORYLINE", "El attachment order $order no se ha podido borrar")
                                }
                            }
                    }
                }

                // Collects only the attachments the server accepted; failed uploads are logged and
                // left out.
                val listOfAttachments = mutableListOf<Attachment>()
                // Luego enviar el cuerpo de los attch de imagenes
                _imagesList.value?.let { listBitmaps ->
                    listBitmaps.forEachIndexed { idx, media ->
                        postRepository.sendAttachment(postResponse.data.serverId!!, media, idx).run {
                            // Each image is sent with its list index as the order, so the third
                            // image goes as 2.
                            if (this is Result.Success) {
                                Log.v("STORYLINE", "Media attachment $idx subido!!!")
                                listOfAttachments.add(this.data)
                            } else if (this is Result.Error) {
                                Log.e("STORYLINE", "El media attachment order $idx no se ha podido subir")
                            }
                        }
                    }
                }

                // Adjunto document
                if (_documentAttached.value != null) {
                    // The document and the video are both sent with order 0, no matter how many
                    // images went before.
                    postRepository.sendAttachment(postResponse.data.serverId!!, _documentAttached.value!!, 0).run {
                        if (this is Result.Success) {
                            Log.v("STORYLINE", "Document attachment subido!!!")
                            listOfAttachments.add(this.data)
                        } else if (this is Result.Error) {
                            Log.e("STORYLINE", "El document attachment no se ha podido subir")
                        }
                    }
                }

                // Adjunto video
                if (_videoAttached.value != null) {
                    postRepository.sendAttachment(postResponse.data.serverId!!, _videoAttached.value!!, 0).run {
                        if (this is Result.Success) {
                            Log.v("STORYLINE", "Video attachment subido!!!")

                            listOfAttachments.add(this.data)
                        } else if (this is Result.Error) {
                            Log.e("STORYLINE", "El video attachment no se ha podido subir")
                        }
                    }
                }
                // Overwrites the response's attachments, so with three images where one fails the
                // list holds two images plus any document or video.
                postResponse.data.attachments = listOfAttachments
            }
        }

        withContext(Dispatchers.Main) {
            markSendSuccess()
        }
    } else if (postResponse is Result.Error) {
        withContext(Dispatchers.Main) {
            handleSendResult(postResponse)
        }
    } else {
        // Reached when postResponse is null or a Result of another kind.
        withContext(Dispatchers.Main) {
            _statusSend.value = CreatePostViewModel.SEND_STATUS_ERROR
        }
        Log.e("STORYLINE", "Error to try pusblish the post...")
    }
    // Runs after every branch, so the dialog closes on success and failure alike.
    withContext(Dispatchers.Main) {
        hidePublishingDialog()
    }
}
