/*
 * Static helpers check and request Android runtime permissions for camera, audio recording,
 * location, contacts and external storage. Each has* method returns true only when every
 * permission it checks is granted. Each request method passes a fixed or caller-given request
 * code, so the caller's result handler can tell the results apart. If the request call throws
 * AbstractMethodError, an alert is shown instead, and its OK button opens this app's details page
 * in system settings, where the user can grant the permission by hand.
 */
package com.ralrenor.android.data.managers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

public class MyPermissionsManager {

  /**
   * These request codes are echoed back in permission results. They are all distinct values, so a
   * result handler can switch on them.
   */
  public static final int RECORD_AUDIO_PERMISSIONS_REQUEST = 4;
  public static final int READ_CONTACTS_PERMISSIONS_REQUEST = 5;
  public static final int CAMERA_PERMISSIONS_REQUEST = 6;
  public static final int REQUEST_CODE = 7;
  public static final int ASK_MULTIPLE_LOCATION_PERMISSION_REQUEST_CODE = 101;
  /**
   * requestPermissionsReadWriteFile takes its request code from the caller, so a handler can tell
   * a gallery request from a documents request by this value and the next one.
   */
  public static final int READ_WRITE_FROM_GALLERY_REQUEST_CODE = 8;
  public static final int READ_WRITE_FROM_DOCUMENTS_REQUEST_CODE = 9;


  public static boolean hasCameraPermissions(Context context) {
    int permissionCheckCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
    return permissionCheckCamera == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Both coarse and fine location must be granted; a device with only coarse access yields false.
   */
  public static boolean hasLocationPermissions(Context context) {
    int permissionCheckLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    int permissionCheckLocationFine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

    return permissionCheckLocation == PackageManager.PERMISSION_GRANTED && permissionCheckLocationFine == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean hasReadContactsPermissions(Context context) {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Needs both write and read external storage; if either one is denied, the result is false.
   */
  public static boolean hasReadWriteFilePermissions(Context context) {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Reads the app's targetSdkVersion into targetSdk. If the package lookup fails it stays 0 and the
   * PermissionChecker branch is taken.
   */
  public static boolean hasReadWritePermissions(Activity context) {
    boolean hasReadWriteFilePermissions = false;
    int targetSdk = 0;

    try {
      PackageInfo info;
      info = context.getBaseContext().getPackageManager().getPackageInfo(context.getBaseContext().getPackageName(), 0);
      ApplicationInfo appInfo = info.applicationInfo;
      targetSdk = appInfo.targetSdkVersion;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    // For a targetSdk of 23 (M) or higher, the plain ContextCompat check is used. For older
    // targets, PermissionChecker is used, which also takes app-op state into account. Both
    // branches test READ_EXTERNAL_STORAGE only.
    if (targetSdk >= Build.VERSION_CODES.M) {
      return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    } else {
      return PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
  }

  /**
   * True only when RECORD_AUDIO and both external storage permissions are granted, so a denied
   * storage permission makes audio recording report false too.
   */
  public static boolean hasRecordAudioPermissions(Context context) {
    int recordAudioPermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
    int writeExternalPermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    int readExternalPermissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    return recordAudioPermissionCheck == PackageManager.PERMISSION_GRANTED &&
        writeExternalPermissionCheck == PackageManager.PERMISSION_GRANTED &&
        readExternalPermissionCheck == PackageManager.PERMISSION_GRANTED;
  }

  public static void requestPermissionsForCamera(Activity activity) {
    // Nothing happens when the camera permission is already granted; the request is made only when
    // it is missing.
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      try {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSIONS_REQUEST);
      } catch (AbstractMethodError e) {
        // Fallback for when requestPermissions throws AbstractMethodError: an alert tells the user
        // to grant the permission in settings.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Error")
            .setMessage("Accept Camera permissions in your Settings ")
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI built from this app's package name makes the settings screen
                // open on this app's details page.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
              }
            });
        final AlertDialog alert = builder.create();
        alert.show();
      }
    }
  }

  public static void requestPermissionsForRecordingAudio(Activity activity) {
    // Skips the request when all three permissions are already granted; if any one of them is
    // missing, all three are requested.
    if (!hasRecordAudioPermissions(activity)) {
      try {
        // The check and the request both cover RECORD_AUDIO and both storage permissions,
        // matching what hasRecordAudioPermissions needs.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_PERMISSIONS_REQUEST);
      } catch (AbstractMethodError e) {
        // Same settings fallback as the camera request, with a message about audio recording.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Error")
            .setMessage("Accept Record Audio permissions in your Settings ")
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
              }
            });
        final AlertDialog alert = builder.create();
        alert.show();
      }
    }
  }

  public static void requestPermissionsLocation(Activity activity) {
    // Coarse and fine location are checked and requested together.
    if (!hasLocationPermissions(activity)) {
      try {
        // Uses request code 101, unlike the single-digit codes of the other requests.
        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, ASK_MULTIPLE_LOCATION_PERMISSION_REQUEST_CODE);
      } catch (AbstractMethodError e) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Error")
            .setMessage("Accept Location permissions in your Settings ")
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
              }
            });
        final AlertDialog alert = builder.create();
        alert.show();
      }
    }
  }

  /**
   * No granted check is made here, so the permission request goes out on every call.
   */
  public static void requestPermissionsReadContacts(Fragment fragmentSource, Activity activity) {
    try {
      // When a fragment is given, the fragment's own requestPermissions is used so the result is
      // delivered to that fragment; otherwise the activity receives it.
      if (fragmentSource != null) {
        fragmentSource.requestPermissions(
            new String[]{Manifest.permission.READ_CONTACTS},
            READ_CONTACTS_PERMISSIONS_REQUEST);
      } else {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACTS_PERMISSIONS_REQUEST);
      }
    } catch (AbstractMethodError e) {
      // The alert is built on the activity even when a fragment is given, so activity must be
      // non-null for this fallback.
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle("Error")
          .setMessage("Accept Contacts permissions in your Settings ")
          .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              Intent intent = new Intent();
              intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
              // Settings is launched from the fragment when one was given, mirroring how the
              // request was made.
              if (fragmentSource != null) {
                fragmentSource.startActivity(intent);
              } else {
                activity.startActivity(intent);
              }
            }
          });
      final AlertDialog alert = builder.create();
      alert.show();
    }
  }

  public static void requestPermissionsReadWriteFile(Activity activity, int requestCode) {
    // Below API 23 (M) the method does nothing, since storage permissions there are granted at
    // install time.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      try {
        // Requests read and write together, matching hasReadWriteFilePermissions, and passes the
        // caller's requestCode through unchanged.
        ActivityCompat.requestPermissions(activity,
            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
            requestCode);
      } catch (AbstractMethodError e) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Error")
            .setMessage("Accept Storage permissions in your Settings ")
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
              }
            });
        final AlertDialog alert = builder.create();
        alert.show();
      }
    }
  }
}
