/*
 * Lists the feedback the signed-in user has given and lets them open the item that was rated.
 * onCreateView hides three header views of the host activity; then, if online, it shows a progress
 * bar and calls callGetUserFeedback with the saved user id. The callback hides the bar. When the
 * status is "1" and the list is non-empty, it attaches a UserFeedbacAdaptor to the RecyclerView;
 * otherwise it shows the server's message. The adapter binds one row per feedback entry. Tapping
 * the job or workshop name replaces the main frame container with a details fragment that receives
 * the whole list and the row's position.
 */
package fragment.sidemenu;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belvabex.R;

import fragment.DetailsAboutFragment;
import fragment.catalogue.CatalogueDetailsFragment;

import java.util.ArrayList;

import model.response.GetUserFeedbackListDataResponse;
import model.response.GetUserFeedbackListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;

public class MyRatingFragment extends Fragment {
    /**
     * Root of the inflated layout. The progress bar is shown on it before the request and hidden
     * on it in both callbacks.
     */
    View Root_view;
    /**
     * Gets its layout manager, animator and adapter only after a successful, non-empty response.
     */
    RecyclerView recyclerView;
    Activity activity = null;
    /**
     * Created only on a successful, non-empty response; it stays null in every other case.
     */
    UserFeedbacAdaptor userFeedbacAdaptor;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Root_view = inflater.inflate(R.layout.fragment_my_rating, container, false);
        activity = getActivity();

        // The header views are hidden here in onCreateView, so this runs again each time the
        // fragment's view is recreated, for example when returning from a details screen.
        RelativeLayout header_profile_edit = (RelativeLayout) getActivity().findViewById(R.id.header_profile_edit);
        header_profile_edit.setVisibility(View.GONE);

        RelativeLayout header_profile_edit2 = (RelativeLayout) getActivity().findViewById(R.id.register_add_car);
        header_profile_edit2.setVisibility(View.GONE);

        RelativeLayout header_cart = (RelativeLayout) getActivity().findViewById(R.id.header_cart);
        header_cart.setVisibility(View.GONE);

        TextView heading = (TextView) Root_view.findViewById(R.id.my_rating_title);
        heading.setTypeface(GlobalClass.initbold(activity));

        recyclerView = (RecyclerView) Root_view.findViewById(R.id.my_rating_list_recyler);
        // Without a connection no request is made. A snackbar is shown and the list stays empty.
        if (GlobalClass.isInternetPresent(MyRatingFragment.this.activity)) {
            // The progress bar is shown here by the caller, not inside callGetUserFeedback, so any
            // other caller of that method must show it first.
            GlobalClass.showFragmentProgressBar(Root_view, activity);
            callGetUserFeedback(MyRatingFragment.this.activity, GlobalClass.CallSavedPreferences("UserId", activity));
        } else {
            GlobalClass.SnakBar(MyRatingFragment.this.activity);
        }
        return Root_view;
    }


    /**
     * Fetches the user's feedback list asynchronously. The result is applied in onResponse, which
     * runs after onCreateView has returned the view, so the list fills in later.
     */
    public void callGetUserFeedback(final Activity activity, String userId) {
        ApplicationController.getInstance().getApiService().GetUserFeedbacklistservice(userId).
                enqueue(new Callback<GetUserFeedbackListResponse>() {
                    @Override
                    public void onResponse(Call<GetUserFeedbackListResponse> call, Response<GetUserFeedbackListResponse> response) {
                        // The bar is hidden before the body is checked, so it also disappears when
                        // the body is null and no message is shown.
                        GlobalClass.hideFragmentProgressBar(Root_view, activity);
                        if (response.body() != null) {
                            if (response.body().getCoreRes().getmStatus().equals("1")) {
                                // An empty list is handled like a failure for the screen: the
                                // server's message is shown and no adapter is set.
                                if (response.body().getData().size() > 0) {
                                    userFeedbacAdaptor = new UserFeedbacAdaptor(response.body().getData(), activity);
                                    // The layout manager and animator are set together with the
                                    // adapter, so they exist only once there is data to show.
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    recyclerView.setAdapter(userFeedbacAdaptor);
                                } else {
                                    GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(),activity);
                                }
                            } else {
                                GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(),activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUserFeedbackListResponse> call, Throwable t) {
                        Log.e("AppDebug", t.toString());
                        GlobalClass.hideFragmentProgressBar(Root_view, activity);
                        if (t instanceof ApiClient.NoConnectivityException) {
                            GlobalClass.SnakBar(activity);
                        }
                    }
                });
    }

    /**
     * A non-static inner class, so its click handlers can reach the enclosing fragment's
     * getFragmentManager(). It keeps the response list it was given, and row positions map one to
     * one onto list indexes.
     */
    public class UserFeedbacAdaptor extends RecyclerView.Adapter<UserFeedbacAdaptor.MyViewHolder> {

        /**
         * Activity used by the view holders to load fonts.
         */
        Activity activity = null;
        private ArrayList<GetUserFeedbackListDataResponse> dataList;


        public UserFeedbacAdaptor(ArrayList<GetUserFeedbackListDataResponse> dataList, Activity activity) {
            this.dataList = dataList;
            this.activity = activity;
        }


        /**
         * Looks up a row's label and value views once per row view and applies the normal font to
         * all of them. The rating bar is not given a font.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView JobName, WorkshopName, Dateoffeedback, Feedback, Type;
            private TextView Label_JobName, Label_WorkshopName, Label_Dateoffeedback, Label_Feedback, Label_Type, Label_Rating;
            private SimpleRatingBar ratingBar;

            public MyViewHolder(View view) {
                super(view);
                Label_JobName = (TextView) view.findViewById(R.id.label_rating_jobname);
                Label_WorkshopName = (TextView) view.findViewById(R.id.label_rating_workshopname);
                Label_Dateoffeedback = (TextView) view.findViewById(R.id.label_rating_dateoffeedback);
                Label_Feedback = (TextView) view.findViewById(R.id.label_rating_feedback);
                Label_Type = (TextView) view.findViewById(R.id.label_rating_type);
                Label_Rating = (TextView) view.findViewById(R.id.label_rating_rating);
                ratingBar = (SimpleRatingBar) view.findViewById(R.id.rating_ratingBar);
                JobName = (TextView) view.findViewById(R.id.rating_jobname);
                WorkshopName = (TextView) view.findViewById(R.id.rating_workshopname);
                Dateoffeedback = (TextView) view.findViewById(R.id.rating_dateoffeedback);
                Feedback = (TextView) view.findViewById(R.id.rating_feedback);
                Type = (TextView) view.findViewById(R.id.rating_type);


                Label_JobName.setTypeface(GlobalClass.initnormal(activity));
                Label_WorkshopName.setTypeface(GlobalClass.initnormal(activity));
                Label_Dateoffeedback.setTypeface(GlobalClass.initnormal(activity));
                Label_Feedback.setTypeface(GlobalClass.initnormal(activity));
                Label_Type.setTypeface(GlobalClass.initnormal(activity));
                Label_Rating.setTypeface(GlobalClass.initnormal(activity));

                JobName.setTypeface(GlobalClass.initnormal(activity));
                WorkshopName.setTypeface(GlobalClass.initnormal(activity));
                Dateoffeedback.setTypeface(GlobalClass.initnormal(activity));
                Feedback.setTypeface(GlobalClass.initnormal(activity));
                Type.setTypeface(GlobalClass.initnormal(activity));

            }
        }

        @Override
        public UserFeedbacAdaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_rating, parent, false);

            return new UserFeedbacAdaptor.MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(UserFeedbacAdaptor.MyViewHolder holder, final int position) {
            // The send time is converted with GlobalClass.TimeChangemethod, and the first ten
            // characters of the result are shown as the date. So the converted string needs at
            // least ten characters, or substring throws.
            String time = GlobalClass.TimeChangemethod(dataList.get(position).getSendTime());

            holder.JobName.setText(dataList.get(position).getJobName());
            holder.WorkshopName.setText(dataList.get(position).getWorkShopName());
            holder.Dateoffeedback.setText(time.substring(0, 10));
            holder.Feedback.setText(dataList.get(position).getFeedbacktext());
            holder.Type.setText(dataList.get(position).getType());

            // setRating is skipped for a null rating, so the bar keeps whatever value this row
            // view last held. A non-null rating must parse as a float, or the bind throws.
            if(dataList.get(position).getRating() != null)
            holder.ratingBar.setRating(Float.parseFloat(dataList.get(position).getRating()));

            // The underline marks the name as tappable. OR-ing the flag keeps the paint flags
            // already set.
            holder.JobName.setPaintFlags(holder.JobName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.JobName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows of type "Product", in any letter case, open DetailsAboutFragment with
                    // the list under "DetailsWorkShop". Every other type opens
                    // CatalogueDetailsFragment with the list under "CatalogueDetails". Both
                    // receive the full list plus the position, so the receiving fragment picks out
                    // the entry itself.
                    String Type = dataList.get(position).getType();

                    if (Type.equalsIgnoreCase("Product")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DetailsWorkShop", dataList);
                        bundle.putInt("position", position);
                        bundle.putString("type", "MyRating");
                        bundle.putString("Home", "MyRating");
                        DetailsAboutFragment detailsAboutFragment = new DetailsAboutFragment();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        detailsAboutFragment.setArguments(bundle);
                        fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        fragmentTransaction.replace(R.id.frame_container, detailsAboutFragment, "HomeFragment");
                        fragmentTransaction.addToBackStack("HomeFragment");
                        // Replace plus addToBackStack lets Back return to this list.
                        // commitAllowingStateLoss lets the commit go through even after the
                        // activity has saved its state, although that transaction may then be lost
                        // if the activity is restored.
                        fragmentTransaction.commitAllowingStateLoss();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CatalogueDetails", dataList);
                        bundle.putInt("position", position);
                        bundle.putString("type", "MyRating");
                        CatalogueDetailsFragment cat_catalogueDetailsFragment = new CatalogueDetailsFragment();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        cat_catalogueDetailsFragment.setArguments(bundle);
                        fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                        fragmentTransaction.replace(R.id.frame_container, cat_catalogueDetailsFragment, "HomeFragment");
                        fragmentTransaction.addToBackStack("HomeFragment");
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            });

            holder.WorkshopName.setPaintFlags(holder.WorkshopName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The workshop name always opens DetailsAboutFragment, whatever the row type, using
            // the same bundle keys as the Product path of the job-name click.
            holder.WorkshopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DetailsWorkShop", dataList);
                    bundle.putInt("position", position);
                    bundle.putString("type", "MyRating");
                    bundle.putString("Home", "MyRating");
                    DetailsAboutFragment detailsAboutFragment = new DetailsAboutFragment();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    detailsAboutFragment.setArguments(bundle);
                    fragmentTransaction.setCustomAnimations(R.anim.slide_forward_left_to_right, R.anim.slide_forward_right_to_left, R.anim.slide_back_left_to_right, R.anim.slide_back_right_to_left);
                    fragmentTransaction.replace(R.id.frame_container, detailsAboutFragment, "HomeFragment");
                    fragmentTransaction.addToBackStack("HomeFragment");
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count equals the size of the response list, which is non-empty whenever the
            // adapter is created.
            return dataList.size();
        }

    }
}
