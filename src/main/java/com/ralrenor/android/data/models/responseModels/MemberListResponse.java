/*
 * One page of members: the members array plus total, count and offset numbers and a success flag.
 */
package com.ralrenor.android.data.models.responseModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberListResponse {
    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("members")
    @Expose
    private List<MemberResponse> members = null;
    /**
     * Primitive ints default to 0 when missing, so a parsed count of 0 cannot be told from an
     * absent one.
     */
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("offset")
    @Expose
    private int offset;
    /**
     * False both when the server reports failure and when the key is missing.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    public int getCount() {
        return count;
    }

    public List<MemberResponse> getMembers() {
        return members;
    }

    public int getOffset() {
        return offset;
    }

    public boolean getSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }

}
