package model.pojoclass;

import java.io.Serializable;

/**
 * A job picked in the workshop list, with its workshop. Lists of these go into a Bundle and into
 * the "CheckItemData" preference as JSON.
 */
public class WorkShopPojo implements Serializable {

    private String JobId;
    private String WorkShopId;

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public String getWorkShopId() {
        return WorkShopId;
    }

    public void setWorkShopId(String workShopId) {
        WorkShopId = workShopId;
    }
}
