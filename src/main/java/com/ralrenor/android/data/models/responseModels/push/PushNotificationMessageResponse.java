/*
 * Gson model of the message part of a push notification, holding the host, name, rid and type
 * strings, a nested PushSenderResponse sender and an announcement flag, all read through getters.
 */
package com.ralrenor.android.data.models.responseModels.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushNotificationMessageResponse {

    @Expose
    @SerializedName("host")
    private String host;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("rid")
    private String rid;
    @Expose
    @SerializedName("sender")
    private PushSenderResponse sender;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Gson builds this class through its implicit no-argument constructor, so the initializer runs
     * and a payload without the key still reads false.
     */
    @Expose
    @SerializedName("announcementRoom")
    private boolean announcementRoom = false;

    public boolean getAnnouncementRoom() {
        return announcementRoom;
    }

    /**
     * @return The host
     */
    public String getHost() {
        return host;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The rid
     */
    public String getRid() {
        return rid;
    }

    /**
     * @return The sender
     */
    public PushSenderResponse getSender() {
        return sender;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

}
