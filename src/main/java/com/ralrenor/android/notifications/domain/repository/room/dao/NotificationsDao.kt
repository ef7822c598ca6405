/*
 * Room DAO for the notifications table: generated queries and writes, plus a merge routine for a
 * fetched page. addNotifications(collection, isFirstPage) keys incoming items by idNotification
 * and splits them into creates and updates. It copies the stored row id onto each update. On the
 * first page it also marks every stored row missing from the page for deletion. The three lists
 * then go to the transactional overload, which deletes, inserts and updates inside one
 * transaction.
 */
package com.ralrenor.android.notifications.domain.repository.room.dao

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ralrenor.android.notifications.domain.repository.room.entity.Notification

@Dao
abstract class NotificationsDao {

    /**
     * Newest first; the LiveData emits again whenever the table changes.
     */
    @Query("SELECT * FROM notifications ORDER BY createdAt DESC")
    abstract fun getAll(): LiveData<List<Notification>>

    @Query("SELECT * FROM notifications WHERE idNotification = :id")
    abstract suspend fun get(id: String): Notification?

    @Query("SELECT * FROM notifications WHERE idNotification NOT IN (:notificationIds)")
    abstract suspend fun getNotIn(notificationIds: List<String>): List<Notification>

    @Query("SELECT * FROM notifications WHERE idNotification IN (:notificationIds)")
    abstract suspend fun getIn(notificationIds: List<String>): List<Notification>


    /**
     * REPLACE turns a conflicting insert into delete-then-insert; the returned Long is the new row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(notification: Notification): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveAll(notifications: List<Notification>): List<Long>

    @Update
    abstract suspend fun update(notification: Notification)

    @Update
    abstract suspend fun updateAll(notifications: List<Notification>)

    @Delete
    abstract suspend fun deleteAll(notifications: List<Notification>)

    @Query("DELETE FROM notifications")
    abstract suspend fun deleteAll()



    /**
     * A null collection is a no-op; any item with a null idNotification throws at the !! below.
     */
    suspend fun addNotifications(notifications: Collection<Notification>?, isFirstPage: Boolean) {
        if (notifications == null) return
        val idsPendingSave: MutableList<String> = ArrayList()
        for (item: Notification in notifications) {
            idsPendingSave.add(item.idNotification!!)
        }
        val exists = HashMap<String?, Notification>()
        // Index stored rows by idNotification so each incoming item's create-or-update choice is a
        // map lookup.
        for (item in getIn(idsPendingSave)) {
            exists[item.idNotification!!] = item
        }

        val notificationsForUpdate: MutableList<Notification> = ArrayList()

        val notificationsForDelete: MutableList<Notification> = ArrayList()

        // Only the first page prunes. Example: stored A, B, C and a first page of B, D delete C,
        // update B and create D; a later page with the same items deletes nothing.
        if (isFirstPage) {
            notificationsForDelete.addAll(getNotIn(idsPendingSave))
        }
        for (item in notifications) {
            if (exists.containsKey(item.idNotification)) notificationsForUpdate.add(item)
        }

        // Incoming items are mutated in place so @Update matches the stored row rather than
        // inserting.
        for (notification in notificationsForUpdate) {
            notification.id = exists[notification.idNotification!!]?.id!!
        }

        val notificationsForCreate: MutableList<Notification> = ArrayList()
        for (item in notifications) {
            if (!exists.containsKey(item.idNotification)) {
                notificationsForCreate.add(item)
            }
        }

        addNotifications(notificationsForCreate, notificationsForUpdate, notificationsForDelete)
    }


    @Transaction
    open suspend fun addNotifications(
        notificationsForCreate: List<Notification>,
        notificationsForUpdate: List<Notification>,
        notificationsForDelete: List<Notification>
    ) {
        Log.v("NOTIFICATIONS", "Created: ${notificationsForCreate.size} | Updated: ${notificationsForUpdate.size} | Deleted: ${notificationsForDelete.size}")

        deleteAll(notificationsForDelete)
        // saveAll returns ids in input order, so removing from the front hands each created entity
        // its own new row id.
        val notificationIds: MutableList<Long> = saveAll(notificationsForCreate).toMutableList()
        for (notification in notificationsForCreate) {
            notification.id = notificationIds.removeAt(0)
        }
        updateAll(notificationsForUpdate)
    }
}
