/*
 * Wraps the favourite-jobs reply: the "$id" key, a CoreResponse under coreRes, and a Data array
 * whose items Gson turns into MyFavouriteJobsListDataResponse objects; the wrapper is Serializable
 * but not Parcelable.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MyFavouriteJobsListResponse implements Serializable {
    @SerializedName("$id")
    private String id;

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private ArrayList<MyFavouriteJobsListDataResponse> Data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CoreResponse getCoreRes() {
        return coreRes;
    }

    public void setCoreRes(CoreResponse coreRes) {
        this.coreRes = coreRes;
    }

    /**
     * Returns the live list, which is null when the JSON had no Data key, because the field has no
     * initializer.
     */
    public ArrayList<MyFavouriteJobsListDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<MyFavouriteJobsListDataResponse> data) {
        Data = data;
    }

}
