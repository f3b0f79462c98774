/*
 * Shows the details of one workshop or product picked from one of several lists, then loads the
 * user feedback for it page by page. onCreateView reads the mode string "Home", the index
 * "position" and "type" from the arguments. It loads the matching list from saved preferences or
 * from the serializable "DetailsWorkShop" argument, then fills the header, the description and
 * three photo slots for that entry and requests the first feedback page. loadMoreItems sends each
 * feedback request to one of three endpoints, chosen by mode, and their callbacks fill the
 * RecyclerView through WorkshopFeedbackAdapter. Tapping a photo opens Receiptdialog, a swipeable
 * full-screen pager over the shared photo list.
 */
package fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belvabex.R;

import java.util.ArrayList;
import java.util.List;

import model.response.GetCartListDataResponse;
import model.response.GetUserFeedbackListDataResponse;
import model.response.MyFavouriteJobsListDataResponse;
import model.response.MyJobsListDataResponse;
import model.response.MyPurchaseItemsDataResponse;
import model.response.MyPurchaseListDataResponse;
import model.response.RequestQuoteDetailDataResponse;
import model.response.SearchWorkShopDataResponse;
import model.response.WorkshopFeedbackResponse;
import model.response.WorkshopFeedbackResponseListData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.CircleImageView;
import util.GlobalClass;

import utility.TouchImageView;

/**
 * Holds one list field per mode, but onCreateView fills only the one that matches Home_value and
 * the rest stay null. So any code that reads a list must first test Home_value the same way the
 * loading step does.
 */
public class DetailsAboutFragment extends Fragment {
    /**
     * Set from getActivity() in onCreateView and passed to Glide, the preference helpers, the
     * typeface helper and the API callbacks. It is null before that, so the getXFromLocal helpers
     * must not run earlier.
     */
    Activity activity = null;
    View Rootview;
    /**
     * Fallback list for every mode without its own branch, such as EShop_Do_IT,
     * EShop_Install_Based, Catalogue and Packages. It is decoded from the MarketDataList
     * preference as SearchWorkShopDataResponse items.
     */
    ArrayList<SearchWorkShopDataResponse> dataList;
    /**
     * Mode string from the "Home" argument. It decides which list is loaded, which labels and
     * fields show, which checks the photo taps run and which feedback endpoint is called. It must
     * not be null, because every check calls a method on it.
     */
    String Home_value;
    /**
     * Index of the shown entry inside whichever list the mode loads. Every branch reads element
     * position without a bounds check, so the caller must pass an index that is valid for that
     * list.
     */
    int position;
    /**
     * Feedback list. Every data branch below assigns it, and the scroll listener and all three
     * feedback callbacks use it without a null check.
     */
    RecyclerView InforecyclerViewl;
    private ArrayList<RequestQuoteDetailDataResponse> quote_dataList;
    private ArrayList<MyJobsListDataResponse> job_dataList;
    private ArrayList<MyPurchaseListDataResponse> purchase_dataList;
    private ArrayList<MyFavouriteJobsListDataResponse> myfavorite_List;
    private ArrayList<MyPurchaseItemsDataResponse> my_product;
    private ArrayList<GetCartListDataResponse> my_cart;
    private ArrayList<GetUserFeedbackListDataResponse> my_rating;
    private ArrayList<MyPurchaseListDataResponse> eshop_dataList;
    private LinearLayoutManager layoutManager;
    /**
     * Feedback section container. It is hidden when a feedback endpoint answers with a status
     * other than "1".
     */
    RelativeLayout feedback_comment;

    /**
     * Adapter kept only by WorkshopFeedService, so that later pages can be appended to it with
     * addMoreData instead of replacing it.
     */
    WorkshopFeedbackAdapter userFeedBackAdapter;

    /**
     * Second argument. It picks the workshop or product layout within MyProduct and, together with
     * the entry's section name, within MyFavorite.
     */
    String type;
    CircleImageView circleImageView;
    /**
     * True while more feedback pages may exist. WorkshopFeedService sets it false once a later
     * page returns fewer than PAGE_SIZE items, which stops the scroll listener from asking for
     * more.
     */
    private boolean isLoading = true;
    /**
     * Used both in the scroll trigger and in the short-page test. The requests themselves send the
     * literal "20", so the constant and that literal must change together.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Highest page whose response came back full. The scroll listener asks for a new page only
     * while increasePage equals this value, so a new load-more request is made only after the
     * previous one returned a full page.
     */
    private int pageNo = 1;
    /**
     * Page number last requested by the scroll listener. Its value 1 also tells
     * WorkshopFeedService that a response is the first page and needs a new adapter rather than an
     * append.
     */
    private int increasePage = 1;
    /**
     * Navigation drawer of the host activity. It is locked closed while this screen is shown.
     */
    private DrawerLayout drawer;
    /**
     * Photo URLs for the three image slots: index 0 is the front door or first job image, 1 the
     * reception or second, 2 the service bay or third. The tap handlers pass this same list to
     * Receiptdialog with the tapped slot's index.
     */
    List<String> list;

    /**
     * Changes the host activity's header before this view exists: shows the back icon and hides
     * the main menu and the cart header. The host layout must contain these ids, because each
     * lookup is cast and used without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.header_cart)).setVisibility(View.GONE);
        ((RelativeLayout) getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            // Rootview is read only when the icon is clicked, and by then onCreateView has
            // inflated it. Its context is the hosting FragmentActivity, whose back stack is popped
            // to leave this screen.
            @Override
            public void onClick(View view) {
                ((FragmentActivity) Rootview.getContext()).getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Builds the whole screen in one pass, in this order: read arguments, load data for the mode,
     * set labels, fill fields and photos for the entry at position, wire photo taps and paging,
     * then request feedback page 1.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Rootview = inflater.inflate(R.layout.fragment_details_about, container, false);
        activity = getActivity();
        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        // Locked closed so the navigation drawer cannot be swiped open over this details screen.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        GlobalClass.savePreferences("SaveJobCreationFragment", "false", activity);
        // getArguments() must be non-null and carry "type", "Home" and "position". A missing
        // "Home" leaves Home_value null, and the first equals call below throws.
        type = getArguments().getString("type");
        Home_value = getArguments().getString("Home");
        position = getArguments().getInt("position");

        // Starts empty for every entry. Workshop-style branches add three slots, while
        // product-style branches add one slot per job image, up to three.
        list = new ArrayList<>();
        // Picks the data source. Quote, MyJobData and MyCart decode the MarketDataList preference
        // with Gson; MyPurchase, MyFavorite, MyProduct and MyRating cast the serializable
        // DetailsWorkShop argument; any other mode decodes MarketDataList into dataList. These
        // tests use equals and are case sensitive.
        if (Home_value.equals("Quote")) {
            quote_dataList = getQuoteListFromLocal("MarketDataList");
        } else if (Home_value.equals("MyPurchase")) {
            purchase_dataList = (ArrayList<MyPurchaseListDataResponse>) getArguments().getSerializable("DetailsWorkShop");
        } else if (Home_value.equals("MyJobData")) {
            job_dataList = getMyJobListFromLocal("MarketDataList");
        } else if (Home_value.equals("MyFavorite")) {
            myfavorite_List = (ArrayList<MyFavouriteJobsListDataResponse>) getArguments().getSerializable("DetailsWorkShop");
        } else if (Home_value.equals("MyProduct")) {
            my_product = (ArrayList<MyPurchaseItemsDataResponse>) getArguments().getSerializable("DetailsWorkShop");
        } else if (Home_value.equals("MyCart")) {
            my_cart = getMyCartListFromLocal("MarketDataList");
        } else if (Home_value.equals("MyRating")) {
            my_rating = (ArrayList<GetUserFeedbackListDataResponse>) getArguments().getSerializable("DetailsWorkShop");
        } else {
            dataList = getListFromLocal("MarketDataList");
        }
        // Sets the section labels per mode, ignoring case. The two e-shop modes also hide the year
        // line and show the warranty, seller and emirate lines. Modes with no branch here, such as
        // Packages, keep the layout's default texts.
        if (Home_value.equalsIgnoreCase("EShop_Do_IT") || Home_value.equalsIgnoreCase("EShop_Install_Based")) {
            ((TextView) Rootview.findViewById(R.id.details_about_year)).setVisibility(View.GONE);
            ((TextView) Rootview.findViewById(R.id.details_about_image_label_text)).setText("Product photos");
            ((TextView) Rootview.findViewById(R.id.details_about_title)).setText("ABOUT PRODUCT");
            ((TextView) Rootview.findViewById(R.id.details_about_redeemed_point)).setVisibility(View.VISIBLE);
            ((TextView) Rootview.findViewById(R.id.details_about_eshop_sellername)).setVisibility(View.VISIBLE);
            ((TextView) Rootview.findViewById(R.id.details_about_eshop_emirate)).setVisibility(View.VISIBLE);
        } else if (Home_value.equalsIgnoreCase("Catalogue")) {
            ((TextView) Rootview.findViewById(R.id.details_about_image_label_text)).setText("Workshop photos");
            ((TextView) Rootview.findViewById(R.id.details_about_title)).setText("COMPANY DETAILS");
        } else if (Home_value.equalsIgnoreCase("Quote")) {
            ((TextView) Rootview.findViewById(R.id.details_about_image_label_text)).setText("Workshop photos");
            ((TextView) Rootview.findViewById(R.id.details_about_title)).setText("ABOUT WORKSHOP");
        } else if (Home_value.equalsIgnoreCase("MyJobData")) {
            ((TextView) Rootview.findViewById(R.id.details_about_image_label_text)).setText("Job photos");
            ((TextView) Rootview.findViewById(R.id.details_about_title)).setText("ABOUT WORKSHOP");
        } else if (Home_value.equalsIgnoreCase("MyPurchase")) {
            ((TextView) Rootview.findViewById(R.id.details_about_image_label_text)).setText("Package photos");
            ((TextView) Rootview.findViewById(R.id.details_about_title)).setText("ABOUT WORKSHOP");
        }
       else if (Home_value.equalsIgnoreCase("MyCart")) {
            ((TextView) Rootview.findViewById(R.id.details_about_image_label_text)).setText("Product photos");
            ((TextView) Rootview.findViewById(R.id.details_about_title)).setText("ABOUT PRODUCT");
        } else if (Home_value.equalsIgnoreCase("MyRating")) {
           // A MyRating entry counts as a product only when its type is "Product", ignoring case.
           // Any other type, including Package, gets the workshop labels.
           if (my_rating.get(position).getType().equalsIgnoreCase("Product"))
           {
               ((TextView) Rootview.findViewById(R.id.details_about_image_label_text)).setText("Product photos");
               ((TextView) Rootview.findViewById(R.id.details_about_title)).setText("ABOUT PRODUCT");
           }
           else {
               ((TextView) Rootview.findViewById(R.id.details_about_image_label_text)).setText("Workshop photos");
               ((TextView) Rootview.findViewById(R.id.details_about_title)).setText("ABOUT WORKSHOP");
           }

        }else if (Home_value.equalsIgnoreCase("MyProduct")) {

            // MyProduct decides from the type argument, not from the entry: "Workshop" in any case
            // gives workshop labels, anything else gives product labels. The data branch and
            // loadMoreItems read the same argument.
            if (type.equalsIgnoreCase("Workshop"))
            {
                ((TextView) Rootview.findViewById(R.id.details_about_image_label_text)).setText("Workshop photos");
                ((TextView) Rootview.findViewById(R.id.details_about_title)).setText("ABOUT WORKSHOP");
            }
            else {
                ((TextView) Rootview.findViewById(R.id.details_about_image_label_text)).setText("Product photos");
                ((TextView) Rootview.findViewById(R.id.details_about_title)).setText("ABOUT PRODUCT");
            }
            }

        else if (Home_value.equalsIgnoreCase("MyFavorite")) {

            // A favourite counts as a product only when both its section name and the type
            // argument are E-Shop. The same test picks the layout in the data branch and the
            // front-door tap check further down.
            if (myfavorite_List.get(position).getJobSectionName().equalsIgnoreCase("E-Shop") && type.equalsIgnoreCase("E-Shop") )
            {
                ((TextView) Rootview.findViewById(R.id.details_about_image_label_text)).setText("Product photos");
                ((TextView) Rootview.findViewById(R.id.details_about_title)).setText("ABOUT PRODUCT");
            }
            else {
                ((TextView) Rootview.findViewById(R.id.details_about_image_label_text)).setText("Workshop photos");
                ((TextView) Rootview.findViewById(R.id.details_about_title)).setText("ABOUT WORKSHOP");
            }
        }
        ((EditText) Rootview.findViewById(R.id.details_about_workshop_details)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) Rootview.findViewById(R.id.details_about_year)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) Rootview.findViewById(R.id.details_about_profile_titles)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) Rootview.findViewById(R.id.details_about_garage_name)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) Rootview.findViewById(R.id.details_about_eshop_sellername)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView) Rootview.findViewById(R.id.details_about_eshop_emirate)).setTypeface(GlobalClass.initnormal(activity));
        // Fills the fields for the entry at position. Workshop-style entries show the name, about
        // text, year of establishment, logo and three fixed photos. Product-style entries show the
        // job name, warranty days, an HTML-stripped description, seller, emirate and up to three
        // job images; the first image also fills the round avatar.
        if (Home_value.equals("Quote")) {
            ((TextView) Rootview.findViewById(R.id.details_about_garage_name)).setText(quote_dataList.get(position).getWorkshopDetailViewmodel().getGarageName());
            ((EditText) Rootview.findViewById(R.id.details_about_workshop_details)).setText(quote_dataList.get(position).getWorkshopDetailViewmodel().getAboutWorkshop());
            ((TextView) Rootview.findViewById(R.id.details_about_year)).setText("Year of Establishment : " + quote_dataList.get(position).getWorkshopDetailViewmodel().getYearEstablish());

            // Looked up inside each branch because code after this chain, the scroll listener and
            // the feedback callbacks all use these three views.
            InforecyclerViewl = (RecyclerView) Rootview.findViewById(R.id.details_about_feedback_list_recyler);
            circleImageView = (CircleImageView) Rootview.findViewById(R.id.details_about_img);
            feedback_comment = (RelativeLayout) Rootview.findViewById(R.id.details_about_dialog_middle);
            // Slots are filled in a fixed order, so indexes 0, 1 and 2 match the front door,
            // reception and service bay image views and the indexes that the tap handlers pass to
            // Receiptdialog.
            list.add(0, quote_dataList.get(position).getWorkshopDetailViewmodel().getFrontDoorImage());
            list.add(1, quote_dataList.get(position).getWorkshopDetailViewmodel().getReceptionAreaImage());
            list.add(2, quote_dataList.get(position).getWorkshopDetailViewmodel().getServiceBayAreaImage());

            // Glide shows catalogue_icon when a load fails, so a missing or broken logo or photo
            // URL still leaves an image in each view.
            Glide.with(getActivity()).load(quote_dataList.get(position).getWorkshopDetailViewmodel().getGarageLogo()).error(R.mipmap.catalogue_icon).into(circleImageView);
            Glide.with(getActivity()).load(quote_dataList.get(position).getWorkshopDetailViewmodel().getFrontDoorImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image));
            Glide.with(getActivity()).load(quote_dataList.get(position).getWorkshopDetailViewmodel().getReceptionAreaImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_receptionarea_image));
            Glide.with(getActivity()).load(quote_dataList.get(position).getWorkshopDetailViewmodel().getServiceBayAreaImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_servicearea_image));
            ((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the viewer on slot 0 only when a front-door URL exists. A view keeps
                    // only its last click listener, so the shared listener set after this chain
                    // replaces this one.
                    if (quote_dataList.get(position).getWorkshopDetailViewmodel().getFrontDoorImage() != null) {
                        Receiptdialog(activity, list, 0);
                    }
                }
            });
        } else if (Home_value.equals("MyJobData")) {
            ((TextView) Rootview.findViewById(R.id.details_about_garage_name)).setText(job_dataList.get(position).getmWorkshop());
            ((EditText) Rootview.findViewById(R.id.details_about_workshop_details)).setText(job_dataList.get(position).getAboutWorkshop());
            ((TextView) Rootview.findViewById(R.id.details_about_year)).setText("Year of Establishment : " + job_dataList.get(position).getYearEstablish());

            InforecyclerViewl = (RecyclerView) Rootview.findViewById(R.id.details_about_feedback_list_recyler);
            circleImageView = (CircleImageView) Rootview.findViewById(R.id.details_about_img);
            feedback_comment = (RelativeLayout) Rootview.findViewById(R.id.details_about_dialog_middle);
            list.add(0, job_dataList.get(position).getFrontDoorImage());
            list.add(1, job_dataList.get(position).getReceptionAreaImage());
            list.add(2, job_dataList.get(position).getServiceBayAreaImage());

            Glide.with(getActivity()).load(job_dataList.get(position).getWorkshopLogo()).error(R.mipmap.catalogue_icon).into(circleImageView);
            Glide.with(getActivity()).load(job_dataList.get(position).getFrontDoorImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image));
            Glide.with(getActivity()).load(job_dataList.get(position).getReceptionAreaImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_receptionarea_image));
            Glide.with(getActivity()).load(job_dataList.get(position).getServiceBayAreaImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_servicearea_image));
            ((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (job_dataList.get(position).getFrontDoorImage() != null) {
                        Receiptdialog(activity, list, 0);
                    }
                }
            });
        }
        else if (Home_value.equals("MyRating")) {
            // A product rating switches to the product layout: year hidden; warranty, seller and
            // emirate shown and filled from the rating entry.
            if (my_rating.get(position).getType().equalsIgnoreCase("Product"))
            {
                ((TextView) Rootview.findViewById(R.id.details_about_year)).setVisibility(View.GONE);
                ((TextView) Rootview.findViewById(R.id.details_about_redeemed_point)).setVisibility(View.VISIBLE);
                ((TextView) Rootview.findViewById(R.id.details_about_eshop_sellername)).setVisibility(View.VISIBLE);
                ((TextView) Rootview.findViewById(R.id.details_about_eshop_emirate)).setVisibility(View.VISIBLE);


                ((TextView) Rootview.findViewById(R.id.details_about_garage_name)).setText(my_rating.get(position).getJobName());
                ((TextView) Rootview.findViewById(R.id.details_about_redeemed_point)).setText("Warranty Period : " + my_rating.get(position).getWorkshopNO_OfdaysLabourWarranty() + " Days");
                ((EditText) Rootview.findViewById(R.id.details_about_workshop_details)).setText(GlobalClass.removeHtmlFromString(my_rating.get(position).getJobDescription()));
                ((TextView) Rootview.findViewById(R.id.details_about_eshop_sellername)).setText("Seller Name : " + my_rating.get(position).getWorkShopName());
                ((TextView) Rootview.findViewById(R.id.details_about_eshop_emirate)).setText("Emirate : " + my_rating.get(position).getWorkshopEmirateName());

                InforecyclerViewl = (RecyclerView) Rootview.findViewById(R.id.details_about_feedback_list_recyler);
                circleImageView = (CircleImageView) Rootview.findViewById(R.id.details_about_img);
                feedback_comment = (RelativeLayout) Rootview.findViewById(R.id.details_about_dialog_middle);


                // Each job image is added only when the list is long enough, so list ends with 0
                // to 3 entries and index k always holds image k. With two images, list holds two
                // URLs and the service bay view keeps the layout's own content. getJobimages()
                // must not be null.
                if (my_rating.get(position).getJobimages().size() > 0) {
                    Glide.with(getActivity()).load(my_rating.get(position).getJobimages().get(0)).error(R.mipmap.catalogue_icon).into(circleImageView);
                    list.add(0, my_rating.get(position).getJobimages().get(0));
                    Glide.with(getActivity()).load(my_rating.get(position).getJobimages().get(0)).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image));

                }
                // The second image is inserted at index 1, which is valid only because the first
                // branch has already added index 0.
                if (my_rating.get(position).getJobimages().size() > 1) {
                    list.add(1, my_rating.get(position).getJobimages().get(1));
                    Glide.with(getActivity()).load(my_rating.get(position).getJobimages().get(1)).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_receptionarea_image));

                }
                // The third image fills the service bay slot and ends the list at three entries;
                // any further job images are not shown.
                if (my_rating.get(position).getJobimages().size() > 2) {
                    list.add(2, my_rating.get(position).getJobimages().get(2));

                    Glide.with(getActivity()).load(my_rating.get(position).getJobimages().get(2)).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_servicearea_image));

                }


            }
            else {
                ((TextView) Rootview.findViewById(R.id.details_about_garage_name)).setText(my_rating.get(position).getWorkShopName());
                ((EditText) Rootview.findViewById(R.id.details_about_workshop_details)).setText(my_rating.get(position).getAboutWorkshop());
                ((TextView) Rootview.findViewById(R.id.details_about_year)).setText("Year of Establishment : " + my_rating.get(position).getWorkshopYearEstablish());

                InforecyclerViewl = (RecyclerView) Rootview.findViewById(R.id.details_about_feedback_list_recyler);
                circleImageView = (CircleImageView) Rootview.findViewById(R.id.details_about_img);
                feedback_comment = (RelativeLayout) Rootview.findViewById(R.id.details_about_dialog_middle);
                // Workshop-type ratings use the workshop photo getters of the rating entry, filled
                // in the same slot order as the other workshop modes.
                list.add(0, my_rating.get(position).getWorkshopFrontDoorImage());
                list.add(1, my_rating.get(position).getWorkshopReceptionAreaImage());
                list.add(2, my_rating.get(position).getWorkshopServiceBayAreaImage());

                Glide.with(getActivity()).load(my_rating.get(position).getWrkshopLogo()).error(R.mipmap.catalogue_icon).into(circleImageView);
                Glide.with(getActivity()).load(my_rating.get(position).getWorkshopFrontDoorImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image));
                Glide.with(getActivity()).load(my_rating.get(position).getWorkshopReceptionAreaImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_receptionarea_image));
                Glide.with(getActivity()).load(my_rating.get(position).getWorkshopServiceBayAreaImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_servicearea_image));
                ((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (my_rating.get(position).getWorkshopFrontDoorImage() != null) {
                            Receiptdialog(activity, list, 0);
                        }
                    }
                });
            }

        }else if (Home_value.equals("MyPurchase")) {
            ((TextView) Rootview.findViewById(R.id.details_about_garage_name)).setText(purchase_dataList.get(position).getWorkshopName());
            ((EditText) Rootview.findViewById(R.id.details_about_workshop_details)).setText(purchase_dataList.get(position).getAboutWorkshop());
            ((TextView) Rootview.findViewById(R.id.details_about_year)).setText("Year of Establishment : " + purchase_dataList.get(position).getYearEstablish());

            InforecyclerViewl = (RecyclerView) Rootview.findViewById(R.id.details_about_feedback_list_recyler);
            circleImageView = (CircleImageView) Rootview.findViewById(R.id.details_about_img);
            feedback_comment = (RelativeLayout) Rootview.findViewById(R.id.details_about_dialog_middle);
            list.add(0, purchase_dataList.get(position).getFrontDoorImage());
            list.add(1, purchase_dataList.get(position).getReceptionAreaImage());
            list.add(2, purchase_dataList.get(position).getServiceBayAreaImage());

            Glide.with(getActivity()).load(purchase_dataList.get(position).getWorkshopLogo()).error(R.mipmap.catalogue_icon).into(circleImageView);
            Glide.with(getActivity()).load(purchase_dataList.get(position).getFrontDoorImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image));
            Glide.with(getActivity()).load(purchase_dataList.get(position).getReceptionAreaImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_receptionarea_image));
            Glide.with(getActivity()).load(purchase_dataList.get(position).getServiceBayAreaImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_servicearea_image));
            ((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (purchase_dataList.get(position).getFrontDoorImage() != null) {
                        Receiptdialog(activity, list, 0);
                    }
                }
            });
        }
        else if (Home_value.equals("MyFavorite")) {
            // The same E-Shop test as the label step above. It must agree with it, or product
            // fields would appear under workshop labels.
            if (myfavorite_List.get(position).getJobSectionName().equalsIgnoreCase("E-Shop") && type.equalsIgnoreCase("E-Shop")  )
            {
                ((TextView) Rootview.findViewById(R.id.details_about_year)).setVisibility(View.GONE);
                ((TextView) Rootview.findViewById(R.id.details_about_redeemed_point)).setVisibility(View.VISIBLE);
                ((TextView) Rootview.findViewById(R.id.details_about_eshop_sellername)).setVisibility(View.VISIBLE);
                ((TextView) Rootview.findViewById(R.id.details_about_eshop_emirate)).setVisibility(View.VISIBLE);


                ((TextView) Rootview.findViewById(R.id.details_about_garage_name)).setText(myfavorite_List.get(position).getWorkshopJobName());
                ((TextView) Rootview.findViewById(R.id.details_about_redeemed_point)).setText("Warranty Period : " + myfavorite_List.get(position).getWorkshopNO_OfdaysLabourWarranty() + " Days");
                ((EditText) Rootview.findViewById(R.id.details_about_workshop_details)).setText(GlobalClass.removeHtmlFromString(myfavorite_List.get(position).getJobDescription()));
                ((TextView) Rootview.findViewById(R.id.details_about_eshop_sellername)).setText("Seller Name : " + myfavorite_List.get(position).getWorkshopName());
                ((TextView) Rootview.findViewById(R.id.details_about_eshop_emirate)).setText("Emirate : " + myfavorite_List.get(position).getWorkshopEmirateName());

                InforecyclerViewl = (RecyclerView) Rootview.findViewById(R.id.details_about_feedback_list_recyler);
                circleImageView = (CircleImageView) Rootview.findViewById(R.id.details_about_img);
                feedback_comment = (RelativeLayout) Rootview.findViewById(R.id.details_about_dialog_middle);


                // The same 0-to-3 image rule as for ratings: list gets one slot per available job
                // image, and image 0 also becomes the avatar.
                if (myfavorite_List.get(position).getJobimages().size() > 0) {
                    Glide.with(getActivity()).load(myfavorite_List.get(position).getJobimages().get(0)).error(R.mipmap.catalogue_icon).into(circleImageView);
                    list.add(0, myfavorite_List.get(position).getJobimages().get(0));
                    Glide.with(getActivity()).load(myfavorite_List.get(position).getJobimages().get(0)).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image));

                }
                if (myfavorite_List.get(position).getJobimages().size() > 1) {
                    list.add(1, myfavorite_List.get(position).getJobimages().get(1));
                    Glide.with(getActivity()).load(myfavorite_List.get(position).getJobimages().get(1)).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_receptionarea_image));

                }
                if (myfavorite_List.get(position).getJobimages().size() > 2) {
                    list.add(2, myfavorite_List.get(position).getJobimages().get(2));

                    Glide.with(getActivity()).load(myfavorite_List.get(position).getJobimages().get(2)).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_servicearea_image));

                }

            }


            else {
                ((TextView) Rootview.findViewById(R.id.details_about_garage_name)).setText(myfavorite_List.get(position).getWorkshopName());
                ((EditText) Rootview.findViewById(R.id.details_about_workshop_details)).setText(myfavorite_List.get(position).getWorkshopAboutText());
                ((TextView) Rootview.findViewById(R.id.details_about_year)).setText("Year of Establishment : " + myfavorite_List.get(position).getWorkshopYearOfEstabish());

                InforecyclerViewl = (RecyclerView) Rootview.findViewById(R.id.details_about_feedback_list_recyler);
                circleImageView = (CircleImageView) Rootview.findViewById(R.id.details_about_img);
                feedback_comment = (RelativeLayout) Rootview.findViewById(R.id.details_about_dialog_middle);

                // Non-product favourites, including Packages sections, show the three workshop
                // photos in slots 0 to 2.
                list.add(0, myfavorite_List.get(position).getFrontDoorImage());
                list.add(1, myfavorite_List.get(position).getReceptionAreaImage());
                list.add(2, myfavorite_List.get(position).getServiceBayAreaImage());

                Glide.with(getActivity()).load(myfavorite_List.get(position).getGarageLogo()).error(R.mipmap.catalogue_icon).into(circleImageView);
                Glide.with(getActivity()).load(myfavorite_List.get(position).getFrontDoorImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image));
                Glide.with(getActivity()).load(myfavorite_List.get(position).getReceptionAreaImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_receptionarea_image));
                Glide.with(getActivity()).load(myfavorite_List.get(position).getServiceBayAreaImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_servicearea_image));
                ((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (myfavorite_List.get(position).getFrontDoorImage() != null) {
                            Receiptdialog(activity, list, 0);
                        }
                    }
                });
            }

        }
        else if (Home_value.equals("MyProduct")) {

            // Only a type argument of "Workshop", ignoring case, shows the workshop fields. Every
            // other value takes the product path below.
            if (type.equalsIgnoreCase("Workshop"))
            {
                ((TextView) Rootview.findViewById(R.id.details_about_garage_name)).setText(my_product.get(position).getWorkshopName());
                ((EditText) Rootview.findViewById(R.id.details_about_workshop_details)).setText(my_product.get(position).getAboutWorkshop());
                ((TextView) Rootview.findViewById(R.id.details_about_year)).setText("Year of Establishment : " + my_product.get(position).getWorkshopYearEstablish());
                InforecyclerViewl = (RecyclerView) Rootview.findViewById(R.id.details_about_feedback_list_recyler);
                circleImageView = (CircleImageView) Rootview.findViewById(R.id.details_about_img);
                feedback_comment = (RelativeLayout) Rootview.findViewById(R.id.details_about_dialog_middle);
                list.add(0, my_product.get(position).getWorkshopFrontDoorImage());
                list.add(1, my_product.get(position).getWorkshopReceptionAreaImage());
                list.add(2, my_product.get(position).getWorkshopServiceBayAreaImage());

                Glide.with(getActivity()).load(my_product.get(position).getWrkshopLogo()).error(R.mipmap.catalogue_icon).into(circleImageView);
                Glide.with(getActivity()).load(my_product.get(position).getWorkshopFrontDoorImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image));
                Glide.with(getActivity()).load(my_product.get(position).getWorkshopReceptionAreaImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_receptionarea_image));
                Glide.with(getActivity()).load(my_product.get(position).getWorkshopServiceBayAreaImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_servicearea_image));
                ((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (my_product.get(position).getWorkshopFrontDoorImage() != null) {
                            Receiptdialog(activity, list, 0);
                        }
                    }
                });
            }
            else {
                ((TextView) Rootview.findViewById(R.id.details_about_year)).setVisibility(View.GONE);
                ((TextView) Rootview.findViewById(R.id.details_about_redeemed_point)).setVisibility(View.VISIBLE);
                ((TextView) Rootview.findViewById(R.id.details_about_eshop_sellername)).setVisibility(View.VISIBLE);
                ((TextView) Rootview.findViewById(R.id.details_about_eshop_emirate)).setVisibility(View.VISIBLE);


                ((TextView) Rootview.findViewById(R.id.details_about_garage_name)).setText(my_product.get(position).getWorkshopJobName());
                ((TextView) Rootview.findViewById(R.id.details_about_redeemed_point)).setText("Warranty Period : " + my_product.get(position).getWorkshopNO_OfdaysLabourWarranty() + " Days");
                ((EditText) Rootview.findViewById(R.id.details_about_workshop_details)).setText(GlobalClass.removeHtmlFromString(my_product.get(position).getJobDescription()));
                ((TextView) Rootview.findViewById(R.id.details_about_eshop_sellername)).setText("Seller Name : " + my_product.get(position).getWorkshopName());
                ((TextView) Rootview.findViewById(R.id.details_about_eshop_emirate)).setText("Emirate : " + my_product.get(position).getWorkshopEmirateName());

                // Product items in MyProduct use the same field set and image rule as the other
                // product-style modes.
                InforecyclerViewl = (RecyclerView) Rootview.findViewById(R.id.details_about_feedback_list_recyler);
                circleImageView = (CircleImageView) Rootview.findViewById(R.id.details_about_img);
                feedback_comment = (RelativeLayout) Rootview.findViewById(R.id.details_about_dialog_middle);


                // Job images fill the avatar and slots in order. An empty image list leaves list
                // empty, so every photo tap does nothing for this entry.
                if (my_product.get(position).getJobimages().size() > 0) {
                    Glide.with(getActivity()).load(my_product.get(position).getJobimages().get(0)).error(R.mipmap.catalogue_icon).into(circleImageView);
                    list.add(0, my_product.get(position).getJobimages().get(0));
                    Glide.with(getActivity()).load(my_product.get(position).getJobimages().get(0)).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image));

                }
                if (my_product.get(position).getJobimages().size() > 1) {
                    list.add(1, my_product.get(position).getJobimages().get(1));
                    Glide.with(getActivity()).load(my_product.get(position).getJobimages().get(1)).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_receptionarea_image));

                }
                if (my_product.get(position).getJobimages().size() > 2) {
                    list.add(2, my_product.get(position).getJobimages().get(2));

                    Glide.with(getActivity()).load(my_product.get(position).getJobimages().get(2)).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_servicearea_image));

                }

            }

        }
        else if (Home_value.equals("MyCart")) {
            ((TextView) Rootview.findViewById(R.id.details_about_year)).setVisibility(View.GONE);
            ((TextView) Rootview.findViewById(R.id.details_about_redeemed_point)).setVisibility(View.VISIBLE);
            ((TextView) Rootview.findViewById(R.id.details_about_eshop_sellername)).setVisibility(View.VISIBLE);
            ((TextView) Rootview.findViewById(R.id.details_about_eshop_emirate)).setVisibility(View.VISIBLE);


            ((TextView) Rootview.findViewById(R.id.details_about_garage_name)).setText(my_cart.get(position).getWorkshopJobName());
             ((TextView) Rootview.findViewById(R.id.details_about_redeemed_point)).setText("Warranty Period : " + my_cart.get(position).getWorkshopNO_OfdaysLabourWarranty() + " Days");
            ((EditText) Rootview.findViewById(R.id.details_about_workshop_details)).setText(GlobalClass.removeHtmlFromString(my_cart.get(position).getJobDescription()));
            ((TextView) Rootview.findViewById(R.id.details_about_eshop_sellername)).setText("Seller Name : " + my_cart.get(position).getWorkshopName());
            ((TextView) Rootview.findViewById(R.id.details_about_eshop_emirate)).setText("Emirate : " + my_cart.get(position).getWorkshopEmirateName());

                // MyCart entries are always shown as products; the year line is hidden and the
                // warranty, seller and emirate lines are filled from the cart entry.
                InforecyclerViewl = (RecyclerView) Rootview.findViewById(R.id.details_about_feedback_list_recyler);
                circleImageView = (CircleImageView) Rootview.findViewById(R.id.details_about_img);
                feedback_comment = (RelativeLayout) Rootview.findViewById(R.id.details_about_dialog_middle);


                // Job images fill slots 0 to 2 in order. The cart tap handlers check the same
                // sizes before opening the viewer.
                if (my_cart.get(position).getJobimages().size() > 0) {
                    Glide.with(getActivity()).load(my_cart.get(position).getJobimages().get(0)).error(R.mipmap.catalogue_icon).into(circleImageView);
                    list.add(0, my_cart.get(position).getJobimages().get(0));
                    Glide.with(getActivity()).load(my_cart.get(position).getJobimages().get(0)).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image));

                }
                if (my_cart.get(position).getJobimages().size() > 1) {
                    list.add(1, my_cart.get(position).getJobimages().get(1));
                    Glide.with(getActivity()).load(my_cart.get(position).getJobimages().get(1)).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_receptionarea_image));

                }
                if (my_cart.get(position).getJobimages().size() > 2) {
                    list.add(2, my_cart.get(position).getJobimages().get(2));

                    Glide.with(getActivity()).load(my_cart.get(position).getJobimages().get(2)).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_servicearea_image));

                }


        } else if (Home_value.equalsIgnoreCase("EShop_Do_IT") || Home_value.equalsIgnoreCase("EShop_Install_Based")) {
            ((TextView) Rootview.findViewById(R.id.details_about_garage_name)).setText(dataList.get(position).getJobName());
            ((TextView) Rootview.findViewById(R.id.details_about_redeemed_point)).setText("Warranty Period : " + dataList.get(position).getNOOfdaysLabourWarranty() + " Days");
            ((EditText) Rootview.findViewById(R.id.details_about_workshop_details)).setText(GlobalClass.removeHtmlFromString(dataList.get(position).getJobDescription()));
            ((TextView) Rootview.findViewById(R.id.details_about_eshop_sellername)).setText("Seller Name : " + dataList.get(position).getGarageName());
            ((TextView) Rootview.findViewById(R.id.details_about_eshop_emirate)).setText("Emirate : " + dataList.get(position).getEmirate());

            // E-shop search results use dataList with product fields; the seller line shows the
            // garage name and the warranty line shows the labour warranty in days.
            InforecyclerViewl = (RecyclerView) Rootview.findViewById(R.id.details_about_feedback_list_recyler);
            circleImageView = (CircleImageView) Rootview.findViewById(R.id.details_about_img);
            feedback_comment = (RelativeLayout) Rootview.findViewById(R.id.details_about_dialog_middle);


            // Job images go into the avatar and slots in order. The photo taps below check the
            // workshop photo getters of these entries, not the job images.
            if (dataList.get(position).getJobimages().size() > 0) {
                Glide.with(getActivity()).load(dataList.get(position).getJobimages().get(0)).error(R.mipmap.catalogue_icon).into(circleImageView);
                list.add(0, dataList.get(position).getJobimages().get(0));
                Glide.with(getActivity()).load(dataList.get(position).getJobimages().get(0)).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image));

            }
            if (dataList.get(position).getJobimages().size() > 1) {
                list.add(1, dataList.get(position).getJobimages().get(1));
                Glide.with(getActivity()).load(dataList.get(position).getJobimages().get(1)).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_receptionarea_image));

            }
            if (dataList.get(position).getJobimages().size() > 2) {
                list.add(2, dataList.get(position).getJobimages().get(2));

                Glide.with(getActivity()).load(dataList.get(position).getJobimages().get(2)).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_servicearea_image));

            }

        } else {
            ((TextView) Rootview.findViewById(R.id.details_about_garage_name)).setText(dataList.get(position).getGarageName());
            ((EditText) Rootview.findViewById(R.id.details_about_workshop_details)).setText(GlobalClass.removeHtmlFromString(dataList.get(position).getAboutWorkshop()));
            ((TextView) Rootview.findViewById(R.id.details_about_year)).setText("Year of Establishment : " + dataList.get(position).getYearEstablish());

            // Catalogue, Packages and any other unnamed mode show dataList entries as workshops
            // with logo and three photos.
            InforecyclerViewl = (RecyclerView) Rootview.findViewById(R.id.details_about_feedback_list_recyler);
            circleImageView = (CircleImageView) Rootview.findViewById(R.id.details_about_img);
            feedback_comment = (RelativeLayout) Rootview.findViewById(R.id.details_about_dialog_middle);
            // All three slots are always added, even when a getter returns null. The tap handlers
            // test each URL before opening the viewer.
            list.add(0, dataList.get(position).getFrontDoorImage());
            list.add(1, dataList.get(position).getReceptionAreaImage());
            list.add(2, dataList.get(position).getServiceBayAreaImage());

            // The logo fills the round avatar; each of the three photos goes into its own image
            // view in slot order.
            Glide.with(getActivity()).load(dataList.get(position).getGarageLogo()).error(R.mipmap.catalogue_icon).into(circleImageView);
            Glide.with(getActivity()).load(dataList.get(position).getFrontDoorImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image));
            Glide.with(getActivity()).load(dataList.get(position).getReceptionAreaImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_receptionarea_image));
            Glide.with(getActivity()).load(dataList.get(position).getServiceBayAreaImage()).error(R.mipmap.catalogue_icon).into((ImageView) Rootview.findViewById(R.id.details_about_servicearea_image));
        }
        ((ImageView) Rootview.findViewById(R.id.details_about_frontdor_image)).setOnClickListener(new View.OnClickListener() {
            // Shared front-door handler that replaces any set inside the branches. It repeats the
            // mode dispatch and opens the viewer on slot 0 only when the matching first image
            // exists.
            @Override
            public void onClick(View v) {
                if (Home_value.equals("Quote")) {
                    // Quote entries keep their workshop data in a nested view model, so the check
                    // goes through getWorkshopDetailViewmodel().
                    if (quote_dataList.get(position).getWorkshopDetailViewmodel().getFrontDoorImage() != null) {
                        Receiptdialog(activity, list, 0);
                    }
                } else if (Home_value.equals("MyJobData")) {
                    if (job_dataList.get(position).getFrontDoorImage() != null) {
                        Receiptdialog(activity, list, 0);
                    }
                } else if (Home_value.equals("MyPurchase")) {
                    if (purchase_dataList.get(position).getFrontDoorImage() != null) {
                        Receiptdialog(activity, list, 0);
                    }
                }
                else if (Home_value.equals("MyRating")) {
                    // For a Product rating the first job image must exist, and the size test runs
                    // before get(0) so an empty list never throws. Any other rating type needs the
                    // workshop front-door URL.
                    if (my_rating.get(position).getType().equalsIgnoreCase("Product") ? my_rating.get(position).getJobimages().size() > 0 && my_rating.get(position).getJobimages().get(0) != null : my_rating.get(position).getWorkshopFrontDoorImage() != null) {
                        Receiptdialog(activity, list, 0);
                    }
                }
                else if (Home_value.equals("MyFavorite")) {
                    // && binds tighter than ?:, so the condition is the full E-Shop test from
                    // above. The branch after ? then checks the first job image, and the branch
                    // after : checks the favourite's front-door URL.
                    if (myfavorite_List.get(position).getJobSectionName().equalsIgnoreCase("E-Shop") && type.equalsIgnoreCase("E-Shop") ? myfavorite_List.get(position).getJobimages().size() > 0 && myfavorite_List.get(position).getJobimages().get(0) != null : myfavorite_List.get(position).getFrontDoorImage() != null) {
                        Receiptdialog(activity, list, 0);
                    }
                }
                else if (Home_value.equals("MyCart")) {

                        // Carts are always products, so only the first job image is checked. The
                        // size test comes first.
                        if (my_cart.get(position).getJobimages().size() > 0 && my_cart.get(position).getJobimages().get(0) != null) {

                            Receiptdialog(activity, list, 0);
                        }




                }
                else if (Home_value.equals("MyProduct")) {

                    // The Workshop type checks the workshop front-door URL; any other type needs a
                    // non-null first job image, with the size tested before get(0).
                    if (type.equalsIgnoreCase("Workshop") ? my_product.get(position).getWorkshopFrontDoorImage() != null : my_product.get(position).getJobimages().size() > 0 && my_product.get(position).getJobimages().get(0) != null) {
                            Receiptdialog(activity, list, 0);
                    }



                }

                else {
                    // Any other mode, including the e-shop ones, checks the front-door getter of
                    // the SearchWorkShopDataResponse entry before opening slot 0.
                    if (dataList.get(position).getFrontDoorImage() != null) {
                        Receiptdialog(activity, list, 0);
                    }
                }
            }
        });
        ((ImageView) Rootview.findViewById(R.id.details_about_receptionarea_image)).setOnClickListener(new View.OnClickListener() {
            // Opens slot 1 when the second image exists. For MyCart and MyProduct this means at
            // least two job images, with the size tested before get(1).
            @Override
            public void onClick(View v) {
                if (Home_value.equals("Quote")) {
                    // Quote entries read the reception URL from the nested workshop view model.
                    if (quote_dataList.get(position).getWorkshopDetailViewmodel().getReceptionAreaImage() != null) {
                        Receiptdialog(activity, list, 1);
                    }
                } else if (Home_value.equals("MyJobData")) {
                    if (job_dataList.get(position).getReceptionAreaImage() != null) {
                        Receiptdialog(activity, list, 1);
                    }
                } else if (Home_value.equals("MyPurchase")) {
                    if (purchase_dataList.get(position).getReceptionAreaImage() != null) {
                        Receiptdialog(activity, list, 1);
                    }
                }
                else if (Home_value.equals("MyRating")) {
                    if (my_rating.get(position).getWorkshopReceptionAreaImage() != null) {
                        Receiptdialog(activity, list, 1);
                    }
                }
                else if (Home_value.equals("MyFavorite")) {
                    if (myfavorite_List.get(position).getReceptionAreaImage() != null) {
                        Receiptdialog(activity, list, 1);
                    }
                }
                else if (Home_value.equals("MyCart")) {

                    // A cart with fewer than two job images has no slot 1 in list, so the size
                    // test also keeps Receiptdialog from being opened on a missing slot.
                    if (my_cart.get(position).getJobimages().size() > 1 && my_cart.get(position).getJobimages().get(1) != null) {

                        Receiptdialog(activity, list, 1);
                    }




                }
                else if (Home_value.equals("MyProduct")) {

                    // MyProduct tests job images here for every type argument, with the size
                    // checked before get(1).
                    if (my_product.get(position).getJobimages().size() > 1  && my_product.get(position).getJobimages().get(1) != null) {
                        Receiptdialog(activity, list, 1);
                    }
                }
                else {
                    // Fallback modes check the reception URL of the dataList entry.
                    if (dataList.get(position).getReceptionAreaImage() != null) {
                        Receiptdialog(activity, list, 1);
                    }
                }
            }
        });
        ((ImageView) Rootview.findViewById(R.id.details_about_servicearea_image)).setOnClickListener(new View.OnClickListener() {
            // Opens slot 2 when the third image exists, with the same per-mode tests as the
            // reception handler, shifted to the third image.
            @Override
            public void onClick(View v) {
                if (Home_value.equals("Quote")) {
                    if (quote_dataList.get(position).getWorkshopDetailViewmodel().getServiceBayAreaImage() != null) {
                        Receiptdialog(activity, list, 2);
                    }
                } else if (Home_value.equals("MyJobData")) {
                    if (job_dataList.get(position).getServiceBayAreaImage() != null) {
                        Receiptdialog(activity, list, 2);
                    }
                } else if (Home_value.equals("MyPurchase")) {
                    if (purchase_dataList.get(position).getServiceBayAreaImage() != null) {
                        Receiptdialog(activity, list, 2);
                    }
                }
                else if (Home_value.equals("MyRating")) {
                    if (my_rating.get(position).getWorkshopServiceBayAreaImage() != null) {
                        Receiptdialog(activity, list, 2);
                    }
                }
                else if (Home_value.equals("MyFavorite")) {
                    if (myfavorite_List.get(position).getServiceBayAreaImage() != null) {
                        Receiptdialog(activity, list, 2);
                    }
                }
                else if (Home_value.equals("MyCart")) {

                    // Needs at least three job images before get(2), which also guarantees that
                    // list has a slot 2.
                    if (my_cart.get(position).getJobimages().size() > 2 && my_cart.get(position).getJobimages().get(2) != null) {

                        Receiptdialog(activity, list, 2);
                    }




                } else if (Home_value.equals("MyProduct")) {

                    // MyProduct again tests job images for every type argument, size first.
                    if (my_product.get(position).getJobimages().size() > 2 && my_product.get(position).getJobimages().get(2) != null) {

                        Receiptdialog(activity, list, 2);
                    }




                }
                else {
                    // Fallback modes check the service bay URL of the dataList entry.
                    if (dataList.get(position).getServiceBayAreaImage() != null) {
                        Receiptdialog(activity, list, 2);
                    }
                }
            }
        });
        // Triggers load-more when the list is scrolled to its end. onScrolled reads the
        // layoutManager field, which is assigned right after this registration.
        InforecyclerViewl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 5 rows visible, first visible index 15, 20 rows in total. Then 5 + 15
                // >= 20, 20 >= PAGE_SIZE and increasePage 1 equals pageNo 1, so increasePage
                // becomes 2 and page "2" is requested.
                int visible_item_count = layoutManager.getChildCount();
                int total_item_count = layoutManager.getItemCount();
                int first_visible_item_pos = layoutManager.findFirstVisibleItemPosition();
                // Once a short page has set isLoading false, scrolling to the end no longer sends
                // requests.
                if (isLoading) {
                    // first_visible_item_pos >= 0 skips the state where no row is laid out (-1).
                    // total >= PAGE_SIZE keeps a first page shorter than 20 from ever asking for
                    // page 2.
                    if ((visible_item_count + first_visible_item_pos) >= total_item_count && first_visible_item_pos >= 0 && total_item_count >= PAGE_SIZE && increasePage == pageNo) {
                        // Moving increasePage ahead of pageNo closes the trigger until
                        // WorkshopFeedService receives a full page and raises pageNo to match.
                        increasePage = increasePage + 1;
                        Log.e("increasePage", "" + increasePage);
                        loadMoreItems("" + increasePage);
                    }
                }
            }
        });
        // The scroll listener's counts come from this manager.
        layoutManager = new LinearLayoutManager(activity);
        InforecyclerViewl.setLayoutManager(layoutManager);
        // Requests page 1. pageNo and increasePage both start at 1, so a WorkshopFeedService
        // response to this request creates the adapter.
        loadMoreItems("" + pageNo);
        return Rootview;
    }

    /**
     * Sends a feedback request for the current entry to one of three endpoints, passing the
     * entry's workshop and job ids, a page size of "20" and the page number as a string. When
     * offline it shows GlobalClass's snackbar and sends nothing.
     */
    private void loadMoreItems(String page) {
        if (GlobalClass.isInternetPresent(activity)) {
            // Packages uses dataList and the package endpoint. Modes without any branch here, such
            // as Catalogue, reach the last else and use the workshop endpoint.
            if (Home_value.equalsIgnoreCase("Packages")) {
                packageFeedService(activity, dataList.get(position).getWorkshopId(), dataList.get(position).getJobId(), "20", page);
            } else if (Home_value.equalsIgnoreCase("EShop_Do_IT") || Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                // Both e-shop modes ask the e-shop endpoint for feedback on the dataList entry.
                productFeedService(activity, dataList.get(position).getWorkshopId(), dataList.get(position).getJobId(), "20", page);
            } else if (Home_value.equalsIgnoreCase("Quote")) {
                WorkshopFeedService(activity, quote_dataList.get(position).getWorkshopDetailViewmodel().getWorkshopId(), quote_dataList.get(position).getWorkshopDetailViewmodel().getJobId(), "20", page);
            } else if (Home_value.equalsIgnoreCase("MyPurchase")) {
                // Purchases are routed to the package endpoint with the purchase entry's ids.
                packageFeedService(activity, purchase_dataList.get(position).getWorkshopId(), purchase_dataList.get(position).getJobId(), "20", page);
            }
            else if (Home_value.equalsIgnoreCase("MyRating")) {
              // MyRating maps type Product to the e-shop endpoint, Package to the package endpoint
              // and any other type to the workshop endpoint, ignoring case.
              if (my_rating.get(position).getType().equalsIgnoreCase("Product"))
              {
                  productFeedService(activity, my_rating.get(position).getWorkshopId(), my_rating.get(position).getJobId(), "20", page);
              }
              else if (my_rating.get(position).getType().equalsIgnoreCase("Package"))
              {
                 packageFeedService(activity, my_rating.get(position).getWorkshopId(), my_rating.get(position).getJobId(), "20", page);
              }
              else {
                  WorkshopFeedService(activity, my_rating.get(position).getWorkshopId(), my_rating.get(position).getJobId(), "20", page);

              }
            }
            else if (Home_value.equalsIgnoreCase("MyJobData")) {
                WorkshopFeedService(activity, job_dataList.get(position).getmWorkShopId(), job_dataList.get(position).getmJobId(), "20", page);
            } else if (Home_value.equalsIgnoreCase("MyProduct")) {
                // MyProduct always uses the e-shop endpoint, whatever the type argument.
                productFeedService(activity, my_product.get(position).getWorkshopId(), my_product.get(position).getJobId(), "20", page);
            }
            else if (Home_value.equalsIgnoreCase("MyCart")) {
                productFeedService(activity, my_cart.get(position).getmWorkshopId(), my_cart.get(position).getJobId(), "20", page);
            }
            else if (Home_value.equalsIgnoreCase("MyFavorite")) {

                // Favourites are routed by the entry's section name alone: E-Shop to products,
                // Packages to packages, anything else to workshops. The type argument is not
                // consulted here.
                String section = myfavorite_List.get(position).getJobSectionName();
                if (section.equalsIgnoreCase("E-Shop"))
                {
                    productFeedService(activity, myfavorite_List.get(position).getWorkshopId(), myfavorite_List.get(position).getJobId(), "20", page);
                }else if (section.equalsIgnoreCase("Packages"))
                {
                    packageFeedService(activity, myfavorite_List.get(position).getWorkshopId(), myfavorite_List.get(position).getJobId(), "20", page);
                }
                else {
                    WorkshopFeedService(activity, myfavorite_List.get(position).getWorkshopId(), myfavorite_List.get(position).getJobId(), "20", page);

                }

            }
            else {
                // Fallback modes ask the workshop endpoint with the dataList entry's ids.
                WorkshopFeedService(activity, dataList.get(position).getWorkshopId(), dataList.get(position).getJobId(), "20", page);

            }
        } else {
            GlobalClass.SnakBar(activity);
        }

    }

    /**
     * Fetches one page of workshop feedback asynchronously through the app's Retrofit service.
     * When the callback runs, it either creates the adapter for the first page or appends a later
     * page and updates the paging fields.
     */
    public void WorkshopFeedService(Activity activity, String workshopId, String jobId, String pageSize, String page) {
        ApplicationController.getInstance().getApiService().GetFeedbackservice(workshopId, jobId, pageSize, page).enqueue(new Callback<WorkshopFeedbackResponse>() {
            @Override
            public void onResponse(Call<WorkshopFeedbackResponse> call, Response<WorkshopFeedbackResponse> response) {
                // Retrofit gives a null body for non-success HTTP codes. Such a response is
                // ignored and leaves the screen and paging state unchanged.
                WorkshopFeedbackResponse workshopFeedbackResponse = response.body();
                if (workshopFeedbackResponse != null) {
                    // Status "1" means success; any other status hides the feedback section.
                    // getCoreRes() and its status must be non-null.
                    if (workshopFeedbackResponse.getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                        // An empty successful page changes nothing, so isLoading and pageNo keep
                        // their values.
                        if (workshopFeedbackResponse.getData().size() > 0) {
                            // increasePage still at 1 marks the first page, so a fresh adapter,
                            // backed by this response's list, replaces whatever the list showed.
                            if (increasePage == 1) {
                                userFeedBackAdapter = new WorkshopFeedbackAdapter(workshopFeedbackResponse.getData(), activity);
                                InforecyclerViewl.setItemAnimator(new DefaultItemAnimator());
                                InforecyclerViewl.setAdapter(userFeedBackAdapter);
                            } else {
                                // Later pages are appended. Example: page 2 with 20 items sets
                                // pageNo to 2 and keeps isLoading true, so the next end-of-list
                                // scroll asks for page 3; page 3 with 7 items sets isLoading false
                                // and paging stops.
                                userFeedBackAdapter.addMoreData(workshopFeedbackResponse.getData());
                                if (workshopFeedbackResponse.getData().size() >= PAGE_SIZE) {
                                    pageNo = pageNo + 1;
                                    isLoading = true;
                                } else {
                                    isLoading = false;
                                }
                            }
                        }
                    } else {
                        feedback_comment.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkshopFeedbackResponse> call, Throwable t) {
                // Only ApiClient.NoConnectivityException shows the snackbar. Other failures leave
                // the screen as it is.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }

            }
        });
    }

    /**
     * Same request and status handling as WorkshopFeedService, against the package feedback
     * endpoint. Each successful non-empty response installs a new layout manager and adapter and
     * changes none of pageNo, increasePage or isLoading.
     */
    public void packageFeedService(Activity activity, String workshopId, String jobId, String pageSize, String page) {
        ApplicationController.getInstance().getApiService().GetPackageFeedbackservice(workshopId, jobId, pageSize, page).enqueue(new Callback<WorkshopFeedbackResponse>() {
            @Override
            public void onResponse(Call<WorkshopFeedbackResponse> call, Response<WorkshopFeedbackResponse> response) {
                WorkshopFeedbackResponse workshopFeedbackResponse = response.body();
                if (workshopFeedbackResponse != null) {
                    if (workshopFeedbackResponse.getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                        if (workshopFeedbackResponse.getData().size() > 0) {
                            // The response's list becomes the whole content, and a later response
                            // for another page would replace it rather than extend it.
                            WorkshopFeedbackAdapter workshopFeedbackAdapter = new WorkshopFeedbackAdapter(workshopFeedbackResponse.getData(), activity);
                            LinearLayoutManager manager = new LinearLayoutManager(activity);
                            InforecyclerViewl.setLayoutManager(manager);
                            InforecyclerViewl.setItemAnimator(new DefaultItemAnimator());
                            InforecyclerViewl.setAdapter(workshopFeedbackAdapter);
                        }
                    } else {
                        feedback_comment.setVisibility(View.GONE);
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
     * Same as packageFeedService but calls the e-shop feedback endpoint; it serves the e-shop
     * modes, carts, product ratings, MyProduct and E-Shop favourites.
     */
    public void productFeedService(Activity activity, String workshopId, String jobId, String pageSize, String page) {
        ApplicationController.getInstance().getApiService().GetEshopPackageFeedbackservice(workshopId, jobId, pageSize, page).enqueue(new Callback<WorkshopFeedbackResponse>() {
            @Override
            public void onResponse(Call<WorkshopFeedbackResponse> call, Response<WorkshopFeedbackResponse> response) {
                WorkshopFeedbackResponse workshopFeedbackResponse = response.body();
                if (workshopFeedbackResponse != null) {
                    if (workshopFeedbackResponse.getCoreRes().getmStatus().equalsIgnoreCase("1")) {
                        if (workshopFeedbackResponse.getData().size() > 0) {
                            // Each non-empty response replaces the list content with a new
                            // adapter, as in packageFeedService.
                            WorkshopFeedbackAdapter workshopFeedbackAdapter = new WorkshopFeedbackAdapter(workshopFeedbackResponse.getData(), activity);
                            LinearLayoutManager manager = new LinearLayoutManager(activity);
                            InforecyclerViewl.setLayoutManager(manager);
                            InforecyclerViewl.setItemAnimator(new DefaultItemAnimator());
                            InforecyclerViewl.setAdapter(workshopFeedbackAdapter);
                        }
                    } else {
                        feedback_comment.setVisibility(View.GONE);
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
     * Shows the photo list in a borderless dialog with a swipeable ViewPager opened at the given
     * index. The adapter keeps a reference to this same list, not a copy. The position parameter
     * shadows the fragment field of that name.
     */
    public void Receiptdialog(Activity activity, List<String> imgProductListData, int position) {
        final Dialog dialog = new Dialog(activity);
        // Must come before setContentView; Android rejects window features requested after content
        // is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_swipe_image_dialog);
        // A transparent window background lets the dialog layout's own background define what is
        // seen around the pager.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        RelativeLayout progress_bar = (RelativeLayout) dialog.findViewById(R.id.image_progress);
        ViewPager viewPager = (ViewPager) dialog.findViewById(R.id.view_pager);
        // The progress view is shared by all pages; the first image to finish or fail hides it.
        FullScreenImageAdapter adapter = new FullScreenImageAdapter(activity, imgProductListData, progress_bar);
        viewPager.setAdapter(adapter);
        // ViewPager clamps an index past the end to the last page. The tap handlers only call this
        // method when the tapped slot's image exists.
        viewPager.setCurrentItem(position);
        ImageView backBt = (ImageView) dialog.findViewById(R.id.workshop_dialog_swipe_close);
        backBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The close icon is the dialog's own way out; dismissing it drops the pager and
                // its pages.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * One pager page per URL in _imagePaths. Pages are inflated on demand and removed when the
     * pager drops them. As an inner class it can use the fragment's activity field.
     */
    public class FullScreenImageAdapter extends PagerAdapter {
        private Activity _activity;
        private List<String> _imagePaths;
        private LayoutInflater inflater;
        RelativeLayout progressBar;
        // constructor
        public FullScreenImageAdapter(Activity activity,
                                      List<String> imagePaths, RelativeLayout progress) {
            this._activity = activity;
            this._imagePaths = imagePaths;
            this.progressBar = progress;
        }

        @Override
        public int getCount() {
            // The page count follows the list size, so an empty list gives a pager with no pages.
            return this._imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is the
            // right test. The cast requires the root of layout_fullscreen_image to be a
            // RelativeLayout.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TouchImageView imgDisplay;
            // The inflater is created from _activity on each call and stored in the field.
            inflater = (LayoutInflater) _activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image,
                    container, false);
            imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);
            // A null URL skips the Glide request, so this page shows an empty TouchImageView and
            // does not hide the progress view.
            if (_imagePaths.get(position) != null) {
                // Glide.with(activity) here refers to the fragment's activity field.
                Glide.with(activity)
                        .load(_imagePaths.get(position))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Both callbacks hide the progress view and return false, which
                                // lets Glide go on to set the image or the error result on
                                // imgDisplay itself.
                                FullScreenImageAdapter.this.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                FullScreenImageAdapter.this.progressBar.setVisibility(View.GONE);
                                return false;
                            }


                        })
                        .into(imgDisplay);
            }
            ((ViewPager) container).addView(viewLayout);
            // The pager uses this return value as the page key for isViewFromObject and
            // destroyItem.
            return viewLayout;
        }

        /**
         * Removes the page view returned by instantiateItem; the cast shares the RelativeLayout
         * requirement of isViewFromObject.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }

    }

    /**
     * Static nested adapter that holds no fragment reference. It keeps the feedback rows and an
     * activity used only for typefaces, and the list passed in is the one later grown by
     * addMoreData.
     */
    public static class WorkshopFeedbackAdapter extends RecyclerView.Adapter<WorkshopFeedbackAdapter.MyViewHolder> {
        Activity activity = null;
        private ArrayList<WorkshopFeedbackResponseListData> dataList;


        public WorkshopFeedbackAdapter(ArrayList<WorkshopFeedbackResponseListData> dataList, Activity activity) {
            this.dataList = dataList;
            this.activity = activity;
        }

        /**
         * Appends in place to the backing list, which for the first page is the list taken from
         * the response, then redraws every row.
         */
        public void addMoreData(ArrayList<WorkshopFeedbackResponseListData> dataResponses) {
            dataList.addAll(dataResponses);

            notifyDataSetChanged();
        }

        @Override
        public WorkshopFeedbackAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates item_workshop_userfeedback without attaching it; RecyclerView
            // attaches the returned holder itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workshop_userfeedback, parent, false);
            return new WorkshopFeedbackAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(WorkshopFeedbackAdapter.MyViewHolder holder, int position) {
            // The user name is prefixed with "Name : "; the comment is shown as received.
            holder.feedback_name.setText("Name : " + dataList.get(position).getUsername());
            holder.feedback_comment.setText(dataList.get(position).getUserComment());
            // The rating is optional. When present it must be a numeric string, or
            // Float.parseFloat throws NumberFormatException while binding.
            if (dataList.get(position).getRating() != null) {
                float rate = Float.parseFloat(dataList.get(position).getRating());
                holder.ratingBar.setRating(rate);
            }

            // Splits the converted time at "T": the left part is shown as the date and the first
            // eight characters of the right part as the time. A value shaped like
            // dateTHH:MM:SS.fff shows as "date , HH:MM:SS". The converted string must contain a T
            // followed by at least eight characters.
            String DateTime = GlobalClass.TimeChangemethod(dataList.get(position).getSendTime());
            String[] separated = DateTime.split("T");
            String date_ = separated[0]; // this is date
            String time_ = separated[1];// this is time
            time_ = time_.substring(0, 8);
            holder.feedback_date.setText(date_ + " , " + time_);
            // The reply block shows only for a non-null, non-empty reply. Otherwise it is hidden,
            // which also hides a reply left over in a recycled holder.
            if (dataList.get(position).getWorkshopReplyComment() != null && !dataList.get(position).getWorkshopReplyComment().equalsIgnoreCase("")) {
                holder.reply_feedback.setVisibility(View.VISIBLE);
                holder.workshop_reply_comment.setText(dataList.get(position).getWorkshopReplyComment());
                // The reply time is split and cut to eight characters exactly like the feedback
                // time, with the same T and length requirement.
                String DateTime1 = GlobalClass.TimeChangemethod(dataList.get(position).getWorkshopReplySendTime());
                String[] separated1 = DateTime1.split("T");
                String date_1 = separated1[0]; // this is date
                String time_1 = separated1[1];// this is time
                time_1 = time_1.substring(0, 8);
                holder.workshop_reply_datetime.setText(date_1 + " , " + time_1);
            } else {
                holder.reply_feedback.setVisibility(View.GONE);
            }


        }


        @Override
        public int getItemCount() {
            // The row count follows the backing list, which addMoreData grows in place.
            return dataList.size();
        }


        /**
         * Inner, non-static holder, so it can read the adapter's activity when applying typefaces.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView feedback_name, feedback_date, feedback_comment;
            private TextView workshop_reply_name, workshop_reply_datetime, workshop_reply_comment;
            LinearLayout reply_feedback;
            private SimpleRatingBar ratingBar;

            public MyViewHolder(View view) {
                super(view);
                feedback_name = (TextView) view.findViewById(R.id.woekshop_feedback_name);
                feedback_comment = (TextView) view.findViewById(R.id.woekshop_feedback_comment);
                feedback_date = (TextView) view.findViewById(R.id.details_about_datetime);
                ratingBar = (SimpleRatingBar) view.findViewById(R.id.default_ratingBar);
                workshop_reply_comment = (TextView) view.findViewById(R.id.workshop_reply_comment);
                workshop_reply_datetime = (TextView) view.findViewById(R.id.workshop_reply_datetime);
                workshop_reply_name = (TextView) view.findViewById(R.id.workshop_reply_name);
                reply_feedback = (LinearLayout) view.findViewById(R.id.reply_feedback);

                // Typefaces are applied once per holder here rather than on every bind.
                feedback_name.setTypeface(GlobalClass.initnormal(activity));
                feedback_comment.setTypeface(GlobalClass.initnormal(activity));
                feedback_date.setTypeface(GlobalClass.initnormal(activity));
                workshop_reply_comment.setTypeface(GlobalClass.initnormal(activity));
                workshop_reply_name.setTypeface(GlobalClass.initnormal(activity));
                workshop_reply_datetime.setTypeface(GlobalClass.initnormal(activity));

            }
        }


    }

    /**
     * Decodes the JSON array stored under key with Gson. TypeToken keeps the element type that
     * erasure would lose. Gson returns null for a null string, so a missing preference gives a
     * null list.
     */
    public ArrayList<SearchWorkShopDataResponse> getListFromLocal(String key) {
        Gson gson = new Gson();
        String listString = GlobalClass.CallSavedPreferences(key, activity);
        return gson.fromJson(listString, new TypeToken<ArrayList<SearchWorkShopDataResponse>>() {
        }.getType());
    }
    /**
     * Same decoding as getListFromLocal, for cart entries.
     */
    public ArrayList<GetCartListDataResponse> getMyCartListFromLocal(String key) {
        Gson gson = new Gson();
        String listString = GlobalClass.CallSavedPreferences(key, activity);
        return gson.fromJson(listString, new TypeToken<ArrayList<GetCartListDataResponse>>() {
        }.getType());
    }

    /**
     * Same decoding as getListFromLocal, for job entries.
     */
    public ArrayList<MyJobsListDataResponse> getMyJobListFromLocal(String key) {
        Gson gson = new Gson();
        String listString = GlobalClass.CallSavedPreferences(key, activity);
        return gson.fromJson(listString, new TypeToken<ArrayList<MyJobsListDataResponse>>() {
        }.getType());
    }
    /**
     * Same decoding as getListFromLocal, for quote entries, each holding a nested workshop view
     * model.
     */
    public ArrayList<RequestQuoteDetailDataResponse> getQuoteListFromLocal(String key) {
        Gson gson = new Gson();
        String listString = GlobalClass.CallSavedPreferences(key, activity);
        return gson.fromJson(listString, new TypeToken<ArrayList<RequestQuoteDetailDataResponse>>() {
        }.getType());
    }
}
