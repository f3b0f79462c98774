/*
 * Carries a logout reply: the "$id" string, a CoreResponse, and a DataResponse under "Data". Gson
 * fills it, and it moves between components as a Parcelable. The parcel holds the id as a string
 * and both nested objects in Java-serialized form, so those two classes must remain Serializable
 * for parcelling to work.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LogOutResponse implements Parcelable {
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

    public LogOutResponse() {
    }

    protected LogOutResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        // readSerializable returns null when a null Data was written, so the cast is safe for the
        // null case too.
        this.Data = (DataResponse) in.readSerializable();
    }

    /**
     * The platform reads this public static CREATOR to unparcel. createFromParcel hands the Parcel
     * to the protected constructor, and newArray only allocates.
     */
    public static final Parcelable.Creator<LogOutResponse> CREATOR = new Parcelable.Creator<LogOutResponse>() {
        @Override
        public LogOutResponse createFromParcel(Parcel source) {
            return new LogOutResponse(source);
        }

        @Override
        public LogOutResponse[] newArray(int size) {
            return new LogOutResponse[size];
        }
    };
}
