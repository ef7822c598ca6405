/*
 * Builds one dependency graph holding repositories, a key-value DAO and a calls interactor, and
 * fills the repository or DAO field of the interactors and the manager passed to its inject
 * methods. A Builder collects a required DaoModule and an optional RepositoryModule. The private
 * constructor passes both modules to initialize, which wires the factory providers in dependency
 * order. Each provider is wrapped in DoubleCheck, so each binding is built lazily on its first
 * get() and then shared by every provide and inject call on the same component. Two components
 * built from separate build() calls hold separate instances.
 */
package com.ralrenor.android.dagger;

import com.ralrenor.android.data.managers.SessionManager;
import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository;
import com.ralrenor.android.data.repositories.rocketchat.chat.BlockedContactsRepository;
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;
import com.ralrenor.android.data.room.db.KeyValueDao;
import com.ralrenor.android.domain.interactors.auth.getRalrenorInfo.GetRalrenorInfoInteractorImpl;
import com.ralrenor.android.domain.interactors.auth.getRalrenorInfo.GetRalrenorInfoInteractorImpl_MembersInjector;
import com.ralrenor.android.domain.interactors.auth.getServiceTerms.GetServiceTermsInteractorImpl;
import com.ralrenor.android.domain.interactors.auth.getServiceTerms.GetServiceTermsInteractorImpl_MembersInjector;
import com.ralrenor.android.domain.interactors.auth.login.LoginInteractorImpl;
import com.ralrenor.android.domain.interactors.auth.login.LoginInteractorImpl_MembersInjector;
import com.ralrenor.android.domain.interactors.auth.register.RegisterInteractorImpl;
import com.ralrenor.android.domain.interactors.auth.register.RegisterInteractorImpl_MembersInjector;
import com.ralrenor.android.domain.interactors.calls.CallsInteractor;
import com.ralrenor.android.domain.interactors.chat.GetCurrentUserInteractor;
import com.ralrenor.android.domain.interactors.chat.GetCurrentUserInteractor_MembersInjector;
import com.ralrenor.android.domain.interactors.contacts.getContactProfile.GetContactProfileInteractorImpl;
import com.ralrenor.android.domain.interactors.contacts.getFriendList.GetFriendListInteractorImpl;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.changePendingInvitation.ChangePendingInvitationInteractorImpl;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.checkPhoneContacts.CheckPhoneContactsOnRalreNorInteractorImpl;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.getPendingInvitations.GetPendingInvitationsInteractorImpl;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.getSuggestions.SuggestionsInteractor;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.getSuggestions.SuggestionsInteractor_MembersInjector;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsers.InviteUserInteractorImpl;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsersEmail.InviteUserEmailInteractorImpl;
import com.ralrenor.android.domain.interactors.groups.getGroups.GetGroupsInteractorImpl;
import com.ralrenor.android.domain.interactors.myprofile.acceptTermsAndConditions.AcceptTermsAndConditionsInteractorImpl;
import com.ralrenor.android.domain.interactors.myprofile.acceptTermsAndConditions.AcceptTermsAndConditionsInteractorImpl_MembersInjector;
import com.ralrenor.android.domain.interactors.myprofile.deleteAccount.DeleteAccountInteractorImpl;
import com.ralrenor.android.domain.interactors.myprofile.getNotifications.GetNotificationsInteractorImpl;
import com.ralrenor.android.domain.interactors.myprofile.getProfileData.MyProfileDataInteractorImpl;
import com.ralrenor.android.domain.interactors.myprofile.sendFeedback.SendFeedbackInteractorImpl;
import com.ralrenor.android.domain.interactors.myprofile.setName.SetNameInteractorImpl;
import com.ralrenor.android.domain.interactors.myprofile.setUserAvatar.SetUserAvatarInteractorImpl;
import com.ralrenor.android.domain.interactors.myprofile.setUserStatus.SetUserStatusInteractorImpl;
import com.ralrenor.android.domain.interactors.searches.multisearch.MultiSearchInteractorImpl;
import com.ralrenor.android.domain.interactors.searches.multisearch.MultiSearchInteractorImpl_MembersInjector;
import com.ralrenor.android.domain.interactors.subscriptions.getActiveUsers.GetActiveUsersInteractorImpl;
import com.ralrenor.android.domain.interactors.subscriptions.getUserData.GetUserDataInteractorImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Callers obtain instances only from Builder.build, because the constructor is private.
 */
public final class DaggerRepositoryComponent implements RepositoryComponent {
  /**
   * Assigned once in initialize and read only by the calls-interactor factory, so this component
   * reaches the blocked-contacts repository only through CallsInteractor.
   */
  private Provider<BlockedContactsRepository> provideBlockedContactsRepositoryProvider;

  /**
   * The UserRepository source for most inject methods below; its DoubleCheck wrapper means all
   * those interactors receive one and the same repository object.
   */
  private Provider<UserRepository> provideUserRepositoryProvider;

  /**
   * One KeyValueDao per component, fed to both the auth and user repository factories and injected
   * directly into GetCurrentUserInteractor.
   */
  private Provider<KeyValueDao> provideKeyValueDaoProvider;

  /**
   * Backs provideAuthRepository, SessionManager injection, and the login, info, register,
   * service-terms and terms-acceptance interactors.
   */
  private Provider<AuthRepository> provideAuthRepositoryProvider;

  /**
   * Depends on the blocked-contacts provider; both are memoized, so the interactor is built at
   * most once, with a single repository.
   */
  private Provider<CallsInteractor> provideCallsInteractorProvider;

  /**
   * Only Builder.build calls this, after it has checked daoModuleParam and defaulted
   * repositoryModuleParam, so neither argument is null here.
   */
  private DaggerRepositoryComponent(RepositoryModule repositoryModuleParam,
      DaoModule daoModuleParam) {

    initialize(repositoryModuleParam, daoModuleParam);

  }

  /**
   * Call daoModule(...) before build(), otherwise build throws; repositoryModule(...) is optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final RepositoryModule repositoryModuleParam, final DaoModule daoModuleParam) {

    // The DAO provider must be assigned first, because the two repository factories below receive
    // the field's current value; moving this line down would hand them null.
    this.provideKeyValueDaoProvider = DoubleCheck.provider(DaoModule_ProvideKeyValueDaoFactory.create(daoModuleParam));
    // Each repository factory takes the DoubleCheck-wrapped DAO provider rather than a DAO, so no
    // DAO is built until something calls get() on that provider.
    this.provideAuthRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAuthRepositoryFactory.create(repositoryModuleParam, provideKeyValueDaoProvider));
    this.provideUserRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideUserRepositoryFactory.create(repositoryModuleParam, provideKeyValueDaoProvider));

    // Built from the repository module alone, and assigned before the calls-interactor provider
    // for the same ordering reason as the DAO provider.
    this.provideBlockedContactsRepositoryProvider =
            DoubleCheck.provider(
                    RepositoryModule_ProvideBlockedContactsRepositoryFactory.create(repositoryModuleParam));
    // The calls interactor receives the memoized repository provider, so it shares this
    // component's single blocked-contacts repository.
    this.provideCallsInteractorProvider =DoubleCheck.provider(RepositoryModule_ProvideCallsInteractorFactory.create(repositoryModuleParam, provideBlockedContactsRepositoryProvider));
  }


  /**
   * Returns the component-wide AuthRepository; it is built on the first call, and later calls
   * return the same object.
   */
  @Override
  public AuthRepository provideAuthRepository() {
    return provideAuthRepositoryProvider.get();
  }

  /**
   * The same instance that the user-repository inject methods below hand out.
   */
  @Override
  public UserRepository provideUserRepository() {
    return provideUserRepositoryProvider.get();
  }

  /**
   * Returns this component's single CallsInteractor, built on the first request.
   */
  @Override
  public CallsInteractor provideCallsInteractor() {
    return provideCallsInteractorProvider.get();
  }

  /**
   * Gives SessionManager the shared AuthRepository through its members injector; the helper's
   * return value is discarded here.
   */
  @Override
  public void inject(SessionManager sessionManager) {
    injectSessionManager(sessionManager);
  }

  /**
   * Returns the same instance it received, so callers can chain; it creates no new object.
   */
  private SessionManager injectSessionManager(SessionManager instance) {
    com.ralrenor.android.data.managers.SessionManager_MembersInjector.injectMAuthRepository(instance, provideAuthRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(GetContactProfileInteractorImpl contactProfileInteractor) {
    injectGetContactProfileInteractorImpl(contactProfileInteractor);
  }

  /**
   * Like the user-repository injectors that follow, this passes the shared UserRepository to the
   * interactor's members injector.
   */
  private GetContactProfileInteractorImpl injectGetContactProfileInteractorImpl(GetContactProfileInteractorImpl instance) {
    com.ralrenor.android.domain.interactors.contacts.getContactProfile.GetContactProfileInteractorImpl_MembersInjector.injectRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(GetFriendListInteractorImpl getFriendListInteractor) {
    injectGetFriendListInteractorImpl(getFriendListInteractor);
  }

  private GetFriendListInteractorImpl injectGetFriendListInteractorImpl(GetFriendListInteractorImpl instance) {
    com.ralrenor.android.domain.interactors.contacts.getFriendList.GetFriendListInteractorImpl_MembersInjector.injectRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(
      ChangePendingInvitationInteractorImpl changePendingInvitationInteractor) {
    injectChangePendingInvitationInteractorImpl(changePendingInvitationInteractor);
  }

  /**
   * Invitation changes go through the same UserRepository as the friend list, so both act on one
   * repository object.
   */
  private ChangePendingInvitationInteractorImpl injectChangePendingInvitationInteractorImpl(
      ChangePendingInvitationInteractorImpl instance) {
    com.ralrenor.android.domain.interactors.contacts.manageContacts.changePendingInvitation.ChangePendingInvitationInteractorImpl_MembersInjector.injectRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(
      CheckPhoneContactsOnRalreNorInteractorImpl checkPhoneContactsOnRalreNorInteractor) {
    injectCheckPhoneContactsOnRalreNorInteractorImpl(checkPhoneContactsOnRalreNorInteractor);
  }

  private CheckPhoneContactsOnRalreNorInteractorImpl injectCheckPhoneContactsOnRalreNorInteractorImpl(
      CheckPhoneContactsOnRalreNorInteractorImpl instance) {
    com.ralrenor.android.domain.interactors.contacts.manageContacts.checkPhoneContacts.CheckPhoneContactsOnRalreNorInteractorImpl_MembersInjector.injectRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(GetPendingInvitationsInteractorImpl getPendingInvitationsInteractor) {
    injectGetPendingInvitationsInteractorImpl(getPendingInvitationsInteractor);
  }

  private GetPendingInvitationsInteractorImpl injectGetPendingInvitationsInteractorImpl(
      GetPendingInvitationsInteractorImpl instance) {
    com.ralrenor.android.domain.interactors.contacts.manageContacts.getPendingInvitations.GetPendingInvitationsInteractorImpl_MembersInjector.injectRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * The profile interactors from here on take the UserRepository, except terms acceptance further
   * down, which takes the AuthRepository.
   */
  @Override
  public void inject(GetNotificationsInteractorImpl getNotificationsInteractor) {
    injectGetNotificationsInteractorImpl(getNotificationsInteractor);
  }

  private GetNotificationsInteractorImpl injectGetNotificationsInteractorImpl(
      GetNotificationsInteractorImpl instance) {
    com.ralrenor.android.domain.interactors.myprofile.getNotifications.GetNotificationsInteractorImpl_MembersInjector.injectRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(MyProfileDataInteractorImpl myProfileDataInteractor) {
    injectMyProfileDataInteractorImpl(myProfileDataInteractor);
  }

  private MyProfileDataInteractorImpl injectMyProfileDataInteractorImpl(
      MyProfileDataInteractorImpl instance) {
    com.ralrenor.android.domain.interactors.myprofile.getProfileData.MyProfileDataInteractorImpl_MembersInjector.injectRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(SendFeedbackInteractorImpl sendFeedbackInteractor) {
    injectSendFeedbackInteractorImpl(sendFeedbackInteractor);
  }

  private SendFeedbackInteractorImpl injectSendFeedbackInteractorImpl(
      SendFeedbackInteractorImpl instance) {
    com.ralrenor.android.domain.interactors.myprofile.sendFeedback.SendFeedbackInteractorImpl_MembersInjector.injectRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(SetNameInteractorImpl setNameInteractor) {
    injectSetNameInteractorImpl(setNameInteractor);
  }

  private SetNameInteractorImpl injectSetNameInteractorImpl(SetNameInteractorImpl instance) {
    com.ralrenor.android.domain.interactors.myprofile.setName.SetNameInteractorImpl_MembersInjector.injectRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(SetUserStatusInteractorImpl setUserStatusInteractor) {
    injectSetUserStatusInteractorImpl(setUserStatusInteractor);
  }

  private SetUserStatusInteractorImpl injectSetUserStatusInteractorImpl(
      SetUserStatusInteractorImpl instance) {
    com.ralrenor.android.domain.interactors.myprofile.setUserStatus.SetUserStatusInteractorImpl_MembersInjector.injectRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Active-users and user-data interactors share the repository with the profile and contact
   * interactors above.
   */
  @Override
  public void inject(GetActiveUsersInteractorImpl getActiveUsersInteractor) {
    injectGetActiveUsersInteractorImpl(getActiveUsersInteractor);
  }

  private GetActiveUsersInteractorImpl injectGetActiveUsersInteractorImpl(
      GetActiveUsersInteractorImpl instance) {
    com.ralrenor.android.domain.interactors.subscriptions.getActiveUsers.GetActiveUsersInteractorImpl_MembersInjector.injectRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(GetUserDataInteractorImpl getUserDataInteractor) {
    injectGetUserDataInteractorImpl(getUserDataInteractor);
  }

  private GetUserDataInteractorImpl injectGetUserDataInteractorImpl(
      GetUserDataInteractorImpl instance) {
    com.ralrenor.android.domain.interactors.subscriptions.getUserData.GetUserDataInteractorImpl_MembersInjector.injectRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(InviteUserInteractorImpl inviteUserInteractor) {
    injectInviteUserInteractorImpl(inviteUserInteractor);
  }

  private InviteUserInteractorImpl injectInviteUserInteractorImpl(
      InviteUserInteractorImpl instance) {
    // This injector method is named injectUserRepository rather than injectRepository, but it
    // still receives the shared UserRepository.
    com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsers.InviteUserInteractorImpl_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(InviteUserEmailInteractorImpl inviteUserEmailInteractor) {
    injectInviteUserEmailInteractorImpl(inviteUserEmailInteractor);
  }

  private InviteUserEmailInteractorImpl injectInviteUserEmailInteractorImpl(
      InviteUserEmailInteractorImpl instance) {
    com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsersEmail.InviteUserEmailInteractorImpl_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }


  @Override
  public void inject(DeleteAccountInteractorImpl deleteAccountInteractor) {
    injectDeleteAccountInteractorImpl(deleteAccountInteractor);
  }

  private DeleteAccountInteractorImpl injectDeleteAccountInteractorImpl(
      DeleteAccountInteractorImpl instance) {
    // The injector method here is injectMRepository, and it receives the same UserRepository as
    // the profile interactors around it.
    com.ralrenor.android.domain.interactors.myprofile.deleteAccount.DeleteAccountInteractorImpl_MembersInjector.injectMRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(SetUserAvatarInteractorImpl setUserAvatarInteractor) {
    injectSetUserAvatarInteractorImpl(setUserAvatarInteractor);
  }

  private SetUserAvatarInteractorImpl injectSetUserAvatarInteractorImpl(
      SetUserAvatarInteractorImpl instance) {
    com.ralrenor.android.domain.interactors.myprofile.setUserAvatar.SetUserAvatarInteractorImpl_MembersInjector.injectRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(LoginInteractorImpl loginInteractor) {
    injectLoginInteractorImpl(loginInteractor);
  }

  /**
   * The login, info, register and service-terms interactors take the shared AuthRepository instead
   * of the user repository.
   */
  private LoginInteractorImpl injectLoginInteractorImpl(LoginInteractorImpl instance) {
    LoginInteractorImpl_MembersInjector.injectRepository(instance, provideAuthRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(GetRalrenorInfoInteractorImpl getRalrenorInfoInteractor) {
    injectGetRalrenorInfoInteractorImpl(getRalrenorInfoInteractor);
  }

  private GetRalrenorInfoInteractorImpl injectGetRalrenorInfoInteractorImpl(
      GetRalrenorInfoInteractorImpl instance) {
    GetRalrenorInfoInteractorImpl_MembersInjector.injectRepository(instance, provideAuthRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(RegisterInteractorImpl registerInteractor) {
    injectRegisterInteractorImpl(registerInteractor);
  }

  private RegisterInteractorImpl injectRegisterInteractorImpl(RegisterInteractorImpl instance) {
    RegisterInteractorImpl_MembersInjector.injectRepository(instance, provideAuthRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(GetServiceTermsInteractorImpl getServiceTermsInteractor) {
    injectGetServiceTermsInteractorImpl(getServiceTermsInteractor);
  }

  private GetServiceTermsInteractorImpl injectGetServiceTermsInteractorImpl(
      GetServiceTermsInteractorImpl instance) {
    GetServiceTermsInteractorImpl_MembersInjector.injectRepository(instance, provideAuthRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(GetCurrentUserInteractor getCurrentUserInteractor) {
    injectGetCurrentUserInteractor(getCurrentUserInteractor);
  }

  @Override
  public void inject(SuggestionsInteractor suggestionsInteractor) {
    injectSuggestionsInteractor(suggestionsInteractor);
  }

  /**
   * The only injection that hands over the KeyValueDao directly; it forces the DAO to be built if
   * no repository has requested it yet.
   */
  private GetCurrentUserInteractor injectGetCurrentUserInteractor(
          GetCurrentUserInteractor instance) {
    GetCurrentUserInteractor_MembersInjector.injectKeyValueDao(instance, provideKeyValueDaoProvider.get());
    return instance;
  }

  /**
   * Suggestions receive the UserRepository, the same instance the contact interactors use.
   */
  private SuggestionsInteractor injectSuggestionsInteractor(
          SuggestionsInteractor instance) {
    SuggestionsInteractor_MembersInjector.injectRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(MultiSearchInteractorImpl multiSearchInteractor) {
    injectMultiSearchInteractorImpl(multiSearchInteractor);
  }

  private MultiSearchInteractorImpl injectMultiSearchInteractorImpl(
          MultiSearchInteractorImpl instance) {
    // Multi-search also reads through the shared UserRepository.
    MultiSearchInteractorImpl_MembersInjector.injectRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(AcceptTermsAndConditionsInteractorImpl acceptTermsAndConditionsInteractor) {
    injectAcceptTermsAndConditionsInteractorImpl(acceptTermsAndConditionsInteractor);
  }

  private AcceptTermsAndConditionsInteractorImpl injectAcceptTermsAndConditionsInteractorImpl(
          AcceptTermsAndConditionsInteractorImpl instance) {
    // Terms acceptance uses the AuthRepository, unlike the other profile interactors, which take
    // the UserRepository.
    AcceptTermsAndConditionsInteractorImpl_MembersInjector.injectRepository(instance, provideAuthRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(GetGroupsInteractorImpl getGroupInteractor) {
  }


  /**
   * Holds modules until build. Each setter returns this for chaining, and daoModule and
   * repositoryModule keep the last value given.
   */
  public static final class Builder {
    private RepositoryModule repositoryModule;

    private DaoModule daoModule;

    private Builder() {
    }

    /**
     * Null-checks the argument and then drops it: no field stores a DatabaseModule, and initialize
     * never reads one.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * A null argument throws NullPointerException immediately rather than at build time.
     */
    public Builder daoModule(DaoModule daoModule) {
      this.daoModule = Preconditions.checkNotNull(daoModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * For example, builder().daoModule(m).build() creates a fresh RepositoryModule through its
     * no-argument constructor, while builder().build() throws IllegalStateException from
     * checkBuilderRequirement because DaoModule has no default. Calling build twice on one Builder
     * gives two components that share module objects but not singletons.
     */
    public RepositoryComponent build() {
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      Preconditions.checkBuilderRequirement(daoModule, DaoModule.class);
      return new DaggerRepositoryComponent(repositoryModule, daoModule);
    }
  }
}
