/*
 * Builds the e-shop entry screen inside a host activity. It shows the host's back icon and hides
 * its other header sections, then wires two options. Each option resets GlobalClass state and
 * opens a QuarryFragment whose "Home" argument names that option. Back pops the fragment back
 * stack, and onDestroy hides the back icon again. OpenDialog shows a how-it-works dialog; after a
 * 500 ms delay, ToolTip stores a "true" or "false" preference keyed by the option name and opens
 * the same QuarryFragment.
 */
package fragment.eshop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.belvabex.R;

import fragment.QuarryFragment;

import util.GlobalClass;

public class EShopFragment extends Fragment {
    Activity activity = null;
    Dialog dialog;
    View Rootview;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Rootview = inflater.inflate(R.layout.fragment_e_shop, container, false);
        activity = getActivity();
        // These header views belong to the host activity's layout, so this fragment needs a host
        // that has these ids; getActivity() and each lookup are dereferenced with no null check.
        RelativeLayout back_Layout = (RelativeLayout) getActivity().findViewById(R.id.profile_back_icon);
        back_Layout.setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_info)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_profile_edit)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.GONE);
        // This is the same view as back_Layout. popBackStack reverses the most recent back-stack
        // transaction, which leaves this screen when it was added with addToBackStack.
        RelativeLayout backButton = (RelativeLayout) getActivity().findViewById(R.id.profile_back_icon);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FragmentActivity) Rootview.getContext()).getSupportFragmentManager().popBackStack();
            }
        });
        // TextFont reads Rootview and activity, so it must run after both are assigned above.
        TextFont();
        ImageView doIt = (ImageView)Rootview.findViewById(R.id.eshp_main_do_it_accessori);
        doIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.InformationDialog("Drive here to buy Accessories or Parts for your car on a do-it-yourself basis.",activity);
            }
        });
        ImageView installInfo = (ImageView)Rootview.findViewById(R.id.eshop_install_info);
        installInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.InformationDialog("Drive here to buy Accessories or Parts for your car on a Installation.",activity);

            }
        });
        LinearLayout doItAcceserios = (LinearLayout)Rootview.findViewById(R.id.eshop_do_it);
        doItAcceserios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three GlobalClass calls run before the transaction, so their effects are in
                // place before QuarryFragment is created. Type is empty, and Home carries the key
                // "EShop_Do_IT".
                GlobalClass.ClearData(activity);
                GlobalClass.ClearFilterData(activity);
                GlobalClass.QuarryFragmentData(activity);
                QuerryFragment("","EShop_Do_IT");
            }
        });
        LinearLayout installBased = (LinearLayout)Rootview.findViewById(R.id.eshop_insta_based);
        installBased.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence as the do-it-yourself option, with the key "EShop_Install_Based".
                GlobalClass.ClearData(activity);
                GlobalClass.ClearFilterData(activity);
                GlobalClass.QuarryFragmentData(activity);
                QuerryFragment("","EShop_Install_Based");
            }
        });
        return Rootview;
    }
    private void TextFont(){
        TextView title = (TextView)Rootview.findViewById(R.id.E_shop_title);
        title.setTypeface(GlobalClass.initbold(activity));

        TextView doIt = (TextView)Rootview.findViewById(R.id.eshop_do_it_text);
        doIt.setTypeface(GlobalClass.initnormal(activity));

        TextView installBasedt = (TextView)Rootview.findViewById(R.id.eshop_insta_based_text);
        installBasedt.setTypeface(GlobalClass.initnormal(activity));

    }
    private void OpenDialog(final String tooltipvalue){
        // "EShop_Do_IT" in any case selects the do-it-yourself title and banner. Every other
        // value, including "EShop_Install_Based", gets the installation ones.
        dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_car_intro_screen);
        final ImageView view = (ImageView)dialog.findViewById(R.id.service_repaier_banner);
        if (tooltipvalue.equalsIgnoreCase("EShop_Do_IT")){
            ((TextView)dialog.findViewById(R.id.toold_text)).setText("HOW IT WORKS - DO-IT-YOURSELF");
            view.setImageResource(R.mipmap.howitworks_diy_accessories);
        }else {
            ((TextView)dialog.findViewById(R.id.toold_text)).setText("HOW IT WORKS - INSTALLATION");
            view.setImageResource(R.mipmap.howitworks_installation_based);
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
            public void onClick(View v) {
                dialog.dismiss();

                // The checkbox state is captured in a final local so the delayed Runnable can use
                // it after the dialog is gone.
                final boolean remember = ((AppCompatCheckBox)dialog.findViewById(R.id.tooltip_remember)).isChecked();

                // The Handler binds to the looper of the thread running this click handler, here
                // the main thread. After 500 ms only the two known keys navigate; any other value
                // does nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    if (tooltipvalue.equalsIgnoreCase("EShop_Do_IT")){
                        ToolTip(tooltipvalue,remember);
                    }else if (tooltipvalue.equalsIgnoreCase("EShop_Install_Based")){
                        ToolTip(tooltipvalue,remember);
                    }
                    }
                }, 500);

            }
        });
        dialog.show();
    }
    private void ToolTip(String tooltipValue,boolean remember){
        // Both branches navigate the same way and differ only in the stored string: a checked box
        // saves "true" under the option key, otherwise "false".
        if (remember==true){
            GlobalClass.savePreferences(tooltipValue,"true",activity);
            QuerryFragment("",tooltipValue);
        }else {
            GlobalClass.savePreferences(tooltipValue,"false",activity);
            QuerryFragment("",tooltipValue);
        }
    }

    private void QuerryFragment(String type,String Home) {
        Bundle b = new Bundle();
        b.putString("Type", type);
        b.putString("Home", Home);
        QuarryFragment homeFragment = new QuarryFragment();
        homeFragment.setArguments(b);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // The four animations are enter and exit for forward navigation, then popEnter and popExit
        // for going back.
        ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
        ft.replace(R.id.frame_container, homeFragment, "HomeFragment");
        ft.addToBackStack("HomeFragment");
        // commitAllowingStateLoss lets the commit go through even after the host has saved its
        // state, at the cost of the transaction being lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the back icon that onCreateView made visible; getActivity() must still return the
        // host at this point.
        RelativeLayout back_Layout = (RelativeLayout) getActivity().findViewById(R.id.profile_back_icon);
        back_Layout.setVisibility(View.GONE);
    }
}
