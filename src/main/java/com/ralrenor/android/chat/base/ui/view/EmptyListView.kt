/*
 * A placeholder layout for empty lists: it inflates view_empty_list into itself and fills its
 * picture, message and button from XML attributes, and code can replace them later. initView reads
 * the attributes into fields, and the load methods copy those fields into the inflated child
 * views. Each setter updates its field and reruns the matching load method, so late changes show
 * up. Button clicks are forwarded to whatever listener is stored at the moment of the click.
 */
package com.ralrenor.android.chat.base.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.ralrenor.android.chat.R

class EmptyListView : RelativeLayout {

    private var pictureDrawable: Drawable? = null
    /**
     * Sizes are in pixels, converted from dp defaults in initView; they take effect only when a
     * picture is set.
     */
    private var pictureHeight: Float = 0f
    private var pictureWidth: Float = 0f
    private var pictureMarginTop: Float = 0f
    private var buttonMarginBottom: Float = 0f
    private var message: String? = null
    private var buttonText: String? = null
    /**
     * Found by id after inflation. It is null if the layout has no view with that id, and every
     * public button call tolerates null.
     */
    private var button: Button? = null
    private var listener: View.OnClickListener? = null


    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    fun setMessage(message: String) {
        this.message = message
        loadMessage()
    }

    /**
     * stringRes must be a valid string resource; otherwise context.getString throws
     * Resources.NotFoundException.
     */
    fun setMessage(stringRes: Int) {
        this.message = context.getString(stringRes)
        loadMessage()
    }

    /**
     * Passing null leaves the previously shown image in place, because loadPicture does nothing on
     * null.
     */
    fun setImage(image: Drawable?) {
        this.pictureDrawable = image
        loadPicture()
    }


    fun setOnButtonClickListener(listener: View.OnClickListener) {
        this.listener = listener
        // The lambda reads this.listener on each click, so a later call replaces the target
        // without rebinding anything.
        button?.setOnClickListener { view -> this.listener?.onClick(view) }
    }


    /**
     * Changes only the label and leaves visibility alone; a button hidden by loadButton stays gone
     * until showButton is called.
     */
    fun setTextButton(lblButton: String?) {
        button?.text = lblButton
    }

    fun hideButton() {
        button?.visibility = View.GONE
    }

    fun showButton() {
        button?.visibility = View.VISIBLE
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyListView, 0, 0)
        try {
            this.message = attributes.getString(R.styleable.EmptyListView_empty_message)
            this.buttonText = attributes.getString(R.styleable.EmptyListView_empty_button_text)
            // Defaults are converted from dp. For example, at density 2.0, 200dp gives 400px for
            // width and height, 50dp gives a 100px top margin, and 60dp gives a 120px bottom
            // margin.
            this.pictureHeight = attributes.getDimension(R.styleable.EmptyListView_empty_picture_height, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200f, context.resources.displayMetrics))
            this.pictureWidth = attributes.getDimension(R.styleable.EmptyListView_empty_picture_width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200f, context.resources.displayMetrics))
            this.pictureMarginTop = attributes.getDimension(R.styleable.EmptyListView_empty_picture_margin_top, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, context.resources.displayMetrics))
            this.buttonMarginBottom = attributes.getDimension(R.styleable.EmptyListView_empty_buttom_margin_bottom, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, context.resources.displayMetrics))
            // 0 means the attribute was absent, so no drawable is loaded.
            var resPic = attributes.getResourceId(R.styleable.EmptyListView_src_picture, 0)

            if (resPic != 0) {
                pictureDrawable = ResourcesCompat.getDrawable(attributes.getResources(), resPic, null)
            }

        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            attributes.recycle()
        }
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot true adds the layout's views as children of this RelativeLayout, and the
        // findViewById calls below depend on that.
        inflater.inflate(R.layout.view_empty_list, this, true)
        button = findViewById<Button>(R.id.bt)
        loadPicture()
        loadMessage()
        // The button is configured here when the XML gave non-empty button text; otherwise
        // setOnButtonClickListener attaches the click forwarding later.
        loadButton()
    }

    private fun loadButton() {
        if (!buttonText.isNullOrEmpty() && !buttonText!!.isEmpty()) {
            button?.visibility = View.VISIBLE
            button?.text = buttonText
            button?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    listener?.onClick(view)
                }

            })
            // The cast requires the button's parent in the inflated layout to be a
            // ConstraintLayout; any other parent throws ClassCastException here.
            var lp = button?.layoutParams as ConstraintLayout.LayoutParams
            lp.bottomMargin = buttonMarginBottom.toInt()
            button?.layoutParams = lp
        } else {
            // Without XML button text the button starts gone, and showButton must be called to
            // reveal it.
            button?.visibility = View.GONE
        }
    }

    private fun loadMessage() {
        // A null message leaves whatever text the layout already shows.
        if (message != null) {
            var tvMessage: TextView = this.findViewById(R.id.tv_message)
            tvMessage.text = message
        }

    }

    private fun loadPicture() {
        if (this.pictureDrawable != null) {
            val imageView = this.findViewById<ImageView>(R.id.iv_picture)
            imageView.setImageDrawable(this.pictureDrawable)
            // Size and margin are applied only when a drawable exists; otherwise the image view
            // keeps its layout values.
            imageView.layoutParams.height = pictureHeight.toInt()
            imageView.layoutParams.width = pictureWidth.toInt()
            val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = pictureMarginTop.toInt()
            // Reassigning layoutParams requests a new layout pass, so the changed size and margin
            // take effect.
            imageView.layoutParams = lp
        }
    }
}
