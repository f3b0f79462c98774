/*
 * Wraps a job estimate reply: the "$id" string, a CoreResponse status part and one
 * GetJobEstimateDataResponse body, filled by Gson and passable between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the three fields in the same order,
 * each with the Parcel method that suits its type.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetJobEstimateResponse implements Parcelable {


    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private GetJobEstimateDataResponse Data;

    public GetJobEstimateDataResponse getData() {
        return Data;
    }

    public void setData(GetJobEstimateDataResponse data) {
        Data = data;
    }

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

    public GetJobEstimateResponse() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // CoreResponse goes through Java serialization inside the parcel because it is
        // Serializable rather than Parcelable here; the reader casts the result back to
        // CoreResponse.
        dest.writeSerializable(this.coreRes);
        // Data is written with its class name, so readParcelable needs
        // GetJobEstimateDataResponse's class loader to rebuild it.
        dest.writeParcelable(this.Data, flags);
    }

    protected GetJobEstimateResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = in.readParcelable(GetJobEstimateDataResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetJobEstimateResponse> CREATOR = new Parcelable.Creator<GetJobEstimateResponse>() {
        @Override
        public GetJobEstimateResponse createFromParcel(Parcel source) {
            return new GetJobEstimateResponse(source);
        }

        @Override
        public GetJobEstimateResponse[] newArray(int size) {
            return new GetJobEstimateResponse[size];
        }
    };
}
