/*
 * Fetches per-year service cost figures for one car and shows them as a list of cards.
 * onCreateView reads the car id, checks connectivity, shows a progress bar and starts
 * callGetFillUpListService with the saved user id. The asynchronous callback hides the progress
 * bar, then either builds a ServiceStateAdaptor over the returned entries or shows the server's
 * message. Root_view and recyclerView are fields because the callback uses them after onCreateView
 * has returned, so they must be set before the request starts.
 */
package fragment.toolscalculator;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.belvabex.R;

import java.util.ArrayList;

import model.response.states_responses.ServiceCostResponse;
import model.response.states_responses.ServiceCostResponseListData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

public class ServiceCostStateFragment extends Fragment {

    /**
     * Captured in onCreateView and passed to the connectivity check, progress bar, preferences
     * lookup and request.
     */
    Activity activity=null;
    View Root_view;
    RecyclerView recyclerView;
    /**
     * Read from the fragment arguments under the key "Car_id"; it stays null if no arguments were
     * supplied.
     */
    String Car_id;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Root_view = inflater.inflate(R.layout.fragment_service_cost_state, container, false);
        activity=getActivity();
        recyclerView= Root_view.findViewById(R.id.service_cost_list_recyler);
        // A missing arguments bundle throws here; the exception is only printed, so the request
        // below is still sent with a null car id.
        try{
            Car_id=getArguments().getString("Car_id");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Without a connection no request is made and only the snackbar is shown, so the list
        // stays empty.
        if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.showFragmentProgressBar(Root_view,activity);
            callGetFillUpListService(activity,GlobalClass.CallSavedPreferences("UserId", activity),Car_id);
        } else {
            GlobalClass.SnakBar(activity);
        }


        return Root_view;
    }

    /**
     * Binds one card per year entry from the service cost response; the list is used as given and
     * never changed here.
     */
    public class ServiceStateAdaptor extends RecyclerView.Adapter<ServiceStateAdaptor.MyViewHolder> {
        private ArrayList<ServiceCostResponseListData> dataList;
        /**
         * Shadows the fragment's field; the view holder's typeface calls read this one, which the
         * constructor sets before any holder is created.
         */
        Activity activity = null;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_AcccumlatedAvgCostPerDay,tv_AcccumlatedAvgCostPerWeek,tv_AcccumlatedAvgCostPerMonth,tv_AcccumlatedAvgCostPerYear,year,
            tv_TotalKM,tv_TotalnoOfServices,tv_TotalCost,tv_TotalPeriodOfRegister;
            public MyViewHolder(View view) {
                super(view);
                tv_AcccumlatedAvgCostPerDay = (TextView) view.findViewById(R.id.tv_AcccumlatedAvgCostPerDay);
                tv_AcccumlatedAvgCostPerWeek = (TextView) view.findViewById(R.id.tv_AcccumlatedAvgCostPerWeek);
                tv_AcccumlatedAvgCostPerMonth = (TextView) view.findViewById(R.id.tv_AcccumlatedAvgCostPerMonth);
                tv_AcccumlatedAvgCostPerYear = (TextView) view.findViewById(R.id.tv_AcccumlatedAvgCostPerYear);
                year=(TextView) view.findViewById(R.id.service_cost_state_year);
                tv_TotalKM = (TextView) view.findViewById(R.id.tv_TotalKM);
                tv_TotalnoOfServices = (TextView) view.findViewById(R.id.tv_TotalnoOfServices);
                tv_TotalCost = (TextView) view.findViewById(R.id.tv_TotalCost);
                tv_TotalPeriodOfRegister = (TextView) view.findViewById(R.id.tv_TotalPeriodOfRegister);

                tv_AcccumlatedAvgCostPerDay.setTypeface(GlobalClass.initnormal(activity));
                tv_AcccumlatedAvgCostPerWeek.setTypeface(GlobalClass.initnormal(activity));
                tv_AcccumlatedAvgCostPerMonth.setTypeface(GlobalClass.initnormal(activity));
                tv_AcccumlatedAvgCostPerYear.setTypeface(GlobalClass.initnormal(activity));
                // The year heading gets the bold typeface, while every other figure uses the
                // normal one.
                year.setTypeface(GlobalClass.initbold(activity));
                tv_TotalKM.setTypeface(GlobalClass.initnormal(activity));
                tv_TotalnoOfServices.setTypeface(GlobalClass.initnormal(activity));
                tv_TotalCost.setTypeface(GlobalClass.initnormal(activity));
                tv_TotalPeriodOfRegister.setTypeface(GlobalClass.initnormal(activity));

            }
        }

        public ServiceStateAdaptor(ArrayList<ServiceCostResponseListData> dataList, Activity activity) {
            this.dataList = dataList;
            this.activity = activity;
        }


        @Override
        public ServiceStateAdaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_service_cost_list, parent, false);

            return new ServiceStateAdaptor.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ServiceStateAdaptor.MyViewHolder holder, int position) {
            // Each bind reads the entry's accumulated and totals objects, so both must be non-null
            // for every year in the data.
            holder.year.setText("Year : "+dataList.get(position).getYear());
            holder.tv_AcccumlatedAvgCostPerDay.setText("AED "+dataList.get(position).getAcccumlated().getRepair());
            holder.tv_AcccumlatedAvgCostPerWeek.setText("AED "+dataList.get(position).getAcccumlated().getRegularService());
            holder.tv_AcccumlatedAvgCostPerMonth.setText("AED "+dataList.get(position).getAcccumlated().getCarCare());

            // The empty-string prefix turns the value into text so that setText gets a String
            // rather than an int resource id.
            holder.tv_TotalKM.setText(""+dataList.get(position).getTotals().getRepairOfServices());
            holder.tv_TotalnoOfServices.setText(""+dataList.get(position).getTotals().getCarCareOfServices());
            holder.tv_TotalCost.setText("AED "+dataList.get(position).getTotals().getTotalCost());
            holder.tv_TotalPeriodOfRegister.setText(""+dataList.get(position).getTotals().getRegularServiceOfServices());

            // Logs the car care service count on every bind.
            Log.e("Car Care",dataList.get(position).getTotals().getCarCareOfServices());

        }

        @Override
        public int getItemCount() {
            // Drives how many cards the RecyclerView requests; a null data list from the server
            // would throw here.
            return dataList.size();
        }

    }


    //==================================Get Service Cost List Service Call=====================//
    public void callGetFillUpListService(final Activity activity,String userId,String car_id) {
        // Retrofit runs the call on a background thread and delivers onResponse or onFailure on
        // the main thread, so views can be touched in both.
        ApplicationController.getInstance().getApiService().getSateServiceCostlistservice
                (userId,car_id).
                enqueue(new Callback<ServiceCostResponse>() {
                    @Override
                    public void onResponse(Call<ServiceCostResponse> call, Response<ServiceCostResponse> response) {
                        // Hidden first so the spinner is removed on every response path, including
                        // the early return below.
                        GlobalClass.hideFragmentProgressBar(Root_view,activity);
                        // A null body, for example on an HTTP error status, ends handling silently
                        // with no message to the user.
                        if (response.body() == null) {
                            return;
                        }
                        // The string "1" is the only status treated as success; any other status
                        // is shown as a dialog.
                        if(response.body().getCoreRes().getmStatus().equals("1"))
                        {
                            // A fresh adapter and layout manager are set on each successful
                            // response, replacing whatever list was shown before.
                            ServiceStateAdaptor fillUpListAdaptor = new ServiceStateAdaptor(response.body().getData(),activity);
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(fillUpListAdaptor);

                        }
                        else {
                            // Shows the server's user message instead of the list.
                            GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(),activity);
                        }
                    }
                    @Override
                    public void onFailure(Call<ServiceCostResponse> call, Throwable t) {
                        // Every failure is logged, but only the no-connectivity case below gets
                        // user-facing feedback.
                        Log.e("AppDebug", t.toString());
                        GlobalClass.hideFragmentProgressBar(Root_view,activity);
                        // Other failures, such as timeouts or parse errors, leave the screen empty
                        // with no message.
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }

                });
    }
}
