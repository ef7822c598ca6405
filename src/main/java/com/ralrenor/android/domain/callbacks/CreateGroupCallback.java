package com.ralrenor.android.domain.callbacks;

/**
 * Outcome of creating a group.
 */
public interface CreateGroupCallback {

    void successCreateGroup(String title, String roomId);

    void errorCreateGroup();
}
