/*
 * Lists the service costs of one car as server-built groups, each group a recycler row holding a
 * nested list of service entries. From this screen the user can also pick another car, add a car,
 * add a service cost, open statistics or delete an entry. onCreateView reads the car from the
 * arguments, stores it in the "refreshdata" preferences, wires the buttons and starts
 * callGetFillUpListService, whose response installs a ServiceCostAdaptor. Each bound row builds a
 * SubListOfServiceCostAdapter for its entries. A confirmed delete ends in refreshFragment, which
 * rebuilds this screen from those preferences, so they must be written before any refresh.
 */
package fragment.toolscalculator;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.belvabex.R;

import fragment.activity.CommonListActivity;
import fragment.mycars.AddCarFragment;

import java.util.ArrayList;

import model.response.DeleteFromServiceResponse;
import model.response.GetServiceCostListDataResponse;
import model.response.GetServiceCostListResponse;
import model.response.GetServiceListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

/**
 * Receives list results through MyCallback.GetResultLIst and a picked list item through
 * RecycleCallBack.recCallBack. The two adapters below are inner classes so they can reach the
 * fragment's fields and methods.
 */
public class ServiceTrackerFragment extends Fragment implements MyCallback, RecycleCallBack {
    /**
     * The inflated layout, set in onCreateView. Click handlers and network callbacks use it to
     * find views and to host the progress bar.
     */
    View Root_view;
    RecyclerView recyclerView;
    /**
     * Taken from getActivity() in onCreateView and passed to every dialog, snackbar, preference
     * and network helper.
     */
    Activity activity = null;
    ServiceCostAdaptor serviceCostAdaptor;
    MyCallback myCallback;
    RecycleCallBack recycleCallBack;
    GlobalClass globalClass;
    /**
     * Car_id is the car whose records are loaded. The add and statistics buttons treat an empty id
     * as no car selected.
     */
    String Car_Name, Car_id;

    /**
     * Adjusts the host activity's header: the add-address and main-menu layouts are hidden and the
     * back icon is shown. This runs after onCreateView, so Root_view is already set when the back
     * click is handled.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentActivity) Root_view.getContext()).getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view.
        Root_view = inflater.inflate(R.layout.fragment_service_tracker, container, false);
        activity = getActivity();
        myCallback = this;
        recycleCallBack = this;
        // GlobalClass is handed this fragment once as each callback type; the field keeps the
        // second instance.
        globalClass = new GlobalClass(myCallback);
        globalClass = new GlobalClass(recycleCallBack);
        recyclerView = (RecyclerView) Root_view.findViewById(R.id.fuel_tracker_recycler_view);
        // A missing argument bundle or context lands in the catch. The stack trace is printed and
        // the preferences are left as they were, so a later refresh reopens the previously stored
        // car.
        try {
            Car_id = getArguments().getString("Car_id");
            Car_Name = getArguments().getString("Car_Name");
            car_plate = getArguments().getString("Car_Plate");
            // Remember the selected car so refreshFragment can reopen it
            SharedPreferences settings = getContext().getSharedPreferences("refreshdata", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("car_id", Car_id);
            editor.putString("car_name", Car_Name);
            editor.putString("car_plate", car_plate);

            // apply() writes to disk in the background, but later reads of the same preferences
            // already see the new values.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) Root_view.findViewById(R.id.service_tracker_car_select)).setText(Car_Name);

        // Sets the typefaces only after Root_view exists, since TextFont looks its views up there.
        TextFont();

        ((TextView) Root_view.findViewById(R.id.service_tracker_car_select)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.ClickAnimation(v);
                // The stored user id selects whose cars are listed. GetResultLIst hides the
                // progress bar shown here when a list result arrives.
                if (GlobalClass.isInternetPresent(activity)) {
                    GlobalClass.showFragmentProgressBar(Root_view, activity);
                    GlobalClass.callRegistrationListService(activity, GlobalClass.CallSavedPreferences("UserId", activity), Root_view);
                } else {
                    // Without a connection nothing is requested and only a snackbar appears.
                    GlobalClass.SnakBar(activity);
                }
            }
        });
        ((TextView) Root_view.findViewById(R.id.service_tracker_add_car)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.ClickAnimation(v);
                // Opens AddCarFragment in "Add" mode with an empty value.
                Bundle bundle = new Bundle();
                bundle.putString("Type", "Add");
                bundle.putString("Value", "");
                AddCarFragment horizontalfullviewcalendersingledate = new AddCarFragment();
                horizontalfullviewcalendersingledate.setArguments(bundle);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // The four animations are, in order, enter, exit, pop-enter and pop-exit.
                ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                // Replacing with a back-stack entry destroys this view. Coming back recreates it,
                // so onCreateView runs again and reloads the list.
                ft.replace(R.id.frame_container, horizontalfullviewcalendersingledate, "HomeFragment");
                ft.addToBackStack("HomeFragment");
                ft.commit();
            }
        });


        ((TextView) Root_view.findViewById(R.id.fuel_tracker_add_fill_up)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.ClickAnimation(v);
                if (!Car_id.equals("")) {
                    Bundle bundle = new Bundle();
                    // Passes the car under the same three keys this fragment reads from its own
                    // arguments.
                    bundle.putString("Car_id", Car_id);
                    bundle.putString("Car_Name", Car_Name);
                    bundle.putString("Car_Plate", car_plate);
                    AddServiceCostFragment horizontalfullviewcalendersingledate = new AddServiceCostFragment();
                    horizontalfullviewcalendersingledate.setArguments(bundle);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    ft.replace(R.id.frame_container, horizontalfullviewcalendersingledate, "HomeFragment");
                    ft.addToBackStack("HomeFragment");
                    ft.commit();
                } else {
                    // Shown instead of navigating when Car_id is the empty string.
                    GlobalClass.showErrorDialog(activity, "Please select car");
                }
            }
        });
        ((TextView) Root_view.findViewById(R.id.fuel_tracker_stat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.ClickAnimation(v);
                if (!Car_id.equals("")) {
                    Bundle bundle = new Bundle();
                    // The statistics screen receives only the car id.
                    bundle.putString("Car_id", Car_id);
                    ServiceCostStateFragment horizontalfullviewcalendersingledate = new ServiceCostStateFragment();
                    horizontalfullviewcalendersingledate.setArguments(bundle);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    ft.replace(R.id.frame_container, horizontalfullviewcalendersingledate, "HomeFragment");
                    ft.addToBackStack("HomeFragment");
                    ft.commit();
                } else {
                    GlobalClass.showErrorDialog(activity, "Please select car");
                }
            }
        });
        // The initial load runs every time the view is created, including after returning from any
        // of the screens opened above.
        if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.showFragmentProgressBar(Root_view, activity);
            callGetFillUpListService(activity, GlobalClass.CallSavedPreferences("UserId", activity), Car_id, Root_view);
        } else {
            GlobalClass.SnakBar(activity);
        }
        return Root_view;
    }

    /**
     * The title is bold, and the add and statistics labels use the normal face.
     */
    private void TextFont() {
        ((TextView) Root_view.findViewById(R.id.fuel_tracker_title)).setTypeface(GlobalClass.initbold(activity));
        ((TextView) Root_view.findViewById(R.id.fuel_tracker_add_fill_up)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) Root_view.findViewById(R.id.fuel_tracker_stat)).setTypeface(GlobalClass.initnormal(activity));
    }

    /**
     * Requests the service-cost groups for the given user and car asynchronously, and Retrofit
     * delivers the callbacks on the main thread. Both callbacks hide the progress bar first. A
     * null body, which Retrofit gives for non-2xx responses, leaves the list as it was.
     */
    public void callGetFillUpListService(final Activity activity, String userid, String carid, final View rootview) {
        Call<GetServiceListResponse> call = ApplicationController.getInstance().getApiService().getServiceCostlistservice(userid, carid);
        call.enqueue(new retrofit2.Callback<GetServiceListResponse>() {
            @Override
            public void onResponse(Call<GetServiceListResponse> call, retrofit2.Response<GetServiceListResponse> response) {
                GlobalClass.hideFragmentProgressBar(rootview, activity);
                if (response.body() != null) {

                    // Status "1" means success. Any other status shows the server's message and
                    // clears the list.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {

                        // An empty list removes the adapter from the last load, so no earlier
                        // rows stay visible.
                        if (response.body().getData().size() != 0) {
                            // A fresh adapter is built for each load from the response list, so no
                            // rows from an earlier car remain.
                            serviceCostAdaptor = new ServiceCostAdaptor(response.body().getData(), activity, Root_view);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
                            // The layout manager and animator are set again on every non-empty
                            // load, and the new adapter is installed last.
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(serviceCostAdaptor);
                        } else {
                            recyclerView.setAdapter(null);
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        recyclerView.setAdapter(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetServiceListResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(rootview, activity);
                // Only a missing connection is reported to the user; any other failure leaves the
                // screen unchanged after hiding the progress bar.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Plate of the car from the arguments. It is stored in the preferences and forwarded to
     * AddServiceCostFragment; recCallBack does not change it.
     */
    String car_plate;

    /**
     * Always hides the progress bar first. Only a non-empty list named "AddCarList" goes further,
     * opening CommonListActivity with the list as a serializable extra and position 9. An empty
     * list or any other name does nothing more.
     */
    @Override
    public void GetResultLIst(ArrayList<?> mCategoryNamesList, String ModalClassName) {
        Bundle bundle = new Bundle();
        GlobalClass.hideFragmentProgressBar(Root_view, activity);
        if (mCategoryNamesList.size() != 0) {
            if (ModalClassName.equals("AddCarList")) {
                bundle.putInt("position", 9);
                bundle.putSerializable("AddCarList", mCategoryNamesList);
                startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
                // The list screen slides up from the bottom while this screen stays still.
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);

            }
        }
    }


    @Override
    public void recCallBack(final int position, String name, String id, String tag) {
        // Only tag "9" is handled; every other tag is ignored.
        if (tag.equals("9")) {
            ((TextView) Root_view.findViewById(R.id.service_tracker_car_select)).setText(name);
            // Car_id changes here and "refreshdata" takes the picked car, so refreshFragment
            // reopens it; Car_Name keeps the car from the arguments.
            Car_id = id;
            SharedPreferences.Editor editor = activity.getSharedPreferences("refreshdata", Activity.MODE_PRIVATE).edit();
            editor.putString("car_id", Car_id);
            editor.putString("car_name", name);
            editor.apply();
            // Reloads the groups for the newly picked car, using the id just stored.
            if (GlobalClass.isInternetPresent(activity)) {
                GlobalClass.showFragmentProgressBar(Root_view, activity);
                callGetFillUpListService(activity, GlobalClass.CallSavedPreferences("UserId", activity), Car_id, Root_view);
            } else {
                GlobalClass.SnakBar(activity);
            }
        }
    }

    /**
     * One row per server group: its recurrence text, its total, and a nested ListView of the
     * group's entries. The nested list is given a fixed height that fits every entry, so the whole
     * group shows inside the recycler row.
     */
    public class ServiceCostAdaptor extends RecyclerView.Adapter<ServiceCostAdaptor.MyViewHolder> {
        /**
         * Reassigned on every bind, so it holds the entries of the most recently bound row.
         */
        private ArrayList<GetServiceCostListDataResponse> serviceCostItemList;
        private ArrayList<GetServiceCostListResponse> dataList;

        /**
         * A separate list filled once in the constructor; later changes to dataList do not reach
         * it.
         */
        private ArrayList<GetServiceCostListResponse> arraylist = new ArrayList<GetServiceCostListResponse>();
        Activity activity = null;
        View root_view;
        /**
         * Rebuilt on each bind, so it refers to the most recently bound row's sub-adapter.
         */
        SubListOfServiceCostAdapter subListOfServiceCostAdapter;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView item_service_cost_time, item_service_cost_price;
            private ListView service_cost_listview;

            /**
             * Looks the row's views up once per inflated row. The typefaces use the adapter's
             * activity, which is set in the constructor before any holder exists.
             */
            public MyViewHolder(View view) {
                super(view);
                item_service_cost_time = (TextView) view.findViewById(R.id.item_service_cost_time);
                item_service_cost_price = (TextView) view.findViewById(R.id.item_service_cost_price);
                service_cost_listview = (ListView) view.findViewById(R.id.service_cost_listview);
                item_service_cost_time.setTypeface(GlobalClass.initnormal(activity));
                item_service_cost_price.setTypeface(GlobalClass.initnormal(activity));
            }
        }


        public ServiceCostAdaptor(ArrayList<GetServiceCostListResponse> serviceCostList, Activity activity, View root_view) {
            this.dataList = serviceCostList;
            this.arraylist.addAll(serviceCostList);
            this.activity = activity;
            this.root_view = root_view;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_cost_tracker, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The entries of the group at this position; the nested list and its height are built
            // from them.
            serviceCostItemList = dataList.get(position).getServiceViewModel();

            holder.item_service_cost_time.setText(dataList.get(position).getRecurrance());
            // A total of 350, for example, shows as "Total: AED 350".
            holder.item_service_cost_price.setText("Total: AED " + dataList.get(position).getTotal());
            // Receives this adapter so that a successful delete can notify it to rebind the rows.
            subListOfServiceCostAdapter = new SubListOfServiceCostAdapter(getActivity(), serviceCostItemList, root_view, this);
            // Size the nested list from its entries
            int itemsnum = serviceCostItemList.size();
            // The measured height of each entry's row plus a divider, in pixels as
            // LayoutParams.height takes them, so every entry shows in full.
            int height = 0;
            // For example, three entries measuring 120 px each with a 2 px divider give 3 × (120 +
            // 2) = 366 px. An empty group gives 0 and the list collapses. Each measuring call
            // passes null as convertView, so a fresh entry row is inflated only for measuring.
            for (int i = 0; i < itemsnum; i++) {
                View entry = subListOfServiceCostAdapter.getView(i, null, holder.service_cost_listview);
                // UNSPECIFIED in both directions lets each entry take its natural size, with no
                // limit from the parent.
                entry.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height += entry.getMeasuredHeight() + holder.service_cost_listview.getDividerHeight();
            }
            ViewGroup.LayoutParams listViewParams = (ViewGroup.LayoutParams) holder.service_cost_listview.getLayoutParams();
            // The height is set before the adapter is attached, so the list is laid out at the
            // full size.
            listViewParams.height = height;
            holder.service_cost_listview.setLayoutParams(listViewParams);
            holder.service_cost_listview.setAdapter(subListOfServiceCostAdapter);
        }


        @Override
        public int getItemCount() {
            // Counts groups, not entries; entries are counted by each sub-adapter.
            return dataList.size();
        }


    }

    /**
     * Fills one group's entries with title, date, price and a delete button.
     * DeleteFromServiceStatus removes an entry from the list only after the server accepts the
     * deletion.
     */
    class SubListOfServiceCostAdapter extends BaseAdapter {
        private Activity activity;
        LayoutInflater inflater;
        private ArrayList<GetServiceCostListDataResponse> ItemListserviceCost;
        ServiceCostAdaptor serviceCostAdaptor;
        View rootview;

        public SubListOfServiceCostAdapter(Activity activity, ArrayList<GetServiceCostListDataResponse> ItemListtservice, View rootview, ServiceCostAdaptor serviceCostAdaptor) {
            // The inflater comes from the activity passed in, which for this screen is the
            // fragment's activity.
            inflater = LayoutInflater.from(activity);
            this.activity = activity;
            this.ItemListserviceCost = ItemListtservice;
            this.rootview = rootview;
            this.serviceCostAdaptor = serviceCostAdaptor;
        }

        @Override
        public int getCount() {
            return ItemListserviceCost.size();
        }

        @Override
        public GetServiceCostListDataResponse getItem(int position) {
            return ItemListserviceCost.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids shift down by one for every entry after a
            // removed one.
            return position;
        }

        public class ViewHolder {
            TextView item_service_cost_ServiceTitle,
                    item_service_cost_date,
                    item_service_cost_Price, item_service_cost_Km_driven;
            ImageView item_service_delete;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // A new row is inflated only when none is offered for reuse. Otherwise the holder is
            // read back from the row's untagged tag.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflating with a null parent drops the layout parameters of the row's root
                // element.
                convertView = inflater.inflate(R.layout.item_sub_list_of_service_cost_tracker, null);
                holder.item_service_cost_ServiceTitle = (TextView) convertView.findViewById(R.id.item_service_cost_ServiceTitle);
                holder.item_service_cost_date = (TextView) convertView.findViewById(R.id.item_service_cost_date);
                holder.item_service_delete = (ImageView) convertView.findViewById(R.id.item_service_delete);
                holder.item_service_cost_Price = (TextView) convertView.findViewById(R.id.item_service_cost_Price);

                // The holder is the untagged tag used on reuse. Each view is also stored under its
                // own id as a key.
                convertView.setTag(holder);
                convertView.setTag(R.id.item_service_cost_ServiceTitle, holder.item_service_cost_ServiceTitle);
                convertView.setTag(R.id.item_service_cost_date, holder.item_service_cost_date);
                convertView.setTag(R.id.item_service_delete, holder.item_service_delete);
                convertView.setTag(R.id.item_service_cost_Price, holder.item_service_cost_Price);

                holder.item_service_cost_ServiceTitle.setTypeface(GlobalClass.initnormal(activity));
                holder.item_service_cost_date.setTypeface(GlobalClass.initnormal(activity));
                holder.item_service_cost_Price.setTypeface(GlobalClass.initnormal(activity));
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.item_service_cost_ServiceTitle.setText(ItemListserviceCost.get(position).getServiceTitle());
            String time = GlobalClass.TimeChangemethod(ItemListserviceCost.get(position).getDate());
            // Keeps the first ten characters of the converted date, so that value must be at least
            // ten characters long.
            String datecal = time.substring(0, 10);
            holder.item_service_cost_date.setText(datecal);
            holder.item_service_cost_Price.setText("AED " + ItemListserviceCost.get(position).getPrice());

            // The listener is set again on every call, so a reused row always deletes the entry at
            // its current position.
            holder.item_service_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes only after Yes, and only if a connection is present; No just closes
                    // the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setMessage("Are you sure want to delete this service record?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (GlobalClass.isInternetPresent(activity)) {
                                GlobalClass.showFragmentProgressBar(rootview, activity);
                                // The entry leaves the list only when the server confirms the
                                // deletion.
                                DeleteFromServiceStatus(activity, ItemListserviceCost.get(position).getId(), position, rootview);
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
            return convertView;
        }

        /**
         * Sends the entry's id to the server. position is the index the row had when its listener
         * was set. The Root_view parameter hides the fragment's field of the same name, and it is
         * the view passed in that hosts the progress bar.
         */
        public void DeleteFromServiceStatus(final Activity activity, String id, final int position, final View Root_view) {
            Call<DeleteFromServiceResponse> call = ApplicationController.getInstance().getApiService().DeleteFromServiceStatus(id);
            call.enqueue(new Callback<DeleteFromServiceResponse>() {
                @Override
                public void onResponse(Call<DeleteFromServiceResponse> call, Response<DeleteFromServiceResponse> response) {
                    // The progress bar is hidden as soon as a response arrives.
                    GlobalClass.hideFragmentProgressBar(Root_view, activity);
                    if (response.body() != null) {
                        // On success the entry leaves the list and both adapters redraw; then the
                        // whole screen is rebuilt with what the server returns for the stored car,
                        // unless it is no longer shown.
                        if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                            if (GlobalClass.isInternetPresent(activity)) {
                                // The entry is removed first. The outer adapter then rebinds its
                                // rows, which also recomputes each nested list's height, and this
                                // adapter redraws its own rows.
                                ItemListserviceCost.remove(position);
                                serviceCostAdaptor.notifyDataSetChanged();
                                notifyDataSetChanged();
                                // Checking isResumed keeps the replacement transaction from being
                                // committed after the fragment's state has been saved, when commit
                                // throws IllegalStateException.
                                if (isResumed()) {
                                    GlobalClass.showFragmentProgressBar(Root_view, activity);
                                    refreshFragment();
                                }
                            } else {
                                GlobalClass.SnakBar(activity);
                            }

                        } else {
                            // When the server refuses the deletion, its message is shown and the
                            // entry stays in the list.
                            GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }

                    }
                }

                @Override
                public void onFailure(Call<DeleteFromServiceResponse> call, Throwable t) {
                    // Other failures leave the entry in place with no message.
                    GlobalClass.hideFragmentProgressBar(Root_view, activity);
                    if (t instanceof ApiClient.NoConnectivityException) {
                        GlobalClass.SnakBar(activity);
                    }
                }
            });
        }
    }

    /**
     * Builds a new instance of this screen from the "refreshdata" preferences; a missing key
     * becomes a null argument. It replaces this instance without custom animations and adds a
     * back-stack entry. Two deletions in a row therefore leave two extra entries, and back returns
     * to the earlier instances one by one.
     */
    public void refreshFragment() {
        SharedPreferences settings = getContext().getSharedPreferences("refreshdata", Activity.MODE_PRIVATE);
        Bundle bundle = new Bundle();
        bundle.putString("Car_id", settings.getString("car_id", null));
        bundle.putString("Car_Name", settings.getString("car_name", null));
        bundle.putString("Car_Plate", settings.getString("car_plate", null));
        ServiceTrackerFragment horizontalfullviewcalendersingledate = new ServiceTrackerFragment();
        horizontalfullviewcalendersingledate.setArguments(bundle);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, horizontalfullviewcalendersingledate, "HomeFragment");
        ft.addToBackStack("HomeFragment");
        ft.commit();
    }
}
