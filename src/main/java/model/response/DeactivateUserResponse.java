/*
 * Wraps the reply to a deactivate-user request and lets it be placed in an Android Parcel. Gson
 * fills id, coreRes and Data from JSON, writeToParcel flattens them, and CREATOR rebuilds an
 * instance through the protected Parcel constructor.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeactivateUserResponse implements Parcelable {

    /**
     * Android looks this field up by name when unparcelling, so it must stay public and static and
     * keep the name CREATOR.
     */
    public static final Parcelable.Creator<DeactivateUserResponse> CREATOR = new Parcelable.Creator<DeactivateUserResponse>() {
        @Override
        public DeactivateUserResponse createFromParcel(Parcel source) {
            return new DeactivateUserResponse(source);
        }

        @Override
        public DeactivateUserResponse[] newArray(int size) {
            return new DeactivateUserResponse[size];
        }
    };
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

    public void setData(DataResponse Data) {
        this.Data = Data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, coreRes, Data must match the reads in the Parcel constructor exactly,
        // because a Parcel is read back by position, not by name.
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        dest.writeSerializable(this.Data);
    }

    public DeactivateUserResponse() {
    }

    protected DeactivateUserResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = (DataResponse) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
