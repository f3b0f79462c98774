/*
 * Holds a server reply with an id, a CoreResponse and a DataResponse payload under "Data", filled
 * by Gson. It passes through a Parcel by writing the id as a string and both objects through Java
 * serialization. The protected constructor reads the three values back in the same order and casts
 * them.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PackageFeedBackResponse implements Parcelable {

    @SerializedName("$id")
    private String id;

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private DataResponse Data;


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

    public DataResponse getData() {
        return Data;
    }

    public void setData(DataResponse data) {
        Data = data;
    }





    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        // Both object fields use writeSerializable, so the Parcel holds their full serialized
        // form. The matching readSerializable calls must cast to the same types in the same order.
        dest.writeSerializable(this.Data);
    }

    public PackageFeedBackResponse() {
    }

    protected PackageFeedBackResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        // If the write and read orders ever diverge, the mismatch shows up here as a
        // ClassCastException.
        this.Data = (DataResponse) in.readSerializable();
    }

    public static final Parcelable.Creator<PackageFeedBackResponse> CREATOR = new Parcelable.Creator<PackageFeedBackResponse>() {
        @Override
        public PackageFeedBackResponse createFromParcel(Parcel source) {
            return new PackageFeedBackResponse(source);
        }

        @Override
        public PackageFeedBackResponse[] newArray(int size) {
            return new PackageFeedBackResponse[size];
        }
    };
}
