/*
 * Builds the checkout body for buying the listed cart items for one customer and car, delivered to
 * a stored address. The charge and VAT figures arrive as strings that are already computed, since
 * nothing here derives VATAmount from VATCharges.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import model.pojoclass.BuyNowPojo;

public class BuyNowRequest {

    @SerializedName("CustomerId")
    final String CustomerId;

    @SerializedName("CarId")
    final String CarId;

    /**
     * The list is kept by reference, not copied, so items added to it after construction still
     * appear when the request is serialized. Gson turns it into a JSON array built from
     * BuyNowPojo's fields.
     */
    @SerializedName("CartItems")
    final ArrayList<BuyNowPojo> CartItems;

    @SerializedName("AddressId")
    final String AddressId;

    @SerializedName("CourierCharges")
    final String CourierCharges;

    @SerializedName("VATCharges")
    final String VATCharges;

    @SerializedName("VATAmount")
    final String VATAmount;

    @SerializedName("IsInstallation")
    final String IsInstallation;

    @SerializedName("NoOfTimesCouCharge")
    final String NoOfTimesCouCharge;


    public BuyNowRequest(String customerId, String carId, ArrayList<BuyNowPojo> cartItems, String addressId, String courierCharges, String vATCharges, String vATAmount, String isInstallation, String noOfTimesCouCharge) {
        CustomerId = customerId;
        CarId = carId;
        CartItems = cartItems;
        AddressId = addressId;
        CourierCharges = courierCharges;
        VATCharges = vATCharges;
        VATAmount = vATAmount;
        IsInstallation = isInstallation;
        NoOfTimesCouCharge = noOfTimesCouCharge;
    }
}
