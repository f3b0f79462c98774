/*
 * Shows a form for adding a new address or editing a saved one, chosen by the "Type" argument, and
 * sends it to the backend through Retrofit calls. Emirate and area lists, the saved address list
 * and map picks arrive asynchronously through the callback methods GetResultLIst, recCallBack and
 * MapDetails. These fill the form's views and the id and coordinate fields that checkValidations
 * later sends. The address-type dialog writes lastRadioPosition, which validation reads to choose
 * between the fixed label and the free-text name. A successful save shows the server message and
 * pops the back stack.
 */
package fragment.myaddress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.belvabex.R;

import fragment.activity.CommonListActivity;

import java.util.ArrayList;
import java.util.Map;

import model.request.CustomerAddressAddRequest;
import model.request.CustomerAddressEditRequest;
import model.response.CustomerAddressAddResponse;
import model.response.CustomerAddressEditResponse;
import model.response.CustomerAddressListDataResponse;
import model.response.EmirateListResponse;
import model.response.EmirateWiseAreaListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.MapDetailsCallBack;
import util.MyCallback;
import util.OtpCallBack;
import util.RecycleCallBack;

/**
 * Implements the callback interfaces itself so one instance can be handed to GlobalClass and
 * receive list, selection, map and OTP results.
 */
public class AddAddressFragment extends Fragment implements MyCallback, RecycleCallBack, MapDetailsCallBack, OtpCallBack {
    private View view;
    Activity activity = null;
    /**
     * Index into the saved address list of the address being edited, read from the
     * "AddressEditPosition" argument and passed to GPSActivity as a string; stays 0 in add mode.
     */
    int value = 0;
    RecycleCallBack recycleCallBack;
    GlobalClass globalClass;
    MyCallback myCallback;
    MapDetailsCallBack mapDetailsCallBack;
    OtpCallBack otpCallBack;
    /**
     * Address-type labels shown in the dialog; index 2 is the "Other" entry that every
     * lastRadioPosition == 2 check depends on.
     */
    ArrayList<String> sortdata;
    RecyclerView recyclerview_address;
    Dialog Main_dialog;
    DialogRestroMenuAdapter restroadapter;
    /**
     * Ids sent with add and edit requests. They are set from a picked entry in recCallBack, from
     * the saved address in GetResultLIst, or from name lookups in callEmirateListService and
     * callEmirateWiseAreaListService.
     */
    String emirate_id;
    String area_id;
    /**
     * Address_id identifies the address being edited and is filled only by an "AddressList"
     * result; AddressType holds that address's saved type label.
     */
    String Address_id, AddressType;
    /**
     * Coordinates of the most recent map pick, sent only with add requests; they stay empty
     * strings until MapDetails runs.
     */
    String Latitude = "", Longitude = "";
    /**
     * Coordinates sent with edit requests. "0.0" marks that no saved coordinates are known;
     * GetResultLIst replaces them with the saved address's values, and MapDetails replaces them
     * with each new pick.
     */
    String Edit_Latitude = "0.0", Edit_Longitude = "0.0";

    /**
     * Six-character prefixes of the saved coordinates, captured in MapDetails before
     * Edit_Latitude/Edit_Longitude are overwritten, so a new pick can be compared with the saved
     * location.
     */
    String Map_Lati = "", Map_Longi = "";
    private DrawerLayout drawer;
    /**
     * Selected address type: -1 none chosen, 0 and 1 the fixed labels, 2 the free-text "Other"
     * name. It is shared by the dialog adapter, the dialog's submit handler, checkValidations and
     * the edit preload.
     */
    private int lastRadioPosition = -1;
    /**
     * The "Type" argument, "Add" or "EditAddress". It decides the visible button, whether the
     * saved address is loaded, and which request checkValidations sends.
     */
    String type;

    /**
     * Inflates the form, locks the navigation drawer closed, adjusts the host activity's header
     * views and wires every click handler. In edit mode it also requests the saved addresses. In
     * both modes it opens GPSActivity so a location can be picked.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A true "back" flag in shared preferences is consumed here. It is reset to false first so
        // the redirect happens once, then the container is replaced with AddressListFragment and
        // the back stack is popped. The form is still inflated and returned afterwards.
        if (getContext().getSharedPreferences("back", Context.MODE_PRIVATE).getBoolean("key", false)) {
            getContext().getSharedPreferences("back", Context.MODE_PRIVATE).edit().putBoolean("key", false).apply();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right,R.anim.slide_forward_right_to_left,
                    R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
            fragmentTransaction.replace(R.id.frame_container, new AddressListFragment(), "HomeFragment");
            fragmentTransaction.commitAllowingStateLoss();
            getActivity().getSupportFragmentManager().popBackStack();
        }
        view = inflater.inflate(R.layout.fragment_add_address, container, false);

        // The host activity must contain drawer_layout, otherwise the next line throws; locking it
        // closed keeps the drawer from opening over the form.
        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        activity = getActivity();
        myCallback = this;
        recycleCallBack = this;
        mapDetailsCallBack = this;
        otpCallBack = this;
        globalClass = new GlobalClass(myCallback);
        globalClass = new GlobalClass(mapDetailsCallBack);
        globalClass = new GlobalClass(otpCallBack);

        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            // Pops every back-stack entry inclusively, not just this fragment, returning the
            // container to its root screen.
            public void onClick(View v) {
                ((FragmentActivity) view.getContext()).getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });



        // A "Type" argument is required; without arguments or the key this throws. "Add"
        // and "EditAddress" are matched case-insensitively.
        type = getArguments().getString("Type");
        if (type.equalsIgnoreCase("Add")) {
            ((TextView) view.findViewById(R.id.addmy_address)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.Update_my_address)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.add_addres_title)).setText(R.string.Address_add_new_title);
        } else if (type.equalsIgnoreCase("EditAddress")) {
            // Position of the address to edit; GetResultLIst indexes the returned list with it, so
            // it must be within that list's size.
            value = getArguments().getInt("AddressEditPosition");
            ((TextView) view.findViewById(R.id.addmy_address)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.Update_my_address)).setVisibility(View.VISIBLE);
            // The saved address list is requested only when online; otherwise a snack bar is shown
            // and the form stays empty.
            if (GlobalClass.isInternetPresent(activity)) {
                GlobalClass.showFragmentProgressBar(view, activity);
                GlobalClass.callAddressListService(activity, GlobalClass.CallSavedPreferences("UserId", activity), view);
            } else {
                GlobalClass.SnakBar(activity);
            }
        }

        // Started in both modes after the type branch, so value already holds the edit position;
        // the position travels as a string, e.g. value 3 becomes "3".
        startActivity(new Intent(getActivity(), GPSActivity.class).putExtra("Type", type).putExtra("Position", value + ""));

        TextFont();

        ((TextView) view.findViewById(R.id.address_address_name)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddresstypeDialog();
            }
        });

        ((ImageView) view.findViewById(R.id.select_address_type)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddresstypeDialog();
            }
        });

        ((TextView) view.findViewById(R.id.Update_my_address)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons run the same validation; checkValidations picks the add or update
                // request from type.
                checkValidations();
            }
        });

        ((TextView) view.findViewById(R.id.addmy_address)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidations();
            }
        });

        ((LinearLayout) view.findViewById(R.id.Address_linearlay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the form background dismisses the soft keyboard.
                GlobalClass.HideKeyborad(activity);
            }
        });

        ((TextView) view.findViewById(R.id.address_home_emirate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No connectivity check is made before this request, unlike the edit-mode address
                // load in onCreateView.
                GlobalClass.HideKeyborad(activity);
                GlobalClass.showFragmentProgressBar(view, activity);
                GlobalClass.callEmirateListService(activity, view);
            }
        });

        ((TextView) view.findViewById(R.id.address_home_area)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Emirate_Name = ((TextView) view.findViewById(R.id.address_home_emirate)).getText().toString().trim();
                GlobalClass.HideKeyborad(activity);
                // Areas depend on the chosen emirate, so an area list is requested only once an
                // emirate name is shown; emirate_id is the id stored alongside that name.
                if (TextUtils.isEmpty(Emirate_Name)) {
                    GlobalClass.showErrorDialog(activity, "Please select home emirate.");
                } else {
                    GlobalClass.showFragmentProgressBar(view, activity);
                    GlobalClass.callEmirateWiseAreaListService(activity, emirate_id, view);
                }
            }
        });

        return view;
    }

    /**
     * Applies the normal typeface to every input and button and the bold typeface to the title.
     */
    private void TextFont() {
        ((TextView) view.findViewById(R.id.address_address_name)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) view.findViewById(R.id.address_address_other)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) view.findViewById(R.id.address_street_address)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) view.findViewById(R.id.address_address_house_no)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) view.findViewById(R.id.address_address_building_name)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText) view.findViewById(R.id.address_landmark)).setTypeface(GlobalClass.initnormal(activity));

        ((TextView) view.findViewById(R.id.address_home_emirate)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.address_home_area)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.addmy_address)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.Update_my_address)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.add_addres_title)).setTypeface(GlobalClass.initbold(activity));

    }

    /**
     * Builds a fresh dialog on each tap, listing the three address types; the clear button is
     * hidden. Taps inside the list set lastRadioPosition at once. So Cancel keeps any choice that
     * was tapped, but leaves the form's label as it was.
     */
    private void AddresstypeDialog() {
        Main_dialog = new Dialog(activity);
        Main_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Main_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Main_dialog.setContentView(R.layout.activity_workshop_sort);
        ((Button) Main_dialog.findViewById(R.id.btn_clear)).setVisibility(View.GONE);
        recyclerview_address = (RecyclerView) Main_dialog.findViewById(R.id.recyclerview_workshop);
        getSortData();


        ((Button) Main_dialog.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main_dialog.dismiss();
            }
        });

        ((Button) Main_dialog.findViewById(R.id.btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main_dialog.dismiss();
                // Nothing changes if no type was ever chosen. Position 2 swaps the label for the
                // free-text name field. Position 0 or 1 shows the label again with the chosen
                // text, e.g. 1 gives "My Office".
                if (lastRadioPosition != -1) {
                    if (lastRadioPosition == 2) {
                        ((TextView) view.findViewById(R.id.address_address_name)).setVisibility(View.GONE);
                        ((EditText) view.findViewById(R.id.address_address_other)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) view.findViewById(R.id.address_address_name)).setVisibility(View.VISIBLE);
                        ((EditText) view.findViewById(R.id.address_address_other)).setVisibility(View.GONE);
                        ((TextView) view.findViewById(R.id.address_address_name)).setText(sortdata.get(lastRadioPosition));
                    }
                }
            }
        });
        Main_dialog.show();
    }

    /**
     * Rebuilds the three fixed labels and attaches a new adapter. Its rows show the entry at
     * lastRadioPosition as checked, so reopening the dialog shows the current choice.
     */
    private void getSortData() {
        sortdata = new ArrayList<String>();
        sortdata.add(0, "My Home");
        sortdata.add(1, "My Office");
        sortdata.add(2, "Other");
        recyclerview_address.setLayoutManager(new LinearLayoutManager(activity));
        restroadapter = new DialogRestroMenuAdapter(sortdata);
        recyclerview_address.setAdapter(restroadapter);
    }


    /**
     * Reads every field, checks them in a fixed order and shows the message for the first empty
     * one, then sends an add or update request. Street address is read and sent but never
     * required. The name comes from the free-text field when lastRadioPosition is 2, and from the
     * label for anything else, including -1.
     */
    protected void checkValidations() {
        String address_name = ((TextView) view.findViewById(R.id.address_address_name)).getText().toString().trim();
        String address_other_name = ((EditText) view.findViewById(R.id.address_address_other)).getText().toString().trim();
        String address_house_no = ((TextView) view.findViewById(R.id.address_address_house_no)).getText().toString().trim();
        String address_building_name = ((TextView) view.findViewById(R.id.address_address_building_name)).getText().toString().trim();
        String address_street_address = ((EditText) view.findViewById(R.id.address_street_address)).getText().toString().trim();
        String address_landmark = ((EditText) view.findViewById(R.id.address_landmark)).getText().toString().trim();
        String Emirate_Name = ((TextView) view.findViewById(R.id.address_home_emirate)).getText().toString().trim();
        String Area_name = ((TextView) view.findViewById(R.id.address_home_area)).getText().toString().trim();

        if (lastRadioPosition == 2) {
            if (TextUtils.isEmpty(address_other_name)) {
                GlobalClass.showErrorDialog(activity, "Please enter address name.");
                return;
            }
        } else {
            // With -1 the label must still hold text; in edit mode that text comes from the saved
            // address.
            if (TextUtils.isEmpty(address_name)) {
                GlobalClass.showErrorDialog(activity, "Please select address name.");
                return;
            }
        }

        if (TextUtils.isEmpty(address_house_no)) {
            GlobalClass.showErrorDialog(activity, "Please enter house no.");
            return;
        } else if (TextUtils.isEmpty(address_building_name)) {
            GlobalClass.showErrorDialog(activity, "Please enter building name.");
            return;
        } else if (TextUtils.isEmpty(address_landmark)) {
            GlobalClass.showErrorDialog(activity, "Please enter landmark.");
            return;
        } else if (TextUtils.isEmpty(Emirate_Name)) {
            GlobalClass.showErrorDialog(activity, "Please select home emirates.");
            return;
        } else if (TextUtils.isEmpty(Area_name)) {
            GlobalClass.showErrorDialog(activity, "Please select home emirate area.");
            return;
        } else {
            // Unlike onCreateView, these matches are case-sensitive, so only the exact strings
            // "Add" and "EditAddress" send a request.
            if (type.equals("Add")) {
                if (GlobalClass.isInternetPresent(activity)) {
                    if (lastRadioPosition == 2) {
                        // Add requests carry the latest map coordinates, which remain empty
                        // strings if no location was picked.
                        callAddAddressService(GlobalClass.CallSavedPreferences("UserId", activity), address_street_address, address_landmark, emirate_id, area_id, address_other_name, address_house_no, address_building_name, Latitude, Longitude);
                    } else {
                        callAddAddressService(GlobalClass.CallSavedPreferences("UserId", activity), address_street_address, address_landmark, emirate_id, area_id, address_name, address_house_no, address_building_name, Latitude, Longitude);
                    }
                } else {
                    GlobalClass.SnakBar(activity);
                }
            } else if (type.equals("EditAddress")) {
                if (GlobalClass.isInternetPresent(activity)) {
                    if (lastRadioPosition == 2) {
                        // Edit requests carry Edit_Latitude/Edit_Longitude: the newest pick once
                        // MapDetails has run, else the saved coordinates, else "0.0".
                        callUpdateAddAddressService(Address_id, GlobalClass.CallSavedPreferences("UserId", activity), address_street_address, address_landmark, emirate_id, area_id, address_other_name, address_house_no, address_building_name, Edit_Latitude, Edit_Longitude);
                    } else {
                        callUpdateAddAddressService(Address_id, GlobalClass.CallSavedPreferences("UserId", activity), address_street_address, address_landmark, emirate_id, area_id, address_name, address_house_no, address_building_name, Edit_Latitude, Edit_Longitude);
                    }
                } else {
                    GlobalClass.SnakBar(activity);
                }
            }
        }

    }

    /**
     * Posts a new address. Status "1" means success: the "Querry_Add_Address" preference is set to
     * "true", the server message is shown and the fragment is popped. Any other status shows the
     * message and keeps the form open for correction.
     */
    private void callAddAddressService(String user_Id, String street_address, String landmark, String emirates, String areaname, String address_name,String house_no,String building_name,String address_latitude,String address_longitude) {
        GlobalClass.showFragmentProgressBar(view, activity);
        final Call<CustomerAddressAddResponse> customerAddressResponseCall = ApplicationController.getInstance().getApiService().customeraddressaddservice(new CustomerAddressAddRequest(user_Id,street_address,landmark,emirates,areaname,address_name,house_no,building_name,address_latitude,address_longitude));
        customerAddressResponseCall.enqueue(new Callback<CustomerAddressAddResponse>() {

            @Override
            public void onResponse(Call<CustomerAddressAddResponse> call, Response<CustomerAddressAddResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // A null body only hides the progress bar; no message is shown.
                if (response.body() != null) {
                    String Status = response.body().getCoreRes().getmStatus();
                    if (Status.equals("1")) {
                        GlobalClass.savePreferences("Querry_Add_Address","true",activity);
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        // getFragmentManager() returns null once the fragment is detached, e.g.
                        // when the user left before the response arrived.
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerAddressAddResponse> call, Throwable t) {
                // Every failure hides the progress bar, but only a NoConnectivityException gives
                // the user feedback; other errors are only logged.
                Log.e("AppLog", t.toString());
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) // Here we are checking the type of exception
                {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Same flow as callAddAddressService, for the existing address identified by Address_ID,
     * except that no preference flag is written on success.
     */
    private void callUpdateAddAddressService(String Address_ID, String user_Id, String street_address, String landmark, String emirates, String areaname, String address_name,String house_no,String building_name,String address_latitude,String address_longitude) {
        GlobalClass.showFragmentProgressBar(view, activity);
        final Call<CustomerAddressEditResponse> customerAddressEditResponseCall = ApplicationController.getInstance().getApiService().customeraddresseditservice(new CustomerAddressEditRequest(Address_ID,user_Id,street_address,landmark,emirates,areaname,address_name,house_no,building_name,address_latitude,address_longitude));
        customerAddressEditResponseCall.enqueue(new Callback<CustomerAddressEditResponse>() {

            @Override
            public void onResponse(Call<CustomerAddressEditResponse> call, Response<CustomerAddressEditResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    String Status = response.body().getCoreRes().getmStatus();
                    if (Status.equals("1")) {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerAddressEditResponse> call, Throwable t) {
                Log.e("AppLog", t.toString());
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) // Here we are checking the type of exception
                {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }


    /**
     * Handles fetched lists by Type; an empty list only shows "No Data found". Emirate and area
     * lists open CommonListActivity with position 3 or 4, matching the Code values recCallBack
     * checks. An "AddressList" fills the form from the entry at value.
     */
    @Override
    public void GetResultLIst(ArrayList<?> mList, String Type) {
        // Creates a GlobalClass around recycleCallBack, replacing the instance built in
        // onCreateView.
        globalClass = new GlobalClass(recycleCallBack);
        Bundle bundle = new Bundle();
        GlobalClass.hideFragmentProgressBar(view, activity);
        if (mList.size() == 0) {
            GlobalClass.ServiceErrorDialog("No Data found", activity);
        } else {
            if (Type.equals("EmirateList")) {
                bundle.putInt("position", 3);
                bundle.putSerializable("EmirateList", mList);
                startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            } else if (Type.equals("EmirateWiseAreaList")) {
                bundle.putInt("position", 4);
                bundle.putSerializable("EmirateWiseAreaList", mList);
                startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
            }else if (Type.equals("AddressList")) {
                // Indexes with value; a position beyond the list's size throws here before any
                // field is filled.
                Address_id= ((CustomerAddressListDataResponse) mList.get(value)).getId();
                emirate_id = ((CustomerAddressListDataResponse) mList.get(value)).getEmirateId();
                area_id = ((CustomerAddressListDataResponse) mList.get(value)).getAreaId();
                AddressType= ((CustomerAddressListDataResponse) mList.get(value)).getAddressType();
                ((TextView) view.findViewById(R.id.address_address_name)).setText(((CustomerAddressListDataResponse) mList.get(value)).getAddressType());
                ((EditText) view.findViewById(R.id.address_address_house_no)).setText(((CustomerAddressListDataResponse) mList.get(value)).getHouseNo());
                ((EditText) view.findViewById(R.id.address_address_building_name)).setText(((CustomerAddressListDataResponse) mList.get(value)).getBuildingName());
                ((EditText) view.findViewById(R.id.address_street_address)).setText(((CustomerAddressListDataResponse) mList.get(value)).getStreetAddress());
                ((EditText) view.findViewById(R.id.address_landmark)).setText(((CustomerAddressListDataResponse) mList.get(value)).getLandmark());
                ((TextView) view.findViewById(R.id.address_home_emirate)).setText(((CustomerAddressListDataResponse) mList.get(value)).getEmirateName());
                ((TextView) view.findViewById(R.id.address_home_area)).setText(((CustomerAddressListDataResponse) mList.get(value)).getAreaName());
                // Restores lastRadioPosition from the saved type so validation reads the right
                // field. The known labels match case-insensitively. Any other text, e.g. "Gym", is
                // treated as an Other name and moved into the free-text field.
                if(AddressType.equalsIgnoreCase("My Home")){
                    lastRadioPosition=0;
                }
                else if(AddressType.equalsIgnoreCase("My Office")){
                    lastRadioPosition=1;
                }else {
                    ((TextView) view.findViewById(R.id.address_address_name)).setVisibility(View.GONE);
                    ((EditText) view.findViewById(R.id.address_address_other)).setVisibility(View.VISIBLE);
                    ((EditText) view.findViewById(R.id.address_address_other)).setText(AddressType);
                    lastRadioPosition=2;
                }
                // Saved coordinates replace the "0.0" marker, so MapDetails can compare a later
                // pick with them.
                Edit_Latitude = ((CustomerAddressListDataResponse) mList.get(value)).getLatitude();
                Edit_Longitude = ((CustomerAddressListDataResponse) mList.get(value)).getLongitude();
            }
        }
    }

    /**
     * Applies a choice from CommonListActivity. Code "3" is an emirate: its name and id are stored
     * and the area text is cleared. area_id keeps its old value until a new area is picked, but
     * validation stops on the empty area text first. Code "4" is an area; other codes are ignored.
     */
    @Override
    public void recCallBack(int position, String Name, String ID, String Code) {
        if (Code.equals("3")) {
            ((TextView) view.findViewById(R.id.address_home_emirate)).setText(Name);
            ((TextView) view.findViewById(R.id.address_home_area)).setText("");
            emirate_id = ID;
        } else if (Code.equals("4")) {
            ((TextView) view.findViewById(R.id.address_home_area)).setText(Name);
            area_id = ID;
        }
    }

    /**
     * Takes a picked location and optional address parts; Latitude/Longitude are always updated
     * for add requests. In edit mode the saved coordinates are kept as six-character prefixes
     * before being replaced. The detail fields are cleared when the new pick differs in both
     * prefixes.
     */
    @Override
    public void MapDetails(final String Lati, final String Longi, final Map addressMap) {

        Latitude = Lati;
        Longitude = Longi;

        if (type.equalsIgnoreCase("EditAddress")) {

            // Both saved values must be real, not null or the "0.0" marker, to capture a prefix.
            // Otherwise Map_Lati/Map_Longi keep their earlier values, initially empty strings.
            if (Edit_Latitude != null && !Edit_Latitude.equalsIgnoreCase("0.0")) {
                if (Edit_Longitude != null && !Edit_Longitude.equalsIgnoreCase("0.0")) {
                    // substring(0, 6) needs at least six characters, e.g. "25.204849" gives
                    // "25.204"; a shorter value throws StringIndexOutOfBoundsException.
                    Map_Lati = Edit_Latitude.substring(0, 6);
                    Map_Longi = Edit_Longitude.substring(0, 6);
                    Edit_Latitude = Lati;
                    Edit_Longitude = Longi;
                } else {
                    Edit_Latitude = Lati;
                    Edit_Longitude = Longi;
                }
            } else {
                Edit_Latitude = Lati;
                Edit_Longitude = Longi;
            }

            String lati = null;
            String longi = null;

            // Null coordinates leave lati/longi null, which skips the comparison below.
            if (Lati != null && Longi != null) {
                lati = Lati.substring(0, 6);
                longi = Longi.substring(0, 6);
            }
            // Clear the address details when the picked location differs from the saved one
            if (Map_Lati != null && Map_Longi != null && lati != null && longi != null)
                if (!Map_Lati.equalsIgnoreCase(lati)) {
                    // Both prefixes must differ. E.g. saved "25.204"/"55.270" and a pick of
                    // "25.197197"/"55.274376" give "25.197"/"55.274", so the fields are cleared;
                    // if only the latitude changed they are kept. With no saved prefix, "" never
                    // equals a six-character prefix, so they are cleared.
                    if (!Map_Longi.equalsIgnoreCase(longi)) {
                        ((EditText) view.findViewById(R.id.address_address_house_no)).setText("");
                        ((EditText) view.findViewById(R.id.address_address_building_name)).setText("");
                        ((EditText) view.findViewById(R.id.address_landmark)).setText("");
                        ((TextView) view.findViewById(R.id.address_home_area)).setText("");
                    }
                }
        }

        // House number, building name, landmark and area are cleared first, so any of those keys
        // missing from the map leaves its field empty. Street is not cleared and keeps its old
        // text when no "street" key is present.
        if (addressMap.size() != 0) {
            ((EditText) view.findViewById(R.id.address_address_house_no)).setText("");
            ((EditText) view.findViewById(R.id.address_address_building_name)).setText("");
            ((EditText) view.findViewById(R.id.address_landmark)).setText("");
            ((TextView) view.findViewById(R.id.address_home_area)).setText("");
            // Keys match case-insensitively and any other key is ignored; keys and values are cast
            // to String, so a non-String entry throws ClassCastException.
            for (Object o : addressMap.keySet()) {
                String key = (String) o;
                String value = (String) (addressMap.get(key));
                Log.e("key", key);
                Log.e("VAlUE", value);
                if (key.equalsIgnoreCase("street")) {
                    ((EditText) view.findViewById(R.id.address_street_address)).setText(value);
                }
                if (key.equalsIgnoreCase("landmark")) {
                    ((TextView) view.findViewById(R.id.address_landmark)).setText(value);
                }
                if (key.equalsIgnoreCase("houseno")) {
                    ((EditText) view.findViewById(R.id.address_address_house_no)).setText(value);
                }
                if (key.equalsIgnoreCase("buildingname")) {
                    ((EditText) view.findViewById(R.id.address_address_building_name)).setText(value);
                }
            }
        }
    }


    /**
     * Lists the address-type labels with one radio per row. Checked state comes only from
     * lastRadioPosition, which makes the rows act as a single-choice group.
     */
    public class DialogRestroMenuAdapter extends RecyclerView.Adapter<DialogRestroMenuAdapter.RestroHolder> {
        private final ArrayList<String> mlist;

        public DialogRestroMenuAdapter(ArrayList<String> mlist) {
            this.mlist = mlist;
        }

        @Override
        public RestroHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list, parent, false);
            return new RestroHolder(view);
        }

        @Override
        public void onBindViewHolder(RestroHolder holder, int position) {
            holder.tv_workhop_text.setText(mlist.get(position));
            holder.tv_workhop_text.setTypeface(GlobalClass.initnormal(activity));
            // Rebinding re-evaluates every row, so only the row at lastRadioPosition stays
            // checked.
            holder.radioButton.setChecked(position == lastRadioPosition);
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * Returning the position as the view type gives every row its own type, so holders are not
         * reused between rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class RestroHolder extends RecyclerView.ViewHolder {
            TextView tv_workhop_text;
            AppCompatRadioButton radioButton;

            public RestroHolder(View itemView) {
                super(itemView);
                radioButton = (AppCompatRadioButton) itemView.findViewById(R.id.home_radiobutton);
                tv_workhop_text = (TextView) itemView.findViewById(R.id.home_title);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row and radio taps do the same thing: record the row's position, then
                        // rebind all rows so the previous choice is unchecked. The dialog's submit
                        // handler reads this shared field.
                        lastRadioPosition = getAdapterPosition();
                        radioButton.setChecked(true);
                        notifyDataSetChanged();
                    }
                });
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lastRadioPosition = getAdapterPosition();
                        radioButton.setChecked(true);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Resolves an emirate by name to an id, then looks up the area under it. Every entry whose
     * name matches case-insensitively clears the area text and area_id, stores its id and starts
     * an area lookup. The loop does not stop at the first match, a null Emirate_name matches
     * nothing, and no progress bar is shown.
     */
    public void callEmirateListService(final Activity activity, final String Emirate_name, final String Area_name) {
        final Call<EmirateListResponse> emirateListResponseCall = ApplicationController.getInstance().getApiService().emiratelistervice();
        emirateListResponseCall.enqueue(new Callback<EmirateListResponse>() {
            @Override
            public void onResponse(Call<EmirateListResponse> call, Response<EmirateListResponse> response) {
                if (response.body() != null) {
                    String Status = response.body().getCoreRes().getmStatus();
                    if (Status.equals("1")) {
                        if (response.body().getData().size() > 0) {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                if (response.body().getData().get(i).getName() != null) {
                                    if (Emirate_name != null) {
                                        if (Emirate_name.equalsIgnoreCase(response.body().getData().get(i).getName())) {
                                            ((TextView) view.findViewById(R.id.address_home_area)).setText("");
                                            emirate_id = (response.body().getData().get(i).getID());
                                            area_id = "";
                                            callEmirateWiseAreaListService(emirate_id, Area_name);
                                        }
                                    }
                                }
                            }
                        } else {
                            // An empty list with success status shows "No Emirate found."; a
                            // non-"1" status shows the server message instead.
                            GlobalClass.InformationDialog("No Emirate found.", activity);
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<EmirateListResponse> call, Throwable t) {
                Log.e("AppLog", t.toString());
                if (t instanceof ApiClient.NoConnectivityException) // Here we are checking the type of exception
                {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Scans the emirate's areas in order for area_name. Each non-matching entry clears the area
     * text, and the first case-insensitive match sets area_id, shows the name and stops the scan.
     * With no match the text ends empty and area_id keeps its previous value; a null area_name
     * changes nothing.
     */
    public void callEmirateWiseAreaListService(final String Emirates_ID, final String area_name) {
        final Call<EmirateWiseAreaListResponse> emirateWiseAreaListResponseCall = ApplicationController.getInstance().getApiService().emiratewisearealistervice(Emirates_ID);
        emirateWiseAreaListResponseCall.enqueue(new Callback<EmirateWiseAreaListResponse>() {
            @Override
            public void onResponse(Call<EmirateWiseAreaListResponse> call, Response<EmirateWiseAreaListResponse> response) {
                if (response.body() != null) {
                    String Status = response.body().getCoreRes().getmStatus();
                    if (Status.equals("1")) {
                        if (response.body().getData().size() > 0) {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                if (response.body().getData().get(i).getArea() != null) {
                                    if (area_name != null) {
                                        if (area_name.equalsIgnoreCase(response.body().getData().get(i).getArea())) {
                                            area_id = (response.body().getData().get(i).getID());
                                            ((TextView) view.findViewById(R.id.address_home_area)).setText(area_name);
                                            break;
                                        } else {
                                            ((TextView) view.findViewById(R.id.address_home_area)).setText("");
                                        }
                                    }
                                }
                            }
                        } else {
                            GlobalClass.InformationDialog("No area found.", activity);
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<EmirateWiseAreaListResponse> call, Throwable t) {
                Log.e("AppLog", t.toString());
                if (t instanceof ApiClient.NoConnectivityException) // Here we are checking the type of exception
                {
                    GlobalClass.SnakBar(activity);
                }
            }

        });
    }



    /**
     * Required by OtpCallBack; this screen takes no action on an OTP.
     */
    @Override
    public void Generated(String OTP) {

    }
}
