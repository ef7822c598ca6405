package com.ralrenor.android.data.models.responseModels.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Deprecated. Fields are boxed Integer, so an absent number is null and unboxing it into an int
 * throws NullPointerException.
 */
@Deprecated
public class ContactListResponse {

    @SerializedName("count")
    private Integer count;
    @Expose
    @SerializedName("offset")
    private Integer offset;
    @Expose
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("total")
    private Integer total;
    /**
     * The JSON key "data" maps to users. An absent array gives null, not an empty list.
     */
    @Expose
    @SerializedName("data")
    private List<ContactResponse> users = null;

    /**
     * @return The count
     */
    public Integer getCount() {
        return count;
    }

    /**
     * @return The offset
     */
    public Integer getOffset() {
        return offset;
    }

    /**
     * @return The success
     */
    public boolean getSuccess() {
        return success;
    }

    /**
     * @return The total
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * @return The users
     */
    public List<ContactResponse> getUsers() {
        return users;
    }

    /**
     * @param count The count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * @param offset The offset
     */
    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    /**
     * @param success The success
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * @param total The total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * @param users The users
     */
    public void setUsers(List<ContactResponse> users) {
        this.users = users;
    }

}
