/*
 * Runs a rent-a-car request form: the user picks a car make and model through a separate list
 * screen, picks start and end dates, and submits them with a workshop id to the API. The fragment
 * implements MyCallback and RecycleCallBack and hands itself to two GlobalClass instances.
 * GetResultLIst opens CommonListActivity when a make or model list arrives, and recCallBack takes
 * the chosen item back and stores its id in Car_make_Id or Car_model_id. Submitting runs
 * checkValidations, then RentCarService, which enqueues a Retrofit call and replaces the content
 * with HomeFragment on success. A make must be chosen before a model, because the model list is
 * requested with Car_make_Id.
 */
package fragment.myjobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import api.ApiClient;

import com.belvabex.R;

import fragment.HomeFragment;
import fragment.activity.CommonListActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import model.request.RentACarRequest;
import model.response.RentACarResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

/**
 * Both callback interfaces are implemented here, so list results and list selections come back to
 * this fragment and can write into its inflated view.
 */
public class RentCar extends Fragment implements MyCallback,RecycleCallBack {

    View view;

    private DrawerLayout drawer;
    /**
     * Today's date, copied in each time a picker opens and used as the picker's initial selection.
     */
    private int mYear, mMonth, mDay;
    Activity activity = null;
    TextView evnt_start_date,rentcar_car_price,rentcar_car_price_show;
    MyCallback myCallback;
    RecycleCallBack recycleCallBack;
    GlobalClass globalClass1,globalClass2;
    /**
     * The make and model ids stay null until recCallBack stores a selection. WorkshopId is
     * replaced in onCreateView from the fragment arguments.
     */
    String Car_make_Id,Car_model_id,WorkshopId="";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rent_car, container, false);

        activity = getActivity();
        // The drawer is locked closed while this form is shown.
        drawer = (DrawerLayout)getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Both casts always succeed because the class implements both interfaces. Each GlobalClass
        // instance receives one of them.
        myCallback= (MyCallback) this;
        recycleCallBack= (RecycleCallBack) this;
        globalClass1 = new GlobalClass(myCallback);
        globalClass2 = new GlobalClass(recycleCallBack);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);

        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((FragmentActivity) view.getContext()).getSupportFragmentManager().popBackStack();
            }
        });

        evnt_start_date = (TextView) view.findViewById(R.id.rentcar_create_start_date);
        rentcar_car_price =(TextView)view.findViewById(R.id.rentcar_car_price);
        rentcar_car_price_show=(TextView)view.findViewById(R.id.rentcar_car_price_show);

        TextFont();

        // The fragment must be created with an arguments bundle, because getArguments() is
        // dereferenced directly. The value is sent unchanged with the request.
        WorkshopId=getArguments().getString("WorkshopId");

        (view.findViewById(R.id.rentcar_create_start_date)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both date fields share one picker method; the tag decides which field receives
                // the date.
                DatePicker(view,"Start");
            }
        });

        (view.findViewById(R.id.rentcar_create_end_date)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker(view,"End");
            }
        });
        ((TextView) view.findViewById(R.id.rentcar_car_make)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar stays up until GetResultLIst hides it.
                GlobalClass.showFragmentProgressBar(view, activity);
                GlobalClass.callCarCompanyListService(activity,view,true);
            }
        });
        ((TextView) view.findViewById(R.id.rentcar_car_model)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model list is fetched by Car_make_Id, so a model tap is refused while the
                // make field is empty.
                if(TextUtils.isEmpty(((TextView)view.findViewById(R.id.rentcar_car_make)).getText().toString().trim())){
                    GlobalClass.showErrorDialog(activity,"Please select car make.");
                }
                else
                {
                    GlobalClass.showFragmentProgressBar(view, activity);
                    GlobalClass.callCarModelListService(activity,Car_make_Id,true,view);
                }
            }
        });
        (view.findViewById(R.id.rentcar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button fades in from 30% opacity over 4000 ms as press feedback. Validation
                // runs at once and does not wait for the animation.
                Animation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
                alphaAnimation.setDuration(4000);
                v.startAnimation(alphaAnimation);
                checkValidations();
            }
        });

        (view.findViewById(R.id.cancel_rentcar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.InformationDialog("Your Job is successfully created",activity);
                Animation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
                alphaAnimation.setDuration(4000);
                v.startAnimation(alphaAnimation);
                // Moves to the home screen without sending a request. The transaction replaces
                // frame_container and adds the "Home" entry to the back stack, and
                // commitAllowingStateLoss still commits if the activity state has already been
                // saved.
                Fragment fragment = new HomeFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                // The four animations are used for enter, exit, pop-enter and pop-exit.
                fragmentTransaction.setCustomAnimations(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left, R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
                fragmentTransaction.replace(R.id.frame_container, fragment, "Home");
                fragmentTransaction.addToBackStack("Home");
                fragmentTransaction.commitAllowingStateLoss();

            }
        });
        return view;
    }
    private void TextFont()
    {
        rentcar_car_price.setTypeface(GlobalClass.initnormal(activity));
        rentcar_car_price_show.setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.rent_car_title)).setTypeface(GlobalClass.initbold(activity));
        ((TextView)view.findViewById(R.id.rentcar_car_make)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.rentcar_car_model)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.rentcar_create_start_date)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.rentcar_create_end_date)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.rentcar)).setTypeface(GlobalClass.initnormal(activity));
    }
    /**
     * Checks make, model, start, end and date order in that order, and shows only the first
     * failure as a dialog. Only when every check passes does it check connectivity and send the
     * request.
     */
    protected void checkValidations() {
        TextView make = view.findViewById(R.id.rentcar_car_make);
        TextView model = view.findViewById(R.id.rentcar_car_model);
        TextView start = view.findViewById(R.id.rentcar_create_start_date);
        TextView end = view.findViewById(R.id.rentcar_create_end_date);
        String Make = make.getText().toString().trim();
        String Model=model.getText().toString().trim();
        String Start = start.getText().toString().trim();
        String End = end.getText().toString().trim();

        if(TextUtils.isEmpty(Make))
        {
            GlobalClass.showErrorDialog(activity,"Please select car make.");
        }
        else if(TextUtils.isEmpty(Model))
        {
            GlobalClass.showErrorDialog(activity,"Please select car model.");
        }
        else if(TextUtils.isEmpty(Start))
        {
            GlobalClass.showErrorDialog(activity,"Please select start date.");
        }
        else if(TextUtils.isEmpty(End))
        {
            GlobalClass.showErrorDialog(activity,"Please select end date.");
        }
        else if(End.compareTo(Start) < 0)
        {
            GlobalClass.showErrorDialog(activity,"End date should not be less than start date.");
        }
        else {
            if (GlobalClass.isInternetPresent(activity)) {
                GlobalClass.showFragmentProgressBar(view, activity);
                // Both dates are sent with the current time of day appended
                Calendar StartTime = Calendar.getInstance();
                // Gives a 24-hour time such as 14:05:09. The same time is appended to both dates,
                // so the period spans whole days.
                SimpleDateFormat startTime = new SimpleDateFormat("HH:mm:ss");
                String CurrentTime = startTime.format(StartTime.getTime());

                // The user id is read from saved preferences and the workshop id from the
                // arguments. The ids come from earlier list selections.
                RentCarService(Car_make_Id,Car_model_id,GlobalClass.CallSavedPreferences("UserId",activity),WorkshopId,Start+" "+CurrentTime,End+" "+CurrentTime);
            } else {

                // Without a connection, only the snackbar is shown and no request is made.
                GlobalClass.SnakBar(activity);
            }


        }
    }
    /**
     * Opens a date dialog set to today and writes the chosen date into the start or end field
     * named by dateValue.
     */
    private void DatePicker(final View v, final String dateValue) {

            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            String CurrentDate;
                            // Today's date in the same yyyy-MM-dd form as the picked date, so
                            // DateCompare gets two strings with matching layout.
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                            Calendar c = Calendar.getInstance();
                            CurrentDate = df.format(c.getTime());

                            // DatePicker months are zero-based, so 1 is added. Single digits are
                            // then padded; March arrives as 2, becomes "3", then "03".
                            String newmonth = String.valueOf(monthOfYear + 1);
                            String newday = String.valueOf(dayOfMonth);
                            if (newmonth.length() == 1)
                                newmonth = "0" + newmonth;
                            if (newday.length() == 1)
                                newday = "0" + newday;

                            // Only the string "true" from DateCompare accepts the date. Any other
                            // result shows a dialog and clears the field, so a rejected date
                            // cannot reach validation.
                            if (GlobalClass.DateCompare(CurrentDate, year + "-"
                                            + newmonth + "-" + newday)
                                    .equals("true")) {
                                // Any tag other than "Start", ignoring case, writes to the
                                // end-date field.
                                if(dateValue.equalsIgnoreCase("Start")) {
                                    ((TextView) v.findViewById(R.id.rentcar_create_start_date))
                                            .setText(year + "-" + newmonth + "-" + newday);
                                }
                                else
                                    {
                                    ((TextView) v.findViewById(R.id.rentcar_create_end_date))
                                            .setText(year + "-" + newmonth + "-" + newday);
                                }
                            } else {
                                GlobalClass.InformationDialog("Select date should not be less than current date",
                                        activity);
                                if(dateValue.equalsIgnoreCase("Start")) {
                                    ((TextView) v.findViewById(R.id.rentcar_create_start_date))
                                            .setText("");
                                }
                                else
                                {
                                    ((TextView) v.findViewById(R.id.rentcar_create_end_date))
                                            .setText("");
                                }
                            }
                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();

    }
    /**
     * Builds a RentACarRequest from the six values and enqueues it. Retrofit delivers the result
     * to onResponse or onFailure.
     */
    private void RentCarService(String CarMakeId,String CarModelId,String UserId,final String WorkshopId,String StartDate,String EndDate) {
        ApplicationController.getInstance().getApiService().rentcarservice(new RentACarRequest(CarMakeId,CarModelId,UserId,WorkshopId,StartDate,EndDate)).enqueue(new Callback<RentACarResponse>() {
            @Override
            public void onResponse(Call<RentACarResponse> call, Response<RentACarResponse> response) {

                // The progress bar is hidden first on every path, including the null-body case
                // that shows nothing else.
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Retrofit leaves the body null for unsuccessful HTTP responses, and then nothing
                // further happens.
                if (response.body()!=null) {
                    // Status "1" counts as success. Any other status shows the server's user
                    // message.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {

                        GlobalClass.InformationDialog("Your Job is successfully created & Rent A Car is forwarded.",activity);
                        // A screen that the user has left already opens no next screen.
                        if (getFragmentManager() == null) {
                            return;
                        }
                        // Same home navigation as the cancel button, run only after a successful
                        // create.
                        Fragment fragment = new HomeFragment();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left, R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left);
                        fragmentTransaction.replace(R.id.frame_container, fragment, "Home");
                        fragmentTransaction.addToBackStack("Home");
                        fragmentTransaction.commitAllowingStateLoss();

                    } else {

                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }

            }

            @Override
            public void onFailure(Call<RentACarResponse> call, Throwable t) {

                // Hiding the progress bar here as well keeps it from staying up after a failed
                // call.
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Connectivity failures show the snackbar. Other failures show an error dialog.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                } else {
                    GlobalClass.InformationDialog("Unable to process your request. Please try again.", activity);
                }

            }
        });
    }
    /**
     * An empty list shows "No Data found" whatever the method name, and no list screen opens.
     * Otherwise the name chooses the bundle key, and position 1 for makes or 2 for models tells
     * CommonListActivity which list it holds.
     */
    @Override
    public void GetResultLIst(ArrayList<?> list, String SubMethodName) {

        Bundle bundle=new Bundle();
        GlobalClass.hideFragmentProgressBar(view, activity);

        if(list.size()==0)
        {
            GlobalClass.ServiceErrorDialog("No Data found",activity);
        }
        else if(SubMethodName.equals("CarCompanyList"))
        {
            bundle.putInt("position",1);
            // putSerializable needs every list element to be Serializable at runtime, or writing
            // the bundle fails.
            bundle.putSerializable("CarCompanyList",list);
            startActivity(new Intent(activity,CommonListActivity.class).putExtras(bundle));
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
        }
        else if(SubMethodName.equals("CarModelList"))
        {
            bundle.putInt("position",2);
            bundle.putSerializable("CarModelList",list);
            startActivity(new Intent(activity,CommonListActivity.class).putExtras(bundle));
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);

        }

    }

    /**
     * Type "1" is a make selection and type "2" a model selection; other types are ignored.
     */
    @Override
    public void recCallBack(int pos, final String value, String id, String type) {

        if(type.equals("1"))
        {
            ((TextView)view.findViewById(R.id.rentcar_car_make)).setText(value);
            ((TextView)view.findViewById(R.id.rentcar_car_model)).setText("");
            ((TextView)view.findViewById(R.id.rentcar_car_price)).setText("");
            ((TextView)view.findViewById(R.id.rentcar_car_price_show)).setText("");
            // Choosing a new make clears the model id, model text and prices, so a model from the
            // previous make cannot be submitted with it.
            Car_make_Id=id;
            Car_model_id="";
        }
        else  if(type.equals("2"))
        {
            // value holds "<model name>@<comma separated prices>"
            String [] name=value.split("@");
            // Value must contain '@'; without it name[1] is out of range and this throws.
            String dec_name=name[0];
            final String dec_price=name[1];
            ((TextView)view.findViewById(R.id.rentcar_car_model)).setText(dec_name);

            // Each comma becomes a line break, so "a,b" is shown as a on one line and b on the
            // next.
            String RepPrice =dec_price.replaceAll(",", "<br>");
            final String htmlPrice=RepPrice;
            Log.e("dec_name",dec_price);
            // A Handler built with no arguments uses the calling thread's looper. Posting defers
            // the price text until the current message has finished.
            Handler mainHandler = new Handler();
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {

                    ((TextView) view.findViewById(R.id.rentcar_car_price_show)).setText(Html.fromHtml(htmlPrice));
                }
            };
            mainHandler.post(myRunnable);

            // The model id is stored only after the model text is set. checkValidations still
            // tests the text, not this id.
            Car_model_id=id;

        }
    }
}
