/*
 * Shows the details of one selected item: title, description, package fields and up to three
 * thumbnail images, with a full-screen swipe viewer for every image. onCreateView reads "position"
 * and "type" from the arguments. Based on type, it either deserialises a list from the stored JSON
 * under "MarketDataList" or takes a Serializable list from the arguments. It then fills the layout
 * from the element at that position. Shared fields (type, position, the six lists and img_list)
 * are set there and later read by the three thumbnail click listeners, which open Receiptdialog
 * with an ImageAdapter-backed ViewPager.
 */
package fragment.catalogue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvabex.R;

import java.util.ArrayList;
import java.util.List;

import model.response.GetUserFeedbackListDataResponse;
import model.response.MyFavouriteJobsListDataResponse;
import model.response.MyJobsListDataResponse;
import model.response.MyPurchaseListDataResponse;
import model.response.RequestQuoteDetailDataResponse;
import model.response.SearchWorkShopDataResponse;

import util.GlobalClass;

/**
 * Fragment whose behaviour is selected by the "type" string argument; exactly one of the six list
 * fields is populated per instance, and every later branch must test type in a way that matches
 * the branch that filled the list.
 */
public class CatalogueDetailsFragment extends Fragment {
    /**
     * Read by the back-icon listener set in onViewCreated, after onCreateView has run.
     */
    View view;
    /**
     * Host activity captured in onCreateView; used as the Context for preferences, fonts, JSON
     * loading and the image dialog.
     */
    Activity activity=null;
    /**
     * Index into whichever list is populated, taken from the "position" argument; every lookup
     * uses list.get(position), so it must be within that list's size.
     */
    int position;
   /**
    * Selects both the data source and the rendering: "Quote", "MyFavorite", "MyRating",
    * "MyPurchase" and "MyJobData" have their own lists, while "Packages", "Catalogue" and any
    * other value fall back to list.
    */
   String type="";
    /**
     * Three fixed thumbnail slots that show images 0, 1 and 2 of the item; each one opens the
     * viewer at its own index.
     */
    ImageView frontDoorImage,receptionAreaImage,serviceAreaImage;
    /**
     * Filled from stored JSON for "Packages", "Catalogue" and any type not matched by the named
     * cases.
     */
    private ArrayList<SearchWorkShopDataResponse> list;
    /**
     * Filled from the same stored JSON key as list, but parsed as job entries, when type is
     * "MyJobData".
     */
    private ArrayList<MyJobsListDataResponse> myjob_list;
    /**
     * Filled from stored JSON when type is "Quote"; its images are read through
     * getWorkshopDetailViewmodel() rather than directly from the entry.
     */
    private ArrayList<RequestQuoteDetailDataResponse> quote_list;
    /**
     * Taken from the "CatalogueDetails" Serializable argument when type is "MyFavorite".
     */
    private ArrayList<MyFavouriteJobsListDataResponse> myfavorite_List;
    /**
     * Taken from the "CatalogueDetails" Serializable argument when type is "MyRating".
     */
    private ArrayList<GetUserFeedbackListDataResponse> myrating_list;
    /**
     * Taken from the "CatalogueDetails" Serializable argument when type is "MyPurchase".
     */
    private ArrayList<MyPurchaseListDataResponse> mypurchase_list;
    /**
     * Copies every image URL of the selected item in order, so its size equals the source image
     * count; the click guards and the swipe dialog depend on that equality.
     */
    List<String> img_list;
    /**
     * Adjusts views owned by the host activity rather than this fragment: it hides the address and
     * main-menu containers and shows the back icon. It also replaces the back icon's click
     * listener, so the icon's action is whatever the most recently created fragment installed.
     */
    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ((RelativeLayout)getActivity().findViewById(R.id.register_add_address)).setVisibility(View.GONE);
        ((RelativeLayout)getActivity().findViewById(R.id.profile_back_icon)).setVisibility(View.VISIBLE);
        ((RelativeLayout)getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout)getActivity().findViewById(R.id.relative_main_menu)).setVisibility(View.GONE);
        ((RelativeLayout)getActivity().findViewById(R.id.profile_back_icon)).setOnClickListener(new View.OnClickListener() {
            // Pops the activity's fragment back stack. The FragmentActivity is reached through the
            // context of the field view, which onCreateView has already set because onViewCreated
            // always runs after it.
            @Override
            public void onClick(View view) {
                ((FragmentActivity)CatalogueDetailsFragment.this.view.getContext()).getSupportFragmentManager().popBackStack();
            }
        });
    }
    /**
     * Builds the whole screen in one pass: inflate, set fonts, reset flags, load data for the
     * type, then set the title, package rows, description and images, and finally attach the
     * thumbnail click listeners.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view=inflater.inflate(R.layout.fragment_catalogue_details,container,false);
        // Must be assigned before TextFont and the preference and JSON helpers, all of which pass
        // activity as their Context.
        activity=getActivity();
        // Runs right after inflation because it looks up views in view and applies typefaces from
        // activity.
        TextFont();

        frontDoorImage = (ImageView)view.findViewById(R.id.catalogue_frontdor_image);
        receptionAreaImage = (ImageView)view.findViewById(R.id.catalogue__receptionarea_image);
        serviceAreaImage = (ImageView)view.findViewById(R.id.catalogue_servicearea_image);
        // Each time the details view is created, these five preference flags are written back to
        // the string "false".
        GlobalClass.savePreferences("Catalogue_emirate","false",activity);
        GlobalClass.savePreferences("Catalogue_catagory","false",activity);
        GlobalClass.savePreferences("Catalogue_offer","false",activity);
        GlobalClass.savePreferences("Catalogue_sub_catagory","false",activity);
        GlobalClass.savePreferences("SaveJobCreationFragment","false",activity);
        // A fresh list per view creation, so images from an earlier view of this fragment are not
        // appended twice.
        img_list=new ArrayList<>();
        Bundle bundle=getArguments();
        // getInt yields 0 when the key is absent, which would select the first element.
        position=bundle.getInt("position");
        type=bundle.getString("type");
        // Chooses where the data comes from; only one list is assigned, and the others remain null
        // for the life of this view.
        if(type.equals("Quote"))
        {
            // The three stored-JSON cases all read the same "MarketDataList" key, so the stored
            // JSON must match the element type that this type expects.
            quote_list=getQuoteListFromLocal("MarketDataList");

        }
        else if(type.equals("MyFavorite"))
        {
            // Unchecked cast of the Serializable argument; the caller must have put an ArrayList
            // of the matching response type under "CatalogueDetails".
            myfavorite_List = (ArrayList<MyFavouriteJobsListDataResponse>) getArguments().getSerializable("CatalogueDetails");

        }
        else if(type.equals("MyRating"))
        {
            myrating_list = (ArrayList<GetUserFeedbackListDataResponse>) getArguments().getSerializable("CatalogueDetails");
        }
        else if(type.equals("MyPurchase"))
        {
            mypurchase_list = (ArrayList<MyPurchaseListDataResponse>) getArguments().getSerializable("CatalogueDetails");
        }
        else if(type.equals("MyJobData"))
        {
            // Parses the same stored JSON as job entries instead of workshop entries.
            myjob_list=getMyJobListFromLocal("MarketDataList");

        }
        else
        {
            // Reached for "Packages", "Catalogue" and any other type, which is why the "Packages"
            // rendering below reads from list.
            list=getListFromLocal("MarketDataList");

        }
        // Sets the title and, for packages, reveals the redemption, package-type and validity
        // rows. "MyRating" is not named here, so it gets the default "JOB DETAILS" title.
        if(type.equals("Packages"))
        {
            ((TextView)view.findViewById(R.id.catalogue_title)).setText("PACKAGE DETAILS");
            ((RelativeLayout) view.findViewById(R.id.linear_catalogue_noofredemption)).setVisibility(View.VISIBLE);
            ((RelativeLayout) view.findViewById(R.id.linear_catalogue_packageType)).setVisibility(View.VISIBLE);
            ((RelativeLayout) view.findViewById(R.id.linear_validity)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.catalogue_noofredemption)).setText(list.get(position).getNoofRedemption());
            // Chooses singular or plural for the validity text; for example "1" gives "1 Month
            // from date of purchase" and "6" gives "6 Months from date of purchase". The match is
            // exact apart from case, so "01" takes the plural form.
            if(list.get(position).getNoOfExipryMonth().equalsIgnoreCase("1")){
                ((TextView) view.findViewById(R.id.catalogue_noofvalidation)).setText(list.get(position).getNoOfExipryMonth()+" Month from date of purchase");
            }else{
                ((TextView) view.findViewById(R.id.catalogue_noofvalidation)).setText(list.get(position).getNoOfExipryMonth()+" Months from date of purchase");
            }
            // Only the string "true", in any letter case, marks an annual package; every other
            // value is shown as "One Time".
            if(list.get(position).getIsAannual().equalsIgnoreCase("true"))
            {
                ((TextView) view.findViewById(R.id.catalogue_packageType)).setText("Annual");
            }
            else
            {
                ((TextView) view.findViewById(R.id.catalogue_packageType)).setText("One Time");
            }
        }else if(type.equals("Catalogue")){
            ((TextView)view.findViewById(R.id.catalogue_title)).setText("LISTING DETAILS");
        }else if(type.equals("Quote")){
            ((TextView)view.findViewById(R.id.catalogue_title)).setText("Quote Details");
        }else if(type.equals("MyFavorite")){
            // The favourite's own section name picks the title, so a favourite can be shown as a
            // package, a listing or a job.
            if(myfavorite_List.get(position).getJobSectionName().equalsIgnoreCase("Packages")){
                ((TextView)view.findViewById(R.id.catalogue_title)).setText("PACKAGE DETAILS");
            }else if(myfavorite_List.get(position).getJobSectionName().equalsIgnoreCase("Catalogue")){
                ((TextView)view.findViewById(R.id.catalogue_title)).setText("LISTING DETAILS");
            }else{
                ((TextView)view.findViewById(R.id.catalogue_title)).setText("JOB DETAILS");
            }
        }else if(type.equals("MyPurchase")){
            ((TextView)view.findViewById(R.id.catalogue_title)).setText("PACKAGE DETAILS");
        }else if(type.equals("MyJobData")){
            ((TextView)view.findViewById(R.id.catalogue_title)).setText("JOB DETAILS");
        }else{
            ((TextView)view.findViewById(R.id.catalogue_title)).setText("JOB DETAILS");
        }
        ((LinearLayout)view.findViewById(R.id.catalogie_bottom_image)).setVisibility(View.GONE);

        // Fills the description and images from the list chosen above; the "Packages" and
        // "Catalogue" types take the final else branch together with any unknown type.
        if(type.equals("Quote")){
            // A null description leaves the layout's text unchanged. Otherwise newlines become <br
            // /> before HTML parsing, because Html.fromHtml treats plain newlines as whitespace.
            if (quote_list.get(position).getQuoteDescription()!=null)
                ((TextView)view.findViewById(R.id.catalogue_description)).setText(Html.fromHtml(quote_list.get(position).getQuoteDescription().replace("\n", "<br />")));
            // With no images, the whole thumbnail area is hidden, and the click guards below
            // return at once because img_list stays empty.
            if(quote_list.get(position).getWorkshopDetailViewmodel().getJobimages().size()!=0)
            {
                // Copies every image into img_list but loads only the first three into thumbnails;
                // for example, five images fill all three slots while the viewer can swipe through
                // all five.
                for(int i=0;i< quote_list.get(position).getWorkshopDetailViewmodel().getJobimages().size();i++)
                {
                    // Because i always equals the current size of img_list, add(i, …) appends,
                    // keeping img_list in the same order as the source images.
                    img_list.add(i,quote_list.get(position).getWorkshopDetailViewmodel().getJobimages().get(i));
                    // Index 0, 1 and 2 map to the front-door, reception-area and service-area
                    // slots; images beyond index 2 have no thumbnail.
                    if(i == 0) {
                        // On a failed load Glide shows the avtar mipmap in the slot; the request
                        // is tied to the activity's lifecycle.
                        Glide.with(getActivity()).load(quote_list.get(position).getWorkshopDetailViewmodel().getJobimages().get(0)).error(R.mipmap.avtar).into(frontDoorImage);
                    }
                    else if(i == 1) {
                        Glide.with(getActivity()).load(quote_list.get(position).getWorkshopDetailViewmodel().getJobimages().get(1)).error(R.mipmap.avtar).into(receptionAreaImage);
                    }
                    else if(i == 2) {
                        Glide.with(getActivity()).load(quote_list.get(position).getWorkshopDetailViewmodel().getJobimages().get(2)).error(R.mipmap.avtar).into(serviceAreaImage);
                    }
                }
            }
            else
                ((RelativeLayout)view.findViewById(R.id.work_shop_image_below)).setVisibility(View.GONE);
        }
        else if(type.equals("MyRating"))
        {
            // Ratings use the value "Package", while favourites compare against "Packages"; each
            // list keeps its own wording.
            if(myrating_list.get(position).getType().equalsIgnoreCase("Package")){
                ((RelativeLayout) view.findViewById(R.id.linear_catalogue_noofredemption)).setVisibility(View.VISIBLE);
                ((RelativeLayout) view.findViewById(R.id.linear_catalogue_packageType)).setVisibility(View.VISIBLE);
                ((RelativeLayout) view.findViewById(R.id.linear_validity)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.catalogue_noofredemption)).setText(myrating_list.get(position).getNoOfRedemption());
                if(myrating_list.get(position).getNoOfExipryMonth().equalsIgnoreCase("1")){
                    ((TextView) view.findViewById(R.id.catalogue_noofvalidation)).setText(myrating_list.get(position).getNoOfExipryMonth()+" Month from date of purchase");
                }else{
                    ((TextView) view.findViewById(R.id.catalogue_noofvalidation)).setText(myrating_list.get(position).getNoOfExipryMonth()+" Months from date of purchase");
                }
                if(myrating_list.get(position).getIsAnnualPackage().equalsIgnoreCase("true"))
                {
                    ((TextView) view.findViewById(R.id.catalogue_packageType)).setText("Annual");
                }
                else
                {
                    ((TextView) view.findViewById(R.id.catalogue_packageType)).setText("One Time");
                }
            }
            // Same description handling as the other branches, but the text comes from the rating
            // entry's job description.
            if (myrating_list.get(position).getJobDescription()!=null)
                ((TextView)view.findViewById(R.id.catalogue_description)).setText(Html.fromHtml(myrating_list.get(position).getJobDescription().replace("\n", "<br />")));
            // Same thumbnail filling as the quote branch, here reading images directly from the
            // rating entry.
            if(myrating_list.get(position).getJobimages().size()!=0)
            {
                for(int i=0;i< myrating_list.get(position).getJobimages().size();i++)
                {
                    img_list.add(i,myrating_list.get(position).getJobimages().get(i));
                    if(i == 0) {
                        Glide.with(getActivity()).load(myrating_list.get(position).getJobimages().get(0)).error(R.mipmap.avtar).into(frontDoorImage);
                    }
                    else if(i == 1) {
                        Glide.with(getActivity()).load(myrating_list.get(position).getJobimages().get(1)).error(R.mipmap.avtar).into(receptionAreaImage);
                    }
                    else if(i == 2) {
                        Glide.with(getActivity()).load(myrating_list.get(position).getJobimages().get(2)).error(R.mipmap.avtar).into(serviceAreaImage);
                    }
                }
            }
            else
                ((RelativeLayout)view.findViewById(R.id.work_shop_image_below)).setVisibility(View.GONE);
        }
        else if(type.equals("MyJobData")){
            // Job entries supply their text through getJobDetail instead of a description getter.
            if (myjob_list.get(position).getJobDetail()!=null)
                ((TextView)view.findViewById(R.id.catalogue_description)).setText(Html.fromHtml(myjob_list.get(position).getJobDetail().replace("\n", "<br />")));
            if(myjob_list.get(position).getJobimages().size()!=0)
            {
                for(int i=0;i< myjob_list.get(position).getJobimages().size();i++)
                {
                    img_list.add(i,myjob_list.get(position).getJobimages().get(i));
                    if(i == 0) {
                        Glide.with(getActivity()).load(myjob_list.get(position).getJobimages().get(0)).error(R.mipmap.avtar).into(frontDoorImage);
                    }
                    else if(i == 1) {
                        Glide.with(getActivity()).load(myjob_list.get(position).getJobimages().get(1)).error(R.mipmap.avtar).into(receptionAreaImage);
                    }
                    else if(i == 2) {
                        Glide.with(getActivity()).load(myjob_list.get(position).getJobimages().get(2)).error(R.mipmap.avtar).into(serviceAreaImage);
                    }
                }
            }
            else
                ((RelativeLayout)view.findViewById(R.id.work_shop_image_below)).setVisibility(View.GONE);
        }else if(type.equals("MyFavorite")){
            // Package rows are shown only when the favourite's section name is "Packages"; the
            // description and images are filled in every case.
            if(myfavorite_List.get(position).getJobSectionName().equalsIgnoreCase("Packages")){
                ((RelativeLayout) view.findViewById(R.id.linear_catalogue_noofredemption)).setVisibility(View.VISIBLE);
                ((RelativeLayout) view.findViewById(R.id.linear_catalogue_packageType)).setVisibility(View.VISIBLE);
                ((RelativeLayout) view.findViewById(R.id.linear_validity)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.catalogue_noofredemption)).setText(myfavorite_List.get(position).getNoOfRedemption());
                if(myfavorite_List.get(position).getNoOfExipryMonth().equalsIgnoreCase("1")){
                    ((TextView) view.findViewById(R.id.catalogue_noofvalidation)).setText(myfavorite_List.get(position).getNoOfExipryMonth()+" Month from date of purchase");
                }else{
                    ((TextView) view.findViewById(R.id.catalogue_noofvalidation)).setText(myfavorite_List.get(position).getNoOfExipryMonth()+" Months from date of purchase");
                }
                if(myfavorite_List.get(position).getIsAnnual().equalsIgnoreCase("true"))
                {
                    ((TextView) view.findViewById(R.id.catalogue_packageType)).setText("Annual");
                }
                else
                {
                    ((TextView) view.findViewById(R.id.catalogue_packageType)).setText("One Time");
                }
            }
            if (myfavorite_List.get(position).getJobDescription()!=null)
                ((TextView)view.findViewById(R.id.catalogue_description)).setText(Html.fromHtml(myfavorite_List.get(position).getJobDescription().replace("\n", "<br />")));
            if(myfavorite_List.get(position).getJobimages().size()!=0)
            {
                for(int i=0;i< myfavorite_List.get(position).getJobimages().size();i++)
                {
                    img_list.add(i,myfavorite_List.get(position).getJobimages().get(i));
                    if(i == 0) {
                        Glide.with(getActivity()).load(myfavorite_List.get(position).getJobimages().get(0)).error(R.mipmap.avtar).into(frontDoorImage);
                    }
                    else if(i == 1) {
                        Glide.with(getActivity()).load(myfavorite_List.get(position).getJobimages().get(1)).error(R.mipmap.avtar).into(receptionAreaImage);
                    }
                    else if(i == 2) {
                        Glide.with(getActivity()).load(myfavorite_List.get(position).getJobimages().get(2)).error(R.mipmap.avtar).into(serviceAreaImage);
                    }
                }
            }
            else
                ((RelativeLayout)view.findViewById(R.id.work_shop_image_below)).setVisibility(View.GONE);
        }
        else if(type.equals("MyPurchase"))
        {
            ((RelativeLayout) view.findViewById(R.id.linear_catalogue_noofredemption)).setVisibility(View.VISIBLE);
            ((RelativeLayout) view.findViewById(R.id.linear_catalogue_packageType)).setVisibility(View.VISIBLE);
            ((RelativeLayout) view.findViewById(R.id.linear_validity)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.catalogue_noofredemption)).setText(mypurchase_list.get(position).getNoofRedemption());
            // Purchases are always rendered as packages, so the package rows are shown without
            // checking a section or type value.
            if(mypurchase_list.get(position).getNoOfExipryMonth().equalsIgnoreCase("1")){
                ((TextView) view.findViewById(R.id.catalogue_noofvalidation)).setText(mypurchase_list.get(position).getNoOfExipryMonth()+" Month from date of purchase");
            }else{
                ((TextView) view.findViewById(R.id.catalogue_noofvalidation)).setText(mypurchase_list.get(position).getNoOfExipryMonth()+" Months from date of purchase");
            }
            if(mypurchase_list.get(position).getIsAnnualPackage().equalsIgnoreCase("true"))
            {
                ((TextView) view.findViewById(R.id.catalogue_packageType)).setText("Annual");
            }
            else
            {
                ((TextView) view.findViewById(R.id.catalogue_packageType)).setText("One Time");
            }
            // Same description and thumbnail handling as the other branches, reading from the
            // purchase entry.
            if (mypurchase_list.get(position).getJobDescription()!=null)
                ((TextView)view.findViewById(R.id.catalogue_description)).setText(Html.fromHtml(mypurchase_list.get(position).getJobDescription().replace("\n", "<br />")));
            if(mypurchase_list.get(position).getJobimages().size()!=0)
            {
                for(int i=0;i< mypurchase_list.get(position).getJobimages().size();i++)
                {
                    img_list.add(i,mypurchase_list.get(position).getJobimages().get(i));
                    if(i == 0) {
                        Glide.with(getActivity()).load(mypurchase_list.get(position).getJobimages().get(0)).error(R.mipmap.avtar).into(frontDoorImage);
                    }
                    else if(i == 1) {
                        Glide.with(getActivity()).load(mypurchase_list.get(position).getJobimages().get(1)).error(R.mipmap.avtar).into(receptionAreaImage);
                    }
                    else if(i == 2) {
                        Glide.with(getActivity()).load(mypurchase_list.get(position).getJobimages().get(2)).error(R.mipmap.avtar).into(serviceAreaImage);
                    }
                }
            }
            else
                ((RelativeLayout)view.findViewById(R.id.work_shop_image_below)).setVisibility(View.GONE);
        }
        else
        {
            // Covers "Packages", "Catalogue" and any unmatched type, all backed by list.
            if (list.get(position).getJobDescription()!=null)
                ((TextView)view.findViewById(R.id.catalogue_description)).setText(Html.fromHtml(list.get(position).getJobDescription().replace("\n", "<br />")));
            if(list.get(position).getJobimages().size()!=0)
            {
                for(int i=0;i<list.get(position).getJobimages().size();i++)
                {
                    img_list.add(i,list.get(position).getJobimages().get(i));
                    if(i == 0) {
                        Glide.with(getActivity()).load(list.get(position).getJobimages().get(0)).error(R.mipmap.avtar).into(frontDoorImage);
                    }
                    else if(i == 1) {
                        Glide.with(getActivity()).load(list.get(position).getJobimages().get(1)).error(R.mipmap.avtar).into(receptionAreaImage);
                    }
                    else if(i == 2) {
                        Glide.with(getActivity()).load(list.get(position).getJobimages().get(2)).error(R.mipmap.avtar).into(serviceAreaImage);
                    }
                }
            }
            else
                ((RelativeLayout)view.findViewById(R.id.work_shop_image_below)).setVisibility(View.GONE);

        }
        // Each thumbnail opens the swipe viewer over the full img_list, starting at the slot's own
        // index (0, 1 or 2).
        frontDoorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No image in this slot
                if(img_list.size()<=0) return;
                // Re-selects the source list by type so it matches the list filled in
                // onCreateView, and opens the viewer only when that image entry is non-null.
                if(type.equals("Quote")){
                    // The img_list size guard above ensures that index 0 exists in this source
                    // list, since both hold the same number of images.
                    if(quote_list.get(position).getWorkshopDetailViewmodel().getJobimages().get(0)!=null){
                        Receiptdialog(activity,img_list,0);
                    }
                }else if(type.equals("MyFavorite")){
                    if(myfavorite_List.get(position).getJobimages().get(0)!=null){
                        Receiptdialog(activity,img_list,0);
                    }
                }else if(type.equals("MyPurchase")){
                    if(mypurchase_list.get(position).getJobimages().get(0)!=null){
                        Receiptdialog(activity,img_list,0);
                    }
                }else if(type.equals("MyRating")){
                    if(myrating_list.get(position).getJobimages().get(0)!=null){
                        Receiptdialog(activity,img_list,0);
                    }
                }else if(type.equals("MyJobData")){
                    if(myjob_list.get(position).getJobimages().get(0)!=null){
                        Receiptdialog(activity,img_list,0);
                    }
                }else{
                    if (list.get(position).getJobimages().get(0)!=null)
                    {
                        Receiptdialog(activity,img_list,0);
                    }
                }

            }
        });
        // Second slot: the viewer starts on image 1.
        receptionAreaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No image in this slot
                if(img_list.size()<=1) return;
                // The guard above requires at least two images, so get(1) is in range for
                // whichever source list type selects.
                if(type.equals("Quote")){
                    if(quote_list.get(position).getWorkshopDetailViewmodel().getJobimages().get(1)!=null){
                        Receiptdialog(activity,img_list,1);
                    }
                }else if(type.equals("MyFavorite")){
                    if(myfavorite_List.get(position).getJobimages().get(1)!=null){
                        Receiptdialog(activity,img_list,1);
                    }
                }else if(type.equals("MyPurchase")){
                    if(mypurchase_list.get(position).getJobimages().get(1)!=null){
                        Receiptdialog(activity,img_list,1);
                    }
                }else if(type.equals("MyRating")){
                    if(myrating_list.get(position).getJobimages().get(1)!=null){
                        Receiptdialog(activity,img_list,1);
                    }
                }
                else if(type.equals("MyJobData"))
                {
                    if(myjob_list.get(position).getJobimages().get(1)!=null){
                        Receiptdialog(activity,img_list,1);
                    }
                }else{
                    if (list.get(position).getJobimages().get(1)!=null)
                    {
                        Receiptdialog(activity,img_list,1);
                    }
                }

            }
        });
        // Third slot: the viewer starts on image 2.
        serviceAreaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No image in this slot
                if(img_list.size()<=2) return;
                // The guard above requires at least three images before index 2 is read.
                if(type.equals("Quote")){
                    if(quote_list.get(position).getWorkshopDetailViewmodel().getJobimages().get(2)!=null){
                        Receiptdialog(activity,img_list,2);
                    }
                }else if(type.equals("MyFavorite")){
                    if(myfavorite_List.get(position).getJobimages().get(2)!=null){
                        Receiptdialog(activity,img_list,2);
                    }
                }else if(type.equals("MyPurchase")){
                    if(mypurchase_list.get(position).getJobimages().get(2)!=null){
                        Receiptdialog(activity,img_list,2);
                    }
                }else if(type.equals("MyRating")){
                    if(myrating_list.get(position).getJobimages().get(2)!=null){
                        Receiptdialog(activity,img_list,2);
                    }
                }
                else if(type.equals("MyJobData"))
                {
                    if(myjob_list.get(position).getJobimages().get(2)!=null){
                        Receiptdialog(activity,img_list,2);
                    }
                }else{
                    if (list.get(position).getJobimages().get(2)!=null)
                    {
                        Receiptdialog(activity,img_list,2);
                    }
                }

            }
        });
        // The returned view is the same object stored in the view field, which the back-icon
        // listener uses later.
        return  view;
    }

    /**
     * Applies the bold face to the title and the normal face to the other labels and values; view
     * and activity must already be set.
     */
    private void TextFont() {
        ((TextView)view.findViewById(R.id.catalogue_title)).setTypeface(GlobalClass.initbold(activity));
        ((TextView)view.findViewById(R.id.catalogue_description)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.label_catalogue_noofredemption)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.label_catalogue_packageType)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.label_validity)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.label_catalogue_description)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.catalogue_image_label_text)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.catalogue_noofredemption)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.catalogue_packageType)).setTypeface(GlobalClass.initnormal(activity));
        ((TextView)view.findViewById(R.id.catalogue_noofvalidation)).setTypeface(GlobalClass.initnormal(activity));
    }
    /**
     * Opens a dialog with a ViewPager over the given URL list, scrolled to the given index. The
     * parameters hide the fields of the same names, so this method works only with the values it
     * is passed.
     */
    public void Receiptdialog(Activity activity, List<String> list, int position)
    {
        final Dialog dialog = new Dialog(activity);
        // The title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_swipe_image_dialog);
        // A transparent window background lets only the layout's own content show around the
        // pager.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Loading overlay handed to the adapter, which hides it when a page's image finishes
        // loading or fails.
        RelativeLayout progressBar = (RelativeLayout) dialog.findViewById(R.id.image_progress);
        ViewPager view_pager = (ViewPager) dialog.findViewById(R.id.view_pager);
        // The adapter holds the same list instance that the caller passed in; no copy is made.
        ImageAdapter imageAdapter = new ImageAdapter(activity, list, progressBar);
        view_pager.setAdapter(imageAdapter);
        // Called after setAdapter so the target page exists; for example, tapping the reception
        // thumbnail opens on page 1.
        view_pager.setCurrentItem(position);
        ImageView dialog_close = (ImageView) dialog.findViewById(R.id.workshop_dialog_swipe_close);
        // Closing only dismisses the dialog; the fragment and its lists are unchanged.
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is created anew on every thumbnail tap.
        dialog.show();
    }
    /**
     * Pager adapter that creates one ImageView per URL on demand and removes it when the pager
     * destroys that page.
     */
    public class ImageAdapter extends PagerAdapter
    {
        Context context;
        List<String> AlImages;
        RelativeLayout progressBar;
        /**
         * Keeps the caller's URL list and progress overlay; getCount reads that list's size each
         * time it is called.
         */
        ImageAdapter(Context context, List<String> AlImages, RelativeLayout progressBar)
        {
            this.context = context;
            this.AlImages = AlImages;
            this.progressBar  = progressBar;
        }
        @Override
        public int getCount()
        {
            // One page per URL, including null entries, which still occupy a page position.
            return AlImages.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the ImageView itself, so an identity
            // comparison is enough.
            return view == ((ImageView)object);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // A new ImageView is created for every page instantiation; views are not reused across
            // pages.
            ImageView imageView = new ImageView(context);
            // Ten pixels of padding on each side, inside the pager's page bounds.
            int padding = 10;
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Only a non-null URL is loaded and its view added to the pager.
            if (AlImages.get(position) != null)
            {
                // Both listener callbacks return false, so Glide still applies the loaded image or
                // its error handling to the target; the listener only hides the shared overlay.
                Glide.with(getActivity())
                        .load(AlImages.get(position))
                        .listener(new RequestListener<Drawable>() {
                            // A failed load also hides the overlay, so the spinner does not stay
                            // visible over a broken image.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                // Returning false means Glide continues its normal failure
                                // handling.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
                ((ViewPager) container).addView(imageView, 0);

            }

            // Returned as the page key that isViewFromObject and destroyItem receive later.
            return imageView;
        }

        /**
         * Removes exactly the view created for that page, matching the key returned by
         * instantiateItem.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }
    }

    /**
     * Reads the JSON string saved under key and parses it into workshop entries; the anonymous
     * TypeToken subclass keeps the generic element type, which erasure would otherwise lose.
     */
    public ArrayList<SearchWorkShopDataResponse> getListFromLocal(String key)
    {
        Gson gson=new Gson();
        // Parsing requires the stored JSON to be an array of objects whose fields map onto the
        // response class; unknown fields are ignored by Gson.
        ArrayList<SearchWorkShopDataResponse> price_list=gson.fromJson(GlobalClass.CallSavedPreferences(key,activity),new
                TypeToken<ArrayList<SearchWorkShopDataResponse>>() {}.getType());



        // This list becomes the list field and is indexed with position by both rendering and
        // click handling.
        return  price_list;
    }

    /**
     * Same parsing as getListFromLocal, but into job entries, for the "MyJobData" type.
     */
    public ArrayList<MyJobsListDataResponse> getMyJobListFromLocal(String key)
    {
        Gson gson=new Gson();
        ArrayList<MyJobsListDataResponse> price_list=gson.fromJson(GlobalClass.CallSavedPreferences(key,activity),new
                TypeToken<ArrayList<MyJobsListDataResponse>>() {}.getType());
        return  price_list;
    }

    /**
     * Same parsing into quote entries, for the "Quote" type; the callers pass "MarketDataList" in
     * every case.
     */
    public ArrayList<RequestQuoteDetailDataResponse> getQuoteListFromLocal(String key)
    {
        Gson gson=new Gson();
        ArrayList<RequestQuoteDetailDataResponse> price_list=gson.fromJson(GlobalClass.CallSavedPreferences(key,activity),new
                TypeToken<ArrayList<RequestQuoteDetailDataResponse>>() {}.getType());
        return  price_list;
    }


}
