/*
 * Supplies the contacts DAO from the shared app database each time it is invoked, usable as a
 * plain function value.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.data.room.db.ContactsDao
import com.ralrenor.android.data.room.db.RalreNorDatabase

internal object ContactsDaoFactory : () -> ContactsDao {

    override fun invoke(): ContactsDao {
        return RalreNorDatabase.getAppDatabase().contactsDao()
    }

}
