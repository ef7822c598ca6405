/*
 * One entry of the tools menu: its id, name, uri, display attributes, whether it has children and
 * which menu section it belongs to. Values come from Gson or the constructor and are then
 * read-only, except enabled, which setEnabled can change after parsing.
 */
package com.ralrenor.android.data.models.responseModels.tools.menuTools;

import com.google.gson.annotations.SerializedName;

public class MenuToolsOptionResponse {

    @SerializedName("attributes")
    private MenuToolsOptionAttributesResponse mMenuAttributes;

    /**
     * Boolean here, while the nested attributes carry their own int "enabled" value; the two are
     * read separately.
     */
    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("has_children")
    private boolean mHasChildren;

    @SerializedName("id")
    private MenuOptionId mOptionId;

    @SerializedName("name")
    private String mName;

    @SerializedName("parent")
    private MenuToolsResponse.ParentView mParentView;

    @SerializedName("uri")
    private String mUrl;

    /**
     * Gson does not call this constructor when parsing, since the class has no no-argument one, so
     * it only serves code that builds options by hand.
     */
    public MenuToolsOptionResponse(MenuOptionId optionId, String name, String url,
                                   MenuToolsOptionAttributesResponse menuAttributes, boolean hasChildren,
                                   MenuToolsResponse.ParentView parentView,
                                   boolean enabled) {
        mOptionId = optionId;
        mName = name;
        mUrl = url;
        mMenuAttributes = menuAttributes;
        mHasChildren = hasChildren;
        mParentView = parentView;
        this.enabled = enabled;
    }

    public MenuToolsOptionAttributesResponse getMenuAttributes() {
        return mMenuAttributes;
    }

    public String getName() {
        return mName;
    }

    public MenuOptionId getOptionId() {
        return mOptionId;
    }

    public MenuToolsResponse.ParentView getParentView() {
        return mParentView;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean hasChildren() {
        return mHasChildren;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public enum MenuOptionId {
        @SerializedName("menu_deepaim")
        DEEPAIM("menu_deepaim"),
        @SerializedName("menu_anatomy")
        ANATOMY("menu_anatomy"),
        @SerializedName("menu_daily_update")
        NEWS("menu_daily_update"),
        @SerializedName("menu_vademecum")
        VADEMECUM("menu_vademecum"),
        @SerializedName("menu_innova")
        INNOVA("menu_innova");

        private String mMenuOptionName;

        MenuOptionId(String menuOptionName) {
            mMenuOptionName = menuOptionName;
        }

        @Override
        public String toString() {
            return mMenuOptionName;
        }
    }
}
