/*
 * Holds four average-cost figures (per day, week, month and year) plus a "$id", mapped from JSON
 * by Gson through the SerializedName keys. It implements java.io.Serializable rather than
 * Parcelable, so it has no Parcel code of its own and is stored through Java serialization. The
 * fields are boxed Double, so keys missing from the JSON leave them null.
 */
package model.response.states_responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Service_state_Acccumlated_Response implements Serializable {

    @SerializedName("$id")
    private String m$id;
    /**
     * Gson matches by the annotation key, not by where a field is declared, so the fields
     * scattered among the accessors do not affect parsing.
     */
    @SerializedName("AcccumlatedAvgCostPerDay")
    private Double mAcccumlatedAvgCostPerDay;

    public Double getmAcccumlatedAvgCostPerDay() {
        return mAcccumlatedAvgCostPerDay;
    }

    public void setmAcccumlatedAvgCostPerDay(Double mAcccumlatedAvgCostPerDay) {
        this.mAcccumlatedAvgCostPerDay = mAcccumlatedAvgCostPerDay;
    }

    public Double getmAcccumlatedAvgCostPerWeek() {
        return mAcccumlatedAvgCostPerWeek;
    }

    public void setmAcccumlatedAvgCostPerWeek(Double mAcccumlatedAvgCostPerWeek) {
        this.mAcccumlatedAvgCostPerWeek = mAcccumlatedAvgCostPerWeek;
    }

    @SerializedName("AcccumlatedAvgCostPerWeek")
    private Double mAcccumlatedAvgCostPerWeek;

    public Double getmAcccumlatedAvgCostPerMonth() {
        return mAcccumlatedAvgCostPerMonth;
    }

    public void setmAcccumlatedAvgCostPerMonth(Double mAcccumlatedAvgCostPerMonth) {
        this.mAcccumlatedAvgCostPerMonth = mAcccumlatedAvgCostPerMonth;
    }

    @SerializedName("AcccumlatedAvgCostPerMonth")
    private Double mAcccumlatedAvgCostPerMonth;

    public Double getmAcccumlatedAvgCostPerYear() {
        return mAcccumlatedAvgCostPerYear;
    }

    public String getM$id() {
        return m$id;
    }

    public void setM$id(String $id) {
        this.m$id = $id;
    }

    public void setmAcccumlatedAvgCostPerYear(Double mAcccumlatedAvgCostPerYear) {
        this.mAcccumlatedAvgCostPerYear = mAcccumlatedAvgCostPerYear;
    }

    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class shape.
     * Adding or removing members changes it, and copies serialized under the old shape then fail
     * to read.
     */
    @SerializedName("AcccumlatedAvgCostPerYear")
    private Double mAcccumlatedAvgCostPerYear;

}
