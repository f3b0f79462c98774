/*
 * Wraps a job sub-category lookup reply: the "$id" string, a CoreResponse status part and the Data
 * list of GetJobSubCategoryDataResponse entries, each filled by Gson from its key. Without a
 * "Data" key the list stays null, so getData can return null.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetJobSubCategoryResponse implements Serializable {


    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    private ArrayList<GetJobSubCategoryDataResponse> Data;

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

    public ArrayList<GetJobSubCategoryDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<GetJobSubCategoryDataResponse> data) {
        Data = data;
    }
}
