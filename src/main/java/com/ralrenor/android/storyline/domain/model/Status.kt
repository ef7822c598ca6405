/*
 * Lists four presence states, each pairing a lowercase id with a color resource and a text
 * resource. Parcelling stores the constant's name, while parse matches the id, so these are two
 * separate lookups.
 */
package com.ralrenor.android.storyline.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.peldezo.android.storyline.ColorRes
import com.peldezo.android.storyline.StringRes

enum class Status(val id: String, val colorResId: Int, val stringResId: Int) : Parcelable {
    OFFLINE("offline", ColorRes.statusOffline, StringRes.statusOffline),
    ONLINE("online", ColorRes.statusOnline, StringRes.statusOnline),
    AWAY("away", ColorRes.statusAway, StringRes.statusAway),
    BUSY("busy", ColorRes.statusBusy, StringRes.statusBusy);

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Status> = object : Parcelable.Creator<Status> {
            override fun createFromParcel(parcel: Parcel): Status {
                // Looks up the constant by its enum name, such as ONLINE, to match writeToParcel.
                // An unknown or null name throws instead of falling back.
                return parcel.readString()
                    .let { valueOf(it!!) }
            }

            override fun newArray(size: Int): Array<Status?> = arrayOfNulls(size)
        }

        // Unknown ids fall back to OFFLINE
        fun parse(id: String): Status {
            // Matches on id, not on name, so parse("ONLINE") returns OFFLINE.
            for (status in values()) {
                if (status.id == id) {
                    return status
                }
            }
            return OFFLINE
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
