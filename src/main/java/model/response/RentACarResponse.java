/*
 * Holds a server reply with an id, a CoreResponse and a string payload under "Data", filled by
 * Gson. Through a Parcel it writes the id, serializes coreRes and then writes Data, and the
 * protected constructor reads them back in the same sequence.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RentACarResponse implements Parcelable {

    @SerializedName("$id")
    private String $id;

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private String Data;


    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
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
        dest.writeString(this.$id);
        dest.writeSerializable(this.coreRes);
        // Data is written with writeString and read back with readString. It must stay after the
        // id and the coreRes serialization, because the constructor reads in that order.
        dest.writeString(this.Data);

    }

    public RentACarResponse() {
    }

    /**
     * Mirrors writeToParcel step for step. Reading Data before coreRes would hand the serialized
     * bytes to readString and break the object.
     */
    protected RentACarResponse(Parcel in) {
        this.$id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = in.readString();
    }

    public static final Parcelable.Creator<RentACarResponse> CREATOR = new Parcelable.Creator<RentACarResponse>() {
        @Override
        public RentACarResponse createFromParcel(Parcel source) {
            return new RentACarResponse(source);
        }

        @Override
        public RentACarResponse[] newArray(int size) {
            return new RentACarResponse[size];
        }
    };
}
