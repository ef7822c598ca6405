/*
 * Loads remote images into an ImageView or a Toolbar logo through Coil, with an optional circle
 * crop, disk cache setting, loading spinner and error drawable. The public showImage sends any URL
 * containing ".gif" to the GIF path and the rest to the private showImage with disk caching on.
 * showCircleBitmap uses the private showImage without a spinner and returns its Disposable. The
 * toolbar logo and the GIF path each build their own request, and getLoadingDrawable supplies the
 * spinner that the loaders show in onStart.
 */
package com.ralrenor.android.storyline.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.Disposable
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.Transformation
import com.peldezo.android.storyline.AttrIds
import com.ralrenor.android.resources.getColorAttribute
import coil.drawable.CrossfadeDrawable
import coil.drawable.MovieDrawable

class ImgHelper {
    companion object {

        /**
         * The disk cache is off, no spinner is shown and errorResId is set on failure; callers can
         * cancel the load through the returned Disposable.
         */
        fun showCircleBitmap(image: ImageView, url: String?, @DrawableRes errorResId: Int): Disposable {
            return showImage(image, url, CircleCropTransformation(), CachePolicy.DISABLED, errorResId, false)
        }

        fun showImage(image: ImageView, url: String) {
            // This is a substring test, so "a.gif?x=1" takes the GIF path, and so does any URL
            // with ".gif" elsewhere in it.
            if (url.contains(".gif")) {
                showGif(image.context, image, url)
            } else {
                // No errorResId is given, so a failed load leaves the loading spinner in place.
                showImage(
                    image = image,
                    url = url,
                    cachePolicy = CachePolicy.ENABLED
                )
            }
        }

        fun showLogoToolbar(toolbar: Toolbar, url: String?, @DrawableRes errorResId: Int) {
            val logoUri = url?.let { Uri.parse(it) }
                ?.buildUpon()
                ?.appendQueryParameter("format", "jpeg")
                ?.build()

            val imageLoader = toolbar.context.imageLoader
            val request = ImageRequest.Builder(toolbar.context)
                .data(logoUri)
                .size(
                    with(toolbar.resources) {
                        (36 * displayMetrics.density).toInt()
                    }
                )
                .target(
                    onSuccess = { result ->
                        toolbar.logo = result
                    },
                    onError = {
                        toolbar.logo =
                            ContextCompat.getDrawable(toolbar.context, errorResId)
                    }
                )
                .transformations(CircleCropTransformation())
                .diskCachePolicy(CachePolicy.DISABLED)
                .build()

            // The context's shared loader is used, and the Disposable is dropped, so this load
            // cannot be cancelled.
            imageLoader.enqueue(request)
        }

        /**
         * A null transformation or cachePolicy leaves Coil's builder default in place.
         */
        private fun showImage(
            image: ImageView,
            url: String?,
            transformation: Transformation? = null,
            cachePolicy: CachePolicy? = null,
            @DrawableRes errorResId: Int? = null,
            showLoadingState: Boolean = true
        ): Disposable {
            val imageLoader = image.context.imageLoader
            val request = ImageRequest.Builder(image.context)
                .data(url)
                .target(
                    onSuccess = { result ->
                        image.setImageDrawable(result)
                    },
                    onStart = {
                        if (showLoadingState) {
                            // The spinner is shown until onSuccess or onError replaces it.
                            image.setImageDrawable(getLoadingDrawable(image.context))
                        }
                    },
                    onError = {
                        errorResId?.let { image.setImageResource(errorResId) }
                    }
                )
                .apply {
                    transformation?.let { this.transformations(transformation) }
                    cachePolicy?.let { this.diskCachePolicy(cachePolicy) }
                }
                .build()

            // The handle is returned so the load can be cancelled; showCircleBitmap passes it on.
            return imageLoader.enqueue(request)
        }

        /**
         * A new ImageLoader is built on every call, unlike the shared context loader used
         * elsewhere.
         */
        private fun showGif(
            context: Context,
            image: ImageView,
            url: String,
            showLoadingState: Boolean = true
        ) {
            // ImageDecoder-based decoding is only available from API 28
            val imageLoader = ImageLoader.Builder(context)
                .componentRegistry {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder())
                    } else {
                        add(GifDecoder())
                    }
                }
                .build()

            // There is no onError here, so a failed GIF keeps the spinner. On success the animated
            // drawables are started explicitly, or they would stay on their first frame.
            val request = ImageRequest.Builder(image.context)
                .data(url)
                .target(
                    onSuccess = { result ->
                        image.setImageDrawable(result)
                        when (result) {
                            is MovieDrawable -> result.start()
                            is CrossfadeDrawable -> result.start()
                        }
                    },
                    onStart = {
                        if (showLoadingState) {
                            image.setImageDrawable(getLoadingDrawable(image.context))
                        }
                    },
                )
                .build()

            imageLoader.enqueue(request)
        }

        /**
         * Stroke width and radius are in pixels, and the color comes from the theme attribute.
         * start() runs here so the spinner spins as soon as it is set.
         */
        fun getLoadingDrawable(context: Context) = CircularProgressDrawable(context).apply {
            strokeWidth = 5f
            centerRadius = 30f
            setColorSchemeColors(context.getColorAttribute(AttrIds.loadingColor))
            start()
        }
    }
}
