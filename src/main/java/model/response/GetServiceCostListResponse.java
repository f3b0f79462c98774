/*
 * Groups service cost entries with a shared recurrence label and total, as Gson fills them from
 * the ServiceViewModel, Recurrance and Total keys. Parcelling writes the scalar fields first and
 * then the entries as a typed list. GetServiceCostListDataResponse writes and rebuilds each
 * element itself, so no class name is stored per element.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetServiceCostListResponse implements Parcelable {

    @SerializedName("$id")
    private String id;
    @SerializedName("Recurrance")
    private String Recurrance;
    @SerializedName("Total")
    private String Total;
    @SerializedName("ServiceViewModel")
    private ArrayList<GetServiceCostListDataResponse> ServiceViewModel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecurrance() {
        return Recurrance;
    }

    public void setRecurrance(String recurrance) {
        Recurrance = recurrance;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public ArrayList<GetServiceCostListDataResponse> getServiceViewModel() {
        return ServiceViewModel;
    }

    public void setServiceViewModel(ArrayList<GetServiceCostListDataResponse> serviceViewModel) {
        ServiceViewModel = serviceViewModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.Recurrance);
        // Total is written with writeValue, so the constructor must read it with readValue at this
        // same position.
        dest.writeValue(this.Total);
        // A null list is written as a length of -1, and createTypedArrayList then returns null, so
        // null and empty lists stay distinct after a round trip.
        dest.writeTypedList(this.ServiceViewModel);
    }

    public GetServiceCostListResponse() {
    }

    protected GetServiceCostListResponse(Parcel in) {
        this.id = in.readString();
        this.Recurrance = in.readString();
        this.Total = (String) in.readValue(String.class.getClassLoader());
        this.ServiceViewModel = in.createTypedArrayList(GetServiceCostListDataResponse.CREATOR);
    }

    public static final Parcelable.Creator<GetServiceCostListResponse> CREATOR = new Parcelable.Creator<GetServiceCostListResponse>() {
        @Override
        public GetServiceCostListResponse createFromParcel(Parcel source) {
            return new GetServiceCostListResponse(source);
        }

        @Override
        public GetServiceCostListResponse[] newArray(int size) {
            return new GetServiceCostListResponse[size];
        }
    };
}
