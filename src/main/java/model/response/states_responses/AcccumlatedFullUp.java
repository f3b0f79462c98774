/*
 * Carries four average-cost figures (per day, week, month and year) and a "$id" string, which Gson
 * parses from JSON; the object passes between Android components as a Parcelable. The figures are
 * boxed Double, so a missing JSON key leaves them null. writeValue and readValue keep that null
 * through the parcel, which writeDouble could not. Writing and reading follow the fixed order $id,
 * day, month, week, year.
 */
package model.response.states_responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AcccumlatedFullUp implements Parcelable {

    @SerializedName("$id")
    private String m$id;
    /**
     * Gson fills this from the key spelled exactly as in the annotation, so the field can be
     * renamed freely but the annotation string cannot change.
     */
    @SerializedName("AcccumlatedAvgCostPerDay")
    private Double mAcccumlatedAvgCostPerDay;
    @SerializedName("AcccumlatedAvgCostPerMonth")
    private Double mAcccumlatedAvgCostPerMonth;
    @SerializedName("AcccumlatedAvgCostPerWeek")
    private Double mAcccumlatedAvgCostPerWeek;
    @SerializedName("AcccumlatedAvgCostPerYear")
    private Double mAcccumlatedAvgCostPerYear;

    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        this.m$id = $id;
    }

    public Double getAcccumlatedAvgCostPerDay() {
        return mAcccumlatedAvgCostPerDay;
    }

    public void setAcccumlatedAvgCostPerDay(Double mAcccumlatedAvgCostPerDay) {
        this.mAcccumlatedAvgCostPerDay = mAcccumlatedAvgCostPerDay;
    }

    public Double getAcccumlatedAvgCostPerMonth() {
        return mAcccumlatedAvgCostPerMonth;
    }

    public void setAcccumlatedAvgCostPerMonth(Double mAcccumlatedAvgCostPerMonth) {
        this.mAcccumlatedAvgCostPerMonth = mAcccumlatedAvgCostPerMonth;
    }

    public Double getAcccumlatedAvgCostPerWeek() {
        return mAcccumlatedAvgCostPerWeek;
    }

    public void setAcccumlatedAvgCostPerWeek(Double mAcccumlatedAvgCostPerWeek) {
        this.mAcccumlatedAvgCostPerWeek = mAcccumlatedAvgCostPerWeek;
    }

    public Double getAcccumlatedAvgCostPerYear() {
        return mAcccumlatedAvgCostPerYear;
    }

    public void setAcccumlatedAvgCostPerYear(Double mAcccumlatedAvgCostPerYear) {
        this.mAcccumlatedAvgCostPerYear = mAcccumlatedAvgCostPerYear;
    }

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        // writeValue tags each entry with its type, so a null Double is written as a null marker
        // and read back as null rather than 0.0.
        dest.writeValue(this.mAcccumlatedAvgCostPerDay);
        dest.writeValue(this.mAcccumlatedAvgCostPerMonth);
        dest.writeValue(this.mAcccumlatedAvgCostPerWeek);
        dest.writeValue(this.mAcccumlatedAvgCostPerYear);
    }

    /**
     * The no-argument constructor leaves every field null, and Gson can use it to create the
     * object before setting fields.
     */
    public AcccumlatedFullUp() {
    }

    protected AcccumlatedFullUp(Parcel in) {
        this.m$id = in.readString();
        // readValue returns Object, hence the cast. The order here (day, month, week, year)
        // mirrors writeToParcel, not the order of the getters.
        this.mAcccumlatedAvgCostPerDay = (Double) in.readValue(Double.class.getClassLoader());
        this.mAcccumlatedAvgCostPerMonth = (Double) in.readValue(Double.class.getClassLoader());
        this.mAcccumlatedAvgCostPerWeek = (Double) in.readValue(Double.class.getClassLoader());
        this.mAcccumlatedAvgCostPerYear = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<AcccumlatedFullUp> CREATOR = new Parcelable.Creator<AcccumlatedFullUp>() {
        @Override
        public AcccumlatedFullUp createFromParcel(Parcel source) {
            return new AcccumlatedFullUp(source);
        }

        @Override
        public AcccumlatedFullUp[] newArray(int size) {
            return new AcccumlatedFullUp[size];
        }
    };

    // endregion Parcelable
}
