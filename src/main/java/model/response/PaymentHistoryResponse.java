/*
 * Holds a server reply with an id, a CoreResponse and a DataResponse payload, mapped by Gson from
 * "$id", "coreRes" and "Data". For Parcel transport, the id is written as a string and the two
 * objects through Java serialization, in a fixed order that the protected constructor mirrors.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentHistoryResponse implements Parcelable {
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

    /**
     * The parameter shares the field's name, so this. is what reaches the field. Without it, the
     * assignment would only overwrite the parameter.
     */
    public void setData(DataResponse Data) {
        this.Data = Data;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        // Data is serialized last, and the constructor reads it last with a cast to DataResponse.
        dest.writeSerializable(this.Data);
    }

    public PaymentHistoryResponse() {
    }

    protected PaymentHistoryResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = (DataResponse) in.readSerializable();
    }

    public static final Parcelable.Creator<PaymentHistoryResponse> CREATOR = new Parcelable.Creator<PaymentHistoryResponse>() {
        @Override
        public PaymentHistoryResponse createFromParcel(Parcel source) {
            return new PaymentHistoryResponse(source);
        }

        @Override
        public PaymentHistoryResponse[] newArray(int size) {
            return new PaymentHistoryResponse[size];
        }
    };
}
