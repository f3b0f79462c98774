/*
 * Packages one service-cost entry for a car as a JSON body, like the fill-up request but with
 * ServiceTitle and Recurance added. Every value is a string copied unchanged from the constructor,
 * so the caller sets the formats of Date, Km_driven and Price. The key Recurance is sent spelled
 * exactly as annotated.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class AddServiceCostpRequest {
    @SerializedName("UserId")
    final String UserId;
    @SerializedName("CarId")
    final String CarId;
    @SerializedName("Date")
    final String Date;
    @SerializedName("Km_driven")
    final String Km_driven;
    @SerializedName("ServiceTitle")
    final String ServiceTitle;
    @SerializedName("Price")
    final String Price;
    @SerializedName("Recurance")
    final String Recurance;
    @SerializedName("Note")
    final String Note;

    public AddServiceCostpRequest(String userId, String carId, String date, String km_driven, String serviceTitle, String price, String recurance, String note) {
        UserId = userId;
        CarId = carId;
        Date = date;
        Km_driven = km_driven;
        ServiceTitle = serviceTitle;
        Price = price;
        Recurance = recurance;
        Note = note;
    }
}
