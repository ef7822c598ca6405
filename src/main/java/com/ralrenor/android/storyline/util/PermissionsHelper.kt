package com.ralrenor.android.storyline.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Storage and camera permissions. The request codes match the screens' onRequestPermissionsResult:
 * 8 for storage (gallery, files), 6 for the camera.
 */
object PermissionsHelper {

    private const val REQUEST_READ_WRITE = 8
    private const val REQUEST_CAMERA = 6

    private val readWritePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    fun hasReadWritePermissions(context: Context): Boolean =
        readWritePermissions.all { granted(context, it) }

    fun requestPermissionsReadWriteFile(activity: Activity, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, readWritePermissions, requestCode)
    }

    fun hasCameraPermissions(context: Context): Boolean =
        granted(context, Manifest.permission.CAMERA)

    fun requestPermissionForCamera(activity: Activity) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
    }

    /**
     * Runs the action at once when storage may be read; else asks, and the screen runs it on grant.
     */
    fun safeGalleryAction(activity: Activity, action: () -> Unit) {
        if (hasReadWritePermissions(activity)) action()
        else requestPermissionsReadWriteFile(activity, REQUEST_READ_WRITE)
    }

    /**
     * Runs the action at once when the camera may be used; else asks, and the screen runs it on grant.
     */
    fun safeCameraAction(activity: Activity, action: () -> Unit) {
        if (hasCameraPermissions(activity)) action()
        else requestPermissionForCamera(activity)
    }

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
