/*
 * An invitation notification carrying a user name, an id string called jid and a role. It is
 * created with the INVITATION type code and takes the current date from the base class.
 */
package com.ralrenor.android.data.models.notifications;

import com.ralrenor.android.presentation.models.UserModel;

public class InvitationNotification extends Notification {
    private String userName;
    private String jid;
    private UserModel.Role role;

    public InvitationNotification() {
        super(Notification.INVITATION);
    }

    /**
     * Argument order differs from the field order: jid comes first, then userName, then role.
     */
    public InvitationNotification(String jid, String userName, UserModel.Role role) {
        super(Notification.INVITATION);
        this.userName = userName;
        this.jid = jid;
        this.role = role;
    }

    public String getJid() {
        return jid;
    }

    public String getUserName() {
        return userName;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
