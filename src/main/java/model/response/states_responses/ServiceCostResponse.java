/*
 * Top-level reply for service costs: a CoreResponse under "coreRes", a "$id", and a list of
 * ServiceCostResponseListData entries under "Data". Gson builds it from JSON. For parcelling, the
 * core response goes through Java serialization and the list through writeTypedList. The protected
 * Parcel constructor reads $id, core response and list in that same order.
 */
package model.response.states_responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import model.response.CoreResponse;

public class ServiceCostResponse implements Parcelable {

    //region Properties

    public static final Creator<ServiceCostResponse> CREATOR = new Creator<ServiceCostResponse>() {
        @Override
        public ServiceCostResponse createFromParcel(Parcel in) {
            return new ServiceCostResponse(in);
        }

        @Override
        public ServiceCostResponse[] newArray(int size) {
            return new ServiceCostResponse[size];
        }
    };

    @SerializedName("coreRes")
    private CoreResponse mCoreRes;

    public CoreResponse getCoreRes() {
        return mCoreRes;
    }

    public void setCoreRes(CoreResponse mCoreRes) {
        this.mCoreRes = mCoreRes;
    }

    /**
     * The field name Data matches the JSON key. An empty JSON array gives an empty list, and a
     * missing key leaves the field null.
     */
    @SerializedName("Data")
    private ArrayList<ServiceCostResponseListData> Data;

    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        m$id = $id;
    }

    @SerializedName("$id")
    private String m$id;

    //endregion Properties

    //region Public methods

    //region Getters/Setters

    public ArrayList<ServiceCostResponseListData> getData() {
        return Data;
    }

    public void setData(ArrayList<ServiceCostResponseListData> data) {
        Data = data;
    }

    public ServiceCostResponse() {
    }

    //endregion Getters/Setters

    //endregion Public methods

    //region Parcelable methods

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m$id);
        // writeSerializable uses Java serialization, so CoreResponse and the objects its fields
        // hold must be Serializable for this to succeed.
        dest.writeSerializable(mCoreRes);
        // writeTypedList writes the size and then each element without class names;
        // createTypedArrayList rebuilds them through ServiceCostResponseListData.CREATOR. A null
        // list is written as -1 and read back as null.
        dest.writeTypedList(Data);
    }

    //endregion Parcelable methods

    protected ServiceCostResponse(Parcel in) {
        m$id = in.readString();
        mCoreRes = (CoreResponse) in.readSerializable();
        Data = in.createTypedArrayList(ServiceCostResponseListData.CREATOR);
    }
}
