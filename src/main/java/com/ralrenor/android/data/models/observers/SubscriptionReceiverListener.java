/*
 * A registration record that ties a callback to one event stream type and an id, all three fixed
 * at construction. The callback is stored as Object. The nested interfaces give the shapes used
 * for active users, subscription changes, user data and room changes, so code reading getCallback
 * must cast it to the interface that fits the observer type.
 */
package com.ralrenor.android.data.models.observers;

import com.ralrenor.android.chat.domain.model.User;
import com.ralrenor.android.domain.models.RoomSubscription;
import com.ralrenor.android.domain.models.rooms.Room;

public class SubscriptionReceiverListener {
    private String mId;
    private Object mCallback;
    private ObserverTypes mObserverType;

    public SubscriptionReceiverListener(Object callback, ObserverTypes observerType, String id) {
        this.mCallback = callback;
        this.mObserverType = observerType;
        this.mId = id;
    }

    /**
     * Untyped; cast it to the nested interface that matches getObserverType before calling it.
     */
    public Object getCallback() {
        return mCallback;
    }

    public String getId() {
        return mId;
    }

    public ObserverTypes getObserverType() {
        return mObserverType;
    }

    /**
     * Receives a User, just as UserDataSubscriptionObserverCallback does, so the observer type and
     * not the argument type tells the two apart.
     */
    public interface ActiveUsersSubscriptionObserverCallback {
        void onActiveUsersUpdateReceived(User user);
    }

    public interface RoomSubscriptionsChangesSubscriptionObserverCallback {
        void onSubscriptionUpdateReceived(RoomSubscription roomSubscription);
    }

    /**
     * Shares its argument type with the active-users callback; only the registered observer type
     * separates them.
     */
    public interface UserDataSubscriptionObserverCallback {
        void onUserDataReceived(User user);
    }

    public interface RoomChangesSubscriptionObserverCallback {
        void onRoomUpdateReceived(Room room);
    }
}
