/*
 * Shows the signed-in user's notifications in a list fetched from the server. onCreateView
 * inflates the layout, locks the host's drawer closed and, when a connection is present, calls
 * NotificationService with the saved user id. onViewCreated then switches the host's shared header
 * to a back button that pops the back stack. NotificationService shows a progress bar, enqueues
 * the request and, on status "1" with a non-empty list, attaches a NotificationAdapter to the
 * RecyclerView. The adapter binds each entry's name, workshop, reformatted send time, message and
 * garage image into rows whose fonts are set once per view holder.
 */
package fragment.sidemenu;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvabex.R;

import java.util.ArrayList;

import model.response.NotificationListResponse;
import model.response.NotificationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.CircleImageView;
import util.GlobalClass;

/**
 * The host activity's layout must hold drawer_layout and the header ids used here, because they
 * are looked up through getActivity() and used directly.
 */
public class NotificationListingFragment extends Fragment {

    /**
     * Root view inflated in onCreateView, which runs before onViewCreated; the progress bar
     * helpers and the back-button listener both reach through it.
     */
    View view;
    RecyclerView recyclerView;
    Activity activity=null;
    private DrawerLayout drawer;



    /**
     * Sets up the host activity's shared header, so the activity must already hold these views. A
     * fragment's view is created after the host has set its layout, so they exist here.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState)
    {
        super.onViewCreated(v, savedInstanceState);


        // The back icon is shown and the address, car and main-menu controls are hidden, so back
        // is the only header action on this screen.
        RelativeLayout backRelativeLayout = getActivity().findViewById(R.id.profile_back_icon);
        backRelativeLayout.setVisibility(View.VISIBLE);
        RelativeLayout menuRelativeLayout = getActivity().findViewById(R.id.register_add_address);
        menuRelativeLayout.setVisibility(View.GONE);
        RelativeLayout menuCarLayout = getActivity().findViewById(R.id.register_add_car);
        menuCarLayout.setVisibility(View.GONE);

        RelativeLayout menuRelativeLayoutList = getActivity().findViewById(R.id.relative_main_menu);
        menuRelativeLayoutList.setVisibility(View.GONE);

        RelativeLayout menuRelativeLList =  getActivity().findViewById(R.id.relative_main_menu);
        menuRelativeLList.setVisibility(View.GONE);
        backRelativeLayout.setOnClickListener(new View.OnClickListener() {

            // Pops the top back-stack entry. The root view's context is cast to FragmentActivity,
            // so that view must carry the host activity's context.
            @Override
            public void onClick(View view)
            {
                ((FragmentActivity) NotificationListingFragment.this.view.getContext()).getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_notification_listing, container, false);
        activity=getActivity();
        // Locked closed so the side drawer cannot be swiped open on this screen; the points
        // history screen unlocks it again.
        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


        TextView tv =  view.findViewById(R.id.notification_title);
        tv.setTypeface(GlobalClass.initbold(activity));

        recyclerView =  view.findViewById(R.id.notification_recyclerview);

        // Without a connection no request is made and only the snackbar appears, so the list stays
        // empty.
        if (GlobalClass.isInternetPresent(activity))
        {
            NotificationService(activity, GlobalClass.CallSavedPreferences("UserId", activity));
        }
        else
        {
            GlobalClass.SnakBar(activity);
        }
        return view;
    }

    /**
     * The progress bar is shown here and hidden first thing in both callbacks, so it comes down
     * however the call ends. Retrofit delivers these callbacks on the main thread, so they can
     * touch views directly.
     */
    public void NotificationService(final Activity activity, String userId)
    {

        // showing progress bar before making http call

        GlobalClass.showFragmentProgressBar(view, activity);
        Call<NotificationResponse> NotificationService = ApplicationController.getInstance().getApiService().getNotificationlistservice(userId);
        NotificationService.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response)
            {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // A null body, such as from a non-success HTTP code, only hides the progress bar
                // and shows nothing else.
                if (response.body() != null)
                {
                    if (response.body().getCoreRes().getmStatus().equals("1"))
                    {
                        // Status "1" with an empty list leaves the RecyclerView without an
                        // adapter, so the screen stays blank.
                        if (response.body().getData().size() != 0)
                        {
                            NotificationAdapter car_model_search_adapter = new NotificationAdapter(response.body().getData(), activity);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(car_model_search_adapter);

                        }

                    }
                    else
                    {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Only a NoConnectivityException raises the snackbar; any other failure ends
                // quietly once the progress bar is hidden.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Keeps the response list it is given rather than a copy, and reads it directly for both the
     * count and binding.
     */
    public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

        /**
         * Supplies the fonts for view holders; it is set in the constructor, before any holder can
         * be created.
         */
        Activity activity=null;
        private ArrayList<NotificationListResponse> dataList;

        public NotificationAdapter(ArrayList<NotificationListResponse> dataList, Activity activity)
        {

            this.dataList = dataList;
            this.activity = activity;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_list, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
        {
            // The send time is reformatted by TimeChangemethod and split at "T", so a result of
            // the form dateTtime is shown as "date , time".
            String myDate=dataList.get(position).getSendTime();
            String TimeChange=GlobalClass.TimeChangemethod(myDate);

            // split into date and time parts
            String timemethod[]=TimeChange.split("T");

            String date=timemethod[0];
            String timemet=timemethod[1];

            holder.User_Name.setText(dataList.get(position).getFirstName());
            holder.notofication_workshopName.setText(dataList.get(position).getWorkshopName());
            holder.notofication_date.setText(date +" , "+timemet);
            holder.notofication_message3.setText(dataList.get(position).getMessage());

            // Glide is tied to the fragment's host activity. With disk and memory caching both
            // off, each bind loads the image again, and catalogue_icon is shown if loading fails.
            Glide.with(getActivity())
                    .load((dataList.get(position).getGarageImage()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.mipmap.catalogue_icon)
                    .into(holder.circleImageView);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView User_Name, notofication_workshopName, notofication_date, notofication_message3;
            CircleImageView circleImageView;

            public MyViewHolder(@NonNull View view) {
                super(view);

                User_Name = view.findViewById(R.id.notofication_name);
                notofication_date = view.findViewById(R.id.notofication_date);
                notofication_message3=view.findViewById(R.id.notofication_message);
                notofication_workshopName=view.findViewById(R.id.notofication_workshop_name);
                circleImageView = view.findViewById(R.id.noti_img);

                // Here activity resolves to the adapter's field, not the fragment's.
                User_Name.setTypeface(GlobalClass.initnormal(activity));
                notofication_workshopName.setTypeface(GlobalClass.initnormal(activity));
                notofication_date.setTypeface(GlobalClass.initnormal(activity));
                notofication_message3.setTypeface(GlobalClass.initnormal(activity));

            }
        }
    }
}
