/*
 * Serialised by Gson under the keys WorkShopId and JobId; both are final Strings set only by the
 * constructor.
 */
package model.pojoclass;

import com.google.gson.annotations.SerializedName;

/**
 * One workshop/job pair of a quote request.
 */
public class RequestQuotepojo {

    @SerializedName("WorkShopId")
    final String WorkShopId;

    @SerializedName("JobId")
    final String JobId;

    public RequestQuotepojo(String workShopId, String jobId) {
        WorkShopId = workShopId;
        JobId = jobId;
    }
}
