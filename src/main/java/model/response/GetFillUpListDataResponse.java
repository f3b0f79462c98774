/*
 * Holds one fuel fill-up record from the server: thirteen text values such as date, litres, price,
 * total cost and kilometre figures, which Gson fills from the annotated JSON keys. As a
 * Parcelable, writeToParcel writes the thirteen strings in one fixed order, and the protected
 * Parcel constructor reads them in that same order, so the two must change together. Numbers and
 * dates stay as strings, and any parsing or arithmetic is left to the caller.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetFillUpListDataResponse implements Parcelable {
    @SerializedName("$id")
    private String m$id;
    @SerializedName("Average")
    private String mAverage;
    @SerializedName("CarId")
    private String mCarId;
    @SerializedName("Date")
    private String mDate;
    @SerializedName("DayDiffrence")
    private String mDayDiffrence;
    @SerializedName("Fuelinltr")
    private String mFuelinltr;
    @SerializedName("KMDiffrence")
    private String mKMDiffrence;
    /**
     * The field name drops the underscore of the JSON key Km_driven. Only the annotation string
     * decides which key maps here.
     */
    @SerializedName("Km_driven")
    private String mKmDriven;
    @SerializedName("Note")
    private String mNote;
    @SerializedName("Price")
    private String mPrice;
    @SerializedName("TotalCost")
    private String mTotalCost;
    @SerializedName("UserId")
    private String mUserId;

    /**
     * Declared last and also written last to the parcel. Unlike the other accessors, its getter
     * and setter keep the m prefix.
     */
    @SerializedName("Id")
    private String mId;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String get$id() {
        return m$id;
    }

    public void set$id(String m$id) {
        this.m$id = m$id;
    }

    public String getAverage() {
        return mAverage;
    }

    public void setAverage(String mAverage) {
        this.mAverage = mAverage;
    }

    public String getCarId() {
        return mCarId;
    }

    public void setCarId(String mCarId) {
        this.mCarId = mCarId;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String mDate) {
        this.mDate = mDate;
    }

    public String getDayDiffrence() {
        return mDayDiffrence;
    }

    public void setDayDiffrence(String mDayDiffrence) {
        this.mDayDiffrence = mDayDiffrence;
    }

    public String getFuelinltr() {
        return mFuelinltr;
    }

    public void setFuelinltr(String mFuelinltr) {
        this.mFuelinltr = mFuelinltr;
    }

    public String getKMDiffrence() {
        return mKMDiffrence;
    }

    public void setKMDiffrence(String mKMDiffrence) {
        this.mKMDiffrence = mKMDiffrence;
    }

    public String getKmDriven() {
        return mKmDriven;
    }

    public void setKmDriven(String mKmDriven) {
        this.mKmDriven = mKmDriven;
    }

    public String getNote() {
        return mNote;
    }

    public void setNote(String mNote) {
        this.mNote = mNote;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public String getTotalCost() {
        return mTotalCost;
    }

    public void setTotalCost(String mTotalCost) {
        this.mTotalCost = mTotalCost;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * Gson calls this constructor before filling fields, so any key missing from the JSON leaves
     * its field null.
     */
    public GetFillUpListDataResponse() {
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild single records and
     * arrays of them.
     */
    public static final Creator<GetFillUpListDataResponse> CREATOR = new Creator<GetFillUpListDataResponse>() {
        @Override
        public GetFillUpListDataResponse createFromParcel(Parcel in) {
            return new GetFillUpListDataResponse(in);
        }

        @Override
        public GetFillUpListDataResponse[] newArray(int size) {
            return new GetFillUpListDataResponse[size];
        }
    };

    /**
     * Zero, because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in this order: $id, Average, CarId, Date, DayDiffrence, Fuelinltr, KMDiffrence,
     * Km_driven, Note, Price, TotalCost, UserId, Id. A new field needs a write here and a read at
     * the same position in the Parcel constructor, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m$id);
        dest.writeString(mAverage);
        dest.writeString(mCarId);
        dest.writeString(mDate);
        dest.writeString(mDayDiffrence);
        dest.writeString(mFuelinltr);
        dest.writeString(mKMDiffrence);
        dest.writeString(mKmDriven);
        dest.writeString(mNote);
        dest.writeString(mPrice);
        dest.writeString(mTotalCost);
        dest.writeString(mUserId);
        dest.writeString(mId);
    }

    /**
     * Mirrors writeToParcel read for read. For example, the eleventh read fills mTotalCost because
     * the eleventh write was mTotalCost. Null strings come back as null.
     */
    protected GetFillUpListDataResponse(Parcel in) {
        m$id = in.readString();
        mAverage = in.readString();
        mCarId = in.readString();
        mDate = in.readString();
        mDayDiffrence = in.readString();
        mFuelinltr = in.readString();
        mKMDiffrence = in.readString();
        mKmDriven = in.readString();
        mNote = in.readString();
        mPrice = in.readString();
        mTotalCost = in.readString();
        mUserId = in.readString();
        mId = in.readString();
    }
}
