/*
 * Describes a tab either by text or by a pair of enabled and disabled icons. Each constructor sets
 * one form and nulls the other, so callers tell the two apart by checking which getter returns
 * null.
 */
package com.ralrenor.android.presentation.models;

import android.graphics.drawable.Drawable;

public class MyTabContent {
    private Drawable tabIconDisabled;
    private Drawable tabIconEnabled;
    private String tabText;

    public Drawable getTabIconDisabled() {
        return tabIconDisabled;
    }

    public Drawable getTabIconEnabled() {
        return tabIconEnabled;
    }

    public String getTabText() {
        return tabText;
    }

    public MyTabContent(String pTabText) {
        this.tabText = pTabText;
        this.tabIconEnabled = null;
        this.tabIconDisabled = null;
    }


    public MyTabContent(Drawable pTabIconEnabled, Drawable pTabIconDisabled) {
        this.tabText = null;
        this.tabIconEnabled = pTabIconEnabled;
        this.tabIconDisabled = pTabIconDisabled;
    }
}
