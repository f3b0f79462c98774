/*
 * Shows a form for recording a service cost (date, title, cost, km and a recurrence type) for the
 * car whose id, name and plate arrive in the fragment arguments, and sends it to the server.
 * Recurrence is picked in a dialog that holds a RecyclerView of three fixed labels. The inner
 * adapter and the dialog share lastRadioPosition: row taps set it, and the dialog's submit button
 * turns it into RecuresionPosition and into the label shown on the form. checkValidations reports
 * the first empty required field or, when online, shows a progress bar and calls
 * AddServiceCostService. That call's callback hides the progress bar and pops the fragment on
 * status "1".
 */
package fragment.toolscalculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.belvabex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import model.request.AddServiceCostpRequest;
import model.response.AddServiceCostResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

public class AddServiceCostFragment extends Fragment {
    View Root_view;
    Activity activity = null;
    private int mYear, mMonth, mDay;
    String Car_id, car_name, car_plate;
    /**
     * Assigned anew each time the recurrence dialog opens, before getSortData fills it.
     */
    RecyclerView recurence_Workshop;
    DialogRestroMenuAdapter restroadapter;
    ArrayList<String> recurencedata;
    /**
     * Copy of the highlighted row index, taken when the dialog's submit button is pressed.
     */
    private int radioPosition;
    /**
     * Row currently checked in the dialog. It starts at 0, so "Repair" shows checked on the first
     * open, and because it is a field it carries over to later openings.
     */
    private int lastRadioPosition = 0;
    /**
     * One-based recurrence value sent to the server; it stays 0 until the dialog is confirmed at
     * least once.
     */
    private int RecuresionPosition;
    Button btnSubmit, btnCancel;

    String radiotext = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Root_view = inflater.inflate(R.layout.fragment_add_service_cost, container, false);
        activity = getActivity();

        try {
            // If no arguments were supplied, the exception is caught and the three values stay
            // null.
            Car_id = getArguments().getString("Car_id");
            car_name = getArguments().getString("Car_Name");
            car_plate = getArguments().getString("Car_Plate");
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView carname = Root_view.findViewById(R.id.service_carname);
        carname.setText(car_name + "-" + car_plate);

        // TextFont reads from Root_view, so it must follow the inflate above.
        TextFont();


        RelativeLayout lauout = Root_view.findViewById(R.id.fiilup_top_lauout);
        lauout.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          GlobalClass.HideKeyborad(activity);
                                      }
                                  }
        );

        TextView submit = (TextView) Root_view.findViewById(R.id.fill_up_submit);
        submit.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          GlobalClass.ClickAnimation(view);
                                          GlobalClass.HideKeyborad(activity);
                                          checkValidations();
                                      }
                                  }
        );


        TextView date = Root_view.findViewById(R.id.fiilup_date);
        date.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        GlobalClass.HideKeyborad(activity);
                                        // The root view is passed so the picker can find the date
                                        // label under it after selection.
                                        DatePicker(Root_view);
                                    }
                                }
        );


        TextView recurence = Root_view.findViewById(R.id.fiilup_Req);
        recurence.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {

                                             // Unlike the other handlers, this one opens the
                                             // recurrence dialog directly.
                                             FilterSortDialog();

                                         }
                                     }
        );

        return Root_view;
    }

    /**
     * Builds the list and a new adapter on every dialog opening; which row appears checked comes
     * from lastRadioPosition, not from the adapter.
     */
    private void getSortData() {

        recurencedata = new ArrayList<>();
        // The index of each label matters: index plus one is the value sent, so Repair is 1,
        // Regular Service is 2 and Car Care is 3.
        recurencedata.add(0, "Repair");
        recurencedata.add(1, "Regular Service");
        recurencedata.add(2, "Car Care");

        recurence_Workshop.setLayoutManager((new LinearLayoutManager(activity)));
        restroadapter = new DialogRestroMenuAdapter(activity, recurencedata);
        recurence_Workshop.setAdapter(restroadapter);


    }

    /**
     * Builds a fresh untitled dialog with a transparent background on every call.
     * recurence_Workshop must be assigned before getSortData runs, because getSortData sets its
     * layout manager and adapter.
     */
    private void FilterSortDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_service_dialog);
        recurence_Workshop = (RecyclerView) dialog.findViewById(R.id.recyclerview_workshop);
        btnSubmit = (Button) dialog.findViewById(R.id.btn_submit);
        btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        getSortData();


        // Same button as btnCancel. Dismissing here does not copy the selection, so the form label
        // and RecuresionPosition stay as they were, although a row tapped in this dialog remains
        // checked the next time it opens.
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              dialog.dismiss();

                                          }
                                      }
        );


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioPosition = lastRadioPosition;

                // Example: with "Car Care" checked, lastRadioPosition is 2, so RecuresionPosition
                // becomes 3 and the form shows "Car Care".
                dialog.dismiss();
                // The recurrence value sent to the server is the 1-based list position
                RecuresionPosition = radioPosition + 1;


                Log.e("radioPosition_outer", radioPosition + "");
                Log.e("radioPosition", "" + recurencedata.get(radioPosition));
                TextView recuretext = ((TextView) Root_view.findViewById(R.id.fiilup_Req));
                // checkValidations treats a non-empty label here as proof that a recurrence was
                // chosen.
                recuretext.setText(recurencedata.get(radioPosition));


            }
        });

        dialog.show();
    }

    /**
     * Non-static inner adapter that reads the fragment's activity and shares lastRadioPosition
     * with the dialog code.
     */
    public class DialogRestroMenuAdapter extends RecyclerView.Adapter<DialogRestroMenuAdapter.RestroHolder> {
        private final ArrayList<String> mlist;

        public DialogRestroMenuAdapter(Activity activity, ArrayList<String> werelist) {

            this.mlist = werelist;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so RecyclerView never
            // reuses one row's holder for another position.
            return position;
        }

        @Override
        public RestroHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list, parent, false);
            return new RestroHolder(v);

        }

        @Override
        public void onBindViewHolder(RestroHolder holder, int position) {
            holder.tv_workhop_text.setText(mlist.get(position));
            holder.tv_workhop_text.setTypeface(GlobalClass.initnormal(activity));

            // All rows are rebound after each tap, so only the row matching lastRadioPosition
            // stays checked and the previously checked one is cleared.
            holder.radioButton.setChecked(position == lastRadioPosition);

        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        class RestroHolder extends RecyclerView.ViewHolder {
            TextView tv_workhop_text;
            AppCompatRadioButton radioButton;

            public RestroHolder(View v) {
                super(v);

                radioButton = (AppCompatRadioButton) v.findViewById(R.id.home_radiobutton);
                tv_workhop_text = (TextView) v.findViewById(R.id.home_title);

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition gives the row's position at click time;
                        // notifyDataSetChanged then rebinds every row so the single-choice state
                        // is redrawn.
                        lastRadioPosition = getAdapterPosition();
                        radioButton.setChecked(true);
                        notifyDataSetChanged();
                    }
                });


                // A tap on the radio button itself is consumed by that button and does not reach
                // the row's listener, so the same selection steps are repeated here.
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lastRadioPosition = getAdapterPosition();
                        radioButton.setChecked(true);
                        notifyDataSetChanged();

                    }
                });
            }
        }
    }

    /**
     * Opens a date dialog preset to today and writes the chosen date as year-month-day into the
     * fiilup_date label under the given view.
     */
    private void DatePicker(final View date) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {
                    @Override

                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar newDate = Calendar.getInstance();
                        String selectdate = dateFormatter.format(newDate.getTime());
                        // monthOfYear is zero-based, so 1 is added and single digits are padded
                        // (index 0 becomes "01"); the day is not padded.
                        String month = String.valueOf(monthOfYear + 1);
                        if (month.length() == 1) {
                            month = "0" + month;
                        }

                        TextView edtinput = (TextView) date.findViewById(R.id.fiilup_date);
                        edtinput.setText(year + "-" + month + "-" + dayOfMonth);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    /**
     * Bold typeface for the title and car name, normal typeface for the date, title, cost inputs
     * and submit button.
     */
    private void TextFont() {

        TextView title = (TextView) Root_view.findViewById(R.id.fiilup_title);
        title.setTypeface(GlobalClass.initbold(activity));

        TextView Service_carname = (TextView) Root_view.findViewById(R.id.service_carname);
        Service_carname.setTypeface(GlobalClass.initbold(activity));

        TextView fiilup_date = (TextView) Root_view.findViewById(R.id.fiilup_date);
        fiilup_date.setTypeface(GlobalClass.initnormal(activity));

        EditText fiilup_service_title = (EditText) Root_view.findViewById(R.id.fiilup_service_title);
        fiilup_service_title.setTypeface(GlobalClass.initnormal(activity));

        EditText fiilup_service_cost = (EditText) Root_view.findViewById(R.id.fiilup_service_cost);
        fiilup_service_cost.setTypeface(GlobalClass.initnormal(activity));

        TextView submit = (TextView) Root_view.findViewById(R.id.fill_up_submit);
        submit.setTypeface(GlobalClass.initnormal(activity));

    }


    /**
     * Checks date, title, cost and recurrence in that order and reports only the first empty one.
     * km is not checked and may be sent as an empty string.
     */
    protected void checkValidations() {
        String date = ((TextView) Root_view.findViewById(R.id.fiilup_date)).getText().toString().trim();
        String Title = ((TextView) Root_view.findViewById(R.id.fiilup_service_title)).getText().toString().trim();
        String cost = ((EditText) Root_view.findViewById(R.id.fiilup_service_cost)).getText().toString().trim();
        String km = ((EditText) Root_view.findViewById(R.id.fiilup_service_km)).getText().toString().trim();
        String Req = ((TextView) Root_view.findViewById(R.id.fiilup_Req)).getText().toString().trim();
        if (TextUtils.isEmpty(date)) {
            GlobalClass.showErrorDialog(activity, "When was this cost incurred?");
        } else if (TextUtils.isEmpty(Title)) {
            GlobalClass.showErrorDialog(activity, "Please enter title.");
        } else if (TextUtils.isEmpty(cost)) {
            GlobalClass.showErrorDialog(activity, "Please enter cost.");
        } else if (TextUtils.isEmpty(Req)) {
            GlobalClass.showErrorDialog(activity, "Please select recurrence.");
        } else {
            if (GlobalClass.isInternetPresent(activity)) {
                GlobalClass.showFragmentProgressBar(Root_view, activity);
                // Recurrence goes out as the text of RecuresionPosition, for example "2" for
                // Regular Service.
                AddServiceCostService(GlobalClass.CallSavedPreferences("UserId", activity), Car_id, date, Title, cost, km, String.valueOf(RecuresionPosition));

            } else {
                GlobalClass.SnakBar(activity);
            }
        }
    }

    private void AddServiceCostService(String user_id, String car_id, String Date, String Title, String Cost, String km, String Recurrence) {

        // In this request's constructor, km comes before title and cost, and the last argument is
        // always an empty string.
        ApplicationController.getInstance().getApiService().addservicecostservice(new AddServiceCostpRequest(user_id, car_id, Date, km, Title, Cost, Recurrence, ""))

                .enqueue(new Callback<AddServiceCostResponse>() {
                    @Override
                    public void onResponse(Call<AddServiceCostResponse> call, Response<AddServiceCostResponse> response) {
                        GlobalClass.hideFragmentProgressBar(Root_view, activity);
                        // A null body (for example, a non-2xx HTTP response) leads to nothing
                        // beyond hiding the progress bar.
                        if (response.body() != null) {

                            // On status "1" the fragment is popped through the host activity's
                            // support fragment manager without showing a message; any other status
                            // shows the server's user message and keeps the form open.
                            if (response.body().getCoreRes().getmStatus().equals("1")) {

                                ((FragmentActivity) Root_view.getContext()).getSupportFragmentManager().popBackStack();
                            } else {
                                GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AddServiceCostResponse> call, Throwable t) {
                        // The failure is logged, the progress bar is hidden, and only a
                        // no-connectivity failure shows the snackbar.
                        Log.e("Acmeworks", t.toString());

                        GlobalClass.hideFragmentProgressBar(Root_view, activity);
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                });
    }

}
