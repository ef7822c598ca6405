/*
 * Picks and loads a chat room's avatar into an ImageView from one of several sources: the stored
 * space logo, a bundled drawable, an inline base64 data image, or a server URL built from the room
 * name. The showAvatar overloads and showAvatarFull branch in the same order. Announcement rooms
 * come first, then strings containing "data:image", then the URL path. They differ in circle
 * cropping, forced refresh and whether a loading callback is told when work ends. Every URL-based
 * room avatar goes through getSingleAvatarURL, and all actual image loading is handed to
 * ImgHelper.
 */
package com.ralrenor.android.chat.util

import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.widget.ImageView
import coil.request.Disposable
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.Constants
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UtilsAvatar {
    companion object {

        @JvmStatic
        @JvmOverloads
        fun showAvatar(
            nameRoom: String,
            roomImage: String?,
            isAnnouncementRoom: Boolean,
            imageView: ImageView,
            forceRefresh: Boolean,
            isGroupChatAvatar: Boolean = false,
            loadingHandler: ((Boolean) -> Unit)? = null
        ) {
            // Announcement rooms ignore roomImage and nameRoom; the stored space logo is used when
            // it is non-empty, otherwise the bundled announcements icon.
            if (isAnnouncementRoom) {
                // The preference is read inside the posted runnable, so its value is checked when
                // the view runs the queued work on the UI thread, not at call time.
                imageView.post {
                    if (SharedPreferencesPrivateSpaces.getSpaceLogoAnnouncementRoom().isNotEmpty())
                        ImgHelper.showRoomImage(
                            imageView,
                            SharedPreferencesPrivateSpaces.getSpaceLogoAnnouncementRoom(),
                            true,
                            forceRefresh,
                            loadingHandler
                        )
                    else {
                        imageView.setImageResource(R.drawable.ic_announcements)
                        // The drawable is set synchronously, so the handler is told right away
                        // that loading has finished.
                        loadingHandler?.invoke(false)
                    }
                }
            } else if (roomImage != null && roomImage.contains("data:image")) {
                imageView.post {
                    showAvatarBase64(
                        roomImage.split(",")[1],
                        imageView
                    )
                    // Base64 decoding happens synchronously inside the runnable, so loading is
                    // reported finished right after it.
                    loadingHandler?.invoke(false)
                }
            } else {
                // Every occurrence of the current space id is removed from the name before it
                // becomes the URL path segment, e.g. with id "s1" the name "alices1" becomes
                // "alice".
                val roomName =
                    if (nameRoom.contains(SharedPreferencesPrivateSpaces.spaceId)) nameRoom.replace(
                        SharedPreferencesPrivateSpaces.spaceId,
                        ""
                    ) else nameRoom

                // On this path the loadingHandler is handed to ImgHelper, so when it fires is
                // decided there rather than here.
                ImgHelper.showRoomImage(
                    imageView,
                    url = getSingleAvatarURL(
                        roomName,
                        isGroupChatAvatar
                    ),
                    isCircleCrop = true,
                    forceRefresh = forceRefresh,
                    loadingHandler
                )
            }
        }

        /**
         * Java-facing shorthand with no forced refresh, the non-group avatar URL and no loading
         * callback.
         */
        @JvmStatic
        fun showAvatar(
            nameRoom: String,
            roomImage: String?,
            isAnnouncementRoom: Boolean,
            imageView: ImageView
        ) {
            showAvatar(nameRoom, roomImage, isAnnouncementRoom, imageView, false)
        }

        /**
         * Treats the name as an ordinary room: no inline image and not an announcement room.
         */
        @JvmStatic
        fun showAvatar(roomName: String, imageContainer: ImageView) {
            showAvatar(roomName, null, false, imageContainer, false)
        }

        /**
         * Uses the same branching as showAvatar, but the URL image is not circle-cropped, the logo
         * and URL loads always force a refresh, and there is no loading callback.
         */
        @JvmStatic
        @JvmOverloads
        fun showAvatarFull(
            nameRoom: String,
            roomImage: String?,
            isAnnouncementRoom: Boolean,
            imageView: ImageView,
            isGroupChatAvatar: Boolean = false
        ) {
            if (isAnnouncementRoom) {
                imageView.post {
                    if (SharedPreferencesPrivateSpaces.getSpaceLogoAnnouncementRoom().isNotEmpty())
                        ImgHelper.showRoomImage(
                            imageView,
                            SharedPreferencesPrivateSpaces.getSpaceLogoAnnouncementRoom(),
                            true,
                            true
                        )
                    else
                        imageView.setImageResource(R.drawable.ic_announcements)
                }
            } else if (roomImage != null && roomImage.contains("data:image")) {
                imageView.post {
                    showAvatarBase64(
                        roomImage.split(",")[1],
                        imageView
                    )
                }
            } else {
                val roomName =
                    if (nameRoom.contains(SharedPreferencesPrivateSpaces.spaceId)) nameRoom.replace(
                        SharedPreferencesPrivateSpaces.spaceId,
                        ""
                    ) else nameRoom

                ImgHelper.showRoomImage(
                    imageView,
                    url = getSingleAvatarURL(
                        roomName,
                        isGroupChatAvatar
                    ),
                    isCircleCrop = false,
                    forceRefresh = true
                )
            }
        }

        /**
         * Expects bare base64 without the "data:" header; the decoded bytes become a Bitmap that
         * is shown circle-cropped, and BitmapFactory yields null for bytes that are not a
         * decodable image.
         */
        @JvmStatic
        fun showAvatarBase64(base64Image: String, imageContainer: ImageView) {
            val imageBytes = Base64.decode(base64Image, Base64.DEFAULT);
            val decodedImage =
                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size);
            ImgHelper.showCircleBitmap(imageContainer, decodedImage)
        }

        @JvmStatic
        fun showAvatarFromFile(imageFile: File?, imageContainer: ImageView?) {
            val imageUri: Uri = Uri.fromFile(imageFile)
            ImgHelper.showRoomImage(imageContainer!!, imageUri.toString(), true, true)
        }

        @JvmStatic
        fun showAvatarUrl(url: String, imageContainer: ImageView) {
            // Circle-cropped like the file variant but without a forced refresh.
            ImgHelper.showRoomImage(imageContainer, url, true, false)
        }

        /**
         * Unlike the other helpers, this one does no space-id stripping and returns ImgHelper's
         * Disposable so the caller can cancel the request.
         */
        fun showAvatarInMyNetwork(nameRoom: String, imageView: ImageView): Disposable {
            return ImgHelper.showMyNetworkAvatar(imageView, getSingleAvatarURL(nameRoom, false))
        }

        /**
         * Get single room avatar url
         * @param isGroupChatAvatar will generate group chat avatar url when pass true
         * @param roomName: (roomName)
         */
        @JvmStatic
        @JvmOverloads
        fun getSingleAvatarURL(
            roomName: String?,
            isGroupChatAvatar: Boolean = false
        ): String {
            // A null name yields an empty string instead of a URL.
            if (roomName == null) return ""
            // The URL is the chat base URL, then the group or single avatar path, then the room
            // name, with format=jpeg and a ts parameter added. ts is the device's current time as
            // 14 digits (yyyyMMddHHmmss), so calls made in different seconds produce different
            // URLs.
            return Uri.parse(
                        ManagerChat.provider?.urlChat +
                        (if (isGroupChatAvatar) Constants.GROUP_AVATAR_URL else Constants.AVATAR_URL) +
                        roomName
            ).buildUpon()
                .appendQueryParameter("format", "jpeg")
                .appendQueryParameter(
                    "ts",
                    SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
                )
                .build().toString()
        }

    }


}
