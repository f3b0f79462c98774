/*
 * Carries the average, best and worst fuel consumption values of a fill-up statistics payload,
 * kept as strings exactly as Gson reads them from the matching JSON keys. writeToParcel writes the
 * four strings one after another, and the Parcel constructor reads them back in that same order.
 * That order is the only thing linking a value to its field, so adding or reordering a field means
 * changing both methods together.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetFillUpStatsFuelConsumption implements Parcelable {
    @SerializedName("$id")
    private String m$id;
    @SerializedName("AverageFuelConsumption")
    private String mAverageFuelConsumption;
    @SerializedName("BestFuelConsumption")
    private String mBestFuelConsumption;
    @SerializedName("WorstFuelConsumption")
    private String mWorstFuelConsumption;

    public String get$id() {
        return m$id;
    }

    public void set$id(String id) {
        m$id = id;
    }

    public String getAverageFuelConsumption() {
        return mAverageFuelConsumption;
    }

    public void setAverageFuelConsumption(String averageFuelConsumption) {
        mAverageFuelConsumption = averageFuelConsumption;
    }

    public String getBestFuelConsumption() {
        return mBestFuelConsumption;
    }

    public void setBestFuelConsumption(String bestFuelConsumption) {
        mBestFuelConsumption = bestFuelConsumption;
    }

    public String getWorstFuelConsumption() {
        return mWorstFuelConsumption;
    }

    public void setWorstFuelConsumption(String worstFuelConsumption) {
        mWorstFuelConsumption = worstFuelConsumption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written with a marker that readString turns back into null, so missing
        // JSON values survive the round trip.
        dest.writeString(this.m$id);
        dest.writeString(this.mAverageFuelConsumption);
        dest.writeString(this.mBestFuelConsumption);
        dest.writeString(this.mWorstFuelConsumption);
    }

    public GetFillUpStatsFuelConsumption() {
    }

    protected GetFillUpStatsFuelConsumption(Parcel in) {
        this.m$id = in.readString();
        this.mAverageFuelConsumption = in.readString();
        this.mBestFuelConsumption = in.readString();
        this.mWorstFuelConsumption = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances and arrays of this
     * class, as when GetFillUpStatsDataResponse reads its fuel consumption part with
     * readParcelable.
     */
    public static final Parcelable.Creator<GetFillUpStatsFuelConsumption> CREATOR = new Parcelable.Creator<GetFillUpStatsFuelConsumption>() {
        @Override
        public GetFillUpStatsFuelConsumption createFromParcel(Parcel source) {
            return new GetFillUpStatsFuelConsumption(source);
        }

        @Override
        public GetFillUpStatsFuelConsumption[] newArray(int size) {
            return new GetFillUpStatsFuelConsumption[size];
        }
    };
}
