/*
 * Wraps the numeric value under the JSON key "$date", read into a long so large values fit.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadedAtResponse {
    @Expose
    @SerializedName("$date")
    private long $date;

    public long get$date() {
        return $date;
    }
}
