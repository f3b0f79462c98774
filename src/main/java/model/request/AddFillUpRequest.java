/*
 * Packages one fuel fill-up record for a car as a JSON body. All seven values, including date,
 * distance, litres and price, are strings passed straight through, so the caller decides their
 * format. With Gson's default settings, a null Note drops that key from the output.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class AddFillUpRequest {
    @SerializedName("UserId")
    final String UserId;
    @SerializedName("CarId")
    final String CarId;
    @SerializedName("Date")
    final String Date;
    @SerializedName("Km_driven")
    final String Km_driven;
    @SerializedName("Fuelinltr")
    final String Fuelinltr;
    @SerializedName("Price")
    final String Price;
    @SerializedName("Note")
    final String Note;

    public AddFillUpRequest(String userId, String carId, String date, String km_driven, String fuelinltr, String price, String note) {
        UserId = userId;
        CarId = carId;
        Date = date;
        Km_driven = km_driven;
        Fuelinltr = fuelinltr;
        Price = price;
        Note = note;
    }
}
