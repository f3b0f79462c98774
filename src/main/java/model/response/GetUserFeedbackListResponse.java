/*
 * Wraps a feedback list reply: the "$id" string, a CoreResponse, and the list of
 * GetUserFeedbackListDataResponse entries under "Data". Gson fills it, and it passes between
 * components as a Parcelable. The three values are parcelled in the order id, coreRes, Data, and
 * the Parcel constructor reads them back in that same order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetUserFeedbackListResponse implements Parcelable {
    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    private ArrayList<GetUserFeedbackListDataResponse> Data;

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

    public ArrayList<GetUserFeedbackListDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<GetUserFeedbackListDataResponse> data) {
        Data = data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeSerializable(this.coreRes);
        dest.writeTypedList(this.Data);
    }

    public GetUserFeedbackListResponse() {
    }

    protected GetUserFeedbackListResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        // createTypedArrayList rebuilds each entry with GetUserFeedbackListDataResponse.CREATOR.
        // Whether this list reads back correctly therefore depends on that class keeping its own
        // write and read order matched.
        this.Data = in.createTypedArrayList(GetUserFeedbackListDataResponse.CREATOR);
    }

    public static final Creator<GetUserFeedbackListResponse> CREATOR = new Creator<GetUserFeedbackListResponse>() {
        @Override
        public GetUserFeedbackListResponse createFromParcel(Parcel source) {
            return new GetUserFeedbackListResponse(source);
        }

        @Override
        public GetUserFeedbackListResponse[] newArray(int size) {
            return new GetUserFeedbackListResponse[size];
        }
    };
}
