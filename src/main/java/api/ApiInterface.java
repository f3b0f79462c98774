/*
 * Declares the client's HTTP API as a Retrofit service. Each method maps one server endpoint to a
 * typed Call, and annotations build the request instead of hand-written code. Retrofit generates
 * the implementation at runtime, and the relative paths resolve against the base URL of whichever
 * Retrofit instance calls create on this interface. GET methods put their arguments in the query
 * string, POST methods serialize a single request object as the body through the instance's
 * registered converter, and multipart methods upload one prepared file part. No state is kept
 * here, and each invocation returns a fresh Call that the caller must execute or enqueue.
 */
package api;

import model.request.AcceptSuggestedTimeRequest;
import model.request.AddCarRequest;
import model.request.AddFillUpRequest;
import model.request.AddServiceCostpRequest;
import model.request.AddToCartRequest;
import model.request.AddToFavouriteRequest;
import model.request.ApproveEstimateRequest;
import model.request.ApproveQuoteRequest;
import model.request.BuyNowRequest;
import model.request.ChangePasswordRequest;
import model.request.CheckPromoCodeRequest;
import model.request.ContactUsRequest;
import model.request.CustomerAddressAddRequest;
import model.request.CustomerAddressEditRequest;
import model.request.CustomerWorkshopJobRequest;
import model.request.EditCarRequest;
import model.request.EditCartRequest;
import model.request.EshopFeedBackRequest;
import model.request.FeedBackRequest;
import model.request.ForgotPasswordRequest;
import model.request.GetCartItemsCountRequest;
import model.request.GetCartListRequest;
import model.request.IamIntersetedRequest;
import model.request.LoginRequest;
import model.request.ModificationListRequestNew;
import model.request.PackageFeedBackRequest;
import model.request.PaymentHistoryRequest;
import model.request.RegistrationRequest;
import model.request.RentACarRequest;
import model.request.RequestQuoteDetailRequest;
import model.request.RequestQuoteRequest;
import model.request.SearchProductsEShopRequest;
import model.request.SearchWorkShopRequestNew;
import model.request.SearchWorkShopRequestVersion2;
import model.request.SendEshopMessageRequest;
import model.request.SendMessageRequest;
import model.request.SendPackageMessageRequest;
import model.request.UpdateProfileImageUploadRequest;
import model.request.UpdateProfileRequest;
import model.response.AcceptSuggestedTimeResponse;
import model.response.AddCarResponse;
import model.response.AddFillUpResponse;
import model.response.AddServiceCostResponse;
import model.response.AddToCartResponse;
import model.response.AddToFavouriteResponse;
import model.response.AddresDetailsResponse;
import model.response.ApproveEstimateResponse;
import model.response.ApproveQuoteResponse;
import model.response.Banner_Responce;
import model.response.BuyNowResponse;
import model.response.CCAvenueResponce;
import model.response.CancelJobResponse;
import model.response.CarCompanyListResponse;
import model.response.CarDetailsResponse;
import model.response.CarModelListResponse;
import model.response.CarRegistrationListResponse;
import model.response.CarShapeResponse;
import model.response.ChangePasswordResponse;
import model.response.CheckPromoCodeResponse;
import model.response.ContactUsResponse;
import model.response.CourierChargesResponse;
import model.response.CustomerAddressAddResponse;
import model.response.CustomerAddressDeleteResponse;
import model.response.CustomerAddressEditResponse;
import model.response.CustomerAddressListResponse;
import model.response.CustomerWorkshopJobResponse;
import model.response.DeactivateUserResponse;
import model.response.DeleteCarResponse;
import model.response.DeleteFromCartResponse;
import model.response.DeleteFromFuelResponse;
import model.response.DeleteFromServiceResponse;
import model.response.EShopChatListResponse;
import model.response.EditCarResponse;
import model.response.EditCartResponse;
import model.response.EmirateListResponse;
import model.response.EmirateWiseAreaListResponse;
import model.response.EshopFeedBackResponse;
import model.response.EshopPromoCodeResponse;
import model.response.FeedBackResponse;
import model.response.ForgotPasswordResponse;
import model.response.GetCartItemsCountResponse;
import model.response.GetCartListResponse;
import model.response.GetFillUpListResponse;
import model.response.GetJobCategoryResponse;
import model.response.GetJobEstimateResponse;
import model.response.GetJobSubCategoryResponse;
import model.response.GetMyRequestQuoteResponse;
import model.response.GetOBPointsHistoryResponse;
import model.response.GetOBPointsResponse;
import model.response.GetServiceListResponse;
import model.response.GetSuggestedTimeResponse;
import model.response.GetUserFeedbackListResponse;
import model.response.GetUserProfileResponse;
import model.response.IamIntersetedResponse;
import model.response.LogOutResponse;
import model.response.LoginResponse;
import model.response.ModificationListResponse;
import model.response.MultipartImageResponse;
import model.response.MyFavouriteJobsListResponse;
import model.response.MyJobsChatListResponse;
import model.response.MyJobsListResponse;
import model.response.MyPurchaseItemsResponse;
import model.response.MyPurchaseListResponse;
import model.response.NotificationResponse;
import model.response.OTPVerficationResponse;
import model.response.PackageChatListResponse;
import model.response.PackageFeedBackResponse;
import model.response.PaymentHistoryResponse;
import model.response.ProfileMultipartImageResponse;
import model.response.RegistrationResponse;
import model.response.RentACarResponse;
import model.response.RequestQuoteDetailResponse;
import model.response.RequestQuoteResponse;
import model.response.SearchWorkShopResponse;
import model.response.SendEshopMessageResponse;
import model.response.SendMessageResponse;
import model.response.UpdateProfileImageUploadResponse;
import model.response.UpdateProfileResponse;
import model.response.WorkshopFeedbackResponse;
import model.response.states_responses.FullUpStateResponse;
import model.response.states_responses.ServiceCostResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Calling a method only describes a request, and nothing is sent until execute or enqueue runs on
 * the returned Call. A Call runs at most once, so a retry needs clone(). A non-2xx reply is not
 * thrown: the Response reports isSuccessful false and body() is null, so callers must check both
 * before reading the typed model. Network and conversion failures arrive instead as an IOException
 * from execute, or through onFailure when enqueued.
 */
public interface ApiInterface {


    @POST("Service/Login")
    Call<LoginResponse> loginService(@Body LoginRequest loginRequest);

    @POST("Service/Register")
    Call<RegistrationResponse> registrationService(@Body RegistrationRequest registrationRequest);

    @GET("Profile/OTPVerfication")
    Call<OTPVerficationResponse> otpverficationservice(@Query("UserId") String UserId,
                                                       @Query("OTP") String OTP,
                                                       @Query("IsNewUser") String IsNewUser);

    /**
     * Builds exactly the same request as otpverficationservice, with the same path, query names
     * and response type, so the two differ only in the method name the caller picks.
     */
    @GET("Profile/OTPVerfication")
    Call<OTPVerficationResponse> updateotpverficationservice(@Query("UserId") String UserId,
                                                             @Query("OTP") String OTP,
                                                             @Query("IsNewUser") String IsNewUser);

    /**
     * Query values are URL-encoded, so a phone number with a leading plus is sent as %2B rather
     * than being read by the server as a space.
     */
    @GET("Profile/GenerateNewOTP")
    Call<OTPVerficationResponse> generatenewotpservice(@Query("UserId") String UserId,
                                                       @Query("PhoneNo") String PhoneNo);

    @POST("Service/ForgotPassword")
    Call<ForgotPasswordResponse> forgotpasswordService(@Body ForgotPasswordRequest forgotPasswordRequest);

    /**
     * Takes no arguments, so every call requests the same fixed path.
     */
    @GET("Service/BannerImageV1")
    Call<Banner_Responce> bannerstervice();

    /**
     * The boolean is written as text, so false produces car/CarCompanyList?IsRentACar=false. A
     * primitive can never be null, so this parameter is always present.
     */
    @GET("car/CarCompanyList")
    Call<CarCompanyListResponse> carcompanylistervice(
            @Query("IsRentACar") boolean IsRentACar);

    /**
     * The two parameters are appended in declaration order. For example, "5" and true yield
     * car/CarModelList?ModelId=5&IsRentACar=true.
     */
    @GET("car/CarModelList")
    Call<CarModelListResponse> carmodellistervice(
            @Query("ModelId") String ModelId,
            @Query("IsRentACar") boolean IsRentACar);

    @GET("car/RegistredCarList")
    Call<CarRegistrationListResponse> carregistrationlistervice(@Query("UserId") String UserId);

    @GET("car/GetCarDetails")
    Call<CarDetailsResponse>cardetailservice(@Query("Id") String Id);

    /**
     * Only the car id travels, in the query string. A CarId of "17" produces
     * car/DeleteCar?CarId=17.
     */
    @GET("car/DeleteCar")
    Call<DeleteCarResponse>deletecarstervice(@Query("CarId") String CarId);

    @GET("car/GetCarShape")
    Call<CarShapeResponse> carshapeservice();

    @POST("car/AddCar")
    Call<AddCarResponse> addcarservice(@Body AddCarRequest addCarRequest);

    /**
     * Adding and editing a car use separate request models and separate paths, even though both
     * are POSTs under car/.
     */
    @POST("car/EditCar")
    Call<EditCarResponse> editcarservice(@Body EditCarRequest editCarRequest);

    /**
     * The whole job description goes in one CustomerWorkshopJobRequest body, and the reply is
     * typed CustomerWorkshopJobResponse.
     */
    @POST("CustomerJob/WorkshopJob")
    Call<CustomerWorkshopJobResponse> createjobservice(@Body CustomerWorkshopJobRequest workshopJobRequest);

    @GET("Notification/GetNotifications")
    Call<NotificationResponse> getNotificationlistservice(@Query("UserId") String UserId);

    @GET("Emirates/EmirateList")
    Call<EmirateListResponse> emiratelistervice();

    @GET("Emirates/EmirateWiseAreaList")
    Call<EmirateWiseAreaListResponse> emiratewisearealistervice(@Query("EmirateId") String EmirateId);

    /**
     * Hits the same path as emiratewisearealistervice but also sends chkStatus. The older method
     * omits chkStatus entirely, so the server receives no value for it there.
     */
    @GET("Emirates/EmirateWiseAreaList")
    Call<EmirateWiseAreaListResponse> emiratewisearealisterviceNew(@Query("EmirateId") String EmirateId, @Query("chkStatus") boolean chkStatus);

    @POST("CustomerJob/CheckPromoCode")
    Call<CheckPromoCodeResponse> getCheckPromoCodeservice(@Body CheckPromoCodeRequest checkPromoCodeRequest);

    @GET("CustomerJob/MyJobListing")
    Call<MyJobsListResponse> myjobslistervice(@Query("UserId") String UserId);

    @POST("CustomerJob/IamInterseted")
    Call<IamIntersetedResponse> iamintersetedservice(@Body IamIntersetedRequest iamIntersetedRequest);

    /**
     * The reply type SearchWorkShopResponse is shared with SearchForHomeInstallationservice and
     * SearchProductsservice, so one model parses all three search replies even though their
     * request bodies differ.
     */
    @POST("WorkShop/Search_Version2")
    Call<SearchWorkShopResponse> serachworkshopservicenew(@Body SearchWorkShopRequestNew searchWorkShopRequest);

    @GET("Profile/Get")
    Call<GetUserProfileResponse> getuserprofileservice(@Query("UserId") String UserId);

    /**
     * The profile edit is a JSON-style body post, while the profile picture goes through one of
     * the separate upload methods further down.
     */
    @POST("Profile/Edit")
    Call<UpdateProfileResponse> updateprofileservice(@Body UpdateProfileRequest updateProfileRequest);

    @GET("Service/DeactivateUser")
    Call<DeactivateUserResponse> deactivateuserservice(@Query("UserId") String UserId);

    @GET("Profile/ResendOTP")
    Call<OTPVerficationResponse> resendotpservice(@Query("UserId") String UserId);

    @POST("Service/ContactUs")
    Call<ContactUsResponse> contactusService(@Body ContactUsRequest contactUsRequest);

    @POST("Service/ChangePwd")
    Call<ChangePasswordResponse> changepasswordService(@Body ChangePasswordRequest changePasswordRequest);

    /**
     * All three values go into the URL. A null DeviceToken or DeviceType is dropped from the query
     * rather than sent as an empty string.
     */
    @GET("Service/LogOut")
    Call<LogOutResponse> getlogoutservice(@Query("UserId") String UserId,
                                          @Query("DeviceToken") String DeviceToken,
                                          @Query("DeviceType") String DeviceType);

    @GET("CustomerJob/GetUserFeedback")
    Call<GetUserFeedbackListResponse> GetUserFeedbacklistservice(@Query("UserId") String UserId);

    /**
     * Paging values are plain strings. For example, PageSize "10" and page "2" append
     * PageSize=10&page=2 after WorkshopId and JobId, and the server decides what those numbers
     * mean.
     */
    @GET("CustomerJob/GetFeedback")
    Call<WorkshopFeedbackResponse>GetFeedbackservice(
            @Query("WorkshopId") String WorkshopId,
            @Query("JobId") String JobId,
            @Query("PageSize") String PageSize,
            @Query("page") String page);

    /**
     * Same query names and the same WorkshopFeedbackResponse type as GetFeedbackservice; only the
     * path changes.
     */
    @GET("CustomerJob/GetPackageFeedback")
    Call<WorkshopFeedbackResponse>GetPackageFeedbackservice(
            @Query("WorkshopId") String WorkshopId,
            @Query("JobId") String JobId,
            @Query("PageSize") String PageSize,
            @Query("page") String page);

    /**
     * Uses the EShop controller path but keeps the WorkshopId and JobId query names and the shared
     * WorkshopFeedbackResponse.
     */
    @GET("EShop/GetFeedback")
    Call<WorkshopFeedbackResponse>GetEshopPackageFeedbackservice(
            @Query("WorkshopId") String WorkshopId,
            @Query("JobId") String JobId,
            @Query("PageSize") String PageSize,
            @Query("page") String page);

    /**
     * Fetching the suggestions is a GET keyed by JobId. Accepting one is the separate
     * AcceptSuggestedTime POST below, which carries its own request body.
     */
    @GET("CustomerJob/GetSuggestedTime")
    Call<GetSuggestedTimeResponse>getsuggestedtimelistservice(@Query("JobId") String JobId);

    @POST("CustomerJob/AcceptSuggestedTime")
    Call<AcceptSuggestedTimeResponse>acceptsuggestedtimeservice(@Body AcceptSuggestedTimeRequest acceptSuggestedTimeRequest);

    /**
     * Estimates are read by JobId here and approved through ApproveEstimate below. The two calls
     * are independent requests with no state shared on the client.
     */
    @GET("CustomerJob/GetJobEstimate")
    Call<GetJobEstimateResponse>getjobestimatelistservice(@Query("JobId") String JobId);

    @POST("CustomerJob/ApproveEstimate")
    Call<ApproveEstimateResponse>approveestimateservice(@Body ApproveEstimateRequest approveEstimateRequest);

    @GET("WorkShop/Favourite")
    Call<MyFavouriteJobsListResponse> myfavouritejobslistservice(@Query("UserId") String UserId);

    @POST("WorkShop/AddToFavourite")
    Call<AddToFavouriteResponse>addtofavoriteservice(@Body AddToFavouriteRequest addToFavouriteRequest);

    @POST("CustomerJob/FeedBack")
    Call<FeedBackResponse>feebackservice(@Body FeedBackRequest feedBackRequest);

    @POST("CustomerJob/PackageFeedBack")
    Call<PackageFeedBackResponse> packagefeebackservice(@Body PackageFeedBackRequest packageFeedBackRequest);

    @POST("EShop/FeedBack")
    Call<EshopFeedBackResponse>eshopfeebackservice(@Body EshopFeedBackRequest feedBackRequest);

    /**
     * IsAnnualPackage is a String here, unlike the boolean IsRentACar above, so the caller
     * controls its exact text form.
     */
    @GET("Job/GetJobCategory")
    Call<GetJobCategoryResponse>getjobcategorylistservice(@Query("SectionId") String SectionId,
                                                           @Query("IsAnnualPackage") String IsAnnualPackage);

    @GET("Job/GetJobSubCategory")
    Call<GetJobSubCategoryResponse>getjobsubcategorylistservice(@Query("CategoryId") String CategoryId,
                                                                 @Query("IsAnnualPackage") String IsAnnualPackage);

    @GET("CustomerJob/MyPurchaseList")
    Call<MyPurchaseListResponse> mypurchaselistservice(@Query("UserId") String UserId);

    @GET("CustomerJob/CancelJob")
    Call<CancelJobResponse> getCancelJobsservice(@Query("JobId") String JobId);

    @Multipart
    @POST("Message/UploadImage")
    Call<MultipartImageResponse> dataRequestMultiPart(@Part MultipartBody.Part image);

    /**
     * Same part handling and the same MultipartImageResponse as dataRequestMultiPart, but posted
     * to the package upload path.
     */
    @Multipart
    @POST("Message/PackageUploadImage")
    Call<MultipartImageResponse> packagedataRequestMultiPart(@Part MultipartBody.Part image);

    /**
     * Uploads the profile image as a multipart part. Unlike the message uploads, it returns the
     * separate ProfileMultipartImageResponse model.
     */
    @Multipart
    @POST("Profile/ImageUploadMultipart")
    Call<ProfileMultipartImageResponse> Multipartupdateprofileservice(@Part MultipartBody.Part image);

    @GET("Message/GetMsgListByCustomerJobId")
    Call<MyJobsChatListResponse> myjobschatlistervice(@Query("CustomerJobId") String CustomerJobId);

    /**
     * The query name is CustomerPackageJobId, not the CustomerJobId used by myjobschatlistervice,
     * so passing the wrong id kind still sends a well-formed request.
     */
    @GET("Message/PackageGetMsgListByCustomerJobId")
    Call<PackageChatListResponse> packagechatlistervice(@Query("CustomerPackageJobId") String CustomerPackageJobId);

    @POST("Message/SendMessage")
    Call<SendMessageResponse> sendmessageservice(@Body SendMessageRequest sendMessageRequest);

    /**
     * Reuses SendMessageResponse from sendmessageservice, while the request uses the
     * package-specific model.
     */
    @POST("Message/PackageSendMessage")
    Call<SendMessageResponse> sendpackagemessageservice(@Body SendPackageMessageRequest sendMessageRequest);

    /**
     * The e-shop chat is identified by three query values together; any one left null is omitted
     * from the URL.
     */
    @GET("Message/GetProductMessage")
    Call<EShopChatListResponse> GetProductMessagelistservice(@Query("UserId") String UserId,
                                                             @Query("WorkShopId") String WorkShopId,
                                                             @Query("JobId") String JobId);

    @POST("Message/SendMessageWorkShop")
    Call<SendEshopMessageResponse> SendEshopmessageservice(@Body SendEshopMessageRequest sendMessageRequest);

    /**
     * Service cost entries are listed per user and car. The companion statistics call at the end
     * of this interface sends the car under the query name Carid instead.
     */
    @GET("ToolsandCalculator/GetServiceCostList")
    Call<GetServiceListResponse> getServiceCostlistservice(@Query("UserId") String UserId,
                                                           @Query("CarId") String CarId);

    @POST("ToolsandCalculator/AddServiceCost")
    Call<AddServiceCostResponse> addservicecostservice(@Body AddServiceCostpRequest addServiceCostpRequest);

    @GET("ToolsandCalculator/GetFillUpList")
    Call<GetFillUpListResponse> getfilluplistservice(@Query("UserId") String UserId,
                                                     @Query("CarId") String CarId);

    @POST("ToolsandCalculator/AddFillUp")
    Call<AddFillUpResponse> addfillupservice(@Body AddFillUpRequest addFillUpRequest);

    /**
     * Takes the SearchWorkShopRequestVersion2 body rather than the SearchWorkShopRequestNew used
     * by serachworkshopservicenew, while sharing the same reply type.
     */
    @POST("Battery/SearchForHomeInstallation_Version2")
    Call<SearchWorkShopResponse> SearchForHomeInstallationservice(@Body SearchWorkShopRequestVersion2 searchWorkShopRequest);

    /**
     * Sends only the record Id to ChangeServiceStatus. The reply is typed
     * DeleteFromServiceResponse.
     */
    @GET("ToolsandCalculator/ChangeServiceStatus")
    Call<DeleteFromServiceResponse> DeleteFromServiceStatus(@Query("Id") String Id);

    /**
     * Sends only the record Id to ChangeFillUpStatus, parallel to the service-cost call above,
     * with its own DeleteFromFuelResponse type.
     */
    @GET("ToolsandCalculator/ChangeFillUpStatus")
    Call<DeleteFromFuelResponse> DeleteFromFuelservice(@Query("Id") String Id);

    /**
     * The battery quote requests, the listing by UserId, the detail POST and the approval below
     * are separate endpoints. The client links them only through the ids the caller copies between
     * responses.
     */
    @POST("Battery/RequestQuote")
    Call<RequestQuoteResponse> RequestQuoteservice(@Body RequestQuoteRequest requestQuoteRequest);

    @GET("Battery/GetMyRequestQuote")
    Call<GetMyRequestQuoteResponse> GetMyRequestQuoteservice(@Query("UserId") String UserId);

    /**
     * Same multipart rules as the other uploads, so the caller must supply a fully built part.
     */
    @Multipart
    @POST("Battery/UploadBatteryImage")
    Call<MultipartImageResponse> UploadBatteryImageMultiPart(@Part MultipartBody.Part image);

    @POST("Battery/GetRequestQuoteDetail")
    Call<RequestQuoteDetailResponse> GetRequestQuoteDetailservice(@Body RequestQuoteDetailRequest requestQuoteDetailRequest);

    @POST("Battery/ApproveQuote")
    Call<ApproveQuoteResponse> ApproveQuoteservice(@Body ApproveQuoteRequest approveQuoteRequest);

    /**
     * The product search reply is parsed into SearchWorkShopResponse, the same model as the
     * workshop searches.
     */
    @POST("EShop/SearchProducts")
    Call<SearchWorkShopResponse> SearchProductsservice(@Body SearchProductsEShopRequest SearchProductsEShopRequest);

    @POST("EShop/AddToCart")
    Call<AddToCartResponse> AddToCartservice(@Body AddToCartRequest addToCartRequest);

    @POST("EShop/BuyNow")
    Call<BuyNowResponse> BuyNowservice(@Body BuyNowRequest buyNowRequest);

    @POST("EShop/EditCart")
    Call<EditCartResponse> EditCartservice(@Body EditCartRequest editCartRequest);

    @POST("EShop/GetCartItemsCount")
    Call<GetCartItemsCountResponse> GetCartItemsCountservice(@Body GetCartItemsCountRequest getCartItemsCountRequest);

    /**
     * The body sent is a GetCartListRequest whatever the parameter is called.
     */
    @POST("EShop/GetCartList")
    Call<GetCartListResponse> GetCartListservice(@Body GetCartListRequest getCartItemsCountResponse);

    @GET("EShop/DeleteFromCart")
    Call<DeleteFromCartResponse> DeleteFromCartservice(@Query("CartId") String CartId);

    /**
     * Takes the same CheckPromoCodeRequest as getCheckPromoCodeservice but posts to the EShop path
     * and parses into EshopPromoCodeResponse. One request object can therefore be checked against
     * either endpoint.
     */
    @POST("EShop/CheckPromoCode")
    Call<EshopPromoCodeResponse> eshopCheckPromoCodeservice(@Body CheckPromoCodeRequest checkPromoCodeRequest);

    /**
     * The query sends both the order id and the user id. For example, "9" and "42" produce
     * EShop/MyPurchaseItems?OrderId=9&UserId=42.
     */
    @GET("EShop/MyPurchaseItems")
    Call<MyPurchaseItemsResponse> MyPurchaseItemsservice(@Query("OrderId") String OrderId,
                                                         @Query("UserId") String UserId);

    @GET("EShop/CourierCharges")
    Call<CourierChargesResponse> GetCourierChargesservice(@Query("EmirateAreaId") String EmirateAreaId);

    /**
     * Shares both the request and response types with PaymentHistoryservice and differs only in
     * the path it posts to.
     */
    @POST("Transaction/PaymentHistoryLog")
    Call<PaymentHistoryResponse> PaymentHistoryLog(@Body PaymentHistoryRequest paymentHistoryRequest);

    @POST("Transaction/PaymentHistory")
    Call<PaymentHistoryResponse> PaymentHistoryservice(@Body PaymentHistoryRequest paymentHistoryRequest);

    /**
     * Unlike Multipartupdateprofileservice, the image travels inside the serialized request object
     * rather than as a multipart part.
     */
    @POST("Profile/ImageUpload")
    Call<UpdateProfileImageUploadResponse> ImageUploadprofileservice(@Body UpdateProfileImageUploadRequest updateProfileImageUploadRequest);

    /**
     * Unlike every other path here, this one is a page name rather than a controller/action pair.
     * It still resolves against the base URL of the Retrofit instance that creates the proxy, and
     * order_no is sent as its query value.
     */
    @GET("OrderStatusTracker.aspx")
    Call<CCAvenueResponce> GetCCAvenueStatus(@Query("order_no") String order_no);

    /**
     * The balance and its history are two separate GETs keyed by the same UserId.
     */
    @GET("Transaction/GetOBPoints")
    Call<GetOBPointsResponse> getOBPointsservice(@Query("UserId") String UserId);

    @GET("Transaction/GetOBPointHistory")
    Call<GetOBPointsHistoryResponse> getOBPointHistorysservice(@Query("UserId") String UserId);

    /**
     * The path starts with Car, capitalized, while the other car calls use car. Retrofit sends the
     * path exactly as written, so any case matching is left to the server.
     */
    @POST("Car/RentACar")
    Call<RentACarResponse> rentcarservice(@Body RentACarRequest rentACarRequest);

    @GET("CustomerAddress/AddressList")
    Call<CustomerAddressListResponse> customeraddresslistervice(@Query("UserId") String UserId);

    @GET("CustomerAddress/GetAddress")
    Call<AddresDetailsResponse> getaddresDetailssservice(@Query("Id") String Id);

    @POST("CustomerAddress/Add")
    Call<CustomerAddressAddResponse> customeraddressaddservice(@Body CustomerAddressAddRequest customerAddressAddRequest);

    @POST("CustomerAddress/Edit")
    Call<CustomerAddressEditResponse> customeraddresseditservice(@Body CustomerAddressEditRequest customerAddressEditRequest);

    /**
     * Address removal is a GET carrying only AddressId in the query string.
     */
    @GET("CustomerAddress/Delete")
    Call<CustomerAddressDeleteResponse> customeraddressdeleteservice(@Query("AddressId") String AddressId);

    @POST("Job/Modification")
    Call<ModificationListResponse> modificationlistservicenew(@Body ModificationListRequestNew modificationlistRequest);

    /**
     * The car id is sent under the query name Carid with a lower-case i, unlike CarId in the list
     * calls. Query names are sent exactly as written.
     */
    @GET("ToolsandCalculator/GetServiceCostStats")
    Call<ServiceCostResponse> getSateServiceCostlistservice(@Query("UserId") String UserId,
                                                            @Query("Carid") String Carid);

    /**
     * Uses the same UserId and Carid query pair as getSateServiceCostlistservice but returns
     * FullUpStateResponse from the fill-up statistics path.
     */
    @GET("ToolsandCalculator/GetFillUpStats")
    Call<FullUpStateResponse> getSateFuleUpservice(@Query("UserId") String UserId,
                                                   @Query("Carid") String Carid);

}
