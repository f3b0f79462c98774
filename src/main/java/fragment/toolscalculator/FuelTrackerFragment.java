/*
 * Shows the fuel fill-up history of one car as a list fetched from the API, and lets the user
 * switch car, delete a fill-up, or move to the add-car, add-fill-up and statistics screens.
 * Car_id, read from the fragment arguments, is the shared key: onCreateView loads the list with
 * it, the add-fill-up and stats buttons pass it on, and recCallBack replaces it when a car is
 * picked and then reloads. callGetFillUpListService fills recyclerView through FuelAdaptor, whose
 * delete button calls DeleteFromFuelservice, and that call reloads the list on success. Before
 * each request the caller shows the progress bar on Root_view, and the fill-up and delete
 * callbacks hide it.
 */
package fragment.toolscalculator;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.belvabex.R;

import fragment.activity.CommonListActivity;
import fragment.mycars.AddCarFragment;

import java.util.ArrayList;

import model.response.DeleteFromFuelResponse;
import model.response.GetFillUpListDataResponse;
import model.response.GetFillUpListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

/**
 * The fragment hands itself to GlobalClass as both callback types; results come back in
 * GetResultLIst and recCallBack.
 */
public class FuelTrackerFragment extends Fragment implements MyCallback, RecycleCallBack {
    Activity activity = null;
    View Root_view;
    GlobalClass globalClass;
    MyCallback myCallback;
    RecycleCallBack recycleCallBack;
    RecyclerView recyclerView;
    /**
     * Car_id is the car whose fill-ups are listed; an empty string makes the add-fill-up and stats
     * buttons show an error instead of navigating. Car_Name is only the label on the car selector.
     */
    String Car_id,Car_Name;
    /**
     * Replaced on each non-empty list response; left as it was when the list comes back empty or
     * fails.
     */
    FuelAdaptor fuelAdaptor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adjusts views that belong to the host activity, not to this fragment's layout: the
        // address and main-menu bars are hidden and the back icon is shown, and its click pops the
        // top back-stack entry to return to the previous screen.
        super.onCreate(savedInstanceState);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = ((FragmentActivity) Root_view.getContext()).getSupportFragmentManager();
                fragmentManager.popBackStack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        Root_view = inflater.inflate(R.layout.fragment_fuel_tracker, container, false);
        // Cached because the click handlers and network callbacks use it after this method has
        // returned.
        activity = getActivity();
        myCallback = this;
        recycleCallBack = this;
        globalClass = new GlobalClass(myCallback);
        globalClass = new GlobalClass(recycleCallBack);
        recyclerView=(RecyclerView)Root_view.findViewById(R.id.fuel_tracker_recycler_view);
        // If no arguments were set, the exception is caught and Car_id and Car_Name stay null.
        try {
            Car_id = getArguments().getString("Car_id");
            Car_Name=getArguments().getString("Car_Name");
        }catch (Exception e){
            e.printStackTrace();
        }

        // TextFont reads Root_view, so it has to run after the inflate above.
        TextFont();
        ((TextView) Root_view.findViewById(R.id.fuel_tracker_car_select)).setText(Car_Name);
        ((TextView) Root_view.findViewById(R.id.fuel_tracker_car_select)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.ClickAnimation(view);

                // Requests the user's registered cars with the UserId saved in preferences;
                // GetResultLIst hides this progress bar and opens the picker when rows arrive.
                // With no connection only a snackbar shows.
                if (GlobalClass.isInternetPresent(activity)) {
                    GlobalClass.showFragmentProgressBar(Root_view, activity);
                    GlobalClass.callRegistrationListService(activity, GlobalClass.CallSavedPreferences("UserId", activity), Root_view);
                } else {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
        ((TextView) Root_view.findViewById(R.id.fuel_tracker_add_car)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.ClickAnimation(view);
                Bundle bundle=new Bundle();
                bundle.putString("Type","Add");
                bundle.putString("Value","");
                AddCarFragment next = new AddCarFragment();
                next.setArguments(bundle);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                // Replacing frame_container and adding to the back stack lets the back icon's
                // popBackStack return here; every screen opened from this fragment uses the same
                // "HomeFragment" tag.
                transaction.replace(R.id.frame_container, next, "HomeFragment");
                transaction.addToBackStack("HomeFragment");
                transaction.commit();
            }
        });
        ((TextView) Root_view.findViewById(R.id.fuel_tracker_add_fill_up)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.ClickAnimation(view);

                // An empty Car_id means no car is chosen, so an error dialog shows instead of the
                // add-fill-up screen.
                if(!Car_id.equals(""))
                {
                    Bundle bundle=new Bundle();
                    bundle.putString("Car_id",Car_id);
                    AddFillUpFragment next = new AddFillUpFragment();
                    next.setArguments(bundle);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    transaction.replace(R.id.frame_container, next, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    transaction.commit();
                }else {
                    GlobalClass.showErrorDialog(activity,"Please select car");
                }

            }
        });
        ((TextView) Root_view.findViewById(R.id.fuel_tracker_stat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.ClickAnimation(view);
                // Same rule as add fill-up: statistics open only for a chosen car.
                if(!Car_id.equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Car_id", Car_id);
                    FillUpStateFragment next = new FillUpStateFragment();
                    next.setArguments(bundle);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    transaction.replace(R.id.frame_container, next, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    transaction.commit();
                }else {
                    GlobalClass.showErrorDialog(activity,"Please select car");
                }
            }
        });
        // Initial load for the car from the arguments; the response or failure callback hides the
        // progress bar.
        if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.showFragmentProgressBar(Root_view,activity);
            callGetFillUpListService(activity, GlobalClass.CallSavedPreferences("UserId",activity),Car_id,Root_view);
        } else {
            GlobalClass.SnakBar(activity);
        }

        return Root_view;
    }

    /**
     * Title gets the bold typeface, the two action labels the normal one.
     */
    private void TextFont() {
        ((TextView) Root_view.findViewById(R.id.fuel_tracker_title)).setTypeface(GlobalClass.initbold(activity));
      ((TextView) Root_view.findViewById(R.id.fuel_tracker_add_fill_up)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) Root_view.findViewById(R.id.fuel_tracker_stat)).setTypeface(GlobalClass.initnormal(activity));
    }

    /**
     * Sends the request without blocking; activity and view must be the ones the progress bar was
     * shown on, because both callbacks hide it there.
     */
    public void callGetFillUpListService(final Activity activity, String id,String carid, final View view){

        Call<GetFillUpListResponse> call = ApplicationController.getInstance().getApiService().getfilluplistservice(id,carid);
        call.enqueue(new Callback<GetFillUpListResponse>() {
            @Override
            public void onResponse(Call<GetFillUpListResponse> call, Response<GetFillUpListResponse> respones){
               // Hidden before anything else so it goes away on any response; a null body, as
               // Retrofit gives for a non-2xx reply, leaves the shown rows as they were.
               GlobalClass.hideFragmentProgressBar(view,activity);
               if(respones.body()!=null){
                   // Status "1" marks success; any other status shows the server's user message
                   // and clears the list.
                   if(respones.body().getCoreRes().getmStatus().equals("1")){
                         // An empty list removes the adapter the RecyclerView holds, so no old
                         // rows stay shown.
                         if(respones.body().getData().size()!=0){
                           // A fresh adapter and layout manager are set on each load, so the rows
                           // reflect only this response.
                           fuelAdaptor = new FuelAdaptor(respones.body().getData(),activity);
                           RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
                             recyclerView.setLayoutManager(mLayoutManager);
                             recyclerView.setItemAnimator(new DefaultItemAnimator());
                             recyclerView.setAdapter(fuelAdaptor);
                         }else {
                             recyclerView.setAdapter(null);
                         }
                   }else {

                       GlobalClass.InformationDialog(respones.body().getCoreRes().getmUserMessage(),activity);
                       recyclerView.setAdapter(null);
                   }
               }
            }

            @Override
            public void onFailure(Call<GetFillUpListResponse> call, Throwable e) {
                Log.e("DevStudio", e.toString());
                GlobalClass.hideFragmentProgressBar(view,activity);
                // Only a NoConnectivityException adds a snackbar; other failures are just logged
                // and the current rows stay.
                if (e instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });

    }


    /**
     * Handles list results delivered through MyCallback; only the "AddCarList" header leads
     * anywhere.
     */
    @Override
    public void GetResultLIst(ArrayList<?> vector, String header) {
        Bundle bundle = new Bundle();
        // Hidden before the empty check, so an empty result leaves no spinner and opens no picker.
        GlobalClass.hideFragmentProgressBar(Root_view, activity);
        if (vector.size() == 0) {
            return;
        }
        if (header.equals("AddCarList")) {
            // The car list and "position" 9 go to CommonListActivity as extras; recCallBack acts
            // only on type "9".
            bundle.putInt("position", 9);
            bundle.putSerializable("AddCarList", vector);
            startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
            // Slides the picker up while the current screen stays still underneath.
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
        }
    }



    /**
     * Binds fill-up rows; as an inner class it reaches the fragment's Root_view and
     * DeleteFromFuelservice from the delete dialog.
     */
    public class FuelAdaptor extends RecyclerView.Adapter<FuelAdaptor.MyViewHolder> {

        private ArrayList<GetFillUpListDataResponse> arraylist = new ArrayList<>();
        /**
         * The list every bind and getItemCount read; it is the response list passed in, held by
         * reference.
         */
        private ArrayList<GetFillUpListDataResponse> dataList;
        Activity activity = null;

        /**
         * activity supplies the row typefaces and the delete dialog's context.
         */
        public FuelAdaptor(ArrayList<GetFillUpListDataResponse> dataList, Activity activity) {
            this.dataList = dataList;
            this.arraylist.addAll(dataList);
            this.activity = activity;
        }


        @Override
        public FuelAdaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView attaches the row itself; parent is still
            // passed so the row's layout params resolve.
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_fuel_tracker, parent, false);

            return new FuelAdaptor.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(FuelAdaptor.MyViewHolder holder, final int position) {


            // Each field is cleared first and then set only when non-null, so a recycled row shows
            // no text from the previous row.
            holder.Fuel_date.setText("");
            holder.Fuel_date_diffre.setText("");
            holder.Fuel_km.setText("");
            holder.Fuel_km_diffre.setText("");
            holder.Fuel_total_price.setText("");
            holder.Fuel_per_lit_price.setText("");
            holder.Fuel_liters.setText("");
            holder.Fuel_aveage.setText("");
            // Each field is read through dataList at the bound position; absent values leave the
            // cleared text.
            if(dataList.get(position).getDate()!=null){
                String date_Split =GlobalClass.MonthChangeMethod(dataList.get(position).getDate());
            // Keeps only the text before the first "T", dropping a time part; with no "T" the
            // whole string shows.
            String[] Date = date_Split.split("T");
            holder.Fuel_date.setText(Date[0]);
            }

            if(dataList.get(position).getDayDiffrence()!=null){
                // Keeps the text before the first ".": "12.0" becomes "12" and shows as
                // "(+12days)".
                String DayDiffrence=dataList.get(position).getDayDiffrence().substring(0,dataList.get(position).getDayDiffrence().indexOf("."));
                holder.Fuel_date_diffre.setText("(+"+DayDiffrence+"days)");
            }

            if(dataList.get(position).getKmDriven()!=null){
                holder.Fuel_km.setText("Km Driven : "+dataList.get(position).getKmDriven()+"km");
            }

            if(dataList.get(position).getKMDiffrence()!=null) {
                holder.Fuel_km_diffre.setText("+" + dataList.get(position).getKMDiffrence() + "km");
            }
            if(dataList.get(position).getTotalCost()!=null) {
                holder.Fuel_total_price.setText("Total Fuel Cost AED " + dataList.get(position).getTotalCost());
            }
            if(dataList.get(position).getPrice()!=null) {
                holder.Fuel_per_lit_price.setText("Fuel Per Ltr. AED " + dataList.get(position).getPrice());
            }
            if(dataList.get(position).getFuelinltr()!=null) {
                holder.Fuel_liters.setText("Fuel " + dataList.get(position).getFuelinltr() + " L");
            }
            if(dataList.get(position).getAverage()!=null) {
                holder.Fuel_aveage.setText("Avg: " + dataList.get(position).getAverage() + "Km/L");
            }
            // A new listener is set on every bind, so a recycled row acts on the position it was
            // last bound to.
            holder.item_fule_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirmation comes first; "No" only dismisses, so nothing is sent.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setMessage("Are you sure want to delete this fuel record?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (GlobalClass.isInternetPresent(activity)) {
                                GlobalClass.showFragmentProgressBar(Root_view, activity);
                                // The record id comes from dataList at the bound position; the
                                // progress bar shown on Root_view is hidden by
                                // DeleteFromFuelservice's callbacks.
                                DeleteFromFuelservice(activity, dataList.get(position).getmId());
                            } else {
                                GlobalClass.SnakBar(activity);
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
        }



        @Override
        public int getItemCount() {
            // Row count follows dataList, which a later load replaces with a new adapter rather
            // than changing in place.
            return dataList.size();
        }

        /**
         * Finds and styles the row views once per created row, so binding only has to set text.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView Fuel_date, Fuel_date_diffre, Fuel_km, Fuel_km_diffre,Fuel_total_price,Fuel_per_lit_price,Fuel_liters,Fuel_aveage;
            private ImageView item_fule_delete;
            private LinearLayout Fuel_data_View;

            public MyViewHolder(View view) {
                super(view);

                item_fule_delete=(ImageView) view.findViewById(R.id.item_fule_delete);
                Fuel_date = (TextView) view.findViewById(R.id.item_fule_date);
                Fuel_date_diffre = (TextView) view.findViewById(R.id.item_fule_date_diffre);
                Fuel_km = (TextView) view.findViewById(R.id.item_fule_km);
                Fuel_km_diffre = (TextView) view.findViewById(R.id.item_fule_km_diffre);
                Fuel_total_price = (TextView) view.findViewById(R.id.item_fule_plus_km);
                Fuel_per_lit_price = (TextView) view.findViewById(R.id.item_fule_price_lit);
                Fuel_liters = (TextView) view.findViewById(R.id.item_fule_lit);
                Fuel_aveage = (TextView) view.findViewById(R.id.item_fule_average);
                Fuel_data_View=(LinearLayout) view.findViewById(R.id.fuel_data_View);


                Fuel_date.setTypeface(GlobalClass.initnormal(activity));
                Fuel_date_diffre.setTypeface(GlobalClass.initnormal(activity));
                Fuel_km.setTypeface(GlobalClass.initnormal(activity));
                Fuel_km_diffre.setTypeface(GlobalClass.initnormal(activity));
                Fuel_total_price.setTypeface(GlobalClass.initnormal(activity));
                Fuel_per_lit_price.setTypeface(GlobalClass.initnormal(activity));
                Fuel_liters.setTypeface(GlobalClass.initnormal(activity));
                Fuel_aveage.setTypeface(GlobalClass.initnormal(activity));
            }
        }
    }

    /**
     * Deletes one fill-up by id. The caller shows the progress bar, and any response hides it.
     */
    public void DeleteFromFuelservice(final Activity activity,String FuelID){

        // The request carries only the fill-up id; the reload afterwards uses Car_id as it stands
        // at response time.
        Call<DeleteFromFuelResponse> call = ApplicationController.getInstance().getApiService().DeleteFromFuelservice(FuelID);
        call.enqueue(new Callback<DeleteFromFuelResponse>() {
            @Override
            public void onResponse(Call<DeleteFromFuelResponse> call, Response<DeleteFromFuelResponse> respones){
                // Hidden on any response; a null body ends here with the rows unchanged.
                GlobalClass.hideFragmentProgressBar(Root_view, activity);
                if(respones.body()!=null) {

                    // Status is compared without regard to case here; "1" is success.
                    if (respones.body().getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                        // On success the bar is shown again for the reload, whose own callback
                        // hides it; the server message shows in both branches, but offline the
                        // list is not reloaded.
                        if (GlobalClass.isInternetPresent(activity)) {
                            GlobalClass.showFragmentProgressBar(Root_view, activity);
                            GlobalClass.InformationDialog(respones.body().getCoreRes().getmUserMessage(), activity);
                            callGetFillUpListService(activity, GlobalClass.CallSavedPreferences("UserId",activity),Car_id,Root_view);
                        } else {
                            GlobalClass.InformationDialog(respones.body().getCoreRes().getmUserMessage(), activity);
                            GlobalClass.SnakBar(activity);
                        }
                    } else {
                        // A failure status keeps the current rows and only shows the server
                        // message.
                        GlobalClass.InformationDialog(respones.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteFromFuelResponse> call, Throwable e) {
                // Hides the bar even on failure; only lost connectivity adds a snackbar.
                GlobalClass.hideFragmentProgressBar(Root_view, activity);
                Log.e("DevStudio", e.toString());
                if(e instanceof ApiClient.NoConnectivityException)
                {
                    GlobalClass.SnakBar(activity);
                }

            }
        });

    }

    /**
     * Receives a pick from the car list; postin is not read.
     */
    @Override
    public void recCallBack(int postin, String status, String from, String type) {
        // For type "9", status becomes the selector's label and from becomes the new Car_id, so
        // the reload and later add-fill-up and stats navigation use the picked car.
        if (type.equals("9")) {
            ((TextView) Root_view.findViewById(R.id.fuel_tracker_car_select)).setText(status);
            Car_id=from;
            if (GlobalClass.isInternetPresent(activity)) {
                GlobalClass.showFragmentProgressBar(Root_view,activity);
                callGetFillUpListService(activity, GlobalClass.CallSavedPreferences("UserId",activity),Car_id,Root_view);
            } else {
                GlobalClass.SnakBar(activity);
            }


        }
    }

}
