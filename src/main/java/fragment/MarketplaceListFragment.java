/*
 * Shows a paged marketplace listing of workshop jobs or shop products, seeded from the result list
 * in the fragment arguments and extended a page at a time as the list reaches its last row. The
 * search box, the sort and filter dialogs and the empty-result dialog each build a request and
 * send it through one of three Retrofit search calls. Each response handler either replaces the
 * adapter, when Filter_Sort_Service_Type, OK_Flag or SEARCH_Flag is set, or appends the page to
 * the current adapter. The search criteria live in fields, several of them static, and in
 * SharedPreferences values read through GlobalClass, so which flags and fields are set before a
 * call decides what is sent. Workshop rows can be checked to build a request-quote list, and
 * product rows lead to cart, favourite, buy-now and chat screens.
 */
package fragment;

import static util.GlobalClass.CallSavedPreferences;
import static util.GlobalClass.ClearFilterData;
import static util.GlobalClass.savePreferences;
import static util.GlobalClass.showFragmentProgressBar;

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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiClient;
import com.google.gson.Gson;
import com.belvabex.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.FacebookSdk;
import com.google.gson.reflect.TypeToken;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import fragment.activity.CommonListActivity;
import fragment.catalogue.CatalogueDetailsFragment;
import fragment.eshop.CartFragment;
import fragment.eshop.TestBuyNowFragment;
import fragment.myjobs.ChatFragment;
import fragment.requestquote.RequestQuoteFragment;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.pojoclass.Cataloguefilterpojo;
import model.pojoclass.WorkShopPojo;
import model.request.AddToCartRequest;
import model.request.AddToFavouriteRequest;
import model.request.GetCartItemsCountRequest;
import model.request.SearchProductsEShopRequest;
import model.request.SearchWorkShopRequestNew;
import model.request.SearchWorkShopRequestVersion2;
import model.response.AddToCartResponse;
import model.response.AddToFavouriteResponse;
import model.response.GetCartItemsCountResponse;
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
 * Implements MyCallback through GetResultLIst and RecycleCallBack through recCallBack, so
 * GlobalClass services can hand back fetched lists and picked items. The subcategory button and
 * the filter dialogs call GlobalClass services; GetResultLIst opens CommonListActivity with those
 * lists, and recCallBack applies what was picked.
 */
public class MarketplaceListFragment extends Fragment implements MyCallback, RecycleCallBack {


    /**
     * Home_value holds the "Home" argument and selects the listing mode everywhere below, for
     * example "EShop_Do_IT", "EShop_Install_Based", "Packages", "Tires_battery" or "Modification".
     * ValueType becomes "false" on any non-empty workshop or product page and "true" after the
     * empty-result dialog's OK. FilterSortServiceCall sends blank location fields while it is
     * "true".
     */
    String Home_value,ValueType = "",Section_Id,User_Id, Apply_Coupon, CategoryName,Sub_CategoryName;
    Activity activity = null;
    View view;
    GlobalClass globalClass;
    MyCallback myCallback;
    RecycleCallBack recycleCallBack;
    RecyclerView recyclerView;
    RecyclerView InforecyclerViewl;
    TextView Workshop_title;
    /**
     * Paging also needs the adapter to hold at least this many rows, so a first page of 19 rows
     * never asks for page 2.
     */
    private static final int PAGE_SIZE = 20;
    DialogRestroMenuAdapter restroadapter;
    DialogFilterMenuAdapter filterMenuAdapter;
    EshopDialogFilterMenuAdapter eshopDialogFilterMenuAdapter;
    WorkShopAdapter workShopAdapter;
    EShopAdapter eShopAdapter;
    /**
     * The scroll listener checks this before paging, and every response handler shown sets it to
     * true.
     */
    private boolean isLoading = true;
    /**
     * pageNo is the next page to request, and increasePage guards it: a scroll load fires only
     * while the two are equal, and the load moves increasePage one ahead. A full page raises
     * pageNo to match, so the next scroll can load again; a short or empty page leaves them
     * unequal, and paging stops. Example: both are 2, a scroll loads page 2 and increasePage
     * becomes 3. If 20 rows come back, pageNo becomes 3 and page 3 can load. If 7 rows come back,
     * pageNo stays 2 and no further page is requested.
     */
    private int pageNo = 2;
    private int increasePage = 2;
    /**
     * Index of the row last tapped in the open sort or filter dialog; -1 means none. All three
     * dialog adapters share it. Only the empty-result dialog's OK resets it, so a choice carries
     * over to the next time a dialog is opened and is submitted again if the user presses submit
     * without tapping.
     */
    private int lastRadioPosition = -1;
    /**
     * lastRadioPosition plus one, which the sort submit handlers map to a sort id.
     */
    private int radioPosition = 0;
    /**
     * Set to true each time Searchdialog is shown.
     */
    boolean WorkshopDialogFlag=false;
    private LinearLayoutManager layoutManager;
    /**
     * Both stay "0.0" until loadMoreItems copies the latitudeValue and longitudeValue arguments;
     * the empty-result dialog's OK replaces them with Expand_lat and Expand_long.
     */
    String latitudeValue = "0.0";
    String longitudeValue = "0.0";
    /**
     * Jobs checked for a quote, each a job id and workshop id pair. Each new WorkShopAdapter
     * replaces this list with the saved selections it finds in its own rows. Checkbox changes add
     * and remove entries and copy the list into the CheckItemData preference, and the bottom bar
     * reads it before it opens RequestQuoteFragment.
     */
    ArrayList<WorkShopPojo> Jobs_Id_arry = null;
    /**
     * Set to "Search_Text" by a search button, which makes scroll paging repeat the saved search
     * text. It is cleared when the search is cleared.
     */
    String Search_Value_Type = "";
    /**
     * True while search results are on screen, so emptying the search box reloads the full list
     * once and not on every later change.
     */
    boolean Is_Search = false;
    TextWatcher textWatcher,textWatcher_eshop;
    /**
     * Tells the next non-empty response to replace the adapter instead of appending to it, and
     * tells an empty response to show the not-found popup.
     */
    boolean SEARCH_Flag = false;
    /**
     * Last cart count parsed from GetCartItemsCountService. The cart header opens CartFragment
     * only while it is above zero.
     */
    int cart_counter;
    /**
     * sort_id is the sort picked in a sort dialog, and callSearchMethod also sends it.
     * pagging_type, pagging_ID and pagging_filtervalue keep the arguments of the last
     * FilterSortServiceCall so scroll paging can repeat that call. filter_emirate_name,
     * filter_Area_name and filter_offer are joined into the filter summary text. offer_type set to
     * "Offers" switches Searchdialog to its offers message.
     */
    String sort_id = "",Filter_Sort_Type = "",pagging_type = "",pagging_ID = "",pagging_filtervalue="",offer_type = "",filter_emirate_name = "",filter_Area_name="",filter_offer = "";
    /**
     * Set before a sort, filter, clear or subcategory request so that its non-empty response
     * replaces the adapter. An empty response while it is set clears the list and reopens
     * Searchdialog.
     */
    boolean Filter_Sort_Service_Type = false;

    /**
     * Rows of the last response, or of the arguments at start. A newly built adapter keeps this
     * same list object as its dataList.
     */
    ArrayList<SearchWorkShopDataResponse> list;
    /**
     * Rows of the open filter dialog. Their order fixes the positions that the filter adapters'
     * click handlers test.
     */
    ArrayList<Cataloguefilterpojo> filterdata;
    /**
     * Sort labels of the open sort dialog. Their order fixes the sort ids picked in the submit
     * handlers.
     */
    ArrayList<String>sortdata;
    /**
     * Codes of the filters picked in the workshop filter dialog: 3 for an emirate, 2 for an area
     * and 1 for offers. FilterSortDialog makes a new empty list each time it opens, so codes from
     * an earlier opening are dropped. Picking an emirate twice adds 3 twice.
     */
    ArrayList<Integer> filter_array;
    /**
     * Filter codes sent as the Integer array of workshop requests. It is rebuilt in several
     * places: from filter_array through convertIntegers, from the IntegerBackSaveArray preference,
     * or as an empty array.
     */
    Integer[] mInteger;
    /**
     * The empty-result alert built by Searchdialog.
     */
    AlertDialog WorkshopDialog;
    /**
     * The sort or filter dialog that is open. The filter adapters look up its pb_container, and
     * the list services receive it.
     */
    Dialog Main_dialog;
    /**
     * Set by the empty-result dialog's OK so that the reload it sends replaces the adapter.
     */
    boolean OK_Flag = false;

    /**
     * These are static, so one copy is shared by every instance of this fragment and outlives a
     * single instance. select_unselect_Offer is "1" while the offers filter is checked and ""
     * otherwise. Category_id and Subcategory_id come from the arguments and change when a
     * subcategory is picked. market_IsPickUp keeps the pickup flag from the arguments after an
     * empty result blanks IsPickUp.
     */
    static String select_unselect_Offer = "",Category_id = "",Subcategory_id = "",market_IsPickUp = "";
    /**
     * Start as the "AreaId" and "EmirateId" arguments; recCallBack replaces them with the emirate
     * and area picked in the filter dialog.
     */
    static String AreaId = "",EmirateId = "";
    /**
     * Row binding and the cart and buy buttons overwrite PromoPercentange and PromoSectionId, so
     * they hold the promo of whichever row was touched last. When IsPickUp is "true" and
     * Address_id is not empty, requests send the address and blank coordinates; otherwise they
     * send the coordinates.
     */
    static String KmDriven = "", PromoPercentange = "",PromoSectionId = "",Address_id = "",IsPickUp = "";
    /**
     * Copied from the lower-case "home" argument, default "no", and passed on to the job creation
     * screens.
     */
    static String Showpiker = "no";
    static String Offer = "";
    /**
     * Ids picked in the filter dialogs. getfilterData and getEshopfilterData reload them from
     * preferences each time a dialog opens, and FilterSortServiceCall sends them in place of
     * AreaId and EmirateId in most modes.
     */
    static String Filter_AreaId = "",Filter_EmirateId = "",Filter_Subcategory_id = "";
    /**
     * RecyclerViews inside the open workshop or shop dialog. The get*Data methods fill them, so
     * the matching dialog method must set them first.
     */
    RecyclerView recyclerview_Workshop,recyclerview_eshop;
    /**
     * Expand_lat and Expand_long are coordinates from the arguments that the empty-result dialog's
     * OK restores. ServiceType "5" selects its own request branch.
     */
    static String Expand_lat = "",Expand_long = "",ServiceType = "";

    /**
     * Builds the view only on the first call and keeps it in the view field. When the fragment
     * returns from the back stack, the same view, with its adapter and listeners, is returned and
     * none of the setup runs again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_search_workshop_list, container, false);
            activity = getActivity();
            myCallback = this;
            recycleCallBack = this;
            // Both GlobalClass constructors receive this fragment, first as MyCallback and then as
            // RecycleCallBack; globalClass keeps only the second instance.
            globalClass = new GlobalClass(myCallback);
            globalClass = new GlobalClass(recycleCallBack);
            GlobalClass.savePreferences("Job_Creation_Date", "0", activity);
            GlobalClass.savePreferences("Job_Creation_Time", "0", activity);
            GlobalClass.savePreferences("CancelDailog", "true", activity);

            // Read once here. Most request builders read SectionId again from preferences at call
            // time, while some pass this copy.
            User_Id = GlobalClass.CallSavedPreferences("UserId", activity);
            Section_Id = GlobalClass.CallSavedPreferences("SectionId", activity);

            ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.VISIBLE);
            ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.GONE);
            ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
            ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
            ((RelativeLayout) getActivity().findViewById(R.id.header_info)).setVisibility(View.GONE);
            ((RelativeLayout) getActivity().findViewById(R.id.profile_home_icon)).setVisibility(View.VISIBLE);
            ((RelativeLayout) getActivity().findViewById(R.id.chat_frag_user_name)).setVisibility(View.GONE);
            ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With an empty cart the header shows a message instead of opening the cart.
                    if (cart_counter > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("SectionId", Section_Id);
                        bundle.putString("Category_id", Category_id);
                        bundle.putString("Subcategory_id", Subcategory_id);
                        bundle.putString("HomeValue", Home_value);
                        CartFragment cartFragment = new CartFragment();
                        cartFragment.setArguments(bundle);
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right,
                                R.anim.slide_back_right_to_left);
                        // Every screen opened from here replaces frame_container and goes on the
                        // back stack under "HomeFragment", so Back returns to this cached view.
                        ft.replace(R.id.frame_container, cartFragment, "HomeFragment");
                        ft.addToBackStack("HomeFragment");
                        ft.commitAllowingStateLoss();
                    } else GlobalClass.InformationDialog("Please add item into cart.", activity);

                }
            });

            recyclerView = (RecyclerView) view.findViewById(R.id.seach_workshop_list_recyler);
            Workshop_title= (TextView) view.findViewById(R.id.Workshop_title);
            TextFont(view);

            // Requests the next page when the last loaded row comes on screen, using whichever
            // kind of request made the current list.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // These read the layoutManager field, which is assigned below before the list
                    // can scroll.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    if (isLoading) {
                        // The last row is visible once the first visible index plus the visible
                        // count reaches the total. Example: 20 rows, first visible index 14 and 6
                        // rows on screen give 14 + 6 = 20, so page pageNo is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount &&
                                (pastVisiblesItems >= 0) &&
                                (totalItemCount >= PAGE_SIZE)) {
                            // Only one request per page: increasePage moves ahead at once and
                            // pageNo follows only when a full page comes back.
                            if (increasePage == pageNo) {
                                increasePage++;
                                Log.e("increasePage", "" + increasePage);
                                // Sort or filter paging wins over search paging, which wins over
                                // plain paging, so an active sort keeps being repeated while
                                // scrolling even after search text is entered.
                                if (Filter_Sort_Type.equalsIgnoreCase("Filter_Sort_pagging")) {
                                    loadMorePaggingFilter_SortItems("" + pageNo);
                                } else if (Search_Value_Type.equalsIgnoreCase("Search_Text")) {
                                    loadMoreSearchItems("" + pageNo);
                                } else {
                                    loadMorePaggingItems("" + pageNo);
                                }
                            }
                        }
                    }
                }
            });

            // The scroll listener above reads this field, so it must be set before the list can
            // scroll.
            layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            // Fills the list from the arguments; no request is made here.
            loadMoreItems("1");

            ((LinearLayout) view.findViewById(R.id.worksop_filter)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only EShop_Do_IT gets the shop filter dialog; EShop_Install_Based and the
                    // workshop modes get the workshop filter dialog.
                    if(Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                        EshopFilterSortDialog("Filter");
                    } else if(Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                        FilterSortDialog("Filter");
                    } else {
                        FilterSortDialog("Filter");
                    }

                }
            });

            ((LinearLayout) view.findViewById(R.id.workshop_short)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both shop modes get the shop sort dialog with four options; the others get
                    // the workshop sort dialog with five.
                    if(Home_value.equalsIgnoreCase("EShop_Do_IT")||Home_value.equalsIgnoreCase("EShop_Install_Based"))
                    {
                        EshopFilterSortDialog("Sort");
                    }else {
                        FilterSortDialog("Sort");
                    }


                }
            });

            ((LinearLayout) view.findViewById(R.id.worksop_subcategory_filter)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The fetched subcategory list comes back through GetResultLIst, which opens
                    // the list screen with code 8; the pick returns through recCallBack with From
                    // "8".
                    if (GlobalClass.isInternetPresent(activity)) {
                        GlobalClass.showFragmentProgressBar(view, activity);
                        GlobalClass.callGetJobSubCategoryListService(activity, Category_id, "null", view);
                    } else GlobalClass.SnakBar(activity);

                }
            });

            ((RelativeLayout) view.findViewById(R.id.work_shop_top_lauout)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the top layout only hides the keyboard.
                    GlobalClass.HideKeyborad(activity);
                }
            });

            ((TextView) view.findViewById(R.id.worklist_btn_search_text)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The text is trimmed, so a query of spaces counts as empty.
                    String SearchValue = ((EditText) view.findViewById(R.id.worklist_search)).getText().toString().trim();

                    // Empty text sends no request; the keyboard is still hidden.
                    if(!SearchValue.equalsIgnoreCase("")) {
                            Is_Search = true;
                            SEARCH_Flag = true;
                            Search_Value_Type = "Search_Text";
                            // A new search starts from page 1, so the page guard goes back to 2.
                            pageNo = 2;
                            increasePage = 2;
                            ((ImageView) view.findViewById(R.id.delete_search)).setVisibility(View.VISIBLE);
                            // The text is passed straight in here and also saved under
                            // Search_Text, which loadMoreSearchItems and FilterSortServiceCall
                            // read for later pages and for sorts.
                            callSearchMethod("1", SearchValue);
                            GlobalClass.savePreferences("Search_Text", SearchValue, activity);
                    }
                    GlobalClass.HideKeyborad(activity);

                }
            });

            ((TextView) view.findViewById(R.id.eshop_btn_search_text)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same flow as the workshop search button, but reading the shop search box and
                    // showing its own clear icon.
                    String SearchValue = ((EditText) view.findViewById(R.id.ehop_search)).getText().toString().trim();

                    if(!SearchValue.equalsIgnoreCase("")) {
                        Is_Search = true;
                        SEARCH_Flag = true;
                        Search_Value_Type = "Search_Text";
                        pageNo = 2;
                        increasePage = 2;
                        ((ImageView) view.findViewById(R.id.eshop_delete_search)).setVisibility(View.VISIBLE);
                        callSearchMethod("1", SearchValue);
                        GlobalClass.savePreferences("Search_Text", SearchValue, activity);
                    }
                    GlobalClass.HideKeyborad(activity);

                }
            });

            // Watches the workshop search box so that emptying it after a search brings back the
            // full list.
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any change shows the clear icon once a workshop adapter exists; the
                    // empty-text branch below hides it again.
                    if (workShopAdapter != null) {
                        ((ImageView) view.findViewById(R.id.delete_search)).setVisibility(View.VISIBLE);
                    }

                    // While the Search_Click preference holds "Search_Click", which every row
                    // action that opens another screen writes, emptying the box does nothing: no
                    // reload and the clear icon stays.
                    if (!GlobalClass.CallSavedPreferences("Search_Click", activity).equalsIgnoreCase("Search_Click")) {
                        if (String.valueOf(s).equalsIgnoreCase("")) {

                            // Without a search on screen, emptying the box only hides the icon and
                            // keyboard.
                            if (Is_Search) {
                                Is_Search = false;
                                SEARCH_Flag = true;
                                Search_Value_Type = "";
                                Filter_Sort_Type = "";
                                // Page 1 with empty search text, using the same mode routing as a
                                // search. SEARCH_Flag makes the response replace the adapter.
                                callSearchMethod("1", "");
                                GlobalClass.savePreferences("Search_Text", "", activity);
                            }
                            ((ImageView) view.findViewById(R.id.delete_search)).setVisibility(View.GONE);
                            GlobalClass.HideKeyborad(activity);
                        }

                    }

                }
                @Override
                public void afterTextChanged(Editable text) {

                }
            };
            ((EditText) view.findViewById(R.id.worklist_search)).addTextChangedListener(textWatcher);

            ((ImageView) view.findViewById(R.id.delete_search)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((EditText) view.findViewById(R.id.worklist_search)).setText("");
                    // setText("") above already ran the text watcher, which reloads and clears
                    // Is_Search unless the Search_Click preference is set. This block therefore
                    // reloads only when that preference stopped the watcher, and the list is not
                    // requested twice.
                    if(Is_Search)
                    {
                        Is_Search = false;
                        SEARCH_Flag = true;
                        Filter_Sort_Type = "";
                        Search_Value_Type = "";
                        callSearchMethod("1", "");
                        GlobalClass.savePreferences("Search_Text","",activity);
                    }
                    ((ImageView) view.findViewById(R.id.delete_search)).setVisibility(View.GONE);
                    GlobalClass.HideKeyborad(activity);
                }
            });

            // Shop counterpart of textWatcher, showing and hiding eshop_delete_search.
            textWatcher_eshop = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any change shows the clear icon once a shop adapter exists.
                    if (eShopAdapter != null) {
                        ((ImageView) view.findViewById(R.id.eshop_delete_search)).setVisibility(View.VISIBLE);
                    }

                    // While the Search_Click preference holds "Search_Click", emptying the box
                    // does nothing.
                    if (!GlobalClass.CallSavedPreferences("Search_Click", activity).equalsIgnoreCase("Search_Click")) {
                        if (String.valueOf(s).equalsIgnoreCase("")) {

                            // Like the workshop field, clearing the eshop field after a search
                            // reloads the whole list from page 1.
                            if (Is_Search) {
                                Is_Search = false;
                                Search_Value_Type = "";
                                SEARCH_Flag=true;
                                Filter_Sort_Type = "";
                                increasePage = 2;
                                callSearchMethod("1", "");
                                GlobalClass.savePreferences("Search_Text", "", activity);
                            }
                            ((ImageView) view.findViewById(R.id.eshop_delete_search)).setVisibility(View.GONE);
                            GlobalClass.HideKeyborad(activity);
                        }
                    }
                }
                @Override
                public void afterTextChanged(Editable text) {

                }
            };

            ((EditText) view.findViewById(R.id.ehop_search)).addTextChangedListener(textWatcher_eshop);

            ((ImageView) view.findViewById(R.id.eshop_delete_search)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((EditText) view.findViewById(R.id.ehop_search)).setText("");
                    // As in the workshop clear icon, the setText("") above has usually run the
                    // watcher already, so this block reloads only when Search_Click stopped it.
                    if(Is_Search)
                    {
                        Is_Search = false;
                        SEARCH_Flag = true;
                        Filter_Sort_Type="";
                        Search_Value_Type = "";
                        // The eshop clear paths reset the page guard to 2 before reloading page 1.
                        increasePage = 2;
                        callSearchMethod("1", "");
                        GlobalClass.savePreferences("Search_Text","",activity);
                    }
                    ((ImageView) view.findViewById(R.id.eshop_delete_search)).setVisibility(View.GONE);
                    GlobalClass.HideKeyborad(activity);
                }
            });

            ((RelativeLayout) view.findViewById(R.id.linear_process_bottom)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Checks in order: at least one job, at most three, and no two jobs from the
                    // same workshop. Example: [job A at W1, job B at W2, job C at W1] collects W1
                    // and W2, meets W1 again and shows the same-workshop error without navigating.
                    if(Jobs_Id_arry.size()==0) {
                        GlobalClass.SnakBarPress(activity,"Please select at least one workshop");
                    }else if(Jobs_Id_arry.size() > 3)
                    {
                        GlobalClass.showErrorDialog(activity,"You can choose a maximum of 3 workshops to get a quote for your selected job.");
                    }else {

                        List<String> names = new ArrayList<>();
                        for (int i = 0; i < Jobs_Id_arry.size(); i++) {
                            if (names.contains(Jobs_Id_arry.get(i).getWorkShopId())) {
                                GlobalClass.showErrorDialog(activity,"You have selected more than 1 job from same workshop. Please correct this to proceed.");
                                return;
                            } else {
                                names.add(Jobs_Id_arry.get(i).getWorkShopId());
                            }
                        }

                        // Records the filter state for when this screen is shown again: "0" with
                        // the filter codes saved in IntegerBackSaveArray, or "00" when no filter
                        // code is set. callSearchMethod reads these values.
                        if (filter_array != null && filter_array.size() > 0) {
                            Gson gson = new Gson();
                            String json = gson.toJson(mInteger);
                            GlobalClass.savePreferences("IntegerBackSaveArray", json, activity);
                            GlobalClass.savePreferences("mIntegerBlackData", "0", activity);
                        } else GlobalClass.savePreferences("mIntegerBlackData", "00", activity);
                        Bundle bundle = new Bundle();
                        // The quote screen gets the selected pairs together with the location and
                        // category the listing was searched with.
                        bundle.putSerializable("JobIdArray", Jobs_Id_arry);
                        bundle.putString("AddressId", Address_id);
                        bundle.putString("EmirateId", EmirateId);
                        bundle.putString("AreaId", AreaId);
                        bundle.putString("Longitude", longitudeValue);
                        bundle.putString("Latitude", latitudeValue);
                        // The pickup flag from the arguments, which an empty result cannot blank.
                        bundle.putString("IsPickupRequired", market_IsPickUp);
                        bundle.putString("Sub_CategoryName", Sub_CategoryName);
                        bundle.putString("Sub_CategoryID", Subcategory_id);
                        bundle.putString("CategoryName", CategoryName);
                        bundle.putString("JobCreationHome_value", Home_value);
                        bundle.putString("KmDriven", KmDriven);
                        RequestQuoteFragment requestQuoteFragment = new RequestQuoteFragment();
                        requestQuoteFragment.setArguments(bundle);
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right,
                                R.anim.slide_back_right_to_left);
                        ft.replace(R.id.frame_container, requestQuoteFragment, "HomeFragment");
                        ft.addToBackStack("HomeFragment");
                        ft.commitAllowingStateLoss();
                    }
                }
            });

            // Only the two shop modes fetch the cart count. The install-based mode passes the
            // saved car id and "true", and EShop_Do_IT passes an empty car id and "false".
            if (GlobalClass.isInternetPresent(activity)) {
                if(Home_value.equalsIgnoreCase("EShop_Do_IT"))
                {
                    String userId = GlobalClass.CallSavedPreferences("UserId", activity);
                    GetCartItemsCountService(userId,"","false");
                }else if(Home_value.equalsIgnoreCase("EShop_Install_Based"))
                {
                    String userId = GlobalClass.CallSavedPreferences("UserId", activity);
                    String carId = GlobalClass.CallSavedPreferences("Car_Id", activity);
                    GetCartItemsCountService(userId,carId,"true");
                }

            } else GlobalClass.SnakBar(activity);

        }
        // Runs on every call, including a reused view, so a count from an earlier response shows
        // the cart header at once. On the first call the count request is still pending and
        // cart_counter is 0.
        if(cart_counter>0)
        {
            ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The cached view may still be inside its old container; removing it lets onCreateView
        // return it again.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        super.onDestroyView();
    }

    /**
     * Sends page pageIndex of the current listing with search_item as the search text, picking the
     * service and location fields by mode. It first works out mInteger from the saved filter
     * state, then routes by SectionId "7", then by Home_value, then by ServiceType "5". Search
     * buttons, search clearing and loadMoreSearchItems all use it.
     */
    private void callSearchMethod(String pageIndex,String search_item){

        // mIntegerBlackData "00" means no filter codes. Any value other than "0" or "00" restores
        // the array from IntegerBackSaveArray. "0" during filter paging rebuilds the codes from
        // filter_array when an offer, emirate or area is set. Every other case sends an empty
        // array.
        if(GlobalClass.CallSavedPreferences("mIntegerBlackData", activity).equalsIgnoreCase("00")) {
            mInteger = new Integer[0];
        } else if (!GlobalClass.CallSavedPreferences("mIntegerBlackData", activity).equalsIgnoreCase("0")) {
            mInteger = new Gson().fromJson(GlobalClass.CallSavedPreferences("IntegerBackSaveArray", activity), new TypeToken<Integer[]>() {
            }.getType());
        }else if(Filter_Sort_Type.equalsIgnoreCase("Filter_Sort_pagging")){
            if(select_unselect_Offer.equalsIgnoreCase("") && Filter_EmirateId.equalsIgnoreCase("") && Filter_AreaId.equalsIgnoreCase("")){
                mInteger = new Integer[0];
            }else {
                // When filter_array is empty here, mInteger keeps whatever it held before.
                if(filter_array.size()>0){
                    mInteger = new Integer[filter_array.size()];
                    mInteger=convertIntegers(filter_array);
                }
            }
        }else{
            mInteger = new Integer[0];
        }

        if (GlobalClass.isInternetPresent(activity)) {
            // SectionId "7" is checked before Home_value, so that section always uses the workshop
            // search even in a mode named below.
            if (GlobalClass.CallSavedPreferences("SectionId",activity).equals("7")) {
                // With pickup and an address, the address is sent and the coordinates are blank;
                // otherwise the coordinates are sent and the address is blank.
                if (IsPickUp.equalsIgnoreCase("true") && !Address_id.equalsIgnoreCase("")) {
                    // Only this section sends the IsanualPackage preference in the seventeenth
                    // position; the later workshop branches send "".
                    SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId",activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id",activity), IsPickUp, Address_id, AreaId, EmirateId, pageIndex, "20", sort_id, "", "", "",mInteger,GlobalClass.CallSavedPreferences("IsanualPackage",activity),search_item);
                } else {
                    SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId",activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id",activity), IsPickUp, "", AreaId, EmirateId, pageIndex, "20", sort_id, "", String.valueOf(latitudeValue), String.valueOf(longitudeValue),mInteger,GlobalClass.CallSavedPreferences("IsanualPackage",activity),search_item);
                }
            } else if (Home_value.equalsIgnoreCase("Tires_battery")) {
                if (IsPickUp.equalsIgnoreCase("true") && !Address_id.equalsIgnoreCase("")) {
                    // Tires_battery uses the home-installation service, which takes no
                    // annual-package value.
                    SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId",activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id",activity), IsPickUp, Address_id, AreaId, EmirateId, pageIndex, "20", sort_id, "", "", "",mInteger,search_item);
                } else {
                    SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId",activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id",activity), IsPickUp, Address_id, AreaId, EmirateId, pageIndex, "20", sort_id, "", String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger,search_item);
                }

            }else if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                // EShop_Do_IT sends no car id and "false" for the install-based flag;
                // EShop_Install_Based below sends the saved car id and "true".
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
                    // Default workshop route; the pickup-with-address case leaves the coordinates
                    // blank.
                    SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId",activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id",activity), IsPickUp, Address_id, AreaId, EmirateId, pageIndex, "20", sort_id, "", "", "",mInteger,"",search_item);
                } else {
                    SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId",activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id",activity), IsPickUp, Address_id, AreaId, EmirateId, pageIndex, "20", sort_id, "", String.valueOf(latitudeValue), String.valueOf(longitudeValue),mInteger,"",search_item);
                }
            }
        } else {
            GlobalClass.SnakBar(activity);
        }
    }

    /**
     * Makes no request despite the name. It copies the arguments into fields and builds the first
     * adapter from the "SearchWorkShop" list, so the arguments must hold that list and the other
     * keys read here.
     */
    private void loadMoreItems(String lastPaggingID) {
        // Page 1 is the result the opening screen already fetched; it comes in the arguments
        // with the search it was made with, which the later pages send again.
        Bundle bundle = getArguments();
        list = (ArrayList<SearchWorkShopDataResponse>) bundle.getSerializable("SearchWorkShop");
        Home_value = bundle.getString("Home");
        ServiceType = bundle.getString("ServiceType");
        Category_id = bundle.getString("Category");
        Subcategory_id = bundle.getString("SubCategory");
        CategoryName = bundle.getString("CategoryName");
        Sub_CategoryName = bundle.getString("Sub_CategoryName");
        EmirateId = bundle.getString("EmirateId");
        AreaId = bundle.getString("AreaId");
        IsPickUp = bundle.getString("IsPickupRequired");
        // Keeps the original pickup flag, because IsPickUp is blanked when a search comes back
        // empty.
        market_IsPickUp = IsPickUp;
        Address_id = bundle.getString("AddressId");
        KmDriven = bundle.getString("KmDriven");
        latitudeValue = bundle.getString("latitudeValue");
        longitudeValue = bundle.getString("longitudeValue");
        Expand_lat = bundle.getString("Expand_lat");
        Expand_long = bundle.getString("Expand_long");
        // "home" is a separate lower-case key from "Home" and defaults to "no".
        Showpiker = bundle.getString("home", "no");

        // An empty first page hides the quote bar and offers to list everything through
        // Searchdialog.
        if (list.size() == 0) {
            view.findViewById(R.id.linear_process_bottom).setVisibility(View.GONE);
            Searchdialog(activity);
        } else if (Home_value.equalsIgnoreCase("EShop_Do_IT") || Home_value.equalsIgnoreCase("EShop_Install_Based")) {
            eShopAdapter = new EShopAdapter(list, activity);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(eShopAdapter);
        } else {
            workShopAdapter = new WorkShopAdapter(list, activity);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(workShopAdapter);
        }
    }

    /**
     * Repeats the search with the text saved when the search button was pressed, for page
     * lastPaggingID.
     */
    private void loadMoreSearchItems(String lastPaggingID) {
        callSearchMethod(lastPaggingID, GlobalClass.CallSavedPreferences("Search_Text", activity));
    }

    /**
     * Requests page lastPaggingID of the listing without sort, filter codes or search text.
     * mInteger is emptied first, so any codes it held are dropped from this and later requests
     * until something rebuilds it.
     */
    private void loadMorePaggingItems(String lastPaggingID) {

        mInteger = new Integer[0];

        if (GlobalClass.isInternetPresent(activity)) {

            if (GlobalClass.CallSavedPreferences("SectionId", activity).equals("7")) {

                // Section "7" passes "false" for the annual-package value in plain paging, where
                // callSearchMethod passes the saved preference.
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

                    SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id,
                            GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id,
                            AreaId, EmirateId, lastPaggingID, "20", "", "",
                            String.valueOf(latitudeValue), String.valueOf(longitudeValue),
                            mInteger, "");

                }

            }else if(Home_value.equalsIgnoreCase("EShop_Do_IT")) {

                // The fifteenth value is "" here and the install-based flag is "false".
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
                // For ServiceType "5" a request is made only without pickup or without an address;
                // pickup with an address makes no request, so the list does not grow.
                if (ServiceType.equalsIgnoreCase("5")) {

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

    /**
     * Repeats the last sort or filter request with lastPaggingID as its page. Example: after a
     * sort by id "5", a scroll calls FilterSortServiceCall("Sort", "5", "", "2") and page 2 comes
     * back in the same order.
     */
    private void loadMorePaggingFilter_SortItems(String lastPaggingID) {
        FilterSortServiceCall(pagging_type, pagging_ID, pagging_filtervalue, lastPaggingID);
    }

    // The fifteenth argument is accepted but not sent with the request.
    private void SearchProductsService(String ViewController_SearchTextId, String ViewController_brandID, String Search_lbl_Models_Text, String cars_Id,
                                       String addDone_EmiratesID, String addDone_AreaId, String SearchOff_Id, String home_lbl_MyRequest, String Cat_Ids,
                                       String subcategory_Ids, String Fuel_value, String PaymentDueDate, String PaymentDueTime, String Filter_brandName,
                                       String reserved, String InstallBased, String Filter_SortBy) {

        // A subcategory of "0" is sent as empty.
        if (Search_lbl_Models_Text.equalsIgnoreCase("0")) {
            Search_lbl_Models_Text = "";
        }
        // Every response and failure path hides this progress bar again.
        GlobalClass.showFragmentProgressBar(view, activity);
        Call<SearchWorkShopResponse> call = ApplicationController.getInstance().getApiService()
                .SearchProductsservice(new SearchProductsEShopRequest(ViewController_SearchTextId, ViewController_brandID,
                Search_lbl_Models_Text, cars_Id, addDone_EmiratesID, addDone_AreaId, SearchOff_Id,
                home_lbl_MyRequest, Cat_Ids, subcategory_Ids, Fuel_value, PaymentDueDate, PaymentDueTime,
                Filter_brandName, InstallBased, Filter_SortBy));
        call.enqueue(new Callback<SearchWorkShopResponse>() {

            @Override
            public void onResponse(Call<SearchWorkShopResponse> call, Response<SearchWorkShopResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // A null body hides the progress bar and changes nothing else.
                if (response.body() != null) {

                    // Only status "1" counts as success; any other status shows the server
                    // message.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData().size() > 0) {
                            // Lets FilterSortServiceCall send the location criteria again after an
                            // empty-result reset.
                            ValueType = "false";
                            list = response.body().getData();
                            // The flags are tested in this order and only the one that matched is
                            // cleared, so if two were set the other still applies to the next
                            // response. In all three cases the new adapter holds this response's
                            // list as its dataList.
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
                                // Plain paging: the page is added to both of the adapter's lists.
                                eShopAdapter.addMoreData(list);
                                // PAGE_SIZE matches the page size sent in every request, so a page with
                                // fewer rows is taken to be the last page.
                                if (list.size() >= PAGE_SIZE) {
                                    pageNo = pageNo + 1;
                                    isLoading = true;
                                } else {
                                    isLoading = true;
                                }
                            }

                        } else {
                            // An empty search result clears the list and shows the not-found
                            // popup, which also clears SEARCH_Flag.
                            if (SEARCH_Flag) {
                                recyclerView.setAdapter(null);
                                showNotfoundPopup();
                            }else {
                                // These clear the pickup, address and subcategory selection and
                                // reopen the search dialog. An empty next page only ends paging.
                                if (pageNo >= 2) {
                                    if (Filter_Sort_Service_Type || OK_Flag) {
                                        recyclerView.setAdapter(null);
                                        view.findViewById(R.id.linear_process_bottom).setVisibility(View.GONE);
                                        IsPickUp = "";
                                        Address_id = "";
                                        Subcategory_id = "";
                                        Searchdialog(activity);
                                    }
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
                        // The server's own message is shown for any status other than "1".
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchWorkShopResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Only the no-connectivity failure is shown to the user; any other failure only
                // hides the progress bar.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });

    }

    /**
     * Applies the app's bold face to the title and the normal face to the other header texts and
     * the search box. The local Workshop_title hides the field of the same name.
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

    /**
     * The order of these labels fixes the sort ids: the submit handler maps row 0 to "1", 1 to
     * "5", 2 to "2", 3 to "3" and 4 to "4".
     */
    private void getSortData() {
        sortdata = new ArrayList<>();
        sortdata.add(0, "Price (Low to High)");
        sortdata.add(1, "Price (High to Low)");
        sortdata.add(2, "Customer Rating");
        sortdata.add(3, "PricePointRating");
        sortdata.add(4, "Popularity");

        // recyclerview_Workshop must already hold the open dialog's list, as FilterSortDialog sets
        // it just before calling this.
        recyclerview_Workshop.setLayoutManager(new LinearLayoutManager(activity));
        restroadapter = new DialogRestroMenuAdapter(activity, sortdata);
        recyclerview_Workshop.setAdapter(restroadapter);
    }

    /**
     * Four labels without the price point option; the submit handlers map rows 0 to 3 to sort ids
     * "1", "5", "2" and "4".
     */
    private void getEshopSortData() {
        sortdata = new ArrayList<>();
        sortdata.add(0, "Price (Low to High)");
        sortdata.add(1, "Price (High to Low)");
        sortdata.add(2, "Customer Rating");
        sortdata.add(3, "Popularity");

        // Fills recyclerview_eshop, which the calling dialog must have set first.
        recyclerview_eshop.setLayoutManager(new LinearLayoutManager(activity));
        restroadapter = new DialogRestroMenuAdapter(activity, sortdata);
        recyclerview_eshop.setAdapter(restroadapter);
    }

    /**
     * Rebuilds the three workshop filter rows from saved preferences, so the checks from the last
     * submit show again. Emirates, Area and Offers always sit at positions 0, 1 and 2, which
     * DialogFilterMenuAdapter's click handler relies on.
     */
    private void getfilterData(Dialog dialog) {
        filterdata = new ArrayList<>();

        // A checked emirate also restores Filter_EmirateId from the saved id; an unchecked one
        // clears it.
        if (GlobalClass.CallSavedPreferences("Workshop_Emirates", activity).equalsIgnoreCase("true")) {
            filterdata.add(new Cataloguefilterpojo("Emirates", "0", true));
            Filter_EmirateId = GlobalClass.CallSavedPreferences("Workshop_Emirates_ID", activity);
        } else {
            filterdata.add(new Cataloguefilterpojo("Emirates", "0", false));
            Filter_EmirateId = "";
        }

        // The area id is read from HomeEmirateAreaID, which recCallBack writes when an area is
        // picked.
        if (GlobalClass.CallSavedPreferences("Workshop_Area", activity).equalsIgnoreCase("true")) {
            filterdata.add(new Cataloguefilterpojo("Area", "1", true));
            Filter_AreaId = GlobalClass.CallSavedPreferences("HomeEmirateAreaID", activity);
        } else {
            filterdata.add(new Cataloguefilterpojo("Area", "1", false));
            Filter_AreaId = "";
        }

        // The offers row only restores its check; select_unselect_Offer keeps its own value.
        if (GlobalClass.CallSavedPreferences("Workshop_Offers", activity).equalsIgnoreCase("true")) {
            filterdata.add(new Cataloguefilterpojo("Offers", "2", true));
        } else {
            filterdata.add(new Cataloguefilterpojo("Offers", "2", false));
        }

        recyclerview_Workshop.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets the dialog so its clicks can reach pb_container inside it.
        filterMenuAdapter = new DialogFilterMenuAdapter(filterdata, dialog);
        recyclerview_Workshop.setAdapter(filterMenuAdapter);
    }

    /**
     * Two shop filter rows from preferences: Sub Category at position 0 and Offers at position 1,
     * which EshopDialogFilterMenuAdapter's click handler relies on.
     */
    private void getEshopfilterData(Dialog dialog) {
        filterdata = new ArrayList<>();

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

    /**
     * Opens the workshop sort or filter dialog. Submit sets paging to "Filter_Sort_pagging",
     * resets the page guard and calls FilterSortServiceCall with the chosen row; clear removes the
     * filter and, when one was applied, reloads page 1; cancel drops choices that were never
     * submitted.
     */
    private void FilterSortDialog(String type) {
        Main_dialog = new Dialog(activity);
        Main_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Main_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A fresh list each time, so filter codes from an earlier opening are gone, while mInteger
        // keeps its old value until something rebuilds it.
        filter_array = new ArrayList<>();

        // The sort layout has no use for the clear button, so it is hidden.
        if (type.equalsIgnoreCase("Sort")) {
            Main_dialog.setContentView(R.layout.activity_workshop_sort);
            Button btn_clear = Main_dialog.findViewById(R.id.btn_clear);
            btn_clear.setVisibility(View.GONE);
        } else {
            Main_dialog.setContentView(R.layout.activity_workshop_filter);
        }

        recyclerview_Workshop = Main_dialog.findViewById(R.id.recyclerview_workshop);
        if (type.equalsIgnoreCase("Sort")) {
            // EShop_Install_Based gets the four shop sort labels, and the submit handler below
            // uses the matching four-id mapping.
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
                // Workshop_Submit is "true" only after a filter submit. Without one, cancelling
                // clears every pending choice and the summary text; after one, cancel only closes
                // and the applied filter stays.
                if (!CallSavedPreferences("Workshop_Submit", activity).equalsIgnoreCase("true")) {


                    TextView work_filter_select_text = view.findViewById(R.id.work_filter_select_text);
                    work_filter_select_text.setVisibility(View.GONE);

                    filter_emirate_name = "";
                    filter_Area_name = "";
                    filter_offer = "";

                    ClearFilterData(activity);
                    filter_array.clear();

                    // An empty list gives an empty array.
                    mInteger = convertIntegers(filter_array);
                }
            }
        });

        Button btn_clear = Main_dialog.findViewById(R.id.btn_clear);

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear always empties the choices and the summary text, but requests again only
                // when a filter had been applied.
                Main_dialog.dismiss();
                ClearFilterData(activity);
                Filter_Sort_Type = "";
                TextView work_filter_select_text = view.findViewById(R.id.work_filter_select_text);
                work_filter_select_text.setVisibility(View.GONE);

                filter_emirate_name = "";
                filter_Area_name = "";
                filter_offer = "";

                filter_array.clear();

                mInteger = convertIntegers(filter_array);

                // Reloads page 1 with no sort and the now empty codes; select_unselect_Offer is
                // sent as it stands.
                if (CallSavedPreferences("Workshop_Submit", activity).equalsIgnoreCase("true")) {
                    savePreferences("Workshop_Submit", "false", activity);
                    Filter_Sort_Service_Type = true;
                    pageNo = 2;
                    // A reload starts again from page 1, so the guard goes back to 2.
                    increasePage = 2;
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
                // Sets paging to repeat this sort or filter while scrolling, makes the response
                // replace the adapter, and restarts paging from page 2.
                Filter_Sort_Type = "Filter_Sort_pagging";
                Filter_Sort_Service_Type = true;
                pageNo = 2;
                increasePage = 2;

                if (type.equals("Sort")) {
                    // With no row tapped (-1) the dialog closes with these flags set but nothing
                    // is requested.
                    if (lastRadioPosition != -1) {
                        radioPosition = lastRadioPosition + 1;
                        if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                            // Shop labels: row 0 "Price (Low to High)" gives sort id "1", row 1
                            // "5", row 2 "2" and row 3 "4".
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
                            // Workshop labels: rows 0 to 4 give sort ids "1", "5", "2", "3" and
                            // "4". Example: tapping "Customer Rating" (row 2) gives radioPosition
                            // 3 and sort id "2".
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
                    // Saves mInteger as it stands before FilterSortServiceCall rebuilds it from
                    // filter_array.
                    savePreferences("IntegerBackSaveArray", new Gson().toJson(mInteger), activity);
                    // lastRadioPosition can come from a sort list with up to five rows while this
                    // list has three, so it is bounds-checked before use.
                    if (lastRadioPosition != -1 && lastRadioPosition < filterdata.size()) {
                        String select_filter_name = filterdata.get(lastRadioPosition).getName();
                        savePreferences("Workshop_Submit", "true", activity);
                        // Only the last row tapped picks the branch; the emirate, area and offer
                        // values sent come from the shared fields whichever row it was.
                        if (select_filter_name.equals("Offers")) {//Offers , Emirates , Area
                            radioPosition = 1;
                            offer_type = "Offers";
                            // The offer flag is carried in pagging_ID, which the filter branches
                            // send in the thirteenth position.
                            FilterSortServiceCall("", select_unselect_Offer, "", "");
                        } else if (select_filter_name.equals("Emirates")) {
                            // "Emirates" as the filter value selects the FilterSortServiceCall
                            // branches that leave the address out.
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
     * Shop version of the sort and filter dialog, using the eshop layouts and adapters; it does
     * not recreate filter_array.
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
                // Without a submitted filter, cancelling only clears the saved filter preferences.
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
                // Reloads page 1 only when a filter had been applied; EShop_Do_IT goes through the
                // product search and any other mode through the workshop search.
                if (CallSavedPreferences("Workshop_Submit", activity).equalsIgnoreCase("true")) {
                    savePreferences("Workshop_Submit", "false", activity);
                    Filter_Sort_Type = "";
                    Filter_Sort_Service_Type = true;
                    pageNo = 2;
                    increasePage = 2;
                    if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                        // This reload sends the saved car id, while callSearchMethod sends an
                        // empty car id for EShop_Do_IT.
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
                        // Rows 0 to 3 give sort ids "1", "5", "2" and "4", as in the workshop
                        // dialog's four-label mapping.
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
                    // Same bounds check as in the workshop dialog, since lastRadioPosition may
                    // come from a longer list.
                    if (lastRadioPosition != -1 && lastRadioPosition < filterdata.size()) {
                        String select_filter_name = filterdata.get(lastRadioPosition).getName();
                        savePreferences("Workshop_Submit", "true", activity);
                        if (select_filter_name.equals("Offers")) {
                            radioPosition = 1;
                            offer_type = "Offers";
                            FilterSortServiceCall("", select_unselect_Offer, "", "");
                        } else if (select_filter_name.equals("Sub Category")) {
                            // The subcategory itself travels in Filter_Subcategory_id, set when
                            // recCallBack receives From "8".
                            FilterSortServiceCall("", "", "", "");
                        }
                    }
                }
            }
        });

        Main_dialog.show();
    }

    /**
     * Shown when a search, filter or first page comes back empty. OK clears the search text and
     * filters and reloads the whole listing for the mode; Cancel, which is missing in offers mode,
     * leaves this screen.
     */
    public void Searchdialog(final Activity dialogActivity) {
        WorkshopDialogFlag = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity);
        // Logs offer_type under the tag "offer_type" each time the dialog is built.
        Log.e("offer_type",offer_type);
        // offer_type is set to "Offers" by the filter submit, which this case-insensitive test
        // matches.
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
                // Restores the coordinates the screen was opened with.
                latitudeValue=Expand_lat;
                longitudeValue=Expand_long;
                ((EditText) view.findViewById(R.id.worklist_search)).setText("");
                ((EditText) view.findViewById(R.id.ehop_search)).setText("");
                // The two setText calls above run the search box text watchers, which themselves
                // reload page 1 when a search was showing and Search_Click is not set.
                GlobalClass.savePreferences("Search_Text", "", activity);
                dialog.dismiss();
                // In offers mode, OK only clears the filter type and preferences and reloads
                // through callSearchMethod with the current criteria.
                if(offer_type.equalsIgnoreCase("offers")) {
                    Filter_Sort_Type = "";
                    GlobalClass.ClearFilterData(activity);
                    callSearchMethod("1","");
                }
                else if (GlobalClass.isInternetPresent(activity)) {
                    GlobalClass.ClearFilterData(dialogActivity);
                    // Forgets the last tapped dialog row so a later submit does not reuse it.
                    lastRadioPosition = -1;
                    // ValueType "true" makes FilterSortServiceCall drop the location criteria
                    // until a non-empty page arrives.
                    ValueType = "true";
                    // Makes the reload's response replace the adapter.
                    OK_Flag = true;
                    // Workshop modes send no filter codes; the shop searches take no code array.
                    if (!Home_value.equals("EShop_Do_IT") && !Home_value.equals("EShop_Install_Based")) {
                        mInteger = new Integer[]{};
                    }
                    // Each reload leaves out the subcategory, and the workshop routes also leave
                    // out address, area and emirate, so the list is as wide as possible.
                    if (Home_value.equalsIgnoreCase("Modification")) {
                        SerachWorkShopService(User_Id, Section_Id, Category_id, "",
                                GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", "", "",
                                "1", "20", "", "", latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), "");
                    } else if (Home_value.equalsIgnoreCase("Tires_battery")) {
                        SearchForHomeInstallationService(User_Id, Section_Id, Category_id, "",
                                GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", "", "",
                                "1", "20", "", "", latitudeValue, longitudeValue, mInteger, "");
                    } else if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                        // These marker preferences record which kind of OK reload ran;
                        // FilterSortServiceCall reads Normal_OK to leave the subcategory out of
                        // later sorts and filters.
                        GlobalClass.savePreferences("EShop_Do_IT_OK", "EShop_Do_IT_OK", activity);
                        SearchProductsService(GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, "",
                                GlobalClass.CallSavedPreferences("Car_Id", activity), "", "", "", "1", "20", "", "", User_Id, latitudeValue, longitudeValue, "", "false", "");
                    } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                        GlobalClass.savePreferences("EShop_Install_Based_OK", "EShop_Install_Based_OK", activity);
                        // Unlike EShop_Do_IT, the install-based reload keeps AreaId and EmirateId.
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
        // Offers mode has no Cancel, so OK is the only way out of the dialog.
        if(!offer_type.equalsIgnoreCase("offers")) {
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Cancel leaves this screen by popping the back stack.
                    getFragmentManager().popBackStack();
                }
            });
        }
        WorkshopDialog = builder.create();
        // Not cancelable, so touching outside or Back cannot leave the list empty without a
        // choice.
        WorkshopDialog.setCancelable(false);
        WorkshopDialog.show();
    }

    /**
     * Sends a sorted or filtered request. listingtype "Sort" puts selecteditem, the sort id, in
     * the twelfth position; any other value puts selecteditem, the offer flag, in the thirteenth.
     * sortfiltervalue "Emirates" leaves the address out. sort_type_id is sent as the page index.
     */
    private void FilterSortServiceCall(String listingtype, String selecteditem, String sortfiltervalue, String sort_type_id) {

        // Kept so loadMorePaggingFilter_SortItems can repeat this call with a later page.
        pagging_type = listingtype;
        pagging_ID = selecteditem;
        pagging_filtervalue = sortfiltervalue;

        // Callers from the dialogs pass "", which means page 1; scroll paging passes the page
        // number.
        if(sort_type_id.equalsIgnoreCase("")){

            sort_type_id = "1";
        }

        // product searches do not use the filter ids
        if(!Home_value.equals("EShop_Do_IT") && !Home_value.equals("EShop_Install_Based")){

            // In these modes the codes are used only while an offer, emirate or area is set;
            // otherwise an empty array is sent. With one set but filter_array empty, mInteger
            // keeps its previous value.
            if(Home_value.equals("Tires_battery") || Home_value.equals("Care_care") || Home_value.equals("RepairService") || Home_value.equals("AcService") || Home_value.equals("PeriodicService") || Home_value.equals("Packages") || Home_value.equals("Modification")){

                if((!select_unselect_Offer.equalsIgnoreCase("")) || (!Filter_EmirateId.equalsIgnoreCase("")) || (!Filter_AreaId.equalsIgnoreCase(""))){

                    if(filter_array.size()>0){

                        mInteger = new Integer[filter_array.size()];
                        mInteger = convertIntegers(filter_array);
                    }

                }else {

                    mInteger = new Integer[0];
                }

            }else {

                // Any other workshop mode uses filter_array whenever it holds codes.
                if(filter_array.size()>0){

                    mInteger = new Integer[filter_array.size()];
                    mInteger = convertIntegers(filter_array);
                }

            }
        }



        if (GlobalClass.isInternetPresent(activity)) {

            if (Home_value.equals("Modification")) {

                // Modification sends no category or subcategory in its sort requests.
                if (pagging_type.equals("Sort")) {

                    // After an OK reset, sorting leaves out pickup, address, area, emirate and
                    // coordinates.
                    if (ValueType.equalsIgnoreCase("true")) {

                        SerachWorkShopService(User_Id, Section_Id, "", "", GlobalClass.CallSavedPreferences("Car_Id", activity), "", "", "", "", sort_type_id, "20", pagging_ID, "", "", "", mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                    } else {

                        SerachWorkShopService(User_Id, Section_Id, "", "", GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, Filter_AreaId, Filter_EmirateId, sort_type_id, "20", pagging_ID, "", latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));
                    }


                } else {

                    if (ValueType.equalsIgnoreCase("true")) {

                        SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), "", "", "", "", sort_type_id, "20", "", pagging_ID, "", "", mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));


                    } else {

                        // An emirate filter sends the filter area and emirate ids with the
                        // coordinates but no address.
                        if (pagging_filtervalue.equalsIgnoreCase("Emirates")) {

                            SerachWorkShopService(User_Id, Section_Id, "", "", GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));


                        } else {

                            SerachWorkShopService(User_Id, Section_Id, "", "", GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));
                        }

                    }
                }


            } else if (Home_value.equals("EShop_Do_IT")) {

                // EShop_Do_IT sorts leave the subcategory empty, while its filters send
                // Filter_Subcategory_id and the offer flag in the eleventh position.
                if (pagging_type.equals("Sort")) {

                    SearchProductsService(GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, "", GlobalClass.CallSavedPreferences("Car_Id", activity), "", AreaId, EmirateId, sort_type_id, "20", pagging_ID, "", User_Id, String.valueOf(latitudeValue), String.valueOf(longitudeValue), "Sort_Filter", "false", GlobalClass.CallSavedPreferences("Search_Text", activity));
                } else {

                    SearchProductsService(GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Filter_Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), "", AreaId, EmirateId, sort_type_id, "20", "", pagging_ID, User_Id, String.valueOf(latitudeValue), String.valueOf(longitudeValue), "Sort_Filter", "false", GlobalClass.CallSavedPreferences("Search_Text", activity));
                }


            } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {

                if (pagging_type.equals("Sort")) {

                    SearchProductsService(GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, "", GlobalClass.CallSavedPreferences("Car_Id", activity), "", AreaId, EmirateId, sort_type_id, "20", pagging_ID, "", User_Id, String.valueOf(latitudeValue), String.valueOf(longitudeValue), "Sort_Filter", "true", GlobalClass.CallSavedPreferences("Search_Text", activity));
                } else {

                    // The install-based filter uses the filter dialog's area and emirate ids
                    // instead of the ones from the arguments.
                    SearchProductsService(GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), "", Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, User_Id, String.valueOf(latitudeValue), String.valueOf(longitudeValue), "Sort_Filter", "true", GlobalClass.CallSavedPreferences("Search_Text", activity));
                }


            } else if (Home_value.equals("Tires_battery")) {

                if (pagging_type.equals("Sort")) {

                    // Tires_battery sends the filter area and emirate ids, and with pickup and an
                    // address sends that address instead of coordinates.
                    if(IsPickUp.equalsIgnoreCase("true") && (!Address_id.equalsIgnoreCase(""))) {

                        SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, Filter_AreaId, Filter_EmirateId, sort_type_id, "20", pagging_ID, "", "", "", mInteger, GlobalClass.CallSavedPreferences("Search_Text", activity));

                    }else {

                        SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", Filter_AreaId, Filter_EmirateId, sort_type_id, "20", pagging_ID, "", String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, GlobalClass.CallSavedPreferences("Search_Text", activity));

                    }

                } else {

                    if(IsPickUp.equalsIgnoreCase("true") && (!Address_id.equalsIgnoreCase(""))) {

                        SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, "", "", mInteger, GlobalClass.CallSavedPreferences("Search_Text", activity));

                    }else {

                        SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, GlobalClass.CallSavedPreferences("Search_Text", activity));
                    }
                }

            } else if (Home_value.equals("Packages")) {

                if (pagging_type.equals("Sort")) {

                    // Packages keep the area and emirate from the arguments, not the filter ids.
                    if(IsPickUp.equalsIgnoreCase("true") && (!Address_id.equalsIgnoreCase(""))){

                        SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, AreaId, EmirateId, sort_type_id, "20", pagging_ID, "", "", "", mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                    }else {

                        SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", AreaId, EmirateId, sort_type_id, "20", pagging_ID, "", String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));
                    }

                } else {

                    if(IsPickUp.equalsIgnoreCase("true") && (!Address_id.equalsIgnoreCase(""))) {

                        SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, AreaId, EmirateId, sort_type_id, "20", "", pagging_ID, "", "", mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                    }else {

                        SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", AreaId, EmirateId, sort_type_id, "20", "", pagging_ID, String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));
                    }

                }

            }else {

                if (pagging_type.equals("Sort")) {

                    if (ValueType.equalsIgnoreCase("true")) {

                        // After the OK reload in the default mode, Normal_OK leaves the
                        // subcategory out, matching the list that reload showed.
                        if (GlobalClass.CallSavedPreferences("Normal_OK", activity).equalsIgnoreCase("Normal_OK")) {

                            SerachWorkShopService(User_Id, Section_Id, Category_id, "", GlobalClass.CallSavedPreferences("Car_Id", activity), "", "", "", "", sort_type_id, "20", pagging_ID, "", "", "", mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));
                        } else {

                            SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), "", "", "", "", sort_type_id, "20", pagging_ID, "", "", "", mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));
                        }

                    } else {

                        if (GlobalClass.CallSavedPreferences("Normal_OK", activity).equalsIgnoreCase("Normal_OK")) {

                            SerachWorkShopService(User_Id, Section_Id, Category_id, "", GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, Filter_AreaId, Filter_EmirateId, sort_type_id, "20", pagging_ID, "", latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                        } else {

                            SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, Filter_AreaId, Filter_EmirateId, sort_type_id, "20", pagging_ID, "", latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));
                        }

                    }


                } else {

                    if (ValueType.equalsIgnoreCase("true")) {

                        if (GlobalClass.CallSavedPreferences("Normal_OK", activity).equalsIgnoreCase("Normal_OK")) {

                            SerachWorkShopService(User_Id, Section_Id, Category_id, "", GlobalClass.CallSavedPreferences("Car_Id", activity), "", "", "", "", sort_type_id, "20", "", pagging_ID, "", "", mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                        } else {

                            SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), "", "", "", "", sort_type_id, "20", "", pagging_ID, "", "", mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                        }

                    } else {

                        // Emirate filters leave the address out; other filters keep it.
                        if (pagging_filtervalue.equalsIgnoreCase("Emirates")) {

                            if (GlobalClass.CallSavedPreferences("Normal_OK", activity).equalsIgnoreCase("Normal_OK")) {

                                SerachWorkShopService(User_Id, Section_Id, Category_id, "", GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                            } else {

                                SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));
                            }


                        } else {

                            if (GlobalClass.CallSavedPreferences("Normal_OK", activity).equalsIgnoreCase("Normal_OK")) {

                                SerachWorkShopService(User_Id, Section_Id, Category_id, "", GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                            } else {

                                SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                            }
                        }

                    }

                }

            }


        } else {

            // Offline: no request; a snackbar is shown.
            GlobalClass.SnakBar(activity);

        }

    }

    /**
     * Workshop search. Callers pass, in order: user id, section id, category id, subcategory id,
     * car id, pickup flag, address id, area id, emirate id, page index, page size, sort id, offer
     * flag, latitude, longitude, filter codes, annual-package value and search text.
     * SearchWorkShopRequestNew receives them by position, whatever the parameter names say.
     */
    private void SerachWorkShopService(String City, String State_id, String pincode, String Rating, String sort_by,
                                       String MinimumPricetoPay, String MaximumPricetoPay,
                                       String Experience_Master_id, String carBrand, String service_id,
                                       String UserLatitude, String UserLongitude, String Distance, String PageNo, String PageSize,
                                       Integer[] Service_Type, String Promocode, String Annualpackage) {

        // The fourth value, the subcategory from callers, is sent as empty when it is "0".
        if (Rating.equalsIgnoreCase("0"))
            Rating = "";
        GlobalClass.showFragmentProgressBar(view, activity);
        // The seventeenth request field is read from the IsanualPackage preference at call time,
        // and the eighteenth carries the caller's last argument, the search text.
        Call<SearchWorkShopResponse> call = ApplicationController.getInstance().getApiService().serachworkshopservicenew(new SearchWorkShopRequestNew(City, State_id, pincode, Rating, sort_by,
                MinimumPricetoPay, MaximumPricetoPay, Experience_Master_id, carBrand, service_id, UserLatitude, UserLongitude, Distance, PageNo,
                PageSize, Service_Type, GlobalClass.CallSavedPreferences("IsanualPackage", activity), Annualpackage));
        call.enqueue(new Callback<SearchWorkShopResponse>() {
            @Override
            public void onResponse(Call<SearchWorkShopResponse> call, Response<SearchWorkShopResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData().size() > 0) {
                            // Marks that a real page has arrived, which lets FilterSortServiceCall
                            // send location criteria again.
                            ValueType = "false";
                            list = response.body().getData();
                            // Flags are tested in this order and only the matched one is cleared;
                            // each case builds a new adapter over this response's list.
                            if (Filter_Sort_Service_Type) {
                                Filter_Sort_Service_Type = false;
                                workShopAdapter = new WorkShopAdapter(list, activity);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(workShopAdapter);
                            } else if (OK_Flag) {
                                OK_Flag = false;
                                workShopAdapter = new WorkShopAdapter(list, activity);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(workShopAdapter);
                            } else if (SEARCH_Flag) {
                                SEARCH_Flag = false;
                                workShopAdapter = new WorkShopAdapter(list, activity);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(workShopAdapter);
                            } else {
                                // Appends the page. A full page of PAGE_SIZE moves pageNo on so
                                // the scroll guard allows the next page; a shorter one leaves the
                                // guard closed.
                                workShopAdapter.addMoreData(list);
                                if (list.size() >= PAGE_SIZE) {
                                    pageNo = pageNo + 1;
                                    isLoading = true;
                                } else {
                                    isLoading = true;
                                }
                            }
                        } else if (SEARCH_Flag) {
                            recyclerView.setAdapter(null);
                            showNotfoundPopup();
                        } else {
                            // An empty page after a sort, filter or subcategory change clears the
                            // list, blanks pickup, address and subcategory, and opens
                            // Searchdialog. An empty page while scrolling leaves the list as it
                            // is, and paging stops because pageNo stays behind increasePage.
                            if (pageNo >= 2) {
                                if (Filter_Sort_Service_Type) {
                                    recyclerView.setAdapter(null);
                                    RelativeLayout mRrelLayout = (RelativeLayout)
                                            view.findViewById(R.id.linear_process_bottom);
                                    mRrelLayout.setVisibility(View.GONE);
                                    IsPickUp = "";
                                    Address_id = "";
                                    Subcategory_id = "";
                                    Searchdialog(activity);
                                }
                            } else {
                                recyclerView.setAdapter(null);
                                RelativeLayout mRrelLayout = (RelativeLayout)
                                        view.findViewById(R.id.linear_process_bottom);
                                mRrelLayout.setVisibility(View.GONE);
                                IsPickUp = "";
                                Address_id = "";
                                Subcategory_id = "";
                                Searchdialog(activity);
                            }
                        }
                    } else {
                        // Any status other than "1" shows the server's message and leaves the list
                        // unchanged.
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchWorkShopResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Only the no-connectivity failure is reported; other failures only hide the
                // progress bar.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Adds one product to the cart. The row passes, in order: user id, job id, quantity "1",
     * service cost, promo id, promo percent, workshop id, car id or "", courier charges and the
     * install-based flag. AddToCartRequest receives them by position.
     */
    private void AddToCartService(String Product_id, String Qty, String Price, String MRP, String Shipping_Amount,
                                  String Total_Amount, String Product_Image_url, String Brand_Name, String product_model_name,
                                  String Car_type) {

        GlobalClass.showFragmentProgressBar(view, activity);
        Call<AddToCartResponse> call = ApplicationController.getInstance().getApiService().AddToCartservice(new AddToCartRequest(Product_id, Qty, Price, MRP,
                Shipping_Amount, Total_Amount, Product_Image_url, Brand_Name, product_model_name, Car_type));
        call.enqueue(new Callback<AddToCartResponse>() {
            @Override
            public void onResponse(Call<AddToCartResponse> call, Response<AddToCartResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        // The server message is shown on success as well as on failure.
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        if (GlobalClass.isInternetPresent(activity)) {
                            // On success the cart header is shown and the count is fetched again,
                            // with the same car id and flag as at start.
                            RelativeLayout mcartLayout = (RelativeLayout)
                                    getActivity().findViewById(R.id.header_cart);
                            mcartLayout.setVisibility(View.VISIBLE);
                            if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                                GetCartItemsCountService(GlobalClass.CallSavedPreferences("UserId", activity),
                                        "", "false");
                            } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                                GetCartItemsCountService(GlobalClass.CallSavedPreferences("UserId", activity),
                                        GlobalClass.CallSavedPreferences("Car_Id", activity), "true");
                            }

                        } else {
                            GlobalClass.SnakBar(activity);
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToCartResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Home-installation search used by Tires_battery. Callers pass the same values in the same
     * order as SerachWorkShopService except the annual-package value, so the seventeenth argument
     * is the search text. Unlike the other two search services, it never sets ValueType.
     */
    private void SearchForHomeInstallationService(String City, String State_id, String pincode, String Rating, String sort_by,
                                                  String MinimumPricetoPay, String MaximumPricetoPay,
                                                  String Experience_Master_id, String carBrand, String service_id,
                                                  String UserLatitude, String UserLongitude, String Distance, String PageNo, String PageSize,
                                                  Integer[] Service_Type, String Promocode) {

        // A subcategory of "0" is sent as empty.
        if (Rating.equalsIgnoreCase("0"))
            Rating = "";
        GlobalClass.showFragmentProgressBar(view, activity);
        Call<SearchWorkShopResponse> call = ApplicationController.getInstance().getApiService().SearchForHomeInstallationservice(new SearchWorkShopRequestVersion2(City,
                State_id, pincode, Rating, sort_by, MinimumPricetoPay, MaximumPricetoPay, Experience_Master_id, carBrand, service_id,
                UserLatitude, UserLongitude, Distance, PageNo, PageSize, Service_Type, Promocode));
        call.enqueue(new Callback<SearchWorkShopResponse>() {
            @Override
            public void onResponse(Call<SearchWorkShopResponse> call, Response<SearchWorkShopResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData().size() > 0) {
                            list = response.body().getData();
                            if (Filter_Sort_Service_Type) {
                                Filter_Sort_Service_Type = false;
                                workShopAdapter = new WorkShopAdapter(list, activity);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(workShopAdapter);
                            } else if (OK_Flag) {
                                OK_Flag = false;
                                workShopAdapter = new WorkShopAdapter(list, activity);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(workShopAdapter);
                            } else if (SEARCH_Flag) {
                                SEARCH_Flag = false;
                                workShopAdapter = new WorkShopAdapter(list, activity);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(workShopAdapter);
                            } else {
                                // Appends and advances pageNo only on a full page, as in the
                                // workshop service.
                                workShopAdapter.addMoreData(list);
                                if (list.size() >= PAGE_SIZE) {
                                    pageNo = pageNo + 1;
                                    isLoading = true;
                                } else {
                                    isLoading = true;
                                }
                            }
                        } else if (SEARCH_Flag) {
                            recyclerView.setAdapter(null);
                            showNotfoundPopup();
                        } else {
                            // An empty page here follows the same rules as in
                            // SerachWorkShopService.
                            if (pageNo >= 2) {
                                if (Filter_Sort_Service_Type) {
                                    recyclerView.setAdapter(null);
                                    RelativeLayout mRrelLayout = (RelativeLayout)
                                            view.findViewById(R.id.linear_process_bottom);
                                    mRrelLayout.setVisibility(View.GONE);
                                    IsPickUp = "";
                                    Address_id = "";
                                    Subcategory_id = "";
                                    Searchdialog(activity);
                                }
                            } else {
                                recyclerView.setAdapter(null);
                                RelativeLayout mRrelLayout = (RelativeLayout)
                                        view.findViewById(R.id.linear_process_bottom);
                                mRrelLayout.setVisibility(View.GONE);
                                IsPickUp = "";
                                Address_id = "";
                                Subcategory_id = "";
                                Searchdialog(activity);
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
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Reports an empty search result. SEARCH_Flag is cleared at once, so a later empty page is not
     * taken as a search result.
     */
    private void showNotfoundPopup() {
        SEARCH_Flag = false;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        // Not cancelable; OK is the only way out.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Sorry we didn’t find any workshop or job that you are searching.");
        alertDialogBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // OK drops the sort or filter paging mode and leaves the list empty.
                        Filter_Sort_Type = "";
                        recyclerView.setAdapter(null);
                    }
                });
        alertDialogBuilder.show();
    }

    /**
     * Shows details, photos and feedback for row pos of list. The feedback arrives later through a
     * separate request into InforecyclerViewl.
     */
    private void InfoDialog(final ArrayList<SearchWorkShopDataResponse> list, final int pos) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.workshop_list_info_dialog);
        // The shop modes relabel the dialog for products and hide the establishment year.
        if (Home_value.equalsIgnoreCase("EShop_Do_IT") ||
                Home_value.equalsIgnoreCase("EShop_Install_Based")) {
            TextView mProfileTitle = (TextView) dialog.findViewById(R.id.Workshop_dialog_profile_title);
            mProfileTitle.setText("About Product");
            TextView mYear = (TextView) dialog.findViewById(R.id.Workshop_dialog_year);
            mYear.setVisibility(View.GONE);
            TextView mLabel = (TextView) dialog.findViewById(R.id.image_label_text);
            mLabel.setText("Product photos");
        }
        // Without feedback on the row, the reviews heading is hidden but keeps its space.
        if (list.get(pos).getmUserFeedback() == null) {
            TextView mReviewText = (TextView) dialog.findViewById(R.id.Workshop_dialog_profile_titles);
            mReviewText.setVisibility(View.INVISIBLE);
        }
        TextView text = (TextView) dialog.findViewById(R.id.Workshop_dialog_profile_title);
        text.setTypeface(GlobalClass.initnormal(activity));
        EditText about_workshop_description =
                (EditText) dialog.findViewById(R.id.Workshop_dialog_about_workshop_details);
        about_workshop_description.setTypeface(GlobalClass.initnormal(activity));
        TextView Establishment_Year = (TextView) dialog.findViewById(R.id.Workshop_dialog_year);
        Establishment_Year.setTypeface(GlobalClass.initnormal(activity));
        text = (TextView) dialog.findViewById(R.id.Workshop_dialog_profile_titles);
        text.setTypeface(GlobalClass.initnormal(activity));
        about_workshop_description.setText(list.get(pos).getAboutWorkshop());
        Establishment_Year.setText("Year of Establishment : " + list.get(pos).getYearEstablish());
        // Stored in a field because the feedback callbacks fill it later; opening another info
        // dialog retargets it.
        InforecyclerViewl = (RecyclerView) dialog.findViewById(R.id.Workshop_dialog_feedback_list_recyler);
        ImageView mFrontDoor = (ImageView) dialog.findViewById(R.id.workshop_dialog_frontdor_image);
        ImageView mReception_Area = (ImageView) dialog.findViewById(R.id.workshop_dialog_receptionarea_image);
        ImageView mService_Area = (ImageView) dialog.findViewById(R.id.workshop_dialog_servicearea_image);
        // Glide loads each photo with full disk caching and shows the catalogue icon when loading
        // fails.
        Glide.with(getActivity())
                .load(list.get(pos).getFrontDoorImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.catalogue_icon)
                .into(mFrontDoor);

        Glide.with(getActivity())
                .load(list.get(pos).getReceptionAreaImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.catalogue_icon)
                .into(mReception_Area);

        Glide.with(getActivity())
                .load(list.get(pos).getServiceBayAreaImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.catalogue_icon)
                .into(mService_Area);
        mFrontDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null image address opens nothing.
                if (list.get(pos).getFrontDoorImage() != null)
                    Receiptdialog(list.get(pos).getFrontDoorImage(), activity, "Front Door");
            }
        });
        mReception_Area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(pos).getReceptionAreaImage() != null)
                    Receiptdialog(list.get(pos).getReceptionAreaImage(), activity, "Reception Area");
            }
        });
        mService_Area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(pos).getServiceBayAreaImage() != null)
                    Receiptdialog(list.get(pos).getServiceBayAreaImage(), activity, "Service Area");
            }
        });
        // Packages, the shop modes and the other modes each use their own feedback service. Each
        // receives the row's workshop id and job id as its first two arguments, then "20" and "1".
        if (GlobalClass.isInternetPresent(activity)) {
            if (Home_value.equalsIgnoreCase("Packages")) {
                packageFeedService(activity, list.get(pos).getWorkshopId(), list.get(pos).getJobId(),
                        "20", "1");
            } else if (Home_value.equalsIgnoreCase("EShop_Do_IT") || Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                productFeedService(activity, list.get(pos).getWorkshopId(), list.get(pos).getJobId(),
                        "20", "1");
            } else {
                WorkshopFeedService(activity, list.get(pos).getWorkshopId(), list.get(pos).getJobId(),
                        "20", "1");
            }
        } else {
            GlobalClass.SnakBar(activity);
        }
        dialog.show();
    }

    /**
     * Shows one image full size with a title and a close button. The activity parameter hides the
     * fragment's activity field for the dialog and the typeface, while Glide uses getActivity().
     */
    public void Receiptdialog(String value, Activity activity, String type) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_image_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView receiptimage = (ImageView) dialog.findViewById(R.id.workshop_dialog_fullimg);
        TextView mtitle = (TextView) dialog.findViewById(R.id.workshop_dialog_img_title);
        mtitle.setTypeface(GlobalClass.initnormal(activity));
        mtitle.setText(type);
        ImageView mclose = (ImageView) dialog.findViewById(R.id.workshop_dialog_close);
        mclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // thumbnail(0.5f) has Glide show a half-size version while the full image loads.
        Glide.with(getActivity())
                .load(value)
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(receiptimage);
        dialog.show();
    }

    /**
     * Lists feedback entries as a name line and a comment line. It is static, so it keeps its own
     * activity for typefaces.
     */
    public static class WorkshopFeedbackAdapter extends RecyclerView.Adapter<WorkshopFeedbackAdapter.MyViewHolder> {
        Activity activity = null;
        private ArrayList<WorkshopFeedbackResponseListData> dataList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView feedback_name, feedback_comment;

            public MyViewHolder(View view) {
                super(view);
                feedback_name =  view.findViewById(R.id.woekshop_feedback_name);
                feedback_comment =  view.findViewById(R.id.woekshop_feedback_comment);
                // Uses the adapter's activity, which the constructor sets before any holder is
                // created.
                feedback_name.setTypeface(GlobalClass.initnormal(activity));
                feedback_comment.setTypeface(GlobalClass.initnormal(activity));

            }
        }


        public WorkshopFeedbackAdapter(ArrayList<WorkshopFeedbackResponseListData> dataList, Activity activity) {
            this.dataList = dataList;
            this.activity = activity;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_workshop_userfeedback, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // Each row adds fixed labels before the user name and the comment.
            holder.feedback_name.setText("Name : " + dataList.get(position).getUsername());
            holder.feedback_comment.setText("Comment : " + dataList.get(position).getUserComment());


        }

        @Override
        public int getItemCount() {

            return dataList.size();

        }

    }

    /**
     * Fills the info dialog's feedback list. The four arguments are sent by position, and
     * InfoDialog passes workshop id, job id, "20" and "1". No progress bar is shown.
     */
    public void WorkshopFeedService(final Activity activity, String User_Id, String Section_Id, String Category_id, String Subcategory_id) {
        Call<WorkshopFeedbackResponse> callbacksignin = ApplicationController.getInstance().getApiService().GetFeedbackservice(User_Id, Section_Id, Category_id, Subcategory_id);
        callbacksignin.enqueue(new Callback<WorkshopFeedbackResponse>() {
            @Override
            public void onResponse(Call<WorkshopFeedbackResponse> call, Response<WorkshopFeedbackResponse> response) {
                if (response.body() != null) {
                    // The list is filled only for status "1" with at least one entry; otherwise it
                    // stays empty and nothing is shown.
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1") && response.body().getData().size() > 0) {
                        WorkshopFeedbackAdapter mAdapter = new WorkshopFeedbackAdapter(response.body().getData(), activity);
                        RecyclerView.LayoutManager layoutManager =new  LinearLayoutManager(activity);
                        InforecyclerViewl.setLayoutManager(layoutManager);
                        InforecyclerViewl.setItemAnimator(new DefaultItemAnimator());
                        InforecyclerViewl.setAdapter(mAdapter);

                    }
                }
            }
            @Override
            public void onFailure(Call<WorkshopFeedbackResponse> call, Throwable t) {
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Same as WorkshopFeedService but through the package feedback service.
     */
    public void packageFeedService(final Activity activity, String User_Id, String Section_Id, String Package_id, String Feed_id) {
        Call<WorkshopFeedbackResponse> callbacksignin = ApplicationController.getInstance().getApiService().GetPackageFeedbackservice(User_Id, Section_Id, Package_id, Feed_id);
        callbacksignin.enqueue(new Callback<WorkshopFeedbackResponse>() {
            @Override
            public void onResponse(Call<WorkshopFeedbackResponse> call, Response<WorkshopFeedbackResponse> response) {
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1") && response.body().getData().size() > 0) {
                        WorkshopFeedbackAdapter mAdapter = new WorkshopFeedbackAdapter(response.body().getData(), activity);
                        RecyclerView.LayoutManager layoutManager =new  LinearLayoutManager(activity);
                        InforecyclerViewl.setLayoutManager(layoutManager);
                        InforecyclerViewl.setItemAnimator(new DefaultItemAnimator());
                        InforecyclerViewl.setAdapter(mAdapter);

                    }
                }
            }
            @Override
            public void onFailure(Call<WorkshopFeedbackResponse> call, Throwable t) {
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Same as WorkshopFeedService but through the shop feedback service.
     */
    public void productFeedService(final Activity activity, String User_Id, String Section_Id, String Category_id, String Subcategory_id) {
        Call<WorkshopFeedbackResponse> callbacksignin = ApplicationController.getInstance().getApiService().GetEshopPackageFeedbackservice(User_Id, Section_Id, Category_id, Subcategory_id);
        callbacksignin.enqueue(new Callback<WorkshopFeedbackResponse>() {
            @Override
            public void onResponse(Call<WorkshopFeedbackResponse> call, Response<WorkshopFeedbackResponse> response) {
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1") && response.body().getData().size() > 0) {
                        WorkshopFeedbackAdapter mAdapter = new WorkshopFeedbackAdapter(response.body().getData(), activity);
                        RecyclerView.LayoutManager layoutManager =new  LinearLayoutManager(activity);
                        InforecyclerViewl.setLayoutManager(layoutManager);
                        InforecyclerViewl.setItemAnimator(new DefaultItemAnimator());
                        InforecyclerViewl.setAdapter(mAdapter);

                    }
                }
            }
            @Override
            public void onFailure(Call<WorkshopFeedbackResponse> call, Throwable t) {
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Fetches the cart count. Callers pass user id, car id or "", and the install-based flag,
     * which fill the request by position.
     */
    private void GetCartItemsCountService(String User_Id, String Section_Id, String FavouriteSection_id) {
        GlobalClass.showFragmentProgressBar(view, activity);
        Call<GetCartItemsCountResponse> callregister = ApplicationController.getInstance().getApiService().GetCartItemsCountservice(new GetCartItemsCountRequest(User_Id, Section_Id, FavouriteSection_id));
        callregister.enqueue(new Callback<GetCartItemsCountResponse>() {
            @Override
            public void onResponse(Call<GetCartItemsCountResponse> call, Response<GetCartItemsCountResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        try {
                            // Data is the count as text; null or "0" hides the badge and leaves
                            // cart_counter as it was.
                            if (response.body().getData() != null && !response.body().getData().equals("0")) {
                                // A count that is not a whole number throws here; the catch below
                                // prints it and leaves cart_counter and the badge unchanged.
                                cart_counter = Integer.parseInt(response.body().getData());
                                getActivity().findViewById(R.id.header_cart).setVisibility(View.VISIBLE);
                                getActivity().findViewById(R.id.Relat_message_counter).setVisibility(View.VISIBLE);
                                ((TextView) getActivity().findViewById(R.id.eshop_item_counter)).setText(response.body().getData());
                            } else {
                                getActivity().findViewById(R.id.Relat_message_counter).setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }
            @Override
            public void onFailure(Call<GetCartItemsCountResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Sends the favourite on/off change for one item. The row updates its icon before calling, so
     * this only reports the server message.
     */
    private void callAddToFavouriteService(String User_Id, String item_id, boolean isFavourite, String Section_id, final Activity activity) {
        Call<AddToFavouriteResponse> callregister = ApplicationController.getInstance().getApiService().addtofavoriteservice(new AddToFavouriteRequest(User_Id, item_id, isFavourite, Section_id));
        callregister.enqueue(new Callback<AddToFavouriteResponse>() {
            @Override
            public void onResponse(Call<AddToFavouriteResponse> call, Response<AddToFavouriteResponse> response) {
                // Hides the progress bar even though this request does not show one.
                GlobalClass.hideFragmentProgressBar(view, activity);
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
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Receives lists fetched by GlobalClass services and opens CommonListActivity to pick from
     * them. The progress bar is hidden first, and an empty list opens nothing.
     */
    @Override
    public void GetResultLIst(ArrayList<?> Selectedlist, String position) {
        Bundle bundle = new Bundle();
        GlobalClass.hideFragmentProgressBar(view, activity);
        if (Selectedlist.size() == 0) {
            return;
        }

        if (position.equalsIgnoreCase("EmirateList")) {
            // The screen codes 3, 4 and 8 match the From values recCallBack handles for an
            // emirate, an area and a subcategory.
            bundle.putInt("position", 3);
            bundle.putSerializable("EmirateList", Selectedlist);
            startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
            // Slides the list screen up while this screen stays still.
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
        } else if (position.equalsIgnoreCase("EmirateWiseAreaList")) {
            bundle.putInt("position", 4);
            bundle.putSerializable("EmirateWiseAreaList", Selectedlist);
            startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);

        } else if (position.equalsIgnoreCase("GetJobSubCategory")) {
            bundle.putInt("position", 8);
            bundle.putSerializable("GetJobSubCategory", Selectedlist);
            startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
        }
    }

    /**
     * Applies an item picked in CommonListActivity. From tells what was picked: "3" an emirate,
     * "4" an area, "8" a subcategory.
     */
    @Override
    public void recCallBack(int position, String name, String id, String From) {
        if (From.equalsIgnoreCase("3")) {      //filter dialog emirates
            // Code 3 goes into the filter codes each time an emirate is picked, so picking twice
            // adds it twice.
            filter_array.add(3);
            Filter_EmirateId = id;
            // Picking an emirate also replaces the listing's own emirate and clears its area.
            EmirateId = id;
            AreaId = "";
            filterMenuAdapter.UpdateCheckBoxItem(0);
            GlobalClass.savePreferences("Workshop_Emirates","true",activity);
            GlobalClass.savePreferences("Workshop_Emirates_ID",id,activity);
            GlobalClass.savePreferences("EmirateId",Filter_EmirateId,activity);
            GlobalClass.savePreferences("AreaId","",activity);
            view.findViewById(R.id.work_filter_select_text).setVisibility(View.VISIBLE);
            // The summary joins emirate, area and offer parts. Example: emirate "X", area "Y" and
            // offers give "X,Y, offer".
            filter_emirate_name = name;
            ((TextView) view.findViewById(R.id.work_filter_select_text)).setText(filter_emirate_name + filter_Area_name +filter_offer);
            // A new emirate unchecks the area row and clears the saved area, since the old area
            // may not belong to it.
            filterMenuAdapter.UnCheckBoxItem(1);
            Filter_AreaId = "";
            GlobalClass.savePreferences("Workshop_Area","false",activity);
            GlobalClass.savePreferences("HomeEmirateArea","",activity);
            GlobalClass.savePreferences("HomeEmirateAreaID","",activity);
        }
        else if (From.equalsIgnoreCase("4")) {  //filter dialog area
            // Checks the Area row and adds code 2; the area also replaces the listing's AreaId.
            filterMenuAdapter.UpdateCheckBoxItem(1);
            // The leading comma separates the area from the emirate in the summary.
            filter_Area_name = "," + name;
            filter_array.add(2);
            ((TextView) view.findViewById(R.id.work_filter_select_text)).setText(filter_emirate_name + filter_Area_name +filter_offer);
            GlobalClass.savePreferences("Workshop_Area","true",activity);
            GlobalClass.savePreferences("HomeEmirateArea",name,activity);
            GlobalClass.savePreferences("HomeEmirateAreaID",id,activity);
            Filter_AreaId = id;
            AreaId = id;
            GlobalClass.savePreferences("AreaId",id,activity);
        }

        else if (From.equalsIgnoreCase("8")) {   //filter dialog Subcategory
            // The subcategory replaces the listing's own subcategory in every mode.
            Subcategory_id = id;
            // EShop_Do_IT only marks the Sub Category row and saves the id; the list changes when
            // the dialog is submitted.
            if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                Filter_Subcategory_id = id;
                eshopDialogFilterMenuAdapter.UpdateCheckBoxItem(0);
                GlobalClass.savePreferences("Catalogue_sub_catagory","true",activity);
                GlobalClass.savePreferences("Catalogue_sub_ID",Filter_Subcategory_id,activity);

            }
            else {
                if (GlobalClass.isInternetPresent(activity)) {
                    // The other modes reload page 1 at once with the new subcategory, replacing
                    // the adapter.
                    Filter_Sort_Service_Type = true;
                    SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity)
                            , IsPickUp, Address_id, AreaId, EmirateId, "1", "20", "", "", latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), "");
                } else {
                    GlobalClass.SnakBar(activity);
                }
            }
        }


    }

    /**
     * Fades the tapped view from 30% to full opacity over 2000 ms as tap feedback.
     */
    private void ButtonClickAnimation(View b) {
        // alpha animation
        final Animation animAlpha = new AlphaAnimation(0.3F, 1.0F);
        animAlpha.setDuration(2000);
        b.startAnimation(animAlpha);
    }

    /**
     * Reads a JSON array of WorkShopPojo saved under key and parses it with Gson.
     */
    public ArrayList<WorkShopPojo> getListFromLocal(String key) {
        Gson gson = new Gson();
        String json = GlobalClass.CallSavedPreferences(key, activity);
        Type type = new TypeToken<ArrayList<WorkShopPojo>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Copies the list into an array in iteration order. Example: [3, 2] gives {3, 2}; an empty
     * list gives an empty array.
     */
    public static Integer[] convertIntegers(ArrayList<Integer> integers) {
        Integer[] ret = new Integer[integers.size()];
        Iterator<Integer> iterator = integers.iterator();
        for (int i = 0; i < ret.length; i++) {
            ret[i] = iterator.next().intValue();
        }
        return ret;
    }

    /**
     * Rebinds every row when the fragment comes back into view, so row objects changed while away
     * are drawn again.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (workShopAdapter != null) {
            workShopAdapter.notifyDataSetChanged();
        }
        if (eShopAdapter != null) {
            eShopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Product rows for the two shop modes. dataList is what is shown and is the same list object
     * passed in, and arraylist is a copy of every loaded row that the filter searches.
     */
    public class EShopAdapter extends RecyclerView.Adapter<EShopAdapter.MyViewHolder> implements Filterable {
        private ListFilter listFilter;
        private ArrayList<SearchWorkShopDataResponse> dataList;
        /**
         * A separate copy, so filtering that shrinks dataList can still find all the rows.
         */
        private ArrayList<SearchWorkShopDataResponse> arraylist = new ArrayList<>();
        Activity activity = null;


        /**
         * Keeps the given list itself, so changes to dataList also change the caller's list.
         */
        public EShopAdapter(ArrayList<SearchWorkShopDataResponse> dataList, Activity activity) {
            this.dataList = dataList;
            this.arraylist.addAll(dataList);
            this.activity = activity;
        }

        /**
         * New rows go into both lists, so later filtering can find them.
         */
        public void addMoreData(ArrayList<SearchWorkShopDataResponse> dataList) {
            this.dataList.addAll(dataList);
            this.arraylist.addAll(dataList);
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eshop_search_list, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Binds one product row and attaches its actions. The listeners capture the bind-time
         * position, so dataList must keep its order until the rows are bound again.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.Eshop_productname.setText(dataList.get(position).getJobName());
            holder.Eshop_replacement_warranty.setText(dataList.get(position).getNOOfdaysLabourWarranty()+" Days");
              // Writes the shared static for each row bound, so it holds the last bound row's
              // value.
              PromoPercentange= dataList.get(position).getObPercentValue();
            // Install-based rows never show free delivery; in EShop_Do_IT it follows the row's
            // FreeDelivery value, which must not be null.
            if(Home_value.equalsIgnoreCase("EShop_Install_Based"))
            {
                holder.eshop_freedelivery.setVisibility(View.GONE);
            }
            else
            {
                if(dataList.get(position).getFreeDelivery().equalsIgnoreCase("true"))
                {
                    holder.eshop_freedelivery.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.eshop_freedelivery.setVisibility(View.GONE);
                }
            }


            // Without a promo, the plain price is shown, or "AED 0" when the cost is missing or
            // empty.
            if (dataList.get(position).getPromocodeList().size() == 0) {
                holder.Eshop_promocode.setVisibility(View.GONE);

                if (dataList.get(position).getServiceCost() != null && !dataList.get(position).getServiceCost().equals("")) {
                    holder.Eshop_price.setText("AED " + dataList.get(position).getServiceCost());
                } else {
                    holder.Eshop_price.setText("AED 0");
                }
            } else {
                // Only the first promo in the row's list is used.
                PromoPercentange = dataList.get(position).getPromocodeList().get(0).getValueInPercent();
                PromoSectionId = dataList.get(position).getPromocodeList().get(0).getID();

                holder.Eshop_promocode.setVisibility(View.VISIBLE);
                holder.Eshop_promocode.setText(PromoPercentange + " % OFF");
                if (dataList.get(position).getServiceCost() != null && !dataList.get(position).getServiceCost().equals("")) {
                    holder.eshop_cost_original.setVisibility(View.VISIBLE);

                    // Works the pre-discount price back from the discounted cost. Example: cost 80
                    // at 20% gives 80 × 100 / 80 = 100, shown struck through as "(100)"; at 25% it
                    // gives 106.666…, shown as "(106.67)".
                    double percentage = (Double.parseDouble(dataList.get(position).getServiceCost()) * 100) / (100 - Double.parseDouble(PromoPercentange));

                    DecimalFormat format = new DecimalFormat("#.##");

                    holder.Eshop_price.setText("AED " + dataList.get(position).getServiceCost());
                    holder.eshop_cost_original.setPaintFlags(holder.eshop_cost_original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.eshop_cost_original.setText("(" + format.format(percentage) + ")");
                } else {
                    holder.Eshop_price.setText("AED 0");
                }
            }

            // Only the first job image is loaded, with the catalogue icon when loading fails.
            if (dataList.get(position).getJobimages().size() > 0) {
                Glide.with(getActivity()).load(dataList.get(position).getJobimages().get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.catalogue_icon)
                        .into(holder.Logo_ImageView);
            }
            // The message badge appears only for a counter other than null or "0".
            if (dataList.get(position).getMessageCounter() != null && !dataList.get(position).getMessageCounter().equals("0")) {
                holder.Relat_message_counter_eshop.setVisibility(View.VISIBLE);
                holder.Eshop_message_counter.setText(dataList.get(position).getMessageCounter());
            } else {
                holder.Relat_message_counter_eshop.setVisibility(View.GONE);
            }
            // A null favourite flag leaves the icon as it was.
            if (dataList.get(position).getIsFavourite() != null) {
                if (dataList.get(position).getIsFavourite().equals("true")) {
                    holder.Eshop_favo.setImageResource(R.mipmap.wishlist);
                } else {
                    holder.Eshop_favo.setImageResource(R.mipmap.wishlist_inactive);
                }
            }

            if (dataList.get(position).getOBCustomerRating() != null) {
                // The rating text must parse as a float.
                holder.Eshop_rating_bar.setRating(Float.parseFloat(dataList.get(position).getOBCustomerRating()));
            }


            // Shares a plain-text message carrying the saved login mobile and a job detail link
            // built from BASE_URL and the job id.
            holder.Eshop_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String shareBody = "Hi there! I recommend you to check this job/ product by installing the Auto Hub app. Don't forget to message \"Recommend: " + GlobalClass.CallSavedPreferences("login_mobile", activity) + "\" to AH Admin through your app - this way I will earn 25 AH Points! Thanks.";

                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n" + GlobalClass.BASE_URL + "Workshop/Job/JobDetail/" + dataList.get(position).getJobId());
                    startActivity(Intent.createChooser(sharingIntent, "Share AutoHub"));
                }
            });

            // Flips the favourite locally and redraws before the server answers, so the icon
            // changes whatever the response.
            holder.Eshop_favo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataList.get(position).getIsFavourite().equalsIgnoreCase("true")) {
                        callAddToFavouriteService(User_Id, dataList.get(position).getJobId(), false, "null", activity);
                        dataList.get(position).setIsFavourite("false");
                        notifyDataSetChanged();

                    } else {
                        callAddToFavouriteService(User_Id, dataList.get(position).getJobId(), true, "null", activity);
                        dataList.get(position).setIsFavourite("true");
                        notifyDataSetChanged();
                    }
                }
            });

            // Opens the buy-now screen for this row with quantity 1, its price and promo, and the
            // whole list with the row's position.
            holder.Eshop_buy_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ButtonClickAnimation(v);
                    // Stops the search box watchers from reloading while the user is away on
                    // another screen.
                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());

                    if (dataList.get(position).getPromocodeList().size() > 0 && dataList.get(position).getPromocodeList() != null) {
                        PromoSectionId = dataList.get(position).getPromocodeList().get(0).getID();
                    }else {
                        PromoSectionId = "";
                    }
                    // Coupon is "Apply" only when the row has a promo id.
                    if (PromoSectionId.equals("") || PromoSectionId == null) {
                        Apply_Coupon = "";
                    }
                    else {
                        Apply_Coupon = "Apply";
                    }
                    String Percentage="";
                    String PromocodeID="";

                    // Percent and promo id come from the first promo, or stay "" without one.
                    if (dataList.get(position).getPromocodeList().size() > 0) {

                        Percentage=dataList.get(position).getPromocodeList().get(0).getValueInPercent();
                        PromocodeID=dataList.get(position).getPromocodeList().get(0).getID();
                    }


                    Bundle bundle = new Bundle();
                    bundle.putString("type", "Buy");
                    bundle.putString("Qty", "1");
                    bundle.putString("Category_id", Category_id);
                    bundle.putString("Subcategory_id", Subcategory_id);
                    bundle.putString("SectionId", Section_Id);
                    bundle.putString("Price", dataList.get(position).getActualServiceCost());
                    bundle.putString("Name", dataList.get(position).getJobName());
                    bundle.putString("strnetgrandTotal", dataList.get(position).getActualServiceCost());
                    bundle.putString("PromoSectionId", PromocodeID);
                    bundle.putString("PromoPercentange", Percentage);
                    bundle.putString("Coupon", Apply_Coupon);
                    bundle.putString("VAT",dataList.get(position).getVAT());
                    bundle.putString("FreeDelivery",dataList.get(position).getFreeDelivery());
                    bundle.putString("Area",dataList.get(position).getArea());
                    bundle.putString("Emirate",dataList.get(position).getEmirate());
                    bundle.putString("Home_value", Home_value);
                    bundle.putString("ObPercentValue", dataList.get(position).getObPercentValue());
                    bundle.putString("IsFirstPurchase", dataList.get(position).getIsFirstPurchase());
                    bundle.putString("IsFirstPurchsePointActive", dataList.get(position).getIsFirstPurchsePointActive());
                    bundle.putString("FirstPurchasePoint", dataList.get(position).getFirstPurchasePoint());
                    // The position travels as text here, and also as the index into the "Data"
                    // list passed below.
                    bundle.putString("position", ""+position);


                    GlobalClass.CallBackPrefrence(getActivity(), false);

                    // Passes the whole shown list as parcelables; the next screen gets the row by
                    // its position.
                    bundle.putParcelableArrayList("Data", dataList);

                    TestBuyNowFragment newFragment=new TestBuyNowFragment();
                    newFragment.setArguments(bundle);
                    FragmentTransaction transaction =getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    transaction.replace(R.id.frame_container, newFragment, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    transaction.commitAllowingStateLoss();
                }
            });

            // The cart request depends on the mode: EShop_Do_IT sends no car id and "false",
            // install-based sends the saved car id and "true"; any other mode sends nothing.
            holder.Eshop_add_tocart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ButtonClickAnimation(v);
                    // Uses the first promo of this row, or clears the shared promo fields when it
                    // has none.
                    if (dataList.get(position).getPromocodeList().size() > 0) {
                        PromoPercentange = dataList.get(position).getPromocodeList().get(0).getValueInPercent();
                        PromoSectionId = dataList.get(position).getPromocodeList().get(0).getID();
                    } else {
                        PromoPercentange = "";
                        PromoSectionId = "";
                    }
                    if(Home_value.equalsIgnoreCase("EShop_Do_IT")){
                        AddToCartService(GlobalClass.CallSavedPreferences("UserId", activity), dataList.get(position).getJobId(), "1", dataList.get(position).getServiceCost(), PromoSectionId, PromoPercentange, dataList.get(position).getWorkshopId(), "", dataList.get(position).getCourierCharges(), "false");
                    }
                    else if(Home_value.equalsIgnoreCase("EShop_Install_Based")){
                        AddToCartService(GlobalClass.CallSavedPreferences("UserId", activity), dataList.get(position).getJobId(), "1", dataList.get(position).getServiceCost(), PromoSectionId, PromoPercentange, dataList.get(position).getWorkshopId(), GlobalClass.CallSavedPreferences("Car_Id",activity), dataList.get(position).getCourierCharges(),"true");
                    }
                }
            });

            //To add underline in text
            holder.Eshop_productname.setPaintFlags(holder.Eshop_productname.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // Opens the details screen for the row. The whole shown list is saved as JSON under
            // MarketDataList and the row is given by its position in it.
            holder.Eshop_productname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());
                    GlobalClass.savePreferences("MarketDataList", new Gson().toJson(dataList), activity);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("type", "EShop");
                    bundle.putString("Home", Home_value);

                    DetailsAboutFragment home = new DetailsAboutFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    home.setArguments(bundle);
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    transaction.replace(R.id.frame_container, home, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    transaction.commitAllowingStateLoss();
                }
            });

            // Opens a chat about this job with the row's user id as receiver and "Eshop" as the
            // chat type.
            holder.Eshop_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ButtonClickAnimation(v);
                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());

                    Bundle bundle = new Bundle();
                    bundle.putString("CustomerJobId", dataList.get(position).getJobId());
                    bundle.putString("ReceiverId", dataList.get(position).getUserId());
                    bundle.putString("Worksho_name", dataList.get(position).getJobName());
                    bundle.putString("WorkshopLogo", "");
                    bundle.putString("Status", "");
                    bundle.putString("ChatType", "Eshop");

                    ChatFragment home = new ChatFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    home.setArguments(bundle);
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    transaction.replace(R.id.frame_container, home, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    transaction.commitAllowingStateLoss();
                }
            });
        }

        /**
         * Created on first use and then reused.
         */
        @Override
        public Filter getFilter() {
            if (listFilter == null) {
                listFilter = new ListFilter();
            }
            return listFilter;
        }

        /**
         * Matches the query, lower-cased, against each row's garage name and job name joined
         * together. Example: garage "Abc" and job "Oil" give "abcoil", which matches "coi" across
         * the join.
         */
        private class ListFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults result = new FilterResults();
                ArrayList<SearchWorkShopDataResponse> filteredList = new ArrayList<>();
                String charString = constraint.toString().toLowerCase();
                for (int i = 0; i < arraylist.size(); i++) {
                    String data = arraylist.get(i).getGarageName().toLowerCase() + arraylist.get(i).getJobName().toLowerCase();
                    if (data.contains(charString)) {
                        filteredList.add(arraylist.get(i));
                    }
                }
                result.count = filteredList.size();
                result.values = filteredList;
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces dataList's contents in place, which also changes the fragment's list
                // field when both are the same object.
                dataList.clear();
                dataList.addAll((ArrayList<SearchWorkShopDataResponse>) results.values);
                notifyDataSetChanged();
            }
        }

        /**
         * Holds the row's views and sets the normal typeface on its texts once, when the holder is
         * created.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView eshop_freedelivery,Label_eshop_ratings,Label_eshop_replacement_warranty,
                    Label_eshop_price,Eshop_message_counter,eshop_cost_original,
                    Eshop_productname, Eshop_replacement_warranty, Eshop_price,Eshop_buy_now,Eshop_add_tocart,Eshop_promocode;
            private SimpleRatingBar Eshop_rating_bar;
            private ImageView Eshop_chat,Logo_ImageView,Eshop_share,Eshop_favo;
            private RelativeLayout Relat_message_counter_eshop;

            public MyViewHolder(View view) {
                super(view);
                eshop_freedelivery = (TextView) view.findViewById(R.id.eshop_freedelivery);
                Label_eshop_ratings = (TextView) view.findViewById(R.id.label_eshop_ratings);
                Label_eshop_replacement_warranty = (TextView) view.findViewById(R.id.label_eshop_replacement_warranty);
                Label_eshop_price = (TextView) view.findViewById(R.id.label_eshop_price);
                Eshop_message_counter = view.findViewById(R.id.eshop_message_counter);
                eshop_cost_original =  view.findViewById(R.id.eshop_cost_original);
                Eshop_productname = (TextView) view.findViewById(R.id.eshop_productname);
                Eshop_replacement_warranty = (TextView) view.findViewById(R.id.eshop_waranty);
                Eshop_price = (TextView) view.findViewById(R.id.eshop_price);
                Eshop_buy_now = (TextView) view.findViewById(R.id.eshop_buy_now);
                Eshop_add_tocart = (TextView) view.findViewById(R.id.eshop_add_cart);
                Eshop_promocode = (TextView) view.findViewById(R.id.eshop_promocode);

                Eshop_rating_bar = (SimpleRatingBar) view.findViewById(R.id.ratingBar);
                Eshop_chat = (ImageView) view.findViewById(R.id.eshop_chat);
                Logo_ImageView = (ImageView) view.findViewById(R.id.eshop_list_logo);
                Eshop_share = (ImageView) view.findViewById(R.id.eshop_share);
                Eshop_favo = (ImageView) view.findViewById(R.id.eshop_is_favra_img);
                Relat_message_counter_eshop =  view.findViewById(R.id.Relat_message_counter_eshop);
                eshop_freedelivery.setTypeface(GlobalClass.initnormal(activity));
                Label_eshop_ratings.setTypeface(GlobalClass.initnormal(activity));
                Label_eshop_replacement_warranty.setTypeface(GlobalClass.initnormal(activity));
                Label_eshop_price.setTypeface(GlobalClass.initnormal(activity));
                Eshop_productname.setTypeface(GlobalClass.initnormal(activity));
                Eshop_replacement_warranty.setTypeface(GlobalClass.initnormal(activity));
                Eshop_price.setTypeface(GlobalClass.initnormal(activity));
                Eshop_message_counter.setTypeface(GlobalClass.initnormal(activity));
                Eshop_buy_now.setTypeface(GlobalClass.initnormal(activity));
                Eshop_add_tocart.setTypeface(GlobalClass.initnormal(activity));
                eshop_cost_original.setTypeface(GlobalClass.initnormal(activity));
            }
        }
    }

    /**
     * Lists workshop search results and preselects jobs stored under "CheckItemData".
     * Row adapter. Each listener captures the bind-time position and indexes dataList with it, so
     * the list must not change order or size unless the rows are rebound.
     * Workshop list adapter. dataList is what is displayed; arraylist is the full set the filter
     * searches.
     */
    public class WorkShopAdapter extends RecyclerView.Adapter<WorkShopAdapter.MyViewHolder> implements Filterable {
        /**
         * Created by getFilter on first use.
         */
        private ListFilter listFilter;
        private ArrayList<SearchWorkShopDataResponse> dataList;
        /**
         * Records the last position given to setAnimation.
         */
        private int lastPosition = -1;
        private ArrayList<SearchWorkShopDataResponse> arraylist = new ArrayList<SearchWorkShopDataResponse>();
        Activity activity = null;
        /**
         * The holder created last by onCreateViewHolder.
         */
        MyViewHolder workShopAdapter;
        /**
         * Selections read back from the CheckItemData preference.
         */
        private ArrayList<WorkShopPojo> Check_Data;

        /**
         * Keeps listdata as dataList, copies it into arraylist, and rebuilds Jobs_Id_arry from the
         * saved selections.
         */
        public WorkShopAdapter(ArrayList<SearchWorkShopDataResponse> listdata, Activity work) {
            this.dataList = listdata;
            arraylist.addAll(dataList);

            activity = work;

            // Replaced for each new adapter, so saved jobs not among these rows drop out of the
            // quote list.
            Jobs_Id_arry =  new ArrayList<WorkShopPojo>();

            // Mark the jobs that were checked before and collect them again
            if (!GlobalClass.CallSavedPreferences("CheckItemData", activity).equalsIgnoreCase("0")) {
                // For each saved job, the first row with the same job id, compared ignoring case,
                // is marked selected and added again. Example: saved [J1, J5] with only J5 in
                // these rows gives a quote list of just J5 and its workshop.
                Check_Data = getListFromLocal("CheckItemData");
                if (Check_Data != null && Check_Data.size() > 0)
                    for (int c = 0; c < Check_Data.size(); c++)
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getJobId().equalsIgnoreCase(Check_Data.get(c).getJobId())) {
                                dataList.get(i).setSelected(true);
                                WorkShopPojo item_list = new WorkShopPojo();
                                item_list.setJobId(dataList.get(i).getJobId());
                                item_list.setWorkShopId(dataList.get(i).getWorkshopId());
                                Jobs_Id_arry.add(item_list);
                                // Stops at the first matching row, so a job appearing twice is
                                // added once.
                                break;
                            }
                        }
            }
        }

        /**
         * Runs the blinking animation from the application context on the home-installation icon
         * each time a row is bound.
         */
        private void setAnimation(View viewToAnimate, int position) {
            Animation animation = AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.blinking_animation);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }

        /**
         * Appends a page to both lists and redraws.
         */
        public void addMoreData(ArrayList<SearchWorkShopDataResponse> list) {
            dataList.addAll(list);
            arraylist.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_workshop_search_list, parent, false);

            return workShopAdapter = new MyViewHolder(itemView);
        }

        /**
         * Binds one workshop row: name, price and promo, distance, location, rating, mode-specific
         * parts, then its actions. The listeners capture the bind-time position.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {


            holder.workshop_name.setText( dataList.get(position).getGarageName());
            // The icon blinks on every bind, even when the mode later hides it.
            setAnimation(holder.home_instalation, position);

            // Rows without a promo clear the shared promo statics and hide the promo and
            // struck-through price.
            if (dataList.get(position).getPromocodeList().size()==0) {
                PromoSectionId="";
                PromoPercentange="";
                holder.workshop_promocode.setVisibility(View.GONE);
                holder.service_cost_original.setVisibility(View.GONE);

                if (dataList.get(position).getServiceCost() != null && !dataList.get(position).getServiceCost().equals("")) {
                    holder.workshop_service_cost.setText(" AED "+dataList.get(position).getServiceCost());
                } else {
                    holder.workshop_service_cost.setText(" AED "+0);
                }
            }else{
                holder.service_cost_original.setVisibility(View.VISIBLE);
                // Only the first promo of the row is used, and the shared statics are overwritten
                // with it.
                PromoSectionId= dataList.get(position).getPromocodeList().get(0).getID();
                PromoPercentange= dataList.get(position).getPromocodeList().get(0).getValueInPercent();
                holder.workshop_promocode.setText(PromoPercentange+" % OFF");

                holder.workshop_promocode.setVisibility(View.VISIBLE);

                if (dataList.get(position).getServiceCost() != null && !dataList.get(position).getServiceCost().equals("")) {
                    holder.service_cost_original.setVisibility(View.VISIBLE);
                    DecimalFormat decimalFormat=new DecimalFormat("#.##");
                    // Price before the promo discount was applied
                    double actualServiceCost=(Double.parseDouble(dataList.get(position).getServiceCost())*100)/(100-Integer.parseInt(PromoPercentange));
                    // The percent is parsed as a whole number here, so a value such as "12.5"
                    // makes Integer.parseInt throw. Example: cost 90 at 10% gives 90 × 100 / 90 =
                    // 100, shown as "(100)".
                    holder.workshop_service_cost.setText(" AED "+dataList.get(position).getServiceCost());
                    holder.service_cost_original.setPaintFlags(holder.service_cost_original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.service_cost_original.setText("("+decimalFormat.format(actualServiceCost)+")");
                } else {
                    holder.workshop_service_cost.setText(" AED "+0);
                }
            }

            // The distance is shown with at most two decimals. Example: "3.14159" shows "3.14 Km".
            if (dataList.get(position).getDistance() != null){
                DecimalFormat decimalFormat=new DecimalFormat("#.##");
                Double distance= Double.parseDouble(dataList.get(position).getDistance());
                holder.Distance.setText(decimalFormat.format(distance)+" Km");

            }
            holder.Workshop_job_name.setText(dataList.get(position).getJobName());
            // Area and emirate joined with a comma and no space.
            holder.emirate_area.setText(dataList.get(position).getArea() + "," + dataList.get(position).getEmirate());

            if (dataList.get(position).getOBCustomerRating()!=null){

                holder.ratingBar.setRating(Float.parseFloat(dataList.get(position).getOBCustomerRating()));

            }
            // RepairService shows the checkbox for quotes and hides the select button and service
            // layout; the home-installation icon follows the row's flag.
            if(Home_value.equalsIgnoreCase("RepairService")){
                holder.home_instalation.setVisibility(View.VISIBLE);
                holder.workshop_select_process.setVisibility(View.GONE);
                holder.Workshop_checkbox.setVisibility(View.VISIBLE);
                holder.service_layout.setVisibility(View.GONE);

                if (dataList.get(position).getIsHomeInstallationProvide().equalsIgnoreCase("true")) {
                    holder.home_instalation.setVisibility(View.VISIBLE);
                }else{
                    holder.home_instalation.setVisibility(View.GONE);
                }

            }

            else if (Home_value.equalsIgnoreCase("Packages")) {
                holder.home_instalation.setVisibility(View.GONE);
                holder.workshop_waranty.setVisibility(View.GONE);
                holder.label_workshop_warranty.setVisibility(View.GONE);
                holder.linear_warranty.setVisibility(View.GONE);
                holder.label_servicecost.setText("Package cost  ");
                holder.car_type_lay.setVisibility(View.VISIBLE);
                holder.package_type_layout.setVisibility(View.VISIBLE);
                // The package type follows the saved IsanualPackage value: "false" shows "One
                // Time", anything else "Annual".
                if (GlobalClass.CallSavedPreferences("IsanualPackage",activity).equalsIgnoreCase("false")){
                    holder.package_type_txt.setText("One Time");
                } else {
                    holder.package_type_txt.setText("Annual");
                }

                // Missing car types show "Other"; otherwise they are joined with ", ".
                if(dataList.get(position).getCarType()==null || dataList.get(position).getCarType().equals("")){
                    holder.car_type_value.setText("Other");
                }else{
                    holder.car_type_value.setText(TextUtils.join(", ", dataList.get(position).getCarType()));
                }

            }

            else if (Home_value.equals("Tires_battery")) {

                // Tires_battery uses the checkbox and hides the service layout.
                holder.workshop_select_process.setVisibility(View.GONE);
                holder.Workshop_checkbox.setVisibility(View.VISIBLE);

                holder.service_layout.setVisibility(View.GONE);
                if (dataList.get(position).getIsHomeInstallationProvide().equalsIgnoreCase("true")) {
                    holder.home_instalation.setVisibility(View.VISIBLE);
                }else{
                    holder.home_instalation.setVisibility(View.GONE);
                }
            }

            else if (Home_value.equals("Modification")) {

                // Modification uses the checkbox.
                holder.workshop_select_process.setVisibility(View.GONE);
                holder.Workshop_checkbox.setVisibility(View.VISIBLE);

                if (dataList.get(position).getIsHomeInstallationProvide().equalsIgnoreCase("true")) {
                    holder.home_instalation.setVisibility(View.VISIBLE);
                }else{
                    holder.home_instalation.setVisibility(View.GONE);
                }
            }

            else if (Home_value.equals("AcService") ||Home_value.equals("PeriodicService")) {
                // AC and periodic service rows use the select button instead of the checkbox.
                holder.workshop_select_process.setVisibility(View.VISIBLE);
                holder.Workshop_checkbox.setVisibility(View.GONE);

                if (dataList.get(position).getIsHomeInstallationProvide().equalsIgnoreCase("true")) {
                    holder.home_instalation.setVisibility(View.VISIBLE);
                }else{
                    holder.home_instalation.setVisibility(View.GONE);
                }
            }

            else if (Home_value.equals("Care_care")){

                // Care_care shows home installation and the car types joined with "," and no
                // space, or nothing when there are none.
                holder.home_instalation.setVisibility(View.VISIBLE);
                holder.car_type_lay.setVisibility(View.VISIBLE);
                if (dataList.get(position).getCarType() == null || dataList.get(position).getCarType().size() == 0) {
                    holder.car_type_value.setText("");
                } else {
                    String cartype = TextUtils.join(",", dataList.get(position).getCarType());
                    holder.car_type_value.setText(cartype);
                }
            }

            // A missing or empty warranty leaves the text empty.
            if (dataList.get(position).getNOOfdaysLabourWarranty() != null && !dataList.get(position).getNOOfdaysLabourWarranty().equals("")) {
                holder.workshop_waranty.setText(dataList.get(position).getNOOfdaysLabourWarranty() + " days");
            } else {
                holder.workshop_waranty.setText("");
            }
            // Tapping the price point area only explains the 1 to 5 scale in an alert.
            holder.linear_avg_price.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {


                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Price Point Rating is a benchmarking of workshop on a scale of 1 to 5 & is derived from its pricing for a set of standardized services. In this scale, 1 represents the most affordable & 5 represents a premium service provider.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                }
                            });
                    builder.show();

                }
            });


            // A missing price point rating shows "0".
            if (dataList.get(position).getAveragePriceRating() != null) {

                holder.workshop_add_apr_text.setText(dataList.get(position).getAveragePriceRating());
            } else {
                holder.workshop_add_apr_text.setText("0");
            }



            if (dataList.get(position).getIsFavourite() != null ) {

                if(dataList.get(position).getIsFavourite().equals("true")){
                    holder.workshop_is_favra.setImageResource(R.mipmap.wishlist);

                }else{
                    holder.workshop_is_favra.setImageResource(R.mipmap.wishlist_inactive);
                }

            }


            // Logo with full disk caching and the catalogue icon when loading fails.
            Glide.with(getActivity())
                    .load(dataList.get(position).getGarageLogo())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.catalogue_icon)
                    .into(holder.workshop_logo);


            // Shares a plain-text message with the saved login mobile and a job detail link built
            // from BASE_URL and the job id.
            holder.workshop_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String text = "Hi there! I recommend you to check this job/ product by installing the Open Bonnet app. Don't forget to message \"Recommend: " + GlobalClass.CallSavedPreferences("login_mobile",activity) + "\" to OB Admin through your app - this way I will earn 25 OB Points! Thanks.";
                    Intent sharingintent = new Intent(Intent.ACTION_SEND);
                    sharingintent.setType("text/plain");
                    sharingintent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    sharingintent.putExtra(Intent.EXTRA_TEXT, text + "\n" + GlobalClass.BASE_URL+"Workshop/Job/JobDetail/"+dataList.get(position).getJobId());
                    startActivity(Intent.createChooser(sharingintent, "Share BelvaBex"));
                }
            });
            // Shows the row's pickup and drop terms: the minimum bill for free pickup and the
            // extra charge below it.
            holder.home_instalation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("PICK-UP/ DROP POLICY FOR THIS WORKSHOP:\n"
                            + "\n" + "If your total bill amount at this workshop is above AED "+dataList.get(position).getMinimumServiceAmount() + " then your pickup-drop will be done for FREE. "
                            + "Otherwise you will be charged AED "+dataList.get(position).getPickDropAmount() + " extra for pickup-drop")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.show();

                }
            });

            // Keeps Jobs_Id_arry and the CheckItemData preference in step with this row's
            // checkbox.
            holder.Workshop_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                    if (isChecked) {


                        // setChecked below runs after this listener is attached, so binding a
                        // selected row into a holder that showed unchecked fires this with
                        // isChecked true; this test keeps the job from being added a second time.
                        if (dataList.get(position).isSelected() == false) {



                            WorkShopPojo data = new WorkShopPojo();
                            data.setJobId(dataList.get(position).getJobId());
                            data.setWorkShopId(dataList.get(position).getWorkshopId());
                            Jobs_Id_arry.add(data);

                            // The whole list is saved after each add so the next adapter can
                            // restore the checks.
                            String pos_id_light = new Gson().toJson(Jobs_Id_arry);
                            GlobalClass.savePreferences("CheckItemData", pos_id_light, activity);

                        }
                    } else {

                        for (int i = 0; i < Jobs_Id_arry.size(); i++) {
                            // Removes entries for this row's job and saves the list again after
                            // each removal.
                            if (Jobs_Id_arry.get(i).getJobId() == dataList.get(position).getJobId()) {

                                Jobs_Id_arry.remove(i);
                                String pos_id_light = new Gson().toJson(Jobs_Id_arry);
                                GlobalClass.savePreferences("CheckItemData", pos_id_light, activity);
                            }
                        }


                    }
                    // The row's selected flag always follows the checkbox, whichever branch ran.
                    dataList.get(position).setSelected(buttonView.isChecked());
                }
            });


            // Sets the checkbox from the row after the listener is attached, which can run the
            // listener for this row as described above.
            if (dataList.get(position).isSelected()) {
                holder.Workshop_checkbox.setChecked(true);
            } else {
                holder.Workshop_checkbox.setChecked(false);
            }


            // Opens the details screen for this row. The current filter codes are saved first, so
            // callSearchMethod can restore them when the list is shown again.
            holder.workshop_logo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());

                    // "0" with the codes saved means a filter was active; "00" means no filter
                    // codes.
                    if (filter_array != null && filter_array.size() > 0){
                        GlobalClass.savePreferences("IntegerBackSaveArray", new Gson().toJson(mInteger), activity);
                        GlobalClass.savePreferences("mIntegerBlackData", "0", activity);
                    } else {
                        GlobalClass.savePreferences("mIntegerBlackData", "00", activity);

                    }

                    // The details screen gets the whole list as JSON under MarketDataList and the
                    // row by its position.
                    GlobalClass.savePreferences("MarketDataList", new Gson().toJson(dataList), activity);


                    Bundle bundleDetail = new Bundle();
                    bundleDetail.putInt("position", position);
                    bundleDetail.putString("type", "Market");
                    bundleDetail.putString("Home", Home_value);

                    DetailsAboutFragment detailsFragment = new DetailsAboutFragment();
                    final FragmentTransaction ft = getFragmentManager().beginTransaction();
                    detailsFragment.setArguments(bundleDetail);

                    ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    ft.replace(R.id.frame_container, detailsFragment, "HomeFragment");
                    ft.addToBackStack("HomeFragment");
                    ft.commitAllowingStateLoss();
                }
            });

            holder.Workshop_job_name.setPaintFlags(holder.Workshop_job_name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The underlined job name opens the catalogue details screen for this row, with
            // Home_value as its type.
            holder.Workshop_job_name.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());

                    if (filter_array != null && filter_array.size() > 0){
                        GlobalClass.savePreferences("IntegerBackSaveArray", new Gson().toJson(mInteger), activity);
                        GlobalClass.savePreferences("mIntegerBlackData", "0", activity);
                    } else {
                        GlobalClass.savePreferences("mIntegerBlackData", "00", activity);

                    }

                    GlobalClass.savePreferences("MarketDataList", new Gson().toJson(dataList), activity);

                    Bundle bundledata = new Bundle();
                    bundledata.putInt("position", position);
                    bundledata.putString("type", Home_value);

                    CatalogueDetailsFragment catalogueDetailsFragment = new CatalogueDetailsFragment();
                    final FragmentTransaction fm = getFragmentManager().beginTransaction();
                    catalogueDetailsFragment.setArguments(bundledata);

                    fm.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    fm.replace(R.id.frame_container, catalogueDetailsFragment, "HomeFragment");
                    fm.addToBackStack("HomeFragment");
                    fm.commitAllowingStateLoss();

                }
            });

            // Toggles the favourite, flipping the icon locally before the server answers.
            holder.workshop_is_favra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // mInteger is restored from the saved filter state before the call; this
                    // checks IntegerBackSaveArray against "0", unlike callSearchMethod, which
                    // checks mIntegerBlackData.
                    if (GlobalClass.CallSavedPreferences("mIntegerBlackData", activity).equalsIgnoreCase("00")) {
                        mInteger = new Integer[]{};
                    } else if (!GlobalClass.CallSavedPreferences("IntegerBackSaveArray", activity).equalsIgnoreCase("0")) {
                        Gson gson = new Gson();
                        String json = GlobalClass.CallSavedPreferences("IntegerBackSaveArray", activity);
                        Type type = new TypeToken<Integer[]>() {
                        }.getType();
                        mInteger = gson.fromJson(json, type);
                    } else {
                        mInteger = new Integer[]{};
                    }


                    if(dataList.get(position).getIsFavourite().equalsIgnoreCase("true")){
                        // A PackageId of "0" sends the text "null" as the section; any other value
                        // sends the package id.
                        if(dataList.get(position).getPackageId().equalsIgnoreCase("0")) {
                            callAddToFavouriteService(User_Id, dataList.get(position).getJobId(), false,"null", activity);
                            dataList.get(position).setIsFavourite("false");
                            notifyDataSetChanged();
                        }else{
                            callAddToFavouriteService(User_Id, dataList.get(position).getJobId(), false, dataList.get(position).getPackageId(), activity);
                            dataList.get(position).setIsFavourite("false");
                            notifyDataSetChanged();
                        }


                    }else{
                        if(dataList.get(position).getPackageId().equalsIgnoreCase("0")) {
                            callAddToFavouriteService(User_Id, dataList.get(position).getJobId(), true,"null", activity);
                            dataList.get(position).setIsFavourite("true");
                            notifyDataSetChanged();
                        }else{
                            callAddToFavouriteService(User_Id,dataList.get(position).getJobId(), true, dataList.get(position).getPackageId(), activity);
                            dataList.get(position).setIsFavourite("true");
                            notifyDataSetChanged();
                        }
                    }

                }
            });


            // The underlined workshop name opens the same details screen as the logo.
            holder.workshop_name.setPaintFlags(holder.workshop_name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.workshop_name.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());

                    if (filter_array != null && filter_array.size() > 0){
                        GlobalClass.savePreferences("IntegerBackSaveArray", new Gson().toJson(mInteger), activity);
                        GlobalClass.savePreferences("mIntegerBlackData", "0", activity);
                    } else {
                        GlobalClass.savePreferences("mIntegerBlackData", "00", activity);

                    }

                    GlobalClass.savePreferences("MarketDataList", new Gson().toJson(dataList), activity);

                    Bundle bundleDetails = new Bundle();
                    bundleDetails.putInt("position", position);
                    bundleDetails.putString("type", "Market");
                    bundleDetails.putString("Home", Home_value);

                    DetailsAboutFragment detailsFragment = new DetailsAboutFragment();
                    final FragmentTransaction fg = getFragmentManager().beginTransaction();
                    detailsFragment.setArguments(bundleDetails);

                    fg.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    fg.replace(R.id.frame_container, detailsFragment, "HomeFragment");
                    fg.addToBackStack("HomeFragment");
                    fg.commitAllowingStateLoss();

                }
            });

            // Starts booking from this row: Packages open PageBuyingFragment and other modes
            // JobCreationFragment, both with the whole list, the row position and the listing's
            // location and promo details.
            holder.workshop_select_process.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String promoCode="",promoSectionId="";
                    GlobalClass.HideKeyborad(activity);

                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());

                    // Only the first promo of the row is passed; without one, both values stay "".
                    if (dataList.get(position).getPromocodeList().size() > 0) {
                        promoCode = dataList.get(position).getPromocodeList().get(0).getValueInPercent();
                        promoSectionId= dataList.get(position).getPromocodeList().get(0).getID();
                    }
                    if (filter_array != null && filter_array.size() > 0){
                        GlobalClass.savePreferences("IntegerBackSaveArray", new Gson().toJson(mInteger), activity);
                        GlobalClass.savePreferences("mIntegerBlackData", "0", activity);
                    } else {
                        GlobalClass.savePreferences("mIntegerBlackData", "00", activity);

                    }

                    ButtonClickAnimation(v);

                    Bundle bundle = new Bundle();
                    bundle.putString("home", Showpiker);
                    bundle.putInt("position", position);
                    // The whole shown list is passed, and the next screen takes the row by
                    // position.
                    bundle.putSerializable("ItemWorkShop", dataList);
                    bundle.putString("EmirateId", EmirateId);
                    bundle.putString("AreaId", AreaId);
                    bundle.putString("IsPickupRequired", market_IsPickUp);
                    bundle.putString("IsPickupRequiredAPI", dataList.get(position).getIsPickUpDrop());
                    bundle.putString("AddressId", Address_id);
                    bundle.putString("KmDriven", KmDriven);
                    bundle.putString("Type", ServiceType);
                    bundle.putString("Home", Home_value);
                    // This is the promo text as shown, such as "10 % OFF", while PromoPercentange
                    // carries only the number.
                    bundle.putString("promoCode", holder.workshop_promocode.getText().toString());
                    bundle.putString("PromoSectionId", promoSectionId);
                    bundle.putString("PromoPercentange", promoCode);
                    bundle.putString("IsQuotePrepare", "false");

                    bundle.putString("Category_id", Category_id);
                    bundle.putString("Subcategory_id", Subcategory_id);
                    bundle.putString("RequestQuoteId", "");
                    bundle.putString("ActualServiceCost", dataList.get(position).getActualServiceCost());
                    bundle.putString("IsFirstPurchase",dataList.get(position).getIsFirstPurchase());
                    bundle.putString("IsFirstPurchsePointActive", dataList.get(position).getIsFirstPurchsePointActive());
                    bundle.putString("FirstPurchasePoint",dataList.get(position).getFirstPurchasePoint());

                    if(Home_value.equalsIgnoreCase("Packages")){
                        GlobalClass.CallBackPrefrence(getActivity(),false);
                        PageBuyingFragment jobCreationFragment = new PageBuyingFragment();
                        jobCreationFragment.setArguments(bundle);
                        // Uses the support fragment manager of the activity that owns the tapped
                        // view.
                        FragmentTransaction transaction = ((FragmentActivity) v.getContext()).getSupportFragmentManager().
                                beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        transaction.replace(R.id.frame_container, jobCreationFragment, "HomeFragment");
                        transaction.addToBackStack("HomeFragment");
                        transaction.commitAllowingStateLoss();
                    }else {
                        JobCreationFragment jobCreationFragment = new JobCreationFragment();
                        jobCreationFragment.setArguments(bundle);
                        FragmentTransaction transaction = ((FragmentActivity) v.getContext()).getSupportFragmentManager().
                                beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        transaction.replace(R.id.frame_container, jobCreationFragment, "HomeFragment");
                        transaction.addToBackStack("HomeFragment");
                        transaction.commitAllowingStateLoss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public Filter getFilter() {
            if (listFilter == null) {
                listFilter = new ListFilter();
            }
            return listFilter;
        }

        /**
         * Same garage-name-plus-job-name matching as the shop adapter's filter.
         */
        private class ListFilter extends Filter {
            // Matches the query against the garage name followed by the job name
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                final ArrayList<SearchWorkShopDataResponse> list = new ArrayList<>();
                String filterString = constraint.toString().toLowerCase();
                String filterableString;
                for (int i = 0; i < arraylist.size(); i++) {
                    filterableString = (arraylist.get(i).getGarageName().toLowerCase()) + (arraylist.get(i).getJobName().toLowerCase());
                    if (filterableString.contains(filterString)) {
                        list.add(arraylist.get(i));
                    }
                }

                results.count = list.size();
                results.values = list;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces dataList's contents in place, so the fragment's list field, when it is
                // the same object, changes too.
                dataList.clear();
                dataList.addAll((ArrayList<SearchWorkShopDataResponse>) results.values);
                notifyDataSetChanged();
            }
        }

        /**
         * Holds the row's views and sets their typefaces once; the workshop name gets the bold
         * face.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout data_View;
            LinearLayout distance_layout;
            private TextView car_type, car_type_value, workshop_name, workshop_promocode, Workshop_job_name, emirate_area, workshop_service_cost, workshop_add_apr, workshop_waranty, Distance, workshop_select_process, service_cost_original, workshop_add_apr_text, label_workshop_warranty, label_servicecost, label_package_type, package_type_txt, label_distance;
            private SimpleRatingBar ratingBar;
            LinearLayout service_layout;
            LinearLayout car_type_lay;
            private AppCompatCheckBox Workshop_checkbox;
            ImageView home_instalation, workshop_logo, workshop_share, workshop_is_favra;
            LinearLayout package_type_layout, linear_warranty;
            RelativeLayout linear_avg_price;

            public MyViewHolder(View itemView) {
                super(itemView);

                car_type = (TextView) itemView.findViewById(R.id.car_type);
                car_type_value = (TextView) itemView.findViewById(R.id.car_type_value);
                workshop_name = (TextView) itemView.findViewById(R.id.workshop_name);
                workshop_promocode = (TextView) itemView.findViewById(R.id.workshop_promocode);
                Workshop_job_name = (TextView) itemView.findViewById(R.id.Workshop_job_name);
                emirate_area = (TextView) itemView.findViewById(R.id.workshop_emiratearea);
                Distance = (TextView) itemView.findViewById(R.id.workshop_distance);
                service_layout = (LinearLayout) itemView.findViewById(R.id.service_layout);
                car_type_lay = (LinearLayout) itemView.findViewById(R.id.car_type_lay);
                ratingBar = (SimpleRatingBar) itemView.findViewById(R.id.ratingBar);
                workshop_add_apr = (TextView) itemView.findViewById(R.id.workshop_add_apr);
                workshop_add_apr_text = (TextView) itemView.findViewById(R.id.workshop_add_apr_text);
                workshop_service_cost = (TextView) itemView.findViewById(R.id.workshop_service_cost);
                service_cost_original = (TextView) itemView.findViewById(R.id.service_cost_original);
                workshop_waranty = (TextView) itemView.findViewById(R.id.workshop_waranty);
                label_workshop_warranty = (TextView) itemView.findViewById(R.id.label_warranty);
                label_servicecost = (TextView) itemView.findViewById(R.id.label_servicecost);
                label_distance = (TextView) itemView.findViewById(R.id.label_distance);
                label_package_type = (TextView) itemView.findViewById(R.id.label_package_type);
                package_type_txt = (TextView) itemView.findViewById(R.id.package_type_txt);
                workshop_select_process = (TextView) itemView.findViewById(R.id.workshop_select_process);
                home_instalation = (ImageView) itemView.findViewById(R.id.workshop_home_installation);
                package_type_layout = (LinearLayout) itemView.findViewById(R.id.package_type_layout);
                linear_avg_price = (RelativeLayout) itemView.findViewById(R.id.linear_avg_price);
                linear_warranty = (LinearLayout) itemView.findViewById(R.id.linear_warranty);
                workshop_logo = (ImageView) itemView.findViewById(R.id.workshop_logo);
                workshop_share = (ImageView) itemView.findViewById(R.id.workshop_share);
                workshop_is_favra = (ImageView) itemView.findViewById(R.id.workshop_is_favra_img);
                data_View = (LinearLayout) itemView.findViewById(R.id.seach_work_data_view);
                distance_layout = (LinearLayout) itemView.findViewById(R.id.distance_layout);
                Workshop_checkbox = (AppCompatCheckBox) itemView.findViewById(R.id.workshop_checkbox);

                car_type.setTypeface(GlobalClass.initnormal(activity));
                car_type_value.setTypeface(GlobalClass.initnormal(activity));
                workshop_name.setTypeface(GlobalClass.initbold(activity));
                workshop_promocode.setTypeface(GlobalClass.initnormal(activity));
                Workshop_job_name.setTypeface(GlobalClass.initnormal(activity));
                emirate_area.setTypeface(GlobalClass.initnormal(activity));
                workshop_service_cost.setTypeface(GlobalClass.initnormal(activity));
                service_cost_original.setTypeface(GlobalClass.initnormal(activity));
                Distance.setTypeface(GlobalClass.initnormal(activity));
                workshop_waranty.setTypeface(GlobalClass.initnormal(activity));
                label_workshop_warranty.setTypeface(GlobalClass.initnormal(activity));
                label_servicecost.setTypeface(GlobalClass.initnormal(activity));
                label_distance.setTypeface(GlobalClass.initnormal(activity));
                workshop_select_process.setTypeface(GlobalClass.initnormal(activity));
                label_package_type.setTypeface(GlobalClass.initnormal(activity));
                package_type_txt.setTypeface(GlobalClass.initnormal(activity));
            }
        }

    }

    /**
     * Rows of the shop filter dialog: Sub Category at 0 and Offers at 1. A tap on a checked row
     * clears that filter; a tap on an unchecked row starts picking it.
     */
    private class EshopDialogFilterMenuAdapter extends RecyclerView.Adapter<EshopDialogFilterMenuAdapter.RestroHolder> {

        private final ArrayList<Cataloguefilterpojo> mlist;
        /**
         * The open dialog, kept with the rows.
         */
        Dialog dialog;

        public EshopDialogFilterMenuAdapter(ArrayList<Cataloguefilterpojo> mlist, Dialog dialog) {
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

            // Checks follow the row objects, which getEshopfilterData built from preferences.
            if (mlist.get(position).isChecked()) {
                viewHolder.AppCheckBox.setChecked(true);
            } else {
                viewHolder.AppCheckBox.setChecked(false);
            }



            viewHolder.Filter_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking clears the state of that row only: the subcategory id, or the
                    // offer values.
                    if (mlist.get(position).isChecked()) {
                        viewHolder.AppCheckBox.setChecked(false);


                        if (position == 0) {
                            Filter_Subcategory_id = "";
                            mlist.get(position).setChecked(false);
                            GlobalClass.savePreferences("Catalogue_sub_catagory", "false", activity);
                        } else if (position == 1) {
                            Offer = "";
                            select_unselect_Offer = "";
                            mlist.get(position).setChecked(false);
                            GlobalClass.savePreferences("Workshop_Offers", "false", activity);
                        }


                    } else {
                        // Recorded so the submit handler knows which filter to apply.
                        lastRadioPosition = position;
                        if (lastRadioPosition == 0) {
                            // The sub category list can only be loaded for a selected category
                            if (GlobalClass.isInternetPresent(activity)) {
                                // A subcategory needs a category. Without one, an error is shown
                                // and nothing is requested.
                                if (TextUtils.isEmpty(Category_id)) {
                                    GlobalClass.showErrorDialog(activity, " Please select category first instead of sub category.");
                                }else {
                                    // Shows the dialog's progress container while the subcategory
                                    // list loads.
                                    RelativeLayout pb_container = (RelativeLayout) Main_dialog.findViewById(R.id.pb_container);
                                    pb_container.setVisibility(View.VISIBLE);

                                    // EShop_Do_IT asks for its subcategories with "false"; any
                                    // other mode with the text "null".
                                    if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                                        GlobalClass.callCatalogueGetJobSubCategoryListService(activity, Category_id, "false", Main_dialog);
                                    } else {
                                        GlobalClass.callCatalogueGetJobSubCategoryListService(activity, Category_id, "null", Main_dialog);
                                    }
                                }
                            } else {
                                GlobalClass.SnakBar(activity);
                            }

                        } else if (lastRadioPosition == 1) {
                            // Offers are checked at once, with no list to pick from.
                            Offer = "0";
                            select_unselect_Offer = "1";
                            viewHolder.AppCheckBox.setChecked(true);
                            mlist.get(position).setChecked(true);
                            GlobalClass.savePreferences("Workshop_Offers", "true", activity);
                        }
                    }
                }
            });
        }

        /**
         * Called when a pick returns through recCallBack, to check the row and redraw.
         */
        public void UpdateCheckBoxItem(int Selected_position) {
            mlist.get(Selected_position).setChecked(true);
            notifyDataSetChanged();
        }

        public void UnCheckBoxItem(int Selected_position) {
            mlist.get(Selected_position).setChecked(false);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * One view type per position, so RecyclerView never reuses one row's holder for another
         * row.
         */
        @Override
        public int getItemViewType(int position) {

            return position;
        }

        class RestroHolder extends RecyclerView.ViewHolder {

            public AppCompatCheckBox AppCheckBox;
            RelativeLayout Filter_relative;
            private TextView tv_workhop_text;

            public RestroHolder(View itemView) {
                super(itemView);

                AppCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.home_filter_checkbox);
                tv_workhop_text = (TextView) itemView.findViewById(R.id.home_filter_title);
                Filter_relative = (RelativeLayout) itemView.findViewById(R.id.filter_relative);
            }
        }
    }

    /**
     * Rows of the workshop filter dialog: Emirates at 0, Area at 1 and Offers at 2. Tapping a
     * checked row clears that filter and its code in filter_array; tapping an unchecked one starts
     * a pick or sets offers.
     */
    private class DialogFilterMenuAdapter extends RecyclerView.Adapter<DialogFilterMenuAdapter.RestroHolder>{
        private final ArrayList<Cataloguefilterpojo> mlist;

        Dialog dialog;
        public DialogFilterMenuAdapter(ArrayList<Cataloguefilterpojo> list, Dialog dialog) {
            this.mlist = list;
            this.dialog = dialog;
        }

        @NonNull
        @Override
        public RestroHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_dialog, parent,false);
            return new RestroHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull final RestroHolder viewHolder, final int position) {

            viewHolder.tv_workhop_text.setText(mlist.get(position).getName());
            viewHolder.tv_workhop_text.setTypeface(GlobalClass.initnormal(activity));

            if (mlist.get(position).isChecked()){
                viewHolder.AppCheckBox.setChecked(true);
            }else {
                viewHolder.AppCheckBox.setChecked(false);
            }


            viewHolder.Filter_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A checked row is cleared; an unchecked one is picked.
                    if (mlist.get(position).isChecked()){

                        viewHolder.AppCheckBox.setChecked(false);

                        // Clearing the emirate also clears the area, since the area depends on it.
                        if (position==0){

                            Filter_EmirateId = "";
                            mlist.get(position).setChecked(false);

                            // Removes codes 3 and 2 from filter_array.
                            if (filter_array.size()>0) {
                                for (int i = 0; i < filter_array.size(); i++){
                                    if (filter_array.get(i)==3){
                                        filter_array.remove(i);
                                    }
                                    if (i < filter_array.size()) {
                                        if (filter_array.get(i) == 2) {
                                            filter_array.remove(i);
                                        }
                                    }
                                }
                            }
                            GlobalClass.savePreferences("Workshop_Emirates","false",activity);
                            filter_emirate_name="";
                            filter_Area_name="";

                            // With no emirate or area, the commas are stripped from the offer
                            // part. Example: ", offer" becomes " offer".
                            if (filter_Area_name.equalsIgnoreCase("") && filter_emirate_name.equalsIgnoreCase("")){
                                ((TextView) view.findViewById(R.id.work_filter_select_text)).setText(filter_emirate_name+filter_Area_name+ filter_offer.replace(",", ""));
                            }else {
                                ((TextView) view.findViewById(R.id.work_filter_select_text)).setText(filter_emirate_name+filter_Area_name+filter_offer);
                            }

                            Filter_AreaId="";
                            // The Area row is unchecked through the adapter, which redraws the
                            // list.
                            filterMenuAdapter.UnCheckBoxItem(1);

                            GlobalClass.savePreferences("Workshop_Area","false",activity);
                        }else if (position==1){

                            // Clearing the area removes code 2 and its name, and leaves the
                            // emirate.
                            Filter_AreaId = "";
                            mlist.get(position).setChecked(false);

                            if (filter_array.size()>0) {
                                for (int i = 0; i < filter_array.size(); i++) {
                                    if (filter_array.get(i) == 2) {
                                        filter_array.remove(i);
                                    }
                                }
                            }
                            GlobalClass.savePreferences("Workshop_Area","false",activity);


                            filter_Area_name="";
                            ((TextView) view.findViewById(R.id.work_filter_select_text)).setText(filter_emirate_name+filter_Area_name+ filter_offer);

                        }else if (position == 2){

                            // Clearing offers removes code 1 and the offer values and updates the
                            // summary.
                            Offer = "";
                            select_unselect_Offer = "";
                            mlist.get(position).setChecked(false);

                            if (filter_array.size()>0) {
                                for (int i = 0; i < filter_array.size(); i++) {
                                    if (filter_array.get(i) == 1) {
                                        filter_array.remove(i);
                                    }
                                }
                            }
                            GlobalClass.savePreferences("Workshop_Offers","false",activity);

                            filter_offer="";
                            ((TextView) view.findViewById(R.id.work_filter_select_text)).setText(filter_emirate_name+filter_Area_name+filter_offer);

                        }

                    }else {

                        ((TextView) view.findViewById(R.id.work_filter_select_text)).setVisibility(View.VISIBLE);
                        // Recorded so submit knows the last filter touched.
                        lastRadioPosition = position;


//                    if last selected position is first then call the emirates list webservice
                        if (lastRadioPosition==0){
                            // The emirate list loads inside the dialog; its result reaches
                            // GetResultLIst, which opens the list screen with code 3.
                            if (GlobalClass.isInternetPresent(activity)){

                                ((RelativeLayout) Main_dialog.findViewById(R.id.pb_container)).setVisibility(View.VISIBLE);
                                GlobalClass.callCatalogueEmirateListService(activity,Main_dialog);

                            }else {

                                GlobalClass.SnakBar(activity);
                            }


                        }
//                    if last selected position is second then call the emirate wise areas webservice
                        else if (lastRadioPosition==1){

                            if (GlobalClass.isInternetPresent(activity)){

                                // An area needs an emirate; without one an error is shown and
                                // nothing is loaded.
                                if (TextUtils.isEmpty(Filter_EmirateId)){

                                    GlobalClass.showErrorDialog(activity, " Please select Emirate first instead of Area.");
                                    return;
                                }

                                ((RelativeLayout) Main_dialog.findViewById(R.id.pb_container)).setVisibility(View.VISIBLE);
                                // Loads the areas of the chosen emirate; the pick comes back
                                // through recCallBack with From "4".
                                GlobalClass.callWorkshopEmirateWiseAreaListService(activity,Filter_EmirateId,Main_dialog);

                            }else {

                                GlobalClass.SnakBar(activity);
                            }

                        }


//                    if last selected position is third then check the offer checkbox, save it and add it to the filter array
                        else if (lastRadioPosition==2){

                            // Offers are checked at once, and code 1 goes into filter_array.
                            Offer = "0";
                            select_unselect_Offer = "1";

                            viewHolder.AppCheckBox.setChecked(true);
                            mlist.get(position).setChecked(true);
                            GlobalClass.savePreferences("Workshop_Offers","true",activity);
                            // Each new check adds code 1 again; unchecking removes it.
                            filter_array.add(1);
                            filter_offer = ", offer" ;

                            if (filter_Area_name.equalsIgnoreCase("") && filter_emirate_name.equalsIgnoreCase("")){
                                ((TextView) view.findViewById(R.id.work_filter_select_text)).setText(filter_emirate_name+filter_Area_name+filter_offer.replace(",", ""));
                            }else {
                                ((TextView) view.findViewById(R.id.work_filter_select_text)).setText(filter_emirate_name+filter_Area_name+filter_offer);
                            }

                        }

                    }
                }
            });
        }


        /**
         * Checks a row and redraws; recCallBack calls it when an emirate or area is picked.
         */
        public void UpdateCheckBoxItem(int position) {
            mlist.get(position).setChecked(true);
            notifyDataSetChanged();
        }

        /**
         * Unchecks a row and redraws; clearing or replacing the emirate uses it on the Area row.
         */
        public void UnCheckBoxItem(int position) {
            mlist.get(position).setChecked(false);
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * One view type per position, so holders are not shared between rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class RestroHolder extends RecyclerView.ViewHolder {
            public  AppCompatCheckBox AppCheckBox;
            private TextView tv_workhop_text;
            RelativeLayout Filter_relative;

            public RestroHolder(@NonNull View itemView) {
                super(itemView);
                AppCheckBox=itemView.findViewById(R.id.home_filter_checkbox);
                tv_workhop_text = itemView.findViewById(R.id.home_filter_title);
                Filter_relative=itemView.findViewById(R.id.filter_relative);


            }
        }
    }

    /**
     * Single-choice list for the sort dialogs. The checked row is whichever index
     * lastRadioPosition holds, which the filter adapters also write.
     */
    public class DialogRestroMenuAdapter extends RecyclerView.Adapter<DialogRestroMenuAdapter.RestroHolder>{
        private final ArrayList<String> mlist;

        public DialogRestroMenuAdapter(Activity activity, ArrayList<String> list) {
            this.mlist = list;
        }

        @NonNull
        @Override
        public RestroHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list, parent,false);
            return new RestroHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull final RestroHolder holder, final int position) {

            // Typefaces come from the fragment's activity.
            holder.tv_workhop_text.setText(mlist.get(position));

            holder.tv_workhop_text.setTypeface(GlobalClass.initnormal(activity));


            // Only the row whose index equals lastRadioPosition shows checked, so -1 checks none.
            holder.radioButton.setChecked(position == lastRadioPosition);
        }



        @Override
        public int getItemCount() {
            return mlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class RestroHolder extends RecyclerView.ViewHolder {
            AppCompatRadioButton radioButton;
            TextView tv_workhop_text;

            public RestroHolder(@NonNull View itemView) {
                super(itemView);
                radioButton=itemView.findViewById(R.id.home_radiobutton);
                tv_workhop_text = itemView.findViewById(R.id.home_title);

                // A tap on the row or on its radio button sets lastRadioPosition to this holder's
                // current position and redraws every row, unchecking the others.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

}
