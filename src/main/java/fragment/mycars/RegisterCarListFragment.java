/*
 * Shows the cars registered for the user whose id is saved under UserId as a vertical list, and
 * lets the user open one car's details or start adding a new car. onCreateView inflates the
 * layout, unlocks the drawer, sets which activity header buttons are visible and wires the add-car
 * button. When a connection is present it shows a progress bar and asks GlobalClass for the car
 * list; otherwise only a snackbar is shown. GetResultLIst, the MyCallback method this class
 * implements, builds a RegisterCarAdapter over the list it receives. Each row stores the picked
 * car's id and index in preferences before the container is replaced with AddCarDetailsFragment.
 */
package fragment.mycars;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.R;

import java.util.ArrayList;

import model.response.CarRegistrationDataResponse;

import util.GlobalClass;
import util.MyCallback;

public class RegisterCarListFragment extends Fragment implements MyCallback {

    GlobalClass globalClass;
    Activity activity=null;
    View view;

    private RecyclerView recyclerView;
    private DrawerLayout drawer;
    private RegisterCarAdapter mAdapter;
    private static ArrayList mlist;
    MyCallback myCallback;

    public RegisterCarListFragment()
    {

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_registercar, container, false);

        activity = getActivity();
        myCallback = this;
        // GlobalClass is constructed with this fragment as its MyCallback, so that instance keeps
        // a reference back to the fragment.
        globalClass = new GlobalClass(myCallback);


        // The drawer belongs to the host activity, so this needs an attached activity whose layout
        // has drawer_layout; it is unlocked so the side menu can be opened from the car list.
        drawer = activity.findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        ((RelativeLayout) activity.findViewById(R.id.register_add_car)).setVisibility(View.VISIBLE);
        ((RelativeLayout) activity.findViewById(R.id.relative_main_menu)).setVisibility(View.VISIBLE);
        ((RelativeLayout) activity.findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.profile_back_icon)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.header_profile_edit)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findViewById(R.id.header_cart)).setVisibility(View.GONE);

        ((RelativeLayout) activity.findViewById(R.id.register_add_car)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("Type", "Add");
                bundle.putString("Value", "SideMenu");

                AddCarFragment fragment = new AddCarFragment();
                fragment.setArguments(bundle);
                // The car list is replaced rather than covered, and the back-stack entry lets Back
                // return to it; the tag HomeFragment is also used by the details transaction in
                // the adapter.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                        R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                transaction.replace(R.id.frame_container, fragment, "HomeFragment");
                transaction.addToBackStack("HomeFragment");
                transaction.commit();

            }
        });

        ((TextView)view.findViewById(R.id.my_car_list_title)).setTypeface(GlobalClass.initbold(activity));
        recyclerView = (RecyclerView) view.findViewById(R.id.register_car_list_recyler);

        // With no connection nothing is requested and the list stays empty.
        if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.showFragmentProgressBar(view, activity);
            GlobalClass.callRegistrationListService(activity, GlobalClass.CallSavedPreferences("UserId", activity),view);
        } else {
            GlobalClass.SnakBar(activity);
        }



        return view;
    }


    /**
     * ServiceName is not checked, so any list delivered here is treated as cars. An empty list
     * shows a No data found dialog and leaves any existing adapter in place; a non-empty list gets
     * a fresh adapter and layout manager every time it arrives.
     */
    @Override
    public void GetResultLIst(ArrayList mlist, String ServiceName) {

        if(mlist.size() == 0){
            GlobalClass.InformationDialog("No data found", activity);
        }
        else {

            // The adapter keeps a reference to this same list object, so later changes to the list
            // show up only after the adapter is notified.
            mAdapter = new RegisterCarAdapter(mlist, activity);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);


        }

    }


    /**
     * Being a static nested class, it reaches the host only through the Activity passed to its
     * constructor; every element of dataList must be a CarRegistrationDataResponse, because
     * onBindViewHolder casts each one.
     */
    public static class RegisterCarAdapter extends RecyclerView.Adapter<RegisterCarAdapter.MyViewHolder> {

        Activity activity =null;

        /**
         * Non-static inner class, so it can read the adapter's activity field when setting the
         * label fonts.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView make, model, year, number,label_model,label_number,label_year,label_view_details;
            LinearLayout Data_View;

            public MyViewHolder(View mView) {
                super(mView);

                make = mView.findViewById(R.id.register_car_make);
                model = mView.findViewById(R.id.register_car_model);
                number = mView.findViewById(R.id.car_plate_number);
                year = mView.findViewById(R.id.register_car_year);
                Data_View = mView.findViewById(R.id.item_car_view);
                label_view_details = mView.findViewById(R.id.register_car_view);
                label_model = mView.findViewById(R.id.label_register_car_model);
                label_number = mView.findViewById(R.id.label_car_plate_number);
                label_year = mView.findViewById(R.id.label_register_car_year);

                // Only the label views get the normal font here; the value views keep whatever
                // font the row layout gives them.
                label_view_details.setTypeface(GlobalClass.initnormal(activity));
                label_model.setTypeface(GlobalClass.initnormal(activity));
                label_number.setTypeface(GlobalClass.initnormal(activity));
                label_year.setTypeface(GlobalClass.initnormal(activity));


            }
        }

        private ArrayList dataList;

        public RegisterCarAdapter(ArrayList DataList,Activity mActivity) {
            this.dataList = DataList;
            activity = mActivity;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_car_register, parent, false);
            return new MyViewHolder(v);
        }

        /**
         * Any exception while binding, such as a ClassCastException from a non-car element, is
         * caught and printed, which can leave that row only partly filled.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {


                holder.make.setText(((CarRegistrationDataResponse) dataList.get(position)).getCarCompany());
                holder.model.setText(((CarRegistrationDataResponse) dataList.get(position)).getCarModel());
                holder.number.setText(((CarRegistrationDataResponse) dataList.get(position)).getPlateNo());
                holder.year.setText(((CarRegistrationDataResponse) dataList.get(position)).getManufacturingYear());



                holder.label_view_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A four-second fade from 30% to full opacity on the tapped label gives
                        // touch feedback while the next screen is loaded.
                        Animation anim = new AlphaAnimation(0.3f, 1.0f);
                        anim.setDuration(4000);
                        v.startAnimation(anim);
                        // The chosen car's id and its list index are stored as the preferences
                        // Car_ID and position; AddCarDetailsFragment is created without arguments,
                        // so these saved values are the only selection handed over. The index is
                        // the value captured when the row was bound.
                        GlobalClass.savePreferences("Car_ID", ((CarRegistrationDataResponse) dataList.get(position)).getId(), activity);
                        GlobalClass.savePreferences("position", String.valueOf(position), activity);
                        AddCarDetailsFragment fragment = new AddCarDetailsFragment();
                        // The transaction goes through the tapped view's context, which must be a
                        // FragmentActivity for this cast to succeed.
                        FragmentTransaction transaction = ((FragmentActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                                R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        transaction.replace(R.id.frame_container, fragment, "HomeFragment");
                        transaction.addToBackStack("HomeFragment");
                        // commitAllowingStateLoss lets the replace go through even after the
                        // activity has saved its state, at the cost of the transaction being lost
                        // if the activity is then recreated.
                        transaction.commitAllowingStateLoss();

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // An empty list never reaches here, because GetResultLIst only builds the adapter for
            // a non-empty list.
            return dataList.size();
        }

    }


}
