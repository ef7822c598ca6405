/*
 * Declares the Dagger component that fills @Inject fields of the Storyline view models and
 * view-model factories from the DAO and repository modules. It is @Singleton-scoped, so each
 * @Singleton provider yields one instance per built component, while unscoped providers yield a
 * new instance per injection.
 */
package com.ralrenor.android.storyline.di

import com.ralrenor.android.storyline.base.viewmodel.hashtag.HashtagViewModel
import com.ralrenor.android.storyline.modules.abuse.viewmodel.AbuseViewModel
import com.ralrenor.android.storyline.modules.actionlist.viewmodel.ActionListViewModel
import com.ralrenor.android.storyline.modules.create.viewmodel.CreatePostViewModel
import com.ralrenor.android.storyline.modules.detail.viewmodel.DetailViewModel
import com.ralrenor.android.storyline.modules.editprofile.viewmodel.EditProfileViewModelFactory
import com.ralrenor.android.storyline.modules.feed.viewmodel.FeedViewModel
import com.ralrenor.android.storyline.modules.hashtag.viewmodel.HashtagDetailViewModel
import com.ralrenor.android.storyline.modules.identityproof.viewmodel.IdentityProofViewModelFactory
import com.ralrenor.android.storyline.modules.image.viewmodel.ImagesPreviewViewModel
import com.ralrenor.android.storyline.modules.profile.viewmodel.ProfileViewModelFactory

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [StorylineDaoModule::class, StorylineRepositoryModule::class]
)
interface StorylineComponent {

    fun inject(feedViewModel: FeedViewModel)
    fun inject(actionListViewModel: ActionListViewModel)
    /**
     * For some screens the factory is injected instead of the view model itself.
     */
    fun inject(profileViewModelFactory: ProfileViewModelFactory)
    fun inject(editProfileViewModelFactory: EditProfileViewModelFactory)
    fun inject(createPostViewModel: CreatePostViewModel)
    fun inject(detailViewModel: DetailViewModel)
    /**
     * Members injection follows the declared parameter type, so passing a subclass of the open
     * HashtagViewModel fills only the fields that HashtagViewModel and its supertypes declare.
     */
    fun inject(hashtagViewModel: HashtagViewModel)
    fun inject(hashtagDetailViewModel: HashtagDetailViewModel)
    fun inject(abuseViewModel: AbuseViewModel)
    fun inject(imagesPreviewViewModel: ImagesPreviewViewModel)
    fun inject(identityProofViewModelFactory: IdentityProofViewModelFactory)
}
