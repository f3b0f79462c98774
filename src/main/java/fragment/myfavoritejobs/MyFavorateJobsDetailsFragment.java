/*
 * Shows one favourite job, picked by index from a serialized list, and lets the user remove it
 * from favourites. onCreateView reads position and Data from the arguments, locks the drawer
 * closed and fills the text views, mapping Modification labels to Breakdown wording and formatting
 * the date and time. onViewCreated then adjusts the activity header so the back icon is visible
 * and pops the back stack when tapped, and onDetach hides that icon again. The remove button posts
 * an AddToFavouriteRequest with isFav false through Retrofit. A status of 1 shows the server
 * message and pops back to the list; any other status only shows the message.
 */
package fragment.myfavoritejobs;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import api.ApiClient;

import com.belvabex.R;

import java.util.ArrayList;

import model.request.AddToFavouriteRequest;
import model.response.AddToFavouriteResponse;
import model.response.MyFavouriteJobsListDataResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

public class MyFavorateJobsDetailsFragment extends Fragment {

    View view;
    Activity activity =null;
    private DrawerLayout drawer;
    /**
     * Holds the whole list passed in the arguments; only the entry at position is displayed.
     */
    private ArrayList<MyFavouriteJobsListDataResponse> dataList;
    int position;

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // Runs once this fragment's view exists, when the activity's header views are there.
        super.onViewCreated(v, savedInstanceState);

        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);

        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            // Pops using the context of the root view inflated in onCreateView, which must be a
            // FragmentActivity.
            @Override
            public void onClick(View v) {

                ((FragmentActivity) view.getContext()).getSupportFragmentManager().popBackStack();

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view= inflater.inflate(R.layout.fragment_myavourite_jobs_details, container, false);

        activity =getActivity();

        // TextFont looks its views up in view, so it must run after the inflate above.
        TextFont();


        // Both arguments are required: a missing Bundle makes getArguments return null, and a
        // missing Data entry leaves dataList null. A missing position key reads as 0, and the
        // value must be a valid index into the list.
        position = getArguments().getInt("position");
        dataList =(ArrayList<MyFavouriteJobsListDataResponse>) getArguments().getSerializable("Data");

        drawer = getActivity().findViewById(R.id.drawer_layout);
        // Locked closed so the side menu cannot be swiped open on this detail screen;
        // RegisterCarListFragment sets it back to unlocked.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        ((TextView)view.findViewById(R.id.fav_jobs_fullname)).setText(dataList.get(position).getName());
        ((TextView)view.findViewById(R.id.fav_jobs_JobSectionName)).setText(dataList.get(position).getJobSectionName());
        // Category Modification, in any letter case, is displayed as Breakdown Services, and the
        // sub-category below maps Modification Category to Breakdown Category the same way.
        // Neither getter may return null, since equalsIgnoreCase is called on its result.
        if( (dataList.get(position).getJobCategory().equalsIgnoreCase ("Modification"))){
            ((TextView)view.findViewById(R.id.fav_jobs_JobCategory)).setText("Breakdown Services");
        } else {
            ((TextView)view.findViewById(R.id.fav_jobs_JobCategory)).setText(dataList.get(position).getJobCategory());
        }
        if( (dataList.get(position).getSubCategory().equalsIgnoreCase ("Modification Category"))){
            ((TextView)view.findViewById(R.id.fav_jobs_SubCategory)).setText("Breakdown Category");
        } else {
            ((TextView)view.findViewById(R.id.fav_jobs_SubCategory)).setText(dataList.get(position).getSubCategory());
        }
        ((TextView)view.findViewById(R.id.fav_jobs_Cost)).setText("AED " +dataList.get(position).getCost());

        // The string from GlobalClass.TimeChangemethod is split at T: the part before is shown as
        // the date and the first five characters after it as the clock time, so a time part of
        // HH:mm:ss shows as HH:mm. The converted string needs a T followed by at least five
        // characters, or the indexing throws.
        if((dataList.get(position).getDateTime() != null) ){
            String Date[] =GlobalClass.TimeChangemethod(dataList.get(position).getDateTime()).split("T");
            String dateString=Date[0];
            String TimeClock= Date[1].substring(0,5);
            ((TextView)view.findViewById(R.id.fav_jobs_DateTime)).setText(dateString + " , " +TimeClock);

        }
        // Newlines become <br /> before Html.fromHtml, because HTML parsing would otherwise
        // collapse them into spaces.
        if( (dataList.get(position).getDetail() != null) ){
            ((TextView)view.findViewById(R.id.fav_jobs_Detail)).setText(Html.fromHtml(dataList.get(position).getDetail().replace("\n", "<br />")));

        }



        ((TextView) view.findViewById(R.id.favo_remove_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isFav false marks the job as no longer a favourite; remark is sent as the
                // four-letter text null, not as a null reference.
                callAddToFavouriteService(
                        GlobalClass.CallSavedPreferences("UserId", activity),
                        dataList.get(position).getJobId(),false,"null", activity);


            }
        });


        return view;
    }

    /**
     * Applies the bold font to the title and the normal font to every value and label view of the
     * detail layout.
     */
    private void TextFont() {

        ((TextView)view.findViewById(R.id.my_fav_jobs_details_title)).setTypeface(GlobalClass.initbold(activity));
        ((TextView)view.findViewById(R.id.fav_jobs_fullname)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.fav_jobs_Detail)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.fav_jobs_JobSectionName)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.fav_jobs_JobCategory)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.fav_jobs_SubCategory)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.fav_jobs_Cost)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.fav_jobs_DateTime)).setTypeface(GlobalClass.initnormal(activity));

        ((TextView)view.findViewById(R.id.label_fav_jobs_fullname)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.label_fav_jobs_Detail)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.label_fav_jobs_JobSectionName)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.label_fav_jobs_JobCategory)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.label_fav_jobs_SubCategory)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.label_fav_jobs_Cost)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.label_fav_jobs_DateTime)).setTypeface(GlobalClass.initnormal(activity));

    }


    private void callAddToFavouriteService(String UserId, String JobId,boolean isFav, String remark , final Activity activity) {
        // The progress bar is shown on this fragment's root view and hidden again in both
        // callbacks below.
        GlobalClass.showFragmentProgressBar(view,activity);
        AddToFavouriteRequest obj = new AddToFavouriteRequest(UserId, JobId,isFav, remark );
        Call<AddToFavouriteResponse> call = ApplicationController.getInstance().getApiService().addtofavoriteservice(obj);
        // Retrofit runs the call off the main thread and delivers onResponse or onFailure on the
        // main thread, so the views can be touched there.
        call.enqueue(new Callback<AddToFavouriteResponse>() {
            @Override
            public void onResponse(Call<AddToFavouriteResponse> call, Response<AddToFavouriteResponse> response) {
                // Dismiss Progress Bar
                GlobalClass.hideFragmentProgressBar(view,activity);
                // A null body, as Retrofit gives for a non-2xx status, produces no dialog; only
                // the progress bar is hidden.
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1") ) {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        // getFragmentManager is null once the fragment is detached, for example if
                        // the user left before the reply came, so the pop is skipped in that case.
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToFavouriteResponse> call, Throwable t) {
                Log.e("ExampleDev", t.toString());
                GlobalClass.hideFragmentProgressBar(view,activity);
                // Only a NoConnectivityException from ApiClient shows the snackbar; other failures
                // are just logged.
                if(t instanceof ApiClient.NoConnectivityException){
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }


    @Override
    public void onDetach() {
        // The back icon shown in onViewCreated is hidden again for whichever screen comes next.
        super.onDetach();
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.GONE);
    }
}
