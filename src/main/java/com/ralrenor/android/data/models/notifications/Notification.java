/*
 * Base for notifications that keeps an id, a type code, read, important and action-done flags, and
 * a date string. The constructor stamps the date from UtilsDate.getCurrentDate, and setDate can
 * replace it later. setType can change the type after creation.
 */
package com.ralrenor.android.data.models.notifications;

import com.ralrenor.android.presentation.utils.UtilsDate;

public abstract class Notification {
    /**
     * Type codes for the type field; InvitationNotification passes INVITATION.
     */
    public static final int INVITATION = 0;
    public static final int POLL = 1;
    public static final int SYSTEM = 2;
    /**
     * Stays 0 until setId assigns a value.
     */
    private long id;
    private int type;
    private boolean isActionDone;
    private boolean isRead;
    private boolean isImportant;
    private String date;

    public Notification(int type) {
        this.type = type;
        this.date = UtilsDate.getCurrentDate();
    }

    public String getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public boolean isActionDone() {
        return isActionDone;
    }

    public boolean isImportant() {
        return isImportant;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setActionDone(boolean done) {
        this.isActionDone = done;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImportant(boolean important) {
        this.isImportant = important;
    }

    public void setRead(boolean read) {
        this.isRead = read;
    }

    public void setType(int type) {
        this.type = type;
    }
}
