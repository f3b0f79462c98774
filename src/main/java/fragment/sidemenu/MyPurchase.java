/*
 * Shows the signed-in user's purchases as one list with two tabs, packages and products, and
 * remembers the last tab in saved preferences under "ClickPackage". onCreateView adjusts the host
 * activity's header, highlights the remembered tab and calls MyPurchaseListService. That service
 * fetches the list for the saved "UserId" and installs a new MyPurchaseAdaptor on the
 * RecyclerView. The adapter binds each row differently for the two types and sends taps to chat,
 * feedback, details, payment-status and share screens by replacing the shared frame_container. The
 * fields view, activity, Pdf_type and animBlink are set in onCreateView and read later by the
 * callback, the adapter and the dialog, so all of those depend on it having run first.
 */
package fragment.sidemenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belvabex.R;

import fragment.DetailsAboutFragment;
import fragment.FeedBackFragment;
import fragment.catalogue.CatalogueDetailsFragment;
import fragment.myjobs.ChatFragment;
import fragment.myjobs.MyJobsPaymentStatusFragment;

import java.util.ArrayList;

import model.response.MyPurchaseListDataResponse;
import model.response.MyPurchaseListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

public class MyPurchase extends Fragment
{

    /**
     * Drawer of the host activity. It is unlocked here so the side menu can be swiped open on this
     * screen.
     */
    private DrawerLayout drawer;
    /**
     * Inflated root of this fragment. The tab helpers, the progress-bar calls and the network
     * callback all find their views through it, so it must be set before any of them run.
     */
    View view ;
    /**
     * Set from getActivity() in onCreateView. The network call, the snackbar, the information
     * dialogs and the feedback dialog all use it as their context.
     */
    Activity activity =null;
    /**
     * Replaced by a brand-new adapter on each successful, non-empty response rather than updated
     * in place.
     */
    MyPurchaseAdaptor myPurchaseAdaptor;
    RecyclerView recyclerView;
    /**
     * The tab currently selected, "Package" or "Product", kept in step with the highlighted tab.
     * It is read at click time and sent as "Title" to the payment-status screen, so a row reports
     * whichever tab is current when it is tapped.
     */
    String Pdf_type="Package";
    /**
     * Loaded once in onCreateView and shared by every row whose feedback icon blinks.
     */
    Animation animBlink;


    /**
     * Builds the screen: header changes first, then tab styling, then the first load. Each tab
     * listener repeats the same order of steps: style the tab, set Pdf_type, show progress, save
     * the choice, load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        view = inflater.inflate(R.layout.fragment_my_purchase, container, false);
        activity = getActivity();
        // The views from here to the cart belong to the activity's layout, not this fragment's, so
        // each lookup goes through getActivity(). The casts and setVisibility calls assume each id
        // exists in that layout.
        drawer =  (DrawerLayout)getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // The main-menu and home icons are shown and the other header controls are hidden:
        // address, car, profile edit, back, chat user name and cart. Another screen may have left
        // those controls visible.
        RelativeLayout rl_main_menu = (RelativeLayout)getActivity().findViewById(R.id.relative_main_menu);
        rl_main_menu.setVisibility(View.VISIBLE);

        RelativeLayout add_address = (RelativeLayout)getActivity().findViewById(R.id.register_add_address);
        add_address.setVisibility(View.GONE);

        RelativeLayout add_car = (RelativeLayout)getActivity().findViewById(R.id.register_add_car);
        add_car.setVisibility(View.GONE);

        RelativeLayout header_profile_edit = (RelativeLayout)getActivity().findViewById(R.id.header_profile_edit);
        header_profile_edit.setVisibility(View.GONE);

        RelativeLayout back_icon = (RelativeLayout)getActivity().findViewById(R.id.profile_back_icon);
        back_icon.setVisibility(View.GONE);

        // Same id as header_profile_edit above, so this only repeats that hide.
        RelativeLayout profile_edit = (RelativeLayout)getActivity().findViewById(R.id.header_profile_edit);
        profile_edit.setVisibility(View.GONE);

        RelativeLayout home_icon = (RelativeLayout)getActivity().findViewById(R.id.profile_home_icon);
        home_icon.setVisibility(View.VISIBLE);

        RelativeLayout user_name = (RelativeLayout)getActivity().findViewById(R.id.chat_frag_user_name);
        user_name.setVisibility(View.GONE);

        RelativeLayout cart = (RelativeLayout)getActivity().findViewById(R.id.header_cart);
        cart.setVisibility(View.GONE);

        // The title and both tab labels get the bold typeface; row texts get the normal typeface
        // in MyViewHolder.
        TextView my_purchase_title = (TextView) view.findViewById(R.id.my_purchase_title);
        my_purchase_title.setTypeface(GlobalClass.initbold(activity));

        TextView my_purchase_package = (TextView) view.findViewById(R.id.my_purchase_package);
        my_purchase_package.setTypeface(GlobalClass.initbold(activity));

        TextView my_purchase_product = (TextView) view.findViewById(R.id.my_purchase_product);
        my_purchase_product.setTypeface(GlobalClass.initbold(activity));

        recyclerView = (RecyclerView) view.findViewById(R.id.seach_my_purchase_list_recyler);

        // Loaded here, before any row binds, because onBindViewHolder starts it on feedback icons.
        animBlink = AnimationUtils.loadAnimation(activity, R.anim.blink);

        // With a connection, the package tab is styled as selected and the progress bar is shown.
        // Without one, only the snackbar appears. The load below runs in both cases, and onFailure
        // hides the progress bar if the request fails.
        if (GlobalClass.isInternetPresent(activity))
        {
            // This styling is the same as ButtonPackageSelect. The preference check below restyles
            // the tabs again, so the product tab wins when "Product" was remembered.
            LinearLayout layoutBack = (LinearLayout) view.findViewById(R.id.linear_my_purchase_package);
            layoutBack.setBackground(getResources().getDrawable(R.drawable.title_background));
            TextView textView = (TextView) view.findViewById(R.id.my_purchase_package);
            textView.setTextColor(Color.parseColor("#ffffff"));

            LinearLayout layoutPrice = (LinearLayout) view.findViewById(R.id.linear_my_purchase_product);
            layoutPrice.setBackground(getResources().getDrawable(R.color.button_text_color));
            TextView textPrice = (TextView) view.findViewById(R.id.my_purchase_product);
            textPrice.setTextColor(Color.parseColor("#0C79BE"));
            GlobalClass.showFragmentProgressBar(view,activity);

        } else {

            GlobalClass.SnakBar(activity);

        }

        // Restores the last tab. Only a saved "Product", in any letter case, selects products; any
        // other returned value selects packages.
        if (GlobalClass.CallSavedPreferences("ClickPackage",activity).equalsIgnoreCase("Product"))
        {
            ButtonProductSelect();
            Pdf_type = "Product";
            // The first load of each branch does not save the preference again, since the value
            // already came from it.
            MyPurchaseListService(activity,GlobalClass.CallSavedPreferences("UserId",activity),"Product");

        } else {

            ButtonPackageSelect();
            Pdf_type = "Package";
            MyPurchaseListService(activity,GlobalClass.CallSavedPreferences("UserId",activity),"Package");
        }

        // Package tab. A tap while offline only shows the snackbar; the current tab, list and
        // saved choice stay unchanged.
        LinearLayout package_list = (LinearLayout) view.findViewById(R.id.linear_my_purchase_package);
        package_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GlobalClass.isInternetPresent(activity)) {

                    ButtonPackageSelect();
                    Pdf_type = "Package";
                    GlobalClass.showFragmentProgressBar(view,activity);
                    // The choice is saved before the load starts, so the tab is restored on the
                    // next visit even if this load fails.
                    GlobalClass.savePreferences("ClickPackage","Package",activity);
                    MyPurchaseListService(activity,GlobalClass.CallSavedPreferences("UserId",activity),"Package");
                } else {

                    GlobalClass.SnakBar(activity);
                }
            }
        });

        // Product tab. It mirrors the package handler, with "Product" in every step.
        LinearLayout Product_list = (LinearLayout) view.findViewById(R.id.linear_my_purchase_product);
        Product_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GlobalClass.isInternetPresent(activity)) {

                    ButtonProductSelect();
                    Pdf_type = "Product";
                    GlobalClass.showFragmentProgressBar(view,activity);
                    GlobalClass.savePreferences("ClickPackage","Product",activity);
                    MyPurchaseListService(activity,GlobalClass.CallSavedPreferences("UserId",activity),"Product");
                } else {

                    GlobalClass.SnakBar(activity);
                }
            }
        });


        return view;
    }

    /**
     * Marks the package tab as selected. It gets the title_background drawable and white text,
     * while the product tab gets the button_text_color background and the other text color.
     * ButtonProductSelect is the exact swap, so a change to one needs the matching change in the
     * other.
     */
    private void ButtonPackageSelect() {
        LinearLayout layoutBack = (LinearLayout) view.findViewById(R.id.linear_my_purchase_package);
        layoutBack.setBackground(getResources().getDrawable(R.drawable.title_background));
        TextView textView = (TextView) view.findViewById(R.id.my_purchase_package);
        textView.setTextColor(Color.parseColor("#ffffff"));

        LinearLayout layoutPrice = (LinearLayout) view.findViewById(R.id.linear_my_purchase_product);
        layoutPrice.setBackground(getResources().getDrawable(R.color.button_text_color));
        TextView textPrice = (TextView) view.findViewById(R.id.my_purchase_product);
        textPrice.setTextColor(Color.parseColor("#0C79BE"));
    }

    /**
     * Mirror of ButtonPackageSelect with the two tabs' styles exchanged.
     */
    private void ButtonProductSelect() {

        LinearLayout layoutBack = (LinearLayout) view.findViewById(R.id.linear_my_purchase_package);
        layoutBack.setBackground(getResources().getDrawable(R.color.button_text_color));
        TextView textView = (TextView) view.findViewById(R.id.my_purchase_package);
        textView.setTextColor(Color.parseColor("#0C79BE"));

        LinearLayout layoutPrice = (LinearLayout) view.findViewById(R.id.linear_my_purchase_product);
        layoutPrice.setBackground(getResources().getDrawable(R.drawable.title_background));
        TextView textPrice = (TextView) view.findViewById(R.id.my_purchase_product);
        textPrice.setTextColor(Color.parseColor("#ffffff"));

    }

    /**
     * Loads the user's purchases and fills its list with an adapter of the given Type. Type
     * is captured per call, so each response renders with the tab that requested it.
     */
    public void MyPurchaseListService(final Activity activity, String UserId, final String Type)
    {

        // Only UserId is sent, so both tabs issue the same request. Type is used only by the
        // adapter when it binds the returned rows.
        Call<MyPurchaseListResponse> userCall = ApplicationController.getInstance().getApiService().mypurchaselistservice(UserId);
        // enqueue returns at once. The result arrives later in exactly one of the two callbacks
        // below, each of which hides the progress bar.
        userCall.enqueue(new Callback<MyPurchaseListResponse>() {
            @Override
            public void onResponse(Call<MyPurchaseListResponse> call, Response<MyPurchaseListResponse> response)
            {

                // The progress bar is hidden first, so it disappears on every response, including
                // error and empty-body ones.
                GlobalClass.hideFragmentProgressBar(view,activity);

                // With a null body the callback does nothing more: the spinner is gone and the
                // previous list, if any, stays on screen.
                if (response.body()!= null)
                {

                    // Only status "1" can render rows; any other status shows the server's user
                    // message in a dialog. Within status "1", a non-empty list replaces the
                    // adapter. An empty list shows the message and leaves the old adapter
                    // attached, so rows from the other tab may remain visible.
                    if (response.body().getCoreRes().getmStatus().equals("1"))
                    {

                        if (response.body().getData().size()>0) {
                            // Type is the value passed to this call, so the adapter binds rows for
                            // the tab that made the request, even if the user has switched tabs
                            // since.
                            myPurchaseAdaptor = new MyPurchaseAdaptor(response.body().getData(), Type,activity);
                            // A new layout manager and item animator are set on every load,
                            // together with the new adapter.
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(myPurchaseAdaptor);

                        } else {
                            GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(),activity);
                        }
                    }
                    else
                    {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(),activity);

                    }
                }

            }

            @Override
            public void onFailure(Call<MyPurchaseListResponse> call, Throwable t) {
                // Any failure hides the spinner. Only the client's no-connectivity exception shows
                // the snackbar; other failures give no message and leave the list unchanged.
                GlobalClass.hideFragmentProgressBar(view,activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * A non-static inner adapter, so its listeners can use the fragment's getActivity,
     * getFragmentManager, startActivity, animBlink, Pdf_type, ButtonClick and ShowCustomFeedback.
     * Each bind sets a baseline of visibilities first and then adjusts them by Type, because
     * recycled holders keep the previous row's state.
     */
    public class MyPurchaseAdaptor extends RecyclerView.Adapter<MyPurchaseAdaptor.MyViewHolder>
    {

        /**
         * The list as received. Detail screens get it whole, together with the row position.
         */
        private ArrayList<MyPurchaseListDataResponse> dataList;
        private ArrayList<MyPurchaseListDataResponse> arraylist = new ArrayList<>();
        /**
         * "Package" or "Product", fixed for the adapter's life. The row layout and the data-view
         * click both branch on it.
         */
        String Type;
        Activity activity=null;
        /**
         * Scratch value for the first job image. The chat and feedback click handlers rewrite it
         * just before they build their bundles.
         */
        String logo_img = "";

        public MyPurchaseAdaptor(ArrayList<MyPurchaseListDataResponse> dataList,String Type,Activity activity)
        {
            this.dataList = dataList;
            this.arraylist.addAll(dataList);
            this.Type = Type;
            this.activity = activity;
        }

        @Override
        public MyPurchaseAdaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both types share the item_my_job_fragment layout; each bind decides which parts of
            // it show.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_job_fragment, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Binds one row: common fields and baseline visibility first, then type-specific fields,
         * then the redemption and feedback visibility, then all click listeners. Every listener
         * captures the position from bind time and reads dataList at click time.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position)
        {




                // These views are forced visible and the job-only views hidden on every bind. A
                // recycled holder therefore starts from the same baseline before the type branch
                // changes it.
                holder.My_package_Type.setVisibility(View.VISIBLE);
                holder.My_package_status_linear.setVisibility(View.VISIBLE);
                holder.My_Prodcut_payment_advise.setVisibility(View.VISIBLE);
                holder.My_package_name.setVisibility(View.VISIBLE);

                    holder.label_MyJobs_scheduler.setVisibility(View.GONE);
                    holder.label_amount.setVisibility(View.GONE);
                    holder.MyJob_Cancel.setVisibility(View.GONE);
                    holder.label_pay_status.setVisibility(View.GONE);
                    holder.My_jobs_statis_linear.setVisibility(View.GONE);
                    holder.MyJobs_Workshop_name.setVisibility(View.GONE);

                // Set for every row. The package branch later overwrites it with the workshop
                // name.
                holder.MyJobs_section.setText(dataList.get(position).getJobSection());

                // Shown as used, then total, for example 2 and 5 give "2 / 5". It is visible only
                // where the redemption block below is shown, which is annual packages.
                holder.my_package_redemption.setText(dataList.get(position).getUsedRedemption()+" / "+ dataList.get(position).getNoofRedemption());


                        if (dataList.get(position).getJobimages()!= null && dataList.get(position).getJobimages().size()>0) {

                            // Both caches are skipped, so the first image is fetched fresh on
                            // every bind. A failed load shows the avatar. With no images, the
                            // holder's picture is cleared.
                            Glide.with(getActivity()).load(dataList.get(position).getJobimages().get(0)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.mipmap.avtar).into(holder.Purchase_item);

                        } else {
                            Glide.with(getActivity()).clear(holder.Purchase_item);
                        }

                    // The text returned by TimeChangemethod is split at "T" and part 0 is kept,
                    // which is the text before the first "T", or the whole string when there is
                    // none. With a null PurchaseOn, the date text is not set on this bind.
                    if (dataList.get(position).getPurchaseOn() != null)
                    {

                        String strCurrentDate = GlobalClass.TimeChangemethod(dataList.get(position).getPurchaseOn());
                        String[] parts = strCurrentDate.split("T");
                        String Date = parts[0];
                        holder.My_package_date.setText(Date);

                    }

                    // A counter equal to "0" hides the badge. Any other value, including null, is
                    // written into the badge text.
                    if (dataList.get(position).getCounter() != null && dataList.get(position).getCounter().equals("0"))
                    {

                        holder.Relat_message_counter.setVisibility(View.GONE);

                    } else {

                        holder.MyJobs_message_counter.setText(dataList.get(position).getCounter());
                    }

                    // Set on every bind, so both types use this label for the date slot.
                    holder.label_my_package_date.setText("Purchase Date :");

                    // Shares a plain-text link built from BASE_URL, a fixed job-detail path and
                    // the row's job id, through the system chooser.
                    holder.myjobs_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {

                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            String shareSub = getResources().getString(R.string.app_name);
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                            // The position is captured at bind time, so the link uses the job id
                            // of the entry at that index when the share icon is tapped.
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, GlobalClass.BASE_URL+"Workshop/Job/JobDetail/"+dataList.get(position).getJobId());
                            startActivity(Intent.createChooser(sharingIntent, "Share BelvaBex"));

                        }
                    });

                // Product rows. Rows whose IsAnnualPackage is null get the product layout. A
                // product row with a non-null value only has its data view hidden and otherwise
                // keeps the baseline layout.
                if (Type.equalsIgnoreCase("Product"))
                {

                    if (dataList.get(position).getIsAnnualPackage() == null)
                    {
                        holder.My_Product_item_qty.setVisibility(View.VISIBLE);
                        holder.My_Product_refrence_no.setVisibility(View.VISIBLE);
                        holder.My_package_job_section.setVisibility(View.GONE);
                        holder.My_Product_car_name.setVisibility(View.GONE);
                        holder.My_package_Type.setVisibility(View.GONE);
                        holder.MyJobs_data_View.setVisibility(View.VISIBLE);
                        holder.my_product_view_deatils.setVisibility(View.VISIBLE);
                        holder.label_pay_status.setVisibility(View.INVISIBLE);
                        holder.label_MyJobs_scheduler.setVisibility(View.INVISIBLE);
                        holder.MyJobs_Workshop_name.setVisibility(View.GONE);
                        holder.My_package_job_section.setVisibility(View.GONE);
                        holder.label_amount.setVisibility(View.INVISIBLE);
                        holder.My_jobs_statis_linear.setVisibility(View.GONE);
                        holder.My_jobs_payment_type.setVisibility(View.GONE);
                        holder.MyJob_Cancel.setVisibility(View.GONE);
                        holder.My_package_name.setVisibility(View.GONE);
                        holder.Linear_right_side.setVisibility(View.VISIBLE);
                        holder.MyJob_Chat.setVisibility(View.GONE);
                        // For products, the amount slot holds the price prefixed with "AED ", and
                        // the date slot keeps the purchase date set above.
                        holder.label_my_package_amount.setText("Payment Amount :");
                        holder.label_my_package_status.setText("Status:");
                        holder.My_item_refer.setText(dataList.get(position).getRefNumber());
                        holder.My_item_qty.setText(dataList.get(position).getTotalQuantity());
                        holder.My_package_amount.setText("AED "+dataList.get(position).getPackageAmount());
                        // Package name and workshop name are written even though both views were
                        // just hidden.
                        holder.My_package_name.setText(dataList.get(position).getPackageName());
                        holder.MyJobs_Workshop_name.setText(dataList.get(position).getWorkshopName());
                        holder.MyJobs_carname.setText(dataList.get(position).getCarModel()+"-"+dataList.get(position).getPlateNo());
                        holder.my_package_status.setText(dataList.get(position).getStatus());

                    } else {

                        // This data view is hidden again on every product bind, so its click
                        // handler, which acts only for packages, is never reached from here.
                        holder.MyJobs_data_View.setVisibility(View.GONE);

                    }

                } else {

                    // Package rows reuse the job layout with relabelled slots. The section slot
                    // shows the workshop name, the car-name slot the package name, the
                    // package-name slot the car model and plate, and the amount slot the expiry
                    // date.
                    holder.My_package_job_section.setVisibility(View.VISIBLE);
                    holder.label_my_package_amount.setText("Expiry Date:");
                    holder.label_my_package_type.setText("Package Type:");
                    holder.label_MyJobs_palteno.setText("Package Name: ");
                    holder.label_MyJobs_section.setText("Workshop Name: ");
                    holder.MyJobs_section.setText(dataList.get(position).getWorkshopName());
                    // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags. The two
                    // underlined slots are the ones whose click listeners open workshop and
                    // catalogue details.
                    holder.MyJobs_section.setPaintFlags(holder.MyJobs_section.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
                    holder.My_package_name.setText(dataList.get(position).getCarModel()+"-"+dataList.get(position).getPlateNo());
                    holder.MyJobs_carname.setText(dataList.get(position).getPackageName());
                    holder.MyJobs_carname.setPaintFlags(holder.MyJobs_carname.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);

                    // The expiry date is cut at "T" in the same way as the purchase date. With a
                    // null expiry, the amount slot is not set on this bind.
                    if (dataList.get(position).getExpiryDate() != null) {

                        String strCurrentDate = GlobalClass.TimeChangemethod(dataList.get(position).getExpiryDate());
                        String[] parts = strCurrentDate.split("T");
                        String Date = parts[0];
                        holder.My_package_amount.setText(Date);
                    }

                    // Only a status of "Open", in any letter case, reads "Active". Every other
                    // status, including null, reads "Redeemed".
                    if (dataList.get(position).getStatus() != null && dataList.get(position).getStatus().equalsIgnoreCase("Open"))
                    {
                        holder.my_package_status.setText("Active");
                    } else {
                        holder.my_package_status.setText("Redeemed");
                    }

                    // The data view, which opens package details, is shown only when
                    // IsAnnualPackage is set.
                    if (dataList.get(position).getIsAnnualPackage() != null)
                    {
                        holder.MyJobs_data_View.setVisibility(View.VISIBLE);

                        // "true" shows "Annual" and "false" shows "One Time", in any letter case.
                        // Any other text leaves the type label as it was.
                        if (dataList.get(position).getIsAnnualPackage() != null && dataList.get(position).getIsAnnualPackage().equalsIgnoreCase("true")) {
                            holder.my_package_type.setText("Annual");
                        } else if (dataList.get(position).getIsAnnualPackage() != null && dataList.get(position).getIsAnnualPackage().equalsIgnoreCase("false")) {
                            holder.my_package_type.setText("One Time");
                        }

                    } else {

                        holder.MyJobs_data_View.setVisibility(View.GONE);
                    }

                }

                // Runs for both types. The redemption count shows only when IsAnnualPackage is
                // "true". Product rows with the product layout have a null flag, so they never
                // show it.
                if (dataList.get(position).getIsAnnualPackage() != null && dataList.get(position).getIsAnnualPackage().equalsIgnoreCase("true")) {
                    holder.My_package_redemption_linear.setVisibility(View.VISIBLE);
                } else {
                    holder.My_package_redemption_linear.setVisibility(View.GONE);
                }

                // The feedback icon shows only for rows whose status is "Close". It blinks until
                // feedback is given; clearAnimation stops a blink the recycled holder may still
                // carry. Closed rows must have an IsAlreadyFeedback value, because it is read here
                // without a null check.
                if (dataList.get(position).getStatus() != null && dataList.get(position).getStatus().equalsIgnoreCase("Close"))
                {
                    holder.MyJob_Feedback.setVisibility(View.VISIBLE);
                    if (!dataList.get(position).getIsAlreadyFeedback().equalsIgnoreCase("true")) {
                        holder.MyJob_Feedback.startAnimation(animBlink);
                    } else {
                        holder.MyJob_Feedback.clearAnimation();
                    }
                } else {
                    holder.MyJob_Feedback.setVisibility(View.GONE);
                }

                // Opens the chat for this purchase and passes the first job image as the logo.
                // ChatType is always "Package".
                holder.MyJob_Chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        if (dataList.get(position).getJobimages() != null && dataList.get(position).getJobimages().size() > 0)
                        {
                           // logo_img is a field of the adapter, not of the row. When this row has
                           // no images, it is set to an empty string.
                           logo_img = dataList.get(position).getJobimages().get(0);
                        } else {
                           logo_img = "";
                        }
                        // CustomerJobId is the row's id, and ReceiverId is the workshop's user id.
                        Bundle bundle = new Bundle();
                        bundle.putString("CustomerJobId", dataList.get(position).getId());
                        bundle.putString("ReceiverId", dataList.get(position).getWorkshopUserId());
                        bundle.putString("Worksho_name", dataList.get(position).getWorkshopName());
                        bundle.putString("WorkshopLogo", logo_img);
                        bundle.putString("Status",dataList.get(position).getStatus());
                        bundle.putString("ChatType","Package");

                        ChatFragment homeFragment = new ChatFragment();
                        // Every screen opened from a row replaces frame_container with the tag and
                        // back-stack name "HomeFragment", so Back returns to this list.
                        // commitAllowingStateLoss still commits after the activity has saved its
                        // state, but such a transaction is not restored with that state.
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        homeFragment.setArguments(bundle);
                        transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        transaction.replace(R.id.frame_container, homeFragment, "HomeFragment");
                        transaction.addToBackStack("HomeFragment");
                        transaction.commitAllowingStateLoss();

                    }
                });

                // Only rows with status "Close" and no feedback yet open FeedBackFragment. Closed
                // rows that already have feedback get a thank-you dialog, and all other rows get a
                // "not at this moment" dialog.
                holder.MyJobs_Workshop_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {

                        // ButtonClick runs before the status check, so every tap gets the fade
                        // whichever message or screen follows.
                        ButtonClick(v);
                        if (dataList.get(position).getStatus() != null &&  dataList.get(position).getStatus().equalsIgnoreCase("Close"))
                        {

                            if (dataList.get(position).getIsAlreadyFeedback().equalsIgnoreCase("true"))
                            {
                                GlobalClass.InformationDialog("You have already submitted feedback. Thanks for the feedback. It will really help us out.",activity);

                            } else {
                                // This bundle passes the workshop's own logo, while the feedback
                                // icon's handler passes the first job image instead.
                                Bundle bundle = new Bundle();
                                bundle.putString("CustomerJobId", dataList.get(position).getId());
                                bundle.putString("WorkshopUserId", dataList.get(position).getWorkshopUserId());
                                bundle.putString("Worksho_name", dataList.get(position).getWorkshopName());
                                bundle.putString("Worksho_logo", dataList.get(position).getWorkshopLogo());
                                bundle.putString("Title","Package");

                                FeedBackFragment homeFragment = new FeedBackFragment();
                                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                homeFragment.setArguments(bundle);
                                transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                                transaction.replace(R.id.frame_container, homeFragment, "HomeFragment");
                                transaction.addToBackStack("HomeFragment");
                                transaction.commitAllowingStateLoss();

                            }
                        } else
                        {
                            GlobalClass.InformationDialog("You can not submit your feedback at this moment",activity);
                        }
                    }
                });

                holder.MyJobs_carname.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {

                        Bundle bundle = new Bundle();
                        // The whole list and the row position are passed, so
                        // CatalogueDetailsFragment can pick the entry. "type" tells it the list
                        // came from this screen.
                        bundle.putSerializable("CatalogueDetails",dataList);
                        bundle.putInt("position",position);
                        bundle.putString("type","MyPurchase");

                        CatalogueDetailsFragment homeFragment = new CatalogueDetailsFragment();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        homeFragment.setArguments(bundle);
                        transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        transaction.replace(R.id.frame_container, homeFragment, "HomeFragment");
                        transaction.addToBackStack("HomeFragment");
                        transaction.commitAllowingStateLoss();

                    }
                });

                holder.MyJobs_section.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {

                        Bundle bundle = new Bundle();
                        // Same pattern as the catalogue handler, but for workshop details and with
                        // an extra "Home" marker naming this screen.
                        bundle.putSerializable("DetailsWorkShop",dataList);
                        bundle.putInt("position",position);
                        bundle.putString("type","MyPurchase");
                        bundle.putString("Home","MyPurchase");

                        DetailsAboutFragment homeFragment = new DetailsAboutFragment();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        homeFragment.setArguments(bundle);
                        transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        transaction.replace(R.id.frame_container, homeFragment, "HomeFragment");
                        transaction.addToBackStack("HomeFragment");
                        transaction.commitAllowingStateLoss();

                    }
                });

                holder.my_product_view_deatils.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        ButtonClick(v);
                        Bundle bundle = new Bundle();
                        bundle.putInt("Position",position);
                        // The list goes in as a parcelable list here, while other handlers use
                        // putSerializable. Both calls compile, so the data class implements both
                        // Parcelable and Serializable.
                        bundle.putParcelableArrayList("DataList",dataList);

                        ProductDetailsFragment homeFragment = new ProductDetailsFragment();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        homeFragment.setArguments(bundle);
                        transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        transaction.replace(R.id.frame_container, homeFragment, "HomeFragment");
                        transaction.addToBackStack("HomeFragment");
                        transaction.commitAllowingStateLoss();

                    }
                });

                // Only package rows navigate from the data view. On a product row a tap does
                // nothing beyond the default click behaviour.
                holder.MyJobs_data_View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {

                        if (Type.equalsIgnoreCase("Package"))
                        {

                            ButtonClick(v);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position",position);
                            // Passed under "Data" with a lowercase "position" key, unlike the
                            // product handler's "DataList" and "Position"; each receiving screen
                            // reads its own keys.
                            bundle.putParcelableArrayList("Data",dataList);

                            PackageDetailsFragment packageDetailsFragment = new PackageDetailsFragment();
                            packageDetailsFragment.setArguments(bundle);
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                            transaction.replace(R.id.frame_container, packageDetailsFragment, "HomeFragment");
                            transaction.addToBackStack("HomeFragment");
                            transaction.commitAllowingStateLoss();

                        }

                    }
                });

                // The payment-status title comes from the fragment's current tab, Pdf_type, not
                // from this adapter's Type.
                holder.My_Prodcut_payment_advise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {

                        ButtonClick(v);
                        Bundle bundle = new Bundle();
                        bundle.putString("CustomerJobId", dataList.get(position).getId());
                        // If the user switched tabs while an older adapter is still shown, the
                        // title names the new tab.
                        bundle.putString("Title",Pdf_type);
                        bundle.putString("Job_Name", dataList.get(position).getPackageName());

                        MyJobsPaymentStatusFragment homeFragment = new MyJobsPaymentStatusFragment();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        homeFragment.setArguments(bundle);
                        transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        transaction.replace(R.id.frame_container, homeFragment, "HomeFragment");
                        transaction.addToBackStack("HomeFragment");
                        transaction.commitAllowingStateLoss();

                    }
                });

                // If feedback already exists, its stored text and rating are shown in a dialog.
                // Otherwise FeedBackFragment opens; unlike the workshop-name handler, it names the
                // package and uses the first job image as the logo.
                holder.MyJob_Feedback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {

                        if (dataList.get(position).getJobimages() != null && dataList.get(position).getJobimages().size() > 0) {
                            logo_img = dataList.get(position).getJobimages().get(0);
                        } else {
                            logo_img = "";
                        }

                        // Read without a null check, like at bind time. The icon is visible only
                        // for closed rows, which must carry this value.
                        if (dataList.get(position).getIsAlreadyFeedback().equalsIgnoreCase("true"))
                        {
                            ShowCustomFeedback(dataList.get(position).getFeedbackText(),dataList.get(position).getFeedbackRating());

                        } else {

                            Bundle bundle = new Bundle();
                            bundle.putString("CustomerJobId", dataList.get(position).getId());
                            bundle.putString("WorkshopUserId", dataList.get(position).getWorkshopUserId());
                            bundle.putString("Worksho_name", dataList.get(position).getPackageName());
                            bundle.putString("Worksho_logo", logo_img);
                            bundle.putString("Title","Package");

                            FeedBackFragment homeFragment = new FeedBackFragment();
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            homeFragment.setArguments(bundle);
                            transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                            transaction.replace(R.id.frame_container, homeFragment, "HomeFragment");
                            transaction.addToBackStack("HomeFragment");
                            transaction.commitAllowingStateLoss();
                        }

                    }
                });
        }

        @Override
        public int getItemCount()
        {
            // Counts the list exactly as received, with no filtering.
            return dataList.size();
        }

        /**
         * Looks up every row view once per holder and applies the normal typeface, so binds never
         * repeat these lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView MyJobs_carname,MyJobs_Workshop_name,MyJobs_section,MyJobs_status,My_package_name,my_package_type,my_package_status,
                    My_package_date,My_package_amount,MyJobs_message_counter,label_MyJobs_palteno,label_MyJobs_section,label_MyJobs_scheduler,label_amount,label_pay_status,
                    label_my_package_type,label_my_package_redemption,label_my_package_status,label_MyJobs_status,label_my_package_date,label_my_package_amount,my_package_redemption,
                    label_my_item_qty,label_my_item_refer,My_item_qty,My_item_refer,my_product_view_deatils;
            private LinearLayout MyJobs_data_View,My_package_Type,My_Product_item_qty,My_package_redemption_linear,My_package_status_linear,Linear_right_side;
            private LinearLayout My_jobs_payment_type,My_Product_refrence_no;
            RelativeLayout My_jobs_statis_linear,Relat_message_counter,My_Product_car_name,My_package_job_section;
            ImageView Purchase_item,MyJob_Cancel,myjobs_share,MyJob_Chat,MyJob_Feedback;
            TextView My_Prodcut_payment_advise;

            /**
             * The view ids must all exist in item_my_job_fragment. A missing id leaves its field
             * null and fails at the typeface calls or at bind.
             */
            public MyViewHolder(View view)
            {
                super(view);
                MyJobs_carname = (TextView) view.findViewById(R.id.my_job_carname);
                MyJobs_Workshop_name = (TextView) view.findViewById(R.id.my_job_workshopname);
                MyJobs_section = (TextView) view.findViewById(R.id.my_job_jobsection);
                MyJobs_status = (TextView) view.findViewById(R.id.my_job_jobstatus);
                Purchase_item = (ImageView) view.findViewById(R.id.item_purchase_logo);
                MyJobs_message_counter = (TextView) view.findViewById(R.id.myjobs_message_counter);
                My_package_name = (TextView) view.findViewById(R.id.my_package_name);
                my_package_type = (TextView) view.findViewById(R.id.my_package_type);
                my_package_redemption = (TextView) view.findViewById(R.id.my_package_redemption);
                my_package_status = (TextView) view.findViewById(R.id.my_package_status);
                My_package_date = (TextView) view.findViewById(R.id.my_job_jobdate);
                My_package_amount = (TextView) view.findViewById(R.id.my_job_jobamount);
                label_MyJobs_palteno = (TextView) view.findViewById(R.id.label_my_job_carname);
                label_MyJobs_section = (TextView) view.findViewById(R.id.label_my_job_jobsection);
                label_MyJobs_status = (TextView) view.findViewById(R.id.label_my_job_jobstatus);
                label_MyJobs_scheduler = (TextView) view.findViewById(R.id.label_MyJobs_scheduler);
                label_amount = (TextView) view.findViewById(R.id.my_job_job_amount);
                label_pay_status = (TextView) view.findViewById(R.id.my_job_job_payment_status);
                MyJob_Cancel = (ImageView) view.findViewById(R.id.myjobs_cancel);
                myjobs_share = (ImageView) view.findViewById(R.id.myjobs_share);
                my_product_view_deatils = (TextView) view.findViewById(R.id.my_prodcut_view_details);
                My_item_qty = (TextView) view.findViewById(R.id.product_item_qty);
                My_item_refer = (TextView) view.findViewById(R.id.product_item_refer);
                label_my_package_type = (TextView) view.findViewById(R.id.label_my_package_type);
                label_my_package_redemption = (TextView) view.findViewById(R.id.label_my_package_redemption);
                label_my_package_status = (TextView) view.findViewById(R.id.label_my_package_status);
                label_my_package_date = (TextView) view.findViewById(R.id.label_my_job_jobdate);
                label_my_package_amount = (TextView) view.findViewById(R.id.label_my_job_jobamount);
                label_my_item_qty = (TextView) view.findViewById(R.id.label_my_product_item_qty);
                label_my_item_refer = (TextView) view.findViewById(R.id.label_my_product_item_refer);
                My_Prodcut_payment_advise = (TextView) view.findViewById(R.id.my_prodcut_payment_advise);
                Relat_message_counter = (RelativeLayout) view.findViewById(R.id.Relat_message_counter);
                MyJobs_data_View = (LinearLayout) view.findViewById(R.id.item_myjobs_view);
                My_package_job_section = (RelativeLayout) view.findViewById(R.id.my_package_job_section);
                My_package_Type = (LinearLayout) view.findViewById(R.id.linear_my_package_type);
                My_jobs_statis_linear = (RelativeLayout) view.findViewById(R.id.my_jobs_statis_linear);
                My_jobs_payment_type = (LinearLayout) view.findViewById(R.id.linear_job_payment_type);
                My_Product_car_name = (RelativeLayout) view.findViewById(R.id.linear_car_name);
                My_Product_refrence_no = (LinearLayout) view.findViewById(R.id.linear_product_item_refer);
                My_Product_item_qty = (LinearLayout) view.findViewById(R.id.linear_product_item_qty);
                My_package_redemption_linear = (LinearLayout) view.findViewById(R.id.my_package_redemption_linear);
                My_package_status_linear = (LinearLayout) view.findViewById(R.id.my_package_status_linear);
                Linear_right_side = (LinearLayout) view.findViewById(R.id.linear_right_side_icon);
                MyJob_Chat = (ImageView) view.findViewById(R.id.myjobs_chat);
                MyJob_Feedback = (ImageView) view.findViewById(R.id.myjobs_feedback_logo);

                // activity here is the adapter's field, set in its constructor, which runs before
                // any holder is created.
                MyJobs_carname.setTypeface(GlobalClass.initnormal(activity));
                MyJobs_Workshop_name.setTypeface(GlobalClass.initnormal(activity));
                MyJobs_section.setTypeface(GlobalClass.initnormal(activity));
                MyJobs_status.setTypeface(GlobalClass.initnormal(activity));
                my_package_type.setTypeface(GlobalClass.initnormal(activity));
                my_package_redemption.setTypeface(GlobalClass.initnormal(activity));
                my_package_status.setTypeface(GlobalClass.initnormal(activity));
                My_package_date.setTypeface(GlobalClass.initnormal(activity));
                My_package_amount.setTypeface(GlobalClass.initnormal(activity));
                MyJobs_message_counter.setTypeface(GlobalClass.initnormal(activity));
                label_MyJobs_palteno.setTypeface(GlobalClass.initnormal(activity));
                label_MyJobs_section.setTypeface(GlobalClass.initnormal(activity));
                label_MyJobs_status.setTypeface(GlobalClass.initnormal(activity));
                label_MyJobs_scheduler.setTypeface(GlobalClass.initnormal(activity));
                label_amount.setTypeface(GlobalClass.initnormal(activity));
                label_my_package_redemption.setTypeface(GlobalClass.initnormal(activity));
                label_my_package_status.setTypeface(GlobalClass.initnormal(activity));
                label_pay_status.setTypeface(GlobalClass.initnormal(activity));
                label_my_package_type.setTypeface(GlobalClass.initnormal(activity));
                label_my_item_qty.setTypeface(GlobalClass.initnormal(activity));
                label_my_package_date.setTypeface(GlobalClass.initnormal(activity));
                label_my_package_amount.setTypeface(GlobalClass.initnormal(activity));
                label_my_item_refer.setTypeface(GlobalClass.initnormal(activity));
                my_product_view_deatils.setTypeface(GlobalClass.initnormal(activity));
                My_package_name.setTypeface(GlobalClass.initnormal(activity));
                My_item_qty.setTypeface(GlobalClass.initnormal(activity));
                My_item_refer.setTypeface(GlobalClass.initnormal(activity));

            }
        }
    }


    /**
     * Shows a dialog with no title and a transparent window background, holding the saved comment
     * and rating; OK only dismisses it. A null rating leaves the bar at its layout default.
     */
    public void ShowCustomFeedback(String Message, String Rating)
    {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_feedback_rating_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SimpleRatingBar feedback_ratingBar = (SimpleRatingBar)dialog.findViewById(R.id.feedback_rating_ratingBar);
        TextView feedback_comment = (TextView)dialog.findViewById(R.id.feedback_rating_comment);

        feedback_comment.setText(Message);

        if (Rating!=null)
        {

            // Float.parseFloat needs numeric text such as "4" or "3.5"; other text throws
            // NumberFormatException before the dialog is shown.
            float rate = Float.parseFloat(Rating);
            feedback_ratingBar.setRating(rate);
        }

        TextView btn_ok = (TextView)dialog.findViewById(R.id.btn_feedback_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // dismiss is the only close action wired here. Whether a back press or an outside
                // tap also closes the dialog depends on Dialog's defaults.
                dialog.dismiss();

            }
        });

        dialog.show();

    }

    /**
     * Tap feedback: the view starts at 30% opacity and returns to full opacity over 4000 ms.
     * Navigation does not wait for the animation to finish.
     */
    private void ButtonClick(View v){

        AlphaAnimation buttonClick = new AlphaAnimation(0.3F, 1.0F);
        buttonClick.setDuration(4000);
        v.startAnimation(buttonClick);
    }

}
