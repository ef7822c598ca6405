/*
 * Manages the cached user_notification table: bulk upserts, deletes by id or all at once, two
 * flags changed in bulk, and LiveData views of the list and of counts. Room stores the Boolean
 * watched and unread fields as 1 and 0, which is why the queries compare against those numbers.
 */
package com.ralrenor.android.data.room.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrenor.android.data.room.entities.NotificationEntity

@Dao
interface NotificationsDao {

    /**
     * REPLACE rewrites the whole row, including watched and unread; for example, an incoming
     * entity whose flags are still the default false resets a stored watched=1 to 0.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateList(data: List<NotificationEntity>)

    @Query("DELETE FROM user_notification where id = :notificationId")
    fun removeNotificationById(notificationId : String)

    /**
     * An empty id list deletes nothing.
     */
    @Query("DELETE FROM user_notification where id in (:notificationsId)")
    fun removeNotificationsById(notificationsId : List<String>)

    @Query("DELETE FROM user_notification")
    fun deleteAllNotifications()

    /**
     * Marks all notifications as watched.
     */
    @Query("UPDATE user_notification SET watched=1 where watched=0")
    fun setNotificationsAsWatched()

    /**
     * Marks the given notifications as read.
     */
    @Query("UPDATE user_notification SET unread=0 where unread=1 AND id in (:ids)")
    fun setNotificationsReaded(ids : List<String>)

    /**
     * Get all stored notifications, newest first.
     */
    @Query("SELECT * FROM user_notification ORDER BY datetime desc")
    fun getNotifications() : LiveData<List<NotificationEntity>>

    /**
     * id is the non-null primary key, so count(id) counts rows; the LiveData re-emits on every
     * table change.
     */
    @Query("SELECT count(id) from user_notification where watched=0")
    fun getUnwatchedNotificationsCount() : LiveData<Int>

    @Query("SELECT count(id) from user_notification where unread=1")
    fun getUnreadNotificationsCount() : LiveData<Int?>

}
