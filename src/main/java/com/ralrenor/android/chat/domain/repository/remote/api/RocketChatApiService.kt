/*
 * Declares the chat server's HTTP endpoints as Retrofit methods. RocketChatApiClient.create turns
 * the interface into a working client and supplies the base URL, OkHttp client and Gson converter.
 * It covers groups, rooms, friends, notifications, calls, files and account actions. Plain
 * functions return Call<T>, which the caller must execute or enqueue; each Call runs once. Suspend
 * functions return Response<T> inside a coroutine. They hand back non-2xx replies instead of
 * throwing, so callers must check isSuccessful, while network failures still throw, which is what
 * RocketChatApiClient.safeApiCall is built to catch.
 */
package com.ralrenor.android.chat.domain.repository.remote.api

import com.ralrenor.android.chat.domain.repository.remote.api.request.CreateGroupRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.DeleteAccountRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.DeleteMessageRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.DeviceTokenRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.EditMessageRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.EmailRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.FavoriteRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.FriendAcceptRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.LoginRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.NameRoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.QuickAnswerRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.ReadNotificationsRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.RegisterRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.ResendEmailRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.RoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.SendFeedbackRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.SetNameRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.ShareContactsRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.UserRoomRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.AddFriendsResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.CallAvailabilityResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.CallsHistoryResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.DeleteAccountResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.FriendListResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GetContactProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GetGroupDetailsResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GetNotificationsResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GetPendingListResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GetRoomResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GetSubscriptionResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupChangeResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupDeleteResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupListResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.LoginResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.RalreNorInfoResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.QuickAnswersResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SharedFilesResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SignupResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SuccessResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SuggestionResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.TermsOfServiceResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.UserStatusResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.UsersStatusResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Holds no state, and each method maps one endpoint. Paths that begin with "/" resolve against the
 * host root and drop any path in the base URL. Paths without the leading slash, such as
 * calls.history and setNotificationsWatched, resolve relative to the base URL's path.
 */
interface RocketChatApiService {

        /**  Auth & Users  */
        @POST("/api/v1/users.ralrenorLogin")
        fun login(@Body request: LoginRequest): Call<LoginResponse>

        /**
         * The body is serialized to JSON by the Gson converter that RocketChatApiClient.create
         * installs; the caller reads the GroupChangeResponse from body() only after checking
         * isSuccessful.
         */
        @POST("/api/v1/groups.create")
        suspend fun createGroup(@Body request: CreateGroupRequest): Response<GroupChangeResponse>

        /**
         * Kick and invite both take a UserRoomRequest and return a GroupChangeResponse, so one
         * request model serves adding and removing members.
         */
        @POST("/api/v1/groups.kick")
        suspend fun removeMemberGroup(@Body request: UserRoomRequest): Response<GroupChangeResponse>

        /**
         * Unlike the other group actions, deletion returns its own GroupDeleteResponse type.
         */
        @POST("/api/v1/groups.delete")
        suspend fun deleteGroup(@Body request: RoomRequest): Response<GroupDeleteResponse>

        @POST("/api/v1/groups.rename")
        suspend fun setGroupName(@Body request: NameRoomRequest): Response<GroupChangeResponse>

        /**
         * spaceid is non-null, so it is always sent; for example getRooms("abc") requests
         * rooms.get.ralrenor?spaceid=abc.
         */
        @GET("/api/v1/rooms.get.ralrenor")
        suspend fun getRooms(@Query("spaceid") spaceid: String): Response<GetRoomResponse>

        /**
         * The setting name is fixed in the path and the method takes no parameters.
         */
        @GET("/api/v1/settings.public/Ralrenor_Calls")
        fun getCallAvailability(): Call<CallAvailabilityResponse>

        @POST("/api/v1/rooms.favorite")
        suspend fun setRoomFavorite(@Body request: FavoriteRequest): Response<SuccessResponse>

        @GET("/api/v1/subscriptions.get.ralrenor")
        suspend fun getSubscriptions(@Query("spaceid") spaceid: String): Response<GetSubscriptionResponse>

        @POST("/api/v1/groups.invite")
        suspend fun addMemberGroup(@Body request: UserRoomRequest): Response<GroupChangeResponse>

        @POST("/api/v1/groups.leave")
        suspend fun leaveMemberGroup(@Body request: RoomRequest): Response<GroupChangeResponse>

        /**
         * Returns a Call, so nothing is sent until the caller runs execute or enqueue.
         */
        @POST("/api/v1/medsblaRegister")
        fun register(@Body request: RegisterRequest): Call<SignupResponse>

        @GET("/api/v1/friends.getFriendsList")
        fun getFriendList(): Call<FriendListResponse>

        @GET("/api/ralrenor.info")
        fun getRalrenorInfo(): Call<RalreNorInfoResponse>

        /**
         * The page number is added as ?page=N; since the path has no leading slash, it is appended
         * to the base URL's path.
         */
        @GET("api/v1/calls.history")
        suspend fun getCallsHistory(@Query("page") page: Int): Response<CallsHistoryResponse>

        @PUT("/api/v1/requests/{requestId}/reject")
        fun callsRejectRequest(@Path("requestId") requestId: String): Call<ResponseBody>

        @PUT("/api/v1/requests/{requestId}/accept")
        fun callsAcceptRequest(@Path("requestId")  requestId: String): Call<ResponseBody>

        @GET("/api/v1/groups.list")
        suspend fun getAllGroups(): Response<GroupListResponse>

        /**
         * Both query values are non-null Strings, so username and id are always present in the
         * URL.
         */
        @GET("/api/v1/users.getContactProfile")
        fun getContactProfile(
            @Query("username") userName: String,
            @Query("id") userId: String
        ): Call<GetContactProfileResponse>

        @GET("/api/v1/notifications.getNotifications")
        fun getNotifications(): Call<GetNotificationsResponse>

        @GET("/api/v1/friends.getFriendSuggestions")
        fun getSuggestions(
            @Query("count") count: Int? = 20,
            @Query("country") country: Int?,
            @Query("role") role: String?,
            @Query("specialty") specialty: Int?
        ): Call<List<SuggestionResponse>>


        @POST("api/v1/notifications.setNotificationsWatched")
        fun setNotificationsWatched(): Call<SuccessResponse>

        @POST("/api/v1/notifications.readNotifications")
        fun readNotifications(@Body request: ReadNotificationsRequest): Call<SuccessResponse>

        @GET("/api/v1/users.getStatus")
        fun getUserStatus(
            @Query("userId") userId: String
        ): Call<UserStatusResponse>


        @GET("/api/v1/users.presence")
        suspend fun getUsersStatus(
            @Query("ids") ids: Array<String>
        ): Response<UsersStatusResponse>

        @GET("/api/v1/friends.getPendingList")
        fun getPendingList(): Call<GetPendingListResponse>

        @POST("/api/v1/friends.acceptRequest")
        fun acceptRequest(@Body request: FriendAcceptRequest): Call<SuccessResponse>

        /**
         * The EmailRequest is posted as JSON and the server's reply is parsed into
         * AddFriendsResponse.
         */
        @POST("/api/v1/friends.addFriends")
        fun addFriends(
            @Body request: EmailRequest
        ): Call<AddFriendsResponse>

        @POST("/api/v1/sendFeedback")
        fun sendFeedback(@Body request: SendFeedbackRequest): Call<ResponseBody>

        @POST("/api/v1/users.setName")
        fun setName(@Body request: SetNameRequest): Call<SuccessResponse>

        @HTTP(method = "DELETE", path = "/api/v1/push.token", hasBody = true)
        fun deleteDeviceToken(@Body request: DeviceTokenRequest): Call<ResponseBody>

        @POST("/api/v1/chat.deleteMessageRalrenor")
        suspend fun deleteChatMessage(@Body request: DeleteMessageRequest): Response<ResponseBody>

        @POST("/api/v1/chat.update")
        suspend fun editChatMessage(@Body request: EditMessageRequest): Response<ResponseBody>

        /**
         * Response<Unit> lets Retrofit discard the reply body, so callers can only read the status
         * code and headers.
         */
        @POST("/api/v1/users.resendConfirmation")
        suspend fun resendUserEmail(@Body email: ResendEmailRequest): Response<Unit>

        @GET("/api/v1/getGroupDetails")
        suspend fun getGroupDetails(@Query("rid") roomId: String): Response<GetGroupDetailsResponse>




        /**
         * Reports through DeleteAccountResponse and, like the other Call methods, does nothing
         * until executed.
         */
        @POST("/api/v1/users.delete")
        fun deleteAccount(
            @Body request: DeleteAccountRequest
        ): Call<DeleteAccountResponse>



        @GET
        fun getTermsAndConditions(@Url url: String): Call<TermsOfServiceResponse>

    /**
     *  Group Files
     * **/

    @GET("/api/v1/groups.files?sort={\"uploadedAt\":-1}")
    suspend fun getGroupFiles(
        @Query("roomId") roomId: String
    ): Response<SharedFilesResponse>


    /**
     *  User Files
     * **/

    @GET("/api/v1/im.files?sort={\"uploadedAt\":-1}")
    suspend fun getUserFiles(
        @Query("roomId") roomId: String
    ): Response<SharedFilesResponse>

    /**
     * The part has no name in the annotation because a MultipartBody.Part carries its own
     * Content-Disposition name and content type.
     */
    @Multipart
    @POST("/api/v1/groups.setAvatar/{roomId}")
    suspend fun setGroupAvatar(
        @Path("roomId") roomId: String,
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>


    @Multipart
    @POST("/api/v1/rooms.upload/{roomId}")
    suspend fun sendChatFile(
        @Path("roomId") roomId: String,
        @Part file: MultipartBody.Part,
        @Part("msg") msg: RequestBody? = null
    ): Response<ResponseBody>

    @GET
    suspend fun downloadFile(
        @Url path: String,
        @Query("rc_uid") userId: String,
        @Query("rc_token") token: String
    ): Response<ResponseBody>


    /**
     * A null userId is left out of the query, so the request then has only the multipart file.
     */
    @Multipart
    @POST("/api/v1/users.setAvatar")
    fun setUserAvatar(
        @Query("userId") userId: String?,
        @Part file: MultipartBody.Part
    ): Call<ResponseBody>



    /**
     *  Quick Answers
     * **/
    @POST("/api/v1/quickAnswers.deleteQuickAnswer")
    suspend fun deleteQuickAnswer(@Body request: QuickAnswerRequest): Response<QuickAnswersResponse>


    /**
     *  Shared Contacts
     * **/

    @POST("/api/v1/chat.sendContactMessage")
    suspend fun sendContactMessage(@Body request: ShareContactsRequest): Response<ResponseBody>
    /**
     * Sends an empty POST body and ignores the reply body; only the status tells success.
     */
    @POST("/api/v1/users.setAgreeTerms")
    fun acceptTermsAndConditions(): Call<Unit>

    /**
     * Unlike downloadFile it adds no rc_uid or rc_token, so the URL must reach the file as it
     * stands. It is also read fully into memory.
     */
    @GET
    suspend fun downloadSharedFile(
        @Url path: String
    ): Response<ResponseBody>

}
