/*
 * A Room DAO for the ROOM table. Rows can be read by roomId, name or subscriptionId, either once
 * through suspend calls or watched as LiveData, and all writes go through one REPLACE insert. The
 * open transactional methods load a stored row, copy chosen fields onto it from an incoming
 * entity, and insert it again, so REPLACE overwrites the stored row. Rooms that are not yet stored
 * are skipped, not created.
 */
package com.ralrenor.android.chat.domain.repository.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity

@Dao
abstract class RoomDao {

    @Transaction
    @Query("SELECT * FROM ROOM WHERE ROOM.roomId = :roomId")
    abstract suspend fun getRoom(roomId: String): RoomEntity?

    @Transaction
    @Query("SELECT * FROM ROOM WHERE ROOM.roomId = :roomId")
    abstract fun getRoomLiveData(roomId: String): LiveData<RoomEntity>

    @Transaction
    @Query("SELECT * FROM ROOM WHERE ROOM.roomName = :roomName")
    abstract suspend fun getRoomByName(roomName: String): RoomEntity?

    @Transaction
    @Query("SELECT subscriptionId FROM ROOM WHERE ROOM.roomName = :roomName")
    abstract suspend fun findRoomFromRoomName(roomName: String?): List<String>

    @Query("SELECT * FROM ROOM")
    abstract fun getRoomsLiveData(): LiveData<List<RoomEntity>>

    @Query("SELECT * FROM ROOM WHERE subscriptionId = :subscriptionId")
    abstract suspend fun getRoomSubscriptionId(subscriptionId: String): RoomEntity

    @Transaction
    @Query("SELECT * FROM ROOM")
    abstract suspend fun getRooms(): List<RoomEntity>

    /**
     * With REPLACE, a row whose primary key already exists is overwritten, which is how every
     * refresh method below saves its edits.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertRoom(vararg roomEntity: RoomEntity)

    @Transaction
    open suspend fun insertRoomsWithSubscriptions(roomsEntity: List<RoomEntity>){

        // Inserting first means getRooms() also returns the new rows. The filter then keeps only
        // stored rows whose roomId is not in the list. For example, stored {A,B} and a list of
        // {B,C} give {A,B,C} after the insert, and then A is deleted. An empty list deletes every
        // row.
        insertRoom(*roomsEntity.toTypedArray())

        getRooms().filter { oldRoom -> roomsEntity.none { it.roomId == oldRoom.roomId } }
            .also { deleteRoom(*it.toTypedArray()) }
    }

    @Transaction
    open suspend fun refreshRoomLastMessage(roomEntity: RoomEntity){
        // If no row has this roomId, nothing is written.
        getRoom(roomEntity.roomId)?.also { currentRoom->
            currentRoom.roomType = roomEntity.roomType
            // A null name, full name, creator id or creator user name keeps the stored value. The
            // other copied fields are overwritten even when they are null.
            roomEntity.roomName?.also { roomName -> currentRoom.roomName = roomName }
            roomEntity.roomFullName?.also { newRoomFullName -> currentRoom.roomFullName = newRoomFullName }
            currentRoom.timeStamp = roomEntity.timeStamp
            currentRoom.updateAt = roomEntity.updateAt
            roomEntity.roomCreatorId?.also { roomCreatorId -> currentRoom.roomCreatorId = roomCreatorId }
            roomEntity.roomCreatorUserName?.also { roomCreatorUserName -> currentRoom.roomCreatorUserName = roomCreatorUserName }
            currentRoom.roomTopic = roomEntity.roomTopic
            currentRoom.isReadOnly = roomEntity.isReadOnly
            currentRoom.roomAvatarUrl = roomEntity.roomAvatarUrl
            currentRoom.lastMessage = roomEntity.lastMessage
            currentRoom.mentions = roomEntity.mentions
        }?.let {
            insertRoom(it)
        }
    }

    @Transaction
    open suspend fun refreshRoomSubscription(roomEntity: RoomEntity){
        getRoom(roomEntity.roomId)?.also { currentRoom->
            currentRoom.roomType = roomEntity.roomType
            // Unlike refreshRoomLastMessage, the name and full name are overwritten here even when
            // they are null.
            currentRoom.roomName = roomEntity.roomName
            currentRoom.roomFullName = roomEntity.roomFullName
            currentRoom.timeStamp = roomEntity.timeStamp
            currentRoom.updateAt = roomEntity.updateAt
            currentRoom.subscription = roomEntity.subscription
        }?.let {
            insertRoom(it)
        }
    }
    @Transaction
    open suspend fun refreshRoomSubscription(roomsEntity: List<RoomEntity>){
        // Each entity is looked up on its own by roomId. Only the listed fields are copied, and
        // entities with no stored row are skipped.
        roomsEntity.forEach {  it.also { currentRoom->
            getRoom(currentRoom.roomId)?.also {
                it.roomType = currentRoom.roomType
                it.roomName = currentRoom.roomName
                it.roomFullName = currentRoom.roomFullName
                it.timeStamp = currentRoom.timeStamp
                it.updateAt = currentRoom.updateAt
                it.subscription = currentRoom.subscription
            }?.let {
                insertRoom(it)
            }
        } }
    }

    @Transaction
    open suspend fun refreshRooms(rooms: List<RoomEntity>){
        // Both steps run in one transaction, so the table ends up holding exactly the given rooms.
        deleteAllRooms()
        insertRoom(*rooms.toTypedArray())
    }

    @Transaction
    open suspend fun refreshRoomsStatus(roomsWithStatus: List<Pair<String, UserItem.Status>>){
        roomsWithStatus.forEach{
            // The first value of each pair is matched against roomName, and a name with no row is
            // skipped.
            val room:RoomEntity? = getRoomByName(it.first)
            room?.also { roomEntity ->
                roomEntity.status = it.second
            }?.let { roomEntity ->
                insertRoom(roomEntity)
            }
        }
    }

    @Delete
    abstract suspend fun deleteRoom(vararg roomEntity: RoomEntity)

    @Transaction
    @Query("DELETE FROM ROOM WHERE roomId = :roomId")
    abstract suspend fun deleteRoom(roomId: String)

    @Transaction
    @Query("DELETE FROM ROOM")
    abstract suspend fun deleteAllRooms()

    /**
     * This runs the same statement as deleteAllRooms and empties the whole table.
     */
    @Transaction
    @Query("DELETE FROM ROOM")
    abstract suspend fun deleteRoomsSubscriptions()

}
