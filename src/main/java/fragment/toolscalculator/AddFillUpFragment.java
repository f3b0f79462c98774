/*
 * Shows a form for recording a fuel fill-up for the car whose id arrives in the fragment
 * arguments, and sends it to the server. onCreateView inflates the layout and applies fonts. It
 * wires the back, date, submit and background-tap handlers, plus a text watcher that fills in the
 * total cost as fuel times volume price. Submitting runs checkValidations, which shows an error
 * dialog for the first empty required field. Otherwise, if a connection is present, it shows a
 * progress bar and calls AddFillUpService. The Retrofit callback hides the progress bar again and,
 * on status "1", pops this fragment off the back stack.
 */
package fragment.toolscalculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import api.ApiClient;

import com.belvabex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import model.request.AddFillUpRequest;
import model.response.AddFillUpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

public class AddFillUpFragment extends Fragment {

    /**
     * Inflated form view; every field lookup goes through it, and the network callbacks use it to
     * hide the progress bar.
     */
    View Root_view;
    Activity activity = null;
    private int mYear, mMonth, mDay;
    String  Car_id;
    EditText Edit_Fuel, Edit_Volum_Price, Edit_Total_cost;
    /**
     * Last parsed fuel, price and total, kept in fields between keystrokes; fuel is 0.0 until the
     * fuel text has been parsed once.
     */
    double fuel,price,total_cost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Root_view = inflater.inflate(R.layout.fragment_add_fill_up, container, false);
        activity = getActivity();

        try {
            // If no arguments were supplied, the exception is caught and Car_id stays null, and it
            // is sent to the server that way.
            Car_id = getArguments().getString("Car_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The back icon lives in the host activity's layout, not in this fragment's view, so it is
        // looked up through getActivity; creating this fragment replaces whatever click listener
        // the icon had.
        RelativeLayout back = (RelativeLayout) getActivity().findViewById(R.id.profile_back_icon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.HideKeyborad(activity);
                ((FragmentActivity) Root_view.getContext()).getSupportFragmentManager().popBackStack();
            }
        });

        // TextFont reads from Root_view, so it has to run after the inflate above.
        TextFont();

        Edit_Fuel = (EditText) Root_view.findViewById(R.id.fiilup_fuel);
        Edit_Volum_Price = (EditText) Root_view.findViewById(R.id.fiilup_volume_price);
        Edit_Total_cost = (EditText) Root_view.findViewById(R.id.fiilup_total_cost);


        // Tapping the empty area of the form only dismisses the soft keyboard.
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
                                      GlobalClass.HideKeyborad(activity);
                                      GlobalClass.ClickAnimation(view);
                                      // Validation reads the fields straight from the views at
                                      // click time, not from the cached fuel/price values.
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
                                         // label under it when a date is chosen.
                                         DatePicker(Root_view);
                                     }
                                 }
        );


        // Total cost is recalculated whenever the volume price changes
        EditText Volume_Price = Root_view.findViewById(R.id.fiilup_volume_price);
        Volume_Price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                // Both fields are read again on every change, so the total always reflects the
                // current fuel text together with the new price.
                String Gas = Edit_Fuel.getText().toString().trim();
                String Price = Edit_Volum_Price.getText().toString().trim();

                // A lone "." (the start of ".5") is no number yet and counts as empty.
                if (Gas.length() != 0 && !Gas.equals("."))                  //Fuel
                {
                    fuel = Double.parseDouble(Gas);
                }
                else
                {
                    // Clearing here is only provisional. If the price text is non-empty, the
                    // branch below writes a new total using fuel as last parsed (0.0 if it never
                    // was).
                    Edit_Total_cost.setText("");
                }


                if (Price.length() != 0 && !Price.equals("."))                 //Volume Price
                {
                    price = Double.parseDouble(Price);
                    // Example: fuel 40 and price 1.5 give 60.0. String.valueOf prints the double
                    // form, so 2 times 3 shows as "6.0".
                    total_cost = fuel * price ;
                    Edit_Total_cost.setText(String.valueOf(total_cost));
                }
                else
                {
                    Edit_Total_cost.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        return Root_view;
    }

    /**
     * Opens a date dialog preset to today and, once a date is chosen, writes it as year-month-day
     * into the fiilup_date label found under the given view.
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
                        // monthOfYear is zero-based, so 1 is added and single digits are padded:
                        // index 2 becomes "03". The day is written unpadded, so 5 stays "5".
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
     * Applies the bold typeface to the title and the normal typeface to every label, input and the
     * submit button.
     */
    private void TextFont() {

        TextView title = (TextView) Root_view.findViewById(R.id.fiilup_title);
        title.setTypeface(GlobalClass.initbold(activity));

        TextView label_fillups = (TextView) Root_view.findViewById(R.id.label_fillups);
        label_fillups.setTypeface(GlobalClass.initnormal(activity));


        TextView fiilup_date = (TextView) Root_view.findViewById(R.id.fiilup_date);
        fiilup_date.setTypeface(GlobalClass.initnormal(activity));

        EditText fiilup_odometer = (EditText) Root_view.findViewById(R.id.fiilup_odometer);
        fiilup_odometer.setTypeface(GlobalClass.initnormal(activity));

        EditText fiilup_fuel = (EditText) Root_view.findViewById(R.id.fiilup_fuel);
        fiilup_fuel.setTypeface(GlobalClass.initnormal(activity));

        EditText fiilup_volume_price = (EditText) Root_view.findViewById(R.id.fiilup_volume_price);
        fiilup_volume_price.setTypeface(GlobalClass.initnormal(activity));

        EditText fiilup_total_cost = (EditText) Root_view.findViewById(R.id.fiilup_total_cost);
        fiilup_total_cost.setTypeface(GlobalClass.initnormal(activity));

        EditText fiilup_note = (EditText) Root_view.findViewById(R.id.fiilup_note);
        fiilup_note.setTypeface(GlobalClass.initnormal(activity));

        TextView label_fiilup_odometer = (TextView) Root_view.findViewById(R.id.label_fiilup_odometer);
        label_fiilup_odometer.setTypeface(GlobalClass.initnormal(activity));

        TextView label_fiilup_fuel = (TextView) Root_view.findViewById(R.id.label_fiilup_fuel);
        label_fiilup_fuel.setTypeface(GlobalClass.initnormal(activity));

        TextView label_fiilup_volume_price = (TextView) Root_view.findViewById(R.id.label_fiilup_volume_price);
        label_fiilup_volume_price.setTypeface(GlobalClass.initnormal(activity));

        TextView label_fiilup_total_cost = (TextView) Root_view.findViewById(R.id.label_fiilup_total_cost);
        label_fiilup_total_cost.setTypeface(GlobalClass.initnormal(activity));

        TextView submit = (TextView) Root_view.findViewById(R.id.fill_up_submit);
        submit.setTypeface(GlobalClass.initnormal(activity));


    }


    /**
     * Checks fields in a fixed order (date, odometer, fuel, volume price, total cost) and reports
     * only the first empty one. Notes are optional. Total cost must be present to pass, but it is
     * not one of the values passed to the request.
     */
    protected void checkValidations() {
        String date = ((TextView) Root_view.findViewById(R.id.fiilup_date)).getText().toString().trim();
        String odoMetre = ((TextView) Root_view.findViewById(R.id.fiilup_odometer)).getText().toString().trim();
        String fuel = ((EditText) Root_view.findViewById(R.id.fiilup_fuel)).getText().toString().trim();
        String volumeprice = ((EditText) Root_view.findViewById(R.id.fiilup_volume_price)).getText().toString().trim();
        String totalcost = ((TextView) Root_view.findViewById(R.id.fiilup_total_cost)).getText().toString().trim();
        String notes = ((TextView) Root_view.findViewById(R.id.fiilup_note)).getText().toString().trim();

        if (TextUtils.isEmpty(date)) {
            GlobalClass.showErrorDialog(activity, "When was this fill up done?.");

        }
        else if (TextUtils.isEmpty(odoMetre)) {
            GlobalClass.showErrorDialog(activity, "Please enter Kms Driven.");

        }
        else if (TextUtils.isEmpty(fuel)) {
            GlobalClass.showErrorDialog(activity, "Please enter fuel.");

        } else if (TextUtils.isEmpty(volumeprice)) {
            GlobalClass.showErrorDialog(activity, "Please enter volume price.");
        } else if (TextUtils.isEmpty(totalcost)) {
            GlobalClass.showErrorDialog(activity, "Please enter total costs.");

        } else {
            // When offline, only a snackbar is shown and no request is made. The progress bar is
            // shown only when a request is actually enqueued, so each show is matched by a hide in
            // one of the callbacks.
            if (GlobalClass.isInternetPresent(activity)) {
                GlobalClass.showFragmentProgressBar(Root_view, activity);
                // The user id comes from saved preferences; the volume price text is sent as the
                // price argument.
                AddFillUpService(GlobalClass.CallSavedPreferences("UserId", activity), Car_id, date, odoMetre, fuel, volumeprice, notes);

            } else {
                GlobalClass.SnakBar(activity);
            }
        }
    }

    private void AddFillUpService(String user_id, String car_id, String date, String odometer, String fuel, String price, String notes) {

        // enqueue runs the call asynchronously, and Retrofit on Android delivers
        // onResponse/onFailure on the main thread, so the views can be touched there.
        ApplicationController.getInstance().getApiService().addfillupservice(new AddFillUpRequest(user_id, car_id, date, odometer, fuel, price, notes))

                .enqueue(new Callback<AddFillUpResponse>() {
                    @Override
                    public void onResponse(Call<AddFillUpResponse> call, Response<AddFillUpResponse> response) {
                        GlobalClass.hideFragmentProgressBar(Root_view, activity);
                        // A null body (for example, a non-2xx HTTP response) leads to nothing
                        // beyond hiding the progress bar.
                        if (response.body() != null) {

                            if (response.body().getCoreRes().getmStatus().equals("1")) {

                                // getFragmentManager returns null once the fragment is detached,
                                // which can happen before a slow response arrives, so the pop is
                                // skipped in that case.
                                if (getFragmentManager() != null) {
                                    getFragmentManager().popBackStack();
                                }

                                // The server's user message is shown on both success and failure
                                // status; only the pop differs.
                                GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                            } else {
                                GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AddFillUpResponse> call, Throwable t) {
                        GlobalClass.hideFragmentProgressBar(Root_view, activity);
                        // Failures other than the no-connectivity case just hide the progress bar,
                        // with no message to the user.
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                });
    }

}
