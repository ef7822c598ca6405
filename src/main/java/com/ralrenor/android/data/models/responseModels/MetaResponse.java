/*
 * Four integer metadata values read by Gson from the revision, created, version and updated keys.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaResponse {
    @SerializedName("revision")
    @Expose
    private int revision;
    /**
     * Declared int, so a JSON number outside int range makes Gson fail the whole parse instead of
     * truncating; a missing key leaves 0.
     */
    @SerializedName("created")
    @Expose
    private int created;
    @SerializedName("version")
    @Expose
    private int version;
    @SerializedName("updated")
    @Expose
    private int updated;

    public int getCreated() {
        return created;
    }

    public int getRevision() {
        return revision;
    }

    public int getUpdated() {
        return updated;
    }

    public int getVersion() {
        return version;
    }

}
