/*
 * A form screen that adds a car for the logged-in user, or edits one of the user's saved cars,
 * depending on the "Type" argument. The picker fields fetch lists through GlobalClass static
 * calls, and the results land in GetResultLIst, which opens CommonListActivity. The chosen row
 * comes back through recCallBack, which writes the display text into the view and keeps the server
 * id in a field. In Edit mode the user's registration list is loaded and the entry at
 * "EditPosition" fills the form. checkValidations checks the required fields in order and then
 * sends an add or update request, and a status "1" reply pops the back stack.
 */
package fragment.mycars;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import api.ApiClient;

import com.belvabex.R;

import fragment.activity.CommonListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.request.AddCarRequest;
import model.request.EditCarRequest;
import model.response.AddCarResponse;
import model.response.CarRegistrationDataResponse;
import model.response.EditCarResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

public class AddCarFragment extends Fragment implements MyCallback,RecycleCallBack {
    /**
     * Inflated layout; every findViewById, progress bar and back-stack call goes through it, so it
     * must be set in onCreateView before any listener or service result runs.
     */
    View view;
    Activity activity=null;
    MyCallback myCallback;
    GlobalClass globalClass;
    private DrawerLayout drawer;
    /**
     * type is "Add" or "Edit" and picks both the screen setup and which request checkValidations
     * sends; Car_id is set only from the loaded registration entry and is sent with the update
     * request.
     */
    String type,SideMenu,Car_id;
    /**
     * Index of the car being edited; the "AddCarList" branch of GetResultLIst reads this entry
     * from the returned list.
     */
    int value;
    private static ArrayList<?> list;
    /**
     * Ids start empty, so any id never set by recCallBack or by loaded edit data is sent as "".
     * Shape and home area are not required by checkValidations, so their ids can go out empty.
     */
    String Cae_make_Id = "",Car_model_id="",Car_shape_id="",emirate_home_id="",emirate_area_id="";
    RecycleCallBack recycleCallBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reconfigures the host activity for this screen: the drawer is locked closed, the register
     * and main-menu controls are hidden, and the back icon is shown. The catch swallows any
     * failure, for example a null view causing a NullPointerException, and then leaves the rest of
     * this setup undone.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
         try
        {
        drawer=(DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);

        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                ((FragmentActivity)AddCarFragment.this.view.getContext()).getSupportFragmentManager().popBackStack();
            } });
        }
        catch (Exception e)
        {e.printStackTrace();}
    }

    /**
     * Expects arguments with "Type", plus "EditData" and "EditPosition" in Edit mode; missing
     * arguments or a missing "Type" throws when equals is called on null.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_add_car, container, false);

        activity = getActivity();
        myCallback = this;
        recycleCallBack = this;
        // Passes this fragment to GlobalClass as its MyCallback before any list service is
        // started.
        globalClass = new GlobalClass(myCallback);

        TextFont();

        type = getArguments().getString("Type");
        SideMenu=getArguments().getString("Value");
        // Add mode shows only the add button. In Edit mode the update button is shown later, when
        // the saved entry has been loaded into the form.
        if(type.equals("Add")) {
            ((TextView)view.findViewById(R.id.addmy_car)).setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.Update_my_car)).setVisibility(View.GONE);
            ((TextView)view.findViewById(R.id.Reg_termcondition)).setText(R.string.Car_top_add_title);
        }  else if(type.equals("Edit")){
            ((TextView)view.findViewById(R.id.Reg_termcondition)).setText(R.string.Car_top_edit_title);
            list = (ArrayList<?>) getArguments().getSerializable("EditData");
            // Position of the car to edit, used as the index into the registration list once it
            // arrives.
            value=getArguments().getInt("EditPosition");

            ((TextView)view.findViewById(R.id.car_make)).setEnabled(false);
            ((TextView)view.findViewById(R.id.car_model)).setEnabled(false);
            ((TextView)view.findViewById(R.id.car_year_manufacture)).setEnabled(false);

            // Edit mode fills the form from the server rather than from the passed data. Without a
            // connection only a snackbar is shown and the form stays empty.
            if (GlobalClass.isInternetPresent(activity)) {
                GlobalClass.showFragmentProgressBar(view, activity);
                GlobalClass.callRegistrationListService(activity, GlobalClass.CallSavedPreferences("UserId", activity),view);
            } else {
                GlobalClass.SnakBar(activity);
            }
        }

        ((TextView)view.findViewById(R.id.Update_my_car)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons run the same validation, and type decides whether it ends in an add
                // or an update request.
                checkValidations();
            }
        });

        ((TextView)view.findViewById(R.id.addmy_car)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               checkValidations();
            }
        });

        ((LinearLayout)view.findViewById(R.id.Car_linearlay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the form background hides the soft keyboard.
                GlobalClass.HideKeyborad(activity);
            }
        });

        ((TextView)view.findViewById(R.id.car_make)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar shown here is hidden again at the start of GetResultLIst, which
                // opens the make list under position 1.
                GlobalClass.showFragmentProgressBar(view, activity);
                GlobalClass.callCarCompanyListService(activity,view,false);
            }
        });

        ((TextView)view.findViewById(R.id.car_model)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model list is fetched by Cae_make_Id, so a make must be chosen first. With
                // an empty make, only an error dialog is shown and no request is made.
                if(TextUtils.isEmpty(((TextView)view.findViewById(R.id.car_make)).getText().toString().trim())) {
                    GlobalClass.showErrorDialog(activity, "Please select car make.");
                }else {
                    GlobalClass.showFragmentProgressBar(view, activity);
                    GlobalClass.callCarModelListService(activity, Cae_make_Id, false,view);
                }
            }
        });

        ((TextView)view.findViewById(R.id.car_shape)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shape list result arrives in GetResultLIst as "CarShapeList" (position 5).
                GlobalClass.showFragmentProgressBar(view, activity);
                GlobalClass.callCarShapeListService(activity,view);
            }
        });
        ((TextView)view.findViewById(R.id.car_home_emirate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emirate list result arrives as "EmirateList" (position 3); picking an
                // emirate later clears any chosen area.
                GlobalClass.showFragmentProgressBar(view, activity);
                GlobalClass.callEmirateListService(activity,view);
            }
        });
        ((TextView)view.findViewById(R.id.car_home_area)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Areas are fetched per emirate through emirate_home_id, so the home emirate must
                // be filled first.
                if(TextUtils.isEmpty(((TextView)view.findViewById(R.id.car_home_emirate)).getText().toString().trim())) {
                    GlobalClass.showErrorDialog(activity, "Please select home emirate.");
                }else {
                    GlobalClass.showFragmentProgressBar(view, activity);
                    GlobalClass.callEmirateWiseAreaListService(activity, emirate_home_id, view);
                }
            }
        });

        ((TextView)view.findViewById(R.id.car_year_manufacture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The year picker lists the strings from R.array.year_array, and the chosen string
                // is written straight into the field; no id is kept and the year is sent as that
                // text.
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Select year");

                List<String> stringList= Arrays.asList(getResources().getStringArray(R.array.year_array)) ;
                String[] year = new String[stringList.size()];
                stringList.toArray(year);

                // which is the tapped row index, so it maps directly into the year array built
                // above.
                builder.setItems(year, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((TextView)view.findViewById(R.id.car_year_manufacture)).setText(year[which]);
                    }
                }).show();
            }
        });

        return view;
    }

    /**
     * Applies the same normal typeface from GlobalClass to the title, picker fields, inputs and
     * add button.
     */
    private void TextFont() {
        ((TextView)view.findViewById(R.id.Reg_termcondition)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.car_make)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.car_model)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.car_shape)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.car_year_manufacture)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText)view.findViewById(R.id.car_plateno)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText)view.findViewById(R.id.car_kmdrive)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.car_home_emirate)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.car_chasis_txt)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.addmy_car)).setTypeface(GlobalClass.initnormal(activity));
    }

    /**
     * Reads every field trimmed and checks the required ones in a fixed order: make, model, year,
     * plate, KMs, emirate, chassis. Only the first empty one gets a dialog; for example, with make
     * and model set but year empty, only the year message appears. Shape and home area are not
     * checked. Ids are sent from fields, while year, plate, KMs and chassis are sent as typed.
     */
    protected void checkValidations() {

        String car_make = ((TextView)view.findViewById(R.id.car_make)).getText().toString().trim();
        String car_model = ((TextView)view.findViewById(R.id.car_model)).getText().toString().trim();
        String car_shape = ((TextView)view.findViewById(R.id.car_shape)).getText().toString().trim();
        String  car_year_manufacture = ((TextView)view.findViewById(R.id.car_year_manufacture)).getText().toString().trim();
        String  car_plateno = ((EditText)view.findViewById(R.id.car_plateno)).getText().toString().trim();
        String  car_kmdrive = ((EditText)view.findViewById(R.id.car_kmdrive)).getText().toString().trim();
        String car_chassisno = ((EditText)view.findViewById(R.id.car_chassisno)).getText().toString().trim();
        String car_home_emirate = ((TextView)view.findViewById(R.id.car_home_emirate)).getText().toString().trim();
        String car_home_area = ((TextView)view.findViewById(R.id.car_home_area)).getText().toString().trim();

        if(TextUtils.isEmpty(car_make)) {
            GlobalClass.showErrorDialog(activity,"Please select car make.");
        }else  if(TextUtils.isEmpty(car_model)) {
            GlobalClass.showErrorDialog(activity,"Please select car model.");
        } else  if(TextUtils.isEmpty(car_year_manufacture)) {
            GlobalClass.showErrorDialog(activity,"Please enter year of manufacfure.");
        } else if(TextUtils.isEmpty(car_plateno)) {
            GlobalClass.showErrorDialog(activity, "Please enter plate no.");
        } else if(TextUtils.isEmpty(car_kmdrive)) {
            GlobalClass.showErrorDialog(activity, "Please enter KMs driven.");
        }  else if(TextUtils.isEmpty(car_home_emirate)) {
            GlobalClass.showErrorDialog(activity,"Please select home emirate.");
        }   else if(TextUtils.isEmpty(car_chassisno)) {
            GlobalClass.showErrorDialog(activity,"Please enter car chassis no.");
        }  else {
           // A type other than "Add" or "Edit" passes validation and sends nothing.
           if(type.equals("Add")){
               if (GlobalClass.isInternetPresent(activity)) {
                   callAddMyCarService(GlobalClass.CallSavedPreferences("UserId", activity), Cae_make_Id, Car_model_id,Car_shape_id, car_year_manufacture, car_plateno, car_kmdrive, car_chassisno, emirate_home_id, emirate_area_id);
               } else {
                   GlobalClass.SnakBar(activity);
               }
           }else  if(type.equals("Edit")){
               if (GlobalClass.isInternetPresent(activity)) {
                   // The update request carries Car_id and the ids kept from the loaded entry, so
                   // locked make, model and year go back unchanged.
                   callUpdateMyCarService(Car_id, GlobalClass.CallSavedPreferences("UserId", activity), Cae_make_Id, Car_model_id,Car_shape_id, car_year_manufacture, car_plateno, car_kmdrive, car_chassisno, emirate_home_id, emirate_area_id);
               } else {
                   GlobalClass.SnakBar(activity);
               }
           }
        }
    }

    /**
     * Shows the progress bar and enqueues the add request asynchronously; both outcomes hide the
     * bar, and Retrofit delivers these callbacks on the Android main thread.
     */
    private void callAddMyCarService(String user_id, String cae_make_id, String car_model_id, String car_shape_id, String car_year_manufacture, String car_plateno, String car_kmdrive, String car_chassisno, String emirate_home_id, String emirate_area_id) {

        GlobalClass.showFragmentProgressBar(view, activity);
        ApplicationController.getInstance().getApiService().addcarservice(new AddCarRequest(user_id, cae_make_id, car_model_id, car_shape_id, car_year_manufacture, car_plateno, car_kmdrive, car_chassisno, emirate_home_id, emirate_area_id)).enqueue(new Callback<AddCarResponse>() {
            @Override
            public void onResponse(Call<AddCarResponse> call, Response<AddCarResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // A null body hides the progress bar and keeps the screen, with no message. Any
                // body shows the server message; status "1" also pops the back stack, and any
                // other status keeps the form for the user to correct.
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        // The reply can arrive after the fragment is detached, when
                        // getFragmentManager is null; then the dialog is still shown but nothing
                        // is popped.
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddCarResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Only a lost connection gets feedback; any other failure just hides the progress
                // bar and leaves the form as it was.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Works the same as callAddMyCarService, but sends an EditCarRequest with car_id first.
     */
    private void callUpdateMyCarService(String car_id, String user_id, String cae_make_id, String car_model_id, String car_shape_id, String car_year_manufacture, String car_plateno, String car_kmdrive, String car_chassisno, String emirate_home_id, String emirate_area_id) {

        GlobalClass.showFragmentProgressBar(view, activity);
        ApplicationController.getInstance().getApiService().editcarservice(new EditCarRequest(car_id,user_id, cae_make_id, car_model_id, car_shape_id, car_year_manufacture, car_plateno, car_kmdrive, car_chassisno, emirate_home_id, emirate_area_id)).enqueue(new Callback<EditCarResponse>() {
            @Override
            public void onResponse(Call<EditCarResponse> call, Response<EditCarResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Same handling as the add call: only status "1" leaves the screen.
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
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
            public void onFailure(Call<EditCarResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Receives the list results: it hides the progress bar, then either opens the picker for a
     * list service or fills the form for the edit entry. An empty list of any kind shows "No Data
     * found", so an edit with no saved cars leaves the form blank and the update button hidden.
     */
    @Override
    public void GetResultLIst(ArrayList<?> list, String service_name) {
        // Registers this fragment on a fresh GlobalClass as the RecycleCallBack, so a selection
        // made in the picker can reach recCallBack.
        globalClass = new GlobalClass(recycleCallBack);
        Bundle bundle=new Bundle();
        GlobalClass.hideFragmentProgressBar(view, activity);
        if(list.size()==0){
            GlobalClass.ServiceErrorDialog("No Data found",activity);
        }else if (service_name.equals("CarCompanyList")) {
            // The list goes into the bundle under its service name, with a position code that
            // CommonListActivity receives; each picker opens with the same slide-up animation.
            bundle.putInt("position", 1);
            bundle.putSerializable("CarCompanyList", list);
            startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
        } else if (service_name.equals("CarModelList")) {
            bundle.putInt("position", 2);
            bundle.putSerializable("CarModelList", list);
            startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
        }  else if (service_name.equals("EmirateList")) {
            bundle.putInt("position", 3);
            bundle.putSerializable("EmirateList", list);
            startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
        } else if (service_name.equals("EmirateWiseAreaList")) {
            bundle.putInt("position", 4);
            bundle.putSerializable("EmirateWiseAreaList", list);
            startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
        } else if (service_name.equals("CarShapeList")) {
            bundle.putInt("position", 5);
            bundle.putSerializable("CarShapeList", list);
            startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
        }
        else if (service_name.equals("AddCarList")) {
            // Copies the ids of the entry at value so a later update resends them; for example,
            // EditPosition 2 in a three-car list loads the third car. An index at or past the list
            // size throws IndexOutOfBoundsException.
            Car_id=((CarRegistrationDataResponse) list.get(value)).getId();
            Cae_make_Id=((CarRegistrationDataResponse) list.get(value)).getCompanyId();
            Car_model_id=((CarRegistrationDataResponse) list.get(value)).getModelId();
            Car_shape_id=((CarRegistrationDataResponse) list.get(value)).getCarShapeId();
            emirate_home_id=((CarRegistrationDataResponse) list.get(value)).getHomeEmiratesId();
            emirate_area_id=((CarRegistrationDataResponse) list.get(value)).getHomeAreaId();

            ((TextView)view.findViewById(R.id.car_make)).setText(((CarRegistrationDataResponse) list.get(value)).getCarCompany());
            ((TextView)view.findViewById(R.id.car_model)).setText(((CarRegistrationDataResponse) list.get(value)).getCarModel());
            ((TextView)view.findViewById(R.id.car_shape)).setText(((CarRegistrationDataResponse) list.get(value)).getCarShape());
            ((TextView)view.findViewById(R.id.car_year_manufacture)).setText(((CarRegistrationDataResponse) list.get(value)).getManufacturingYear());
            ((EditText)view.findViewById(R.id.car_plateno)).setText(((CarRegistrationDataResponse) list.get(value)).getPlateNo());
            ((EditText)view.findViewById(R.id.car_kmdrive)).setText(((CarRegistrationDataResponse) list.get(value)).getKmDriven());
            ((EditText)view.findViewById(R.id.car_chassisno)).setText(((CarRegistrationDataResponse) list.get(value)).getChassisNo());
            ((TextView)view.findViewById(R.id.car_home_emirate)).setText(((CarRegistrationDataResponse) list.get(value)).getHomeEmirate());
            ((TextView)view.findViewById(R.id.car_home_area)).setText(((CarRegistrationDataResponse) list.get(value)).getHomeArea());

            ((TextView)view.findViewById(R.id.addmy_car)).setVisibility(View.GONE);
            ((TextView)view.findViewById(R.id.Update_my_car)).setVisibility(View.VISIBLE);

            // The chassis field stays editable only when the saved chassis number is empty; once
            // one is stored it is locked.
            if(((CarRegistrationDataResponse) list.get(value)).getChassisNo().equals(""))
            {
                ((EditText)view.findViewById(R.id.car_chassisno)).setEnabled(true);
            }else {
                ((EditText)view.findViewById(R.id.car_chassisno)).setEnabled(false);
            }
        }
    }

    // callType tells which list the selection came from (1 make, 2 model, 3 emirate, 4 area, 5 shape)
    @Override
    public void recCallBack(int position, String name, String id, String callType) {

        // Changing the make clears the model text, so validation forces a new model pick, which
        // also replaces Car_model_id.
        if (callType.equals("1")) {
            ((TextView)view.findViewById(R.id.car_make)).setText(name);
            ((TextView)view.findViewById(R.id.car_model)).setText("");

            Cae_make_Id = id;
        } else if (callType.equals("2")) {
            // Model names arrive joined with "@", and only the first part is shown. A name without
            // "@" splits into one element, so reading index 1 throws
            // ArrayIndexOutOfBoundsException.
            String splitArr[] = name.split("@");
            name = splitArr[0];
            String modelName= splitArr[1];
            ((TextView)view.findViewById(R.id.car_model)).setText(name);
            Car_model_id = id;
        }  else if (callType.equals("3")) {
            ((TextView)view.findViewById(R.id.car_home_emirate)).setText(name);
            ((TextView)view.findViewById(R.id.car_home_area)).setText("");
            // A new emirate clears both the area text and its id, because areas are fetched per
            // emirate. Area is optional, so an empty id is sent unless an area is picked again.
            emirate_area_id = "";

            emirate_home_id = id;
        } else if (callType.equals("4")) {
            ((TextView)view.findViewById(R.id.car_home_area)).setText(name);
            // Stores the area id that is sent with the add or update request.
            emirate_area_id = id;
        }else if (callType.equals("5")) {
            ((TextView)view.findViewById(R.id.car_shape)).setText(name);
            // Stores the shape id; shape is optional, so it may stay "" when the request is sent.
            Car_shape_id = id;
        }
    }
}
