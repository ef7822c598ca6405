/*
 * Paged list of country states read by Gson from "data", with count, page, pages and a string
 * total; the @Expose marks only take effect when Gson is built to skip unmarked fields.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrenor.android.chat.domain.repository.remote.api.response.CountryStateResponse;

import java.util.List;

public class CountryStateListResponse {
    @SerializedName("data")
    @Expose
    private List<CountryStateResponse> data = null;
    /**
     * Primitive int, so a missing key leaves 0, unlike the nullable Integer counters of the
     * country list.
     */
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("page")
    @Expose
    private int page;
    @SerializedName("pages")
    @Expose
    private int pages;

    public int getCount() {
        return count;
    }

    public List<CountryStateResponse> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public String getTotal() {
        return total;
    }
}
