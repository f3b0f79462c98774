/*
 * Holds a promo code record that Gson parses from JSON and that travels between Android components
 * as a Parcelable. Its eleven string fields cover the code's identity, its date range, its value
 * and type, its job amount limits and usage counts, and each has a getter and setter.
 * writeToParcel and the Parcel constructor move the same fields in the same order. CREATOR lets
 * the platform rebuild single instances and arrays from a Parcel.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckPromoCodeDataResponse implements Parcelable {
    /**
     * Parcel readers use this to rebuild objects. createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates a null-filled array of the given size.
     */
    public static final Creator<CheckPromoCodeDataResponse> CREATOR = new Creator<CheckPromoCodeDataResponse>() {
        @Override
        public CheckPromoCodeDataResponse createFromParcel(Parcel in) {
            return new CheckPromoCodeDataResponse(in);
        }

        @Override
        public CheckPromoCodeDataResponse[] newArray(int size) {
            return new CheckPromoCodeDataResponse[size];
        }
    };
    @SerializedName("$id")
    private String m$id;
    @SerializedName("ExpireDate")
    private String mExpireDate;
    @SerializedName("ID")
    private String mID;
    @SerializedName("NoOfTimes")
    private String mNoOfTimes;
    @SerializedName("PromoCodeName")
    private String mPromoCodeName;
    @SerializedName("StartDate")
    private String mStartDate;
    /**
     * Kept as text, so a JSON number such as 10 arrives as "10" and any discount math must parse
     * it first.
     */
    @SerializedName("ValueInPercent")
    private String mValueInPercent;
    @SerializedName("Type")
    private String Type;
    @SerializedName("MinimumJobAmount")
    private String MinimumJobAmount;
    @SerializedName("MaxJobDiscount")
    private String MaxJobDiscount;
    @SerializedName("NoOfTimePromoUse")
    private String NoOfTimePromoUse;

    public String getNoOfTimePromoUse() {
        return NoOfTimePromoUse;
    }

    public void setNoOfTimePromoUse(String noOfTimePromoUse) {
        NoOfTimePromoUse = noOfTimePromoUse;
    }

    public String getMinimumJobAmount() {
        return MinimumJobAmount;
    }

    public void setMinimumJobAmount(String minimumJobAmount) {
        MinimumJobAmount = minimumJobAmount;
    }

    public String getMaxJobDiscount() {
        return MaxJobDiscount;
    }

    public void setMaxJobDiscount(String maxJobDiscount) {
        MaxJobDiscount = maxJobDiscount;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        this.m$id = $id;
    }

    public String getExpireDate() {
        return mExpireDate;
    }

    public void setExpireDate(String mExpireDate) {
        this.mExpireDate = mExpireDate;
    }

    public String getID() {
        return mID;
    }

    public void setID(String mID) {
        this.mID = mID;
    }

    public String getNoOfTimes() {
        return mNoOfTimes;
    }

    public void setNoOfTimes(String mNoOfTimes) {
        this.mNoOfTimes = mNoOfTimes;
    }

    public String getPromoCodeName() {
        return mPromoCodeName;
    }

    public void setPromoCodeName(String mPromoCodeName) {
        this.mPromoCodeName = mPromoCodeName;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setStartDate(String mStartDate) {
        this.mStartDate = mStartDate;
    }

    public String getValueInPercent() {
        return mValueInPercent;
    }

    public void setValueInPercent(String mValueInPercent) {
        this.mValueInPercent = mValueInPercent;
    }

    /**
     * A no-argument constructor that Gson can use; all fields stay null until they are parsed or
     * set.
     */
    public CheckPromoCodeDataResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        dest.writeString(this.mExpireDate);
        dest.writeString(this.mID);
        dest.writeString(this.mNoOfTimes);
        dest.writeString(this.mPromoCodeName);
        dest.writeString(this.mStartDate);
        dest.writeString(this.mValueInPercent);
        dest.writeString(this.Type);
        dest.writeString(this.MinimumJobAmount);
        dest.writeString(this.MaxJobDiscount);
        dest.writeString(this.NoOfTimePromoUse);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel carries no field
     * names, so any mismatch silently assigns values to the wrong fields.
     */
    protected CheckPromoCodeDataResponse(Parcel in) {
        this.m$id = in.readString();
        this.mExpireDate = in.readString();
        this.mID = in.readString();
        this.mNoOfTimes = in.readString();
        this.mPromoCodeName = in.readString();
        this.mStartDate = in.readString();
        this.mValueInPercent = in.readString();
        this.Type = in.readString();
        this.MinimumJobAmount = in.readString();
        this.MaxJobDiscount = in.readString();
        this.NoOfTimePromoUse = in.readString();
    }
}
