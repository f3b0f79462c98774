/*
 * Bundles an identifier with accumulated and total statistics, held as GetFillUpStatsAcccumlated
 * and GetFillUpStatsTotals under the Acccumlated and Totals JSON keys. Both nested objects are
 * parcelled with writeParcelable, which stores each object's class name. The Parcel constructor
 * reads them back in the same order with the matching class loaders.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetServiceCostStatsDataResponse implements Parcelable {

    @SerializedName("$id")
    private String id;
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
        dest.writeParcelable(this.Acccumlated, flags);
        // Totals follows Acccumlated in the parcel; swapping either the writes or the reads would
        // hand one type's data to the other type's creator.
        dest.writeParcelable(this.Totals, flags);
    }

    public GetServiceCostStatsDataResponse() {
    }

    protected GetServiceCostStatsDataResponse(Parcel in) {
        this.id = in.readString();
        // A null written by writeParcelable is read back as null, so either statistic may be
        // absent after unparcelling.
        this.Acccumlated = in.readParcelable(GetFillUpStatsAcccumlated.class.getClassLoader());
        this.Totals = in.readParcelable(GetFillUpStatsTotals.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetServiceCostStatsDataResponse> CREATOR = new Parcelable.Creator<GetServiceCostStatsDataResponse>() {
        @Override
        public GetServiceCostStatsDataResponse createFromParcel(Parcel source) {
            return new GetServiceCostStatsDataResponse(source);
        }

        @Override
        public GetServiceCostStatsDataResponse[] newArray(int size) {
            return new GetServiceCostStatsDataResponse[size];
        }
    };
}
