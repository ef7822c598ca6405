package com.ralrenor.android.data.models;

import androidx.fragment.app.Fragment;

/**
 * One page of a tabbed pager: its fragment and the title of its tab.
 */
public class ItemTab {
    private Fragment fragment;
    private String title;

    public ItemTab(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
