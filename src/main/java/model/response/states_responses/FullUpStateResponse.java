/*
 * Top-level reply for the full-up statistics: a CoreResponse status block under "coreRes", a
 * "$id", and a DataFullUp payload under "Data". Gson builds it, and it is parcelled to pass
 * between Android components. The parcel holds $id, then the core response, then the data object,
 * and the Parcel constructor reads them back in that order.
 */
package model.response.states_responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import model.response.CoreResponse;

public class FullUpStateResponse implements Parcelable {

    @SerializedName("coreRes")
    private CoreResponse mCoreRes;

    @SerializedName("$id")
    private String m$id;

    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        m$id = $id;
    }

    public CoreResponse getCoreRes() {
        return mCoreRes;
    }

    public void setCoreRes(CoreResponse mCoreRes) {
        this.mCoreRes = mCoreRes;
    }

    // region Data

    @SerializedName("Data")
    private DataFullUp mData;

    public DataFullUp getData() {
        return mData;
    }

    public void setData(DataFullUp mData) {
        this.mData = mData;
    }

    // endregion Data

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        // writeParcelable takes a Parcelable, hence the cast. A non-null CoreResponse that does
        // not implement Parcelable makes the cast throw ClassCastException at run time.
        dest.writeParcelable((Parcelable) this.mCoreRes, flags);
        dest.writeParcelable(this.mData, flags);
    }

    public FullUpStateResponse() {
    }

    protected FullUpStateResponse(Parcel in) {
        this.m$id = in.readString();
        // Reads the object back through CoreResponse's class loader and casts it to CoreResponse.
        this.mCoreRes = (CoreResponse) in.readParcelable(CoreResponse.class.getClassLoader());
        this.mData = in.readParcelable(DataFullUp.class.getClassLoader());
    }

    public static final Parcelable.Creator<FullUpStateResponse> CREATOR = new Parcelable.Creator<FullUpStateResponse>() {
        @Override
        public FullUpStateResponse createFromParcel(Parcel source) {
            return new FullUpStateResponse(source);
        }

        @Override
        public FullUpStateResponse[] newArray(int size) {
            return new FullUpStateResponse[size];
        }
    };

    // endregion Parcelable
}
