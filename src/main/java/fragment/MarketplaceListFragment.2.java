package fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

public class MarketplaceListFragment extends Fragment implements MyCallback, RecycleCallBack {

    View view;
    Activity activity=null;
    Integer[] mInteger;
    ArrayList<Integer> filter_array;
    String User_Id, latitudeValue = "0.0", longitudeValue = "0.0";
    String sort_id="";
    String Filter_Sort_Type="";
    String Home_value;
    /**
     * These filters are static, so every instance of this fragment reads and writes the same
     * values, and they outlive the fragment.
     */
    static String Subcategory_id = "";
    static String Filter_EmirateId = "";
    static String Filter_AreaId = "";
    static String IsPickUp = "";
    static String Category_id = "";
    static String Address_id = "";
    static String AreaId = "";
    static String EmirateId = "";
    static String ServiceType = "";
    static String select_unselect_Offer="";

    @Override
    public void onDestroyView() {
        // A View can have only one parent, so detaching it here lets the same view object be
        // attached again later without an IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        super.onDestroyView();
    }

    /**
     * Builds the id filter, then sends one search request for the given page, always asking for 20
     * items. The section and home value decide which service is called.
     */
    private void callSearchMethod(String pageIndex,String search_item){

        // "00" forces an empty filter. Any other value except "0", including an empty one, loads
        // the saved array from IntegerBackSaveArray.
        if(GlobalClass.CallSavedPreferences("mIntegerBlackData", activity).equalsIgnoreCase("00")) {
            mInteger = new Integer[0];
        } else if (!GlobalClass.CallSavedPreferences("mIntegerBlackData", activity).equalsIgnoreCase("0")) {
            mInteger = new Gson().fromJson(GlobalClass.CallSavedPreferences("IntegerBackSaveArray", activity), new TypeToken<Integer[]>() {
            }.getType());
        }else if(Filter_Sort_Type.equalsIgnoreCase("Filter_Sort_pagging")){
            if(select_unselect_Offer.equalsIgnoreCase("") && Filter_EmirateId.equalsIgnoreCase("") && Filter_AreaId.equalsIgnoreCase("")){
                mInteger = new Integer[0];
            }else {
                // With an empty filter_array, mInteger keeps whatever it held from the previous
                // call.
                if(filter_array.size()>0){
                    mInteger = new Integer[filter_array.size()];
                    mInteger=convertIntegers(filter_array);
                }
            }
        }else{
            mInteger = new Integer[0];
        }

        // When offline, only a snackbar is shown and no request is made.
        if (GlobalClass.isInternetPresent(activity)) {
            // Section "7" is checked first, so it takes precedence over any Home_value, and only
            // this path sends IsanualPackage.
            if (GlobalClass.CallSavedPreferences("SectionId",activity).equals("7")) {
                // Pickup with a chosen address sends the address and blank coordinates; otherwise
                // the device coordinates are sent.
                if (IsPickUp.equalsIgnoreCase("true") && !Address_id.equalsIgnoreCase("")) {
                    SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId",activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id",activity), IsPickUp, Address_id, AreaId, EmirateId, pageIndex, "20", sort_id, "", "", "",mInteger,GlobalClass.CallSavedPreferences("IsanualPackage",activity),search_item);
                } else {
                    SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId",activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id",activity), IsPickUp, "", AreaId, EmirateId, pageIndex, "20", sort_id, "", String.valueOf(latitudeValue), String.valueOf(longitudeValue),mInteger,GlobalClass.CallSavedPreferences("IsanualPackage",activity),search_item);
                }
            } else if (Home_value.equalsIgnoreCase("Tires_battery")) {
                if (IsPickUp.equalsIgnoreCase("true") && !Address_id.equalsIgnoreCase("")) {
                    SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId",activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id",activity), IsPickUp, Address_id, AreaId, EmirateId, pageIndex, "20", sort_id, "", "", "",mInteger,search_item);
                } else {
                    SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId",activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id",activity), IsPickUp, Address_id, AreaId, EmirateId, pageIndex, "20", sort_id, "", String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger,search_item);
                }

            }else if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                // Product searches send no id filter. The two flags are "false" here and "true"
                // for install-based, which also sends the car id.
                SearchProductsService(GlobalClass.CallSavedPreferences("SectionId",activity), Category_id, Subcategory_id, "", "", AreaId, EmirateId, pageIndex, "20", sort_id, "", User_Id, String.valueOf(latitudeValue), String.valueOf(longitudeValue), "false", "false",search_item);

            } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                SearchProductsService(GlobalClass.CallSavedPreferences("SectionId",activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id",activity), "", AreaId, EmirateId, pageIndex, "20", sort_id, "", User_Id, String.valueOf(latitudeValue), String.valueOf(longitudeValue), "true", "true",search_item);

            } else if (ServiceType.equalsIgnoreCase("5")) {
                if (IsPickUp.equalsIgnoreCase("true") && !Address_id.equalsIgnoreCase("")) {
                    SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId",activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id",activity), IsPickUp, Address_id, AreaId, EmirateId, pageIndex, "20", sort_id, "", String.valueOf(latitudeValue), String.valueOf(longitudeValue),mInteger,"",search_item);
                }else{
                    SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId",activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id",activity), IsPickUp, Address_id, AreaId, EmirateId, pageIndex, "20", sort_id, "", String.valueOf(latitudeValue), String.valueOf(longitudeValue),mInteger,"",search_item);
                }
            } else {
                if (IsPickUp.equalsIgnoreCase("true") && !Address_id.equalsIgnoreCase("")) {
                    SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId",activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id",activity), IsPickUp, Address_id, AreaId, EmirateId, pageIndex, "20", sort_id, "", "", "",mInteger,"",search_item);
                } else {
                    SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId",activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id",activity), IsPickUp, Address_id, AreaId, EmirateId, pageIndex, "20", sort_id, "", String.valueOf(latitudeValue), String.valueOf(longitudeValue),mInteger,"",search_item);
                }
            }
        } else {
            GlobalClass.SnakBar(activity);
        }
    }



}
