/*
 * Room row for a friend in user_contact, keyed by userId.
 */
package com.ralrenor.android.data.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_contact")
data class ContactEntity (
    @PrimaryKey
    var userId : String,
    var username : String?,
    var email : String?,
    var role : Int?,
    var verified : Boolean
){
    /**
     * Outside the constructor, so data-class equality ignores it while Room still stores it.
     */
    var name : String? = null
}
