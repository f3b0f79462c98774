/*
 * Shows one saved customer address and lets the user edit or delete it. onCreate reworks the host
 * header, and onCreateView reads the address id and list position from saved preferences. It then
 * sets the label fonts and wires the delete and edit buttons. If the device is online, it requests
 * the address details. The two static service methods take the static view field as it stands when
 * they are called, and their Retrofit callbacks fill that view's TextViews or pop the back stack.
 * So onCreateView must assign the field before either service runs, and onDestroyView clears it
 * only for its own view.
 */
package fragment.myaddress;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import api.ApiClient;

import com.belvabex.R;

import model.response.AddresDetailsResponse;
import model.response.CustomerAddressDeleteResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

public class AddressDetailsFragment extends Fragment {
    /**
     * Static so the static service methods and their callbacks can reach it; it holds the view of
     * whichever AddressDetailsFragment was inflated most recently, until that view is destroyed.
     */
    private static View view;
    /**
     * Assigned in onCreateView and used as the Context for preferences, fonts, dialogs and both
     * service calls; it stays null until then.
     */
    Activity activity = null;
    private DrawerLayout drawer;
    /**
     * value is the list position and ID is the address id, both stored as strings by the list
     * screen. If reading preferences throws, they keep their earlier values, which are null on
     * first creation.
     */
    String value, ID;


    /**
     * Changes the host activity's header: hides the add-address button and main menu and shows the
     * back icon. This runs before onCreateView, so the back listener reads the activity field only
     * when it is clicked.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);

        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentActivity) activity).getSupportFragmentManager().popBackStack();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared static only when it still holds this fragment's view, so destroying an
        // older instance does not wipe the view of a newer one.
        if (view == getView()) {
            view = null;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_address_details, container, false);
        activity = getActivity();


        // Locks the navigation drawer closed so it cannot be swiped open on this screen; the list
        // screen unlocks it again.
        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        try {
            // These keys are written by the list adapter's item click just before it opens this
            // fragment.
            value = GlobalClass.CallSavedPreferences("positionAddress", activity);
            ID = GlobalClass.CallSavedPreferences("Address_ID", activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // TextFont looks widgets up through the static view field, so it must run after the
        // inflate above has assigned it.
        TextFont();


        // Despite the variable name, this finds the delete button. Its click asks for
        // confirmation, and only "Yes" starts the delete request; "No" just closes the dialog.
        TextView btn_address_edit = (TextView) view.findViewById(R.id.btn_address_delete);

        btn_address_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setIcon(android.R.drawable.ic_dialog_alert);

                builder.setMessage("Are you sure, you want to delete?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {

                        GlobalClass.showFragmentProgressBar(view, activity);
                        // The delete runs against the ID read from preferences when the view was
                        // created, not against anything shown on screen.
                        callAddressDeleteService(activity, ID);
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
        TextView btn = (TextView) view.findViewById(R.id.btn_address_edit);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Type", "EditAddress");
                // value holds the adapter position as text, so "2" becomes 2. A null or
                // non-numeric value makes parseInt throw NumberFormatException.
                bundle.putInt("AddressEditPosition", Integer.parseInt(value));
                AddAddressFragment memoList = new AddAddressFragment();
                memoList.setArguments(bundle);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                        R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                // Replacing the container and adding the transaction to the back stack lets a
                // later popBackStack return to this screen. commitAllowingStateLoss commits even
                // after state is saved, at the cost of losing the transaction if the activity is
                // restored.
                transaction.replace(R.id.frame_container, memoList, "HomeFragment");
                transaction.addToBackStack("HomeFragment");
                transaction.commitAllowingStateLoss();

            }
        });

        // Details load only when a connection is present; otherwise a snackbar appears and the
        // fields keep their layout defaults.
        if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.showFragmentProgressBar(view, activity);
            AddressDetailsService(activity, ID);
        } else {
            GlobalClass.SnakBar(activity);
        }

        return view;
    }

    /**
     * Applies the bold face to the title and the normal face to every value and label TextView,
     * all found through the static view.
     */
    private void TextFont() {

        TextView text_title = (TextView) view.findViewById(R.id.my_addres_details_title);
        text_title.setTypeface(GlobalClass.initbold(activity));

        TextView address_address_name = (TextView) view.findViewById(R.id.address_address_address_name);
        address_address_name.setTypeface(GlobalClass.initnormal(activity));

        TextView address_address_houseno = (TextView) view.findViewById(R.id.address_address_houseno);
        address_address_houseno.setTypeface(GlobalClass.initnormal(activity));

        TextView address_address_buildingname = (TextView) view.findViewById(R.id.address_address_buildingname);
        address_address_buildingname.setTypeface(GlobalClass.initnormal(activity));

        TextView address_address_Landmark = (TextView) view.findViewById(R.id.address_address_Landmark);
        address_address_Landmark.setTypeface(GlobalClass.initnormal(activity));

        TextView address_address_street = (TextView) view.findViewById(R.id.address_address_street);
        address_address_street.setTypeface(GlobalClass.initnormal(activity));

        TextView address_address_emirates = (TextView) view.findViewById(R.id.address_address_emirates);
        address_address_emirates.setTypeface(GlobalClass.initnormal(activity));

        TextView address_address_emirates_area = (TextView) view.findViewById(R.id.address_address_emirates_area);
        address_address_emirates_area.setTypeface(GlobalClass.initnormal(activity));

        TextView label_address_address_name = (TextView) view.findViewById(R.id.label_address_address_name);
        label_address_address_name.setTypeface(GlobalClass.initnormal(activity));

        TextView label_address_houseno = (TextView) view.findViewById(R.id.label_address_houseno);
        label_address_houseno.setTypeface(GlobalClass.initnormal(activity));

        TextView label_address_buildingname = (TextView) view.findViewById(R.id.label_address_buildingname);
        label_address_buildingname.setTypeface(GlobalClass.initnormal(activity));

        TextView label_address_address_street = (TextView) view.findViewById(R.id.label_address_address_street);
        label_address_address_street.setTypeface(GlobalClass.initnormal(activity));

        TextView label_address_address_Landmark = (TextView) view.findViewById(R.id.label_address_address_Landmark);
        label_address_address_Landmark.setTypeface(GlobalClass.initnormal(activity));

        TextView label_address_emirates = (TextView) view.findViewById(R.id.label_address_emirates);
        label_address_emirates.setTypeface(GlobalClass.initnormal(activity));

        TextView label_address_emirates_area = (TextView) view.findViewById(R.id.label_address_emirates_area);
        label_address_emirates_area.setTypeface(GlobalClass.initnormal(activity));
    }


    //GET THE RECORD ADDRESS SERVICE
    public static void AddressDetailsService(final Activity activity, String addressID) {
        // Captures the static view at call time, so the callbacks keep writing to this snapshot
        // even if the field is later replaced or nulled.
        final View view = AddressDetailsFragment.view;

        ApplicationController.getInstance().getApiService().getaddresDetailssservice(addressID).enqueue(new Callback<AddresDetailsResponse>() {
            @Override
            public void onResponse(Call<AddresDetailsResponse> call, Response<AddresDetailsResponse> response) {
                // The progress bar is hidden before the body is checked, so it disappears for
                // success, error status and empty bodies alike.
                GlobalClass.hideFragmentProgressBar(view, activity);
                // A null body, for example on a non-2xx response, leaves the fields unchanged and
                // shows no message.
                if (response.body() != null) {
                    // Status "1" means success, and each address part is copied into its TextView.
                    // Any other status shows the server's user message in a dialog.
                    if ((response.body().getCoreRes().getmStatus()).equals("1")) {

                        TextView address_address_address_name_text = (TextView) view.findViewById(R.id.address_address_address_name);
                        address_address_address_name_text.setText(response.body().getData().getAddressType());

                        TextView address_address_houseno_text = (TextView) view.findViewById(R.id.address_address_houseno);
                        address_address_houseno_text.setText(response.body().getData().getHouseNo());

                        TextView address_address_buildingname_text = (TextView) view.findViewById(R.id.address_address_buildingname);
                        address_address_buildingname_text.setText(response.body().getData().getBuildingName());

                        TextView address_address_Landmark_text = (TextView) view.findViewById(R.id.address_address_Landmark);
                        address_address_Landmark_text.setText(response.body().getData().getLandmark());

                        TextView address_address_street_text = (TextView) view.findViewById(R.id.address_address_street);
                        address_address_street_text.setText(response.body().getData().getStreetAddress());

                        TextView address_address_emirates_text = (TextView) view.findViewById(R.id.address_address_emirates);
                        address_address_emirates_text.setText(response.body().getData().getEmirateName());

                        TextView address_address_emirates_area_text = (TextView) view.findViewById(R.id.address_address_emirates_area);
                        address_address_emirates_area_text.setText(response.body().getData().getAreaName());
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddresDetailsResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                Log.e("Dotsquares", t.toString());
                // Only connectivity failures reach the user, as a snackbar; every other failure is
                // just logged.
                if (t instanceof ApiClient.NoConnectivityException) {

                    GlobalClass.SnakBar(activity);

                }
            }
        });
    }

    //ADDRESS DELETE  SERVICE

    public static void callAddressDeleteService(final Activity activity, String addressID) {
        // Takes the same kind of snapshot as the details service. The progress bar shown here
        // follows the one the dialog's "Yes" handler already showed.
        final View view = AddressDetailsFragment.view;
        GlobalClass.showFragmentProgressBar(view, activity);
        ApplicationController.getInstance().getApiService().customeraddressdeleteservice(addressID).enqueue(new Callback<CustomerAddressDeleteResponse>() {
            @Override
            public void onResponse(Call<CustomerAddressDeleteResponse> call, Response<CustomerAddressDeleteResponse> response) {

                GlobalClass.hideFragmentProgressBar(view, activity);
                // If the view has left its parent or the activity is finishing, the result is
                // dropped after the progress bar is hidden, so no dialog or back-stack change
                // touches a dead screen.
                if (view.getParent() == null || activity.isFinishing()) {
                    return;
                }
                if (response.body() != null) {
                    // On success the message is shown and the back stack is popped, which returns
                    // the user to the screen that opened this one. The view's context is cast to
                    // FragmentActivity to reach its manager.
                    if ((response.body().getCoreRes().getmStatus()).equals("1")) {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        ((FragmentActivity) (view.getContext())).getSupportFragmentManager().popBackStack();
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerAddressDeleteResponse> call, Throwable t) {

                Log.e("Dotsquares", t.toString());
                GlobalClass.hideFragmentProgressBar(view, activity);
                // As in the details call, only a connectivity failure shows a snackbar.
                if (t instanceof ApiClient.NoConnectivityException) {

                    GlobalClass.SnakBar(activity);

                }


            }
        });
    }

}
