/*
 * Fills a list widget with Selectable items, one simple_list_item_1 row each. The row at
 * selectedPosition is colored with the theme's colorPrimary, and every other row with
 * colorOnBackground. A tap records the row's position, passes the item to the OnSelectableListener
 * and calls notifyDataSetChanged so all rows repaint with the new highlight. Only the adapter
 * keeps the selected position; the items do not.
 */
package com.ralrenor.android.presentation.adapter.myProfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.Selectable;
import com.ralrenor.android.resources.AttributeUtilsKt;

import java.util.ArrayList;

public class SelectableListAdapter<T extends Selectable> extends ArrayAdapter<T> {

    private OnSelectableListener<T> listener;
    /**
     * Row index of the highlighted item; it stays at 0, the first row, when the constructor
     * without a position is used.
     */
    private int selectedPosition;

    public SelectableListAdapter(Context context, ArrayList<T> arrayList, int selectedPosition,
                                 OnSelectableListener<T> listener) {
        super(context, 0, arrayList);
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    public SelectableListAdapter(Context context, ArrayList<T> arrayList, OnSelectableListener<T> listener) {
        super(context, 0, arrayList);
        this.listener = listener;
    }

    /**
     * Items come from the adapter's ArrayList<T>, so the item is passed on as T. Notifying redraws
     * every row, so the old highlight is removed.
     */
    private void onItemSelected(int pos, Selectable item, View v) {
        selectedPosition = pos;
        listener.onSelect((T) item);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Selectable item = getItem(position);
        // A recycled row is reused when one is given; otherwise a new one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }

        if (item != null) {
            TextView tv = convertView.findViewById(android.R.id.text1);
            tv.setText(item.name);
            // The color is set in both branches because a recycled row may still carry the
            // highlight from another position.
            if (position == selectedPosition)
                tv.setTextColor(AttributeUtilsKt.getColorAttribute(convertView.getContext(),
                        R.attr.colorPrimary));
            else {
                tv.setTextColor(AttributeUtilsKt.getColorAttribute(convertView.getContext(),
                        R.attr.colorOnBackground));
            }

            // Set on every call so the lambda captures this row's current position and item.
            convertView.setOnClickListener((View v) ->
                    onItemSelected(position, item, v));
        }

        return convertView;
    }

    public interface OnSelectListItem{
        void onSelect(int pos);
    }

    public interface OnSelectListNumber{
        void onSelect(int number);
    }

    public interface OnSelectableListener<T extends Selectable>{
        void onSelect(T item);
    }
}
