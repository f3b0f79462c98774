/*
 * Wraps a reply: the "$id" string, a CoreResponse, and a DataResponse under "Data". Gson fills it,
 * and it passes between components as a Parcelable. Both nested objects are parcelled through Java
 * serialization rather than Parcelable code, which is why writeToParcel and the Parcel constructor
 * use writeSerializable and readSerializable for them.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IamIntersetedResponse implements Parcelable {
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
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        dest.writeSerializable(this.Data);
    }

    public IamIntersetedResponse() {
    }

    protected IamIntersetedResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        // The cast holds only because this slot carries the object written third by writeToParcel.
        // A null Data is written and read back as null.
        this.Data = (DataResponse) in.readSerializable();
    }

    public static final Parcelable.Creator<IamIntersetedResponse> CREATOR = new Parcelable.Creator<IamIntersetedResponse>() {
        @Override
        public IamIntersetedResponse createFromParcel(Parcel source) {
            return new IamIntersetedResponse(source);
        }

        @Override
        public IamIntersetedResponse[] newArray(int size) {
            return new IamIntersetedResponse[size];
        }
    };
}
