/*
 * Carries a reply of the same three-part shape, a "$id" string, a CoreResponse and a DataResponse,
 * parsed by Gson through the annotated keys. As a Parcelable it can be written into a Parcel and
 * restored. The string goes first and the two objects follow through Java serialization. The
 * Parcel constructor must read them in that same order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddFillUpResponse implements Parcelable {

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
        // Order here is id, coreRes, Data, and the Parcel constructor relies on it; a null id or
        // object is written as null and comes back as null.
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        dest.writeSerializable(this.Data);
    }

    public AddFillUpResponse() {
    }

    /**
     * Mirrors writeToParcel step by step; readSerializable returns a plain Serializable, so each
     * field needs a cast to its declared type.
     */
    protected AddFillUpResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = (DataResponse) in.readSerializable();
    }

    /**
     * Required public static final CREATOR that the framework uses to call the protected
     * constructor and to size arrays in newArray.
     */
    public static final Parcelable.Creator<AddFillUpResponse> CREATOR = new Parcelable.Creator<AddFillUpResponse>() {
        @Override
        public AddFillUpResponse createFromParcel(Parcel source) {
            return new AddFillUpResponse(source);
        }

        @Override
        public AddFillUpResponse[] newArray(int size) {
            return new AddFillUpResponse[size];
        }
    };
}
