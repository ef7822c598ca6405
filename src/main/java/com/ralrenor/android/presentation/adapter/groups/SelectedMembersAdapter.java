/*
 * Shows the contacts chosen so far, one row per contact, and passes row taps back through
 * OnContactClickedListener. setData copies the given contacts into the adapter's own list and
 * redraws all rows, so later changes to the caller's list do not reach the adapter until setData
 * is called again.
 */
package com.ralrenor.android.presentation.adapter.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.presentation.adapter.groups.holders.SelectedMemberHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectedMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnContactClickedListener mListener;
    private ArrayList<ContactListItem> contactList = new ArrayList<>();

    public SelectedMembersAdapter(OnContactClickedListener listener) {
        this.mListener = listener;
    }

    /**
     * Always the single contact list, since this adapter has no filtering.
     */
    private ArrayList<ContactListItem> getActiveList() {
        return contactList;

    }

    @Override
    public int getItemCount() {
        return getActiveList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedMemberHolder selectedMemberHolder = (SelectedMemberHolder) holder;
        ContactListItem contactListItem = getActiveList().get(position);
        selectedMemberHolder.bindItem(contactListItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the pending-network item layout, and each holder gets the click listener at
        // creation time.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pending_my_network, parent, false);
        return new SelectedMemberHolder(v, mListener);
    }

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's; an empty input
     * leaves no rows.
     */
    public void setData(List<ContactListItem> contacts) {
        contactList.clear();
        contactList.addAll(contacts);
        notifyDataSetChanged();
    }

    public interface OnContactClickedListener {
        void onClick(ContactListItem contactListItem);
    }
}
