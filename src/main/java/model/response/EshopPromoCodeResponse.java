/*
 * Top-level envelope that Gson decodes for the promo-code call: $id, a CoreRes object under
 * coreRes, and under Data an ArrayList of EshopPromoCodeDataResponse records. Data stays null when
 * the key is absent and is an empty list for [].
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EshopPromoCodeResponse {
    @SerializedName("$id")

    private String m$id;
    @SerializedName("coreRes")

    private CoreRes mCoreRes;
    @SerializedName("Data")

    private ArrayList<EshopPromoCodeDataResponse> mData;

    public String get$id() {
        return m$id;
    }

    public void set$id(String id) {
        m$id = id;
    }

    public CoreRes getCoreRes() {
        return mCoreRes;
    }

    public void setCoreRes(CoreRes coreRes) {
        mCoreRes = coreRes;
    }

    public ArrayList<EshopPromoCodeDataResponse> getData() {
        return mData;
    }

    public void setData(ArrayList<EshopPromoCodeDataResponse> data) {
        mData = data;
    }
}
