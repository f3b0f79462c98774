/*
 * Shows the details of one purchased package. onCreateView inflates the layout and sets up the
 * host activity's shared header: it locks the drawer, shows the back icon and hides the other
 * header buttons. It then reads the "position" and "Data" arguments, applies fonts through
 * TextFont, and fills each text view from the selected list entry. The back icon pops the fragment
 * back stack. Annual packages get an extra redemption row, and the status text is derived from the
 * entry's status string.
 */
package fragment.sidemenu;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvabex.R;

import java.util.ArrayList;

import model.response.MyPurchaseListDataResponse;

import util.GlobalClass;

/**
 * Every display field is written once inside onCreateView; nothing in this class updates the
 * screen afterwards.
 */
public class PackageDetailsFragment extends Fragment {
    View view;
    Activity activity = null;
    /**
     * The purchase list arrives through the arguments under "Data"; only the entry at position is
     * read.
     */
    private ArrayList<MyPurchaseListDataResponse> JobdataList;
    private DrawerLayout drawer;
    int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_package_details, container, false);
        activity = getActivity();
         // drawer_layout is looked up in the host activity, not in this fragment's layout, so the
         // activity's layout must contain it; locking it closed keeps the side menu from opening
         // while details are shown.
         drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            // view.getContext() is cast to FragmentActivity, so the layout must have been inflated
            // with the host activity as its context.
            @Override
            public void onClick(View v) {
                ((FragmentActivity) view.getContext()).getSupportFragmentManager().popBackStack();
            }
        });
        // Both keys are required: a missing arguments bundle or a position outside the list's
        // range throws before anything is displayed.
        position = getArguments().getInt("position");
        JobdataList = getArguments().getParcelableArrayList("Data");
        // Runs after inflation because TextFont looks up every view through the view field.
        TextFont();
        ((TextView) view.findViewById(R.id.package_deatils_plateno)).setText(JobdataList.get(position).getCarModel() + "-" + JobdataList.get(position).getPlateNo());
        ((TextView) view.findViewById(R.id.deatils_package_name)).setText(JobdataList.get(position).getPackageName());
        ((TextView) view.findViewById(R.id.package_deatils_workshop_name)).setText(JobdataList.get(position).getWorkshopName());
        ((TextView) view.findViewById(R.id.package_deatils_workshop_address)).setText(JobdataList.get(position).getWorkShopAddress() + "," + JobdataList.get(position).getWorkShopArea() + "," + JobdataList.get(position).getWorkShopEmirate());
        // Writes the buyer's address fields to the error log under the tag "Address"; this has no
        // effect on the screen.
        Log.e("Address", JobdataList.get(position).getAddress() + "," + JobdataList.get(position).getAreaName() + "," + JobdataList.get(position).getEmirateName());
        // The flag is compared to exactly "true", case-sensitively, so "True" or null takes the
        // one-time branch; the redemption row is made visible only in the annual branch, otherwise
        // it keeps its layout default.
        if (JobdataList.get(position).getIsAnnualPackage() != null && JobdataList.get(position).getIsAnnualPackage().equals("true")) {
            ((TextView) view.findViewById(R.id.package_type_deatils)).setText("Package Annual");
            ((LinearLayout) view.findViewById(R.id.package_linear_redemption)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.package_redemption)).setText(JobdataList.get(position).getUsedRedemption());
        } else {
            ((TextView) view.findViewById(R.id.package_type_deatils)).setText("Package One Time");
        }

        // The converted string must contain a "T", since index 1 is read; the part before it is
        // shown as the date and the part after it as the time, joined by a comma.
        if (JobdataList.get(position).getPurchaseOn() != null) {
            String ivstartDate[] = GlobalClass.TimeChangemethod((JobdataList.get(position).getPurchaseOn())).split("T");
            String Date = ivstartDate[0];
            String Time = ivstartDate[1];
            ((TextView) view.findViewById(R.id.package_purchase_on)).setText(Date + "," + Time);
        }
        // Expiry shows only the date half. The split still reads index 1, so this string also
        // needs a "T".
        if (JobdataList.get(position).getExpiryDate() != null) {
            String ivstartDate[] = GlobalClass.TimeChangemethod((JobdataList.get(position).getExpiryDate())).split("T");
            String Date = ivstartDate[0];
            String Time = ivstartDate[1];
            ((TextView) view.findViewById(R.id.packge_expiry_on)).setText(Date);
        }
        ((TextView) view.findViewById(R.id.package_type_amount)).setText("AED " + JobdataList.get(position).getPackageAmount());
        ((TextView) view.findViewById(R.id.package_sub_category)).setText(JobdataList.get(position).getSubCategoryName());
        ((TextView) view.findViewById(R.id.package_refrence_no)).setText(JobdataList.get(position).getRefNumber());
        ((TextView) view.findViewById(R.id.package_ob_credit)).setText(JobdataList.get(position).getOBCreditsEarned());
        // The match ignores case, so "open" and "OPEN" both show Active; a null status or any
        // other value shows Redeemed.
        if(JobdataList.get(position).getStatus()!=null &&  JobdataList.get(position).getStatus().equalsIgnoreCase("Open")){
            ((TextView) view.findViewById(R.id.package_status)).setText("Active");
        }
        else{
            ((TextView) view.findViewById(R.id.package_status)).setText("Redeemed");
        }
        return view;
    }

    /**
     * Sets the bold face on the title and the normal face on every value and label view; each id
     * is cast to TextView, so the layout must define them all as TextViews.
     */
    private void TextFont() {
        ((TextView) view.findViewById(R.id.package_details_title)).setTypeface(GlobalClass.initbold(activity));
        ((TextView) view.findViewById(R.id.package_deatils_plateno)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.deatils_package_name)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.package_deatils_workshop_name)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.package_deatils_workshop_address)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.package_type_deatils)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.package_sub_category)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.package_purchase_on)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.packge_expiry_on)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.package_refrence_no)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.package_ob_credit)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.package_type_amount)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.package_redemption)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.package_status)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_package_deatils_plateno)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_package_package_name)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_package_deatils_workshop_name)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_package_deatils_workshop_address)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_package_type_deatils)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_package_sub_category)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_package_purchase_on)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_packge_expiry_on)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_package_refrence_no)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_package_ob_credit)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_package_type_amount)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_package_redemption)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) view.findViewById(R.id.label_package_status)).setTypeface(GlobalClass.initnormal(activity));
    }

}
