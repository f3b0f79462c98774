/*
 * Wraps an image response from JSON ("$id", "coreRes" and a "Data" array of
 * MultipartImageDataResponse) and lets it travel as a Parcelable. writeToParcel writes the id,
 * then coreRes through Java serialization, then the list through each element's own writeToParcel;
 * the Parcel constructor reads them back in that order, using MultipartImageDataResponse.CREATOR
 * to rebuild the elements.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MultipartImageResponse implements Parcelable {
    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    private ArrayList<MultipartImageDataResponse> Data = null;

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

    public ArrayList<MultipartImageDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<MultipartImageDataResponse> data) {
        Data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        // writeSerializable only accepts Serializable values, so CoreResponse must implement
        // Serializable for this to compile; it is stored by Java serialization, not as a
        // Parcelable.
        parcel.writeSerializable(coreRes);
        // A null list is written as a length marker of -1, and createTypedArrayList turns that
        // back into null, so a missing "Data" survives the round trip.
        parcel.writeTypedList(Data);
    }

    public MultipartImageResponse() {
    }

    protected MultipartImageResponse(Parcel parcel) {
        id = parcel.readString();
        coreRes = (CoreResponse) parcel.readSerializable();
        Data = parcel.createTypedArrayList(MultipartImageDataResponse.CREATOR);
    }

    public static final Parcelable.Creator<MultipartImageResponse> CREATOR = new Parcelable.Creator<MultipartImageResponse>() {
        @Override
        public MultipartImageResponse createFromParcel(Parcel source) {
            return new MultipartImageResponse(source);
        }

        @Override
        public MultipartImageResponse[] newArray(int size) {
            return new MultipartImageResponse[size];
        }
    };

}
