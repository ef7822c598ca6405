/*
 * Supplies the active-users DAO from the shared app database each time it is invoked, usable as a
 * plain function value.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.data.room.db.ActiveUsersDao
import com.ralrenor.android.data.room.db.RalreNorDatabase

internal object ActiveUsersDaoFactory : () -> ActiveUsersDao {

    override fun invoke(): ActiveUsersDao {
        return RalreNorDatabase.getAppDatabase().activeUsersDao()
    }

}
