/*
 * One poll option: its text plus vote count, position index, percentage and selected flag, all set
 * from outside and carried between components as a Parcelable.
 */
package com.ralrenor.android.data.models.poll;

import android.os.Parcel;
import android.os.Parcelable;

public class PollAnswer implements Parcelable {

    private String text;
    private int votes;
    private int index;
    /**
     * Stored as given by setPercentage; nothing here derives it from the vote count.
     */
    private float percentage;
    private boolean isSelected;

    public PollAnswer(String text){
        this.text=text;
    }

    public String getText() {
        return text;
    }

    public int getVotes() {
        return votes;
    }

    public float getPercentage() {
        return percentage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.votes);
        dest.writeInt(this.index);
        dest.writeFloat(this.percentage);
        // The flag is written as byte 1 or 0, and the Parcel constructor reads any nonzero byte
        // back as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * No-argument constructor leaves text null and the numbers at zero.
     */
    public PollAnswer() {
    }

    /**
     * Reads text, votes, index, percentage and the flag in the order writeToParcel wrote them;
     * changing one order without the other corrupts every later field.
     */
    protected PollAnswer(Parcel in) {
        this.text = in.readString();
        this.votes = in.readInt();
        this.index = in.readInt();
        this.percentage = in.readFloat();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PollAnswer> CREATOR = new Parcelable.Creator<PollAnswer>() {
        @Override
        public PollAnswer createFromParcel(Parcel source) {
            return new PollAnswer(source);
        }

        @Override
        public PollAnswer[] newArray(int size) {
            return new PollAnswer[size];
        }
    };
}
