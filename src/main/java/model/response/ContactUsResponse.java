/*
 * Envelope for a contact-us response. Gson fills the "$id" text, the CoreResponse status block and
 * a DataResponse payload, and the class implements Parcelable so the whole object can pass between
 * Android components.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContactUsResponse implements Parcelable {
    public static final Creator<ContactUsResponse> CREATOR = new Creator<ContactUsResponse>() {
        @Override
        public ContactUsResponse createFromParcel(Parcel in) {
            return new ContactUsResponse(in);
        }

        @Override
        public ContactUsResponse[] newArray(int size) {
            return new ContactUsResponse[size];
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

    public void setData(DataResponse data) {
        Data = data;
    }

    public ContactUsResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both nested objects go through Java serialization inside the Parcel, which compiles only
        // because CoreResponse and DataResponse are Serializable. The three writes must stay in
        // the order the Parcel constructor reads them.
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        dest.writeSerializable(this.Data);

    }

    protected ContactUsResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        // The cast holds only because writeToParcel stored a DataResponse in this slot.
        this.Data = (DataResponse) in.readSerializable();

    }
}
