/*
 * Declares the notification backend's HTTP API, and Retrofit generates its implementation in
 * NotificationClient.create. Every method is a suspend function returning Response, so a non-2xx
 * status comes back as a value the caller checks with isSuccessful, not as an exception. Response
 * bodies are parsed by the Gson converter.
 */
package com.ralrenor.android.notifications.domain.repository.remote

import com.ralrenor.android.notifications.domain.repository.remote.request.ActionReadRequest
import com.ralrenor.android.notifications.domain.repository.remote.request.RegisterTokenRequest
import com.ralrenor.android.notifications.domain.repository.remote.response.ActionDeleteNotificationsResponse
import com.ralrenor.android.notifications.domain.repository.remote.response.ActionReadNotificationsResponse
import com.ralrenor.android.notifications.domain.repository.remote.response.GetNotificationsResponse
import com.ralrenor.android.notifications.domain.repository.remote.response.RegisterTokenResponse
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface NotificationService {

    /**
     * The leading slash makes each path resolve from the host root, so any path segment in the
     * base URL is dropped.
     */
    @GET("/v1/notifications")
    suspend fun getNotifications(
        @QueryMap queryMap: HashMap<String, String>
    ): Response<GetNotificationsResponse>

    @DELETE("/v1/notifications")
    suspend fun deleteNotifications(
        @QueryMap queryMap: HashMap<String, String>
    ): Response<ActionDeleteNotificationsResponse>

    @POST("/v1/transports/{transport}")
    suspend fun registerToken(
        @Path("transport") transport: String,
        @Body registerTokenRequest: RegisterTokenRequest
    ): Response<RegisterTokenResponse>

    @DELETE("/v1/transports/{transport}")
    suspend fun unregisterToken(
        @Path("transport") transport: String,
        @Query("deviceToken") deviceToken: String
    ): Response<RegisterTokenResponse>

    @POST("/v1/notifications/{idNotification}/read")
    suspend fun setNotificationRead(
        @Path("idNotification") idNotification: String,
        @Body actionReadRequest: ActionReadRequest
    ): Response<ActionReadNotificationsResponse>

    @POST("/v1/notifications/read")
    suspend fun setNotificationsRead(
        @Body actionReadRequest: ActionReadRequest
    ): Response<ActionReadNotificationsResponse>
}
