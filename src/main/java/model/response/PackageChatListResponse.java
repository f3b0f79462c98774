/*
 * Wraps a list of PackageChatListDataResponse chat entries with an id and a CoreResponse, read by
 * Gson from the "$id", "coreRes" and "Data" keys. The Parcelable members write id, coreRes and
 * Data in that order, and the protected constructor reads them back the same way, so the whole
 * chat list can pass through a Parcel.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackageChatListResponse implements Parcelable {

    @SerializedName("$id")
    private String id;

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private ArrayList<PackageChatListDataResponse> Data;

    public ArrayList<PackageChatListDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<PackageChatListDataResponse> data) {
        Data = data;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        // Each entry is a Parcelable, so writeList records its class name and then calls its own
        // writeToParcel.
        dest.writeList(this.Data);
    }

    public PackageChatListResponse() {
    }

    protected PackageChatListResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        // Data starts as a new list that readList fills in place, so the field is non-null after
        // this constructor. readList needs a class loader to resolve the class names that
        // writeList stored.
        this.Data = new ArrayList<PackageChatListDataResponse>();
        in.readList(this.Data, MyJobsChatListDataResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<PackageChatListResponse> CREATOR = new Parcelable.Creator<PackageChatListResponse>() {
        @Override
        public PackageChatListResponse createFromParcel(Parcel source) {
            return new PackageChatListResponse(source);
        }

        @Override
        public PackageChatListResponse[] newArray(int size) {
            return new PackageChatListResponse[size];
        }
    };
}
