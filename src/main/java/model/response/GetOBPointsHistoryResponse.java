/*
 * Wraps the points-history reply: "$id", a coreRes status object and a Data list of
 * GetOBPointsHistoryDataResponse rows. Gson fills it from JSON, and writeToParcel with the Parcel
 * constructor lets the whole reply cross Android component boundaries.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetOBPointsHistoryResponse implements Parcelable {

    @SerializedName("$id")
    private String id;

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private ArrayList<GetOBPointsHistoryDataResponse> Data;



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

    public ArrayList<GetOBPointsHistoryDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<GetOBPointsHistoryDataResponse> data) {
        Data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // Java serialization is used for coreRes, so CoreResponse must be Serializable, and
        // readSerializable must stay at this same second position.
        dest.writeSerializable(this.coreRes);
        // Rows are written without class names and rebuilt below through
        // GetOBPointsHistoryDataResponse.CREATOR. A null list stays null after the round trip.
        dest.writeTypedList(Data);
    }

    public GetOBPointsHistoryResponse() {
    }

    protected GetOBPointsHistoryResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = in.createTypedArrayList(GetOBPointsHistoryDataResponse.CREATOR);
    }

    public static final Parcelable.Creator<GetOBPointsHistoryResponse> CREATOR = new Parcelable.Creator<GetOBPointsHistoryResponse>() {
        @Override
        public GetOBPointsHistoryResponse createFromParcel(Parcel source) {
            return new GetOBPointsHistoryResponse(source);
        }

        @Override
        public GetOBPointsHistoryResponse[] newArray(int size) {
            return new GetOBPointsHistoryResponse[size];
        }
    };
}
