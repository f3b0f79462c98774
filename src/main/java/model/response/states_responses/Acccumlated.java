/*
 * Holds three string-valued cost figures (CarCare, RegularService, Repair) plus a "$id" string.
 * Gson fills them from the JSON keys named in the SerializedName annotations, and the class can
 * pass between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the four strings in the same order: $id, CarCare, RegularService, Repair.
 */
package model.response.states_responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Acccumlated implements Parcelable {

    /**
     * The JSON key "$id" maps here, and the leading dollar sign appears in both the key and the
     * field name.
     */
    @SerializedName("$id")
    private String m$id;

    // region CarCare

    @SerializedName("CarCare")
    private String CarCare;

    public String getCarCare() {
        return CarCare;
    }

    public void setCarCare(String carCare) {
        CarCare = carCare;
    }

    // endregion CarCare

    // region RegularService

    @SerializedName("RegularService")
    private String RegularService;

    public String getRegularService() {
        return RegularService;
    }

    public void setRegularService(String regularService) {
        RegularService = regularService;
    }

    // endregion RegularService

    // region Repair

    @SerializedName("Repair")
    private String Repair;

    public String getRepair() {
        return Repair;
    }

    public void setRepair(String repair) {
        Repair = repair;
    }

    // endregion Repair

    public String getM$id() {
        return m$id;
    }

    public void setM$id(String id) {
        m$id = id;
    }

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the strings back in exactly this sequence, so a new field
        // has to be added at the same position in both places.
        dest.writeString(this.m$id);
        dest.writeString(this.CarCare);
        dest.writeString(this.RegularService);
        dest.writeString(this.Repair);
    }

    public Acccumlated() {
    }

    protected Acccumlated(Parcel in) {
        this.m$id = in.readString();
        this.CarCare = in.readString();
        this.RegularService = in.readString();
        this.Repair = in.readString();
    }

    /**
     * Android finds this static field by its name, CREATOR, when it unparcels; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<Acccumlated> CREATOR = new Parcelable.Creator<Acccumlated>() {
        @Override
        public Acccumlated createFromParcel(Parcel source) {
            return new Acccumlated(source);
        }

        @Override
        public Acccumlated[] newArray(int size) {
            return new Acccumlated[size];
        }
    };

    // endregion Parcelable
}
