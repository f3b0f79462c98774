/*
 * Carries four accumulated average cost values, keyed per day, month, week and year, plus the
 * "$id" value. Gson fills all five as strings from the annotated keys. The annotation strings must
 * match the server's keys exactly, or Gson leaves those fields null. As a Parcelable,
 * writeToParcel makes five string writes and the Parcel constructor reads them back in the same
 * order. No parsing happens here; callers convert the figures themselves.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetFillUpStatsAcccumlated implements Parcelable {
    @SerializedName("$id")
    private String m$id;
    @SerializedName("AcccumlatedAvgCostPerDay")
    private String mAcccumlatedAvgCostPerDay;
    @SerializedName("AcccumlatedAvgCostPerMonth")
    private String mAcccumlatedAvgCostPerMonth;
    @SerializedName("AcccumlatedAvgCostPerWeek")
    private String mAcccumlatedAvgCostPerWeek;
    @SerializedName("AcccumlatedAvgCostPerYear")
    private String mAcccumlatedAvgCostPerYear;


    public String get$id() {
        return m$id;
    }

    public void set$id(String m$id) {
        this.m$id = m$id;
    }

    public String getAcccumlatedAvgCostPerDay() {
        return mAcccumlatedAvgCostPerDay;
    }

    public void setAcccumlatedAvgCostPerDay(String mAcccumlatedAvgCostPerDay) {
        this.mAcccumlatedAvgCostPerDay = mAcccumlatedAvgCostPerDay;
    }

    public String getAcccumlatedAvgCostPerMonth() {
        return mAcccumlatedAvgCostPerMonth;
    }

    public void setAcccumlatedAvgCostPerMonth(String mAcccumlatedAvgCostPerMonth) {
        this.mAcccumlatedAvgCostPerMonth = mAcccumlatedAvgCostPerMonth;
    }

    public String getAcccumlatedAvgCostPerWeek() {
        return mAcccumlatedAvgCostPerWeek;
    }

    public void setAcccumlatedAvgCostPerWeek(String mAcccumlatedAvgCostPerWeek) {
        this.mAcccumlatedAvgCostPerWeek = mAcccumlatedAvgCostPerWeek;
    }

    public String getAcccumlatedAvgCostPerYear() {
        return mAcccumlatedAvgCostPerYear;
    }

    public void setAcccumlatedAvgCostPerYear(String mAcccumlatedAvgCostPerYear) {
        this.mAcccumlatedAvgCostPerYear = mAcccumlatedAvgCostPerYear;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in this order: $id, Day, Month, Week, Year. Swapping two writes without changing the
     * reads would silently exchange, for example, the week and month figures on the receiving
     * side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m$id);
        dest.writeString(mAcccumlatedAvgCostPerDay);
        dest.writeString(mAcccumlatedAvgCostPerMonth);
        dest.writeString(mAcccumlatedAvgCostPerWeek);
        dest.writeString(mAcccumlatedAvgCostPerYear);
    }

    /**
     * Gson builds the object through this constructor, so keys absent from the JSON leave their
     * fields null.
     */
    public GetFillUpStatsAcccumlated() {
    }

    /**
     * Android finds this public static CREATOR field by name when it unparcels single objects or
     * arrays of them.
     */
    public static final Creator<GetFillUpStatsAcccumlated> CREATOR = new Creator<GetFillUpStatsAcccumlated>() {
        @Override
        public GetFillUpStatsAcccumlated createFromParcel(Parcel in) {
            return new GetFillUpStatsAcccumlated(in);
        }

        @Override
        public GetFillUpStatsAcccumlated[] newArray(int size) {
            return new GetFillUpStatsAcccumlated[size];
        }
    };

    /**
     * Reads the five strings in write order. A null written for any figure comes back as null, so
     * callers must still check before parsing.
     */
    protected GetFillUpStatsAcccumlated(Parcel in) {
        m$id = in.readString();
        mAcccumlatedAvgCostPerDay = in.readString();
        mAcccumlatedAvgCostPerMonth = in.readString();
        mAcccumlatedAvgCostPerWeek = in.readString();
        mAcccumlatedAvgCostPerYear = in.readString();
    }
}
