/*
 * Adapts the app's profile, contact, chat and backend repositories to the storyline module's
 * provider interface. Callback-based backend and user-repository calls are wrapped in
 * suspendCancellableCoroutine, so the suspend methods resume once with a Boolean or an empty
 * fallback instead of throwing. Contacts are loaded into allFriends on the first search, then
 * filtered by name into a LiveData that callers observe through filteredFriends. Navigation
 * methods convert storyline models into chat-module models before handing them to Router.
 * Construction needs ManagerChat.provider with its context and database key already set, and it
 * needs the app database to be ready.
 */
package com.ralrenor.android.application

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralrenor.android.BuildConfig
import com.ralrenor.android.aboutyou.domain.model.CurrentUser
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.Degree
import com.ralrenor.android.chat.domain.model.MedicalService
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.domain.model.University
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.repository.MessagesRepository
import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.response.BPImageResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SharedFilesResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SpecialtyResponse
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.UserResponse
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.core.coroutines.Result
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.data.models.requestModels.SetProfileRequest
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepositoryImpl
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepositoryImpl
import com.ralrenor.android.data.room.db.RalreNorDatabase
import com.ralrenor.android.data.room.entities.ContactEntity
import com.ralrenor.android.domain.models.MyProfile
import com.ralrenor.android.domain.models.parsers.toSharedFileList
import com.ralrenor.android.domain.utils.SharedFileMapper
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.model.Friend
import com.ralrenor.android.storyline.domain.model.MedicalCenter
import com.ralrenor.android.storyline.domain.model.Qualification
import com.ralrenor.android.storyline.domain.model.Specialty
import java.io.File
import java.util.ArrayList
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient

/**
 * idUser and myProfile are public mutable state set by the caller; the profile getters return
 * empty strings while they are null, and updates to them are seen on the next read.
 */
class MedsStorylineProvider(
    private val contextApp: Context,
    var idUser: String? = null,
    var myProfile: MyProfile? = null
) : ManagerStoryline.StorylineProvider {

    /**
     * Built eagerly from the app database's key-value DAO, so RalreNorDatabase must be initialized
     * before this class is constructed.
     */
    private val userRepository: UserRepository = UserRepositoryImpl(RalreNorDatabase.getAppDatabase().keyValueDao())
    private val backendProviderRepository: BackendProviderRepository = BackendProviderRepositoryImpl()

    /**
     * Acts as a cache: an empty list is treated as not loaded, so searchFriends fetches contacts
     * again whenever it is empty, including when the account has no contacts.
     */
    private val allFriends: MutableList<Friend> = mutableListOf()
    /**
     * Written only through filterByName, which assigns value directly; LiveData accepts that only
     * on the main thread.
     */
    private val filteredFriendList: MutableLiveData<List<Friend>> = MutableLiveData()
    // Repositories
    private val messagesRepository: MessagesRepository = MessagesRepository(
        urlChat,
        okHttpClient,
        ChatDatabase.getChatDatabase(ManagerChat.provider?.context!!, ManagerChat.provider?.keyDataBase!!).messageDao
    )
    /**
     * Initializers run in declaration order, but urlChat and okHttpClient are computed getters, so
     * both repositories can read them here. Each !! throws NullPointerException during
     * construction if ManagerChat.provider, its context or its key is null.
     */
    private val roomsRepository: RoomsRepository = RoomsRepository(
        urlChat,
        okHttpClient,
        ChatDatabase.getChatDatabase(ManagerChat.provider?.context!!, ManagerChat.provider?.keyDataBase!!).roomDao
    )

    /**
     * Case-insensitive substring match in the default locale. For example, "AN" lowercases to "an"
     * and matches "Ana" and "Juan". An empty filter matches every friend whose name is non-null.
     * Friends with a null name never match.
     */
    private fun filterByName(filter: String) {
        // Here check the full name list to filter by name
        val filteredContacts = allFriends.filter {
            it.name?.lowercase(Locale.getDefault())?.contains(filter.lowercase(Locale.getDefault())) == true
        }
        filteredFriendList.value = filteredContacts
    }

    override val context: Context get() = contextApp

    override val currentUser: LiveData<CurrentUser> get() = userRepository.getCurrentUser()

    override val filteredFriends: LiveData<List<Friend>> get() {
        return filteredFriendList
    }

    override val friends: List<Friend> get() {
        return allFriends
    }

    override val identityProof: String? get() {
        return MyApplication.appInstance?.myProfileData?.imageDocumentUrl
    }

    override val keyDataBase: String get() = RalreNorChipher.getDatabaseKey()

    /**
     * Each read calls the factory again; the storyline variant below also passes the stored access
     * token.
     */
    override val okHttpClient: OkHttpClient get() {
        return HttpClientFactory.makeHttpClient()
    }

    override val okHttpClientStoryline: OkHttpClient get() {
        return HttpClientFactory.makeHttpClient(SharedPreferencesManager.getAccessToken())
    }

    override suspend fun getRoomIdByUserName(username: String): String {
        // Returns an empty string when the repository finds no room for the username.
        return roomsRepository.getRoomIdByUsername(username).orEmpty()
    }

    /**
     * A successful API result is merged with the room's locally downloaded files. Any other result
     * type gives an empty list, so a failure looks the same as a room with no files. Each item is
     * then mapped to the storyline SharedFile model.
     */
    override suspend fun getSharedFiles(roomId: String): List<com.ralrenor.android.storyline.domain.model.SharedFile> {
        val result = messagesRepository.getUserFiles(roomId)
        return when (result) {
            is ResultChatApi.Success -> getDownloadedFiles(result.data, roomId)
            else -> emptyList()
        }.map { with(SharedFileMapper) { it.toSharedFilesSL() } }
    }

    private suspend fun getDownloadedFiles(
        data: SharedFilesResponse,
        roomId: String
    ): List<SharedFile> {
        val downloadedFiles = messagesRepository.getDownloadedFiles(roomId)
        // Transform the response to a SharedFile list
        return data.toSharedFileList(downloadedFiles)
    }

    /**
     * The backend call is keyed by the profile's platformId. An error resumes with an empty list,
     * and null name or slug fields become "" in each Specialty.
     */
    override suspend fun getSpecialties(): List<Specialty> {
        return suspendCancellableCoroutine { continuation ->
            backendProviderRepository.getSpecialties(
                MyApplication.appInstance.myProfileData.platformId.toString(),
                object : ResponseCallback<List<SpecialtyResponse>> {

                override fun error(error: ResponseError) {
                    continuation.resume(emptyList())
                }

                override fun success(data: List<SpecialtyResponse>) {
                    continuation.resume(data.map {
                        Specialty(it.id, it.name.orEmpty(), it.slug.orEmpty(), it.slugNewsSeo.orEmpty())
                    })
                }
            })
        }
    }

    /**
     * Calls getUserStatus before building the result. It then maps the current user's LiveData to
     * its status, creating a new mapped LiveData on every read; a null current user gives a
     * LiveData holding "".
     */
    override val status: LiveData<String> get() {
        userRepository.getUserStatus()
        return userRepository.getCurrentUser()?.let { Transformations.map(it) { user -> user.status } }
            ?: MutableLiveData("")
    }

    /**
     * Same base URL that urlChat returns.
     */
    override val urlPrivateSpaces: String get() {
        return MyApplication.ralrenorUrl()
    }

    override val user: CurrentUser get() = userRepository.getUser()

    override val userAvatar: String get() {
        return myProfile?.avatarUrl ?: ""
    }

    override val userId: String get() {
        return idUser.orEmpty()
    }

    override val userMail: String get() {
        return myProfile?.email ?: ""
    }

    override val userName: String get() {
        return myProfile?.firstname ?: ""
    }

    /**
     * Maps the profile role to a server role name, so DOCTOR gives "ROLE_MEDIC". A null profile, a
     * null role or any unlisted role gives "ROLE_USER".
     */
    override val userRol: String get() {
        return when (myProfile?.role) {
            User.UserRole.STUDENT -> UserResponse.UserRole.ROLE_STUDENT.name
            User.UserRole.DOCTOR -> UserResponse.UserRole.ROLE_MEDIC.name
            User.UserRole.PS -> UserResponse.UserRole.ROLE_HEALTHCARE.name
            User.UserRole.PATIENT -> UserResponse.UserRole.ROLE_PATIENT.name
            else -> {
                UserResponse.UserRole.ROLE_USER.name
            }
        }
    }

    /**
     * Each Qualification becomes a University with its id, name and main flag, and each title
     * string becomes a Degree. The lists are copied into ArrayLists for Router.
     */
    override fun navigateToAcademicBackground(activity: Activity, qualifications: List<Qualification>) {
        val universitySelectedList = qualifications.map { itemUni ->
            University().apply {
                id = itemUni.university.id
                name = itemUni.university.name
                degrees = ArrayList(itemUni.title.map { Degree(it) })
                isMain = itemUni.main
            }
        }
        Router.goToUniversities(activity, ArrayList(universitySelectedList))
    }

    override fun navigateToChatActivity(activity: Activity, userId: String, name: String, username: String, role: String) {
        Router.goToChatActivity(activity,"", userId, name, username, role)
    }

    override fun navigateToDeleteAccount(activity: Activity) {
        Router.goToDeleteAccountActivity(activity)
    }

    override fun navigateToEditPassword(activity: Activity) {
        Router.goToChangePassword(activity)
    }

    override fun navigateToSharedFiles(
        activity: Activity,
        sharedFile: List<com.ralrenor.android.storyline.domain.model.SharedFile>
    ) {
        // Converts storyline files back to the chat model before opening the shared-files screen.
        val sharedList = sharedFile.map { with(SharedFileMapper) { it.toSharedFilesChat() } }
        Router.goToSharedFiles(ArrayList(sharedList), activity)
    }

    /**
     * Each MedicalCenter becomes a chat-module MedicalCenter, with every service string wrapped in
     * a MedicalService.
     */
    override fun navigateToWorkExperience(activity: Activity, medicalCenter: List<MedicalCenter>) {
        val workList = medicalCenter.map {workItem ->
            com.ralrenor.android.chat.domain.model.MedicalCenter().apply {
                isMain = workItem.main
                name = workItem.name
                services = ArrayList(workItem.service.map { MedicalService(it) })
            }
        }
        Router.goToSetMedicalCenter(activity, ArrayList(workList), true)
    }

    override suspend fun resendUserEmail(): Boolean {
        // Uses userMail, which is "" when myProfile is null. Only a Result.Success counts as true.
        return userRepository.resendUserEmail(userMail) is Result.Success
    }

    /**
     * The contact list is fetched only when allFriends is empty. Success clears the cache before
     * refilling it, so repeated loads do not duplicate entries, and then it applies the current
     * filter. An error is ignored: the cache stays empty and filteredFriends is not updated. If a
     * search runs before a load finishes, it starts another load.
     */
    override fun searchFriends(name: String) {
        if (allFriends.isEmpty()) {
            userRepository.loadFriendList(object : ResponseCallback<List<ContactEntity>> {
                override fun success(data: List<ContactEntity>) {
                    allFriends.clear()
                    data.forEach { dataItem ->
                        dataItem.name?.let {
                            // Contacts with a null name are skipped, so every cached Friend has a
                            // non-null name for filterByName.
                            allFriends.add(Friend(
                                name = dataItem.name,
                                username = dataItem.username,
                                userId = dataItem.userId,
                                role = when(dataItem.role){
                                    // The stored role is an Int compared with User.UserRole
                                    // ordinals; for example, a contact whose role equals
                                    // DOCTOR.ordinal becomes "ROLE_MEDIC". Any other value becomes
                                    // "ROLE_USER", and reordering that enum changes the mapping.
                                    User.UserRole.DOCTOR.ordinal -> UserResponse.UserRole.ROLE_MEDIC.name
                                    User.UserRole.PS.ordinal -> UserResponse.UserRole.ROLE_HEALTHCARE.name
                                    User.UserRole.PATIENT.ordinal -> UserResponse.UserRole.ROLE_PATIENT.name
                                    User.UserRole.STUDENT.ordinal -> UserResponse.UserRole.ROLE_STUDENT.name
                                    else -> UserResponse.UserRole.ROLE_USER.name
                                },
                                verified = dataItem.verified,
                                email = dataItem.email,
                                avatar = UtilsAvatar.getSingleAvatarURL(dataItem.username)))
                        }
                    }
                    filterByName(name)
                }
                override fun error(error: ResponseError) {}
            }, null)
        } else {
            filterByName(name)
        }
    }

   /**
    * A null file resumes false without any request. A successful upload stores the original web
    * path in the profile data, which identityProof then returns. A success without webPaths
    * resumes false, and an error is logged and resumes false.
    */
   override suspend fun setIdentityProof(file: File?): Boolean {
       return suspendCancellableCoroutine { continuation ->
            if (file != null) {
                backendProviderRepository.setUserDocumentIdentityImage(
                    file,
                    object : ResponseCallback<BPImageResponse> {
                        override fun error(error: ResponseError) {
                            Log.e(MedsStorylineProvider::class.java.name, error.errorName)
                            continuation.resume(false)
                        }

                        override fun success(data: BPImageResponse) {
                            data.webPaths?.let { paths ->
                                MyApplication.appInstance?.myProfileData?.setImageDocumentUrl(paths.original)
                                continuation.resume(true)
                            } ?: continuation.resume(false)
                        }
                    })
            } else {
                continuation.resume(false)
            }
        }
    }

    override suspend fun setSpecialty(mainId: Int?, extraId: List<Int>?): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val setProfileSpecialties = SetProfileRequest(mainId, extraId)
            backendProviderRepository.setProfileData(setProfileSpecialties, object : ResponseCallback<MyProfileResponse> {
                override fun error(error: ResponseError) {
                    continuation.resume(false)
                }
                override fun success(data: MyProfileResponse) {
                    continuation.resume(true)
                }
            })
        }
    }

   override suspend fun setStatus(status: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            userRepository.setUserStatus(status, object : ResponseCallback<Boolean> {
                override fun error(error: ResponseError) {
                    continuation.resume(false)
                }

                // Updates the cached current user's status locally before resuming with the
                // server's Boolean, so the local status changes even when data is false.
                override fun success(data: Boolean) {
                    userRepository.updateCurrentUserStatus(status)
                    continuation.resume(data)
                }
            })
        }
   }

    /**
     * Opens the profile screen only when authorId is the current user's id, using the application
     * context. A null authorId or any other id shows a toast instead.
     */
    override fun showUserProfile(authorId: String?) {
        if (authorId != null && authorId == idUser) {
            Router.goToProfileActivity(contextApp)
        }else{
            Toast.makeText(this.context, "Show the user profile...", Toast.LENGTH_SHORT).show()
        }
    }

    override fun updateCurrentUserAvatar() {
       // Rebuilds the avatar URL from the profile nickname. If myProfile is null, this step is
       // skipped but the repository is still told to update.
       myProfile?.setAvatarUrl(UtilsAvatar.getSingleAvatarURL(myProfile?.nickname))
       userRepository.updateCurrentUserAvatar()
    }

    override fun updateCurrentUserName(name: String, lastName: String) {
        // Updates the in-memory profile first, then passes the same names to the repository for
        // the stored current user.
        myProfile?.setFirstname(name)
        myProfile?.setLastname(lastName)
        userRepository.updateCurrentUserName(name, lastName)
    }

    override suspend fun getStatus(userId: String): String {
        // Returns "" when the repository has no status for that user.
        return userRepository.getStatus(userId).orEmpty()
    }

    /**
     * The chat server's URL, as the chat module is given it; it is read during construction by both
     * repositories.
     */
    override val urlChat: String get() {
        return MyApplication.ralrenorUrl()
    }

    override val urlStoryline: String get() {
        // Both the storyline and report URLs are resolved through MyApplication.serverUrl from
        // build-time configuration.
        return MyApplication.serverUrl(BuildConfig.STORYLINE_URL)
    }

    override val urlReport: String get() {
        return MyApplication.serverUrl(BuildConfig.REPORT_URL)
    }

}
