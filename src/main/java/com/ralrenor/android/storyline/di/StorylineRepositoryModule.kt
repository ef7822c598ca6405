/*
 * Builds the Storyline repositories from the URLs, clients and context passed in by
 * ManagerStoryline.init, and takes DAOs from StorylineDaoModule through method parameters. Every
 * repository uses the general client except the private-spaces one, and ProfileRepository receives
 * both the URL and client pairs.
 */
package com.ralrenor.android.storyline.di

import android.content.Context

import com.ralrenor.android.privatespaces.domain.repository.PrivateSpacesRepository
import com.ralrenor.android.storyline.domain.repository.CommentRepository
import com.ralrenor.android.storyline.domain.repository.HashTagsRepository
import com.ralrenor.android.storyline.domain.repository.PostRepository
import com.ralrenor.android.storyline.domain.repository.ProfileRepository
import com.ralrenor.android.storyline.domain.repository.ReportRepository
import com.ralrenor.android.storyline.domain.repository.room.dao.CommentsDao
import com.ralrenor.android.storyline.domain.repository.room.dao.HashTagsDao
import com.ralrenor.android.storyline.domain.repository.room.dao.PostsDao

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

import okhttp3.OkHttpClient

@Module
class StorylineRepositoryModule(
    private var context: Context,
    private var urlStoryline: String,
    private var urlReport: String,
    private var privateSpacesBaseUrl: String,
    private var privateSpacesClient: OkHttpClient,
    var client: OkHttpClient
) {
    @Singleton
    @Provides
    fun provideCommentRepository(postsDao: PostsDao, commentsDao: CommentsDao): CommentRepository {
        return CommentRepository(urlStoryline, client, postsDao, commentsDao)
    }

    @Singleton
    @Provides
    fun providePostsRepository(postsDao: PostsDao): PostRepository {
        return PostRepository(context, urlStoryline, client, postsDao)
    }

    @Provides
    fun provideHashTagsRepository(hashTagsDao: HashTagsDao): HashTagsRepository {
        return HashTagsRepository(urlStoryline, client, hashTagsDao)
    }

    @Singleton
    @Provides
    fun providePrivateReportRepository(): ReportRepository {
        // Pairs the report URL with the general client, not the private-spaces one.
        return ReportRepository(urlReport, client)
    }

    @Singleton
    @Provides
    fun provideProfileRepository(): ProfileRepository {
        return ProfileRepository(
            privateSpacesBaseUrl,
            privateSpacesClient,
            urlStoryline,
            client
        )
    }

    @Singleton
    @Provides
    fun providePrivateSpacesRepository(): PrivateSpacesRepository {
        return PrivateSpacesRepository(privateSpacesBaseUrl, privateSpacesClient)
    }

}
