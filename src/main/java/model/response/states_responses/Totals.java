/*
 * Holds a set of service summary figures read from a JSON response through Gson and lets the
 * object travel between Android components as a Parcel. Gson fills each field from the key named
 * in its annotation. Every figure is kept as a String, so any arithmetic on cost or distance needs
 * parsing first. writeToParcel and the Parcel constructor handle the seven fields in one shared
 * order, and CREATOR rebuilds instances from that stream.
 */
package model.response.states_responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Totals implements Parcelable {
    /**
     * Filled from the JSON key "$id"; the field name keeps the dollar sign, which is legal in a
     * Java identifier.
     */
    @SerializedName("$id")
    private String m$id;
    @SerializedName("CarCareOfServices")
    private String CarCareOfServices;
    @SerializedName("RegularServiceOfServices")
    private String RegularServiceOfServices;
    @SerializedName("RepairOfServices")
    private String RepairOfServices;
    @SerializedName("TotalCost")
    private String TotalCost;
    @SerializedName("TotalKM")
    private String TotalKM;
    @SerializedName("TotalPeriodOfRegister")
    private String TotalPeriodOfRegister;

    /**
     * The no-argument constructor lets Gson create the object before setting its fields.
     */
    public Totals() {
    }

    public String getM$id() {
        return m$id;
    }

    public void setM$id(String value) {
        this.m$id = value;
    }

    public String getCarCareOfServices() {
        return CarCareOfServices;
    }

    public void setCarCareOfServices(String value) {
        this.CarCareOfServices = value;
    }

    public String getRegularServiceOfServices() {
        return RegularServiceOfServices;
    }

    public void setRegularServiceOfServices(String value) {
        this.RegularServiceOfServices = value;
    }

    public String getRepairOfServices() {
        return RepairOfServices;
    }

    public void setRepairOfServices(String value) {
        this.RepairOfServices = value;
    }

    public String getTotalCost() {
        return TotalCost;
    }

    public void setTotalCost(String value) {
        this.TotalCost = value;
    }

    public String getTotalKM() {
        return TotalKM;
    }

    public void setTotalKM(String value) {
        this.TotalKM = value;
    }

    public String getTotalPeriodOfRegister() {
        return TotalPeriodOfRegister;
    }

    public void setTotalPeriodOfRegister(String value) {
        this.TotalPeriodOfRegister = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field;
        // swapping two lines would, for example, put TotalCost into TotalKM on the receiving side.
        // writeString accepts null, so absent JSON keys survive the round trip.
        dest.writeString(this.m$id);
        dest.writeString(this.CarCareOfServices);
        dest.writeString(this.RegularServiceOfServices);
        dest.writeString(this.RepairOfServices);
        dest.writeString(this.TotalCost);
        dest.writeString(this.TotalKM);
        dest.writeString(this.TotalPeriodOfRegister);
    }

    /**
     * Called by CREATOR; reads the seven strings back in exactly the order writeToParcel wrote
     * them.
     */
    protected Totals(Parcel in) {
        this.m$id = in.readString();
        this.CarCareOfServices = in.readString();
        this.RegularServiceOfServices = in.readString();
        this.RepairOfServices = in.readString();
        this.TotalCost = in.readString();
        this.TotalKM = in.readString();
        this.TotalPeriodOfRegister = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel Totals; newArray supports creation of
     * typed arrays.
     */
    public static final Creator<Totals> CREATOR = new Creator<Totals>() {
        @Override
        public Totals createFromParcel(Parcel source) {
            return new Totals(source);
        }

        @Override
        public Totals[] newArray(int size) {
            return new Totals[size];
        }
    };
}
