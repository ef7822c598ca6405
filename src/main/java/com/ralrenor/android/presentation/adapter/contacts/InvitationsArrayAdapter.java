/*
 * Shows a list of strings through an ArrayAdapter. Each row is inflated from a layout the caller
 * passes in and has a text and a delete icon, and a tap on the icon is passed to an
 * OnRemoveContactListener. The adapter keeps its own contactListItems next to ArrayAdapter's
 * internal storage. add, remove, clear and reset update both lists and then call
 * notifyDataSetChanged, and getView reads from contactListItems, so the two lists must stay in
 * step.
 */
package com.ralrenor.android.presentation.adapter.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrenor.android.R;

import java.util.ArrayList;
import java.util.List;

public class InvitationsArrayAdapter extends ArrayAdapter<String> {
    private Context mContext;
    private int mResource;
    private OnRemoveContactListener mListener;
    /**
     * Mirror of the superclass items; getView indexes it by the position ArrayAdapter reports, so
     * it must match that storage in size and order.
     */
    private List<String> contactListItems;

    public InvitationsArrayAdapter(Context context, int resource, OnRemoveContactListener listener) {
        super(context, resource);
        mContext = context;
        mResource = resource;
        mListener = listener;
        contactListItems = new ArrayList<>();
    }

    /**
     * The clicked view is ignored; only the row's string reaches the listener.
     */
    private void handleRemoveClick(String contactItem, View view) {
        mListener.onClickRemove(contactItem);
    }


    @Override
    public void clear() {
        super.clear();
        this.contactListItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled row is reused as is; only a null convertView inflates a new one from
        // mResource.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(mResource, parent, false);
        }

        // When the item is null, a recycled row keeps the text and click handler from its earlier
        // item.
        if (contactListItems.get(position) != null) {
            String item = contactListItems.get(position);
            TextView tvUsername = view.findViewById(R.id.tv_text);
            tvUsername.setText(item);

            ImageView ivRemove = view.findViewById(R.id.iv_delete);
            // The click handler is set again on every bind, so a recycled row reports the item at
            // its current position.
            ivRemove.setOnClickListener((v) -> handleRemoveClick(item, v));
        }
        return view;
    }

    /**
     * Replaces both lists in the same order, so positions in getView line up with the superclass
     * count.
     */
    public void reset(ArrayList<String> items) {
        super.clear();
        super.addAll(items);
        this.contactListItems.clear();
        this.contactListItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void add(String object) {
        super.add(object);
        contactListItems.add(object);
        notifyDataSetChanged();
    }

    @Override
    public void remove(String object) {
        super.remove(object);
        contactListItems.remove(object);
        notifyDataSetChanged();
    }

    public interface OnRemoveContactListener {
        void onClickRemove(String contactItem);
    }
}
