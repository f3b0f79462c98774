/*
 * Holds one payment order result as Gson reads it. Each private field carries a @SerializedName
 * key, so JSON such as {"order_no":"A1","order_amt":10.5} sets mOrderNo to "A1" and mOrderAmt to
 * 10.5, whatever the Java names are. The getter and setter pairs only read and write those fields;
 * nothing is computed, checked or linked between them. A key missing from the payload leaves its
 * field null. Money and fee values are boxed Double, the status is a boxed Long, and everything
 * else, including dates and card data, stays a raw String.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Has no explicit constructor, so Gson builds it through the implicit no-arg constructor and then
 * sets fields by reflection. It implements neither Serializable nor Parcelable, unlike the other
 * response classes here, so it cannot be put in an Intent extra or Bundle as it stands.
 */
public class CCAvenueResponce{

	/**
	 * Returns the card_no value exactly as received; this class neither masks nor reformats it.
	 */
	public String getCardNo() {
		return mCardNo;
	}

	public void setCardNo(String mCardNo) {
		this.mCardNo = mCardNo;
	}

	public String getEciValue() {
		return mEciValue;
	}

	public void setEciValue(String mEciValue) {
		this.mEciValue = mEciValue;
	}

	/**
	 * Error code and description come straight from the error_code and error_desc keys. Both are
	 * null when the payload omits them, so callers should null-check before comparing.
	 */
	public String getErrorCode() {
		return mErrorCode;
	}

	public void setErrorCode(String mErrorCode) {
		this.mErrorCode = mErrorCode;
	}

	public String getErrorDesc() {
		return mErrorDesc;
	}

	public void setErrorDesc(String mErrorDesc) {
		this.mErrorDesc = mErrorDesc;
	}

	/**
	 * Returns a boxed Double that is null when order_amt was absent; assigning it to a primitive
	 * double unboxes it and throws NullPointerException in that case.
	 */
	public Double getOrderAmt() {
		return mOrderAmt;
	}

	/**
	 * Stores the value with no rounding or sign check. As a binary double, a decimal amount is
	 * only approximate, so adding 0.1 and 0.2 gives 0.30000000000000004 rather than 0.3.
	 */
	public void setOrderAmt(Double mOrderAmt) {
		this.mOrderAmt = mOrderAmt;
	}

	/**
	 * The bank MID, QSI number and bank reference number are three separate keys, each copied
	 * as-is with no link between them.
	 */
	public String getOrderBankMid() {
		return mOrderBankMid;
	}

	public void setOrderBankMid(String mOrderBankMid) {
		this.mOrderBankMid = mOrderBankMid;
	}

	public String getOrderBankQsiNo() {
		return mOrderBankQsiNo;
	}

	public void setOrderBankQsiNo(String mOrderBankQsiNo) {
		this.mOrderBankQsiNo = mOrderBankQsiNo;
	}

	public String getOrderBankRefNo() {
		return mOrderBankRefNo;
	}

	public void setOrderBankRefNo(String mOrderBankRefNo) {
		this.mOrderBankRefNo = mOrderBankRefNo;
	}

	public String getOrderBankResponse() {
		return mOrderBankResponse;
	}

	public void setOrderBankResponse(String mOrderBankResponse) {
		this.mOrderBankResponse = mOrderBankResponse;
	}

	public String getOrderBillAddress() {
		return mOrderBillAddress;
	}

	public void setOrderBillAddress(String mOrderBillAddress) {
		this.mOrderBillAddress = mOrderBillAddress;
	}

	public String getOrderBillCity() {
		return mOrderBillCity;
	}

	public void setOrderBillCity(String mOrderBillCity) {
		this.mOrderBillCity = mOrderBillCity;
	}

	public String getOrderBillCountry() {
		return mOrderBillCountry;
	}

	public void setOrderBillCountry(String mOrderBillCountry) {
		this.mOrderBillCountry = mOrderBillCountry;
	}

	public String getOrderBillEmail() {
		return mOrderBillEmail;
	}

	public void setOrderBillEmail(String mOrderBillEmail) {
		this.mOrderBillEmail = mOrderBillEmail;
	}

	public String getOrderBillName() {
		return mOrderBillName;
	}

	public void setOrderBillName(String mOrderBillName) {
		this.mOrderBillName = mOrderBillName;
	}

	public String getOrderBillState() {
		return mOrderBillState;
	}

	public void setOrderBillState(String mOrderBillState) {
		this.mOrderBillState = mOrderBillState;
	}

	public String getOrderBillTel() {
		return mOrderBillTel;
	}

	public void setOrderBillTel(String mOrderBillTel) {
		this.mOrderBillTel = mOrderBillTel;
	}

	public String getOrderBillZip() {
		return mOrderBillZip;
	}

	public void setOrderBillZip(String mOrderBillZip) {
		this.mOrderBillZip = mOrderBillZip;
	}

	/**
	 * The captured amount is its own key, copied independently of order_amt and order_gross_amt;
	 * nothing here checks that they agree.
	 */
	public Double getOrderCaptAmt() {
		return mOrderCaptAmt;
	}

	public void setOrderCaptAmt(Double mOrderCaptAmt) {
		this.mOrderCaptAmt = mOrderCaptAmt;
	}

	public String getOrderCardName() {
		return mOrderCardName;
	}

	public void setOrderCardName(String mOrderCardName) {
		this.mOrderCardName = mOrderCardName;
	}

	public String getOrderCardType() {
		return mOrderCardType;
	}

	public void setOrderCardType(String mOrderCardType) {
		this.mOrderCardType = mOrderCardType;
	}

	public String getOrderCurrncy() {
		return mOrderCurrncy;
	}

	public void setOrderCurrncy(String mOrderCurrncy) {
		this.mOrderCurrncy = mOrderCurrncy;
	}

	/**
	 * Date-time stays an unparsed String, so sorting by it compares characters, not instants.
	 */
	public String getOrderDateTime() {
		return mOrderDateTime;
	}

	public void setOrderDateTime(String mOrderDateTime) {
		this.mOrderDateTime = mOrderDateTime;
	}

	public String getOrderDeliveryDetails() {
		return mOrderDeliveryDetails;
	}

	public void setOrderDeliveryDetails(String mOrderDeliveryDetails) {
		this.mOrderDeliveryDetails = mOrderDeliveryDetails;
	}

	public String getOrderDeviceType() {
		return mOrderDeviceType;
	}

	public void setOrderDeviceType(String mOrderDeviceType) {
		this.mOrderDeviceType = mOrderDeviceType;
	}

	public Double getOrderDiscount() {
		return mOrderDiscount;
	}

	public void setOrderDiscount(Double mOrderDiscount) {
		this.mOrderDiscount = mOrderDiscount;
	}

	public Double getOrderFeeFlat() {
		return mOrderFeeFlat;
	}

	public void setOrderFeeFlat(Double mOrderFeeFlat) {
		this.mOrderFeeFlat = mOrderFeeFlat;
	}

	/**
	 * The percentage fee and its value are separate keys and nothing derives one from the other. A
	 * 2.0 percent fee on 500.0 only shows up as 10.0 if the payload sends order_fee_perc_value.
	 */
	public Double getOrderFeePerc() {
		return mOrderFeePerc;
	}

	public void setOrderFeePerc(Double mOrderFeePerc) {
		this.mOrderFeePerc = mOrderFeePerc;
	}

	public Double getOrderFeePercValue() {
		return mOrderFeePercValue;
	}

	public void setOrderFeePercValue(Double mOrderFeePercValue) {
		this.mOrderFeePercValue = mOrderFeePercValue;
	}

	public String getOrderFraudStatus() {
		return mOrderFraudStatus;
	}

	public void setOrderFraudStatus(String mOrderFraudStatus) {
		this.mOrderFraudStatus = mOrderFraudStatus;
	}

	public Double getOrderGrossAmt() {
		return mOrderGrossAmt;
	}

	public void setOrderGrossAmt(Double mOrderGrossAmt) {
		this.mOrderGrossAmt = mOrderGrossAmt;
	}

	public String getOrderGtwId() {
		return mOrderGtwId;
	}

	public void setOrderGtwId(String mOrderGtwId) {
		this.mOrderGtwId = mOrderGtwId;
	}

	public String getOrderIp() {
		return mOrderIp;
	}

	public void setOrderIp(String mOrderIp) {
		this.mOrderIp = mOrderIp;
	}

	public String getOrderNo() {
		return mOrderNo;
	}

	public void setOrderNo(String mOrderNo) {
		this.mOrderNo = mOrderNo;
	}

	public String getOrderNotes() {
		return mOrderNotes;
	}

	public void setOrderNotes(String mOrderNotes) {
		this.mOrderNotes = mOrderNotes;
	}

	public String getOrderOptionType() {
		return mOrderOptionType;
	}

	public void setOrderOptionType(String mOrderOptionType) {
		this.mOrderOptionType = mOrderOptionType;
	}

	public String getOrderReceiptNo() {
		return mOrderReceiptNo;
	}

	public void setOrderReceiptNo(String mOrderReceiptNo) {
		this.mOrderReceiptNo = mOrderReceiptNo;
	}

	public String getOrderShipAddress() {
		return mOrderShipAddress;
	}

	public void setOrderShipAddress(String mOrderShipAddress) {
		this.mOrderShipAddress = mOrderShipAddress;
	}

	public String getOrderShipCity() {
		return mOrderShipCity;
	}

	public void setOrderShipCity(String mOrderShipCity) {
		this.mOrderShipCity = mOrderShipCity;
	}

	public String getOrderShipCountry() {
		return mOrderShipCountry;
	}

	public void setOrderShipCountry(String mOrderShipCountry) {
		this.mOrderShipCountry = mOrderShipCountry;
	}

	public String getOrderShipEmail() {
		return mOrderShipEmail;
	}

	public void setOrderShipEmail(String mOrderShipEmail) {
		this.mOrderShipEmail = mOrderShipEmail;
	}

	public String getOrderShipName() {
		return mOrderShipName;
	}

	public void setOrderShipName(String mOrderShipName) {
		this.mOrderShipName = mOrderShipName;
	}

	public String getOrderShipState() {
		return mOrderShipState;
	}

	public void setOrderShipState(String mOrderShipState) {
		this.mOrderShipState = mOrderShipState;
	}

	public String getOrderShipTel() {
		return mOrderShipTel;
	}

	public void setOrderShipTel(String mOrderShipTel) {
		this.mOrderShipTel = mOrderShipTel;
	}

	public String getOrderShipZip() {
		return mOrderShipZip;
	}

	public void setOrderShipZip(String mOrderShipZip) {
		this.mOrderShipZip = mOrderShipZip;
	}

	/**
	 * Order status is free text kept as sent; Java string equality is case-sensitive, so callers
	 * must match the exact casing of the payload.
	 */
	public String getOrderStatus() {
		return mOrderStatus;
	}

	public void setOrderStatus(String mOrderStatus) {
		this.mOrderStatus = mOrderStatus;
	}

	public String getOrderStatusDateTime() {
		return mOrderStatusDateTime;
	}

	public void setOrderStatusDateTime(String mOrderStatusDateTime) {
		this.mOrderStatusDateTime = mOrderStatusDateTime;
	}

	public Double getOrderTDS() {
		return mOrderTDS;
	}

	public void setOrderTDS(Double mOrderTDS) {
		this.mOrderTDS = mOrderTDS;
	}

	public Double getOrderTax() {
		return mOrderTax;
	}

	public void setOrderTax(Double mOrderTax) {
		this.mOrderTax = mOrderTax;
	}

	/**
	 * The reference number is a String even when it looks numeric, which keeps leading zeros such
	 * as "007" intact.
	 */
	public String getReferenceNo() {
		return mReferenceNo;
	}

	public void setReferenceNo(String mReferenceNo) {
		this.mReferenceNo = mReferenceNo;
	}

	/**
	 * Returns a boxed Long that is null if the status key was absent; unboxing it into a long
	 * would then throw NullPointerException.
	 */
	public Long getStatus() {
		return mStatus;
	}

	public void setStatus(Long mStatus) {
		this.mStatus = mStatus;
	}

	/**
	 * Fields are listed in a different order from the accessors. Gson binds by key, not by
	 * position, so reordering them changes nothing.
	 */
	@SerializedName("order_option_type")
	private String mOrderOptionType;
	@SerializedName("order_bill_email")
	private String mOrderBillEmail;
	@SerializedName("order_bill_address")
	private String mOrderBillAddress;
	@SerializedName("order_delivery_details")
	private String mOrderDeliveryDetails;
	/**
	 * Gson matches keys exactly, so this annotation string must stay spelled exactly as the
	 * payload spells its currency key, or the field stays null.
	 */
	@SerializedName("order_currncy")
	private String mOrderCurrncy;
	@SerializedName("order_tax")
	private Double mOrderTax;
	@SerializedName("order_bill_country")
	private String mOrderBillCountry;
	@SerializedName("order_bill_zip")
	private String mOrderBillZip;
	@SerializedName("order_gtw_id")
	private String mOrderGtwId;
	@SerializedName("order_fee_perc")
	private Double mOrderFeePerc;
	@SerializedName("order_ship_name")
	private String mOrderShipName;
	@SerializedName("order_bank_mid")
	private String mOrderBankMid;
	@SerializedName("order_amt")
	private Double mOrderAmt;
	@SerializedName("order_capt_amt")
	private Double mOrderCaptAmt;
	@SerializedName("order_card_name")
	private String mOrderCardName;
	@SerializedName("order_device_type")
	private String mOrderDeviceType;
	@SerializedName("order_status")
	private String mOrderStatus;
	@SerializedName("order_fee_flat")
	private Double mOrderFeeFlat;
	@SerializedName("order_bill_tel")
	private String mOrderBillTel;
	@SerializedName("order_bank_ref_no")
	private String mOrderBankRefNo;
	@SerializedName("order_gross_amt")
	private Double mOrderGrossAmt;
	@SerializedName("order_status_date_time")
	private String mOrderStatusDateTime;
	@SerializedName("order_ship_tel")
	private String mOrderShipTel;
	@SerializedName("order_ship_email")
	private String mOrderShipEmail;
	@SerializedName("order_receipt_no")
	private String mOrderReceiptNo;
	@SerializedName("eci_value")
	private String mEciValue;
	@SerializedName("order_bill_name")
	private String mOrderBillName;
	@SerializedName("order_bank_qsi_no")
	private String mOrderBankQsiNo;
	@SerializedName("order_bill_city")
	private String mOrderBillCity;
	@SerializedName("order_ip")
	private String mOrderIp;
	@SerializedName("order_ship_country")
	private String mOrderShipCountry;
	/**
	 * The key uses uppercase TDS. Gson's name matching is case-sensitive, so an order_tds key in
	 * the payload would not fill this field.
	 */
	@SerializedName("order_TDS")
	private Double mOrderTDS;
	@SerializedName("order_ship_zip")
	private String mOrderShipZip;
	@SerializedName("order_discount")
	private Double mOrderDiscount;
	@SerializedName("order_no")
	private String mOrderNo;
	@SerializedName("order_ship_city")
	private String mOrderShipCity;
	@SerializedName("error_code")
	private String mErrorCode;
	@SerializedName("error_desc")
	private String mErrorDesc;
	@SerializedName("order_fraud_status")
	private String mOrderFraudStatus;
	@SerializedName("order_fee_perc_value")
	private Double mOrderFeePercValue;
	@SerializedName("card_no")
	private String mCardNo;
	@SerializedName("order_bank_response")
	private String mOrderBankResponse;
	@SerializedName("reference_no")
	private String mReferenceNo;
	@SerializedName("order_card_type")
	private String mOrderCardType;
	@SerializedName("order_bill_state")
	private String mOrderBillState;
	@SerializedName("order_notes")
	private String mOrderNotes;
	@SerializedName("order_date_time")
	private String mOrderDateTime;
	/**
	 * Status is parsed as a JSON number into a Long. A non-numeric value under this key makes Gson
	 * fail the whole parse with a JsonSyntaxException rather than leaving the field null.
	 */
	@SerializedName("status")
	private Long mStatus;
	@SerializedName("order_ship_state")
	private String mOrderShipState;
	@SerializedName("order_ship_address")
	private String mOrderShipAddress;

}
