package com.ralrenor.android.data.repositories.interceptor

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ralrenor.android.chat.domain.model.ErrorResponse
import com.ralrenor.android.chat.util.Errors
import com.ralrenor.android.data.exceptions.ResponseErrorException
import com.ralrenor.android.data.managers.SessionManager
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.presentation.errors.DomainError
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Logs failed responses to Crashlytics and, on 401 or 403 with a saved session, tries to log in again
 * before returning.
 */
class ErrorResponseInterceptor : Interceptor {

    /**
     * synchronized makes calls through this instance run one at a time, so a relogin blocks every
     * other request until it finishes. The login passes by: a relogin holding the lock waits for it.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        if (isLogin(chain.request())) respond(chain) else synchronized(this) { respond(chain) }

    /** The login, the resume among them: a refused one is not resumed again. */
    private fun isLogin(request: Request) = request.url.encodedPath.endsWith("users.ralrenorLogin")

    private fun respond(chain: Interceptor.Chain): Response = run {
        val request = chain.request()

        var response: Response? = null

        try {
            val finalResponse: Response?
            response = chain.proceed(request)

            finalResponse = if (!response.isSuccessful) {
                // Without a saved session there is nothing to resume: the resume would never answer.
                if ((response.code == 401 || response.code == 403) && SharedPreferencesManager.getToken().isNotEmpty()
                    && !isLogin(request)) {
                    // runBlocking holds this network thread until SessionManager reports success
                    // or failure. One relogin at a time in the whole app: SessionManager keeps one
                    // resume callback, so a second relogin at once would take the first one's place.
                    if (synchronized(ErrorResponseInterceptor::class.java) { runBlocking { relogin() } }) {
                        response.close()
                        chain.proceed(request)
                    } else {
                        sendLogToFirebase(request, response)
                    }
                } else {
                    sendLogToFirebase(request, response)
                }
            } else {
                response
            }

            finalResponse ?: response
        } catch (ex: IOException) {
            // IOException is rethrown so OkHttp fails the call normally; Crashlytics still records
            // the url first.
            FirebaseCrashlytics.getInstance().setCustomKey("url", request.url.toString())
            Errors.logCrashlytics(ex)
            throw ex
        } catch (ex: JsonSyntaxException) {
            FirebaseCrashlytics.getInstance().setCustomKey("url", request.url.toString())
            Errors.logCrashlytics(ex)
            response ?: Response.Builder().code(500).build()
        } catch (ex: Exception) {
            ex.printStackTrace()
            response ?: Response.Builder().code(500).build()
        }
    }

    private fun sendLogToFirebase(request: Request, primaryResponse: Response): Response? {
        var response: Response?

        with(FirebaseCrashlytics.getInstance()) {
            setCustomKey("code", primaryResponse.code)
            setCustomKey("message", primaryResponse.message)
            setCustomKey("url", request.url.toString())

            val responseBody = primaryResponse.body
            // With no body, null is returned and intercept falls back to the original response.
            if (responseBody != null) {

                // The body can be read only once, so a copy goes into the returned response
                val contentType = responseBody.contentType()
                val content = responseBody.string()

                val newResponseBody = ResponseBody.create(contentType, content)
                response = primaryResponse.newBuilder().body(newResponseBody).build()
                // Gson returns null for empty content; content that isn't JSON throws
                // JsonSyntaxException, which is logged here so the copy is still returned.
                val errorResponse = try {
                    Gson().fromJson(content, ErrorResponse::class.java)
                } catch (ex: JsonSyntaxException) {
                    Errors.logCrashlytics(ex)
                    null
                }
                errorResponse?.run {
                    if (!error.isNullOrEmpty())
                        setCustomKey("domain", error ?: "")
                    if (!errorType.isNullOrEmpty())
                        setCustomKey("description", errorType ?: "")
                }
            } else {
                response = null
            }
        }

        Errors.logCrashlytics(ResponseErrorException(primaryResponse.message))

        return response
    }

    /**
     * Returns true only after SessionManager reports a completed login; the callback is driven on
     * the main thread.
     */
    internal suspend fun relogin(): Boolean {
        return suspendCancellableCoroutine { cont ->
            GlobalScope.launch(Dispatchers.Main) {
                SessionManager.getInstance().resume(object :
                    SessionManager.CompleteLoginCallback {
                    override fun successCompleteLogin() {
                        // isActive keeps a second callback or a cancelled wait from resuming the
                        // continuation again.
                        if (cont.isActive) {
                            cont.resume(value = true)
                        }
                    }

                    override fun errorCompleteLogin(error: DomainError) {
                        if (cont.isActive) {
                            cont.resume(value = false)
                        }
                    }
                })
            }
        }
    }
}
