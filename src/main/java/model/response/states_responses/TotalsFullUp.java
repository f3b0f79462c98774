/*
 * Holds fill-up summary figures parsed from JSON through Gson and passed between Android
 * components as a Parcel. The numbers are boxed Doubles, so a missing JSON key leaves a field null
 * rather than zero. writeToParcel and the Parcel constructor must handle the six fields in the
 * same order. CREATOR, also returned by getCREATOR, rebuilds instances from that stream.
 */
package model.response.states_responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TotalsFullUp implements Parcelable {
    @SerializedName("$id")
    private String m$id;
    @SerializedName("TotalMileage")
    private Double mTotalMileage;
    @SerializedName("TotalFuel")
    private Double mTotalFuel;
    @SerializedName("TotalFillUps")
    private Double mTotalFillUps;
    @SerializedName("TotalFuelCosts")
    private Double mTotalFuelCosts;
    @SerializedName("PeriodOfRegisteredFillUps")
    private Double mPeriodOfRegisteredFillUps;

    public TotalsFullUp() {
    }

    public String getM$id() {
        return m$id;
    }

    public void setM$id(String value) {
        this.m$id = value;
    }

    public Double getmTotalMileage() {
        return mTotalMileage;
    }

    public void setmTotalMileage(Double mTotalMileage) {
        this.mTotalMileage = mTotalMileage;
    }

    public Double getmTotalFuel() {
        return mTotalFuel;
    }

    public void setmTotalFuel(Double mTotalFuel) {
        this.mTotalFuel = mTotalFuel;
    }

    public Double getmTotalFillUps() {
        return mTotalFillUps;
    }

    public void setmTotalFillUps(Double mTotalFillUps) {
        this.mTotalFillUps = mTotalFillUps;
    }

    public Double getmTotalFuelCosts() {
        return mTotalFuelCosts;
    }

    public void setmTotalFuelCosts(Double mTotalFuelCosts) {
        this.mTotalFuelCosts = mTotalFuelCosts;
    }

    public Double getmPeriodOfRegisteredFillUps() {
        return mPeriodOfRegisteredFillUps;
    }

    public void setmPeriodOfRegisteredFillUps(Double mPeriodOfRegisteredFillUps) {
        this.mPeriodOfRegisteredFillUps = mPeriodOfRegisteredFillUps;
    }

    /**
     * Returns the same static CREATOR instance that Android uses for unparcelling.
     */
    public static Creator<TotalsFullUp> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        // writeValue stores a type tag before each Double, which lets null values pass through,
        // unlike writeDouble. The matching readValue calls in the constructor rely on this tagged
        // format.
        dest.writeValue(this.mTotalMileage);
        dest.writeValue(this.mTotalFuel);
        dest.writeValue(this.mTotalFillUps);
        dest.writeValue(this.mTotalFuelCosts);
        dest.writeValue(this.mPeriodOfRegisteredFillUps);
    }

    /**
     * Reads the id string, then five tagged values in the order writeToParcel wrote them. Each
     * result is cast to Double, so the stream must hold a Double or null at each position.
     */
    protected TotalsFullUp(Parcel in) {
        this.m$id = in.readString();
        this.mTotalMileage = (Double) in.readValue(Double.class.getClassLoader());
        this.mTotalFuel = (Double) in.readValue(Double.class.getClassLoader());
        this.mTotalFillUps = (Double) in.readValue(Double.class.getClassLoader());
        this.mTotalFuelCosts = (Double) in.readValue(Double.class.getClassLoader());
        this.mPeriodOfRegisteredFillUps = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android finds this static field by name when unparcelling TotalsFullUp.
     */
    public static final Creator<TotalsFullUp> CREATOR = new Creator<TotalsFullUp>() {
        @Override
        public TotalsFullUp createFromParcel(Parcel source) {
            return new TotalsFullUp(source);
        }

        @Override
        public TotalsFullUp[] newArray(int size) {
            return new TotalsFullUp[size];
        }
    };
}
