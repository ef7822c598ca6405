/*
 * Deprecated holder of a user's status text, availability State, Role and Poll list, passed
 * through Parcels. Both enums travel by name rather than ordinal. Reordering their constants
 * therefore leaves stored data readable, but renaming a constant breaks the reading of parcels
 * written earlier.
 */
package com.ralrenor.android.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrenor.android.data.models.poll.Poll;

import java.util.List;

@Deprecated
public class UserModel implements Parcelable {

    private List<Poll> polls;
    private Role role;
    private State state;
    private String status;

    public static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel source) {
            return new UserModel(source);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    public List<Poll> getPolls() {
        return polls;
    }

    public Role getRole() {
        return role;
    }

    public State getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public void setPolls(List<Poll> polls) {
        this.polls = polls;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The defaults set first are replaced straight away by the parceled values. State.valueOf and
     * Role.valueOf throw IllegalArgumentException on an unknown name and NullPointerException on a
     * null one.
     */
    protected UserModel(Parcel in) {
        this.state = State.AVAILABLE;
        this.role = Role.PATIENT;
        this.status = in.readString();
        this.state = State.valueOf(in.readString());
        this.role = Role.valueOf(in.readString());
        this.polls = in.createTypedArrayList(Poll.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        // Calls name() on state and role, so both must be non-null at write time; an instance
        // built by the parcel constructor starts with both set.
        dest.writeString(this.state.name());
        dest.writeString(this.role.name());
        dest.writeTypedList(this.polls);
    }

    @Deprecated
    public enum Role {
        PATIENT,
        MED,
        PS,
        STUDENT,
        ALL
    }

    @Deprecated
    public enum State {
        AVAILABLE,
        NOT_AVAILABLE,
        NOT_AVAILABLE_FOR_PATIENT,
        OFFLINE;

        /**
         * Maps lowercase strings: "offline" gives NOT_AVAILABLE, "available" gives AVAILABLE, and
         * any other string also gives AVAILABLE. A null argument throws NullPointerException from
         * the switch.
         */
        public static State getState(String state) {
            switch (state) {
                case "offline":
                    return NOT_AVAILABLE;
                case "available":
                    return AVAILABLE;
                default:
                    return AVAILABLE;
            }
        }

    }
}
