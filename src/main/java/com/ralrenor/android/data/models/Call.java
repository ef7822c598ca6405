/*
 * Holds one call-log entry as a mutable bean: avatar, title and date are plain strings, duration
 * is a float, type records the outcome, and two flags mark chat and video calls. There is no
 * constructor, so a new instance starts with null strings and type, a zero duration and both flags
 * false until the setters fill it.
 */
package com.ralrenor.android.data.models;

public class Call {
    private String avatar;
    private Type type;
    private boolean isChat;
    private String title;
    private float duration;
    private String date;
    private boolean isVideocall;


    public String getAvatar() {
        return avatar;
    }

    public String getDate() {
        return date;
    }

    public float getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    public boolean isChat() {
        return isChat;
    }

    public boolean isVideocall() {
        return isVideocall;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setIsChat(boolean isChat) {
        this.isChat = isChat;
    }

    public void setIsVideocall(boolean videoCall) {
        isVideocall = videoCall;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {ANSWERED, MADE, NO_ANSWERED, LOST}
}
