/*
 * Binds the activity_gallery layout: it finds five child views under a RelativeLayout root and
 * keeps them in final fields. Both inflate methods inflate the layout and hand the root to bind.
 * bind checks the ids one by one in a fixed order, throws naming the first id it cannot find, and
 * otherwise builds the instance through the private constructor.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.ralrenor.android.chat.R;

/**
 * Every instance comes from bind, so each field below refers to a view that was found under the
 * root.
 */
public final class ActivityGalleryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llFileData;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvFilename;

    @NonNull
    public final ViewPager viewpager;

    private ActivityGalleryBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llFileData, @NonNull MaterialToolbar toolbar,
            @NonNull TextView tvDate, @NonNull TextView tvFilename, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.llFileData = llFileData;
        this.toolbar = toolbar;
        this.tvDate = tvDate;
        this.tvFilename = tvFilename;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching because LayoutInflater would otherwise return parent rather
        // than the new root; parent still supplies layout parameters, and addView below does the
        // attaching when asked.
        View root = inflater.inflate(R.layout.activity_gallery, parent, false);
        // With attachToParent true and a null parent, parent.addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGalleryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The ids are checked in this order, so when several views are missing the exception
            // reports ll_file_data before toolbar, and so on down the list.
            id = R.id.ll_file_data;
            LinearLayout llFileData = rootView.findViewById(id);
            if (llFileData == null) {
                break missingId;
            }

            // Assigned to a MaterialToolbar, so the view carrying R.id.toolbar in this layout must
            // be that class or a subclass.
            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_filename;
            TextView tvFilename = rootView.findViewById(id);
            if (tvFilename == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the cast fails with ClassCastException
            // if the layout's root is not a RelativeLayout.
            return new ActivityGalleryBinding((RelativeLayout) rootView, llFileData, toolbar,
                    tvDate, tvFilename, viewpager);
        }
        // The resource name of the id left by the break becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
