/*
 * Fetches a list of job entries for the saved "UserId" preference through the app's Retrofit
 * service and shows it in a RecyclerView. Taps on a row open detail fragments. onCreateView sets
 * up the host activity's drawer and header, shows a progress bar and starts the request. The
 * asynchronous callback hides the bar and either installs the inner adapter or shows the server's
 * user message. The adapter binds each entry's text and logo and routes taps to
 * MyFavorateJobsDetailsFragment, DetailsAboutFragment or CatalogueDetailsFragment, each time
 * handing over the whole list plus the tapped position.
 */
package fragment.myfavoritejobs;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvabex.R;

import fragment.DetailsAboutFragment;
import fragment.catalogue.CatalogueDetailsFragment;

import java.util.ArrayList;

import model.response.MyFavouriteJobsListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

public class MyFavorateJobsFragment extends Fragment {


    private RecyclerView recyclerView;
    private DrawerLayout drawer;
    /**
     * Created only after a response with status "1" and at least one entry arrives; it stays null
     * on every other path.
     */
    MyFavouriteJobsAdaptor myFavouriteJobsAdaptor;
    /**
     * Root view inflated in onCreateView; both callbacks use it to hide the progress bar, so it
     * must be assigned before the request starts.
     */
    View view;
    /**
     * Captured at view creation and passed to the request, the dialogs and the typeface helper.
     */
    Activity activity = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_myavourite_jobs, container, false);
        activity = getActivity();
        // The drawer and header widgets belong to the host activity, not this layout, so the
        // host's layout must contain drawer_layout and these header ids. The drawer is unlocked
        // and only the main-menu header is left visible.
        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_profile_edit)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.GONE);


        ((TextView) view.findViewById(R.id.my_favourite_jobs_list_title)).setTypeface(GlobalClass.initbold(activity));
        // The RecyclerView gets its layout manager and adapter only inside the response callback,
        // so it stays empty until a successful reply arrives.
        recyclerView = (RecyclerView) view.findViewById(R.id.favourite_jobs_list_recyler);

        // Without connectivity no request is sent and only the snackbar appears, so the list stays
        // empty and no progress bar is shown.
        if (GlobalClass.isInternetPresent(activity)) {
            // The bar shown here is hidden at the start of both onResponse and onFailure, so each
            // completed request clears it.
            GlobalClass.showFragmentProgressBar(view, activity);
            // The saved UserId value goes in as the Url argument of the service call.
            callMyFavouriteJobsService(activity, GlobalClass.CallSavedPreferences("UserId", activity));
        } else {
            GlobalClass.SnakBar(activity);
        }

        return view;
    }

    /**
     * Sends the request asynchronously and returns at once; the result arrives later in one of the
     * two callbacks, which rely on view and recyclerView already being set.
     */
    public void callMyFavouriteJobsService(final Activity activity, String Url) {

        Call<MyFavouriteJobsListResponse> call = ApplicationController.getInstance().getApiService().myfavouritejobslistservice(Url);

        call.enqueue(new Callback<MyFavouriteJobsListResponse>() {
            @Override
            public void onResponse(Call<MyFavouriteJobsListResponse> call, final Response<MyFavouriteJobsListResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // A null body, which Retrofit gives for a non-2xx HTTP status, ends here with only
                // the progress bar hidden and no message shown.
                if (null != response.body()) {

                    // The status is compared as a string; any value other than "1" shows the
                    // server's user message instead of the list.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        // Status "1" with an empty data list also shows the message, so no adapter
                        // is ever created for zero entries.
                        if (response.body().getData().size() > 0) {
                            myFavouriteJobsAdaptor = new MyFavouriteJobsAdaptor(response.body().getData(), activity);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(myFavouriteJobsAdaptor);
                        } else {
                            GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        }

                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyFavouriteJobsListResponse> call, Throwable t) {
                // Every failure is logged, but only ApiClient's NoConnectivityException shows the
                // snackbar; other failures leave the screen blank with no message.
                Log.e("Dotsquares", t.toString());
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }

            }
        });

    }

    /**
     * Binds each entry to a row and wires four clickable parts of the row to navigation. It reads
     * and passes on dataList, the list it was given.
     */
    public class MyFavouriteJobsAdaptor extends RecyclerView.Adapter<MyFavouriteJobsAdaptor.MyViewHolder> {
        /**
         * The list from the response; the positions handed to the detail fragments index into it,
         * and the whole list goes into their argument bundles.
         */
        private ArrayList<model.response.MyFavouriteJobsListDataResponse> dataList;
        /**
         * Filled once in the constructor with the same element references, so later changes to
         * dataList do not appear in it.
         */
        private ArrayList<model.response.MyFavouriteJobsListDataResponse> arraylist = new ArrayList<model.response.MyFavouriteJobsListDataResponse>();
        /**
         * Shadows the fragment's activity field; the view holder's typeface calls resolve to this
         * one.
         */
        Activity activity = null;

        public MyFavouriteJobsAdaptor(ArrayList<model.response.MyFavouriteJobsListDataResponse> jobsList, Activity activity) {
            this.dataList = jobsList;
            arraylist.addAll(dataList);
            this.activity = activity;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_favourite_jobs_fragment, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Every text field is set on every bind, so a recycled row never keeps an earlier
            // entry's text.
            holder.MyFavourite_Jobs_MyJobs_Name.setText(dataList.get(position).getName());
            holder.MyFavourite_Jobs_JobSectionName.setText(dataList.get(position).getJobSectionName());
            holder.MyFavourite_Jobs_JobCategory.setText(dataList.get(position).getJobCategory());
            holder.MyFavourite_Jobs_SubCategory.setText(dataList.get(position).getSubCategory());
            holder.favourite_jobs_workshopname.setText(dataList.get(position).getWorkshopName());

            if (dataList.get(position).getGarageLogo() != null) {
                // The load is tied to the host activity's lifecycle. Disk and memory caching are
                // both off, so the logo is fetched again on every bind, with the avatar drawable
                // on error. When the logo is null, a request for the null model replaces any
                // earlier request and clears the image.
                Glide.with(getActivity()).load(dataList.get(position).getGarageLogo()).
                        diskCacheStrategy(DiskCacheStrategy.NONE).
                        skipMemoryCache(true).
                        error(R.mipmap.avtar).
                        into(holder.Favrt_car);
            } else {
                Glide.with(getActivity()).load(dataList.get(position).getGarageLogo()).into(holder.Favrt_car);
            }

            // Listeners are replaced on every bind; each one captures the position passed to this
            // call and the same dataList.
            holder.MyFavourite_Jobs_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view jumps to 30% opacity and fades back to full over 4000 ms;
                    // the transaction below commits at once without waiting for the fade.
                    Animation anim = new AlphaAnimation(0.3f, 1.0f);
                    anim.setDuration(4000); //You can manage the blinking time with this parameter
                    v.startAnimation(anim);

                    Bundle b = new Bundle();
                    b.putInt("position", position);
                    // The whole list plus the index goes across, so the details fragment picks out
                    // the entry itself.
                    b.putSerializable("Data", dataList);
                    MyFavorateJobsDetailsFragment catalogue = new MyFavorateJobsDetailsFragment();
                    catalogue.setArguments(b);

                    // Uses the activity's support manager through the row's context, which must be
                    // a FragmentActivity for the cast to succeed; the other handlers use this
                    // fragment's getFragmentManager() instead.
                    FragmentManager activityManager = ((FragmentActivity) v.getContext()).getSupportFragmentManager();

                    FragmentTransaction transaction = activityManager.beginTransaction();

                    // The four animations are enter, exit, popEnter and popExit, so going back
                    // plays the slide_back pair.
                    transaction.setCustomAnimations(
                            R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                            R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);

                    // Replacing frame_container removes this fragment's view. addToBackStack lets
                    // Back restore it, which runs onCreateView again and refetches the list.
                    transaction.replace(R.id.frame_container, catalogue, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    // commitAllowingStateLoss does not throw if the activity state was already
                    // saved, but in that case the transaction can be lost on restore.
                    transaction.commitAllowingStateLoss();
                }
            });

            holder.Favrt_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The logo opens DetailsAboutFragment only when the section is not "E-Shop",
                    // compared ignoring case, so "e-shop" also counts. For E-Shop entries a tap on
                    // the logo does nothing.
                    if (!dataList.get(position).getJobSectionName().equalsIgnoreCase("E-Shop")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DetailsWorkShop", dataList);
                        bundle.putInt("position", position);
                        // DetailsAboutFragment receives type "MyFavorite" here. For E-Shop
                        // entries, the name click below sends type "E-Shop" instead.
                        bundle.putString("type", "MyFavorite");
                        bundle.putString("Home", "MyFavorite");


                        DetailsAboutFragment detailsAbout = new DetailsAboutFragment();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        detailsAbout.setArguments(bundle);
                        fragmentTransaction.setCustomAnimations(
                                R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                                R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);

                        fragmentTransaction.replace(R.id.frame_container, detailsAbout, "HomeFragment");
                        fragmentTransaction.addToBackStack("HomeFragment");
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            });

            // OR-ing the flag keeps any existing paint flags, and repeating it on each bind
            // changes nothing once the underline is set.
            holder.MyFavourite_Jobs_MyJobs_Name.setPaintFlags(holder.MyFavourite_Jobs_MyJobs_Name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.MyFavourite_Jobs_MyJobs_Name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name routes by section. An E-Shop entry goes to DetailsAboutFragment
                    // with type "E-Shop"; any other entry goes to CatalogueDetailsFragment under
                    // the "CatalogueDetails" key, with no "Home" value.
                    if (dataList.get(position).getJobSectionName().equalsIgnoreCase("E-Shop")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DetailsWorkShop", dataList);
                        bundle.putInt("position", position);
                        bundle.putString("type", "E-Shop");
                        bundle.putString("Home", "MyFavorite");


                        DetailsAboutFragment detailsAbout = new DetailsAboutFragment();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        detailsAbout.setArguments(bundle);
                        fragmentTransaction.setCustomAnimations(
                                R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                                R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);

                        fragmentTransaction.replace(R.id.frame_container, detailsAbout, "HomeFragment");
                        fragmentTransaction.addToBackStack("HomeFragment");
                        fragmentTransaction.commitAllowingStateLoss();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CatalogueDetails", dataList);
                        bundle.putInt("position", position);
                        bundle.putString("type", "MyFavorite");


                        CatalogueDetailsFragment catalogueDetailsService = new CatalogueDetailsFragment();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        catalogueDetailsService.setArguments(bundle);
                        fragmentTransaction.setCustomAnimations(
                                R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                                R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);

                        fragmentTransaction.replace(R.id.frame_container, catalogueDetailsService, "HomeFragment");
                        fragmentTransaction.addToBackStack("HomeFragment");
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            });

            // The workshop name opens DetailsAboutFragment with type "MyFavorite" whatever the
            // section, unlike the logo, which ignores E-Shop entries.
            holder.favourite_jobs_workshopname.setPaintFlags(holder.favourite_jobs_workshopname.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.favourite_jobs_workshopname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DetailsWorkShop", dataList);
                    bundle.putInt("position", position);
                    bundle.putString("type", "MyFavorite");
                    bundle.putString("Home", "MyFavorite");


                    DetailsAboutFragment detailsAbout = new DetailsAboutFragment();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    detailsAbout.setArguments(bundle);
                    fragmentTransaction.setCustomAnimations(
                            R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                            R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);

                    fragmentTransaction.replace(R.id.frame_container, detailsAbout, "HomeFragment");
                    fragmentTransaction.addToBackStack("HomeFragment");
                    fragmentTransaction.commitAllowingStateLoss();

                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts dataList directly; the fragment builds this adapter only for a non-empty
            // list.
            return dataList.size();
        }


        /**
         * Looks up a row's views once per inflated row so that binds can reuse them; the label
         * views get a typeface here and no text from the adapter.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView MyFavourite_Jobs_MyJobs_Name, MyFavourite_Jobs_JobSectionName, MyFavourite_Jobs_JobCategory, MyFavourite_Jobs_SubCategory, MyFavourite_Jobs_view, favourite_jobs_workshopname;
            private TextView label_MyFavourite_Jobs_JobSectionName, label_MyFavourite_Jobs_JobCategory, label_MyFavourite_Jobs_SubCategory;
            private LinearLayout MyFavJobs_data_View;
            private ImageView Favrt_car;

            public MyViewHolder(View view) {
                super(view);

                MyFavourite_Jobs_MyJobs_Name = (TextView) view.findViewById(R.id.favourite_jobs_user_name);
                MyFavourite_Jobs_JobSectionName = (TextView) view.findViewById(R.id.favourite_jobs_JobSectionName);
                MyFavourite_Jobs_JobCategory = (TextView) view.findViewById(R.id.favourite_jobs_JobCategory);
                MyFavourite_Jobs_SubCategory = (TextView) view.findViewById(R.id.favourite_jobs_SubCategory);
                favourite_jobs_workshopname = (TextView) view.findViewById(R.id.favourite_jobs_workshopname);
                MyFavourite_Jobs_view = (TextView) view.findViewById(R.id.favourite_jobs_view);

                label_MyFavourite_Jobs_JobSectionName = (TextView) view.findViewById(R.id.label_favourite_jobs_JobSectionName);
                label_MyFavourite_Jobs_JobCategory = (TextView) view.findViewById(R.id.label_favourite_jobs_JobCategory);
                label_MyFavourite_Jobs_SubCategory = (TextView) view.findViewById(R.id.label_favourite_jobs_SubCategory);

                MyFavJobs_data_View = (LinearLayout) view.findViewById(R.id.item_Favouritejobs_view);
                Favrt_car = (ImageView) view.findViewById(R.id.regi_car);

                // activity here is the adapter's field, set in its constructor before any holder
                // is created, so it is the same Activity the fragment passed in.
                MyFavourite_Jobs_MyJobs_Name.setTypeface(GlobalClass.initnormal(activity));
                MyFavourite_Jobs_JobSectionName.setTypeface(GlobalClass.initnormal(activity));
                MyFavourite_Jobs_JobCategory.setTypeface(GlobalClass.initnormal(activity));
                MyFavourite_Jobs_SubCategory.setTypeface(GlobalClass.initnormal(activity));
                MyFavourite_Jobs_view.setTypeface(GlobalClass.initnormal(activity));

                label_MyFavourite_Jobs_JobSectionName.setTypeface(GlobalClass.initnormal(activity));
                label_MyFavourite_Jobs_JobCategory.setTypeface(GlobalClass.initnormal(activity));
                label_MyFavourite_Jobs_SubCategory.setTypeface(GlobalClass.initnormal(activity));


                favourite_jobs_workshopname.setTypeface(GlobalClass.initnormal(activity));
            }
        }
    }
}
