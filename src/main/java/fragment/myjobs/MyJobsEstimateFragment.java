/*
 * Shows a workshop's cost estimate for one customer job and lets the customer approve it, ask for
 * it to be resent, or reject it. onCreateView reads the job id, status, resend flag and promo
 * values from the fragment arguments, picks the selected job out of the parcelled list by
 * position, derives the pick-drop flag, then requests the estimate lines from the server. The
 * estimate response fills the fuel and kilometre header and builds AmountAdapter, which lists each
 * line and a footer with the totals. The Approve, Resend and Reject buttons pass through
 * confirmation dialogs into ApproveEstimateService, which posts a status code and pops the back
 * stack on success. The fragment and adapter share state through fields: binding writes
 * ApprovedCustomerTrue/ApprovedCustomerFalse and shows or hides the button bar, and the Reject
 * dialog and the footer read those flags and IsPickDropValue.
 */
package fragment.myjobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belvabex.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import model.request.ApproveEstimateRequest;
import model.response.ApproveEstimateResponse;
import model.response.EstimateListDataResponse;
import model.response.GetJobEstimateResponse;
import model.response.MyJobsListDataResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

/**
 * Fragment holding the estimate screen; its inner adapters use the fragment's fields directly
 * (activity, Root_view, JobStatus, PromoSectionId and others), so they are only valid while this
 * fragment's view exists.
 */
public class MyJobsEstimateFragment extends Fragment {
    View Root_view;
    Activity activity = null;
    private ArrayList<MyJobsListDataResponse> JobdataList;
    private DrawerLayout drawer;
    RecyclerView recyclerView;
    /**
     * Empty defaults; onCreateView overwrites them with argument values, and JobStatus and
     * ResendForModification are later compared with equals, so the arguments are expected to
     * supply them.
     */
    String CustomerJobId = "", JobStatus = "", ResendForModification = "", IsResend = "";
    int position;
    AmountAdapter amountAdapter;
    /**
     * Parsed from the selected job in onCreateView; MiniServiceCost is compared against the
     * non-rejected estimate total in the footer to decide whether pick-drop charges are added.
     */
    Double MiniServiceCost = 0.0, AmountToPay = 0.0;
    /**
     * Stays null when the selected job has no pick-drop amount; a null value keeps IsPickDropValue
     * at "false", so the footer never adds it.
     */
    Float PickDropAmount;
    String IsPickUp;
    String IsApprovedByCustomer;
    /**
     * Estimate image URLs from the most recent estimate response.
     */
    List<String> list;
    /**
     * MinAmount and MaxAmount hold the inspection charge range shown in the reject notice;
     * PromoSectionId is parsed with Integer.parseInt on every estimate line, and a value above
     * zero turns on the Labour discount by PromoPercentange percent.
     */
    String MinAmount, MaxAmount,PromoPercentange="",PromoSectionId="";

    /**
     * Runs after onCreateView, so Root_view is already set when the back icon is tapped; it
     * reconfigures the host activity's header for this screen by showing the back icon and hiding
     * the add-address, add-car and main menu controls.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        final RelativeLayout Profile_back_icon = getActivity().findViewById(R.id.profile_back_icon);
        Profile_back_icon.setVisibility(View.VISIBLE);
        final RelativeLayout address_add = getActivity().findViewById(R.id.register_add_address);
        address_add.setVisibility(View.GONE);
        final RelativeLayout car_add = getActivity().findViewById(R.id.register_add_car);
        car_add.setVisibility(View.GONE);
        final RelativeLayout menu = getActivity().findViewById(R.id.relative_main_menu);
        menu.setVisibility(View.GONE);
        final RelativeLayout menu_back = getActivity().findViewById(R.id.relative_main_menu);
        menu_back.setVisibility(View.GONE);
        // The back icon pops the fragment back stack, returning to the previous screen rather than
        // finishing the activity.
        Profile_back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentActivity) Root_view.getContext()).getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Inflates the estimate layout, loads arguments and job values, wires the three action buttons
     * and starts the estimate request; the list itself is filled later by the network callback.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Root_view = inflater.inflate(R.layout.fragment_myjobs_amount, container, false);
        activity = getActivity();
        // The navigation drawer is locked closed so it cannot be swiped open over this screen.
        drawer = getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        recyclerView = Root_view.findViewById(R.id.my_jobs_amount_recyler);
        // Argument reads are wrapped together, so if one throws the rest are skipped and the
        // fields keep their earlier defaults; the exception is only printed.
        try {
            CustomerJobId = getArguments().getString("CustomerJobId");
            JobStatus = getArguments().getString("JobStatus");
            IsResend = getArguments().getString("IsResend");
            ResendForModification = getArguments().getString("ResendForModification");
            JobdataList = getArguments().getParcelableArrayList("Data");
            position = getArguments().getInt("position");
            PromoPercentange = getArguments().getString("PromoPercentange");
            PromoSectionId = getArguments().getString("PromoSectionId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each job value is parsed only when present; a null keeps the default (0.0 for costs,
        // null for PickDropAmount and IsPickUp). Present values must be numeric strings, since
        // parse errors are not caught here.
        if (JobdataList.get(position).getMinimumServiceAmount() != null) {
            MiniServiceCost = Double.parseDouble(JobdataList.get(position).getMinimumServiceAmount());
        }
        if (JobdataList.get(position).getAmountToPay() != null) {
            AmountToPay = Double.parseDouble(JobdataList.get(position).getAmountToPay());
        }
        if (JobdataList.get(position).getPickDropAmount() != null) {
            PickDropAmount = Float.parseFloat(JobdataList.get(position).getPickDropAmount());
        }

        if (JobdataList.get(position).getmIsPickupRequired() != null) {
            IsPickUp = JobdataList.get(position).getmIsPickupRequired();
        }
        // A closed job hides the Approve/Resend/Reject bar; INVISIBLE keeps the bar's space in the
        // layout.
        if (JobStatus.equalsIgnoreCase("Job Closed")) {
            final RelativeLayout MyJobs_bottom_linear = (RelativeLayout) Root_view.findViewById(R.id.bottom_amount_linear);
            MyJobs_bottom_linear.setVisibility(View.INVISIBLE);
        }

        // Pick-drop charges apply only when pickup was required, a pick-drop amount is set and
        // the job is not "Cancelled/awaiting payment". The footer reads this flag.
        if ("true".equalsIgnoreCase(IsPickUp) && PickDropAmount != null && !JobStatus.equalsIgnoreCase("Cancelled/awaiting payment")) {
            IsPickDropValue = "true";
        } else {
            // A null IsPickUp also lands here, because "true".equalsIgnoreCase(null) is false.
            IsPickDropValue = "false";
        }

        // Fonts and the resend styling are applied before the request; ButtonNotifiy may hide the
        // bar now, and row binding recomputes the bar's visibility once the list arrives.
        TextFont();
        ButtonNotifiy();
        // The estimate is requested only when a connection is present; otherwise a snackbar is
        // shown and the list stays empty with no footer.
        if (GlobalClass.isInternetPresent(activity)) {
            GetJobEstimateService(activity, CustomerJobId);
        } else {
            GlobalClass.SnakBar(activity);
        }
        // Approve asks for confirmation first; on Yes the bar is hidden before the request is sent
        // so it cannot be tapped again while the call is running, and status code "1" is posted.
        final TextView Approve = (TextView) Root_view.findViewById(R.id.amount_approve);
        Approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalClass.isInternetPresent(activity)) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                    builder1.setIcon(android.R.drawable.ic_dialog_alert);
                    builder1.setMessage("Do you wish to proceed ?");
                    builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BottomButton();
                            ApproveEstimateService(CustomerJobId, "1", "Approve", activity);
                        }
                    });

                    builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder1.show();
                } else {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
        // Resend and Reject both go through ImageDailog, which branches on the action name passed
        // here.
        final TextView Resend = (TextView) Root_view.findViewById(R.id.amount_resend);
        Resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDailog("Resend");
            }
        });
        final TextView Reject = (TextView) Root_view.findViewById(R.id.amount_reject);
        Reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDailog("Reject");
            }
        });
        return Root_view;
    }

    /**
     * When the job was already sent back for modification, Resend is styled as the selected button
     * (white text on car_details_back) and the other two as unselected, then the bar is hidden;
     * row binding also keeps the bar hidden in this case because it requires ResendForModification
     * to be "false".
     */
    private void ButtonNotifiy() {
        if (ResendForModification.equals("true")) {
            final TextView Approve = (TextView) Root_view.findViewById(R.id.amount_approve);
            Approve.setTextColor(Color.parseColor("#0C79BE"));
            final TextView Resend = (TextView) Root_view.findViewById(R.id.amount_resend);
            Resend.setTextColor(Color.parseColor("#ffffff"));
            final TextView Reject = (TextView) Root_view.findViewById(R.id.amount_reject);
            Reject.setTextColor(Color.parseColor("#0C79BE"));
            // These lookups return the same three views found just above; the backgrounds are set
            // separately from the text colours.
            final TextView Approve1 = (TextView) Root_view.findViewById(R.id.amount_approve);
            Approve1.setBackground(getResources().getDrawable(R.drawable.header_button_back));
            final TextView Resend1 = (TextView) Root_view.findViewById(R.id.amount_resend);
            Resend1.setBackground(getResources().getDrawable(R.drawable.car_details_back));
            final TextView Reject1 = (TextView) Root_view.findViewById(R.id.amount_reject);
            Reject1.setBackground(getResources().getDrawable(R.drawable.header_button_back));
            BottomButton();
        }
    }

    /**
     * Hides the action bar with INVISIBLE; EnableTrueButton below is its counterpart, and both are
     * toggled by row binding and by the approve/reject responses.
     */
    private void BottomButton() {
        final RelativeLayout MyJobs_bottom_linear = (RelativeLayout) Root_view.findViewById(R.id.bottom_amount_linear);
        MyJobs_bottom_linear.setVisibility(View.INVISIBLE);
    }

    private void EnableTrueButton() {
        final RelativeLayout MyJobs_bottom_linear = (RelativeLayout) Root_view.findViewById(R.id.bottom_amount_linear);
        MyJobs_bottom_linear.setVisibility(View.VISIBLE);
    }

    /**
     * Generic "Are you sure?" confirmation for Resend and Reject. On YES, Resend shows a second
     * notice with the workshop landline and sends code "2" only after its Ok; Reject sends code
     * "3" directly when binding has seen both approved and unapproved lines, otherwise it opens
     * RejectDailog. NO restores the unselected styling on all three buttons.
     */
    private void ImageDailog(final String value) {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(activity);
        dialog.setTitle("Are you sure?");
        dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Resend is matched case-insensitively but Reject exactly; the callers pass the
                // literal strings "Resend" and "Reject".
                if (value.equalsIgnoreCase("Resend")) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                    // The landline comes from the same selected job as the cost values, so the
                    // notice names that job's workshop number.
                    String landlineNo = JobdataList.get(position).getLandlineNo1();
                    builder.setMessage("Please use Chat/Message Option or Call workshop on " + landlineNo + " during working hours to communicate.");
                    builder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    ApproveEstimateService(CustomerJobId, "2", "Resend", activity);
                                }
                            });
                    builder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog dialog2 = builder.create();
                    // dialog2 was just created by the builder, so it is not yet showing and is
                    // always shown here.
                    if (!dialog2.isShowing()) {
                        dialog2.show();
                    }
                } else if (value.equals("Reject")) {
                    // Both flags are written only in onBindViewHolder and never reset, so they
                    // describe every row bound so far. Example: one line with IsApprovedbyCustomer
                    // "true" and one with "false" gives "true"/"false" and code "3"; if every
                    // bound line is "false", ApprovedCustomerTrue stays "" and RejectDailog opens.
                    if (ApprovedCustomerTrue.equals("true") && ApprovedCustomerFalse.equals("false")) {
                        ApproveEstimateService(CustomerJobId, "3", "Reject", activity);
                    } else {
                        RejectDailog();
                    }
                }
            }
        });
        // Undoes any highlight from ButtonNotifiy by giving all three buttons the
        // header_button_back background and the #0C79BE text colour.
        dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                TextView Approve = (TextView) Root_view.findViewById(R.id.amount_approve);
                Approve.setBackground(getResources().getDrawable(R.drawable.header_button_back));
                TextView Resend = (TextView) Root_view.findViewById(R.id.amount_resend);
                Resend.setBackground(getResources().getDrawable(R.drawable.header_button_back));
                TextView Reject = (TextView) Root_view.findViewById(R.id.amount_reject);
                Reject.setBackground(getResources().getDrawable(R.drawable.header_button_back));
                TextView Approve2 = (TextView) Root_view.findViewById(R.id.amount_approve);
                Approve2.setTextColor(Color.parseColor("#0C79BE"));
                TextView Resend2 = (TextView) Root_view.findViewById(R.id.amount_resend);
                Resend2.setTextColor(Color.parseColor("#0C79BE"));
                TextView Reject2 = (TextView) Root_view.findViewById(R.id.amount_reject);
                Reject2.setTextColor(Color.parseColor("#0C79BE"));
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Flags shared between the dialogs and the adapter; IsPickDropValue starts as "false" and is
     * set once in onCreateView before the estimate request is sent.
     */
    String ApprovedCustomerTrue = "", ApprovedCustomerFalse = "", IsPickDropValue = "false";

    /**
     * Warns that rejecting leads to a final payment advice with inspection charges; the range
     * comes from MinAmount and MaxAmount, which the estimate response fills. YES posts code "0".
     */
    private void RejectDailog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setMessage("If you choose Yes, " +
                "the workshop will prepare Final Payment advice which may include any applicable charges. \nIn addition to any pick-up drop charges, Inspection Charges between AED " + MinAmount + " to " + MaxAmount + " may apply. Do you wish to proceed?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                ApproveEstimateService(CustomerJobId, "0", "Reject", activity);
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Applies the bold face to the title and the normal face to the buttons and header labels;
     * GlobalClass supplies both typefaces from the activity.
     */
    private void TextFont() {
        final TextView title = (TextView) Root_view.findViewById(R.id.my_jobs_amount_title);
        title.setTypeface(GlobalClass.initbold(activity));
        final TextView Approve = (TextView) Root_view.findViewById(R.id.amount_approve);
        Approve.setTypeface(GlobalClass.initnormal(activity));
        final TextView Resend = (TextView) Root_view.findViewById(R.id.amount_resend);
        Resend.setTypeface(GlobalClass.initnormal(activity));
        final TextView Reject = (TextView) Root_view.findViewById(R.id.amount_reject);
        Reject.setTypeface(GlobalClass.initnormal(activity));
        final TextView label_footer_amount = (TextView) Root_view.findViewById(R.id.Estimate_price_text);
        label_footer_amount.setTypeface(GlobalClass.initnormal(activity));
        final TextView version_code = (TextView) Root_view.findViewById(R.id.my_job_version_code);
        version_code.setTypeface(GlobalClass.initnormal(activity));
        final TextView driven_code = (TextView) Root_view.findViewById(R.id.my_job_amount_kmdriven);
        driven_code.setTypeface(GlobalClass.initnormal(activity));
        final TextView fuel_code = (TextView) Root_view.findViewById(R.id.my_job_amount_fuel);
        fuel_code.setTypeface(GlobalClass.initnormal(activity));
    }

    /**
     * Posts the job id with a status code ("1" approve, "2" resend, "3" or "0" reject, as chosen
     * by the callers) and uses msg to choose what follows success. The progress bar is shown
     * before the call and hidden in both callbacks.
     */
    private void ApproveEstimateService(String jobId, String statusCode, final String msg, final Activity activity) {
        GlobalClass.showFragmentProgressBar(Root_view, activity);
        final Call<ApproveEstimateResponse> call = ApplicationController.getInstance().getApiService().approveestimateservice(new ApproveEstimateRequest(jobId, statusCode));
        call.enqueue(new Callback<ApproveEstimateResponse>() {
            @Override
            public void onResponse(Call<ApproveEstimateResponse> call, Response<ApproveEstimateResponse> response) {
                GlobalClass.hideFragmentProgressBar(Root_view, activity);
                final ApproveEstimateResponse approveestimateresponse = response.body();
                if (approveestimateresponse != null) {
                    // Server status "1" means accepted: the bar is hidden and the fragment is
                    // popped; only Approve first shows the server's message.
                    if (approveestimateresponse.getCoreRes().getmStatus().equals("1")) {
                        BottomButton();
                        if (msg.equals("Resend")) {
                            BackPressed(Root_view);
                        } else if (msg.equals("Reject")) {
                            BackPressed(Root_view);
                        } else if (msg.equals("Approve")) {
                            GlobalClass.InformationDialog(approveestimateresponse.getCoreRes().getmUserMessage(), activity);
                            BackPressed(Root_view);
                        }
                    } else {
                        // Any other status shows the server's message and brings the bar back so
                        // the customer can try again.
                        GlobalClass.InformationDialog(approveestimateresponse.getCoreRes().getmUserMessage(), activity);
                        EnableTrueButton();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApproveEstimateResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(Root_view, activity);
                EnableTrueButton();
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Pops the back stack through the view's context, which requires that context to be a
     * FragmentActivity.
     */
    private void BackPressed(View rootView) {
        ((FragmentActivity) rootView.getContext()).getSupportFragmentManager().popBackStack();
    }

    /**
     * Fetches the estimate for the job, fills the fuel and kilometre header, stores the image URLs
     * and inspection range, then totals the lines and hands the totals to a new AmountAdapter.
     */
    public void GetJobEstimateService(final Activity activity, final String CustomerJobId) {
        GlobalClass.showFragmentProgressBar(Root_view, activity);
        final Call<GetJobEstimateResponse> call = ApplicationController.getInstance().getApiService().getjobestimatelistservice(CustomerJobId);
        call.enqueue(new Callback<GetJobEstimateResponse>() {
            @Override
            public void onResponse(Call<GetJobEstimateResponse> call, Response<GetJobEstimateResponse> response) {
                GlobalClass.hideFragmentProgressBar(Root_view, activity);
                final GetJobEstimateResponse listResponse = response.body();
                if (listResponse != null) {
                    if (listResponse.getCoreRes().getmStatus().equals("1")) {
                        // The header values are guarded together so a missing or non-numeric
                        // kilometre reading does not stop the list from loading.
                        try {
                            if (listResponse.getData().getFuelUponCarReceived() != null) {
                                TextView fuel_code = (TextView) Root_view.findViewById(R.id.my_job_amount_fuel);
                                fuel_code.setText("FUEL LEVEL: " + listResponse.getData().getFuelUponCarReceived());
                            }
                            TextView driven_code = (TextView) Root_view.findViewById(R.id.my_job_amount_kmdriven);
                            // The kilometre string is parsed as a double and truncated toward
                            // zero, e.g. "12345.7" shows as "KM DRIVEN: 12345 km".
                            driven_code.setText("KM DRIVEN: " + (int) Double.parseDouble(listResponse.getData().getKmUponCarReceived()) + " km");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        list = listResponse.getData().getEstimateImages();
                        MinAmount = listResponse.getData().getMinInspectionAmount();
                        MaxAmount = listResponse.getData().getMaxInspectionAmount();
                        // An empty estimate list shows a notice, hides the bar and hides the fuel
                        // row; no adapter is set, so no footer appears.
                        if (listResponse.getData().getEstimateList().size() == 0) {
                            GlobalClass.InformationDialog("No Job Estimate found", activity);
                            BottomButton();
                            LinearLayout fuelRow = (LinearLayout) Root_view.findViewById(R.id.my_jobs_amount_fuel_rela);
                            fuelRow.setVisibility(View.INVISIBLE);
                            BottomButton();
                        } else {
                            // One pass builds three totals. totalquantity adds every line's qty,
                            // rejected ones included; total adds amount × qty for non-rejected
                            // lines; totalamount_original adds the same but with Labour lines
                            // discounted when PromoSectionId is above zero. Example: Labour 100 ×
                            // 1 and Part 50 × 2 with a 10% promo give total 200,
                            // totalamount_original 90 + 100 = 190 and quantity 3.
                            float total = 0, amount = 0;
                            int totalquantity = 0;
                            double totalamount_original = 0;
                            for (int i = 0; i < listResponse.getData().getEstimateList().size(); i++) {
                                totalquantity = totalquantity + Integer.parseInt(listResponse.getData().getEstimateList().get(i).getQty());
                                // getIsRejected and getQty must be non-null for every line; qty
                                // must be an integer string.
                                if (!listResponse.getData().getEstimateList().get(i).getIsRejected().equalsIgnoreCase("true")) {
                                    amount = Float.parseFloat(listResponse.getData().getEstimateList().get(i).getAmount()) * Integer.parseInt(listResponse.getData().getEstimateList().get(i).getQty());
                                    // Labour items get the promo percentage deducted when a promo section is set
                                    if (Integer.parseInt(PromoSectionId) > 0 && listResponse.getData().getEstimateList().get(i).getType().equalsIgnoreCase("Labour")) {
                                        // If PromoPercentange cannot be parsed, that Labour line
                                        // is left out of totalamount_original while still counted
                                        // in total.
                                        try {
                                            DecimalFormat df = new DecimalFormat("#.##");
                                            double Original_cost = Double.parseDouble(listResponse.getData().getEstimateList().get(i).getAmount()) * Integer.parseInt(listResponse.getData().getEstimateList().get(i).getQty());
                                            // Discount is a plain percentage of the line cost: 100
                                            // with "10" gives 100 − 10 = 90.
                                            double discounted_cost = Original_cost - (Double.parseDouble(PromoPercentange) * Original_cost) / 100;
                                            totalamount_original = totalamount_original + discounted_cost;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        totalamount_original = totalamount_original + amount;
                                    }
                                    total = total + amount;
                                }
                            }
                            // The last loop value of amount (the last non-rejected line's amount ×
                            // qty) is passed as serviceamount; the adapter is rebuilt and attached
                            // on every successful response.
                            amountAdapter = new AmountAdapter(listResponse.getData().getEstimateList(), activity, totalquantity, total, totalamount_original, amount);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(amountAdapter);
                        }
                    } else {
                        // A non-"1" status shows a generic retry message and hides the fuel row;
                        // the list is left unchanged.
                        GlobalClass.InformationDialog("Please try again.", activity);
                        LinearLayout fuelRow = (LinearLayout) Root_view.findViewById(R.id.my_jobs_amount_fuel_rela);
                        fuelRow.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetJobEstimateResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(Root_view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Lists the estimate lines followed by one footer row, so the item count is the line count
     * plus one. Each row reads the fragment's promo, status and resend fields while binding, and
     * binding also updates the fragment's approval flags and button bar.
     */
    public class AmountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;
        ArrayList<EstimateListDataResponse> datalist;
        float amount = 0, totalamount = 0, serviceamount = 0;
        int totalquantity = 0;
        double totalamount_original = 0;
        private static final int TYPE_ITEM = 1;
        private static final int TYPE_FOOTER = 2;

        /**
         * Totals are computed by GetJobEstimateService and only copied here; the adapter never
         * recomputes them from datalist.
         */
        public AmountAdapter(ArrayList<EstimateListDataResponse> dataList, Context context, int totalquantity, float totalamount, double totalamount_original, float serviceamount) {
            this.context = context;
            this.datalist = dataList;
            this.totalquantity = totalquantity;
            this.totalamount = totalamount;
            this.totalamount_original = totalamount_original;
            this.serviceamount = serviceamount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false);
                return new FooterViewHolder(itemView);
            } else if (viewType == TYPE_ITEM) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_amount_list, parent, false);
                return new ViewHolder(itemView);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Local copies of the totals; the footer reads only these, while the row branch writes
            // the amount field.
            final float totalamount = this.totalamount;
            final double totalamount_original = this.totalamount_original;
            if (holder instanceof FooterViewHolder) {
                final FooterViewHolder vh = (FooterViewHolder) holder;
                // Footer has three cases. With pick-drop on and MiniServiceCost below the total,
                // the pick-drop row is hidden and nothing is added. With pick-drop on otherwise,
                // the pick-drop amount is shown and added to both figures. With pick-drop off, the
                // discounted total is shown alone.
                if (IsPickDropValue.equalsIgnoreCase("true")) {
                    // Example: MiniServiceCost 150 with total 200 hides pick-drop; MiniServiceCost
                    // 300, pick-drop 25 and discounted total 190 show "AED 215.0" with "(225.0)"
                    // struck through.
                    if (MiniServiceCost < totalamount) {
                        vh.Footer_pickdrop_linea.setVisibility(View.GONE);
                        vh.footeramount.setText("AED " + String.valueOf(totalamount_original));
                        // The struck-through original appears only when the promo lowered the
                        // total; String.valueOf prints the raw value, so 190 shows as "190.0" with
                        // no rounding.
                        if (totalamount > totalamount_original) {
                            vh.footer_total_original.setVisibility(View.VISIBLE);
                            vh.footer_total_original.setPaintFlags(vh.footer_total_original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            vh.footer_total_original.setText("(" + String.valueOf(totalamount) + ")");

                        }
                    } else {
                        vh.footer_pickdrop.setText("AED " + PickDropAmount);
                        vh.Footer_pickdrop_linea.setVisibility(View.VISIBLE);
                        vh.footeramount.setText("AED " + String.valueOf(totalamount_original + PickDropAmount));
                        if (totalamount > totalamount_original) {
                            vh.footer_total_original.setVisibility(View.VISIBLE);
                            vh.footer_total_original.setPaintFlags(vh.footer_total_original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            vh.footer_total_original.setText("(" + String.valueOf(totalamount + PickDropAmount) + ")");
                        }
                    }
                } else {
                    vh.Footer_pickdrop_linea.setVisibility(View.GONE);
                    vh.footeramount.setText("AED " + String.valueOf(totalamount_original));
                    if (totalamount > totalamount_original) {
                        vh.footer_total_original.setVisibility(View.VISIBLE);
                        vh.footer_total_original.setPaintFlags(vh.footer_total_original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        vh.footer_total_original.setText("(" + String.valueOf(totalamount) + ")");
                    }
                }
                // The footer quantity counts rejected lines as well, matching totalquantity.
                vh.footerqty.setText(String.valueOf(totalquantity));
            } else if (holder instanceof ViewHolder) {
                final ViewHolder vh = (ViewHolder) holder;
                // getIsApprovedbyCustomer must be non-null; unapproved lines get the
                // button_back_color background and approved ones white, and each sets its shared
                // flag for the Reject dialog.
                if (datalist.get(position).getIsApprovedbyCustomer().equals("false")) {
                    vh.Item_line.setBackgroundColor(getResources().getColor(R.color.button_back_color));
                    ApprovedCustomerFalse = "false";
                }
                if (datalist.get(position).getIsApprovedbyCustomer().equals("true")) {
                    ApprovedCustomerTrue = "true";
                    vh.Item_line.setBackgroundColor(getResources().getColor(R.color.white));
                }
                // Re-evaluated on every row bind: the bar shows only when some unapproved line has
                // been bound, the job was not resent and the status is none of the four listed end
                // states. Because ApprovedCustomerFalse never resets, a later approved row does
                // not hide it again.
                if (ApprovedCustomerFalse.equals("false") &&
                        ResendForModification.equals("false") &&
                        !JobStatus.equals("Cancelled/awaiting payment") &&
                        !JobStatus.equals("Estimate Rejected") &&
                        !JobStatus.equals("Job Completed/Awaiting Payment") &&
                        !JobStatus.equals("Job Closed")) {
                    EnableTrueButton();
                } else {
                    BottomButton();
                }
                vh.label_amount_name.setText("Item " + datalist.get(position).getType() + " :");
                vh.txtName.setText(datalist.get(position).getPartName());
                vh.qty.setText(datalist.get(position).getQty());
                vh.version_name.setText(datalist.get(position).getVersionNo());
                TextView version_code = Root_view.findViewById(R.id.my_job_version_code);
                // The screen's version header always shows the last line's version number and is
                // rewritten on each bind.
                version_code.setText("Version Number : " + datalist.get((datalist.size() - 1)).getVersionNo());

                // Rejected lines collapse their row content; visibility is set in both branches so
                // a recycled row does not keep the previous line's state.
                if (datalist.get(position).getIsRejected().equalsIgnoreCase("true")) {
                    vh.Item_line.setVisibility(View.GONE);
                } else {
                    vh.Item_line.setVisibility(View.VISIBLE);
                    // Rows show the unit amount, not amount × qty; this overwrites the adapter's
                    // amount field.
                    amount = Float.parseFloat(datalist.get(position).getAmount());
                    // Labour lines with a promo show the discounted unit price formatted with
                    // "#.##", which drops trailing zeros: 100 at 10% shows "  AED 90" with "(100)"
                    // struck through. A parse failure leaves the amount text unset for this bind.
                    if (Integer.parseInt(PromoSectionId) > 0 && datalist.get(position).getType().equalsIgnoreCase("Labour")) {
                        try {
                            vh.labour_cost_original.setVisibility(View.VISIBLE);
                            DecimalFormat df = new DecimalFormat("#.##");
                            double Original_cost = Double.parseDouble(datalist.get(position).getAmount());
                            double amount = Original_cost - (Double.parseDouble(PromoPercentange) * Original_cost) / 100;
                            vh.amount.setText("  AED " + df.format(amount));
                            vh.labour_cost_original.setPaintFlags(vh.labour_cost_original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            vh.labour_cost_original.setText("(" + datalist.get(position).getAmount() + ")");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The original-price view is hidden here so recycled rows do not keep a
                        // previous Labour line's struck-through price; float text prints as e.g.
                        // "50.0".
                        vh.labour_cost_original.setVisibility(View.GONE);
                        vh.amount.setText("  AED " + String.valueOf(amount));
                    }
                }
            }
        }

        /**
         * The footer sits at index datalist.size(): with 3 lines, positions 0–2 are items and 3 is
         * the footer.
         */
        @Override
        public int getItemViewType(int position) {
            if (isPositionFooter(position)) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }

        private boolean isPositionFooter(int position) {
            return position == datalist.size();
        }

        /**
         * A null list gives zero items, so neither rows nor the footer are shown; otherwise one
         * extra slot is reserved for the footer.
         */
        @Override
        public int getItemCount() {
            int itemCount;
            if (datalist == null) {
                itemCount = 0;
            } else {
                itemCount = datalist.size() + 1;
            }
            return itemCount;
        }

        /**
         * Looks up the row views and sets their typeface once per created holder, so binding only
         * has to set text, colour and visibility.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtName, qty, amount, version_name, labour_cost_original;
            TextView label_amount_name, label_amount_amount, label_amount_qty, label_version;
            LinearLayout Item_line;

            public ViewHolder(View view) {
                super(view);
                txtName = (TextView) itemView.findViewById(R.id.amount_name);
                qty = (TextView) itemView.findViewById(R.id.amount_qty);
                amount = (TextView) itemView.findViewById(R.id.amount_amount);
                labour_cost_original = (TextView) itemView.findViewById(R.id.labour_cost_original);
                version_name = (TextView) itemView.findViewById(R.id.version_name);
                label_amount_name = (TextView) itemView.findViewById(R.id.label_amount_name);
                label_amount_amount = (TextView) itemView.findViewById(R.id.label_amount_amount);
                label_amount_qty = (TextView) itemView.findViewById(R.id.label_amount_qty);
                label_version = (TextView) itemView.findViewById(R.id.label_version);
                Item_line = (LinearLayout) itemView.findViewById(R.id.item_lin);
                txtName.setTypeface(GlobalClass.initnormal(activity));
                qty.setTypeface(GlobalClass.initnormal(activity));
                amount.setTypeface(GlobalClass.initnormal(activity));
                labour_cost_original.setTypeface(GlobalClass.initnormal(activity));
                label_amount_name.setTypeface(GlobalClass.initnormal(activity));
                label_amount_amount.setTypeface(GlobalClass.initnormal(activity));
                label_amount_qty.setTypeface(GlobalClass.initnormal(activity));
                label_version.setTypeface(GlobalClass.initnormal(activity));
            }
        }

        /**
         * Same pattern for the footer row: views are looked up and given the normal typeface once
         * when the holder is created.
         */
        class FooterViewHolder extends RecyclerView.ViewHolder {
            TextView footerqty, footeramount, label_footer_amount, label_footer_qty;
            TextView footer_pickdrop, footer_title, footer_total_original;
            LinearLayout Footer_pickdrop_linea;
            RelativeLayout Footer_pickdrop_Relat;

            public FooterViewHolder(View view) {
                super(view);
                footer_title = itemView.findViewById(R.id.footer_pickdrop_title);
                footer_pickdrop = itemView.findViewById(R.id.footer_pickdrop_amount);
                footerqty = itemView.findViewById(R.id.footer_qty);
                footeramount = itemView.findViewById(R.id.footer_amount_amount);
                footer_total_original = itemView.findViewById(R.id.footer_total_original);
                label_footer_amount = itemView.findViewById(R.id.footer_amount_name);
                label_footer_qty = itemView.findViewById(R.id.footer_amount_qty);
                Footer_pickdrop_Relat = itemView.findViewById(R.id.Footer_pickdrop_rela);
                Footer_pickdrop_linea = itemView.findViewById(R.id.Footer_pickdrop_linear);
                footer_title.setTypeface(GlobalClass.initnormal(activity));
                footer_pickdrop.setTypeface(GlobalClass.initnormal(activity));
                footerqty.setTypeface(GlobalClass.initnormal(activity));
                footeramount.setTypeface(GlobalClass.initnormal(activity));
                label_footer_amount.setTypeface(GlobalClass.initnormal(activity));
                label_footer_qty.setTypeface(GlobalClass.initnormal(activity));
                footer_total_original.setTypeface(GlobalClass.initnormal(activity));

            }
        }
    }

    /**
     * Pages through a list of image URLs, creating one padded ImageView per page and loading it
     * with Glide; the shared progress view is hidden when any load finishes or fails.
     */
    public class ImageAdapter extends PagerAdapter {
        Context context;
        List<String> AlImages;
        RelativeLayout progressBar;

        ImageAdapter(Context context, List<String> AlImages, RelativeLayout progressBar) {
            this.context = context;
            this.AlImages = AlImages;
            this.progressBar = progressBar;
        }

        @Override
        public int getCount() {
            // AlImages must be non-null; its size is the page count.
            return this.AlImages.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // The key object returned by instantiateItem is the ImageView itself, so identity
            // comparison identifies the page.
            return v == ((ImageView) o);
        }

        @Override
        public Object instantiateItem(ViewGroup parent, final int position) {
            ImageView imageView = new ImageView(this.context);
            // setPadding takes pixels, so this is 10 px regardless of screen density.
            int padding = 10;
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide.with(getActivity()) ties the request to the activity lifecycle; returning
            // false from both listener methods lets Glide go on to set the image or its error
            // handling on the target.
            Glide.with(getActivity())
                    .load(AlImages.get(position))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageView);
            ((ViewPager) parent).addView(imageView, 0);
            // The view added to the pager is returned as the page key and removed again in
            // destroyItem.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object object) {
            ((ViewPager) parent).removeView((ImageView) object);
        }
    }
}
