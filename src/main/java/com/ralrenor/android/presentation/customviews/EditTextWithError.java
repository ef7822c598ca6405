/*
 * Builds a titled text field from an inflated layout; the etwe_typeInput attribute makes the input
 * behave as a username, password or email entry. The constructor reads the attributes before
 * inflating, because initializeViews then applies the title, hint and input type. setValid stores
 * the result read by isValid and either tints the input background with the theme's error colour
 * or clears the tint. In password mode, a pair of show and hide controls swaps the input between
 * plain and masked text.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrenor.android.R;
import com.ralrenor.android.resources.AttributeUtilsKt;

import java.util.Objects;

public class EditTextWithError extends RelativeLayout {

    private EditText editText;
    private TextView tvTitle;
    private String hintText;
    private TYPE_INPUT typeInput;
    private TextView tvError;
    private boolean isValid = false;
    private String title;
    private LinearLayout showPassword;
    private LinearLayout hidePassword;

    public EditTextWithError(Context context) {
        super(context);
    }

    public EditTextWithError(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.EditTextWithError, 0, 0);

        try {
            hintText = typedArray.getString(R.styleable.EditTextWithError_etwe_hint);
            title = typedArray.getString(R.styleable.EditTextWithError_etwe_title);

            // The stored integer indexes TYPE_INPUT.values(), so attribute values must follow the
            // enum order: 0 is USERNAME, 1 is PASSWORD and 2 is EMAIL. A missing attribute falls
            // back to USERNAME's ordinal, and a value outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException here.
            typeInput = TYPE_INPUT.values()[typedArray.getInt(R.styleable.EditTextWithError_etwe_typeInput,
                    TYPE_INPUT.USERNAME.ordinal())];

        } finally {
            typedArray.recycle();
        }

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater)
                .inflate(R.layout.view_edit_text_with_error, this, true);

        initializeViews();
        setListeners();
    }

    /**
     * Shows the typed text, keeps the cursor at the end after the input type changes and swaps
     * which control is visible, so the next tap lands on the hide control and calls maskPassword.
     */
    private void revealPassword(View view) {
        Objects.requireNonNull(editText).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
        editText.setSelection(editText.getText().length());
        showPassword.setVisibility(GONE);
        hidePassword.setVisibility(VISIBLE);
    }

    private void maskPassword(View view) {
        Objects.requireNonNull(editText).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setSelection(editText.getText().length());
        showPassword.setVisibility(VISIBLE);
        hidePassword.setVisibility(GONE);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public boolean isValid() {
        return isValid;
    }

    /**
     * This only clears the tint and leaves the isValid flag as it was; callers that want both
     * changes use setValid(true).
     */
    public void removeError() {
        editText.getBackground().clearColorFilter();
    }

    /**
     * onChange fires after every edit and again on focus loss, so the same value can arrive twice;
     * once a listener is registered, setText also triggers it.
     */
    public void setOnFocusOrChangeInputListener(OnFocusOrChangeInputListener listener) {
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
                listener.onChange(s.toString());
            }
        });
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setValid(boolean valid) {
        isValid = valid;
        if (valid) {
            removeError();
        } else {
            showError();
        }
    }

    /**
     * Like removeError, this changes only the tint and not the flag.
     */
    public void showError() {
        editText.getBackground()
                .setColorFilter(AttributeUtilsKt.getColorAttribute(getContext(),
                        R.attr.colorError),
                        PorterDuff.Mode.SRC_ATOP);
    }

    private void initializeViews() {
        editText = findViewById(R.id.et_value);
        tvTitle = findViewById(R.id.tv_title);
        showPassword = findViewById(R.id.ll_password_show);
        hidePassword = findViewById(R.id.ll_password_hide);
        tvError = findViewById(R.id.tv_error);


        // Without a title attribute, the title view keeps whatever text the layout gives it.
        if (title != null) {
            tvTitle.setText(title);
        }

        switch (typeInput) {
            case USERNAME:
                Objects.requireNonNull(editText).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
                editText.setHint(hintText);
                break;
            case PASSWORD:
                Objects.requireNonNull(editText).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                // Password fields fall back to a row of bullets when no hint is given, and only
                // this mode reveals the show control.
                if (hintText != null) {
                    editText.setHint(hintText);
                } else {
                    editText.setHint("•••••");
                }

                showPassword.setVisibility(VISIBLE);

                break;
            case EMAIL:
                Objects.requireNonNull(editText).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                editText.setHint(hintText);
                break;
            default:
                break;
        }
    }

    private void setListeners() {
        showPassword.setOnClickListener(this::revealPassword);
        hidePassword.setOnClickListener(this::maskPassword);
    }

    /**
     * Reports the final text when the field loses focus; gaining focus is ignored.
     */
    private void onInputFocusLost(OnFocusOrChangeInputListener listener, View view,
                                  boolean hasFocus) {
        if (!hasFocus) {
            listener.onChange(editText.getText().toString());
        }
    }

    public enum TYPE_INPUT {
        USERNAME, PASSWORD, EMAIL
    }

    public interface OnFocusOrChangeInputListener {
        void onChange(String value);
    }
}
