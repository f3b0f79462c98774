/*
 * Shows one saved car's details, fetched from a remote service, and lets the user delete it or
 * open it for editing. onCreateView inflates the layout into the static view field, reads the
 * car's list position and id from saved preferences, wires the delete and edit buttons and starts
 * the details request. onViewCreated then hides the host activity's register and main-menu bars
 * and makes its back icon pop the back stack. The static service methods reach the screen only
 * through the static view, and each callback returns early once onDestroyView has cleared it. A
 * successful delete shows the server's message and pops this screen.
 */
package fragment.mycars;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvabex.R;

import java.util.ArrayList;

import model.response.CarDetailsResponse;
import model.response.DeleteCarResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

public class AddCarDetailsFragment extends Fragment {

    /**
     * Static, so it holds the most recently inflated layout for every instance; the static service
     * callbacks reach the screen only through it. It is cleared when that layout is destroyed.
     */
    private static View view;
    /**
     * Set in onCreateView and used as the context for dialogs, fonts, preferences and both service
     * calls.
     */
    Activity activity = null;
    /**
     * Locked closed in onCreateView so the drawer cannot be swiped open on this screen; nothing in
     * this class unlocks it.
     */
    private DrawerLayout drawer;
    /**
     * value holds the car's list position as a string and is parsed for the edit screen; ID is the
     * car id sent to both service calls. Both stay null if reading preferences throws.
     */
    String value, ID;
    /**
     * Shared by every instance; it is handed unchanged to the edit screen as its EditData
     * argument.
     */
    private static ArrayList<?> list;

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Hides the host's register and main-menu bars and shows its back icon while this screen
        // is on top.
        RelativeLayout mRegisterAddCar = getActivity().findViewById(R.id.register_add_car);
        mRegisterAddCar.setVisibility(View.GONE);
        RelativeLayout mRegisterAddress = getActivity().findViewById(R.id.register_add_address);
        mRegisterAddress.setVisibility(View.GONE);
        RelativeLayout mMainMenu = getActivity().findViewById(R.id.relative_main_menu);
        mMainMenu.setVisibility(View.GONE);
        RelativeLayout backIcon = getActivity().findViewById(R.id.profile_back_icon);
        backIcon.setVisibility(View.VISIBLE);
        // Same view id as backIcon, so the icon made visible above is the one that receives the
        // click listener.
        RelativeLayout mBackIcon = getActivity().findViewById(R.id.profile_back_icon);
        // Captured once, so the click handler uses the activity this view was created in rather
        // than calling getActivity later.
        final FragmentActivity hostActivity = getActivity();
        mBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the host activity's fragment manager.
                FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                // Pops the top back stack entry, returning to the screen that added this one.
                fragmentManager.popBackStack();
            }
        });

    }

    /**
     * Function Name : onCreateView
     * Arguments : inflater container savedInstanceState
     * Description : this method is used to create the view for this fragment class page
     * Return Value : View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_add_car_details, container, false);
        activity = getActivity();
        drawer = getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Must run after inflation, because TextFont looks up its text views through the static
        // view.
        TextFont();
        // A failure here is only printed; value and ID then stay null.
        try {
            value = GlobalClass.CallSavedPreferences("position", activity);
            ID = GlobalClass.CallSavedPreferences("Car_ID", activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView delete_car = (TextView) view.findViewById(R.id.btn_add_car_delete);
        delete_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asks for confirmation first, because deleting also erases the car's past job
                // details, as the red warning text says.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                alertDialogBuilder.setMessage(Html.fromHtml("<font color=#000000>Are you sure if you want to delete your car?</font> <font color=#FF0000><br><br>WARNING: Deleting the car will erase the details of all past jobs (if any) done on this car. We recommend you to download 'My OB History' report first.</font>"));
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        GlobalClass.showFragmentProgressBar(view, activity);
                        // Deletion goes straight to the service without the connectivity check
                        // used for the details request; a NoConnectivityException is reported in
                        // onFailure instead.
                        callCarDeleteService(activity, ID);

                    }
                });

                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing No only closes the dialog and sends no request.
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
        TextView edit_car = (TextView) view.findViewById(R.id.btn_add_car_edit);
        edit_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Arguments tell the edit screen to run in edit mode on the car at this
                    // position; for example a stored position of "2" becomes EditPosition 2.
                    Bundle bundle = new Bundle();
                    bundle.putString("Type", "Edit");
                    bundle.putString("Value", "");
                    bundle.putSerializable("EditData", list);
                    bundle.putInt("EditPosition", Integer.parseInt(value));
                    AddCarFragment addCarFragment = new AddCarFragment();
                    addCarFragment.setArguments(bundle);
                    // The manager that holds this fragment, so the replace swaps the content of
                    // the same frame_container.
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right,
                            R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    // The same tag is used for the fragment and the back stack entry, so pressing
                    // back on the edit screen returns here.
                    transaction.replace(R.id.frame_container, addCarFragment, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    // Lets the transaction go through even after the activity has saved its state,
                    // at the cost of it being lost if that state is restored.
                    transaction.commitAllowingStateLoss();

            }
        });
        // Fetches only when a connection is present; offline, a snackbar is shown and the fields
        // keep their layout defaults.
        if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.showFragmentProgressBar(view, activity);
            callCarDetailsService(activity, ID);
        } else {
            GlobalClass.SnakBar(activity);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the shared view only if it still points at this instance's layout, so a newer
        // instance that inflated afterwards keeps its own reference.
        if (view == getView()) {
            view = null;
        }
        super.onDestroyView();
    }

    /**
     * Applies the bold face to the title and the normal face to the value and label text views; it
     * needs view to be set.
     */
    private void TextFont() {

        TextView header = (TextView) view.findViewById(R.id.my_car_details_title);
        header.setTypeface(GlobalClass.initbold(activity));
        TextView car_make = (TextView) view.findViewById(R.id.add_car_details_make);
        car_make.setTypeface(GlobalClass.initnormal(activity));
        TextView year = (TextView) view.findViewById(R.id.add_car_details_year);
        year.setTypeface(GlobalClass.initnormal(activity));
        TextView km = (TextView) view.findViewById(R.id.add_car_details_kmdriven);
        km.setTypeface(GlobalClass.initnormal(activity));
        TextView chassis = (TextView) view.findViewById(R.id.add_car_details_chassis);
        chassis.setTypeface(GlobalClass.initnormal(activity));
        TextView car_number = (TextView) view.findViewById(R.id.add_car_plateno);
        car_number.setTypeface(GlobalClass.initnormal(activity));
        TextView car_emirates = (TextView) view.findViewById(R.id.add_car_emirates);
        car_emirates.setTypeface(GlobalClass.initnormal(activity));
        TextView fon_model = (TextView) view.findViewById(R.id.label_add_car_details_model);
        fon_model.setTypeface(GlobalClass.initnormal(activity));
        TextView fon_year = (TextView) view.findViewById(R.id.label_add_car_details_year);
        fon_year.setTypeface(GlobalClass.initnormal(activity));
        TextView fon_d_km = (TextView) view.findViewById(R.id.label_add_car_details_kmdriven);
        fon_d_km.setTypeface(GlobalClass.initnormal(activity));
        TextView fon_c_no = (TextView) view.findViewById(R.id.label_add_car_details_chassis);
        fon_c_no.setTypeface(GlobalClass.initnormal(activity));
        TextView font_car_number = (TextView) view.findViewById(R.id.label_add_car_plateno);
        font_car_number.setTypeface(GlobalClass.initnormal(activity));
        TextView car_emirate_font = (TextView) view.findViewById(R.id.label_add_car_emirates);
        car_emirate_font.setTypeface(GlobalClass.initnormal(activity));
    }

    /**
     * Function Name : callCarDetailsService
     * Arguments : activity, id
     * Description : this method is used to get the car details using API service
     * Return Value : Null
     */
    public static void callCarDetailsService(final Activity activity,String id) {

        Call<CarDetailsResponse> carDetailsResponse = ApplicationController.getInstance().getApiService().cardetailservice(id);
        carDetailsResponse.enqueue(new Callback<CarDetailsResponse>() {
            @Override
            public void onResponse(Call<CarDetailsResponse> call, Response<CarDetailsResponse> response) {
                // Returns when the screen's view has been destroyed in the meantime, so no views
                // or progress bar are touched after teardown.
                if (view == null) {
                    return;
                }
                GlobalClass.hideFragmentProgressBar(view, activity);
                // A null body, for example from an unsuccessful HTTP response, only hides the
                // spinner; the fields stay unchanged and no message is shown.
                if (response.body() != null)
                {
                    // A status of "1" means success and fills the fields; any other status shows
                    // the server's user message instead.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {

                        ((TextView) view.findViewById(R.id.add_car_details_make)).setText(response.body().getData().getCarCompany());
                        ((TextView) view.findViewById(R.id.add_car_details_model)).setText(response.body().getData().getCarModel());
                        ((TextView) view.findViewById(R.id.add_car_details_year)).setText(response.body().getData().getManufacturingYear());
                        ((TextView) view.findViewById(R.id.add_car_details_chassis)).setText(response.body().getData().getChassisNo());
                        ((TextView) view.findViewById(R.id.add_car_details_kmdriven)).setText(response.body().getData().getKmDriven());
                        ((TextView) view.findViewById(R.id.add_car_plateno)).setText(response.body().getData().getPlateNo());
                        ((TextView) view.findViewById(R.id.add_car_emirates)).setText(response.body().getData().getHomeEmirate());

                        ImageView image = (ImageView)view.findViewById(R.id.car_image);
                        // Builds the logo address from the make name, so a make M gives BASE_URL
                        // plus images/CarLogos/M.png.
                        String url = GlobalClass.BASE_URL+ "images/CarLogos/"+response.body().getData().getCarCompany()+".png";
                        // Caches the logo both on disk and in memory; if it fails to load, the
                        // icon_car_details image is shown instead.
                        Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).error(R.mipmap.icon_car_details).into(image);

                    }
                    else {

                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(),activity);
                    }

                }

            }

            @Override
            public void onFailure(Call<CarDetailsResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }


                GlobalClass.hideFragmentProgressBar(view, activity);
                // Only a NoConnectivityException shows the snackbar; any other failure just hides
                // the spinner.
                if (t instanceof ApiClient.NoConnectivityException) {

                    GlobalClass.SnakBar(activity);

                }
            }

        });
    }

    /**
     * Deletes the car with the given id and, on success, leaves this screen; it uses the static
     * view for the progress bar and navigation.
     */
    public static void callCarDeleteService(final Activity activity, String carID) {

        GlobalClass.showFragmentProgressBar(view, activity);
        Call<DeleteCarResponse> carDeleteServiceResponse = ApplicationController.getInstance().getApiService().deletecarstervice(carID);
        carDeleteServiceResponse.enqueue(new Callback<DeleteCarResponse>() {
            @Override
            public void onResponse(Call<DeleteCarResponse> call, Response<DeleteCarResponse> response) {
                // Same guard as the details callbacks, since the user may leave before the delete
                // completes.
                if (view == null) {
                    return;
                }

                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {

                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(),activity);
                        // The view's context is the activity that inflated the layout, cast so
                        // that its support fragment manager can pop this screen after the success
                        // message.
                        FragmentActivity fragmentActivity = (FragmentActivity) view.getContext();
                        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                        fragmentManager.popBackStack();


                    }
                    else {
                        // A status other than "1" keeps the user on this screen and shows the
                        // server's reason.
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(),activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteCarResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Other failures, such as timeouts, only hide the spinner, with no message to the
                // user.
                if(t instanceof ApiClient.NoConnectivityException){

                    GlobalClass.SnakBar(activity);

                }

            }
        });
    }

}
