/*
 * Carries kilometres, number of services, cost and period of registration totals plus a "$id", all
 * as nullable Double parsed by Gson from the annotated JSON keys; it is Serializable rather than
 * Parcelable.
 */
package model.response.states_responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Service_state_Totals_Response implements Serializable {

    public String getM$id() {
        return m$id;
    }

    public void setM$id(String $id) {
        this.m$id = $id;
    }

    @SerializedName("$id")
    private  String m$id;

    /**
     * Returns null when "TotalKM" was absent from the JSON, and unboxing that null directly would
     * throw.
     */
    public Double getmTotalKM() {
        return mTotalKM;
    }

    public void setmTotalKM(Double mTotalKM) {
        this.mTotalKM = mTotalKM;
    }

    @SerializedName("TotalKM")
    private  Double mTotalKM;


    /**
     * The service count is typed Double, so Gson reads a JSON integer such as 3 as 3.0.
     */
    public Double getmTotalnoOfServices() {
        return mTotalnoOfServices;
    }

    public void setmTotalnoOfServices(Double mTotalnoOfServices) {
        this.mTotalnoOfServices = mTotalnoOfServices;
    }

    @SerializedName("TotalnoOfServices")
    private Double mTotalnoOfServices;

    public Double getmTotalCost() {
        return mTotalCost;
    }

    public void setmTotalCost(Double mTotalCost) {
        this.mTotalCost = mTotalCost;
    }

    @SerializedName("TotalCost")
    private Double mTotalCost;

    public Double getmTotalPeriodOfRegister() {
        return mTotalPeriodOfRegister;
    }

    public void setmTotalPeriodOfRegister(Double mTotalPeriodOfRegister) {
        this.mTotalPeriodOfRegister = mTotalPeriodOfRegister;
    }

    @SerializedName("TotalPeriodOfRegister")
    private Double mTotalPeriodOfRegister;
}
