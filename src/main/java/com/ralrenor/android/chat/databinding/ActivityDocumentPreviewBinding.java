/*
 * Holds typed references to the views of the activity_document_preview layout, so callers reach
 * them through fields instead of repeated lookups. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated root straight
 * to bind. bind looks up the seventeen child ids under the root in a fixed order and throws at the
 * first one it cannot find. Only when all seventeen are found does it cast the root to
 * RelativeLayout and build the object through the private constructor, and every field is final,
 * so the references stay fixed after bind returns.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralrenor.android.chat.R;
import com.ralrenor.android.chat.base.ui.view.BackableEditText;

/**
 * Instances come only from bind, so holding one means every listed view was found under the same
 * root.
 */
public final class ActivityDocumentPreviewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which the ViewBinding interface requires; its type
     * is RelativeLayout because bind casts the root to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field is assigned once from a lookup in bind that was checked against null,
     * which is what backs the NonNull annotations on all of them.
     */
    @NonNull
    public final ImageView avatarDocumentPreview;

    @NonNull
    public final ConstraintLayout clConversionInfo;

    @NonNull
    public final ConstraintLayout clDocumentNameAndAttention;

    @NonNull
    public final CircularProgressIndicator clpbConversionVideo;

    /**
     * Typed as the project's own BackableEditText, so the view found under
     * editMessageDocumentPreview must be that class or a subclass of it, or the assignment in bind
     * fails with ClassCastException.
     */
    @NonNull
    public final BackableEditText editMessageDocumentPreview;

    @NonNull
    public final LinearLayout llSendDocumentPreview;

    @NonNull
    public final LinearLayout llToolbarDocumentPreview;

    @NonNull
    public final LinearLayout llToolbarTitleDocumentPreview;

    @NonNull
    public final RelativeLayout rlAvatarDocumentPreview;

    @NonNull
    public final RelativeLayout rlContainerInputsDocumentPreview;

    @NonNull
    public final FloatingActionButton sendPreviewDocumentButton;

    /**
     * Declared as plain View, so any widget carrying this id passes the lookup in bind without a
     * type check.
     */
    @NonNull
    public final View stateUserDocumentPreview;

    @NonNull
    public final MaterialToolbar toolbarDocumentPreview;

    @NonNull
    public final TextView toolbarSubtitleDocumentPreview;

    @NonNull
    public final TextView toolbarTitleDocumentPreview;

    @NonNull
    public final TextView tvDocumentName;

    @NonNull
    public final TextView tvRetryConversion;

    /**
     * Private so that bind is the only caller; it receives the views already found and checked,
     * and only stores them.
     */
    private ActivityDocumentPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView avatarDocumentPreview, @NonNull ConstraintLayout clConversionInfo,
            @NonNull ConstraintLayout clDocumentNameAndAttention,
            @NonNull CircularProgressIndicator clpbConversionVideo,
            @NonNull BackableEditText editMessageDocumentPreview,
            @NonNull LinearLayout llSendDocumentPreview,
            @NonNull LinearLayout llToolbarDocumentPreview,
            @NonNull LinearLayout llToolbarTitleDocumentPreview,
            @NonNull RelativeLayout rlAvatarDocumentPreview,
            @NonNull RelativeLayout rlContainerInputsDocumentPreview,
            @NonNull FloatingActionButton sendPreviewDocumentButton,
            @NonNull View stateUserDocumentPreview, @NonNull MaterialToolbar toolbarDocumentPreview,
            @NonNull TextView toolbarSubtitleDocumentPreview,
            @NonNull TextView toolbarTitleDocumentPreview, @NonNull TextView tvDocumentName,
            @NonNull TextView tvRetryConversion) {
        this.rootView = rootView;
        this.avatarDocumentPreview = avatarDocumentPreview;
        this.clConversionInfo = clConversionInfo;
        this.clDocumentNameAndAttention = clDocumentNameAndAttention;
        this.clpbConversionVideo = clpbConversionVideo;
        this.editMessageDocumentPreview = editMessageDocumentPreview;
        this.llSendDocumentPreview = llSendDocumentPreview;
        this.llToolbarDocumentPreview = llToolbarDocumentPreview;
        this.llToolbarTitleDocumentPreview = llToolbarTitleDocumentPreview;
        this.rlAvatarDocumentPreview = rlAvatarDocumentPreview;
        this.rlContainerInputsDocumentPreview = rlContainerInputsDocumentPreview;
        this.sendPreviewDocumentButton = sendPreviewDocumentButton;
        this.stateUserDocumentPreview = stateUserDocumentPreview;
        this.toolbarDocumentPreview = toolbarDocumentPreview;
        this.toolbarSubtitleDocumentPreview = toolbarSubtitleDocumentPreview;
        this.toolbarTitleDocumentPreview = toolbarTitleDocumentPreview;
        this.tvDocumentName = tvDocumentName;
        this.tvRetryConversion = tvRetryConversion;
    }

    /**
     * Returns the same root that bind received, not a copy or a new lookup.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment; the new root then has no layout
     * parameters from a container.
     */
    @NonNull
    public static ActivityDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, since the method then calls
     * parent.addView on it and would throw NullPointerException.
     */
    @NonNull
    public static ActivityDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because with true LayoutInflater returns the parent
        // instead of the inflated root, and bind needs the inflated root; giving the parent still
        // lets its layout parameters apply to the new root.
        View root = inflater.inflate(R.layout.activity_document_preview, parent, false);
        // The attachment happens only after inflation, so parent receives exactly the root view
        // that is then bound.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that contains the expected ids, not only one produced by the inflate
     * methods here.
     */
    @NonNull
    public static ActivityDocumentPreviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Before each lookup id is set to the view about to be sought, so at a break it holds
            // the missing one; for example, if avatarDocumentPreview is found but
            // cl_conversion_info is not, the break leaves id equal to R.id.cl_conversion_info.
            id = R.id.avatarDocumentPreview;
            // findViewById is generic, so the result is cast to the declared type on assignment; a
            // view with the right id but an unrelated class throws ClassCastException here rather
            // than reaching the null check.
            ImageView avatarDocumentPreview = rootView.findViewById(id);
            if (avatarDocumentPreview == null) {
                break missingId;
            }

            id = R.id.cl_conversion_info;
            ConstraintLayout clConversionInfo = rootView.findViewById(id);
            if (clConversionInfo == null) {
                break missingId;
            }

            id = R.id.cl_document_name_and_attention;
            ConstraintLayout clDocumentNameAndAttention = rootView.findViewById(id);
            if (clDocumentNameAndAttention == null) {
                break missingId;
            }

            id = R.id.clpb_conversion_video;
            CircularProgressIndicator clpbConversionVideo = rootView.findViewById(id);
            if (clpbConversionVideo == null) {
                break missingId;
            }

            id = R.id.editMessageDocumentPreview;
            BackableEditText editMessageDocumentPreview = rootView.findViewById(id);
            if (editMessageDocumentPreview == null) {
                break missingId;
            }

            id = R.id.ll_send_document_preview;
            LinearLayout llSendDocumentPreview = rootView.findViewById(id);
            if (llSendDocumentPreview == null) {
                break missingId;
            }

            id = R.id.ll_toolbar_document_preview;
            LinearLayout llToolbarDocumentPreview = rootView.findViewById(id);
            if (llToolbarDocumentPreview == null) {
                break missingId;
            }

            id = R.id.ll_toolbar_title_document_preview;
            LinearLayout llToolbarTitleDocumentPreview = rootView.findViewById(id);
            if (llToolbarTitleDocumentPreview == null) {
                break missingId;
            }

            id = R.id.rl_avatar_document_preview;
            RelativeLayout rlAvatarDocumentPreview = rootView.findViewById(id);
            if (rlAvatarDocumentPreview == null) {
                break missingId;
            }

            id = R.id.rl_container_inputs_document_preview;
            RelativeLayout rlContainerInputsDocumentPreview = rootView.findViewById(id);
            if (rlContainerInputsDocumentPreview == null) {
                break missingId;
            }

            id = R.id.sendPreviewDocumentButton;
            FloatingActionButton sendPreviewDocumentButton = rootView.findViewById(id);
            if (sendPreviewDocumentButton == null) {
                break missingId;
            }

            id = R.id.stateUserDocumentPreview;
            View stateUserDocumentPreview = rootView.findViewById(id);
            if (stateUserDocumentPreview == null) {
                break missingId;
            }

            id = R.id.toolbarDocumentPreview;
            MaterialToolbar toolbarDocumentPreview = rootView.findViewById(id);
            if (toolbarDocumentPreview == null) {
                break missingId;
            }

            id = R.id.toolbarSubtitleDocumentPreview;
            TextView toolbarSubtitleDocumentPreview = rootView.findViewById(id);
            if (toolbarSubtitleDocumentPreview == null) {
                break missingId;
            }

            id = R.id.toolbarTitleDocumentPreview;
            TextView toolbarTitleDocumentPreview = rootView.findViewById(id);
            if (toolbarTitleDocumentPreview == null) {
                break missingId;
            }

            id = R.id.tv_document_name;
            TextView tvDocumentName = rootView.findViewById(id);
            if (tvDocumentName == null) {
                break missingId;
            }

            id = R.id.tv_retry_conversion;
            TextView tvRetryConversion = rootView.findViewById(id);
            if (tvRetryConversion == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the cast of rootView throws
            // ClassCastException if the layout's root is not a RelativeLayout.
            return new ActivityDocumentPreviewBinding((RelativeLayout) rootView, avatarDocumentPreview,
                    clConversionInfo, clDocumentNameAndAttention, clpbConversionVideo, editMessageDocumentPreview,
                    llSendDocumentPreview, llToolbarDocumentPreview, llToolbarTitleDocumentPreview,
                    rlAvatarDocumentPreview, rlContainerInputsDocumentPreview,
                    sendPreviewDocumentButton, stateUserDocumentPreview, toolbarDocumentPreview,
                    toolbarSubtitleDocumentPreview, toolbarTitleDocumentPreview, tvDocumentName,
                    tvRetryConversion);
        }
        // Turns the numeric id left by the break into its resource name, so the message names the
        // missing view instead of giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a missing view with NullPointerException, so callers see a failure at bind time
        // rather than a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
