/*
 * Builds every dialog on the platform's AlertDialog, ProgressDialog and NumberPicker, plus a
 * spinner date picker. A DialogUtils object owns one ProgressDialog, which the constructor shows
 * at once; show and dismiss only act when they would change its state. Each static opener builds a
 * new dialog and shows it before returning, and reports the choice through the listener it was
 * given. The int overloads resolve string resources and then call the String versions.
 */
package com.ralrenor.android.presentation.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.Selectable;
import com.ralrenor.android.presentation.adapter.myProfile.SelectableListAdapter;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The app's dialogs. An instance is a progress dialog, shown on construction and closed with
 * dismiss(); the static methods open the message, choice and picker dialogs. A resource id of -1
 * (or a null text) leaves that part of a dialog out.
 */
public class DialogUtils {

    /**
     * Used by the two-button openDefaultDialog. Each method is called after its button has
     * dismissed the dialog.
     */
    public interface DialogOptionsListener {
        void positiveValue();

        void negativeValue();
    }

    /**
     * Created in the constructor and kept for the object's life, so a dismissed dialog can be
     * shown again with show().
     */
    private final ProgressDialog progressDialog;

    public DialogUtils(Context context, int message, boolean indeterminate, boolean cancelable) {
        // message must be a valid resource id; this constructor does not accept -1 the way text()
        // does.
        this(context, context.getString(message), indeterminate, cancelable);
    }

    public DialogUtils(Context context, String message, boolean indeterminate, boolean cancelable) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(indeterminate);
        progressDialog.setCancelable(cancelable);
        // Showing here means the caller does not need to call show() after creating the object.
        progressDialog.show();
    }

    public void show() {
        // The isShowing checks make a repeated show or dismiss do nothing.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismiss() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void openDefaultDialog(Context context, int message) {
        // This form has no title because it passes null.
        openDefaultDialog(context, null, context.getString(message));
    }

    public static void openDefaultDialog(Context context, String title, String message) {
        // The single accept button only closes the dialog; nothing is reported back.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.def_lbl_accept, (dialog, which) -> dialog.dismiss());
        if (title != null) builder.setTitle(title);
        builder.show();
    }

    /**
     * A message with a positive and, unless negative is 0, a negative button; the listener (may
     * be null) hears which one was pressed.
     */
    public static void openDefaultDialog(Context context, String message, int positive, int negative,
                                         DialogOptionsListener listener) {
        // The dialog is not cancelable, so back or a tap outside cannot close it and only its
        // buttons do.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) listener.positiveValue();
                });
        // This method uses 0, not -1, to mean "no button". For example, negative = 0 gives a
        // dialog with only the positive button.
        if (negative != 0) {
            builder.setNegativeButton(negative, (dialog, which) -> {
                dialog.dismiss();
                if (listener != null) listener.negativeValue();
            });
        }
        builder.show();
    }

    public static void openYesNoNeutralDialog(Context context, int icon, int title, int message, int positive,
                                              int neutral, int negative,
                                              DialogInterface.OnClickListener positiveListener,
                                              DialogInterface.OnClickListener neutralListener,
                                              DialogInterface.OnClickListener negativeListener) {
        // Each id goes through text(), so -1 becomes null and the String overload leaves that part
        // out. For example, title = -1 and neutral = -1 give an untitled dialog with only positive
        // and negative buttons.
        openYesNoNeutralDialog(context, icon, text(context, title), text(context, message), text(context, positive),
                text(context, neutral), text(context, negative), positiveListener, neutralListener, negativeListener);
    }

    public static void openYesNoNeutralDialog(Context context, int icon, String title, String message, String positive,
                                              String neutral, String negative,
                                              DialogInterface.OnClickListener positiveListener,
                                              DialogInterface.OnClickListener neutralListener,
                                              DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        // Only the icon still uses -1 as its marker here, because it stays a resource id.
        if (icon != -1) builder.setIcon(icon);
        if (title != null) builder.setTitle(title);
        // A listener may be null; the button then just closes the dialog.
        if (positive != null) builder.setPositiveButton(positive, positiveListener);
        if (neutral != null) builder.setNeutralButton(neutral, neutralListener);
        if (negative != null) builder.setNegativeButton(negative, negativeListener);
        builder.show();
    }

    public static void openStringListDialog(Context context, String title, String[] options,
                                            SelectableListAdapter.OnSelectListItem listener) {
        // which is the index in options of the row that was tapped; listener is called without a
        // null check.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setItems(options, (dialog, which) -> listener.onSelect(which));
        if (title != null) builder.setTitle(title);
        builder.show();
    }

    public static void openSelectStringDialog(Context context, String title, String[] options,
                                              SelectableListAdapter.OnSelectListItem listener) {
        // The same as openStringListDialog, which it calls.
        openStringListDialog(context, title, options, listener);
    }

    /**
     * A number wheel from min to max, starting at current when it lies in that range, else at
     * defaultValue.
     */
    public static void openSelectNumberDialog(Context context, String title, int min, int max, int current,
                                              int defaultValue, SelectableListAdapter.OnSelectListNumber listener) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // For example, min 1, max 10, current 0 and defaultValue 5 start the wheel at 5.
        // defaultValue itself is not checked against the range.
        picker.setValue(current >= min && current <= max ? current : defaultValue);
        // Only Accept reports the value; Cancel closes the dialog without calling the listener.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setPositiveButton(R.string.def_lbl_accept, (dialog, which) -> listener.onSelect(picker.getValue()))
                .setNegativeButton(R.string.def_lbl_cancel, null)
                .show();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openSelectableDialog(Context context, String title, ArrayList<? extends Selectable> items,
                                            int current, SelectableListAdapter.OnSelectableListener listener) {
        // A one-element array, so the lambda below, built before the dialog exists, can reach the
        // dialog and close it later.
        AlertDialog[] shown = new AlertDialog[1];
        // Picking an item reports it when a listener is given, then closes the dialog. current is
        // passed to the adapter as it is.
        SelectableListAdapter adapter = new SelectableListAdapter(context, items, current, item -> {
            if (listener != null) listener.onSelect(item);
            if (shown[0] != null) shown[0].dismiss();
        });
        // No click listener is set on the builder because the adapter's callback handles
        // selection.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setAdapter(adapter, null);
        if (title != null) builder.setTitle(title);
        shown[0] = builder.show();
    }

    /**
     * A year, month and day picker starting at the given date (today when null).
     */
    public static void openDatePickerDialog(Context context, Date date, DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) calendar.setTime(date);
        // Calendar.MONTH is zero-based (March is 2) and is passed to the picker as it is.
        new SpinnerDatePickerDialogBuilder()
                .context(context)
                .callback(listener)
                .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH))
                .build()
                .show();
    }

    private static String text(Context context, int res) {
        // -1 means "no text". Any other id must exist, or getString throws.
        return res == -1 ? null : context.getString(res);
    }
}
