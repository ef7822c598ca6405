/*
 * Opens a local file in another app by sending an ACTION_VIEW intent with a fixed MIME type that
 * depends on the method called. Each opener follows the same steps: build the Uri, grant read
 * access, then start the activity. The MIME type is set together with the data, replacing the Uri
 * parsed in the Intent constructor. All openers except the image and video ones wrap the intent in
 * a chooser flagged NEW_TASK, so they can be started from a non-Activity context. The image opener
 * skips the chooser and first checks that some activity can handle the intent.
 */
package com.ralrenor.android.presentation.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ralrenor.android.R;

import java.io.File;

/**
 * Each opener sets, as the intent data, the Uri returned for the file under
 * "com.ralrenor.android.provider", and grants the chosen app read permission on it.
 */
public class UtilsNativeFileViewers {

    /**
     * Always sends "application/msword", whether the file is .doc or .docx.
     */
    public static void openDocViewer(String filePath, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(filePath));

        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the provider's configured paths, and that exception is not caught here.
        Uri fileUri = FileProvider.getUriForFile(context,
                "com.ralrenor.android.provider",
                new File(filePath));

        intent.setDataAndType(fileUri, "application/msword");
        // Without this grant the receiving app cannot read the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooserIntent = Intent.createChooser(intent, context.getString(R.string.title_file_viewer_chooser));
        // NEW_TASK is set on the chooser, the intent actually started, so a non-Activity context
        // can launch it.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooserIntent);
    }

    public static void openImageViewer(String filePath, Context context) {
        Intent viewMediaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(filePath));

        Uri fileUri = FileProvider.getUriForFile(context,
                "com.ralrenor.android.provider",
                new File(filePath));

        viewMediaIntent.setDataAndType(fileUri, "image/*");
        viewMediaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        boolean isIntentSafe = context.getPackageManager().queryIntentActivities(viewMediaIntent,
                0).size() > 0;
        if (isIntentSafe) {
            context.startActivity(viewMediaIntent);
        }
    }

    public static void openOtherViewer(String filePath, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(filePath));

        Uri fileUri = FileProvider.getUriForFile(context,
                "com.ralrenor.android.provider",
                new File(filePath));

        if (filePath.endsWith(".csv")) {
            intent.setDataAndType(fileUri, "text/csv");
        } else {
            intent.setDataAndType(fileUri, "application/*");
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooserIntent = Intent.createChooser(intent, context.getString(R.string.title_file_viewer_chooser));
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooserIntent);
    }

    /**
     * Sends the file as "application/pdf" through a chooser.
     */
    public static void openPDFViewer(String filePath, Context context) {
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(filePath));

        Uri fileUri = FileProvider.getUriForFile(context,
                "com.ralrenor.android.provider",
                new File(filePath));

        pdfIntent.setDataAndType(fileUri, "application/pdf");
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooserIntent = Intent.createChooser(pdfIntent, context.getString(R.string.title_file_viewer_chooser));
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooserIntent);
    }

    /**
     * Always sends "application/vnd.ms-powerpoint", whether the file is .ppt or .pptx.
     */
    public static void openPPTViewer(String filePath, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(filePath));

        Uri fileUri = FileProvider.getUriForFile(context,
                "com.ralrenor.android.provider",
                new File(filePath));

        intent.setDataAndType(fileUri, "application/vnd.ms-powerpoint");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooserIntent = Intent.createChooser(intent, context.getString(R.string.title_file_viewer_chooser));
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooserIntent);
    }

    public static void openVideoPlayer(String filePath, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(filePath));

        Uri fileUri = FileProvider.getUriForFile(context,
                "com.ralrenor.android.provider",
                new File(filePath));

        intent.setDataAndType(fileUri, "video/mp4");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Unlike the other openers, no NEW_TASK flag is added, so context is expected to be an
        // Activity. The chooser uses the image-viewer title.
        context.startActivity(Intent.createChooser(intent,
                context.getString(R.string.title_image_viewer_chooser)));
    }

    /**
     * Always sends "application/vnd.ms-excel", whether the file is .xls or .xlsx.
     */
    public static void openXLSViewer(String filePath, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(filePath));

        Uri fileUri = FileProvider.getUriForFile(context,
                "com.ralrenor.android.provider",
                new File(filePath));

        intent.setDataAndType(fileUri, "application/vnd.ms-excel");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooserIntent = Intent.createChooser(intent, context.getString(R.string.title_file_viewer_chooser));
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooserIntent);
    }
}
