/*
 * Builds avatar addresses and loads images into views. createImageUrl appends the username to the
 * provider's chat address under /avatar/, then adds a jpeg format parameter and a per-second
 * timestamp. showImage enqueues a Coil request whose target sets the drawable on success, or an
 * optional fallback resource on failure.
 */
package com.ralrenor.android.aboutyou.util

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.target.Target
import coil.transition.CrossfadeTransition

import com.ralrenor.android.aboutyou.di.ManagerAboutYou

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImgHelper {

    private const val HTTPS = "https://"
    private const val FORMAT = "format"
    private const val JPEG = "jpeg"

    fun createImageUrl(username: String): String {
        return Uri.parse(
            ManagerAboutYou.provider?.urlChat +
                    "/avatar/" + username
        )
            .buildUpon()
            .appendQueryParameter(FORMAT, JPEG)
            .appendQueryParameter(
                "ts",
                SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
            )
            .build()
            .toString()
    }

    fun showImage(image: ImageView, url: String?, errorResId: Int?) {
        val imageLoader = image.context.imageLoader
        val request = ImageRequest.Builder(image.context)
            .data(url)
            .target(object : Target {
                override fun onSuccess(result: Drawable) {
                    image.setImageDrawable(result)
                }

                // With a null errorResId the view keeps whatever it already showed.
                override fun onError(error: Drawable?) {
                    if (errorResId != null) {
                        image.setImageResource(errorResId)
                    }
                }
            })
            .transition(CrossfadeTransition())
            .memoryCachePolicy(CachePolicy.DISABLED)
            .build()
        imageLoader.enqueue(request)
    }
}
