package fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.belvabex.R;
import fragment.eshop.CartFragment;
import fragment.requestquote.RequestQuoteFragment;
import java.util.ArrayList;
import java.util.List;

import model.pojoclass.Cataloguefilterpojo;
import model.pojoclass.WorkShopPojo;
import model.response.SearchWorkShopDataResponse;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

/**
 * Lists workshops or eshop items with paging, text search, filter/sort dialogs, a cart shortcut
 * and a request-quote step for up to 3 workshops.
 */
public class MarketplaceListFragment extends Fragment implements MyCallback, RecycleCallBack {


    String Home_value,ValueType,Section_Id,User_Id, Apply_Coupon, CategoryName,Sub_CategoryName;
    Activity activity = null;
    View view;
    GlobalClass globalClass;
    MyCallback myCallback;
    RecycleCallBack recycleCallBack;
    RecyclerView recyclerView;
    RecyclerView InforecyclerViewl;
    TextView Workshop_title;
    /**
     * Paging is tried only after at least this many rows are loaded.
     */
    private static final int PAGE_SIZE = 20;
    DialogRestroMenuAdapter restroadapter;
    DialogFilterMenuAdapter filterMenuAdapter;
    EshopDialogFilterMenuAdapter eshopDialogFilterMenuAdapter;
    WorkShopAdapter workShopAdapter;
    EShopAdapter eShopAdapter;
    /**
     * Paging is checked only while this stays true.
     */
    private boolean isLoading = true;
    private int pageNo = 2;
    private int increasePage = 2;
    private int lastRadioPosition = -1;
    private int radioPosition = 0;
    boolean WorkshopDialogFlag=false;
    private LinearLayoutManager layoutManager;
    String latitudeValue = "0.0";
    String longitudeValue = "0.0";
    ArrayList<WorkShopPojo> Jobs_Id_arry = null;
    String Search_Value_Type = "";
    boolean Is_Search = false;
    TextWatcher textWatcher,textWatcher_eshop;
    boolean SEARCH_Flag = false;
    int cart_counter;
    String sort_id = "",Filter_Sort_Type = "",pagging_type = "",pagging_ID = "",pagging_filtervalue="",offer_type = "",filter_emirate_name = "",filter_Area_name="",filter_offer = "";
    boolean Filter_Sort_Service_Type = false;

    ArrayList<SearchWorkShopDataResponse> list;
    ArrayList<Cataloguefilterpojo> filterdata;
    ArrayList<String>sortdata;
    ArrayList<Integer> filter_array;
    Integer[] mInteger;
    AlertDialog WorkshopDialog;
    Dialog Main_dialog;
    boolean OK_Flag = false;

    /**
     * These are static, so they are shared by every instance of this fragment and keep their
     * values after it is destroyed and created again.
     */
    static String select_unselect_Offer = "",Category_id = "",Subcategory_id = "",market_IsPickUp = "";
    static String AreaId = "",EmirateId = "";
    static String KmDriven = "", PromoPercentange = "",PromoSectionId = "",Address_id = "",IsPickUp = "";
    static String Showpiker = "no";
    static String Offer = "";
    static String Filter_AreaId = "",Filter_EmirateId = "",Filter_Subcategory_id = "";
    RecyclerView recyclerview_Workshop,recyclerview_eshop;
    static String Expand_lat = "",Expand_long = "",ServiceType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field, so when this fragment comes back from the back
        // stack, setup, listeners and the first-page load are skipped and the same view is
        // returned.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_search_workshop_list, container, false);
            activity = getActivity();
            myCallback = this;
            recycleCallBack = this;
            globalClass = new GlobalClass(myCallback);
            globalClass = new GlobalClass(recycleCallBack);
            GlobalClass.savePreferences("Job_Creation_Date", "0", activity);
            GlobalClass.savePreferences("Job_Creation_Time", "0", activity);
            GlobalClass.savePreferences("CancelDailog", "true", activity);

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

                    // The cart opens only when the fetched count is positive. An empty cart shows
                    // a dialog instead.
                    if (cart_counter > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Category_id", Section_Id);
                        bundle.putString("Category_id", Category_id);
                        bundle.putString("Category_id", Subcategory_id);
                        bundle.putString("HomeValue", Home_value);
                        CartFragment cartFragment = new CartFragment();
                        cartFragment.setArguments(bundle);
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right,
                                R.anim.slide_back_right_to_left);
                        ft.replace(R.id.frame_container, cartFragment, "HomeFragment");
                        ft.addToBackStack("HomeFragment");
                        // Like the quote navigation, this commit can be lost if the activity state
                        // is already saved.
                        ft.commitAllowingStateLoss();
                    } else GlobalClass.InformationDialog("Please add item into cart.", activity);

                }
            });

            recyclerView = (RecyclerView) view.findViewById(R.id.seach_workshop_list_recyler);
            Workshop_title= (TextView) view.findViewById(R.id.Workshop_title);
            TextFont(view);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    if (isLoading) {
                        // Fires once the last visible row reaches the end of the loaded list. A
                        // first position of -1 means no rows are laid out. Fewer than PAGE_SIZE
                        // rows means the first page was short, so no more is loaded.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount &&
                                (pastVisiblesItems >= 0) &&
                                (totalItemCount >= PAGE_SIZE)) {
                            // Lets only one load request through per page. Example: pageNo 2 and
                            // increasePage 2 request page "2" and raise increasePage to 3, so
                            // later scroll events skip until pageNo reaches 3.
                            if (increasePage == pageNo) {
                                increasePage++;
                                Log.e("increasePage", "" + increasePage);
                                // Filter/sort paging wins over search paging, which wins over
                                // plain paging. Stale flags here would load the next page from the
                                // wrong list.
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

            // The scroll listener reads this field only when a scroll happens, so assigning it
            // after the listener is added still works, as long as it happens before any scroll.
            layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            // Page 1 is loaded here, which is why pageNo and increasePage start at 2.
            loadMoreItems("1");

            ((LinearLayout) view.findViewById(R.id.worksop_filter)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Home_value is dereferenced on click, so it must be non-null by then. For
                    // filtering, only "EShop_Do_IT" uses the eshop dialog.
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
                    // For sorting, both eshop modes use the eshop dialog, unlike the filter
                    // button.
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

                    if (GlobalClass.isInternetPresent(activity)) {
                        GlobalClass.showFragmentProgressBar(view, activity);
                        // The literal string "null" is passed, not a null reference.
                        GlobalClass.callGetJobSubCategoryListService(activity, Category_id, "null", view);
                    } else GlobalClass.SnakBar(activity);

                }
            });

            ((RelativeLayout) view.findViewById(R.id.work_shop_top_lauout)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalClass.HideKeyborad(activity);
                }
            });

            ((TextView) view.findViewById(R.id.worklist_btn_search_text)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The query is trimmed. A blank query sends nothing but still hides the
                    // keyboard.
                    String SearchValue = ((EditText) view.findViewById(R.id.worklist_search)).getText().toString().trim();

                    if(!SearchValue.equalsIgnoreCase("")) {
                            Is_Search = true;
                            SEARCH_Flag = true;
                            Search_Value_Type = "Search_Text";
                            ((ImageView) view.findViewById(R.id.delete_search)).setVisibility(View.VISIBLE);
                            callSearchMethod("1", SearchValue);
                            GlobalClass.savePreferences("Search_Text", SearchValue, activity);
                    }
                    GlobalClass.HideKeyborad(activity);

                }
            });

            ((TextView) view.findViewById(R.id.eshop_btn_search_text)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String SearchValue = ((EditText) view.findViewById(R.id.ehop_search)).getText().toString().trim();

                    if(!SearchValue.equalsIgnoreCase("")) {
                        Is_Search = true;
                        SEARCH_Flag = true;
                        Search_Value_Type = "Search_Text";
                        ((ImageView) view.findViewById(R.id.eshop_delete_search)).setVisibility(View.VISIBLE);
                        callSearchMethod("1", SearchValue);
                        GlobalClass.savePreferences("Search_Text", SearchValue, activity);
                    }
                    GlobalClass.HideKeyborad(activity);

                }
            });

            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (workShopAdapter != null) {
                        ((ImageView) view.findViewById(R.id.delete_search)).setVisibility(View.VISIBLE);
                    }

                    // While the "Search_Click" preference holds "Search_Click", emptying the field
                    // leaves the search state alone.
                    if (!GlobalClass.CallSavedPreferences("Search_Click", activity).equalsIgnoreCase("Search_Click")) {
                        if (String.valueOf(s).equalsIgnoreCase("")) {

                            // The full list is reloaded only when a search was active, so clearing
                            // an unsearched field sends no request.
                            if (Is_Search) {
                                Is_Search = false;
                                SEARCH_Flag = true;
                                Search_Value_Type = "";
                                Filter_Sort_Type = "";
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

            textWatcher_eshop = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (eShopAdapter != null) {
                        ((ImageView) view.findViewById(R.id.eshop_delete_search)).setVisibility(View.VISIBLE);
                    }

                    if (!GlobalClass.CallSavedPreferences("Search_Click", activity).equalsIgnoreCase("Search_Click")) {
                        if (String.valueOf(s).equalsIgnoreCase("")) {

                            // Clearing the eshop field resets the search flags but, unlike the
                            // workshop field, does not reload the list and sets SEARCH_Flag to
                            // false.
                            if (Is_Search) {
                                Is_Search = false;
                                Search_Value_Type = "";
                                SEARCH_Flag=false;
                                Filter_Sort_Type = "";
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
                    if(Is_Search)
                    {
                        Is_Search = false;
                        SEARCH_Flag = true;
                        Filter_Sort_Type="";
                        Search_Value_Type = "";
                        // Only this clear path resets the page guard to 2 before reloading page 1.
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

                    // Jobs_Id_arry starts as null, so it must be filled before this button is
                    // pressed. A quote needs 1 to 3 selected jobs.
                    if(Jobs_Id_arry.size()==0) {
                        GlobalClass.SnakBarPress(activity,"Please select at least one workshop");
                    }else if(Jobs_Id_arry.size() > 3)
                    {
                        GlobalClass.showErrorDialog(activity,"You can choose a maximum of 3 workshops to get a quote for your selected job.");
                    }else {

                        List<String> names = new ArrayList<>();
                        // Each selected job must come from a different workshop. Example:
                        // workshops A, B, A fails on the third entry and stops before anything is
                        // saved or navigated.
                        for (int i = 0; i < Jobs_Id_arry.size(); i++) {
                            if (names.contains(Jobs_Id_arry.get(i).getWorkShopId())) {
                                GlobalClass.showErrorDialog(activity,"You have selected more than 1 job from same workshop. Please correct this to proceed.");
                                return;
                            } else {
                                names.add(Jobs_Id_arry.get(i).getWorkShopId());
                            }
                        }

                        // When filter_array has entries, mInteger is stored as JSON with marker
                        // "0". Otherwise only marker "00" is written.
                        if (filter_array != null && filter_array.size() > 0) {
                            Gson gson = new Gson();
                            String json = gson.toJson(mInteger);
                            GlobalClass.savePreferences("IntegerBackSaveArray", json, activity);
                            GlobalClass.savePreferences("mIntegerBlackData", "0", activity);
                        } else GlobalClass.savePreferences("mIntegerBlackData", "00", activity);
                        Bundle bundle = new Bundle();
                        // The selection list is passed as a Serializable, so WorkShopPojo must
                        // stay serializable.
                        bundle.putSerializable("JobIdArray", Jobs_Id_arry);
                        bundle.putString("AddressId", Address_id);
                        bundle.putString("EmirateId", EmirateId);
                        bundle.putString("AreaId", AreaId);
                        bundle.putString("Longitude", longitudeValue);
                        bundle.putString("Latitude", latitudeValue);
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
                        // commitAllowingStateLoss lets the navigation proceed after state is
                        // saved, but the transaction can then be lost if the activity is restored.
                        ft.commitAllowingStateLoss();
                    }
                }
            });

            // The cart count is fetched only in the two eshop modes. The install-based mode also
            // sends the saved car id and "true".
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
        // Runs on every onCreateView, including when the cached view is reused. It can show the
        // cart header but never hides it.
        if(cart_counter>0)
        {
            ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.VISIBLE);
        }
        return view;
    }

}
