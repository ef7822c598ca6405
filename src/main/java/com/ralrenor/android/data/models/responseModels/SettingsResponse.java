/*
 * Wrapper that carries only the nested "preferences" object; Gson drops any other keys in the
 * settings object.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.SerializedName;

public class SettingsResponse {

    @SerializedName("preferences")
    private PreferencesResponse preferences;

    public PreferencesResponse getPreferences() {
        return preferences;
    }

}
