/*
 * Exercises a group's profile screens end to end: renaming, the picture, member roles, shared
 * files, the gallery, leaving and deleting. Each test instance signs up two accounts and, through
 * the REST API, creates a private group with ana as creator and bea as member, keeping its id. The
 * tests open that room from ana's chat list, tap the toolbar for the profile and act there. They
 * check results both on screen and with details, the server's group details as a given account
 * reads them. member finds a row in the members list and picks an option from the menu dialog it
 * opens.
 */
package com.ralrenor.android.chat.modules.groupprofile

import android.Manifest
import android.net.Uri
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.modules.documents
import com.ralrenor.android.chat.modules.gallery.ui.activity.GalleryActivity
import com.ralrenor.android.chat.modules.openChats
import com.ralrenor.android.chat.modules.pick
import com.ralrenor.android.chat.modules.png
import com.ralrenor.android.chat.modules.sendFile
import com.ralrenor.android.host.Phone
import com.ralrenor.android.notifications.StubAccount
import com.ralrenor.stubserver.StubServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** A group's profile, opened from its conversation: its name, picture, members, shared files and gallery; leaving and deleting it. */
@RunWith(RobolectricTestRunner::class)
class GroupProfileTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.shared()
        }
    }

    private val ana = StubAccount.signUp("Ana", "Alba")
    private val bea = StubAccount.signUp("Bea", "Bosch")
    /**
     * The id of the new group, from the create response's group._id; it serves as the room id in
     * every later call.
     */
    private val groupId = ana.call("POST", "/api/v1/groups.create", JsonObject().apply {
        addProperty("name", "Ward 3")
        add("members", JsonArray().apply { add(bea.username) })
    }).asJsonObject["group"].asJsonObject["_id"].asString

    @Test
    fun theGroupProfileRenamesTheGroup() {
        // The group is ana's room, so its name opens it; the toolbar opens the profile, and the
        // name row opens the name editor.
        val phone = ana.openChats().tap("tv_lbl_room_name").tap("ll_toolbar").tap("rl_group_name")

        phone.type("et_group_name", "Ward 4")
        (phone.find("et_group_name") as TextView).onEditorAction(EditorInfo.IME_ACTION_DONE)
        phone.tap("iv_toolbar_back")

        assertEquals("Ward 4", (phone.find("tv_toolbar_title") as TextView).text.toString())
        // Read as the other member, so the rename must reach the server, not only this screen.
        val group = bea.call("GET", "/api/v1/getGroupDetails?rid=$groupId", null).asJsonObject["result"].asJsonObject
        assertEquals("Ward 4", group["room"].asJsonObject["fname"].asString)
    }

    @Test
    fun sharedFilesListADocumentSentInTheGroup() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        documents()
        // A document file for the provider registered by documents, served by its name.
        File(RuntimeEnvironment.getApplication().cacheDir, "report.pdf").writeText("%PDF-1.4 report")
        val phone = ana.openChats().tap("tv_lbl_room_name").tap("iv_attach").tap("sf_document")

        pick(phone, Uri.parse("content://documents.example/report.pdf"))
        phone.tap("sendPreviewDocumentButton").tap("ll_toolbar").tap("msp_shared_files")

        // The document sent from the chat is listed once among the shared files.
        assertEquals(phone.describe(), 1, phone.texts().count { it == "report.pdf" })
    }

    @Test
    fun sharedFilesListTwoDocumentsOfTheSameName() {
        bea.sendFile(groupId, "report.pdf", "application/pdf", "%PDF-1.4 March".toByteArray())
        bea.sendFile(groupId, "report.pdf", "application/pdf", "%PDF-1.4 April".toByteArray())
        val phone = ana.openChats().tap("tv_lbl_room_name").tap("ll_toolbar").tap("msp_shared_files")

        // Two uploads with the same name stay two rows rather than merging.
        assertEquals(phone.describe(), 2, phone.texts().count { it == "report.pdf" })
    }

    @Test
    fun aPhotoOfTheSharedFilesOpensInTheGallery() {
        bea.sendFile(groupId, "xray.png", "image/png", png())
        val phone = ana.openChats().tap("tv_lbl_room_name").tap("ll_toolbar").tap("msp_shared_files")

        // Tapping the photo's row opens it in the gallery.
        phone.tap("ll_item_data").waitFor(500)

        assertTrue(phone.describe(), phone.current() is GalleryActivity)
        assertTrue(phone.describe(), phone.texts().contains("xray.png"))
        // The gallery shows the file's name and loads a drawable into the image view.
        assertTrue(phone.describe(), (phone.find("iv_image") as ImageView).drawable != null)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAdminSetsTheGroupsPictureFromTheGallery() {
        documents()
        File(RuntimeEnvironment.getApplication().cacheDir, "ward.png").writeBytes(png())
        // android:id/button1 is the positive button of the dialog that the avatar opens; it starts
        // the picker request that pick answers.
        val phone = ana.openChats().tap("tv_lbl_room_name").tap("ll_toolbar").tap("rl_avatar").tap("android:button1")

        pick(phone, Uri.parse("content://documents.example/ward.png"))
        phone.waitFor(500)

        // The picture's URL is kept in the room's customFields; a non-empty value shows one was
        // set.
        assertTrue(details(bea)["room"].asJsonObject["customFields"].asJsonObject["avatarUrl"].asString.isNotEmpty())
    }

    @Test
    fun theAdminMakesAMemberAdminThenRemovesThem() {
        val phone = ana.openChats().tap("tv_lbl_room_name").tap("ll_toolbar")

        member(phone, "Bea Bosch", R.string.group_profile_menu_option_admin)
        // The room's owner flag, as bea reads it, turns true once ana makes bea admin.
        assertTrue(details(bea)["room"].asJsonObject["owner"].asBoolean)
        member(phone, "Bea Bosch", R.string.group_profile_menu_option_remove_user)

        // The removed member's row leaves the list, and the group details no longer name them.
        assertEquals(phone.describe(), 0, phone.texts().count { it == "Bea Bosch" })
        assertFalse(details(ana).toString().contains(bea.username))
    }

    @Test
    fun aMemberLeavesAndTheAdminDeletesTheGroup() {
        val carl = StubAccount.signUp("Carl", "Cruz")
        // A third member, whose own room list later checks that the deletion reaches others.
        ana.call("POST", "/api/v1/groups.invite", JsonObject().apply { addProperty("roomId", groupId); addProperty("userId", carl.userId) })
        // Bea leaves from her own phone and confirms; the group must drop out of her list and its
        // member list.
        val beas = bea.openChats().tap("tv_lbl_room_name").tap("ll_toolbar").tap("tv_leave_room").tap("android:button1")
        assertFalse(beas.describe(), beas.texts().contains("Ward 3"))
        assertFalse(details(ana).toString().contains(bea.username))

        val anas = ana.openChats().tap("tv_lbl_room_name").tap("ll_toolbar").tap("tv_delete_room").tap("android:button1")

        assertFalse(anas.describe(), anas.texts().contains("Ward 3"))
        // The deleted group must be gone from the third member's rooms.
        assertTrue(carl.call("GET", "/api/v1/rooms.get.ralrenor", null).toString().let { !it.contains(groupId) })
    }

    private fun details(who: StubAccount) =
        who.call("GET", "/api/v1/getGroupDetails?rid=$groupId", null).asJsonObject["result"].asJsonObject

    /** Taps the member with this name, then this option of the menu the profile shows. */
    private fun member(phone: Phone, name: String, option: Int) {
        // Looks only at the rows currently laid out; first throws if none shows this name.
        val row = phone.find("rv_members").let { it as ViewGroup }.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
                row.findViewById<TextView>(R.id.tv_username).text.toString() == name
            }
        }
        row.performClick()
        phone.waitFor(200)
        // The member's menu is the latest dialog; its items are compared with the option's string
        // by equality.
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        val label = RuntimeEnvironment.getApplication().getString(option)
        val at = (0 until menu.listView.adapter.count).first { menu.listView.adapter.getItem(it) == label }
        // Clicks the item by position; no item view is needed for the click listener.
        menu.listView.performItemClick(null, at, 0)
        phone.waitFor(500)
    }
}
