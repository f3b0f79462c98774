package fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.belvabex.R;
import fragment.eshop.TestBuyNowFragment;
import fragment.myjobs.ChatFragment;
import java.text.DecimalFormat;
import java.util.ArrayList;
import model.response.SearchWorkShopDataResponse;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

public class MarketplaceListFragment extends Fragment implements MyCallback, RecycleCallBack {

    static String Category_id = "";
    static String Subcategory_id = "";
    String Apply_Coupon = "";
    static String PromoPercentange = "";
    static String PromoSectionId = "";
    String Home_value;
    String Section_Id;
    String User_Id;
    View view;

    ArrayList<SearchWorkShopDataResponse> list;
    Activity activity = null;

    /**
     * dataList holds the rows on screen, and arraylist is the source that filtering searches.
     */
    public class EShopAdapter extends RecyclerView.Adapter<EShopAdapter.MyViewHolder> implements Filterable {

        private ArrayList<SearchWorkShopDataResponse> dataList, arraylist = new ArrayList<>();
        private ListFilter listFilter;

        Activity activity = null;

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.Eshop_productname.setText(dataList.get(position).getJobName());
            holder.Eshop_replacement_warranty.setText(dataList.get(position).getNOOfdaysLabourWarranty()+" Days");
              // PromoPercentange and PromoSectionId are static and shared, so after binding they
              // hold the values of whichever row was bound last. Click handlers therefore re-read
              // promo data from their own row instead of relying on these fields.
              PromoPercentange= dataList.get(position).getObPercentValue();
            // Install-based items never show the free-delivery badge, whatever their FreeDelivery
            // flag says.
            if(Home_value.equalsIgnoreCase("EShop_Install_Based"))
            {
                holder.eshop_freedelivery.setVisibility(View.GONE);
            }
            else
            {
                if(dataList.get(position).getFreeDelivery().equalsIgnoreCase("true"))
                {
                    holder.eshop_freedelivery.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.eshop_freedelivery.setVisibility(View.GONE);
                }
            }


            // Without a promo code the row shows a single price, and a null or empty cost shows as
            // "AED 0".
            if (dataList.get(position).getPromocodeList().size() == 0) {
                holder.Eshop_promocode.setVisibility(View.GONE);

                if (dataList.get(position).getServiceCost() != null && !dataList.get(position).getServiceCost().equals("")) {
                    holder.Eshop_price.setText("AED " + dataList.get(position).getServiceCost());
                } else {
                    holder.Eshop_price.setText("AED 0");
                }
            } else {
                PromoPercentange = dataList.get(position).getPromocodeList().get(0).getValueInPercent();
                PromoSectionId = dataList.get(position).getPromocodeList().get(0).getID();

                holder.Eshop_promocode.setVisibility(View.VISIBLE);
                holder.Eshop_promocode.setText(PromoPercentange + " % OFF");
                if (dataList.get(position).getServiceCost() != null && !dataList.get(position).getServiceCost().equals("")) {
                    holder.eshop_cost_original.setVisibility(View.VISIBLE);

                    // ServiceCost is treated as the discounted price, and the struck-through
                    // figure rebuilds the pre-discount price from it. For example, cost 80 at 20%
                    // gives 80*100/(100-20) = 100, and "#.##" shows it as "(100)" with at most two
                    // decimals.
                    double percentage = (Double.parseDouble(dataList.get(position).getServiceCost()) * 100) / (100 - Double.parseDouble(PromoPercentange));

                    DecimalFormat format = new DecimalFormat("#.##");

                    holder.Eshop_price.setText("AED " + dataList.get(position).getServiceCost());
                    holder.eshop_cost_original.setPaintFlags(holder.eshop_cost_original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.eshop_cost_original.setText("(" + format.format(percentage) + ")");
                } else {
                    holder.Eshop_price.setText("AED 0");
                }
            }

            if (dataList.get(position).getJobimages().size() > 0) {
                // Only the first image is loaded, and the catalogue icon is shown if loading
                // fails.
                Glide.with(getActivity()).load(dataList.get(position).getJobimages().get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.catalogue_icon)
                        .into(holder.Logo_ImageView);
            }
            // The counter badge is hidden when the count is null or "0".
            if (dataList.get(position).getMessageCounter() != null && !dataList.get(position).getMessageCounter().equals("0")) {
                holder.Relat_message_counter_eshop.setVisibility(View.VISIBLE);
                holder.Eshop_message_counter.setText(dataList.get(position).getMessageCounter());
            } else {
                holder.Relat_message_counter_eshop.setVisibility(View.GONE);
            }
            if (dataList.get(position).getIsFavourite() != null) {
                if (dataList.get(position).getIsFavourite().equals("true")) {
                    holder.Eshop_favo.setImageResource(R.mipmap.wishlist);
                } else {
                    holder.Eshop_favo.setImageResource(R.mipmap.wishlist_inactive);
                }
            }

            if (dataList.get(position).getOBCustomerRating() != null) {
                holder.Eshop_rating_bar.setRating(Float.parseFloat(dataList.get(position).getOBCustomerRating()));
            }


            holder.Eshop_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share text carries the user's saved login_mobile as the referral code,
                    // and the link is built from BASE_URL plus the job id.
                    String shareBody = "Hi there! I recommend you to check this job/ product by installing the Auto Hub app. Don't forget to message \"Recommend: " + GlobalClass.CallSavedPreferences("login_mobile", activity) + "\" to AH Admin through your app - this way I will earn 25 AH Points! Thanks.";

                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n" + GlobalClass.BASE_URL + "Workshop/Job/JobDetail/" + dataList.get(position).getJobId());
                    startActivity(Intent.createChooser(sharingIntent, "Share AutoHub"));
                }
            });

            holder.Eshop_favo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The favourite flag is flipped locally right after the request is issued,
                    // without waiting for its result. notifyDataSetChanged then rebinds every row.
                    if (dataList.get(position).getIsFavourite().equalsIgnoreCase("true")) {
                        callAddToFavouriteService(User_Id, dataList.get(position).getJobId(), false, "null", activity);
                        dataList.get(position).setIsFavourite("false");
                        notifyDataSetChanged();

                    } else {
                        callAddToFavouriteService(User_Id, dataList.get(position).getJobId(), true, "null", activity);
                        dataList.get(position).setIsFavourite("true");
                        notifyDataSetChanged();
                    }
                }
            });

            holder.Eshop_buy_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ButtonClickAnimation(v);
                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());

                    // PromoSectionId is re-derived from this row because binding other rows
                    // overwrites the static value. The coupon is "Apply" only when this row has a
                    // promo code.
                    if (dataList.get(position).getPromocodeList().size() > 0 && dataList.get(position).getPromocodeList() != null) {
                        PromoSectionId = dataList.get(position).getPromocodeList().get(0).getID();
                    }else {
                        PromoSectionId = "";
                    }
                    if (PromoSectionId.equals("") || PromoSectionId == null) {
                        Apply_Coupon = "";
                    }
                    else {
                        Apply_Coupon = "Apply";
                    }
                    String Percentage="";
                    String PromocodeID="";

                    // These locals, not the static fields, go into the bundle. They stay empty
                    // when the row has no promo code.
                    if (dataList.get(position).getPromocodeList().size() > 0) {

                        Percentage=dataList.get(position).getPromocodeList().get(0).getValueInPercent();
                        PromocodeID=dataList.get(position).getPromocodeList().get(0).getID();
                    }


                    Bundle bundle = new Bundle();
                    bundle.putString("type", "Buy");
                    bundle.putString("Qty", "1");
                    bundle.putString("Category_id", Category_id);
                    bundle.putString("Subcategory_id", Subcategory_id);
                    bundle.putString("SectionId", Section_Id);
                    // Price and grand total both use ActualServiceCost, because quantity is fixed
                    // at "1".
                    bundle.putString("Price", dataList.get(position).getActualServiceCost());
                    bundle.putString("Name", dataList.get(position).getJobName());
                    bundle.putString("strnetgrandTotal", dataList.get(position).getActualServiceCost());
                    bundle.putString("PromoSectionId", PromocodeID);
                    bundle.putString("PromoPercentange", Percentage);
                    bundle.putString("Coupon", Apply_Coupon);
                    bundle.putString("VAT",dataList.get(position).getVAT());
                    bundle.putString("FreeDelivery",dataList.get(position).getFreeDelivery());
                    bundle.putString("Area",dataList.get(position).getArea());
                    bundle.putString("Emirate",dataList.get(position).getEmirate());
                    bundle.putString("Home_value", Home_value);
                    bundle.putString("ObPercentValue", dataList.get(position).getObPercentValue());
                    bundle.putString("IsFirstPurchase", dataList.get(position).getIsFirstPurchase());
                    bundle.putString("IsFirstPurchsePointActive", dataList.get(position).getIsFirstPurchsePointActive());
                    bundle.putString("FirstPurchasePoint", dataList.get(position).getFirstPurchasePoint());
                    bundle.putString("position", ""+position);


                    GlobalClass.CallBackPrefrence(getActivity(), false);

                    // The whole list is passed along with the position as a string, so the next
                    // screen can index the chosen row.
                    bundle.putParcelableArrayList("Data", dataList);

                    TestBuyNowFragment newFragment=new TestBuyNowFragment();
                    newFragment.setArguments(bundle);
                    FragmentTransaction transaction =getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    // Every screen opened from here uses the "HomeFragment" tag and back-stack
                    // name, so back returns to this list.
                    transaction.replace(R.id.frame_container, newFragment, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    // commitAllowingStateLoss lets the click go through after state is saved, at
                    // the cost of the transaction possibly being lost on restore.
                    transaction.commitAllowingStateLoss();
                }
            });

            holder.Eshop_add_tocart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ButtonClickAnimation(v);
                    if (dataList.get(position).getPromocodeList().size() > 0) {
                        PromoPercentange = dataList.get(position).getPromocodeList().get(0).getValueInPercent();
                        PromoSectionId = dataList.get(position).getPromocodeList().get(0).getID();
                    } else {
                        PromoPercentange = "";
                        PromoSectionId = "";
                    }
                    // Do-it items send an empty car id and "false". Install-based items send the
                    // saved Car_Id and "true". Any other Home_value adds nothing to the cart.
                    if(Home_value.equalsIgnoreCase("EShop_Do_IT")){
                        AddToCartService(GlobalClass.CallSavedPreferences("UserId", activity), dataList.get(position).getJobId(), "1", dataList.get(position).getServiceCost(), PromoSectionId, PromoPercentange, dataList.get(position).getWorkshopId(), "", dataList.get(position).getCourierCharges(), "false");
                    }
                    else if(Home_value.equalsIgnoreCase("EShop_Install_Based")){
                        AddToCartService(GlobalClass.CallSavedPreferences("UserId", activity), dataList.get(position).getJobId(), "1", dataList.get(position).getServiceCost(), PromoSectionId, PromoPercentange, dataList.get(position).getWorkshopId(), GlobalClass.CallSavedPreferences("Car_Id",activity), dataList.get(position).getCourierCharges(),"true");
                    }
                }
            });

            //To add underline in text
            holder.Eshop_productname.setPaintFlags(holder.Eshop_productname.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            holder.Eshop_productname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());
                    // The details screen receives only the position, and the full list travels as
                    // JSON in preferences under "MarketDataList". Both must describe the same list
                    // for the position to match.
                    GlobalClass.savePreferences("MarketDataList", new Gson().toJson(dataList), activity);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("type", "EShop");
                    bundle.putString("Home", Home_value);

                    DetailsAboutFragment home = new DetailsAboutFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    home.setArguments(bundle);
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    transaction.replace(R.id.frame_container, home, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    transaction.commitAllowingStateLoss();
                }
            });

            holder.Eshop_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ButtonClickAnimation(v);
                    GlobalClass.savePreferences("Search_Click", "Search_Click", getActivity());

                    Bundle bundle = new Bundle();
                    bundle.putString("CustomerJobId", dataList.get(position).getJobId());
                    bundle.putString("ReceiverId", dataList.get(position).getUserId());
                    bundle.putString("Worksho_name", dataList.get(position).getJobName());
                    bundle.putString("WorkshopLogo", "");
                    bundle.putString("Status", "");
                    bundle.putString("ChatType", "Eshop");

                    ChatFragment home = new ChatFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    home.setArguments(bundle);
                    transaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    transaction.replace(R.id.frame_container, home, "HomeFragment");
                    transaction.addToBackStack("HomeFragment");
                    transaction.commitAllowingStateLoss();
                }
            });
        }

        @Override
        public Filter getFilter() {
            // The filter is created once and reused for later queries.
            if (listFilter == null) {
                listFilter = new ListFilter();
            }
            return listFilter;
        }

        private class ListFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults result = new FilterResults();
                ArrayList<SearchWorkShopDataResponse> filteredList = new ArrayList<>();
                // Matching is case-insensitive on garage name joined to job name, so a query can
                // span the join: "abc" + "def" matches "cd". An empty query matches every row.
                String charString = constraint.toString().toLowerCase();
                // Rows are filtered from arraylist rather than dataList, because publishResults
                // clears and refills dataList.
                for (int i = 0; i < arraylist.size(); i++) {
                    String data = arraylist.get(i).getGarageName().toLowerCase() + arraylist.get(i).getJobName().toLowerCase();
                    if (data.contains(charString)) {
                        filteredList.add(arraylist.get(i));
                    }
                }
                result.count = filteredList.size();
                result.values = filteredList;
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // dataList's contents are replaced in place, so the same list object stays
                // referenced by the adapter.
                dataList.clear();
                dataList.addAll((ArrayList<SearchWorkShopDataResponse>) results.values);
                notifyDataSetChanged();
            }
        }
    }

}
