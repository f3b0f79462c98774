/*
 * Shows the signed-in user's quote requests in a list and opens the detail screen for the one
 * tapped. onCreateView inflates the layout, sets up the drawer and header, clears Glide's disk
 * cache on a worker thread and, when online, starts callGetMyRequestQuote with the saved user id.
 * The request's callback hides the progress bar and, on status "1" with a non-empty list, hands
 * that list to the inner RequestQuoteAdaptor. Each row's click saves a few preferences and
 * replaces the main container with RequestQuoteDetailFragment, passing the whole list and the
 * tapped position.
 */
package fragment.requestquote;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvabex.R;

import java.util.ArrayList;

import model.response.GetMyRequestQuoteDataResponse;
import model.response.GetMyRequestQuoteResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

/*
 Class used to get all my requst quotes */

public class MyQuoteFragment extends Fragment {
    /**
     * Inflated layout of this fragment; the request callbacks reach it later to hide the progress
     * bar that onCreateView showed on it.
     */
    View Root_view;
    Activity activity = null;
    private DrawerLayout drawer;
    RequestQuoteAdaptor myJobsAdaptor;
    /**
     * The list view belongs to this fragment's own view, and the request callback fills that one.
     */
    RecyclerView recyclerView;
    /**
     * Loaded once in onCreateView and shared by every row that blinks, so it must be set before
     * the adapter binds any row.
     */
    Animation animBlink;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        Root_view = inflater.inflate(R.layout.fragment_myquotes, container, false);
        activity = getActivity();
        /* Set side menu settings */
        drawer = activity.findViewById(R.id.drawer_layout);
        // Unlocked here so the side menu can open on this screen; the header lines that follow
        // assume the host activity holds each of these ids as a RelativeLayout, or the cast fails.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_profile_edit)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.GONE);
        recyclerView = (RecyclerView) Root_view.findViewById(R.id.requestquote_list_recyler);

        animBlink = AnimationUtils.loadAnimation(activity, R.anim.blink);
        TextFont(Root_view);
        // To clear image cache
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Glide requires clearDiskCache to run off the main thread, which is why it runs
                // inside a new Thread.
                Glide.get(activity).clearDiskCache();
            }
        }).start();

        // With no connection only the snackbar shows: no request is made and the list stays empty.
        if (GlobalClass.isInternetPresent(activity)) {
            //  To get the request quotes
            GlobalClass.showFragmentProgressBar(Root_view, activity);
            // The user id comes from saved preferences under "UserId"; the result arrives later,
            // in the callback below.
            callGetMyRequestQuote(activity, GlobalClass.CallSavedPreferences("UserId", activity));
        } else
            GlobalClass.SnakBar(activity);

        return Root_view;
    }

    /*  Method to set the title font */
    private void TextFont(View view) {
        TextView header = view.findViewById(R.id.My_Quote_title);
        header.setTypeface(GlobalClass.initbold(activity));
    }
    /* API Call to get all requst quotes */

    public void callGetMyRequestQuote(final Activity activity, String id) {
        // enqueue returns at once; Retrofit on Android delivers onResponse or onFailure on the
        // main thread, so the callbacks may touch views directly.
        ApplicationController.getInstance().getApiService().GetMyRequestQuoteservice(id)
                .enqueue(new Callback<GetMyRequestQuoteResponse>() {
                    @Override
                    public void onResponse(Call<GetMyRequestQuoteResponse> call, Response<GetMyRequestQuoteResponse> response) {
                        // Hidden before any check, so the bar goes away whatever the response
                        // holds.
                        GlobalClass.hideFragmentProgressBar(Root_view, activity);
                        // A null body, as with an HTTP error status, leaves the screen blank with
                        // no message.
                        if (response.body() != null) {
                            if (response.body().getCoreRes().getmStatus().equals("1")) {
                                // Status "1" with zero entries shows the server's user message
                                // instead of an empty list.
                                if (response.body().getData().size() > 0) {
                                    // The adapter keeps the response's own list, and the row click
                                    // later passes that same list on to the detail fragment.
                                    myJobsAdaptor = new RequestQuoteAdaptor(response.body().getData(), activity);
                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
                                    recyclerView.setLayoutManager(mLayoutManager);
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    recyclerView.setAdapter(myJobsAdaptor);
                                } else {
                                    GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                                }
                            } else
                                GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetMyRequestQuoteResponse> call, Throwable t) {
                        // Every failure is logged; only a NoConnectivityException from ApiClient
                        // also shows the snackbar, other failures show nothing to the user.
                        Log.e("AppTag", t.toString());
                        GlobalClass.hideFragmentProgressBar(Root_view, activity);
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                });

    }

    /* Adapter class to show all requst quote  data */
    public class RequestQuoteAdaptor extends RecyclerView.Adapter<RequestQuoteAdaptor.MyViewHolder> {

        /**
         * One entry per row; getItemCount returns its size and each row reads its entry by
         * position.
         */
        private ArrayList<GetMyRequestQuoteDataResponse> dataList;
        /**
         * Separate from the fragment's field of the same name; the view holder's typeface calls
         * resolve to this one, set in the constructor before any holder exists.
         */
        Activity activity = null;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView Plate_Number, SubCategory, Car_name, select_process, Request_number, Date, Instalation;

            ImageView Battery_img;

            public MyViewHolder(View view) {
                super(view);

                Plate_Number = (TextView) view.findViewById(R.id.quote_plate_no);
                Car_name = (TextView) view.findViewById(R.id.car_name);
                SubCategory = (TextView) view.findViewById(R.id.quote_sub_category);
                Date = (TextView) view.findViewById(R.id.quote_date);
                Instalation = (TextView) view.findViewById(R.id.quote_instalation);
                select_process = (TextView) view.findViewById(R.id.requestquote_select_process);
                Request_number = (TextView) view.findViewById(R.id.requestquote_no);
                Battery_img = (ImageView) view.findViewById(R.id.request_relative_img);

                // Installation is left with the layout's own typeface; the six other text fields
                // get the normal one.
                Plate_Number.setTypeface(GlobalClass.initnormal(activity));
                Car_name.setTypeface(GlobalClass.initnormal(activity));
                SubCategory.setTypeface(GlobalClass.initnormal(activity));
                Date.setTypeface(GlobalClass.initnormal(activity));
                select_process.setTypeface(GlobalClass.initnormal(activity));
                Request_number.setTypeface(GlobalClass.initnormal(activity));

            }
        }

        public RequestQuoteAdaptor(ArrayList<GetMyRequestQuoteDataResponse> dataList, Activity activity) {
            this.dataList = dataList;
            this.activity = activity;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_request_quote, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The created date passes through TimeChangemethod, and the row shows only its first
            // ten characters, so that result must be at least ten characters long.
            String ALeftDate = GlobalClass.TimeChangemethod(dataList.get(position).getCreatedDate());

            holder.Car_name.setText(dataList.get(position).getCarCompanyName());
            holder.Plate_Number.setText(dataList.get(position).getCarModel() + " - " + dataList.get(position).getCarPlateNo());
            holder.Date.setText(ALeftDate.substring(0, 10));
            // A null value or anything other than "true", in any letter case, shows "No".
            if (dataList.get(position).getIsHomeInstallation() != null &&
                    dataList.get(position).getIsHomeInstallation().equalsIgnoreCase("true")) {
                holder.Instalation.setText("Installation - Yes");
            } else
                holder.Instalation.setText("Installation - No");
            holder.SubCategory.setText(dataList.get(position).getSubCategoryName());
            // Images bypass both disk and memory cache, so each bind loads from the network again;
            // a failed load shows the catalogue icon, and getBatteryImageUrl must return a
            // non-null list.
            if (dataList.get(position).getBatteryImageUrl().size() > 0) {

                Glide.with(getActivity())
                        .load(dataList.get(position).getBatteryImageUrl().get(0))
                        .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.catalogue_icon)
                        .skipMemoryCache(true)
                        .into(holder.Battery_img);
            } else {
                // Clearing matters because holders are recycled: without it a row with no image
                // would keep the previous row's picture.
                Glide.with(getActivity()).clear(holder.Battery_img);
            }
            // With a null counter the count text is cleared and no blink starts. With a counter
            // present, getAcceptStatus is dereferenced and must be non-null.
            holder.select_process.clearAnimation();
            holder.Request_number.setText("");
            if (dataList.get(position).getQuoteCounter() != null) {
                holder.Request_number.setText("Quotes Received : " + dataList.get(position).getQuoteCounter());
                // Only rows whose accept status is "true", in any letter case, blink; the
                // clearAnimation above stops a blink left on a recycled holder.
                if (dataList.get(position).getAcceptStatus().equalsIgnoreCase("true")) {
                    holder.select_process.startAnimation(animBlink);
                }
            }
            holder.select_process.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time, so each read in this listener
                    // refers to the row as it was bound.
                    GlobalClass.savePreferences("Description", dataList.get(position).getSearchDescription(), activity);
                    float fromAlpha = 0.3f;
                    float toAlpha = 1.0f;
                    long duration = 4000;
                    // Despite its name this fades the tapped view in, from 30% to full opacity
                    // over 4000 ms.
                    AlphaAnimation fadeOut = new AlphaAnimation(fromAlpha, toAlpha);
                    fadeOut.setDuration(duration);
                    view.startAnimation(fadeOut);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("KmDriven", dataList.get(position).getKmDriven());
                    // Putting the whole list into the bundle needs each
                    // GetMyRequestQuoteDataResponse to be Parcelable; the detail screen gets it
                    // along with the tapped position.
                    bundle.putParcelableArrayList("Data", dataList);
                    // The car id and a "model-plate" label go to preferences for later screens to
                    // read.
                    GlobalClass.savePreferences("Car_Id", dataList.get(position).getCarId(), activity);
                    GlobalClass.savePreferences("Car_name", dataList.get(position).getCarModel() + "-" +
                            dataList.get(position).getCarPlateNo(), activity);

                    RequestQuoteDetailFragment fragment = new RequestQuoteDetailFragment();
                    fragment.setArguments(bundle);

                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right,
                            R.anim.slide_back_right_to_left);
                    // replace removes this list fragment from frame_container, and the back stack
                    // entry brings it back on Back.
                    fragmentTransaction.replace(R.id.frame_container, fragment, "HomeFragment");
                    fragmentTransaction.addToBackStack("HomeFragment");
                    // Commits even after the activity has saved its state, at the cost that the
                    // transaction can be lost if that state is restored.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns the size of the list given to the constructor, so an empty list shows no
            // rows.
            return dataList.size();
        }
    }
}
