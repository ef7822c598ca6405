/*
 * Reads only the "data" array of universities; Gson skips any other keys in the reply, so they are
 * not kept here.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.SerializedName;
import com.ralrenor.android.chat.domain.repository.remote.api.response.UniversityResponse;

import java.util.List;

public class UniversityListResponse {
    @SerializedName("data")
    private List<UniversityResponse> universities = null;

    public List<UniversityResponse> getUniversities() {
        return universities;
    }

}
