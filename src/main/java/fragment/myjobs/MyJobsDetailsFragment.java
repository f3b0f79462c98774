/*
 * Shows the details of one job taken from a list that was saved as JSON in preferences under
 * MarketDataList. onCreateView reads the position and JobStatus arguments, decodes the list with
 * Gson and fills the labels from the entry at that position. It renames some section and
 * subcategory values and formats dates with GlobalClass.TimeChangemethod. onViewCreated, which
 * runs after it, changes the host activity's toolbar items and makes the back icon pop the back
 * stack through the view set in onCreateView.
 */
package fragment.myjobs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvabex.R;

import java.util.ArrayList;

import model.response.MyJobsListDataResponse;

import util.GlobalClass;

public class MyJobsDetailsFragment extends Fragment {
    /**
     * Root of the inflated layout, set in onCreateView and read by TextFont and by the back-icon
     * listener.
     */
    View view;
    Activity activity = null;
    /**
     * Decoded copy of the job list kept in preferences; only the entry at position is shown.
     */
    private ArrayList<MyJobsListDataResponse> JobdataList;
    /**
     * Index into JobdataList from the position argument; it must be inside the stored list's
     * bounds.
     */
    int position;
    /**
     * First ten characters of the converted pick/drop date, kept in the field after onCreateView
     * returns.
     */
    String Pickdate = "";
    private DrawerLayout drawer;
    /**
     * Status passed in the arguments; this value, not the list entry's own status, picks the
     * payment branch below.
     */
    String JobStatus="";

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // profile_back_icon is looked up twice, here to show it and below to attach the listener;
        // both lookups return the same view.
        RelativeLayout toolbar = getActivity().findViewById(R.id.profile_back_icon);
        toolbar.setVisibility(View.VISIBLE);

        // Hides buttons in the host activity that belong to other screens while this one is shown.
        RelativeLayout mRegisterAddAddressBtn = getActivity().findViewById(R.id.register_add_address);
        mRegisterAddAddressBtn.setVisibility(View.GONE);

        RelativeLayout mRegisterAddCarBtn = getActivity().findViewById(R.id.register_add_car);
        mRegisterAddCarBtn.setVisibility(View.GONE);

        RelativeLayout mainMenu = getActivity().findViewById(R.id.relative_main_menu);
        mainMenu.setVisibility(View.GONE);


        RelativeLayout backIcon = getActivity().findViewById(R.id.profile_back_icon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment manager comes from the context of the inflated view, so view must
                // already be set. Popping returns to whichever fragment was below this one on the
                // back stack.
                FragmentManager fManager = ((FragmentActivity) MyJobsDetailsFragment.this.view.getContext()).getSupportFragmentManager();
                fManager.popBackStack();
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_myjobs_details,container,false);
        activity = getActivity();
        // Locking the drawer closed stops it from being swiped open on this screen.
        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // TextFont reads both view and activity, so it must come after the inflate and getActivity
        // steps.
        TextFont();
        // getArguments must be non-null and carry both keys, because JobStatus is later used with
        // equalsIgnoreCase without a null check.
        position =getArguments().getInt("position");
        JobStatus =getArguments().getString("JobStatus");
        // The list is read again from preferences rather than passed in, so it must be saved
        // before this fragment opens, and position must match the order it was saved in.
        JobdataList = getListFromLocal("MarketDataList");
        ((TextView) view.findViewById(R.id.myjobs_deatils_plateno)).setText(JobdataList.get(position).getCarModel()+"-"+JobdataList.get(position).getmCarPlateNo());
        ((TextView) view.findViewById(R.id.myjobs_deatils_workshop_name)).setText(JobdataList.get(position).getmWorkshop());
        ((TextView) view.findViewById(R.id.myjobs_deatils_jobstatus)).setText(JobdataList.get(position).getmJobStatus());
        // A Car Care section, in any letter case, is shown as Car Laundry; other sections show as
        // stored.
        if(JobdataList.get(position).getmJobSection().equalsIgnoreCase("Car Care"))
        {
            ((TextView) view.findViewById(R.id.myjobs_deatils_jobsection)).setText("Car Laundry");
        }
        else
        {
            ((TextView) view.findViewById(R.id.myjobs_deatils_jobsection)).setText(JobdataList.get(position).getmJobSection());
        }
        if(JobdataList.get(position).getmDueDate()!=null)
        {
            // The converted value is split at T. For a value shaped like <date>T<time>, part 0 is
            // the date and part 1 the time. The due date shows only the date part, and a result
            // with no T makes dateandtime[1] throw.
            String converteddate=GlobalClass.TimeChangemethod( JobdataList.get(position).getmDueDate() );
            String[] dateandtime=converteddate.split( "T" );
            String date=dateandtime[0];
            String time=dateandtime[1];
            ((TextView) view.findViewById(R.id.myjobs_deatils_delivery_date)).setText(date);
        }
        // A Modification subcategory, in any letter case, is shown as Breakdown Services.
        if(JobdataList.get(position).getmJobSubCategory().equalsIgnoreCase("Modification"))
        {
            ((TextView) view.findViewById(R.id.myjobs_deatils_subcategory)).setText("Breakdown Services");
        }
        else{
            ((TextView) view.findViewById(R.id.myjobs_deatils_subcategory)).setText(JobdataList.get(position).getmJobSubCategory());
        }
        if(JobdataList.get(position).getmJobAcceptedOn()!=null)
        {
            // Accepted-on shows both parts joined as date , time.
            String converteddate=GlobalClass.TimeChangemethod( JobdataList.get(position).getmJobAcceptedOn() );
            String[] dateandtime=converteddate.split( "T" );
            String date=dateandtime[0];
            String time=dateandtime[1];
            ((TextView) view.findViewById(R.id.myjobs_deatils_job_accepted_on)).setText(date+" , "+time);
        }

        if(JobdataList.get(position).getmPickDropDate()!=null)
        {
            String converteddate=GlobalClass.TimeChangemethod( JobdataList.get(position).getmPickDropDate() );
            // Here the date is the first ten characters rather than a split, so the converted
            // string must be at least ten long. The pick/drop time stored in its own field is
            // appended after it.
            Pickdate=converteddate.substring(0,10);
            ((TextView) view.findViewById(R.id.myjobs_deatils_pickup_time)).setText(Pickdate+" , "+JobdataList.get(position).getmPickdropTime());
        }
        if(JobdataList.get(position).getmDateTime()!=null)
        {
            // Created-on uses the same split and date , time format as accepted-on.
            String converteddate=GlobalClass.TimeChangemethod( JobdataList.get(position).getmDateTime() );
            String[] dateandtime=converteddate.split( "T" );
            String date=dateandtime[0];
            String time=dateandtime[1];
            ((TextView) view.findViewById(R.id.myjobs_createdOn)).setText(date+" , "+time);
        }
        // The pickup flag is a string compared case-sensitively with true and false; null or any
        // other value leaves the label's layout text in place.
        if(JobdataList.get(position).getmIsPickupRequired()!=null && JobdataList.get(position).getmIsPickupRequired().equals("true"))
        {
            ((TextView) view.findViewById(R.id.myjobs_deatils_pickup_request)).setText("YES");
        }
        else if(JobdataList.get(position).getmIsPickupRequired()!=null && JobdataList.get(position).getmIsPickupRequired().equals("false"))
        {
            ((TextView) view.findViewById(R.id.myjobs_deatils_pickup_request)).setText("NO");
        }
        ((TextView) view.findViewById(R.id.myjobs_deatils_amount)).setText("AED "+JobdataList.get(position).getJobActualAmount());

        // This check runs after the job-status label was set from the list entry, so for a closed
        // job its text replaces that value.
        if(JobStatus.equalsIgnoreCase("Job Closed")) {
            ((TextView) view.findViewById(R.id.myjobs_deatils_final_payment)).setText("AED "+JobdataList.get(position).getAmountToPay());
            ((TextView) view.findViewById(R.id.myjobs_deatils_payment_status)).setText("Completed");
            ((TextView) view.findViewById(R.id.myjobs_deatils_jobstatus)).setText("Payment Received. Job Closed.");

        }
        else if(JobStatus.equalsIgnoreCase("OB IN PROGRESS") )
        {
            ((TextView) view.findViewById(R.id.myjobs_deatils_jobstatus)).setText("Job in Progress");

        }else {
            ((TextView) view.findViewById(R.id.myjobs_deatils_final_payment)).setText("");
            ((TextView) view.findViewById(R.id.myjobs_deatils_payment_status)).setText("Pending");
        }
        ((TextView) view.findViewById(R.id.myjobs_deatils_credit_earned)).setText(JobdataList.get(position).getmOBCreditsEarned());

        ((TextView) view.findViewById(R.id.myjobs_name)).setText(JobdataList.get(position).getmJobName());
        ((TextView) view.findViewById(R.id.myjobs_refrence_number)).setText(JobdataList.get(position).getReferenceNo());
        return view;
    }
    /**
     * Sets the title in bold and every value and label in the normal font. Each id must exist in
     * fragment_myjobs_details, because findViewById would return null and setTypeface would then
     * throw.
     */
    private void TextFont()
    {
        ((TextView) view.findViewById(R.id.my_jobs_details_title)).setTypeface(GlobalClass.initbold(activity));
        ((TextView) view.findViewById(R.id.myjobs_deatils_plateno)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.myjobs_deatils_workshop_name)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.myjobs_deatils_jobsection)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.myjobs_deatils_jobstatus)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.myjobs_deatils_delivery_date)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.myjobs_deatils_subcategory)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.myjobs_deatils_job_accepted_on)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.myjobs_deatils_amount)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.myjobs_deatils_credit_earned)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.myjobs_deatils_payment_status)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.myjobs_deatils_pickup_request)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.myjobs_deatils_pickup_time)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.myjobs_deatils_final_payment)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.myjobs_refrence_number)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.myjobs_name)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.myjobs_createdOn)).setTypeface(GlobalClass.initnormal(activity));

        ((TextView) view.findViewById(R.id.label_myjobs_deatils_plateno)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_myjobs_deatils_workshop_name)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_myjobs_deatils_jobsection)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_myjobs_deatils_jobstatus)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_myjobs_deatils_delivery_date)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_myjobs_deatils_subcategory)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_myjobs_deatils_job_accepted_on)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_myjobs_deatils_amount)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_myjobs_deatils_credit_earned)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_myjobs_deatils_payment_status)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_myjobs_deatils_pickup_request)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_myjobs_deatils_pickup_time)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_myjobs_deatils_final_payment)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_myjobs_refrence_number)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_myjobs_name)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_myjobs_createdOn)).setTypeface(GlobalClass.initnormal(activity));

    }
    /**
     * Reads the JSON string saved under key and has Gson rebuild it. The anonymous TypeToken
     * subclass keeps the element type, so entries become MyJobsListDataResponse objects and not
     * generic maps. A null or empty string makes Gson return null.
     */
    public ArrayList<MyJobsListDataResponse> getListFromLocal(String key) {
        Gson gson = new Gson();
        ArrayList<MyJobsListDataResponse> tempList;
        String jsonText = GlobalClass.CallSavedPreferences(key, activity);
        tempList = gson.fromJson(jsonText, new TypeToken<ArrayList<MyJobsListDataResponse>>(){}.getType());
         return tempList;
    }
}
