/*
 * Envelope for a car-model list reply, built like the company list: $id, coreRes, and a Data array
 * parsed into CarModeDataResponse items. A missing Data key gives null, while an empty array gives
 * an empty list.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CarModelListResponse implements Serializable {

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

	public ArrayList<CarModeDataResponse> getData() {
		return Data;
	}

	public void setData(ArrayList<CarModeDataResponse> data) {
		Data = data;
	}

	@SerializedName("$id")
	private String id;
	@SerializedName("coreRes")
	private CoreResponse coreRes;
	@SerializedName("Data")
	private ArrayList<CarModeDataResponse> Data;
}
