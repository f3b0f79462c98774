/*
 * Holds one quote request record as Gson decodes it from JSON and lets Android pass it between
 * components as a Parcelable. Each field takes its value from the JSON key named in its
 * @SerializedName annotation, so the Java name can change without breaking decoding, but the key
 * text cannot. Apart from the battery image list, every value is kept as a String, and callers
 * must parse numbers, flags and dates themselves. writeToParcel and the protected Parcel
 * constructor must handle the fields in exactly the same order. CREATOR is what lets the Android
 * framework rebuild an instance from a Parcel.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields are declared in no particular order, and declaration order has no effect on parcelling:
 * only the sequence in writeToParcel and the Parcel constructor matters.
 */
public class GetMyRequestQuoteDataResponse implements Parcelable {
    /**
     * Filled from the JSON key "AcceptStatus". The record keeps whatever text the server sends,
     * and nothing here checks it against a fixed set of values.
     */
    @SerializedName("AcceptStatus")
    private String AcceptStatus;

    public String getAcceptStatus() {
        return AcceptStatus;
    }

    public void setAcceptStatus(String acceptStatus) {
        AcceptStatus = acceptStatus;
    }

    public String getSubCategoryId() {
        return SubCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        SubCategoryId = subCategoryId;
    }

    public String getSectionId() {
        return SectionId;
    }

    public void setSectionId(String sectionId) {
        SectionId = sectionId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    @SerializedName("SubCategoryId")
    private String SubCategoryId;

    @SerializedName("SectionId")
    private String SectionId;

    @SerializedName("CategoryId")
    private String CategoryId;


    /**
     * "$id" is not a legal Java identifier, so the annotation is what maps this JSON key onto
     * m$id.
     */
    @SerializedName("$id")
    private String m$id;

    @SerializedName("Address")
    private String mAddress;
    @SerializedName("AddressId")
    private String mAddressId;
    @SerializedName("AreaId")
    private String mAreaId;
    @SerializedName("AreaName")
    private String mAreaName;
    /**
     * This is the only non-String field. It is parcelled with writeStringList and read back with
     * createStringArrayList, so after a round trip it is always an ArrayList or null.
     */
    @SerializedName("BatteryImageUrl")
    private List<String> mBatteryImageUrl;
    @SerializedName("CarId")
    private String mCarId;
    @SerializedName("CreatedDate")
    private String mCreatedDate;
    @SerializedName("CustomerId")
    private String mCustomerId;
    @SerializedName("Description")
    private String mDescription;
    @SerializedName("EmirateId")
    private String mEmirateId;
    @SerializedName("EmirateName")
    private String mEmirateName;
    @SerializedName("Id")
    private String mId;
    /**
     * Unlike the battery images, this is a single String. Any list format the server packs into it
     * is kept verbatim and left for callers to split.
     */
    @SerializedName("ImageUrls")
    private String mImageUrls;
    @SerializedName("Latitude")
    private String mLatitude;
    /**
     * "Longitude" and "Stringitude" are two separate JSON keys held in two separate fields.
     * getLongitude returns this one, getStringitude returns mStringitude, and both are parcelled.
     */
    @SerializedName("Longitude")
    private String Longitude;

    @SerializedName("Stringitude")
    private String mStringitude;
    @SerializedName("ModifiedDate")
    private String mModifiedDate;
    @SerializedName("Preference")
    private String mPreference;
    @SerializedName("PreferredBatteryBrand")
    private String mPreferredBatteryBrand;
    /**
     * Kept as text even if it counts quotes. Gson reads a JSON number into a String field as its
     * textual form, so callers need Integer.parseInt or similar before doing arithmetic.
     */
    @SerializedName("QuoteCounter")
    private String mQuoteCounter;
    @SerializedName("RequiredBatteryVolt")
    private String mRequiredBatteryVolt;

    @SerializedName("WorkShopJobIdList")
    private String mWorkShopJobIdList;

    @SerializedName("IsHomeInstallation")
    private String IsHomeInstallation;

    /**
     * Returns the value set by Gson or by the Parcel constructor.
     */
    public String getIsHomeInstallation() {
        return IsHomeInstallation;
    }

    @SerializedName("KmDriven")
    private String KmDriven;

    public String get$id() {
        return m$id;
    }

    public void set$id(String id) {
        m$id = id;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getAddressId() {
        return mAddressId;
    }

    public void setAddressId(String addressId) {
        mAddressId = addressId;
    }

    public String getAreaId() {
        return mAreaId;
    }

    public void setAreaId(String areaId) {
        mAreaId = areaId;
    }

    public String getAreaName() {
        return mAreaName;
    }

    public void setAreaName(String areaName) {
        mAreaName = areaName;
    }

    public List<String> getBatteryImageUrl() {
        return mBatteryImageUrl;
    }

    public void setBatteryImageUrl(List<String> batteryImageUrl) {
        mBatteryImageUrl = batteryImageUrl;
    }

    public String getCarId() {
        return mCarId;
    }

    public void setCarId(String carId) {
        mCarId = carId;
    }

    public String getCreatedDate() {
        return mCreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        mCreatedDate = createdDate;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getEmirateId() {
        return mEmirateId;
    }

    public void setEmirateId(String emirateId) {
        mEmirateId = emirateId;
    }

    public String getEmirateName() {
        return mEmirateName;
    }

    public void setEmirateName(String emirateName) {
        mEmirateName = emirateName;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getImageUrls() {
        return mImageUrls;
    }

    public void setImageUrls(String imageUrls) {
        mImageUrls = imageUrls;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public String getStringitude() {
        return mStringitude;
    }

    public void setStringitude(String stringitude) {
        mStringitude = stringitude;
    }

    public String getModifiedDate() {
        return mModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        mModifiedDate = modifiedDate;
    }

    public String getPreference() {
        return mPreference;
    }

    public void setPreference(String preference) {
        mPreference = preference;
    }

    public String getPreferredBatteryBrand() {
        return mPreferredBatteryBrand;
    }

    public void setPreferredBatteryBrand(String preferredBatteryBrand) {
        mPreferredBatteryBrand = preferredBatteryBrand;
    }

    public String getQuoteCounter() {
        return mQuoteCounter;
    }

    public void setQuoteCounter(String quoteCounter) {
        mQuoteCounter = quoteCounter;
    }

    public String getRequiredBatteryVolt() {
        return mRequiredBatteryVolt;
    }

    public void setRequiredBatteryVolt(String requiredBatteryVolt) {
        mRequiredBatteryVolt = requiredBatteryVolt;
    }

    public String getWorkShopJobIdList() {
        return mWorkShopJobIdList;
    }

    public void setWorkShopJobIdList(String workShopJobIdList) {
        mWorkShopJobIdList = workShopJobIdList;
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the class. It is
     * also what GetMyRequestQuoteResponse passes to createTypedArrayList to rebuild its Data list.
     */
    public static final Parcelable.Creator<GetMyRequestQuoteDataResponse> CREATOR = new Parcelable.Creator<GetMyRequestQuoteDataResponse>() {
        @Override
        public GetMyRequestQuoteDataResponse createFromParcel(Parcel source) {
            // Hands the Parcel to the protected constructor, which reads the fields back in the
            // order writeToParcel wrote them.
            return new GetMyRequestQuoteDataResponse(source);
        }

        @Override
        public GetMyRequestQuoteDataResponse[] newArray(int size) {
            // Returns an array of the requested length filled with nulls; the framework fills in
            // the elements.
            return new GetMyRequestQuoteDataResponse[size];
        }
    };

    /**
     * Gson calls this no-argument constructor before setting fields from JSON. Code that builds a
     * record by hand also starts here and then uses the setters.
     */
    public GetMyRequestQuoteDataResponse() {
    }

    public String getKmDriven() {
        return KmDriven;
    }

    public void setKmDriven(String kmDriven) {
        KmDriven = kmDriven;
    }

    public String getCarPlateNo() {
        return CarPlateNo;
    }

    public void setCarPlateNo(String carPlateNo) {
        CarPlateNo = carPlateNo;
    }

    public String getCarModel() {
        return CarModel;
    }

    public void setCarModel(String carModel) {
        CarModel = carModel;
    }

    public String getCarModelId() {
        return CarModelId;
    }

    public void setCarModelId(String carModelId) {
        CarModelId = carModelId;
    }

    @SerializedName("CarPlateNo")
    private String CarPlateNo;

    @SerializedName("CarModel")
    private String CarModel;

    @SerializedName("CarCompanyName")
    private String CarCompanyName;

    @SerializedName("ChassisNo")
    private String ChassisNo;

    @SerializedName("CarModelId")
    private String CarModelId;

    public String getSearchDescription() {
        return SearchDescription;
    }

    public void setSearchDescription(String searchDescription) {
        SearchDescription = searchDescription;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    @SerializedName("SearchDescription")
    private String SearchDescription;

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        SubCategoryName = subCategoryName;
    }

    @SerializedName("SubCategoryName")
    private String SubCategoryName;

    public String getCarCompanyName() {
        return CarCompanyName;
    }

    public void setCarCompanyName(String carCompanyName) {
        CarCompanyName = carCompanyName;
    }

    public String getChassisNo() {
        return ChassisNo;
    }

    public void setChassisNo(String chassisNo) {
        ChassisNo = chassisNo;
    }

    public void setIsHomeInstallation(String isHomeInstallation) {
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors, which holds because only strings
        // and a string list are written.
        return 0;
    }

    /**
     * The write order is the whole contract with the Parcel constructor, since a Parcel stores
     * values without their names. To add a field, write it here and read it at the matching
     * position below, for example appending after CategoryId in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        dest.writeString(this.mAddress);
        dest.writeString(this.mAddressId);
        dest.writeString(this.mAreaId);
        dest.writeString(this.mAreaName);
        // writeStringList accepts null, writing a -1 length that createStringArrayList turns back
        // into null, so a missing image list survives the round trip.
        dest.writeStringList(this.mBatteryImageUrl);
        dest.writeString(this.mCarId);
        dest.writeString(this.mCreatedDate);
        dest.writeString(this.mCustomerId);
        dest.writeString(this.mDescription);
        dest.writeString(this.mEmirateId);
        dest.writeString(this.mEmirateName);
        dest.writeString(this.mId);
        dest.writeString(this.mImageUrls);
        dest.writeString(this.mLatitude);
        // Both longitude fields are written, one after the other, matching the reads of Longitude
        // then mStringitude.
        dest.writeString(this.Longitude);
        dest.writeString(this.mStringitude);
        dest.writeString(this.mModifiedDate);
        dest.writeString(this.mPreference);
        dest.writeString(this.mPreferredBatteryBrand);
        dest.writeString(this.mQuoteCounter);
        dest.writeString(this.mRequiredBatteryVolt);
        dest.writeString(this.mWorkShopJobIdList);
        dest.writeString(this.IsHomeInstallation);
        dest.writeString(this.KmDriven);
        dest.writeString(this.CarPlateNo);
        dest.writeString(this.CarModel);
        dest.writeString(this.CarCompanyName);
        dest.writeString(this.ChassisNo);
        dest.writeString(this.CarModelId);
        dest.writeString(this.SearchDescription);
        dest.writeString(this.SubCategoryName);
        // These four fields come after SubCategoryName here and in the constructor; moving one in
        // only one place shifts every later value.
        dest.writeString(this.AcceptStatus);
        dest.writeString(this.SubCategoryId);
        dest.writeString(this.SectionId);
        dest.writeString(this.CategoryId);
    }

    /**
     * Reads values in the same order as writeToParcel. Because every read is a readString, a
     * mismatch throws no error: if SectionId and CategoryId were swapped here, a record written
     * with SectionId "3" and CategoryId "7" would come back with those two values exchanged.
     */
    protected GetMyRequestQuoteDataResponse(Parcel in) {
        this.m$id = in.readString();
        this.mAddress = in.readString();
        this.mAddressId = in.readString();
        this.mAreaId = in.readString();
        this.mAreaName = in.readString();
        // Must be the list read, at the same position as writeStringList. Using readString here
        // would misread the list's length prefix and corrupt every field after it.
        this.mBatteryImageUrl = in.createStringArrayList();
        this.mCarId = in.readString();
        this.mCreatedDate = in.readString();
        this.mCustomerId = in.readString();
        this.mDescription = in.readString();
        this.mEmirateId = in.readString();
        this.mEmirateName = in.readString();
        this.mId = in.readString();
        this.mImageUrls = in.readString();
        this.mLatitude = in.readString();
        this.Longitude = in.readString();
        this.mStringitude = in.readString();
        this.mModifiedDate = in.readString();
        this.mPreference = in.readString();
        this.mPreferredBatteryBrand = in.readString();
        this.mQuoteCounter = in.readString();
        this.mRequiredBatteryVolt = in.readString();
        this.mWorkShopJobIdList = in.readString();
        this.IsHomeInstallation = in.readString();
        this.KmDriven = in.readString();
        this.CarPlateNo = in.readString();
        this.CarModel = in.readString();
        this.CarCompanyName = in.readString();
        this.ChassisNo = in.readString();
        this.CarModelId = in.readString();
        this.SearchDescription = in.readString();
        this.SubCategoryName = in.readString();
        this.AcceptStatus = in.readString();
        this.SubCategoryId = in.readString();
        this.SectionId = in.readString();
        this.CategoryId = in.readString();
    }
}
