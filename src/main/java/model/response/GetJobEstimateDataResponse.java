/*
 * Holds the body of a job estimate reply: the list of estimate lines, the fuel and kilometre
 * readings taken when the car was received, the estimate image strings, and a minimum and maximum
 * inspection amount. All fields are strings except the two lists. Gson fills it from the JSON
 * keys. As a Parcelable it is flattened by writeToParcel and rebuilt through CREATOR and the
 * Parcel constructor, which reads the fields in the exact order they were written.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetJobEstimateDataResponse implements Parcelable {


    @SerializedName("$id")
    private String m$id;
    @SerializedName("EstimateList")
    private ArrayList<EstimateListDataResponse> EstimateList;
    @SerializedName("FuelUponCarReceived")
    private String FuelUponCarReceived;
    @SerializedName("KmUponCarReceived")
    private String KmUponCarReceived;
    @SerializedName("EstimateImages")
    private List<String> EstimateImages;
    @SerializedName("MinInspectionAmount")
    private String MinInspectionAmount;
    @SerializedName("MaxInspectionAmount")
    private String MaxInspectionAmount;


    public String getM$id() {
        return m$id;
    }

    public void setM$id(String m$id) {
        this.m$id = m$id;
    }

    public ArrayList<EstimateListDataResponse> getEstimateList() {
        return EstimateList;
    }

    public void setEstimateList(ArrayList<EstimateListDataResponse> estimateList) {
        EstimateList = estimateList;
    }

    public String getFuelUponCarReceived() {
        return FuelUponCarReceived;
    }

    public void setFuelUponCarReceived(String fuelUponCarReceived) {
        FuelUponCarReceived = fuelUponCarReceived;
    }

    public String getKmUponCarReceived() {
        return KmUponCarReceived;
    }

    public void setKmUponCarReceived(String kmUponCarReceived) {
        KmUponCarReceived = kmUponCarReceived;
    }

    public List<String> getEstimateImages() {
        return EstimateImages;
    }

    public void setEstimateImages(List<String> estimateImages) {
        EstimateImages = estimateImages;
    }

    public String getMinInspectionAmount() {
        return MinInspectionAmount;
    }

    public void setMinInspectionAmount(String minInspectionAmount) {
        MinInspectionAmount = minInspectionAmount;
    }

    public String getMaxInspectionAmount() {
        return MaxInspectionAmount;
    }

    public void setMaxInspectionAmount(String maxInspectionAmount) {
        MaxInspectionAmount = maxInspectionAmount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        // writeTypedList writes the list size and then each EstimateListDataResponse without its
        // class name, so the reader must supply that type's CREATOR. A null list is written as a
        // size of -1.
        dest.writeTypedList(this.EstimateList);
        dest.writeString(this.FuelUponCarReceived);
        dest.writeString(this.KmUponCarReceived);
        // writeStringList stores the count and then each string; a null list is marked so that it
        // reads back as null.
        dest.writeStringList(this.EstimateImages);
        dest.writeString(this.MinInspectionAmount);
        dest.writeString(this.MaxInspectionAmount);
    }

    public GetJobEstimateDataResponse() {
    }

    protected GetJobEstimateDataResponse(Parcel in) {
        this.m$id = in.readString();
        // createTypedArrayList uses EstimateListDataResponse.CREATOR to rebuild each entry and
        // returns null for a list that was written as null.
        this.EstimateList = in.createTypedArrayList(EstimateListDataResponse.CREATOR);
        this.FuelUponCarReceived = in.readString();
        this.KmUponCarReceived = in.readString();
        // createStringArrayList yields an ArrayList or null, so after a round trip EstimateImages
        // is an ArrayList whatever List type was set before.
        this.EstimateImages = in.createStringArrayList();
        this.MinInspectionAmount = in.readString();
        this.MaxInspectionAmount = in.readString();
    }

    public static final Parcelable.Creator<GetJobEstimateDataResponse> CREATOR = new Parcelable.Creator<GetJobEstimateDataResponse>() {
        @Override
        public GetJobEstimateDataResponse createFromParcel(Parcel source) {
            return new GetJobEstimateDataResponse(source);
        }

        @Override
        public GetJobEstimateDataResponse[] newArray(int size) {
            return new GetJobEstimateDataResponse[size];
        }
    };
}
