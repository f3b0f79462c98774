package fragment.sidemenu;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Side-menu "My OB History" screen: lists each service or order the user had with OB points,
 * as Transaction/GetOBPointHistory serves them, one row per entry with its date, reference,
 * the points it earned and redeemed, and its comment.
 */
public class ObHistoryServiceFragment extends Fragment
{
    Activity activity=null;
    View Root_view;
    RecyclerView recyclerView;
    ObHistoryServiceAdaptor obHistoryServiceAdaptor;
    private DrawerLayout drawer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Root_view= inflater.inflate(R.layout.fragment_ob_history_service, container, false);

        activity=getActivity();
        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode( DrawerLayout.LOCK_MODE_UNLOCKED);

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
                ((FragmentActivity) ObHistoryServiceFragment.this.Root_view.getContext()).getSupportFragmentManager().popBackStack();
            }
        });

        TextView tv =  Root_view.findViewById(R.id.ob_history_service_title);
        tv.setTypeface(GlobalClass.initbold(activity));

        recyclerView =  Root_view.findViewById(R.id.ob_history_service_recyler);
        if (GlobalClass.isInternetPresent(activity))
        {
            GlobalClass.showFragmentProgressBar(Root_view, activity);
            callGetOBHistoryService(activity, GlobalClass.CallSavedPreferences("UserId", activity));
        }
        else
        {
            GlobalClass.SnakBar(activity);
        }
        return Root_view;
    }

    public void callGetOBHistoryService(final Activity activity, String userId)
    {
        Call<GetOBPointsHistoryResponse> callistLogService = ApplicationController.getInstance().getApiService().getOBPointHistorysservice(userId);
        callistLogService.enqueue(new Callback<GetOBPointsHistoryResponse>()
        {
            @Override
            public void onResponse(Call<GetOBPointsHistoryResponse> call, Response<GetOBPointsHistoryResponse> response)
            {
                GlobalClass.hideFragmentProgressBar(Root_view, activity);

                if (response.body() != null)
                {
                    if (response.body().getCoreRes().getmStatus().equals("1"))
                    {
                        if(response.body().getData() != null && response.body().getData().size() > 0)
                        {
                            ((TextView) Root_view.findViewById(R.id.ob_history_service_empty)).setVisibility(View.GONE);
                            obHistoryServiceAdaptor = new ObHistoryServiceAdaptor(response.body().getData(), activity);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(obHistoryServiceAdaptor);
                        }
                        else
                        {
                            ((TextView) Root_view.findViewById(R.id.ob_history_service_empty)).setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }
            @Override
            public void onFailure(Call<GetOBPointsHistoryResponse> call, Throwable t)
            {
                Log.e("AppLog",t.toString());
                GlobalClass.hideFragmentProgressBar(Root_view, activity);

                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * One row per history entry, in the row layout of OBPointHistoryFragment. Every block is
     * shown; a missing value shows "0.00".
     */
    public class ObHistoryServiceAdaptor extends RecyclerView.Adapter<ObHistoryServiceAdaptor.MyViewHolder>  {

        Activity activity=null;
        private ArrayList<GetOBPointsHistoryDataResponse> dataList;

        public ObHistoryServiceAdaptor(ArrayList<GetOBPointsHistoryDataResponse> dataList, Activity activity)
        {
            this.dataList = dataList;
            this.activity = activity;
        }

        @NonNull
        @Override
        public ObHistoryServiceAdaptor.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ob_point_history, parent, false);

            return new ObHistoryServiceAdaptor.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
        {
            GetOBPointsHistoryDataResponse item = dataList.get(position);

            holder.Label_CreditPoints.setText("Points Earned :");
            holder.Label_DebitPointse.setText("Points Redeemed :");
            holder.CreditPoints.setText(item.getmCreditPoints() != null ? item.getmCreditPoints() : "0.00");
            holder.DebitPoints.setText(item.getmDebitPoints() != null ? item.getmDebitPoints() : "0.00");
            holder.Regularpoint.setText(item.getRegularpoint() != null ? item.getRegularpoint() : "0.00");
            holder.PromoPointGiven.setText(item.getPromoPointGiven() != null ? item.getPromoPointGiven() : "0.00");
            holder.Purchase_Ref_no.setText(item.getReferenceNo());

            if (item.getmComment() != null && !item.getmComment().equalsIgnoreCase(""))
            {
                holder.obpoint_comment.setVisibility(View.VISIBLE);
                holder.obpoint_comment.setText(item.getmComment());
            }
            else
            {
                holder.obpoint_comment.setVisibility(View.GONE);
            }

            if(item.getmDate() != null)
            {
                String TimeChange = GlobalClass.TimeChangemethod(item.getmDate());
                String[] timemethod = TimeChange.split("T");
                holder.TransactionDate.setText(timemethod[0]);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView CreditPoints, DebitPoints, TransactionDate, Regularpoint, PromoPointGiven, Purchase_Ref_no;
            private TextView Label_CreditPoints, Label_DebitPointse;
            private TextView obpoint_comment;
            public MyViewHolder(@NonNull View itemView)
            {
                super(itemView);

                Label_CreditPoints=itemView.findViewById(R.id.label_obpoint_credit);
                Label_DebitPointse=itemView.findViewById(R.id.label_obpoint_debits);
                obpoint_comment = itemView.findViewById(R.id.obpoint_comment);

                CreditPoints=itemView.findViewById(R.id.obpoint_credit);
                DebitPoints=itemView.findViewById(R.id.obpoint_debits);
                Regularpoint=itemView.findViewById(R.id.obpoint_Regularpoint);
                PromoPointGiven=itemView.findViewById(R.id.obpoint_PromoPointGiven);
                TransactionDate=itemView.findViewById(R.id.obpoint_transactiondate);
                Purchase_Ref_no=itemView.findViewById(R.id.obpoint_purchase_refre_no);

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
