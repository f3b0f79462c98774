/*
 * Groups an Acccumlated and a Totals object under one "$id" as the "Data" part of a JSON response.
 * Each child is parcelled through its own writeToParcel. writeParcelable records the class name so
 * that readParcelable can find the matching CREATOR, and null children come back as null.
 */
package model.response.states_responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Data implements Parcelable {

    @SerializedName("$id")
    private String m$id;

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

    public String get$id() {
        return m$id;
    }

    public void set$id(String m$id) {
        this.m$id = m$id;
    }

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        // Passing flags on gives the nested objects the same write context as this one.
        dest.writeParcelable(this.mAcccumlated, flags);
        dest.writeParcelable(this.mTotals, flags);
    }

    public Data() {
    }

    protected Data(Parcel in) {
        this.m$id = in.readString();
        // The given class loader resolves the child class recorded in the parcel. The read order
        // mirrors writeToParcel: $id, Acccumlated, Totals.
        this.mAcccumlated = in.readParcelable(Acccumlated.class.getClassLoader());
        this.mTotals = in.readParcelable(Totals.class.getClassLoader());
    }

    public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel source) {
            return new Data(source);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

    // endregion Parcelable
}
