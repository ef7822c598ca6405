/*
 * Calls the remote notifications API for the current user and stores fetched pages through the
 * Room DAO, whose getAll LiveData callers observe. Paging state in currentPage and pages is
 * overwritten from response headers after each successful fetch. refreshData restarts at page 1,
 * and loadMoreNotifications fetches later pages in the background under a mutex. The other calls
 * count, mark read or delete notifications on the server and wrap each outcome in Result.
 */
package com.ralrenor.android.notifications.domain.repository

import androidx.lifecycle.LiveData
import com.ralrenor.android.notifications.di.ManagerNotification
import com.ralrenor.android.notifications.domain.model.ConstantsNotifications
import com.ralrenor.android.notifications.domain.repository.remote.NotificationClient
import com.ralrenor.android.notifications.domain.repository.remote.request.ActionReadRequest
import com.ralrenor.android.notifications.domain.repository.remote.safecall.Result
import com.ralrenor.android.notifications.domain.repository.room.dao.NotificationsDao
import com.ralrenor.android.notifications.domain.repository.room.entity.Notification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import java.util.Date

class NotificationsRepository(
    notificationsUrl: String,
    interceptors: ArrayList<Interceptor>,
    private val notificationsDao: NotificationsDao
) {
    private val restClient =
        NotificationClient.getInstance().create(notificationsUrl, interceptors)

    /**
     * The 1-based page fetched last, replaced by the X-Pagination-Current-Page header after each
     * successful list request.
     */
    private var currentPage = 1
    /**
     * Stays 1 until a response reports more pages, so loadMoreNotifications returns false until
     * then.
     */
    private var pages = 1
    /**
     * Serializes background page loads so that concurrent calls cannot both advance currentPage.
     */
    private val loadMoreMutex = Mutex()

    fun getAll(): LiveData<List<Notification>> = notificationsDao.getAll()

    /**
     * Deletes the user's Android-transport notifications on the server and returns the deleted
     * count, or 0 for an empty body; local rows are left unchanged.
     */
    suspend fun clearAllNotifications(): Result<Int> =
        NotificationClient.safeApiCall {
            val params = HashMap<String, String>()
            params[TRANSPORT_KEY] = ConstantsNotifications.TRANSPORT_ANDROID
            params[ONLY_UNREAD_KEY] = false.toString()
            params[USERNAME_KEY] = ManagerNotification.provider?.userMail ?: ""

            val response = restClient.deleteNotifications(params)
            if (response.isSuccessful) {
                Result.Success(response.body()?.notificationsDeleted ?: 0)
            } else {
                Result.Error(response.code(), response.errorBody()?.string())
            }
        }


    /**
     * Returns a count rather than a flag: the number of unread items on page 1 with pageSize
     * ITEMS_PAGE, so it covers one page only.
     */
    suspend fun hasUnreadNotifications(): Result<Int> =
        NotificationClient.safeApiCall {
            val params = HashMap<String, String>()
            params[TRANSPORT_KEY] = ConstantsNotifications.TRANSPORT_ANDROID
            params[ONLY_UNREAD_KEY] = true.toString()
            params[USERNAME_KEY] = ManagerNotification.provider?.userMail ?: ""
            params[PAGE_SIZE_KEY] = ITEMS_PAGE.toString()
            params[PAGE_KEY] = 1.toString()

            val response = restClient.getNotifications(params)
            if (response.isSuccessful) {
                Result.Success(response.body()?.size ?: 0)
            } else {
                Result.Error(response.code(), response.errorBody()?.string())
            }
        }

    /**
     * The Boolean says only whether another page exists, not whether the fetch succeeded. For
     * example, pages 3 and currentPage 1 return true, and the coroutine requests page 2.
     */
    fun loadMoreNotifications(scope: CoroutineScope): Boolean {
        val hasNextPage = currentPage < pages
        if (hasNextPage) {
            scope.launch(Dispatchers.IO) {
                loadMoreMutex.withLock {
                    // Checked again under the lock because several launches can pass the outer
                    // check before any of them increments.
                    if (currentPage < pages) {
                        currentPage++
                        when (requestMoreNotifications()) {
                            is Result.Error -> {
                                // Undoes the increment so the same page is requested next time.
                                currentPage--
                            }
                            is Result.Success -> {
                            }
                        }
                    }
                }
            }
        }
        return hasNextPage
    }

    /**
     * Resets to page 1 so that the response is stored with the DAO clear flag set to true.
     */
    suspend fun refreshData(): Result<Int> {
        currentPage = 1
        return requestMoreNotifications()
    }

    private suspend fun requestMoreNotifications(): Result<Int> =
        NotificationClient.safeApiCall {
            val params = HashMap<String, String>()
            params[TRANSPORT_KEY] = ConstantsNotifications.TRANSPORT_ANDROID
            params[ONLY_UNREAD_KEY] = false.toString()
            params[USERNAME_KEY] = ManagerNotification.provider?.userMail ?: ""
            params[PAGE_SIZE_KEY] = ITEMS_PAGE.toString()
            params[PAGE_KEY] = currentPage.toString()

            val response = restClient.getNotifications(params)
            if (response.isSuccessful) {
                // A missing header falls back to 1.
                pages = response.headers()["X-Pagination-Pages"]?.toInt() ?: 1
                currentPage = response.headers()["X-Pagination-Current-Page"]?.toInt() ?: 1

                response.body()?.let { body ->
                    val notifications = body.map { notification ->
                        Notification.valueOf(notification)
                    }
                    // Only page 1 passes true, so later pages are added alongside the rows already
                    // stored.
                    val clearCurrentDataBase = currentPage == 1
                    notificationsDao.addNotifications(notifications, clearCurrentDataBase)
                }
                Result.Success(response.body()?.size ?: 0)
            } else {
                Result.Error(response.code(), response.errorBody()?.string())
            }
        }

    /**
     * Marks one notification read on the server. When a body comes back and the row exists
     * locally, sets its viewedAt to the current epoch milliseconds and saves it with the clear
     * flag false.
     */
    suspend fun setReadNotification(id: String): Result<Int> =
        NotificationClient.safeApiCall {
            var notificationsUpdated = 0
            val params = ActionReadRequest()
            params.transport = ConstantsNotifications.TRANSPORT_ANDROID
            params.username = ManagerNotification.provider?.userMail ?: ""

            val response = restClient.setNotificationRead(id, params)
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    notificationsUpdated = body.notificationsUpdated ?: 0

                    notificationsDao.get(id)?.let {
                        it.viewedAt = Date().time
                        notificationsDao.addNotifications(arrayListOf(it), false)
                    }
                }

                Result.Success(notificationsUpdated)
            } else {
                Result.Error(response.code(), response.errorBody()?.string())
            }
        }

    /**
     * Marks all of the user's Android-transport notifications read and returns the reported count;
     * local viewedAt values stay unchanged until the next fetch.
     */
    suspend fun setReadNotifications(): Result<Int> =
        NotificationClient.safeApiCall {
            val params = ActionReadRequest()
            params.transport = ConstantsNotifications.TRANSPORT_ANDROID
            params.username = ManagerNotification.provider?.userMail ?: ""

            val response = restClient.setNotificationsRead(params)
            if (response.isSuccessful) {
                Result.Success(response.body()?.notificationsUpdated ?: 0)
            } else {
                Result.Error(response.code(), response.errorBody()?.string())
            }
        }

    companion object {
        private const val TRANSPORT_KEY = "transport"
        private const val ONLY_UNREAD_KEY = "onlyUnread"
        private const val USERNAME_KEY = "username"
        const val ITEMS_PAGE = 20
        private const val PAGE_SIZE_KEY = "pageSize"
        private const val PAGE_KEY = "page"
    }
}
