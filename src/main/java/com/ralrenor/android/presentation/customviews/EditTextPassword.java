/*
 * Builds a password field from an inflated layout that holds a title, an input, an eye icon and an
 * error label; the title text comes from the etp_hint attribute. Callers register one listener,
 * which receives the text after every edit and again when the field loses focus. Callers mark the
 * result with showError or removeError, which also set the flag read through isValid. Tapping the
 * eye switches between masked and plain text.
 */
package com.ralrenor.android.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrenor.android.R;
import com.ralrenor.android.resources.AttributeUtilsKt;

import java.util.Objects;

public class EditTextPassword extends RelativeLayout {

    private EditText editText;
    private TextView tvTitle;
    private String hintText;
    private String titleText;
    private TextView tvError;
    private boolean isValid = false;
    private boolean isShowingPass = false;
    private ImageView ivEye;
    private LinearLayout showPassword;
    private LinearLayout hidePassword;

    public EditTextPassword(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and looks up the child views. getText, the error
     * methods and listener registration therefore depend on the view being built through it, as
     * happens when it is declared in XML.
     */
    public EditTextPassword(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.EditTextPassword, 0, 0);

        try {
            // The etp_hint value becomes the title text, while the field's hint is fixed to
            // bullets.
            hintText = typedArray.getString(R.styleable.EditTextPassword_etp_hint);
        } finally {
            typedArray.recycle();
        }

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater)
                .inflate(R.layout.view_edit_text_password, this, true);

        initializeViews();
        setListeners();
    }

    public String getText() {
        return editText.getText().toString();
    }

    public boolean isValid() {
        return isValid;
    }

    /**
     * Marks the field valid, hides the error label and tints the input background with the theme's
     * colorBackground; SRC_ATOP paints that colour over the background's existing pixels.
     */
    public void removeError() {
        setValid(true);
        tvError.setVisibility(View.GONE);
        editText.getBackground()
                .setColorFilter(
                        AttributeUtilsKt.getColorAttribute(getContext(),
                                android.R.attr.colorBackground),
                        PorterDuff.Mode.SRC_ATOP);
    }

    public void setIvEyeHidden() {
        ivEye.setVisibility(GONE);
    }

    public void setOnFocusOrChangeInputListener(OnFocusOrChangeInputListener listener) {
        // Setting a focus listener replaces any earlier one, but addTextChangedListener adds a
        // watcher, so calling this method twice leaves two watchers firing on each edit.
        editText.setOnFocusChangeListener((view, hasFocus) -> onInputFocusLost(
                listener,
                view,
                hasFocus));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The eye shows only while there is text, which also undoes setIvEyeHidden after
                // the next edit that leaves content.
                if (s.length() > 0) {
                    ivEye.setVisibility(VISIBLE);
                } else {
                    ivEye.setVisibility(GONE);
                }
                listener.onChange(s.toString());
            }
        });
    }

    /**
     * Unlike showError and removeError, this only stores the flag and leaves the error label and
     * tint unchanged.
     */
    public void setValid(boolean valid) {
        isValid = valid;
    }

    public void showError(String errorMessage) {
        setValid(false);
        tvError.setText(errorMessage);
        tvError.setVisibility(View.VISIBLE);
        editText.getBackground()
                .setColorFilter(AttributeUtilsKt.getColorAttribute(getContext(),
                        R.attr.colorError),
                        PorterDuff.Mode.SRC_ATOP);
    }

    private void initializeViews() {
        editText = findViewById(R.id.et_value);
        tvTitle = findViewById(R.id.tv_title);

        editText.setHint("• • • • • ");
        ivEye = findViewById(R.id.iv_eye);
        tvError = findViewById(R.id.tv_error);

        tvTitle.setText(hintText);
    }

    private void setListeners() {
        ivEye.setOnClickListener(this::togglePasswordVisibility);
    }

    private void onInputFocusLost(OnFocusOrChangeInputListener listener, View view,
                                  boolean hasFocus) {
        if (!hasFocus) {
            listener.onChange(editText.getText().toString());
        }
    }

    /**
     * isShowingPass starts false, so the first tap switches to plain text with the hide icon and
     * sets the flag to true; the next tap restores the password variation and the show icon.
     * Moving the selection to the end keeps the cursor after the last character once the input
     * type changes.
     */
    private void togglePasswordVisibility(View view) {
        if (isShowingPass) {
            ivEye.setImageDrawable(getResources().getDrawable(R.drawable.icon_password_show_blue));
            Objects.requireNonNull(editText).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setSelection(editText.getText().length());
        } else {
            ivEye.setImageDrawable(getResources().getDrawable(R.drawable.icon_password_hide_blue));
            Objects.requireNonNull(editText).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
            editText.setSelection(editText.getText().length());
        }
        isShowingPass = !isShowingPass;
    }

    public interface OnFocusOrChangeInputListener {
        void onChange(String value);
    }
}
