/*
 * Lists the customer's saved addresses in a RecyclerView. onCreateView restores the header for the
 * list screen, wires the header's add button to open AddAddressFragment in "Add" mode, and asks
 * GlobalClass for the list of the saved UserId. The fragment passes itself as the MyCallback of a
 * new GlobalClass, and GetResultLIst builds the adapter when called with calltype "AddressList".
 * Tapping an item saves its id and position to preferences and then opens AddressDetailsFragment,
 * which reads those two keys back.
 */
package fragment.myaddress;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvabex.R;

import java.util.ArrayList;

import model.response.CustomerAddressListDataResponse;

import util.GlobalClass;
import util.MyCallback;

public class AddressListFragment extends Fragment implements MyCallback {
    /**
     * Inflated layout; GetResultLIst looks up the empty-state text through it, so it must be set
     * before results arrive.
     */
    View view;
    MyCallback myCallback;
    GlobalClass globalClass;
    Activity activity = null;
    private DrawerLayout drawer;
    AddressAdapter addressAdapter;
    private RecyclerView recyclerView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        view = inflater.inflate(R.layout.fragment_address_list, container, false);
        activity = getActivity();

        myCallback = AddressListFragment.this;
        // The GlobalClass instance is kept in a field so the callback it holds stays referenced.
        globalClass = new GlobalClass(myCallback);

        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        // Unlocks the drawer that AddressDetailsFragment locked closed.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.register_add_car)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_profile_edit)).setVisibility(View.GONE);

        ((RelativeLayout) getActivity().findViewById(R.id.register_add_address)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Bundle bundle = new Bundle();
                // "Add" tells AddAddressFragment to start blank; the details screen passes
                // "EditAddress" with a position instead.
                bundle.putString("Type", "Add");
                AddAddressFragment memoList = new AddAddressFragment();
                memoList.setArguments(bundle);

                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                        R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                transaction.replace(R.id.frame_container, memoList, "HomeFragment");
                transaction.addToBackStack("HomeFragment");
                // Unlike the other transactions here, plain commit throws IllegalStateException if
                // it runs after the activity has saved its state.
                transaction.commit();
            }
        });

        TextView titile = (TextView) view.findViewById(R.id.address_title);
        titile.setTypeface(GlobalClass.initbold(activity));


        recyclerView = (RecyclerView) view.findViewById(R.id.add_address_list_recyler);
        if (GlobalClass.isInternetPresent(activity)) {
            GlobalClass.showFragmentProgressBar(view, activity);
            Log.e("USER", GlobalClass.CallSavedPreferences("UserId", activity));
            // The user id comes from preferences, and the inflated view is passed along with the
            // activity.
            GlobalClass.callAddressListService(activity, GlobalClass.CallSavedPreferences("UserId", activity), view);
        } else {
            GlobalClass.SnakBar(activity);
        }


        return view;
    }

    @Override
    public void GetResultLIst(ArrayList<?> dataResponseList, String calltype) {

        // An empty result shows the "No address added" dialog whatever the calltype, and the list
        // is left as it was.
        if (dataResponseList.size() == 0) {

            GlobalClass.InformationDialog("No address added , please add address", activity);

        } else {
            // Only results tagged "AddressList" fill the list; any other calltype with data is
            // ignored.
            if (calltype.equals("AddressList")) {
                if (dataResponseList != null && dataResponseList.size() > 0) {

                    // If records found
                    TextView textView = (TextView) view.findViewById(R.id.no_address_text);
                    textView.setVisibility(View.GONE);
                    // Each result builds a new adapter and layout manager, replacing whatever list
                    // was shown before.
                    addressAdapter = new AddressAdapter(dataResponseList, activity);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(addressAdapter);

                }
            }
        }
    }

    /**
     * Keeps the results as ArrayList<?> and casts each element to CustomerAddressListDataResponse
     * when binding, so the list must hold only that type.
     */
    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {
        private ArrayList<?> dataList;
        /**
         * Shadows the fragment's activity field; the constructor sets it before any holder is
         * created, so the font calls in MyViewHolder can rely on it.
         */
        Activity activity = null;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView type_address, full_address;
            ImageView imageView;
            private LinearLayout data_View;

            public MyViewHolder(View view) {
                super(view);
                type_address = (TextView) view.findViewById(R.id.type_address);
                full_address = (TextView) view.findViewById(R.id.full_address);
                imageView = (ImageView) view.findViewById(R.id.img_address_type);
                data_View = (LinearLayout) view.findViewById(R.id.item_address_view);
                type_address.setTypeface(GlobalClass.initnormal(activity));
                full_address.setTypeface(GlobalClass.initnormal(activity));


            }
        }


        public AddressAdapter(ArrayList<?> dataList, Activity activity) {
            this.dataList = dataList;
            this.activity = activity;
        }

        @Override
        public AddressAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false);

            return new AddressAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AddressAdapter.MyViewHolder holder, final int position) {

            holder.type_address.setText(((CustomerAddressListDataResponse) dataList.get(position)).getAddressType());

            // Joins six parts with commas and no spaces. For example, house "12" and building
            // "Tower A" start the text as "12,Tower A,". A null part appears as the text "null".
            holder.full_address.setText(((CustomerAddressListDataResponse) dataList.get(position)).getHouseNo() + "," + ((CustomerAddressListDataResponse) dataList.get(position)).getBuildingName() + "," + ((CustomerAddressListDataResponse) dataList.get(position)).getStreetAddress() + "," + ((CustomerAddressListDataResponse) dataList.get(position)).getLandmark() + "," + ((CustomerAddressListDataResponse) dataList.get(position)).getAreaName() + "," + ((CustomerAddressListDataResponse) dataList.get(position)).getEmirateName());

            // Picks the icon by a case-insensitive type match: "my home" gives homeicon, "My
            // Office" gives addressicon, and any other type gives mapicon. Caching is off, and
            // catalogue_icon is shown if loading fails.
            if (((CustomerAddressListDataResponse) dataList.get(position)).getAddressType().equalsIgnoreCase("My Home")) {
                Glide.with(getActivity()).load(R.mipmap.homeicon).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                        .error(R.mipmap.catalogue_icon)
                        .into(holder.imageView);

            } else if (((CustomerAddressListDataResponse) dataList.get(position)).getAddressType().equalsIgnoreCase("My Office")) {
                Glide.with(getActivity()).load(R.mipmap.addressicon).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                        .error(R.mipmap.catalogue_icon)
                        .into(holder.imageView);

            } else {
                Glide.with(getActivity()).load(R.mipmap.mapicon).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                        .error(R.mipmap.catalogue_icon)
                        .into(holder.imageView);
            }


            holder.data_View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fades the tapped row from 30% to full opacity over 4000 ms as touch
                    // feedback.
                    Animation animation1 = new AlphaAnimation(0.3f, 1.0f);
                    animation1.setDuration(4000);
                    v.startAnimation(animation1);


                    // Saves the id and adapter position that AddressDetailsFragment reads in
                    // onCreateView. The position later becomes AddressEditPosition when editing,
                    // so it matches this list's order.
                    GlobalClass.savePreferences("Address_ID", ((CustomerAddressListDataResponse) dataList.get(position)).getId(), activity);
                    GlobalClass.savePreferences("positionAddress", String.valueOf(position), activity);

                    AddressDetailsFragment memoList = new AddressDetailsFragment();

                    // Takes the manager from the row's context, which is the hosting
                    // FragmentActivity, rather than from the fragment.
                    FragmentManager fragmentManager = ((FragmentActivity) (v.getContext())).getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left,
                            R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    transaction.replace(R.id.frame_container, memoList, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    transaction.commitAllowingStateLoss();

                }
            });
        }


        @Override
        public int getItemCount() {
            // The count follows the list handed to the constructor; GetResultLIst only builds an
            // adapter for a non-empty list.
            return dataList.size();
        }
    }
}
