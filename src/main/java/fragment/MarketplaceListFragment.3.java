package fragment;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import com.belvabex.R;
import java.util.ArrayList;

import model.pojoclass.Cataloguefilterpojo;
import model.request.SearchProductsEShopRequest;
import model.response.SearchWorkShopDataResponse;
import model.response.SearchWorkShopResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

/**
 * Every static field below is shared by all instances of this fragment, so a value set in one
 * instance is still there when the next one is created.
 */
public class MarketplaceListFragment extends Fragment implements MyCallback, RecycleCallBack {
    static String Address_id = "";
    static String AreaId = "";
    static String Category_id = "";
    static String EmirateId = "";
    static String Filter_AreaId = "";
    static String Filter_EmirateId = "";
    static String Filter_Subcategory_id = "";
    static String IsPickUp = "";
    static String ServiceType = "";
    static String Subcategory_id = "";

    View view;
    Activity activity = null;

    ArrayList<String> sortdata;
    ArrayList<Cataloguefilterpojo> filterdata;
    DialogRestroMenuAdapter restroadapter;
    DialogFilterMenuAdapter filterMenuAdapter;
    EshopDialogFilterMenuAdapter eshopDialogFilterMenuAdapter;

    String latitudeValue = "0.0";
    String longitudeValue = "0.0";
    String ValueType = "";

    Integer[] mInteger;
    RecyclerView recyclerView;
    RecyclerView recyclerview_Workshop;
    RecyclerView recyclerview_eshop;

    ArrayList<SearchWorkShopDataResponse> list;
    EShopAdapter eShopAdapter;

    String Home_value;
    String User_Id;
    ////////////////////////////// paggination ///////////////////////////////////

    private boolean isLoading = true;
    /**
     * Starts at 2 and rises by one only when a response brings a full page of 20 rows. A shorter
     * page leaves it unchanged.
     */
    private int pageNo = 2;
    boolean SEARCH_Flag = false;
    boolean Filter_Sort_Service_Type = false;
    boolean OK_Flag = false;
    String pagging_type = "";
    String pagging_ID = "";
    String pagging_filtervalue = "";

    private void loadMoreSearchItems(String lastPaggingID) {
        // The search text is read from preferences on each call, so later pages use whatever
        // "Search_Text" holds at that moment.
        callSearchMethod(lastPaggingID, GlobalClass.CallSavedPreferences("Search_Text", activity));
    }

    private void loadMorePaggingItems(String lastPaggingID) {

        // Every page request is sent an empty Integer array.
        mInteger = new Integer[0];

        // When offline, only the snackbar is shown. No request is made and the loading state is
        // not changed.
        if (GlobalClass.isInternetPresent(activity)) {

            // SectionId "7" is checked before Home_value, so that section always goes to the
            // workshop search. Home_value must not be null when this runs.
            if (GlobalClass.CallSavedPreferences("SectionId", activity).equals("7")) {

                // Pickup with an address sends the address and blank coordinates. Any other case
                // sends the stored latitude and longitude, which default to "0.0".
                if (IsPickUp.equalsIgnoreCase("true") && !Address_id.equalsIgnoreCase("")) {
                    SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id,
                            GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id,
                            AreaId, EmirateId, lastPaggingID, "20", "", "",
                            "", "", mInteger, "false", "");
                } else {

                    SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id,
                            GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "",
                            AreaId, EmirateId, lastPaggingID, "20", "", "",
                            String.valueOf(latitudeValue), String.valueOf(longitudeValue),
                            mInteger, "false", "");

                }
            } else if(Home_value.equalsIgnoreCase("Tires_battery")) {

                if (IsPickUp.equalsIgnoreCase("true") && !Address_id.equalsIgnoreCase("")) {
                    SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id,
                            GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id,
                            AreaId, EmirateId, lastPaggingID, "20", "", "",
                            "", "", mInteger, "");
                } else {

                    // Unlike the workshop branches, this one still passes Address_id, which may be
                    // empty here.
                    SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id,
                            GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id,
                            AreaId, EmirateId, lastPaggingID, "20", "", "",
                            String.valueOf(latitudeValue), String.valueOf(longitudeValue),
                            mInteger, "");

                }

            }else if(Home_value.equalsIgnoreCase("EShop_Do_IT")) {

                SearchProductsService(GlobalClass.CallSavedPreferences("SectionId", activity),
                        Category_id, Subcategory_id, "", "",
                        AreaId, EmirateId, lastPaggingID, "20",
                        "", "", User_Id, String.valueOf(latitudeValue),
                        String.valueOf(longitudeValue), "", "false", "");

            }else if(Home_value.equalsIgnoreCase("EShop_Install_Based")) {

                SearchProductsService(GlobalClass.CallSavedPreferences("SectionId", activity),
                        Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity),
                        "", AreaId, EmirateId,
                        lastPaggingID, "20",
                        "", "", User_Id, String.valueOf(latitudeValue),
                        String.valueOf(longitudeValue), "", "true", "");

            } else {
                if (ServiceType.equalsIgnoreCase("5")) {

                    // For service type 5, a pickup request that has an address sends nothing. Only
                    // non-pickup requests, or requests without an address, load another page.
                    if (!IsPickUp.equalsIgnoreCase("true") || Address_id.equalsIgnoreCase("")) {
                        SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id,
                                GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id,
                                AreaId, EmirateId, lastPaggingID, "20", "", "",
                                String.valueOf(latitudeValue), String.valueOf(longitudeValue),
                                mInteger, "", "");
                    }
                } else {

                    if (IsPickUp.equalsIgnoreCase("true") && !Address_id.equalsIgnoreCase("")) {
                        SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id,
                                GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id,
                                AreaId, EmirateId, lastPaggingID, "20", "", "",
                                "", "", mInteger, "", "");
                    } else {

                        SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id,
                                GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id,
                                AreaId, EmirateId, lastPaggingID, "20", "", "",
                                String.valueOf(latitudeValue), String.valueOf(longitudeValue),
                                mInteger, "", "");

                    }
                }
            }
        } else {
            GlobalClass.SnakBar(activity);
        }
    }

    private void loadMorePaggingFilter_SortItems(String lastPaggingID) {
        // Replays the last filter/sort request with the saved type, ID and value, changing only
        // the paging ID.
        FilterSortServiceCall(pagging_type, pagging_ID, pagging_filtervalue, lastPaggingID);
    }

    // The fifteenth argument is accepted but not sent with the request.
    private void SearchProductsService(String ViewController_SearchTextId, String ViewController_brandID, String Search_lbl_Models_Text, String cars_Id,
                                       String addDone_EmiratesID, String addDone_AreaId, String SearchOff_Id, String home_lbl_MyRequest, String Cat_Ids,
                                       String subcategory_Ids, String Fuel_value, String PaymentDueDate, String PaymentDueTime, String Filter_brandName,
                                       String reserved, String InstallBased, String Filter_SortBy) {

        // A model value of "0" is sent as an empty string.
        if (Search_lbl_Models_Text.equalsIgnoreCase("0")) {
            Search_lbl_Models_Text = "";
        }
        GlobalClass.showFragmentProgressBar(view, activity);
        Call<SearchWorkShopResponse> call = ApplicationController.getInstance().getApiService()
                .SearchProductsservice(new SearchProductsEShopRequest(ViewController_SearchTextId, ViewController_brandID,
                Search_lbl_Models_Text, cars_Id, addDone_EmiratesID, addDone_AreaId, SearchOff_Id,
                home_lbl_MyRequest, Cat_Ids, subcategory_Ids, Fuel_value, PaymentDueDate, PaymentDueTime,
                Filter_brandName, InstallBased, Filter_SortBy));
        call.enqueue(new Callback<SearchWorkShopResponse>() {

            @Override
            public void onResponse(Call<SearchWorkShopResponse> call, Response<SearchWorkShopResponse> response) {
                // The progress bar is hidden before the body is checked. A null body then ends the
                // call with no message.
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {

                    // Status "1" means success. Any other status shows the server's user message.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData().size() > 0) {
                            ValueType = "false";
                            list = response.body().getData();
                            // The three flags are checked in this order, and only the first one
                            // that is set is cleared. Any flagged response replaces the adapter
                            // instead of appending to it.
                            if (Filter_Sort_Service_Type) {
                                Filter_Sort_Service_Type = false;
                                eShopAdapter = new EShopAdapter(list, activity);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(eShopAdapter);
                            } else if (OK_Flag) {
                                OK_Flag = false;
                                eShopAdapter = new EShopAdapter(list, activity);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(eShopAdapter);
                            } else if (SEARCH_Flag) {
                                SEARCH_Flag = false;
                                eShopAdapter = new EShopAdapter(list, activity);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(eShopAdapter);

                            } else {
                                // No flag is set, so this is a next-page response and is appended.
                                // This assumes an earlier flagged response already created
                                // eShopAdapter.
                                eShopAdapter.addMoreData(list);
                                // 20 matches the page size sent in every request, so a page with
                                // fewer rows is taken to be the last page.
                                if (list.size() >= 20) {
                                    pageNo = pageNo + 1;
                                    isLoading = true;
                                } else {
                                    isLoading = true;
                                }
                            }

                        } else {
                            // In this branch SEARCH_Flag is left set. A search with no results
                            // shows the not-found popup and nothing else.
                            if (SEARCH_Flag) {
                                recyclerView.setAdapter(null);
                                showNotfoundPopup();
                            }else {
                                // Both branches clear the pickup, address and subcategory
                                // selection and reopen the search dialog, whatever pageNo is.
                                if (pageNo >= 2) {
                                    recyclerView.setAdapter(null);
                                    view.findViewById(R.id.linear_process_bottom).setVisibility(View.GONE);
                                    IsPickUp = "";
                                    Address_id = "";
                                    Subcategory_id = "";
                                    Searchdialog(activity);
                                } else {
                                    recyclerView.setAdapter(null);
                                    view.findViewById(R.id.linear_process_bottom).setVisibility(View.GONE);
                                    IsPickUp = "";
                                    Address_id = "";
                                    Subcategory_id = "";
                                    Searchdialog(activity);
                                }
                            }
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchWorkShopResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Only a connectivity failure is reported to the user. Other failures just hide
                // the progress bar.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });

    }

    /**
     * Uses bold for the title and the normal face for the others. Each of these ids must exist in
     * the inflated layout.
     */
    private void TextFont(View view) {

        TextView Workshop_title = view.findViewById(R.id.Workshop_title);// main lbl_txt
        TextView work_sort = view.findViewById(R.id.work_sort); // main lbl_txt
        TextView work_filter = view.findViewById(R.id.work_filter); //main lbl_txt
        TextView work_filter_select_text = view.findViewById(R.id.work_filter_select_text); // main lbl_txt
        TextView work_sub_category = view.findViewById(R.id.work_sub_category); // main lbl_txt
        EditText worklist_search = view.findViewById(R.id.worklist_search); // edit txt
        TextView worklist_btn_search_text = view.findViewById(R.id.worklist_btn_search_text); // main lbl_txt
        TextView tires_reapir_title_text = view.findViewById(R.id.tires_reapir_title_text); // main lbl_txt
        TextView request_quote_process = view.findViewById(R.id.request_quote_process); //main lbl_txt

        Workshop_title.setTypeface(GlobalClass.initbold(activity));
        work_sort.setTypeface(GlobalClass.initnormal(activity));
        work_filter.setTypeface(GlobalClass.initnormal(activity));
        work_filter_select_text.setTypeface(GlobalClass.initnormal(activity));
        work_sub_category.setTypeface(GlobalClass.initnormal(activity));
        worklist_search.setTypeface(GlobalClass.initnormal(activity));
        worklist_btn_search_text.setTypeface(GlobalClass.initnormal(activity));
        tires_reapir_title_text.setTypeface(GlobalClass.initnormal(activity));
        request_quote_process.setTypeface(GlobalClass.initnormal(activity));

    }

    private void getSortData() {
        sortdata = new ArrayList<>();
        sortdata.add(0, "Price (Low to High)");
        sortdata.add(1, "Price (High to Low)");
        sortdata.add(2, "Customer Rating");
        sortdata.add(3, "PricePointRating");
        sortdata.add(4, "Popularity");

        recyclerview_Workshop.setLayoutManager(new LinearLayoutManager(activity));
        // sortdata and restroadapter are shared with getEshopSortData, so whichever method ran
        // last owns them.
        restroadapter = new DialogRestroMenuAdapter(activity, sortdata);
        recyclerview_Workshop.setAdapter(restroadapter);
    }

    private void getEshopSortData() {
        sortdata = new ArrayList<>();
        sortdata.add(0, "Price (Low to High)");
        sortdata.add(1, "Price (High to Low)");
        sortdata.add(2, "Customer Rating");
        // The eShop list has no PricePointRating entry, so position 3 here is Popularity, while in
        // the workshop list position 3 is PricePointRating.
        sortdata.add(3, "Popularity");

        recyclerview_eshop.setLayoutManager(new LinearLayoutManager(activity));
        restroadapter = new DialogRestroMenuAdapter(activity, sortdata);
        recyclerview_eshop.setAdapter(restroadapter);
    }

    private void getfilterData(Dialog dialog) {
        filterdata = new ArrayList<>();

        // Each entry's checked state comes from the saved preference. The string id "0", "1" or
        // "2" matches the entry's position in the list.
        if (GlobalClass.CallSavedPreferences("Workshop_Emirates", activity).equalsIgnoreCase("true")) {
            filterdata.add(new Cataloguefilterpojo("Emirates", "0", true));
            Filter_EmirateId = GlobalClass.CallSavedPreferences("Workshop_Emirates_ID", activity);
        } else {
            filterdata.add(new Cataloguefilterpojo("Emirates", "0", false));
            Filter_EmirateId = "";
        }

        if (GlobalClass.CallSavedPreferences("Workshop_Area", activity).equalsIgnoreCase("true")) {
            filterdata.add(new Cataloguefilterpojo("Area", "1", true));
            // The area filter ID is read from "HomeEmirateAreaID", not from a Workshop_ key like
            // the emirate ID above.
            Filter_AreaId = GlobalClass.CallSavedPreferences("HomeEmirateAreaID", activity);
        } else {
            filterdata.add(new Cataloguefilterpojo("Area", "1", false));
            Filter_AreaId = "";
        }

        if (GlobalClass.CallSavedPreferences("Workshop_Offers", activity).equalsIgnoreCase("true")) {
            // Offers only sets the checked state. No filter ID is stored for it.
            filterdata.add(new Cataloguefilterpojo("Offers", "2", true));
        } else {
            filterdata.add(new Cataloguefilterpojo("Offers", "2", false));
        }

        recyclerview_Workshop.setLayoutManager(new LinearLayoutManager(activity));
        filterMenuAdapter = new DialogFilterMenuAdapter(filterdata, dialog);
        recyclerview_Workshop.setAdapter(filterMenuAdapter);
    }

    private void getEshopfilterData(Dialog dialog) {
        filterdata = new ArrayList<>();

        // In the eShop filter, Sub Category is position "0" and Offers is "1". The workshop dialog
        // uses "1" and "2" for its other entries.
        if (GlobalClass.CallSavedPreferences("Catalogue_sub_catagory", activity).equalsIgnoreCase("true")) {
            filterdata.add(new Cataloguefilterpojo("Sub Category", "0", true));
            Filter_Subcategory_id = GlobalClass.CallSavedPreferences("Catalogue_sub_ID", activity);
        } else {
            filterdata.add(new Cataloguefilterpojo("Sub Category", "0", false));
            Filter_Subcategory_id = "";
        }

        if (GlobalClass.CallSavedPreferences("Workshop_Offers", activity).equalsIgnoreCase("true")) {
            filterdata.add(new Cataloguefilterpojo("Offers", "1", true));
        } else {
            filterdata.add(new Cataloguefilterpojo("Offers", "1", false));
        }

        recyclerview_eshop.setLayoutManager(new LinearLayoutManager(activity));
        eshopDialogFilterMenuAdapter = new EshopDialogFilterMenuAdapter(filterdata, dialog);
        recyclerview_eshop.setAdapter(eshopDialogFilterMenuAdapter);
    }
}
