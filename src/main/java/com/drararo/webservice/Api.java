/*
 * Declares the Retrofit contract the app uses for every call to its storefront backend: each
 * method maps to one endpoint path resolved against BASE_URL and returns an unexecuted Call that
 * the caller must run with execute() or enqueue(), and a Call can run only once. The wire name of
 * every query key, form field or multipart part comes from the String constants at the top, not
 * from the Java parameter name. Several endpoints are declared more than once with different
 * parameter sets. Retrofit skips null @Query and @Field values, so a caller can also leave out an
 * optional key by passing null. Most requests carry the code and currency_id keys.
 */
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

/**
 * Retrofit builds an implementation of this interface at runtime from the annotations. Fields in
 * an interface are implicitly public static final, so each key string is a compile-time constant
 * and can be used as an annotation value.
 */
public interface Api {
    /**
     * Each relative path below, such as cms or customer/notification-list, is resolved against
     * this base. Because the base ends in a slash, the path is appended after its last segment
     * instead of replacing it.
     */
    String BASE_URL = "https://api.storefront.example/public/index.php/api/app/";

    //Params--

    String code = "code";
    /**
     * Sent with most requests next to code. Every method takes it as a String, so the caller
     * formats any numeric id before passing it.
     */
    String currency_id = "currency_id";
    /**
     * Identifies the account on account-scoped calls. The guest variants of trending, home offers
     * and product list leave this key out completely rather than send a placeholder value.
     */
    String customer_id = "customer_id";
    /**
     * Kept apart from mobile. Register, check-user, call-back-request and the profile update send
     * both keys, while sendOTP and verifyOTP send this key with no mobile key at all.
     */
    String mobile_country_code = "mobile_country_code";
    String mobile = "mobile";
    String email = "email";
    String product_id = "product_id";
    String category_id = "category_id";
    String sub_category_id = "sub_category_id";
    /**
     * Only the search variant of product-list sends this key.
     */
    String keyword = "keyword";
    /**
     * Some methods type limit as String and others as Integer. Retrofit converts either one with
     * toString, so "10" and 10 put the same text on the wire. A null Integer drops the key.
     */
    String limit = "limit";
    /**
     * Page numbers are boxed Integers everywhere they appear, so passing null leaves the key out
     * instead of sending 0.
     */
    String page = "page";
    /**
     * Sent only by app-version, together with device_type.
     */
    String version = "version";
    /**
     * Used by the social register call and check-social-check, in both cases alongside
     * register_type.
     */
    String social_id = "social_id";
    String register_type = "register_type";
    String first_name = "first_name";
    String last_name = "last_name";
    String user_name = "user_name";
    String new_password = "new_password";
    String country_id = "country_id";
    /**
     * Selects the operation on the shared endpoints manage-cart, favorite-manage,
     * customer/manage-address and follow-manage. The same path therefore adds, lists, updates or
     * deletes depending on this value, which the caller supplies.
     */
    String action = "action";
    String cart_id = "cart_id";
    String password = "password";
    /**
     * The meaning of this key depends on the endpoint. It is a screen kind for get-screens, a
     * follow kind for follow lists, an OTP kind for sendOTP and verifyOTP, and a status kind for
     * order-status-change. Callers must pass the value that the specific endpoint expects.
     */
    String type = "type";
    /**
     * Latitude and longitude are Doubles rendered with toString, so 29.5 is sent as "29.5" and
     * 1.0E-4 keeps its exponent form. Passing null omits the key.
     */
    String current_longitude = "current_longitude";
    String current_latitude = "current_latitude";
    String default_language = "default_language";
    /**
     * This key and the following and notification keys each drive a single update-profile toggle.
     * Each toggle method sends only its own flag, so the other profile values are not part of that
     * form.
     */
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
    /**
     * Sent as one opaque string. The caller serializes the selected attribute combination before
     * the call, because a form field carries only text.
     */
    String product_attributes = "product_attributes";
    /**
     * Sent only by update_player_id.
     */
    String player_id = "player_id";
    String user_id = "user_id";
    String brand_id = "brand_id";
    String device_id = "device_id";
    String device_name = "device_name";
    String device_type = "device_type";
    String device_token = "device_token";
    String old_password = "old_password";
    String address_id = "address_id";
    /**
     * The tax, total, subtotal and discount amounts go to place-order as caller-built strings. The
     * server receives exactly that text, so the caller decides rounding and decimal places.
     */
    String tax = "tax";
    String total = "total";
    String subtotal = "subtotal";
    String discount = "discount";
    String order_id = "order_id";
    String feedback = "feedback";
    String rate = "rate";
    String payment_method = "payment_method";
    String invoice_id = "invoice_id";
    /**
     * A single form field. Several cart ids must be joined into one string by the caller in
     * whatever format the backend parses.
     */
    String cart_ids = "cart_ids";
    /**
     * Together with redirect_id, this identifies the target that customer/redirection-detail
     * resolves.
     */
    String redirect_type = "redirect_type";
    String redirect_id = "redirect_id";
    /**
     * The OTP is an Integer in verifyOTP. An Integer keeps no leading zeros, so a code entered as
     * 0123 is sent as 123.
     */
    String otp = "otp";
    String phone_number = "phone_number";
    String user = "user";
    String user_type = "user_type";
    String comments = "comments";
    String civil_id = "civil_id";
    String order_transaction_id = "order_transaction_id";
    String ip = "ip";
    String time_period = "time_period";
    /**
     * This is the only camelCase key. It is sent only by get-videos, as a String beside an Integer
     * page.
     */
    String sizePerPage = "sizePerPage";
    String coupon_id = "coupon_id";
    String customer_discount_type = "customer_discount_type";
    String customer_discount_value = "customer_discount_value";
    /**
     * follow-manage sends the id of the followed entity under this key. The entity's kind goes
     * separately under type.
     */
    String type_id = "type_id";
    String collection_id = "collection_id";
    /**
     * Only the offer variant of manage-cart sends this key, along with product_price.
     */
    String coupon_amount = "coupon_amount";
    /**
     * Both this key and weight_tax are sent only by place-order, after the other amounts.
     */
    String separated_tax = "separated_tax";
    String weight_tax = "weight_tax";
    String country_code = "country_code";
    /**
     * Links a cart line to a parent line in both manage-cart variants. Passing null leaves the key
     * out.
     */
    String parent_cart_id = "parent_cart_id";
    String product_price = "product_price";
    /**
     * place-order sends its Java parameter named type under this key, so it arrives as
     * payment_type and not as type. It is a separate field from payment_method.
     */
    String payment_type = "payment_type";
    String delivery_charge = "delivery_charge";
    String coupon_code = "coupon_code";
    /**
     * Typed as Double, so 12.5 is sent as "12.5". Only get-exachange-rate uses it.
     */
    String amount = "amount";


    /**
     * GET with both values in the query string. user_type selects which audience's pages are
     * returned.
     */
    @GET("cms")
    Call<CMSListApiResponse> getCMS(@Query(Api.code) String code, @Query(Api.user_type) String user_type);

    /**
     * Resolves a redirect_type and redirect_id pair into a CustomerRedirectionDetail. Both values
     * are query keys, so null drops either one.
     */
    @GET("customer/redirection-detail")
    Call<CustomerRedirectionDetail> getCustRediDetailApi(@Query(Api.code) String code, @Query(Api.redirect_id) String redirect_id, @Query(Api.redirect_type) String redirect_type);


    /**
     * Needs only code, so it can run before any customer or currency is known.
     */
    @GET("get-languages")
    Call<LanguageResponse> GetLanguage(@Query(Api.code) String code);

    /**
     * Guest registration sends device_id in addition to the device fields that guest-user sends.
     * The two methods are separate endpoints with different response models.
     */
    @FormUrlEncoded
    @POST("guest-register")
    Call<GuestRegisterApiResponse> GuestRegister(@Field(Api.code) String code, @Field(Api.device_id) String device_id, @Field(Api.device_name) String device_name, @Field(Api.device_type) String device_type, @Field(Api.device_token) String device_token);

    /**
     * The cart count is scoped by customer and currency.
     */
    @GET("get-cart-count")
    Call<CardCountApiResponse> getCardCount(@Query(Api.code) String code, @Query(Api.customer_id) String customer_id, @Query(Api.currency_id) String currency_id);


    /**
     * A form POST of the device identity with no device_id, unlike guest-register.
     */
    @FormUrlEncoded
    @POST("guest-user")
    Call<GuestUserApiResponse> guestUser(@Field(Api.code) String code, @Field(Api.device_token) String device_token, @Field(Api.device_name) String device_name, @Field(Api.device_type) String device_type);

    /**
     * This and the next three methods all hit get-screens. Each adds at most one filter key, so
     * calling a filtered variant with a null filter produces the same request as this one.
     */
    @GET("get-screens")
    Call<BannerListResponse> getBannerList(@Query(Api.code) String code, @Query(Api.type) String type);

    /**
     * Adds brand_id to the get-screens query.
     */
    @GET("get-screens")
    Call<BannerListResponse> getBannerListBrand(@Query(Api.code) String code, @Query(Api.type) String type, @Query(Api.brand_id) String brand_id);

    /**
     * Adds category_id to the get-screens query.
     */
    @GET("get-screens")
    Call<BannerListResponse> getBannerListCategory(@Query(Api.code) String code, @Query(Api.type) String type, @Query(Api.category_id) String category_id);

    /**
     * Adds collection_id to the get-screens query.
     */
    @GET("get-screens")
    Call<BannerListResponse> getBannerListCollection(@Query(Api.code) String code, @Query(Api.type) String type, @Query(Api.collection_id) String collection_id);

    /**
     * The overload below adds limit, page and sub_category_id. Passing null for all three makes it
     * send the same query as this method.
     */
    @GET("brand")
    Call<BrandsApiResponse> getBrandsList(@Query(value = Api.code) String code, @Query(Api.category_id) String category_id, @Query(Api.customer_id) String customer_id, @Query(Api.type) String type, @Query(Api.currency_id) String currency_id);

    /**
     * Paged brand listing. Both the Integer paging keys and sub_category_id are omitted when null.
     */
    @GET("brand")
    Call<BrandsApiResponse> getBrandsList(@Query(value = Api.code) String code, @Query(Api.category_id) String category_id, @Query(Api.customer_id) String customer_id, @Query(Api.type) String type, @Query(Api.currency_id) String currency_id, @Query(Api.limit) Integer limit, @Query(Api.page) Integer page, @Query(Api.sub_category_id) String sub_category_id);

    /**
     * Trending list for a signed-in customer. limit is a String here while page is an Integer, and
     * both are rendered the same way on the wire.
     */
    @GET("trending-product-list")
    Call<TreadingDetailListApi> getTrendingProductApi(@Query(value = Api.code) String code, @Query(Api.customer_id) String customer_id, @Query(Api.currency_id) String currency_id, @Query(Api.limit) String limit, @Query(Api.type) String type, @Query(Api.page) Integer page);

    /**
     * Guest trending list. It is identical to the method above except that it has no customer_id
     * key.
     */
    @GET("trending-product-list")
    Call<TreadingDetailListApi> getTrendingGuestProductApi(@Query(value = Api.code) String code, @Query(Api.currency_id) String currency_id, @Query(Api.limit) String limit, @Query(Api.type) String type, @Query(Api.page) Integer page);

    /**
     * offer-list filtered by brand. This method and the next two differ only in which filter key
     * they send.
     */
    @GET("offer-list")
    Call<OfferListDetailApi> getOfferCategoryBrandListApi(@Query(value = Api.code) String code, @Query(Api.customer_id) String customer_id, @Query(Api.brand_id) String brand_id, @Query(Api.type) String type, @Query(Api.currency_id) String currency_id, @Query(Api.limit) Integer limit, @Query(Api.page) Integer page);

    /**
     * offer-list filtered by collection_id.
     */
    @GET("offer-list")
    Call<OfferListDetailApi> getOfferCategoryCollectionListApi(@Query(value = Api.code) String code, @Query(Api.customer_id) String customer_id, @Query(Api.collection_id) String collection_id, @Query(Api.type) String type, @Query(Api.currency_id) String currency_id, @Query(Api.limit) Integer limit, @Query(Api.page) Integer page);

    /**
     * The unqualified category_id resolves to the interface constant, so the key on the wire is
     * category_id whatever the parameter is called.
     */
    @GET("offer-list")
    Call<OfferListDetailApi> getOfferCategoryCategoryListApi(@Query(value = Api.code) String code, @Query(Api.customer_id) String customer_id, @Query(category_id) String categort_id, @Query(Api.type) String type, @Query(Api.currency_id) String currency_id, @Query(Api.limit) Integer limit, @Query(Api.page) Integer page);

    /**
     * Home offers for a customer, with limit typed as String.
     */
    @GET("offer-list")
    Call<OfferListDetailApi> getOfferHomeListApi(@Query(value = Api.code) String code, @Query(Api.customer_id) String customer_id, @Query(Api.type) String type, @Query(Api.currency_id) String currency_id, @Query(Api.limit) String limit, @Query(Api.page) Integer page);

    /**
     * The guest form of the home offers query, with no customer_id key.
     */
    @GET("offer-list")
    Call<OfferListDetailApi> getOfferHomeGeustListApi(@Query(value = Api.code) String code, @Query(Api.type) String type, @Query(Api.currency_id) String currency_id, @Query(Api.limit) String limit, @Query(Api.page) Integer page);

    /**
     * product-list as a form POST, read into TreadingDetailListApi. Other methods post to the same
     * path and declare other response models, and the converter maps the reply onto whichever
     * model the method declares.
     */
    @FormUrlEncoded
    @POST("product-list")
    Call<TreadingDetailListApi> getProductListApi(@Field(value = Api.code) String code, @Field(Api.currency_id) String currency_id, @Field(Api.customer_id) String customer_id, @Field(Api.type) String type, @Field(Api.limit) String limit, @Field(Api.page) Integer page);

    /**
     * Guest product list, the same as above but without customer_id.
     */
    @FormUrlEncoded
    @POST("product-list")
    Call<TreadingDetailListApi> getProductGuestListApi(@Field(value = Api.code) String code, @Field(Api.currency_id) String currency_id, @Field(Api.type) String type, @Field(Api.limit) String limit, @Field(Api.page) Integer page);


    /**
     * offer-list without paging keys, so the server's default page size applies.
     */
    @GET("offer-list")
    Call<OfferListDetailApi> getOfferAllListApi(@Query(value = Api.code) String code, @Query(Api.customer_id) String customer_id, @Query(Api.type) String type, @Query(Api.currency_id) String currency_id);

    /**
     * Uses the same offer-list path but declares OfferDetail as the response, selecting one offer
     * by product_id and coupon_id.
     */
    @GET("offer-list")
    Call<OfferDetail> getOfferDetailListApi(@Query(value = Api.code) String code, @Query(Api.customer_id) String customer_id, @Query(Api.product_id) String product_id, @Query(Api.coupon_id) String coupon_id, @Query(Api.type) String type, @Query(Api.currency_id) String currency_id);

    /**
     * Fetches a single product's detail, with pricing in the given currency.
     */
    @GET("product-detail")
    Call<ProductDetail> getProductDetailList(@Query(value = Api.code) String code, @Query(Api.product_id) String product_id, @Query(Api.customer_id) String customer_id, @Query(Api.currency_id) String currency_id);

    /**
     * Paged recommendations tied to one product_id.
     */
    @GET("recommended_products_details")
    Call<RecommendedProductsApiResponse> getRecommendedList(@Query(value = Api.code) String code, @Query(Api.product_id) String product_id, @Query(Api.customer_id) String customer_id, @Query(Api.currency_id) String currency_id, @Query(Api.limit) Integer limit, @Query(Api.page) Integer page);

    /**
     * Only code and currency_id are sent.
     */
    @GET("faq")
    Call<FaqApiResponse> getFAQ(@Query(value = Api.code) String code, @Query(Api.currency_id) String currency_id);

    /**
     * First step of the address pickers. State needs a country_id from this reply, and city needs
     * a state_id from the state reply.
     */
    @GET("country")
    Call<CountryResponse> getCountrylist(@Query(Api.code) String code);

    /**
     * The country_id must come from a getCountrylist result.
     */
    @GET("state")
    Call<StateApiResponse> getStatelist(@Query(Api.code) String code, @Query(Api.country_id) String country_id);

    /**
     * The state_id must come from a getStatelist result.
     */
    @GET("city")
    Call<CityApiResponse> getCitylist(@Query(Api.code) String code, @Query(Api.state_id) String state_id);

    /**
     * Sends product_attributes in the same serialized form manage-cart uses, so the server can
     * match the quantity left for that attribute combination.
     */
    @FormUrlEncoded
    @POST("product-attribute-remaining-quantity")
    Call<CommanSuccessApiResponse> productAttributeRemainingQuantityApi(@Field(value = Api.code) String code, @Field(value = Api.product_id) String product_id, @Field(value = product_attributes) String productAttributes);

    /**
     * Checkout inputs keyed by country and currency. This method, getTax and getShippingRate
     * supply the amounts later posted to place-order.
     */
    @GET("get-minimum-order-charges")
    Call<MinimumOrderChargesApi> getMinimumOrderCharges(@Query(value = Api.code) String code, @Query(value = Api.country_id) String country_id, @Query(value = Api.currency_id) String currency_id);

    /**
     * Tax is looked up by country_id, not by address.
     */
    @GET("get-tax")
    Call<TaxApiResponse> getTax(@Query(value = Api.code) String code, @Query(value = Api.country_id) String country_id, @Query(value = Api.currency_id) String currency_id);

    /**
     * The parameter named addresss is sent under the address_id key, so shipping is priced per
     * saved address.
     */
    @GET("get-shipping-rates")
    Call<ShippingRateApiResponse> getShippingRate(@Query(value = Api.code) String code, @Query(value = Api.customer_id) String customer_id, @Query(value = address_id) String addresss, @Query(value = Api.currency_id) String currency_id);

    /**
     * type narrows which notifications are listed.
     */
    @GET("customer/notification-list")
    Call<NotificationLogApi> getNotLogApi(@Query(value = Api.code) String code, @Query(value = Api.customer_id) String customer_id, @Query(value = Api.type) String type, @Query(value = Api.currency_id) String currency_id);

    /**
     * Form POST that identifies the customer being signed out.
     */
    @FormUrlEncoded
    @POST("logout")
    Call<LogoutApiResponse> Logout(@Field(value = Api.code) String code, @Field(value = Api.customer_id) String customer_id, @Field(value = Api.currency_id) String currency_id);

    /**
     * update-profile that carries only the following flag plus code and currency_id.
     */
    @FormUrlEncoded
    @POST("update-profile")
    Call<UpdateProfileApiResponse> toggleFollowingstatus(@Field(value = Api.customer_id) String customer_id, @Field(value = Api.following) String following, @Field(value = Api.code) String code, @Field(value = Api.currency_id) String currency_id);

    /**
     * update-profile that carries only the order_status_update flag.
     */
    @FormUrlEncoded
    @POST("update-profile")
    Call<UpdateProfileApiResponse> toggleButtonstatus(@Field(value = Api.customer_id) String customer_id, @Field(value = Api.order_status_update) String order_status_update, @Field(value = Api.code) String code, @Field(value = Api.currency_id) String currency_id);

    /**
     * The value is sent under the notification key even though the parameter is named
     * order_status_update. This variant sends no currency_id.
     */
    @FormUrlEncoded
    @POST("update-profile")
    Call<UpdateProfileApiResponse> notificationButtonstatus(@Field(value = Api.customer_id) String customer_id, @Field(value = notification) String order_status_update, @Field(value = Api.code) String code);

    /**
     * A GET keyed by customer_id. Parameter order has no effect on the query.
     */
    @GET("get-profile")
    Call<GetProfileApiResponse> getProfile(@Query(value = Api.customer_id) String customer_id, @Query(value = Api.code) String code, @Query(value = Api.currency_id) String currency_id);


    /**
     * App-wide settings that depend only on code and currency_id.
     */
    @GET("get-setting")
    Call<GetSettingsApiResponse> getSetting(@Query(value = Api.code) String code, @Query(value = Api.currency_id) String currency_id);

    /**
     * Validates a coupon by its text code for the given customer.
     */
    @GET("check-coupon")
    Call<CouponApiResponse> getCouponCode(@Query(value = Api.code) String code, @Query(value = Api.customer_id) String customer_id, @Query(value = Api.coupon_code) String coupon_code, @Query(value = Api.currency_id) String currency_id);

    /**
     * amount is a Double rendered with toString. The response uses the generic success model.
     */
    @GET("get-exachange-rate")
    Call<CommanSuccessApiResponse> exachangeRate(@Query(value = Api.code) String code, @Query(value = Api.currency_id) String currency_id,  @Query(value = Api.amount) Double amount);

    /**
     * The general manage-cart form with thirteen keys. Null arguments are omitted, so action
     * together with whichever of cart_id, product_attributes and parent_cart_id is set decides
     * what the server does.
     */
    @FormUrlEncoded
    @POST("manage-cart")
    Call<AddToCartApi> manageCartApi(@Field(Api.code) String code, @Field(Api.customer_id) String customer_id, @Field(Api.product_id) String product_id, @Field(Api.qty) String qty, @Field(Api.action) String action, @Field(Api.product_attributes) String product_attributes, @Field(Api.cart_id) String cart_id, @Field(Api.coupon_id) String coupon_id, @Field(Api.customer_discount_type) String customer_discount_type, @Field(Api.customer_discount_value) String customer_discount_value, @Field(Api.currency_id) String currency_id, @Field(Api.type) String type, @Field(Api.parent_cart_id) String parent_cart_id);

    /**
     * The same endpoint as above, plus coupon_amount and product_price, read into
     * AddtoCartResponse instead of AddToCartApi.
     */
    @FormUrlEncoded
    @POST("manage-cart")
    Call<AddtoCartResponse> manageOfferCartApi(@Field(Api.code) String code, @Field(Api.customer_id) String customer_id, @Field(Api.product_id) String product_id, @Field(Api.qty) String qty, @Field(Api.action) String action, @Field(Api.product_attributes) String product_attributes, @Field(Api.cart_id) String cart_id, @Field(Api.coupon_id) String coupon_id, @Field(Api.customer_discount_type) String customer_discount_type, @Field(Api.customer_discount_value) String customer_discount_value, @Field(Api.coupon_amount) String coupon_amount, @Field(Api.currency_id) String currency_id, @Field(Api.type) String type, @Field(Api.parent_cart_id) String parent_cart_id, @Field(Api.product_price) String product_price);

    /**
     * Form parameter order is irrelevant; each value is keyed by its constant, so code can come
     * after the contact fields.
     */
    @FormUrlEncoded
    @POST("add-product-notify-me")
    Call<CommanSuccessApiResponse> addProductNotifyMeApi(@Field(Api.customer_id) String customer_id, @Field(Api.product_id) String product_id, @Field(Api.country_code) String country_code, @Field(Api.name) String name, @Field(Api.email) String email, @Field(Api.mobile) String mobile, @Field(value = Api.code) String code, @Field(Api.currency_id) String currency_id);

    /**
     * Changes one cart line's qty under the given action and returns the refreshed CardListApi.
     */
    @FormUrlEncoded
    @POST("manage-cart")
    Call<CardListApi> increaseDecreaseCartItemQuantity(@Field(Api.code) String code, @Field(Api.customer_id) String customer_id, @Field(Api.qty) String qty, @Field(Api.action) String action, @Field(Api.cart_id) String cart_id, @Field(Api.currency_id) String currency_id);

    @Multipart
    @POST("update-profile")
    Call<UpdateProfileApiResponse> editProfilePhoto_Api(
            @Part(Api.customer_id) RequestBody customer_id
            , @Part MultipartBody.Part photo, @Part(Api.country_id) RequestBody country_id
            , @Part(Api.last_name) RequestBody last_name, @Part(Api.first_name) RequestBody first_name, @Part(Api.code) RequestBody code, @Part(Api.currency_id) RequestBody currency_id, @Part(Api.email) RequestBody email, @Part(Api.mobile) RequestBody mobile, @Part(Api.mobile_country_code) RequestBody mobile_country_code);

    /**
     * Overload by arity that updates only default_language. No currency_id part is sent.
     */
    @Multipart
    @POST("update-profile")
    Call<UpdateProfileApiResponse> editProfilePhoto_Api(@Part(Api.customer_id) RequestBody customer_id, @Part(Api.default_language) RequestBody default_language, @Part(Api.code) RequestBody code);

    /**
     * Overload that updates only country_id and currency_id.
     */
    @Multipart
    @POST("update-profile")
    Call<UpdateProfileApiResponse> editProfilePhoto_Api(@Part(Api.customer_id) RequestBody customer_id, @Part(Api.country_id) RequestBody country_id, @Part(Api.code) RequestBody code, @Part(Api.currency_id) RequestBody currency_id);


    /**
     * Lists favorites for one customer.
     */
    @GET("favorite-list")
    Call<FavProductListApi> favProductListApi(@Query(Api.code) String code, @Query(Api.customer_id) String customer_id, @Query(Api.currency_id) String currency_id);

    /**
     * action decides whether product_id is added to or removed from favorites.
     */
    @FormUrlEncoded
    @POST("favorite-manage")
    Call<FavotiteProductApiResponse> favProductManageApi(@Field(Api.code) String code, @Field(Api.customer_id) String customer_id, @Field(Api.product_id) String product_id, @Field(Api.action) String action, @Field(Api.currency_id) String currency_id);

    /**
     * Unread-count style lookup keyed by customer and currency.
     */
    @GET("get-notification-count")
    Call<NotificationCounApi> getNotificationCount(@Query(Api.code) String code, @Query(Api.customer_id) String customer_id, @Query(Api.currency_id) String currency_id);

    /**
     * Sends no qty and no product_id, only the action and cart_id.
     */
    @FormUrlEncoded
    @POST("manage-cart")
    Call<CardListApi> deleteCartItem(@Field(Api.code) String code, @Field(Api.customer_id) String customer_id, @Field(Api.action) String action, @Field(Api.cart_id) String cart_id, @Field(Api.currency_id) String currency_id);

    /**
     * manage-cart read into SaveForLaterListApi with no cart_id, so the action alone selects the
     * list.
     */
    @FormUrlEncoded
    @POST("manage-cart")
    Call<SaveForLaterListApi> saveForLaterList(@Field(Api.code) String code, @Field(Api.customer_id) String customer_id, @Field(Api.action) String action, @Field(Api.currency_id) String currency_id);

    /**
     * The same key set as the delete below. Only the action value tells the two apart.
     */
    @FormUrlEncoded
    @POST("manage-cart")
    Call<SaveForLaterListApi> backToCartsave(@Field(Api.code) String code, @Field(Api.customer_id) String customer_id, @Field(Api.action) String action, @Field(Api.cart_id) String cart_id, @Field(Api.currency_id) String currency_id);

    /**
     * Identical shape to backToCartsave. The caller's action value chooses the delete.
     */
    @FormUrlEncoded
    @POST("manage-cart")
    Call<SaveForLaterListApi> saveForLaterItemDelItem(@Field(Api.code) String code, @Field(Api.customer_id) String customer_id, @Field(Api.action) String action, @Field(Api.cart_id) String cart_id, @Field(Api.currency_id) String currency_id);

    /**
     * manage-cart read into CartListApiResponse. The action value must ask for the list.
     */
    @FormUrlEncoded
    @POST("manage-cart")
    Call<CartListApiResponse> cartList(@Field(Api.code) String code, @Field(Api.customer_id) String customer_id, @Field(Api.action) String action, @Field(Api.currency_id) String currency_id);

    /**
     * The unqualified product_attributes resolves to the interface constant, so the new attribute
     * string replaces the one on cart_id.
     */
    @FormUrlEncoded
    @POST("manage-cart")
    Call<CardListApi> updateCartItemApi(@Field(Api.code) String code, @Field(Api.customer_id) String customer_id, @Field(Api.product_id) String product_id, @Field(Api.cart_id) String cart_id, @Field(product_attributes) String product_attribute, @Field(Api.action) String action, @Field(Api.currency_id) String currency_id);

    /**
     * The only form here that sends no code key, just customer_id and player_id.
     */
    @FormUrlEncoded
    @POST("update_player_id")
    Call<CommanSuccessApiResponse> updatePlayerIdApi(@Field(Api.customer_id) String customer_id, @Field(Api.player_id) String player_id);

    /**
     * Credentials go in the form body, not the query string. Coordinates are nullable Doubles and
     * are dropped when null.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginApiResponse> loginApi(@Field(Api.code) String code, @Field(Api.user_name) String user_name, @Field(Api.password) String password, @Field(Api.device_token) String device_token, @Field(Api.device_name) String device_name, @Field(Api.device_type) String device_type, @Field(Api.current_latitude) Double current_latitude, @Field(Api.current_longitude) Double current_longitude, @Field(Api.country_id) String country_id, @Field(Api.currency_id) String currency_id);

    /**
     * Sends the social identity together with the profile fields the server needs to create or
     * match the account.
     */
    @FormUrlEncoded
    @POST("check-social-check")
    Call<CheckSocialApiResponse> checkSocial(@Field(Api.code) String code, @Field(Api.social_id) String social_id, @Field(Api.register_type) String register_type, @Field(Api.current_latitude) Double current_latitude, @Field(Api.current_longitude) Double current_longitude, @Field(Api.device_name) String device_name, @Field(Api.device_type) String device_type, @Field(Api.device_token) String device_token, @Field(Api.country_id) String country_id, @Field(Api.currency_id) String currency_id, @Field(Api.first_name) String first_name, @Field(Api.last_name) String last_name, @Field(Api.user_name) String user_name, @Field(Api.email) String email);

    /**
     * Both passwords go in the form body.
     */
    @FormUrlEncoded
    @POST("change-password")
    Call<ChangePasswordApi> changePassword(@Field(Api.code) String code, @Field(Api.customer_id) String customer_id, @Field(Api.old_password) String old_password, @Field(Api.new_password) String new_password, @Field(Api.currency_id) String currency_id);

    /**
     * time_period narrows the order history window.
     */
    @GET("order-list")
    Call<OrderListApi> getOrderListApi(@Query(value = Api.customer_id) String customer_id, @Query(value = Api.code) String code, @Query(value = Api.time_period) String time_period, @Query(value = Api.currency_id) String currency_id);

    /**
     * Looks up one order by order_id. No customer_id is sent.
     */
    @GET("order-detail")
    Call<OrderDetailApi> getOrderDetail(@Query(Api.order_id) String order_id, @Query(value = Api.code) String code, @Query(value = Api.currency_id) String currency_id);

    /**
     * Seventeen form fields. The amounts should match what getTax, getShippingRate,
     * getMinimumOrderCharges and check-coupon returned, and cart_ids names the lines being
     * ordered.
     */
    @FormUrlEncoded
    @POST("place-order")
    Call<CommanSuccessApiResponse> getPlaceOrder(@Field(Api.code) String code
            , @Field(Api.customer_id) String customer_id
            , @Field(Api.address_id) String address_id
            , @Field(Api.cart_ids) String cart_ids
            , @Field(Api.tax) String tax
            , @Field(Api.total) String total
            , @Field(Api.subtotal) String subtotal
            , @Field(Api.delivery_charge) String delivery_charge
            , @Field(Api.payment_method) String payment_method
            , @Field(payment_type) String type
            , @Field(Api.coupon_id) String coupon_id
            , @Field(Api.discount) String discount
            , @Field(Api.currency_id) String currency_id
            , @Field(Api.invoice_id) String invoice_id
            , @Field(Api.order_transaction_id) String order_transaction_id
            , @Field(Api.weight_tax) String weight_tax
            , @Field(Api.separated_tax) String separated_tax);

    /**
     * Rates one product within an order.
     */
    @FormUrlEncoded
    @POST("order-review")
    Call<CommanSuccessApiResponse> orderReviewApi(@Field(Api.code) String code, @Field(Api.order_id) String order_id, @Field(Api.rate) String rate, @Field(Api.feedback) String feedback, @Field(Api.product_id) String product_id, @Field(Api.currency_id) String currency_id);

    /**
     * Posts an order_id so the server re-creates that order's items.
     */
    @FormUrlEncoded
    @POST("order-again")
    Call<CommanSuccessApiResponse> orderAgainApi(@Field(Api.order_id) String order_id, @Field(Api.code) String code, @Field(Api.customer_id) String customer_id, @Field(Api.currency_id) String currency_id);

    /**
     * type carries the requested status change for order_id.
     */
    @FormUrlEncoded
    @POST("order-status-change")
    Call<CommanSuccessApiResponse> orderStatusChange(@Field(Api.order_id) String order_id, @Field(Api.code) String code, @Field(Api.type) String type, @Field(Api.currency_id) String currency_id);

    /**
     * Add form for an address, with no address_id. action must request creation, and civil_id is
     * sent last.
     */
    @FormUrlEncoded
    @POST("customer/manage-address")
    Call<ManageAddressAddApi> getManageAddress(
            @Field(value = Api.code) String code
            , @Field(value = Api.customer_id) String customer_id
            , @Field(value = Api.name) String name
            , @Field(value = Api.country_id) String country_id
            , @Field(value = Api.state_id) String state_id
            , @Field(value = Api.city_id) String city_id
            , @Field(value = Api.block) String block, @Field(value = Api.street) String street
            , @Field(value = Api.floor_no) String floor_no
            , @Field(value = Api.building) String building
            , @Field(value = Api.flat_no) String flat_no
            , @Field(value = Api.landmark) String landmark, @Field(value = Api.action) String action, @Field(Api.is_primary) String is_primary, @Field(Api.currency_id) String currency_id, @Field(Api.civil_id) String civil_id);

    /**
     * The same fields as the add form plus address_id, which identifies the address being edited.
     */
    @FormUrlEncoded
    @POST("customer/manage-address")
    Call<ManageAddressAddApi> getManageAddressEdit(
            @Field(value = Api.code) String code
            , @Field(value = Api.customer_id) String customer_id
            , @Field(value = Api.name) String name
            , @Field(value = Api.country_id) String country_id
            , @Field(value = Api.state_id) String state_id
            , @Field(value = Api.city_id) String city_id
            , @Field(value = Api.block) String block, @Field(value = Api.street) String street
            , @Field(value = Api.floor_no) String floor_no
            , @Field(value = Api.building) String building
            , @Field(value = Api.flat_no) String flat_no
            , @Field(value = Api.landmark) String landmark, @Field(value = Api.action) String action, @Field(value = Api.address_id) String address_id, @Field(Api.is_primary) String is_primary, @Field(Api.currency_id) String currency_id, @Field(Api.civil_id) String civil_id);

    /**
     * Only action and customer_id are needed to list saved addresses.
     */
    @FormUrlEncoded
    @POST("customer/manage-address")
    Call<ManageAddressAddApi> getManageAddressList(
            @Field(value = Api.code) String code
            , @Field(value = Api.customer_id) String customer_id
            , @Field(value = Api.action) String action, @Field(Api.currency_id) String currency_id);

    /**
     * Removes the address named by address_id. The response model is the same one the add and list
     * forms use.
     */
    @FormUrlEncoded
    @POST("customer/manage-address")
    Call<ManageAddressAddApi> getManageAddressRemove(
            @Field(value = Api.code) String code
            , @Field(value = Api.customer_id) String customer_id
            , @Field(value = Api.action) String action, @Field(value = Api.address_id) String address_id, @Field(Api.currency_id) String currency_id);

    /**
     * Contact fields travel in the form body together with customer_id.
     */
    @FormUrlEncoded
    @POST("contact-us")
    Call<ContactUsApiResponse> contactUs(@Field(value = Api.code) String code, @Field(value = Api.customer_id) String customer_id, @Field(value = Api.comments) String comments, @Field(value = Api.email) String email, @Field(value = Api.name) String name, @Field(value = Api.phone_number) String phone_number, @Field(Api.currency_id) String currency_id);

    /**
     * A GET that returns a PaymentApi for the given code and currency.
     */
    @GET("get-fatoorah-payment-environment-token")
    Call<PaymentApi> getPaymentToken(@Query(Api.code) String code, @Query(Api.currency_id) String currency_id);

    /**
     * The overload below adds Integer limit and page. Passing null for both makes it send the same
     * query as this method.
     */
    @GET("collection")
    Call<CollectionApiResponse> getCollectionList(@Query(value = Api.code) String code, @Query(Api.brand_id) String brand_id, @Query(Api.customer_id) String customer_id, @Query(Api.type) String type, @Query(Api.currency_id) String currency_id);

    /**
     * Paged collection listing, filtered by brand_id.
     */
    @GET("collection")
    Call<CollectionApiResponse> getCollectionList(@Query(value = Api.code) String code, @Query(Api.brand_id) String brand_id, @Query(Api.customer_id) String customer_id, @Query(Api.type) String type, @Query(Api.currency_id) String currency_id, @Query(Api.limit) Integer limit, @Query(Api.page) Integer page);

    /**
     * Keyed by email. No OTP field is sent here, so any verification has to happen in an earlier
     * call.
     */
    @FormUrlEncoded
    @POST("reset-password")
    Call<CommanSuccessApiResponse> resetPasswordApi(@Field(Api.email) String email, @Field(Api.password) String password, @Field(value = Api.code) String code, @Field(Api.currency_id) String currency_id);

    /**
     * Email registration that sends a password and omits social_id.
     */
    @FormUrlEncoded
    @POST("register")
    Call<VerifyOtpResponse> registerEmailApi(@Field(Api.code) String code, @Field(Api.first_name) String first_name, @Field(Api.password) String password, @Field(Api.mobile) String mobile, @Field(Api.mobile_country_code) String mobile_country_code, @Field(Api.last_name) String last_name, @Field(Api.user_name) String user_name, @Field(Api.email) String email, @Field(Api.register_type) String register_type, @Field(Api.country_id) String country_id, @Field(Api.currency_id) String currency_id, @Field(Api.device_token) String device_token, @Field(Api.device_name) String device_name, @Field(Api.device_type) String device_type);


    /**
     * Social registration that omits password and adds social_id with register_type.
     */
    @FormUrlEncoded
    @POST("register")
    Call<VerifyOtpResponse> registerScocialApi(@Field(Api.code) String code, @Field(Api.first_name) String first_name, @Field(Api.mobile) String mobile, @Field(Api.mobile_country_code) String mobile_country_code, @Field(Api.last_name) String last_name, @Field(Api.user_name) String user_name, @Field(Api.email) String email, @Field(Api.register_type) String register_type, @Field(Api.social_id) String social_id, @Field(Api.country_id) String country_id, @Field(Api.currency_id) String currency_id, @Field(Api.device_token) String device_token, @Field(Api.device_name) String device_name, @Field(Api.device_type) String device_type);

    /**
     * Sends both email and mobile_country_code, and type selects the OTP purpose.
     */
    @FormUrlEncoded
    @POST("sendOTP")
    Call<SendOtpApiResponse> sendOtpApi(
            @Field(value = Api.customer_id) String customer_id
            , @Field(value = Api.email) String email
            , @Field(value = Api.mobile_country_code) String mobile_country_code
            , @Field(value = Api.code) String code, @Field(value = Api.type) String type);

    /**
     * The reset form sends only customer_id, email and code.
     */
    @FormUrlEncoded
    @POST("sendOTP")
    Call<SendOtpApiResponse> sendOtpResetApi(@Field(value = Api.customer_id) String customer_id, @Field(value = Api.email) String email, @Field(value = Api.code) String code);

    /**
     * otp is an Integer, so it is rendered without leading zeros. The email, mobile_country_code
     * and type values should match the preceding sendOTP call.
     */
    @FormUrlEncoded
    @POST("verifyOTP")
    Call<VerifyOtpResponse> verifyOtpApi(
            @Field(value = Api.email) String email
            , @Field(value = Api.otp) Integer otp
            , @Field(value = Api.mobile_country_code) String mobile_country_code
            , @Field(value = Api.code) String code, @Field(value = Api.currency_id) String currency_id, @Field(value = Api.type) String type);

    /**
     * product-list with keyword, read into ProductListApiResponse.
     */
    @FormUrlEncoded
    @POST("product-list")
    Call<ProductListApiResponse> searchProductListApi(@Field(Api.code) String code, @Field(Api.customer_id) String customer_id, @Field(Api.keyword) String keyword, @Field(Api.currency_id) String currency_id);

    /**
     * Paged product-list filtered by brand_id.
     */
    @FormUrlEncoded
    @POST("product-list")
    Call<ProductListApi> productToBrandListApi(@Field(Api.code) String code, @Field(Api.customer_id) String customer_id, @Field(Api.brand_id) String brand_id, @Field(Api.currency_id) String currency_id, @Field(Api.limit) Integer limit, @Field(Api.page) Integer page);

    /**
     * Paged product-list filtered by category_id.
     */
    @FormUrlEncoded
    @POST("product-list")
    Call<ProductListApi> productToCategoryListApi(@Field(Api.code) String code, @Field(Api.customer_id) String customer_id, @Field(Api.category_id) String category_id, @Field(Api.currency_id) String currency_id, @Field(Api.limit) Integer limit, @Field(Api.page) Integer page);


    /**
     * Paged product-list filtered by collection_id.
     */
    @FormUrlEncoded
    @POST("product-list")
    Call<ProductListApi> productToCollectionListApi(@Field(Api.code) String code, @Field(Api.customer_id) String customer_id, @Field(Api.collection_id) String collection_id, @Field(Api.currency_id) String currency_id, @Field(Api.limit) Integer limit, @Field(Api.page) Integer page);


    /**
     * Top-level categories, with no paging keys.
     */
    @GET("category")
    Call<CategoryApiResponse> getCategoryList(@Query(value = Api.code) String code, @Query(Api.currency_id) String currency_id);

    /**
     * A POST form, unlike the GET category call, and it is paged by Integer limit and page.
     */
    @FormUrlEncoded
    @POST("sub_category")
    Call<SubCategoryApiResponse> subCategory(@Field(value = Api.code) String code, @Field(value = Api.category_id) String category_id, @Field(Api.limit) Integer limit, @Field(Api.page) Integer page);

    /**
     * cart_ids is one joined string, the same format that place-order uses.
     */
    @FormUrlEncoded
    @POST("check-product-available")
    Call<CommanSuccessApiResponse> getCheckProductAvailable(@Field(Api.code) String code, @Field(Api.currency_id) String currency_id, @Field(Api.customer_id) String customer_id, @Field(Api.cart_ids) String cart_ids);

    /**
     * Sends the user name, email and mobile pair so the server can check which of them are already
     * taken.
     */
    @FormUrlEncoded
    @POST("check-user")
    Call<CommanSuccessApiResponse> checkUser(@Field(Api.code) String code, @Field(Api.user_name) String user_name, @Field(Api.email) String email, @Field(Api.mobile) String mobile, @Field(Api.mobile_country_code) String mobile_country_code, @Field(Api.currency_id) String currency_id);

    /**
     * customerId is sent as customer_id and followId as type_id. The parameter names differ from
     * the wire keys.
     */
    @FormUrlEncoded
    @POST("follow-manage")
    Call<MangeFollowApiResponse> followManageApi(@Field(value = customer_id) String customerId, @Field(value = type_id) String followId, @Field(value = Api.type) String type, @Field(value = Api.code) String code, @Field(value = Api.action) String action, @Field(Api.currency_id) String currency_id);

    /**
     * type selects which kind of followed entity is listed.
     */
    @GET("follow-list")
    Call<FollowListApiResponse> getFollowList(@Query(value = Api.code) String code, @Query(value = Api.customer_id) String customer_id, @Query(value = Api.type) String type, @Query(value = Api.currency_id) String currency_id);


    /**
     * Sends device_type and version for comparison.
     */
    @FormUrlEncoded
    @POST("app-version")
    Call<AppVersionApiResponse> getCheckAppVersionApi(@Field(value = Api.code) String code, @Field(value = Api.device_type) String device_type, @Field(value = Api.version) String version);

    /**
     * A paged POST in which page is an Integer and sizePerPage is a String.
     */
    @FormUrlEncoded
    @POST("get-videos")
    Call<VideoListApiResponse> getVideoListApi(@Field(value = Api.code) String code, @Field(value = Api.page) Integer page, @Field(value = Api.sizePerPage) String sizePerPage);

    /**
     * A GET, so the mobile number and customer_id travel in the query string rather than a body.
     */
    @GET("call-back-request")
    Call<CommanSuccessApiResponse> getcallback(@Query(value = Api.code) String code, @Query(value = Api.mobile) String mobile, @Query(value = Api.mobile_country_code) String mobile_country_code, @Query(Api.currency_id) String currency_id, @Query(value = Api.customer_id) String customer_id);

    /**
     * A form POST whose only field is code.
     */
    @FormUrlEncoded
    @POST("get-languageslabels")
    Call<LanguageLabelResponse> getLanguageLabelList(@Field(value = Api.code) String code);


}
