/*
 * Wraps the server's fill-up list reply: an identifier, a CoreResponse status object and the list
 * of fill-up records, all set by Gson from the annotated keys. Parceling writes them in that
 * order, with the status going through Java serialization, and the Parcel constructor reads them
 * back in the same order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetFillUpListResponse implements Parcelable {
    public GetFillUpListResponse() {

    }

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

    public ArrayList<GetFillUpListDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<GetFillUpListDataResponse> data) {
        Data = data;
    }

    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    private ArrayList<GetFillUpListDataResponse> Data;

    public static final Creator<GetFillUpListResponse> CREATOR = new Creator<GetFillUpListResponse>() {
        @Override
        public GetFillUpListResponse createFromParcel(Parcel in) {
            return new GetFillUpListResponse(in);
        }

        @Override
        public GetFillUpListResponse[] newArray(int size) {
            return new GetFillUpListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeSerializable(coreRes);
        // writeList stores each record together with its class name, unlike the typed list used by
        // the cart reply.
        dest.writeList(Data);
    }

    protected GetFillUpListResponse(Parcel in) {
        id = in.readString();
        coreRes = (CoreResponse) in.readSerializable();
        // readList appends into an existing list, so a new one is created first. The record
        // class's loader lets Android find the class named in the parcel.
        Data = new ArrayList<>();
        in.readList(Data, GetFillUpListDataResponse.class.getClassLoader());
    }
}
