/*
 * Wraps the reply to an edit-cart request, which carries only the "$id" value and the shared
 * coreRes status block, and makes it Parcelable. writeToParcel writes id and then coreRes, and the
 * Parcel constructor reached through CREATOR reads them back in that order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EditCartResponse implements Parcelable {

    public static final Parcelable.Creator<EditCartResponse> CREATOR = new Parcelable.Creator<EditCartResponse>() {
        @Override
        public EditCartResponse createFromParcel(Parcel source) {
            return new EditCartResponse(source);
        }

        @Override
        public EditCartResponse[] newArray(int size) {
            return new EditCartResponse[size];
        }
    };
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
        dest.writeString(this.id);
        // writeSerializable compiles here only because CoreResponse is Serializable. The value is
        // read back with readSerializable and a cast, so both sides must keep this type.
        dest.writeSerializable(this.coreRes);
    }

    public EditCartResponse() {
    }

    protected EditCartResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
    }
}
