/*
 * Holds the whole tools menu as three lists of options, one per section under the keys sidebar,
 * home and footer; each getter returns the very ArrayList the object holds.
 */
package com.ralrenor.android.data.models.responseModels.tools.menuTools;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MenuToolsResponse {

    @SerializedName("footer")
    private ArrayList<MenuToolsOptionResponse> mFooterOptions;

    @SerializedName("home")
    private ArrayList<MenuToolsOptionResponse> mHomeOptions;

    @SerializedName("sidebar")
    private ArrayList<MenuToolsOptionResponse> mSidebarOptions;

    /**
     * Takes the lists in sidebar, home, footer order, which differs from the field order.
     */
    public MenuToolsResponse(ArrayList<MenuToolsOptionResponse> sidebarOptions,
                             ArrayList<MenuToolsOptionResponse> homeOptions,
                             ArrayList<MenuToolsOptionResponse> footerOptions) {
        mSidebarOptions = sidebarOptions;
        mHomeOptions = homeOptions;
        mFooterOptions = footerOptions;
    }

    public ArrayList<MenuToolsOptionResponse> getFooterOptions() {
        return mFooterOptions;
    }

    public ArrayList<MenuToolsOptionResponse> getHomeOptions() {
        return mHomeOptions;
    }

    public ArrayList<MenuToolsOptionResponse> getSidebarOptions() {
        return mSidebarOptions;
    }

    public enum ParentView {
        @SerializedName("sidebar")
        SIDEBAR,
        @SerializedName("home")
        HOME,
        @SerializedName("footer")
        FOOTER
    }
}
