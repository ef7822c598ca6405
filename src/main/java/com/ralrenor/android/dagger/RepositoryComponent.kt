/*
 * Declares the feature-scoped Dagger graph that joins RepositoryModule's repositories and calls
 * interactor with DaoModule's DAOs. Its provide methods return built objects, while its inject
 * methods fill the @Inject members of instances created elsewhere, such as the interactors and
 * SessionManager. DaggerComponents.init builds it with a DaoModule over an existing database, and
 * callers reach it through the lateinit repositoryComponent field, so nothing here works until
 * init has run.
 */
package com.ralrenor.android.dagger

import com.ralrenor.android.data.managers.SessionManager
import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.domain.interactors.auth.getRalrenorInfo.GetRalrenorInfoInteractorImpl
import com.ralrenor.android.domain.interactors.auth.getServiceTerms.GetServiceTermsInteractorImpl
import com.ralrenor.android.domain.interactors.auth.login.LoginInteractorImpl
import com.ralrenor.android.domain.interactors.auth.register.RegisterInteractorImpl
import com.ralrenor.android.domain.interactors.calls.CallsInteractor
import com.ralrenor.android.domain.interactors.chat.GetCurrentUserInteractor
import com.ralrenor.android.domain.interactors.contacts.getContactProfile.GetContactProfileInteractorImpl
import com.ralrenor.android.domain.interactors.contacts.getFriendList.GetFriendListInteractorImpl
import com.ralrenor.android.domain.interactors.contacts.manageContacts.changePendingInvitation.ChangePendingInvitationInteractorImpl
import com.ralrenor.android.domain.interactors.contacts.manageContacts.checkPhoneContacts.CheckPhoneContactsOnRalreNorInteractorImpl
import com.ralrenor.android.domain.interactors.contacts.manageContacts.getPendingInvitations.GetPendingInvitationsInteractorImpl
import com.ralrenor.android.domain.interactors.contacts.manageContacts.getSuggestions.SuggestionsInteractor
import com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsers.InviteUserInteractorImpl
import com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsersEmail.InviteUserEmailInteractorImpl
import com.ralrenor.android.domain.interactors.groups.getGroups.GetGroupsInteractorImpl
import com.ralrenor.android.domain.interactors.myprofile.acceptTermsAndConditions.AcceptTermsAndConditionsInteractorImpl
import com.ralrenor.android.domain.interactors.myprofile.deleteAccount.DeleteAccountInteractorImpl
import com.ralrenor.android.domain.interactors.myprofile.getNotifications.GetNotificationsInteractorImpl
import com.ralrenor.android.domain.interactors.myprofile.getProfileData.MyProfileDataInteractorImpl
import com.ralrenor.android.domain.interactors.myprofile.sendFeedback.SendFeedbackInteractorImpl
import com.ralrenor.android.domain.interactors.myprofile.setName.SetNameInteractorImpl
import com.ralrenor.android.domain.interactors.myprofile.setUserAvatar.SetUserAvatarInteractorImpl
import com.ralrenor.android.domain.interactors.myprofile.setUserStatus.SetUserStatusInteractorImpl
import com.ralrenor.android.domain.interactors.searches.multisearch.MultiSearchInteractorImpl
import com.ralrenor.android.domain.interactors.subscriptions.getActiveUsers.GetActiveUsersInteractorImpl
import com.ralrenor.android.domain.interactors.subscriptions.getUserData.GetUserDataInteractorImpl
import dagger.Component

@FeatureScope
@Component(modules = [RepositoryModule::class, DaoModule::class])
interface RepositoryComponent {

    // App
    fun provideAuthRepository(): AuthRepository
    /**
     * Built from the KeyValueDao that DaoModule supplies, so Dagger needs both listed modules to
     * generate this component.
     */
    fun provideUserRepository(): UserRepository
    /**
     * Each call yields a CallsInteractorImpl with a new BlockedContactsRepository, and that
     * repository has no provide method of its own on this component.
     */
    fun provideCallsInteractor(): CallsInteractor

    // Auth
    fun inject(loginInteractorImpl: LoginInteractorImpl)
    fun inject(registerInteractorImpl: RegisterInteractorImpl)

    /**
     * Injecting the same object a second time repeats every member assignment with newly provided
     * unscoped values.
     */
    fun inject(sessionManager: SessionManager)
    fun inject(interactor: GetRalrenorInfoInteractorImpl)
    fun inject(interactor: GetServiceTermsInteractorImpl)
    fun inject(interactor: GetCurrentUserInteractor)
    // Contacts
    fun inject(interactor: GetContactProfileInteractorImpl)
    /**
     * These contact interactors get their DAOs from the same DaoModule database that the
     * onboarding component uses.
     */
    fun inject(interactor: GetFriendListInteractorImpl)
    fun inject(interactor: ChangePendingInvitationInteractorImpl)
    fun inject(interactor: CheckPhoneContactsOnRalreNorInteractorImpl)
    fun inject(interactor: GetPendingInvitationsInteractorImpl)
    fun inject(interactor: SuggestionsInteractor)
    fun inject(interactor: InviteUserInteractorImpl)
    fun inject(interactor: InviteUserEmailInteractorImpl)

    // Groups
    fun inject(interactor: GetGroupsInteractorImpl)

    // Profile
    fun inject(interactor: AcceptTermsAndConditionsInteractorImpl)
    fun inject(interactor: DeleteAccountInteractorImpl)
    fun inject(interactor: GetNotificationsInteractorImpl)
    fun inject(interactor: MyProfileDataInteractorImpl)
    fun inject(interactor: SendFeedbackInteractorImpl)
    fun inject(interactor: SetNameInteractorImpl)
    fun inject(interactor: SetUserAvatarInteractorImpl)
    fun inject(interactor: SetUserStatusInteractorImpl)

    // Search
    fun inject(interactor: MultiSearchInteractorImpl)

    // Subscriptions
    fun inject(interactor: GetActiveUsersInteractorImpl)
    /**
     * Dagger picks among these overloads by parameter type, so every additional injected class
     * needs its own inject method here.
     */
    fun inject(interactor: GetUserDataInteractorImpl)

}
