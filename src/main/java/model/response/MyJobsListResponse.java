/*
 * Wraps a jobs list reply (the "$id" key, a CoreResponse under coreRes, and a Data array of
 * MyJobsListDataResponse items) so it can travel as a Parcel. Unlike the chat list wrapper, it
 * writes Data first, then coreRes, then id, and the Parcel constructor reads them back in that
 * same order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyJobsListResponse implements Parcelable {
    @SerializedName("$id")
    private String id;

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private ArrayList<MyJobsListDataResponse> Data;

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

    public ArrayList<MyJobsListDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<MyJobsListDataResponse> data) {
        Data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Data is written as length -1 and unparcels as an empty list.
        dest.writeList(this.Data);
        dest.writeSerializable(this.coreRes);
        dest.writeString(this.id);
    }

    public MyJobsListResponse() {
    }

    /**
     * The list must exist before readList runs, because readList appends into it. The loader is
     * the one that loaded MyJobsListDataResponse and is used to resolve each item's class.
     */
    protected MyJobsListResponse(Parcel in) {
        this.Data = new ArrayList<MyJobsListDataResponse>();
        in.readList(this.Data, MyJobsListDataResponse.class.getClassLoader());
        this.coreRes = (CoreResponse) in.readSerializable();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<MyJobsListResponse> CREATOR = new Parcelable.Creator<MyJobsListResponse>() {
        @Override
        public MyJobsListResponse createFromParcel(Parcel source) {
            return new MyJobsListResponse(source);
        }

        @Override
        public MyJobsListResponse[] newArray(int size) {
            return new MyJobsListResponse[size];
        }
    };
}
