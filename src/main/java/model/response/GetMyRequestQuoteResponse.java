/*
 * Wraps the reply to a request-quote lookup: "$id", a coreRes status object and a Data list of
 * GetMyRequestQuoteDataResponse records. Gson fills it from JSON, and the Parcelable code lets the
 * whole reply, list included, be passed between Android components.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetMyRequestQuoteResponse implements Parcelable {
    @SerializedName("$id")
    private String id;

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private ArrayList<GetMyRequestQuoteDataResponse> Data;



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

    public ArrayList<GetMyRequestQuoteDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<GetMyRequestQuoteDataResponse> data) {
        Data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // writeSerializable uses Java serialization, so CoreResponse must implement Serializable;
        // readSerializable below casts the result back.
        dest.writeSerializable(this.coreRes);
        // Writes each record through its own writeToParcel without class names, so reading needs
        // GetMyRequestQuoteDataResponse.CREATOR. A null list is written as -1 and read back as
        // null.
        dest.writeTypedList(this.Data);
    }

    public GetMyRequestQuoteResponse() {
    }

    protected GetMyRequestQuoteResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = in.createTypedArrayList(GetMyRequestQuoteDataResponse.CREATOR);
    }

    public static final Parcelable.Creator<GetMyRequestQuoteResponse> CREATOR = new Parcelable.Creator<GetMyRequestQuoteResponse>() {
        @Override
        public GetMyRequestQuoteResponse createFromParcel(Parcel source) {
            return new GetMyRequestQuoteResponse(source);
        }

        @Override
        public GetMyRequestQuoteResponse[] newArray(int size) {
            return new GetMyRequestQuoteResponse[size];
        }
    };
}
