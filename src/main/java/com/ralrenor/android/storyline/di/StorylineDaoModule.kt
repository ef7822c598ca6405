/*
 * Supplies the three DAOs from one StorylineDatabase given at construction. Each is @Singleton, so
 * the component asks the database for it once and hands the same DAO to every repository that
 * needs it.
 */
package com.ralrenor.android.storyline.di

import com.ralrenor.android.storyline.domain.repository.room.StorylineDatabase
import com.ralrenor.android.storyline.domain.repository.room.dao.CommentsDao
import com.ralrenor.android.storyline.domain.repository.room.dao.HashTagsDao
import com.ralrenor.android.storyline.domain.repository.room.dao.PostsDao

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class StorylineDaoModule(val database: StorylineDatabase) {

    @Singleton
    @Provides
    fun providePostsDao(): PostsDao {
        return database.postsDao()
    }

    @Singleton
    @Provides
    fun provideCommentsDao(): CommentsDao {
        return database.commentsDao()
    }

    @Singleton
    @Provides
    fun provideHashTagsDao(): HashTagsDao {
        return database.hashTagsDao()
    }
}
