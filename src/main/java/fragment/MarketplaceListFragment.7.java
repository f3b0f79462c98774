package fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvabex.R;
import java.util.ArrayList;
import model.request.AddToCartRequest;
import model.request.SearchWorkShopRequestNew;
import model.request.SearchWorkShopRequestVersion2;
import model.response.AddToCartResponse;
import model.response.SearchWorkShopDataResponse;
import model.response.SearchWorkShopResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApplicationController;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

/**
 * Shows workshop, package or product search results in a paged list. The static filter fields are
 * shared by every instance, so clearing them here also clears them for any other copy of this
 * screen.
 */
public class MarketplaceListFragment extends Fragment implements MyCallback, RecycleCallBack {

    String ValueType = "", Home_value;
    private boolean isLoading = true;
    /**
     * Starts at 2 and only grows. It moves on only when a full page of 20 arrives, so a page of 20
     * takes it from 2 to 3, while a page of 7 leaves it at 2.
     */
    private int pageNo = 2;

    static String Subcategory_id = "";
    static String Address_id = "";
    static String IsPickUp = "";
    boolean SEARCH_Flag = false;

    // for sorting and filter
    String Filter_Sort_Type = "";
    boolean Filter_Sort_Service_Type = false;
    boolean OK_Flag = false;

    RecyclerView recyclerView, InforecyclerViewl;
    ArrayList<SearchWorkShopDataResponse> list;
    WorkShopAdapter workShopAdapter;

    Activity activity = null;
    View view;

    /**
     * Requests one page of workshop results. The saved "IsanualPackage" preference is sent along
     * with Annualpackage. How the response is shown depends on the flags and on pageNo.
     */
    private void SerachWorkShopService(String City, String State_id, String pincode, String Rating, String sort_by,
                                       String MinimumPricetoPay, String MaximumPricetoPay,
                                       String Experience_Master_id, String carBrand, String service_id,
                                       String UserLatitude, String UserLongitude, String Distance, String PageNo, String PageSize,
                                       Integer[] Service_Type, String Promocode, String Annualpackage) {

        // A rating of "0" is sent as empty, which means no rating filter. Rating must not be null.
        if (Rating.equalsIgnoreCase("0"))
            Rating = "";
        GlobalClass.showFragmentProgressBar(view, activity);
        Call<SearchWorkShopResponse> call = ApplicationController.getInstance().getApiService().serachworkshopservicenew(new SearchWorkShopRequestNew(City, State_id, pincode, Rating, sort_by,
                MinimumPricetoPay, MaximumPricetoPay, Experience_Master_id, carBrand, service_id, UserLatitude, UserLongitude, Distance, PageNo,
                PageSize, Service_Type, GlobalClass.CallSavedPreferences("IsanualPackage", activity), Annualpackage));
        call.enqueue(new Callback<SearchWorkShopResponse>() {
            @Override
            public void onResponse(Call<SearchWorkShopResponse> call, Response<SearchWorkShopResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    // A status of "1" means success. Any other status shows the server's own user
                    // message. A null body, such as from a non-2xx reply, is dropped silently once
                    // the progress bar is hidden.
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData().size() > 0) {
                            // Only this search marks ValueType as "false". The home-installation
                            // search does not touch it.
                            ValueType = "false";
                            list = response.body().getData();
                            // The flags are checked in order: filter/sort, then OK, then search.
                            // Only the first one that is set gets cleared, so any later flag stays
                            // set for the next response. Any of them replaces the adapter with a
                            // fresh list. With none set, the page is appended to the existing
                            // adapter, which must already exist by then.
                            if (Filter_Sort_Service_Type) {
                                Filter_Sort_Service_Type = false;
                                workShopAdapter = new WorkShopAdapter(list, activity);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(workShopAdapter);
                            } else if (OK_Flag) {
                                OK_Flag = false;
                                workShopAdapter = new WorkShopAdapter(list, activity);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(workShopAdapter);
                            } else if (SEARCH_Flag) {
                                SEARCH_Flag = false;
                                workShopAdapter = new WorkShopAdapter(list, activity);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(workShopAdapter);
                            } else {
                                workShopAdapter.addMoreData(list);
                                // isLoading is set back to true on both branches. Only the page
                                // number depends on whether the page was full.
                                if (list.size() >= 20) {
                                    pageNo = pageNo + 1;
                                    isLoading = true;
                                } else {
                                    isLoading = true;
                                }
                            }
                        } else if (SEARCH_Flag) {
                            recyclerView.setAdapter(null);
                            showNotfoundPopup();
                        } else {
                            // While pageNo is 2 or more, an empty page only resets anything when a
                            // filter/sort triggered it. Otherwise it ends paging without any
                            // change on screen. Filter_Sort_Service_Type is not cleared on this
                            // path.
                            if (pageNo >= 2) {
                                if (Filter_Sort_Service_Type) {
                                    recyclerView.setAdapter(null);
                                    RelativeLayout mRrelLayout = (RelativeLayout)
                                            view.findViewById(R.id.linear_process_bottom);
                                    mRrelLayout.setVisibility(View.GONE);
                                    // The pickup, address and subcategory selections are blanked
                                    // before the search dialog reopens, so the next search starts
                                    // with none of them.
                                    IsPickUp = "";
                                    Address_id = "";
                                    Subcategory_id = "";
                                    Searchdialog(activity);
                                }
                            } else {
                                recyclerView.setAdapter(null);
                                RelativeLayout mRrelLayout = (RelativeLayout)
                                        view.findViewById(R.id.linear_process_bottom);
                                mRrelLayout.setVisibility(View.GONE);
                                IsPickUp = "";
                                Address_id = "";
                                Subcategory_id = "";
                                Searchdialog(activity);
                            }
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchWorkShopResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                // Only connectivity failures tell the user anything. Every other failure just
                // hides the progress bar.
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Adds one product to the cart. On success it shows the cart header and refreshes the item
     * count.
     */
    private void AddToCartService(String Product_id, String Qty, String Price, String MRP, String Shipping_Amount,
                                  String Total_Amount, String Product_Image_url, String Brand_Name, String product_model_name,
                                  String Car_type) {

        GlobalClass.showFragmentProgressBar(view, activity);
        Call<AddToCartResponse> call = ApplicationController.getInstance().getApiService().AddToCartservice(new AddToCartRequest(Product_id, Qty, Price, MRP,
                Shipping_Amount, Total_Amount, Product_Image_url, Brand_Name, product_model_name, Car_type));
        call.enqueue(new Callback<AddToCartResponse>() {
            @Override
            public void onResponse(Call<AddToCartResponse> call, Response<AddToCartResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                        // The success message is already showing before this check. Going offline
                        // here only skips the header and count refresh.
                        if (GlobalClass.isInternetPresent(activity)) {
                            RelativeLayout mcartLayout = (RelativeLayout)
                                    getActivity().findViewById(R.id.header_cart);
                            mcartLayout.setVisibility(View.VISIBLE);
                            // Home_value must not be null. Do-it-yourself items count without a
                            // car and with "false". Install-based items send the saved Car_Id with
                            // "true". Any other value shows the header but does not refresh the
                            // count.
                            if (Home_value.equalsIgnoreCase("EShop_Do_IT")) {
                                GetCartItemsCountService(GlobalClass.CallSavedPreferences("UserId", activity),
                                        "", "false");
                            } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                                GetCartItemsCountService(GlobalClass.CallSavedPreferences("UserId", activity),
                                        GlobalClass.CallSavedPreferences("Car_Id", activity), "true");
                            }

                        } else {
                            GlobalClass.SnakBar(activity);
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToCartResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Same paging and flag handling as the workshop search, but it sends the request version with
     * a promo code and no annual-package fields.
     */
    private void SearchForHomeInstallationService(String City, String State_id, String pincode, String Rating, String sort_by,
                                                  String MinimumPricetoPay, String MaximumPricetoPay,
                                                  String Experience_Master_id, String carBrand, String service_id,
                                                  String UserLatitude, String UserLongitude, String Distance, String PageNo, String PageSize,
                                                  Integer[] Service_Type, String Promocode) {

        if (Rating.equalsIgnoreCase("0"))
            Rating = "";
        GlobalClass.showFragmentProgressBar(view, activity);
        Call<SearchWorkShopResponse> call = ApplicationController.getInstance().getApiService().SearchForHomeInstallationservice(new SearchWorkShopRequestVersion2(City,
                State_id, pincode, Rating, sort_by, MinimumPricetoPay, MaximumPricetoPay, Experience_Master_id, carBrand, service_id,
                UserLatitude, UserLongitude, Distance, PageNo, PageSize, Service_Type, Promocode));
        call.enqueue(new Callback<SearchWorkShopResponse>() {
            @Override
            public void onResponse(Call<SearchWorkShopResponse> call, Response<SearchWorkShopResponse> response) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (response.body() != null) {
                    if (response.body().getCoreRes().getmStatus().equals("1")) {
                        if (response.body().getData().size() > 0) {
                            list = response.body().getData();
                            if (Filter_Sort_Service_Type) {
                                Filter_Sort_Service_Type = false;
                                workShopAdapter = new WorkShopAdapter(list, activity);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(workShopAdapter);
                            } else if (OK_Flag) {
                                OK_Flag = false;
                                workShopAdapter = new WorkShopAdapter(list, activity);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(workShopAdapter);
                            } else if (SEARCH_Flag) {
                                SEARCH_Flag = false;
                                workShopAdapter = new WorkShopAdapter(list, activity);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(workShopAdapter);
                            } else {
                                workShopAdapter.addMoreData(list);
                                if (list.size() >= 20) {
                                    pageNo = pageNo + 1;
                                    isLoading = true;
                                } else {
                                    isLoading = true;
                                }
                            }
                        } else if (SEARCH_Flag) {
                            recyclerView.setAdapter(null);
                            showNotfoundPopup();
                        } else {
                            if (pageNo >= 2) {
                                if (Filter_Sort_Service_Type) {
                                    recyclerView.setAdapter(null);
                                    RelativeLayout mRrelLayout = (RelativeLayout)
                                            view.findViewById(R.id.linear_process_bottom);
                                    mRrelLayout.setVisibility(View.GONE);
                                    IsPickUp = "";
                                    Address_id = "";
                                    Subcategory_id = "";
                                    Searchdialog(activity);
                                }
                            } else {
                                recyclerView.setAdapter(null);
                                RelativeLayout mRrelLayout = (RelativeLayout)
                                        view.findViewById(R.id.linear_process_bottom);
                                mRrelLayout.setVisibility(View.GONE);
                                IsPickUp = "";
                                Address_id = "";
                                Subcategory_id = "";
                                Searchdialog(activity);
                            }
                        }
                    } else {
                        GlobalClass.InformationDialog(response.body().getCoreRes().getmUserMessage(), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchWorkShopResponse> call, Throwable t) {
                GlobalClass.hideFragmentProgressBar(view, activity);
                if (t instanceof ApiClient.NoConnectivityException) {
                    GlobalClass.SnakBar(activity);
                }
            }
        });
    }

    /**
     * Resets SEARCH_Flag right away, so a later empty response is not treated as a search again.
     */
    private void showNotfoundPopup() {
        SEARCH_Flag = false;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        // The dialog cannot be cancelled, so OK is the only way out. OK also clears the sort type
        // and empties the list.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Sorry we didn’t find any workshop or job that you are searching.");
        alertDialogBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Filter_Sort_Type = "";
                        recyclerView.setAdapter(null);
                    }
                });
        alertDialogBuilder.show();
    }

    /**
     * Shows details for list.get(pos). The image listeners read list.get(pos) when tapped, so pos
     * must still be valid in that list at that time.
     */
    private void InfoDialog(final ArrayList<SearchWorkShopDataResponse> list, final int pos) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.workshop_list_info_dialog);
        // Both e-shop modes turn the dialog into a product view. The heading and photo label are
        // reworded, and the establishment year is hidden.
        if (Home_value.equalsIgnoreCase("EShop_Do_IT") ||
                Home_value.equalsIgnoreCase("EShop_Install_Based")) {
            TextView mProfileTitle = (TextView) dialog.findViewById(R.id.Workshop_dialog_profile_title);
            mProfileTitle.setText("About Product");
            TextView mYear = (TextView) dialog.findViewById(R.id.Workshop_dialog_year);
            mYear.setVisibility(View.GONE);
            TextView mLabel = (TextView) dialog.findViewById(R.id.image_label_text);
            mLabel.setText("Product photos");
        }
        // INVISIBLE keeps the space where the reviews heading was, so the layout does not shift
        // when there is no feedback.
        if (list.get(pos).getmUserFeedback() == null) {
            TextView mReviewText = (TextView) dialog.findViewById(R.id.Workshop_dialog_profile_titles);
            mReviewText.setVisibility(View.INVISIBLE);
        }
        TextView text = (TextView) dialog.findViewById(R.id.Workshop_dialog_profile_title);
        text.setTypeface(GlobalClass.initnormal(activity));
        EditText about_workshop_description =
                (EditText) dialog.findViewById(R.id.Workshop_dialog_about_workshop_details);
        about_workshop_description.setTypeface(GlobalClass.initnormal(activity));
        TextView Establishment_Year = (TextView) dialog.findViewById(R.id.Workshop_dialog_year);
        Establishment_Year.setTypeface(GlobalClass.initnormal(activity));
        // The same variable now holds the reviews heading, so both headings get the normal
        // typeface.
        text = (TextView) dialog.findViewById(R.id.Workshop_dialog_profile_titles);
        text.setTypeface(GlobalClass.initnormal(activity));
        about_workshop_description.setText(list.get(pos).getAboutWorkshop());
        Establishment_Year.setText("Year of Establishment : " + list.get(pos).getYearEstablish());
        InforecyclerViewl = (RecyclerView) dialog.findViewById(R.id.Workshop_dialog_feedback_list_recyler);
        ImageView mFrontDoor = (ImageView) dialog.findViewById(R.id.workshop_dialog_frontdor_image);
        ImageView mReception_Area = (ImageView) dialog.findViewById(R.id.workshop_dialog_receptionarea_image);
        ImageView mService_Area = (ImageView) dialog.findViewById(R.id.workshop_dialog_servicearea_image);
        // A missing or broken image shows the catalogue icon. Tapping an image opens it in full
        // only when its URL is not null.
        Glide.with(getActivity())
                .load(list.get(pos).getFrontDoorImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.catalogue_icon)
                .into(mFrontDoor);

        Glide.with(getActivity())
                .load(list.get(pos).getReceptionAreaImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.catalogue_icon)
                .into(mReception_Area);

        Glide.with(getActivity())
                .load(list.get(pos).getServiceBayAreaImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.catalogue_icon)
                .into(mService_Area);
        mFrontDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(pos).getFrontDoorImage() != null)
                    Receiptdialog(list.get(pos).getFrontDoorImage(), activity, "Front Door");
            }
        });
        mReception_Area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(pos).getReceptionAreaImage() != null)
                    Receiptdialog(list.get(pos).getReceptionAreaImage(), activity, "Reception Area");
            }
        });
        mService_Area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(pos).getServiceBayAreaImage() != null)
                    Receiptdialog(list.get(pos).getServiceBayAreaImage(), activity, "Service Area");
            }
        });
        // The first feedback page is fetched with a page size of 20, and the feed depends on the
        // mode. When offline, the dialog still opens, but without any feedback.
        if (GlobalClass.isInternetPresent(activity)) {
            if (Home_value.equalsIgnoreCase("Packages")) {
                packageFeedService(activity, list.get(pos).getWorkshopId(), list.get(pos).getJobId(),
                        "20", "1");
            } else if (Home_value.equalsIgnoreCase("EShop_Do_IT") || Home_value.equalsIgnoreCase("EShop_Install_Based")) {
                productFeedService(activity, list.get(pos).getWorkshopId(), list.get(pos).getJobId(),
                        "20", "1");
            } else {
                WorkshopFeedService(activity, list.get(pos).getWorkshopId(), list.get(pos).getJobId(),
                        "20", "1");
            }
        } else {
            GlobalClass.SnakBar(activity);
        }
        dialog.show();
    }

    /**
     * Full-screen image viewer. The caller's activity hosts the dialog, and type becomes its
     * title.
     */
    public void Receiptdialog(String value, Activity activity, String type) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_image_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView receiptimage = (ImageView) dialog.findViewById(R.id.workshop_dialog_fullimg);
        TextView mtitle = (TextView) dialog.findViewById(R.id.workshop_dialog_img_title);
        mtitle.setTypeface(GlobalClass.initnormal(activity));
        mtitle.setText(type);
        ImageView mclose = (ImageView) dialog.findViewById(R.id.workshop_dialog_close);
        mclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Glide.with(getActivity())
                .load(value)
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(receiptimage);
        dialog.show();
    }
}
