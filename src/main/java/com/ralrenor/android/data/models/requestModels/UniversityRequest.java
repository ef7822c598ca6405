/*
 * Gson-mapped qualification entry with a university code, a list of titles and a main flag, sent
 * in the profile request's qualifications list.
 */
package com.ralrenor.android.data.models.requestModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UniversityRequest {

    /**
     * Boxed Integer and Boolean keep unset values null rather than 0 or false.
     */
    @SerializedName("university")
    private Integer university;
    @SerializedName("title")
    private List<String> title = null;
    @SerializedName("main")
    private Boolean main;


    public Boolean getMain() {
        return main;
    }

    public List<String> getTitle() {
        return title;
    }

    public Integer getUniversity() {
        return university;
    }

    public void setMain(Boolean main) {
        this.main = main;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }

    public void setUniversity(Integer university) {
        this.university = university;
    }
}
