/*
 * Compound row view that inflates a fixed layout into itself and shows a title, a selection marker
 * and a logo image. Each constructor passes into initViews, which first inflates the child views
 * and then reads the slv_ XML attributes into the properties. The property setters push those
 * values into the children. Callers can later change title or spaceSelected, or call setLogo to
 * load an image from a URL.
 */
package com.ralrenor.android.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.ralrenor.android.R
import com.ralrenor.android.chat.util.ImgHelper

class SpaceListView : LinearLayout {

    private var srcIcon: Int? = null
    /**
     * A null value leaves the label's previous text untouched; only non-null values are written.
     */
    var title: String? = null
        set(value) {
            field = value
            value?.let {
                val tvSpaceName: TextView = findViewById(R.id.tvSpaceName)
                tvSpaceName.text = value}
        }
    /**
     * Any value other than true, including null, hides the marker with GONE rather than INVISIBLE.
     */
    var spaceSelected: Boolean? = false
        set(value) {
            field = value
            val ivSpaceSelected: ImageView = findViewById(R.id.ivSpaceSelected)
            ivSpaceSelected.visibility = if(spaceSelected == true) View.VISIBLE else View.GONE
        }
    constructor(context: Context):super(context){
        initViews(context,null)
    }
    constructor(context: Context,attrs: AttributeSet?):super(context,attrs){
        initViews(context,attrs)
    }
    constructor(context: Context,attrs: AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr){
        initViews(context,attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?){
        //Inflate Layout
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        inflater?.inflate(R.layout.view_space_list, this, true)

        // This must run after inflation, because the title and spaceSelected setters look up child
        // views that exist only once the layout is attached.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpaceListView,0,0)
        try {
            title = typedArray.getString(R.styleable.SpaceListView_slv_title)
            spaceSelected = typedArray.getBoolean(R.styleable.SpaceListView_slv_selected,false)
            srcIcon = typedArray.getResourceId(R.styleable.SpaceListView_slv_srcIcon,0)
        }finally {
            typedArray.recycle()
        }
        srcIcon?.let {

        }
    }

    //To fetch logo from url
    fun setLogo(urlIcon: String){
        val imageView: AppCompatImageView = findViewById(R.id.ivLogo)
        ImgHelper.showImage(imageView,urlIcon)
    }
}
