/*
 * Holds an Id, a Name and a list of RequestQuotepojo items. Gson writes the list under the
 * lowercase key "lstEmp" as a JSON array, and the list is kept by reference.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import model.pojoclass.RequestQuotepojo;

public class SaveDataRequest {


    @SerializedName("Id")
    final String Id;

    @SerializedName("Name")
    final String Name;

    @SerializedName("lstEmp")
    final ArrayList<RequestQuotepojo> lstEmp;

    public SaveDataRequest(String id, String name, ArrayList<RequestQuotepojo> lstEmp) {
        Id = id;
        Name = name;
        this.lstEmp = lstEmp;
    }
}
