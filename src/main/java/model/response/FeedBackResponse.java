/*
 * Response envelope for feedback calls that Gson fills from JSON ($id, coreRes, Data) and that can
 * also be passed through an Android Parcel. In the Parcel, id is written as a string and the two
 * nested objects through Java serialization. The Parcel constructor reads them back in the same
 * three-step order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/***
 * Return feedback response
 */
public class FeedBackResponse implements Parcelable {

    //region attributes
    @SerializedName("$id")
    private String id;

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private DataResponse Data;
    //endregion

    //region getter_setters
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
    //endregion


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // writeSerializable requires CoreResponse and DataResponse to be Serializable. Each is
        // written as a whole object graph, and a null field is written as null.
        dest.writeSerializable(this.coreRes);
        dest.writeSerializable(this.Data);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedBackResponse> CREATOR = new Creator<FeedBackResponse>() {
        public FeedBackResponse createFromParcel(Parcel in) {
            return new FeedBackResponse(in);
        }

        public FeedBackResponse[] newArray(int size) {
            return new FeedBackResponse[size];
        }
    };

    public FeedBackResponse() {
        super();
    }


    protected FeedBackResponse(Parcel in) {

        this.id = in.readString();
        // readSerializable returns a Serializable, so each value is cast back to its field type.
        // The order must match writeToParcel.
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = (DataResponse) in.readSerializable();
    }
}
