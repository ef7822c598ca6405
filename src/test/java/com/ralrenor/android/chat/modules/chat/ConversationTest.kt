/*
 * Drives the chat list and a conversation end to end under Robolectric, with accounts on a shared
 * server and the helpers of the modules package. Each test first builds its rooms and messages on
 * the server as one account (writeTo, say, sendFile, groups.create). It then signs the other
 * account in through the screens with openChats and acts with Phone taps and typing. It checks
 * both what the screen shows and what the server's history holds, polling where the phone sends in
 * the background. The private helpers select, longPress and shown find a visible text in the view
 * tree and open its long-press actions.
 */
package com.ralrenor.android.chat.modules.chat

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.base.ui.view.MessageAudioView
import com.ralrenor.android.chat.modules.chat.ui.activity.ChatActivity
import com.ralrenor.android.chat.modules.documents
import com.ralrenor.android.chat.modules.history
import com.ralrenor.android.chat.modules.openChats
import com.ralrenor.android.chat.modules.pick
import com.ralrenor.android.chat.modules.png
import com.ralrenor.android.chat.modules.say
import com.ralrenor.android.chat.modules.sendFile
import com.ralrenor.android.chat.modules.writeTo
import com.ralrenor.android.host.Phone
import com.ralrenor.android.notifications.StubAccount
import com.ralrenor.android.presentation.ui.contacts.Accounts
import com.ralrenor.android.presentation.ui.contacts.myContacts.MyContactsActivity
import com.ralrenor.android.presentation.ui.contacts.share.ShareActivity
import com.ralrenor.android.presentation.ui.settings.ui.quickAnswers.QuickAnswersActivity
import com.ralrenor.android.storyline.modules.profile.ui.ProfileActivity
import com.ralrenor.stubserver.StubServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/** The chat list and its actions, and a conversation with a colleague, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ConversationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Called only so that the shared server is running before the field initializers below
            // sign accounts up on it.
            StubServer.shared()
        }
    }

    /** The last test's user signs out first, as on a shared phone: their session would resume beside the next login. */
    @Before
    fun noEarlierUser() {
        Accounts.signOut()
    }

    private val ana = StubAccount.signUp("Ana", "Alba")
    private val bea = StubAccount.signUp("Bea", "Bosch")

    @Test
    fun theChatListShowsAndSearchesTheUsersRoomsAndStartsANewChat() {
        // Setup gives ana two rooms: a direct chat that bea opens with a message, and a private
        // group with bea as its member.
        bea.writeTo(ana, "Hello Ana")
        ana.call("POST", "/api/v1/groups.create", JsonObject().apply {
            addProperty("name", "Ward 3")
            add("members", JsonArray().apply { add(bea.username) })
        })
        // A third account writes only to bea, so this room has no place in ana's list and must
        // stay hidden.
        StubAccount.signUp("Carl", "Cruz").writeTo(bea, "Hello Bea")

        val phone = ana.openChats()
        // the rooms come with the socket's sync after login: wait for them
        repeat(20) { if (!phone.texts().contains("Ward 3")) phone.waitFor(500) }

        // The list shows the direct chat under the other user's full name, with its last message
        // beside it.
        val texts = phone.texts()
        assertTrue(phone.describe(), texts.containsAll(listOf("Bea Bosch", "Hello Ana", "Ward 3")))
        assertFalse(phone.describe(), texts.contains("Carl Cruz"))

        // The query "ward" is lower case, yet "Ward 3" must still match, so the filter ignores
        // case; the direct chat must drop out of the results.
        phone.tap("action_search_chat").type("search_src_text", "ward")
        assertTrue(phone.describe(), phone.texts().contains("Ward 3"))
        assertFalse(phone.describe(), phone.texts().contains("Bea Bosch"))
        // The new-chat button leads to the contacts screen.
        phone.tap("fabNewChat")
        assertTrue(phone.describe(), phone.current() is MyContactsActivity)
    }

    @Test
    fun anEmptyChatListInvitesContacts() {
        // A freshly signed-up account has no rooms, so the list shows the string resource that
        // invites contacts instead of rows.
        val phone = StubAccount.signUp("Dan", "Diaz").openChats()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(phone.describe(), phone.texts().contains(app.getString(R.string.empty_invite_contacts_message)))

        // The invite button opens the share screen.
        phone.tap("bt")
        assertTrue(phone.describe(), phone.current() is ShareActivity)
    }

    @Test
    fun aTypedMessageIsSentAndShownAndTheAnswerAppears() {
        val rid = bea.writeTo(ana, "Hello Ana")
        // The direct chat is ana's only room, so tapping a room name opens it.
        val phone = ana.openChats().tap("tv_lbl_room_name")

        phone.type("et_message", "Hi Bea").tap("iv_send_button")

        // The sent text must appear exactly once, not once for the local send and again for the
        // server's copy.
        assertEquals(phone.describe(), 1, phone.texts().count { it == "Hi Bea" })
        // history is newest first, so the typed reply comes before the opening message; the
        // polling overload waits until the server holds both.
        assertEquals(listOf("Hi Bea", "Hello Ana"), bea.history(rid, 2, phone).map { it["msg"].asString })
        bea.say(rid, "How are you?")
        // The other user's new message must show up within 500 ms without reopening the chat.
        assertTrue(phone.describe(), phone.waitFor(500).texts().contains("How are you?"))
    }

    @Test
    fun theTitleOfAChatWithAColleagueOpensTheirProfile() {
        // befriend makes bea a colleague of ana, so the chat's toolbar leads to a user profile.
        ana.befriend(bea)
        bea.writeTo(ana, "Hello Ana")

        val phone = ana.openChats().tap("tv_lbl_room_name").tap("ll_toolbar")

        assertTrue(phone.describe(), phone.current() is ProfileActivity)
        // The profile must be opened for the other user, identified by the EXTRA_USER_ID extra.
        assertTrue(phone.describe(), (phone.current() as ProfileActivity).intent.getStringExtra("EXTRA_USER_ID") == bea.userId)
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        val rid = bea.writeTo(ana, "Hello Ana")
        val phone = ana.openChats().tap("tv_lbl_room_name")

        // Three spaces only: the send button stays hidden, so the keyboard's Done action is the
        // way left to attempt a send.
        phone.type("et_message", "   ")
        assertFalse(phone.current().findViewById<View>(R.id.iv_send_button).isShown)
        (phone.find("et_message") as TextView).onEditorAction(EditorInfo.IME_ACTION_DONE)
        phone.waitFor(500)

        // Phone.texts lists toasts with a "toast: " prefix; the empty-message error must be among
        // them.
        assertTrue(phone.describe(), phone.texts().contains(
            "toast: " + RuntimeEnvironment.getApplication().getString(R.string.error_empty_message)))
        // The server still holds only the opening message.
        assertEquals(listOf("Hello Ana"), bea.history(rid).map { it["msg"].asString })
    }

    @Test
    fun aReplyQuotesTheAnsweredMessage() {
        val rid = bea.writeTo(ana, "Hello Ana")
        val phone = ana.openChats().tap("tv_lbl_room_name")

        // Long-presses the received message and picks Reply, which puts it into the composer as a
        // quote.
        select(phone, "Hello Ana", R.id.action_reply)
        phone.type("et_message", "Hi Bea").tap("iv_send_button")

        val sent = bea.history(rid, 2, phone).first()
        // Uses endsWith because the stored text carries the quote link before the typed words.
        assertTrue(sent["msg"].asString, sent["msg"].asString.endsWith("Hi Bea"))
        // The quoted message travels as the first attachment, whose text is the original message.
        assertEquals("Hello Ana", sent["attachments"].asJsonArray[0].asJsonObject["text"].asString)
        // The quote link stays out of the shown text.
        assertTrue(phone.describe(), phone.texts().contains("Hi Bea"))
    }

    @Test
    fun aQuickAnswerIsSentAndTheirEditorOpens() {
        val rid = bea.writeTo(ana, "Are you there?")
        // The thunder icon opens the quick-answers panel.
        val phone = ana.openChats().tap("tv_lbl_room_name").tap("iv_thunder")
        // Reads the offered answer's text first, so the check holds whatever answers the app
        // offers.
        val answer = (phone.find("tv_quick_answer") as TextView).text.toString()

        // Tapping the answer fills the composer, and the send button sends it.
        phone.tap("tv_quick_answer").tap("iv_send_button")

        assertEquals(answer, bea.history(rid, 2, phone).first()["msg"].asString)
        // The panel's edit button opens the quick-answers settings screen.
        phone.tap("ll_edit_quick_answers_button")
        assertTrue(phone.describe(), phone.current() is QuickAnswersActivity)
    }

    @Test
    fun aStickerIsSent() {
        val rid = bea.writeTo(ana, "Hello Ana")
        // The stickers icon opens the sticker panel; tapping a sticker sends it at once, with no
        // send button.
        val phone = ana.openChats().tap("tv_lbl_room_name").tap("iv_stickers")

        phone.tap("iv_sticker")

        val sent = bea.history(rid, 2, phone).first()
        // A sticker message carries a "sticker" field instead of plain text.
        assertTrue(sent.toString(), sent.has("sticker"))
    }

    @Test
    fun ownMessagesAreEditedAndDeletedForAll() {
        val rid = bea.writeTo(ana, "Hello Ana")
        val phone = ana.openChats().tap("tv_lbl_room_name")
        // Two own messages, so the test can edit one and delete the other.
        phone.type("et_message", "See you").tap("iv_send_button")
        phone.type("et_message", "Hi Bae").tap("iv_send_button")

        select(phone, "Hi Bae", R.id.action_edit)
        // The edit dialog's field replaces the text; saving updates the newest message in place.
        phone.type("ed_chat_message", "Hi Bea").tap("btn_edit_message_save")
        // Read straight after saving, the newest message on the server already carries the
        // corrected text.
        assertEquals("Hi Bea", bea.history(rid).first()["msg"].asString)
        // The screen may take longer, so wait up to ten rounds of 500 ms for the edited text.
        repeat(10) { if (!phone.texts().contains("Hi Bea")) phone.waitFor(500) }
        assertTrue(phone.describe(), phone.texts().contains("Hi Bea"))

        select(phone, "See you", R.id.action_delete)
        // Taps the delete dialog's android:id/button2.
        phone.tap("android:button2")
        // A deleted message may keep no plain "msg" string, so non-primitive or missing values are
        // skipped; any message still reading "See you" fails the check.
        assertFalse(bea.history(rid).any { it["msg"]?.takeIf { m -> m.isJsonPrimitive }?.asString == "See you" })
    }

    @Test
    fun anEditedMessageKeepsEachMentionOfTheSameColleague() {
        val rid = bea.writeTo(ana, "Hello Ana")
        // The server text names the colleague twice by username; the chat shows each mention as
        // "@" plus the full name.
        ana.say(rid, "@${bea.username} and @${bea.username}, see you")
        val phone = ana.openChats().tap("tv_lbl_room_name")

        select(phone, "@Bea Bosch and @Bea Bosch, see you", R.id.action_edit)
        // Saving without changes must turn both shown names back into the same username, not just
        // the first.
        phone.tap("btn_edit_message_save")
        assertEquals("@${bea.username} and @${bea.username}, see you", bea.history(rid).first()["msg"].asString)
    }

    @Test
    fun aMessageIsCopiedAndMessagesAreSearched() {
        val rid = bea.writeTo(ana, "The ward round is at nine")
        bea.say(rid, "Bring the round charts")
        bea.say(rid, "Thanks")
        val phone = ana.openChats().tap("tv_lbl_room_name")

        select(phone, "Thanks", R.id.action_copy)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        // Uses endsWith in case the copied text carries more than the message itself.
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString(), clipboard.primaryClip!!.getItemAt(0).text.endsWith("Thanks"))

        (phone.tap("action_search_chat").find("search_src_text") as SearchView.SearchAutoComplete).apply {
            // Typing alone does not search; the IME search action runs the query.
            setText("round")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        phone.waitFor(500)

        // Two messages contain "round" ("ward round" and "round charts"), so the counter reads "1
        // / 2", the first of two hits.
        assertEquals(phone.describe(), "1 / 2", (phone.find("tv_current_search_results") as TextView).text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone wide enough to show the three actions of a chat
    fun theChatListFavouritesBlocksAndHidesAChat() {
        // The block action is offered on a chat whose last message is the user's own.
        val rid = ana.writeTo(bea, "Hello Bea")
        val phone = ana.openChats()

        longPress(phone, "Bea Bosch")
        // Favouriting marks the row with the star icon.
        phone.tap("action_favorite")
        assertTrue(phone.describe(), phone.find("iv_favorite").isShown)

        longPress(phone, "Bea Bosch")
        // The same action blocks the user on its first tap and unblocks them on the second, as the
        // socket's blocked-users list shows.
        phone.tap("action_activate")
        assertTrue(ana.socketCall("blockedUsersList").toString().contains(bea.username))
        longPress(phone, "Bea Bosch")
        phone.tap("action_activate")
        assertFalse(ana.socketCall("blockedUsersList").toString().contains(bea.username))

        longPress(phone, "Bea Bosch")
        // android:id/button1 confirms; the chat leaves ana's list, yet the server still holds its
        // one message, so hiding deletes nothing there.
        phone.tap("action_delete").tap("android:button1")
        assertFalse(phone.describe(), phone.texts().contains("Bea Bosch"))
        assertEquals(1, bea.history(rid).size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedPhotoIsSentWithTheCaptionWrittenOnItsPreview() {
        // The picker path asks for storage permissions, which are granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        documents()
        File(RuntimeEnvironment.getApplication().cacheDir, "xray.png").writeBytes(png())
        val rid = bea.writeTo(ana, "Send me the x-ray")
        // Attach, then the gallery option, starts the picker request that pick answers.
        val phone = ana.openChats().tap("tv_lbl_room_name").tap("iv_attach").tap("sf_gallery")

        pick(phone, Uri.parse("content://documents.example/xray.png"))
        // The preview screen takes a caption; sending returns to the chat.
        phone.type("editMessageImagePreview", "Left knee").tap("sendPreviewImageButton")

        assertTrue(phone.describe(), phone.current() is ChatActivity)
        val sent = bea.history(rid, 2, phone).first()
        assertEquals("Left knee", sent["msg"].asString)
        // The type comes from the provider, which reports image/png for names ending in .png.
        assertEquals("image/png", sent["file"].asJsonObject["type"].asString)
    }

    @Test
    fun photosPickedTogetherAreSent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        documents()
        File(RuntimeEnvironment.getApplication().cacheDir, "knee.png").writeBytes(png())
        File(RuntimeEnvironment.getApplication().cacheDir, "hip.png").writeBytes(png())
        val rid = bea.writeTo(ana, "Send me the x-rays")
        val phone = ana.openChats().tap("tv_lbl_room_name").tap("iv_attach").tap("sf_gallery")

        // Two picked photos travel as ClipData items, not as the intent's single data Uri, so the
        // result is delivered here rather than through pick.
        val picked = ClipData.newRawUri("", Uri.parse("content://documents.example/knee.png"))
        picked.addItem(ClipData.Item(Uri.parse("content://documents.example/hip.png")))
        val request = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        shadowOf(phone.current()).receiveResult(request, Activity.RESULT_OK, Intent().apply { clipData = picked })
        // The app asks to confirm the multiple send; android:id/button1 is the dialog's positive
        // button.
        phone.waitFor(200).tap("android:button1")

        val sent = bea.history(rid, 2, phone).first()
        // Safe calls let a message without a file fail with the whole message printed.
        assertEquals(sent.toString(), "image/png", sent["file"]?.asJsonObject?.get("type")?.asString)
    }

    @Test
    fun aPickedDocumentWithoutAnExtensionIsSent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        documents()
        // A name without an extension; the provider reports application/pdf for it, as for any
        // name not ending in .png.
        File(RuntimeEnvironment.getApplication().cacheDir, "discharge").writeText("%PDF-1.4 discharge")
        val rid = bea.writeTo(ana, "Send me the discharge letter")
        val phone = ana.openChats().tap("tv_lbl_room_name").tap("iv_attach").tap("sf_document")

        pick(phone, Uri.parse("content://documents.example/discharge"))
        phone.tap("sendPreviewDocumentButton")

        assertTrue(phone.describe(), phone.current() is ChatActivity)
        val sent = bea.history(rid, 2, phone).first()
        // The uploaded file keeps its bare name, with no extension added.
        assertEquals(phone.describe(), "discharge", sent["file"]?.asJsonObject?.get("name")?.asString)
    }

    @Test
    fun twoItalicSpansOfAMessageAreShownWithoutTheirMarks() {
        bea.writeTo(ana, "_left_ knee, _right_ hip")
        val phone = ana.openChats().tap("tv_lbl_room_name")

        // Both underscore pairs are removed as italic marks, not only the first.
        assertTrue(phone.describe(), phone.texts().contains("left knee, right hip"))
    }

    @Test
    fun aVoiceMessageStillPlayingStopsWhenTheChatIsLeft() {
        // Each media file reports 60000 ms of duration and no preparation delay, so the zero-byte
        // upload can play.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        val rid = bea.writeTo(ana, "Listen to this")
        bea.sendFile(rid, "note.mp3", "audio/mpeg", ByteArray(64))
        // The action icon of the audio message starts playback.
        val phone = ana.openChats().tap("tv_lbl_room_name").tap("iv_action")
        val player = (phone.find("mav_audio") as MessageAudioView).audioPlayer!!.mediaPlayer!!
        assertTrue(phone.describe(), player.isPlaying)

        phone.back()
        // Leaving the chat must release the player, which puts it in MediaPlayer's END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    /** Long-presses the message (or row) showing this text, then picks this action of the toolbar. */
    private fun select(phone: Phone, text: String, action: Int) {
        longPress(phone, text)
        // clickMenuItem returns false if no menu item with this id was handled.
        assertTrue(shadowOf(phone.current()).clickMenuItem(action))
        phone.waitFor(200)
    }

    private fun longPress(phone: Phone, text: String) {
        // Fails at once with the screen's description when no visible view shows this exact text.
        var view: View? = shown(phone.current().window.decorView, text) ?: throw AssertionError("no $text on " + phone.describe())
        // The matching TextView may not take long clicks itself, so climb its parents to the first
        // one that does.
        while (view != null && !view.isLongClickable) view = view.parent as? View
        assertTrue(view!!.performLongClick())
        phone.waitFor(200)
    }

    /**
     * Depth-first search in child order for a TextView whose whole text equals this text; a hidden
     * view ends its branch, since nothing below it is shown.
     */
    private fun shown(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun thePointPickedOnTheLocationPickerIsSent() {
        val app = RuntimeEnvironment.getApplication()
        // The location picker needs location permissions, and a position only arrives once the
        // network provider is enabled.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val rid = bea.writeTo(ana, "Where are you?")
        val phone = ana.openChats().tap("tv_lbl_room_name").tap("iv_attach").tap("sf_location")

        // Both clocks are set from the present so the simulated fix carries current times.
        locations.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 40.4168
            longitude = -3.7038
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // The send-location row sends the picked point and returns to the chat.
        phone.waitFor(200).tap("rl_send_location")

        assertTrue(phone.describe(), phone.current() is ChatActivity)
        val sent = bea.history(rid, 2, phone).first()
        assertEquals(ana.username, sent["u"].asJsonObject["username"].asString)
        // The stored coordinates keep latitude then longitude, in the order simulated.
        assertEquals("[40.4168,-3.7038]", sent["location"].asJsonObject["coordinates"].toString())
    }
}
