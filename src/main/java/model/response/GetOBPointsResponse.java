/*
 * Holds a parsed server reply made of an identifier, a CoreResponse status block and a
 * GetOBPointsDataResponse payload, filled by Gson from the JSON keys named in the annotations. It
 * can also travel through an Android Parcel. writeToParcel and the Parcel constructor must handle
 * the three fields in the same order, and CREATOR is what the platform calls to rebuild an
 * instance.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetOBPointsResponse implements Parcelable {

    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    private GetOBPointsDataResponse Data;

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

    public GetOBPointsDataResponse getData() {
        return Data;
    }

    public void setData(GetOBPointsDataResponse data) {
        Data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // CoreResponse goes through Java serialization here, so it must stay Serializable for this
        // write and for the cast on read to succeed.
        dest.writeSerializable(this.coreRes);
        dest.writeParcelable(this.Data, flags);
    }

    public GetOBPointsResponse() {
    }

    protected GetOBPointsResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = in.readParcelable(GetOBPointsDataResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetOBPointsResponse> CREATOR = new Parcelable.Creator<GetOBPointsResponse>() {
        @Override
        public GetOBPointsResponse createFromParcel(Parcel source) {
            return new GetOBPointsResponse(source);
        }

        @Override
        public GetOBPointsResponse[] newArray(int size) {
            return new GetOBPointsResponse[size];
        }
    };
}
