/*
 * Shows a menu of four car-service categories: periodic service, AC service, repair and
 * modification. Tapping a category reads the saved "IsCarAdded" preference and then opens either a
 * QuarryFragment, given a type code and a label, or an AddCarFragment in add mode. While this
 * screen is shown, it changes the host activity's header views and locks the navigation drawer
 * closed. A separate how-it-works dialog path runs OpenDialog, then ToolTip after a delay, then
 * NextActivity, and ends in the same routing as a direct tap. Both kinds of navigation replace
 * frame_container and add the transaction to the back stack under the name "HomeFragment".
 */
package fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.belvabex.R;

import fragment.mycars.AddCarFragment;

import util.GlobalClass;

public class ServiceRepairFragment extends Fragment {


    /**
     * Assigned in onCreateView. The back-icon listener reaches the FragmentActivity through this
     * view's context, so that listener depends on onCreateView having run first.
     */
    View Rootview;
    private DrawerLayout drawer;
    /**
     * Cached in onCreateView and null before that. The helpers use it for preferences, fonts and
     * dialogs.
     */
    Activity activity=null;
    /**
     * Kept in a field so the listeners created inside OpenDialog can dismiss it and read its
     * checkbox. Each call to OpenDialog replaces it.
     */
    Dialog dialog;

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        // Runs once this fragment's view exists, after the host has set its layout. The back icon
        // shown here is hidden again in onDetach.
        super.onViewCreated(v, savedInstanceState);

        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_profile_edit)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            // Pops the most recent back-stack entry of the activity's support fragment manager.
            @Override
            public void onClick(View view) {
                ((FragmentActivity) Rootview.getContext()).getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing attachToRoot as false leaves attaching to the fragment manager. The view is
        // returned at the end of this method.
        Rootview = inflater.inflate(R.layout.fragment_service_repair, container, false);
        // Must be set before TextFont, ClearData and the click listeners run, because all of them
        // read this field.
        activity=getActivity();

        ((RelativeLayout) getActivity().findViewById(R.id.header_info)).setVisibility(View.GONE);

        // Resets the "CancelDailog" preference to "false" each time this view is created.
        GlobalClass.savePreferences("CancelDailog","false",activity);
        drawer=(DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        // Nothing in this class unlocks the drawer again, so it stays locked after leaving this
        // screen unless other code unlocks it.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        TextFont(Rootview);
        GlobalClass.ClearData(activity);
        ((ImageView) Rootview.findViewById(R.id.img_periodic_service)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact string "true" counts as a car being added. Any other stored
                // value, such as "false", sends the user to AddCar.
                if(GlobalClass.CallSavedPreferences("IsCarAdded",activity).equals("true") ) {
                    // The type codes are "2" for periodic, "3" for AC, "4" for repair and an empty
                    // string for modification. NextActivity repeats these same pairs, so a change
                    // to one place must also be made in the other.
                    QuarryFragment("2", "PeriodicService");
                }
                else {
                    AddCar();
                }
            }
        });

        ((ImageView) Rootview.findViewById(R.id.img_service_ac)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(GlobalClass.CallSavedPreferences("IsCarAdded",activity).equals("true") ) {
                    QuarryFragment("3", "AcService");
                }
                else {
                    AddCar();
                }
            }
        });

        ((ImageView) Rootview.findViewById(R.id.img_service_repair)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(GlobalClass.CallSavedPreferences("IsCarAdded",activity).equals("true") ) {
                    QuarryFragment("4", "RepairService");
                }
                else {
                    AddCar();
                }
            }
        });

        ((ImageView) Rootview.findViewById(R.id.img_modifier)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(GlobalClass.CallSavedPreferences("IsCarAdded",activity).equals("true") ) {
                    QuarryFragment("", "Modification");
                }
                else {
                    AddCar();
                }
            }
        });

        // Passes the cached activity, which the information dialogs are shown against.
        HomeItemClickListner(Rootview,activity);

        return Rootview;
    }



    // ADDING FONT TO TOOLBAR TITLE AND OTHER ALL TEXTVIEW
    private void TextFont(View rootView) {

        Typeface bold = GlobalClass.initbold(activity);
        Typeface normal = GlobalClass.initnormal(activity);

        ((TextView)rootView.findViewById(R.id.title_servicerepair)).setTypeface(bold);
        ((TextView)rootView.findViewById(R.id.service_ac_section)).setTypeface(normal);
        ((TextView)rootView.findViewById(R.id.modifier_section)).setTypeface(normal);
        ((TextView)rootView.findViewById(R.id.service_periodic_section)).setTypeface(normal);
        ((TextView)rootView.findViewById(R.id.service_repair_section)).setTypeface(normal);
    }


    // Open Dialog
    private void OpenDialog(final String tooltipvalue) {
        // Uses the no-title window feature so that only the add_car_intro_screen layout fills the
        // dialog.
        dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_car_intro_screen);

        ImageView ibanner = (ImageView)dialog.findViewById(R.id.service_repaier_banner);

        // The heading and banner are picked by tooltip key. The repair and modification keys share
        // the repair banner. Every other key, including the periodic and AC keys, falls through to
        // the service heading and the main banner.
        if(tooltipvalue.equals("RepairServiceToolTip"))
        {
            ((TextView)dialog.findViewById(R.id.toold_text)).setText("HOW IT WORKS - REPAIR");

            ibanner.setImageResource(R.mipmap.howitworks_repairsection);
        }
        else if(tooltipvalue.equals("ModificationToolTip"))
        {
            ((TextView)dialog.findViewById(R.id.toold_text)).setText("HOW IT WORKS - REPAIR");

            ibanner.setImageResource(R.mipmap.howitworks_repairsection);
        }
        else {
            ((TextView)dialog.findViewById(R.id.toold_text)).setText("HOW IT WORKS - SERVICE");
            ibanner.setImageResource(R.mipmap.mainbanner);
        }

        ((TextView)dialog.findViewById(R.id.toold_text)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)dialog.findViewById(R.id.tooltip_remeberme)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)dialog.findViewById(R.id.tooltips_process)).setTypeface(GlobalClass.initnormal(activity));

        ((TextView)dialog.findViewById(R.id.tool_tip_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ((TextView)dialog.findViewById(R.id.tooltips_process)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Read right after dismiss, while the dialog's views can still be reached. It is
                // captured as final so the delayed runnable can use it.
                final boolean remember=((AppCompatCheckBox)dialog.findViewById(R.id.tooltip_remember)).isChecked();
                final Handler handler=new Handler();
                // Routing waits 500 ms after the dialog closes. The no-argument Handler binds to
                // the looper of the click's thread. Only the four known keys reach ToolTip, so any
                // other key just closes the dialog.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(tooltipvalue.equals("PeriodicServiceToolTip"))
                        {
                            ToolTip(tooltipvalue,remember);
                        }
                       else if(tooltipvalue.equals("AcServiceToolTip"))
                        {
                            ToolTip(tooltipvalue,remember);
                        }
                        else if(tooltipvalue.equals("RepairServiceToolTip"))
                        {
                            ToolTip(tooltipvalue,remember);
                        }
                        else if(tooltipvalue.equals("ModificationToolTip"))
                        {
                            ToolTip(tooltipvalue,remember);
                        }
                    }
                }, 500);

            }
        });

        dialog.show();
    }


    // SAVING TOOLTIP CHECK BOX STATE
    private void ToolTip(String tooltipvalue, boolean remember) {
        // Both branches navigate the same way. They differ only in the value stored under the
        // tooltip key itself: for example, "AcServiceToolTip" is saved as "true" when the box was
        // checked and "false" otherwise.
        if(remember){
            GlobalClass.savePreferences(tooltipvalue,"true",activity);
            NextActivity(tooltipvalue);
        }
        else
        {
            GlobalClass.savePreferences(tooltipvalue,"false",activity);
            NextActivity(tooltipvalue);
        }

    }


    // Call All Fragment From Here
    private void NextActivity(String tooltipvalue) {
        // Reads "IsCarAdded" again at this point, after the dialog and the delay, instead of
        // reusing an earlier result. It then routes with the same type and label pairs as the
        // direct taps in onCreateView.
        if(tooltipvalue.equals("PeriodicServiceToolTip"))
        {
            if(GlobalClass.CallSavedPreferences("IsCarAdded",activity).equals("true")) {
                QuarryFragment("2", "PeriodicService");
            }
            else
            {
                AddCar();
            }
        }
        else if(tooltipvalue.equals("AcServiceToolTip"))
        {
            if(GlobalClass.CallSavedPreferences("IsCarAdded",activity).equals("true")) {
                QuarryFragment("3", "AcService");
            }
            else
            {
                AddCar();
            }

        }
        else if(tooltipvalue.equals("RepairServiceToolTip"))
        {
            if(GlobalClass.CallSavedPreferences("IsCarAdded",activity).equals("true")) {
                QuarryFragment("4", "RepairService");
            }
            else
            {
                AddCar();
            }

        }
        else if(tooltipvalue.equals("ModificationToolTip"))
        {
            if(GlobalClass.CallSavedPreferences("IsCarAdded",activity).equals("true")) {
                QuarryFragment("", "Modification");
            }
            else
            {
                AddCar();
            }
        }

    }


    // ADD NEW CAR
    private void AddCar() {
        // AddCarFragment receives "Type" set to "Add" and an empty "Value".
        Bundle bundle = new Bundle();
        bundle.putString("Type", "Add");
        bundle.putString("Value", "");
        AddCarFragment addCarFragment = new AddCarFragment();
        addCarFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
        // Uses the tag "HomeFragment" even though the fragment is an AddCarFragment. The
        // back-stack entry has the same name.
        fragmentTransaction.replace(R.id.frame_container, addCarFragment, "HomeFragment");
        fragmentTransaction.addToBackStack("HomeFragment");
        // Commits even if the activity has already saved its state. In that case the transaction
        // can be lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    // Replace quarry Fragment According To Types
    private void QuarryFragment(String type,String value) {

        // Clears both the general data and the filter data before each new query screen, so it
        // does not start with earlier selections.
        GlobalClass.ClearData(activity);
        GlobalClass.ClearFilterData(activity);


        Bundle bundle = new Bundle();
        // QuarryFragment receives the numeric type code under "Type" and the category label under
        // "Home".
        bundle.putString("Type", type);
        bundle.putString("Home", value);
        QuarryFragment mQuarryFragment = new QuarryFragment();
        mQuarryFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
        fragmentTransaction.replace(R.id.frame_container, mQuarryFragment, "HomeFragment");
        fragmentTransaction.addToBackStack("HomeFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }


    // Info icon click listeners
    public void HomeItemClickListner(View view, final Activity activity) {
        ((RelativeLayout) view.findViewById(R.id.img_service_periodic_info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // Each info icon shows a fixed message for its category through
             // GlobalClass.InformationDialog.
             GlobalClass.InformationDialog("Is it time to get your car's periodic service done? Let us help you find the right workshop.", activity);
            }
        });

        ((RelativeLayout) view.findViewById(R.id.img_service_ac_info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.InformationDialog("Search and choose the best workshop for upkeep of Air Conditioning inside your car.", activity);
            }
        });

        ((RelativeLayout) view.findViewById(R.id.img_service_repair_info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.InformationDialog("If there's a problem with your car, we have the right workshop to get it repaired with easily.",  activity);
            }
        });

        ((RelativeLayout) view.findViewById(R.id.img_modifier_info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.InformationDialog("Look around and shop for modifications in your car - off road or street modifications.", activity);
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        // Undoes only the back icon shown in onViewCreated. The menu, edit, cart and info headers are
        // left as this screen set them.
        super.onDetach();
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.GONE);
    }



}
