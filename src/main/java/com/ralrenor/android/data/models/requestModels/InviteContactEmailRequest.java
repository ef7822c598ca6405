/*
 * Contact invitation keyed by email that adds username, userId and an exists flag to
 * ContactRequest for Gson serialization.
 */
package com.ralrenor.android.data.models.requestModels;

import com.google.gson.annotations.SerializedName;
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.ContactRequest;

public class InviteContactEmailRequest extends ContactRequest{

    @SerializedName("username")
    private String username;
    @SerializedName("userId")
    private String userId;
    @SerializedName("exists")
    private boolean exists=false;

    public InviteContactEmailRequest(String email,String username){
        // Both arguments go only to the superclass constructor; this class's own username field
        // stays null until setUsername is called.
        super(email,username);
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
