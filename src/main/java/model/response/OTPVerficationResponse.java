/*
 * Holds a server reply whose "Data" payload is a single string, along with an id and a
 * CoreResponse, all filled by Gson. The Parcelable members carry the object through a Parcel in
 * the fixed order id, coreRes, Data.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OTPVerficationResponse implements Parcelable {
    @SerializedName("$id")
    private String id;

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private String Data;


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

    public String getData() {
        return Data;
    }

    public void setData(String data) {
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
        // Data is a String but goes through writeSerializable, so the constructor has to read it
        // with readSerializable and cast it. Switching only one side to writeString would misalign
        // every value read after it.
        dest.writeSerializable(this.Data);
    }

    public OTPVerficationResponse() {
    }

    protected OTPVerficationResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        // The cast brings the serialized value back as a String. A null Data written with
        // writeSerializable comes back as null here.
        this.Data = (String) in.readSerializable();
    }

    public static final Parcelable.Creator<OTPVerficationResponse> CREATOR = new Parcelable.Creator<OTPVerficationResponse>() {
        @Override
        public OTPVerficationResponse createFromParcel(Parcel source) {
            return new OTPVerficationResponse(source);
        }

        @Override
        public OTPVerficationResponse[] newArray(int size) {
            return new OTPVerficationResponse[size];
        }
    };
}
