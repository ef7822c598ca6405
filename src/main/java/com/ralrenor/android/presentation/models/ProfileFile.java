/*
 * Describes a profile attachment with thumbnail and full image URLs, a date string and a TYPE of
 * video, PDF or image. It is mutable through setters and crosses Parcel boundaries. The type is
 * written as its ordinal int, with -1 marking null.
 */
package com.ralrenor.android.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileFile implements Parcelable {

    private String urlThumbnail;
    private String urlImage;

    private String date;

    private TYPE type;


    /**
     * Argument order puts type before date, the reverse of the order in which they are parceled.
     */
    public ProfileFile(String urlThumbnail, String urlImage, TYPE type ,String date) {
        this.urlThumbnail = urlThumbnail;
        this.urlImage = urlImage;
        this.type =type;
        this.date =date;
    }

    public String getDate() {
        return date;
    }

    public TYPE getType() {
        return type;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getUrlThumbnail() {
        return urlThumbnail;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public void setUrlThumbnail(String urlThumbnail) {
        this.urlThumbnail = urlThumbnail;
    }

    public static final Parcelable.Creator<ProfileFile> CREATOR = new Parcelable.Creator<ProfileFile>() {
        @Override
        public ProfileFile createFromParcel(Parcel source) {
            return new ProfileFile(source);
        }

        @Override
        public ProfileFile[] newArray(int size) {
            return new ProfileFile[size];
        }
    };

    /**
     * Reads the thumbnail, image, date and type, in the order writeToParcel writes them.
     */
    protected ProfileFile(Parcel in) {
        this.urlThumbnail = in.readString();
        this.urlImage = in.readString();
        this.date = in.readString();
        int typeOrdinal = in.readInt();
        // Example: a stored 1 becomes PDF and -1 becomes null. Any value outside 0 to 2 other than
        // -1 throws ArrayIndexOutOfBoundsException.
        this.type = typeOrdinal == -1 ? null : TYPE.values()[typeOrdinal];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order written: thumbnail, image, date, type. The reading constructor must follow the same
        // sequence.
        dest.writeString(this.urlThumbnail);
        dest.writeString(this.urlImage);
        dest.writeString(this.date);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());

    }

    /**
     * The parcel holds ordinals, so the constants must keep their order for parcels already
     * written to decode the same way.
     */
    public enum TYPE {
        VIDEO,
        PDF,
        IMAGE
    }
}
