package com.ralrenor.android.storyline.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.android.material.textview.MaterialTextView

/**
 * Used to load the image via url or local resource into the image view.
 * @param uri String? -> The url or uri of the image to load via coil.
 * @param placeHolder Drawable? -> The image to show on error, and while loading unless the loading placeholder is enabled.
 * @param loadingPlaceholderEnabled Boolean -> Shows the loading drawable while the image is loading. By default (false) disabled
 * @param isCircular Boolean -> Makes the image view have a circular shape. By default (false) disabled
 */
@BindingAdapter(
    value = ["uriPath", "placeHolder", "is_loading_holder_enabled",
        "is_circular"], requireAll = false
)
/**
 * With requireAll = false a layout may set any subset of these attributes; unset ones arrive as
 * null, false or 0.
 */
fun ImageView.setImageUri(
    uri: String? = null,
    placeHolder: Drawable? = null,
    loadingPlaceholderEnabled: Boolean = false,
    isCircular: Boolean = false
) {
    // A new ImageLoader is built on every binding; VideoFrameDecoder lets a video uri show a frame
    // as its image.
    val imageLoader = ImageLoader.Builder(context).apply {
        componentRegistry {
            add(VideoFrameDecoder(context))
        }
    }.build()
    val request = ImageRequest.Builder(context).apply {
        data(uri)
        target(this@setImageUri)
        // With the loading flag the loading drawable shows while fetching and placeHolder appears
        // only on error; without it placeHolder covers both.
        placeholder(
            if (loadingPlaceholderEnabled) ImgHelper.getLoadingDrawable(context)
            else placeHolder
        )
        error(placeHolder)
        if (isCircular) {
            transformations(CircleCropTransformation())
        }
    }.build()
    imageLoader.enqueue(request)
}

/**
 * Receive drawable resource ids and assign them as the compound drawables of the text view.
 */
@BindingAdapter(
    value = [
        "drawableStart",
        "drawableTop",
        "drawableEnd",
        "drawableBottom",
    ],
    requireAll = false
)
fun MaterialTextView.setStartImageDrawable(
    @DrawableRes leftDrawableResId: Int = 0,
    @DrawableRes topDrawableResId: Int = 0,
    @DrawableRes rightDrawableResId: Int = 0,
    @DrawableRes bottomDrawableResId: Int = 0
) {
    // A resource id of 0 leaves that side without a drawable.
    setCompoundDrawablesWithIntrinsicBounds(
        leftDrawableResId,
        topDrawableResId,
        rightDrawableResId,
        bottomDrawableResId,
    )
}
