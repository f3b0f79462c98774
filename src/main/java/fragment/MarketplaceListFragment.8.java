package fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Filterable;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvabex.R;

import fragment.activity.CommonListActivity;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import model.pojoclass.WorkShopPojo;
import model.request.AddToFavouriteRequest;
import model.request.GetCartItemsCountRequest;
import model.response.AddToFavouriteResponse;
import model.response.GetCartItemsCountResponse;
import model.response.SearchWorkShopDataResponse;
import model.response.WorkshopFeedbackResponse;
import model.response.WorkshopFeedbackResponseListData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

public class MarketplaceListFragment extends Fragment implements MyCallback, RecycleCallBack
{
    View view;
    Activity activity = null;
    /**
     * These ids are static, so they are shared by every instance of this fragment and keep their
     * values when the fragment is recreated.
     */
    static String Category_id = "";
    static String AreaId = "";
    static String EmirateId = "";
    static String Address_id = "";
    static String Subcategory_id = "";
    static String IsPickUp = "";
    String Section_Id, User_Id, Home_value;

    ArrayList<SearchWorkShopDataResponse> list;

    /**
     * Coordinates are kept as strings and default to "0.0" until a location is set.
     */
    String latitudeValue  = "0.0";
    String longitudeValue = "0.0";

    static String Filter_EmirateId      = "";
    static String Filter_AreaId         = "";
    static String Filter_Subcategory_id = "";
    ArrayList<Integer> filter_array;
    Integer[]         mInteger;

    String filter_emirate_name     = "";
    String filter_Area_name        = "";
    String filter_offer       = "";
    WorkShopAdapter workShopAdapter;
    EShopAdapter eShopAdapter;
    int cart_counter;


    DialogFilterMenuAdapter filterMenuAdapter;
    EshopDialogFilterMenuAdapter eshopDialogFilterMenuAdapter;
    RecyclerView InforecyclerViewl;

    public static class WorkshopFeedbackAdapter extends RecyclerView.Adapter<WorkshopFeedbackAdapter.MyViewHolder> {
        Activity activity = null;
        private ArrayList<WorkshopFeedbackResponseListData> dataList;

        /**
         * The holder reads the enclosing adapter's activity for fonts, so activity must be set in
         * the constructor before any holder is created.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView feedback_name, feedback_comment;

            public MyViewHolder(View view) {
                super(view);
                feedback_name =  view.findViewById(R.id.woekshop_feedback_name);
                feedback_comment =  view.findViewById(R.id.woekshop_feedback_comment);
                feedback_name.setTypeface(GlobalClass.initnormal(activity));
                feedback_comment.setTypeface(GlobalClass.initnormal(activity));

            }
        }


        public WorkshopFeedbackAdapter(ArrayList<WorkshopFeedbackResponseListData> dataList, Activity activity) {
            this.dataList = dataList;
            this.activity = activity;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_workshop_userfeedback, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // The labels are prefixed in code rather than in the layout.
            holder.feedback_name.setText("Name : " + dataList.get(position).getUsername());
            holder.feedback_comment.setText("Comment : " + dataList.get(position).getUserComment());


        }

        @Override
        public int getItemCount() {

            return dataList.size();

        }

    }


    public void WorkshopFeedService(final Activity activity, String User_Id, String Section_Id, String Category_id, String Subcategory_id) {
        Call<WorkshopFeedbackResponse> callbacksignin = ApplicationController.getInstance().getApiService().GetFeedbackservice(User_Id, Section_Id, Category_id, Subcategory_id);
        callbacksignin.enqueue(new Callback<WorkshopFeedbackResponse>() {
            @Override
            public void onResponse(Call<WorkshopFeedbackResponse> call, Response<WorkshopFeedbackResponse> response) {
                if (response.body() != null) {
                    // The adapter is only replaced when status is "1" and the list is non-empty.
                    // Otherwise the RecyclerView keeps whatever it showed before.
                    // InforecyclerViewl must be set before this response arrives.
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1") && response.body().getData().size() > 0) {
                        WorkshopFeedbackAdapter mAdapter = new WorkshopFeedbackAdapter(response.body().getData(), activity);
                        RecyclerView.LayoutManager layoutManager =new  LinearLayoutManager(activity);
                        InforecyclerViewl.setLayoutManager(layoutManager);
                        InforecyclerViewl.setItemAnimator(new DefaultItemAnimator());
                        InforecyclerViewl.setAdapter(mAdapter);

                    }
                }
            }
            @Override
            public void onFailure(Call<WorkshopFeedbackResponse> call, Throwable t) {
                // Only connectivity failures are reported to the user; other failures are silent.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }


    /**
     * Same flow as WorkshopFeedService, but with a different endpoint and package and feed ids.
     */
    public void packageFeedService(final Activity activity, String User_Id, String Section_Id, String Package_id, String Feed_id) {
        Call<WorkshopFeedbackResponse> callbacksignin = ApplicationController.getInstance().getApiService().GetPackageFeedbackservice(User_Id, Section_Id, Package_id, Feed_id);
        callbacksignin.enqueue(new Callback<WorkshopFeedbackResponse>() {
            @Override
            public void onResponse(Call<WorkshopFeedbackResponse> call, Response<WorkshopFeedbackResponse> response) {
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1") && response.body().getData().size() > 0) {
                        WorkshopFeedbackAdapter mAdapter = new WorkshopFeedbackAdapter(response.body().getData(), activity);
                        RecyclerView.LayoutManager layoutManager =new  LinearLayoutManager(activity);
                        InforecyclerViewl.setLayoutManager(layoutManager);
                        InforecyclerViewl.setItemAnimator(new DefaultItemAnimator());
                        InforecyclerViewl.setAdapter(mAdapter);

                    }
                }
            }
            @Override
            public void onFailure(Call<WorkshopFeedbackResponse> call, Throwable t) {
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }



    /**
     * Same flow as WorkshopFeedService, using the e-shop package feedback endpoint.
     */
    public void productFeedService(final Activity activity, String User_Id, String Section_Id, String Category_id, String Subcategory_id) {
        Call<WorkshopFeedbackResponse> callbacksignin = ApplicationController.getInstance().getApiService().GetEshopPackageFeedbackservice(User_Id, Section_Id, Category_id, Subcategory_id);
        callbacksignin.enqueue(new Callback<WorkshopFeedbackResponse>() {
            @Override
            public void onResponse(Call<WorkshopFeedbackResponse> call, Response<WorkshopFeedbackResponse> response) {
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1") && response.body().getData().size() > 0) {
                        WorkshopFeedbackAdapter mAdapter = new WorkshopFeedbackAdapter(response.body().getData(), activity);
                        RecyclerView.LayoutManager layoutManager =new  LinearLayoutManager(activity);
                        InforecyclerViewl.setLayoutManager(layoutManager);
                        InforecyclerViewl.setItemAnimator(new DefaultItemAnimator());
                        InforecyclerViewl.setAdapter(mAdapter);

                    }
                }
            }
            @Override
            public void onFailure(Call<WorkshopFeedbackResponse> call, Throwable t) {
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }




    private void GetCartItemsCountService(String User_Id, String Section_Id, String FavouriteSection_id) {
        // The progress bar shown here is hidden in both onResponse and onFailure.
        GlobalClass.showFragmentProgressBar(view, activity);
        Call<GetCartItemsCountResponse> callregister = ApplicationController.getInstance().getApiService().GetCartItemsCountservice(new GetCartItemsCountRequest(User_Id, Section_Id, FavouriteSection_id));
        callregister.enqueue(new Callback<GetCartItemsCountResponse>() {
            @Override
            public void onResponse(Call<GetCartItemsCountResponse> call, Response<GetCartItemsCountResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        try {
                            // A null or "0" count hides the badge. Any other value shows both the
                            // cart icon and the badge.
                            if (response.body().getData() != null && !response.body().getData().equals("0")) {
                                // The value is parsed before any view changes, so a non-numeric
                                // count throws and leaves the views as they were.
                                cart_counter = Integer.parseInt(response.body().getData());
                                getActivity().findViewById(R.id.header_cart).setVisibility(View.VISIBLE);
                                getActivity().findViewById(R.id.Relat_message_counter).setVisibility(View.VISIBLE);
                                ((TextView) getActivity().findViewById(R.id.eshop_item_counter)).setText(response.body().getData());
                            } else {
                                getActivity().findViewById(R.id.Relat_message_counter).setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }
            @Override
            public void onFailure(Call<GetCartItemsCountResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }


    /**
     * This shows no progress bar itself; onResponse hides the one the caller showed.
     */
    private void callAddToFavouriteService(String User_Id, String item_id, boolean isFavourite, String Section_id, final Activity activity) {
        Call<AddToFavouriteResponse> callregister = ApplicationController.getInstance().getApiService().addtofavoriteservice(new AddToFavouriteRequest(User_Id, item_id, isFavourite, Section_id));
        callregister.enqueue(new Callback<AddToFavouriteResponse>() {
            @Override
            public void onResponse(Call<AddToFavouriteResponse> call, Response<AddToFavouriteResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    // Both outcomes show the server's user message, so success and failure differ
                    // only in its text.
                    if (response.body().getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }
            @Override
            public void onFailure(Call<AddToFavouriteResponse> call, Throwable t) {
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }


    /**
     * The progress bar is hidden before the empty check, so it is also hidden when nothing opens.
     * A list name that matches no branch is ignored.
     */
    @Override
    public void GetResultLIst(ArrayList<?> Selectedlist, String position) {
        Bundle bundle = new Bundle();
        GlobalClass.hideFragmentProgressBar(view, activity);
        if (Selectedlist.size() == 0) {
            return;
        }

        if (position.equalsIgnoreCase("EmirateList")) {
            bundle.putInt("position", 3);
            // The list is stored under the same key as its name, alongside the numeric position
            // code.
            bundle.putSerializable("EmirateList", Selectedlist);
            startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
        } else if (position.equalsIgnoreCase("EmirateWiseAreaList")) {
            bundle.putInt("position", 4);
            bundle.putSerializable("EmirateWiseAreaList", Selectedlist);
            startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);

        } else if (position.equalsIgnoreCase("GetJobSubCategory")) {
            bundle.putInt("position", 8);
            bundle.putSerializable("GetJobSubCategory", Selectedlist);
            startActivity(new Intent(activity, CommonListActivity.class).putExtras(bundle));
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay_still);
        }
    }



    @Override
    public void recCallBack(int position, String name, String id, String From) {
        // The codes "3", "4" and "8" are the same numbers GetResultLIst passes as "position" to
        // CommonListActivity for the emirate, area and subcategory lists.
        if (From.equalsIgnoreCase("3")) {      //filter dialog emirates
            // filter_array is never de-duplicated here, so choosing an emirate twice adds 3 twice.
            filter_array.add(3);
            Filter_EmirateId = id;
            EmirateId = id;
            // A new emirate clears the area id, the area preferences and the area checkbox (index
            // 1), so an area from the previous emirate is not kept with it.
            AreaId = "";
            filterMenuAdapter.UpdateCheckBoxItem(0);
            GlobalClass.savePreferences("Workshop_Emirates","true",activity);
            GlobalClass.savePreferences("Workshop_Emirates_ID",id,activity);
            GlobalClass.savePreferences("EmirateId",Filter_EmirateId,activity);
            GlobalClass.savePreferences("AreaId","",activity);
            view.findViewById(R.id.work_filter_select_text).setVisibility(View.VISIBLE);
            filter_emirate_name = name;
            ((TextView) view.findViewById(R.id.work_filter_select_text)).setText(filter_emirate_name + filter_Area_name +filter_offer);
            filterMenuAdapter.UnCheckBoxItem(1);
            Filter_AreaId = "";
            GlobalClass.savePreferences("Workshop_Area","false",activity);
            GlobalClass.savePreferences("HomeEmirateArea","",activity);
            GlobalClass.savePreferences("HomeEmirateAreaID","",activity);
        }
        else if (From.equalsIgnoreCase("4")) {  //filter dialog area
            filterMenuAdapter.UpdateCheckBoxItem(1);
            // The leading comma makes the label read "Emirate,Area" when joined with
            // filter_emirate_name, e.g. "X" and "Y" give "X,Y".
            filter_Area_name = "," + name;
            filter_array.add(2);
            ((TextView) view.findViewById(R.id.work_filter_select_text)).setText(filter_emirate_name + filter_Area_name +filter_offer);
            GlobalClass.savePreferences("Workshop_Area","true",activity);
            GlobalClass.savePreferences("HomeEmirateArea",name,activity);
            GlobalClass.savePreferences("HomeEmirateAreaID",id,activity);
            Filter_AreaId = id;
            AreaId = id;
            GlobalClass.savePreferences("AreaId",id,activity);
        }

        else if (From.equalsIgnoreCase("8")) {   //filter dialog Subcategory
            Subcategory_id = id;
            // Home_value must be non-null here. For EShop_Do_IT the subcategory is only stored and
            // checked; every other section runs the search at once.
            if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                Filter_Subcategory_id = id;
                eshopDialogFilterMenuAdapter.UpdateCheckBoxItem(0);
                GlobalClass.savePreferences("Catalogue_sub_catagory","true",activity);
                GlobalClass.savePreferences("Catalogue_sub_ID",Filter_Subcategory_id,activity);

            }
            else {
                // With no connection the subcategory id is still kept in Subcategory_id, so the
                // next search uses it.
                if (GlobalClass.isInternetPresent(activity)) {
                    SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity)
                            , IsPickUp, Address_id, AreaId, EmirateId, "1", "20", "", "", latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), "");
                } else {
                    GlobalClass.SnakBar(activity);
                }
            }
        }


    }

    private void ButtonClickAnimation(View b) {
        // alpha animation
        final Animation animAlpha = new AlphaAnimation(0.3F, 1.0F);
        // Fades from 30% to full opacity over 2000 ms. There is no fill-after, so the view ends in
        // its normal state.
        animAlpha.setDuration(2000);
        b.startAnimation(animAlpha);
    }


    /**
     * The anonymous TypeToken subclass keeps the element type WorkShopPojo, which ArrayList.class
     * alone would lose to erasure. When the stored JSON is null, Gson returns null rather than an
     * empty list.
     */
    public ArrayList<WorkShopPojo> getListFromLocal(String key) {
        Gson gson = new Gson();
        String json = GlobalClass.CallSavedPreferences(key, activity);
        Type type = new TypeToken<ArrayList<WorkShopPojo>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Copies the list in order, keeping duplicates, e.g. [3, 2, 3] gives {3, 2, 3}. An empty list
     * gives an empty array. A null element throws at intValue().
     */
    public static Integer[] convertIntegers(ArrayList<Integer> integers) {
        Integer[] ret = new Integer[integers.size()];
        Iterator<Integer> iterator = integers.iterator();
        for (int i = 0; i < ret.length; i++) {
            ret[i] = iterator.next().intValue();
        }
        return ret;
    }



    /**
     * Rebinds rows from the adapters' current lists whenever the fragment returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (workShopAdapter != null) {
            workShopAdapter.notifyDataSetChanged();
        }
        if (eShopAdapter != null) {
            eShopAdapter.notifyDataSetChanged();
        }
    }


    public class EShopAdapter extends RecyclerView.Adapter<EShopAdapter.MyViewHolder> implements Filterable {
        private ListFilter listFilter;
        private ArrayList<SearchWorkShopDataResponse> dataList;
        private ArrayList<SearchWorkShopDataResponse> arraylist = new ArrayList<>();
        Activity activity = null;


        public EShopAdapter(ArrayList<SearchWorkShopDataResponse> dataList, Activity activity) {
            // dataList is the caller's list itself, while arraylist is a separate copy used as the
            // unfiltered source.
            this.dataList = dataList;
            this.arraylist.addAll(dataList);
            this.activity = activity;
        }

        /**
         * Appends to both lists so the filter source stays in step with what is shown. Because
         * dataList is shared, this also grows the caller's list.
         */
        public void addMoreData(ArrayList<SearchWorkShopDataResponse> dataList) {
            this.dataList.addAll(dataList);
            this.arraylist.addAll(dataList);
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eshop_search_list, parent, false);
            return new MyViewHolder(itemView);
        }
    }


}
