/*
 * Envelope for a promo code check response that Gson fills from JSON and that can pass between
 * Android components as a Parcelable. It writes the "$id" text, the Serializable CoreResponse and
 * the nested Parcelable CheckPromoCodeDataResponse, then reads them back in the same order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckPromoCodeResponse implements Parcelable {
    public static final Creator<CheckPromoCodeResponse> CREATOR = new Creator<CheckPromoCodeResponse>() {
        @Override
        public CheckPromoCodeResponse createFromParcel(Parcel in) {
            return new CheckPromoCodeResponse(in);
        }

        @Override
        public CheckPromoCodeResponse[] newArray(int size) {
            return new CheckPromoCodeResponse[size];
        }
    };
    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    private CheckPromoCodeDataResponse Data;

    public CheckPromoCodeDataResponse getData() {
        return Data;
    }

    public void setData(CheckPromoCodeDataResponse data) {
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

    public CheckPromoCodeResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        dest.writeParcelable(this.Data, flags);
    }

    protected CheckPromoCodeResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        // The class loader lets the Parcel resolve the nested class name that writeParcelable
        // stored.
        this.Data = in.readParcelable(CheckPromoCodeDataResponse.class.getClassLoader());
    }
}
