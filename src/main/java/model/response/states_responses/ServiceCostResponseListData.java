/*
 * One entry of the ServiceCostResponse list: a "Year" string with an Acccumlated cost breakdown
 * and a Totals object, plus a "$id", all filled by Gson from JSON. Its two child objects are
 * nested with writeParcelable, and ServiceCostResponse rebuilds lists of these entries through the
 * CREATOR field. The parcel order is $id, accumulated, totals, year.
 */
package model.response.states_responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceCostResponseListData implements Parcelable {

    @SerializedName("$id")
    private String m$id;
    /**
     * Kept as the string received in JSON; nothing here parses it into a number.
     */
    @SerializedName("Year")
    private String mYear;

    // region Acccumlated
    @SerializedName("Acccumlated")
    private Acccumlated mAcccumlated;

    public Acccumlated getAcccumlated() {
        return mAcccumlated;
    }

    public void setAcccumlated(Acccumlated mAcccumlated) {
        this.mAcccumlated = mAcccumlated;
    }
    // endregion Acccumlated

    // region Totals
    @SerializedName("Totals")
    private Totals mTotals;

    public Totals getTotals() {
        return mTotals;
    }

    public void setTotals(Totals mTotals) {
        this.mTotals = mTotals;
    }
    // endregion Totals

    public String getYear() {
        return mYear;
    }

    public void setYear(String mYear) {
        this.mYear = mYear;
    }

    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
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
        dest.writeParcelable(this.mAcccumlated, flags);
        dest.writeParcelable(this.mTotals, flags);
        // Year goes last in the parcel even though it is declared second. The constructor also
        // reads it last, so both sides must change together.
        dest.writeString(this.mYear);
    }

    public ServiceCostResponseListData() {
    }

    protected ServiceCostResponseListData(Parcel in) {
        this.m$id = in.readString();
        this.mAcccumlated = in.readParcelable(Acccumlated.class.getClassLoader());
        this.mTotals = in.readParcelable(Totals.class.getClassLoader());
        this.mYear = in.readString();
    }

    /**
     * This must be public, static and named CREATOR: ServiceCostResponse passes it directly to
     * createTypedArrayList, and readParcelable finds it by name.
     */
    public static final Creator<ServiceCostResponseListData> CREATOR = new Creator<ServiceCostResponseListData>() {
        @Override
        public ServiceCostResponseListData createFromParcel(Parcel source) {
            return new ServiceCostResponseListData(source);
        }

        @Override
        public ServiceCostResponseListData[] newArray(int size) {
            return new ServiceCostResponseListData[size];
        }
    };

    // endregion Parcelable
}
