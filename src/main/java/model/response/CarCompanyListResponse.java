/*
 * Envelope for a car-company list reply. Gson puts the $id key into id, coreRes into coreRes, and
 * the Data array into a list of CarDataResponse. A missing Data key leaves the list null rather
 * than empty.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CarCompanyListResponse implements Serializable {
	public ArrayList<CarDataResponse> getData() {
		return Data;
	}

	public void setData(ArrayList<CarDataResponse> data) {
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

	@SerializedName("Data")
	private ArrayList<CarDataResponse> Data;
	@SerializedName("$id")
	private String id;
	@SerializedName("coreRes")
	private CoreResponse coreRes;
}
