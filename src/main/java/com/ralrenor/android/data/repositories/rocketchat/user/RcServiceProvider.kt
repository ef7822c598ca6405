/*
 * Acts as a function that creates the chat API service anew on each invocation, reading the server
 * URL and asking HttpClientFactory for the HTTP client at that moment.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.domain.repository.remote.api.RocketChatApiClient
import com.ralrenor.android.chat.domain.repository.remote.api.RocketChatApiService

internal object RcServiceProvider : () -> RocketChatApiService {
    override fun invoke(): RocketChatApiService {
        return RocketChatApiClient.getInstance().create(
            MyApplication.ralrenorUrl(),
            HttpClientFactory.makeHttpClient()
        )
    }
}
