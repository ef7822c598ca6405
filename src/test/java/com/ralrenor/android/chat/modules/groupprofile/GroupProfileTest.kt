package com.ralrenor.android.chat.modules.groupprofile

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralrenor.android.chat.modules.openChats
import com.ralrenor.android.host.Phone
import com.ralrenor.android.notifications.StubAccount
import com.ralrenor.stubserver.StubServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A group's profile, opened from its conversation: renaming it and its shared files. */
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
    private val groupId = ana.call("POST", "/api/v1/groups.create", JsonObject().apply {
        addProperty("name", "Ward 3")
        add("members", JsonArray().apply { add(bea.username) })
    }).asJsonObject["group"].asJsonObject["_id"].asString

    @Test
    fun theGroupProfileRenamesTheGroup() {
        val phone = ana.openChats().tap("tv_lbl_room_name").tap("ll_toolbar").tap("rl_group_name")

        phone.type("et_group_name", "Ward 4")
        (phone.find("et_group_name") as TextView).onEditorAction(EditorInfo.IME_ACTION_DONE)
        phone.tap("iv_toolbar_back")

        assertEquals("Ward 4", (phone.find("tv_toolbar_title") as TextView).text.toString())
        val group = bea.call("GET", "/api/v1/getGroupDetails?rid=$groupId", null).asJsonObject["result"].asJsonObject
        assertEquals("Ward 4", group["room"].asJsonObject["fname"].asString)
    }

    @Test
    fun sharedFilesListADocumentSentInTheGroup() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(Documents::class.java, "documents.example")
        File(RuntimeEnvironment.getApplication().cacheDir, "report.pdf").writeText("%PDF-1.4 report")
        val phone = ana.openChats().tap("tv_lbl_room_name").tap("iv_attach").tap("sf_document")

        pick(phone, Uri.parse("content://documents.example/report.pdf"))
        phone.tap("sendPreviewDocumentButton").tap("ll_toolbar").tap("msp_shared_files")

        assertEquals(phone.describe(), 1, phone.texts().count { it == "report.pdf" })
    }

    /** The document picker (another app) answers the chat's request with this document. */
    private fun pick(phone: Phone, document: Uri) {
        val chat = phone.current()
        val request = shadowOf(chat).peekNextStartedActivityForResult()
        assertTrue(request.intent.action, request.intent.action == Intent.ACTION_GET_CONTENT)
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document))
        phone.waitFor(200)
    }

    /** The picker's documents: files of the app's cache folder, with their path as a media store gives it. */
    class Documents : ContentProvider() {
        override fun onCreate() = true

        override fun getType(uri: Uri) = "application/pdf"

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            file(uri).let { MatrixCursor(arrayOf("_data", "_display_name", "_size")).apply { addRow(arrayOf(it.path, it.name, it.length())) } }

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

        override fun insert(uri: Uri, values: ContentValues?): Uri? = null

        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
    }
}
