package com.ralrenor.android.chat.modules.chat.navigator

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.Constants
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.modules.documentpreview.ui.DocumentPreviewActivity
import com.ralrenor.android.chat.modules.gallery.ui.activity.GalleryActivity
import com.ralrenor.android.chat.modules.groupprofile.ui.activity.GroupProfileActivity
import com.ralrenor.android.chat.modules.imagepreview.ui.ImagePreviewActivity
import com.ralrenor.android.chat.modules.locationselection.ui.LocationSelectionActivity
import com.ralrenor.android.presentation.ui.settings.ui.quickAnswers.QuickAnswersActivity
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Covers the startActivityForResult calls throughout this class, which AndroidX marks as
 * deprecated.
 */
@Suppress("DEPRECATION")
class ChatNavigator(val activity: AppCompatActivity) {
	/**
	 * This method is responsible for navigating to application gallery.
	 *
	 * @param sharedFile The [SharedFile] to display.
	 */
	fun goToApplicationGallery(sharedFile: SharedFile) {
		val sharedFiles: MutableList<SharedFile> = ArrayList()
		sharedFiles.add(sharedFile)
		val intent = Intent(activity, GalleryActivity::class.java)
		// The cast always succeeds because the list is built as an ArrayList, and putExtra needs
		// the Serializable ArrayList type.
		intent.putExtra("shared_files", sharedFiles as ArrayList<SharedFile>)
		// The request codes used here (0, 1, 3, 4, 7, 8, 12, 111) must stay distinct so
		// onActivityResult can tell the results apart.
		activity.startActivityForResult(intent, 1)
	}

	/**
	 * This method is responsible for navigating to browser with URL.
	 *
	 * @param url The URL to be opened.
	 */
	fun goToBrowserWithUrl(url: String?) {
		val intent = Intent(Intent.ACTION_VIEW)
		intent.addCategory(Intent.CATEGORY_BROWSABLE)
		// url must not be null, because Uri.parse rejects null.
		intent.data = Uri.parse(url)
		activity.startActivity(intent)
	}

	/**
	 * This method is responsible for navigating to camera.
	 *
	 * @param photoFile The photo file to be saved by camera.
	 */
	fun goToCamera(photoFile: File) {
		val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
		// If no app can take a photo, nothing is launched and the call returns silently.
		if (intent.resolveActivity(activity.packageManager) != null) {
			// The authority must match the provider declared as packageName + ".provider".
			// FileProvider throws IllegalArgumentException for files outside its configured paths.
			val uri = FileProvider.getUriForFile(
				activity, activity.applicationContext.packageName + ".provider", photoFile
			)
			// The camera writes the full-size image to this URI; the result comes back under code
			// 0.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
			activity.startActivityForResult(intent, Constants.CAMERA_REQUEST)
		}
	}

	/**
	 * This method is responsible for navigating to chat document preview.
	 *
	 * @param title The title of document.
	 * @param roomName The name of chat room.
	 * @param requestCode The document preview request code.
	 * @param data The [Intent] object to sets extended data to document preview.
	 */
	fun goToChatDocumentPreview(
		title: String?, roomName: String?, requestCode: Int,
		data: Intent
	) {
		// The caller's intent is reused, so its existing extras survive unless these keys
		// overwrite them. The requestCode extra is separate from the 8 used to launch.
		data.setClass(activity, DocumentPreviewActivity::class.java)
		data.putExtra("title", title)
		data.putExtra("room_name", roomName)
		data.putExtra("request_code_document_preview_key", requestCode)
		activity.startActivityForResult(data, Constants.DOCUMENT_PREVIEW_REQUEST_CODE)
	}

	/**
	 * This method is responsible for navigating to chat image preview.
	 *
	 * @param title The title of image.
	 * @param type The [ChatRoomListItem.ChatRoomType] of chat room.
	 * @param roomName The name of chat room.
	 * @param requestCode The image preview request code.
	 * @param data The [Intent] object to sets extended data to image preview.
	 */
	fun goToChatImagePreview(
		title: String?, type: ChatRoomListItem.ChatRoomType?, roomName: String?, requestCode: Int,
		data: Intent
	) {
		data.setClass(activity, ImagePreviewActivity::class.java)
		data.putExtra("title", title)
		data.putExtra("room_name", roomName)
		// type may be null, and a null extra is stored as such.
		data.putExtra("chat", type)
		data.putExtra("request_code_image_preview_key", requestCode)
		activity.startActivityForResult(data, Constants.IMAGE_PREVIEW_REQUEST_CODE)
	}

	/**
	 * This method is responsible for navigating to contact profile.
	 *
	 * @param userId The id of user to open profile.
	 */
	fun goToContactProfile(userId: String) {
		// When no provider is registered, this does nothing.
		ManagerChat.provider?.goToContactProfile(activity, userId)
	}

	/**
	 * This method is responsible for navigating to doc viewer.
	 *
	 * @param path The location of file path.
	 */
	fun goToDocViewer(path: String?) {
		if (path != null) {
			// This data URI is replaced by the content URI set in setDataAndType below.
			val pdfIntent = Intent(Intent.ACTION_VIEW, Uri.parse(path))
			val file = File(path)
			val uri = FileProvider.getUriForFile(
				activity, activity.applicationContext.packageName + ".provider", file
			)
			pdfIntent.setDataAndType(uri, "application/msword")
			// The grant lets the chosen viewer read the content URI without storage permission.
			pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			val intent = Intent.createChooser(
				pdfIntent, activity.getString(R.string.title_file_viewer_chooser)
			)
			// The chooser is launched as a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			activity.startActivity(intent)
		}
	}

	/**
	 * This method is responsible for finishing chat activity.
	 */
	fun goToFinish() {
		activity.finish()
	}

	/**
	 * This method is responsible for navigating to gallery.
	 */
	fun goToGallery() {
		val intent = Intent()
		intent.action = Intent.ACTION_GET_CONTENT
		intent.type = "image/*"
		// With multiple selection, the result under code 111 may carry several items in clipData
		// instead of data.
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
		intent.addCategory(Intent.CATEGORY_OPENABLE)
		activity.startActivityForResult(intent, Constants.SELECT_PICTURE_REQUEST)
	}

	/**
	 * This method is responsible for navigating to google map.
	 *
	 * @param lat The latitude of location.
	 * @param lng The longitude of location.
	 */
	fun goToGoogleMap(lat: Double, lng: Double) {
		// Doubles print with toString, e.g. 19.43 and -99.13 give "q=loc:19.43,-99.13". Magnitudes
		// below 0.001 print in E notation, such as 1.0E-4.
		val uri = "http://maps.google.com/maps?q=loc:${lat},${lng}"
		val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
		activity.startActivity(mapIntent)
	}

	/**
	 * This method is responsible for navigating to group profile.
	 *
	 * @param roomName The name of chat room.
	 * @param roomId The id of chat room.
	 * @param isAnnouncement para saber si es Anuncio
	 */
	fun goToGroupProfile(roomName: String?, roomId: String?, isAnnouncement: Boolean) {
		val intent = Intent(activity, GroupProfileActivity::class.java)
		intent.putExtra("group", roomName)
		intent.putExtra("group_id", roomId)
		intent.putExtra("announcements_room_key", isAnnouncement)
		activity.startActivityForResult(intent, 4)
	}

	/**
	 * This method is responsible for navigating to location settings.
	 */
	fun goToLocationSettings() {
		val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
		activity.startActivity(myIntent)
	}

	/**
	 * This method is responsible for navigating to main activity.
	 */
	fun goToMainActivity() {
		// null is passed as the extra for the main activity.
		ManagerChat.provider?.goToMainActivity(activity, null)
	}

	/**
	 * This method is responsible for navigating to other viewer.
	 *
	 * @param path The location of file path.
	 */
	fun goToOtherViewer(path: String?) {
		if (path != null) {
			val pdfIntent = Intent(Intent.ACTION_VIEW, Uri.parse(path))
			val file = File(path)
			val uri = FileProvider.getUriForFile(
				activity, activity.applicationContext.packageName + ".provider", file
			)
			// A path without a dot yields an empty extension.
			// For "/x/report.csv" this yields ".csv".
			val ext = if (path.contains(".")) path.substring(path.lastIndexOf(".")) else ""
			if (ext == ".csv") {
				pdfIntent.setDataAndType(uri, "text/csv")
			} else {
				pdfIntent.setDataAndType(uri, "application/*")
			}
			pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			val intent = Intent.createChooser(
				pdfIntent, activity.getString(R.string.title_file_viewer_chooser)
			)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			activity.startActivity(intent)
		}
	}

	/**
	 * This method is responsible for navigating to PDF viewer.
	 *
	 * @param path The location of file path.
	 */
	fun goToPDFViewer(path: String?) {
		if (path != null) {
			val pdfIntent = Intent(Intent.ACTION_VIEW, Uri.parse(path))
			val file = File(path)
			val uri = FileProvider.getUriForFile(
				activity, activity.applicationContext.packageName + ".provider", file
			)
			pdfIntent.setDataAndType(uri, "application/pdf")
			pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			val intent = Intent.createChooser(
				pdfIntent, activity.getString(R.string.title_file_viewer_chooser)
			)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			activity.startActivity(intent)
		}
	}

	fun goToPPTViewer(path: String?) {
		if (path != null) {
			val pptIntent = Intent(Intent.ACTION_VIEW, Uri.parse(path))
			val file = File(path)
			val uri = FileProvider.getUriForFile(
				activity, activity.applicationContext.packageName + ".provider", file
			)
			pptIntent.setDataAndType(uri, "application/vnd.ms-powerpoint")
			pptIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			val intent = Intent.createChooser(
				pptIntent, activity.getString(R.string.title_file_viewer_chooser)
			)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			activity.startActivity(intent)
		}
	}

	fun goToSelectDoc() {
		val intent = Intent()
		intent.action = Intent.ACTION_GET_CONTENT
		intent.type = "*/*"
		intent.addCategory(Intent.CATEGORY_OPENABLE)
		// This is the only launcher here that catches a missing handler, showing a toast instead.
		try {
			activity.startActivityForResult(intent, Constants.FILE_REQUEST)
		} catch (e: ActivityNotFoundException) {
			Toast.makeText(
				activity, activity.getString(R.string.please_install_file_manager),
				Toast.LENGTH_SHORT
			).show()
		}
	}

	/**
	 * This method is responsible for navigating to select location.
	 */
	fun goToSelectLocation() {
		val intent = Intent(activity, LocationSelectionActivity::class.java)
		activity.startActivityForResult(intent, Constants.LOCATION_REQUEST_CODE)
	}

	fun goToXLSViewer(path: String?) {
		if (path != null) {
			val xlsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(path))
			val file = File(path)
			val uri = FileProvider.getUriForFile(
				activity, activity.applicationContext.packageName + ".provider", file
			)
			xlsIntent.setDataAndType(uri, "application/vnd.ms-excel")
			xlsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			val intent = Intent.createChooser(
				xlsIntent, activity.getString(R.string.title_file_viewer_chooser)
			)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			activity.startActivity(intent)
		}
	}

	/**
	 * This method is responsible for navigating to back.
	 *
	 * @param hasSentMessage Tells if a message was sent.
	 * @param roomId The room id.
	 */
	fun navigateToBack(hasSentMessage: Boolean, roomId: String) {
		val result = Intent()
		result.putExtra("has_sent_message", hasSentMessage)
		result.putExtra("room_id", roomId)
		// The caller must check for result code 2, not RESULT_OK. setResult must run before finish
		// for the result to be delivered.
		activity.setResult(2, result)
		goToFinish()
	}

	fun goToCallIntention(
		roomName: String?,
		roomId: String?,
		userId: String?,
		displayName: String?,
		message: String?,
		baos: ByteArrayOutputStream
	) {
	}

	/**
	 * This method is responsible for navigating to quick answers activity.
	 */
	fun goToQuickAnswersActivity() {
		// its result 5 answers request 10: the chat then reloads its quick answers
		activity.startActivityForResult(Intent(activity, QuickAnswersActivity::class.java), Constants.CREATE_QUICK_ANSWER_INTENT_CODE)
	}

}
