/*
 * Shows one purchase picked from a list passed in the fragment arguments. onCreateView fills the
 * summary fields from the selected entry, then fetches that purchase's items asynchronously and
 * hands them to the inner adapter for a RecyclerView. The Isinstalation flag is read once in
 * onCreateView and shared with the adapter. Here it hides the delivery and courier sections; per
 * row, it decides whether the reference column shows an installation center or a courier
 * reference. Row clicks open detail, workshop or feedback screens by replacing the activity's
 * frame_container and pushing onto the back stack, which the header's back icon pops.
 */
package fragment.sidemenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belvabex.R;

import fragment.DetailsAboutFragment;
import fragment.FeedBackFragment;

import java.util.ArrayList;

import model.response.MyPurchaseItemsDataResponse;
import model.response.MyPurchaseItemsResponse;
import model.response.MyPurchaseListDataResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

public class ProductDetailsFragment extends Fragment {
    /**
     * Purchase list received through the "DataList" argument; only the entry at position is read
     * here.
     */
    private ArrayList<MyPurchaseListDataResponse> dataList;
    MyProductAdaptor myProductAdaptor;

    /**
     * The activity is cached in onCreateView and used by the network callback, the typeface
     * helpers and the feedback dialog.
     */
    View rootview; Activity activity = null;

    /**
     * CustomerJobId is the id of the selected purchase and is sent to the items service.
     * Isinstalation holds that purchase's installation flag as text. It is compared
     * case-insensitively with "true" both here and in every bound row, so it must be set before
     * the adapter binds.
     */
    int position; String CustomerJobId, Isinstalation = "";
    RecyclerView recyclerView;

    LinearLayout product_delivery_layout, courier_charge_layout;

    /**
     * A single blink animation shared by all rows' feedback icons.
     */
    Animation animBlink;

    /**
     * Header icons live in the hosting activity, not in this layout, so they are looked up through
     * getActivity() and toggled each time this view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_product_details, container, false);
        activity = getActivity();

        //Top Banner control
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);//to show back icon
        ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.GONE);//to hide cart icon
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE); //to hide menu icon
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE); //to hide add_address icon
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);//to hide add_car icon
        ((RelativeLayout) getActivity().findViewById(R.id.header_info)).setVisibility(View.GONE);//to hide info icon

        // Loaded before the list is built, because onBindViewHolder starts this animation on rows
        // that still need feedback.
        animBlink = AnimationUtils.loadAnimation(activity, R.anim.blink);

        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment manager is reached through the root view's context, which must be a
                // FragmentActivity. Popping returns to whatever screen pushed this one.
                FragmentManager fm = ((FragmentActivity) rootview.getContext()).getSupportFragmentManager();
                fm.popBackStack();
            }
        });


        recyclerView = (RecyclerView) rootview.findViewById(R.id._product_details_recyler_view);

        //Set arguments
        try{
             // Both arguments are read together, and any exception is only printed. The lines
             // after the catch still index dataList with position, so a caller must always supply
             // "Position" and "DataList".
             position = getArguments().getInt("Position");
             dataList = getArguments().getParcelableArrayList("DataList");
             CustomerJobId  = dataList.get(position).getId();
        }catch (Exception e){
            e.printStackTrace();
        }

        product_delivery_layout = (LinearLayout) rootview.findViewById(R.id.product_delivery_layout);
        courier_charge_layout = (LinearLayout) rootview.findViewById(R.id.courier_charge_layout);

        // The flag is read before any list row is bound. When it equals "true" (case ignored),
        // this purchase was an installation, so the delivery and courier sections do not apply and
        // are hidden.
        Isinstalation = dataList.get(position).getIsInstallation();
        if(Isinstalation.equalsIgnoreCase("true")){
           product_delivery_layout.setVisibility(View.GONE);
           courier_charge_layout.setVisibility(View.GONE);
        }else{
           product_delivery_layout.setVisibility(View.VISIBLE);
           courier_charge_layout.setVisibility(View.VISIBLE);
        }

        //Set Product Details on the layout
        if(dataList.get(position).getOBCreditsEarned() != null){
            ((TextView) rootview.findViewById(R.id.product_details_obpoint)).setText(dataList.get(position).getOBCreditsEarned());
        }

        if(dataList.get(position).getPackageAmount() != null){
            ((TextView) rootview.findViewById(R.id.product_details_amount)).setText("AED "+dataList.get(position).getPackageAmount());
        }

        if(dataList.get(position).getPurchaseOn() != null){
            // The purchase time first goes through GlobalClass.TimeChangemethod, and the result is
            // split at "T". Index 1 is read without a check, so the converted string must contain
            // a "T". A value shaped like yyyy-MM-ddTHH:mm shows as "yyyy-MM-dd , HH:mm".
            String[] Datearray  = GlobalClass.TimeChangemethod(dataList.get(position).getPurchaseOn()).split("T");
            String Date = Datearray[0];
            String Time = Datearray[1];
            ((TextView) rootview.findViewById(R.id.product_details_date)).setText(Date+" , "+Time);
        }

        // The text is built as address, a space, area name, a comma, then emirate name. Only the
        // address is checked for null.
        if(dataList.get(position).getAddress() != null){
            ((TextView) rootview.findViewById(R.id.product_details_delivery_address)).setText(dataList.get(position).getAddress()+
                                                                                                   " "+
                                                                                                    dataList.get(position).getAreaName()
                                                                                                     +","+
                                                                                                    dataList.get(position).getEmirateName());
        }

        ((TextView) rootview.findViewById(R.id.product_details_vatamount)).setText("AED "+dataList.get(position).getVATAmount());
        ((TextView) rootview.findViewById(R.id.product_details_courior_charge)).setText("AED "+dataList.get(position).getTotalCourierCharges());
        ((TextView) rootview.findViewById(R.id.product_details_applied_promo)).setText(dataList.get(position).getPromoCodeName());
        ((TextView) rootview.findViewById(R.id.product_details_refrence_no)).setText(dataList.get(position).getRefNumber());
        ((TextView) rootview.findViewById(R.id.product_details_redeem_point)).setText(dataList.get(position).getDebitOBPoints());

        // The item list is fetched only when a connection is present. The progress bar shown here
        // is hidden in both callbacks of MyProductListService. Without a connection, only a
        // snackbar appears and the list stays empty.
        if (GlobalClass.isInternetPresent(activity)) {
           GlobalClass.showFragmentProgressBar(rootview, activity);
           // The user id comes from saved preferences under the key "UserId".
           MyProductListService(activity, CustomerJobId, GlobalClass.CallSavedPreferences("UserId", activity));
        } else {
           GlobalClass.SnakBar(activity);
        }

        // Typefaces are applied after all text is set. They do not depend on content, so the order
        // only matters in that both must run before the view is returned.
        TextFont();
        return  rootview;
    }

    /**
     * Applies the bold face to the screen title and section label, and the normal face to every
     * label and value pair in the summary.
     */
    private void TextFont() {
        ((TextView) rootview.findViewById(R.id.product_details_title)).setTypeface(GlobalClass.initbold(activity));
        ((TextView) rootview.findViewById(R.id.label_product_details)).setTypeface(GlobalClass.initbold(activity));

        ((TextView) rootview.findViewById(R.id.label_product_details_obpoint)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) rootview.findViewById(R.id.product_details_obpoint)).setTypeface(GlobalClass.initnormal(activity));

        ((TextView) rootview.findViewById(R.id.label_product_details_amount)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) rootview.findViewById(R.id.product_details_amount)).setTypeface(GlobalClass.initnormal(activity));

        ((TextView) rootview.findViewById(R.id.label_product_details_refrence_no)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) rootview.findViewById(R.id.product_details_refrence_no)).setTypeface(GlobalClass.initnormal(activity));

        ((TextView) rootview.findViewById(R.id.label_product_details_date)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) rootview.findViewById(R.id.product_details_date)).setTypeface(GlobalClass.initnormal(activity));

        ((TextView) rootview.findViewById(R.id.label_product_details_delivery_address)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) rootview.findViewById(R.id.product_details_delivery_address)).setTypeface(GlobalClass.initnormal(activity));

        ((TextView) rootview.findViewById(R.id.label_product_details_vatamount)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) rootview.findViewById(R.id.product_details_vatamount)).setTypeface(GlobalClass.initnormal(activity));

        ((TextView) rootview.findViewById(R.id.label_product_details_courior_charge)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) rootview.findViewById(R.id.product_details_courior_charge)).setTypeface(GlobalClass.initnormal(activity));

        ((TextView) rootview.findViewById(R.id.label_product_details_applied_promo)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) rootview.findViewById(R.id.product_details_applied_promo)).setTypeface(GlobalClass.initnormal(activity));

        ((TextView) rootview.findViewById(R.id.label_product_details_redeem_point)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) rootview.findViewById(R.id.product_details_redeem_point)).setTypeface(GlobalClass.initnormal(activity));

    }


    //Get my product list
    public void MyProductListService(final Activity activity, String CustomerjobId, String userId) {

        // Builds the items request for one purchase and user, then runs it with enqueue so the
        // caller is not blocked. Both callbacks hide the fragment's progress bar before anything
        // else, so the spinner never outlives the request.
        Call<MyPurchaseItemsResponse> callApi = ApplicationController.getInstance().getApiService().MyPurchaseItemsservice(CustomerjobId, userId);
        callApi.enqueue(new Callback<MyPurchaseItemsResponse>() {
            @Override
            public void onResponse(Call<MyPurchaseItemsResponse> call, Response<MyPurchaseItemsResponse> response) {

                GlobalClass.hideFragmentProgressBar(rootview, activity);

                // A null body does nothing further, so the list simply stays empty with no
                // message.
                if (response.body() != null) {

                    // The server reports success with status "1". Any other status shows the
                    // server's own user message in a dialog.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData().size() > 0) {
                            // The adapter and layout manager are created only once data arrives.
                            // Before that, the RecyclerView has no adapter and draws nothing.
                            myProductAdaptor = new MyProductAdaptor(response.body().getData(), activity);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(myProductAdaptor);

                        } else {
                            // A successful response with zero items is treated as an empty
                            // purchase and reported in a dialog.
                            GlobalClass.InformationDialog("No product added , please add product", activity);
                        }

                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);

                    }

                }
            }

            @Override
            public void onFailure(Call<MyPurchaseItemsResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(rootview, activity);
                // Only the connectivity exception from ApiClient produces feedback. Every other
                // failure just hides the progress bar silently.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }

            }
        });
    }

    /**
     * An inner, non-static class, so rows can read the fragment's Isinstalation, animBlink and
     * ShowCustomFeedback, and open fragments through the fragment's manager.
     */
    public  class MyProductAdaptor extends RecyclerView.Adapter<MyProductAdaptor.MyViewHolder> {

        /**
         * A copy of the items taken in the constructor. Binding and getItemCount read dataList
         * instead.
         */
        private ArrayList<MyPurchaseItemsDataResponse> arraylist = new ArrayList<>();
        /**
         * Items from the service response. Every row, click handler and the item count index this
         * list.
         */
        private ArrayList<MyPurchaseItemsDataResponse> dataList;
        /**
         * logo_img is written by the feedback click just before it is passed on, so it only ever
         * carries the last clicked row's image.
         */
        Activity activity = null; String logo_img = "";

        public MyProductAdaptor(ArrayList<MyPurchaseItemsDataResponse> dataList, Activity activity) {
            this.dataList = dataList;
            arraylist.addAll(dataList);
            this.activity = activity;
        }

        @Override
        public MyProductAdaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_details_list, parent, false);

            return new MyProductAdaptor.MyViewHolder(view);
        }

        /**
         * Runs for every row shown or recycled, so each view property that varies by item is set
         * here in both branches. That stops a recycled holder from keeping the previous row's
         * state.
         */
        @Override
        public void onBindViewHolder(MyProductAdaptor.MyViewHolder holder, final int position) {

            holder.Product_name_list.setText(dataList.get(position).getJobName());
            holder.Product_workshop_list.setText(dataList.get(position).getWorkshopName());
            holder.Product_amount_list.setText("AED "+dataList.get(position).getAmount());
            holder.Product_quantity_list.setText(dataList.get(position).getQty());
            holder.product_promocode.setText(" "+dataList.get(position).getPromocode());

            holder.Product_status.setText(dataList.get(position).getStatus());

            // Only the first job image is shown. Disk and memory caching are both turned off, and
            // a catalogue icon appears if loading fails.
            if (dataList.get(position).getJobimages().size() > 0) {
                Glide.with(getActivity()).load(dataList.get(position).getJobimages().get(0))
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                        .error(R.mipmap.catalogue_icon)
                        .into(holder.product_details_item_logo);

            } else {
                // A row without images clears any pending or shown image. Without this, a recycled
                // holder would keep the previous row's picture.
                Glide.with(getActivity()).clear(holder.product_details_item_logo);
            }

            // The fragment-level flag applies to every row, not per item. For installations the
            // column shows the workshop address; otherwise it shows the courier reference number.
            if(Isinstalation.equalsIgnoreCase("true")){
                holder.label_Product_refrence_no.setText("Installation Center :");
                holder.Product_refrence_no.setText(dataList.get(position).getWorkshopAddress());
            }else{
                holder.label_Product_refrence_no.setText("Courier Ref No. :");
                holder.Product_refrence_no.setText(dataList.get(position).getCourierReferenveNo());
            }


            // Items whose status is exactly "Purchased" have no feedback action. Other items show
            // the icon, which blinks until feedback exists (the flag is compared with "true", case
            // ignored).
            if(dataList.get(position).getStatus() != null && dataList.get(position).getStatus().equals("Purchased")){
                holder.Product_Feedback.setVisibility(View.GONE);
            }else{
                holder.Product_Feedback.setVisibility(View.VISIBLE);
                if(!dataList.get(position).getIsAlreadyFeedback().equalsIgnoreCase("true")){
                    holder.Product_Feedback.startAnimation(animBlink);
                } else {
                    // Clearing is needed because a recycled holder may still be running the shared
                    // blink from a row that lacked feedback.
                    holder.Product_Feedback.clearAnimation();
                }
            }

            //Product click
            holder.Product_name_list.setPaintFlags(holder.Product_name_list.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Each listener captures the position it was bound with, so clicks refer to the item
            // this holder was last bound to.
            holder.Product_name_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The whole item list goes in under "DetailsWorkShop" together with the
                    // position, so the target screen picks the entry itself. A "type" of
                    // "MyProduct" selects the product view there.
                    bundle.putSerializable("DetailsWorkShop", dataList);
                    bundle.putInt("position", position);
                    bundle.putString("type", "MyProduct");
                    bundle.putString("Home", "MyProduct");
                    Fragment fragment = new DetailsAboutFragment();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();

                    fragment.setArguments(bundle);

                    ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    ft.replace(R.id.frame_container, fragment, "HomeFragment");
                    ft.addToBackStack("HomeFragment");

                    // commitAllowingStateLoss lets the replace go through even after the activity
                    // has saved its state. In that case, the transaction can be lost if the
                    // activity is later restored.
                    ft.commitAllowingStateLoss();
                }
            });

            //Click on workshop
            holder.Product_workshop_list.setPaintFlags(holder.Product_workshop_list.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.Product_workshop_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DetailsWorkShop", dataList);
                    bundle.putInt("position", position);
                    // Same bundle as the product click except for "type", which asks the details
                    // screen for the workshop view.
                    bundle.putString("type", "Workshop");
                    bundle.putString("Home", "MyProduct");
                    Fragment fragment = new DetailsAboutFragment();

                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    fragment.setArguments(bundle);

                    ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    ft.replace(R.id.frame_container, fragment, "HomeFragment");
                    ft.addToBackStack("HomeFragment");

                    ft.commitAllowingStateLoss();
                }
            });

            holder.Product_Feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // logo_img is an adapter field, not a local. An item with no images sends an
                    // empty string.
                    if(dataList.get(position).getJobimages().size() > 0){
                      logo_img = dataList.get(position).getJobimages().get(0);
                    } else {
                      logo_img = "";
                    }

                    // Feedback that already exists is only displayed in a read-only dialog.
                    // Otherwise the feedback form opens with the purchase id, workshop user id,
                    // job name and the image chosen above.
                    if(dataList.get(position).getIsAlreadyFeedback().equalsIgnoreCase("true")){
                        ShowCustomFeedback(dataList.get(position).getFeedbackText(), dataList.get(position).getFeedbackRating());
                    }else{

                        Bundle b = new Bundle();
                        b.putString("CustomerJobId", dataList.get(position).getId());
                        b.putString("WorkshopUserId", dataList.get(position).getWorkshopUserId());
                        b.putString("Worksho_name", dataList.get(position).getJobName());
                        b.putString("Worksho_logo", logo_img);
                        // "Product" as the title separates this entry point from other callers of
                        // the feedback screen.
                        b.putString("Title", "Product");
                        Fragment fragment = new FeedBackFragment();
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        fragment.setArguments(b);
                        ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        ft.replace(R.id.frame_container, fragment, "HomeFragment");
                        ft.addToBackStack("HomeFragment");
                        ft.commitAllowingStateLoss();
                    }

                }
            });

            // Shares a plain-text link built from GlobalClass.BASE_URL, the fixed path
            // "Workshop/Job/JobDetail/" and the item's job id. The app name is the subject, and
            // the system chooser lets the user pick the target app.
            holder.myjobs_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    String sharelink = GlobalClass.BASE_URL+"Workshop/Job/JobDetail/"+dataList.get(position).getJobId();
                    share.putExtra(Intent.EXTRA_TEXT, sharelink);
                    startActivity(Intent.createChooser(share, "Share BelvaBex"));
                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts the list held by reference from the response, not the copy made in the
            // constructor.
            return dataList.size();
        }

        /**
         * Looks up every row view once per holder and sets its typeface there. Recycled holders
         * keep both, and onBindViewHolder only changes content.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView Product_name_list, Product_workshop_list, Product_amount_list, Product_quantity_list, Product_status, Product_refrence_no, product_promocode, label_product_promocode;
            private TextView label_Product_refrence_no, label_Product_status, label_product_name_list,  label_product_workshop_list, label_product_amount_list, label_product_quantity_list;
            ImageView Product_Feedback, myjobs_share, product_details_item_logo;

            public MyViewHolder(View v) {
                super(v);
                Product_name_list = (TextView) v.findViewById(R.id.product_name_list);
                Product_workshop_list = (TextView) v.findViewById(R.id.product_workshop_list);
                Product_amount_list = (TextView) v.findViewById(R.id.product_amount_list);
                Product_quantity_list = (TextView) v.findViewById(R.id.product_quantity_list);
                Product_status = (TextView) v.findViewById(R.id.product_status);
                Product_refrence_no = (TextView) v.findViewById(R.id.product_refrence_no);
                product_promocode = (TextView) v.findViewById(R.id.product_promocode);
                label_product_promocode = (TextView) v.findViewById(R.id.label_product_promocode);
                label_Product_refrence_no = (TextView) v.findViewById(R.id.label_product_refrence_no);
                label_Product_status = (TextView) v.findViewById(R.id.label_product_status);
                label_product_name_list = (TextView) v.findViewById(R.id.label_product_name_list);
                label_product_workshop_list = (TextView) v.findViewById(R.id.label_product_workshop_list);
                label_product_amount_list = (TextView) v.findViewById(R.id.label_product_amount_list);
                label_product_quantity_list = (TextView) v.findViewById(R.id.label_product_quantity_list);
                myjobs_share = (ImageView) v.findViewById(R.id.myjobs_share);
                product_details_item_logo = (ImageView) v.findViewById(R.id.product_details_item_logo);

                Product_Feedback = (ImageView) v.findViewById(R.id.product_feedback);

                // The typeface comes from the adapter's activity field, which the constructor sets
                // before RecyclerView creates any holder.
                Product_name_list.setTypeface(GlobalClass.initnormal(activity));
                Product_workshop_list.setTypeface(GlobalClass.initnormal(activity));
                Product_amount_list.setTypeface(GlobalClass.initnormal(activity));
                Product_quantity_list.setTypeface(GlobalClass.initnormal(activity));
                Product_status.setTypeface(GlobalClass.initnormal(activity));
                Product_refrence_no.setTypeface(GlobalClass.initnormal(activity));
                product_promocode.setTypeface(GlobalClass.initnormal(activity));
                label_Product_status.setTypeface(GlobalClass.initnormal(activity));
                label_Product_refrence_no.setTypeface(GlobalClass.initnormal(activity));
                label_product_name_list.setTypeface(GlobalClass.initnormal(activity));
                label_product_workshop_list.setTypeface(GlobalClass.initnormal(activity));
                label_product_amount_list.setTypeface(GlobalClass.initnormal(activity));
                label_product_quantity_list.setTypeface(GlobalClass.initnormal(activity));
                label_product_promocode.setTypeface(GlobalClass.initnormal(activity));


            }
        }
    }

    //Feedback dialog
    public void ShowCustomFeedback(String FeedbackText, String FeedbackRating) {
        // Builds a dialog each time it is called, showing stored feedback text and rating. Its
        // only button dismisses it, so nothing is sent or changed.
        final Dialog setfeedback_dialog = new Dialog(activity);
        setfeedback_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setfeedback_dialog.setContentView(R.layout.custom_feedback_rating_dialog);  //layout for dialog
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        setfeedback_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        SimpleRatingBar workshop_rating_ratingBar = (SimpleRatingBar) setfeedback_dialog.findViewById(R.id.feedback_rating_ratingBar);
        TextView feedback_rating_comment = (TextView) setfeedback_dialog.findViewById(R.id.feedback_rating_comment);
        feedback_rating_comment.setTypeface(GlobalClass.initnormal(activity));
        feedback_rating_comment.setText(FeedbackText);

        // The rating is set only for a non-null value that parses as a float. A non-numeric value
        // is caught and printed, so the bar keeps its layout default. For example, "4.5" sets four
        // and a half stars.
        if(FeedbackRating != null){
            try{
                if(FeedbackRating != ""){
                    workshop_rating_ratingBar.setRating(Float.parseFloat(FeedbackRating));
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        TextView btn_feedback_ok = (TextView) setfeedback_dialog.findViewById(R.id.btn_feedback_ok);
        btn_feedback_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setfeedback_dialog.dismiss();
            }
        });
        // The dialog is created with the fragment's cached activity, so it belongs to that
        // activity's window.
        setfeedback_dialog.show();
    }


}
