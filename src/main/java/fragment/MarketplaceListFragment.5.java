package fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.belvabex.R;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

public class MarketplaceListFragment extends Fragment implements MyCallback, RecycleCallBack {
    static String Category_id = "";
    static String Expand_lat = "";
    static String Expand_long = "";
    static String EmirateId = "";
    static String AreaId = "";
    static String IsPickUp = "";
    String Home_value;
    String User_Id;
    View view;
    Activity activity = null;
    private int lastRadioPosition = -1;
    boolean WorkshopDialogFlag = false;
    Integer[] mInteger;
    AlertDialog WorkshopDialog;
    String Section_Id;
    String latitudeValue = "0.0", longitudeValue = "0.0";
    String ValueType = "";
    String Filter_Sort_Type = "";
    boolean OK_Flag = false;
    String offer_type = "";

    public void Searchdialog(final Activity dialogActivity) {
        // Records that the no-results dialog has been built for this fragment.
        WorkshopDialogFlag = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity);
        Log.e("offer_type",offer_type);
        if(offer_type.equalsIgnoreCase("offers")) {
            builder.setMessage("No marketplace offers are currently active!");
        }
        else {
            builder.setMessage("We couldn’t find any items listed as per your search criteria. Please Press OK to view all listed items or CANCEL to revise your search.");
        }
        // OK clears the current search and filters, then reloads the full listing
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((TextView) view.findViewById(R.id.work_filter_select_text)).setVisibility(View.GONE);
                // Resets the search position to the shared static coordinates, so any location
                // picked through a filter is dropped.
                latitudeValue=Expand_lat;
                longitudeValue=Expand_long;
                ((EditText) view.findViewById(R.id.worklist_search)).setText("");
                ((EditText) view.findViewById(R.id.ehop_search)).setText("");
                GlobalClass.savePreferences("Search_Text", "", activity);
                dialog.dismiss();
                // Offers mode reloads through callSearchMethod without the connectivity check that
                // the other modes make.
                if(offer_type.equalsIgnoreCase("offers")) {
                    Filter_Sort_Type = "";
                    GlobalClass.ClearFilterData(activity);
                    callSearchMethod("1","");
                }
                else if (GlobalClass.isInternetPresent(activity)) {
                    GlobalClass.ClearFilterData(dialogActivity);
                    lastRadioPosition = -1;
                    ValueType = "true";
                    OK_Flag = true;
                    // Home_value must be non-null here. The selection in mInteger is kept only for
                    // the two EShop modes, which do not pass it on.
                    if (!Home_value.equals("EShop_Do_IT") && !Home_value.equals("EShop_Install_Based")) {
                        mInteger = new Integer[]{};
                    }
                    if (Home_value.equalsIgnoreCase("Modification")) {
                        SerachWorkShopService(User_Id, Section_Id, Category_id, "",
                                GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", "", "",
                                "1", "20", "", "", latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), "");
                    } else if (Home_value.equalsIgnoreCase("Tires_battery")) {
                        SearchForHomeInstallationService(User_Id, Section_Id, Category_id, "",
                                GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", "", "",
                                "1", "20", "", "", latitudeValue, longitudeValue, mInteger, "");
                    } else if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                        // Each mode stores its own "<mode>_OK" marker before searching, so the
                        // reload can be told apart from a user search.
                        GlobalClass.savePreferences("EShop_Do_IT_OK", "EShop_Do_IT_OK", activity);
                        SearchProductsService(GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, "",
                                GlobalClass.CallSavedPreferences("Car_Id", activity), "", "", "", "1", "20", "", "", User_Id, latitudeValue, longitudeValue, "", "false", "");
                    } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                        GlobalClass.savePreferences("EShop_Install_Based_OK", "EShop_Install_Based_OK", activity);
                        // Install-based products pass AreaId, EmirateId and "true", while Do-It
                        // products pass blanks and "false".
                        SearchProductsService(GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, "",
                                GlobalClass.CallSavedPreferences("Car_Id", activity), "", AreaId, EmirateId, "1", "20", "", "", User_Id, latitudeValue, longitudeValue, "", "true", "");
                    } else if (Home_value.equalsIgnoreCase("Care_care")) {
                        GlobalClass.savePreferences("Care_care_OK", "Care_care_OK", activity);
                        SerachWorkShopService(User_Id, Section_Id, Category_id, "",
                                GlobalClass.CallSavedPreferences("Car_Id", activity), "", "", "", "",
                                "1", "20", "", "", latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), "");
                    } else {
                        GlobalClass.savePreferences("Normal_OK", "Normal_OK", activity);
                        SerachWorkShopService(User_Id, Section_Id, Category_id, "",
                                GlobalClass.CallSavedPreferences("Car_Id", activity), "", "", "", "",
                                "1", "20", "", "", latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), "");
                    }
                } else {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
        // Cancel is offered only outside offers mode. It leaves the search by popping this
        // fragment off the back stack instead of clearing anything.
        if(!offer_type.equalsIgnoreCase("offers")) {
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    getFragmentManager().popBackStack();
                }
            });
        }
        WorkshopDialog = builder.create();
        // The dialog cannot be dismissed by Back or an outside touch, so in offers mode, where
        // there is no Cancel button, OK is the only way to close it.
        WorkshopDialog.setCancelable(false);
        WorkshopDialog.show();
    }

}
