/*
 * Binds the view_chat_attachment_selector layout: a RelativeLayout root holding a LinearLayout row
 * and four required images, sfCamera, sfDocument, sfGallery and sfLocation. inflate builds the
 * tree and calls bind. bind checks the ids in order, stops at the first missing one and throws
 * with its resource name. The root is exposed both through getRoot and as
 * chatAttachmentSelectorContainer, so the two always refer to the same view.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class ViewChatAttachmentSelectorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout attachmentFirstRow;

    /**
     * Not looked up by id; it is the root itself, cast during bind.
     */
    @NonNull
    public final RelativeLayout chatAttachmentSelectorContainer;

    @NonNull
    public final ImageView sfCamera;

    @NonNull
    public final ImageView sfDocument;

    @NonNull
    public final ImageView sfGallery;

    @NonNull
    public final ImageView sfLocation;

    private ViewChatAttachmentSelectorBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout attachmentFirstRow,
            @NonNull RelativeLayout chatAttachmentSelectorContainer, @NonNull ImageView sfCamera,
            @NonNull ImageView sfDocument, @NonNull ImageView sfGallery,
            @NonNull ImageView sfLocation) {
        this.rootView = rootView;
        this.attachmentFirstRow = attachmentFirstRow;
        this.chatAttachmentSelectorContainer = chatAttachmentSelectorContainer;
        this.sfCamera = sfCamera;
        this.sfDocument = sfDocument;
        this.sfGallery = sfGallery;
        this.sfLocation = sfLocation;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChatAttachmentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChatAttachmentSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind gets the layout root rather than the parent;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_chat_attachment_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewChatAttachmentSelectorBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Each null lookup breaks to the throw below with id still set to the id that failed, and
        // the checks after it are skipped.
        missingId: {
            id = R.id.attachment_first_row;
            LinearLayout attachmentFirstRow = (LinearLayout) rootView.findViewById(id);
            if (attachmentFirstRow == null) {
                break missingId;
            }

            // Cast between the first and second lookups, so a non-RelativeLayout root throws
            // ClassCastException only once attachment_first_row has been found, and before
            // sf_camera is checked.
            RelativeLayout chatAttachmentSelectorContainer = (RelativeLayout) rootView;

            id = R.id.sf_camera;
            ImageView sfCamera = (ImageView) rootView.findViewById(id);
            if (sfCamera == null) {
                break missingId;
            }

            id = R.id.sf_document;
            ImageView sfDocument = (ImageView) rootView.findViewById(id);
            if (sfDocument == null) {
                break missingId;
            }

            id = R.id.sf_gallery;
            ImageView sfGallery = (ImageView) rootView.findViewById(id);
            if (sfGallery == null) {
                break missingId;
            }

            id = R.id.sf_location;
            ImageView sfLocation = (ImageView) rootView.findViewById(id);
            if (sfLocation == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null, so every public field is set.
            return new ViewChatAttachmentSelectorBinding((RelativeLayout) rootView,
                    attachmentFirstRow, chatAttachmentSelectorContainer, sfCamera, sfDocument,
                    sfGallery, sfLocation);
        }
        // Example: with sf_gallery missing, id is R.id.sf_gallery here and the message ends in
        // that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
