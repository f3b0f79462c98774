/*
 * Gathers sixteen values into final fields that Gson writes under the annotated keys. Most are
 * Strings. ImageUrls is a String array, and WorkShopJobIdList is a list of RequestQuotepojo
 * objects, each serialized as a nested JSON object built from that class's own fields.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import model.pojoclass.RequestQuotepojo;

public class RequestQuoteRequest {


    @SerializedName("PreferredBatteryBrand")
    final String PreferredBatteryBrand;

    @SerializedName("RequiredBatteryVolt")
    final String RequiredBatteryVolt;

    @SerializedName("Description")
    final String Description;

    @SerializedName("Preference")
    final String Preference;


    @SerializedName("CarId")
    final String CarId;

    @SerializedName("CustomerId")
    final String CustomerId;

    /**
     * Written as a JSON array of strings. The array from the constructor is kept by reference, not
     * copied.
     */
    @SerializedName("ImageUrls")
    final String[] ImageUrls;


    /**
     * Written as a JSON array. The list passed to the constructor is kept by reference, so items
     * added to it afterwards still appear when the request is serialized.
     */
    @SerializedName("WorkShopJobIdList")
    final ArrayList<RequestQuotepojo> WorkShopJobIdList;


    @SerializedName("AddressId")
    final String AddressId;

    @SerializedName("EmirateId")
    final String EmirateId;

    @SerializedName("AreaId")
    final String AreaId;

    @SerializedName("Longitude")
    final String Longitude;

    @SerializedName("Latitude")
    final String Latitude;

    @SerializedName("IsHomeInstallation")
    final String IsHomeInstallation;

    @SerializedName("SearchDescription")
    final String SearchDescription;

    @SerializedName("SubCategoryId")
    final String SubCategoryId;


    /**
     * Here longitude comes before latitude, the reverse of ModificationListRequestNew; both are
     * Strings, so a swap compiles. The parameter imageurl fills ImageUrls, jobids fills
     * WorkShopJobIdList, and isinstallation fills IsHomeInstallation.
     */
    public RequestQuoteRequest( String preferredbatterybrand, String requiredbattaeryvolt,String description, String preference, String carid, String customerid, String[] imageurl, ArrayList<RequestQuotepojo> jobids, String addressid,String emirateid,String areaid,String longitude,String latitude,String isinstallation,String searchdescription,String subcategeoryid) {
        this.PreferredBatteryBrand = preferredbatterybrand;
        this.RequiredBatteryVolt = requiredbattaeryvolt;
        this.Description = description;
        this.Preference = preference;
        this.CarId = carid;
        this.CustomerId = customerid;
        this.ImageUrls = imageurl;
        this.WorkShopJobIdList = jobids;
        this.AddressId = addressid;
        this.EmirateId = emirateid;
        this.AreaId = areaid;
        this.Longitude = longitude;
        this.Latitude = latitude;
        this.IsHomeInstallation = isinstallation;
        this.SearchDescription = searchdescription;
        this.SubCategoryId = subcategeoryid;

    }

}
