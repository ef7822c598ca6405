/*
 * Backs a RecyclerView of contacts in one of two modes fixed at construction. PENDING rows use
 * PendingListViewHolder, other rows use PhoneContactListViewHolder, and both get the same
 * PendingContactsListListener. setData replaces the full list in mContactsList and addItem appends
 * to it. filterByText copies the matching items into mContactsListFiltered and switches to that
 * list, and clearTextFilter switches back. The item count, binding and removal all read through
 * getActiveList, which returns whichever list is active.
 */
package com.ralrenor.android.presentation.adapter.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.presentation.adapter.contacts.holders.PendingContactsListListener;
import com.ralrenor.android.presentation.adapter.contacts.holders.PendingListViewHolder;
import com.ralrenor.android.presentation.adapter.contacts.holders.PhoneContactListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ManageContactsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ManageContactsTypeList mTypeList;
    private PendingContactsListListener listener;

    private ArrayList<ContactListItem> mContactsList;
    private ArrayList<ContactListItem> mContactsListFiltered;
    /**
     * While true, getActiveList returns the filtered copy. Only filterByText rebuilds that copy,
     * so items added later stay out of view until the next filter.
     */
    private boolean isTextFiltering = false;

    public ManageContactsListAdapter(ManageContactsTypeList type, PendingContactsListListener listener) {
        this.mTypeList = type;
        this.mContactsList = new ArrayList<>();
        this.mContactsListFiltered = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Case-insensitive substring match on name, then email; a null field simply fails its test.
     * Example: query "AN" becomes "an" and matches the name "Ana", which becomes "ana".
     */
    private boolean matchTextFilter(ContactListItem item, String query) {
        String textFilter = query.toLowerCase();
        String name = item.getUserData().getName();
        String email = item.getUserData().getEmail();

        if (name != null && name.toLowerCase().contains(textFilter)) {
            return true;
        } else if (email != null && email.toLowerCase().contains(textFilter)) {
            return true;
        } else {
            return false;
        }
    }

    public void addItem(ContactListItem item) {
        this.mContactsList.add(item);
        notifyDataSetChanged();
    }

    public void clearTextFilter() {
        this.isTextFiltering = false;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the filtered list from the full list on every call, so each query is applied to all
     * contacts, not to the previous result.
     */
    public void filterByText(String query) {
        this.isTextFiltering = true;
        this.mContactsListFiltered.clear();

        for (int i = 0; i < mContactsList.size(); i++) {
            if (matchTextFilter(mContactsList.get(i), query)) {
                this.mContactsListFiltered.add(mContactsList.get(i));
            }
        }

        notifyDataSetChanged();
    }

    public List<ContactListItem> getActiveList() {
        if (isTextFiltering) {
            return this.mContactsListFiltered;
        } else {
            return this.mContactsList;
        }
    }

    @Override
    public int getItemCount() {
        return getActiveList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder having built the matching holder for the same
        // mode.
        switch (mTypeList) {
        case PENDING:
            PendingListViewHolder pendingViewHolder = (PendingListViewHolder) holder;
            pendingViewHolder.bindItem(getActiveList().get(position));
            break;
        case PHONE_CONTACTS:
            PhoneContactListViewHolder phoneContactListViewHolder = (PhoneContactListViewHolder) holder;
            phoneContactListViewHolder.bindItem(getActiveList().get(position));
            break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mTypeList) {
        case PENDING:
            View viewPending =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_contacts_pending_contacts, parent, false);
            return new PendingListViewHolder(viewPending, listener);
        // Every mode except PENDING gets the phone-contact layout and holder.
        default:
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_contacts_phone_contacts, parent, false);
            return new PhoneContactListViewHolder(view, listener);
        }
    }

    /**
     * Works on the active list only, so while filtering the item stays in mContactsList. The index
     * passed to notifyItemRemoved is its position in the active list, which is the adapter
     * position the RecyclerView sees.
     */
    public void removeItem(ContactListItem item) {
        for (int i = 0; i < getActiveList().size(); i++) {
            if (getActiveList().get(i).equals(item)) {
                getActiveList().remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /**
     * Leaves the filtered copy unchanged, so while text filtering the old matches stay on screen
     * until filterByText runs again.
     */
    public void setData(ArrayList<ContactListItem> usersResponse) {
        this.mContactsList.clear();
        this.mContactsList.addAll(usersResponse);
        notifyDataSetChanged();
    }

    /**
     * Chosen once per adapter. getItemViewType is not overridden, so every row shares one view
     * type and this value alone decides the layout and the holder.
     */
    public enum ManageContactsTypeList {
        PENDING,
        PHONE_CONTACTS,
    }

}
