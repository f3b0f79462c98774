package fragment;

import static util.GlobalClass.CallSavedPreferences;
import static util.GlobalClass.ClearFilterData;
import static util.GlobalClass.savePreferences;
import static util.GlobalClass.showFragmentProgressBar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.belvabex.R;
import java.util.ArrayList;

import model.pojoclass.Cataloguefilterpojo;
import util.MyCallback;
import util.RecycleCallBack;

/**
 * Fragment behind the marketplace list screen. It hosts the filter and sort dialogs for workshops
 * and e-shops and turns the chosen option into a new search request.
 */
public class MarketplaceListFragment extends Fragment implements MyCallback, RecycleCallBack {


    View view;
    Activity activity = null;
    String Section_Id, User_Id, Home_value;
    Dialog Main_dialog;
    RecyclerView recyclerview_Workshop, recyclerview_eshop;
    ArrayList<Cataloguefilterpojo> filterdata;
    /**
     * -1 means no row has been picked in the dialog list, and in that case submit sends no
     * request. Any other value is a 0-based index into the row list shown in the dialog.
     */
    private int lastRadioPosition = -1;
    private int radioPosition = 0;
    /**
     * Submit and clear both reset this and increasePage to 2. Clear then requests page "1" of 20
     * itself, so later loads continue from page 2.
     */
    private int pageNo = 2;
    private int increasePage = 2;
    Integer[] mInteger;
    String offer_type = "";
    String sort_id = "";
    String latitudeValue = "0.0";
    String longitudeValue = "0.0";
    ArrayList<Integer> filter_array;

    String Filter_Sort_Type = "";
    boolean Filter_Sort_Service_Type = false;

    /**
     * These are static, so every instance of this fragment shares the same search criteria.
     */
    static String AreaId = "";
    static String EmirateId = "";
    static String Category_id = "";
    static String Subcategory_id = "";
    static String IsPickUp = "";
    static String Address_id = "";
    static String select_unselect_Offer = "";

    String filter_emirate_name = "";
    String filter_Area_name = "";
    String filter_offer = "";

    /**
     * Builds and shows the workshop filter or sort dialog. A type equal to "Sort" in any letter
     * case gets the sort layout with no clear button. Any other type gets the filter layout.
     * Home_value must be non-null before this runs.
     */
    private void FilterSortDialog(String type) {
        Main_dialog = new Dialog(activity);
        Main_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Main_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A new list for each dialog, so clear and cancel empty only the selections made since
        // this dialog opened.
        filter_array = new ArrayList<>();

        if (type.equalsIgnoreCase("Sort")) {
            Main_dialog.setContentView(R.layout.activity_workshop_sort);
            Button btn_clear = Main_dialog.findViewById(R.id.btn_clear);
            btn_clear.setVisibility(View.GONE);
        } else {
            Main_dialog.setContentView(R.layout.activity_workshop_filter);
        }

        recyclerview_Workshop = Main_dialog.findViewById(R.id.recyclerview_workshop);
        if (type.equalsIgnoreCase("Sort")) {
            if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                getEshopSortData();
            } else {
                getSortData();
            }
        } else {
            getfilterData(Main_dialog);
        }
        Button btn_submit = Main_dialog.findViewById(R.id.btn_submit);
        Button btn_cancel = Main_dialog.findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main_dialog.dismiss();
                // Cancel wipes the pending filter only while no filter has been submitted. A
                // filter already applied with submit stays in effect.
                if (!CallSavedPreferences("Workshop_Submit", activity).equalsIgnoreCase("true")) {


                    TextView work_filter_select_text = view.findViewById(R.id.work_filter_select_text);
                    work_filter_select_text.setVisibility(View.GONE);

                    filter_emirate_name = "";
                    filter_Area_name = "";
                    filter_offer = "";

                    ClearFilterData(activity);
                    filter_array.clear();

                    mInteger = convertIntegers(filter_array);
                }
            }
        });

        Button btn_clear = Main_dialog.findViewById(R.id.btn_clear);

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main_dialog.dismiss();
                ClearFilterData(activity);
                Filter_Sort_Type = "";
                Filter_Sort_Service_Type = true;
                pageNo = 2;
                increasePage = 2;
                TextView work_filter_select_text = view.findViewById(R.id.work_filter_select_text);
                work_filter_select_text.setVisibility(View.GONE);

                filter_emirate_name = "";
                filter_Area_name = "";
                filter_offer = "";

                filter_array.clear();

                mInteger = convertIntegers(filter_array);

                // The list is reloaded only if a submitted filter was active. Otherwise the
                // results on screen never used the cleared filter.
                if (CallSavedPreferences("Workshop_Submit", activity).equalsIgnoreCase("true")) {
                    savePreferences("Workshop_Submit", "false", activity);
                    showFragmentProgressBar(view, activity);

                    if (Home_value.equalsIgnoreCase("Modification")) {
                        SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, AreaId, EmirateId, "1", "20", "", select_unselect_Offer, latitudeValue, longitudeValue, mInteger, CallSavedPreferences("IsanualPackage", activity), "");
                    } else {
                        SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, AreaId, EmirateId, "1", "20", "", select_unselect_Offer, latitudeValue, longitudeValue, mInteger, CallSavedPreferences("IsanualPackage", activity), "");
                    }
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Main_dialog.dismiss();

                Filter_Sort_Type = "";
                // Submit always switches to the "Filter_Sort_pagging" mode. Clear sets the mode
                // back to empty.
                Filter_Sort_Type = "Filter_Sort_pagging";
                Filter_Sort_Service_Type = true;
                pageNo = 2;
                increasePage = 2;

                if (type.equals("Sort")) {
                    if (lastRadioPosition != -1) {
                        // This converts the 0-based row into a 1-based option number. Each option
                        // number maps to a fixed sort_id, and the mapping differs by screen.
                        // EShop_Install_Based has four options, giving 1, 5, 2 and 4. Other
                        // screens have five, giving 1, 5, 2, 3 and 4, so option 4 gives "3" here
                        // but "4" there. An option number outside these ranges sends nothing.
                        radioPosition = lastRadioPosition + 1;
                        if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                            if (radioPosition == 1) {
                                sort_id = "1";
                                FilterSortServiceCall("Sort", sort_id, "", "");
                            } else if (radioPosition == 2) {
                                sort_id = "5";
                                FilterSortServiceCall("Sort", sort_id, "", "");
                            } else if (radioPosition == 3) {
                                sort_id = "2";
                                FilterSortServiceCall("Sort", sort_id, "", "");
                            } else if (radioPosition == 4) {
                                sort_id = "4";
                                FilterSortServiceCall("Sort", sort_id, "", "");
                            }
                        } else {
                            if (radioPosition == 1) {
                                sort_id = "1";
                                FilterSortServiceCall("Sort", sort_id, "", "");
                            } else if (radioPosition == 2) {
                                sort_id = "5";
                                FilterSortServiceCall("Sort", sort_id, "", "");
                            } else if (radioPosition == 3) {
                                sort_id = "2";
                                FilterSortServiceCall("Sort", sort_id, "", "");
                            } else if (radioPosition == 4) {
                                sort_id = "3";
                                FilterSortServiceCall("Sort", sort_id, "", "");
                            } else if (radioPosition == 5) {
                                sort_id = "4";
                                FilterSortServiceCall("Sort", sort_id, "", "");
                            }
                        }
                    }
                } else {
                    // mInteger is stored before checking for a selection, so it is saved even when
                    // no row was picked.
                    savePreferences("IntegerBackSaveArray", new Gson().toJson(mInteger), activity);
                    if (lastRadioPosition != -1) {
                        // lastRadioPosition must be a valid index into filterdata at this point.
                        // Names are matched exactly, including case.
                        String select_filter_name = filterdata.get(lastRadioPosition).getName();
                        savePreferences("Workshop_Submit", "true", activity);
                        if (select_filter_name.equals("Offers")) {//Offers , Emirates , Area
                            radioPosition = 1;
                            offer_type = "Offers";
                            FilterSortServiceCall("", select_unselect_Offer, "", "");
                        } else if (select_filter_name.equals("Emirates")) {
                            FilterSortServiceCall("", "", "Emirates", "");
                        } else if (select_filter_name.equals("Area")) {
                            FilterSortServiceCall("", "", "", "");
                        }
                    }
                }
            }
        });
        Main_dialog.show();
    }

    /**
     * Same flow as FilterSortDialog, but for e-shop layouts and button ids. Sort always uses the
     * e-shop mapping, with four options. The filter rows handled are "Offers" and "Sub Category".
     */
    private void EshopFilterSortDialog(String type) {
        Main_dialog = new Dialog(activity);
        Main_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Main_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (type.equalsIgnoreCase("Sort")) {
            Main_dialog.setContentView(R.layout.eshop_sort);
            Button btn_clear = Main_dialog.findViewById(R.id.btn_eshop_clear);
            btn_clear.setVisibility(View.GONE);
        } else {
            Main_dialog.setContentView(R.layout.eshop_filter);
        }

        recyclerview_eshop = Main_dialog.findViewById(R.id.recyclerview_eshop);
        if (type.equalsIgnoreCase("Sort")) {
            getEshopSortData();
        } else {
            getEshopfilterData(Main_dialog);
        }
        Button btn_submit = Main_dialog.findViewById(R.id.btn_eshop_submit);
        Button btn_cancel = Main_dialog.findViewById(R.id.btn_eshop_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Main_dialog.dismiss();
                // As on the workshop dialog, cancel keeps a filter that was already submitted.
                // Here it clears only the saved filter data, not the fields or the label.
                if (!CallSavedPreferences("Workshop_Submit", activity).equalsIgnoreCase("true")) {
                    ClearFilterData(activity);
                }
            }
        });

        Button btn_clear = Main_dialog.findViewById(R.id.btn_eshop_clear);

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Main_dialog.dismiss();
                ClearFilterData(activity);
                // Unlike the workshop clear, the paging and sort mode are reset only when a
                // submitted filter is being undone.
                if (CallSavedPreferences("Workshop_Submit", activity).equalsIgnoreCase("true")) {
                    savePreferences("Workshop_Submit", "false", activity);
                    Filter_Sort_Type = "";
                    Filter_Sort_Service_Type = true;
                    pageNo = 2;
                    increasePage = 2;
                    // EShop_Do_IT screens list products, so they reload through the product
                    // search. All other screens reload through the workshop search.
                    if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                        SearchProductsService(CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, CallSavedPreferences("Car_Id", activity), "", AreaId, EmirateId, "1", "20", "", select_unselect_Offer, User_Id, String.valueOf(latitudeValue), String.valueOf(longitudeValue), "", "false", "");
                    } else {
                        SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, AreaId, EmirateId, "1", "20", "", select_unselect_Offer, latitudeValue, longitudeValue, mInteger, CallSavedPreferences("IsanualPackage", activity), "");
                    }
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Main_dialog.dismiss();

                Filter_Sort_Type = "";
                Filter_Sort_Type = "Filter_Sort_pagging";
                Filter_Sort_Service_Type = true;
                pageNo = 2;
                increasePage = 2;

                if (type.equals("Sort")) {
                    if (lastRadioPosition != -1) {
                        radioPosition = lastRadioPosition + 1;
                        if (radioPosition == 1) {
                            sort_id = "1";
                            FilterSortServiceCall("Sort", sort_id, "", "");
                        } else if (radioPosition == 2) {
                            sort_id = "5";
                            FilterSortServiceCall("Sort", sort_id, "", "");
                        } else if (radioPosition == 3) {
                            sort_id = "2";
                            FilterSortServiceCall("Sort", sort_id, "", "");
                        } else if (radioPosition == 4) {
                            sort_id = "4";
                            FilterSortServiceCall("Sort", sort_id, "", "");
                        }
                    }
                } else {
                    // Unlike the workshop filter, this submit does not save mInteger under
                    // "IntegerBackSaveArray".
                    if (lastRadioPosition != -1) {
                        String select_filter_name = filterdata.get(lastRadioPosition).getName();
                        savePreferences("Workshop_Submit", "true", activity);
                        if (select_filter_name.equals("Offers")) {
                            radioPosition = 1;
                            offer_type = "Offers";
                            FilterSortServiceCall("", select_unselect_Offer, "", "");
                        } else if (select_filter_name.equals("Sub Category")) {
                            FilterSortServiceCall("", "", "", "");
                        }
                    }
                }
            }
        });

        Main_dialog.show();
    }
}
