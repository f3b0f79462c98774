/*
 * Wraps a job-cancel reply ($id, coreRes, Data) for Gson and makes it Parcelable so it can move
 * between Android components. writeToParcel and the Parcel constructor must handle the three
 * fields in the same order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CancelJobResponse implements Parcelable {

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

	@SerializedName("$id")
	private String id;
	@SerializedName("coreRes")
	private CoreResponse coreRes;
	@SerializedName("Data")
	private DataResponse Data;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		// writeSerializable needs CoreResponse and DataResponse to be Serializable; the nested
		// objects are Java-serialized whole, not flattened into the parcel.
		dest.writeSerializable(this.coreRes);
		dest.writeSerializable(this.Data);
	}

	public CancelJobResponse() {
	}

	/**
	 * Reads in write order: id, then coreRes, then Data. Swapping any two lines here or in
	 * writeToParcel breaks unmarshalling.
	 */
	protected CancelJobResponse(Parcel in) {
		this.id = in.readString();
		this.coreRes = (CoreResponse) in.readSerializable();
		this.Data = (DataResponse) in.readSerializable();
	}

	public static final Parcelable.Creator<CancelJobResponse> CREATOR = new Parcelable.Creator<CancelJobResponse>() {
		@Override
		public CancelJobResponse createFromParcel(Parcel source) {
			return new CancelJobResponse(source);
		}

		@Override
		public CancelJobResponse[] newArray(int size) {
			return new CancelJobResponse[size];
		}
	};
}
