/*
 * Holds best, average and worst fuel-consumption figures plus a "$id" string, which Gson takes
 * from JSON; the object is parcelled to pass between Android components. The figures are nullable
 * Double values written with writeValue, so an absent JSON value stays null across a parcel round
 * trip. Writing and reading follow the order $id, best, average, worst.
 */
package model.response.states_responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FuelConsumptionFullUp implements Parcelable {

    @SerializedName("$id")
    private String m$id;
    /**
     * This is null when the JSON omits "BestFuelConsumption", so callers that unbox it must check
     * first.
     */
    @SerializedName("BestFuelConsumption")
    private Double mBestFuelConsumption;
    @SerializedName("AverageFuelConsumption")
    private Double mAverageFuelConsumption;
    @SerializedName("WorstFuelConsumption")
    private Double mWorstFuelConsumption;

    public String getM$id() {
        return m$id;
    }

    public void setM$id(String $id) {
        this.m$id = $id;
    }

    /**
     * Returns the boxed value; unboxing it into a double throws NullPointerException when it is
     * null.
     */
    public Double getmBestFuelConsumption() {
        return mBestFuelConsumption;
    }

    public void setmBestFuelConsumption(Double mBestFuelConsumption) {
        this.mBestFuelConsumption = mBestFuelConsumption;
    }

    public Double getmAverageFuelConsumption() {
        return mAverageFuelConsumption;
    }

    public void setmAverageFuelConsumption(Double mAverageFuelConsumption) {
        this.mAverageFuelConsumption = mAverageFuelConsumption;
    }

    public Double getmWorstFuelConsumption() {
        return mWorstFuelConsumption;
    }

    public void setmWorstFuelConsumption(Double mWorstFuelConsumption) {
        this.mWorstFuelConsumption = mWorstFuelConsumption;
    }

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        // Each writeValue writes a type tag before the value: a Double 6.5 becomes a double tag
        // plus 6.5, and null becomes a null tag, which readValue turns back into null.
        dest.writeValue(this.mBestFuelConsumption);
        dest.writeValue(this.mAverageFuelConsumption);
        dest.writeValue(this.mWorstFuelConsumption);
    }

    public FuelConsumptionFullUp() {
    }

    protected FuelConsumptionFullUp(Parcel in) {
        this.m$id = in.readString();
        // The reads follow the order of writeToParcel. Swapping two of them would quietly swap,
        // say, the best and average figures rather than fail, since both are Double.
        this.mBestFuelConsumption = (Double) in.readValue(Double.class.getClassLoader());
        this.mAverageFuelConsumption = (Double) in.readValue(Double.class.getClassLoader());
        this.mWorstFuelConsumption = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<FuelConsumptionFullUp> CREATOR = new Parcelable.Creator<FuelConsumptionFullUp>() {
        @Override
        public FuelConsumptionFullUp createFromParcel(Parcel source) {
            return new FuelConsumptionFullUp(source);
        }

        @Override
        public FuelConsumptionFullUp[] newArray(int size) {
            return new FuelConsumptionFullUp[size];
        }
    };

    // endregion Parcelable
}
