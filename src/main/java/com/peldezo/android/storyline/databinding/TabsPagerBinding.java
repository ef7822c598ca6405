/*
 * Gives typed access to a tab strip and a ViewPager2 inside a LinearLayout root. Both inflate
 * overloads end in bind, which looks up the tab layout first and then the pager. It builds the
 * instance only if both are found and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.ViewIds;

public final class TabsPagerBinding {
    @NonNull
    private final LinearLayout rootLinearlayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    private TabsPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootLinearlayout = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootLinearlayout;
    }

    @NonNull
    public static TabsPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabsPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, because inflate with attach set returns the
        // parent instead of the new root. The root is added explicitly, and a null parent with
        // attachToParent true fails in addView.
        View root = inflater.inflate(LayoutIds.tabsPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabsPagerBinding bind(@NonNull View rootView) {
        // viewId is advanced before each lookup, so on failure it names the absent view:
        // ViewIds.viewPager when only the tab layout is found.
        int viewId = ViewIds.tabLayout;
        TabLayout tabLayoutId = (TabLayout) rootView.findViewById(viewId);
        if (tabLayoutId != null) {
            viewId = ViewIds.viewPager;
            ViewPager2 viewPagerId = (ViewPager2) rootView.findViewById(viewId);
            if (viewPagerId != null) {
                // The root must be a LinearLayout, or the cast throws ClassCastException.
                return new TabsPagerBinding((LinearLayout) rootView, tabLayoutId,
                        viewPagerId);
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
