/*
 * Holds the three parts of a fill-up statistics payload (fuel consumption, the accumulated figures
 * and the totals) along with the "$id" string, each filled by Gson through its @SerializedName
 * key. It can also travel between Android components as a Parcelable. writeToParcel flattens the
 * id and then each nested Parcelable in a fixed order. CREATOR rebuilds the object through the
 * protected Parcel constructor, which must read in that same order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetFillUpStatsDataResponse implements Parcelable{
    @SerializedName("$id")
    private String id;


    @SerializedName("FuelConsumption")
    private GetFillUpStatsFuelConsumption FuelConsumption;

    @SerializedName("Acccumlated")
    private GetFillUpStatsAcccumlated Acccumlated;

    @SerializedName("Totals")
    private GetFillUpStatsTotals Totals;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public GetFillUpStatsFuelConsumption getFuelConsumption() {
        return FuelConsumption;
    }

    public void setFuelConsumption(GetFillUpStatsFuelConsumption fuelConsumption) {
        FuelConsumption = fuelConsumption;
    }

    public GetFillUpStatsAcccumlated getAcccumlated() {
        return Acccumlated;
    }

    public void setAcccumlated(GetFillUpStatsAcccumlated acccumlated) {
        Acccumlated = acccumlated;
    }

    public GetFillUpStatsTotals getTotals() {
        return Totals;
    }

    public void setTotals(GetFillUpStatsTotals totals) {
        Totals = totals;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // writeParcelable records the nested object's class name before its fields, so a null part
        // is written as a null marker and comes back as null instead of failing.
        dest.writeParcelable(this.FuelConsumption, flags);
        dest.writeParcelable(this.Acccumlated, flags);
        dest.writeParcelable(this.Totals, flags);
    }


    public GetFillUpStatsDataResponse() {
    }

    protected GetFillUpStatsDataResponse(Parcel in) {
        this.id = in.readString();
        // Each read passes the nested class's loader so the recorded class name can be resolved.
        // The reads must stay in the order used by writeToParcel, or fields would be read from the
        // wrong bytes.
        this.FuelConsumption = in.readParcelable(GetFillUpStatsFuelConsumption.class.getClassLoader());
        this.Acccumlated = in.readParcelable(GetFillUpStatsAcccumlated.class.getClassLoader());
        this.Totals = in.readParcelable(GetFillUpStatsTotals.class.getClassLoader());
    }

    public static final Creator<GetFillUpStatsDataResponse> CREATOR = new Creator<GetFillUpStatsDataResponse>() {
        @Override
        public GetFillUpStatsDataResponse createFromParcel(Parcel source) {
            return new GetFillUpStatsDataResponse(source);
        }

        @Override
        public GetFillUpStatsDataResponse[] newArray(int size) {
            return new GetFillUpStatsDataResponse[size];
        }
    };
}
