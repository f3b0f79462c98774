/*
 * Wraps the quote-detail reply: a "$id" string, a CoreResponse and a list of
 * RequestQuoteDetailDataResponse items, filled by Gson and passed around as a Parcelable. The
 * parceling methods write and read those three values in the same order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RequestQuoteDetailResponse
        implements Parcelable {

    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    private ArrayList<RequestQuoteDetailDataResponse> Data;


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

    public ArrayList<RequestQuoteDetailDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<RequestQuoteDetailDataResponse> data) {
        Data = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        // CoreResponse goes into the parcel through Java serialization rather than as a
        // Parcelable, so it is read back with readSerializable and a cast.
        parcel.writeSerializable(coreRes);
        parcel.writeList(Data);
    }

    public RequestQuoteDetailResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RequestQuoteDetailResponse> CREATOR = new Creator<RequestQuoteDetailResponse>() {
        @Override
        public RequestQuoteDetailResponse createFromParcel(Parcel in) {
            return new RequestQuoteDetailResponse(in);
        }

        @Override
        public RequestQuoteDetailResponse[] newArray(int size) {
            return new RequestQuoteDetailResponse[size];
        }
    };

    protected RequestQuoteDetailResponse(Parcel parcel) {
        id = parcel.readString();
        coreRes = (CoreResponse) parcel.readSerializable();
        Data = new ArrayList<>();
        // A fresh list is made first and readList appends into it using the item class loader, so
        // Data is non-null after unparceling even when a null list was written.
        parcel.readList(Data, RequestQuoteDetailDataResponse.class.getClassLoader());
    }
}
