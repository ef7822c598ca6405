/*
 * Holds the header shown above saved messages: sender name and avatar, receptor and date, all as
 * strings set in the constructor or later by the setters.
 */
package com.ralrenor.android.data.models;

public class SavedMessageItemHeader {

    private String sender;
    private String receptor;
    private String senderAvatar;
    private String date;

    /**
     * The parameter order, avatar first and then sender, receptor and date, differs from the field
     * order; since all four are String, swapped arguments still compile.
     */
    public SavedMessageItemHeader(String senderAvatar, String sender, String receptor, String date) {
        this.senderAvatar = senderAvatar;
        this.sender = sender;
        this.receptor = receptor;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public String getReceptor() {
        return receptor;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setReceptor(String receptor) {
        this.receptor = receptor;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }
}
