/*
 * Binds the item_shared_files layout's views to typed fields so callers reach them without
 * repeated lookups. inflate builds the view tree from the layout and hands its root to bind. bind
 * finds five child views by id and either returns a binding holding all of them or throws, naming
 * the first one it couldn't find. The binding holds no state beyond these final references, which
 * all come from one view tree.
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
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class ItemSharedFilesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LinearLayout llItemData;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvFilename;

    @NonNull
    public final TextView tvUsername;

    private ItemSharedFilesBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivImage, @NonNull LinearLayout llItemData,
            @NonNull TextView tvDate, @NonNull TextView tvFilename,
            @NonNull TextView tvUsername) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.llItemData = llItemData;
        this.tvDate = tvDate;
        this.tvFilename = tvFilename;
        this.tvUsername = tvUsername;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSharedFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSharedFilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so bind gets the layout's own root rather than the
        // parent, which is what the inflater returns when it attaches itself. A non-null parent
        // here only supplies layout params.
        View root = inflater.inflate(R.layout.item_shared_files, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSharedFilesBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // A lookup that comes back null breaks out of this block to the throw below; the block
        // returns only when all five views are found.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = (ImageView) rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ll_item_data;
            LinearLayout llItemData = (LinearLayout) rootView.findViewById(id);
            if (llItemData == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = (TextView) rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_filename;
            TextView tvFilename = (TextView) rootView.findViewById(id);
            if (tvFilename == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextView tvUsername = (TextView) rootView.findViewById(id);
            if (tvUsername == null) {
                break missingId;
            }

            // Throws ClassCastException if the root isn't a RelativeLayout, even when every child
            // was found.
            return new ItemSharedFilesBinding((RelativeLayout) rootView, ivImage, llItemData,
                    tvDate, tvFilename, tvUsername);
        }
        // Example: if iv_image is found but ll_item_data isn't, id still holds R.id.ll_item_data
        // here, and the message gives that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
