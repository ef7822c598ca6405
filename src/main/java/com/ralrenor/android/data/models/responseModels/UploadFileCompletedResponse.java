/*
 * Describes one uploaded file record as Gson reads it: each field takes the JSON value found under
 * the key in its @SerializedName, and callers read it back only through getters, since the class
 * has no setters or constructor logic. The update and upload times arrive as nested objects rather
 * than plain strings.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.FileResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.UpdatedAtResponse;

public class UploadFileCompletedResponse {
    /**
     * Primitive boolean, so a payload without this key reads as false rather than null; the same
     * holds for uploading.
     */
    @Expose
    @SerializedName("complete")
    private boolean complete;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("etag")
    private String etag;
    @Expose
    @SerializedName("extension")
    private String extension;
    @Expose
    @SerializedName("file")
    private FileResponse file;
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("instanceId")
    private String instanceId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("path")
    private String path;
    /**
     * A missing key leaves progress at 0, which cannot be told apart from a 0 that was actually
     * sent.
     */
    @Expose
    @SerializedName("progress")
    private int progress;
    @Expose
    @SerializedName("rid")
    private String rid;
    /**
     * Parsed as a Java int, so the sent size must lie within int range for Gson to read it.
     */
    @Expose
    @SerializedName("size")
    private int size;
    @Expose
    @SerializedName("store")
    private String store;
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Uses the websocket package's UpdatedAtResponse, while uploadedAt uses this package's own
     * UploadedAtResponse, so the two timestamps are read through different classes.
     */
    @Expose
    @SerializedName("_updatedAt")
    private UpdatedAtResponse updatedAt;
    /**
     * Nested object whose only value is the numeric $date; see UploadedAtResponse.
     */
    @Expose
    @SerializedName("uploadedAt")
    private UploadedAtResponse uploadedAt;
    @Expose
    @SerializedName("uploading")
    private boolean uploading;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("userId")
    private String userId;

    public boolean getComplete() {
        return complete;
    }

    public String getDescription() {
        return description;
    }

    public String getEtag() {
        return etag;
    }

    public String getExtension() {
        return extension;
    }

    public FileResponse getFile() {
        return file;
    }

    public String getId() {
        return id;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getProgress() {
        return progress;
    }

    public String getRid() {
        return rid;
    }

    public int getSize() {
        return size;
    }

    public String getStore() {
        return store;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public UpdatedAtResponse getUpdatedAt() {
        return updatedAt;
    }

    public UploadedAtResponse getUploadedAt() {
        return uploadedAt;
    }

    public boolean getUploading() {
        return uploading;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }
}
