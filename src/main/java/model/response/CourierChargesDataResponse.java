/*
 * Holds the courier charge returned in a response, as text, and is Parcelable so it can travel
 * between Android components inside CourierChargesResponse.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CourierChargesDataResponse implements Parcelable {
    public static final Creator<CourierChargesDataResponse> CREATOR = new Creator<CourierChargesDataResponse>() {
        @Override
        public CourierChargesDataResponse createFromParcel(Parcel in) {
            return new CourierChargesDataResponse(in);
        }

        @Override
        public CourierChargesDataResponse[] newArray(int size) {
            return new CourierChargesDataResponse[size];
        }
    };
    @SerializedName("$id")
    private String m$id;
    /**
     * A JSON number here is stored as its text, so 15 becomes "15".
     */
    @SerializedName("CourierCharge")
    private String mCourierCharge;

    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        this.m$id = $id;
    }

    public String getCurierCharge() {
        return mCourierCharge;
    }

    public void setCurierCharge(String curierCharge) {
        this.mCourierCharge = curierCharge;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        // writeValue adds a type tag before the string, and readValue in the Parcel constructor
        // relies on that tag, so the two calls must stay paired. A null charge round-trips as
        // null.
        dest.writeValue(this.mCourierCharge);
    }

    public CourierChargesDataResponse() {
    }

    protected CourierChargesDataResponse(Parcel in) {
        this.m$id = in.readString();
        // The read order, $id first and then the charge, matches writeToParcel.
        this.mCourierCharge = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
