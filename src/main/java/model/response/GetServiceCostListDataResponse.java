/*
 * Carries one service cost entry from the server, with every field kept as text exactly as Gson
 * read it from the JSON keys in the annotations, including the kilometre, price and total values.
 * GetServiceCostListResponse parcels these entries as elements of a typed list, so writeToParcel
 * and the Parcel constructor here define the layout of each element. The two must list the eleven
 * fields in the same order, using matching write and read calls.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetServiceCostListDataResponse implements Parcelable {

    /**
     * Every field is a String, so no parsing or range check happens here; for example, a Price of
     * "12.50" stays text until a caller converts it.
     */
    @SerializedName("$id")
    private String m$id;
    @SerializedName("CarId")
    private String mCarId;
    @SerializedName("Date")
    private String mDate;
    @SerializedName("Id")
    private String mId;
    @SerializedName("Km_driven")
    private String mKmDriven;
    @SerializedName("Note")
    private String mNote;
    @SerializedName("Price")
    private String mPrice;
    @SerializedName("Recurance")
    private String mRecurance;
    @SerializedName("ServiceTitle")
    private String mServiceTitle;
    @SerializedName("Total")
    private String mTotal;
    @SerializedName("UserId")
    private String mUserId;

    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        this.m$id = $id;
    }

    public String getCarId() {
        return mCarId;
    }

    public void setCarId(String carId) {
        this.mCarId = carId;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getKmDriven() {
        return mKmDriven;
    }

    public void setKmDriven(String kmDriven) {
        this.mKmDriven = kmDriven;
    }

    public String getNote() {
        return mNote;
    }

    public void setNote(String note) {
        this.mNote = note;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        this.mPrice = price;
    }

    public String getRecurance() {
        return mRecurance;
    }

    public void setRecurance(String recurance) {
        this.mRecurance = recurance;
    }

    public String getServiceTitle() {
        return mServiceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.mServiceTitle = serviceTitle;
    }

    public String getTotal() {
        return mTotal;
    }

    public void setTotal(String total) {
        this.mTotal = total;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Car id, id, price and total use writeValue, which puts a type tag before the string,
        // while the rest use writeString. A reader must use readValue at exactly those four
        // positions, or every later field is read from the wrong offset.
        dest.writeString(this.m$id);
        dest.writeValue(this.mCarId);
        dest.writeString(this.mDate);
        dest.writeValue(this.mId);
        dest.writeString(this.mKmDriven);
        dest.writeString(this.mNote);
        dest.writeValue(this.mPrice);
        dest.writeString(this.mRecurance);
        dest.writeString(this.mServiceTitle);
        dest.writeValue(this.mTotal);
        dest.writeString(this.mUserId);
    }

    public GetServiceCostListDataResponse() {
    }

    /**
     * Reads back in the order writeToParcel wrote, so adding a field means adding it at the same
     * position in both methods.
     */
    protected GetServiceCostListDataResponse(Parcel in) {
        this.m$id = in.readString();
        // readValue returns Object, so the cast assumes the tagged value is a String; a null
        // written by writeValue comes back as null, and the cast passes.
        this.mCarId = (String) in.readValue(String.class.getClassLoader());
        this.mDate = in.readString();
        this.mId = (String) in.readValue(String.class.getClassLoader());
        this.mKmDriven = in.readString();
        this.mNote = in.readString();
        this.mPrice = (String) in.readValue(String.class.getClassLoader());
        this.mRecurance = in.readString();
        this.mServiceTitle = in.readString();
        this.mTotal = (String) in.readValue(String.class.getClassLoader());
        this.mUserId = in.readString();
    }

    public static final Parcelable.Creator<GetServiceCostListDataResponse> CREATOR = new Parcelable.Creator<GetServiceCostListDataResponse>() {
        @Override
        public GetServiceCostListDataResponse createFromParcel(Parcel source) {
            return new GetServiceCostListDataResponse(source);
        }

        @Override
        public GetServiceCostListDataResponse[] newArray(int size) {
            return new GetServiceCostListDataResponse[size];
        }
    };
}
