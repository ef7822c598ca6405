package com.ralrenor.android.chat.modules.chat

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.modules.chat.ui.activity.ChatActivity
import com.ralrenor.android.chat.modules.history
import com.ralrenor.android.chat.modules.openChats
import com.ralrenor.android.chat.modules.say
import com.ralrenor.android.chat.modules.writeTo
import com.ralrenor.android.notifications.StubAccount
import com.ralrenor.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat list and a conversation with a colleague, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ConversationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.shared()
        }
    }

    private val ana = StubAccount.signUp("Ana", "Alba")
    private val bea = StubAccount.signUp("Bea", "Bosch")

    @Test
    fun theChatListShowsTheSignedInUsersRooms() {
        bea.writeTo(ana, "Hello Ana")
        ana.call("POST", "/api/v1/groups.create", JsonObject().apply {
            addProperty("name", "Ward 3")
            add("members", JsonArray().apply { add(bea.username) })
        })
        StubAccount.signUp("Carl", "Cruz").writeTo(bea, "Hello Bea")

        val phone = ana.openChats()

        val texts = phone.texts()
        assertTrue(phone.describe(), texts.containsAll(listOf("Bea Bosch", "Hello Ana", "Ward 3")))
        assertFalse(phone.describe(), texts.contains("Carl Cruz"))
    }

    @Test
    fun aTypedMessageIsSentAndShownAndTheAnswerAppears() {
        val rid = bea.writeTo(ana, "Hello Ana")
        val phone = ana.openChats().tap("tv_lbl_room_name")

        phone.type("et_message", "Hi Bea").tap("iv_send_button")

        assertEquals(phone.describe(), 1, phone.texts().count { it == "Hi Bea" })
        assertEquals(listOf("Hi Bea", "Hello Ana"), bea.history(rid).map { it["msg"].asString })
        bea.say(rid, "How are you?")
        assertTrue(phone.describe(), phone.waitFor(500).texts().contains("How are you?"))
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        val rid = bea.writeTo(ana, "Hello Ana")
        val phone = ana.openChats().tap("tv_lbl_room_name")

        phone.type("et_message", "   ")
        assertFalse(phone.current().findViewById<View>(R.id.iv_send_button).isShown)
        (phone.find("et_message") as TextView).onEditorAction(EditorInfo.IME_ACTION_DONE)
        phone.waitFor(500)

        assertTrue(phone.describe(), phone.texts().contains(
            "toast: " + RuntimeEnvironment.getApplication().getString(R.string.error_empty_message)))
        assertEquals(listOf("Hello Ana"), bea.history(rid).map { it["msg"].asString })
    }

    @Test
    fun thePointPickedOnTheLocationPickerIsSent() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val rid = bea.writeTo(ana, "Where are you?")
        val phone = ana.openChats().tap("tv_lbl_room_name").tap("iv_attach").tap("sf_location")

        locations.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 40.4168
            longitude = -3.7038
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        phone.waitFor(200).tap("rl_send_location")

        assertTrue(phone.describe(), phone.current() is ChatActivity)
        val sent = bea.history(rid).first()
        assertEquals(ana.username, sent["u"].asJsonObject["username"].asString)
        assertEquals("[40.4168,-3.7038]", sent["location"].asJsonObject["coordinates"].toString())
    }
}
