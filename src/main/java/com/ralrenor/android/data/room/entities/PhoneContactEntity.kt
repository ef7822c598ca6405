/*
 * Room row for one phone-book contact, keyed by email, with every other field optional or
 * defaulted.
 */
package com.ralrenor.android.data.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_contact_phone")
data class PhoneContactEntity (
    @PrimaryKey
    var email : String,
    var name : String? = null,
    var exist : Boolean = false,
    var userId : String? = null,
    var username : String? = null,
    var roleVerified : Boolean = false
){
    /**
     * Kept out of data-class equality and copy, but Room still stores it.
     */
    var role : String? = null
}
