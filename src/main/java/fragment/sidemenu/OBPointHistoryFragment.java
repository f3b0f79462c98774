/*
 * Lists the user's points transactions together with a total, fetched from the server.
 * onCreateView inflates the layout, unlocks the host's drawer and shows the main-menu header
 * instead of the back icon. If a connection is present, it shows the progress bar and calls
 * callGetOBPointHistory with the saved user id. On status "1" with at least one entry, the
 * response list is wrapped in an OBPointHistoryAdaptor and attached to the RecyclerView. Binding
 * each row also rewrites the fragment's total label, and uses the entry's credit points and
 * comment to choose which credit, debit and comment rows to show.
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

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.belvabex.R;

import java.util.ArrayList;

import model.response.GetOBPointsHistoryDataResponse;
import model.response.GetOBPointsHistoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

/**
 * The host activity's layout must hold drawer_layout, profile_back_icon, relative_main_menu and
 * header_profile_edit, because they are looked up through getActivity() and used directly.
 */
public class OBPointHistoryFragment extends Fragment
{
    Activity activity=null;
    /**
     * Root layout, used by the progress bar helpers and by the adapter, which looks up the total
     * label through it on every bind.
     */
    View Root_view;
    RecyclerView recyclerView;
    /**
     * Replaced by a new adapter on each successful response that carries entries.
     */
    OBPointHistoryAdaptor obPointHistoryAdaptor;
    private DrawerLayout drawer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        Root_view= inflater.inflate(R.layout.fragment_obpoint_history, container, false);

        activity=getActivity();
        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        // Unlocked, so it undoes the closed lock that the notification screen sets.
        drawer.setDrawerLockMode( DrawerLayout.LOCK_MODE_UNLOCKED);

        // The back icon is hidden and the main menu shown. The click listener below is still
        // attached, so back pops the stack if the icon is ever made visible again.
        RelativeLayout backRelativeLayout = getActivity().findViewById(R.id.profile_back_icon);
        backRelativeLayout.setVisibility(View.GONE);

        RelativeLayout menuRelativeLayout = getActivity().findViewById(R.id.relative_main_menu);
        menuRelativeLayout.setVisibility(View.VISIBLE);

        RelativeLayout menuRelativeProfile =  getActivity().findViewById(R.id.header_profile_edit);
        menuRelativeProfile.setVisibility(View.GONE);
        backRelativeLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                ((FragmentActivity) OBPointHistoryFragment.this.Root_view.getContext()).getSupportFragmentManager().popBackStack();
            }
        });

        TextView tv =  Root_view.findViewById(R.id.ob_point_title);
        tv.setTypeface(GlobalClass.initbold(activity));

        TextView totalLabel =  Root_view.findViewById(R.id.label_total_obpoint);
        totalLabel.setTypeface(GlobalClass.initbold(activity));

        recyclerView =  Root_view.findViewById(R.id.ob_point_list_recyler);
        // The progress bar is shown only in this branch because callGetOBPointHistory does not
        // show it itself, yet both of its callbacks hide it; any other caller must show it first.
        if (GlobalClass.isInternetPresent(activity))
        {
            GlobalClass.showFragmentProgressBar(Root_view, activity);
            callGetOBPointHistory(activity, GlobalClass.CallSavedPreferences("UserId", activity));
        }
        else
        {
            GlobalClass.SnakBar(activity);
        }
        return Root_view;
    }

    public void callGetOBPointHistory(final Activity activity, String userId)
    {
        Call<GetOBPointsHistoryResponse> callistLogService = ApplicationController.getInstance().getApiService().getOBPointHistorysservice(userId);
        callistLogService.enqueue(new Callback<GetOBPointsHistoryResponse>()
        {
            @Override
            public void onResponse(Call<GetOBPointsHistoryResponse> call, Response<GetOBPointsHistoryResponse> response)
            {
                 GlobalClass.hideFragmentProgressBar(Root_view, activity);  //Hide the progressbar

                // A null body, such as from a non-success HTTP code, only hides the progress bar.
                if (response.body() != null)
                {
                    if (response.body().getCoreRes().getmStatus().equals("1"))
                    {
                        // With status "1" and no entries no adapter is set, so the list stays
                        // empty while the total label keeps its layout text.
                        if(response.body().getData().size() > 0)
                        {
                            obPointHistoryAdaptor = new OBPointHistoryAdaptor(response.body().getData(), activity);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(obPointHistoryAdaptor);
                        }
                    }
                    else
                    {
                        // Any status other than "1" shows the server's user message in a dialog.
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }
            @Override
            public void onFailure(Call<GetOBPointsHistoryResponse> call, Throwable t)
            {
                // Every failure is logged, but only a NoConnectivityException raises the snackbar.
                Log.e("AppLog",t.toString());
                 GlobalClass.hideFragmentProgressBar(Root_view, activity);  //Hide the progressbar

                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Keeps the response list it is given and reads it directly for both the count and binding.
     */
    public class OBPointHistoryAdaptor extends RecyclerView.Adapter<OBPointHistoryAdaptor.MyViewHolder>  {

        Activity activity=null;
        private ArrayList<GetOBPointsHistoryDataResponse> dataList;

        public OBPointHistoryAdaptor(ArrayList<GetOBPointsHistoryDataResponse> dataList, Activity activity)
        {
            this.dataList = dataList;
            this.activity = activity;
        }

        @NonNull
        @Override
        public OBPointHistoryAdaptor.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ob_point_history, parent, false);

            return new OBPointHistoryAdaptor.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
        {
            // the total label lives in the fragment layout, updated from each bound item
            if ((dataList.get(position).getmTotal() != null) && (!dataList.get(position).getmTotal().equals("0.00")))
            {
                    // The label reads, for example, "Total Available Points: 12.50" for a total of
                    // "12.50", and "0" when the total is null or "0.00". Because every bind
                    // rewrites it, the label shows the total from the row bound last.
                    TextView total_obpoint = Root_view.findViewById(R.id.label_total_obpoint);
                total_obpoint.setText("Total Available Points: " + dataList.get(position).getmTotal());

            }
            else
            {
                TextView total_obpoint = Root_view.findViewById(R.id.label_total_obpoint);
                total_obpoint.setText("Total Available Points: " + "0");
            }


             // A plain credit is an entry whose credit points parse above zero and whose comment
             // is empty. Example: credit "5.00" with comment "" takes this branch. Credit "0.00",
             // or any non-empty comment, takes the else branch.
             if ((Double.parseDouble(dataList.get(position).getmCreditPoints())>0) && (dataList.get(position).getmComment().equalsIgnoreCase("")))
            {

                // A plain credit shows the credit, promo and regular rows and hides the debit row.
                holder.linear_ob_debit.setVisibility(View.GONE);
                holder.linear_ob_credit.setVisibility(View.VISIBLE);
                holder.linear_ob_promo_point_eraned.setVisibility(View.VISIBLE);
                holder.linear_ob_regular_point_eraned.setVisibility(View.VISIBLE);

                holder.CreditPoints.setText(dataList.get(position).getmCreditPoints());
                holder.DebitPoints.setText(dataList.get(position).getmDebitPoints());
                holder.Regularpoint.setText(dataList.get(position).getRegularpoint());



            }
            else
             {
                // An uncommented non-credit entry is a redemption: the debit row shows its debit
                // points, or "0.00" when they are null.
                if(dataList.get(position).getmComment().equalsIgnoreCase(""))
                {
                 holder.Label_DebitPointse.setText("Total Points Redeemed :");
                if(dataList.get(position).getmDebitPoints() != null)
                {

                    holder.DebitPoints.setText(dataList.get(position).getmDebitPoints());
                }
                else
                {
                    holder.DebitPoints.setText("0.00");
                }
            }
            else
                {


                // A commented entry takes its label from the credit sign. Credit "5.00" gives
                // "Total Points Earned :" with 5.00 in the debit row, while credit "0.00" gives
                // "Total Points Redeemed :" with the debit points.
                if(Double.parseDouble(dataList.get(position).getmCreditPoints())>0)
                {
                    holder.Label_DebitPointse.setText("Total Points Earned :");
                    if(dataList.get(position).getmCreditPoints() != null)
                {
                    holder.DebitPoints.setText(dataList.get(position).getmCreditPoints());
                }
                else
                {
                    holder.DebitPoints.setText("0.00");
                }
                }
                else {
                    holder.Label_DebitPointse.setText("Total Points Redeemed :");
                    if(dataList.get(position).getmDebitPoints() != null)
                    {

                        holder.DebitPoints.setText(dataList.get(position).getmDebitPoints());
                    }
                    else
                    {
                        holder.DebitPoints.setText("0.00");
                    }
                }

                // For commented entries the reference value is hidden, and its label is reused to
                // head the comment text.
                holder.obpoint_comment.setVisibility(View.VISIBLE);
                holder.Purchase_Ref_no.setVisibility(View.GONE);
                holder.Label_Purchase_Ref_no.setText("Comments : ");
                holder.obpoint_comment.setText(dataList.get(position).getmComment());
            }
                 // Every entry outside the plain-credit branch uses this single-row layout: only
                 // the debit row is visible, and the regular points text is still filled in.
                 holder.linear_ob_debit.setVisibility(View.VISIBLE);
                holder.linear_ob_credit.setVisibility(View.GONE);
                holder.linear_ob_promo_point_eraned.setVisibility(View.GONE);
                holder.linear_ob_regular_point_eraned.setVisibility(View.GONE);
                holder.Regularpoint.setText(dataList.get(position).getRegularpoint());

            }




            // Promo points fall back to "0.00" when null.
            if (dataList.get(position).getPromoPointGiven() != null)
            {
                holder.PromoPointGiven.setText(dataList.get(position).getPromoPointGiven());
            }
            else
            {
                holder.PromoPointGiven.setText("0.00");
            }

            // The reference number is set on every bind, including rows where its view was hidden
            // above.
            holder.Purchase_Ref_no.setText((dataList.get(position).getReferenceNo()));



            // Only the date part before "T" of the reformatted time is shown. When the date is
            // null, the view's text is left as it was.
            if(dataList.get(position).getmDate() != null)
            {
                String fetchDate = dataList.get(position).getmDate();
                String TimeChange = GlobalClass.TimeChangemethod(fetchDate);
                String[] timemethod = TimeChange.split("T");
                String viewDate = timemethod[0];
                holder.TransactionDate.setText(viewDate);
            }

        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView CreditPoints, DebitPoints, TransactionDate, Regularpoint, PromoPointGiven, Purchase_Ref_no;
            private TextView Label_CreditPoints, Label_DebitPointse, Label_TransactionDate, Label_Regularpoint, Label_PromoPointGiven, Label_Purchase_Ref_no;
            private TextView obpoint_comment;
            private LinearLayout linear_ob_credit, linear_ob_debit, linear_ob_promo_point_eraned, linear_ob_regular_point_eraned;
             /**
              * Fonts are set once per holder; activity here resolves to the adapter's field, which
              * the constructor sets before any holder exists.
              */
             public MyViewHolder(@NonNull View itemView)
            {
                super(itemView);

                linear_ob_credit=itemView.findViewById(R.id.linear_ob_credit);
                linear_ob_debit=itemView.findViewById(R.id.linear_ob_debit);
                linear_ob_promo_point_eraned=itemView.findViewById(R.id.linear_ob_promo_point_eraned);
                linear_ob_regular_point_eraned=itemView.findViewById(R.id.linear_ob_regular_point_eraned);


                Label_CreditPoints=itemView.findViewById(R.id.label_obpoint_credit);
                Label_DebitPointse=itemView.findViewById(R.id.label_obpoint_debits);
                Label_TransactionDate=itemView.findViewById(R.id.label_obpoint_transactiondate);
                Label_Regularpoint=itemView.findViewById(R.id.label_obpoint_Regularpoint);
                Label_PromoPointGiven=itemView.findViewById(R.id.label_obpoint_PromoPointGiven);
                Label_Purchase_Ref_no=itemView.findViewById(R.id.label_purchase_refre_no);
                obpoint_comment = itemView.findViewById(R.id.obpoint_comment);


                CreditPoints=itemView.findViewById(R.id.obpoint_credit);
                DebitPoints=itemView.findViewById(R.id.obpoint_debits);
                Regularpoint=itemView.findViewById(R.id.obpoint_Regularpoint);
                PromoPointGiven=itemView.findViewById(R.id.obpoint_PromoPointGiven);
                TransactionDate=itemView.findViewById(R.id.obpoint_transactiondate);
                Purchase_Ref_no=itemView.findViewById(R.id.obpoint_purchase_refre_no);



                Label_CreditPoints.setTypeface(GlobalClass.initnormal(activity));
                Label_DebitPointse.setTypeface(GlobalClass.initnormal(activity));
                Label_TransactionDate.setTypeface(GlobalClass.initnormal(activity));
                Label_Purchase_Ref_no.setTypeface(GlobalClass.initnormal(activity));
                Label_Regularpoint.setTypeface(GlobalClass.initnormal(activity));
                Label_PromoPointGiven.setTypeface(GlobalClass.initnormal(activity));

                CreditPoints.setTypeface(GlobalClass.initnormal(activity));
                DebitPoints.setTypeface(GlobalClass.initnormal(activity));
                Regularpoint.setTypeface(GlobalClass.initnormal(activity));
                PromoPointGiven.setTypeface(GlobalClass.initnormal(activity));
                TransactionDate.setTypeface(GlobalClass.initnormal(activity));
                Purchase_Ref_no.setTypeface(GlobalClass.initnormal(activity));
                obpoint_comment.setTypeface(GlobalClass.initnormal(activity));

            }
        }
    }
}
