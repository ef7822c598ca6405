/*
 * Display attributes of one menu option: alt text, a CSS class and an enabled flag sent as a
 * number.
 */
package com.ralrenor.android.data.models.responseModels.tools.menuTools;

import com.google.gson.annotations.SerializedName;

public class MenuToolsOptionAttributesResponse {

    @SerializedName("alt")
    private String mAlt;

    /**
     * The key "class" is a Java keyword, so the field is mClass and the getter is getCSSClass.
     */
    @SerializedName("class")
    private String mClass;

    @SerializedName("enabled")
    private int mIsEnabled;

    public MenuToolsOptionAttributesResponse(int isEnabled, String alt, String cssClass) {
        mIsEnabled = isEnabled;
        mAlt = alt;
        mClass = cssClass;
    }

    /**
     * Returns the raw int despite its name; nothing here turns it into a boolean.
     */
    public int isEnabled() {
        return mIsEnabled;
    }

    public String getAlt() {
        return mAlt;
    }

    public String getCSSClass() {
        return mClass;
    }
}
