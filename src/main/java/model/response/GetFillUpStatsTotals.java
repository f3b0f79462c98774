/*
 * Carries the totals of a fill-up statistics payload: the registered period, the number of
 * fill-ups, the fuel amount, the fuel cost and the mileage. All are strings taken straight from
 * the JSON by Gson, with no parsing or unit handling. As a Parcelable it is written by
 * writeToParcel as six strings in field order and rebuilt by CREATOR through the Parcel
 * constructor, which reads the same six in the same order. GetFillUpStatsDataResponse nests it
 * this way.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetFillUpStatsTotals implements Parcelable {
    @SerializedName("$id")
    private String m$id;
    @SerializedName("PeriodOfRegisteredFillUps")
    private String mPeriodOfRegisteredFillUps;
    @SerializedName("TotalFillUps")
    private String mTotalFillUps;
    @SerializedName("TotalFuel")
    private String mTotalFuel;
    @SerializedName("TotalFuelCosts")
    private String mTotalFuelCosts;
    @SerializedName("TotalMileage")
    private String mTotalMileage;

    public String get$id() {
        return m$id;
    }

    public void set$id(String id) {
        m$id = id;
    }

    public String getPeriodOfRegisteredFillUps() {
        return mPeriodOfRegisteredFillUps;
    }

    public void setPeriodOfRegisteredFillUps(String periodOfRegisteredFillUps) {
        mPeriodOfRegisteredFillUps = periodOfRegisteredFillUps;
    }

    public String getTotalFillUps() {
        return mTotalFillUps;
    }

    public void setTotalFillUps(String totalFillUps) {
        mTotalFillUps = totalFillUps;
    }

    public String getTotalFuel() {
        return mTotalFuel;
    }

    public void setTotalFuel(String totalFuel) {
        mTotalFuel = totalFuel;
    }

    public String getTotalFuelCosts() {
        return mTotalFuelCosts;
    }

    public void setTotalFuelCosts(String totalFuelCosts) {
        mTotalFuelCosts = totalFuelCosts;
    }

    public String getTotalMileage() {
        return mTotalMileage;
    }

    public void setTotalMileage(String totalMileage) {
        mTotalMileage = totalMileage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six writes carry no labels in the parcel, so their sequence is the format and must
        // match the reads in the Parcel constructor one for one.
        dest.writeString(this.m$id);
        dest.writeString(this.mPeriodOfRegisteredFillUps);
        dest.writeString(this.mTotalFillUps);
        dest.writeString(this.mTotalFuel);
        dest.writeString(this.mTotalFuelCosts);
        dest.writeString(this.mTotalMileage);
    }

    public GetFillUpStatsTotals() {
    }

    /**
     * Reads back in write order. A value that was null when written comes back as null, and a
     * figure such as mileage stays the raw string the server sent.
     */
    protected GetFillUpStatsTotals(Parcel in) {
        this.m$id = in.readString();
        this.mPeriodOfRegisteredFillUps = in.readString();
        this.mTotalFillUps = in.readString();
        this.mTotalFuel = in.readString();
        this.mTotalFuelCosts = in.readString();
        this.mTotalMileage = in.readString();
    }

    public static final Parcelable.Creator<GetFillUpStatsTotals> CREATOR = new Parcelable.Creator<GetFillUpStatsTotals>() {
        @Override
        public GetFillUpStatsTotals createFromParcel(Parcel source) {
            return new GetFillUpStatsTotals(source);
        }

        @Override
        public GetFillUpStatsTotals[] newArray(int size) {
            return new GetFillUpStatsTotals[size];
        }
    };
}
