/*
 * Holds the avatar text and the decoded preview bitmap as LiveData for the screen, and forwards
 * the send, back and error events to the navigator. Two loaders decode an image, one through a
 * ContentResolver and one from a file path. Both scale any image wider than the given width down
 * to that width, keeping the aspect ratio, and post null when nothing could be decoded. Values are
 * set with setValue, so the loaders must run on the main thread.
 */
package com.ralrenor.android.chat.modules.imagepreview.viewmodel

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrenor.android.chat.modules.imagepreview.navigator.ImagePreviewNavigator
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces

class ImagePreviewViewModel(private val navigator: ImagePreviewNavigator) : ViewModel() {

    private val _roomNameAvatar = MutableLiveData<String>()
    val roomNameAvatar: LiveData<String> = _roomNameAvatar

    /**
     * A null room name posts nothing, so the avatar observer never fires.
     */
    fun loadAvatar(roomName: String?) {
        roomName?.let { name ->
            // The avatar is drawn from the room name without the space id
            val spaceId = SharedPreferencesPrivateSpaces.spaceId
            _roomNameAvatar.value =
                if (name.contains(spaceId)) name.replace(spaceId, "") else name
        }
    }

    private val _bitmap = MutableLiveData<Bitmap?>()
    val bitmap: LiveData<Bitmap?> = _bitmap

    fun loadImagePreview(contentResolver: ContentResolver, uri: Uri, widthPixels: Int) {
        // ImageDecoder exists only from API 28, so older devices use the MediaStore call. An image
        // that cannot be decoded gives null, which clears the preview instead of failing.
        val bitmap = try {
            if (Build.VERSION.SDK_INT < 28) {
                MediaStore.Images.Media.getBitmap(contentResolver, uri)
            } else {
                val source =
                    ImageDecoder.createSource(contentResolver, uri)
                ImageDecoder.decodeBitmap(source)
            }
        } catch (ex: Exception) {
            null
        }
        if (bitmap != null) {
            // For example, a 4000 by 3000 image on a 1080 pixel wide screen gives a height of 1080
            // times 0.75, producing a 1080 by 810 bitmap. An image no wider than the screen is
            // kept as it is, and the false flag turns off filtering while scaling.
            val bitmapScaled = if (bitmap.width > widthPixels) {
                val heightBitmapScreen =
                    (widthPixels * (bitmap.height.toFloat() / bitmap.width.toFloat())).toInt()
                Bitmap.createScaledBitmap(
                    bitmap,
                    widthPixels,
                    heightBitmapScreen,
                    false
                )
            } else {
                bitmap
            }
            _bitmap.value = bitmapScaled
        } else {
            _bitmap.value = null
        }
    }

    fun loadImagePreview(widthPixels: Int, pathImagePreview: Uri?) {
        // BitmapFactory returns null for a file it cannot decode, which clears the preview in the
        // same way as the other loader.
        val bitmap: Bitmap? = BitmapFactory.decodeFile(pathImagePreview?.path)
        if (bitmap != null) {
            val bitmapScaled = if (bitmap.width > widthPixels) {
                val heightBitmapScreen =
                    (widthPixels * (bitmap.height.toFloat() / bitmap.width.toFloat())).toInt()
                Bitmap.createScaledBitmap(
                    bitmap,
                    widthPixels,
                    heightBitmapScreen,
                    false
                )
            } else {
                bitmap
            }
            _bitmap.value = bitmapScaled
        } else {
            _bitmap.value = null
        }
    }

    /**
     * Back always reopens the picture selection rather than cancelling.
     */
    fun onBackPressed() {
        navigator.reopenPictureSelection()
    }

    fun onImageNotReceived(errorMessage: String) {
        navigator.exitWithError(errorMessage)
    }

    fun setMessage(message: String?) {
        navigator.sendImageWithMessage(message)
    }

}
