/*
 * Suggestion query holding country, specialty, role and a result count, mapped to JSON keys by
 * Gson.
 */
package com.ralrenor.android.data.models.requestModels;

import com.google.gson.annotations.SerializedName;

public class SuggestionsRequest {

    /**
     * Country, specialty and count are primitive ints, so when left unset they go out as 0 rather
     * than being absent; role is a String and stays null until setRole.
     */
    @SerializedName("country")
    private int country;

    @SerializedName("specialty")
    private int specialty;

    @SerializedName("role")
    private String role;

    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }

    public int getCountry() {
        return country;
    }

    public String getRole() {
        return role;
    }

    public int getSpecialty() {
        return specialty;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSpecialty(int specialty) {
        this.specialty = specialty;
    }
}
