/*
 * Bundles fuel-consumption, accumulated-average-cost and totals objects under a "$id"; this is the
 * "Data" payload that FullUpStateResponse holds. Gson maps the JSON keys FuelConsumption,
 * Acccumlated and Totals onto the FullUp variants of those types. The Parcelable methods nest each
 * child with writeParcelable and readParcelable in the order $id, fuel consumption, accumulated,
 * totals.
 */
package model.response.states_responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataFullUp implements Parcelable {

    @SerializedName("$id")
    private String m$id;

    @SerializedName("FuelConsumption")
    private FuelConsumptionFullUp mFuelConsumption;

    public FuelConsumptionFullUp getmFuelConsumption() {
        return mFuelConsumption;
    }

    public void setmFuelConsumption(FuelConsumptionFullUp mFuelConsumption) {
        this.mFuelConsumption = mFuelConsumption;
    }

    /**
     * This uses the same JSON key as in Data but is typed as AcccumlatedFullUp, whose fields are
     * Double averages, while Data's Acccumlated holds strings.
     */
    @SerializedName("Acccumlated")
    private AcccumlatedFullUp mAcccumlated;

    public AcccumlatedFullUp getmAcccumlated() {
        return mAcccumlated;
    }

    public void setmAcccumlated(AcccumlatedFullUp mAcccumlated) {
        this.mAcccumlated = mAcccumlated;
    }

    @SerializedName("Totals")
    private TotalsFullUp mTotals;

    public TotalsFullUp getmTotals() {
        return mTotals;
    }

    public void setmTotals(TotalsFullUp mTotals) {
        this.mTotals = mTotals;
    }

    public String getM$id() {
        return m$id;
    }

    public void setM$id(String $id) {
        this.m$id = $id;
    }

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        dest.writeParcelable(this.mFuelConsumption, flags);
        dest.writeParcelable(this.mAcccumlated, flags);
        dest.writeParcelable(this.mTotals, flags);
    }

    public DataFullUp() {
    }

    protected DataFullUp(Parcel in) {
        this.m$id = in.readString();
        // readParcelable finds the class by the name stored during writeToParcel and loads it
        // through the given loader. The three reads must stay in the same order as the three
        // writes.
        this.mFuelConsumption = in.readParcelable(Totals.class.getClassLoader());
        this.mAcccumlated = in.readParcelable(Acccumlated.class.getClassLoader());
        this.mTotals = in.readParcelable(Totals.class.getClassLoader());
    }

    public static final Parcelable.Creator<DataFullUp> CREATOR = new Parcelable.Creator<DataFullUp>() {
        @Override
        public DataFullUp createFromParcel(Parcel source) {
            return new DataFullUp(source);
        }

        @Override
        public DataFullUp[] newArray(int size) {
            return new DataFullUp[size];
        }
    };

    // endregion Parcelable
}
