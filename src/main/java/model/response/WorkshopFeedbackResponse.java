/*
 * Wraps a feedback list response: a "$id" string, a CoreResponse status object and the Data list
 * of WorkshopFeedbackResponseListData entries, each filled by Gson from the annotated keys. The
 * same three values are written to and read from a Parcel in one fixed sequence: id, coreRes,
 * Data.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorkshopFeedbackResponse implements Parcelable {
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

    public ArrayList<WorkshopFeedbackResponseListData> getData() {
        return Data;
    }

    public void setData(ArrayList<WorkshopFeedbackResponseListData> data) {
        Data = data;
    }

    /**
     * Declared after its accessors; Gson maps it by the annotation, not by position.
     */
    @SerializedName("Data")
    private ArrayList<WorkshopFeedbackResponseListData>Data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // coreRes goes through Java serialization rather than Parcelable, so CoreResponse must
        // implement Serializable, and the read side casts it back.
        dest.writeSerializable(this.coreRes);
        dest.writeTypedList(this.Data);
    }

    public WorkshopFeedbackResponse() {
    }

    protected WorkshopFeedbackResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();

        this.Data = in.createTypedArrayList(WorkshopFeedbackResponseListData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorkshopFeedbackResponse> CREATOR = new Creator<WorkshopFeedbackResponse>() {
        @Override
        public WorkshopFeedbackResponse createFromParcel(Parcel source) {
            return new WorkshopFeedbackResponse(source);
        }

        @Override
        public WorkshopFeedbackResponse[] newArray(int size) {
            return new WorkshopFeedbackResponse[size];
        }
    };
}
