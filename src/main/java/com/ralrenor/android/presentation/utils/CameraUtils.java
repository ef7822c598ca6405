/*
 * Saves a camera bitmap or an image read from a content Uri into one fixed JPEG file in the app's
 * private files directory, off the main thread, and deletes image files by path. Both save entry
 * points build a SaveToInternalStorage task. Its background step writes through
 * saveToInternalStorage, which gets its target from createImageFile. Its main-thread step hands
 * the absolute path, or a failure, to the caller's listener. Because the target name never
 * changes, each save overwrites the image written by the previous one.
 */
package com.ralrenor.android.presentation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CameraUtils {

    /**
     * Returns the temporary avatar image file in the app's files directory
     */
    public static File createImageFile(Context context) throws IOException {
        // Create an image file name
        File storageDir = context.getFilesDir();
        // Only builds the File object, and every call returns the same path; nothing exists on
        // disk until a stream is opened on it.
        return new File(storageDir, "avatar_temp" + ".jpg");
    }

    /**
     * Deletes every listed file, then empties and returns the same list instance the caller passed
     * in. If getCanonicalFile throws for one path, the IOException leaves the loop early and the
     * list is not cleared.
     */
    public static ArrayList<String> removeAllPhotos(Context context, ArrayList<String> imagePaths) throws IOException {
        for (String path : imagePaths) {
            File file = new File(path);
            file.delete();
            if (file.exists()) {
                // Second attempt through the canonical path, which resolves relative parts and
                // links before deleting.
                file.getCanonicalFile().delete();
                if (file.exists()) {
                    // Last attempt by bare name. Context.deleteFile only reaches a file of that
                    // name in the app's own files directory, whatever folder the original path
                    // named.
                    context.getApplicationContext().deleteFile(file.getName());
                }
            }
        }
        imagePaths.clear();
        return imagePaths;
    }

    /**
     * Same three-step delete as removeAllPhotos for a single path; a failed delete is silent and
     * nothing is returned.
     */
    public static void removePhotoWithPath(Context context, String photoPath) throws IOException {
        File file = new File(photoPath);
        file.delete();
        if (file.exists()) {
            file.getCanonicalFile().delete();
            if (file.exists()) {
                context.getApplicationContext().deleteFile(file.getName());
            }
        }
    }

    public static void saveImageCameraBitmaptoInternalStorage(final Context context, Bitmap imageBitmap, OnSaveToInternalStorageListener listener) {
        // AsyncTask.execute must be called on the main thread, and the listener is later called
        // there as well.
        new CameraUtils.SaveToInternalStorage(context, imageBitmap, listener).execute();
    }

    /**
     * Returns the path of the fixed temp file, or null when the image could not be written.
     */
    private static String saveToInternalStorage(Bitmap bitmap, Context context) throws IOException {
        File file = createImageFile(context);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 80 on a 0–100 scale. When compress returns false, no usable image was
            // written, and that is reported as null.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                // A failed close is only logged, so the path is still returned after the finally
                // block.
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }

    public static void saveUriDataGallerytoInternalStorage(final Context context, Uri imageUri, OnSaveToInternalStorageListener listener) {
        new CameraUtils.SaveToInternalStorage(context, imageUri, listener).execute();
    }

    /**
     * Exactly one of imageBitmap or uriImage is set, by whichever constructor is used; the other
     * stays null.
     */
    private static class SaveToInternalStorage extends AsyncTask<Void, Void, String> {
        private final OnSaveToInternalStorageListener listener;
        private final Context context;
        private Bitmap imageBitmap = null;
        private Uri uriImage = null;

        SaveToInternalStorage(Context context, Bitmap bitmap, OnSaveToInternalStorageListener listener) {
            this.listener = listener;
            this.imageBitmap = bitmap;
            this.context = context;
        }

        SaveToInternalStorage(Context context, Uri imageUri, OnSaveToInternalStorageListener listener) {
            this.listener = listener;
            this.context = context;
            this.uriImage = imageUri;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... params) throws SecurityException {
            // A bitmap takes precedence. If the chosen input is null, neither branch runs, the
            // result is null, and the listener gets onError.
            if (imageBitmap != null) {
                try {
                    return saveToInternalStorage(imageBitmap, context);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            } else if (uriImage != null) {
                try {
                    Bitmap bitmapImage = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uriImage);
                    // Halves each side, so a 4000x3000 picture is saved as 2000x1500, a quarter of
                    // the pixels. A 1-pixel side becomes 0, createScaledBitmap rejects that, and
                    // the catch turns it into null.
                    int newHeight = (int) (bitmapImage.getHeight() * 0.5F);
                    int newWidth = (int) (bitmapImage.getWidth() * 0.5F);
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmapImage, newWidth, newHeight, false);
                    return saveToInternalStorage(scaled, context);
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread. The listener must be non-null because it is called without
            // a check.
            if (result != null)
                listener.onSuccess(result);
            else
                listener.onError();
        }
    }

    public interface OnSaveToInternalStorageListener {
        void onSuccess(String path);

        void onError();
    }
}
