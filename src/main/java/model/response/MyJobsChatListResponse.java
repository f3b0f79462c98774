/*
 * Wraps a chat list reply (the "$id" key, a CoreResponse under coreRes, and a Data array of
 * MyJobsChatListDataResponse items) so the whole reply can travel as a Parcel. id, coreRes and
 * Data are written and read back in that order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyJobsChatListResponse implements Parcelable {

    @SerializedName("$id")
    private String id;

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private ArrayList<MyJobsChatListDataResponse> Data;

    public ArrayList<MyJobsChatListDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<MyJobsChatListDataResponse> data) {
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
        dest.writeString(id);
        // CoreResponse goes through Java serialization inside the Parcel, so it must stay
        // Serializable; a null coreRes is written and read back as null.
        dest.writeSerializable(coreRes);
        // writeList stores each item together with its class name. A null Data is written as
        // length -1, which readList treats as no items, so the receiver gets an empty list rather
        // than null.
        dest.writeList(Data);
    }

    public MyJobsChatListResponse() {
    }

    protected MyJobsChatListResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = new ArrayList<MyJobsChatListDataResponse>();
        // The list is created first because readList only appends to an existing list. The item
        // class's loader lets readList find MyJobsChatListDataResponse.CREATOR.
        in.readList(this.Data, MyJobsChatListDataResponse.class.getClassLoader());
    }

    public static final Creator<MyJobsChatListResponse> CREATOR = new Creator<MyJobsChatListResponse>() {
        @Override
        public MyJobsChatListResponse createFromParcel(Parcel source) {
            return new MyJobsChatListResponse(source);
        }

        @Override
        public MyJobsChatListResponse[] newArray(int size) {
            return new MyJobsChatListResponse[size];
        }
    };
}
