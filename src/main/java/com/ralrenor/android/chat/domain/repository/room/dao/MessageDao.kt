/*
 * Room DAO for message_table that reads messages by id, room, status or uuid, deletes them, and
 * updates their selection, status, attachments or whole rows. The refresh methods each run as one
 * transaction: they read the current rows with getById or getAllIn, change them, and write them
 * back through insert. Because insert uses REPLACE, writing back a row replaces the conflicting
 * one. refreshMessage and refreshMessages never store a message whose text contains
 * CALL_MESSAGE_HEADER. refreshMessages also keeps each stored message's attachment list when a
 * copy of it arrives again.
 */
package com.ralrenor.android.chat.domain.repository.room.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity

@Dao
abstract class MessageDao {

    @Query("SELECT * FROM message_table WHERE id = :messageId LIMIT 1")
    abstract suspend fun getById(messageId: String): MessageEntity?

    @Query("SELECT * FROM message_table WHERE id IN (:ids)")
    abstract suspend fun getAllIn(ids: List<String>): List<MessageEntity>

    /**
     * Gives a paging factory, newest first, whose data sources Room invalidates when message_table
     * changes.
     */
    @Query("SELECT * FROM message_table WHERE roomId = :roomId ORDER BY created_at DESC")
    abstract fun getMessagesLiveData(roomId: String): DataSource.Factory<Int, MessageEntity>

    @Query("SELECT * FROM message_table WHERE status in (0,1) ORDER BY created_at ASC")
    abstract suspend fun getMessagesUnsent(): List<MessageEntity>

    /**
     * Same filter and order as getMessagesUnsent, but as LiveData that emits again after each
     * change to the table.
     */
    @Query("SELECT * FROM message_table WHERE status in (0,1) ORDER BY created_at ASC")
    abstract fun getMessagesUnsentLiveData(): LiveData<List<MessageEntity>>

    @Query("SELECT * FROM message_table WHERE status in (2) ORDER BY created_at ASC")
    abstract suspend fun getMessageFilePending(): List<MessageEntity>

    @Query("SELECT * FROM message_table WHERE roomId in (:roomId) AND status in (4) ORDER BY created_at ASC")
    abstract suspend fun getMessageFileDownloaded(roomId: String): List<MessageEntity>

    /**
     * Several rows may share a uuid; only the most recently created one is returned, or null if
     * there is none.
     */
    @Query("SELECT * FROM message_table WHERE uuid = :uuid ORDER BY created_at DESC LIMIT 1")
    abstract suspend fun getMessageCall(uuid: String): MessageEntity?

    @Query("DELETE FROM message_table WHERE id = :idMessage AND roomId = :roomId")
    abstract suspend fun removeMessageById(roomId: String, idMessage: String)

    @Query("DELETE FROM message_table")
    abstract suspend fun removeAllMessages()

    /**
     * Clears selection only inside one room; the overload below clears it in every room.
     */
    @Query("UPDATE message_table SET is_selected = 0 WHERE  roomId = :idRoom")
    abstract suspend fun updateMessagesUnSelected(idRoom: String)

    @Query("UPDATE message_table SET is_selected = 0")
    abstract suspend fun updateMessagesUnSelected()

    @Query("UPDATE message_table SET is_selected = :selected WHERE id = :idMessage")
    abstract suspend fun updateMessageSelected(idMessage: String, selected: Boolean)

    @Query("DELETE FROM message_table WHERE id = :idMessage")
    abstract suspend fun removeMessageById(idMessage: String)

    @Query("DELETE FROM message_table WHERE roomId = :roomId")
    abstract suspend fun removeMessagesByRoomId(roomId: String)

    @Update
    abstract suspend fun update(messageEntity: Array<MessageEntity>)

    /**
     * REPLACE lets the refresh methods use this as an upsert: a conflicting row is removed and the
     * new one written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(messageEntity: Array<MessageEntity>)

    @Query("UPDATE message_table SET status = :status WHERE id = :idMessage")
    abstract suspend fun updateMessageStatus(idMessage: String, status: Int)

    @Query("UPDATE message_table SET attachment = :attachments WHERE id = :idMessage")
    abstract suspend fun updateMessageAttachments(idMessage: String, attachments: List<MessageEntity.File>)

    @Transaction
    open suspend fun refreshFileStatus(id: String, status: Int) {
        // A missing message, or a null or empty attachment list, leaves the table unchanged; only
        // the first attachment gets the new status.
        getById(id)?.let {
            it.attachment?.firstOrNull()?.let { file ->
                file.fileStatus = status
                // Writes the whole row back, not just the file status.
                insert(arrayOf(it))
            }
        }
    }

    @Transaction
    open suspend fun refreshMessageText(id: String, message: String) {
        // Read and written in one transaction, so an edited copy from the socket is not overwritten
        // with the row as it was before.
        getById(id)?.let {
            it.message = message
            refreshMessage(it)
        }
    }

    @Transaction
    open suspend fun refreshMessage(messageEntity: MessageEntity) {
        // Call messages are dropped silently, with no error to the caller.
        if (!isCallMessage(messageEntity))
            insert(arrayOf(messageEntity))
    }

    @Transaction
    open suspend fun refreshMessages(messages: List<MessageEntity>) {
        val filteredMsgsByIsCall = messages.filter { messageEntity ->
            !isCallMessage(messageEntity)
        }
        //verify if message exists
        //if exists refresh
        //otherwise add new message to room
        val ids = filteredMsgsByIsCall.map { it.id }
        // One query for all ids. Example: incoming a, b, c with a and c already stored gives
        // newMsgs [b] and oldMsgs [a, c].
        val messagesCheck = getAllIn(ids)
        val hashOldMessages = HashMap<String, MessageEntity>()
        messagesCheck.forEach { hashOldMessages[it.id] = it }
        val newMsgs = filteredMsgsByIsCall.filter { !hashOldMessages.containsKey(it.id) }
        val oldMsgs =
            filteredMsgsByIsCall.filter { hashOldMessages.containsKey(it.id) }.apply {
                forEach {
                    // Replaces the incoming attachment with the stored one, even when the stored
                    // one is null. This changes the caller's objects in place.
                    it.attachment = hashOldMessages[it.id]?.attachment
                }
            }
        val completedMsgsToAdd = mutableListOf<MessageEntity>()
        completedMsgsToAdd.addAll(newMsgs)
        completedMsgsToAdd.addAll(oldMsgs)
        // New and existing messages go in one REPLACE batch, so both kinds are written the same
        // way.
        insert(completedMsgsToAdd.toTypedArray())
    }

    /**
     * Matches the header anywhere in the text. A null entity or a null message counts as not a
     * call.
     */
    private fun isCallMessage(messageEntity: MessageEntity?) =
        messageEntity?.message?.contains(CALL_MESSAGE_HEADER) == true


    companion object {
        const val CALL_MESSAGE_HEADER = "\"call\":"
        const val COMPLETED_CALL_MESSAGE = "COMPLETED_CALL_MESSAGE"
        const val COMPLETED_CONTACT_MESSAGE = "COMPLETED_CONTACT_MESSAGE"
    }
}
