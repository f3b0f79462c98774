/*
 * Envelope for a courier charges response that Gson fills from JSON: the "$id" text, the
 * CoreResponse status block and one CourierChargesDataResponse. As a Parcelable it writes these
 * three in order, the status block through Java serialization and the payload as a nested
 * Parcelable. The Parcel constructor reads them back the same way.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CourierChargesResponse implements Parcelable {
    public static final Creator<CourierChargesResponse> CREATOR = new Creator<CourierChargesResponse>() {
        @Override
        public CourierChargesResponse createFromParcel(Parcel in) {
            return new CourierChargesResponse(in);
        }

        @Override
        public CourierChargesResponse[] newArray(int size) {
            return new CourierChargesResponse[size];
        }
    };
    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    private CourierChargesDataResponse Data;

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

    public CourierChargesDataResponse getData() {
        return Data;
    }

    public void setData(CourierChargesDataResponse data) {
        Data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        // writeParcelable stores the nested class name and handles a null Data, which reads back
        // as null.
        dest.writeParcelable(this.Data, flags);
    }

    public CourierChargesResponse() {
    }

    protected CourierChargesResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        // The class loader resolves the class name that writeParcelable wrote.
        this.Data = in.readParcelable(CourierChargesDataResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
