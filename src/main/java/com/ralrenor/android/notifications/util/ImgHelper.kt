/*
 * Loads remote images into ImageView instances with Coil, picking between an animated GIF path and
 * a general path. The public showImage sends URLs ending in ".gif" to showGif, which builds its
 * own ImageLoader with a GIF-capable decoder. Other URLs go to the shared Coil loader through the
 * private showImage, as do calls to showCircleBitmap, which adds a circle crop and an error
 * drawable. In the general path the view's tag holds the last requested URL, so a late result for
 * an older URL is not drawn.
 */
package com.ralrenor.android.notifications.util

import android.content.Context
import android.os.Build
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.Transformation

class ImgHelper {
    companion object {
        /**
         * The circle crop turns the image round, and errorResId is shown if loading fails.
         */
        fun showCircleBitmap(image: ImageView, url: String?, errorResId: Int) {
            showImage(image, url, CircleCropTransformation(), CachePolicy.ENABLED, errorResId)
        }

        fun showImage(
            image: ImageView,
            url: String
        ) {
            // The match is case-sensitive, so "a.gif" goes to showGif but "a.GIF" takes the
            // general path.
            if (url.endsWith(".gif")) {
                showGif(image.context, image, url)
            } else {
                // A null errorResId means a failed load leaves the view as it was.
                showImage(image = image, url = url, transformation = null, cachePolicy = CachePolicy.ENABLED, errorResId = null)
            }
        }

        private fun showGif(context: Context, image: ImageView, url: String) {
            val imageLoader = ImageLoader.Builder(context)
                .componentRegistry {
                    // ImageDecoderDecoder uses the platform ImageDecoder, available from Android P
                    // (API 28); earlier versions use GifDecoder instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder())
                    } else {
                        add(GifDecoder())
                    }
                }
                .build()

            val request = ImageRequest.Builder(image.context)
                .data(url)
                .target(
                    onStart = {},
                    onError = {},
                    onSuccess = {
                        image.setImageDrawable(it)
                    }
                )
                .build()
            imageLoader.enqueue(request)
        }

        private fun showImage(
            image: ImageView,
            url: String?,
            transformation: Transformation?,
            cachePolicy: CachePolicy?,
            @DrawableRes errorResId: Int?
        ) {
            // The tag must be set before enqueue so the onSuccess check compares against the URL
            // of the most recent request for this view.
            image.tag = url
            val imageLoader = Coil.imageLoader(image.context)
            val request = ImageRequest.Builder(image.context)
                .data(url)
                .target(
                    onStart = { },
                    onError = {
                        errorResId?.let {
                            image.setImageResource(errorResId)
                        }
                    },
                    onSuccess = {
                        // Skip the result if the view has been rebound to another url meanwhile
                        if (image.tag == url) {
                            image.setImageDrawable(it)
                        }
                    }
                ).apply {
                    // Each option is applied only when given, so null leaves Coil's default for
                    // that setting.
                    transformation?.let {
                        transformations(it)
                    }

                    cachePolicy?.let {
                        memoryCachePolicy(it)
                    }
                }
                .build()
            imageLoader.enqueue(request)
        }
    }
}
