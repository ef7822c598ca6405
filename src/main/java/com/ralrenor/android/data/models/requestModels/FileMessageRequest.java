/*
 * Request body pairing a message text with a fakeId, mapped to JSON keys by Gson annotations.
 */
package com.ralrenor.android.data.models.requestModels;

import com.google.gson.annotations.SerializedName;

public class FileMessageRequest {
    @SerializedName("message")
    private String message;
    @SerializedName("fakeId")
    private String fakeId;

    public FileMessageRequest(String fakeId){
        this.fakeId=fakeId;
        // Starts the message as an empty string rather than null, so it is present as "" when
        // serialized.
        this.message="";
    }

    public String getFakeId() {
        return fakeId;
    }

    public String getMessage() {
        return message;
    }

    public void setFakeId(String fakeId) {
        this.fakeId = fakeId;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
