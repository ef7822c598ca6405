/*
 * Edits a titled list of Selectable items: each item is a TextViewRemovable row in ll_container,
 * and an empty list is represented by a BackableEditText row where a new value can be typed.
 * setElements resets the tracked list and appends rows; closing a row calls removeElem, which
 * notifies OnRemoveItemListener and re-adds an edit row once the list empties; the edit row's done
 * callback turns non-empty text into a removable row. The add button and the default element only
 * forward clicks to OnAddNewItemListener. The add button is shown or hidden by comparing the
 * container's child count with maxRows after each change.
 */
package com.ralrenor.android.presentation.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.TextViewCompat;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.base.ui.view.BackableEditText;
import com.ralrenor.android.chat.domain.model.Selectable;
import com.ralrenor.android.presentation.utils.Utils;
import com.ralrenor.android.presentation.utils.UtilsDpsPxsConversion;
import com.ralrenor.android.resources.AttributeUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectableWithTitle extends LinearLayout {

    private LinearLayout llContainer;
    private OnRemoveItemListener removeListener;
    private OnAddNewItemListener addListener;
    private int maxRows;
    private ArrayList<Selectable> list;
    private TextView tvAddButton;
    private View defaultElem;
    private View vLine;
    private View addMore;
    private String hint;

    public SelectableWithTitle(Context context) {
        super(context);

        initView(context, null);
    }

    public SelectableWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SelectableWithTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // The attributes are read and the TypedArray recycled before inflation; maxRows defaults
        // to 5 when swt_maxRows is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectableWithTitle, 0, 0);
        String title, addName;
        try {
            title = a.getString(R.styleable.SelectableWithTitle_swt_title);
            addName = a.getString(R.styleable.SelectableWithTitle_swt_addName);
            hint = a.getString(R.styleable.SelectableWithTitle_swt_textHint);
            maxRows = a.getInteger(R.styleable.SelectableWithTitle_swt_maxRows, 5);
        } finally {
            a.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater);
        View v = inflater.inflate(R.layout.view_selectable_with_title, this, true);

        TextView tvTitle = v.findViewById(R.id.tv_title);
        llContainer = v.findViewById(R.id.ll_container);
        tvAddButton = this.findViewById(R.id.tv_elem);
        defaultElem = llContainer.findViewById(R.id.ll_value);
        defaultElem.setOnClickListener(this::onDefaultElemClick);

        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(GONE);
        }

        // Without swt_addName the add button keeps its layout text and gets no click listener.
        if (addName != null) {
            tvAddButton.setText(addName);
            tvAddButton.setOnClickListener(this::onAddButtonClick);
        }

    }

    public void hideSelect() {
        // Removes every child, including the default element, which defaultElem still references
        // although it is no longer in the container.
        llContainer.removeAllViews();
    }

    /**
     * The tracked list is always replaced with an empty one. Non-empty input hides the default
     * element and appends rows after whatever the container already holds; empty input with
     * keepExisting false clears the container and leaves one edit row; empty input with
     * keepExisting true changes no views.
     */
    public void setElements(List<? extends Selectable> selectables, boolean keepExisting) {
        list = new ArrayList<>();
        if (!selectables.isEmpty()) {
            defaultElem.setVisibility(GONE);
        } else if (!keepExisting) {
            llContainer.removeAllViews();
            addElem(true);
        }

        for (Selectable selectable : selectables) {
            addElem(selectable);
        }
    }

    public void addElem(Selectable selectable) {
        // list is null until setElements runs; before that, rows go into the container only, and
        // getList rebuilds its result from the views.
        if (list != null) {
            if (list.size() == 0) {
                defaultElem.setVisibility(GONE);
                tvAddButton.setVisibility(VISIBLE);
            }
            list.add(selectable);
        }
        TextViewRemovable newElem = new TextViewRemovable(getContext());
        newElem.setText(selectable.name);
        newElem.setOnCloseListener(() -> removeElem(selectable, newElem));

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        llContainer.addView(newElem, layoutParams);

        // Strict comparison over every child, including a hidden default element or an edit row:
        // with maxRows 5 the button hides when the sixth child is added.
        if (llContainer.getChildCount() > maxRows) {
            tvAddButton.setVisibility(GONE);

        }
    }

    public void addElem(boolean noElem) {
        BackableEditText newElem = new BackableEditText(getContext());
        TextViewCompat.setTextAppearance(newElem, AttributeUtilsKt.getColorAttribute(getContext(), R.attr.textAppearanceBody1));
        // Applied after setTextAppearance so these colours override the appearance's colours.
        newElem.setTextColor(AttributeUtilsKt.getColorAttribute(getContext(), R.attr.colorOnBackground));
        newElem.setHintTextColor(AttributeUtilsKt.getColorAttribute(getContext(), R.attr.colorOnSurface));
        newElem.setOnBackDone();
        newElem.setImeOptions(EditorInfo.IME_ACTION_DONE);

        newElem.setSingleLine(true);
        if (hint != null) {
            newElem.setHint(hint);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Negative 4dp side margins let the edit row extend slightly beyond its slot on both
        // sides.
        layoutParams.leftMargin = (int) UtilsDpsPxsConversion.dpsToPxs(getContext(), -4);
        layoutParams.rightMargin = (int) UtilsDpsPxsConversion.dpsToPxs(getContext(), -4);
        newElem.setSingleLine(true);
        // Set after setTextAppearance, so 17sp overrides the appearance's text size.
        newElem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        newElem.setOnDoneKeyDownListener((typed) -> commitTypedElem(newElem, typed));
        newElem.setLayoutParams(layoutParams);

        llContainer.addView(newElem);
        // Uses >= unlike addElem(Selectable): with maxRows 5 the fifth child already hides the
        // button.
        if (llContainer.getChildCount() >= maxRows) {
            tvAddButton.setVisibility(GONE);
        }
    }

    private void commitTypedElem(BackableEditText newElem, String typed) {
        // Empty text is ignored and the edit row stays. Otherwise the edit row is removed before
        // the item row is added, so it does not count toward maxRows; hiding the keyboard needs an
        // Activity context.
        if (!typed.isEmpty()) {
            Utils.hideKeyboard(newElem, (Activity) getContext());
            newElem.clearFocus();
            llContainer.removeView(newElem);
            addElem(new Selectable(newElem.getText().toString()));
            // Recomputed after addElem, so this rule decides the final state: with maxRows 5, four
            // children leave the button visible and five hide it.
            if (llContainer.getChildCount() >= maxRows) {
                tvAddButton.setVisibility(GONE);
            } else tvAddButton.setVisibility(VISIBLE);
        }
    }

    private void removeElem(Selectable selectable, TextViewRemovable textViewRemovable) {
        // The listener runs before removal, so the index is the item's position before it is
        // removed, or -1 when setElements was never called.
        if (removeListener != null) {
            removeListener.onRemove(selectable, list != null ? list.indexOf(selectable) : -1);
        }
        if (list != null) {
            list.remove(selectable);
            // Removing the last tracked item appends an edit row before the closed row is removed,
            // so the user again has a field to type into.
            if (list.isEmpty()) {
                addElem(true);
            }
        }
        llContainer.removeView(textViewRemovable);
        // A lone edit row hides the add button; otherwise the button returns whenever the child
        // count is at most maxRows.
        if (llContainer.getChildCount() == 1 && llContainer.getChildAt(0) instanceof AppCompatEditText) {
            tvAddButton.setVisibility(GONE);
        } else {
            if (llContainer.getChildCount() <= maxRows) {
                tvAddButton.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Returns the tracked list itself, unchecked-cast to T, so callers see and affect later
     * changes. Only when setElements has not run is a new list built from the rows in on-screen
     * order, including edit rows whose text is non-empty.
     */
    public <T extends Selectable> List<T> getList() {
        if (list != null) {
            return (List<T>) list;
        }
        List<T> retList = new ArrayList<>();
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View v = llContainer.getChildAt(i);
            if (v instanceof TextViewRemovable) {
                TextViewRemovable currView = (TextViewRemovable) v;
                retList.add((T) new Selectable(currView.getText()));
            } else if (v instanceof AppCompatEditText) {
                AppCompatEditText currView = (AppCompatEditText) v;
                if (currView.getText().length() > 0) {
                    retList.add((T) new Selectable(currView.getText().toString()));
                }
            }

        }
        return retList;
    }

    public <T extends Selectable> ArrayList<T> getSelectableList() {
        // Always read from the views: only TextViewRemovable rows count, edit rows and the tracked
        // list are ignored, and each element is a new plain Selectable holding the row's text.
        ArrayList<T> retList = new ArrayList<>();
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View v = llContainer.getChildAt(i);
            if (v != null && v instanceof TextViewRemovable) {
                TextViewRemovable currView = (TextViewRemovable) v;
                retList.add((T) new Selectable(currView.getText()));
            }

        }
        return retList;
    }

    private void onDefaultElemClick(View v) {
        // Adding content is left to the listener; with no listener the click does nothing, and the
        // add button behaves the same way.
        if (addListener != null) {
            addListener.onAdd();
        }
    }

    private void onAddButtonClick(View v) {
        if (addListener != null) {
            addListener.onAdd();
        }
    }

    public void setOnRemoveItemListener(OnRemoveItemListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setOnAddNewItemListener(OnAddNewItemListener addListener) {
        this.addListener = addListener;
    }

    public interface OnRemoveItemListener<T extends Selectable> {
        void onRemove(T selectable, int position);
    }

    public interface OnAddNewItemListener {
        void onAdd();
    }
}
