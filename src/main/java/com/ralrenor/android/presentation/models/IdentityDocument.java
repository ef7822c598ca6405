/*
 * Collects an identity number together with three ways to reach its picture: a local path, an
 * in-memory Bitmap and a remote URL. All four start null from the no-argument constructor and are
 * filled by setters. Parceling writes number, path, bitmap and URL in that order. The Bitmap
 * itself is written as a Parcelable, so its pixel data becomes part of the parcel.
 */
package com.ralrenor.android.presentation.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class IdentityDocument implements Parcelable {

    private String identityNumber;
    private String picturePath;
    private Bitmap pictureBitmap;
    private String pictureUrl;

    public IdentityDocument() {

    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public Bitmap getPictureBitmap() {
        return pictureBitmap;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setPictureBitmap(Bitmap pictureBitmap) {
        this.pictureBitmap = pictureBitmap;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }


    /**
     * Mirrors writeToParcel, with the bitmap sitting between the path and the URL. The bitmap is
     * read with the Bitmap class loader so the framework can rebuild it.
     */
    protected IdentityDocument(Parcel in) {
        this.identityNumber = in.readString();
        this.picturePath = in.readString();
        this.pictureBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.pictureUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identityNumber);
        dest.writeString(this.picturePath);
        // Passes the caller's flags on to the Bitmap's own write.
        dest.writeParcelable(this.pictureBitmap, flags);
        dest.writeString(this.pictureUrl);
    }

    public static final Parcelable.Creator<IdentityDocument> CREATOR = new Parcelable.Creator<IdentityDocument>() {
        @Override
        public IdentityDocument createFromParcel(Parcel source) {
            return new IdentityDocument(source);
        }

        @Override
        public IdentityDocument[] newArray(int size) {
            return new IdentityDocument[size];
        }
    };
}
