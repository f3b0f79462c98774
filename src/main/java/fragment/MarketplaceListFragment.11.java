package fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Filterable;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvabex.R;
import fragment.catalogue.CatalogueDetailsFragment;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import model.pojoclass.WorkShopPojo;
import model.response.SearchWorkShopDataResponse;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

/**
 * Fragment that lists marketplace jobs and workshops and passes the chosen row on to the detail,
 * job creation or package buying screens. Selection, filter and list state are handed to those
 * screens through saved preferences as well as through fragment arguments.
 */
public class MarketplaceListFragment extends Fragment implements MyCallback, RecycleCallBack {

    View view;
    String Home_value;
    Activity activity = null;

    String User_Id;
    ArrayList<WorkShopPojo> Jobs_Id_arry = null;
     /**
      * These fields are static, so every instance of this fragment shares them. The adapter
      * overwrites PromoSectionId and PromoPercentange on each bind, so they hold the promo of
      * whichever row was bound last, not the one the user taps.
      */
     static String  PromoSectionId = "" ,EmirateId= "",AreaId="",Address_id="",market_IsPickUp="",KmDriven="",PromoPercentange="",ServiceType="",Category_id="",Subcategory_id="";
    static  String  Showpiker = "no";

    ArrayList<Integer> filter_array;
    Integer[] mInteger;

    /**
     * Row adapter. Each listener captures the bind-time position and indexes dataList with it, so
     * the list must not change order or size unless the rows are rebound.
     */
    public class WorkShopAdapter extends RecyclerView.Adapter<MyViewHolder> implements Filterable {

        Activity activity = null;
        private ArrayList<SearchWorkShopDataResponse> dataList;


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {


            holder.workshop_name.setText( dataList.get(position).getGarageName());
            setAnimation(holder.home_instalation, position);

            // getPromocodeList() must not be null. An empty list clears the shared promo fields
            // and hides the badge and the struck-through price.
            if (dataList.get(position).getPromocodeList().size()==0) {
                PromoSectionId="";
                PromoPercentange="";
                holder.workshop_promocode.setVisibility(View.GONE);
                holder.service_cost_original.setVisibility(View.GONE);

                // A null or empty cost is shown as " AED 0".
                if (dataList.get(position).getServiceCost() != null && !dataList.get(position).getServiceCost().equals("")) {
                    holder.workshop_service_cost.setText(" AED "+dataList.get(position).getServiceCost());
                } else {
                    holder.workshop_service_cost.setText(" AED "+0);
                }
            }else{
                holder.service_cost_original.setVisibility(View.VISIBLE);
                PromoSectionId= dataList.get(position).getPromocodeList().get(0).getID();
                PromoPercentange= dataList.get(position).getPromocodeList().get(0).getValueInPercent();
                holder.workshop_promocode.setText(PromoPercentange+" % OFF");

                holder.workshop_promocode.setVisibility(View.VISIBLE);

                if (dataList.get(position).getServiceCost() != null && !dataList.get(position).getServiceCost().equals("")) {
                    holder.service_cost_original.setVisibility(View.VISIBLE);
                    // "#.##" keeps at most two decimals and drops trailing zeros, so 111.111 shows
                    // as "111.11" and 100.0 as "100".
                    DecimalFormat decimalFormat=new DecimalFormat("#.##");
                    // Price before the promo discount was applied
                    double actualServiceCost=(Double.parseDouble(dataList.get(position).getServiceCost())*100)/(100-Integer.parseInt(PromoPercentange));
                    holder.workshop_service_cost.setText(" AED "+dataList.get(position).getServiceCost());
                    // OR-ing in the flag keeps the view's other paint flags.
                    holder.service_cost_original.setPaintFlags(holder.service_cost_original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.service_cost_original.setText("("+decimalFormat.format(actualServiceCost)+")");
                } else {
                    holder.workshop_service_cost.setText(" AED "+0);
                }
            }

            if (dataList.get(position).getDistance() != null){
                DecimalFormat decimalFormat=new DecimalFormat("#.##");
                // Only null is guarded here, so a non-numeric distance throws. The format gives
                // "3.1 Km" for 3.1 and "7 Km" for 7.0.
                Double distance= Double.parseDouble(dataList.get(position).getDistance());
                holder.Distance.setText(decimalFormat.format(distance)+" Km");

            }
            holder.Workshop_job_name.setText(dataList.get(position).getJobName());
            holder.emirate_area.setText(dataList.get(position).getArea() + "," + dataList.get(position).getEmirate());

            if (dataList.get(position).getOBCustomerRating()!=null){

                // A non-numeric rating string throws here.
                holder.ratingBar.setRating(Float.parseFloat(dataList.get(position).getOBCustomerRating()));

            }
            // Home_value must be non-null. Only "RepairService" and "Packages" match ignoring
            // case; the later branches need the exact case. A value that matches no branch leaves
            // the row's visibility as it was last bound.
            if(Home_value.equalsIgnoreCase("RepairService")){
                holder.home_instalation.setVisibility(View.VISIBLE);
                holder.workshop_select_process.setVisibility(View.GONE);
                holder.Workshop_checkbox.setVisibility(View.VISIBLE);
                holder.service_layout.setVisibility(View.GONE);

                // getIsHomeInstallationProvide() must be non-null. Only "true", in any case, shows
                // the pick-up/drop icon.
                if (dataList.get(position).getIsHomeInstallationProvide().equalsIgnoreCase("true")) {
                    holder.home_instalation.setVisibility(View.VISIBLE);
                }else{
                    holder.home_instalation.setVisibility(View.GONE);
                }

            }

            else if (Home_value.equalsIgnoreCase("Packages")) {
                holder.home_instalation.setVisibility(View.GONE);
                holder.workshop_waranty.setVisibility(View.GONE);
                holder.label_workshop_warranty.setVisibility(View.GONE);
                holder.linear_warranty.setVisibility(View.GONE);
                holder.label_servicecost.setText("Package cost  ");
                holder.car_type_lay.setVisibility(View.VISIBLE);
                holder.package_type_layout.setVisibility(View.VISIBLE);
                // Any saved value other than "false", in any case, is shown as "Annual".
                if (GlobalClass.CallSavedPreferences("IsanualPackage",activity).equalsIgnoreCase("false")){
                    holder.package_type_txt.setText("One Time");
                } else {
                    holder.package_type_txt.setText("Annual");
                }

                if(dataList.get(position).getCarType()==null || dataList.get(position).getCarType().equals("")){
                    holder.car_type_value.setText("Other");
                }else{
                    // The car types are joined with ", ", so a list of "Sedan" and "SUV" shows
                    // "Sedan, SUV".
                    holder.car_type_value.setText(TextUtils.join(", ", dataList.get(position).getCarType()));
                }

            }

            else if (Home_value.equals("Tires_battery")) {

                holder.workshop_select_process.setVisibility(View.GONE);
                holder.Workshop_checkbox.setVisibility(View.VISIBLE);

                holder.service_layout.setVisibility(View.GONE);
                if (dataList.get(position).getIsHomeInstallationProvide().equalsIgnoreCase("true")) {
                    holder.home_instalation.setVisibility(View.VISIBLE);
                }else{
                    holder.home_instalation.setVisibility(View.GONE);
                }
            }

            else if (Home_value.equals("Modification")) {

                holder.workshop_select_process.setVisibility(View.GONE);
                holder.Workshop_checkbox.setVisibility(View.VISIBLE);

                if (dataList.get(position).getIsHomeInstallationProvide().equalsIgnoreCase("true")) {
                    holder.home_instalation.setVisibility(View.VISIBLE);
                }else{
                    holder.home_instalation.setVisibility(View.GONE);
                }
            }

            else if (Home_value.equals("AcService") ||Home_value.equals("Periodic Service")) {
                holder.workshop_select_process.setVisibility(View.VISIBLE);
                holder.Workshop_checkbox.setVisibility(View.GONE);

                if (dataList.get(position).getIsHomeInstallationProvide().equalsIgnoreCase("true")) {
                    holder.home_instalation.setVisibility(View.VISIBLE);
                }else{
                    holder.home_instalation.setVisibility(View.GONE);
                }
            }

            else if (Home_value.equals("Care_care")){

                holder.home_instalation.setVisibility(View.VISIBLE);
                holder.car_type_lay.setVisibility(View.VISIBLE);
                if (dataList.get(position).getCarType() != null && !dataList.get(position).getCarType().equals("") && dataList.get(position).getCarType().size() <= 1) {
                    holder.car_type_value.setText("");
                } else {
                    String cartype = TextUtils.join(",", dataList.get(position).getCarType());
                    holder.car_type_value.setText(cartype);
                }
            }

            if (dataList.get(position).getNOOfdaysLabourWarranty() != null || dataList.get(position).getNOOfdaysLabourWarranty() != "") {
                holder.workshop_waranty.setText(dataList.get(position).getNOOfdaysLabourWarranty() + " days");
            } else {
                holder.workshop_service_cost.setText(" AED "+0);
            }
            holder.linear_avg_price.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {


                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Price Point Rating is a benchmarking of workshop on a scale of 1 to 5 & is derived from its pricing for a set of standardized services. In this scale, 1 represents the most affordable & 5 represents a premium service provider.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                }
                            });
                    builder.show();

                }
            });


            if (dataList.get(position).getAveragePriceRating() != null) {

                holder.workshop_add_apr_text.setText(dataList.get(position).getAveragePriceRating());
            } else {
                holder.workshop_add_apr_text.setText("0");
            }



            if (dataList.get(position).getIsFavourite() != null ) {

                if(dataList.get(position).getIsFavourite().equals("true")){
                    holder.workshop_is_favra.setImageResource(R.mipmap.wishlist);

                }else{
                    holder.workshop_is_favra.setImageResource(R.mipmap.wishlist_inactive);
                }

            }


            // Glide ties the load to the host activity's lifecycle and shows catalogue_icon if the
            // logo fails to load. DiskCacheStrategy.ALL caches both the source and the resized
            // image.
            Glide.with(getActivity())
                    .load(dataList.get(position).getGarageLogo())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.catalogue_icon)
                    .into(holder.workshop_logo);


            holder.workshop_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String text = "Hi there! I recommend you to check this job/ product by installing the Open Bonnet app. Don't forget to message \"Recommend: " + GlobalClass.CallSavedPreferences("login_mobile",activity) + "\" to OB Admin through your app - this way I will earn 25 OB Points! Thanks.";
                    Intent sharingintent = new Intent(Intent.ACTION_SEND);
                    sharingintent.setType("text/plain");
                    sharingintent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    // The shared link is BASE_URL + "Workshop/Job/JobDetail/" + the row's job id,
                    // on a new line after the message.
                    sharingintent.putExtra(Intent.EXTRA_TEXT, text + "\n" + GlobalClass.BASE_URL+"Workshop/Job/JobDetail/"+dataList.get(position).getJobId());
                    startActivity(Intent.createChooser(sharingintent, "Share BelvaBex"));
                }
            });
            holder.home_instalation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("PICK-UP/ DROP POLICY FOR THIS WORKSHOP:\n"
                            + "\n" + "If your total bill amount at this workshop is above AED "+dataList.get(position).getMinimumServiceAmount() + " then your pickup-drop will be done for FREE. "
                            + "Otherwise you will be charged AED "+dataList.get(position).getPickDropAmount() + " extra for pickup-drop")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.show();

                }
            });

            // This listener must be attached before setChecked below. setChecked fires whichever
            // listener is attached, so on a recycled holder the old row's listener would otherwise
            // run against the old position.
            holder.Workshop_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                    if (isChecked) {


                        // Rebinding a selected row calls setChecked(true) and lands here again.
                        // This guard keeps the job from being added twice.
                        if (dataList.get(position).isSelected() == false) {



                            WorkShopPojo data = new WorkShopPojo();
                            data.setJobId(dataList.get(position).getJobId());
                            data.setWorkShopId(dataList.get(position).getWorkshopId());
                            Jobs_Id_arry.add(data);

                            // The whole list is reserialised to "CheckItemData" after every
                            // change, so the preference mirrors Jobs_Id_arry.
                            String pos_id_light = new Gson().toJson(Jobs_Id_arry);
                            GlobalClass.savePreferences("CheckItemData", pos_id_light, activity);

                        }
                    } else {

                        // Every entry whose job id matches this row is removed, and the preference
                        // is rewritten after each removal. Unchecking a row that was never added
                        // changes nothing.
                        for (int i = 0; i < Jobs_Id_arry.size(); i++) {
                            if (Jobs_Id_arry.get(i).getJobId() == dataList.get(position).getJobId()) {

                                Jobs_Id_arry.remove(i);
                                String pos_id_light = new Gson().toJson(Jobs_Id_arry);
                                GlobalClass.savePreferences("CheckItemData", pos_id_light, activity);
                            }
                        }


                    }
                    // Storing the state on the row lets the block below restore the checkbox when
                    // the row is rebound.
                    dataList.get(position).setSelected(buttonView.isChecked());
                }
            });


            if (dataList.get(position).isSelected()) {
                holder.Workshop_checkbox.setChecked(true);
            } else {
                holder.Workshop_checkbox.setChecked(false);
            }


            holder.workshop_logo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());

                    // "mIntegerBlackData" tells the favourite handler how to restore mInteger. "0"
                    // means read IntegerBackSaveArray, and "00" means start from an empty array.
                    // The same three steps are repeated in each navigation listener.
                    if (filter_array != null && filter_array.size() > 0){
                        GlobalClass.savePreferences("IntegerBackSaveArray", new Gson().toJson(mInteger), activity);
                        GlobalClass.savePreferences("mIntegerBlackData", "0", activity);
                    } else {
                        GlobalClass.savePreferences("mIntegerBlackData", "00", activity);

                    }

                    // The full list is saved so the next screen can look up the row by the
                    // "position" argument.
                    GlobalClass.savePreferences("MarketDataList", new Gson().toJson(dataList), activity);


                    Bundle bundleDetail = new Bundle();
                    bundleDetail.putInt("position", position);
                    bundleDetail.putString("type", "Market");
                    bundleDetail.putString("Home", Home_value);

                    DetailsAboutFragment helloFragment = new DetailsAboutFragment();
                    final FragmentTransaction ft = getFragmentManager().beginTransaction();
                    helloFragment.setArguments(bundleDetail);

                    ft.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    ft.replace(R.id.frame_container, helloFragment, "HomeFragment");
                    ft.addToBackStack("HomeFragment");
                    // commitAllowingStateLoss lets the transaction run even after the activity has
                    // saved its state. The transaction is then not restored if the activity is
                    // recreated.
                    ft.commitAllowingStateLoss();
                }
            });

            holder.Workshop_job_name.setPaintFlags(holder.Workshop_job_name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.Workshop_job_name.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());

                    if (filter_array != null && filter_array.size() > 0){
                        GlobalClass.savePreferences("IntegerBackSaveArray", new Gson().toJson(mInteger), activity);
                        GlobalClass.savePreferences("mIntegerBlackData", "0", activity);
                    } else {
                        GlobalClass.savePreferences("mIntegerBlackData", "00", activity);

                    }

                    GlobalClass.savePreferences("MarketDataList", new Gson().toJson(dataList), activity);

                    Bundle bundledata = new Bundle();
                    bundledata.putInt("position", position);
                    bundledata.putString("type", Home_value);

                    CatalogueDetailsFragment helloFragment = new CatalogueDetailsFragment();
                    final FragmentTransaction fm = getFragmentManager().beginTransaction();
                    helloFragment.setArguments(bundledata);

                    fm.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    fm.replace(R.id.frame_container, helloFragment, "HomeFragment");
                    fm.addToBackStack("HomeFragment");
                    fm.commitAllowingStateLoss();

                }
            });

            holder.workshop_is_favra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // This restores mInteger from preferences before the favourite request. An
                    // "IntegerBackSaveArray" value of "0" is treated like the "00" flag and gives
                    // an empty array.
                    if (GlobalClass.CallSavedPreferences("mIntegerBlackData", activity).equalsIgnoreCase("00")) {
                        mInteger = new Integer[]{};
                    } else if (!GlobalClass.CallSavedPreferences("IntegerBackSaveArray", activity).equalsIgnoreCase("0")) {
                        Gson gson = new Gson();
                        String json = GlobalClass.CallSavedPreferences("IntegerBackSaveArray", activity);
                        Type type = new TypeToken<Integer[]>() {
                        }.getType();
                        mInteger = gson.fromJson(json, type);
                    } else {
                        mInteger = new Integer[]{};
                    }


                    // Unlike the icon code above, this assumes getIsFavourite() and getPackageId()
                    // are non-null. A package id of "0" is sent as the literal string "null".
                    if(dataList.get(position).getIsFavourite().equalsIgnoreCase("true")){
                        if(dataList.get(position).getPackageId().equalsIgnoreCase("0")) {
                            callAddToFavouriteService(User_Id, dataList.get(position).getJobId(), false,"null", activity);
                            dataList.get(position).setIsFavourite("false");
                            // The row's flag is flipped locally without reading any result from
                            // the call. notifyDataSetChanged rebinds every row, which also re-runs
                            // each checkbox's setChecked.
                            notifyDataSetChanged();
                        }else{
                            callAddToFavouriteService(User_Id, dataList.get(position).getJobId(), false, dataList.get(position).getPackageId(), activity);
                            dataList.get(position).setIsFavourite("false");
                            notifyDataSetChanged();
                        }


                    }else{
                        if(dataList.get(position).getPackageId().equalsIgnoreCase("0")) {
                            callAddToFavouriteService(User_Id, dataList.get(position).getJobId(), true,"null", activity);
                            dataList.get(position).setIsFavourite("true");
                            notifyDataSetChanged();
                        }else{
                            callAddToFavouriteService(User_Id,dataList.get(position).getJobId(), true, dataList.get(position).getPackageId(), activity);
                            dataList.get(position).setIsFavourite("true");
                            notifyDataSetChanged();
                        }
                    }

                }
            });


            holder.workshop_name.setPaintFlags(holder.workshop_name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.workshop_name.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());

                    if (filter_array != null && filter_array.size() > 0){
                        GlobalClass.savePreferences("IntegerBackSaveArray", new Gson().toJson(mInteger), activity);
                        GlobalClass.savePreferences("mIntegerBlackData", "0", activity);
                    } else {
                        GlobalClass.savePreferences("mIntegerBlackData", "00", activity);

                    }

                    GlobalClass.savePreferences("MarketDataList", new Gson().toJson(dataList), activity);

                    Bundle bundleDetails = new Bundle();
                    bundleDetails.putInt("position", position);
                    bundleDetails.putString("type", "Market");
                    bundleDetails.putString("Home", Home_value);

                    DetailsAboutFragment helloFragment = new DetailsAboutFragment();
                    final FragmentTransaction fg = getFragmentManager().beginTransaction();
                    helloFragment.setArguments(bundleDetails);

                    fg.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    fg.replace(R.id.frame_container, helloFragment, "HomeFragment");
                    fg.addToBackStack("HomeFragment");
                    fg.commitAllowingStateLoss();

                }
            });

            holder.workshop_select_process.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String promoCode="",promoSectionId="";
                    GlobalClass.HideKeyborad(activity);

                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());

                    // The promo values are read from this row directly, because the shared static
                    // promo fields may belong to another row.
                    if (dataList.get(position).getPromocodeList().size() > 0) {
                        promoCode = dataList.get(position).getPromocodeList().get(0).getValueInPercent();
                        promoSectionId= dataList.get(position).getPromocodeList().get(0).getID();
                    }
                    if (filter_array != null && filter_array.size() > 0){
                        GlobalClass.savePreferences("IntegerBackSaveArray", new Gson().toJson(mInteger), activity);
                        GlobalClass.savePreferences("mIntegerBlackData", "0", activity);
                    } else {
                        GlobalClass.savePreferences("mIntegerBlackData", "00", activity);

                    }

                    ButtonClickAnimation(v);

                    Bundle bundle = new Bundle();
                    bundle.putString("home", Showpiker);
                    bundle.putInt("position", position);
                    // The whole list goes in the bundle together with "position", so the next
                    // screen picks the row itself.
                    bundle.putSerializable("ItemWorkShop", dataList);
                    bundle.putString("EmirateId", EmirateId);
                    bundle.putString("AreaId", AreaId);
                    bundle.putString("IsPickupRequired", market_IsPickUp);
                    bundle.putString("IsPickupRequiredAPI", dataList.get(position).getIsPickUpDrop());
                    bundle.putString("AddressId", Address_id);
                    bundle.putString("KmDriven", KmDriven);
                    bundle.putString("Type", ServiceType);
                    bundle.putString("Home", Home_value);
                    // "promoCode" carries the badge text, for example "10 % OFF".
                    // "PromoPercentange" carries only the number, such as "10".
                    bundle.putString("promoCode", holder.workshop_promocode.getText().toString());
                    bundle.putString("PromoSectionId", promoSectionId);
                    bundle.putString("PromoPercentange", promoCode);
                    bundle.putString("IsQuotePrepare", "false");

                    bundle.putString("Category_id", Category_id);
                    bundle.putString("Subcategory_id", Subcategory_id);
                    bundle.putString("RequestQuoteId", "");
                    bundle.putString("ActualServiceCost", dataList.get(position).getActualServiceCost());
                    bundle.putString("IsFirstPurchase",dataList.get(position).getIsFirstPurchase());
                    bundle.putString("IsFirstPurchsePointActive", dataList.get(position).getIsFirstPurchsePointActive());
                    bundle.putString("FirstPurchasePoint",dataList.get(position).getFirstPurchasePoint());

                    // "Packages" rows open PageBuyingFragment and every other type opens
                    // JobCreationFragment. Both get the same arguments and animations.
                    if(Home_value.equalsIgnoreCase("Packages")){
                        GlobalClass.CallBackPrefrence(getActivity(),false);
                        PageBuyingFragment jobCreationFragment = new PageBuyingFragment();
                        jobCreationFragment.setArguments(bundle);
                        // The row view's context must be a FragmentActivity, or this cast throws.
                        FragmentTransaction transaction = ((FragmentActivity) v.getContext()).getSupportFragmentManager().
                                beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        transaction.replace(R.id.frame_container, jobCreationFragment, "HomeFragment");
                        transaction.addToBackStack("HomeFragment");
                        transaction.commitAllowingStateLoss();
                    }else {
                        JobCreationFragment jobCreationFragment = new JobCreationFragment();
                        jobCreationFragment.setArguments(bundle);
                        FragmentTransaction transaction = ((FragmentActivity) v.getContext()).getSupportFragmentManager().
                                beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        transaction.replace(R.id.frame_container, jobCreationFragment, "HomeFragment");
                        transaction.addToBackStack("HomeFragment");
                        transaction.commitAllowingStateLoss();
                    }
                }
            });
        }

    }
}
