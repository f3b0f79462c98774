/*
 * Wraps a server reply whose Data is a list of GetSuggestedTimeDataResponse entries, with an
 * identifier and a CoreResponse status block. Parcelling writes the identifier, then the status
 * block through Java serialization, then the list through writeList. The Parcel constructor reads
 * the same three in that order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetSuggestedTimeResponse implements Parcelable {

    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    private ArrayList<GetSuggestedTimeDataResponse> Data;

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

    public ArrayList<GetSuggestedTimeDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<GetSuggestedTimeDataResponse> data) {
        Data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        // writeList stores each element's class name with it, so the reading side passes the class
        // loader of GetSuggestedTimeDataResponse to locate the creator.
        dest.writeList(this.Data);
    }

    public GetSuggestedTimeResponse() {
    }

    protected GetSuggestedTimeResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        // A fresh list is needed because readList fills a given list instead of returning one; a
        // null Data therefore comes back as an empty list.
        this.Data = new ArrayList<GetSuggestedTimeDataResponse>();
        in.readList(this.Data, GetSuggestedTimeDataResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetSuggestedTimeResponse> CREATOR = new Parcelable.Creator<GetSuggestedTimeResponse>() {
        @Override
        public GetSuggestedTimeResponse createFromParcel(Parcel source) {
            return new GetSuggestedTimeResponse(source);
        }

        @Override
        public GetSuggestedTimeResponse[] newArray(int size) {
            return new GetSuggestedTimeResponse[size];
        }
    };
}
