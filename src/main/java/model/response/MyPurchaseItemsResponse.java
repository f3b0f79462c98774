/*
 * Wraps a purchases reply from the server. Gson fills the "$id" text, a CoreResponse under
 * "coreRes" and the item list under "Data". The object can then be sent as a Parcel, with each
 * item written through its own Parcelable code.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyPurchaseItemsResponse implements Parcelable {
    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    /**
     * No initializer, so this stays null when the reply has no Data key.
     */
    @SerializedName("Data")
    private ArrayList<MyPurchaseItemsDataResponse> Data;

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

    public ArrayList<MyPurchaseItemsDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<MyPurchaseItemsDataResponse> data) {
        Data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        // writeSerializable only accepts a Serializable, so CoreResponse must implement it. That
        // part goes through Java serialization, unlike the items.
        parcel.writeSerializable(coreRes);
        parcel.writeTypedList(Data);
    }

    public MyPurchaseItemsResponse() {
    }

    /**
     * Reads in write order. createTypedArrayList rebuilds each item with its CREATOR and returns
     * null if a null list was written.
     */
    protected MyPurchaseItemsResponse(Parcel in) {
        id = in.readString();
        coreRes = (CoreResponse) in.readSerializable();
        Data = in.createTypedArrayList(MyPurchaseItemsDataResponse.CREATOR);
    }

    public static final Creator<MyPurchaseItemsResponse> CREATOR = new Creator<MyPurchaseItemsResponse>() {
        @Override
        public MyPurchaseItemsResponse createFromParcel(Parcel in) {
            return new MyPurchaseItemsResponse(in);
        }

        @Override
        public MyPurchaseItemsResponse[] newArray(int size) {
            return new MyPurchaseItemsResponse[size];
        }
    };

}
