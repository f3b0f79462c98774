/*
 * Wraps the reply to a feedback request, which holds only the "$id" value and the shared coreRes
 * status block, and makes it Parcelable so it can travel in a Parcel.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EshopFeedBackResponse implements Parcelable {

    /**
     * CREATOR must stay public and static under this name for Android to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<EshopFeedBackResponse> CREATOR = new Parcelable.Creator<EshopFeedBackResponse>() {
        @Override
        public EshopFeedBackResponse createFromParcel(Parcel source) {
            return new EshopFeedBackResponse(source);
        }

        @Override
        public EshopFeedBackResponse[] newArray(int size) {
            return new EshopFeedBackResponse[size];
        }
    };
    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("$id")
    private String id;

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
        // Id is written before coreRes, and the Parcel constructor reads them in that same order.
        // coreRes goes through Java serialization, so CoreResponse must stay Serializable.
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
    }

    public EshopFeedBackResponse() {
    }

    protected EshopFeedBackResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
    }
}
