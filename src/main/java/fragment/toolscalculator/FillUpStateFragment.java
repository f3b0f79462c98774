/*
 * Shows a car's fill-up statistics fetched from a remote service. When its view is created it
 * binds the twelve text views, reads the car id from the fragment arguments, and, when the device
 * is online, shows a progress bar and starts an asynchronous Retrofit call with the stored user id
 * and that car id. The callback hides the progress bar, then either writes fuel consumption,
 * accumulated costs and totals into the views with unit suffixes, or shows the server's message in
 * a dialog.
 */
package fragment.toolscalculator;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import api.ApiClient;

import com.belvabex.R;

import model.response.states_responses.FullUpStateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

/* ***********************************************************
 * Fragment showing the fill-up statistics of a car
 *************************************************************
 */

public class FillUpStateFragment extends Fragment {
    View Root_view;
    Activity activity = null;
    /**
     * Bound in onCreateView and written from the network callback, which runs only after
     * onCreateView has returned, so the binding always happens first.
     */
    TextView tv_BestFuelConsumption, tv_AverageFuelConsumption, tv_WorstFuelConsumption, tv_AcccumlatedAvgCostPerDay, tv_AcccumlatedAvgCostPerWeek, tv_AcccumlatedAvgCostPerMonth, tv_AcccumlatedAvgCostPerYear, TotalMileage, TotalFuel, TotalFillUps, TotalFuelCosts, PeriodOfRegisteredFillUps;
    String Car_id;
    int fuel,total_cost,price;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Root_view = inflater.inflate(R.layout.fragment_fill_up_state, container, false);
        activity = getActivity();
        tv_BestFuelConsumption = Root_view.findViewById(R.id.tv_BestFuelConsumption);
        tv_AverageFuelConsumption = Root_view.findViewById(R.id.tv_AverageFuelConsumption);
        tv_WorstFuelConsumption = Root_view.findViewById(R.id.tv_WorstFuelConsumption);
        tv_AcccumlatedAvgCostPerDay = Root_view.findViewById(R.id.tv_AcccumlatedAvgCostPerDay);
        tv_AcccumlatedAvgCostPerWeek = Root_view.findViewById(R.id.tv_AcccumlatedAvgCostPerWeek);
        tv_AcccumlatedAvgCostPerMonth = Root_view.findViewById(R.id.tv_AcccumlatedAvgCostPerMonth);
        tv_AcccumlatedAvgCostPerYear = Root_view.findViewById(R.id.tv_AcccumlatedAvgCostPerYear);
        TotalMileage = Root_view.findViewById(R.id.tv_TotalKM);
        TotalFuel = Root_view.findViewById(R.id.tv_TotalnoOfServices);
        TotalFillUps = Root_view.findViewById(R.id.tv_TotalCost);
        TotalFuelCosts = Root_view.findViewById(R.id.tv_TotalPeriodOfRegister);
        PeriodOfRegisteredFillUps = Root_view.findViewById(R.id.tv_PeriodOfRegisteredFillUps);

        try {
            // getArguments() can return null; the resulting exception is caught, Car_id stays
            // null, and the request below is still made with it.
            Car_id = getArguments().getString("Car_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Offline, only a snackbar appears and no request is sent, so the views keep their layout
        // text.
        if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.showFragmentProgressBar(Root_view, activity);
            // The user id is read from saved preferences under the key "UserId".
            callGetFillUpStateListService(activity, GlobalClass.CallSavedPreferences("UserId", activity), Car_id, Root_view);
        } else {
            GlobalClass.SnakBar(activity);
        }
        return Root_view;
    }


    public void callGetFillUpStateListService(Activity activity, String callSavedPreferences, String car_id, View view) {
        // Retrofit on Android delivers onResponse and onFailure on the main thread, which lets the
        // callback set view text directly.
        ApplicationController.getInstance().getApiService().getSateFuleUpservice(callSavedPreferences, car_id).enqueue(new Callback<FullUpStateResponse>() {
            @Override
            public void onResponse(Call<FullUpStateResponse> call, Response<FullUpStateResponse> response) {
                // The progress bar is hidden before any check, so every outcome, including an
                // empty body, clears it.
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Retrofit gives a null body for non-2xx responses, so those end here with no
                // message shown.
                if (response.body() == null) {
                    return;
                }
                // Only a status string equal to "1" fills the views; any other status shows the
                // server's user message in a dialog instead.
                if (response.body().getCoreRes().getmStatus().equals("1")) {

                    if (response.body().getData() != null) {
                        // Each value is concatenated with its unit, so a null field shows up as
                        // the text "null" followed by the unit.
                        tv_BestFuelConsumption.setText(response.body().getData().getmFuelConsumption().getmBestFuelConsumption() + " Km/L");
                        tv_AverageFuelConsumption.setText(response.body().getData().getmFuelConsumption().getmAverageFuelConsumption() + " Km/L");
                        tv_WorstFuelConsumption.setText(response.body().getData().getmFuelConsumption().getmWorstFuelConsumption() + " Km/L");
                        tv_AcccumlatedAvgCostPerDay.setText("AED " + response.body().getData().getmAcccumlated().getAcccumlatedAvgCostPerDay() );
                        tv_AcccumlatedAvgCostPerWeek.setText("AED " + response.body().getData().getmAcccumlated().getAcccumlatedAvgCostPerWeek());
                        tv_AcccumlatedAvgCostPerMonth.setText("AED " + response.body().getData().getmAcccumlated().getAcccumlatedAvgCostPerMonth());
                        tv_AcccumlatedAvgCostPerYear.setText("AED " + response.body().getData().getmAcccumlated().getAcccumlatedAvgCostPerYear());
                        TotalMileage.setText(response.body().getData().getmTotals().getmTotalMileage() + " Km" );
                        TotalFuel.setText(response.body().getData().getmTotals().getmTotalFuel() + " L");
                        // Appending an empty string makes the argument a String, so setText never
                        // treats a numeric count as a resource id.
                        TotalFillUps.setText(response.body().getData().getmTotals().getmTotalFillUps() + "");
                        TotalFuelCosts.setText("AED " +response.body().getData().getmTotals().getmTotalFuelCosts());
                        PeriodOfRegisteredFillUps.setText(response.body().getData().getmTotals().getmPeriodOfRegisteredFillUps() + " Days");



                    }
                } else {
                    GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                }
            }

            @Override
            public void onFailure(Call<FullUpStateResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Only the connectivity failure gets feedback to the user; other failures just
                // clear the progress bar.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }


}
