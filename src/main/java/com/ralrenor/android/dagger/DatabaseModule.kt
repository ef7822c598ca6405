package com.ralrenor.android.dagger

import com.ralrenor.android.data.room.db.RalreNorDatabase
import dagger.Module
import dagger.Provides

@Module
class DatabaseModule {

    @Provides
    fun provideDatabase(): RalreNorDatabase {
        // Takes no context, so the database comes from RalreNorDatabase itself.
        return RalreNorDatabase.getAppDatabase()
    }
}
