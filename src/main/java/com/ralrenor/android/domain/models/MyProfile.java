/*
 * Keeps one user's account, identity, affiliation and platform data in a mutable bean with plain
 * getters and setters, and lets it be passed between Android components as a Parcelable.
 * writeToParcel writes a fixed sequence of values, the protected Parcel constructor reads them
 * back in that same order, and CREATOR hands each incoming Parcel to that constructor. Only some
 * fields travel: role, country, state and tempAvatar are not written. A rebuilt copy therefore has
 * null role, country and tempAvatar, and OFFLINE state. Lists and nested objects are held by
 * reference, so getters return the same instances the setters received.
 */
package com.ralrenor.android.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrenor.android.chat.domain.model.ClinicalInfo;
import com.ralrenor.android.chat.domain.model.MedicalCenter;
import com.ralrenor.android.chat.domain.model.Specialty;
import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.chat.domain.model.User;

import java.io.File;
import java.util.ArrayList;

public class MyProfile implements Parcelable {

    private String accessToken;
    private String email;
    /**
     * Null until set; writeTypedList marks a null list so createTypedArrayList rebuilds it as null
     * rather than as an empty list.
     */
    private ArrayList<Specialty> extraSpecialties;
    /**
     * Primitive int, so it reads 0 until set, and it is written with writeInt.
     */
    private int remainingDays;
    private boolean confirmed;
    private String locale;
    private String createDate;
    private String updateDate;
    private String deleteDate;
    private String termsAgreementAcceptDate;
    private String termsAgreement;
    private String advertisingAcceptDate;
    private String nationalIdentity;
    private String city;
    private String nickname;
    private String firstname;
    private String lastname;
    /**
     * Nested Parcelable written with writeParcelable, so its own class name travels with it and a
     * null value stays null.
     */
    private ClinicalInfo clinicalInfo;
    private String avatarUrl;
    private String imageDocumentUrl;
    private Specialty specialty;
    private String countryState;
    private boolean validated;
    private ArrayList<MedicalCenter> medicalCenters;
    private ArrayList<University> universities;
    private String platform;
    private int platformId;
    private String platformShortCode;
    private String medicalIdentity;
    private String studentIdentity;
    private String status;
    /**
     * Not written to the Parcel, so a copy rebuilt from a Parcel always has a null role.
     */
    private User.UserRole role;
    /**
     * Not written to the Parcel either, so it is null after unparceling.
     */
    private Country country;
    /**
     * This initializer also runs before the Parcel constructor's body, so a rebuilt profile is
     * OFFLINE whatever state the sender had.
     */
    private User.UserPresence state = User.UserPresence.OFFLINE;
    /**
     * Not parceled, so it exists only on the instance where setTempAvatar was called.
     */
    private File tempAvatar;

    /**
     * Leaves every field at its Java default apart from state, which is OFFLINE.
     */
    public MyProfile() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAdvertisingAcceptDate() {
        return advertisingAcceptDate;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCity() {
        return city;
    }

    public ClinicalInfo getClinicalInfo() {
        return clinicalInfo;
    }

    public Country getCountry() {
        return country;
    }

    public String getCountryState() {
        return countryState;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDeleteDate() {
        return deleteDate;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this profile and anything
     * parceled from it later.
     */
    public ArrayList<Specialty> getExtraSpecialties() {
        return extraSpecialties;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getImageDocumentUrl() {
        return imageDocumentUrl;
    }

    public String getLastname() {
        return lastname;
    }

    public String getLocale() {
        return locale;
    }

    public ArrayList<MedicalCenter> getMedicalCenters() {
        return medicalCenters;
    }

    public String getMedicalIdentity() {
        return medicalIdentity;
    }

    public String getNationalIdentity() {
        return nationalIdentity;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPlatform() {
        return platform;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getPlatformShortCode() {
        return platformShortCode;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public User.UserRole getRole() {
        return role;
    }

    public Specialty getSpecialty() {
        return specialty;
    }

    public User.UserPresence getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getStudentIdentity() {
        return studentIdentity;
    }

    public File getTempAvatar() {
        return tempAvatar;
    }

    public String getTermsAgreement() {
        return termsAgreement;
    }

    public String getTermsAgreementAcceptDate() {
        return termsAgreementAcceptDate;
    }

    public ArrayList<University> getUniversities() {
        return universities;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAdvertisingAcceptDate(String advertisingAcceptDate) {
        this.advertisingAcceptDate = advertisingAcceptDate;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClinicalInfo(ClinicalInfo clinicalInfo) {
        this.clinicalInfo = clinicalInfo;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setCountryState(String countryState) {
        this.countryState = countryState;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDeleteDate(String deleteDate) {
        this.deleteDate = deleteDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Stores the caller's list reference; later edits to that list show through
     * getExtraSpecialties and writeToParcel.
     */
    public void setExtraSpecialties(ArrayList<Specialty> extraSpecialties) {
        this.extraSpecialties = extraSpecialties;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setImageDocumentUrl(String imageDocumentUrl) {
        this.imageDocumentUrl = imageDocumentUrl;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMedicalCenters(ArrayList<MedicalCenter> medicalCenters) {
        this.medicalCenters = medicalCenters;
    }

    public void setMedicalIdentity(String medicalIdentity) {
        this.medicalIdentity = medicalIdentity;
    }

    public void setNationalIdentity(String nationalIdentity) {
        this.nationalIdentity = nationalIdentity;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setPlatformShortCode(String platformShortCode) {
        this.platformShortCode = platformShortCode;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public void setRole(User.UserRole role) {
        this.role = role;
    }

    public void setSpecialty(Specialty specialty) {
        this.specialty = specialty;
    }

    public void setState(User.UserPresence state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudentIdentity(String studentIdentity) {
        this.studentIdentity = studentIdentity;
    }

    public void setTempAvatar(File tempAvatar) {
        this.tempAvatar = tempAvatar;
    }

    public void setTermsAgreement(String termsAgreement) {
        this.termsAgreement = termsAgreement;
    }

    public void setTermsAgreementAcceptDate(String termsAgreementAcceptDate) {
        this.termsAgreementAcceptDate = termsAgreementAcceptDate;
    }

    public void setUniversities(ArrayList<University> universities) {
        this.universities = universities;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    /**
     * Returning 0 declares that the flattened form holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format, so any field added, removed or moved here
        // must be changed at the same spot in MyProfile(Parcel).
        dest.writeString(this.accessToken);
        dest.writeString(this.email);
        dest.writeTypedList(this.extraSpecialties);
        dest.writeInt(this.remainingDays);
        // A boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.confirmed ? (byte) 1 : (byte) 0);
        dest.writeString(this.locale);
        dest.writeString(this.createDate);
        dest.writeString(this.updateDate);
        dest.writeString(this.deleteDate);
        dest.writeString(this.termsAgreementAcceptDate);
        dest.writeString(this.termsAgreement);
        dest.writeString(this.advertisingAcceptDate);
        dest.writeString(this.nationalIdentity);
        dest.writeString(this.city);
        dest.writeString(this.nickname);
        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
        // Passing flags on lets the nested object see the same write flags this call received.
        dest.writeParcelable(this.clinicalInfo, flags);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.imageDocumentUrl);
        dest.writeParcelable(this.specialty, flags);
        dest.writeString(this.countryState);
        dest.writeByte(this.validated ? (byte) 1 : (byte) 0);
        // Each element is written through its own writeToParcel without a class name, so the
        // reader must supply MedicalCenter.CREATOR.
        dest.writeTypedList(this.medicalCenters);
        dest.writeTypedList(this.universities);
        dest.writeString(this.platform);
        dest.writeInt(this.platformId);
        dest.writeString(this.platformShortCode);
        dest.writeString(this.medicalIdentity);
        dest.writeString(this.studentIdentity);
        // role, country, state and tempAvatar are left out, so after a round trip they take the
        // values their declarations give.
        dest.writeString(this.status);
    }

    /**
     * Reads must follow writeToParcel exactly; if one read is out of step, every later value is
     * read from the wrong bytes, for example an int taken from the middle of a string.
     */
    protected MyProfile(Parcel in) {
        this.accessToken = in.readString();
        this.email = in.readString();
        // Specialty.CREATOR builds each element; a null list written by writeTypedList comes back
        // as null.
        this.extraSpecialties = in.createTypedArrayList(Specialty.CREATOR);
        this.remainingDays = in.readInt();
        // Byte 1 gives true and byte 0 gives false, matching how writeToParcel encodes the flag.
        this.confirmed = in.readByte() != 0;
        this.locale = in.readString();
        this.createDate = in.readString();
        this.updateDate = in.readString();
        this.deleteDate = in.readString();
        this.termsAgreementAcceptDate = in.readString();
        this.termsAgreement = in.readString();
        this.advertisingAcceptDate = in.readString();
        this.nationalIdentity = in.readString();
        this.city = in.readString();
        this.nickname = in.readString();
        this.firstname = in.readString();
        this.lastname = in.readString();
        // The class loader lets the Parcel find the class whose name writeParcelable stored ahead
        // of the contents.
        this.clinicalInfo = in.readParcelable(ClinicalInfo.class.getClassLoader());
        this.avatarUrl = in.readString();
        this.imageDocumentUrl = in.readString();
        this.specialty = in.readParcelable(Specialty.class.getClassLoader());
        this.countryState = in.readString();
        this.validated = in.readByte() != 0;
        this.medicalCenters = in.createTypedArrayList(MedicalCenter.CREATOR);
        this.universities = in.createTypedArrayList(University.CREATOR);
        this.platform = in.readString();
        this.platformId = in.readInt();
        this.platformShortCode = in.readString();
        this.medicalIdentity = in.readString();
        this.studentIdentity = in.readString();
        this.status = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel the class;
     * createFromParcel simply hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<MyProfile> CREATOR = new Parcelable.Creator<MyProfile>() {
        @Override
        public MyProfile createFromParcel(Parcel source) {
            return new MyProfile(source);
        }

        @Override
        public MyProfile[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new MyProfile[size];
        }
    };
}
