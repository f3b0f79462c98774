/*
 * Holds one server reply made of an id, a CoreResponse and a list of NotificationListResponse
 * items, which Gson fills from the "$id", "coreRes" and "Data" JSON keys. The Parcelable members
 * let the whole reply pass between Android components. A Parcel stores no field names, so
 * writeToParcel and the Parcel constructor must handle the three fields in the same order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationResponse implements Parcelable {

    @SerializedName("$id")
    private String id;

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private ArrayList<NotificationListResponse> Data;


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

    public ArrayList<NotificationListResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<NotificationListResponse> data) {
        Data = data;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, coreRes, Data, and the Parcel constructor reads in exactly this order.
        // A new field has to go in at the same position in both places.
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        dest.writeList(this.Data);
    }

    public NotificationResponse() {
    }

    protected NotificationResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        // The list is created before readList because readList adds entries to a list it is given
        // rather than returning one. As a result, Data is never null after this constructor.
        this.Data = new ArrayList<NotificationListResponse>();
        in.readList(this.Data, NotificationListResponse.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances, and newArray only allocates
     * an empty array of the requested size.
     */
    public static final Parcelable.Creator<NotificationResponse> CREATOR = new Parcelable.Creator<NotificationResponse>() {
        @Override
        public NotificationResponse createFromParcel(Parcel source) {
            return new NotificationResponse(source);
        }

        @Override
        public NotificationResponse[] newArray(int size) {
            return new NotificationResponse[size];
        }
    };
}
