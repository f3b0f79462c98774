/*
 * Updates one cart line, identified by Id, with a new quantity and amount, both sent as strings
 * exactly as passed.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class EditCartRequest {
    @SerializedName("Id")
    final String Id;
    @SerializedName("Qty")
    final String Qty;
    @SerializedName("Amount")
    final String Amount;

    public EditCartRequest(String id, String qty, String amount) {
        Id = id;
        Qty = qty;
        Amount = amount;
    }
}
