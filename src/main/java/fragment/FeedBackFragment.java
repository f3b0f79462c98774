/*
 * Shows a rating form for a package, a workshop or a product, and sends the rating and description
 * to one of three matching server calls. onCreateView reads the fragment arguments into fields,
 * sets the texts for the chosen kind, and wires the rating bar, submit button and background tap.
 * The rating listener fills feedbak_rating, and checkValidations later reads it together with the
 * description. checkValidations then picks the service method by Title. Each service method shows
 * a progress bar and enqueues a Retrofit call. Its callbacks hide the bar, show the server message
 * and, on status "1", clear the form and pop the back stack.
 */
package fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belvabex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import model.request.EshopFeedBackRequest;
import model.request.FeedBackRequest;
import model.request.PackageFeedBackRequest;
import model.response.EshopFeedBackResponse;
import model.response.FeedBackResponse;
import model.response.PackageFeedBackResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.senab.photoview.PhotoViewAttacher;

import util.ApplicationController;
import util.GlobalClass;

public class FeedBackFragment extends Fragment{

    /**
     * Root layout inflated in onCreateView. The helper methods and the asynchronous callbacks use
     * it to find widgets and to host the progress bar, so it must be set before any of them runs.
     */
    View view;
    PhotoViewAttacher pAttacher;
    /**
     * Host activity captured in onCreateView. It is passed to font setup, dialogs, the keyboard
     * helper, the connectivity check and the saved-preferences lookup.
     */
    Activity activity=null;
    /**
     * Rating as text, empty until the rating bar reports a change. checkValidations treats empty
     * as no rating chosen; a bar value of 4.0 becomes "4.0".
     */
    String feedbak_rating="";
    /**
     * Filled from the arguments bundle. CustomerJobId and WorkshopUserId are forwarded unchanged
     * into whichever request is sent, while the name and logo are only displayed.
     */
    String CustomerJobId,WorkshopUserId,Worksho_name,Worksho_logo;
    /**
     * Chooses both the screen texts and the endpoint. Only "Package", "Workshop" and "Product" are
     * matched; any other value leaves the layout's own texts, and a valid submit then sends
     * nothing and shows no progress bar.
     */
    String Title;
    /**
     * Runs after onCreateView, so the view field is already set when the back listener reads it.
     * The header views are looked up in the host activity, not in this fragment's layout, so the
     * host must contain these ids.
     */
    public void onViewCreated(View v, Bundle paramBundle)
    {
        super.onViewCreated(v, paramBundle);

        RelativeLayout title_text_main = (RelativeLayout)getActivity().findViewById(R.id.register_add_address);
        title_text_main.setVisibility(View.GONE);
        RelativeLayout title_skip_main= (RelativeLayout)getActivity().findViewById(R.id.register_add_car);
        title_skip_main.setVisibility(View.GONE);
        RelativeLayout main_menu = (RelativeLayout)getActivity().findViewById(R.id.relative_main_menu);
        main_menu.setVisibility(View.GONE);

        RelativeLayout profile_back_icon = (RelativeLayout)getActivity().findViewById(R.id.profile_back_icon);
        profile_back_icon.setVisibility(View.VISIBLE);
        // The back icon pops this fragment off the back stack. The cast requires the view's
        // context to be a FragmentActivity.
        profile_back_icon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView)
            {
                ((FragmentActivity)view.getContext()).getSupportFragmentManager().popBackStack();
            }
        });
    }
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        view = paramLayoutInflater.inflate(R.layout.fragment_feedback, paramViewGroup,false);
        activity=getActivity();
        // The caller must supply these string keys. A missing key yields null for that field.
        Bundle bundle=this.getArguments();
        CustomerJobId=bundle.getString("CustomerJobId");
        WorkshopUserId=bundle.getString("WorkshopUserId");
        Worksho_name=bundle.getString("Worksho_name");
        Worksho_logo=bundle.getString("Worksho_logo");
        Title=bundle.getString("Title");

        // The three branches differ only in the subtitle and title texts; each of them shows the
        // workshop name.
        if(Title.equals("Package"))
        {
            TextView feedback_sub_text=(TextView)view.findViewById(R.id.feedback_sub_text);
            feedback_sub_text.setText("Please provide your rating for this package");
            TextView feedback_title=(TextView)view.findViewById(R.id.feedback_title);
            feedback_title.setText("Package Feedback");
            TextView feedback_workshop_name=(TextView)view.findViewById(R.id.feedback_workshop_name);
            feedback_workshop_name.setText(Worksho_name);
        }
        else if(Title.equals("Workshop"))
        {
            TextView feedback_sub_text=(TextView)view.findViewById(R.id.feedback_sub_text);
            feedback_sub_text.setText("Please provide your rating for this workshop");
            TextView feedback_title=(TextView)view.findViewById(R.id.feedback_title);
            feedback_title.setText("Workshop Feedback");
            TextView feedback_workshop_name=(TextView)view.findViewById(R.id.feedback_workshop_name);
            feedback_workshop_name.setText(Worksho_name);
        }
        else if(Title.equals("Product"))
        {
            TextView feedback_sub_text=(TextView)view.findViewById(R.id.feedback_sub_text);
            feedback_sub_text.setText("Please provide your rating for this product");
            TextView feedback_title=(TextView)view.findViewById(R.id.feedback_title);
            feedback_title.setText("Product Feedback");
            TextView feedback_workshop_name=(TextView)view.findViewById(R.id.feedback_workshop_name);
            feedback_workshop_name.setText(Worksho_name);
        }
        // Fonts are applied after the texts, and this relies on view already being inflated.
        TextFont();

        LinearLayout feedback_linearlay=(LinearLayout)view.findViewById(R.id.feedback_linearlay);
        // Tapping the form background dismisses the soft keyboard.
        feedback_linearlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.HideKeyborad(activity);
            }
        });

        TextView feedback_submit=(TextView)view.findViewById(R.id.feedback_submit);
        // Submit hides the keyboard first, so an error dialog is not partly covered by it.
        feedback_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.HideKeyborad(activity);

                checkValidations();
            }
        });

        ((SimpleRatingBar)view.findViewById(R.id.feedback_ratingBar)).setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // fromUser is ignored, so a change made in code is stored the same way as a user's
                // tap.
                feedbak_rating=String.valueOf(rating);
            }
        });

        // Both the disk and the memory cache are skipped, so the logo is fetched again on every
        // visit. A failed or null URL shows the avatar placeholder instead.
        Glide.with(getActivity())
                .load(Worksho_logo)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.mipmap.avtar)
                .into(((ImageView) view.findViewById(R.id.feedback_img)));

        return view;
    }

    // Text fonts
    private void TextFont(){
        ((TextView)view.findViewById(R.id.feedback_title)).setTypeface(GlobalClass.initbold(activity));
        ((TextView)view.findViewById(R.id.feedback_workshop_name)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.feedback_sub_text)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.feedback_submit)).setTypeface(GlobalClass.initnormal(activity));
        ((EditText)view.findViewById(R.id.feddback_car_category_descri)).setTypeface(GlobalClass.initnormal(activity));
    }

    // Feedback validations
    protected void checkValidations()
    {
        // The text is trimmed, so a description made only of spaces counts as empty.
        String feedbak_des= ((EditText)view.findViewById(R.id.feddback_car_category_descri)).getText().toString().trim();
        // The checks run in order and only the first failure is shown: a missing rating is
        // reported before a missing description.
        if(TextUtils.isEmpty(feedbak_rating))
        {
            GlobalClass.showErrorDialog(activity, "Please select rating.");
        }else  if(TextUtils.isEmpty(feedbak_des))
        {
            GlobalClass.showErrorDialog(activity, "Please enter description.");
        }
        else
        {
            // When there is no connection, only the snackbar is shown and no timestamp or request
            // is made.
            if (GlobalClass.isInternetPresent(activity)) {
                Calendar cal = Calendar.getInstance();
                // Formats the device's current local time as year-month-day and 24-hour time to
                // seconds, for the FeedBack_CreateDate field.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date_time = sdf.format(cal.getTime());
                if(Title.equals("Package")) {
                    // The user id comes from saved preferences under the key "UserId". The three
                    // calls pass the same arguments and differ only in the service used.
                    PackageFeedBackService(GlobalClass.CallSavedPreferences("UserId", activity),
                            WorkshopUserId,
                            CustomerJobId,
                            feedbak_rating,
                            feedbak_des,
                            date_time, activity);
                }else if(Title.equals("Workshop")) {
                    WorkshopFeedBackService(GlobalClass.CallSavedPreferences("UserId", activity),
                            WorkshopUserId,
                            CustomerJobId,
                            feedbak_rating,
                            feedbak_des,
                            date_time, activity);
                }else if(Title.equals("Product")){
                    ProductFeedBackService(GlobalClass.CallSavedPreferences("UserId", activity),
                            WorkshopUserId,
                            CustomerJobId,
                            feedbak_rating,
                            feedbak_des,
                            date_time, activity);
                }
            }
            else
            {
                GlobalClass.SnakBar(activity);
            }
        }
    }

    // Workshop feedback
    private void WorkshopFeedBackService(String UserId, String
            WorkshopUserId,String CustomerJobId,String FeedBack_Rating,String FeedBack_Comment,String FeedBack_CreateDate
            ,final Activity context) {

        // The progress bar is shown before the call is queued, and both the response and failure
        // callbacks hide it again.
        GlobalClass.showFragmentProgressBar(view, context);
        FeedBackRequest request=new FeedBackRequest(UserId,WorkshopUserId,CustomerJobId,FeedBack_Rating,FeedBack_Comment,FeedBack_CreateDate);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks back on the main thread, so they may touch views.
        Call<FeedBackResponse> call = ApplicationController.getInstance().getApiService().feebackservice(request);
        call.enqueue(new Callback<FeedBackResponse>() {
            @Override
            public void onResponse(Call<FeedBackResponse> call, Response<FeedBackResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, context);
                // A null body, as with an error HTTP status, only hides the progress bar and shows
                // nothing to the user.
                if (response.body() != null) {
                    // A status of "1" marks success: the description is cleared, the server
                    // message is shown and the screen closes.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {//get message response

                        ((EditText) view.findViewById(R.id.feddback_car_category_descri)).setText("");

                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), context);
                        // Pops after the dialog is shown, so the message appears over the previous
                        // screen. A screen that the user has left already is not popped again.
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    } else {
                        // Any other status shows the server's message but keeps the form and its
                        // entries, so the user can retry.
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), context);
                    }
                }
            }

            @Override
            public void onFailure(Call<FeedBackResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, context);
                // Only a no-connectivity failure gives the user feedback; any other failure ends
                // with just the progress bar hidden.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(context);
                }
            }
        });
    }


    // Package feedback
    private void PackageFeedBackService(String UserId, String
            WorkshopUserId,String CustomerJobId,String FeedBack_Rating,String FeedBack_Comment,String FeedBack_CreateDate
            ,final Activity context) {

        // Same flow as WorkshopFeedBackService, but it builds a PackageFeedBackRequest and calls
        // packagefeebackservice.
        GlobalClass.showFragmentProgressBar(view, context);
        PackageFeedBackRequest request=new PackageFeedBackRequest(
                UserId,
                WorkshopUserId,
                CustomerJobId,
                FeedBack_Rating,
                FeedBack_Comment,
                FeedBack_CreateDate);

        Call<PackageFeedBackResponse> call = ApplicationController.getInstance().getApiService().packagefeebackservice(request);
        call.enqueue(new Callback<PackageFeedBackResponse>() {
            @Override
            public void onResponse(Call<PackageFeedBackResponse> call, Response<PackageFeedBackResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, context);
                if (response.body() != null) {
                    // A status of "1" clears the description and shows the message, then pops back
                    // as in the workshop case.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {//get message response

                        ((EditText) view.findViewById(R.id.feddback_car_category_descri)).setText("");

                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), context);
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), context);
                    }
                }
            }

            @Override
            public void onFailure(Call<PackageFeedBackResponse> call, Throwable t) {
                // Hides the progress bar whatever the cause, and shows the snackbar only for lost
                // connectivity.
                GlobalClass.hideFragmentProgressBar(view, context);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(context);
                }
            }
        });
    }


    // Product feedback
    private void ProductFeedBackService(String UserId, String
            WorkshopUserId,String CustomerJobId,String FeedBack_Rating,String FeedBack_Comment,String FeedBack_CreateDate
            ,final Activity context) {

        // Same flow again for products, using EshopFeedBackRequest and eshopfeebackservice.
        GlobalClass.showFragmentProgressBar(view, context);
        EshopFeedBackRequest request=new EshopFeedBackRequest(
                UserId,
                WorkshopUserId,
                CustomerJobId,
                FeedBack_Rating,
                FeedBack_Comment,
                FeedBack_CreateDate);

        Call<EshopFeedBackResponse> call = ApplicationController.getInstance().getApiService().eshopfeebackservice(request);
        call.enqueue(new Callback<EshopFeedBackResponse>() {
            @Override
            public void onResponse(Call<EshopFeedBackResponse> call, Response<EshopFeedBackResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, context);
                if (response.body() != null) {
                    // Success handling matches the other two kinds: clear the text, show the
                    // message, pop if still attached.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {//get message response

                        ((EditText) view.findViewById(R.id.feddback_car_category_descri)).setText("");

                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), context);
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), context);
                    }
                }
            }

            @Override
            public void onFailure(Call<EshopFeedBackResponse> call, Throwable t) {
                // As in the other calls, failures other than no connectivity are not reported to
                // the user.
                GlobalClass.hideFragmentProgressBar(view, context);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(context);
                }
            }
        });
    }
}
