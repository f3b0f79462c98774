/*
 * Describes one suggested date and time for a job, with a pickup location, an identifier for the
 * suggestion, and accept and resend markers, all kept as strings from the annotated JSON keys. A
 * boolean visibility flag sits beside these server fields but is left out of both Parcel methods.
 * writeToParcel and the Parcel constructor handle the eight annotated fields with plain string
 * calls in one shared order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetSuggestedTimeDataResponse implements Parcelable {

    @SerializedName("$id")
    private String m$id;
    @SerializedName("JobId")
    private String mJobId;
    @SerializedName("PickupLocation")
    private String mPickupLocation;
    @SerializedName("SuggestedDate")
    private String mSuggestedDate;
    @SerializedName("SuggestedTime")
    private String mSuggestedTime;
    @SerializedName("SuggestedTimeId")
    private String mSuggestedTimeId;
    /**
     * IsAccept and IsResend arrive as strings rather than booleans, so whatever text the server
     * sends is stored unchanged, and callers must compare text.
     */
    @SerializedName("IsAccept")
    private String IsAccept;
    @SerializedName("IsResend")
    private String IsResend;

    /**
     * Defaults to true. It has no SerializedName, so Gson would fill it from a JSON key spelled
     * IsVisible if one were present. It is not written to the parcel, so an instance rebuilt from
     * a Parcel holds true whatever value was set before parcelling.
     */
    private boolean IsVisible = true;

    public boolean getIsVisible() {
        return IsVisible;
    }

    public void setIsVisible(boolean isVisible) {
        IsVisible = isVisible;
    }

    public String getIsResend() {
        return IsResend;
    }

    public void setIsResend(String isResend) {
        IsResend = isResend;
    }

    public String getIsAccept() {
        return IsAccept;
    }

    public void setIsAccept(String isAccept) {
        IsAccept = isAccept;
    }

    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        this.m$id = $id;
    }

    public String getJobId() {
        return mJobId;
    }

    public void setJobId(String jobId) {
        this.mJobId = jobId;
    }

    public String getPickupLocation() {
        return mPickupLocation;
    }

    public void setPickupLocation(String pickupLocation) {
        this.mPickupLocation = pickupLocation;
    }

    public String getSuggestedDate() {
        return mSuggestedDate;
    }

    public void setSuggestedDate(String suggestedDate) {
        this.mSuggestedDate = suggestedDate;
    }

    public String getSuggestedTime() {
        return mSuggestedTime;
    }

    public void setSuggestedTime(String suggestedTime) {
        this.mSuggestedTime = suggestedTime;
    }

    public String getSuggestedTimeId() {
        return mSuggestedTimeId;
    }

    public void setSuggestedTimeId(String suggestedTimeId) {
        this.mSuggestedTimeId = suggestedTimeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        dest.writeString(this.mJobId);
        dest.writeString(this.mPickupLocation);
        dest.writeString(this.mSuggestedDate);
        dest.writeString(this.mSuggestedTime);
        dest.writeString(this.mSuggestedTimeId);
        dest.writeString(this.IsAccept);
        dest.writeString(this.IsResend);
    }

    public GetSuggestedTimeDataResponse() {
    }

    /**
     * Reads the eight strings in the order they were written; IsVisible is not read, so the field
     * initializer leaves it true.
     */
    protected GetSuggestedTimeDataResponse(Parcel in) {
        this.m$id = in.readString();
        this.mJobId = in.readString();
        this.mPickupLocation = in.readString();
        this.mSuggestedDate = in.readString();
        this.mSuggestedTime = in.readString();
        this.mSuggestedTimeId = in.readString();
        this.IsAccept = in.readString();
        this.IsResend = in.readString();
    }

    public static final Parcelable.Creator<GetSuggestedTimeDataResponse> CREATOR = new Parcelable.Creator<GetSuggestedTimeDataResponse>() {
        @Override
        public GetSuggestedTimeDataResponse createFromParcel(Parcel source) {
            return new GetSuggestedTimeDataResponse(source);
        }

        @Override
        public GetSuggestedTimeDataResponse[] newArray(int size) {
            return new GetSuggestedTimeDataResponse[size];
        }
    };
}
