/*
 * Paged list of countries read by Gson; the list comes from the "data" key, next to count, page
 * and pages counters and a total carried as a string.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.SerializedName;
import com.ralrenor.android.chat.domain.repository.remote.api.response.CountryResponse;

import java.util.List;

public class CountryListResponse {
    @SerializedName("data")
    private List<CountryResponse> countries = null;
    /**
     * Boxed Integer, so count, page and pages are null, not zero, when their keys are missing.
     */
    @SerializedName("count")
    private Integer count;
    @SerializedName("total")
    private String total;
    @SerializedName("page")
    private Integer page;
    @SerializedName("pages")
    private Integer pages;

    public Integer getCount() {
        return count;
    }

    public List<CountryResponse> getCountries() {
        return countries;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPages() {
        return pages;
    }

    public String getTotal() {
        return total;
    }
}
