/*
 * Holds one customer's available points as decoded by Gson from "$id", "AvailablePoint" and
 * "CustomerId", and parcels the three values in a fixed order so the Parcel constructor can read
 * them back. All three are Strings, so callers must parse the point count themselves.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetOBPointsDataResponse implements Parcelable {
    @SerializedName("$id")
    private String m$id;
    @SerializedName("AvailablePoint")
    private String mAvailablePoint;
    @SerializedName("CustomerId")
    private String mCustomerId;

    public String get$id() {
        return m$id;
    }

    public void set$id(String id) {
        m$id = id;
    }

    public String getAvailablePoint() {
        return mAvailablePoint;
    }

    public void setAvailablePoint(String availablePoint) {
        mAvailablePoint = availablePoint;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    public static final Parcelable.Creator<GetOBPointsDataResponse> CREATOR = new Parcelable.Creator<GetOBPointsDataResponse>() {
        @Override
        public GetOBPointsDataResponse createFromParcel(Parcel source) {
            return new GetOBPointsDataResponse(source);
        }

        @Override
        public GetOBPointsDataResponse[] newArray(int size) {
            return new GetOBPointsDataResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        // writeValue writes a type tag before the string, so the read must use readValue at the
        // same position. A plain readString would misread the tag and shift the customer id.
        dest.writeValue(this.mAvailablePoint);
        dest.writeString(this.mCustomerId);
    }

    public GetOBPointsDataResponse() {
    }

    protected GetOBPointsDataResponse(Parcel in) {
        this.m$id = in.readString();
        // readValue returns Object; the cast holds because only a String or null is ever written
        // here.
        this.mAvailablePoint = (String) in.readValue(String.class.getClassLoader());
        this.mCustomerId = in.readString();
    }
}
