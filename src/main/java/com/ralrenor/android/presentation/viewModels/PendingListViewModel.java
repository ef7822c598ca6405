package com.ralrenor.android.presentation.viewModels;

import androidx.lifecycle.c0;
import androidx.lifecycle.u;

import com.ralrenor.android.chat.domain.model.ContactListItem;

import java.util.ArrayList;

/**
 * Splits one pending list into sent and received lists, keeping each list and its holder.
 */
public class PendingListViewModel extends c0 {

    private u<ArrayList<ContactListItem>> pendingsReceived = new u<>();
    private u<ArrayList<ContactListItem>> pendingsSent = new u<>();
    private u<ArrayList<ContactListItem>> allPendings = new u<>();

    private ArrayList<ContactListItem> received;
    private ArrayList<ContactListItem> sent;
    private ArrayList<ContactListItem> all;

    public PendingListViewModel() {
    }


    public u<ArrayList<ContactListItem>> getAllPendings() {
        return allPendings;
    }

    public u<ArrayList<ContactListItem>> getPendingsReceived() {
        return pendingsReceived;
    }

    public u<ArrayList<ContactListItem>> getPendingsSent() {
        return pendingsSent;
    }

    /**
     * Must run before removePendingContact, which uses received and all. The list is kept by
     * reference, not copied. Items that are neither PENDING_SENT nor PENDING_RECEIVED stay only in
     * all.
     */
    public void setData(ArrayList<ContactListItem> all) {
        allPendings.l(all);
        received = new ArrayList<>();
        sent = new ArrayList<>();
        this.all = all;
        for (ContactListItem contactListItem : all) {
            if (contactListItem.getFriendRequestStatus() == ContactListItem.FriendRequestStatus.PENDING_SENT) {
                sent.add(contactListItem);
            } else if (contactListItem.getFriendRequestStatus() == ContactListItem.FriendRequestStatus.PENDING_RECEIVED) {
                received.add(contactListItem);
            }
        }
        pendingsReceived.l(received);
        pendingsSent.l(sent);
    }

    /**
     * Takes item out of received and all only; sent and its holder are not touched.
     */
    public void removePendingContact(ContactListItem item){
        received.remove(item);
        all.remove(item);
        pendingsReceived.l(received);
        allPendings.l(all);
    }

    /**
     * Rebuilds only sent and received from data; all and allPendings keep what setData gave them.
     */
    public void filterData(ArrayList<ContactListItem> data) {
        received = new ArrayList<>();
        sent = new ArrayList<>();
        for (ContactListItem contactListItem : data) {
            if (contactListItem.getFriendRequestStatus() == ContactListItem.FriendRequestStatus.PENDING_SENT) {
                sent.add(contactListItem);
            } else if (contactListItem.getFriendRequestStatus() == ContactListItem.FriendRequestStatus.PENDING_RECEIVED) {
                received.add(contactListItem);
            }
        }
        pendingsReceived.l(received);
        pendingsSent.l(sent);
    }


}
