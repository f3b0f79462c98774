/*
 * Shows a paged list of catalogue entries from the workshop search service, with text search, a
 * filter dialog (category, sub category, emirate) and a sort dialog. onCreateView wires the
 * controls once for the retained root view and requests page 1. Every query path ends in
 * SerachWorkShopService, whose response handler either replaces the list adapter or appends a
 * page. It decides which by reading pageNo, increasePage and isLoading, the same fields the scroll
 * listener uses. Filter choices are kept in saved preferences, and selections from the list screen
 * arrive back through recCallBack. The nested adapters draw the results, the feedback inside the
 * info dialog, and the filter and sort dialog rows.
 */
package fragment.catalogue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belvabex.R;

import fragment.DetailsAboutFragment;
import fragment.activity.CommonListActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.pojoclass.Cataloguefilterpojo;
import model.request.AddToFavouriteRequest;
import model.request.IamIntersetedRequest;
import model.request.SearchWorkShopRequestNew;
import model.response.AddToFavouriteResponse;
import model.response.IamIntersetedResponse;
import model.response.SearchWorkShopDataResponse;
import model.response.SearchWorkShopResponse;
import model.response.WorkshopFeedbackResponse;
import model.response.WorkshopFeedbackResponseListData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

/**
 * Passes itself to GlobalClass as both MyCallback and RecycleCallBack in onCreateView. Fetched
 * filter lists come back through GetResultLIst and the user's choice from the list screen comes
 * back through recCallBack.
 */
public class CatalogueFragment extends Fragment implements MyCallback, RecycleCallBack {
    /**
     * Inflated only on the first onCreateView and kept afterwards. Later calls return it
     * unchanged, with its listeners, adapter and paging state intact. onDestroyView detaches it
     * from its old parent so it can be attached again.
     */
    View Rootview;

    /**
     * Holds the latest page of results. loadMoreItems sets it to a new empty list before each
     * plain request, and a successful non-empty response replaces it with the returned rows, which
     * are then shown or appended.
     */
    ArrayList<SearchWorkShopDataResponse> list;

    /**
     * Host activity captured on the first onCreateView. Most GlobalClass helpers, dialogs and
     * preference reads use it as their context.
     */
    Activity activity = null;
    RecyclerView recyclerView;
    /**
     * Feedback list inside the most recently opened info dialog. CatalogueFeedService fills it
     * when its response arrives, so the field must still point at that dialog's list at that
     * moment.
     */
    RecyclerView InforecyclerViewl;
    /**
     * List inside the filter or sort dialog currently being built. getSortData and getfilterData
     * each give it its layout manager and adapter.
     */
    RecyclerView recyclerview_Catalogue;
    /**
     * Replaced each time the filter dialog opens. recCallBack and the filter row click handler set
     * and clear row checks through it, so it must exist before recCallBack runs.
     */
    DialogFilterMenuAdapter filterMenuAdapter;
    DialogRestroMenuAdapter restroadapter;
    CataloguesAdaptor cataloguesAdaptor;
    boolean CatalogueDialogFlag = false;

    EditText Catalogue_search;
    /**
     * The filter or sort dialog built by the latest FilterSortDialog call. The filter row handler
     * shows its progress container and passes it to the GlobalClass list services.
     */
    Dialog Main_dialog;

    AlertDialog WorkshopDialog, CatalogueDialog;
    GlobalClass globalClass;
    MyCallback myCallback;

    /**
     * Sort options shown in the sort dialog. getSortData adds a single entry, "Popularity", at
     * index 0, and Submit reads the chosen entry back by lastRadioPosition.
     */
    ArrayList<String> sortdata;
    /**
     * Filter rows in fixed order, rebuilt from saved preferences each time the filter dialog
     * opens. The filter adapter holds this same list as mlist.
     */
    ArrayList<Cataloguefilterpojo> filterdata;
    /**
     * filter_array is created empty and converted once in onCreateView. mInteger is therefore a
     * zero-length array, and it is passed as the filter id list in every search request.
     */
    ArrayList<Integer> filter_array;
    Integer[] mInteger;

    RecycleCallBack recycleCallBack;

    /**
     * -1 means no row has been chosen. The same field serves the sort dialog (the chosen option)
     * and the filter dialog (the last list opened); opening the sort dialog resets it. Submit in
     * either dialog does nothing while it is -1.
     */
    private int lastRadioPosition = -1;

    /**
     * Emptied after every successful search response. Of the three, only Emirate_id also feeds the
     * filter request, where it fills the emirate slot.
     */
    String Category_id = "";
    String Subcategory_id = "";
    String Emirate_id = "";

    /**
     * Category and sub category ids sent in the filter request. getfilterData restores them from
     * preferences, recCallBack sets them from a list choice, and unchecking a row empties them.
     */
    String Filter_Category_id = "";
    String Filter_Subcategory_id = "";

    /**
     * Set by the text search button. Clearing the field reloads the plain list only while this is
     * true, and the flag is cleared before that reload, so the reload runs once.
     */
    boolean Is_Search = false;

    private static final int INITIAL_REQUEST = 1338;
    /**
     * Works out to 1338 + 5 = 1343.
     */
    private static final int LOCATION_REQUEST = INITIAL_REQUEST + 5;
    private static final String[] LOCATION_PERMS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Read by the scroll listener for child, item and first-visible counts. It is created and
     * attached just after the listener is added, before the first page request.
     */
    private LinearLayoutManager layoutManager;

    private List<LatLng> latLngList;

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private double latitudeValue = 0.0;
    private double longitudeValue = 0.0;

    /**
     * Sent as the page size in every search request. It is also a threshold: paging needs at least
     * 20 rows in the list, and a further page with fewer than 20 rows stops paging.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Gates the scroll listener. A fresh query or a full further page sets it; a short or empty
     * further page clears it, which stops paging until the next fresh query.
     */
    private boolean isLoading = true;
    /**
     * The page the next paging request follows on from. It advances only after a full page has
     * been appended.
     */
    private int pageNo = 1;
    /**
     * Set to 1 for a fresh query. Otherwise it is one ahead of pageNo while a paging request is
     * pending, and it is the page number that request asks for.
     */
    private int increasePage = 1;

    /**
     * Sort id sent by the sort dialog's Submit, derived from the chosen row as lastRadioPosition +
     * 3.
     */
    private int radioPosition;
    /**
     * Becomes "Filter_Sort_pagging" once a filter or sort is submitted, and is emptied again by a
     * text search or by clearing the filter. It routes later pages to FilterSortServiceCall.
     */
    String Filter_Sort_Type = "";
    boolean Filter_Sort_Service_Type = false;
    /**
     * Type and id of the latest filter or sort request. FilterSortServiceCall stores them so
     * loadMorePaggingFilter_SortItems can repeat the same request for later pages.
     */
    String pagging_type = "";
    String pagging_ID = "";
    boolean cataloguefalg = false;
    private static final int REQUEST_CHECK_GPS_SETTINGS = 11;

    /**
     * Builds and wires the view only while Rootview is null. Later calls return the kept view as
     * it is, so no reload happens on return from a details screen. The first call also hides or
     * shows header controls in the host activity layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Rootview == null) {
            Rootview = inflater.inflate(R.layout.fragment_catalogue, container, false);
            activity = getActivity();
            myCallback = this;
            recycleCallBack = this;
            globalClass = new GlobalClass(myCallback);
            globalClass = new GlobalClass(recycleCallBack);
            // No element is ever added to filter_array here, so convertIntegers returns a
            // zero-length array.
            filter_array = new ArrayList<>();
            filter_array.clear();
            mInteger = convertIntegers(filter_array);


            ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
            ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.GONE);
            ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
            ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.VISIBLE);
            ((RelativeLayout) getActivity().findViewById(R.id.header_profile_edit)).setVisibility(View.GONE);
            ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FragmentActivity) Rootview.getContext()).getSupportFragmentManager().popBackStack();
                }
            });

            // Both counters start at 1. The first response therefore takes the fresh-query path
            // and creates the adapter.
            increasePage = 1;
            pageNo = 1;

            recyclerView = (RecyclerView) Rootview.findViewById(R.id.seach_Catalogue_list_recyler);
            Catalogue_search = (EditText) Rootview.findViewById(R.id.Catalogue_search);
            ((TextView) Rootview.findViewById(R.id.Catalogue_title)).setTypeface(GlobalClass.initbold(activity));
            ((TextView) Rootview.findViewById(R.id.Catalogue_title)).setText("CATALOGUE");

            ((RelativeLayout) Rootview.findViewById(R.id.Catalogue_top_lauout)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalClass.HideKeyborad(activity);
                }
            });


            ((LinearLayout) Rootview.findViewById(R.id.Catalogue_filter)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Filter and sort share one dialog builder. The string selects which rows it
                    // shows and how Submit behaves.
                    FilterSortDialog("Filter");
                }
            });

            ((LinearLayout) Rootview.findViewById(R.id.Catalogue_short)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FilterSortDialog("Sort");
                }
            });


            ((TextView) Rootview.findViewById(R.id.Catalogue_btn_clear_text)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalClass.HideKeyborad(activity);

                    // Trimming means a field holding only spaces starts no search. increasePage 1
                    // makes the response replace the list instead of appending to it.
                    String str = ((EditText) Rootview.findViewById(R.id.Catalogue_search)).getText().toString().trim();
                    if (!str.equalsIgnoreCase("")) {
                        Is_Search = true;
                        increasePage = 1;
                        ((ImageView) Rootview.findViewById(R.id.delete_search)).setVisibility(View.VISIBLE);
                        // callSearchMethod also empties Filter_Sort_Type, so later pages of this
                        // search follow loadMoreItems, which re-sends the field text.
                        callSearchMethod("1", str);
                    }
                }
            });

            ((ImageView) Rootview.findViewById(R.id.delete_search)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((EditText) Rootview.findViewById(R.id.Catalogue_search)).setText("");
                    ((ImageView) Rootview.findViewById(R.id.delete_search)).setVisibility(View.GONE);

                }
            });

            Catalogue_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Once results have loaded, any edit to the field shows the clear icon.
                    if (cataloguesAdaptor != null) {
                        ((ImageView) Rootview.findViewById(R.id.delete_search)).setVisibility(View.VISIBLE);
                    }

                    // Reset to the full list once the search text is cleared, unless returning from a details screen
                    if (!GlobalClass.CallSavedPreferences("Search_Click", activity).equalsIgnoreCase("Search_Click")) {
                        // Only an empty field triggers the reset. Example: after a search for
                        // "oil", deleting the last letter calls callSearchMethod("1", "") once,
                        // and Is_Search is false afterwards.
                        if (String.valueOf(s).equalsIgnoreCase("")) {
                            if (Is_Search) {
                                Is_Search = false;
                                increasePage = 1;
                                callSearchMethod("1","");
                            }



                            ((ImageView) Rootview.findViewById(R.id.delete_search)).setVisibility(View.GONE);
                            GlobalClass.HideKeyborad(activity);
                        }
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            ((ImageView) Rootview.findViewById(R.id.delete_search)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setText("") also fires onTextChanged. When Search_Click is not set, that
                    // callback already clears Is_Search and reloads, so the check below finds it
                    // false and skips a second request. When Search_Click is set, onTextChanged
                    // does nothing and the reload happens here instead.
                    Catalogue_search.setText("");
                    if (Is_Search) {
                        Is_Search = false;
                        increasePage = 1;
                        callSearchMethod("1","");
                    }


                    ((ImageView) Rootview.findViewById(R.id.delete_search)).setVisibility(View.GONE);
                }
            });

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // The value stored in lastVisibleItemPosition is the first visible position.
                    // Visible count plus first position reaching the total means the last row is
                    // on screen. Example: 20 rows, 6 visible starting at 14, gives 6 + 14 = 20 >=
                    // 20.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // Request the next page once the end of a full page is reached and no request is pending
                    if (isLoading) {
                        if ((visibleItemCount + lastVisibleItemPosition) >= totalItemCount) {
                            // Paging starts only when at least a full first page of 20 rows is
                            // present. A first page with fewer rows is treated as the whole
                            // result.
                            if (lastVisibleItemPosition >= 0 && totalItemCount >= PAGE_SIZE) {
                                // Equality means no paging request is pending. Bumping
                                // increasePage first blocks repeat requests from later scroll
                                // events until the response resolves it. Example: pageNo 1 and
                                // increasePage 1 request page 2, with increasePage now 2; a full
                                // page moves pageNo to 2, allowing page 3 next.
                                if (increasePage == pageNo) {
                                    increasePage = increasePage + 1;
                                    Log.e("increasePage", "" + (increasePage));
                                    // After a submitted filter or sort, later pages repeat that
                                    // request. Otherwise they follow the plain or text-search
                                    // request.
                                    if (Filter_Sort_Type.equalsIgnoreCase("Filter_Sort_pagging")) {
                                        loadMorePaggingFilter_SortItems("" + increasePage);
                                    } else {
                                        loadMoreItems("" + increasePage);
                                    }


                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            // Page 1 is requested with increasePage still 1, so the response creates a new
            // CataloguesAdaptor.
            loadMoreItems("" + pageNo);

        }

        return Rootview;
    }

    @Override
    public void onDestroyView() {
        // The kept Rootview has to leave its old parent. Returning a view that still has a parent
        // from the next onCreateView would make the container's addView throw.
        if (Rootview.getParent() != null)
            ((ViewGroup) Rootview.getParent()).removeView(Rootview);
        super.onDestroyView();
    }


    /**
     * Sends the given page with empty filter and sort fields and the given search text. Callers
     * set increasePage to 1 beforehand. Offline, only the snackbar shows and no request is made.
     */
    private void callSearchMethod(String pageNo, String searchText) {
        if (GlobalClass.isInternetPresent(activity)) {
            Filter_Sort_Type = "";
            GlobalClass.showFragmentProgressBar(Rootview, activity);
            SerachWorkShopService(GlobalClass.CallSavedPreferences("UserId", activity), GlobalClass.CallSavedPreferences("SectionId", activity), "", "", "", "", "", "", "", pageNo, "" + PAGE_SIZE, "", "", mInteger, searchText);
        } else {
            GlobalClass.SnakBar(activity);
        }
    }

    private void loadMorePaggingFilter_SortItems(String pageNo) {
        // Each successful response empties Emirate_id. It is reloaded from preferences here so
        // that page 2 onward of an emirate filter still carries the emirate.
        if (GlobalClass.CallSavedPreferences("Catalogue_emirate", activity).equalsIgnoreCase("true")) {
            Emirate_id = GlobalClass.CallSavedPreferences("Catalogue_emirate_ID", activity);
        }
        FilterSortServiceCall(pagging_type, pagging_ID, pageNo);
    }

    /**
     * Plain listing for the given page. Any text still in the search field is re-sent, so paging
     * after a search continues that search. Exceptions are printed and not rethrown.
     */
    private void loadMoreItems(String pageNo) {
        list = new ArrayList<>();
        try {
            if (GlobalClass.isInternetPresent(activity)) {
                GlobalClass.showFragmentProgressBar(Rootview, activity);

                if (!Catalogue_search.getText().toString().trim().equalsIgnoreCase("")) {
                    SerachWorkShopService(GlobalClass.CallSavedPreferences("UserId", activity), GlobalClass.CallSavedPreferences("SectionId", activity), "", "", "", "", "", "", "", pageNo, "" + PAGE_SIZE, "", "", mInteger, Catalogue_search.getText().toString().trim());
                } else {
                    SerachWorkShopService(GlobalClass.CallSavedPreferences("UserId", activity), GlobalClass.CallSavedPreferences("SectionId", activity), "", "", "", "", "", "", "", pageNo, "" + PAGE_SIZE, "", "", mInteger, "");
                }
            } else {
                GlobalClass.SnakBar(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new dialog on every open. Cancel, Clear and Submit each dismiss it first and then
     * act on the fields and preferences it changed.
     */
    private void FilterSortDialog(final String type) {

        Main_dialog = new Dialog(activity);
        Main_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Main_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Main_dialog.setContentView(R.layout.activity_transaparent_filter);

        recyclerview_Catalogue = (RecyclerView) Main_dialog.findViewById(R.id.recyclerview_catalogue);

        if (type.equalsIgnoreCase("Sort")) {
            // Resetting here means no sort row starts checked, so Submit without a choice sends
            // nothing.
            lastRadioPosition = -1;
            getSortData(Main_dialog);
            ((Button) Main_dialog.findViewById(R.id.btn_clear)).setVisibility(View.GONE);

        } else {
            getfilterData(Main_dialog);

        }

        ((Button) Main_dialog.findViewById(R.id.btn_catalogue_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main_dialog.dismiss();
                // GlobalClass.ClearFilterData runs only while no filter is marked submitted.
                // Choices made during a cancelled edit are therefore dropped unless a filter was
                // submitted earlier.
                if (!GlobalClass.CallSavedPreferences("Catalogue_Submit", activity).equalsIgnoreCase("true")) {
                    GlobalClass.ClearFilterData(activity);
                }

            }
        });

        ((Button) Main_dialog.findViewById(R.id.btn_clear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main_dialog.dismiss();
                // Clear acts only after a filter was submitted. It marks the filter unsubmitted,
                // returns paging to the plain route, resets both counters and reloads page 1 with
                // every filter field empty.
                if (GlobalClass.CallSavedPreferences("Catalogue_Submit", activity).equalsIgnoreCase("true")) {
                    if (GlobalClass.isInternetPresent(activity)) {
                        GlobalClass.savePreferences("Catalogue_Submit", "false", activity);
                        Filter_Sort_Type = "";
                        pageNo = 1;
                        increasePage = 1;

                        GlobalClass.showFragmentProgressBar(Rootview, activity);
                        GlobalClass.ClearFilterData(activity);
                        SerachWorkShopService(GlobalClass.CallSavedPreferences("UserId", activity), GlobalClass.CallSavedPreferences("SectionId", activity), "", "", "", "", "", "", "", "1", "" + PAGE_SIZE, "", "", mInteger, "");
                    } else {
                        GlobalClass.SnakBar(activity);
                    }
                }
            }
        });

        ((Button) Main_dialog.findViewById(R.id.btn_catalogue_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main_dialog.dismiss();
                // Once a request will be sent, paging follows the filter or sort route, and results
                // restart at page 1.
                if (lastRadioPosition != -1 && (!type.equalsIgnoreCase("Sort") || sortdata.get(lastRadioPosition).equalsIgnoreCase("Popularity"))) {
                    Filter_Sort_Type = "Filter_Sort_pagging";
                    Filter_Sort_Service_Type = true;
                    pageNo = 1;
                    increasePage = 1;
                }
                if (type.equalsIgnoreCase("Sort")) {
                    if (lastRadioPosition != -1) {
                        if (sortdata.get(lastRadioPosition).equalsIgnoreCase("Popularity")) {
                            // The service expects the sort type as the list position offset by 3
                            radioPosition = lastRadioPosition + 3;
                            // With Popularity at index 0, the sort id sent is "3". pageNo is 1
                            // here because the block above reset it.
                            FilterSortServiceCall("Sort", String.valueOf(radioPosition), pageNo + "");
                        }
                    }

                } else {
                    // lastRadioPosition is set when any unchecked filter row is tapped. It is also
                    // set by the sort dialog, so a choice made in either one enables this submit.
                    if (lastRadioPosition != -1) {
                        // Marking the filter submitted lets Clear act and keeps Cancel from
                        // clearing saved choices later. The empty type selects the filter branch,
                        // and the ids come from fields restored by getfilterData or set by
                        // recCallBack.
                        GlobalClass.savePreferences("Catalogue_Submit", "true", activity);
                        FilterSortServiceCall("", "", pageNo + "");
                    }
                }
            }
        });
        Main_dialog.show();
    }

    /**
     * The dialog parameter is not read. DialogRestroMenuAdapter checks the row equal to
     * lastRadioPosition, and with that reset to -1 no row is checked at first.
     */
    private void getSortData(Dialog dialog) {
        sortdata = new ArrayList<>();
        sortdata.add(0, "Popularity");
        recyclerview_Catalogue.setLayoutManager(new LinearLayoutManager(activity));

        restroadapter = new DialogRestroMenuAdapter(sortdata);
        recyclerview_Catalogue.setAdapter(restroadapter);
    }

    /**
     * Rows are built in a fixed order: 0 Category, 1 Sub Category, 2 Emirates. recCallBack and the
     * row click handler address rows by these positions. Checked state, the category ids and
     * Emirate_id are restored from saved preferences.
     */
    private void getfilterData(Dialog dialog) {
        // Each row's checked flag and its id come from the same saved flag and id pair. An
        // unchecked row has its id emptied, so the id fields match the checks at the moment the
        // dialog opens.
        filterdata = new ArrayList<>();
        if (GlobalClass.CallSavedPreferences("Catalogue_catagory", activity).equalsIgnoreCase("true")) {
            filterdata.add(new Cataloguefilterpojo("Category", "0", true));
            Filter_Category_id = GlobalClass.CallSavedPreferences("Catalogue_ID", activity);
        } else {
            filterdata.add(new Cataloguefilterpojo("Category", "0", false));
            Filter_Category_id = "";
        }

        if (GlobalClass.CallSavedPreferences("Catalogue_sub_catagory", activity).equalsIgnoreCase("true")) {
            filterdata.add(new Cataloguefilterpojo("Sub Category", "1", true));
            Filter_Subcategory_id = GlobalClass.CallSavedPreferences("Catalogue_sub_ID", activity);
        } else {
            filterdata.add(new Cataloguefilterpojo("Sub Category", "1", false));
            Filter_Subcategory_id = "";
        }

        if (GlobalClass.CallSavedPreferences("Catalogue_emirate", activity).equalsIgnoreCase("true")) {
            filterdata.add(new Cataloguefilterpojo("Emirates", "2", true));
            Emirate_id = GlobalClass.CallSavedPreferences("Catalogue_emirate_ID", activity);
        } else {
            filterdata.add(new Cataloguefilterpojo("Emirates", "2", false));
            Emirate_id = "";
        }

        recyclerview_Catalogue.setLayoutManager(new LinearLayoutManager(activity));

        filterMenuAdapter = new DialogFilterMenuAdapter(filterdata, dialog);
        recyclerview_Catalogue.setAdapter(filterMenuAdapter);

    }

    /**
     * type and id are stored before the connectivity check, so paging repeats them even when this
     * call sent nothing. "Sort" sends id as the sort type with no filter fields. Any other type
     * sends category, sub category and Emirate_id, with id in the slot after the sort type.
     */
    private void FilterSortServiceCall(String type, String id, String pageno) {

        pagging_type = type;
        pagging_ID = id;

        if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.showFragmentProgressBar(Rootview, activity);
            if (type.equalsIgnoreCase("Sort")) {
                SerachWorkShopService(GlobalClass.CallSavedPreferences("UserId", activity), GlobalClass.CallSavedPreferences("SectionId", activity), "", "", "", "", "", "", "", pageno, "" + PAGE_SIZE, id, "", mInteger, "");
            } else {
                SerachWorkShopService(GlobalClass.CallSavedPreferences("UserId", activity), GlobalClass.CallSavedPreferences("SectionId", activity), Filter_Category_id, Filter_Subcategory_id, "", "", "", "", Emirate_id, pageno, "" + PAGE_SIZE, "", id, mInteger, "");
            }
        } else {
            GlobalClass.SnakBar(activity);
        }

    }

    /**
     * Every list request goes through this method. Arguments follow SearchWorkShopRequestNew's
     * order, with two empty strings between id and filterid and one between filterid and
     * SearchText. The response handler relies on increasePage to tell a fresh query from a paging
     * one.
     */
    private void SerachWorkShopService(String user_id, String section_id, String category_id, String subcategory_id, String jobtype, String jobsubtype, String servicetype, String pricefrom, String emirate, String pageNumber, String pageSize, String sortType, String id, Integer[] filterid, String SearchText) {

        ApplicationController.getInstance().getApiService().serachworkshopservicenew(new SearchWorkShopRequestNew(user_id, section_id, category_id, subcategory_id, jobtype, jobsubtype, servicetype, pricefrom, emirate, pageNumber, pageSize, sortType, id, "", "", filterid, "", SearchText)).enqueue(new Callback<SearchWorkShopResponse>() {
            @Override
            public void onResponse(Call<SearchWorkShopResponse> call, Response<SearchWorkShopResponse> response) {
                // The progress bar is hidden first, so it also goes away when the body is null.
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                        // These are cleared after every successful response; the filter dialog
                        // restores Emirate_id from the saved choice when it opens.
                        Category_id = "";
                        Subcategory_id = "";
                        Emirate_id = "";

                        if (response.body().getData().size() > 0) {
                            list = response.body().getData();
                            // increasePage == 1 marks a fresh query (first load, search, clear,
                            // filter or sort), so the adapter is replaced. Any other value means a
                            // paging response, which is appended. On the fresh-query path pageNo
                            // returns to 1 and isLoading is set again.
                            if (increasePage == 1) {
                                Filter_Sort_Service_Type = false;
                                pageNo = 1;
                                isLoading = true;
                                cataloguesAdaptor = new CataloguesAdaptor(response.body().getData(), activity);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(cataloguesAdaptor);
                            } else {
                                // Example: pageNo 1 and a page 2 of 20 rows gives pageNo 2,
                                // matching increasePage 2, so the next scroll may ask for page 3.
                                // If page 2 has 12 rows instead, isLoading becomes false and
                                // paging stops, with increasePage left one ahead.
                                cataloguesAdaptor.addMoreData(list);
                                if (list.size() >= PAGE_SIZE) {
                                    pageNo = pageNo + 1;
                                    isLoading = true;
                                } else {
                                    isLoading = false;

                                }
                            }

                        } else if (increasePage != 1) {
                            // An empty further page only ends paging.
                            isLoading = false;
                        } else {
                            // A fresh query with no rows empties the list before the not-found
                            // dialog appears.
                            recyclerView.setAdapter(null);
                            showNotfoundPopup();
                        }
                    } else {
                        // A failed status rolls back a pending page, so increasePage equals pageNo
                        // again and the scroll listener can request that page once more.
                        if (increasePage != 1) {
                            increasePage = pageNo;
                        }
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                } else if (increasePage != 1) {
                    // A missing body rolls back a pending page in the same way, without any
                    // message.
                    increasePage = pageNo;
                }
            }

            @Override
            public void onFailure(Call<SearchWorkShopResponse> call, Throwable t) {

                Log.e("Acmesoft", t.toString());
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                // Same rollback as for a failed status. Only a NoConnectivityException shows the
                // snackbar; other failures are only logged.
                if (increasePage != 1) {
                    increasePage = pageNo;
                }
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }


    /**
     * Informs the user that nothing matched. OK also empties the list again before closing.
     */
    private void showNotfoundPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage("Sorry we didn’t find any workshop or job that you are searching.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                recyclerView.setAdapter(null);
            }
        });
        builder.show();
    }


    /**
     * Shows one entry's description, year, three photos and feedback in a dialog. Tapping a photo
     * opens it full size when its URL is non-null. Feedback loads only when online and fills
     * InforecyclerViewl after the response, so the dialog is shown before any feedback appears.
     */
    private void InfoDialog(final ArrayList<SearchWorkShopDataResponse> dataList, final int position) {
        GlobalClass.HideKeyborad(activity);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.workshop_list_info_dialog);

        InforecyclerViewl = (RecyclerView) dialog.findViewById(R.id.Workshop_dialog_feedback_list_recyler);
        ((TextView) dialog.findViewById(R.id.Workshop_dialog_profile_title)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) dialog.findViewById(R.id.Workshop_dialog_about_workshop_details)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) dialog.findViewById(R.id.Workshop_dialog_year)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) dialog.findViewById(R.id.Workshop_dialog_profile_titles)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) dialog.findViewById(R.id.Workshop_dialog_about_workshop_details)).setText(dataList.get(position).getAboutWorkshop());
        ((TextView) dialog.findViewById(R.id.Workshop_dialog_year)).setText("Year of Establishment : " + dataList.get(position).getYearEstablish());

        // Both memory and disk caching are off, so each opening downloads the image again. A
        // failed load shows the catalogue icon.
        Glide.with(getActivity()).load(dataList.get(position).getFrontDoorImage()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.mipmap.catalogue_icon).into((ImageView) dialog.findViewById(R.id.workshop_dialog_frontdor_image));
        Glide.with(getActivity()).load(dataList.get(position).getReceptionAreaImage()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.mipmap.catalogue_icon).into((ImageView) dialog.findViewById(R.id.workshop_dialog_receptionarea_image));
        Glide.with(getActivity()).load(dataList.get(position).getServiceBayAreaImage()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.mipmap.catalogue_icon).into((ImageView) dialog.findViewById(R.id.workshop_dialog_servicearea_image));

        ((ImageView) dialog.findViewById(R.id.workshop_dialog_frontdor_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position).getFrontDoorImage() != null) {
                    Receiptdialog(dataList.get(position).getFrontDoorImage(), activity, "Front Door");
                }
            }
        });

        ((ImageView) dialog.findViewById(R.id.workshop_dialog_receptionarea_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position).getReceptionAreaImage() != null) {
                    Receiptdialog(dataList.get(position).getReceptionAreaImage(), activity, "Reception Door");
                }
            }
        });

        ((ImageView) dialog.findViewById(R.id.workshop_dialog_servicearea_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position).getServiceBayAreaImage() != null) {
                    Receiptdialog(dataList.get(position).getServiceBayAreaImage(), activity, "Service Area");
                }
            }
        });


        ((ImageView) dialog.findViewById(R.id.workshop_dialog_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (GlobalClass.isInternetPresent(activity)) {
            // Asks for page "1" of feedback with a page size of "20", passed as strings.
            CatalogueFeedService(activity, dataList.get(position).getWorkshopId(), dataList.get(position).getJobId(), "20", "1");
        } else {
            GlobalClass.SnakBar(activity);
        }
        dialog.show();
    }


    /**
     * The activity parameter shadows the field. An empty list or a status other than "1" leaves
     * the feedback list empty without any message.
     */
    public void CatalogueFeedService(final Activity activity, String workshopId, String jobId, String pageSize, String pageNumber) {
        ApplicationController.getInstance().getApiService().GetFeedbackservice(workshopId, jobId, pageSize, pageNumber).enqueue(new Callback<WorkshopFeedbackResponse>() {
            @Override
            public void onResponse(Call<WorkshopFeedbackResponse> call, Response<WorkshopFeedbackResponse> response) {
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                        if (response.body().getData().size() > 0) {
                            WorkshopFeedbackAdapter workshopFeedbackAdapter = new WorkshopFeedbackAdapter(response.body().getData(), activity);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                            InforecyclerViewl.setLayoutManager(linearLayoutManager);
                            InforecyclerViewl.setItemAnimator(new DefaultItemAnimator());
                            InforecyclerViewl.setAdapter(workshopFeedbackAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkshopFeedbackResponse> call, Throwable t) {
                Log.e("Acmesoft", t.toString());
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });


    }

    /**
     * Full-size image viewer. Unlike the info dialog photos, it caches on disk and first shows a
     * half-size thumbnail while the full image loads.
     */
    private void Receiptdialog(String image, Activity activity, String title) {
        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.custom_image_dialog);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView fullimg = (ImageView) d.findViewById(R.id.workshop_dialog_fullimg);
        ((TextView) d.findViewById(R.id.workshop_dialog_img_title)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) d.findViewById(R.id.workshop_dialog_img_title)).setText(title);
        ((ImageView) d.findViewById(R.id.workshop_dialog_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        Glide.with(getActivity()).load(image).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).into(fullimg);
        d.show();
    }


    /**
     * The caller shows the progress bar before calling this, and both outcomes hide it. A "1"
     * status shows the thanks dialog; any other status shows the service's own message.
     */
    private void IAMInterestedService(String user_id, String workshop_id, String Job_id, final Activity activity) {
        ApplicationController.getInstance().getApiService().iamintersetedservice(new IamIntersetedRequest(user_id, workshop_id, Job_id)).enqueue(new Callback<IamIntersetedResponse>() {
            @Override
            public void onResponse(Call<IamIntersetedResponse> call, Response<IamIntersetedResponse> response) {
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1")) {

                        Alertdialog(activity);
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<IamIntersetedResponse> call, Throwable t) {

                Log.e("Acmesoft", t.toString());
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }


    /**
     * cataloguefalg is set to true and then tested, so each call shows its dialog once.
     * WorkshopDialog keeps the most recent one.
     */
    public void Alertdialog(Activity activity) {

        cataloguefalg = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Thanks for expressing your interest. We have shared your details with the service provider & you will be contacted shortly.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // OK also pops the fragment back stack, leaving this screen after interest is
                // registered.
                getFragmentManager().popBackStack();
            }
        });



        WorkshopDialog = builder.create();
        if (cataloguefalg) {
            cataloguefalg = false;
            WorkshopDialog.show();
        }
    }

    /**
     * Opens CommonListActivity with the list and a position code: 3 for emirates, 7 for
     * categories, 8 for sub categories. recCallBack later receives these codes as type strings. An
     * empty list shows an error dialog instead. Any other type only hides the progress bar.
     */
    @Override
    public void GetResultLIst(ArrayList<?> responses, String type) {
        Bundle bundle = new Bundle();

        GlobalClass.hideFragmentProgressBar(Rootview, activity);
        if (responses.size() == 0) {
            GlobalClass.ServiceErrorDialog("No Data found", activity);
        } else {
            if (type.equalsIgnoreCase("EmirateList")) {
                bundle.putInt("position", 3);
                bundle.putSerializable("EmirateList", responses);
                Intent intent = new Intent(activity, CommonListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            } else if (type.equalsIgnoreCase("GetJobCategory")) {
                bundle.putInt("position", 7);
                bundle.putSerializable("JobCategoryList", responses);
                Intent intent = new Intent(activity, CommonListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            } else if (type.equalsIgnoreCase("GetJobSubCategory")) {
                bundle.putInt("position", 8);
                bundle.putSerializable("GetJobSubCategory", responses);
                Intent intent = new Intent(activity, CommonListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            }

        }

    }

    /**
     * Receives the choice made in the list screen that GetResultLIst opened. Type "3" is an
     * emirate (row 2), "7" is a category (row 0) and "8" is a sub category (row 1). Requires
     * filterMenuAdapter to have been created by a filter dialog.
     */
    @Override
    public void recCallBack(int pos, String name, String id, String type) {
        if (type.equalsIgnoreCase("3")) {
            // Saving both the flag and the id lets getfilterData restore the checked row and
            // Emirate_id next time, and lets loadMorePaggingFilter_SortItems restore Emirate_id
            // for later pages.
            Emirate_id = id;
            filterMenuAdapter.UpdateCheckBoxItem(2);
            GlobalClass.savePreferences("Catalogue_emirate", "true", activity);
            GlobalClass.savePreferences("Catalogue_emirate_ID", Emirate_id, activity);

        } else if (type.equalsIgnoreCase("7")) {
            Filter_Category_id = id;
            filterMenuAdapter.UpdateCheckBoxItem(0);
            GlobalClass.savePreferences("Catalogue_catagory", "true", activity);
            GlobalClass.savePreferences("Catalogue_ID", Filter_Category_id, activity);

            // A new category invalidates the selected sub category
            filterMenuAdapter.UnCheckBoxItem(1);
            Filter_Subcategory_id = "";
            GlobalClass.savePreferences("Catalogue_sub_catagory", "false", activity);
            GlobalClass.savePreferences("Catalogue_sub_ID", "", activity);
        } else if (type.equalsIgnoreCase("8")) {
            // Unlike the category case, choosing a sub category leaves the category untouched.
            Filter_Subcategory_id = id;
            filterMenuAdapter.UpdateCheckBoxItem(1);
            GlobalClass.savePreferences("Catalogue_sub_catagory", "true", activity);
            GlobalClass.savePreferences("Catalogue_sub_ID", Filter_Subcategory_id, activity);
        }
    }


    /**
     * Shows the service's message whichever status comes back. The note is sent as the literal
     * string "null".
     */
    private void callAddToFavouriteService(String user_id, String job_id, boolean isfav, String note, final Activity activity) {
        GlobalClass.showFragmentProgressBar(Rootview, activity);
        ApplicationController.getInstance().getApiService().addtofavoriteservice(new AddToFavouriteRequest(user_id, job_id, isfav, note)).enqueue(new Callback<AddToFavouriteResponse>() {
            @Override
            public void onResponse(Call<AddToFavouriteResponse> call, Response<AddToFavouriteResponse> response) {
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToFavouriteResponse> call, Throwable t) {

                Log.e("Acmesoft", t.toString());
                GlobalClass.hideFragmentProgressBar(Rootview, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }


    /**
     * dataList is the list shown, and addMoreData grows it. arraylist is a copy of the rows given
     * to the constructor, and it is the source that ListFilter searches.
     */
    private class CataloguesAdaptor extends RecyclerView.Adapter<CataloguesAdaptor.MyViewHolder> implements Filterable {
        private ArrayList<SearchWorkShopDataResponse> dataList;
        private ListFilter listFilter;
        private ArrayList<SearchWorkShopDataResponse> arraylist = new ArrayList<>();
        private Activity activity = null;

        /**
         * notifyDataSetChanged rebinds every row, not just the appended ones.
         */
        public void addMoreData(ArrayList<SearchWorkShopDataResponse> searchRestroResponses) {
            dataList.addAll(searchRestroResponses);
            notifyDataSetChanged();
        }

        public CataloguesAdaptor(ArrayList<SearchWorkShopDataResponse> responses, Activity activity2) {
            this.dataList = responses;
            this.arraylist.addAll(dataList);
            this.activity = activity2;
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalogue_list, parent, false);

            MyViewHolder viewHolder = new MyViewHolder(itemLayoutView);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            holder.Catalogue_name.setText(dataList.get(position).getGarageName());
            holder.Catalogue_jobname.setPaintFlags(holder.Catalogue_jobname.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.Catalogue_jobname.setText(dataList.get(position).getJobName());
            holder.Catalogue_address.setText(dataList.get(position).getArea() + "," + dataList.get(position).getEmirate());

            // Cost is shown with two decimals. Example: "150" becomes "AED 150.00". The string
            // must parse as a double.
            if (dataList.get(position).getServiceCost() != null) {
                Double d = Double.parseDouble(dataList.get(position).getServiceCost());
                holder.Catalogue_app_cost.setText("AED " + String.format("%.2f", d));
            }


            Glide.with(CatalogueFragment.this.getActivity()).load(dataList.get(position).getGarageLogo()).thumbnail(0.5f).skipMemoryCache(true).error(R.mipmap.catalogue_icon).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.Catalogue_logo);
            if (dataList.get(position).getOBCustomerRating() != null) {
                // The rating arrives as a string and must parse as a float.
                holder.Catalogue_ratingBar.setRating(Float.parseFloat(dataList.get(position).getOBCustomerRating()));
            }

            holder.Catalogue_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Search_Click stops onTextChanged from resetting the list while a details
                    // screen is in use. The whole current list is saved as JSON, and the bundle
                    // position picks the entry within it.
                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());
                    GlobalClass.savePreferences("MarketDataList", new Gson().toJson(dataList), activity);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("Home", "Catalogue");

                    DetailsAboutFragment detailsAboutFragment = new DetailsAboutFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    detailsAboutFragment.setArguments(bundle);
                    fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    fragmentTransaction.replace(R.id.frame_container, detailsAboutFragment, "HomeFragment");
                    fragmentTransaction.addToBackStack("HomeFragment");
                    // commitAllowingStateLoss commits even after the activity has saved its state,
                    // at the risk of that change being lost.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });

            holder.Catalogue_data_View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same hand-off as the logo tap, but opens CatalogueDetailsFragment and adds a
                    // "type" extra.
                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());
                    GlobalClass.savePreferences("MarketDataList", new Gson().toJson(dataList), activity);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("type", "Catalogue");
                    bundle.putString("Home", "Catalogue");

                    CatalogueDetailsFragment detailsAboutFragment = new CatalogueDetailsFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    detailsAboutFragment.setArguments(bundle);
                    fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    fragmentTransaction.replace(R.id.frame_container, detailsAboutFragment, "HomeFragment");
                    fragmentTransaction.addToBackStack("HomeFragment");
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });


            holder.Catalogue_interested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Are you sure to proceed? Once you click ok, the Service Provider shall be notified to get in touch with you.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The request runs only after the user confirms with OK. Offline, only
                            // the snackbar shows.
                            if (GlobalClass.isInternetPresent(activity)) {
                                GlobalClass.showFragmentProgressBar(Rootview, activity);
                                IAMInterestedService(GlobalClass.CallSavedPreferences("UserId", activity), dataList.get(position).getWorkshopId(), dataList.get(position).getJobId(), activity);
                            } else {
                                GlobalClass.SnakBar(activity);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });


            holder.Catalogue_name.setPaintFlags(holder.Catalogue_name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.Catalogue_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());
                    GlobalClass.savePreferences("MarketDataList", new Gson().toJson(dataList), activity);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("Home", "Catalogue");

                    DetailsAboutFragment detailsAboutFragment = new DetailsAboutFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    detailsAboutFragment.setArguments(bundle);
                    fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    fragmentTransaction.replace(R.id.frame_container, detailsAboutFragment, "HomeFragment");
                    fragmentTransaction.addToBackStack("HomeFragment");
                    fragmentTransaction.commitAllowingStateLoss();

                }
            });
            // A null flag shows the inactive icon, and only an exact "true" shows the active icon.
            if (dataList.get(position).getIsFavourite() != null) {
                if (dataList.get(position).getIsFavourite().equals("true")) {
                    holder.Catalogue_fav.setImageResource(R.mipmap.wishlist);
                } else {
                    holder.Catalogue_fav.setImageResource(R.mipmap.wishlist_inactive);
                }
            } else {
                holder.Catalogue_fav.setImageResource(R.mipmap.wishlist_inactive);
            }


            holder.Catalogue_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped and the rows redrawn at once, without waiting for the
                    // service result. "true" is compared ignoring case here, while the icon above
                    // uses an exact match.
                    if ("true".equalsIgnoreCase(dataList.get(position).getIsFavourite())) {
                        callAddToFavouriteService(GlobalClass.CallSavedPreferences("UserId", activity), dataList.get(position).getJobId(), false, "null", activity);
                        dataList.get(position).setIsFavourite("false");
                        notifyDataSetChanged();

                    } else {
                        callAddToFavouriteService(GlobalClass.CallSavedPreferences("UserId", activity), dataList.get(position).getJobId(), true, "null", activity);
                        dataList.get(position).setIsFavourite("true");
                        notifyDataSetChanged();
                    }
                }
            });

            holder.Catalogue_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share text includes the mobile number saved at login. The link appends
                    // the job id to GlobalClass.BASE_URL plus a fixed path.
                    String shareBody = "Hi there! I recommend you to check this job/ product by installing the Open Bonnet app. Don't forget to message " + '"' + "Recommend: " + GlobalClass.CallSavedPreferences("login_mobile", CatalogueFragment.CataloguesAdaptor.this.activity) + '"' + " to OB Admin through your app - this way I will earn 25 OB Points! Thanks.";
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n" + GlobalClass.BASE_URL + "Workshop/Job/JobDetail/" + dataList.get(position).getJobId());
                    startActivity(Intent.createChooser(sharingIntent, "Share BelvaBex"));
                }
            });


        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView Catalogue_name;
            private TextView Catalogue_jobname;
            private TextView Catalogue_address;
            private TextView Catalogue_app_cost;
            private TextView Catalogue_interested;
            private TextView Catalogue_ratings;

            private TextView Catalogue_app_txt;
            private SimpleRatingBar Catalogue_ratingBar;
            private ImageView Catalogue_logo;
            private ImageView Catalogue_fav;
            private ImageView Catalogue_share;
            private LinearLayout Catalogue_data_View;
            private LinearLayout Ob_rationg_cata;


            /**
             * Fonts are set once per holder, so rebinding a recycled row keeps them.
             */
            public MyViewHolder(View view) {
                super(view);
                Catalogue_name = (TextView) view.findViewById(R.id.Catalogue_name);
                Catalogue_jobname = (TextView) view.findViewById(R.id.Catalogue_jobname);
                Catalogue_address = (TextView) view.findViewById(R.id.Catalogue_address);
                Catalogue_app_cost = (TextView) view.findViewById(R.id.Catalogue_app_cost);
                Catalogue_interested = (TextView) view.findViewById(R.id.Catalogue_promocode);
                Catalogue_ratings = (TextView) view.findViewById(R.id.Catalogue_ratings);
                Catalogue_app_txt = (TextView) view.findViewById(R.id.Catalogue_approc_cost_text);

                Catalogue_ratingBar = (SimpleRatingBar) view.findViewById(R.id.Catalogue_ratingBar);
                Catalogue_logo = (ImageView) view.findViewById(R.id.Catalogue_logo);
                Catalogue_data_View = (LinearLayout) view.findViewById(R.id.Catalogue_data_view);
                Ob_rationg_cata = (LinearLayout) view.findViewById(R.id.ob_rationg_cata);
                Catalogue_fav = (ImageView) view.findViewById(R.id.item_catalogue_fav);
                Catalogue_share = (ImageView) view.findViewById(R.id.item_catalogue_share);
                Catalogue_name.setTypeface(GlobalClass.initbold(activity));
                Catalogue_jobname.setTypeface(GlobalClass.initnormal(activity));
                Catalogue_address.setTypeface(GlobalClass.initnormal(activity));
                Catalogue_app_cost.setTypeface(GlobalClass.initnormal(activity));
                Catalogue_interested.setTypeface(GlobalClass.initnormal(activity));
                Catalogue_app_txt.setTypeface(GlobalClass.initnormal(activity));
                Catalogue_ratings.setTypeface(GlobalClass.initnormal(activity));
            }
        }


        @Override
        public Filter getFilter() {

            // Created lazily and reused, so every getFilter call returns the same filter instance.
            if (listFilter == null) {
                listFilter = new ListFilter();
            }
            return listFilter;
        }

        private class ListFilter extends Filter {
            private ListFilter() {
            }

            /**
             * Matches against garage name and job name joined with nothing between them,
             * lower-cased. A query can therefore span both. Example: garage "ab" with job "cd"
             * matches "bc".
             */
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<SearchWorkShopDataResponse> filterList = new ArrayList();
                String filterableString = constraint.toString().toLowerCase();
                // Match against garage name and job name joined together
                for (int i = 0; i < arraylist.size(); i++) {
                    String filterableString1 = ((SearchWorkShopDataResponse) arraylist.get(i)).getGarageName().toLowerCase();
                    String filterableString2 = ((SearchWorkShopDataResponse) arraylist.get(i)).getJobName().toLowerCase();

                    if ((filterableString1 + filterableString2).contains(filterableString)) {
                        filterList.add(arraylist.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
                return results;
            }

            /**
             * Replaces the contents of dataList in place. Rows appended by addMoreData but absent
             * from arraylist leave the view after any filtering.
             */
            protected void publishResults(CharSequence constraint, FilterResults results) {
                dataList.clear();
                dataList.addAll((ArrayList) results.values);
                notifyDataSetChanged();
            }
        }

    }


    /**
     * Static adapter for the info dialog's feedback list. Each row shows the user name and comment
     * with fixed prefixes.
     */
    public static class WorkshopFeedbackAdapter extends RecyclerView.Adapter<WorkshopFeedbackAdapter.MyViewHolder> {
        private ArrayList<WorkshopFeedbackResponseListData> dataList;
        Activity activity = null;

        public WorkshopFeedbackAdapter(ArrayList<WorkshopFeedbackResponseListData> dataList, Activity activity) {
            this.dataList = dataList;
            this.activity = activity;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workshop_userfeedback, parent, false);

            MyViewHolder viewHolder = new MyViewHolder(itemLayoutView);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.feedback_name.setText("Name : " + dataList.get(position).getUsername());
            holder.feedback_comment.setText("Comment : " + dataList.get(position).getUserComment());
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView feedback_name;
            private TextView feedback_comment;


            public MyViewHolder(View view) {
                super(view);
                feedback_name = (TextView) view.findViewById(R.id.woekshop_feedback_name);
                feedback_comment = (TextView) view.findViewById(R.id.woekshop_feedback_comment);

                feedback_name.setTypeface(GlobalClass.initnormal(activity));
                feedback_comment.setTypeface(GlobalClass.initnormal(activity));
            }
        }
    }

    /**
     * Rows follow getfilterData's order, and the click handler and recCallBack address them by
     * position 0, 1 or 2. mlist is the same list object as filterdata.
     */
    private class DialogFilterMenuAdapter extends RecyclerView.Adapter<DialogFilterMenuAdapter.RestroHolder> {

        private final ArrayList<Cataloguefilterpojo> mlist;
        Dialog dialog;

        public DialogFilterMenuAdapter(ArrayList<Cataloguefilterpojo> mlist, Dialog dialog) {
            this.mlist = mlist;
            this.dialog = dialog;
        }

        @Override
        public RestroHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_dialog, parent, false);
            return new RestroHolder(view);
        }

        @Override
        public void onBindViewHolder(final RestroHolder viewHolder, final int position) {
            viewHolder.tv_workhop_text.setText(mlist.get(position).getName());
            viewHolder.tv_workhop_text.setTypeface(GlobalClass.initnormal(activity));
            if (mlist.get(position).isChecked()) {
                viewHolder.AppCheckBox.setChecked(true);
            } else {
                viewHolder.AppCheckBox.setChecked(false);
            }

            viewHolder.Filter_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A checked row is cleared; an unchecked row opens the matching selection list
                    if (mlist.get(position).isChecked()) {
                        viewHolder.AppCheckBox.setChecked(false);
                        // Unchecking the category also unchecks the sub category row and clears
                        // its id and saved flag, because a sub category is chosen within a
                        // category. The saved ids stay, but getfilterData reads an id only when
                        // its flag is true.
                        if (position == 0) {
                            Filter_Category_id = "";

                            mlist.get(position).setChecked(false);
                            GlobalClass.savePreferences("Catalogue_catagory", "false", activity);
                            Filter_Subcategory_id = "";
                            filterMenuAdapter.UnCheckBoxItem(1);
                            GlobalClass.savePreferences("Catalogue_sub_catagory", "false", activity);

                        } else if (position == 1) {
                            Filter_Subcategory_id = "";
                            mlist.get(position).setChecked(false);
                            GlobalClass.savePreferences("Catalogue_sub_catagory", "false", activity);
                        } else if (position == 2) {
                            Emirate_id = "";
                            mlist.get(position).setChecked(false);
                            GlobalClass.savePreferences("Catalogue_emirate", "false", activity);
                        }
                    } else {
                        // Set on every tap of an unchecked row, before any connectivity or
                        // category check. This is the value Submit tests before sending the
                        // filter.
                        lastRadioPosition = position;
                        if (lastRadioPosition == 0) {
                            if (GlobalClass.isInternetPresent(activity)) {
                                Main_dialog.findViewById(R.id.pb_container).setVisibility(View.VISIBLE);
                                GlobalClass.callCatalogueGetJobCategoryListService(activity, GlobalClass.CallSavedPreferences("SectionId", activity), "null", Main_dialog);
                            } else {
                                GlobalClass.SnakBar(activity);
                            }
                        } else if (lastRadioPosition == 1) {
                            if (GlobalClass.isInternetPresent(activity)) {
                                // The sub category list is requested only for a chosen category
                                // id. Without one, the error dialog shows and no request is made.
                                if (TextUtils.isEmpty(Filter_Category_id)) {
                                    GlobalClass.showErrorDialog(activity, " Please select category first instead of sub category.");
                                } else {
                                    Main_dialog.findViewById(R.id.pb_container).setVisibility(View.VISIBLE);
                                    GlobalClass.callCatalogueGetJobSubCategoryListService(activity, Filter_Category_id, "null", Main_dialog);
                                }
                            } else {
                                GlobalClass.SnakBar(activity);
                            }
                        } else if (lastRadioPosition == 2) {
                            if (GlobalClass.isInternetPresent(activity)) {
                                Main_dialog.findViewById(R.id.pb_container).setVisibility(View.VISIBLE);
                                GlobalClass.callCatalogueEmirateListService(activity, Main_dialog);
                            } else {
                                GlobalClass.SnakBar(activity);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Marks a row checked and rebinds every row. Called from recCallBack after a list choice.
         */
        public void UpdateCheckBoxItem(int pos) {
            mlist.get(pos).setChecked(true);
            notifyDataSetChanged();
        }

        public void UnCheckBoxItem(int pos) {
            mlist.get(pos).setChecked(false);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        @Override
        public int getItemViewType(int i) {
            // Each position gets its own view type, so a row holder is not reused for another
            // position.
            return i;
        }

        class RestroHolder extends RecyclerView.ViewHolder {
            public AppCompatCheckBox AppCheckBox;
            private TextView tv_workhop_text;
            RelativeLayout Filter_relative;

            public RestroHolder(View itemView) {
                super(itemView);
                AppCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.home_filter_checkbox);
                tv_workhop_text = (TextView) itemView.findViewById(R.id.home_filter_title);
                Filter_relative = (RelativeLayout) itemView.findViewById(R.id.filter_relative);
            }
        }
    }


    /**
     * Sort option rows drawn as radio buttons. The checked row is whichever index equals
     * lastRadioPosition.
     */
    private class DialogRestroMenuAdapter extends RecyclerView.Adapter<DialogRestroMenuAdapter.RestroHolder> {
        private final ArrayList<String> mlist;


        @Override
        public RestroHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list, parent, false);
            return new RestroHolder(view);
        }

        @Override
        public void onBindViewHolder(DialogRestroMenuAdapter.RestroHolder viewHolder, int i) {
            viewHolder.tv_workhop_text.setText(mlist.get(i));
            viewHolder.tv_workhop_text.setTypeface(GlobalClass.initnormal(activity));
            viewHolder.radioButton.setChecked(i == lastRadioPosition);
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        @Override
        public int getItemViewType(int i) {
            return i;
        }

        public DialogRestroMenuAdapter(final ArrayList<String> mlist) {
            this.mlist = mlist;
        }

        class RestroHolder extends RecyclerView.ViewHolder {
            private AppCompatRadioButton radioButton;
            private TextView tv_workhop_text;

            public RestroHolder(View itemView) {
                super(itemView);
                radioButton = (AppCompatRadioButton) itemView.findViewById(R.id.home_radiobutton);
                tv_workhop_text = (TextView) itemView.findViewById(R.id.home_title);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the row and its radio button record the position and then rebind.
                        // onBindViewHolder then leaves only the row equal to lastRadioPosition
                        // checked.
                        lastRadioPosition = getAdapterPosition();
                        radioButton.setChecked(true);
                        notifyDataSetChanged();
                    }
                });

                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lastRadioPosition = getAdapterPosition();
                        radioButton.setChecked(true);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Copies the list into an array of the same length in iteration order. An empty list gives a
     * zero-length array.
     */
    public static Integer[] convertIntegers(ArrayList<Integer> Ints) {
        Integer[] ret = new Integer[Ints.size()];
        Iterator<Integer> iterator = Ints.iterator();
        for (int i = 0; i < ret.length; i++) {
            ret[i] = iterator.next();
        }
        return ret;
    }


}
