/*
 * Shows one image from a url in a PhotoView and keeps the view's scale between 1 and 5. The url
 * travels in the fragment arguments. onViewCreated reads it back and, when it is present, passes
 * it with the image view to ImgHelper.showImage. Both onPause and onResume call showImageScaled
 * with 1, so a page that leaves or enters the foreground goes back to unscaled and centred.
 */
package com.ralrenor.android.storyline.modules.image.ui.fragment

import android.graphics.PointF
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.github.chrisbanes.photoview.PhotoView
import com.peldezo.android.storyline.R
import com.ralrenor.android.storyline.util.ImgHelper

import kotlin.math.max
import kotlin.math.min

class ImagesPreviewPageFragment: Fragment(R.layout.frg_image_preview) {
    // Kept in the arguments, so a page the system restores after recreation still has its url.
    var urlImage: String?
        get() = arguments?.getString("urlImage")
        set(value) {
            arguments = Bundle().apply { putString("urlImage", value) }
        }

    /**
     * Holds the last scale applied after clamping and starts at the minimum.
     */
    private var scaleFactorImage: Float = MIN_SCALE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        urlImage?.let {
            val imagePost: PhotoView = requireView().findViewById(R.id.imagePost)
            ImgHelper.showImage(imagePost, it)
        }
    }

    private fun showImageScaled(scaleFactor: Float, point : PointF?){
        // Clamps the requested scale into the range 1 to 5, so 7 becomes 5 and 0.5 becomes 1.
        scaleFactorImage = max(MIN_SCALE, min(scaleFactor, MAX_SCALE))
        // At the minimum, the pivot returns to the view's centre. Above it, a given point becomes
        // the pivot, and a null point keeps the previous pivot.
        if (scaleFactorImage == MIN_SCALE){
            requireView().findViewById<PhotoView>(R.id.imagePost).pivotX = requireView().findViewById<PhotoView>(R.id.imagePost).width/2f
            requireView().findViewById<PhotoView>(R.id.imagePost).pivotY = requireView().findViewById<PhotoView>(R.id.imagePost).height/2f
        }
        else if(point != null){
            requireView().findViewById<PhotoView>(R.id.imagePost).pivotX = point.x
            requireView().findViewById<PhotoView>(R.id.imagePost).pivotY = point.y
        }

        requireView().findViewById<PhotoView>(R.id.imagePost).scaleX = scaleFactorImage
        requireView().findViewById<PhotoView>(R.id.imagePost).scaleY = scaleFactorImage
    }

    override fun onPause() {
        super.onPause()
        showImageScaled(1.0f, null)
    }

    override fun onResume() {
        super.onResume()
        showImageScaled(1.0f, null)
    }

    companion object {
        private const val MAX_SCALE = 5f
        private const val MIN_SCALE = 1f
    }
}
