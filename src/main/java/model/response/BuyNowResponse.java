/*
 * Holds a reply whose "Data" is a plain string rather than an object, alongside "$id" and a
 * CoreResponse, all parsed by Gson. Implementing Parcelable lets it be written into a Parcel and
 * rebuilt through CREATOR. The Parcel order, id then coreRes then Data, differs from the field
 * declaration order, and both writeToParcel and the constructor follow it.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BuyNowResponse  implements Parcelable {
    @SerializedName("$id")
    private String id;
    @SerializedName("Data")
    private String Data;
    @SerializedName("coreRes")
    private CoreResponse coreRes;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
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

    public BuyNowResponse() {
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Order is id, coreRes, Data, not the declaration order; the constructor depends on this
        // sequence, not on how the fields are listed.
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        dest.writeString(this.Data);
    }

    /**
     * Matches writeToParcel: the string, then the Serializable CoreResponse, then the Data string,
     * so reading Data before coreRes would misalign the Parcel.
     */
    protected BuyNowResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = in.readString();
    }

    public static final Parcelable.Creator<BuyNowResponse> CREATOR = new Parcelable.Creator<BuyNowResponse>() {
        @Override public BuyNowResponse createFromParcel(Parcel source) {
            return new BuyNowResponse(source);
        }

        @Override public BuyNowResponse[] newArray(int size) {
            return new BuyNowResponse[size];
        }
    };
}
