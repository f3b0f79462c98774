/*
 * Holds one flat record decoded by Gson: each JSON key named in a @SerializedName annotation fills
 * the matching String field, and the "Jobimages" key fills a list of strings. Callers then read or
 * change values through plain getters and setters, none of which check, parse or convert anything.
 * The class implements Parcelable so a whole record can travel inside an Intent or Bundle.
 * writeToParcel and the Parcel constructor must walk the fields in exactly the same order, because
 * a Parcel stores values by position, not by name.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Both Gson and the Android Parcelable machinery create this class. Gson goes through the public
 * no-arg constructor and then sets fields by reflection. Android goes through CREATOR, which calls
 * the protected Parcel constructor.
 */
public class MyJobsListDataResponse implements Parcelable
{

/**
 * The JSON key "$id" can't be guessed from a field name, so the annotation pins it. Gson's default
 * naming would otherwise look for a key spelled "m$id", and this value would stay null.
 */
@SerializedName("$id")
private String m$id;
/**
 * Every value, including ones whose keys suggest numbers, flags or dates, is held as a String.
 * Gson's String adapter turns a JSON number or boolean into its text, so for example 12.5 becomes
 * "12.5" and true becomes "true". A key that is absent or null leaves the field null.
 */
@SerializedName("AcknowledgementUrl")
private String mAcknowledgementUrl;
@SerializedName("AddressId")
private String mAddressId;
@SerializedName("AreaId")
private String mAreaId;
@SerializedName("AreaName")
private String mAreaName;
@SerializedName("CarId")
private String mCarId;
@SerializedName("CarPlateNo")
private String mCarPlateNo;
@SerializedName("ChassisNo")
private String mChassisNo;
@SerializedName("DateTime")
private String mDateTime;
@SerializedName("Details")
private String mDetails;
@SerializedName("DueDate")
private String mDueDate;
@SerializedName("Email")
private String mEmail;
@SerializedName("EmirateId")
private String mEmirateId;
@SerializedName("EmirateName")
private String mEmirateName;
/**
 * Amounts such as this one arrive as text and are never parsed here. Any arithmetic must happen in
 * the caller, which also has to handle null and non-numeric text.
 */
@SerializedName("FinalPaymentAmount")
private String mFinalPaymentAmount;
@SerializedName("FuelUponCarReceived")
private String mFuelUponCarReceived;
@SerializedName("Id")
private String mId;
/**
 * Flag-like keys such as this one are kept as raw strings. Whatever text the server sends, for
 * instance "true" or "1", is what callers get back, so comparisons must match that exact text.
 */
@SerializedName("IsPickupRequired")
private String mIsPickupRequired;
@SerializedName("IsSendToCustomer")
private String mIsSendToCustomer;
@SerializedName("JobAcceptedOn")
private String mJobAcceptedOn;
@SerializedName("JobAmount_Estimate")
private String mJobAmountEstimate;
@SerializedName("JobId")
private String mJobId;
@SerializedName("JobName")
private String mJobName;
@SerializedName("JobSchedular")
private String mJobSchedular;
@SerializedName("JobSection")
private String mJobSection;
@SerializedName("JobSectionId")
private String mJobSectionId;
@SerializedName("JobStatus")
private String mJobStatus;
@SerializedName("JobSubCategory")
private String mJobSubCategory;
@SerializedName("KmUponCarReceived")
private String mKmUponCarReceived;
@SerializedName("MobileNo")
private String mMobileNo;
@SerializedName("OBCreditsEarned")
private String mOBCreditsEarned;
@SerializedName("OriginalJobCost")
private String mOriginalJobCost;
@SerializedName("PaymentStatus")
private String mPaymentStatus;
@SerializedName("Paymentdate")
private String mPaymentdate;
@SerializedName("PickDropDate")
private String mPickDropDate;
@SerializedName("PickDropUserId")
private String mPickDropUserId;
@SerializedName("PickDropUserName")
private String mPickDropUserName;
@SerializedName("PickdropTime")
private String mPickdropTime;
@SerializedName("Promocode")
private String mPromocode;
@SerializedName("PurchaseRefNo")
private String mPurchaseRefNo;
@SerializedName("RedeemedOn")
private String mRedeemedOn;
@SerializedName("RejectReason")
private String mRejectReason;
@SerializedName("SubCategoryId")
private String mSubCategoryId;

/**
 * The field name drops the "m" prefix used above, but parsing depends only on the annotation.
 * Renaming the field is harmless, while changing the quoted key would stop this value from being
 * filled.
 */
@SerializedName("CategoryId")
private String CategoryId;

@SerializedName("SectionId")
private String SectionId;
@SerializedName("TechnicianName")
private String mTechnicianName;
/**
 * The key is spelled "TecnicianId", and it must stay that way to match the JSON. Correcting the
 * spelling in the annotation would leave this field null after parsing.
 */
@SerializedName("TecnicianId")
private String mTecnicianId;
@SerializedName("UserId")
private String mUserId;
@SerializedName("WorkShopId")
private String mWorkShopId;
@SerializedName("Workshop")
private String mWorkshop;
@SerializedName("WorkshopUserId")
private String mWorkshopUserId;
@SerializedName("IsEstimatePrepare")
private String IsEstimatePrepare;

@SerializedName("MessageCounter")
private String MessageCounter;

@SerializedName("IsEstimateApprove")
private String IsEstimateApprove;

@SerializedName("IsResendForModification")
private String IsResendForModification;

/**
 * As with the other misspelled keys, the quoted string has to equal the server's key character for
 * character, or Gson silently skips the value.
 */
@SerializedName("IsScehdularAcccepted")
private String IsScehdularAcccepted;

@SerializedName("WorkshopLogo")
private String WorkshopLogo;


@SerializedName("CarModel")
private String CarModel;


@SerializedName("CarModelId")
private String CarModelId;


@SerializedName("IsAlreadyFeedback")
private String IsAlreadyFeedback;



/**
 * This value is read and written through getMinimumServiceAmount and setMinimumServiceAmount, not
 * through accessors named after the field.
 */
@SerializedName("MinServiceAmount")
private String MinServiceAmount;


/**
 * The JSON key "PickupDropCharges" differs from the field name, and the accessors are
 * getPickDropAmount and setPickDropAmount. All three names refer to this one value.
 */
@SerializedName("PickupDropCharges")
private String PicukupDropCharges;


@SerializedName("AmountToPay")
private String AmountToPay;

@SerializedName("ObPercentValue")
private String ObPercentValue;

@SerializedName("VAT")
private String VAT;


@SerializedName("LandlineNo1")
private String LandlineNo1;

@SerializedName("ReferenceNo")
private String ReferenceNo;

@SerializedName("FeedbackText")
private String FeedbackText;

@SerializedName("FeedbackRating")
private String FeedbackRating;


@SerializedName("YearEstablish")
private String YearEstablish;


@SerializedName("AboutWorkshop")
private String AboutWorkshop;


@SerializedName("FrontDoorImage")
private String FrontDoorImage;

@SerializedName("ReceptionAreaImage")
private String ReceptionAreaImage;

@SerializedName("ServiceBayAreaImage")
private String ServiceBayAreaImage;


@SerializedName("JobDetail")
private String JobDetail;



@SerializedName("PromoSectionId")
private String PromoSectionId;
@SerializedName("PromoPercentange")
private String PromoPercentange;

@SerializedName("JobActualAmount")
private String JobActualAmount;



@SerializedName("IsFirstPurchase")
private String IsFirstPurchase;

@SerializedName("IsFirstPurchsePointActive")
private String IsFirstPurchsePointActive;
@SerializedName("FirstPurchasePoint")
private String FirstPurchasePoint;

@SerializedName("LabourTotalAmount")
private String LabourTotalAmount;

/**
 * The initializer runs when Gson calls the no-arg constructor. The list therefore stays null when
 * the key is missing, and callers must check for null before iterating.
 */
@SerializedName("Jobimages")
private List<String> Jobimages = null;





/**
 * The accessors below only read or replace the stored reference. They do no validation, so a
 * setter accepts null and empty strings unchanged.
 */
public String getLabourTotalAmount() {
return LabourTotalAmount;
}

public void setLabourTotalAmount(String labourTotalAmount) {
this.LabourTotalAmount = labourTotalAmount;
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

public String getPromoSectionId() {
    return PromoSectionId;
}

public void setPromoSectionId(String promoSectionId) {
    PromoSectionId = promoSectionId;
}


public String getPromoPercentange() {
    return PromoPercentange;
}

public void setPromoPercentange(String promoPercentange) {
    PromoPercentange = promoPercentange;
}
/**
 * Returns the stored list itself, not a copy, so adding to or removing from it changes this
 * record.
 */
public List<String> getJobimages() {
    return Jobimages;
}

/**
 * Stores the caller's list reference directly, so later changes the caller makes to that list show
 * up here too.
 */
public void setJobimages(List<String> jobimages) {
    Jobimages = jobimages;
}




public String getJobDetail() {
    return JobDetail;
}

public void setJobDetail(String jobDetail) {
    JobDetail = jobDetail;
}



public String getYearEstablish() {
    return YearEstablish;
}

public void setYearEstablish(String yearEstablish) {
    YearEstablish = yearEstablish;
}
public String getAboutWorkshop() {
    return AboutWorkshop;
}

public void setAboutWorkshop(String aboutWorkshop) {
    AboutWorkshop = aboutWorkshop;
}


public String getFrontDoorImage() {
    return FrontDoorImage;
}

public void setFrontDoorImage(String frontDoorImage) {
    FrontDoorImage = frontDoorImage;
}
public String getReceptionAreaImage() {
    return ReceptionAreaImage;
}

public void setReceptionAreaImage(String receptionAreaImage) {
    ReceptionAreaImage = receptionAreaImage;
}

public String getServiceBayAreaImage() {
    return ServiceBayAreaImage;
}

public void setServiceBayAreaImage(String serviceBayAreaImage) {
    ServiceBayAreaImage = serviceBayAreaImage;
}

    public String getFeedbackText() {
        return FeedbackText;
    }

    public void setFeedbackText(String feedbackText) {
        FeedbackText = feedbackText;
    }


    public String getFeedbackRating() {
        return FeedbackRating;
    }

    public void setFeedbackRating(String feedbackRating) {
        FeedbackRating = feedbackRating;
    }


    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        ReferenceNo = referenceNo;
    }

    public String getLandlineNo1() {
    return LandlineNo1;
}

public void setLandlineNo1(String landlineNo1) {
    LandlineNo1 = landlineNo1;
}

    public String getVAT() {
        return VAT;
    }

    /**
     * The parameter has the same name as the field, which is why the assignment needs "this." to
     * reach the field instead of assigning the parameter to itself.
     */
    public void setVAT(String VAT) {
        this.VAT = VAT;
    }


    public String getObPercentValue() {
        return ObPercentValue;
    }

    public void setObPercentValue(String obPercentValue) {
        ObPercentValue = obPercentValue;
    }


    public String getAmountToPay() {
        return AmountToPay;
    }

    public void setAmountToPay(String amountToPay) {
        AmountToPay = amountToPay;
    }


    /**
     * The method name says "Minimum" while the field and JSON key say "Min". Code that searches
     * for getMinServiceAmount will not find this accessor.
     */
    public String getMinimumServiceAmount() {
        return MinServiceAmount;
    }

    public void setMinimumServiceAmount(String minServiceAmount) {
        MinServiceAmount = minServiceAmount;
    }


    /**
     * Returns the value parsed from the "PickupDropCharges" key. The method name follows neither
     * the key nor the field name.
     */
    public String getPickDropAmount() {
        return PicukupDropCharges;
    }

    public void setPickDropAmount(String picukupDropCharges) {
        PicukupDropCharges = picukupDropCharges;
    }



public String getIsAlreadyFeedback() {
    return IsAlreadyFeedback;
}

public void setIsAlreadyFeedback(String isAlreadyFeedback) {
    IsAlreadyFeedback = isAlreadyFeedback;
}




public String getCarModelId() {
    return CarModelId;
}

public void setCarModelId(String carModelId) {
    CarModelId = carModelId;
}


public String getCarModel() {
    return CarModel;
}

public void setCarModel(String carModel) {
    CarModel = carModel;
}



public String getWorkshopLogo() {
    return WorkshopLogo;
}

public void setWorkshopLogo(String workshopLogo) {
    WorkshopLogo = workshopLogo;
}

public String getIsEstimateApprove() {
    return IsEstimateApprove;
}

public void setIsEstimateApprove(String isEstimateApprove)
{
    IsEstimateApprove = isEstimateApprove;
}

public String getIsResendForModification() {
    return IsResendForModification;
}

public void setIsResendForModification(String isResendForModification) {
    IsResendForModification = isResendForModification;
}

public String getIsScehdularAcccepted() {
    return IsScehdularAcccepted;
}

public void setIsScehdularAcccepted(String isScehdularAcccepted) {
    IsScehdularAcccepted = isScehdularAcccepted;
}


public String getMessageCounter() {
return MessageCounter;
}

public void setMessageCounter(String messageCounter) {
this.MessageCounter = messageCounter;
}



/**
 * "$" is a legal character in Java identifiers, so this accessor keeps the field name as it
 * stands, including the "m" prefix.
 */
public String getM$id() {
return m$id;
}

public void setM$id(String m$id) {
this.m$id = m$id;
}

/**
 * The accessors from here on keep each field's "m" prefix in the method name, for example
 * getmAreaId for mAreaId.
 */
public String getmAcknowledgementUrl() {
return mAcknowledgementUrl;
}

public void setmAcknowledgementUrl(String mAcknowledgementUrl) {
this.mAcknowledgementUrl = mAcknowledgementUrl;
}

public String getmAddressId() {
return mAddressId;
}

public void setmAddressId(String mAddressId) {
this.mAddressId = mAddressId;
}

public String getmAreaId() {
return mAreaId;
}

public void setmAreaId(String mAreaId) {
this.mAreaId = mAreaId;
}

public String getmAreaName() {
return mAreaName;
}

public void setmAreaName(String mAreaName) {
this.mAreaName = mAreaName;
}

public String getmCarId() {
return mCarId;
}

public void setmCarId(String mCarId) {
this.mCarId = mCarId;
}

public String getmCarPlateNo() {
return mCarPlateNo;
}

public void setmCarPlateNo(String mCarPlateNo) {
this.mCarPlateNo = mCarPlateNo;
}

public String getmChassisNo() {
return mChassisNo;
}

public void setmChassisNo(String mChassisNo) {
this.mChassisNo = mChassisNo;
}

public String getmDateTime() {
return mDateTime;
}

public void setmDateTime(String mDateTime) {
this.mDateTime = mDateTime;
}

public String getmDetails() {
return mDetails;
}

public void setmDetails(String mDetails) {
this.mDetails = mDetails;
}

public String getmDueDate() {
return mDueDate;
}

public void setmDueDate(String mDueDate) {
this.mDueDate = mDueDate;
}

public String getmEmail() {
return mEmail;
}

public void setmEmail(String mEmail) {
this.mEmail = mEmail;
}

public String getmEmirateId() {
return mEmirateId;
}

public void setmEmirateId(String mEmirateId) {
this.mEmirateId = mEmirateId;
}

public String getmEmirateName() {
return mEmirateName;
}

public void setmEmirateName(String mEmirateName) {
this.mEmirateName = mEmirateName;
}

public String getmFinalPaymentAmount() {
return mFinalPaymentAmount;
}

public void setmFinalPaymentAmount(String mFinalPaymentAmount) {
this.mFinalPaymentAmount = mFinalPaymentAmount;
}

public String getmFuelUponCarReceived() {
return mFuelUponCarReceived;
}

public void setmFuelUponCarReceived(String mFuelUponCarReceived) {
this.mFuelUponCarReceived = mFuelUponCarReceived;
}

public String getmId() {
return mId;
}

public void setmId(String mId) {
this.mId = mId;
}

public String getmIsPickupRequired() {
return mIsPickupRequired;
}

public void setmIsPickupRequired(String mIsPickupRequired) {
this.mIsPickupRequired = mIsPickupRequired;
}

public String getmIsSendToCustomer() {
return mIsSendToCustomer;
}

public void setmIsSendToCustomer(String mIsSendToCustomer) {
this.mIsSendToCustomer = mIsSendToCustomer;
}

public String getmJobAcceptedOn() {
return mJobAcceptedOn;
}

public void setmJobAcceptedOn(String mJobAcceptedOn) {
this.mJobAcceptedOn = mJobAcceptedOn;
}

public String getmJobAmountEstimate() {
return mJobAmountEstimate;
}

public void setmJobAmountEstimate(String mJobAmountEstimate) {
this.mJobAmountEstimate = mJobAmountEstimate;
}

public String getmJobId() {
return mJobId;
}

public void setmJobId(String mJobId) {
this.mJobId = mJobId;
}

public String getmJobName() {
return mJobName;
}

public void setmJobName(String mJobName) {
this.mJobName = mJobName;
}

public String getmJobSchedular() {
return mJobSchedular;
}

public void setmJobSchedular(String mJobSchedular) {
this.mJobSchedular = mJobSchedular;
}

public String getmJobSection() {
return mJobSection;
}

public void setmJobSection(String mJobSection) {
this.mJobSection = mJobSection;
}

public String getmJobSectionId() {
return mJobSectionId;
}

public void setmJobSectionId(String mJobSectionId) {
this.mJobSectionId = mJobSectionId;
}

public String getmJobStatus() {
return mJobStatus;
}

public void setmJobStatus(String mJobStatus) {
this.mJobStatus = mJobStatus;
}

public String getmJobSubCategory() {
return mJobSubCategory;
}

public void setmJobSubCategory(String mJobSubCategory) {
this.mJobSubCategory = mJobSubCategory;
}

public String getmKmUponCarReceived() {
return mKmUponCarReceived;
}

public void setmKmUponCarReceived(String mKmUponCarReceived) {
this.mKmUponCarReceived = mKmUponCarReceived;
}

public String getmMobileNo() {
return mMobileNo;
}

public void setmMobileNo(String mMobileNo) {
this.mMobileNo = mMobileNo;
}

public String getmOBCreditsEarned() {
return mOBCreditsEarned;
}

public void setmOBCreditsEarned(String mOBCreditsEarned) {
this.mOBCreditsEarned = mOBCreditsEarned;
}

public String getmOriginalJobCost() {
return mOriginalJobCost;
}

public void setmOriginalJobCost(String mOriginalJobCost) {
this.mOriginalJobCost = mOriginalJobCost;
}

public String getmPaymentStatus() {
return mPaymentStatus;
}

public void setmPaymentStatus(String mPaymentStatus) {
this.mPaymentStatus = mPaymentStatus;
}

public String getmPaymentdate() {
return mPaymentdate;
}

public void setmPaymentdate(String mPaymentdate) {
this.mPaymentdate = mPaymentdate;
}

public String getmPickDropDate() {
return mPickDropDate;
}

public void setmPickDropDate(String mPickDropDate) {
this.mPickDropDate = mPickDropDate;
}

public String getmPickDropUserId() {
return mPickDropUserId;
}

public void setmPickDropUserId(String mPickDropUserId) {
this.mPickDropUserId = mPickDropUserId;
}

public String getmPickDropUserName() {
return mPickDropUserName;
}

public void setmPickDropUserName(String mPickDropUserName) {
this.mPickDropUserName = mPickDropUserName;
}

public String getmPickdropTime() {
return mPickdropTime;
}

public void setmPickdropTime(String mPickdropTime) {
this.mPickdropTime = mPickdropTime;
}

public String getmPromocode() {
return mPromocode;
}

public void setmPromocode(String mPromocode) {
this.mPromocode = mPromocode;
}

public String getmPurchaseRefNo() {
return mPurchaseRefNo;
}

public void setmPurchaseRefNo(String mPurchaseRefNo) {
this.mPurchaseRefNo = mPurchaseRefNo;
}

public String getmRedeemedOn() {
return mRedeemedOn;
}

public void setmRedeemedOn(String mRedeemedOn) {
this.mRedeemedOn = mRedeemedOn;
}

public String getmRejectReason() {
return mRejectReason;
}

public void setmRejectReason(String mRejectReason) {
this.mRejectReason = mRejectReason;
}

public String getmSubCategoryId() {
return mSubCategoryId;
}

public void setmSubCategoryId(String mSubCategoryId) {
this.mSubCategoryId = mSubCategoryId;
}

public String getmTechnicianName() {
return mTechnicianName;
}

public void setmTechnicianName(String mTechnicianName) {
this.mTechnicianName = mTechnicianName;
}


    /**
     * SectionId and CategoryId sit between the technician accessors here, and they also sit in
     * that position in the parcel order, right after mSubCategoryId.
     */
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

    public String getmTecnicianId() {
return mTecnicianId;
}

public void setmTecnicianId(String mTecnicianId) {
this.mTecnicianId = mTecnicianId;
}

public String getmUserId() {
return mUserId;
}

public void setmUserId(String mUserId) {
this.mUserId = mUserId;
}

public String getmWorkShopId() {
return mWorkShopId;
}

public void setmWorkShopId(String mWorkShopId) {
this.mWorkShopId = mWorkShopId;
}

public String getmWorkshop() {
return mWorkshop;
}

public void setmWorkshop(String mWorkshop) {
this.mWorkshop = mWorkshop;
}

public String getmWorkshopUserId() {
return mWorkshopUserId;
}

public void setmWorkshopUserId(String mWorkshopUserId) {
this.mWorkshopUserId = mWorkshopUserId;
}

public String getIsEstimatePrepare() {
return IsEstimatePrepare;
}

public void setIsEstimatePrepare(String isEstimatePrepare) {
this.IsEstimatePrepare = isEstimatePrepare;
}

/**
 * Gson uses this constructor when it builds an instance from JSON. It has to be written out
 * because declaring the Parcel constructor removes Java's implicit default constructor, and
 * without one Gson would fall back to allocating the object without running field initializers.
 */
public MyJobsListDataResponse() {
}

/**
 * Returns 0 because every value written is a string or a string list, so the parcel carries no
 * file descriptors that would need the CONTENTS_FILE_DESCRIPTOR flag.
 */
@Override
public int describeContents() {
    return 0;
}

/**
 * Writes every field as a string, one after another, then the image list last. The Parcel
 * constructor reads them back in this exact sequence. If a write is added, removed or moved here
 * without the same change there, every later field is read from the wrong slot. For example,
 * skipping CategoryId here alone would put SectionId's value into CategoryId and shift each field
 * after it by one. Parcel.writeString accepts null, so null fields survive the round trip as null.
 */
@Override
public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(m$id);
        parcel.writeString(mAcknowledgementUrl);
        parcel.writeString(mAddressId);
        parcel.writeString(mAreaId);
        parcel.writeString(mAreaName);
        parcel.writeString(mCarId );
        parcel.writeString(mCarPlateNo );
        parcel.writeString(mChassisNo );
        parcel.writeString(mDateTime);
        parcel.writeString(mDetails);
        parcel.writeString(mDueDate);
        parcel.writeString(mEmail);
        parcel.writeString(mEmirateId);
        parcel.writeString(mEmirateName);
        parcel.writeString(mFinalPaymentAmount);
        parcel.writeString(mFuelUponCarReceived);
        parcel.writeString(mId);
        parcel.writeString(mIsPickupRequired);
        parcel.writeString(mIsSendToCustomer);
        parcel.writeString(mJobAcceptedOn);
        parcel.writeString(mJobAmountEstimate);
        parcel.writeString(mJobId);
        parcel.writeString(mJobName);
        parcel.writeString(mJobSchedular );
        parcel.writeString(mJobSection);
        parcel.writeString(mJobSectionId );
        parcel.writeString(mJobStatus);
        parcel.writeString(mJobSubCategory);
        parcel.writeString(mKmUponCarReceived );
        parcel.writeString(mMobileNo);
        parcel.writeString(mOBCreditsEarned);
        parcel.writeString(mOriginalJobCost);
        parcel.writeString(mPaymentStatus );
        parcel.writeString(mPaymentdate);
        parcel.writeString(mPickDropDate);
        parcel.writeString(mPickDropUserId);
        parcel.writeString(mPickDropUserName);
        parcel.writeString(mPickdropTime);
        parcel.writeString(mPromocode);
        parcel.writeString(mPurchaseRefNo);
        parcel.writeString(mRedeemedOn);
        parcel.writeString(mRejectReason );
        parcel.writeString(mSubCategoryId );
        // CategoryId and SectionId are written here, between mSubCategoryId and mTechnicianName,
        // which is not where they are declared. The reading constructor uses this same position,
        // so the write order, not the declaration order, is what must be kept in sync.
        parcel.writeString(CategoryId);
        parcel.writeString(SectionId);
        parcel.writeString(mTechnicianName);
        parcel.writeString(mTecnicianId );
        parcel.writeString(mUserId );
        parcel.writeString(mWorkShopId);
        parcel.writeString(mWorkshop);
        parcel.writeString(mWorkshopUserId);
        parcel.writeString(IsEstimatePrepare);
        parcel.writeString(MessageCounter);
        parcel.writeString(IsEstimateApprove);
        parcel.writeString(IsResendForModification);
        parcel.writeString(IsScehdularAcccepted);
        parcel.writeString(WorkshopLogo );
        parcel.writeString(CarModel );
        parcel.writeString(CarModelId);
        parcel.writeString(IsAlreadyFeedback);
        parcel.writeString(MinServiceAmount );
        parcel.writeString(PicukupDropCharges );
        parcel.writeString(AmountToPay );
        parcel.writeString(ObPercentValue );
        parcel.writeString(VAT );
        parcel.writeString(LandlineNo1 );
        parcel.writeString(ReferenceNo );
        parcel.writeString(FeedbackText );
        parcel.writeString(FeedbackRating );
        parcel.writeString(YearEstablish );
        parcel.writeString(AboutWorkshop );
        parcel.writeString(FrontDoorImage );
        parcel.writeString(ReceptionAreaImage );
        parcel.writeString(ServiceBayAreaImage );
        parcel.writeString(JobDetail);
        parcel.writeString(PromoSectionId);
        parcel.writeString(PromoPercentange);
        parcel.writeString(JobActualAmount);
        parcel.writeString(IsFirstPurchase);
    // Any field added to the class must be written somewhere in this sequence and read at the
    // matching point in the Parcel constructor. Otherwise it is silently lost whenever the record
    // passes through a Bundle.
    parcel.writeString(IsFirstPurchsePointActive);
    parcel.writeString(FirstPurchasePoint);
    parcel.writeString(LabourTotalAmount);
        // The list is written last and read last with createStringArrayList. writeStringList
        // records a null list as a length of -1, so a missing list comes back as null rather than
        // as an empty list.
        parcel.writeStringList(Jobimages);
}

/**
 * Rebuilds a record from a Parcel produced by writeToParcel, reading values by position in the
 * same order they were written. It is protected so that, outside subclasses and this package,
 * creation goes through CREATOR.
 */
protected MyJobsListDataResponse(Parcel parcel) {
        m$id = parcel.readString();
        mAcknowledgementUrl = parcel.readString();
        mAddressId = parcel.readString();
        mAreaId = parcel.readString();
        mAreaName = parcel.readString();
        mCarId  = parcel.readString();
        mCarPlateNo  = parcel.readString();
        mChassisNo  = parcel.readString();
        mDateTime = parcel.readString();
        mDetails = parcel.readString();
        mDueDate = parcel.readString();
        mEmail = parcel.readString();
        mEmirateId = parcel.readString();
        mEmirateName = parcel.readString();
        mFinalPaymentAmount = parcel.readString();
        mFuelUponCarReceived = parcel.readString();
        mId = parcel.readString();
        mIsPickupRequired = parcel.readString();
        mIsSendToCustomer = parcel.readString();
        mJobAcceptedOn = parcel.readString();
        mJobAmountEstimate = parcel.readString();
        mJobId = parcel.readString();
        mJobName = parcel.readString();
        mJobSchedular  = parcel.readString();
        mJobSection = parcel.readString();
        mJobSectionId  = parcel.readString();
        mJobStatus = parcel.readString();
        mJobSubCategory = parcel.readString();
        mKmUponCarReceived  = parcel.readString();
        mMobileNo = parcel.readString();
        mOBCreditsEarned = parcel.readString();
        mOriginalJobCost = parcel.readString();
        mPaymentStatus  = parcel.readString();
        mPaymentdate = parcel.readString();
        mPickDropDate = parcel.readString();
        mPickDropUserId = parcel.readString();
        mPickDropUserName = parcel.readString();
        mPickdropTime = parcel.readString();
        mPromocode = parcel.readString();
        mPurchaseRefNo = parcel.readString();
        mRedeemedOn = parcel.readString();
        mRejectReason  = parcel.readString();
        mSubCategoryId  = parcel.readString();
        // These two reads must stay directly after mSubCategoryId, mirroring the write side.
        // Moving them to match the declaration order would swap values among the neighbouring
        // fields.
        CategoryId = parcel.readString();
        SectionId = parcel.readString();
        mTechnicianName = parcel.readString();
        mTecnicianId  = parcel.readString();
        mUserId  = parcel.readString();
        mWorkShopId = parcel.readString();
        mWorkshop = parcel.readString();
        mWorkshopUserId = parcel.readString();
        IsEstimatePrepare = parcel.readString();
        MessageCounter = parcel.readString();
        IsEstimateApprove = parcel.readString();
        IsResendForModification = parcel.readString();
        IsScehdularAcccepted = parcel.readString();
        WorkshopLogo  = parcel.readString();
        CarModel  = parcel.readString();
        CarModelId = parcel.readString();
        IsAlreadyFeedback = parcel.readString();
        MinServiceAmount  = parcel.readString();
        PicukupDropCharges  = parcel.readString();
        AmountToPay  = parcel.readString();
        ObPercentValue  = parcel.readString();
        VAT  = parcel.readString();
        LandlineNo1  = parcel.readString();
        ReferenceNo  = parcel.readString();
        FeedbackText  = parcel.readString();
        FeedbackRating  = parcel.readString();
        YearEstablish  = parcel.readString();
        AboutWorkshop  = parcel.readString();
        FrontDoorImage  = parcel.readString();
        ReceptionAreaImage  = parcel.readString();
        ServiceBayAreaImage  = parcel.readString();
        JobDetail = parcel.readString();
        PromoSectionId = parcel.readString();
        PromoPercentange = parcel.readString();
        JobActualAmount  = parcel.readString();
        IsFirstPurchase  = parcel.readString();
        IsFirstPurchsePointActive = parcel.readString();
        FirstPurchasePoint = parcel.readString();
        LabourTotalAmount  = parcel.readString();
        // createStringArrayList returns null when a null list was written, and otherwise a new
        // ArrayList. The restored record therefore never shares its list with the record that was
        // written.
        Jobimages = parcel.createStringArrayList();
}

/**
 * Android looks up a public static final field named CREATOR when it unparcels this type, so
 * renaming this field or making it non-static breaks reading the record from an Intent or Bundle.
 */
public static final Creator<MyJobsListDataResponse> CREATOR = new Creator<MyJobsListDataResponse>() {
    @Override
    public MyJobsListDataResponse createFromParcel(Parcel in) {
        // Delegates to the protected constructor, which consumes the values from the Parcel's
        // current read position in write order.
        return new MyJobsListDataResponse(in);
    }

    @Override
    public MyJobsListDataResponse[] newArray(int size) {
        // Returns an array of the requested size filled with nulls. The framework fills the slots
        // itself when it reads an array of these records.
        return new MyJobsListDataResponse[size];
    }
};
}
