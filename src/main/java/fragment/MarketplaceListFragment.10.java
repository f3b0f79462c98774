package fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.FacebookSdk;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belvabex.R;
import java.util.ArrayList;
import model.pojoclass.WorkShopPojo;
import model.response.SearchWorkShopDataResponse;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

public class MarketplaceListFragment  extends Fragment implements MyCallback, RecycleCallBack{
    View view;
    Activity activity = null;
    WorkShopAdapter workShopAdapter;
    ArrayList<SearchWorkShopDataResponse> list;
    /**
     * Job and workshop id pairs for the selected rows, rebuilt whenever a WorkShopAdapter is
     * constructed.
     */
    ArrayList<WorkShopPojo> Jobs_Id_arry =null;

    public class EShopAdapter extends RecyclerView.Adapter<EShopAdapter.MyViewHolder> implements Filterable {

        Activity activity = null;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView eshop_freedelivery,Label_eshop_ratings,Label_eshop_replacement_warranty,
                    Label_eshop_price,Eshop_message_counter,eshop_cost_original,
                    Eshop_productname, Eshop_replacement_warranty, Eshop_price,Eshop_buy_now,Eshop_add_tocart,Eshop_promocode;
            private SimpleRatingBar Eshop_rating_bar;
            private ImageView Eshop_chat,Logo_ImageView,Eshop_share,Eshop_favo;
            private RelativeLayout Relat_message_counter_eshop;

            /**
             * Looks up every row view once so binding doesn't repeat findViewById.
             */
            public MyViewHolder(View view) {
                super(view);
                eshop_freedelivery = (TextView) view.findViewById(R.id.eshop_freedelivery);
                Label_eshop_ratings = (TextView) view.findViewById(R.id.label_eshop_ratings);
                Label_eshop_replacement_warranty = (TextView) view.findViewById(R.id.label_eshop_replacement_warranty);
                Label_eshop_price = (TextView) view.findViewById(R.id.label_eshop_price);
                Eshop_message_counter = view.findViewById(R.id.eshop_message_counter);
                eshop_cost_original =  view.findViewById(R.id.eshop_cost_original);
                Eshop_productname = (TextView) view.findViewById(R.id.eshop_productname);
                Eshop_replacement_warranty = (TextView) view.findViewById(R.id.eshop_waranty);
                Eshop_price = (TextView) view.findViewById(R.id.eshop_price);
                Eshop_buy_now = (TextView) view.findViewById(R.id.eshop_buy_now);
                Eshop_add_tocart = (TextView) view.findViewById(R.id.eshop_add_cart);
                Eshop_promocode = (TextView) view.findViewById(R.id.eshop_promocode);

                Eshop_rating_bar = (SimpleRatingBar) view.findViewById(R.id.ratingBar);
                Eshop_chat = (ImageView) view.findViewById(R.id.eshop_chat);
                Logo_ImageView = (ImageView) view.findViewById(R.id.eshop_list_logo);
                Eshop_share = (ImageView) view.findViewById(R.id.eshop_share);
                Eshop_favo = (ImageView) view.findViewById(R.id.eshop_is_favra_img);
                Relat_message_counter_eshop =  view.findViewById(R.id.Relat_message_counter_eshop);
                eshop_freedelivery.setTypeface(GlobalClass.initnormal(activity));
                Label_eshop_ratings.setTypeface(GlobalClass.initnormal(activity));
                Label_eshop_replacement_warranty.setTypeface(GlobalClass.initnormal(activity));
                Label_eshop_price.setTypeface(GlobalClass.initnormal(activity));
                Eshop_productname.setTypeface(GlobalClass.initnormal(activity));
                Eshop_replacement_warranty.setTypeface(GlobalClass.initnormal(activity));
                Eshop_price.setTypeface(GlobalClass.initnormal(activity));
                Eshop_message_counter.setTypeface(GlobalClass.initnormal(activity));
                Eshop_buy_now.setTypeface(GlobalClass.initnormal(activity));
                Eshop_add_tocart.setTypeface(GlobalClass.initnormal(activity));
                eshop_cost_original.setTypeface(GlobalClass.initnormal(activity));
            }
        }
    }

    /**
     * Lists workshop search results and preselects jobs stored under "CheckItemData".
     */
    public class WorkShopAdapter extends RecyclerView.Adapter<WorkShopAdapter.MyViewHolder> implements Filterable {
        private ListFilter listFilter;
        private ArrayList<SearchWorkShopDataResponse> dataList;
        /**
         * -1 means no row has been animated yet.
         */
        private int lastPosition = -1;
        private ArrayList<SearchWorkShopDataResponse> arraylist = new ArrayList<SearchWorkShopDataResponse>();
        Activity activity = null;
        MyViewHolder workShopAdapter;
        private ArrayList<WorkShopPojo> Check_Data;

        public WorkShopAdapter(ArrayList<SearchWorkShopDataResponse> listdata, Activity work) {
            // Holds the caller's list itself, not a copy, so setSelected here and addMoreData also
            // change the list the caller passed in.
            this.dataList = listdata;
            // Separate list with the same element objects, kept alongside dataList; addMoreData
            // appends to both so they stay in step.
            arraylist.addAll(dataList);

            activity = work;

            // Writes the fragment's field, so building a new adapter drops earlier selections and
            // rebuilds them from the saved preference only.
            Jobs_Id_arry =  new ArrayList<WorkShopPojo>();

            // Mark the jobs that were checked before and collect them again
            if (!GlobalClass.CallSavedPreferences("CheckItemData", activity).equalsIgnoreCase("0")) {
                // A saved value of "0" skips restoring, so nothing is preselected.
                Check_Data = getListFromLocal("CheckItemData");
                if (Check_Data != null && Check_Data.size() > 0)
                    for (int c = 0; c < Check_Data.size(); c++)
                        for (int i = 0; i < dataList.size(); i++) {
                            // Job ids match ignoring case; the break stops at the first matching
                            // row, so each saved entry selects at most one row and adds one pair.
                            if (dataList.get(i).getJobId().equalsIgnoreCase(Check_Data.get(c).getJobId())) {
                                dataList.get(i).setSelected(true);
                                WorkShopPojo item_list = new WorkShopPojo();
                                item_list.setJobId(dataList.get(i).getJobId());
                                item_list.setWorkShopId(dataList.get(i).getWorkshopId());
                                Jobs_Id_arry.add(item_list);
                                break;
                            }
                        }
            }
        }

        /**
         * Loads the animation from the application context, so it doesn't depend on the adapter's
         * activity.
         */
        private void setAnimation(View viewToAnimate, int position) {
            Animation animation = AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.blinking_animation);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }

        /**
         * Appends after the current rows; notifyDataSetChanged then rebinds every row, not just
         * the new ones.
         */
        public void addMoreData(ArrayList<SearchWorkShopDataResponse> list) {
            dataList.addAll(list);
            arraylist.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_workshop_search_list, parent, false);

            // Only the most recently created holder is kept in this field.
            return workShopAdapter = new MyViewHolder(itemView);
        }

    }
}
