package com.drararo.webservice;

import com.drararo.model.AppVersionApiResponse;
import com.drararo.model.CommanSuccessApiResponse;
import com.drararo.model.CustomerRedirectionDetail;
import com.drararo.model.GuestRegisterApiResponse;
import com.drararo.model.MinimumOrderChargesApi;
import com.drararo.model.OfferListDetailApi;
import com.drararo.model.ShippingRateApiResponse;
import com.drararo.model.SubCategoryApiResponse;
import com.drararo.model.TreadingDetailListApi;
import com.drararo.model.VerifyOtpResponse;
import com.drararo.model.VideoListApiResponse;
import com.drararo.model.addtocartapiresponse.AddToCartApi;
import com.drararo.model.addtocartapiresponse.AddtoCartResponse;
import com.drararo.model.addtocartapiresponse.CardListApi;
import com.drararo.model.addtocartapiresponse.CartListApiResponse;
import com.drararo.model.addtocartapiresponse.SaveForLaterListApi;
import com.drararo.model.addtocartapiresponse.TaxApiResponse;
import com.drararo.model.bannerlistresponse.BannerListResponse;
import com.drararo.model.brandsresponse.BrandsApiResponse;
import com.drararo.model.cardcountapi.CardCountApiResponse;
import com.drararo.model.categioryapiresponse.CategoryApiResponse;
import com.drararo.model.changepasswordapi.ChangePasswordApi;
import com.drararo.model.cmsapiresponse.CMSListApiResponse;
import com.drararo.model.collectionapiresponse.CollectionApiResponse;
import com.drararo.model.contactusapiCallingresponse.ContactUsApiResponse;
import com.drararo.model.contactusapiCallingresponse.GetSettingsApiResponse;
import com.drararo.model.copunapiresponse.CouponApiResponse;
import com.drararo.model.faqapiresponse.FaqApiResponse;
import com.drararo.model.favoriteproductapi.FavProductListApi;
import com.drararo.model.favoriteproductapi.FavotiteProductApiResponse;
import com.drararo.model.followapiresponse.FollowListApiResponse;
import com.drararo.model.followapiresponse.MangeFollowApiResponse;
import com.drararo.model.getprofileapiresponse.GetProfileApiResponse;
import com.drararo.model.guestuserapiresponse.GuestUserApiResponse;
import com.drararo.model.loginapiresponse.LoginApiResponse;
import com.drararo.model.logoutapiresponse.LogoutApiResponse;
import com.drararo.model.manageaddressapi.CityApiResponse;
import com.drararo.model.manageaddressapi.ManageAddressAddApi;
import com.drararo.model.manageaddressapi.StateApiResponse;
import com.drararo.model.notificationcountapi.NotificationCounApi;
import com.drararo.model.notificationlogapi.NotificationLogApi;
import com.drararo.model.offerapiresponse.OfferDetail;
import com.drararo.model.offerapiresponse.OfferListApiResponse;
import com.drararo.model.orderapi.OrderDetailApi;
import com.drararo.model.orderapi.OrderListApi;
import com.drararo.model.paymentapiresponse.PaymentApi;
import com.drararo.model.productlistapiresponse.ProductDetail;
import com.drararo.model.productlistapiresponse.ProductListApi;
import com.drararo.model.productlistapiresponse.ProductListApiResponse;
import com.drararo.model.productlistapiresponse.RecommendedProductsApiResponse;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.model.selectlanguage.LanguageLabelResponse;
import com.drararo.model.selectlanguage.LanguageResponse;
import com.drararo.model.sendotpresponse.SendOtpApiResponse;
import com.drararo.model.socialloginapiresponse.CheckSocialApiResponse;
import com.drararo.model.updateprofileapi.UpdateProfileApiResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface Api {
    String BASE_URL = "https://api.storefront.example/public/index.php/api/app/";

    //Params--

    String code = "code";
    String currency_id = "currency_id";
    String customer_id = "customer_id";
    String mobile_country_code = "mobile_country_code";
    String mobile = "mobile";
    String email = "email";
    String product_id = "product_id";
    String category_id = "category_id";
    String sub_category_id = "sub_category_id";
    String keyword = "keyword";
    String limit = "limit";
    String page = "page";
    String version = "version";
    String social_id = "social_id";
    String register_type = "register_type";
    String first_name = "first_name";
    String last_name = "last_name";
    String user_name = "user_name";
    String new_password = "new_password";
    String country_id = "country_id";
    String action = "action";
    String cart_id = "cart_id";
    String password = "password";
    String type = "type";
    String current_longitude = "current_longitude";
    String current_latitude = "current_latitude";
    String default_language = "default_language";
    String order_status_update = "order_status_update";
    String following = "following";
    String notification = "notification";
    String is_primary = "is_primary";
    String name = "name";
    String city_id = "city_id";
    String block = "block";
    String street = "street";
    String floor_no = "floor_no";
    String building = "building";
    String flat_no = "flat_no";
    String landmark = "landmark";
    String state_id = "state_id";
    String qty = "qty";
    String product_attributes = "product_attributes";
    String player_id = "player_id";
    String user_id = "user_id";
    String brand_id = "brand_id";
    String device_id = "device_id";
    String device_name = "device_name";
    String device_type = "device_type";
    String device_token = "device_token";
    String old_password = "old_password";
    String address_id = "address_id";
    String tax = "tax";
    String total = "total";
    String subtotal = "subtotal";
    String discount = "discount";
    String order_id = "order_id";
    String feedback = "feedback";
    String rate = "rate";
    String payment_method = "payment_method";
    String invoice_id = "invoice_id";
    String cart_ids = "cart_ids";
    String redirect_type = "redirect_type";
    String redirect_id = "redirect_id";
    String otp = "otp";
    String phone_number = "phone_number";
    String user = "user";
    String user_type = "user_type";
    String comments = "comments";
    String civil_id = "civil_id";
    String order_transaction_id = "order_transaction_id";
    String ip = "ip";
    String time_period = "time_period";
    String sizePerPage = "sizePerPage";
    String coupon_id = "coupon_id";
    String customer_discount_type = "customer_discount_type";
    String customer_discount_value = "customer_discount_value";
    String type_id = "type_id";
    String collection_id = "collection_id";
    String coupon_amount = "coupon_amount";
    String separated_tax = "separated_tax";
    String weight_tax = "weight_tax";
    String country_code = "country_code";
    String parent_cart_id = "parent_cart_id";
    String product_price = "product_price";
    String payment_type = "payment_type";
    String delivery_charge = "delivery_charge";
    String coupon_code = "coupon_code";
    String amount = "amount";


    @GET("cms")
    Call<CMSListApiResponse> getCMS(@Query(code) String code, @Query(user_type) String user_type);

    @GET("customer/redirection-detail")
    Call<CustomerRedirectionDetail> getCustRediDetailApi(@Query(code) String code, @Query(redirect_id) String redirect_id, @Query(redirect_type) String redirect_type);


    @GET("get-languages")
    Call<LanguageResponse> GetLanguage(@Query(code) String code);

    @FormUrlEncoded
    @POST("guest-register")
    Call<GuestRegisterApiResponse> GuestRegister(@Field(code) String code, @Field(device_id) String device_id, @Field(device_name) String device_name, @Field(device_type) String device_type, @Field(device_token) String device_token);

    @GET("get-cart-count")
    Call<CardCountApiResponse> getCardCount(@Query(code) String code, @Query(customer_id) String customer_id, @Query(currency_id) String currency_id);


    @FormUrlEncoded
    @POST("guest-user")
    Call<GuestUserApiResponse> guestUser(@Field(code) String code, @Field(device_token) String device_token, @Field(device_name) String device_name, @Field(device_type) String device_type);

    @GET("get-screens")
    Call<BannerListResponse> getBannerList(@Query(code) String code, @Query(type) String type);

    @GET("get-screens")
    Call<BannerListResponse> getBannerListBrand(@Query(code) String code, @Query(type) String type, @Query(brand_id) String brand_id);

    @GET("get-screens")
    Call<BannerListResponse> getBannerListCategory(@Query(code) String code, @Query(type) String type, @Query(category_id) String category_id);

    @GET("get-screens")
    Call<BannerListResponse> getBannerListCollection(@Query(code) String code, @Query(type) String type, @Query(collection_id) String collection_id);

    @GET("brand")
    Call<BrandsApiResponse> getBrandsList(@Query(value = code) String code, @Query(category_id) String category_id, @Query(customer_id) String customer_id, @Query(type) String type, @Query(currency_id) String currency_id);

    @GET("brand")
    Call<BrandsApiResponse> getBrandsList(@Query(value = code) String code, @Query(category_id) String category_id, @Query(customer_id) String customer_id, @Query(type) String type, @Query(currency_id) String currency_id, @Query(limit) Integer limit, @Query(page) Integer page, @Query(sub_category_id) String sub_category_id);

    @GET("trending-product-list")
    Call<TreadingDetailListApi> getTrendingProductApi(@Query(value = code) String code, @Query(customer_id) String customer_id, @Query(currency_id) String currency_id, @Query(limit) String limit, @Query(type) String type, @Query(page) Integer page);

    @GET("trending-product-list")
    Call<TreadingDetailListApi> getTrendingGuestProductApi(@Query(value = code) String code, @Query(currency_id) String currency_id, @Query(limit) String limit, @Query(type) String type, @Query(page) Integer page);

    @GET("offer-list")
    Call<OfferListDetailApi> getOfferCategoryBrandListApi(@Query(value = code) String code, @Query(customer_id) String customer_id, @Query(brand_id) String brand_id, @Query(type) String type, @Query(currency_id) String currency_id, @Query(limit) Integer limit, @Query(page) Integer page);

    @GET("offer-list")
    Call<OfferListDetailApi> getOfferCategoryCollectionListApi(@Query(value = code) String code, @Query(customer_id) String customer_id, @Query(collection_id) String collection_id, @Query(type) String type, @Query(currency_id) String currency_id, @Query(limit) Integer limit, @Query(page) Integer page);

    @GET("offer-list")
    Call<OfferListDetailApi> getOfferCategoryCategoryListApi(@Query(value = code) String code, @Query(customer_id) String customer_id, @Query(category_id) String categort_id, @Query(type) String type, @Query(currency_id) String currency_id, @Query(limit) Integer limit, @Query(page) Integer page);

    @GET("offer-list")
    Call<OfferListDetailApi> getOfferHomeListApi(@Query(value = code) String code, @Query(customer_id) String customer_id, @Query(type) String type, @Query(currency_id) String currency_id, @Query(limit) String limit, @Query(page) Integer page);

    @GET("offer-list")
    Call<OfferListDetailApi> getOfferHomeGeustListApi(@Query(value = code) String code, @Query(type) String type, @Query(currency_id) String currency_id, @Query(limit) String limit, @Query(page) Integer page);

    @FormUrlEncoded
    @POST("product-list")
    Call<TreadingDetailListApi> getProductListApi(@Field(value = code) String code, @Field(currency_id) String currency_id, @Field(customer_id) String customer_id, @Field(type) String type, @Field(limit) String limit, @Field(page) Integer page);

    @FormUrlEncoded
    @POST("product-list")
    Call<TreadingDetailListApi> getProductGuestListApi(@Field(value = code) String code, @Field(currency_id) String currency_id, @Field(type) String type, @Field(limit) String limit, @Field(page) Integer page);


    @GET("offer-list")
    Call<OfferListApiResponse> getOfferAllListApi(@Query(value = code) String code, @Query(customer_id) String customer_id, @Query(type) String type, @Query(currency_id) String currency_id);

    @GET("offer-list")
    Call<OfferDetail> getOfferDetailListApi(@Query(value = code) String code, @Query(customer_id) String customer_id, @Query(product_id) String product_id, @Query(coupon_id) String coupon_id, @Query(type) String type, @Query(currency_id) String currency_id);

    @GET("product-detail")
    Call<ProductDetail> getProductDetailList(@Query(value = code) String code, @Query(product_id) String product_id, @Query(customer_id) String customer_id, @Query(currency_id) String currency_id);

    @GET("recommended_products_details")
    Call<RecommendedProductsApiResponse> getRecommendedList(@Query(value = code) String code, @Query(product_id) String product_id, @Query(customer_id) String customer_id, @Query(currency_id) String currency_id, @Query(limit) Integer limit, @Query(page) Integer page);

    @GET("faq")
    Call<FaqApiResponse> getFAQ(@Query(value = code) String code, @Query(currency_id) String currency_id);

    @GET("country")
    Call<CountryResponse> getCountrylist(@Query(code) String code);

    @GET("state")
    Call<StateApiResponse> getStatelist(@Query(code) String code, @Query(country_id) String country_id);

    @GET("city")
    Call<CityApiResponse> getCitylist(@Query(code) String code, @Query(state_id) String state_id);

    @FormUrlEncoded
    @POST("product-attribute-remaining-quantity")
    Call<CommanSuccessApiResponse> productAttributeRemainingQuantityApi(@Field(value = code) String code, @Field(value = product_id) String product_id, @Field(value = product_attributes) String productAttributes);

    @GET("get-minimum-order-charges")
    Call<MinimumOrderChargesApi> getMinimumOrderCharges(@Query(value = code) String code, @Query(value = country_id) String country_id, @Query(value = currency_id) String currency_id);

    @GET("get-tax")
    Call<TaxApiResponse> getTax(@Query(value = code) String code, @Query(value = country_id) String country_id, @Query(value = currency_id) String currency_id);

    @GET("get-shipping-rates")
    Call<ShippingRateApiResponse> getShippingRate(@Query(value = code) String code, @Query(value = customer_id) String customer_id, @Query(value = address_id) String addresss, @Query(value = currency_id) String currency_id);

    @GET("customer/notification-list")
    Call<NotificationLogApi> getNotLogApi(@Query(value = code) String code, @Query(value = customer_id) String customer_id, @Query(value = type) String type, @Query(value = currency_id) String currency_id);

    @FormUrlEncoded
    @POST("logout")
    Call<LogoutApiResponse> Logout(@Field(value = code) String code, @Field(value = customer_id) String customer_id, @Field(value = currency_id) String currency_id);

    @FormUrlEncoded
    @POST("update-profile")
    Call<UpdateProfileApiResponse> toggleFollowingstatus(@Field(value = customer_id) String customer_id, @Field(value = following) String following, @Field(value = code) String code, @Field(value = currency_id) String currency_id);

    @FormUrlEncoded
    @POST("update-profile")
    Call<UpdateProfileApiResponse> toggleButtonstatus(@Field(value = customer_id) String customer_id, @Field(value = order_status_update) String order_status_update, @Field(value = code) String code, @Field(value = currency_id) String currency_id);

    @FormUrlEncoded
    @POST("update-profile")
    Call<UpdateProfileApiResponse> notificationButtonstatus(@Field(value = customer_id) String customer_id, @Field(value = notification) String order_status_update, @Field(value = code) String code);

    @GET("get-profile")
    Call<GetProfileApiResponse> getProfile(@Query(value = customer_id) String customer_id, @Query(value = code) String code, @Query(value = currency_id) String currency_id);


    @GET("get-setting")
    Call<GetSettingsApiResponse> getSetting(@Query(value = code) String code, @Query(value = currency_id) String currency_id);

    @GET("check-coupon")
    Call<CouponApiResponse> getCouponCode(@Query(value = code) String code, @Query(value = customer_id) String customer_id, @Query(value = coupon_code) String coupon_code, @Query(value = currency_id) String currency_id);

    @GET("get-exachange-rate")
    Call<CommanSuccessApiResponse> exachangeRate(@Query(value = code) String code, @Query(value = currency_id) String currency_id,  @Query(value = amount) Double amount);

    @FormUrlEncoded
    @POST("manage-cart")
    Call<AddToCartApi> manageCartApi(@Field(code) String code, @Field(customer_id) String customer_id, @Field(product_id) String product_id, @Field(qty) String qty, @Field(action) String action, @Field(product_attributes) String product_attributes, @Field(cart_id) String cart_id, @Field(coupon_id) String coupon_id, @Field(customer_discount_type) String customer_discount_type, @Field(customer_discount_value) String customer_discount_value, @Field(currency_id) String currency_id, @Field(type) String type, @Field(parent_cart_id) String parent_cart_id);

    @FormUrlEncoded
    @POST("manage-cart")
    Call<AddtoCartResponse> manageOfferCartApi(@Field(code) String code, @Field(customer_id) String customer_id, @Field(product_id) String product_id, @Field(qty) String qty, @Field(action) String action, @Field(product_attributes) String product_attributes, @Field(cart_id) String cart_id, @Field(coupon_id) String coupon_id, @Field(customer_discount_type) String customer_discount_type, @Field(customer_discount_value) String customer_discount_value, @Field(coupon_amount) String coupon_amount, @Field(currency_id) String currency_id, @Field(type) String type, @Field(parent_cart_id) String parent_cart_id, @Field(product_price) String product_price);

    @FormUrlEncoded
    @POST("add-product-notify-me")
    Call<CommanSuccessApiResponse> addProductNotifyMeApi(@Field(customer_id) String customer_id, @Field(product_id) String product_id, @Field(country_code) String country_code, @Field(name) String name, @Field(email) String email, @Field(mobile) String mobile, @Field(value = code) String code, @Field(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("manage-cart")
    Call<CardListApi> increaseDecreaseCartItemQuantity(@Field(code) String code, @Field(customer_id) String customer_id, @Field(qty) String qty, @Field(action) String action, @Field(cart_id) String cart_id, @Field(currency_id) String currency_id);

    @Multipart
    @POST("update-profile")
    Call<UpdateProfileApiResponse> editProfilePhoto_Api(
            @Part(customer_id) RequestBody customer_id
            , @Part MultipartBody.Part photo, @Part(country_id) RequestBody country_id
            , @Part(last_name) RequestBody last_name, @Part(first_name) RequestBody first_name, @Part(code) RequestBody code, @Part(currency_id) RequestBody currency_id, @Part(email) RequestBody email, @Part(mobile) RequestBody mobile, @Part(mobile_country_code) RequestBody mobile_country_code);

    @Multipart
    @POST("update-profile")
    Call<UpdateProfileApiResponse> editProfilePhoto_Api(@Part(customer_id) RequestBody customer_id, @Part(default_language) RequestBody default_language, @Part(code) RequestBody code);

    @Multipart
    @POST("update-profile")
    Call<UpdateProfileApiResponse> editProfilePhoto_Api(@Part(customer_id) RequestBody customer_id, @Part(country_id) RequestBody country_id, @Part(code) RequestBody code, @Part(currency_id) RequestBody currency_id);


    @GET("favorite-list")
    Call<FavProductListApi> favProductListApi(@Query(code) String code, @Query(customer_id) String customer_id, @Query(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("favorite-manage")
    Call<FavotiteProductApiResponse> favProductManageApi(@Field(code) String code, @Field(customer_id) String customer_id, @Field(product_id) String product_id, @Field(action) String action, @Field(currency_id) String currency_id);

    @GET("get-notification-count")
    Call<NotificationCounApi> getNotificationCount(@Query(code) String code, @Query(customer_id) String customer_id, @Query(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("manage-cart")
    Call<CardListApi> deleteCartItem(@Field(code) String code, @Field(customer_id) String customer_id, @Field(action) String action, @Field(cart_id) String cart_id, @Field(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("manage-cart")
    Call<SaveForLaterListApi> saveForLaterList(@Field(code) String code, @Field(customer_id) String customer_id, @Field(action) String action, @Field(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("manage-cart")
    Call<SaveForLaterListApi> backToCartsave(@Field(code) String code, @Field(customer_id) String customer_id, @Field(action) String action, @Field(cart_id) String cart_id, @Field(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("manage-cart")
    Call<SaveForLaterListApi> saveForLaterItemDelItem(@Field(code) String code, @Field(customer_id) String customer_id, @Field(action) String action, @Field(cart_id) String cart_id, @Field(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("manage-cart")
    Call<CartListApiResponse> cartList(@Field(code) String code, @Field(customer_id) String customer_id, @Field(action) String action, @Field(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("manage-cart")
    Call<CardListApi> updateCartItemApi(@Field(code) String code, @Field(customer_id) String customer_id, @Field(product_id) String product_id, @Field(cart_id) String cart_id, @Field(product_attributes) String product_attribute, @Field(action) String action, @Field(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("update_player_id")
    Call<CommanSuccessApiResponse> updatePlayerIdApi(@Field(customer_id) String customer_id, @Field(player_id) String player_id);

    @FormUrlEncoded
    @POST("login")
    Call<LoginApiResponse> loginApi(@Field(code) String code, @Field(user_name) String user_name, @Field(password) String password, @Field(device_token) String device_token, @Field(device_name) String device_name, @Field(device_type) String device_type, @Field(current_latitude) Double current_latitude, @Field(current_longitude) Double current_longitude, @Field(country_id) String country_id, @Field(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("check-social-check")
    Call<CheckSocialApiResponse> checkSocial(@Field(code) String code, @Field(social_id) String social_id, @Field(register_type) String register_type, @Field(current_latitude) Double current_latitude, @Field(current_longitude) Double current_longitude, @Field(device_name) String device_name, @Field(device_type) String device_type, @Field(device_token) String device_token, @Field(country_id) String country_id, @Field(currency_id) String currency_id, @Field(first_name) String first_name, @Field(last_name) String last_name, @Field(user_name) String user_name, @Field(email) String email);

    @FormUrlEncoded
    @POST("change-password")
    Call<ChangePasswordApi> changePassword(@Field(code) String code, @Field(customer_id) String customer_id, @Field(old_password) String old_password, @Field(new_password) String new_password, @Field(currency_id) String currency_id);

    @GET("order-list")
    Call<OrderListApi> getOrderListApi(@Query(value = customer_id) String customer_id, @Query(value = code) String code, @Query(value = time_period) String time_period, @Query(value = currency_id) String currency_id);

    @GET("order-detail")
    Call<OrderDetailApi> getOrderDetail(@Query(order_id) String order_id, @Query(value = code) String code, @Query(value = currency_id) String currency_id);

    @FormUrlEncoded
    @POST("place-order")
    Call<CommanSuccessApiResponse> getPlaceOrder(@Field(code) String code
            , @Field(customer_id) String customer_id
            , @Field(address_id) String address_id
            , @Field(cart_ids) String cart_ids
            , @Field(tax) String tax
            , @Field(total) String total
            , @Field(subtotal) String subtotal
            , @Field(delivery_charge) String delivery_charge
            , @Field(payment_method) String payment_method
            , @Field(payment_type) String type
            , @Field(coupon_id) String coupon_id
            , @Field(discount) String discount
            , @Field(currency_id) String currency_id
            , @Field(invoice_id) String invoice_id
            , @Field(order_transaction_id) String order_transaction_id
            , @Field(weight_tax) String weight_tax
            , @Field(separated_tax) String separated_tax);

    @FormUrlEncoded
    @POST("order-review")
    Call<CommanSuccessApiResponse> orderReviewApi(@Field(code) String code, @Field(order_id) String order_id, @Field(rate) String rate, @Field(feedback) String feedback, @Field(product_id) String product_id, @Field(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("order-again")
    Call<CommanSuccessApiResponse> orderAgainApi(@Field(order_id) String order_id, @Field(code) String code, @Field(customer_id) String customer_id, @Field(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("order-status-change")
    Call<CommanSuccessApiResponse> orderStatusChange(@Field(order_id) String order_id, @Field(code) String code, @Field(type) String type, @Field(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("customer/manage-address")
    Call<ManageAddressAddApi> getManageAddress(
            @Field(value = code) String code
            , @Field(value = customer_id) String customer_id
            , @Field(value = name) String name
            , @Field(value = country_id) String country_id
            , @Field(value = state_id) String state_id
            , @Field(value = city_id) String city_id
            , @Field(value = block) String block, @Field(value = street) String street
            , @Field(value = floor_no) String floor_no
            , @Field(value = building) String building
            , @Field(value = flat_no) String flat_no
            , @Field(value = landmark) String landmark, @Field(value = action) String action, @Field(is_primary) String is_primary, @Field(currency_id) String currency_id, @Field(civil_id) String civil_id);

    @FormUrlEncoded
    @POST("customer/manage-address")
    Call<ManageAddressAddApi> getManageAddressEdit(
            @Field(value = code) String code
            , @Field(value = customer_id) String customer_id
            , @Field(value = name) String name
            , @Field(value = country_id) String country_id
            , @Field(value = state_id) String state_id
            , @Field(value = city_id) String city_id
            , @Field(value = block) String block, @Field(value = street) String street
            , @Field(value = floor_no) String floor_no
            , @Field(value = building) String building
            , @Field(value = flat_no) String flat_no
            , @Field(value = landmark) String landmark, @Field(value = action) String action, @Field(value = address_id) String address_id, @Field(is_primary) String is_primary, @Field(currency_id) String currency_id, @Field(civil_id) String civil_id);

    @FormUrlEncoded
    @POST("customer/manage-address")
    Call<ManageAddressAddApi> getManageAddressList(
            @Field(value = code) String code
            , @Field(value = customer_id) String customer_id
            , @Field(value = action) String action, @Field(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("customer/manage-address")
    Call<ManageAddressAddApi> getManageAddressRemove(
            @Field(value = code) String code
            , @Field(value = customer_id) String customer_id
            , @Field(value = action) String action, @Field(value = address_id) String address_id, @Field(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("contact-us")
    Call<ContactUsApiResponse> contactUs(@Field(value = code) String code, @Field(value = customer_id) String customer_id, @Field(value = comments) String comments, @Field(value = email) String email, @Field(value = name) String name, @Field(value = phone_number) String phone_number, @Field(currency_id) String currency_id);

    @GET("get-fatoorah-payment-environment-token")
    Call<PaymentApi> getPaymentToken(@Query(code) String code, @Query(currency_id) String currency_id);

    @GET("collection")
    Call<CollectionApiResponse> getCollectionList(@Query(value = code) String code, @Query(brand_id) String brand_id, @Query(customer_id) String customer_id, @Query(type) String type, @Query(currency_id) String currency_id);

    @GET("collection")
    Call<CollectionApiResponse> getCollectionList(@Query(value = code) String code, @Query(brand_id) String brand_id, @Query(customer_id) String customer_id, @Query(type) String type, @Query(currency_id) String currency_id, @Query(limit) Integer limit, @Query(page) Integer page);

    @FormUrlEncoded
    @POST("reset-password")
    Call<CommanSuccessApiResponse> resetPasswordApi(@Field(email) String email, @Field(password) String password, @Field(value = code) String code, @Field(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("register")
    Call<VerifyOtpResponse> registerEmailApi(@Field(code) String code, @Field(first_name) String first_name, @Field(password) String password, @Field(mobile) String mobile, @Field(mobile_country_code) String mobile_country_code, @Field(last_name) String last_name, @Field(user_name) String user_name, @Field(email) String email, @Field(register_type) String register_type, @Field(country_id) String country_id, @Field(currency_id) String currency_id, @Field(device_token) String device_token, @Field(device_name) String device_name, @Field(device_type) String device_type);


    @FormUrlEncoded
    @POST("register")
    Call<VerifyOtpResponse> registerScocialApi(@Field(code) String code, @Field(first_name) String first_name, @Field(mobile) String mobile, @Field(mobile_country_code) String mobile_country_code, @Field(last_name) String last_name, @Field(user_name) String user_name, @Field(email) String email, @Field(register_type) String register_type, @Field(social_id) String social_id, @Field(country_id) String country_id, @Field(currency_id) String currency_id, @Field(device_token) String device_token, @Field(device_name) String device_name, @Field(device_type) String device_type);

    @FormUrlEncoded
    @POST("sendOTP")
    Call<SendOtpApiResponse> sendOtpApi(
            @Field(value = customer_id) String customer_id
            , @Field(value = email) String email
            , @Field(value = mobile_country_code) String mobile_country_code
            , @Field(value = code) String code, @Field(value = type) String type);

    @FormUrlEncoded
    @POST("sendOTP")
    Call<SendOtpApiResponse> sendOtpResetApi(@Field(value = customer_id) String customer_id, @Field(value = email) String email, @Field(value = code) String code);

    @FormUrlEncoded
    @POST("verifyOTP")
    Call<VerifyOtpResponse> verifyOtpApi(
            @Field(value = email) String email
            , @Field(value = otp) Integer otp
            , @Field(value = mobile_country_code) String mobile_country_code
            , @Field(value = code) String code, @Field(value = currency_id) String currency_id, @Field(value = type) String type);

    @FormUrlEncoded
    @POST("product-list")
    Call<ProductListApiResponse> searchProductListApi(@Field(code) String code, @Field(customer_id) String customer_id, @Field(keyword) String keyword, @Field(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("product-list")
    Call<ProductListApi> productToBrandListApi(@Field(code) String code, @Field(customer_id) String customer_id, @Field(brand_id) String brand_id, @Field(currency_id) String currency_id, @Field(limit) Integer limit, @Field(page) Integer page);

    @FormUrlEncoded
    @POST("product-list")
    Call<ProductListApi> productToCategoryListApi(@Field(code) String code, @Field(customer_id) String customer_id, @Field(category_id) String category_id, @Field(currency_id) String currency_id, @Field(limit) Integer limit, @Field(page) Integer page);


    @FormUrlEncoded
    @POST("product-list")
    Call<ProductListApi> productToCollectionListApi(@Field(code) String code, @Field(customer_id) String customer_id, @Field(collection_id) String collection_id, @Field(currency_id) String currency_id, @Field(limit) Integer limit, @Field(page) Integer page);


    @GET("category")
    Call<CategoryApiResponse> getCategoryList(@Query(value = code) String code, @Query(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("sub_category")
    Call<SubCategoryApiResponse> subCategory(@Field(value = code) String code, @Field(value = category_id) String category_id, @Field(limit) Integer limit, @Field(page) Integer page);

    @FormUrlEncoded
    @POST("check-product-available")
    Call<CommanSuccessApiResponse> getCheckProductAvailable(@Field(code) String code, @Field(currency_id) String currency_id, @Field(customer_id) String customer_id, @Field(cart_ids) String cart_ids);

    @FormUrlEncoded
    @POST("check-user")
    Call<CommanSuccessApiResponse> checkUser(@Field(code) String code, @Field(user_name) String user_name, @Field(email) String email, @Field(mobile) String mobile, @Field(mobile_country_code) String mobile_country_code, @Field(currency_id) String currency_id);

    @FormUrlEncoded
    @POST("follow-manage")
    Call<MangeFollowApiResponse> followManageApi(@Field(value = customer_id) String customerId, @Field(value = type_id) String followId, @Field(value = type) String type, @Field(value = code) String code, @Field(value = action) String action, @Field(currency_id) String currency_id);

    @GET("follow-list")
    Call<FollowListApiResponse> getFollowList(@Query(value = code) String code, @Query(value = customer_id) String customer_id, @Query(value = type) String type, @Query(value = currency_id) String currency_id);


    @FormUrlEncoded
    @POST("app-version")
    Call<AppVersionApiResponse> getCheckAppVersionApi(@Field(value = code) String code, @Field(value = device_type) String device_type, @Field(value = version) String version);

    @FormUrlEncoded
    @POST("get-videos")
    Call<VideoListApiResponse> getVideoListApi(@Field(value = code) String code, @Field(value = page) Integer page, @Field(value = sizePerPage) String sizePerPage);

    @GET("call-back-request")
    Call<CommanSuccessApiResponse> getcallback(@Query(value = code) String code, @Query(value = mobile) String mobile, @Query(value = mobile_country_code) String mobile_country_code, @Query(currency_id) String currency_id, @Query(value = customer_id) String customer_id);

    @FormUrlEncoded
    @POST("get-languageslabels")
    Call<LanguageLabelResponse> getLanguageLabelList(@Field(value = code) String code);


}
