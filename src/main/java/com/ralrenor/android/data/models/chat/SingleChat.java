/*
 * A one-to-one chat entry that adds an avatar and a presence state to the base chat state, with
 * SINGLE as its type code, and appends both after the base fields in a Parcel.
 */
package com.ralrenor.android.data.models.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrenor.android.presentation.models.UserModel;

@Deprecated
public class SingleChat extends ChatAbstract implements Parcelable {
    public static final Parcelable.Creator<SingleChat> CREATOR = new Parcelable.Creator<SingleChat>() {
        public SingleChat createFromParcel(Parcel in) {
            return new SingleChat(in);
        }

        public SingleChat[] newArray(int size) {
            return new SingleChat[size];
        }
    };
    private String avatar;
    private UserModel.State state;

    public SingleChat() {
        super(SINGLE);
    }

    /**
     * The id given here is stored as the base withId, not as the chat id that setId sets.
     */
    public SingleChat(String id) {
        super(SINGLE, id);
    }

    protected SingleChat(Parcel in) {
        super(in);
        // State travels as its enum ordinal, with -1 standing for null. Reordering or inserting
        // UserModel.State constants changes which state a stored ordinal maps to.
        int stateOrdinal = in.readInt();
        this.state = stateOrdinal == -1 ? null : UserModel.State.values()[stateOrdinal];
        avatar = in.readString();
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public UserModel.State getState() {
        return state;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setState(UserModel.State state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes state before avatar, the same order the Parcel constructor reads them.
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        dest.writeString(avatar);
    }
}
