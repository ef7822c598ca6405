/*
 * Declares two room lookups keyed by room id that report through DomainCallback: one delivers a
 * RoomEntity, the other a LiveData holding one for observers.
 */
package com.ralrenor.android.domain.interactors.subscriptions.getRoomSubscriptions;

import androidx.lifecycle.LiveData;

import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity;
import com.ralrenor.android.domain.callbacks.DomainCallback;

public interface GetSubscriptionInteractor {
    void getRoomSubscriptions(String roomId, DomainCallback<RoomEntity> callback);
    void getSubscription(String roomId, DomainCallback<LiveData<RoomEntity>> callback);
}
