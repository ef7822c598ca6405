/*
 * A vertical picker row with a title, a value text and an underline. Tapping anywhere on it opens
 * a dialog chosen by pickerType. The type comes from the pwt_typePicker attribute, and each
 * configuration setter both supplies the dialog's data and switches the type, so the last one
 * called decides which dialog opens. A choice in the dialog goes only to the registered listener,
 * and the shown value changes only through setValue.
 */
package com.ralrenor.android.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.Selectable;
import com.ralrenor.android.presentation.adapter.myProfile.SelectableListAdapter;
import com.ralrenor.android.presentation.utils.DateUtils;
import com.ralrenor.android.presentation.utils.DialogUtils;
import com.ralrenor.android.resources.AttributeUtilsKt;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class PickerWithTitle extends LinearLayout {

    /**
     * The pwt_typePicker integer indexes values(), so the order matters: 0 STRING, 1 NUMBER, 2
     * SELECTABLE, 3 DATE.
     */
    public enum TYPE_PICKER{STRING, NUMBER, SELECTABLE, DATE}

    private TextView tvTitle;
    private TextView tvValue;
    private View vLine;

    private String title, hint;

    //<editor-fold desc="Value variables">
    private String[] arrayString;
    /**
     * Initial selection passed to both the NUMBER and SELECTABLE dialogs. Only setSelectables
     * changes it from 0.
     */
    private int currentSelected = 0;
    private ArrayList<? extends Selectable> selectables = new ArrayList<>();

    private String value;
    private Date date;
    private int minValue, maxValue;

    //</editor-fold>

    //<editor-fold desc="Listeners">
    private SelectableListAdapter.OnSelectListItem selectItemStringListener;
    private SelectableListAdapter.OnSelectableListener selectableListener;
    private DatePickerDialog.OnDateSetListener dateListener;
    private SelectableListAdapter.OnSelectListNumber numberListener;
    //</editor-fold>

    private TYPE_PICKER pickerType;

    //<editor-fold desc="Constructors">
    public PickerWithTitle(Context context) {
        super(context);
        initView(context, null);
    }

    public PickerWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PickerWithTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }
    //</editor-fold>

    //<editor-fold desc="Listeners">
    private void onPickerClicked(View v){ showSelectableDialog(); }
    //</editor-fold>

    private void initView(Context context, AttributeSet attrs){
        setOrientation(VERTICAL);

        // This methods makes possible to set custom XML attributes and get them from TypedArray tj
        TypedArray tj = context.obtainStyledAttributes(attrs, R.styleable.PickerWithTitle, 0, 0);

        try {
            title = tj.getString(R.styleable.PickerWithTitle_pwt_title);
            hint = tj.getString(R.styleable.PickerWithTitle_pwt_hint);
            // Example: an attribute value of 3 selects DATE, and a missing attribute gives STRING.
            // A value outside 0 to 3 throws ArrayIndexOutOfBoundsException.
            pickerType = TYPE_PICKER.values()[tj.getInt(R.styleable.PickerWithTitle_pwt_typePicker, TYPE_PICKER.STRING.ordinal())];

        } finally {
            // Recycle the TypedArray with method recycle()
            tj.recycle();
        }
        // Get the system service layout inflater instance LayoutInflater and apply it to the 'this' View of the class
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Objects.requireNonNull(inflater).inflate(R.layout.view_picker_with_title, this, true);

        tvTitle = findViewById(R.id.tv_title);
        tvValue = findViewById(R.id.tv_value);
        vLine = findViewById(R.id.v_line);

        // Attributes left out of the XML come back null, and the layout's own text is kept.
        if(title != null)
            tvTitle.setText(title);

        if(hint != null)
            tvValue.setHint(hint);

        vLine.setVisibility(VISIBLE);

        // The whole row takes the click, not just the value text.
        setFocusable(false);
        setOnClickListener(v -> onPickerClicked(v));
    }

    private void showSelectableDialog(){

        switch (pickerType){
            case DATE:
                // The current value takes priority, and defaultDate from the date listener setter
                // is used only when no value has been set. The string is parsed by DateUtils.
                String date = this.value != null ? this.value : this.defaultDate;
                Date dateDate = DateUtils.getDateFromDateString(date);

                DialogUtils.openDatePickerDialog(getContext(), dateDate, dateListener);
                break;
            case NUMBER:
                DialogUtils.openSelectNumberDialog(getContext(), title, minValue, maxValue, currentSelected, defaultValue, numberListener);
                break;
            case STRING:
                DialogUtils.openSelectStringDialog(getContext(), title, arrayString, selectItemStringListener);
                break;
            case SELECTABLE:
                // The SELECTABLE dialog uses hint as its heading, not title.
                DialogUtils.openSelectableDialog(getContext(), hint, selectables, currentSelected, selectableListener);
                break;
            default:
                Toast.makeText(getContext(), R.string.generic_error_message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //<editor-fold desc="Setters">

    public String getText(){
        // Returns the last value given to setValue, not anything picked in a dialog.
        return this.value;
    }

    public void setArrayString(String[] arrayString){
        this.arrayString = arrayString;
        // Setting strings also makes the picker a STRING picker.
        this.pickerType = TYPE_PICKER.STRING;
    }

    public void setDatePicker(){
        this.pickerType = TYPE_PICKER.DATE;
    }

    /**
     * Stores the hint for the SELECTABLE dialog only. The hint text shown in tvValue is set once,
     * in initView.
     */
    public void setHint(String hint){ this.hint = hint; }

    public void setOnSelectListener(SelectableListAdapter.OnSelectListItem listener){
        selectItemStringListener = listener;
    }

    public void setPickerRangeValues(int min, int max) {
        minValue = min;
        maxValue = max;
        // Setting a range also makes the picker a NUMBER picker.
        pickerType = TYPE_PICKER.NUMBER;
    }

    /**
     * Both defaults are set only through the date and number listener overloads below.
     */
    private String defaultDate;
    private int defaultValue;

    public void setSelectables(ArrayList<? extends Selectable> selectableArray, int selectedValue){
        this.selectables = selectableArray;
        currentSelected = selectedValue;
        pickerType = TYPE_PICKER.SELECTABLE;
    }

    public void setValue(String value){
        this.value = value;
        tvValue.setText(value);

        // A non-empty value colours the line with colorPrimary, and null or empty uses
        // colorOnSurface.
        if(value != null && !value.isEmpty())
            vLine.setBackgroundColor(AttributeUtilsKt.getColorAttribute(this.getContext(), R.attr.colorPrimary));
        else
            vLine.setBackgroundColor(AttributeUtilsKt.getColorAttribute(this.getContext(), R.attr.colorOnSurface));
    }

    public void setOnSelectListener(SelectableListAdapter.OnSelectableListener listener){ selectableListener = listener; }

    /**
     * The overloads differ only by parameter types, so the listener type passed decides which
     * dialog it serves.
     */
    public void setOnSelectListener(String defaultDate, DatePickerDialog.OnDateSetListener listener){
        dateListener = listener;
        this.defaultDate = defaultDate;
    }

    public void setOnSelectListener(int defaultValue, SelectableListAdapter.OnSelectListNumber listener){
        numberListener = listener;
        this.defaultValue = defaultValue;
    }
    //</editor-fold>
}
