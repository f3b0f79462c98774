/*
 * Holds a server reply made of a "$id" string, a CoreResponse and a DataResponse, which Gson fills
 * from the JSON keys named in the annotations. It also implements Parcelable so an instance can be
 * flattened into an Android Parcel and rebuilt. writeToParcel and the protected Parcel constructor
 * must agree on field order, and CREATOR is the hook the framework calls to run that constructor.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AcceptSuggestedTimeResponse implements Parcelable {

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
        // Write order is id, coreRes, Data; passing the two objects to writeSerializable compiles
        // only because CoreResponse and DataResponse implement Serializable.
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        dest.writeSerializable(this.Data);
    }

    public AcceptSuggestedTimeResponse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; if the two readSerializable
     * lines were swapped, each cast would meet the wrong object and throw ClassCastException.
     */
    protected AcceptSuggestedTimeResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = (DataResponse) in.readSerializable();
    }

    /**
     * The framework finds this through the required public static final field named CREATOR and
     * uses it to rebuild single instances and typed arrays.
     */
    public static final Creator<AcceptSuggestedTimeResponse> CREATOR = new Creator<AcceptSuggestedTimeResponse>() {
        @Override
        public AcceptSuggestedTimeResponse createFromParcel(Parcel source) {
            return new AcceptSuggestedTimeResponse(source);
        }

        @Override
        public AcceptSuggestedTimeResponse[] newArray(int size) {
            return new AcceptSuggestedTimeResponse[size];
        }
    };
}
