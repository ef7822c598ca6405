/*
 * Builds a labelled input field from a title, an edit field and an info icon. initView reads the
 * XML attributes once and applies the title, hint, single or multiline mode, length limit and
 * input type. Text changes, the Done editor action and icon clicks go to optional listeners kept
 * in fields. Each listener is checked for null when its event fires, so it may be set at any time
 * after construction.
 */
package com.ralrenor.android.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrenor.android.R;

import java.util.Objects;

public class EditTextWithTitle extends RelativeLayout {

    /**
     * Called with the whole current text after every change, including changes made through
     * setValue.
     */
    private OnChangeTextListener onChangeTextListener;
    private OnClickInfoListener infoListener;
    private View.OnFocusChangeListener onFocusListener;
    private EditText etValue;
    private TextView tvTitle;
    private ImageView ivInfo;
    private OnDoneKeyDownListener doneListener;

    public EditTextWithTitle(Context context) {
        super(context);
        initView(context, null);
    }

    public EditTextWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EditTextWithTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The clicked view is ignored; a click before setOnClickInfo does nothing.
     */
    private void dispatchInfoClick(View view) {
        if (infoListener != null) {
            this.infoListener.onClick();
        }
    }

    /**
     * Listener del EditText
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action reaches doneListener; returning false leaves the action unconsumed,
        // so the field's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE && doneListener != null) {
            doneListener.onChange(v.getText().toString());
        }
        return false;
    }

    private void initView(Context context, AttributeSet attrs) {
        //cargar los parametros xml en variables
        String title;
        String hint;
        Integer maxLength;
        boolean singleLine;
        TYPE_INPUT typeInput;
        // With attrs null, as from the one-argument constructor, every read below falls back to
        // its default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithTitle, 0, 0);
        try {
            title = a.getString(R.styleable.EditTextWithTitle_etwt_title);
            hint = a.getString(R.styleable.EditTextWithTitle_etwt_hint);
            // -1 means no limit and is tested again before the length filter is installed.
            maxLength = a.getInteger(R.styleable.EditTextWithTitle_etwt_maxLength, -1);
            //unilineal si no se pasa nada, el valor por defecto es true
            singleLine = a.getBoolean(R.styleable.EditTextWithTitle_etwt_singleLine, true);
            // The attribute is used as an ordinal, so XML value 0 gives TEXT and 1 gives NUMBER.
            // Any other value throws ArrayIndexOutOfBoundsException, and reordering the enum
            // changes the mapping.
            typeInput = TYPE_INPUT.values()[a.getInt(R.styleable.EditTextWithTitle_etwt_typeInput, TYPE_INPUT.TEXT.ordinal())];
        } finally {
            // Values are copied to locals first, so the array can be recycled here even if a read
            // throws.
            a.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this layout, so the findViewById calls below work only after this line;
        // requireNonNull throws if the inflater service is missing.
        Objects.requireNonNull(inflater).inflate(R.layout.view_edittext_with_title, this, true);
        tvTitle = findViewById(R.id.tv_title);
        etValue = findViewById(R.id.et_value);

        //cargar vistas con la info obtenida del xml
        if (title != null) {
            tvTitle.setText(title);
        }
        if (hint != null) {
            etValue.setHint(hint);
        }
        if (!singleLine) {
            //multiline
            etValue.setSingleLine(false);
            // Stops Enter from triggering the editor action, so it inserts a new line instead.
            etValue.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            etValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            // Shows five lines and grows to at most ten, then scrolls inside the field with the
            // movement method set below.
            etValue.setLines(5);
            etValue.setMaxLines(10);
            etValue.setVerticalScrollBarEnabled(true);
            etValue.setMovementMethod(ScrollingMovementMethod.getInstance());
            etValue.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        } else {
            etValue.setSingleLine(true);
        }

        ivInfo = findViewById(R.id.iv_info);
        ivInfo.setOnClickListener(v -> dispatchInfoClick(v));
        // With maxLength 20 the filter drops any input beyond the twentieth character; setFilters
        // replaces any filters the field already had.
        if (maxLength != -1) {
            etValue.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(maxLength)
            });
        }
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (onChangeTextListener != null) {
                    onChangeTextListener.onChange(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        etValue.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));

        // This runs last, so the input type set here replaces the one set in the multiline branch
        // above; text input keeps the multiline flag when single line is off.
        switch (typeInput) {
            case TEXT: {
                etValue.setInputType(singleLine ? InputType.TYPE_CLASS_TEXT
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            }
            case NUMBER: {
                // Replaces the whole input type, so a NUMBER field loses the multiline flag even
                // when single line is off.
                etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            }
        }
    }

    @Override
    public void clearFocus() {
        // Only hides the inner field's cursor; the base clearFocus is not called, so focus stays
        // where it is.
        etValue.setCursorVisible(false);
    }

    public String getValue() {
        return etValue.getText().toString();
    }

    public void hideInfoIcon() {
        ivInfo.setVisibility(GONE);
    }

    public void setHint(String hint) {
        etValue.setHint(hint);
    }

    public void setOnChangeTextListener(OnChangeTextListener onChangeTextListener) {
        this.onChangeTextListener = onChangeTextListener;
    }

    public void setOnClickInfo(OnClickInfoListener onClickInfoListener) {
        this.infoListener = onClickInfoListener;
    }

    public void setOnDoneKeyDownListener(OnDoneKeyDownListener listener) {
        this.doneListener = listener;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocus) {
        // The listener goes to the inner edit field, so it sees focus changes of the typed field
        // rather than of this container.
        this.onFocusListener = onFocus;
        etValue.setOnFocusChangeListener(onFocus);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setValue(String value) {
        etValue.setText(value);
    }

    public void showInfoIcon() {
        ivInfo.setVisibility(VISIBLE);
    }

    /**
     * A null amount leaves the current text unchanged; 42 is shown as "42".
     */
    public void setValue(Integer amount) {
        if (amount != null) {
            etValue.setText(String.valueOf(amount));
        }
    }

    public interface OnChangeTextListener {

        void onChange(String text);
    }

    public interface OnClickInfoListener {

        void onClick();
    }

    /**
     * Receives the field's text when the Done action is pressed.
     */
    public interface OnDoneKeyDownListener {

        void onChange(String text);
    }

    /**
     * Enum con los tipos de texto que el view puede aceptar
     */
    public enum TYPE_INPUT {
        /**
         * Declaration order matters: ordinals 0 and 1 are the values read from the typeInput
         * attribute.
         */
        TEXT,
        NUMBER
    }
}
