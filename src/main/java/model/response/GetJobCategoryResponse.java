/*
 * Wraps a job category lookup reply: the "$id" string, a CoreResponse status part and the Data
 * list of GetJobCategoryDataResponse entries, all filled by Gson. A reply without a "Data" key
 * leaves the list null, so getData can return null as well as an empty list.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetJobCategoryResponse implements Serializable {


    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    private ArrayList<GetJobCategoryDataResponse> Data;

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

    public ArrayList<GetJobCategoryDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<GetJobCategoryDataResponse> data) {
        Data = data;
    }
}
