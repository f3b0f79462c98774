/*
 * Carries one image entry (JSON keys "$id", "ext" and "Name") that Gson fills and that Android can
 * pass between components as a Parcelable. writeToParcel writes the three strings in one order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order; adding
 * a field means adding it at the same position in both.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MultipartImageDataResponse implements Parcelable {

    @SerializedName("$id")
    private String m$id;
    @SerializedName("ext")
    private String mExt;
    @SerializedName("Name")
    private String mName;

    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        this.m$id = $id;
    }

    public String getExt() {
        return mExt;
    }

    public void setExt(String ext) {
        this.mExt = ext;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(m$id);
        parcel.writeString(mExt);
        parcel.writeString(mName);
    }

    /**
     * No-argument constructor for Gson and callers; the Parcel constructor below is only for
     * unparcelling.
     */
    public MultipartImageDataResponse() {
    }

    protected MultipartImageDataResponse(Parcel parcel) {
        m$id = parcel.readString();
        mExt = parcel.readString();
        mName = parcel.readString();

    }

    public static final Parcelable.Creator<MultipartImageDataResponse> CREATOR = new Parcelable.Creator<MultipartImageDataResponse>() {
        @Override
        public MultipartImageDataResponse createFromParcel(Parcel source) {
            return new MultipartImageDataResponse(source);
        }

        @Override
        public MultipartImageDataResponse[] newArray(int size) {
            return new MultipartImageDataResponse[size];
        }
    };

}
