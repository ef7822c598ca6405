/*
 * Calls the private-spaces repository the way the app builds it: with the chat server's URL and an
 * HTTP client carrying a signed-up account's token. The app-wide user id is set to the same
 * account. The one test switches to a space that does not exist and expects the server's 404 back
 * as a value.
 */
package com.ralrenor.android.privatespaces

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.notifications.StubAccount
import com.ralrenor.android.privatespaces.domain.repository.PrivateSpacesRepository
import com.ralrenor.android.privatespaces.domain.repository.remote.safecall.ResultPrivateSpace
import com.ralrenor.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The spaces API as the app reaches it: the chat server's address and the app's HTTP client for
 * the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpacesRepositoryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.shared()
        }
    }

    private fun repositoryFor(user: StubAccount): PrivateSpacesRepository {
        // The app's user id is set to the account whose token the client carries, so both describe
        // the same user.
        MyApplication.getInstance().setMyUserId(user.userId)
        return PrivateSpacesRepository(MyApplication.ralrenorUrl(), HttpClientFactory.makeHttpClient(user.authToken))
    }

    @Test
    fun aSpaceTheUserIsNotInIsRefusedWithTheServersCode() = runBlocking {
        val repository = repositoryFor(StubAccount.signUp("Ben", "Ortiz"))

        // assertEquals compares the result with a newly built Error(404), so it relies on Error
        // comparing by its code.
        assertEquals(ResultPrivateSpace.Error(404), repository.switchSpace("no-such-space"))
    }
}
