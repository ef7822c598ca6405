/*
 * Builds a menu row by inflating a layout and filling its icon, title and subtitle once from XML
 * attributes read at construction. The only later change is the container's opacity, set by the
 * two alpha methods.
 */
package com.ralrenor.android.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrenor.android.R;

import java.util.Objects;

/**
 * Tool menu row that shows an icon, a title and a subtitle taken from RalrenorToolsItem XML
 * attributes.
 */
public class RalrenorToolsItem extends LinearLayout {

    private String title;
    private String subtitle;
    private Drawable pictureDrawable;
    private ImageView ivPicture;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private LinearLayout llContainer;

    public RalrenorToolsItem(Context context) {
        super(context);
        initView(context, null);
    }

    public RalrenorToolsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RalrenorToolsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        //cargar los parametros xml en variables
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RalrenorToolsItem, 0, 0);
        try {
            title = a.getString(R.styleable.RalrenorToolsItem_rti_title);
            subtitle = a.getString(R.styleable.RalrenorToolsItem_rti_subtitle);

            // 0 means no icon attribute; the null drawable then clears the image view below.
            int drawable = a.getResourceId(R.styleable.RalrenorToolsItem_rti_icon, 0);
            if (drawable != 0) {
                pictureDrawable = a.getResources().getDrawable(drawable);
            }
        } finally {
            // Recycled in finally after the values are copied into fields.
            a.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Children are added to this layout, so the lookups below must follow this call.
        Objects.requireNonNull(inflater).inflate(R.layout.item_ralrenor_list_tool, this, true);

        ivPicture =  findViewById(R.id.iv_emtpy_data);
        ivPicture.setImageDrawable(pictureDrawable);

        tvTitle = findViewById(R.id.tv_title);
        // A missing title or subtitle attribute is read as null and shows as empty text.
        tvTitle.setText(title);
        tvSubtitle = findViewById(R.id.tv_subtitle);
        tvSubtitle.setText(subtitle);

        llContainer = findViewById(R.id.ll_menu_option_container);
    }

    public void setImageIconDisabled() {
        // Dims the container and every child inside it to 40 percent opacity; clicks are not
        // blocked.
        llContainer.setAlpha((float) 0.4);
    }

    public void setImageIconEnabled() {
        // Restores full opacity.
        llContainer.setAlpha((float) 1.0);
    }
}
