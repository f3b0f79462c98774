/*
 * Shows the signed-in user's cart as a list, lets the user change quantities, delete lines, mark
 * favourites, share a line or message about it, and hands the cart to a buy-now screen at
 * checkout. onCreateView reads the mode arguments and asks GetCartListService for the cart; each
 * successful response builds a new MyCartAdaptor, which sums the order total into a header label
 * and binds one row per cart line. Row actions call EditCartService, DeleteFromCartService or
 * callAddToFavouriteService, and a successful call reloads the whole cart so quantities and totals
 * come back from the server. The fragment's promo, VAT and first-purchase fields are written by
 * the adapter while it sums and binds rows, and the checkout click reads them from there.
 */
package fragment.eshop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belvabex.R;

import fragment.DetailsAboutFragment;
import fragment.myjobs.ChatFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

import model.request.AddToFavouriteRequest;
import model.request.EditCartRequest;
import model.request.GetCartListRequest;
import model.response.AddToFavouriteResponse;
import model.response.DeleteFromCartResponse;
import model.response.EditCartResponse;
import model.response.GetCartListDataResponse;
import model.response.GetCartListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;

import static util.GlobalClass.BASE_URL;
import static util.GlobalClass.CallBackPrefrence;
import static util.GlobalClass.CallSavedPreferences;
import static util.GlobalClass.InformationDialog;
import static util.GlobalClass.SnakBar;
import static util.GlobalClass.hideFragmentProgressBar;
import static util.GlobalClass.initbold;
import static util.GlobalClass.initnormal;
import static util.GlobalClass.isInternetPresent;
import static util.GlobalClass.savePreferences;
import static util.GlobalClass.showErrorDialog;
import static util.GlobalClass.showFragmentProgressBar;

/**
 * The fields below are filled by the adapter's total calculation and row binding, and the checkout
 * click sends their current values on to the buy-now screen.
 */
public class CartFragment extends Fragment{
    View Rootview;
    /**
     * Static, so one reference is shared by every instance of this fragment; each onCreateView
     * points it at the list in the layout just inflated.
     */
    static RecyclerView recyclerView;
    MyCartAdaptor myCartAdaptor;
    /**
     * Set in onCreateView, then passed to the services and to the adapter.
     */
    Activity activity = null;
    /**
     * Set to "Apply" when any cart line has a non-empty promo section id, otherwise left empty;
     * checkout forwards it under the key "Coupon".
     */
    String Apply_Coupon = "";
    /**
     * Holds the VAT of the row bound most recently.
     */
    String VAT = "";
    ArrayList<GetCartListDataResponse> datalist;
    /**
     * Holds the promo percentage of the last line in the list with a non-empty one, and is reset
     * to empty by each total calculation.
     */
    String PromoPercentange = "";
    /**
     * "EShop_Do_IT" and "EShop_Install_Based" pick the cart request and the row layout; any other
     * value sends no cart request at all.
     */
    String Home_value = "";
    /**
     * Like the three first-purchase fields below, this is copied from each row as it binds, so
     * checkout sends the values of the last bound row.
     */
    String ObPercentValue = "";
    String SectionId = "";
    /**
     * Text form of the sum of JobActualAmount × Qty over all lines, for example "130.0", written
     * by CatculateTotalAmount.
     */
    String strnetgrandTotal = "";
    /**
     * Counts cart lines at checkout, not the units across them: two lines with quantities 3 and 1
     * give 2.
     */
    int Qty;
    String IsFirstPurchase = "";
    String IsFirstPurchsePointActive = "";
    String FirstPurchasePoint = "";
    String Category_id = "";
    String Subcategory_id = "";
    /**
     * Running sum of courier charges, added to each time a row binds.
     */
    Double Total_Courier_Charges = 0.0;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The false leaves the view unattached, because the fragment manager attaches the returned
        // view itself.
        Rootview = inflater.inflate(R.layout.fragment_cart, container, false);
        activity = getActivity();
        // Starts empty, so a checkout tap made before the first response finds no items.
        datalist = new ArrayList<>();
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_info)).setVisibility(View.GONE);

        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            // The back icon pops the host activity's back stack, which returns to the fragment
            // shown before the cart.
            @Override
            public void onClick(View view) {
               ((FragmentActivity) Rootview.getContext()).getSupportFragmentManager().popBackStack();
            }
        });
        // The arguments must exist and carry HomeValue, because it is compared with
        // equalsIgnoreCase below; the three ids are only passed on to checkout.
        Home_value = getArguments().getString("HomeValue");
        Category_id = getArguments().getString("Category_id");
        Subcategory_id = getArguments().getString("Subcategory_id");
        SectionId = getArguments().getString("SectionId");

        // Kept in the static field, which GetCartListService later fills or hides.
        recyclerView = Rootview.findViewById(R.id.mycart_list_recyler);
        ((TextView) Rootview.findViewById(R.id.cart_title)).setTypeface(initbold(activity));
        ((TextView) Rootview.findViewById(R.id.eshop_cart_order_price)).setTypeface(initnormal(activity));
        ((TextView) Rootview.findViewById(R.id.eshop_cart_order_checkout)).setTypeface(initnormal(activity));

        // The progress bar is shown only when a request goes out, and GetCartListService hides it
        // on a response or on a failure.
        if (isInternetPresent(activity)) {
            showFragmentProgressBar(Rootview, activity);
            if (Home_value.equalsIgnoreCase("EShop_Do_IT")){
                // Do-it mode sends an empty query id and "false" for install-based.
                GetCartListService(activity,CallSavedPreferences("UserId", activity),"","false");
            }
            else if (Home_value.equalsIgnoreCase("EShop_Install_Based")){
                // Install-based mode sends the query id saved in preferences and "true".
                GetCartListService(activity,CallSavedPreferences("UserId", activity),CallSavedPreferences("QuerrySelectID",activity),"true");
            }
        } else {
            SnakBar(activity);
        }

        (((TextView) Rootview.findViewById(R.id.eshop_cart_order_checkout))).setOnClickListener(new View.OnClickListener() {
            // Checkout reads the total back from the label text that CatculateTotalAmount writes,
            // so the prefix removed below must match that text exactly.
            @Override
            public void onClick(View view) {
                // datalist is null after a reload that returned no lines, so both null and an
                // empty list count as an empty cart.
                if (datalist != null && datalist.size() > 0) {
                    Qty = datalist.size();
                    // For example "Total Order Amount : AED 130.0" leaves "130.0", which is parsed
                    // here and also sent on as Price.
                    String OrderAmount = ((TextView) Rootview.findViewById(R.id.eshop_cart_order_price)).getText().toString().replace("Total Order Amount : AED ", "");
                    double strprice;
                    try {
                        // A blank label, which DeleteFromCartService leaves before its reload,
                        // cannot be parsed; the catch turns that into 0.0.
                        strprice = Double.parseDouble(OrderAmount);
                    } catch (Exception e) {
                        e.printStackTrace();
                        strprice = 0.0;
                    }

                    // A zero total blocks checkout with a prompt instead of opening the buy-now
                    // screen.
                    if (strprice == 0.0) {
                        InformationDialog("Please select Order Quantity to proceed.", activity);
                    } else {
                        Bundle bundle = new Bundle();
                        // Every value goes in as a string, and the first-purchase and percentage
                        // values come from the last bound row.
                        bundle.putString("type","Cart");
                        bundle.putString("Name","");
                        bundle.putString("Qty",String.valueOf(Qty));
                        bundle.putString("strnetgrandTotal",strnetgrandTotal);
                        bundle.putString("Price",OrderAmount);
                        bundle.putString("PromoSectionId", "");
                        bundle.putString("PromoPercentange", PromoPercentange);
                        bundle.putString("Coupon", Apply_Coupon);
                        bundle.putString("VAT", VAT);
                        bundle.putString("Category_id",Category_id);
                        bundle.putString("Subcategory_id",Subcategory_id);
                        bundle.putString("SectionId",SectionId);
                        bundle.putString("ObPercentValue", ObPercentValue);
                        bundle.putString("Home_value", Home_value);
                        bundle.putString("IsFirstPurchase", IsFirstPurchase);
                        bundle.putString("IsFirstPurchsePointActive", IsFirstPurchsePointActive);
                        bundle.putString("FirstPurchasePoint", FirstPurchasePoint);

                        CallBackPrefrence(getActivity(), false);
                        // putParcelableArrayList takes the whole line list, so
                        // GetCartListDataResponse has to be Parcelable.
                        bundle.putParcelableArrayList("Data", datalist);
                        Cart_BuyNowFragment categoryFragment = new Cart_BuyNowFragment();
                        categoryFragment.setArguments(bundle);
                        // Uses the fragment manager this fragment belongs to, so the buy-now
                        // screen replaces the cart in the same container.
                        final FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);

                        ft.replace(R.id.frame_container, categoryFragment, "HomeFragment");
                        // Adding to the back stack lets the back key return to the cart, which is
                        // then created again and reloaded.
                        ft.addToBackStack("HomeFragment");
                        // commitAllowingStateLoss commits even after the activity has saved its
                        // state, and the change can then be lost if that state is restored.
                        ft.commitAllowingStateLoss();
                    }
                }
                else {
                    InformationDialog("Please add item in cart.", activity);
                }
            }
        });
        return Rootview;
    }

    /**
     * Binds one row per cart line, sums the order total into the header label, and turns row taps
     * into service calls on the fragment.
     */
    public class MyCartAdaptor extends RecyclerView.Adapter<MyCartAdaptor.MyViewHolder> {
        /**
         * This is the same list object the fragment holds in datalist, not a copy; arraylist below
         * holds its own copy of the entries.
         */
        private ArrayList<GetCartListDataResponse> dataList;
        private ArrayList<GetCartListDataResponse> arraylist = new ArrayList<GetCartListDataResponse>();
        /**
         * These are scratch values shared by all rows, so every sum, bind or click overwrites
         * them.
         */
        double  amount,netamount,service_amount,totalamount = 0.0, totalServiceamount, Courier_Charges =0.0, nettotalamount = 0.0, grandTotal = 0.00, netgrandTotal = 0.00;
        /**
         * Shadows the fragment's activity; the view holder's typeface calls resolve to this field.
         */
        Activity activity = null;
        public int totalqty;


        /**
         * Looks up every view of an item row once and applies the normal typeface to the text
         * views.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView Cart_productname, Cart_promocode, Cart_replacement_warranty, Cart_amount, Cart_qty, Label_cart_amount, Label_cart_qty, service_cost_original;
            private TextView Label_Cart_replacement_warranty, Label_cart_ratings, label_cart_instalation_center ,instalation_center, cart_freedelivery;
            private ImageView Cart_less, Cart_add, Cart_item_delete,cart_item_logo, cart_item_fav, cart_item_share, cart_item_msg;
            private SimpleRatingBar cart_ratingBar;
            LinearLayout linear_instalation;
            public MyViewHolder(View view) {
                super(view);

                linear_instalation = view.findViewById(R.id.linear_instalation);
                Label_cart_amount = view.findViewById(R.id.label_cart_price);
                Label_cart_qty = view.findViewById(R.id.label_cart_quantity);
                label_cart_instalation_center = view.findViewById(R.id.label_cart_instalation_center);
                instalation_center = view.findViewById(R.id.instalation_center);
                cart_freedelivery = view.findViewById(R.id.cart_freedelivery);
                Label_cart_ratings = view.findViewById(R.id.label_cart_ratings);
                Label_Cart_replacement_warranty = view.findViewById(R.id.label_cart_replacement_warranty);
                cart_ratingBar = (SimpleRatingBar) view.findViewById(R.id.cart_ratingBar);
                service_cost_original = view.findViewById(R.id.service_cost_original);
                Cart_productname = view.findViewById(R.id.cart_productname);
                Cart_promocode = view.findViewById(R.id.cart_promocode);
                Cart_replacement_warranty = view.findViewById(R.id.cart_waranty);
                Cart_amount = view.findViewById(R.id.cart_price);
                Cart_qty = view.findViewById(R.id.cart_item_value);
                Cart_less = view.findViewById(R.id.cart_qty_less);
                Cart_add = view.findViewById(R.id.cart_qty_add);
                Cart_item_delete = view.findViewById(R.id.cart_qty_delete);
                cart_item_logo = view.findViewById(R.id.cart_item_logo);
                cart_item_fav = view.findViewById(R.id.item_add_cart_fav);
                cart_item_share = view.findViewById(R.id.item_add_cart_share);
                cart_item_msg = view.findViewById(R.id.item_add_cart_msg);

                // Uses the adapter's activity, which the constructor sets before any holder is
                // created.
                cart_freedelivery.setTypeface(initnormal(activity));
                Label_cart_amount.setTypeface(initnormal(activity));
                Label_cart_ratings.setTypeface(initnormal(activity));
                Cart_productname.setTypeface(initnormal(activity));
                Cart_replacement_warranty.setTypeface(initnormal(activity));
                Label_Cart_replacement_warranty.setTypeface(initnormal(activity));
                Label_cart_qty.setTypeface(initnormal(activity));
                Cart_productname.setTypeface(initnormal(activity));
                Cart_amount.setTypeface(initnormal(activity));
                Cart_qty.setTypeface(initnormal(activity));
                label_cart_instalation_center.setTypeface(initnormal(activity));
                instalation_center.setTypeface(initnormal(activity));
                service_cost_original.setTypeface(initnormal(activity));
            }
        }


        public MyCartAdaptor(ArrayList<GetCartListDataResponse> dataList, Activity activity) {
            this.dataList = dataList;
            arraylist.addAll(dataList);
            this.activity = activity;
            // Totals are summed at construction, so the header label shows the order amount before
            // any row binds.
            CatculateTotalAmount();
        }

        /**
         * Adds, per line, Amount × Qty to grandTotal and JobActualAmount × Qty to netgrandTotal.
         * Example: lines (50, qty 2) and (30, qty 1) give 130.0, shown as "Total Order Amount :
         * AED 130.0". The sums are fields, reset here, so each call sums the lines afresh.
         */
        void CatculateTotalAmount(){
            // Both sums and both promo fields are reset so that each call reflects only the
            // current list.
            grandTotal = 0.00;
            netgrandTotal = 0.00;
            PromoPercentange = "";
            Apply_Coupon = "";
            // A line with a null Qty is counted with quantity 0.
            int[] qty = new int[1];
            // The label is written inside the loop, so an empty list leaves it unchanged; each
            // pass leaves it showing the running sum.
            for (int i = 0 ; i < dataList.size() ; i ++){
                qty[0] = 0;
                // Later lines overwrite earlier ones, so the last line with a non-empty percentage
                // decides PromoPercentange.
                if (dataList.get(i).getPromoPercentange() != null && !dataList.get(i).getPromoPercentange().equalsIgnoreCase(""))
                    PromoPercentange = dataList.get(i).getPromoPercentange();
                if (dataList.get(i).getPromoSectionId() != null && !dataList.get(i).getPromoSectionId().equalsIgnoreCase(""))
                    Apply_Coupon = "Apply";
                if (dataList.get(i).getQty() != null) {
                    qty[0] = Integer.parseInt(dataList.get(i).getQty());
                    totalqty = totalqty + qty[0];
                }
                // Every line must carry numeric Amount and JobActualAmount strings, because
                // parseDouble throws on null or on any non-number.
                amount = Double.parseDouble(dataList.get(i).getAmount());
                netamount = Double.parseDouble(dataList.get(i).getJobActualAmount());
                DecimalFormat df = new DecimalFormat("#.##");
                amount = amount * qty[0];
                netamount = netamount * qty[0];
                grandTotal =grandTotal+ amount;
                netgrandTotal = netgrandTotal + netamount;
                // Written on each pass, so after the loop it holds the full sum, for example
                // "130.0".
                strnetgrandTotal = String.valueOf(netgrandTotal);
                ((TextView) Rootview.findViewById(R.id.eshop_cart_order_price)).setText("Total Order Amount : AED " + grandTotal);
            }
        }

        /**
         * Inflates the item layout without attaching it, because RecyclerView attaches the row
         * itself.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_add_cart, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // A one-element array lets the click listeners below change the quantity while the
            // captured variable stays final; each bind creates a fresh array, so it belongs to one
            // row.
            final int[] qty = new int[1];
            // The installation-centre block shows only in install-based mode.
            if (Home_value.equalsIgnoreCase("EShop_Install_Based")){
                holder.linear_instalation.setVisibility(View.VISIBLE);
            }
            else {
                holder.linear_instalation.setVisibility(View.GONE);
            }
            // Underlines the product name, which opens the details screen when tapped below.
            holder.Cart_productname.setPaintFlags(holder.Cart_productname.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.Cart_productname.setText(dataList.get(position).getProductName());
            holder.Cart_replacement_warranty.setText(dataList.get(position).getNO_OfdaysLabourWarranty() + " Days");
            // Shows the workshop area and emirate joined by a comma, for example "Area, Emirate".
            holder.instalation_center.setText(dataList.get(position).getWorkshopAreaName() + ", " + dataList.get(position).getWorkshopEmirateName());
            if (Home_value.equalsIgnoreCase("EShop_Install_Based")){
                holder.cart_freedelivery.setVisibility(View.GONE);
            }
            else {
                // In do-it mode FreeDelivery must not be null, since equalsIgnoreCase is called on
                // it.
                if (dataList.get(position).getFreeDelivery().equalsIgnoreCase("true")){
                    holder.cart_freedelivery.setVisibility(View.VISIBLE);
                }
                else {
                    holder.cart_freedelivery.setVisibility(View.GONE);
                }
            }

            // Loads only the first image, with both disk and memory caching turned off, and falls
            // back to the catalogue icon on error.
            if (dataList.get(position).getJobimages().size() > 0) {
                Glide.with(getActivity())
                        .load(dataList.get(position).getJobimages().get(0))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(R.mipmap.catalogue_icon)
                        .into(holder.cart_item_logo);
            }
            // The rating string is parsed as a float, so it must be numeric when present.
            if (dataList.get(position).getOBCustomerRating() != null){
                holder.cart_ratingBar.setRating(Float.parseFloat(dataList.get(position).getOBCustomerRating()));
            }
            if (dataList.get(position).getCourierCharges() != null) {
                // Each bind adds this row's charge to the fragment's running total.
                Courier_Charges = Double.parseDouble(dataList.get(position).getCourierCharges());
                Total_Courier_Charges = Total_Courier_Charges + Courier_Charges;
            }

            if (dataList.get(position).getQty() != null) {
                // The quantity is shown first and then parsed back from the text, so qty[0] stays
                // 0 when the line has no Qty.
                holder.Cart_qty.setText(dataList.get(position).getQty());
                qty[0] = Integer.parseInt(holder.Cart_qty.getText().toString());
                totalqty = totalqty + qty[0];
            }
            // These fields are overwritten by each row that binds, so the last bound row decides
            // them.
            ObPercentValue = dataList.get(position).getObPercentValue();
            IsFirstPurchase = dataList.get(position).getIsFirstPurchase();
            IsFirstPurchsePointActive = dataList.get(position).getIsFirstPurchsePointActive();
            FirstPurchasePoint = dataList.get(position).getFirstPurchasePoint();
            // Any row with a promo section sets Apply_Coupon to "Apply" for the whole cart.
            // CatculateTotalAmount resets it from the current list.
            if (dataList.get(position).getPromoSectionId() != null && !dataList.get(position).getPromoSectionId().equalsIgnoreCase("")) {
                holder.Cart_promocode.setVisibility(View.VISIBLE);
                Apply_Coupon = "Apply";
                holder.Cart_promocode.setText(dataList.get(position).getPromoPercentange() + " %");
            }
            // Row price is the unit Amount × quantity, with a struck-through pre-discount price
            // when a promo percentage is set.
            if (dataList.get(position).getAmount() != null) {
                amount = Double.parseDouble(dataList.get(position).getAmount());
                netamount = Double.parseDouble(dataList.get(position).getJobActualAmount());
                DecimalFormat df = new DecimalFormat("#.##");
                if (dataList.get(position).getPromoPercentange() != null  && !dataList.get(position).getPromoPercentange().equals("")) {
                    // Undoes the discount: Amount 90 with 10 % gives per = 90, so 90 × 100 / 90 =
                    // 100 per unit.
                    double per = (100 - Double.parseDouble(dataList.get(position).getPromoPercentange()));
                    double orignalAnount = Double.parseDouble(dataList.get(position).getAmount()) * 100;
                    orignalAnount = orignalAnount / per;

                    amount = amount * qty[0];
                    netamount = netamount * qty[0];
                    // With quantity 2 the row shows "AED 180.0" and, struck through, "(200)".
                    orignalAnount =orignalAnount * qty[0];

                    holder.Cart_amount.setText("AED " + amount);
                    holder.service_cost_original.setVisibility(View.VISIBLE);
                    holder.service_cost_original.setPaintFlags(holder.service_cost_original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // "#.##" keeps at most two decimals and drops trailing zeros, so 111.111
                    // prints as "111.11" and 200.0 as "200".
                    holder.service_cost_original.setText("(" + df.format(orignalAnount) + ")");
                }
                else {
                    amount = amount * qty[0];
                    netamount = netamount * qty[0];
                    holder.Cart_amount.setText("AED " + amount);
                }
            }
            // Overwritten by each bound row, so checkout sends the VAT of the last one.
            VAT = dataList.get(position).getVAT();


            holder.cart_item_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the whole list as JSON in preferences under "MarketDataList"; the
                    // position argument then picks this row out of it on the details screen.
                    savePreferences("MarketDataList", new Gson().toJson(dataList), activity);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("type", "MyCart");
                    bundle.putString("Home", "MyCart");
                    DetailsAboutFragment detailsAbout = new DetailsAboutFragment();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    detailsAbout.setArguments(bundle);
                    ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    ft.replace(R.id.frame_container,detailsAbout,"HomeFragment");
                    ft.addToBackStack("HomeFragment");
                    ft.commitAllowingStateLoss();
                }
            });

            // The product name opens the same details screen as the image, with the same stored
            // list and position.
            holder.Cart_productname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    savePreferences("MarketDataList", new Gson().toJson(dataList), activity);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("type", "MyCart");
                    bundle.putString("Home", "MyCart");
                    DetailsAboutFragment detailsAbout = new DetailsAboutFragment();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    detailsAbout.setArguments(bundle);
                    ft.setCustomAnimations(R.anim.slide_forward_left_to_right,R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right,  R.anim.slide_back_right_to_left);
                    ft.replace(R.id.frame_container,detailsAbout,"HomeFragment");
                    ft.addToBackStack("HomeFragment");
                    ft.commitAllowingStateLoss();
                }
            });

            holder.Cart_less.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Lowering works only above 1, so this button never takes a line below one
                    // unit; removing a line goes through the delete button.
                    if (qty[0] > 1) {
                        DecimalFormat df = new DecimalFormat("#.##");
                        if (dataList.get(position).getAmount() != null) {
                            // Reads the current quantity from the row's text, which a previous tap
                            // may have changed since the row was bound.
                            qty[0] = Integer.parseInt(holder.Cart_qty.getText().toString());
                        }
                        if (dataList.get(position).getAmount() != null) {
                            amount = Double.parseDouble(dataList.get(position).getAmount());
                            netamount = Double.parseDouble(dataList.get(position).getJobActualAmount());
                            // service_amount becomes the pre-discount unit price; Amount 45 at 10
                            // % gives 4500 / 90 = 50.
                            service_amount = Double.parseDouble(dataList.get(position).getAmount());

                            if (dataList.get(position).getPromoPercentange() != null  && !dataList.get(position).getPromoPercentange().equals("")) {
                                double per = (100 - Double.parseDouble(dataList.get(position).getPromoPercentange()));
                                service_amount = service_amount * 100;
                                service_amount = service_amount / per;
                            }
                        }
                        // totalqty is set to this row's new quantity alone.
                        totalqty = qty[0] - 1;
                        qty[0] = qty[0] - 1;
                        holder.Cart_qty.setText(String.valueOf(qty[0]));
                        totalamount = amount * qty[0];
                        nettotalamount = netamount * qty[0];
                        totalServiceamount = service_amount * qty[0];

                        if (dataList.get(position).getPromoPercentange() != null && !dataList.get(position).getPromoPercentange().equals("")) {
                            // With quantity going from 3 to 2, Amount 45 and 10 % off, the row
                            // shows "90.0 (100)".
                            holder.Cart_amount.setText(totalamount + " (" + df.format(totalServiceamount) + ")");
                        }
                        else {
                            holder.Cart_amount.setText(String.valueOf(totalamount));
                        }
                        ((TextView) Rootview.findViewById(R.id.eshop_cart_order_price)).setText("Total Order Amount : AED " + totalamount);
                        if (isInternetPresent(activity)) {
                            showFragmentProgressBar(Rootview, activity);
                            // Sends the new quantity together with the unit Amount; on success
                            // EditCartService reloads the cart.
                            EditCartService(activity, dataList.get(position).getId(), String.valueOf(qty[0]), dataList.get(position).getAmount());
                        } else {
                            SnakBar(activity);
                        }
                        // This sums the Qty values stored in the list, which this tap does not
                        // change, so the new quantity reaches the total only when the reload
                        // rebuilds the adapter.
                        CatculateTotalAmount();
                    }
                }
            });

            holder.Cart_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Raising works only below 10, so a line tops out at 10 units.
                    if (qty[0] < 10) {
                        DecimalFormat df = new DecimalFormat("#.##");
                        if (dataList.get(position).getAmount() != null) {
                            qty[0] = Integer.parseInt(holder.Cart_qty.getText().toString());
                        }
                        if (dataList.get(position).getAmount() != null) {
                            amount = Double.parseDouble(dataList.get(position).getAmount());
                            netamount = Double.parseDouble(dataList.get(position).getJobActualAmount());
                            service_amount = Double.parseDouble(dataList.get(position).getAmount());
                            if (dataList.get(position).getPromoPercentange() != null  && !dataList.get(position).getPromoPercentange().equals("")) {
                                double per = (100 - Double.parseDouble(dataList.get(position).getPromoPercentange()));
                                service_amount = service_amount * 100;
                                service_amount = service_amount / per;
                            }
                        }
                        totalqty = qty[0] + 1;
                        qty[0] = qty[0] + 1;
                        totalServiceamount = service_amount * qty[0];
                        totalamount = amount * qty[0];
                        nettotalamount = netamount * qty[0];
                        holder.Cart_qty.setText(String.valueOf(qty[0]));
                        if (dataList.get(position).getPromoPercentange() != null && !dataList.get(position).getPromoPercentange().equals("")) {
                            holder.Cart_amount.setText(totalamount + " (" + df.format(totalServiceamount) + ")");
                        } else {
                            holder.Cart_amount.setText(String.valueOf(totalamount));
                        }
                        ((TextView) Rootview.findViewById(R.id.eshop_cart_order_price)).setText("Total Order Amount : AED " + totalamount);
                        if (isInternetPresent(activity)) {
                            showFragmentProgressBar(Rootview, activity);
                            // Same request as the minus button, carrying the increased quantity.
                            EditCartService(activity, dataList.get(position).getId(), String.valueOf(qty[0]), dataList.get(position).getAmount());
                        } else {
                            SnakBar(activity);
                        }
                    } else {
                        // At 10 units an error dialog explains the limit and no request is sent.
                        showErrorDialog(getActivity(), "You can add upto 10 quantity of this product.");
                    }
                    // Runs in both branches, so the header is summed again from the list even when
                    // the limit was hit.
                    CatculateTotalAmount();
                }
            });

            holder.Cart_item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete asks for confirmation first, and only "Yes" sends the request.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setMessage("Are you sure, you want to delete this item?");

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (isInternetPresent(activity)) {
                                showFragmentProgressBar(Rootview, activity);
                                // Only the line Id is sent; on success DeleteFromCartService
                                // reloads the cart.
                                DeleteFromCartService(activity, dataList.get(position).getId());
                            }
                            else {
                                SnakBar(activity);
                            }
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });

            // A null flag leaves the heart icon unchanged; "true" shows it active and any other
            // value inactive.
            if (dataList.get(position).getIsFavourite() != null) {
                if (dataList.get(position).getIsFavourite().equals("true")){
                    holder.cart_item_fav.setImageResource(R.mipmap.wishlist);
                }
                else {
                    holder.cart_item_fav.setImageResource(R.mipmap.wishlist_inactive);
                }
            }

            holder.cart_item_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the flag: a line marked "true" is sent with false, and any other
                    // value, null included, is sent with true.
                    if ("true".equalsIgnoreCase(dataList.get(position).getIsFavourite())) {
                        CartFragment.this.callAddToFavouriteService(CallSavedPreferences("UserId", activity), dataList.get(position).getWorkshopJobId(), false,"null",activity);
                    } else {
                        CartFragment.this.callAddToFavouriteService(CallSavedPreferences("UserId", activity), dataList.get(position).getWorkshopJobId(), true,"null",activity);
                    }
                }
            });

            holder.cart_item_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The message includes the user's login mobile saved in preferences.
                    String str = "Hi there! I recommend you to check this job/ product by installing the Open Bonnet app. Don't forget to message \"Recommend: "
                            + CallSavedPreferences("login_mobile", activity) + "\" to OB Admin through your app - this way I will earn 25 OB Points! Thanks.";
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareSubject = getResources().getString(R.string.app_name);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                    String shareBody = str;
                    // Appends a link built from BASE_URL and the line's JobId.
                    shareBody = shareBody + "\n" + BASE_URL + "Workshop/Job/JobDetail/" + dataList.get(position).getJobId();
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // Lets the user pick any app that handles plain-text sends.
                    startActivity(Intent.createChooser(sharingIntent, "Share BelvaBex"));
                }
            });

            holder.cart_item_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fades the tapped icon in while the chat screen opens.
                    ButtonClickAnimation(view);
                    Bundle bundle = new Bundle();
                    // Opens an "Eshop" chat about this job with the workshop user, using the
                    // product name as the title.
                    bundle.putString("CustomerJobId",dataList.get(position).getJobId());
                    bundle.putString("ReceiverId", dataList.get(position).getWorkshopUserId());
                    bundle.putString("Worksho_name", dataList.get(position).getProductName());
                    bundle.putString("WorkshopLogo", "");
                    bundle.putString("Status", "");
                    bundle.putString("ChatType", "Eshop");

                    ChatFragment chatFragment = new ChatFragment();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    chatFragment.setArguments(bundle);
                    ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);

                    ft.replace(R.id.frame_container, chatFragment, "HomeFragment");
                    ft.addToBackStack("HomeFragment");
                    ft.commitAllowingStateLoss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count comes from the shared list, which the fragment replaces by building a new
            // adapter on each reload.
            return dataList.size();
        }
    }

    /**
     * Sends the cart request asynchronously and rebuilds the list from its response; callers show
     * the progress bar, and this method hides it on a response or a failure.
     */
    public void GetCartListService(final Activity activity, String UserId, String QuerrySelectID, String isInstallBased) {
        ApplicationController.getInstance().getApiService().GetCartListservice(new GetCartListRequest(UserId, QuerrySelectID, isInstallBased)).enqueue(new Callback<GetCartListResponse>() {
            @Override
            public void onResponse(Call<GetCartListResponse> call, Response<GetCartListResponse> response) {
                // Hidden first, so the bar goes away even when the body is null or the status is
                // not "1".
                hideFragmentProgressBar(Rootview, activity);
                if (response.body() != null) {
                    // Only status "1" changes the screen; any other status leaves the current list
                    // as it was.
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            // Replaces datalist with the server's list, and the new adapter's
                            // constructor sums the totals again.
                            datalist = response.body().getData();
                            ((TextView) Rootview.findViewById(R.id.nocart_text)).setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            myCartAdaptor = new MyCartAdaptor(datalist, activity);
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(myCartAdaptor);
                        } else {
                            // A null datalist makes checkout report an empty cart, and the adapter
                            // is detached so no stale rows remain.
                            datalist = null;
                            recyclerView.setAdapter(null);
                            recyclerView.setVisibility(View.GONE);
                            ((TextView) Rootview.findViewById(R.id.nocart_text)).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCartListResponse> call, Throwable t) {
                hideFragmentProgressBar(Rootview, activity);
                // Only a no-connectivity failure shows a message; any other failure just hides the
                // bar.
                if (t instanceof ApiClient.NoConnectivityException) {
                    // show no connectivity message
                    SnakBar(activity);
                }
            }
        });
    }

    /**
     * Fades the view from 30 % to full opacity over 2000 ms.
     */
    private void ButtonClickAnimation(View view) {
        AlphaAnimation btnAnimation1 = new AlphaAnimation(0.3F, 1.0F);
        btnAnimation1.setDuration(2000);
        view.startAnimation(btnAnimation1);
    }

    /**
     * Saves the new quantity and unit amount for one cart line, then reloads the cart so the rows
     * and totals match the server.
     */
    public void EditCartService(final Activity activity, String Id, String Qty, String Amount) {
        ApplicationController.getInstance().getApiService().EditCartservice(new EditCartRequest(Id, Qty, Amount)).enqueue(new Callback<EditCartResponse>() {
            @Override
            public void onResponse(Call<EditCartResponse> call, Response<EditCartResponse> response) {
                // The bar is hidden as soon as a response arrives.
                hideFragmentProgressBar(Rootview, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                        // On success the bar is shown again for the reload, using the same mode
                        // rule as onCreateView.
                        if (isInternetPresent(activity)) {
                            showFragmentProgressBar(Rootview, activity);
                            if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                                GetCartListService(activity, CallSavedPreferences("UserId", activity),"","false");
                            } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                                GetCartListService(activity,CallSavedPreferences("UserId", activity), CallSavedPreferences("QuerrySelectID", activity),"true");
                            }
                        } else {
                            SnakBar(activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EditCartResponse> call, Throwable t) {
                hideFragmentProgressBar(Rootview, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    // show no connectivity message
                    SnakBar(activity);
                }
            }
        });
    }

    /**
     * Unlike the other services, this method shows the progress bar itself, because the heart tap
     * does not.
     */
    private void callAddToFavouriteService(String userID, String jobId, boolean isFavourite, String Note,Activity activity) {
        showFragmentProgressBar(Rootview,activity);
        ApplicationController.getInstance().getApiService().addtofavoriteservice(new AddToFavouriteRequest(userID, jobId, isFavourite, Note)).enqueue(new Callback<AddToFavouriteResponse>() {
            @Override
            public void onResponse(Call<AddToFavouriteResponse> call, Response<AddToFavouriteResponse> response) {
                hideFragmentProgressBar(Rootview,activity);
                if (response.body() != null) {

                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                        // On success it shows the server's message and reloads the cart, so the
                        // heart icons reflect the saved state.
                        InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                            GetCartListService(activity, CallSavedPreferences("UserId", activity),"","false");
                        } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                            GetCartListService(activity,CallSavedPreferences("UserId", activity), CallSavedPreferences("QuerrySelectID", activity),"true");
                        }
                    } else {
                        // A status other than "1" shows the server's message and does not reload.
                        InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToFavouriteResponse> call, Throwable t) {
                hideFragmentProgressBar(Rootview,activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    SnakBar(activity);
                }
            }
        });
    }

    /**
     * Removes one cart line by Id and then reloads. As in EditCartService, the progress bar is
     * hidden as soon as a response arrives.
     */
    public void DeleteFromCartService(final Activity activity, String Id) {
        // Only the cart line's Id is passed to the delete call.
        ApplicationController.getInstance().getApiService().DeleteFromCartservice(Id).enqueue(new Callback<DeleteFromCartResponse>() {
            @Override
            public void onResponse(Call<DeleteFromCartResponse> call, Response<DeleteFromCartResponse> response) {
                hideFragmentProgressBar(Rootview, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                        if (isInternetPresent(activity)) {
                            ((TextView) Rootview.findViewById(R.id.eshop_cart_order_price)).setText("");
                            showFragmentProgressBar(Rootview, activity);
                            if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                                GetCartListService(activity, CallSavedPreferences("UserId", activity),"","false");
                            } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                                GetCartListService(activity,CallSavedPreferences("UserId", activity), CallSavedPreferences("QuerrySelectID", activity),"true");
                            }
                        } else {
                            SnakBar(activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteFromCartResponse> call, Throwable t) {
                // Only a no-connectivity failure shows a message; the list stays as it was.
                hideFragmentProgressBar(Rootview, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    // show no connectivity message
                    SnakBar(activity);
                }
            }
        });
    }
}
