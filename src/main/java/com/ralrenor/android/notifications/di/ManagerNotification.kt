/*
 * Sets up the notifications module from a provider supplied by the host app. init stores the
 * provider and builds the Dagger component over the Room database and the repository.
 * registerToken and unRegisterToken send the push token through a freshly built token repository.
 * AuthInterceptor reads the provider's access token on every request, so all network calls share
 * the provider as state. init must run first: until then the token calls do nothing, and reading
 * notificationComponent throws.
 */
package com.ralrenor.android.notifications.di

import android.content.Context
import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import com.ralrenor.android.notifications.domain.repository.TokenRepository
import com.ralrenor.android.notifications.domain.repository.room.NotificationsDatabase
import com.ralrenor.android.notifications.domain.repository.room.entity.Notification
import okhttp3.Interceptor
import okhttp3.Response

class ManagerNotification {

    companion object {
        lateinit var notificationComponent: NotificationsComponent

        var provider: NotificationsProvider? = null

        @JvmStatic
        fun init(provider: NotificationsProvider) {
            this.provider = provider
            // The auth interceptor is placed ahead of the host's own interceptors, and the same
            // list is rebuilt in both token calls.
            val interceptors = arrayListOf<Interceptor>()
            interceptors.add(AuthInterceptor())
            interceptors.addAll(provider.interceptors)
            // Calling init again replaces the provider and builds a new component, and the
            // provider's keyDataBase is passed along when the database is obtained.
            notificationComponent = DaggerNotificationsComponent.builder()
                .notificationsDaoModule(
                    NotificationsDaoModule(
                        NotificationsDatabase.getAppDatabase(
                            provider.context, provider.keyDataBase
                        )
                    )
                )
                .notificationsRepositoryModule(
                    NotificationsRepositoryModule(
                        provider.urlNotifications, interceptors
                    )
                ).build()

            Log.v("NOTIFICATIONS", "Init Notifications Manager")

        }

        @JvmStatic
        fun registerToken(token: String?) {
            val currentProvider = provider
            // Skipped without error when init has not run, the token is null or the user mail is
            // empty; unregistering does not check the mail.
            if (currentProvider != null && token != null && currentProvider.userMail.isNotEmpty()) {
                val interceptors = arrayListOf<Interceptor>()
                interceptors.add(AuthInterceptor())
                interceptors.addAll(currentProvider.interceptors)
                val repository = TokenRepository(
                    currentProvider.urlNotifications, interceptors
                )
                repository.registerToken(
                    currentProvider.userMail, token, currentProvider.deviceId
                )
            }
        }

        @JvmStatic
        fun unRegisterToken(token: String?) {
            val currentProvider = provider
            if (currentProvider != null && token != null) {
                val interceptors = arrayListOf<Interceptor>()
                interceptors.add(AuthInterceptor())
                interceptors.addAll(currentProvider.interceptors)
                TokenRepository(
                    currentProvider.urlNotifications, interceptors
                ).unregisterToken(
                    token
                )
            }
        }

        class AuthInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // Read on each request rather than captured, so a token changed on the provider is
                // used on the next call; a null or empty token sends the request unchanged.
                val accessToken = provider?.accessToken
                return if (accessToken.isNullOrEmpty()) {
                    chain.proceed(chain.request())
                } else {
                    val builder = chain.request().newBuilder()
                    builder.addHeader("X-Auth-Token", accessToken)
                    chain.proceed(builder.build())
                }
            }
        }
    }

    interface NotificationsProvider {
        val context: Context
        val urlNotifications: String
        val userMail: String
        val deviceId: String
        val interceptors: ArrayList<Interceptor>
        val accessToken: String?
        val keyDataBase: String
        fun manageRemoteMessage(message: RemoteMessage)
        fun onActionToManage(payload: Notification.Payload)
    }
}
