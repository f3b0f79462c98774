/*
 * Loads the user's jobs from the API and shows them as a list, with per-job actions for chat,
 * details, estimate, payment, feedback, scheduling, sharing and cancelling. onCreateView fixes the
 * host activity's header, then callMyJobsService enqueues a Retrofit call whose callback builds a
 * MyJobsAdaptor over the returned rows. Each bound row sets its status text, promo price and
 * enabled or blinking labels from the job status, and its taps either open another fragment in
 * frame_container or call one of the service methods below. The scheduling path goes
 * GetSuggestedTimeService, then a dialog listing times through JobSchedulerAdapter, then
 * AcceptSuggestedTimeService; the last two read views from Main_dialog, so that dialog must
 * already be built. A successful cancel, accept or resend reloads the list through
 * callMyJobsService.
 */
package fragment.myjobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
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
import fragment.FeedBackFragment;
import fragment.catalogue.CatalogueDetailsFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

import model.request.AcceptSuggestedTimeRequest;
import model.response.AcceptSuggestedTimeResponse;
import model.response.CancelJobResponse;
import model.response.GetSuggestedTimeDataResponse;
import model.response.GetSuggestedTimeResponse;
import model.response.MyJobsListDataResponse;
import model.response.MyJobsListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

/**
 * Non-static fragment whose inner adapters use its fields, fragment manager and service methods
 * directly. The fields below are shared between onCreateView, the Retrofit callbacks and the row
 * click handlers.
 */
public class MyJobsFragment extends Fragment {

    /**
     * Root of this fragment's layout; the progress helpers show and hide their indicator inside
     * it, so each request's show must be matched by a hide in its callback.
     */
    View view;
    /**
     * The list of this fragment's own view; the network callbacks write to that list.
     */
    RecyclerView recyclerView;
    /**
     * One Animation instance, loaded in onCreateView and started on several row labels at once, so
     * every blinking label runs the same animation object.
     */
    Animation animBlink;
    /**
     * Host activity captured in onCreateView; ShowCustomFeedback reads this field, while the
     * service methods take the activity as a parameter.
     */
    Activity activity = null;
    /**
     * Replaced by a new adapter on every successful list load.
     */
    MyJobsAdaptor myJobsAdaptor;
    /**
     * Holds the most recent list request; each call to callMyJobsService overwrites it.
     */
    Call<MyJobsListResponse> getcall;
    /**
     * List inside Main_dialog; it is looked up again each time a new scheduler dialog is built.
     */
    private RecyclerView dailogrecyclerView;
    /**
     * Scheduler dialog created in GetSuggestedTimeService. JobSchedulerAdapter's bind and both
     * AcceptSuggestedTimeService callbacks call findViewById on it, so they assume it was assigned
     * first.
     */
    Dialog Main_dialog;
    JobSchedulerAdapter jobSchedulerAdapter;
    /**
     * True from the moment the scheduler dialog is shown until its close icon is tapped;
     * AcceptSuggestedTimeService dismisses the dialog only while this is true.
     */
    boolean schedulaerdialog = false;
    private DrawerLayout drawer;


    /**
     * Inflates the layout, unlocks the navigation drawer and sets which header items of the host
     * activity are visible. It then starts the job list request if online. The view is returned
     * before any data arrives, and the list is filled later from the callback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_jobs, container, false);
        activity = getActivity();

        // The drawer and the header views below belong to the host activity's layout, not this
        // fragment's. The host must contain these ids, or findViewById returns null and the calls
        // on it throw.
        drawer = getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);


        // Loaded once per view creation and reused by every row bound afterwards.
        animBlink = AnimationUtils.loadAnimation(activity, R.anim.blink);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.VISIBLE);

        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_profile_edit)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_home_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.chat_frag_user_name)).setVisibility(View.GONE);

        ((TextView) view.findViewById(R.id.my_jobs_title)).setTypeface(GlobalClass.initbold(activity));

        // Assigned before the request starts, because the response callback writes into this list.
        recyclerView = view.findViewById(R.id.seach_my_jobs_list_recyler);

        // The progress indicator is shown only when a request is actually sent; both callbacks of
        // callMyJobsService hide it again.
        if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.showFragmentProgressBar(view, activity);
            // The user id comes from saved preferences under the key "UserId".
            callMyJobsService(activity, GlobalClass.CallSavedPreferences("UserId", activity));
        } else {
            GlobalClass.SnakBar(activity);
        }

        return view;
    }

    /**
     * Fetches the job list for UserId asynchronously. Retrofit on Android delivers the callbacks
     * on the main thread, so they can touch views directly. A status of "1" with rows rebuilds the
     * list, "1" with no rows only shows the server message, and any other status clears the list
     * and shows the message.
     */
    public void callMyJobsService(final Activity activity, String UserId) {
        getcall = ApplicationController.getInstance().getApiService().myjobslistervice(UserId);
        getcall.enqueue(new Callback<MyJobsListResponse>() {
            @Override
            public void onResponse(Call<MyJobsListResponse> call, Response<MyJobsListResponse> response) {
                // Hidden first, so the indicator goes away whatever the body holds.
                GlobalClass.hideFragmentProgressBar(view, activity);
                // A null body, as for an HTTP error, hides the progress and changes nothing else.
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData().size() > 0) {
                            // A fresh adapter, layout manager and item animator are set on every
                            // load, so a reload after a cancel or accept starts the list over from
                            // the new data.
                            recyclerView.setAdapter(null);
                            myJobsAdaptor = new MyJobsAdaptor(response.body().getData(), activity);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(myJobsAdaptor);
                        } else {
                            // With status "1" but no rows, the previous adapter is left attached
                            // and only the message is shown.
                            GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    } else {
                        // A non-success status empties the list before showing the server's
                        // message.
                        recyclerView.setAdapter(null);
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyJobsListResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Only the connectivity failure type shows the snack bar; other failures end
                // silently once progress is hidden.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Binds one job row per MyJobsListDataResponse. Because holders are recycled, each bind resets
     * most view state from the row's own data. Taps either navigate with a fragment transaction or
     * call the fragment's service methods.
     */
    public class MyJobsAdaptor extends RecyclerView.Adapter<MyJobsAdaptor.MyViewHolder> {

        /**
         * The list from the response, used for binding and also serialized or passed whole to
         * other fragments on some taps.
         */
        private ArrayList<MyJobsListDataResponse> dataList;
        /**
         * Shadows the fragment's field of the same name; inside this adapter and its holder,
         * activity means this one, set in the constructor before any holder is created.
         */
        Activity activity = null;
        private ArrayList<MyJobsListDataResponse> arraylist = new ArrayList<>();

        public MyJobsAdaptor(ArrayList<MyJobsListDataResponse> dataList, Activity activity) {
            this.dataList = dataList;
            this.arraylist.addAll(dataList);
            this.activity = activity;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_my_job_fragment, viewGroup, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Works through the row's job status several times: display text, cancel visibility,
         * enabled state, blinking labels and feedback icon. It then attaches click handlers that
         * capture this position.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // OR-ing the flag keeps the underline set even when the same recycled holder is bound
            // again.
            holder.MyJobs_Workshop_name.setPaintFlags(holder.MyJobs_Workshop_name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            holder.linear_right_side_icon2.setVisibility(View.VISIBLE);

            holder.my_job_name.setText(dataList.get(position).getmJobName());

            // The badge appears only for a non-null percentage above zero, and shows its first two
            // characters; for example "15.00" becomes "15 % OFF".
            if(dataList.get(position).getPromoPercentange() != null && Double.parseDouble(dataList.get(position).getPromoPercentange()) > 0){
                holder.job_promocode.setVisibility(View.VISIBLE);
                holder.job_promocode.setText(dataList.get(position).getPromoPercentange().substring(0,2)+" % OFF");

            } else {
                holder.job_promocode.setVisibility(View.GONE);
            }
            holder.MyJobs_Workshop_name.setText(dataList.get(position).getmWorkshop());
            // Shown as model and plate joined by a dash, for example "ModelX-1234".
            holder.MyJobs_carname.setText(dataList.get(position).getCarModel() + "-" + dataList.get(position).getmCarPlateNo());

            // The "Car Care" section is displayed as "Car Laundry"; every other section name is
            // shown as received.
            if (dataList.get(position).getmJobSection().equalsIgnoreCase("Car Care")) {
                holder.MyJobs_section.setText("Car Laundry");
            } else {
                holder.MyJobs_section.setText(dataList.get(position).getmJobSection());
            }

            // The raw status is shown first, and then two statuses, matched without regard to
            // case, are replaced by fuller wording.
            holder.MyJobs_status.setText(dataList.get(position).getmJobStatus());
            if (dataList.get(position).getmJobStatus().equalsIgnoreCase("OB IN PROGRESS")) {
                holder.MyJobs_status.setText("Job in Progress");
            } else if (dataList.get(position).getmJobStatus().equalsIgnoreCase("Job Closed")) {
                holder.MyJobs_status.setText("Payment Received. Job Closed.");
            }


            // TimeChangemethod's result must contain a "T"; the date part before it is shown.
            // Without a "T", reading time[1] throws ArrayIndexOutOfBoundsException.
            String date_time = GlobalClass.TimeChangemethod(dataList.get(position).getmDateTime());
            String[] time = date_time.split("T");
            final String date = time[0];
            String time2 = time[1];

            holder.MyJobs_date.setText(date);

            // PromoSectionId must be an integer string. This parse is outside the try blocks
            // below, so a non-numeric value throws from the bind.
            if (Integer.parseInt(dataList.get(position).getPromoSectionId()) > 0) {

                // Worked example: actual amount "200" and promo "10" give 200*10/100 = 20 off, so
                // the amount reads " AED 180.0" and the struck-through original reads "(200)".
                if (dataList.get(position).getJobActualAmount() != null && !dataList.get(position).getJobActualAmount().equals("")) {
                    try {
                        holder.service_cost_original.setVisibility(View.VISIBLE);
                        // "#.##" drops trailing zeros and keeps at most two decimals: 200.0
                        // formats as "200" and 199.456 as "199.46". Only the struck-through
                        // original uses it; the discounted amount is printed with Java's default
                        // double formatting.
                        DecimalFormat df = new DecimalFormat("#.##");
                        String offer = dataList.get(position).getPromoPercentange();
                        double total_cost = Double.parseDouble(dataList.get(position).getJobActualAmount());
                        double percent = (Double.parseDouble(offer) );
                        // price after the promo percentage is taken off
                        double percentage_amount = (total_cost * percent)/100;
                        double discoutn_for_percentage = total_cost - percentage_amount;

                        holder.MyJobs_amount.setText(" AED "+ discoutn_for_percentage);
                        holder.service_cost_original.setPaintFlags(holder.service_cost_original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        try {
                            double cost = Double.parseDouble(dataList.get(position).getJobActualAmount());
                            if (dataList.get(position).getJobActualAmount() != null
                                    && !dataList.get(position).getJobActualAmount().equalsIgnoreCase("")) {
                                holder.service_cost_original.setText("(" + df.format(cost) + ")");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A promo job with no actual amount shows zero.
                    holder.MyJobs_amount.setText(" AED "+"0");
                }
            } else {
                // Without a promo, the struck-through original is hidden and the amount string is
                // shown exactly as received, for example "AED 150".
                holder.service_cost_original.setVisibility(View.GONE);
                holder.MyJobs_amount.setText("AED "+dataList.get(position).getJobActualAmount());

            }

                // Shares a plain-text link made from GlobalClass.BASE_URL, a fixed path and the
                // job's getmJobId, through the system chooser.
                holder.myjobs_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(com.wang.avi.R.string.app_name));
                        sharingIntent.putExtra(Intent.EXTRA_TEXT,GlobalClass.BASE_URL+"Workshop/Job/JobDetail/"+ dataList.get(position).getmJobId());
                        startActivity(Intent.createChooser(sharingIntent, "Share BelvaBex"));
                    }
                });


            // The logo is loaded with both disk and memory caching turned off, so each bind
            // fetches it again, and the avatar is shown on error. A null logo clears the image a
            // recycled holder may still show.
            if (dataList.get(position).getWorkshopLogo() != null) {
                Glide.with(getActivity()).load(dataList.get(position).getWorkshopLogo()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.mipmap.avtar).into(holder.Item_purchase_logo);
            } else {
                Glide.with(getActivity()).clear(holder.Item_purchase_logo);
            }

            // The counter bubble is hidden only for exactly "0"; any other value, including null,
            // is written into the counter text.
            if (dataList.get(position).getMessageCounter() != null && dataList.get(position).getMessageCounter().equals("0")) {
                holder.Relat_message_counter.setVisibility(View.GONE);
            } else {
                holder.MyJobs_message_counter.setText(dataList.get(position).getMessageCounter());
            }

            // Cancel is offered only while the job awaits workshop acceptance or is in the queue.
            if (dataList.get(position).getmJobStatus() != null && dataList.get(position).getmJobStatus().equalsIgnoreCase("Awaiting Acceptance by Workshop")
                    || dataList.get(position).getmJobStatus().equalsIgnoreCase("Job in Queue")) {
                holder.MyJob_Cancel.setVisibility(View.VISIBLE);
            } else {
                holder.MyJob_Cancel.setVisibility(View.GONE);
            }

            // As with the cancel test, the null check covers only the first comparison. A status
            // of "Estimate Rejected" or "Cancelled" disables chat, the workshop link, the estimate
            // label and the scheduler label for this row; any other status enables them again.
            if (dataList.get(position).getmJobStatus() != null && dataList.get(position).getmJobStatus().equalsIgnoreCase("Estimate Rejected")
                    || dataList.get(position).getmJobStatus().equalsIgnoreCase("Cancelled")) {
                holder.MyJob_Chat.setEnabled(false);
                holder.MyJobs_Workshop_name.setEnabled(false);
                holder.label_estimtae.setEnabled(false);
                holder.label_MyJobs_scheduler.setEnabled(false);
            } else {
                holder.MyJob_Chat.setEnabled(true);
                holder.MyJobs_Workshop_name.setEnabled(true);
                holder.label_estimtae.setEnabled(true);
                holder.label_MyJobs_scheduler.setEnabled(true);
            }

            // Animations are cleared first because a recycled holder may still be blinking for its
            // previous row; only labels matching this row's status start again below.
            holder.label_estimtae.clearAnimation();
            holder.label_MyJobs_scheduler.clearAnimation();
            holder.label_pay_status.clearAnimation();
            holder.MyJob_Feedback.clearAnimation();
            // Matched without regard to case, unlike the two checks that follow, which need an
            // exact match.
            if (dataList.get(position).getmJobStatus().equalsIgnoreCase("Work in progress/awaiting approval")) {
                holder.label_estimtae.startAnimation(animBlink);
            }

            if (dataList.get(position).getmJobStatus().equals("Awaiting Acceptance by Customer")) {
                holder.label_MyJobs_scheduler.startAnimation(animBlink);
            }

            // Both awaiting-payment statuses enable the payment label and make it blink; the
            // payment tap handler accepts these two plus "Job Closed".
            if (dataList.get(position).getmJobStatus().equals("Job Completed/Awaiting Payment") || dataList.get(position).getmJobStatus().equals("Cancelled/awaiting payment")) {
                holder.label_pay_status.setEnabled(true);
                holder.label_pay_status.startAnimation(animBlink);
            }

            // The feedback icon is shown only for closed jobs, and it blinks until
            // IsAlreadyFeedback reads "true", in any case.
            if (dataList.get(position).getmJobStatus() != null
                    && dataList.get(position).getmJobStatus().equalsIgnoreCase("Job Closed")) {
                holder.MyJob_Feedback.setVisibility(View.VISIBLE);

                if (!dataList.get(position).getIsAlreadyFeedback().equalsIgnoreCase("true")) {
                    holder.MyJob_Feedback.startAnimation(animBlink);
                }

            } else {
                holder.MyJob_Feedback.setVisibility(View.GONE);
            }

            // Opens the chat for this job. As in every transaction in this adapter, the new
            // fragment replaces frame_container under the tag "HomeFragment" and is added to the
            // back stack, so Back returns to this list.
            holder.MyJob_Chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAnimation(v);
                    Bundle arguments = new Bundle();
                    // The chat receives getmId as CustomerJobId, while the share link and the
                    // payment screen also use getmJobId; the two ids are kept separate.
                    arguments.putString("CustomerJobId", dataList.get(position).getmId());
                    arguments.putString("ReceiverId", dataList.get(position).getmWorkshopUserId());
                    arguments.putString("Worksho_name", dataList.get(position).getmWorkshop());
                    arguments.putString("WorkshopLogo", dataList.get(position).getWorkshopLogo());
                    arguments.putString("Status", dataList.get(position).getmJobStatus());
                    arguments.putString("ChatType", "Job");
                    Fragment fragment = new ChatFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    fragment.setArguments(arguments);
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    transaction.replace(R.id.frame_container, fragment, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    // commitAllowingStateLoss commits even after the activity has saved its state,
                    // at the cost that such a transaction can be lost if the activity is later
                    // recreated.
                    transaction.commitAllowingStateLoss();
                }
            });

            holder.my_job_name.setPaintFlags(holder.my_job_name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The whole list is stored as JSON under "MarketDataList" and only the index is
            // passed, so the opened fragment identifies the job by its position within that saved
            // list.
            holder.my_job_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Gson gson = new Gson();
                    String json = gson.toJson(dataList);
                    GlobalClass.savePreferences("MarketDataList", json, activity);

                    Bundle arguments = new Bundle();
                    arguments.putInt("position", position);
                    arguments.putString("type", "MyJobData");
                    arguments.putString("Home", "MyJobData");

                    Fragment fragment = new CatalogueDetailsFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    fragment.setArguments(arguments);
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    transaction.replace(R.id.frame_container, fragment, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    transaction.commitAllowingStateLoss();
                }
            });

            // Uses the same saved-list-plus-index handoff as the job name, but opens the workshop
            // details screen instead.
            holder.MyJobs_Workshop_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Gson gson = new Gson();
                    String json = gson.toJson(dataList);
                    GlobalClass.savePreferences("MarketDataList", json, activity);

                    Bundle arguments = new Bundle();
                    arguments.putInt("position", position);
                    arguments.putString("type", "MyJobData");
                    arguments.putString("Home", "MyJobData");

                    Fragment fragment = new DetailsAboutFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    fragment.setArguments(arguments);
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    transaction.replace(R.id.frame_container, fragment, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    transaction.commitAllowingStateLoss();
                }
            });

            // A tap anywhere on the row opens the job details, again using the saved list and
            // index, plus the current status.
            holder.MyJobs_data_View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAnimation(v);
                    Gson gson = new Gson();
                    String json = gson.toJson(dataList);
                    GlobalClass.savePreferences("MarketDataList", json, activity);

                    Bundle arguments = new Bundle();
                    arguments.putInt("position", position);
                    arguments.putString("JobStatus", dataList.get(position).getmJobStatus());
                    Fragment fragment = new MyJobsDetailsFragment();

                    fragment.setArguments(arguments);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    fragmentTransaction.replace(R.id.frame_container, fragment, "HomeFragment");
                    fragmentTransaction.addToBackStack("HomeFragment");
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });

            // The estimate opens only when one has been prepared or the job is completed, closed
            // or overdue; otherwise the tap just plays the fade. For rejected or cancelled jobs
            // the label is disabled in the bind above, so a disabled view gets no clicks.
            holder.label_estimtae.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAnimation(v);
                    if (dataList.get(position).getIsEstimatePrepare().equalsIgnoreCase("true") || dataList.get(position).getmJobStatus().equalsIgnoreCase("Job Completed/Awaiting Payment")
                            || dataList.get(position).getmJobStatus().equalsIgnoreCase("Job Closed") || dataList.get(position).getmJobStatus().equalsIgnoreCase("Overdue")) {
                        Bundle arguments = new Bundle();
                        arguments.putString("CustomerJobId", dataList.get(position).getmId());
                        arguments.putString("JobStatus", dataList.get(position).getmJobStatus());
                        arguments.putString("EstimatePrepare", dataList.get(position).getIsEstimatePrepare());
                        arguments.putString("ResendForModification", dataList.get(position).getIsResendForModification());
                        arguments.putString("ScehdularAcccepted", dataList.get(position).getIsScehdularAcccepted());
                        // IsResend carries the same value as ResendForModification under a second
                        // key.
                        arguments.putString("IsResend", dataList.get(position).getIsResendForModification());
                        arguments.putInt("position", position);
                        arguments.putString("PromoPercentange",dataList.get(position).getPromoPercentange());
                        arguments.putString("PromoSectionId",dataList.get(position).getPromoSectionId());

                        // The whole row list is passed as a parcelable list, so
                        // MyJobsListDataResponse must implement Parcelable for this call to
                        // compile.
                        arguments.putParcelableArrayList("Data", dataList);
                        Fragment fragment = new MyJobsEstimateFragment();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        fragment.setArguments(arguments);
                        transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        transaction.replace(R.id.frame_container, fragment, "HomeFragment");
                        transaction.addToBackStack("HomeFragment");
                        transaction.commitAllowingStateLoss();
                    }
                }

            });

        // Opens the payment screen for the two awaiting-payment statuses and for closed jobs,
        // passing the amounts, promo and first-purchase fields as the raw strings received.
        holder.label_pay_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimation(v);
                if (dataList.get(position).getmJobStatus().equals("Job Completed/Awaiting Payment")
                        || dataList.get(position).getmJobStatus().equals("Cancelled/awaiting payment")
                        || dataList.get(position).getmJobStatus().equals("Job Closed")) {
                    Bundle arguments = new Bundle();
                    arguments.putString("CustomerJobId", dataList.get(position).getmId());
                    arguments.putString("JobId", dataList.get(position).getmJobId());
                    arguments.putString("WorkShopId", dataList.get(position).getmWorkShopId());
                    arguments.putString("Title", "Job");
                    arguments.putString("Job_Name", dataList.get(position).getmJobName());
                    arguments.putString("Job_Amount", dataList.get(position).getmJobAmountEstimate());
                    arguments.putString("JobStatus", dataList.get(position).getmJobStatus());
                    arguments.putString("FinalAmount", dataList.get(position).getmFinalPaymentAmount());
                    arguments.putString("ObPercentValue", dataList.get(position).getObPercentValue());
                    arguments.putString("VAT", dataList.get(position).getVAT());
                    arguments.putString("JobActualAmount", dataList.get(position).getJobActualAmount());
                    arguments.putString("JobAmount_Estimate", dataList.get(position).getmJobAmountEstimate());
                    arguments.putString("IsFirstPurchase", dataList.get(position).getIsFirstPurchase());
                    arguments.putString("IsFirstPurchsePointActive", dataList.get(position).getIsFirstPurchsePointActive());
                    arguments.putString("FirstPurchasePoint", dataList.get(position).getFirstPurchasePoint());
                    arguments.putString("PromoPercentange",dataList.get(position).getPromoPercentange());
                    arguments.putString("PromoSectionId",dataList.get(position).getPromoSectionId());
                    arguments.putString("LabourTotalAmount",dataList.get(position).getLabourTotalAmount());
                    arguments.putString("Category_id",dataList.get(position).getCategoryId());
                    arguments.putString("Subcategory_id",dataList.get(position).getmSubCategoryId());
                    arguments.putString("SectionId",dataList.get(position).getSectionId());

                    Fragment fragment = new MyJobsPaymentStatusFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    fragment.setArguments(arguments);
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    transaction.replace(R.id.frame_container, fragment, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    transaction.commitAllowingStateLoss();
                }
            }
        });

        // For a closed job, an existing feedback is shown read-only in a dialog; without one, the
        // feedback form opens. Any other status shows an information message.
        holder.MyJob_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position).getmJobStatus() != null
                        && dataList.get(position).getmJobStatus().equalsIgnoreCase("Job Closed")) {

                    if (dataList.get(position).getIsAlreadyFeedback().equalsIgnoreCase("true")) {
                        ShowCustomFeedback(dataList.get(position).getFeedbackText(), dataList.get(position).getFeedbackRating());
                    } else {
                        Bundle arguments = new Bundle();
                        arguments.putString("CustomerJobId", dataList.get(position).getmId());
                        arguments.putString("WorkshopUserId", dataList.get(position).getmWorkshopUserId());
                        arguments.putString("Worksho_name", dataList.get(position).getmWorkshop());
                        arguments.putString("Worksho_logo", dataList.get(position).getWorkshopLogo());
                        arguments.putString("Title", "Workshop");
                        Fragment fragment = new FeedBackFragment();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        fragment.setArguments(arguments);
                        transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        transaction.replace(R.id.frame_container, fragment, "HomeFragment");
                        transaction.addToBackStack("HomeFragment");
                        transaction.commitAllowingStateLoss();
                    }
                } else {
                    GlobalClass.InformationDialog("You can not submit your feedback at this moment", activity);
                }

            }
        });

        // Needs connectivity. It fetches suggested times when the schedule was already accepted or
        // the job awaits the customer's or the workshop's answer on a time; in any other case the
        // tap does nothing.
        holder.label_MyJobs_scheduler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GlobalClass.isInternetPresent(activity)) {

                    if ((dataList.get(position).getIsScehdularAcccepted() != null && dataList.get(position).getIsScehdularAcccepted().equals("true")) ||
                            dataList.get(position).getmJobStatus().equals("Awaiting Acceptance by Customer")
                            || dataList.get(position).getmJobStatus().equals("Awaiting Acceptance by Workshop (Resend Time)")
                    ) {
                        startAnimation(v);
                        GetSuggestedTimeService(activity, dataList.get(position).getmId(), dataList.get(position).getmJobStatus());
                    }

                } else {
                    GlobalClass.SnakBar(activity);
                }
            }
        });

        // Asks for confirmation first; only "Yes" sends the cancel request, using getmId. Without
        // connectivity, only the snack bar is shown.
        holder.MyJob_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalClass.isInternetPresent(activity)) {

                    startAnimation(v);

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setMessage("Are you Sure you want to Cancel Your Job?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            GetCancelJobService(activity, dataList.get(position).getmId());

                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                } else {
                    GlobalClass.SnakBar(activity);
                }
            }
        });

    }

    /**
     * Row count comes from dataList, the response list itself.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the row views once per inflated item and sets their typefaces. The activity it uses
     * is the adapter's field, which is already assigned when holders are created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView MyJobs_carname, MyJobs_Workshop_name, MyJobs_section,
                MyJobs_status, MyJobs_date, MyJobs_amount, MyJobs_message_counter;
        private TextView my_job_name, label_MyJobs_palteno, label_MyJobs_section, label_MyJobs_status,
                label_MyJobs_scheduler, label_estimtae, label_MyJobs_date, label_MyJobs_amount, label_pay_status;

        private TextView job_promocode, service_cost_original;

        RelativeLayout Relat_message_counter;
        private LinearLayout MyJobs_data_View;
        private LinearLayout linear_right_side_icon2;
        ImageView MyJob_Chat, MyJob_Feedback, MyJob_Cancel, Item_purchase_logo, myjobs_share;

        public MyViewHolder(View view) {
            super(view);
            MyJobs_carname = view.findViewById(R.id.my_job_carname);
            MyJobs_Workshop_name = view.findViewById(R.id.my_job_workshopname);
            MyJobs_section = view.findViewById(R.id.my_job_jobsection);
            MyJobs_status = view.findViewById(R.id.my_job_jobstatus);
            MyJobs_date = view.findViewById(R.id.my_job_jobdate);
            MyJobs_amount = view.findViewById(R.id.my_job_jobamount);
            MyJobs_message_counter = view.findViewById(R.id.myjobs_message_counter);
            MyJob_Cancel = view.findViewById(R.id.myjobs_cancel);
            my_job_name = view.findViewById(R.id.my_job_name);
            label_MyJobs_palteno = view.findViewById(R.id.label_my_job_carname);
            label_MyJobs_section = view.findViewById(R.id.label_my_job_jobsection);
            label_MyJobs_status = view.findViewById(R.id.label_my_job_jobstatus);
            label_MyJobs_scheduler = view.findViewById(R.id.label_MyJobs_scheduler);
            label_estimtae = view.findViewById(R.id.my_job_job_amount);
            label_MyJobs_date = view.findViewById(R.id.label_my_job_jobdate);
            label_MyJobs_amount = view.findViewById(R.id.label_my_job_jobamount);
            label_pay_status = view.findViewById(R.id.my_job_job_payment_status);
            job_promocode = view.findViewById(R.id.job_promocode);
            service_cost_original = view.findViewById(R.id.service_cost_original);

            Relat_message_counter = view.findViewById(R.id.Relat_message_counter);
            MyJobs_data_View = view.findViewById(R.id.item_myjobs_view);
            linear_right_side_icon2 = view.findViewById(R.id.linear_right_side_icon2);
            MyJob_Chat = view.findViewById(R.id.myjobs_chat);
            MyJob_Feedback = view.findViewById(R.id.myjobs_feedback_logo);
            Item_purchase_logo = view.findViewById(R.id.item_purchase_logo);
            myjobs_share = view.findViewById(R.id.myjobs_share);
            MyJobs_carname.setTypeface(GlobalClass.initnormal(activity));
            MyJobs_Workshop_name.setTypeface(GlobalClass.initnormal(activity));
            MyJobs_section.setTypeface(GlobalClass.initnormal(activity));
            MyJobs_status.setTypeface(GlobalClass.initnormal(activity));
            MyJobs_date.setTypeface(GlobalClass.initnormal(activity));
            MyJobs_amount.setTypeface(GlobalClass.initnormal(activity));
            MyJobs_message_counter.setTypeface(GlobalClass.initnormal(activity));
            label_MyJobs_palteno.setTypeface(GlobalClass.initnormal(activity));
            label_MyJobs_section.setTypeface(GlobalClass.initnormal(activity));
            label_MyJobs_status.setTypeface(GlobalClass.initnormal(activity));
            label_MyJobs_scheduler.setTypeface(GlobalClass.initnormal(activity));
            label_estimtae.setTypeface(GlobalClass.initnormal(activity));
            label_MyJobs_date.setTypeface(GlobalClass.initnormal(activity));
            label_MyJobs_amount.setTypeface(GlobalClass.initnormal(activity));
            label_pay_status.setTypeface(GlobalClass.initnormal(activity));
            job_promocode.setTypeface(GlobalClass.initnormal(activity));
            my_job_name.setTypeface(GlobalClass.initnormal(activity));
            service_cost_original.setTypeface(GlobalClass.initnormal(activity));
        }
    }
    }

    /**
     * Shows a read-only dialog with a past feedback comment and its rating. A rating that fails to
     * parse as a float is logged, and the bar keeps its default.
     */
    public void ShowCustomFeedback(String search, String rating) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_feedback_rating_dialog);
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        SimpleRatingBar feedback_ratingBar = dialog.findViewById(R.id.feedback_rating_ratingBar);

        TextView feedback_rating_comment = dialog.findViewById(R.id.feedback_rating_comment);
        feedback_rating_comment.setTypeface(GlobalClass.initnormal(activity));
        feedback_rating_comment.setText(search);

        try {
            if (rating != null && rating != "") {
                feedback_ratingBar.setRating(Float.parseFloat(rating));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView btn_feedback_ok = dialog.findViewById(R.id.btn_feedback_ok);
        btn_feedback_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the cancel request for JobId. On status "1" it shows the server message and reloads
     * the list, showing progress again for that second request. Any other status only shows the
     * message.
     */
    public void GetCancelJobService(final Activity activity, String JobId) {
        GlobalClass.showFragmentProgressBar(view, activity);
        ApplicationController.getInstance().getApiService().getCancelJobsservice(JobId).enqueue(new Callback<CancelJobResponse>() {
            @Override
            public void onResponse(Call<CancelJobResponse> call, Response<CancelJobResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);

                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {

                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);

                        // Connectivity is checked again before the reload, because it may have
                        // dropped while the cancel request was in flight.
                        if (GlobalClass.isInternetPresent(activity)) {
                            GlobalClass.showFragmentProgressBar(view, activity);
                            callMyJobsService(activity, GlobalClass.CallSavedPreferences("UserId", activity));
                        } else {
                            GlobalClass.SnakBar(activity);
                        }

                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelJobResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }


    /**
     * Fetches the suggested times for a job. Only status "1" with at least one entry builds and
     * shows a new Main_dialog; an empty list or another status shows nothing once progress is
     * hidden. JobId and Jobstatus are captured for the dialog's handlers.
     */
    public void GetSuggestedTimeService(final Activity activity, final String JobId, final String Jobstatus) {

        GlobalClass.showFragmentProgressBar(view, activity);
        ApplicationController.getInstance().getApiService().getsuggestedtimelistservice(JobId).enqueue(new Callback<GetSuggestedTimeResponse>() {
            @Override
            public void onResponse(Call<GetSuggestedTimeResponse> call, Response<GetSuggestedTimeResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {

                    if (response.body().getCoreRes().getmStatus().equals("1")) {

                        if (response.body().getData().size() > 0) {

                            // Set before the dialog is shown, so an accept that completes while it
                            // is open will dismiss it.
                            schedulaerdialog = true;
                            // Any open soft keyboard is hidden before the dialog appears.
                            GlobalClass.HideKeyborad(activity);
                            Main_dialog = new Dialog(activity);
                            Main_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            Main_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            Main_dialog.setContentView(R.layout.my_jobs_info_dialog);
                            dailogrecyclerView = Main_dialog.findViewById(R.id.myjobs_dialog_list_recyler);
                            TextView resendText = Main_dialog.findViewById(R.id.myjobs_dialog_list_resend);
                            resendText.setTypeface(GlobalClass.initnormal(activity));
                            // The resend link closes the dialog and asks for new times by calling
                            // AcceptSuggestedTimeService with an empty time id, IsResend "true"
                            // and an empty position.
                            resendText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Main_dialog.dismiss();
                                    AcceptSuggestedTimeService("", JobId, "true", activity, "");
                                }
                            });

                            // Main_dialog is already assigned above, and this adapter's bind reads
                            // the resend link from it, so the order of these lines must be kept.
                            jobSchedulerAdapter = new JobSchedulerAdapter(response.body().getData(), JobId, activity, Jobstatus);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
                            dailogrecyclerView.setLayoutManager(mLayoutManager);
                            dailogrecyclerView.setItemAnimator(new DefaultItemAnimator());
                            dailogrecyclerView.setAdapter(jobSchedulerAdapter);

                            ImageView Dialog_close = Main_dialog.findViewById(R.id.myjobs_dialog_close);
                            Dialog_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closing with the icon clears the flag, so a later accept
                                    // does not try to dismiss this dialog again.
                                    schedulaerdialog = false;
                                    Main_dialog.dismiss();
                                }
                            });
                            Main_dialog.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSuggestedTimeResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Lists a job's suggested pickup times inside Main_dialog. Which rows are visible depends on
     * each entry's IsAccept flag and on the job status passed in. Tapping the accept icon confirms
     * and then calls AcceptSuggestedTimeService.
     */
    public class JobSchedulerAdapter extends RecyclerView.Adapter<JobSchedulerAdapter.MyViewHolder> {

        private ArrayList<GetSuggestedTimeDataResponse> dataList;
        Activity activity = null;
        String Job_Id, Job_status;

        public JobSchedulerAdapter(ArrayList<GetSuggestedTimeDataResponse> dataList, String Job_Id, Activity activity, String Jobstatus) {
            this.dataList = dataList;
            this.activity = activity;
            this.Job_Id = Job_Id;
            this.Job_status = Jobstatus;
        }

        @Override
        public JobSchedulerAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_getsuggestedtime, viewGroup, false);
            return new JobSchedulerAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final JobSchedulerAdapter.MyViewHolder holder, final int position) {

            // Date and time are joined with "T" so that TimeChangemethod gets the same shape as
            // the job list's date; only the date part is kept, and the time is shown as received.
            String DateTime = GlobalClass.TimeChangemethod(dataList.get(position).getSuggestedDate() + "T" + dataList.get(position).getSuggestedTime());
            String[] time = DateTime.split("T");
            String date2 = time[0];

            holder.Date.setText(date2);
            holder.Time.setText(dataList.get(position).getSuggestedTime());

            // An accepted entry is shown without its accept icon, and the dialog's resend link is
            // hidden, so the link disappears as soon as any accepted row is bound.
            if (dataList.get(position).getIsAccept().equals("true")) {
                holder.Item_myjobs_scheduler_view.setVisibility(View.VISIBLE);
                holder.Myjobs_Like.setVisibility(View.GONE);
                TextView resendText = Main_dialog.findViewById(R.id.myjobs_dialog_list_resend);
                resendText.setVisibility(View.GONE);
            } else {
                // Unaccepted entries stay hidden unless the job awaits a time decision. With
                // "(Resend Time)" they show without the accept icon and the resend link is hidden;
                // with "Awaiting Acceptance by Customer" they show with the icon as inflated.
                holder.Item_myjobs_scheduler_view.setVisibility(View.GONE);
                if (Job_status.equals("Awaiting Acceptance by Workshop (Resend Time)")) {
                    holder.Item_myjobs_scheduler_view.setVisibility(View.VISIBLE);
                    holder.Myjobs_Like.setVisibility(View.GONE);
                    TextView resendText = Main_dialog.findViewById(R.id.myjobs_dialog_list_resend);
                    resendText.setVisibility(View.GONE);
                } else if (Job_status.equals("Awaiting Acceptance by Customer")) {
                    holder.Item_myjobs_scheduler_view.setVisibility(View.VISIBLE);
                }
            }

            // Confirms before accepting. "Yes" shows the dialog's own progress overlay, which both
            // AcceptSuggestedTimeService callbacks hide again.
            holder.Myjobs_Like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setMessage("Are you sure the selected date and time is suitable for your car pick-up?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    RelativeLayout progressBar = Main_dialog.findViewById(R.id.pb_container);
                                    progressBar.setVisibility(View.VISIBLE);
                                    // IsResend "false" marks this call as accepting the chosen
                                    // time rather than asking for new ones.
                                    AcceptSuggestedTimeService(dataList.get(position).getSuggestedTimeId(), Job_Id, "false", activity, String.valueOf(position));
                                }
                            }

                    );
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });

        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Holds one suggested-time row; only the text views get the custom typeface.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView Date, Time, Label_Date, Label_Time;
            private CardView Item_myjobs_scheduler_view;
            private ImageView Myjobs_Like;

            public MyViewHolder(View view) {
                super(view);

                Date = view.findViewById(R.id.my_job_info_date);
                Time = view.findViewById(R.id.my_job_info_time);
                Label_Date = view.findViewById(R.id.label_my_job_info_date);
                Label_Time = view.findViewById(R.id.label_my_job_info_time);
                Myjobs_Like = view.findViewById(R.id.myjobs_like);
                Item_myjobs_scheduler_view = view.findViewById(R.id.item_card);

                Date.setTypeface(GlobalClass.initnormal(activity));
                Time.setTypeface(GlobalClass.initnormal(activity));
                Label_Date.setTypeface(GlobalClass.initnormal(activity));
                Label_Time.setTypeface(GlobalClass.initnormal(activity));
            }
        }
    }

    /**
     * Sends one request type for both accepting a time (IsResend "false") and asking for new times
     * (IsResend "true"). On status "1" it shows a message chosen by IsResend, dismisses the dialog
     * if it is still marked open, and reloads the job list; the reload starts without showing the
     * fragment's progress indicator first.
     */
    private void AcceptSuggestedTimeService(String Suggested_time_Id, String job_id, final String IsResend, final Activity
            activity, String Position) {

        ApplicationController.getInstance().getApiService().acceptsuggestedtimeservice(new AcceptSuggestedTimeRequest(Suggested_time_Id, job_id, IsResend)).enqueue(new Callback<AcceptSuggestedTimeResponse>() {
            @Override
            public void onResponse(Call<AcceptSuggestedTimeResponse> call, Response<AcceptSuggestedTimeResponse> response) {

                // The overlay is hidden first, before the body is checked, so it never stays
                // visible after a reply.
                RelativeLayout progressBar = Main_dialog.findViewById(R.id.pb_container);
                progressBar.setVisibility(View.GONE);

                if (response.body() != null) {

                    if (response.body().getCoreRes().getmStatus().equals("1")) {

                        if (IsResend.equals("true")) {
                            GlobalClass.InformationDialog("Request for new time successfully send", activity);
                        } else {
                            GlobalClass.InformationDialog("Suggest new time successfully accepted", activity);
                        }

                        // True only while the dialog was opened and not closed with its close
                        // icon.
                        if (schedulaerdialog == true) {
                            Main_dialog.dismiss();
                        }

                        // The list reload runs only when online, so the rows pick up the new
                        // schedule state.
                        if (GlobalClass.isInternetPresent(activity)) {
                            callMyJobsService(activity, GlobalClass.CallSavedPreferences("UserId", activity));
                        } else {
                            GlobalClass.SnakBar(activity);
                        }

                    } else {
                        // A non-success status leaves the dialog open and shows the server's
                        // message.
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<AcceptSuggestedTimeResponse> call, Throwable t) {
                // On failure the overlay is hidden as well; only the connectivity failure type
                // shows the snack bar.
                RelativeLayout progressBar = Main_dialog.findViewById(R.id.pb_container);
                progressBar.setVisibility(View.GONE);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }


    /**
     * Tap feedback that fades the view from 30% to full opacity over 2000 ms; a new Animation is
     * made per tap, unlike the shared animBlink.
     */
    private void startAnimation(View v) {
        Animation anim = new AlphaAnimation(0.3f, 1.0f);
        anim.setDuration(2000); //You can manage the blinking time with this parameter
        v.startAnimation(anim);
    }


}
