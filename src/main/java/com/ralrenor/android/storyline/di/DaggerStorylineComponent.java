/*
 * Wires storyline repositories into view models and view-model factories. The builder requires
 * both a repository module and a DAO module. initialize then turns each module method into a
 * memoized provider, chaining DAO providers into the repository providers that need them. Each
 * inject method writes repositories into an already created object through the static helpers of
 * its members injector, so the component keeps no reference to the objects it fills.
 */
package com.ralrenor.android.storyline.di;

import com.ralrenor.android.privatespaces.domain.repository.PrivateSpacesRepository;
import com.ralrenor.android.storyline.base.viewmodel.hashtag.HashtagViewModel;
import com.ralrenor.android.storyline.base.viewmodel.hashtag.HashtagViewModel_MembersInjector;
import com.ralrenor.android.storyline.domain.repository.CommentRepository;
import com.ralrenor.android.storyline.domain.repository.HashTagsRepository;
import com.ralrenor.android.storyline.domain.repository.PostRepository;
import com.ralrenor.android.storyline.domain.repository.ProfileRepository;
import com.ralrenor.android.storyline.domain.repository.ReportRepository;
import com.ralrenor.android.storyline.domain.repository.room.dao.CommentsDao;
import com.ralrenor.android.storyline.domain.repository.room.dao.HashTagsDao;
import com.ralrenor.android.storyline.domain.repository.room.dao.PostsDao;
import com.ralrenor.android.storyline.modules.abuse.viewmodel.AbuseViewModel;
import com.ralrenor.android.storyline.modules.abuse.viewmodel.AbuseViewModel_MembersInjector;
import com.ralrenor.android.storyline.modules.actionlist.viewmodel.ActionListViewModel;
import com.ralrenor.android.storyline.modules.actionlist.viewmodel.ActionListViewModel_MembersInjector;
import com.ralrenor.android.storyline.modules.create.viewmodel.CreatePostViewModel;
import com.ralrenor.android.storyline.modules.create.viewmodel.CreatePostViewModel_MembersInjector;
import com.ralrenor.android.storyline.modules.detail.viewmodel.DetailViewModel;
import com.ralrenor.android.storyline.modules.detail.viewmodel.DetailViewModel_MembersInjector;
import com.ralrenor.android.storyline.modules.editprofile.viewmodel.EditProfileViewModelFactory;
import com.ralrenor.android.storyline.modules.editprofile.viewmodel.EditProfileViewModelFactory_MembersInjector;
import com.ralrenor.android.storyline.modules.feed.viewmodel.FeedViewModel;
import com.ralrenor.android.storyline.modules.feed.viewmodel.FeedViewModel_MembersInjector;
import com.ralrenor.android.storyline.modules.hashtag.viewmodel.HashtagDetailViewModel;
import com.ralrenor.android.storyline.modules.hashtag.viewmodel.HashtagDetailViewModel_MembersInjector;
import com.ralrenor.android.storyline.modules.identityproof.viewmodel.IdentityProofViewModelFactory;
import com.ralrenor.android.storyline.modules.image.viewmodel.ImagesPreviewViewModel;
import com.ralrenor.android.storyline.modules.image.viewmodel.ImagesPreviewViewModel_MembersInjector;
import com.ralrenor.android.storyline.modules.profile.viewmodel.ProfileViewModelFactory;
import com.ralrenor.android.storyline.modules.profile.viewmodel.ProfileViewModelFactory_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStorylineComponent implements StorylineComponent {
  /**
   * Each provider below is wrapped in DoubleCheck, so within one component instance every DAO and
   * repository is created at most once, on the first get, and then shared by all later injections.
   */
  private Provider<PostsDao> providePostsDaoProvider;

  private Provider<PostRepository> providePostsRepositoryProvider;

  private Provider<HashTagsDao> provideHashTagsDaoProvider;

  private Provider<HashTagsRepository> provideHashTagsRepositoryProvider;

  private Provider<CommentsDao> provideCommentsDaoProvider;

  private Provider<CommentRepository> provideCommentRepositoryProvider;

  private Provider<PrivateSpacesRepository> providePrivateSpacesRepositoryProvider;

  private Provider<ReportRepository> providePrivateReportRepositoryProvider;

  private Provider<ProfileRepository> provideProfileRepositoryProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * modules are set.
   */
  private DaggerStorylineComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each repository factory captures the DAO provider field's value at create
   * time. A DAO provider must therefore be assigned before any repository that uses it, or that
   * factory would hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.providePostsDaoProvider =
        DoubleCheck.provider(
            StorylineDaoModule_ProvidePostsDaoFactory.create(builder.storylineDaoModule));

    this.providePostsRepositoryProvider =
        DoubleCheck.provider(
            StorylineRepositoryModule_ProvidePostsRepositoryFactory.create(builder.storylineRepositoryModule, providePostsDaoProvider));

    this.provideHashTagsDaoProvider =
        DoubleCheck.provider(
            StorylineDaoModule_ProvideHashTagsDaoFactory.create(builder.storylineDaoModule));

    this.provideHashTagsRepositoryProvider =
        DoubleCheck.provider(
            StorylineRepositoryModule_ProvideHashTagsRepositoryFactory.create(builder.storylineRepositoryModule, provideHashTagsDaoProvider));

    this.provideCommentsDaoProvider =
        DoubleCheck.provider(
            StorylineDaoModule_ProvideCommentsDaoFactory.create(builder.storylineDaoModule));

    // Reuses the posts DAO provider, so the comment repository and the posts repository share the
    // same PostsDao instance.
    this.provideCommentRepositoryProvider =
        DoubleCheck.provider(
            StorylineRepositoryModule_ProvideCommentRepositoryFactory.create(builder.storylineRepositoryModule, providePostsDaoProvider, provideCommentsDaoProvider));

    // These three repositories take no DAO, only the repository module.
    this.providePrivateSpacesRepositoryProvider =
        DoubleCheck.provider(
            StorylineRepositoryModule_ProvidePrivateSpacesRepositoryFactory.create(builder.storylineRepositoryModule));

    this.providePrivateReportRepositoryProvider =
        DoubleCheck.provider(
            StorylineRepositoryModule_ProvidePrivateReportRepositoryFactory.create(builder.storylineRepositoryModule));

    this.provideProfileRepositoryProvider =
        DoubleCheck.provider(
            StorylineRepositoryModule_ProvideProfileRepositoryFactory.create(builder.storylineRepositoryModule));
  }

  /**
   * Each public inject override delegates to a private helper for its concrete type. Java picks
   * the overload by the argument's static type, so a subclass passed as its parent type receives
   * only the parent's fields.
   */
  @Override
  public void inject(FeedViewModel feedViewModel) {
    injectFeedViewModel(feedViewModel);
  }

  @Override
  public void inject(DetailViewModel detailViewModel) {
    injectDetailViewModel(detailViewModel);
  }

  @Override
  public void inject(ImagesPreviewViewModel imagesPreviewViewModel) {
    injectImagesPreviewViewModel(imagesPreviewViewModel);
  }

  @Override
  public void inject(CreatePostViewModel createPostViewModel) {
    injectCreatePostViewModel(createPostViewModel);
  }

  @Override
  public void inject(HashtagViewModel hashtagViewModel) {
    injectHashtagViewModel(hashtagViewModel);
  }

  @Override
  public void inject(AbuseViewModel abuseViewModel) {
    injectAbuseViewModel(abuseViewModel);
  }

  @Override
  public void inject(HashtagDetailViewModel hashtagDetailViewModel) {
    injectHashtagDetailViewModel(hashtagDetailViewModel);
  }

  /**
   * Performs no injection, so an IdentityProofViewModelFactory receives nothing from this
   * component.
   */
  @Override
  public void inject(IdentityProofViewModelFactory identityProofViewModelFactory) {
  }

  @Override
  public void inject(ActionListViewModel actionListViewModel) {
    injectActionListViewModel(actionListViewModel);
  }

  @Override
  public void inject(ProfileViewModelFactory profileViewModelFactory) {
    injectProfileViewModelFactory(profileViewModelFactory);
  }

  @Override
  public void inject(EditProfileViewModelFactory to) {
    injectEditProfileViewModelFactory(to);
  }

  /**
   * The private helpers below return the instance they fill, but the inject overrides ignore that
   * value.
   */
  private HashtagViewModel injectHashtagViewModel(HashtagViewModel instance) {
    HashtagViewModel_MembersInjector.injectHashTagsRepository(instance, provideHashTagsRepositoryProvider.get());
    return instance;
  }

  private AbuseViewModel injectAbuseViewModel(AbuseViewModel instance) {
    AbuseViewModel_MembersInjector.injectReportRepository(instance, providePrivateReportRepositoryProvider.get());
    return instance;
  }

  private ActionListViewModel injectActionListViewModel(ActionListViewModel instance) {
    ActionListViewModel_MembersInjector.injectPostRepository(instance, providePostsRepositoryProvider.get());
    return instance;
  }

  private ImagesPreviewViewModel injectImagesPreviewViewModel(ImagesPreviewViewModel instance) {
    ImagesPreviewViewModel_MembersInjector.injectPostRepository(instance, providePostsRepositoryProvider.get());
    ImagesPreviewViewModel_MembersInjector.injectCommentRepository(instance, provideCommentRepositoryProvider.get());
    return instance;
  }

  private FeedViewModel injectFeedViewModel(FeedViewModel instance) {
    FeedViewModel_MembersInjector.injectPostRepository(instance, providePostsRepositoryProvider.get());
    return instance;
  }

  /**
   * Passing the instance to HashtagViewModel_MembersInjector compiles only because DetailViewModel
   * is a HashtagViewModel. Its inherited hash-tag repository is set first, then the detail view
   * model's own post and comment repositories.
   */
  private DetailViewModel injectDetailViewModel(DetailViewModel instance) {
    HashtagViewModel_MembersInjector.injectHashTagsRepository(instance, provideHashTagsRepositoryProvider.get());
    DetailViewModel_MembersInjector.injectPostRepository(instance, providePostsRepositoryProvider.get());
    DetailViewModel_MembersInjector.injectCommentRepository(instance, provideCommentRepositoryProvider.get());
    return instance;
  }

  private CreatePostViewModel injectCreatePostViewModel(CreatePostViewModel instance) {
    // CreatePostViewModel likewise is a HashtagViewModel, so it gets the hash-tag repository along
    // with the posts and private-spaces repositories.
    HashtagViewModel_MembersInjector.injectHashTagsRepository(instance, provideHashTagsRepositoryProvider.get());
    CreatePostViewModel_MembersInjector.injectPostRepository(instance, providePostsRepositoryProvider.get());
    CreatePostViewModel_MembersInjector.injectPrivateSpacesRepository(instance, providePrivateSpacesRepositoryProvider.get());
    return instance;
  }

  private HashtagDetailViewModel injectHashtagDetailViewModel(HashtagDetailViewModel instance) {
    // HashtagDetailViewModel is a FeedViewModel, so its inherited post repository is set through
    // the feed injector before its own hash-tag repository.
    FeedViewModel_MembersInjector.injectPostRepository(instance, providePostsRepositoryProvider.get());
    HashtagDetailViewModel_MembersInjector.injectHashTagsRepository(instance, provideHashTagsRepositoryProvider.get());
    return instance;
  }

  private ProfileViewModelFactory injectProfileViewModelFactory(
      ProfileViewModelFactory instance) {
    // Both profile factories receive the same memoized ProfileRepository.
    ProfileViewModelFactory_MembersInjector.injectProfileRepository(instance, provideProfileRepositoryProvider.get());
    return instance;
  }

  private EditProfileViewModelFactory injectEditProfileViewModelFactory(
      EditProfileViewModelFactory instance) {
    EditProfileViewModelFactory_MembersInjector.injectProfileRepository(instance, provideProfileRepositoryProvider.get());
    return instance;
  }

  /**
   * Collects the two modules. Each setter rejects null at once with a NullPointerException and
   * returns the builder for chaining.
   */
  public static final class Builder {
    private StorylineRepositoryModule storylineRepositoryModule;

    private StorylineDaoModule storylineDaoModule;

    private Builder() {
    }

    public Builder storylineRepositoryModule(StorylineRepositoryModule storylineRepositoryModule) {
      this.storylineRepositoryModule = Preconditions.checkNotNull(storylineRepositoryModule);
      return this;
    }

    public Builder storylineDaoModule(StorylineDaoModule storylineDaoModule) {
      this.storylineDaoModule = Preconditions.checkNotNull(storylineDaoModule);
      return this;
    }

    /**
     * Throws IllegalStateException if either module was never set, so no component can be built
     * with a missing module.
     */
    public StorylineComponent build() {
      Preconditions.checkBuilderRequirement(storylineRepositoryModule, StorylineRepositoryModule.class);
      Preconditions.checkBuilderRequirement(storylineDaoModule, StorylineDaoModule.class);
      return new DaggerStorylineComponent(this);
    }
  }
}
