/*
 * Shows the workshop quotes for one earlier quote request, chosen by position from a list passed
 * in the arguments, and lets the user accept or reject each quote, open workshop pages, or go on
 * to job creation. onCreateView copies the chosen entry's ids into fields and calls
 * RequestQuoteService, whose callback builds the inner RequestQuoteAdapter from the returned rows.
 * Binding reads those fragment fields and writes RequestQuoteId back. Accepting goes from a
 * confirm dialog to ApproveQuoteService with "true", then on success to JobCreationFragment.
 * Rejecting goes from a confirm dialog to RejectDialog, then ApproveQuoteService with "false", and
 * a success refetches the list through RequestQuoteService.
 */
package fragment.requestquote;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.drawerlayout.widget.DrawerLayout;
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
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belvabex.R;

import fragment.DetailsAboutFragment;
import fragment.JobCreationFragment;
import fragment.catalogue.CatalogueDetailsFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

import model.request.ApproveQuoteRequest;
import model.request.RequestQuoteDetailRequest;
import model.response.ApproveQuoteResponse;
import model.response.GetMyRequestQuoteDataResponse;
import model.response.RequestQuoteDetailDataResponse;
import model.response.RequestQuoteDetailResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

/**
 * Fragment for request Quote Detail
 */
public class RequestQuoteDetailFragment extends Fragment {
    /**
     * Set in onCreateView and used for dialogs, typefaces, preferences and the progress bar; the
     * adapter declares its own field of the same name, which hides this one inside the adapter.
     */
    Activity activity = null;

    /**
     * Inflated layout; the progress bar is shown on it, and adapter binding finds the two header
     * texts through it, so binding reaches outside its own row.
     */
    View Root_view;

    RecyclerView recyclerView;
    RequestQuoteAdapter requestQuoteAdapter;

    /**
     * Rows from the most recent successful detail response, replaced on every successful fetch.
     */
    ArrayList<RequestQuoteDetailDataResponse> list;


    /**
     * Holds the reject dialog last built; its cancel and submit listeners dismiss through this
     * field, so each RejectDialog call replaces the dialog they act on.
     */
    Dialog Main_dialog;

    /**
     * Copied from the selected entry in onCreateView and forwarded in bundles to
     * JobCreationFragment; IsPickUp is turned from null into "" there so the equalsIgnoreCase
     * checks in binding cannot throw.
     */
    String EmirateId, AreaId, IsPickUp, Address_id, KmDriven,chassis_no;

    /**
     * Index of the selected entry in JobdataList, from the "position" argument; reused after a
     * rejection to refetch the same entry's quotes.
     */
    int Main_position;

    private DrawerLayout drawer;

    /**
     * Parcelable list from the "Data" argument; only the element at Main_position is read.
     */
    private ArrayList<GetMyRequestQuoteDataResponse> JobdataList;

    /**
     * Only RequestQuoteId gets an initial value here; the three job ids are filled in onCreateView
     * before the detail request sends them.
     */
    String JobCategoryId, JobSubCategoryId, JobSectionId, RequestQuoteId = "";

    /**
     * Loaded once in onCreateView and started on the process label of each accepted row, so that
     * setup must run before any binding.
     */
    Animation animBlink;

    /**
     * Arguments are read and the fields filled before the request goes out, because the response
     * callback builds the adapter that reads them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Root_view = inflater.inflate(R.layout.fragment_request_quote_details, container, false);
        activity = getActivity();

        // Locks the host drawer closed and swaps the host toolbar icons so only the back icon
        // shows while this screen is up.
        drawer = getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        animBlink = AnimationUtils.loadAnimation(activity,
                R.anim.blink);

        getActivity().findViewById(R.id.relative_main_menu).setVisibility(View.GONE);
        getActivity().findViewById(R.id.profile_back_icon).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.register_add_address).setVisibility(View.GONE);
        getActivity().findViewById(R.id.register_add_car).setVisibility(View.GONE);

        // The back icon belongs to the activity, so this listener replaces whatever an earlier
        // screen set; it pops the top back-stack entry.
        getActivity().findViewById(R.id.profile_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentActivity activity = (FragmentActivity) (Root_view.getContext());
                FragmentManager fm = activity.getSupportFragmentManager();
                fm.popBackStack();
            }
        });

        recyclerView = (RecyclerView) Root_view.findViewById(R.id.request_quote_recyler);
        // Arguments must be present and carry "position", "Data" and "KmDriven"; a position
        // outside JobdataList throws on the reads below.
        Main_position = getArguments().getInt("position");
        JobdataList = getArguments().getParcelableArrayList("Data");
        KmDriven = getArguments().getString("KmDriven");

        EmirateId = JobdataList.get(Main_position).getEmirateId();
        AreaId = JobdataList.get(Main_position).getAreaId();
        Address_id = JobdataList.get(Main_position).getAddressId();
        IsPickUp = JobdataList.get(Main_position).getIsHomeInstallation();
        chassis_no=JobdataList.get(Main_position).getChassisNo();

        JobCategoryId = JobdataList.get(Main_position).getCategoryId();
        JobSubCategoryId = JobdataList.get(Main_position).getSubCategoryId();
        JobSectionId = JobdataList.get(Main_position).getSectionId();
        // Binding calls IsPickUp.equalsIgnoreCase, so a missing value becomes "" and reads as "no
        // pickup".
        if (IsPickUp == null)
            IsPickUp = "";
        TextFont(Root_view);

        // Offline, only a snackbar is shown and no adapter is ever set, so the list stays empty
        // until the screen is reopened.
        if(GlobalClass.isInternetPresent(activity)) {
            GlobalClass.showFragmentProgressBar(Root_view, activity);
            RequestQuoteService(JobdataList.get(Main_position).getId(),JobdataList.get(Main_position).getLongitude(),JobdataList.get(Main_position).getLatitude());
        }else{
            GlobalClass.SnakBar(activity);
        }
        return Root_view;
    }

    private void TextFont(View view) {
        ((TextView) view.findViewById(R.id.RequestQuoteDetail_title)).setTypeface(GlobalClass.initbold(activity));

    }

    /**
     * Request Quote Service
     */
    private void RequestQuoteService(String id,String longitude,String latitude) {
        // Sends the entry id, longitude, latitude and the section, category and subcategory ids;
        // the callback hides the progress bar first on both the response and failure paths.
        ApplicationController.getInstance().getApiService().GetRequestQuoteDetailservice(new RequestQuoteDetailRequest(
                        id,longitude,latitude,JobSectionId, JobCategoryId, JobSubCategoryId)).
                enqueue(new Callback<RequestQuoteDetailResponse>() {
                    @Override
                    public void onResponse(Call<RequestQuoteDetailResponse> call, final Response<RequestQuoteDetailResponse> response) {
                        GlobalClass.hideFragmentProgressBar(Root_view, activity);
                        // A null body leaves the screen unchanged; status "1" means success, and
                        // any other status shows the server's user message in a dialog.
                        if (response.body() != null) {
                            if (response.body().getCoreRes().getmStatus().equals("1")) {

                                list = response.body().getData();

                                // Each successful fetch makes a new layout manager and adapter, so
                                // rows from an earlier fetch are dropped rather than merged.
                                if (list != null && list.size() > 0) {


                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
                                    recyclerView.setLayoutManager(mLayoutManager);
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());

                                    requestQuoteAdapter = new RequestQuoteAdapter(list, activity);
                                    recyclerView.setAdapter(requestQuoteAdapter);
                                } else {
                                    // Clearing the adapter makes a refetch that returns no rows
                                    // remove the rows still on screen.
                                    recyclerView.setAdapter(null);
                                }
                            } else {
                                GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<RequestQuoteDetailResponse> call, Throwable t) {
                        // Every failure is logged, but only a no-connectivity failure shows the
                        // snackbar; other failures leave the screen without a message.
                        Log.e("AppLog", t.toString());
                        GlobalClass.hideFragmentProgressBar(Root_view, activity);
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                });

    }


    /**
     * Inner class, so binding reads fragment state (Root_view, IsPickUp, EmirateId, animBlink). It
     * also writes RequestQuoteId, which holds the value of whichever row was bound last.
     */
    public class RequestQuoteAdapter extends RecyclerView.Adapter<RequestQuoteAdapter.MyViewHolder> {

        /**
         * Hides the fragment's activity field; set from the constructor argument, which the
         * fragment passes from its own field.
         */
        Activity activity = null;
        private ArrayList<RequestQuoteDetailDataResponse> dataList;


        public RequestQuoteAdapter(ArrayList<RequestQuoteDetailDataResponse> dataList, Activity activity) {
            this.dataList = dataList;
            this.activity = activity;

        }


        /**
         * Inflates the workshop list item layout for every row; with getItemViewType returning the
         * position, a holder is created or reused only for that same position.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_workshop_request_list, parent, false);
            return new MyViewHolder(itemView);

        }

        /**
         * Steps run in order and later ones override earlier ones: description and accept/reject
         * visibility set near the top are reset further down, then the IsAccept and job-created
         * checks decide the final state.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Restarts the blinking animation on the home-installation icon on every bind, whether
            // or not the icon ends up visible.
            setAnimation(holder.home_instalation, position);
            // A row with neither price nor description is treated as a workshop that has not
            // quoted yet, so its cost area, description and button area are hidden.
            if(dataList.get(position).getQuotePrice() == null && dataList.get(position).getQuoteDescription() == null
                    ){

                holder.service_layout.setVisibility(View.GONE);
                holder.Quote_description.setVisibility(View.GONE);
                holder.button_layout.setVisibility(View.GONE);
            }
            // Any quoted row switches the fragment-level header texts; no later bind switches them
            // back, even if a later fetch has only unquoted rows.
            if(dataList.get(position).getQuotePrice() != null || dataList.get(position).getQuoteDescription() != null
                    ){
                ((TextView)Root_view.findViewById(R.id.request_Quote_text))
                        .setVisibility(View.GONE);
                ((TextView)Root_view.findViewById(R.id.request_Quote_top_text))
                        .setVisibility(View.VISIBLE);



            }

            if (IsPickUp.equalsIgnoreCase("true") && dataList.get(position).getQuotePrice() != null) {
                holder.workshop_payment_text.setVisibility(View.GONE);
                String MinimumServiceAmount = dataList.get(position).getWorkshopDetailViewmodel().getMinimumServiceAmount();
                String PickDropAmount = dataList.get(position).getWorkshopDetailViewmodel().getPickDropAmount();


                String PaymentDetails = "Note: If your total bill amount at this workshop is above AED " + MinimumServiceAmount + " then your pickup-drop will be done for FREE. Otherwise you will be charged AED " + PickDropAmount + " extra for pickup-drop.";
                holder.workshop_payment_text.setText(PaymentDetails);

            } else {
                holder.workshop_payment_text.setVisibility(View.GONE);
            }

            holder.workshop_name.setText(dataList.get(position).getWorkshopDetailViewmodel().getGarageName());
            holder.label_servicecost.setText("Quote cost : ");
            holder.Quote_description.setText(dataList.get(position).getQuoteDescription());

            // Only the first promo entry is used; for a percent value of 10 the label reads "10 %
            // OFF". The promo list must not be null.
            if (dataList.get(position).getWorkshopDetailViewmodel().getPromocodeList().size() == 0) {
                holder.workshop_promocode.setVisibility(View.GONE);
            } else {
                holder.workshop_promocode.setText(dataList.get(position).getWorkshopDetailViewmodel().getPromocodeList().get(0).getValueInPercent() + " % OFF");
            }
            // Distance is parsed from text and shown with at most two decimals and trailing zeros
            // dropped, e.g. "3.14159" gives "3.14 Km" and "2.50" gives "2.5 Km"; a non-numeric
            // value throws.
            if (dataList.get(position).getWorkshopDetailViewmodel().getDistance() != null) {
                DecimalFormat format = new DecimalFormat("#.##");
                Double Distance = Double.parseDouble(dataList.get(position).getWorkshopDetailViewmodel().getDistance());
                holder.workshop_distance.setText(format.format(Distance) + " Km");
            }


            holder.Workshop_job_name.setText(dataList.get(position).getWorkshopDetailViewmodel().getJobName());


            // Joined with a bare comma, e.g. area "Deira" and emirate "Dubai" give "Deira,Dubai";
            // a null part appears as "null".
            holder.emirate_area.setText(dataList.get(position).getWorkshopDetailViewmodel().getArea() + ","+dataList.get(position).getWorkshopDetailViewmodel().getEmirate());


            // Rating is applied only when present and must parse as a float; otherwise the bar
            // keeps its layout value.
            if (dataList.get(position).getWorkshopDetailViewmodel().getOBCustomerRating() != null)
                holder.ratingBar.setRating(Float.parseFloat(dataList.get(position).getWorkshopDetailViewmodel().getOBCustomerRating()));
            // Price "200" with promo "10" gives a discount of 20, the cost "AED 180.0" (raw double
            // text) and a struck-through "(200)"; a null or empty price falls to the else branch.
            if(dataList.get(position).getQuotePrice()!= null && !dataList.get(position).getQuotePrice().equals("")) {
                if (dataList.get(position).getQuotePrice() != null) {


                    double actualServiceMoney = Double.parseDouble(dataList.get(position).getQuotePrice());

                    // The row's own first promo percentage, as a number string.
                    String rowPromoPercent = firstPromoPercent(dataList.get(position));
                    if (rowPromoPercent != null && !rowPromoPercent.equals("")) {

                        holder.service_cost_original.setVisibility(View.VISIBLE);
                        DecimalFormat format = new DecimalFormat("#.##");
                        double discount = Double.parseDouble(rowPromoPercent);
                        double discountprice = (actualServiceMoney * discount) / 100;

                        actualServiceMoney = (actualServiceMoney - discountprice);
                        holder.workshop_service_cost.setText("AED " + actualServiceMoney);
                        holder.service_cost_original.setPaintFlags(holder.service_cost_original.getPaintFlags()
                                | Paint.STRIKE_THRU_TEXT_FLAG);
                        // The original price is rebuilt by adding the discount back and is
                        // formatted with at most two decimals, so 180 + 20 shows "(200)".
                        holder.service_cost_original.setText("(" + format.format(actualServiceMoney + discountprice) + ")");


                    } else {

                        // Without a promo the price prints as a raw double, e.g. "150" gives "AED
                        // 150.0"; the struck-through original keeps whatever visibility the layout
                        // gave it.
                        holder.workshop_service_cost.setText("AED " + actualServiceMoney);
                    }

                }
            }else {
                // A missing or empty price shows "AED 0" and hides the struck-through original.
                holder.workshop_service_cost.setText("AED "  + 0);
                holder.service_cost_original.setVisibility(View.GONE);

            }
            // Share and favourite icons are hidden on every row; the buttons and description are
            // made visible here and may be hidden again by the IsAccept checks below.
            holder.workshop_share.setVisibility(View.GONE);
            holder.workshop_is_favra.setVisibility(View.GONE);
            holder.Accept_reject.setVisibility(View.VISIBLE);
            holder.Quote_description.setVisibility(View.VISIBLE);
            holder.Quote_description.setPaintFlags(holder.Quote_description.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
            // A null or empty warranty value shows "0 days".
            if (dataList.get(position).getWorkshopDetailViewmodel().getNOOfdaysLabourWarranty() == null || dataList.get(position).getWorkshopDetailViewmodel().getNOOfdaysLabourWarranty().isEmpty())
                holder.workshop_waranty.setText(0 + " days");
            else
                holder.workshop_waranty.setText(dataList.get(position).getWorkshopDetailViewmodel().getNOOfdaysLabourWarranty() + " days");


            // Average price rating shows "0" when absent.
            if (dataList.get(position).getWorkshopDetailViewmodel().getAveragePriceRating() != null)
                holder.workshop_add_apr_text.setText(dataList.get(position).getWorkshopDetailViewmodel().getAveragePriceRating());
            else
                holder.workshop_add_apr_text.setText("0");

            if(dataList.get(position).getRequestQuoteId() != null){
                RequestQuoteId=dataList.get(position).getRequestQuoteId();
            }
            // getIsHomeInstallationProvide must be non-null; only a case-insensitive "true" shows
            // the icon.
            if (dataList.get(position).getWorkshopDetailViewmodel().getIsHomeInstallationProvide().equalsIgnoreCase("true")) {
                holder.home_instalation.setVisibility(View.VISIBLE);
            } else {
                holder.home_instalation.setVisibility(View.GONE);
            }
            // IsAccept has three cases: "true" hides the buttons and blinks the process label;
            // "false" shows a disabled "Quote Rejected" label; null or any other value shows the
            // accept and reject buttons.
            if(dataList.get(position).getIsAccept() != null && dataList.get(position).getIsAccept().equalsIgnoreCase("true")){
                holder.Accept_reject.setVisibility(View.GONE);
                holder.workshop_select_process.setVisibility(View.VISIBLE);
                holder.workshop_select_process.startAnimation(animBlink);

            }else
                if(dataList.get(position).getIsAccept() != null && dataList.get(position).getIsAccept().equalsIgnoreCase("false")){
                holder.Accept_reject.setVisibility(View.GONE);
                holder.workshop_select_process.setBackgroundResource(R.drawable.reject_backcolor);
                holder.workshop_select_process.setText("Quote Rejected");
                holder.workshop_select_process.setVisibility(View.VISIBLE);
                holder.workshop_select_process.setEnabled(false);
            }else{
                holder.Accept_reject.setVisibility(View.VISIBLE);
                holder.workshop_select_process.setVisibility(View.GONE);
            }

            // Runs after the IsAccept block so it wins over it: an accepted quote whose job
            // already exists shows the created logo instead of the process label. IsAccept is read
            // only after the first two conditions hold.
            if(dataList.get(position).getIsJobAlreadyCreated() != null && dataList.get(position).getIsJobAlreadyCreated().equalsIgnoreCase("true") && dataList.get(position).getIsAccept().equalsIgnoreCase("true")){
                holder.workshop_select_process.setVisibility(View.GONE);
                holder.workshop_logo_create.setVisibility(View.VISIBLE);
            }

            // Logos skip both Glide caches, so every bind loads the image again; a failed load
            // shows the listing placeholder.
            Glide.with(getActivity()).load(dataList.get(position).getWorkshopDetailViewmodel().getGarageLogo())
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)

                    .error(R.mipmap.listingimg).into(holder.workshop_logo);


            // Accept is confirmed first; "Yes" calls ApproveQuoteService for this row with "true",
            // an empty comment and the promo label's shown text, such as "10 % OFF", not the bare
            // percent.
            holder.Accept_request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startAnimation(view);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                    alertDialogBuilder.setMessage("Are you sure you want to accept this Quote?");
                    alertDialogBuilder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int arg1) {
                                    dialog.dismiss();
                                    ApproveQuoteService(dataList.get(position).getRequestQuoteId(),dataList.get(position).getRequestworkshopAssociatedId(),"true","",dataList,holder.workshop_promocode.getText().toString(),position);

                                }
                            });

                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alertDialogBuilder.show();
                }
            });

            // The description dialog opens only when the row has a description; otherwise the tap
            // does nothing.
            holder.Quote_description.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                       if(dataList.get(position).getQuoteDescription() != null){
                           AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

                           alertDialogBuilder.setTitle("Description");

                           alertDialogBuilder.setMessage(dataList.get(position).getQuoteDescription());


                           alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                               @Override
                               public void onClick(DialogInterface dialog, int which) {
                                   dialog.dismiss();
                               }
                           });


                           alertDialogBuilder.show();
                       }

                }
            });
            // Shows the same pickup-drop note built in the binding above, with this row's minimum
            // amount and fee; a null amount reads as "null" in the message.
            holder.home_instalation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String MinimumServiceAmount = dataList.get(position).getWorkshopDetailViewmodel().getMinimumServiceAmount();
                    String PickDropAmount = dataList.get(position).getWorkshopDetailViewmodel().getPickDropAmount();
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

                    alertDialogBuilder.setMessage("Note: If your total bill amount at this workshop is above AED " + MinimumServiceAmount + " then your pickup-drop will be done for FREE. Otherwise you will be charged AED " + PickDropAmount + " extra for pickup-drop.");


                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });


                    alertDialogBuilder.show();
                }
            });
            // The whole row list is saved as JSON under "MarketDataList" before navigating; the
            // bundle itself carries only the position and the "Quote" tag.
            holder.workshop_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    GlobalClass.savePreferences("MarketDataList", new Gson().toJson(dataList), activity);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("type","Quote");

                    CatalogueDetailsFragment fragment2 = new CatalogueDetailsFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    fragment2.setArguments(bundle);
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                            R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    // Replacing the container and adding to the back stack lets the back icon's
                    // popBackStack return here; commitAllowingStateLoss avoids the exception a
                    // plain commit throws after state is saved.
                    transaction.replace(R.id.frame_container, fragment2, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    transaction.commitAllowingStateLoss();


                }
            });


            holder.Workshop_job_name.setPaintFlags(holder.Workshop_job_name.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
            // Same navigation as the logo tap, so both lead to the catalogue details for this row.
            holder.Workshop_job_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    GlobalClass.savePreferences("MarketDataList", new Gson().toJson(dataList), activity);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("type","Quote");

                    CatalogueDetailsFragment fragment2 = new CatalogueDetailsFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    fragment2.setArguments(bundle);
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                            R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    transaction.replace(R.id.frame_container, fragment2, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    transaction.commitAllowingStateLoss();


                }
            });

            holder.workshop_name.setPaintFlags(holder.workshop_name.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
              // Workshop name opens DetailsAboutFragment instead, with the same saved list plus an
              // extra "Home" tag set to "Quote".
              holder.workshop_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    GlobalClass.savePreferences("MarketDataList", new Gson().toJson(dataList), activity);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("type","Quote");
                    bundle.putString("Home","Quote");
                    DetailsAboutFragment homesearchJobDetailList = new DetailsAboutFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    homesearchJobDetailList.setArguments(bundle);
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                            R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    transaction.replace(R.id.frame_container, homesearchJobDetailList, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    transaction.commitAllowingStateLoss();


                }
            });

            // Opens job creation for a row whose quote is already accepted, since the process
            // label is visible only in the accepted case.
            holder.workshop_select_process.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startAnimation(view);
                    // Stays "" when no check matches; the category check runs first, so a row
                    // matching both category and section gets "Modification".
                    String type = "";
                    // Selected JobCategoryId for Modification = 47
                    if (dataList.get(position).getWorkshopDetailViewmodel().getJobCategoryId().equalsIgnoreCase("47")) {
                        type = "Modification";
                    }
                    // Selected JobCategoryId  is Tires for Section Id 5
                    else if (dataList.get(position).getWorkshopDetailViewmodel().getJobSectionId().equalsIgnoreCase("5")) {
                        type = "Tires_battery";
                    }else if (dataList.get(position).getWorkshopDetailViewmodel().getJobSectionId().equalsIgnoreCase("3")) {
                        type = "Repair";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putSerializable("ItemWorkShop", dataList);
                    bundle.putString("EmirateId", EmirateId);
                    bundle.putString("AreaId", AreaId);
                    bundle.putString("IsPickupRequired", IsPickUp);
                    bundle.putString("AddressId", Address_id);
                    bundle.putString("KmDriven", KmDriven);
                    bundle.putString("chassis_no",chassis_no);
                    bundle.putString("Type", type);
                    bundle.putString("IsPickupRequiredAPI", "");
                    bundle.putString("Home", "RequestQuote");
                    bundle.putString("promoCode", holder.workshop_promocode.getText().toString());
                    // Promo id and percent come from the first promo entry and are "" when the
                    // workshop has none.
                    bundle.putString("PromoSectionId", firstPromoId(dataList.get(position)));

                    bundle.putString("PromoPercentange", firstPromoPercent(dataList.get(position)));
                    bundle.putString("IsQuotePrepare", "true");
                    // Unlike the accept path, this sends the fragment's RequestQuoteId field
                    // rather than this row's own id.
                    bundle.putString("RequestQuoteId", RequestQuoteId);
                    GlobalClass.savePreferences("IsPickUp", IsPickUp, activity);

                    JobCreationFragment fragment2 = new JobCreationFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    fragment2.setArguments(bundle);
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                            R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    transaction.replace(R.id.frame_container, fragment2, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    transaction.commitAllowingStateLoss();


                }
            });


            // Reject is confirmed first; "Yes" opens RejectDialog to collect a comment before any
            // request is sent.
            holder.Reject_request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startAnimation(view);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                    alertDialogBuilder.setMessage("Are you sure you want to Reject this Quote?");
                    alertDialogBuilder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int arg1) {
                                    dialog.dismiss();
                                    RejectDialog(dataList,position,holder.workshop_promocode.getText().toString());

                                }
                            });

                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alertDialogBuilder.show();

                }
            });


        }


        private int lastPosition = -1;

        // Starts the blinking animation on the view and remembers the position
        private void setAnimation(View itemView, int position) {

            // Loaded fresh on every bind from the application context the Facebook SDK holds,
            // rather than from the activity.
            Animation animation = AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.blinking_animation);

            itemView.startAnimation(animation);

            lastPosition = position;
        }

        @Override
        public int getItemCount() {
            // Row count follows the list the adapter was built with; the list is never replaced
            // inside the adapter.
            return dataList.size();
        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView reuses a
         * holder only for the row it was first bound to, and hidden views cannot carry over to
         * other rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        /**
         * Looks up child views once per holder and sets their typefaces in the constructor, so
         * binding only sets content and visibility.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {


            public MyViewHolder(View view) {
                super(view);
                workshop_name = (TextView) view.findViewById(R.id.workshop_name);
                workshop_promocode = (TextView) view.findViewById(R.id.workshop_promocode);
                Workshop_job_name = (TextView) view.findViewById(R.id.Workshop_job_name);
                emirate_area = (TextView) view.findViewById(R.id.workshop_emiratearea);
                workshop_distance = (TextView) view.findViewById(R.id.workshop_distance);
                service_cost_original = (TextView) view.findViewById(R.id.service_cost_original);
                label_description = (TextView) view.findViewById(R.id.label_description);
                workshop_payment_text = (TextView) view.findViewById(R.id.workshop_payment_text);
                workshop_add_apr = (TextView) view.findViewById(R.id.workshop_add_apr);
                workshop_add_apr_text = (TextView) view.findViewById(R.id.workshop_add_apr_text);
                workshop_service_cost = (TextView) view.findViewById(R.id.workshop_service_cost);
                workshop_waranty = (TextView) view.findViewById(R.id.workshop_waranty);
                label_workshop_warranty = (TextView) view.findViewById(R.id.label_warranty);
                label_servicecost = (TextView) view.findViewById(R.id.label_servicecost);


                workshop_select_process=(TextView)view.findViewById(R.id.workshop_select_process);
                Accept_request=(TextView)view.findViewById(R.id.request_accept);
                Reject_request=(TextView)view.findViewById(R.id.request_reject);
                Quote_description=(TextView)view.findViewById(R.id.quote_description);
                ratingBar = (SimpleRatingBar) view.findViewById(R.id.ratingBar);

                home_instalation = (ImageView) view.findViewById(R.id.workshop_home_installation);
                workshop_logo = (ImageView) view.findViewById(R.id.workshop_logo);
                workshop_share = (ImageView) view.findViewById(R.id.workshop_share);
                workshop_logo_create = (ImageView) view.findViewById(R.id.workshop_logo_create);
                workshop_is_favra =(ImageView)view.findViewById(R.id.workshop_is_favra_img);

                Workshop_checkbox=(AppCompatCheckBox)view.findViewById(R.id.workshop_checkbox);

                service_layout=(LinearLayout)view.findViewById(R.id.service_layout);
                Accept_reject=(LinearLayout)view.findViewById(R.id.linear_request_accept_reject);
                Request_Quote_data_view = (LinearLayout) view.findViewById(R.id.seach_work_data_view);

                button_layout=(RelativeLayout)view.findViewById(R.id.button_layout);





                workshop_name.setTypeface(GlobalClass.initbold(activity));
                workshop_promocode.setTypeface(GlobalClass.initnormal(activity));
                Workshop_job_name.setTypeface(GlobalClass.initnormal(activity));
                emirate_area.setTypeface(GlobalClass.initnormal(activity));
                service_cost_original.setTypeface(GlobalClass.initnormal(activity));
                workshop_service_cost.setTypeface(GlobalClass.initnormal(activity));
                workshop_waranty.setTypeface(GlobalClass.initnormal(activity));
                label_workshop_warranty.setTypeface(GlobalClass.initnormal(activity));

                label_servicecost.setTypeface(GlobalClass.initnormal(activity));

                label_description.setTypeface(GlobalClass.initnormal(activity));
                workshop_select_process.setTypeface(GlobalClass.initnormal(activity));
                Accept_request.setTypeface(GlobalClass.initnormal(activity));
                Reject_request.setTypeface(GlobalClass.initnormal(activity));

                Quote_description.setTypeface(GlobalClass.initbold(activity));

                workshop_distance.setTypeface(GlobalClass.initbold(activity));
                workshop_payment_text.setTypeface(GlobalClass.initbold(activity));

            }

            private TextView workshop_name, workshop_promocode, Workshop_job_name, emirate_area, workshop_distance, service_cost_original,
                    label_description, workshop_payment_text, workshop_add_apr, workshop_add_apr_text, workshop_service_cost, workshop_waranty, label_workshop_warranty, label_servicecost,workshop_select_process,Accept_request,Reject_request,Quote_description;

            private SimpleRatingBar ratingBar;
            ImageView home_instalation, workshop_logo, workshop_share, workshop_logo_create, workshop_is_favra;
            AppCompatCheckBox Workshop_checkbox;

            LinearLayout service_layout,Accept_reject,Request_Quote_data_view ;
            RelativeLayout button_layout;
        }

    }

    //Dialog asking for a comment before rejecting the quote
    private void RejectDialog(final ArrayList<RequestQuoteDetailDataResponse> dataList, final int position, final String promo_code) {

        // A titleless dialog with a transparent window background, so only the custom layout's own
        // drawing is shown.
        Main_dialog = new Dialog(activity);
        Main_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Main_dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Main_dialog.setContentView(R.layout.activity_reject_dialog);
        final EditText comment = (EditText) Main_dialog.findViewById(R.id.reject_dailog_edit_text);

        ((TextView) Main_dialog.findViewById(R.id.btn_reject_cancel)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) Main_dialog.findViewById(R.id.btn_reject_submit)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) Main_dialog.findViewById(R.id.reject_dailog_title)).setTypeface(GlobalClass.initnormal(activity));
        comment.setTypeface(GlobalClass.initnormal(activity));
        ((TextView) Main_dialog.findViewById(R.id.btn_reject_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Main_dialog.dismiss();
            }
        });

        ((TextView) Main_dialog.findViewById(R.id.btn_reject_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty comment shows an error and closes the dialog, so the user must tap
                // Reject again; a non-empty comment closes it and sends the rejection with
                // "false".
                if(TextUtils.isEmpty(comment.getText().toString())){
                    GlobalClass.showErrorDialog(activity,"Please enter your comment.");
                    Main_dialog.dismiss();
                }
                else {
                    Main_dialog.dismiss();
                    ApproveQuoteService(dataList.get(position).getRequestQuoteId(),dataList.get(position).getRequestworkshopAssociatedId(), "false",comment.getText().toString(), dataList,promo_code,position);
                }
            }
        });


        Main_dialog.show();

    }

    /**
     * Approve or reject quote service
     */
    private void ApproveQuoteService(String RequestQuoteId, String workshopAssociatedId, final String IsAccept, String comment, final ArrayList<RequestQuoteDetailDataResponse> dataList, final String promo_code, final int position) {
        // Shows the progress bar before the call; both callback paths hide it again.
        GlobalClass.showFragmentProgressBar(Root_view, activity);
        ApplicationController.getInstance().getApiService().ApproveQuoteservice(new ApproveQuoteRequest(
                        RequestQuoteId,workshopAssociatedId, IsAccept, comment)).
                enqueue(new Callback<ApproveQuoteResponse>() {
                    @Override
                    public void onResponse(Call<ApproveQuoteResponse> call, final Response<ApproveQuoteResponse> response) {
                        GlobalClass.hideFragmentProgressBar(Root_view, activity);
                        if (response.body() != null) {

                            if (response.body().getCoreRes().getmStatus().equals("1")) {

                                // Connectivity is checked again before the follow-up step;
                                // offline, the server change stands but only a snackbar is shown.
                                if(GlobalClass.isInternetPresent(activity)) {
                                    if(IsAccept.equalsIgnoreCase("true")){
                                        // The progress bar is shown again because this screen is
                                        // about to be replaced by job creation.
                                        GlobalClass.showFragmentProgressBar(Root_view, activity);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("position", position);
                                        bundle.putSerializable("ItemWorkShop", dataList);
                                        bundle.putString("EmirateId", EmirateId);
                                        bundle.putString("AreaId", AreaId);
                                        bundle.putString("IsPickupRequired", IsPickUp);
                                        bundle.putString("AddressId", Address_id);
                                        bundle.putString("KmDriven", KmDriven);
                                        // Unlike the select-process tap, Type is always "" here
                                        // and RequestQuoteId is the accepted row's own id passed
                                        // in.
                                        bundle.putString("Type", "");
                                        bundle.putString("IsPickupRequiredAPI", "");
                                        bundle.putString("Home", "RequestQuote");
                                        bundle.putString("promoCode", promo_code);
                                        bundle.putString("PromoSectionId", firstPromoId(dataList.get(position)));
                                        GlobalClass.savePreferences("IsPickUp", IsPickUp, activity);
                                        bundle.putString("PromoPercentange", firstPromoPercent(dataList.get(position)));
                                        bundle.putString("IsQuotePrepare", "true");
                                        bundle.putString("RequestQuoteId", RequestQuoteId);
                                        bundle.putString("chassis_no",chassis_no);
                                        JobCreationFragment fragment2 = new JobCreationFragment();
                                        fragment2.setArguments(bundle);
                                        FragmentManager fragmentManager = getFragmentManager();
                                        // A null manager means the fragment is no longer attached
                                        // when the response arrives, so it returns without
                                        // navigating.
                                        if (fragmentManager == null) return;
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                                                R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                                        transaction.replace(R.id.frame_container, fragment2, "HomeFragment");
                                        transaction.addToBackStack("HomeFragment");

                                        transaction.commitAllowingStateLoss();
                                    }else{

                                        // After a rejection the list is fetched again for the same
                                        // entry, so the rejected row redraws with its "Quote
                                        // Rejected" label.
                                        RequestQuoteService(JobdataList.get(Main_position).getId(),JobdataList.get(Main_position).getLongitude(),JobdataList.get(Main_position).getLatitude());

                                    }

                                }else{
                                    GlobalClass.SnakBar(activity);
                                }


                            } else {
                                GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ApproveQuoteResponse> call, Throwable t) {
                        // As in the detail request, only a no-connectivity failure shows the
                        // snackbar.
                        Log.e("AppLog", t.toString());
                        GlobalClass.hideFragmentProgressBar(Root_view, activity);
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                });

    }


    /**
     * Returns the first promo entry's id, or "" when the list is empty; a null promo list throws.
     */
    private String firstPromoId(RequestQuoteDetailDataResponse row) {
        return row.getWorkshopDetailViewmodel().getPromocodeList().size() == 0 ? "" : row.getWorkshopDetailViewmodel().getPromocodeList().get(0).getID();
    }

    /**
     * Same rule as firstPromoId for the percent text, which the bind parses as a double and both
     * job-creation bundles forward.
     */
    private String firstPromoPercent(RequestQuoteDetailDataResponse row) {
        return row.getWorkshopDetailViewmodel().getPromocodeList().size() == 0 ? "" : row.getWorkshopDetailViewmodel().getPromocodeList().get(0).getValueInPercent();
    }

    /**
     * Fades the tapped view from 30% to full opacity over 2000 ms as touch feedback; the dialog
     * opened by the same tap does not wait for it.
     */
    private void  startAnimation(View view) {
        Animation fadeIn = new AlphaAnimation(0.3f, 1.0f);
        fadeIn.setDuration(2000);
        view. startAnimation(fadeIn);

    }
}
