/*
 * Models a reply with "$id", "coreRes" and "Data" that Gson parses into a string, a CoreResponse
 * and a DataResponse. It implements Parcelable for passing through a Parcel. writeToParcel writes
 * the string first and then both objects with writeSerializable. The protected constructor,
 * reached through CREATOR, reads the same three values back in that order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApproveEstimateResponse implements Parcelable {

    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")

    private DataResponse Data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CoreResponse getCoreRes() {
        return coreRes;
    }

    public void setCoreRes(CoreResponse coreRes) {
        this.coreRes = coreRes;
    }

    public DataResponse getData() {
        return Data;
    }

    public void setData(DataResponse data) {
        Data = data;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the Parcel layout; the constructor reads id, coreRes, Data in
        // this same sequence.
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        dest.writeSerializable(this.Data);
    }

    public ApproveEstimateResponse() {
    }

    /**
     * Each readSerializable result is cast to the field type; a layout mismatch with writeToParcel
     * would show up as a ClassCastException here.
     */
    protected ApproveEstimateResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = (DataResponse) in.readSerializable();
    }

    /**
     * Parcelable requires this public static final CREATOR; newArray only allocates, leaving every
     * slot null.
     */
    public static final Creator<ApproveEstimateResponse> CREATOR = new Creator<ApproveEstimateResponse>() {
        @Override
        public ApproveEstimateResponse createFromParcel(Parcel source) {
            return new ApproveEstimateResponse(source);
        }

        @Override
        public ApproveEstimateResponse[] newArray(int size) {
            return new ApproveEstimateResponse[size];
        }
    };
}
