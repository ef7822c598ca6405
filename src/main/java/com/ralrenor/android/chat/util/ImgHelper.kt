package com.ralrenor.android.chat.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.ImageView
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.di.ManagerChat
import java.io.File
import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.net.ssl.HttpsURLConnection

/** Utility class for image-related operations. */
class ImgHelper {
    companion object {

        /**
         * Retrieves a URL for a single user avatar.
         *
         * @param roomName The name of the room associated with the user's avatar.
         * @return The URL for the avatar, or an empty string if roomName is null.
         */
        fun getSingleAvatarURL(roomName: String?): String {
            // A null room name yields an empty string rather than a URL, so callers must handle ""
            // as "no avatar".
            if (roomName == null) return ""

            // The ts parameter is the current time to the second as 14 digits, so calls in
            // different seconds produce different URLs and URL-keyed caches never return an older
            // avatar.
            return Uri.parse(
                "${ManagerChat.provider?.urlChat}" +
                    "/avatar/$roomName"
            )
                .buildUpon()
                .appendQueryParameter("format", "jpeg")
                .appendQueryParameter(
                    "ts",
                    SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                        .format(Date())
                )
                .build()
                .toString()
        }

        /**
         * Displays an image in an ImageView with a circular shape.
         *
         * @param image The ImageView to display the image.
         * @param bitmap The Bitmap containing the image data.
         */
        fun showCircleBitmap(image: ImageView, bitmap: Bitmap) {
            val context = image.context

            // Only the last target set on the builder receives the result, so the drawable is
            // applied through the lambda.
            context.imageLoader.enqueue(
                ImageRequest.Builder(image.context).data(bitmap).target(image).target {
                    image.setImageDrawable(it)
                }.transformations(CircleCropTransformation()).build()
            )
        }
        /**
         * Currently has no effect.
         *
         * @param image The ImageView the image would be shown in.
         * @param username The user name.
         */
        fun showCircleBitmap(image: ImageView, username: String) {
        }
        /**
         * Displays an image from a file in an ImageView.
         *
         * @param image The ImageView to display the image.
         * @param url The file containing the image.
         */
        fun showImage(image: ImageView, url: File) {
            // Matches ".gif" anywhere in the path, including directory names, not only as the
            // extension.
            if (url.toString().contains(".gif")) {
                showGif(image, url)
            } else {
                val context = image.context
                val imageLoader = context.imageLoader
                val request = coil.request.ImageRequest.Builder(image.context)
                    .data(url)
                    .target(image)
                    .build()
                imageLoader.enqueue(request)
            }
        }

        /**
         * Displays an image from a URL in an ImageView.
         *
         * @param image The ImageView to display the image.
         * @param url The URL of the image.
         */
        fun showImage(image: ImageView, url: String) {
            val context = image.context
            val imageLoader = context.imageLoader
            val request = coil.request.ImageRequest.Builder(image.context)
                .data(url)
                .target(image)
                .build()
            imageLoader.enqueue(request)
        }

        /**
         * Displays an image from a URL in an ImageView with a placeholder.
         *
         * @param image The ImageView to display the image.
         * @param url The URL of the image.
         * @param placeholder The resource ID of the placeholder image.
         */
        fun showImage(image: ImageView, url: String, placeholder: Int) {
            val context = image.context

            context.imageLoader.enqueue(
                ImageRequest.Builder(image.context)
                    .data(url)
                    .target(image)
                    .placeholder(placeholder)
                    .build()
            )
        }

        /**
         * Displays a room image in an ImageView with an optional circular crop and loading handler.
         *
         * @param image The ImageView to display the image.
         * @param url The URL of the room image.
         * @param isCircleCrop True if the image should be cropped to a circle, false otherwise.
         * @param forceRefresh If true, loads the image once more with the memory cache disabled after it is shown.
         * @param loadingHandler An optional callback, called with false when loading ends.
         */
        fun showRoomImage(
            image: ImageView,
            url: String,
            isCircleCrop: Boolean,
            forceRefresh: Boolean,
            loadingHandler: ((Boolean) -> Unit)? =
                null
        ) {
            val context = image.context

            // The loading handler is only ever called with false, on error or success. When no
            // handler is passed, a transparent placeholder is shown instead while loading.
            context.imageLoader.enqueue(
                ImageRequest.Builder(image.context).data(url).target(
                    onStart = {
                        if (loadingHandler == null) {
                            image.setImageResource(R.drawable.ic_avatar_transparent_placeholder)
                        }
                    },
                    onError = {
                        loadingHandler?.invoke(false)
                        image.setImageResource(R.drawable.ic_avatar_placeholder)
                    },
                    onSuccess = {
                        loadingHandler?.invoke(false)
                        image.setImageDrawable(it)
                        if (forceRefresh) {
                            // The second request skips the memory cache, so the image is decoded
                            // again and replaces the one just shown. It starts only after the
                            // first succeeds, never after an error.
                            image.context.imageLoader.enqueue(
                                ImageRequest.Builder(image.context).data(url).target(image).apply {
                                    // The refresh repeats the circle crop so the replacement
                                    // matches the first result's shape.
                                    if (isCircleCrop) {
                                        transformations(CircleCropTransformation())
                                    }
                                }.memoryCachePolicy(CachePolicy.DISABLED).target { result ->
                                    image.setImageDrawable(result)
                                }.build()
                            )
                        }
                    }
                ).apply {
                    if (isCircleCrop) {
                        transformations(CircleCropTransformation())
                    }
                }.build()
            )
        }

        /**
         * Displays a MyNetwork avatar image in an ImageView.
         *
         * @param image The ImageView to display the image.
         * @param url The URL of the MyNetwork avatar image.
         * @return The disposable of the enqueued request.
         */
        fun showMyNetworkAvatar(image: ImageView, url: String) =
            image.context.imageLoader.enqueue(
                ImageRequest.Builder(image.context).data(url).target(
                    onStart = {
                        image.setImageResource(R.drawable.ic_avatar_white_placeholder)
                    },
                    onError = {
                        image.setImageResource(R.drawable.ic_avatar_placeholder)
                    },
                    onSuccess = {
                        image.setImageDrawable(it)
                    }
                ).transformations(
                    CircleCropTransformation()
                ).build()
            )

        /**
         * Loads a private space image, cropped to a circle, and passes it to the callbacks.
         *
         * @param context The context used to retrieve the resources and image loader.
         * @param url The URL of the private space image.
         * @param onSuccess The callback to handle a successful image load.
         * @param onError The callback to handle an image load failure.
         */
        fun showPrivateSpaceImage(
            context: Context,
            url: String,
            onSuccess: (Drawable) -> Unit,
            onError: (Drawable?) -> Unit
        ) {
            // Decodes at 36 dp converted to pixels; for example, a density of 2.0 gives a 72 x 72
            // px request.
            val scale = context.resources.displayMetrics.density
            val imageSize = (36 * scale).toInt()
            context.imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .size(imageSize, imageSize)
                    .transformations(CircleCropTransformation())
                    .data(url)
                    .target(onSuccess = onSuccess, onError = onError)
                    .build()
            )
        }

        /**
         * Displays a circle-cropped image in an ImageView.
         *
         * @param image The ImageView to display the image.
         * @param url The URL of the image.
         */
        fun showRoundedImage(image: ImageView, url: String) {
            val context = image.context
            context.imageLoader.enqueue(
                ImageRequest.Builder(image.context).data(url).target(image).transformations(
                    CircleCropTransformation()
                ).build()
            )
        }

        /**
         * Displays a drawable or raw resource in an ImageView. An animated GIF resource plays.
         *
         * @param resId The resource ID of the image.
         * @param image The ImageView to display the image.
         */
        fun showResImage(resId: Int, image: ImageView) {
            val imageLoader = ImageLoader.Builder(image.context)
                .componentRegistry {
                    add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoderDecoder() else GifDecoder())
                }
                .build()
            imageLoader.enqueue(ImageRequest.Builder(image.context).data(resId).target(image).build())
        }

        /**
         * Displays a GIF image from a file in an ImageView.
         *
         * @param image The ImageView to display the GIF.
         * @param url The file containing the GIF image.
         */
        private fun showGif(image: ImageView, url: File) {
            // GIFs are decoded with a separate loader built on every call from the provider's
            // context. When that context is null, nothing is shown and the view keeps its current
            // content.
            val context = ManagerChat.provider?.context
            if (context != null) {
                val imageLoader = ImageLoader.Builder(context)
                    .componentRegistry {
                        // ImageDecoderDecoder needs API 28 (P), so older devices fall back to
                        // GifDecoder.
                        add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoderDecoder() else GifDecoder())
                    }
                    .build()
                val request = coil.request.ImageRequest.Builder(image.context)
                    .data(url)
                    .target(image)
                    .build()
                imageLoader.enqueue(request)
            }
        }

        /**
         * Converts a video file to a bitmap image.
         *
         * @param file The video file to be converted.
         * @return The Bitmap containing the video frame, or null if conversion fails.
         */
        private fun videoToBitmap(file: File): Bitmap? =
            ThumbnailUtils.createVideoThumbnail(file.path, MediaStore.Video.Thumbnails.MINI_KIND)

        /**
         * Displays a video preview in an ImageView from a video file.
         *
         * @param image The ImageView to display the video preview.
         * @param file The video file to generate the preview.
         * @param radius The corner radius for rounding the preview.
         */
        fun showVideoPreview(image: ImageView, file: File, radius: Float) {
            // The frame is extracted synchronously on the calling thread and may be null when no
            // thumbnail can be made.
            val preview = videoToBitmap(file)
            val context = image.context
            context.imageLoader.enqueue(
                ImageRequest.Builder(image.context)
                    .data(preview)
                    .target(image)
                    .transformations(RoundedCornersTransformation(radius))
                    .build()
            )
        }

        /**
         * Displays an image from a file in an ImageView with a placeholder.
         *
         * @param image The ImageView to display the image.
         * @param url The file containing the image.
         * @param placeholder An optional placeholder drawable to show while the image loads.
         */
        fun showWithRoundedBottomCorners(
            image: ImageView,
            url: File,
            placeholder: Drawable?
        ) {
            // GIF files skip the placeholder because showGif does not set one.
            if (url.toString().contains(".gif")) {
                showGif(image, url)
            } else {
                val context = image.context
                context.imageLoader.enqueue(
                    ImageRequest.Builder(image.context).data(url).target(image).apply {
                        placeholder(placeholder)
                    }.build()
                )
            }
        }

        /**
         * Blocking I/O: reading a remote image opens a network connection, so this must run off
         * the main thread. Only IOException is turned into null.
         */
        fun getBitmapFromImage(imageUrl: String): Bitmap? {
            try {
                // An existing local path is decoded directly. Anything else is opened as an HTTP(S)
                // URL.
                val imageBitmap = if (isDirectoryOrFile(imageUrl)) {
                    // decodeFile returns null when the path is a directory or not a decodable
                    // image.
                    BitmapFactory.decodeFile(imageUrl)
                } else {
                    val url = URL(imageUrl)
                    // The connection is wrapped for Firebase Performance monitoring before use.
                    val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as java.net.HttpURLConnection
                    try {
                        connection.doInput = true
                        connection.connect()
                        connection.inputStream.use { BitmapFactory.decodeStream(it) }
                    } finally {
                        connection.disconnect()
                    }
                }
                return imageBitmap
            } catch (e: IOException) {
                return null
            }
        }

        private fun isDirectoryOrFile(link: String): Boolean {
            val file = File(link)

            // The existence check prevents a missing local path from being treated as a file, so
            // it falls through to the URL branch instead.
            return file.exists() && (file.isDirectory || file.isFile)
        }
    }
}
