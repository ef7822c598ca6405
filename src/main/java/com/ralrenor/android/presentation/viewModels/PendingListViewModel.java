/*
 * Holds a list of pending friend-request contacts and publishes it as three LiveData streams: the
 * full list, the sent subset and the received subset. setData stores the full list and splits it
 * by request status. filterData re-splits a given list without touching the full list.
 * removePendingContact drops one item from the received and full lists. Every update goes through
 * setValue, so these methods must run on the main thread.
 */
package com.ralrenor.android.presentation.viewModels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralrenor.android.chat.domain.model.ContactListItem;

import java.util.ArrayList;

public class PendingListViewModel extends ViewModel {

    private MutableLiveData<ArrayList<ContactListItem>> pendingsReceived = new MutableLiveData<>();
    private MutableLiveData<ArrayList<ContactListItem>> pendingsSent = new MutableLiveData<>();
    private MutableLiveData<ArrayList<ContactListItem>> allPendings = new MutableLiveData<>();

    /**
     * Working lists behind the LiveData. received and sent are replaced by new lists on each
     * setData or filterData call, while all is the very list the caller passed to setData.
     */
    private ArrayList<ContactListItem> received;
    private ArrayList<ContactListItem> sent;
    private ArrayList<ContactListItem> all;

    public PendingListViewModel() {
    }


    public MutableLiveData<ArrayList<ContactListItem>> getAllPendings() {
        return allPendings;
    }

    public MutableLiveData<ArrayList<ContactListItem>> getPendingsReceived() {
        return pendingsReceived;
    }

    public MutableLiveData<ArrayList<ContactListItem>> getPendingsSent() {
        return pendingsSent;
    }

    /**
     * Items whose status is neither PENDING_SENT nor PENDING_RECEIVED stay in the full list but go
     * into neither subset. For example, three items with statuses sent, received and other give
     * one sent item and one received item.
     */
    public void setData(ArrayList<ContactListItem> all) {
        allPendings.setValue(all);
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
        pendingsReceived.setValue(received);
        pendingsSent.setValue(sent);
    }

    /**
     * Removes the item by equals from the received and full lists and republishes both, leaving
     * the sent list as is. Because all is the list passed to setData, the caller's own list
     * shrinks as well.
     */
    public void removePendingContact(ContactListItem item){
        received.remove(item);
        all.remove(item);
        pendingsReceived.setValue(received);
        allPendings.setValue(all);
    }

    /**
     * Unlike setData, this leaves all and allPendings unchanged, so observers of allPendings keep
     * the unfiltered data while the two subsets reflect only the given list.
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
        pendingsReceived.setValue(received);
        pendingsSent.setValue(sent);
    }


}
