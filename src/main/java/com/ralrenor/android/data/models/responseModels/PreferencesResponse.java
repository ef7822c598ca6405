/*
 * Flat mirror of the user's preferences object: Gson copies each key into a field of the declared
 * type and the getters return it unchanged, with no defaults applied, no range checks and no rules
 * across fields.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.SerializedName;

public class PreferencesResponse {
    /**
     * Missing keys leave false for booleans, 0 for ints and null for strings, so a preference the
     * server omits reads the same as one set to off or zero.
     */
    @SerializedName("desktopNotificationDuration")
    private int desktopNotificationDuration;
    /**
     * If a boolean arrives as a string, Gson's boolean reader takes "true" as true and any other
     * text as false.
     */
    @SerializedName("unreadAlert")
    private boolean unreadAlert;
    @SerializedName("emailNotificationMode")
    private String emailNotificationMode;
    @SerializedName("saveMobileBandwidth")
    private boolean saveMobileBandwidth;
    @SerializedName("hideFlexTab")
    private boolean hideFlexTab;
    /**
     * Volume stays the raw int from the server with no clamp, so a value such as 150 is returned
     * as 150.
     */
    @SerializedName("notificationsSoundVolume")
    private int notificationsSoundVolume;
    @SerializedName("collapseMediaByDefault")
    private boolean collapseMediaByDefault;
    @SerializedName("mergeChannels")
    private boolean mergeChannels;
    @SerializedName("sidebarHideAvatar")
    private boolean sidebarHideAvatar;
    /**
     * Typed String, not boolean, so the server's value passes through as text and callers compare
     * strings rather than test a flag.
     */
    @SerializedName("sendOnEnter")
    private String sendOnEnter;
    @SerializedName("hideUsernames")
    private boolean hideUsernames;
    /**
     * audioNotifications, desktopNotifications and mobileNotifications, like
     * emailNotificationMode, are free strings; nothing here limits them to known values.
     */
    @SerializedName("audioNotifications")
    private String audioNotifications;
    @SerializedName("convertAsciiEmoji")
    private boolean convertAsciiEmoji;
    @SerializedName("roomsListExhibitionMode")
    private boolean roomsListExhibitionMode;
    /**
     * enableAutoAway and idleTimeLimit are read independently; nothing here ties the limit to the
     * flag.
     */
    @SerializedName("enableAutoAway")
    private boolean enableAutoAway;
    @SerializedName("useEmojis")
    private boolean useEmojis;
    @SerializedName("roomCounterSidebar")
    private boolean roomCounterSidebar;
    /**
     * messageViewMode and viewMode are ints while sidebarViewMode is a string, so the three view
     * settings are compared in different ways.
     */
    @SerializedName("messageViewMode")
    private int messageViewMode;
    @SerializedName("hideRoles")
    private boolean hideRoles;
    @SerializedName("viewMode")
    private int viewMode;
    @SerializedName("sidebarShowFavorites")
    private boolean sidebarShowFavorites;
    @SerializedName("hideAvatars")
    private boolean hideAvatars;
    @SerializedName("desktopNotifications")
    private String desktopNotifications;
    @SerializedName("mobileNotifications")
    private String mobileNotifications;
    @SerializedName("sidebarGroupByType")
    private boolean sidebarGroupByType;
    @SerializedName("newMessageNotification")
    private String  newMessageNotification;
    /**
     * Plain int with no unit conversion; the getter returns the number the server sent.
     */
    @SerializedName("idleTimeLimit")
    private int idleTimeLimit;
    @SerializedName("sidebarViewMode")
    private String sidebarViewMode;
    @SerializedName("newRoomNotification")
    private String  newRoomNotification;
    @SerializedName("autoImageLoad")
    private boolean autoImageLoad;
    @SerializedName("sidebarShowUnread")
    private boolean sidebarShowUnread;
    @SerializedName("muteFocusedConversations")
    private boolean muteFocusedConversations;

    /**
     * Getters are grouped by return type, strings first, then ints, then booleans, rather than in
     * field order; each reads one field.
     */
    public String getAudioNotifications() {
        return audioNotifications;
    }

    public String getDesktopNotifications() {
        return desktopNotifications;
    }

    public String getEmailNotificationMode() {
        return emailNotificationMode;
    }

    public String getMobileNotifications() {
        return mobileNotifications;
    }

    public String getNewMessageNotification() {
        return newMessageNotification;
    }

    public String getNewRoomNotification() {
        return newRoomNotification;
    }

    public String getSendOnEnter() {
        return sendOnEnter;
    }

    public String getSidebarViewMode() {
        return sidebarViewMode;
    }

    /**
     * Returns the raw duration number; no unit is applied here.
     */
    public int getDesktopNotificationDuration() {
        return desktopNotificationDuration;
    }

    public int getIdleTimeLimit() {
        return idleTimeLimit;
    }

    public int getMessageViewMode() {
        return messageViewMode;
    }

    public int getNotificationsSoundVolume() {
        return notificationsSoundVolume;
    }

    public int getViewMode() {
        return viewMode;
    }

    public boolean isAutoImageLoad() {
        return autoImageLoad;
    }

    public boolean isCollapseMediaByDefault() {
        return collapseMediaByDefault;
    }

    public boolean isConvertAsciiEmoji() {
        return convertAsciiEmoji;
    }

    public boolean isEnableAutoAway() {
        return enableAutoAway;
    }

    public boolean isHideAvatars() {
        return hideAvatars;
    }

    public boolean isHideFlexTab() {
        return hideFlexTab;
    }

    public boolean isHideRoles() {
        return hideRoles;
    }

    public boolean isHideUsernames() {
        return hideUsernames;
    }

    public boolean isMergeChannels() {
        return mergeChannels;
    }

    public boolean isMuteFocusedConversations() {
        return muteFocusedConversations;
    }

    public boolean isRoomCounterSidebar() {
        return roomCounterSidebar;
    }

    public boolean isRoomsListExhibitionMode() {
        return roomsListExhibitionMode;
    }

    public boolean isSaveMobileBandwidth() {
        return saveMobileBandwidth;
    }

    public boolean isSidebarGroupByType() {
        return sidebarGroupByType;
    }

    public boolean isSidebarHideAvatar() {
        return sidebarHideAvatar;
    }

    public boolean isSidebarShowFavorites() {
        return sidebarShowFavorites;
    }

    public boolean isSidebarShowUnread() {
        return sidebarShowUnread;
    }

    public boolean isUnreadAlert() {
        return unreadAlert;
    }

    public boolean isUseEmojis() {
        return useEmojis;
    }
}
