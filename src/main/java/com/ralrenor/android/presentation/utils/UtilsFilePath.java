/*
 * Classifies a file path or a MIME string into a MIME type and a numeric message type code.
 * getExtension and getMimeType accept either form: a string that MimeTypeMap already knows as a
 * MIME type is used directly, and otherwise the extension is taken from a file Uri. getMimeType
 * then tries the platform extension lookup and falls back to the local audio and video extension
 * lists. The type predicates test those results by substring, and getTypeFromPath runs them in a
 * fixed order where the first match wins and 5 is the default. Apart from constants, no state is
 * kept.
 */
package com.ralrenor.android.presentation.utils;

import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.ralrenor.android.chat.util.Errors;
import com.ralrenor.android.data.exceptions.NoExtensionException;
import com.ralrenor.android.data.exceptions.NoMimeTypeException;

import java.io.File;

public class UtilsFilePath {

    private static final String AUDIO_MIME = "audio";
    private static final String AUDIO_MIME_TYPE = "audio/mpeg";
    /**
     * Starts with "image", so any test for IMAGE_MIME also matches a DjVu type.
     */
    private static final String DJVU_MIME = "image/vnd.djvu";
    private static final String DOCX_MIME = "vnd.openxmlformats-officedocument.wordprocessingml.document";
    private static final String DOC_MIME = "doc";
    private static final String IMAGE_MIME = "image";
    private static final String MSWORD_MIME = "msword";
    private static final String PDF_MIME = "pdf";
    private static final String PPTX_MIME = "vnd.openxmlformats-officedocument.presentationml.presentation";
    private static final String PPT_MIME = "vnd.ms-powerpoint";
    private static final String VIDEO_MIME = "video";
    private static final String VIDEO_MIME_TYPE = "video/mpeg";
    private static final String XLSX_MIME = "vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    private static final String XLS_MIME = "vnd.ms-excel";
    /**
     * Both lists are matched with String.contains, not word by word, so "3gp", which appears in
     * both, counts as audio wherever audio is tested first.
     */
    private static final String AUDIO_EXTENSIONS = "aac mp3 caf ogg 3gp m4a x-m4a";
    private static final String VIDEO_EXTENSIONS = "mp4 mkv avi mpg webm 3gp flv wmv m4v mov mpeg";

    private static final String TAG = UtilsFilePath.class.getSimpleName();

    /**
     * Null gives "". Replacing spaces keeps the platform extension lookup, which rejects names
     * containing spaces, from returning an empty result.
     */
    public static String getExtension(String path) {
        String extension;

        if (path == null) {
            return "";
        }

        // In case we have any space at the end or spaces in the middle
        if (path.contains(" ")) {
            path = path.replaceAll(" ", "_");
        }

        if (MimeTypeMap.getSingleton().hasMimeType(path)) {
            // For a MIME input the subtype is returned: "image/png" gives "png" and
            // "application/vnd.ms-excel" gives "vnd.ms-excel".
            extension = path.substring(path.indexOf("/") + 1);
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        }

        return extension;
    }

    public static String getFileName(String path) {
        // Keeps the text after the last "/", so a path without a slash is returned whole and one
        // ending in "/" gives ""; "%20" is then turned back into spaces.
        String fileName = path == null ? "" : path.substring(path.lastIndexOf("/") + 1);

        if (fileName.contains("%20")) {
            fileName = fileName.replace("%20", " ");
        }

        fileName = fileName.isEmpty() ? "" : fileName;

        return fileName;
    }

    /**
     * Obtain the mimetype for a given extension or file path
     *
     * @param path extension or file path
     * @return mimetype or an empty string when none is found
     */
    public static String getMimeType(String path) {
        String mimeType = "";

        if (path == null) {
            return "";
        }

        // In case we have any space at the end or spaces in the middle
        if (path.contains(" ")) {
            path = path.replaceAll(" ", "_");
        }

        if (MimeTypeMap.getSingleton().hasMimeType(path)) {
            // A string MimeTypeMap recognizes is already a MIME type, so it is returned unchanged.
            mimeType = path;
        } else {
            String extension = getExtension(path);
            if (extension == null || extension.isEmpty()) {
                Log.w(TAG, "can't find extension: " + path);
                return "";
            }

            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());

            if ((mimeTypeFromExtension != null && !mimeTypeFromExtension.isEmpty())) {
                mimeType = mimeTypeFromExtension;
            } else {
                // Reached only when the platform has no mapping; because "3gp" appears in both
                // lists, the audio test runs first and gives audio/mpeg.
                if (AUDIO_EXTENSIONS.contains(extension.toLowerCase())) {
                    mimeType = AUDIO_MIME_TYPE;
                } else if (VIDEO_EXTENSIONS.contains(extension.toLowerCase())) {
                    mimeType = VIDEO_MIME_TYPE;
                }
            }
        }


        return mimeType;
    }

    // Message type codes: 0 image, 1 video, 2 pdf, 3 document, 4 audio, 5 djvu or other, 6 xls, 7 ppt
    public static int getTypeFromPath(String path) {
        // The DjVu check comes first because its MIME type contains "image" and would otherwise be
        // classified as 0.
        try {
            if (isDJVUTypeFromPath(path)) {
                return 5;
            }

        } catch (NoMimeTypeException e) {
            e.printStackTrace();
        } catch (NoExtensionException e) {
            e.printStackTrace();
            return 5;
        }

        boolean isImage;
        try {
            isImage = isImageTypeFromPath(path);
        } catch (Exception e) {
            e.printStackTrace();
            isImage = false;
        }

        try {
            // A null path throws NullPointerException here, which is caught; the later checks all
            // see an empty MIME type or extension, so null ends at 5.
            if (isImage || path.startsWith("image/")) {
                return 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            try {
                // Audio is tested before video because "3gp" is in both lists, and the "mpeg"
                // extension of "audio/mpeg" is in VIDEO_EXTENSIONS.
                if (isAudioTypeFromPath(path)) {
                    return 4;
                }

            } catch (NoMimeTypeException e) {
                e.printStackTrace();
            }

            try {
                if (isVideoTypeFromPath(path)) {
                    return 1;
                }

            } catch (NoMimeTypeException e) {
                e.printStackTrace();
            }

            try {
                if (isXLSTypeFromPath(path)) {
                    return 6;
                }
            } catch (NoMimeTypeException e) {
                e.printStackTrace();
            }

            try {
                if (isPPTTypeFromPath(path)) {
                    return 7;
                }

            } catch (NoMimeTypeException e) {
                e.printStackTrace();
            }

            try {
                if (isDocTypeFromPath(path)) {
                    return 3;
                }

            } catch (NoMimeTypeException e) {
                e.printStackTrace();
            }

            try {
                if (isPDFTypeFromPath(path)) {
                    return 2;
                }

            } catch (NoMimeTypeException e) {
                e.printStackTrace();
            }
        } catch (NoExtensionException e) {
            e.printStackTrace();
        }

        return 5;
    }

    /**
     * Compares the raw extension case-sensitively, by substring, against AUDIO_EXTENSIONS. A MIME
     * type starting with "audio/" also counts, so "audio/mpeg" is not taken for a video.
     */
    public static boolean isAudioTypeFromPath(String path) throws NoExtensionException, NoMimeTypeException {
        if (getExtension(path) == null || getExtension(path).isEmpty()) {
            return false;
        }

        return AUDIO_EXTENSIONS.contains(getExtension(path)) || path.startsWith(AUDIO_MIME + "/");
    }

    /**
     * Matches when the resolved MIME type contains the DjVu type, including when the input is that
     * MIME type itself.
     */
    public static boolean isDJVUTypeFromPath(String path) throws NoExtensionException, NoMimeTypeException {
        return getMimeType(path).contains(DJVU_MIME);
    }

    public static Boolean isDirectoryOrFile(String path) {
        // Returns false for a path that does not exist; otherwise true for a directory or a
        // regular file.
        File file = new File(path);

        if (file.exists()) {
            return file.isDirectory() || file.isFile();
        }

        return false;
    }

    public static boolean isDocTypeFromPath(String path) throws NoExtensionException, NoMimeTypeException {
        return getMimeType(path).contains(DOC_MIME) ||
                getMimeType(path).contains(DOCX_MIME) ||
                getMimeType(path).contains(MSWORD_MIME);
    }

    public static boolean isImageTypeFromPath(String path) throws NoExtensionException, NoMimeTypeException {
        // Also true for any path containing an "/images/" directory, whatever its extension.
        return getMimeType(path).contains(IMAGE_MIME) || path.contains("/images/");
    }

    public static boolean isPDFTypeFromPath(String path) throws NoExtensionException, NoMimeTypeException {
        return getMimeType(path).contains(PDF_MIME);
    }

    public static boolean isPPTTypeFromPath(String path) throws NoExtensionException, NoMimeTypeException {
        return getMimeType(path).contains(PPTX_MIME) ||
                getMimeType(path).contains(PPT_MIME);
    }

    public static boolean isVideoTypeFromPath(String path) throws NoExtensionException, NoMimeTypeException {
        if (getExtension(path) == null || getExtension(path).isEmpty()) {
            return false;
        }

        // Decides from the raw extension alone, case-sensitively: "video/mp4" gives "mp4" and
        // matches, while "clip.MP4" does not.
        return VIDEO_EXTENSIONS.contains(getExtension(path));
    }

    public static boolean isXLSTypeFromPath(String path) throws NoExtensionException, NoMimeTypeException {
        return getMimeType(path).contains(XLSX_MIME) ||
                getMimeType(path).contains(XLS_MIME);
    }

    /**
     * If the path has an extension it is removed
     *
     * @return the path without the extension
     */
    public static String removeExtension(String path) {
        try {
            // With no "." the index is -1 and substring throws; the exception is caught and
            // reported, and the path is returned unchanged. A null path also ends in the catch and
            // returns null.
            return path.substring(0, path.lastIndexOf('.'));
        } catch (Exception e) {
            Errors.logCrashlytics(e);
            e.printStackTrace();
        }

        return path;
    }
}
