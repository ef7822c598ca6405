/*
 * Holds per-user message settings: a delete-on-read flag, an int life span and a list of saved
 * messages, which has no initial value.
 */
package com.ralrenor.android.data.models;

import com.ralrenor.android.domain.models.MyMessage;

import java.util.List;

public class Preferences {

    private boolean deleteOnRead;
    private int lifeSpan;
    private String pinlock;
    private List<MyMessage> savedMessages;

    public int getLifeSpan() {
        return lifeSpan;
    }

    public List<MyMessage> getSavedMessages() {
        return savedMessages;
    }

    public boolean isDeleteOnRead() {
        return deleteOnRead;
    }

    public void setDeleteOnRead(boolean deleteOnRead) {
        this.deleteOnRead = deleteOnRead;
    }

    public void setLifeSpan(int lifeSpan) {
        this.lifeSpan = lifeSpan;
    }

    /**
     * Appends to the current list, so the list overload must first have set a list that supports
     * add; otherwise this throws NullPointerException.
     */
    public void setSavedMessages(MyMessage message) {
        this.savedMessages.add(message);
    }

    public void setSavedMessages(List<MyMessage> savedMessages) {
        this.savedMessages = savedMessages;
    }
}
