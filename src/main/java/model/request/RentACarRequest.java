/*
 * Holds six final String values that Gson writes under the annotated keys. The dates are plain
 * text in whatever format the caller builds. The constructor copies all six arguments in
 * declaration order without checking that StartDate comes before EndDate.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class RentACarRequest {


    @SerializedName("CarCompanyId")
    final String CarCompanyId;

    @SerializedName("CarModelId")
    final String CarModelId;

    @SerializedName("UserId")
    final String UserId;

    @SerializedName("WorkshopId")
    final String WorkshopId;

    @SerializedName("StartDate")
    final String StartDate;

    @SerializedName("EndDate")
    final String EndDate;

    public RentACarRequest(String carCompanyId, String carModelId, String userId, String workshopId, String startDate, String endDate) {
        CarCompanyId = carCompanyId;
        CarModelId = carModelId;
        UserId = userId;
        WorkshopId = workshopId;
        StartDate = startDate;
        EndDate = endDate;
    }
}
