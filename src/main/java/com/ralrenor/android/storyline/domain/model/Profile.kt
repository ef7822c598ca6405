/*
 * Holds a user's profile, including affiliations, qualifications, specialties and social counters,
 * and reduces the raw role ids to one Role that is shown next to the country.
 */
package com.ralrenor.android.storyline.domain.model

import android.content.Context

data class Profile(

        var avatar: String,
        var email: String,
        var id: String,
        var name: String,
        var username: String,
        var country: String,

        var medicalCenters: List<MedicalCenter>,

        var qualifications: List<Qualification>,

        var roles: List<String>,

        var specialty: Specialty,
        var specialtyExtra: List<Specialty>,
        var followed: Int,
        var followedHashtagsCount: Int,
        var followers: Int,
        var friends: Int,
        var isFollowed: Boolean,
        var isFollower: Boolean,
        var isFriend: Boolean,
        var posts: Int,
        var defaultHashtags: List<String>) {

    /**
     * Computed once from the constructor's roles; assigning roles later does not update it.
     */
    var role: Role = Role.parse(roles)

    fun getRoleCountryText(context: Context): String {
        // Joins the localized role label and the country with " | ", so a STUDENT in "Chile" shows
        // the student label, then " | Chile".
        return (context.getString(role.stringResId) + " | " + country)
    }

}
