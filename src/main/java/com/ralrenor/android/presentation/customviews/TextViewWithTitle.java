/*
 * Displays a title with one or more read-only values: the first value goes into tv_value and each
 * further value becomes an extra TextView appended to ll_container. Title and hint come from the
 * tvwt_title and tvwt_hint attributes at construction, and setHint and setValue change the value
 * view later. Nothing here removes appended rows, so repeated setElements calls keep adding to the
 * container.
 */
package com.ralrenor.android.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.Selectable;
import com.ralrenor.android.presentation.utils.UtilsDpsPxsConversion;
import com.ralrenor.android.resources.AttributeUtilsKt;

import java.util.List;
import java.util.Objects;

public class TextViewWithTitle extends LinearLayout {

    private LinearLayout llContainer;
    private TextView tvValue;
    private TextView tvTitle;
    private String title;
    private String hint;
    private String value;

    public TextViewWithTitle(Context context) {
        super(context);

        initView(context, null);
    }

    public TextViewWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TextViewWithTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // The TypedArray is recycled in finally even if reading fails; a missing attribute leaves
        // the layout's own title or hint in place.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithTitle, 0, 0);

        try {
            title = a.getString(R.styleable.TextViewWithTitle_tvwt_title);
            hint = a.getString(R.styleable.TextViewWithTitle_tvwt_hint);
        } finally {
            a.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater);
        inflater.inflate(R.layout.view_textview_with_title, this, true);

        tvTitle = findViewById(R.id.tv_title);
        tvValue = findViewById(R.id.tv_value);
        llContainer = findViewById(R.id.ll_container);

        if (title != null) {
            tvTitle.setText(title);
        }
        if (hint != null) {
            tvValue.setHint(hint);
        }
    }

    /**
     * For A, B, C the value view shows A and rows B and C are appended; an empty list changes
     * nothing, and rows from earlier calls are not cleared.
     */
    public void setElements(List<? extends Selectable> selectables) {
        if (!selectables.isEmpty()) {
            setValue(selectables.get(0).name);
            if (selectables.size() > 1) {
                for (int i = 1; i < selectables.size(); i++) {
                    addElem(selectables.get(i));
                }
            }
        }
    }

    public void addElem(Selectable selectable) {
        TextView newElem = new TextView(getContext());
        newElem.setText(selectable.name);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Each appended row gets a 2dp gap below it.
        layoutParams.bottomMargin = (int) UtilsDpsPxsConversion.dpsToPxs(getContext(), 2);
        TextViewCompat.setTextAppearance(newElem, AttributeUtilsKt.getColorAttribute(getContext(), R.attr.textAppearanceBody1));
        // Set after setTextAppearance so colorOnBackground overrides the appearance's colour; the
        // "-" hint shows for a Selectable whose name is empty.
        newElem.setTextColor(AttributeUtilsKt.getColorAttribute(getContext(), R.attr.colorOnBackground));
        newElem.setSingleLine(true);
        newElem.setHint("-");

        llContainer.addView(newElem, layoutParams);
    }

    public void setHint(String hint) {
        tvValue.setHint(hint);
        // Keeps the hint field in step with the view, replacing the value read from attributes.
        this.hint = hint;
    }

    public void setValue(String value) {
        this.value = value;
        tvValue.setText(value);
    }
}
