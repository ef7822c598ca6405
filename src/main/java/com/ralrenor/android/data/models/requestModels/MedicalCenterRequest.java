/*
 * Gson-mapped medical center entry with a name, a list of services and a main flag, held in the
 * profile request's medicalCenters list.
 */
package com.ralrenor.android.data.models.requestModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MedicalCenterRequest {
    @SerializedName("name")
    private String name;
    @SerializedName("service")
    private List<String> service = null;
    @SerializedName("main")
    private Boolean main;




    public Boolean getMain() {
        return main;
    }

    public String getName() {
        return name;
    }

    public List<String> getService() {
        return service;
    }

    public void setMain(Boolean main) {
        this.main = main;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setService(List<String> service) {
        this.service = service;
    }
}
