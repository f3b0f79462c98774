package fragment;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.belvabex.R;
import java.util.ArrayList;

import model.pojoclass.Cataloguefilterpojo;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

public class MarketplaceListFragment extends Fragment implements MyCallback, RecycleCallBack {

    View view;

    Activity activity = null;
     DialogFilterMenuAdapter filterMenuAdapter;

    /**
     * Codes of the active filters: 3 for emirate, 2 for area and 1 for offer.
     */
    ArrayList<Integer> filter_array;
    /**
     * Shared by both adapters: it records the last tapped row, and -1 means no row has been tapped
     * yet.
     */
    private int lastRadioPosition = -1;

    String filter_emirate_name="";
    String filter_Area_name="";
    String filter_offer="";

    /**
     * These ids are static, so they are shared by every instance of this fragment and outlive any
     * one of them.
     */
    static String Filter_EmirateId="";
    static String Filter_AreaId="";
    static String Offer="";
    static String select_unselect_Offer="";

    Dialog Main_dialog;


    /**
     * Rows of the filter dialog by index: 0 is emirate, 1 is area and 2 is offer. Tapping a
     * checked row clears that filter, and tapping an unchecked row starts selecting it.
     */
    private class DialogFilterMenuAdapter extends RecyclerView.Adapter<DialogFilterMenuAdapter.RestroHolder>{
        private final ArrayList<Cataloguefilterpojo> mlist;

        Dialog dialog;
        public DialogFilterMenuAdapter(ArrayList<Cataloguefilterpojo> list, Dialog dialog) {
            this.mlist = list;
            this.dialog = dialog;
        }

        @NonNull
        @Override
        public RestroHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_dialog, parent,false);
            return new RestroHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull final RestroHolder viewHolder, final int position) {

            viewHolder.tv_workhop_text.setText(mlist.get(position).getName());
            viewHolder.tv_workhop_text.setTypeface(GlobalClass.initnormal(activity));

            if (mlist.get(position).isChecked()){
                viewHolder.AppCheckBox.setChecked(true);
            }else {
                viewHolder.AppCheckBox.setChecked(false);
            }


            // Inside this listener, view is the fragment's own field, so the summary label is
            // looked up in the fragment layout, not in the row.
            viewHolder.Filter_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mlist.get(position).isChecked()){

                        viewHolder.AppCheckBox.setChecked(false);

                        // Clearing the emirate also clears the area, because an area can only be
                        // chosen under an emirate.
                        if (position==0){

                            Filter_EmirateId = "";
                            mlist.get(position).setChecked(false);

                            if (filter_array.size()>0) {
                                // Because i is an int, remove(i) removes by index. The list
                                // shrinks during the loop, so the element that moves into slot i
                                // is not tested again in this pass.
                                for (int i = 0; i < filter_array.size(); i++){
                                    if (filter_array.get(i)==3){
                                        filter_array.remove(i);
                                    }
                                    // The removal above can leave i equal to the new size, so the
                                    // check stops get(i) from going out of bounds.
                                    if (i < filter_array.size()) {
                                        if (filter_array.get(i) == 2) {
                                            filter_array.remove(i);
                                        }
                                    }
                                }
                            }
                            GlobalClass.savePreferences("Workshop_Emirates","false",activity);
                            filter_emirate_name="";
                            filter_Area_name="";

                            // With no emirate or area name, the comma is dropped from the offer
                            // text, so ", offer" becomes " offer".
                            if (filter_Area_name.equalsIgnoreCase("") && filter_emirate_name.equalsIgnoreCase("")){
                                ((TextView) view.findViewById(R.id.work_filter_select_text)).setText(filter_emirate_name+filter_Area_name+ filter_offer.replace(",", ""));
                            }else {
                                ((TextView) view.findViewById(R.id.work_filter_select_text)).setText(filter_emirate_name+filter_Area_name+filter_offer);
                            }

                            Filter_AreaId="";
                            // Unticks the area row and rebinds the whole list.
                            filterMenuAdapter.UnCheckBoxItem(1);

                            GlobalClass.savePreferences("Workshop_Area","false",activity);
                        }else if (position==1){

                            Filter_AreaId = "";
                            mlist.get(position).setChecked(false);

                            if (filter_array.size()>0) {
                                for (int i = 0; i < filter_array.size(); i++) {
                                    if (filter_array.get(i) == 2) {
                                        filter_array.remove(i);
                                    }
                                }
                            }
                            GlobalClass.savePreferences("Workshop_Area","false",activity);


                            filter_Area_name="";
                            ((TextView) view.findViewById(R.id.work_filter_select_text)).setText(filter_emirate_name+filter_Area_name+ filter_offer);

                        }else if (position == 2){

                            Offer = "";
                            select_unselect_Offer = "";
                            mlist.get(position).setChecked(false);

                            if (filter_array.size()>0) {
                                for (int i = 0; i < filter_array.size(); i++) {
                                    if (filter_array.get(i) == 1) {
                                        filter_array.remove(i);
                                    }
                                }
                            }
                            GlobalClass.savePreferences("Workshop_Offers","false",activity);

                            filter_offer="";
                            ((TextView) view.findViewById(R.id.work_filter_select_text)).setText(filter_emirate_name+filter_Area_name+filter_offer);

                        }

                    }else {

                        ((TextView) view.findViewById(R.id.work_filter_select_text)).setVisibility(View.VISIBLE);
                        // Records the tapped row before the branches below, which only read
                        // lastRadioPosition.
                        lastRadioPosition = position;


//                    if last selected position is first then call the emirates list webservice
                        if (lastRadioPosition==0){
                            if (GlobalClass.isInternetPresent(activity)){

                                ((RelativeLayout) Main_dialog.findViewById(R.id.pb_container)).setVisibility(View.VISIBLE);
                                GlobalClass.callCatalogueEmirateListService(activity,Main_dialog);

                            }else {

                                GlobalClass.SnakBar(activity);
                            }


                        }
//                    if last selected position is second then call the emirate wise areas webservice
                        else if (lastRadioPosition==1){

                            if (GlobalClass.isInternetPresent(activity)){

                                // The area list is fetched per emirate, so an area can't be picked
                                // until an emirate id is set. This returns before the progress
                                // container is shown.
                                if (TextUtils.isEmpty(Filter_EmirateId)){

                                    GlobalClass.showErrorDialog(activity, " Please select Emirate first instead of Area.");
                                    return;
                                }

                                ((RelativeLayout) Main_dialog.findViewById(R.id.pb_container)).setVisibility(View.VISIBLE);
                                GlobalClass.callWorkshopEmirateWiseAreaListService(activity,Filter_EmirateId,Main_dialog);

                            }else {

                                GlobalClass.SnakBar(activity);
                            }

                        }


//                    if last selected position is third then check the offer checkbox, save it and add it to the filter array
                        else if (lastRadioPosition==2){

                            // The offer is applied locally with no service call. Its stored
                            // preference is "true" here and "false" when cleared.
                            Offer = "0";
                            select_unselect_Offer = "1";

                            viewHolder.AppCheckBox.setChecked(true);
                            mlist.get(position).setChecked(true);
                            GlobalClass.savePreferences("Workshop_Offers","true",activity);
                            // Adds code 1 for the offer. The clearing branch for row 2 removes it
                            // again.
                            filter_array.add(1);
                            filter_offer = ", offer" ;

                            // Same label rule as when clearing the emirate: the leading comma is
                            // dropped when no location name is set.
                            if (filter_Area_name.equalsIgnoreCase("") && filter_emirate_name.equalsIgnoreCase("")){
                                ((TextView) view.findViewById(R.id.work_filter_select_text)).setText(filter_emirate_name+filter_Area_name+filter_offer.replace(",", ""));
                            }else {
                                ((TextView) view.findViewById(R.id.work_filter_select_text)).setText(filter_emirate_name+filter_Area_name+filter_offer);
                            }

                        }

                    }
                }
            });
        }


        /**
         * Both this method and UnCheckBoxItem change only the model flag, then rebind every row so
         * the checkbox follows the flag.
         */
        public void UpdateCheckBoxItem(int position) {
            mlist.get(position).setChecked(true);
            notifyDataSetChanged();
        }

        public void UnCheckBoxItem(int position) {
            mlist.get(position).setChecked(false);
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * Each position gets its own view type, so a holder is never reused for a different row.
         * This also holds for the adapter below.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class RestroHolder extends RecyclerView.ViewHolder {
            public  AppCompatCheckBox AppCheckBox;
            private TextView tv_workhop_text;
            RelativeLayout Filter_relative;

            public RestroHolder(@NonNull View itemView) {
                super(itemView);
                AppCheckBox=itemView.findViewById(R.id.home_filter_checkbox);
                tv_workhop_text = itemView.findViewById(R.id.home_filter_title);
                Filter_relative=itemView.findViewById(R.id.filter_relative);


            }
        }
    }

    /**
     * Single-choice list: the one row whose position equals lastRadioPosition shows a checked
     * radio button.
     */
    public class DialogRestroMenuAdapter extends RecyclerView.Adapter<DialogRestroMenuAdapter.RestroHolder>{
        private final ArrayList<String> mlist;

        public DialogRestroMenuAdapter(Activity activity, ArrayList<String> list) {
            this.mlist = list;
        }

        @NonNull
        @Override
        public RestroHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list, parent,false);
            return new RestroHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull final RestroHolder holder, final int position) {

            holder.tv_workhop_text.setText(mlist.get(position));

            holder.tv_workhop_text.setTypeface(GlobalClass.initnormal(activity));


            // Set on every bind in both directions, so a rebound row never keeps a stale check.
            holder.radioButton.setChecked(position == lastRadioPosition);
        }



        @Override
        public int getItemCount() {
            return mlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class RestroHolder extends RecyclerView.ViewHolder {
            AppCompatRadioButton radioButton;
            TextView tv_workhop_text;

            public RestroHolder(@NonNull View itemView) {
                super(itemView);
                radioButton=itemView.findViewById(R.id.home_radiobutton);
                tv_workhop_text = itemView.findViewById(R.id.home_title);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row and tapping the radio button do the same thing. The full
                        // rebind unchecks the row that was checked before.
                        lastRadioPosition = getAdapterPosition();
                        radioButton.setChecked(true);
                        notifyDataSetChanged();
                    }
                });

                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lastRadioPosition = getAdapterPosition();
                        radioButton.setChecked(true);
                        notifyDataSetChanged();

                    }
                });
            }
        }
    }
}
