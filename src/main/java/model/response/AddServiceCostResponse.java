/*
 * Gson maps the JSON keys "$id", "coreRes" and "Data" onto the three fields of this reply. Because
 * it implements Parcelable, the whole object can cross into a Parcel and back. writeToParcel
 * stores the id as a string and both nested objects through Serializable, and CREATOR hands the
 * Parcel to the protected constructor, which reads them back in the same order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddServiceCostResponse implements Parcelable {


    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    /**
     * The JSON key is matched by the annotation, not by the field name; the setter assigns it as
     * Data = data, which works only because Java names are case-sensitive.
     */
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
        // Sequence id, coreRes, Data must stay in step with the constructor below; adding a field
        // means appending it in both places at the same position.
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        dest.writeSerializable(this.Data);
    }

    public AddServiceCostResponse() {
    }

    /**
     * Reading out of order would hand a string slot to readSerializable or cast the wrong object,
     * so this follows writeToParcel exactly.
     */
    protected AddServiceCostResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = (DataResponse) in.readSerializable();
    }

    public static final Parcelable.Creator<AddServiceCostResponse> CREATOR = new Parcelable.Creator<AddServiceCostResponse>() {
        @Override
        public AddServiceCostResponse createFromParcel(Parcel source) {
            return new AddServiceCostResponse(source);
        }

        @Override
        public AddServiceCostResponse[] newArray(int size) {
            return new AddServiceCostResponse[size];
        }
    };
}
