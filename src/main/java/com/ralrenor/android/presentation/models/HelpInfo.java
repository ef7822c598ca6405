/*
 * Pairs a title with a body text and moves both through an Android Parcel, writing the title
 * before the text and reading them back in that same order.
 */
package com.ralrenor.android.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

public class HelpInfo implements Parcelable {

    private String textContainer;

    private String title;

    /**
     * Takes the title first, then the text, which is the reverse of the field declaration order.
     */
    public HelpInfo(String title,String textContainer){
        this.title = title;
        this.textContainer = textContainer;
    }

    public String getTextContainer(){
        return textContainer;
    }

    public String getTitle(){
        return title;
    }

    public void setTextContainer(String textContainer){
        this.textContainer =textContainer;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public static final Parcelable.Creator<HelpInfo> CREATOR = new Parcelable.Creator<HelpInfo>() {
        @Override
        public HelpInfo createFromParcel(Parcel source) {
            return new HelpInfo(source);
        }

        @Override
        public HelpInfo[] newArray(int size) {
            return new HelpInfo[size];
        }
    };

    /**
     * The title must be read first because writeToParcel writes it first; swapping either side
     * silently swaps the two strings.
     */
    protected HelpInfo(Parcel in) {
        this.title = in.readString();
        this.textContainer = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.textContainer);
    }
}
