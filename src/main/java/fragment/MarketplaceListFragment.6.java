package fragment;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import util.GlobalClass;
import util.MyCallback;
import util.RecycleCallBack;

public class MarketplaceListFragment extends Fragment implements MyCallback, RecycleCallBack {

    /**
     * These are static, so every instance of this fragment shares the same selected address,
     * emirate, area, pickup flag, offer choice, category and subcategory, and keeps them until
     * something overwrites them.
     */
    static String Address_id = "", EmirateId = "",IsPickUp="",select_unselect_Offer="",AreaId="";
    static String Filter_EmirateId="",Filter_AreaId = "";
    static String Category_id = "";
    static String Subcategory_id = "",Filter_Subcategory_id="";

    String Home_value;
    String Section_Id;
    String User_Id;

    ArrayList<Integer> filter_array;
    Integer[] mInteger;

    Activity activity = null;
    /**
     * The coordinates are kept as strings and are sent as "0.0" until they are assigned.
     */
    String latitudeValue = "0.0";
    String longitudeValue = "0.0";
    String ValueType = "";
    String pagging_type = "";
    String pagging_ID = "";
    String pagging_filtervalue = "";


    /**
     * Builds the filter id array, then sends one search request chosen by Home_value,
     * pagging_type, ValueType and several saved preferences. Home_value, filter_array and
     * sort_type_id must be non-null, or this throws before any request is sent.
     */
    private void FilterSortServiceCall(String listingtype, String selecteditem, String sortfiltervalue, String sort_type_id) {

        // The paging fields are stored before the connectivity check, so they hold this call's
        // values even when no request is sent.
        pagging_type = listingtype;
        pagging_ID = selecteditem;
        pagging_filtervalue = sortfiltervalue;

        // An empty sort type falls back to "1", so every request below carries a sort type.
        if(sort_type_id.equalsIgnoreCase("")){

            sort_type_id = "1";
        }

        // product searches do not use the filter ids
        if(!Home_value.equals("EShop_Do_IT") && !Home_value.equals("EShop_Install_Based")){

            if(Home_value.equals("Tires_battery") || Home_value.equals("Care_care") || Home_value.equals("RepairService") || Home_value.equals("AcService") || Home_value.equals("Periodic Service") || Home_value.equals("Packages") || Home_value.equals("Modification")){

                // For these home values, the filter ids are sent only while an offer, emirate or
                // area filter is set. With none set, an empty array is sent so that ids from an
                // earlier call do not carry over.
                if((!select_unselect_Offer.equalsIgnoreCase("")) || (!Filter_EmirateId.equalsIgnoreCase("")) || (!Filter_AreaId.equalsIgnoreCase(""))){

                    if(filter_array.size()>0){

                        mInteger = new Integer[filter_array.size()];
                        mInteger = convertIntegers(filter_array);
                    }

                }else {

                    mInteger = new Integer[0];
                }

            }else {

                if(filter_array.size()>0){

                    mInteger = new Integer[filter_array.size()];
                    mInteger = convertIntegers(filter_array);
                }

            }
        }



        if (GlobalClass.isInternetPresent(activity)) {

            // Modification searches use Section_Id and send an empty category and subcategory. The
            // one exception is a non-sort search with ValueType "true".
            if (Home_value.equals("Modification")) {

                // With "Sort", pagging_ID fills the argument slot just before an empty one.
                // Otherwise it moves one slot later. Every branch below follows this pattern, so
                // swapping the two changes which field the service reads the id as.
                if (pagging_type.equals("Sort")) {

                    // When ValueType is "true", pickup, address, area, emirate and coordinates are
                    // all sent empty, so this search carries no location.
                    if (ValueType.equalsIgnoreCase("true")) {

                        SerachWorkShopService(User_Id, Section_Id, "", "", GlobalClass.CallSavedPreferences("Car_Id", activity), "", "", "", "", sort_type_id, "20", pagging_ID, "", "", "", mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                    } else {

                        SerachWorkShopService(User_Id, Section_Id, "", "", GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, Filter_AreaId, Filter_EmirateId, sort_type_id, "20", pagging_ID, "", latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));
                    }


                } else {

                    if (ValueType.equalsIgnoreCase("true")) {

                        SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), "", "", "", "", sort_type_id, "20", "", pagging_ID, "", "", mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));


                    } else {

                        // Filtering by emirate drops Address_id but still sends the filter area,
                        // the filter emirate and the coordinates.
                        if (pagging_filtervalue.equalsIgnoreCase("Emirates")) {

                            SerachWorkShopService(User_Id, Section_Id, "", "", GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));


                        } else {

                            SerachWorkShopService(User_Id, Section_Id, "", "", GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));
                        }

                    }
                }


            } else if (Home_value.equals("EShop_Do_IT")) {

                if (pagging_type.equals("Sort")) {

                    // Product searches never receive mInteger. The "false" near the end is what
                    // separates this search from the install-based one, which passes "true".
                    SearchProductsService(GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, "", GlobalClass.CallSavedPreferences("Car_Id", activity), "", AreaId, EmirateId, sort_type_id, "20", pagging_ID, "", User_Id, String.valueOf(latitudeValue), String.valueOf(longitudeValue), "Sort_Filter", "false", GlobalClass.CallSavedPreferences("Search_Text", activity));
                } else {

                    // Here the subcategory comes from Filter_Subcategory_id, not Subcategory_id.
                    // Both product searches use AreaId and EmirateId.
                    SearchProductsService(GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Filter_Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), "", AreaId, EmirateId, sort_type_id, "20", "", pagging_ID, User_Id, String.valueOf(latitudeValue), String.valueOf(longitudeValue), "Sort_Filter", "false", GlobalClass.CallSavedPreferences("Search_Text", activity));
                }


            } else if (Home_value.equalsIgnoreCase("EShop_Install_Based")) {

                if (pagging_type.equals("Sort")) {

                    SearchProductsService(GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, "", GlobalClass.CallSavedPreferences("Car_Id", activity), "", AreaId, EmirateId, sort_type_id, "20", pagging_ID, "", User_Id, String.valueOf(latitudeValue), String.valueOf(longitudeValue), "Sort_Filter", "true", GlobalClass.CallSavedPreferences("Search_Text", activity));
                } else {

                    // Unlike the sort call above, this call sends the filter area and filter
                    // emirate instead of AreaId and EmirateId.
                    SearchProductsService(GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), "", Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, User_Id, String.valueOf(latitudeValue), String.valueOf(longitudeValue), "Sort_Filter", "true", GlobalClass.CallSavedPreferences("Search_Text", activity));
                }


            } else if (Home_value.equals("Tires_battery")) {

                // Tires and battery go to the home-installation search, which takes no
                // IsanualPackage argument and reads SectionId from saved preferences.
                if (pagging_type.equals("Sort")) {

                    // Pickup with a chosen address sends that address and blank coordinates. In
                    // every other case the coordinates are sent and the address is left empty.
                    if(IsPickUp.equalsIgnoreCase("true") && (!Address_id.equalsIgnoreCase(""))) {

                        SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, Filter_AreaId, Filter_EmirateId, sort_type_id, "20", pagging_ID, "", "", "", mInteger, GlobalClass.CallSavedPreferences("Search_Text", activity));

                    }else {

                        SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", Filter_AreaId, Filter_EmirateId, sort_type_id, "20", pagging_ID, "", String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, GlobalClass.CallSavedPreferences("Search_Text", activity));

                    }

                } else {

                    if(IsPickUp.equalsIgnoreCase("true") && (!Address_id.equalsIgnoreCase(""))) {

                        SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, "", "", mInteger, GlobalClass.CallSavedPreferences("Search_Text", activity));

                    }else {

                        SearchForHomeInstallationService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, GlobalClass.CallSavedPreferences("Search_Text", activity));
                    }
                }

            } else if (Home_value.equals("Packages")) {

                if (pagging_type.equals("Sort")) {

                    if(IsPickUp.equalsIgnoreCase("true") && (!Address_id.equalsIgnoreCase(""))){

                        // Packages read SectionId from saved preferences rather than Section_Id.
                        // They always send AreaId and EmirateId, never the filter variants.
                        SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, AreaId, EmirateId, sort_type_id, "20", pagging_ID, "", "", "", mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                    }else {

                        SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", AreaId, EmirateId, sort_type_id, "20", pagging_ID, "", String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));
                    }

                } else {

                    if(IsPickUp.equalsIgnoreCase("true") && (!Address_id.equalsIgnoreCase(""))) {

                        SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, AreaId, EmirateId, sort_type_id, "20", "", pagging_ID, "", "", mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                    }else {

                        SerachWorkShopService(User_Id, GlobalClass.CallSavedPreferences("SectionId", activity), Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", AreaId, EmirateId, sort_type_id, "20", "", pagging_ID, String.valueOf(latitudeValue), String.valueOf(longitudeValue), mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));
                    }

                }

            }else {

                if (pagging_type.equals("Sort")) {

                    if (ValueType.equalsIgnoreCase("true")) {

                        // When the saved "Normal_OK" value equals "Normal_OK", the subcategory is
                        // sent empty and only the category narrows the search.
                        if (GlobalClass.CallSavedPreferences("Normal_OK", activity).equalsIgnoreCase("Normal_OK")) {

                            SerachWorkShopService(User_Id, Section_Id, Category_id, "", GlobalClass.CallSavedPreferences("Car_Id", activity), "", "", "", "", sort_type_id, "20", pagging_ID, "", "", "", mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));
                        } else {

                            SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), "", "", "", "", sort_type_id, "20", pagging_ID, "", "", "", mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));
                        }

                    } else {

                        if (GlobalClass.CallSavedPreferences("Normal_OK", activity).equalsIgnoreCase("Normal_OK")) {

                            SerachWorkShopService(User_Id, Section_Id, Category_id, "", GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, Filter_AreaId, Filter_EmirateId, sort_type_id, "20", pagging_ID, "", latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                        } else {

                            SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, Filter_AreaId, Filter_EmirateId, sort_type_id, "20", pagging_ID, "", latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));
                        }

                    }


                } else {

                    if (ValueType.equalsIgnoreCase("true")) {

                        if (GlobalClass.CallSavedPreferences("Normal_OK", activity).equalsIgnoreCase("Normal_OK")) {

                            SerachWorkShopService(User_Id, Section_Id, Category_id, "", GlobalClass.CallSavedPreferences("Car_Id", activity), "", "", "", "", sort_type_id, "20", "", pagging_ID, "", "", mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                        } else {

                            SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), "", "", "", "", sort_type_id, "20", "", pagging_ID, "", "", mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                        }

                    } else {

                        if (pagging_filtervalue.equalsIgnoreCase("Emirates")) {

                            if (GlobalClass.CallSavedPreferences("Normal_OK", activity).equalsIgnoreCase("Normal_OK")) {

                                SerachWorkShopService(User_Id, Section_Id, Category_id, "", GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                            } else {

                                SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, "", Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));
                            }


                        } else {

                            if (GlobalClass.CallSavedPreferences("Normal_OK", activity).equalsIgnoreCase("Normal_OK")) {

                                SerachWorkShopService(User_Id, Section_Id, Category_id, "", GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                            } else {

                                SerachWorkShopService(User_Id, Section_Id, Category_id, Subcategory_id, GlobalClass.CallSavedPreferences("Car_Id", activity), IsPickUp, Address_id, Filter_AreaId, Filter_EmirateId, sort_type_id, "20", "", pagging_ID, latitudeValue, longitudeValue, mInteger, GlobalClass.CallSavedPreferences("IsanualPackage", activity), GlobalClass.CallSavedPreferences("Search_Text", activity));

                            }
                        }

                    }

                }

            }


        } else {

            // Without a connection no request is made, and only GlobalClass.SnakBar is called.
            GlobalClass.SnakBar(activity);

        }

    }

}
