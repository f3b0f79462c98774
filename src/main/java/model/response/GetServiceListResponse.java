/*
 * Wraps a server reply whose Data is a list of GetServiceCostListResponse groups, alongside an
 * identifier and a CoreResponse status block. Unlike the typed list used inside each group, this
 * list is parcelled with writeList, which writes each element through writeValue together with its
 * class name. readList then needs a class loader that can find GetServiceCostListResponse to
 * rebuild the elements.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetServiceListResponse implements Parcelable {

    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    private ArrayList<GetServiceCostListResponse> data;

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

    public ArrayList<GetServiceCostListResponse> getData() {
        return data;
    }

    public void setData(ArrayList<GetServiceCostListResponse> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        dest.writeList(this.data);
    }

    public GetServiceListResponse() {
    }

    protected GetServiceListResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        // readList appends into an existing list, so one is created first; a null list written as
        // length -1 therefore comes back as this empty list rather than null.
        this.data = new ArrayList<GetServiceCostListResponse>();
        in.readList(this.data, GetServiceCostListResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetServiceListResponse> CREATOR = new Parcelable.Creator<GetServiceListResponse>() {
        @Override
        public GetServiceListResponse createFromParcel(Parcel source) {
            return new GetServiceListResponse(source);
        }

        @Override
        public GetServiceListResponse[] newArray(int size) {
            return new GetServiceListResponse[size];
        }
    };
}
