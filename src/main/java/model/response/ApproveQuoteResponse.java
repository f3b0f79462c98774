/*
 * Holds a two-part reply, a "$id" string and a CoreResponse, with no "Data" field, so Gson ignores
 * any such key in the JSON. The Parcelable methods move just these two values in and out of a
 * Parcel, with the string first and the CoreResponse as a Serializable second.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApproveQuoteResponse implements Parcelable {

    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id, then coreRes; the constructor reads in this order, and adding a field
        // later means appending it in both places.
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
    }

    public ApproveQuoteResponse() {
    }

    /**
     * Rebuilds from a Parcel produced by writeToParcel; the cast succeeds because the serialized
     * object written second is a CoreResponse.
     */
    protected ApproveQuoteResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
    }

    public static final Creator<ApproveQuoteResponse> CREATOR = new Creator<ApproveQuoteResponse>() {
        @Override
        public ApproveQuoteResponse createFromParcel(Parcel source) {
            return new ApproveQuoteResponse(source);
        }

        @Override
        public ApproveQuoteResponse[] newArray(int size) {
            return new ApproveQuoteResponse[size];
        }
    };
}
