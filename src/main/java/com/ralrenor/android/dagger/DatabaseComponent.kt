package com.ralrenor.android.dagger

import com.ralrenor.android.data.room.db.RalreNorDatabase
import dagger.Component

@Component(modules = [DatabaseModule::class])
interface DatabaseComponent {
    /**
     * Unscoped, so each call goes back to RalreNorDatabase.getAppDatabase() through DatabaseModule.
     */
    fun getDatabase(): RalreNorDatabase
}
