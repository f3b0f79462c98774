/*
 * Holds one cart entry as the server sends it. Gson fills its private fields from the JSON keys
 * named in each @SerializedName: thirty String values and one list of image strings. As a
 * Parcelable, the entry can travel between Android components. Two paths must mirror each other:
 * writeToParcel writes the thirty-one values in a fixed order, and the protected Parcel
 * constructor reads them back in that same order. Amounts, quantity, VAT, percentages and flags
 * all stay as text, so any parsing, arithmetic or yes/no test belongs to the caller.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Field names mix styles, some with an m prefix and some without. Only the annotation string
 * decides which JSON key fills a field. Renaming a field therefore changes neither the Gson
 * mapping nor the parcel layout, but editing an annotation string breaks the match with the
 * server's key.
 */
public class GetCartListDataResponse implements Parcelable {
    @SerializedName("$id")
    private String m$id;
    @SerializedName("Amount")
    private String mAmount;
    @SerializedName("Id")
    private String mId;
    @SerializedName("JobId")
    private String mJobId;
    @SerializedName("ProductName")
    private String mProductName;
    @SerializedName("PromoPercentange")
    private String mPromoPercentange;
    @SerializedName("PromoSectionId")
    private String mPromoSectionId;
    @SerializedName("JobActualAmount")
    private String JobActualAmount;
    @SerializedName("Qty")
    private String mQty;
    @SerializedName("UserId")
    private String mUserId;
    @SerializedName("PromoCode")
    private String PromoCode;
    @SerializedName("WorkshopId")
    private String mWorkshopId;
    @SerializedName("CourierCharges")
    private String CourierCharges;
    @SerializedName("VAT")
    private String VAT;
    @SerializedName("NO_OfdaysLabourWarranty")
    private String NO_OfdaysLabourWarranty;
    @SerializedName("FreeDelivery")
    private String FreeDelivery;

    /**
     * These accessors sit above the field they use. Java lets a method use a field declared later
     * in the class body, so the placement has no effect.
     */
    public String getOBCustomerRating() {
        return OBCustomerRating;
    }

    public void setOBCustomerRating(String OBCustomerRating) {
        this.OBCustomerRating = OBCustomerRating;
    }

    /**
     * Declared after its accessors but parceled seventeenth, right after FreeDelivery. A value's
     * position in the parcel comes from the order in writeToParcel and the Parcel constructor, not
     * from where the field is declared.
     */
    @SerializedName("OBCustomerRating")
    private String OBCustomerRating;

    /**
     * Gson calls this constructor before setting fields, so field initializers such as the empty
     * Jobimages list run first. A key absent from the JSON leaves its String field null.
     */
    public GetCartListDataResponse() {
    }
    /**
     * Starts as an empty list, so an entry whose JSON lacks a Jobimages key yields an empty list
     * rather than null. After unparceling it holds whatever was written, and createStringArrayList
     * gives back null if a null list was written.
     */
    @SerializedName("Jobimages")
    private List<String> Jobimages = new ArrayList<>();
    @SerializedName("WorkshopAreaName")
    private String WorkshopAreaName;
    @SerializedName("JobDescription")
    private String JobDescription;
    @SerializedName("WorkshopEmirateName")
    private String WorkshopEmirateName;
    @SerializedName("WorkshopJobId")
    private String WorkshopJobId;
    @SerializedName("WorkshopJobName")
    private String WorkshopJobName;
    @SerializedName("WorkshopNO_OfdaysLabourWarranty")
    private String WorkshopNO_OfdaysLabourWarranty;
    @SerializedName("WorkshopName")
    private String WorkshopName;
    @SerializedName("WorkshopUserId")
    private String WorkshopUserId;
    @SerializedName("IsFavourite")
    private String IsFavourite;
    @SerializedName("IsFirstPurchase")
    private String IsFirstPurchase;
    @SerializedName("IsFirstPurchsePointActive")
    private String IsFirstPurchsePointActive;
    @SerializedName("FirstPurchasePoint")
    private String FirstPurchasePoint;
    @SerializedName("ObPercentValue")
    private String ObPercentValue;

    /**
     * Rebuilds an entry by reading the thirty-one values in exactly the order writeToParcel wrote
     * them. A missing, extra or swapped read shifts later values into the wrong fields. For
     * example, reading VAT before CourierCharges would exchange those two amounts.
     */
    protected GetCartListDataResponse(Parcel in) {
        m$id = in.readString();
        mAmount = in.readString();
        mId = in.readString();
        mJobId = in.readString();
        mProductName = in.readString();
        mPromoPercentange = in.readString();
        mPromoSectionId = in.readString();
        JobActualAmount = in.readString();
        mQty = in.readString();
        mUserId = in.readString();
        PromoCode = in.readString();
        mWorkshopId = in.readString();
        CourierCharges = in.readString();
        VAT = in.readString();
        NO_OfdaysLabourWarranty = in.readString();
        FreeDelivery = in.readString();
        OBCustomerRating = in.readString();
        // The only non-string value. It must be read with createStringArrayList at this position.
        // A readString here would misread the list's size and contents, and every field after it
        // would come back wrong.
        Jobimages = in.createStringArrayList();
        WorkshopAreaName = in.readString();
        JobDescription = in.readString();
        WorkshopEmirateName = in.readString();
        WorkshopJobId = in.readString();
        WorkshopJobName = in.readString();
        WorkshopNO_OfdaysLabourWarranty = in.readString();
        WorkshopName = in.readString();
        WorkshopUserId = in.readString();
        IsFavourite = in.readString();
        IsFirstPurchase = in.readString();
        IsFirstPurchsePointActive = in.readString();
        FirstPurchasePoint = in.readString();
        ObPercentValue = in.readString();
    }

    /**
     * Android finds this field by the exact public static name CREATOR when it rebuilds entries
     * from a Parcel.
     */
    public static final Creator<GetCartListDataResponse> CREATOR = new Creator<GetCartListDataResponse>() {
        @Override
        public GetCartListDataResponse createFromParcel(Parcel in) {
            return new GetCartListDataResponse(in);
        }

        @Override
        public GetCartListDataResponse[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when an array of entries is
            // unparceled.
            return new GetCartListDataResponse[size];
        }
    };

    /**
     * getM$id and get$id both return m$id, and setM$id and set$id both overwrite it. Either pair
     * reads or changes the same value.
     */
    public String getM$id() {
        return m$id;
    }

    public void setM$id(String m$id) {
        this.m$id = m$id;
    }

    public String getIsFirstPurchase() {
        return IsFirstPurchase;
    }

    public void setIsFirstPurchase(String isFirstPurchase) {
        IsFirstPurchase = isFirstPurchase;
    }

    public String getIsFirstPurchsePointActive() {
        return IsFirstPurchsePointActive;
    }

    public void setIsFirstPurchsePointActive(String isFirstPurchsePointActive) {
        IsFirstPurchsePointActive = isFirstPurchsePointActive;
    }

    public String getFirstPurchasePoint() {
        return FirstPurchasePoint;
    }

    public void setFirstPurchasePoint(String firstPurchasePoint) {
        FirstPurchasePoint = firstPurchasePoint;
    }

    public String getJobActualAmount() {
        return JobActualAmount;
    }

    public void setJobActualAmount(String jobActualAmount) {
        JobActualAmount = jobActualAmount;
    }

    public String getWorkshopUserId() {
        return WorkshopUserId;
    }

    public void setWorkshopUserId(String workshopUserId) {
        WorkshopUserId = workshopUserId;
    }

    public String getIsFavourite() {
        return IsFavourite;
    }

    public void setIsFavourite(String isFavourite) {
        IsFavourite = isFavourite;
    }

    public String getObPercentValue() {
        return ObPercentValue;
    }

    public void setObPercentValue(String obPercentValue) {
        ObPercentValue = obPercentValue;
    }

    public String getFreeDelivery() {
        return FreeDelivery;
    }

    public void setFreeDelivery(String freeDelivery) {
        FreeDelivery = freeDelivery;
    }

    public String getWorkshopAreaName() {
        return WorkshopAreaName;
    }

    public void setWorkshopAreaName(String workshopAreaName) {
        WorkshopAreaName = workshopAreaName;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    public String getWorkshopEmirateName() {
        return WorkshopEmirateName;
    }

    public void setWorkshopEmirateName(String workshopEmirateName) {
        WorkshopEmirateName = workshopEmirateName;
    }

    public String getWorkshopJobId() {
        return WorkshopJobId;
    }

    public void setWorkshopJobId(String workshopJobId) {
        WorkshopJobId = workshopJobId;
    }

    public String getWorkshopJobName() {
        return WorkshopJobName;
    }

    public void setWorkshopJobName(String workshopJobName) {
        WorkshopJobName = workshopJobName;
    }

    public String getWorkshopNO_OfdaysLabourWarranty() {
        return WorkshopNO_OfdaysLabourWarranty;
    }

    public void setWorkshopNO_OfdaysLabourWarranty(String workshopNO_OfdaysLabourWarranty) {
        WorkshopNO_OfdaysLabourWarranty = workshopNO_OfdaysLabourWarranty;
    }

    public String getWorkshopName() {
        return WorkshopName;
    }

    public void setWorkshopName(String workshopName) {
        WorkshopName = workshopName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it change this
     * entry. setJobimages likewise keeps the caller's list object.
     */
    public List<String> getJobimages() {
        return Jobimages;
    }

    public void setJobimages(List<String> jobimages) {
        Jobimages = jobimages;
    }

    public String getNO_OfdaysLabourWarranty() {
        return NO_OfdaysLabourWarranty;
    }

    public void setNO_OfdaysLabourWarranty(String NO_OfdaysLabourWarranty) {
        this.NO_OfdaysLabourWarranty = NO_OfdaysLabourWarranty;
    }

    public String getVAT() {
        return VAT;
    }

    public void setVAT(String VAT) {
        this.VAT = VAT;
    }

    public String getCourierCharges() {
        return CourierCharges;
    }

    public void setCourierCharges(String courierCharges) {
        CourierCharges = courierCharges;
    }

    /**
     * Unlike most accessors here, this pair keeps the m prefix in its name; the JSON key is
     * WorkshopId.
     */
    public String getmWorkshopId() {
        return mWorkshopId;
    }

    public void setmWorkshopId(String mWorkshopId) {
        this.mWorkshopId = mWorkshopId;
    }

    public String getPromoCode() {
        return PromoCode;
    }

    public void setPromoCode(String promoCode) {
        PromoCode = promoCode;
    }

    public String get$id() {
        return m$id;
    }

    public void set$id(String str) {
        this.m$id = str;
    }

    public String getAmount() {
        return this.mAmount;
    }

    public void setAmount(String str) {
        this.mAmount = str;
    }

    public String getId() {
        return this.mId;
    }

    public void setId(String str) {
        this.mId = str;
    }

    public String getJobId() {
        return this.mJobId;
    }

    public void setJobId(String str) {
        this.mJobId = str;
    }

    public String getProductName() {
        return this.mProductName;
    }

    public void setProductName(String str) {
        this.mProductName = str;
    }

    public String getPromoPercentange() {
        return this.mPromoPercentange;
    }

    public void setPromoPercentange(String str) {
        this.mPromoPercentange = str;
    }

    public String getPromoSectionId() {
        return this.mPromoSectionId;
    }

    public void setPromoSectionId(String str) {
        this.mPromoSectionId = str;
    }

    public String getQty() {
        return this.mQty;
    }

    public void setQty(String str) {
        this.mQty = str;
    }

    public String getUserId() {
        return this.mUserId;
    }

    public void setUserId(String str) {
        this.mUserId = str;
    }

    /**
     * Zero tells Android that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted. Null strings are written as null and come back as null.
     * To add a field, place a write here and a read at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m$id);
        dest.writeString(mAmount);
        dest.writeString(mId);
        dest.writeString(mJobId);
        dest.writeString(mProductName);
        dest.writeString(mPromoPercentange);
        dest.writeString(mPromoSectionId);
        dest.writeString(JobActualAmount);
        dest.writeString(mQty);
        dest.writeString(mUserId);
        dest.writeString(PromoCode);
        dest.writeString(mWorkshopId);
        dest.writeString(CourierCharges);
        dest.writeString(VAT);
        dest.writeString(NO_OfdaysLabourWarranty);
        dest.writeString(FreeDelivery);
        dest.writeString(OBCustomerRating);
        // writeStringList writes the list size, then each string. The matching
        // createStringArrayList in the constructor must stay eighteenth as well.
        dest.writeStringList(Jobimages);
        dest.writeString(WorkshopAreaName);
        dest.writeString(JobDescription);
        dest.writeString(WorkshopEmirateName);
        dest.writeString(WorkshopJobId);
        dest.writeString(WorkshopJobName);
        dest.writeString(WorkshopNO_OfdaysLabourWarranty);
        dest.writeString(WorkshopName);
        dest.writeString(WorkshopUserId);
        dest.writeString(IsFavourite);
        dest.writeString(IsFirstPurchase);
        dest.writeString(IsFirstPurchsePointActive);
        dest.writeString(FirstPurchasePoint);
        dest.writeString(ObPercentValue);
    }

}
