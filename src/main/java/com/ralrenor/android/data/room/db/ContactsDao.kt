/*
 * Keeps two cached tables: user_contact_phone holds phone-book contacts keyed by email, and
 * user_contact holds friends keyed by userId, each readable as LiveData or as a synchronous list.
 * Writes use REPLACE, which upserts by key without removing absent rows, so a full refresh calls
 * the matching delete first.
 */
package com.ralrenor.android.data.room.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrenor.android.data.room.entities.ContactEntity
import com.ralrenor.android.data.room.entities.PhoneContactEntity
import io.reactivex.Single

@Dao
interface ContactsDao {

    @Query("SELECT * FROM user_contact_phone")
    fun getPhoneContacts() : LiveData<List<PhoneContactEntity>>

    @Query("DELETE FROM user_contact_phone")
    fun deleteAllPhoneContacts()

    @Query("SELECT * FROM user_contact_phone")
    fun getPhoneContactList() : List<PhoneContactEntity>

    /**
     * An empty list matches no rows.
     */
    @Query("DELETE FROM user_contact_phone WHERE email in (:emails)")
    fun deletePhoneContactsByEmail(emails : List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updatePhoneContactsList(phoneContacts : List<PhoneContactEntity>)

    @Query("SELECT * FROM user_contact")
    fun getFriendList() : LiveData<List<ContactEntity>>

    @Query("SELECT * FROM user_contact")
    fun getFriendsList() : List<ContactEntity>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateFriendList(friends : List<ContactEntity>)

    @Query("DELETE FROM user_contact")
    fun deleteFriendList()

    /**
     * username is not the key here; Room's Single emits an error when no row matches and the first
     * row when several do.
     */
    @Query("SELECT * FROM user_contact WHERE username=:username")
    fun findContactByUsername(username:String) : Single<ContactEntity>

}
