package fragment;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belvabex.R;
import java.util.ArrayList;

import model.pojoclass.Cataloguefilterpojo;
import model.response.SearchWorkShopDataResponse;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

/**
 * Fragment listing marketplace workshops; also hosts the adapter for the filter dialog's check
 * rows.
 */
public class MarketplaceListFragment extends Fragment implements MyCallback, RecycleCallBack {
    View view;
    Dialog Main_dialog;
    /**
     * These filter values are static, so they are shared by every instance of this fragment and
     * outlive any single one.
     */
    static String Filter_Subcategory_id = "";
    static String Category_id = "";
    static String select_unselect_Offer = "";
    static String Offer = "";
    Activity activity = null;
    ArrayList<SearchWorkShopDataResponse> list;
    String Home_value;
    private int lastRadioPosition = -1;

    /**
     * Rows of the filter dialog. Clicks act only on row 0 (sub category) and row 1 (offers); other
     * rows ignore them.
     */
    private class EshopDialogFilterMenuAdapter extends RecyclerView.Adapter<EshopDialogFilterMenuAdapter.RestroHolder> {

        private final ArrayList<Cataloguefilterpojo> mlist;
        Dialog dialog;

        public EshopDialogFilterMenuAdapter(ArrayList<Cataloguefilterpojo> mlist, Dialog dialog) {
            this.mlist = mlist;
            this.dialog = dialog;
        }

        @Override
        public RestroHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_dialog, parent, false);
            return new RestroHolder(view);
        }

        /**
         * The checkbox is set from the model on every bind, so isChecked on the list item is what
         * a row shows after any refresh.
         */
        @Override
        public void onBindViewHolder(final RestroHolder viewHolder, final int position) {
            viewHolder.tv_workhop_text.setText(mlist.get(position).getName());


            viewHolder.tv_workhop_text.setTypeface(GlobalClass.initnormal(activity));

            if (mlist.get(position).isChecked()) {
                viewHolder.AppCheckBox.setChecked(true);
            } else {
                viewHolder.AppCheckBox.setChecked(false);
            }



            viewHolder.Filter_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A checked row is unchecked on tap. The filter value is cleared and its
                    // preference saved as "false" in the same step.
                    if (mlist.get(position).isChecked()) {
                        viewHolder.AppCheckBox.setChecked(false);


                        if (position == 0) {
                            Filter_Subcategory_id = "";
                            mlist.get(position).setChecked(false);
                            GlobalClass.savePreferences("Catalogue_sub_catagory", "false", activity);
                        } else if (position == 1) {
                            Offer = "";
                            select_unselect_Offer = "";
                            mlist.get(position).setChecked(false);
                            GlobalClass.savePreferences("Workshop_Offers", "false", activity);
                        }


                    } else {
                        // The tapped row is recorded before branching, whether or not the branch
                        // below ends up checking it.
                        lastRadioPosition = position;
                        // Row 0 is not marked checked here. It keeps its old state until
                        // UpdateCheckBoxItem or a rebind changes it.
                        if (lastRadioPosition == 0) {
                            // The sub category list can only be loaded for a selected category
                            if (GlobalClass.isInternetPresent(activity)) {
                                // With no category chosen, only an error dialog is shown and no
                                // request is made.
                                if (TextUtils.isEmpty(Category_id)) {
                                    GlobalClass.showErrorDialog(activity, " Please select category first instead of sub category.");
                                }else {
                                    // The progress container inside the main dialog is shown
                                    // before the sub category request starts.
                                    RelativeLayout pb_container = (RelativeLayout) Main_dialog.findViewById(R.id.pb_container);
                                    pb_container.setVisibility(View.VISIBLE);

                                    // The third argument is the string "false" for the EShop_Do_IT
                                    // home value and the literal text "null" for any other.
                                    if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                                        GlobalClass.callCatalogueGetJobSubCategoryListService(activity, Category_id, "false", Main_dialog);
                                    } else {
                                        GlobalClass.callCatalogueGetJobSubCategoryListService(activity, Category_id, "null", Main_dialog);
                                    }
                                }
                            } else {
                                // With no connection, only the snackbar is shown and the row stays
                                // unchecked.
                                GlobalClass.SnakBar(activity);
                            }

                        } else if (lastRadioPosition == 1) {
                            // Checking offers sets both offer fields and saves Workshop_Offers as
                            // "true"; unchecking clears both fields to empty.
                            Offer = "0";
                            select_unselect_Offer = "1";
                            viewHolder.AppCheckBox.setChecked(true);
                            mlist.get(position).setChecked(true);
                            GlobalClass.savePreferences("Workshop_Offers", "true", activity);
                        }
                    }
                }
            });
        }

        /**
         * Sets the flag and redraws the whole list, so the checkbox follows on the next bind.
         */
        public void UpdateCheckBoxItem(int Selected_position) {
            mlist.get(Selected_position).setChecked(true);
            notifyDataSetChanged();
        }

        public void UnCheckBoxItem(int Selected_position) {
            mlist.get(Selected_position).setChecked(false);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * Returning the position gives every row its own view type, so a holder is only ever
         * reused for the same row.
         */
        @Override
        public int getItemViewType(int position) {

            return position;
        }

        class RestroHolder extends RecyclerView.ViewHolder {

            public AppCompatCheckBox AppCheckBox;
            RelativeLayout Filter_relative;
            private TextView tv_workhop_text;

            public RestroHolder(View itemView) {
                super(itemView);

                AppCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.home_filter_checkbox);
                tv_workhop_text = (TextView) itemView.findViewById(R.id.home_filter_title);
                Filter_relative = (RelativeLayout) itemView.findViewById(R.id.filter_relative);
            }
        }
    }

    /**
     * Workshop list adapter. dataList is what is displayed; arraylist is the full set the filter
     * searches.
     */
    public class WorkShopAdapter extends RecyclerView.Adapter<WorkShopAdapter.MyViewHolder> implements Filterable {
        Activity activity = null;
        private ArrayList<SearchWorkShopDataResponse> dataList;
        private ArrayList<SearchWorkShopDataResponse> arraylist = new ArrayList<SearchWorkShopDataResponse>();
        private ListFilter listFilter;

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public Filter getFilter() {
            // One filter is created on first use and reused for every later query.
            if (listFilter == null) {
                listFilter = new ListFilter();
            }
            return listFilter;
        }

        private class ListFilter extends Filter {
            // Matches the query against the garage name followed by the job name
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                final ArrayList<SearchWorkShopDataResponse> list = new ArrayList<>();
                // An empty query is contained in every string, so it keeps every row.
                String filterString = constraint.toString().toLowerCase();
                String filterableString;
                for (int i = 0; i < arraylist.size(); i++) {
                    // Both names are joined with no separator, so a query can span the join.
                    // Garage "Auto" plus job "Care" gives "autocare", which matches "ocar".
                    filterableString = (arraylist.get(i).getGarageName().toLowerCase()) + (arraylist.get(i).getJobName().toLowerCase());
                    if (filterableString.contains(filterString)) {
                        list.add(arraylist.get(i));
                    }
                }

                results.count = list.size();
                results.values = list;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread and refills dataList in place, so the list object the
                // adapter holds stays the same.
                dataList.clear();
                dataList.addAll((ArrayList<SearchWorkShopDataResponse>) results.values);
                notifyDataSetChanged();
            }
        }

        /**
         * Holds one workshop row's views. Fonts are applied once here, not on each bind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout data_View;
            LinearLayout distance_layout;
            private TextView car_type, car_type_value, workshop_name, workshop_promocode, Workshop_job_name, emirate_area, workshop_service_cost, workshop_add_apr, workshop_waranty, Distance, workshop_select_process, service_cost_original, workshop_add_apr_text, label_workshop_warranty, label_servicecost, label_package_type, package_type_txt, label_distance;
            private SimpleRatingBar ratingBar;
            LinearLayout service_layout;
            LinearLayout car_type_lay;
            private AppCompatCheckBox Workshop_checkbox;
            ImageView home_instalation, workshop_logo, workshop_share, workshop_is_favra;
            LinearLayout package_type_layout, linear_warranty;
            RelativeLayout linear_avg_price;

            public MyViewHolder(View itemView) {
                super(itemView);

                car_type = (TextView) itemView.findViewById(R.id.car_type);
                car_type_value = (TextView) itemView.findViewById(R.id.car_type_value);
                workshop_name = (TextView) itemView.findViewById(R.id.workshop_name);
                workshop_promocode = (TextView) itemView.findViewById(R.id.workshop_promocode);
                Workshop_job_name = (TextView) itemView.findViewById(R.id.Workshop_job_name);
                emirate_area = (TextView) itemView.findViewById(R.id.workshop_emiratearea);
                Distance = (TextView) itemView.findViewById(R.id.workshop_distance);
                service_layout = (LinearLayout) itemView.findViewById(R.id.service_layout);
                car_type_lay = (LinearLayout) itemView.findViewById(R.id.car_type_lay);
                ratingBar = (SimpleRatingBar) itemView.findViewById(R.id.ratingBar);
                workshop_add_apr = (TextView) itemView.findViewById(R.id.workshop_add_apr);
                workshop_add_apr_text = (TextView) itemView.findViewById(R.id.workshop_add_apr_text);
                workshop_service_cost = (TextView) itemView.findViewById(R.id.workshop_service_cost);
                service_cost_original = (TextView) itemView.findViewById(R.id.service_cost_original);
                workshop_waranty = (TextView) itemView.findViewById(R.id.workshop_waranty);
                label_workshop_warranty = (TextView) itemView.findViewById(R.id.label_warranty);
                label_servicecost = (TextView) itemView.findViewById(R.id.label_servicecost);
                label_distance = (TextView) itemView.findViewById(R.id.label_distance);
                label_package_type = (TextView) itemView.findViewById(R.id.label_package_type);
                package_type_txt = (TextView) itemView.findViewById(R.id.package_type_txt);
                workshop_select_process = (TextView) itemView.findViewById(R.id.workshop_select_process);
                home_instalation = (ImageView) itemView.findViewById(R.id.workshop_home_installation);
                package_type_layout = (LinearLayout) itemView.findViewById(R.id.package_type_layout);
                linear_avg_price = (RelativeLayout) itemView.findViewById(R.id.linear_avg_price);
                linear_warranty = (LinearLayout) itemView.findViewById(R.id.linear_warranty);
                workshop_logo = (ImageView) itemView.findViewById(R.id.workshop_logo);
                workshop_share = (ImageView) itemView.findViewById(R.id.workshop_share);
                workshop_is_favra = (ImageView) itemView.findViewById(R.id.workshop_is_favra_img);
                data_View = (LinearLayout) itemView.findViewById(R.id.seach_work_data_view);
                distance_layout = (LinearLayout) itemView.findViewById(R.id.distance_layout);
                Workshop_checkbox = (AppCompatCheckBox) itemView.findViewById(R.id.workshop_checkbox);

                car_type.setTypeface(GlobalClass.initnormal(activity));
                car_type_value.setTypeface(GlobalClass.initnormal(activity));
                workshop_name.setTypeface(GlobalClass.initbold(activity));
                workshop_promocode.setTypeface(GlobalClass.initnormal(activity));
                Workshop_job_name.setTypeface(GlobalClass.initnormal(activity));
                emirate_area.setTypeface(GlobalClass.initnormal(activity));
                workshop_service_cost.setTypeface(GlobalClass.initnormal(activity));
                service_cost_original.setTypeface(GlobalClass.initnormal(activity));
                Distance.setTypeface(GlobalClass.initnormal(activity));
                workshop_waranty.setTypeface(GlobalClass.initnormal(activity));
                label_workshop_warranty.setTypeface(GlobalClass.initnormal(activity));
                label_servicecost.setTypeface(GlobalClass.initnormal(activity));
                label_distance.setTypeface(GlobalClass.initnormal(activity));
                workshop_select_process.setTypeface(GlobalClass.initnormal(activity));
                label_package_type.setTypeface(GlobalClass.initnormal(activity));
                package_type_txt.setTypeface(GlobalClass.initnormal(activity));
            }
        }
    }

}
