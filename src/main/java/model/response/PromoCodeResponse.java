/*
 * Holds a server reply with an id, a CoreResponse and a string payload under "Data", filled by
 * Gson. The Parcelable members write the id and Data as plain strings and coreRes through Java
 * serialization, and the constructor reads them in that same order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PromoCodeResponse implements Parcelable {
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
        // Data is written with writeString here, so the constructor reads it with readString, and
        // a null Data comes back as null.
        dest.writeString(this.Data);
    }

    public PromoCodeResponse() {
    }

    protected PromoCodeResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = in.readString();
    }

    public static final Parcelable.Creator<PromoCodeResponse> CREATOR = new Parcelable.Creator<PromoCodeResponse>() {
        @Override
        public PromoCodeResponse createFromParcel(Parcel source) {
            return new PromoCodeResponse(source);
        }

        @Override
        public PromoCodeResponse[] newArray(int size) {
            return new PromoCodeResponse[size];
        }
    };
}
