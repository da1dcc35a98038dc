/*
 * Holds a flat set of String constants grouped under screen-style section comments, and every
 * value but one is a copy of its constant's own name. The object has no state, no methods and no
 * initialisation logic, so there is no call order to respect. Kotlin rejects two members with the
 * same name, and all values but one equal their names, so the values are all distinct. The one
 * exception, BTN_SIGNUP_I_AGREE_WITH_TERMS, holds a string that no other constant here uses.
 */
package com.drararo.webservice.preference

/**
 * A Kotlin object has a single instance, and each const val String is a compile-time constant
 * copied into every place that uses it. Changing a value here therefore reaches other modules only
 * after they are recompiled.
 */
object PrefKeys {

    // Account Detail
    const val BTN_ACCOUNT_DETAIL_SAVE = "BTN_ACCOUNT_DETAIL_SAVE"

    // Add Address
    const val LBL_ADD_ADDRESS = "LBL_ADD_ADDRESS"
    /**
     * The unprefixed PH_ names below are different strings from the PH_PROFILE_ names in the
     * Profile block. For example, PH_BUILDING and PH_PROFILE_BUILDING are separate values, so
     * switching a caller from one to the other changes the string it receives even for the
     * same-looking field.
     */
    const val BTN_ADD = "BTN_ADD"
    const val PH_NAME = "PH_NAME"
    const val PH_BUILDING = "PH_BUILDING"
    /**
     * The flat field is PH_FLAT_NO here but PH_PROFILE_FLATE_NO in the Profile block, so a name
     * made by swapping the prefix alone does not exist and will not compile.
     */
    const val PH_FLAT_NO = "PH_FLAT_NO"
    const val PH_FLOOR_NO = "PH_FLOOR_NO"
    const val PH_STREET = "PH_STREET"
    const val PH_LANDMARK = "PH_LANDMARK"
    const val PH_BLOCK = "PH_BLOCK"
    const val PH_CITY = "PH_CITY"
    const val PH_STATE = "PH_STATE"
    const val PH_CIVIL_ID = "PH_CIVIL_ID"
    /**
     * PH_SET_AS_DEFAULT, BTN_PROFILE_SET_AS_DEFAULT and LBL_AS_DEFAULT are three separate strings.
     */
    const val PH_SET_AS_DEFAULT = "PH_SET_AS_DEFAULT"


    /**
     * Position inside the object has no effect: a constant resolves the same way whether it sits
     * in a titled block or, like this one, after a blank gap.
     */
    const val PH_ENTER_COUPON_CODE = "PH_ENTER_COUPON_CODE"

    // Brand
    const val LBL_BRANDS = "LBL_BRANDS"

    // Cart
    const val LBL_CART_QUANTITY = "LBL_CART_QUANTITY"
    /**
     * These LBL_CART_ names are not interchangeable with the unprefixed LBL_BASE_CURVE,
     * LBL_DIAMETER, LBL_POWER and LBL_REPLACEMENT in the Cart Main block, because each holds its
     * own name as its value.
     */
    const val LBL_CART_TOTAL = "LBL_CART_TOTAL"
    const val LBL_CART_SUB_TOTAL = "LBL_CART_SUB_TOTAL"
    const val LBL_CART_BASE_CURVE = "LBL_CART_BASE_CURVE"
    const val LBL_CART_DIAMETER = "LBL_CART_DIAMETER"
    const val LBL_CART_POWER = "LBL_CART_POWER"
    const val LBL_CART_REPLACEMENT = "LBL_CART_REPLACEMENT"
    const val LBL_FREE = "LBL_FREE"
    const val BTN_NOTIFY_ME = "BTN_NOTIFY_ME"
    const val BTN_ADD_TO_CART = "BTN_ADD_TO_CART"
    const val LBL_OFF = "LBL_OFF"
    const val BTN_APPLY_COUPON = "BTN_APPLY_COUPON"
    /**
     * Renaming a constant changes only the identifier, and the string literal stays as it was. To
     * change what callers receive, edit the literal, and keep it distinct from every other value
     * in the object.
     */
    const val BTN_PROCEE_TO_CHECKOUT = "BTN_PROCEE_TO_CHECKOUT"
    const val BTN_SAVE_FOR_LATTER = "BTN_SAVE_FOR_LATTER"
    /**
     * LBL_REMOVE and LBL_FREE carry no CART infix, unlike the names around them, so a search for
     * LBL_CART_ will not find them.
     */
    const val LBL_REMOVE = "LBL_REMOVE"

    // Category
    const val LBL_CATEGORIES = "LBL_CATEGORIES"

    // Change Address
    const val LBL_CONGRATES = "LBL_CONGRATES"

    // Collection
    const val LBL_COLLECTION = "LBL_COLLECTION"

    // Contact Us
    const val LBL_CU_GET_IN_TOUCH = "LBL_CU_GET_IN_TOUCH"
    /**
     * Contact Us names use a CU infix. The PLEASE_ENTER and PLEASE_ENTER_VALID forms are separate
     * constants: MSG_CU_PLEASE_ENTER_EMAIL and MSG_CU_PLEASE_ENTER_VALID_EMAIL, for example, hold
     * different strings.
     */
    const val PH_CU_NAME = "PH_CU_NAME"
    const val PH_CU_PHONE_NUMBER = "PH_CU_PHONE_NUMBER"
    const val PH_CU_EMAIL = "PH_CU_EMAIL"
    const val PH_CU_COMMENT = "PH_CU_COMMENT"
    const val MSG_CU_PLEASE_ENTER_NAME = "MSG_CU_PLEASE_ENTER_NAME"
    const val MSG_CU_PLEASE_ENTER_MOBILE_NUMBER = "MSG_CU_PLEASE_ENTER_MOBILE_NUMBER"
    const val MSG_CU_PLEASE_ENTER_EMAIL = "MSG_CU_PLEASE_ENTER_EMAIL"
    const val MSG_CU_PLEASE_ENTER_COMMENT = "MSG_CU_PLEASE_ENTER_COMMENT"
    const val MSG_CU_PLEASE_ENTER_VALID_MOBILE_NUMBER = "MSG_CU_PLEASE_ENTER_VALID_MOBILE_NUMBER"
    const val MSG_CU_PLEASE_ENTER_VALID_EMAIL = "MSG_CU_PLEASE_ENTER_VALID_EMAIL"
    /**
     * BTN_CALL_US is a different string from BTN_CALL in the later Setting block.
     */
    const val BTN_CALL_US = "BTN_CALL_US"
    const val MSG_CU_SUBMIT_SUCCESS = "MSG_CU_SUBMIT_SUCCESS"
    /**
     * These two are the only names in the object that begin with NOTIFY_. BTN_NOTIFY_ME and
     * MSG_NOTIFY_SUCCESSFULLY contain the word but start with other prefixes.
     */
    const val NOTIFY_LBL_NAME = "NOTIFY_LBL_NAME"
    const val NOTIFY_MSG_PLEASE_ENTER_NAME = "NOTIFY_MSG_PLEASE_ENTER_NAME"

    // Cross Sell
    const val LBL_NEWLY_ADDED_ITEMS = "LBL_NEWLY_ADDED_ITEMS"

    // Cross Sell Detail
    const val LBL_SHIPPING_CHARGE = "LBL_SHIPPING_CHARGE"
    const val LBL_EXTRA = "LBL_EXTRA"

    // Cross Sell Video
    const val LBL_NEWLY_ADDED_VIDEOS = "LBL_NEWLY_ADDED_VIDEOS"
    /**
     * LBL_LOGIN_OR_CONNECT_WITH and LBL_OR_LOGIN_WITH in the Login block hold different strings.
     */
    const val LBL_LOGIN_OR_CONNECT_WITH = "LBL_LOGIN_OR_CONNECT_WITH"

    // Edit Address
    const val LBL_EDIT_ADDRESS = "LBL_EDIT_ADDRESS"
    const val BTN_CHANGE_ADDRESS = "BTN_CHANGE_ADDRESS"
    const val LBL_DO_YOU_REALLY_TO_DELETE_ADDRESS = "LBL_DO_YOU_REALLY_TO_DELETE_ADDRESS"
    /**
     * LBL_YOUR_ADDRESS_CHANGED_SUCCESSFULLY is separate from LBL_YOUR_ADDRESS_ADDED_SUCCESSFULLY,
     * which sits in the OTP Verification block.
     */
    const val LBL_YOUR_ADDRESS_CHANGED_SUCCESSFULLY = "LBL_YOUR_ADDRESS_CHANGED_SUCCESSFULLY"

    // Edit Profile
    const val LBL_EP_CAMERA = "LBL_EP_CAMERA"
    /**
     * The EP infix continues in the second Edit Profile block, which holds SH_EP_EDIT_PROFILE.
     */
    const val LBL_EP_GALLERY = "LBL_EP_GALLERY"
    const val LBL_EP_SELECT_COUNTRY = "LBL_EP_SELECT_COUNTRY"
    const val BTN_EP_SAVE = "BTN_EP_SAVE"
    const val PH_EP_FIRSTNAME = "PH_EP_FIRSTNAME"
    const val PH_EP_LASTNAME = "PH_EP_LASTNAME"
    const val PH_EP_EMAIL_ADDRESS = "PH_EP_EMAIL_ADDRESS"
    /**
     * The MSG_EP_ messages share suffixes with the MSG_SIGNUP_ and MSG_CU_ messages, such as
     * PLEASE_ENTER_VALID_EMAIL. All three sets are distinct strings, so each prefix yields its own
     * value.
     */
    const val MSG_EP_PLEASE_ENTER_FIRSTNAME = "MSG_EP_PLEASE_ENTER_FIRSTNAME"
    const val MSG_EP_PLEASE_ENTER_LASTNAME = "MSG_EP_PLEASE_ENTER_LASTNAME"
    const val MSG_EP_PLEASE_ENTER_MOBILE_NUMBER = "MSG_EP_PLEASE_ENTER_MOBILE_NUMBER"
    const val MSG_EP_PLEASE_ENTER_EMAIL = "MSG_EP_PLEASE_ENTER_EMAIL"
    const val MSG_EP_PLEASE_ENTER_VALID_MOBILE_NUMBER = "MSG_EP_PLEASE_ENTER_VALID_MOBILE_NUMBER"
    const val MSG_EP_PLEASE_ENTER_VALID_EMAIL = "MSG_EP_PLEASE_ENTER_VALID_EMAIL"

    // Fee Back Success
    const val LBL_EXPRESS_YOUR_BEAUTY = "LBL_EXPRESS_YOUR_BEAUTY"
    /**
     * Although they sit under the Fee Back Success comment, the GM-infixed constants are ordinary
     * members, and access by name is the same wherever they appear.
     */
    const val BTN_GENERAL = "BTN_GENERAL"
    const val BTN_GM_OKAY = "BTN_GM_OKAY"
    const val BTN_GM_CANCEL = "BTN_GM_CANCEL"
    const val LBL_GM_LOADING = "LBL_GM_LOADING"
    const val LBL_GM_AUTHENTICATING = "LBL_GM_AUTHENTICATING"
    const val MSG_GM_NO_INTERNET = "MSG_GM_NO_INTERNET"
    const val MSG_GM_SOMETHING_WENT_WRONG = "MSG_GM_SOMETHING_WENT_WRONG"
    const val MSG_GM_SHARE_APP = "MSG_GM_SHARE_APP"
    const val MSG_GM_PLEASE_LOGIN_FIRST = "MSG_GM_PLEASE_LOGIN_FIRST"

    // Home
    const val LBL_HOME_SEE_ALL = "LBL_HOME_SEE_ALL"
    /**
     * LBL_NS_ORDER_STATUS_UPDATE and LBL_NS_FOLLOWING share the NS infix with
     * SH_NS_NOTIFICATION_SETTING, LBL_NS_ON and LBL_NS_OFF in the Notifications Setting block.
     */
    const val LBL_NS_ORDER_STATUS_UPDATE = "LBL_NS_ORDER_STATUS_UPDATE"
    const val LBL_NS_FOLLOWING = "LBL_NS_FOLLOWING"
    const val BTN_HOME = "BTN_HOME"
    /**
     * These four are the only TAB_ names in the object.
     */
    const val TAB_HOME = "TAB_HOME"
    const val TAB_OFFERS = "TAB_OFFERS"
    const val TAB_PROFILE = "TAB_PROFILE"
    const val TAB_SETTINGS = "TAB_SETTINGS"
    const val LBL_TRENDING_OF_THE_DAY = "LBL_TRENDING_OF_THE_DAY"
    /**
     * The MSG_OPPS_NO_ANY_ family has one more member, MSG_OPPS_NO_ANY_NOTIFICATIONS_AVAILABLE, in
     * the //Setting block.
     */
    const val MSG_OPPS_NO_ANY_BRANDS_AVAILABLE = "MSG_OPPS_NO_ANY_BRANDS_AVAILABLE"
    const val MSG_OPPS_NO_ANY_COLLECTION_AVAILABLE = "MSG_OPPS_NO_ANY_COLLECTION_AVAILABLE"
    const val MSG_OPPS_NO_ANY_PRODUCT_AVAILABLE = "MSG_OPPS_NO_ANY_PRODUCT_AVAILABLE"

    // Login
    const val BTN_LOGIN_GUEST_LOGIN = "BTN_LOGIN_GUEST_LOGIN"
    const val LBL_LOGIN_BE_BEAUTY_ICON = "LBL_LOGIN_BE_BEAUTY_ICON"
    const val LBL_LOGIN_HEAR = "LBL_LOGIN_HEAR"
    const val LBL_LOGIN_LOGIN = "LBL_LOGIN_LOGIN"
    const val PH_LOGIN_PASSWORD = "PH_LOGIN_PASSWORD"
    const val LBL_OR_LOGIN_WITH = "LBL_OR_LOGIN_WITH"
    const val LBL_AND = "LBL_AND"
    const val BTN_LOGIN_SIGN_IN = "BTN_LOGIN_SIGN_IN"
    const val BTN_LOGIN_SIGNUP_HERE = "BTN_LOGIN_SIGNUP_HERE"
    const val BTN_LOGIN_FORGOT_PASSWORD = "BTN_LOGIN_FORGOT_PASSWORD"
    const val LBL_TERMS_AND_CONDITION = "LBL_TERMS_AND_CONDITION"
    const val PH_LOGIN_USERNAME_OR_EMAIL = "PH_LOGIN_USERNAME_OR_EMAIL"
    /**
     * LOGOUT_SUCCESS is the one name here with none of the LBL_, BTN_, PH_, MSG_, SH_, TAB_ or
     * NOTIFY_ prefixes, so prefix-based searches miss it.
     */
    const val LOGOUT_SUCCESS = "LOGOUT_SUCCESS"
    const val LBL_YOUR_USERNAME_PASSWORD_IS_WRONG_TRY_AGAIN = "LBL_YOUR_USERNAME_PASSWORD_IS_WRONG_TRY_AGAIN"
    /**
     * The select prompts here (LBL_SELECT_STATE, LBL_SELECT_CITY, MSG_PLEASE_SELECT_COUNTRY and
     * the rest) are separate from MSG_PROFILE_PLEASE_SELECT_COUNTRY, _STATE and _CITY, even though
     * the suffixes match.
     */
    const val LBL_SELECT_STATE = "LBL_SELECT_STATE"
    const val LBL_SELECT_CITY = "LBL_SELECT_CITY"
    const val LBL_PLEASE_SELECT = "LBL_PLEASE_SELECT"
    const val MSG_PLEASE_SELECT_COUNTRY = "MSG_PLEASE_SELECT_COUNTRY"
    const val MSG_PLEASE_SELECT_STATE = "MSG_PLEASE_SELECT_STATE"
    const val MSG_PLEASE_SELECT_CITY = "MSG_PLEASE_SELECT_CITY"
    /**
     * The unprefixed MSG_PLEASE_ENTER_ address messages continue in the second Profile block with
     * MSG_PLEASE_ENTER_NAME and MSG_PLEASE_ENTER_FLOOR_NO. The flat message is spelled
     * MSG_PLEASE_ENTER_FLATE_NO in both this set and the MSG_PROFILE_ set.
     */
    const val MSG_PLEASE_ENTER_BUILDING = "MSG_PLEASE_ENTER_BUILDING"
    const val MSG_PLEASE_ENTER_FLATE_NO = "MSG_PLEASE_ENTER_FLATE_NO"
    const val MSG_PLEASE_ENTER_STREET = "MSG_PLEASE_ENTER_STREET"
    const val MSG_PLEASE_ENTER_LANDMARK = "MSG_PLEASE_ENTER_LANDMARK"
    const val MSG_PLEASE_ENTER_BLOCK = "MSG_PLEASE_ENTER_BLOCK"
    const val MSG_PLEASE_ENTER_CIVIL_ID = "MSG_PLEASE_ENTER_CIVIL_ID"
    /**
     * The login prompts carry a LOGIN infix. Signup and reset prompts for passwords use
     * MSG_SIGNUP_ and MSG_RP_ names instead, each a different string.
     */
    const val MSG_LOGIN_PLEASE_ENTER_PASSWORD = "MSG_LOGIN_PLEASE_ENTER_PASSWORD"
    const val MSG_LOGIN_PLEASE_ENTER_USERNAME_OR_EMAIL = "MSG_LOGIN_PLEASE_ENTER_USERNAME_OR_EMAIL"
    /**
     * These three BTN_ constants sit under the Login comment, but nothing links them to the login
     * names beyond position.
     */
    const val BTN_RETURN_ORDER = "BTN_RETURN_ORDER"
    const val BTN_NOTIFICATIONS = "BTN_NOTIFICATIONS"
    const val BTN_PAY_NOW = "BTN_PAY_NOW"

    // Offer Details
    const val BTN_OFFER_ADD_TO_CART = "BTN_OFFER_ADD_TO_CART"
    const val LBL_BUY = "LBL_BUY"
    const val LBL_GET = "LBL_GET"
    const val LBL_DISCOUNT = "LBL_DISCOUNT"
    const val BTN_OFFER_PRESCRIPTION = "BTN_OFFER_PRESCRIPTION"
    const val LBL_MATERIAL_DETAILS = "LBL_MATERIAL_DETAILS"
    const val LBL_PACKAGE_OF_DETAILS = "LBL_PACKAGE_OF_DETAILS"
    const val LBL_PRICING_DETAILS = "LBL_PRICING_DETAILS"
    const val LBL_QUANTITY = "LBL_QUANTITY"
    /**
     * The LBL_OFFERDE_ names and the plain LBL_MATERIAL_DETAILS, LBL_PACKAGE_OF_DETAILS and
     * LBL_PRICING_DETAILS are separate values.
     */
    const val LBL_OFFERDE_MATERIAL_DETAILS = "LBL_OFFERDE_MATERIAL_DETAILS"
    const val LBL_OFFERDE_PACKAGE_DETAILS = "LBL_OFFERDE_PACKAGE_DETAILS"
    const val LBL_OFFERDE_PRICE = "LBL_OFFERDE_PRICE"
    const val BTN_OFFER_COLORED_LENS = "BTN_OFFER_COLORED_LENS"
    const val BTN_OFFER_ACCESSORIES = "BTN_OFFER_ACCESSORIES"

    // Offer Page
    const val LBL_BUYX_GETY = "LBL_BUYX_GETY"
    const val BTN_OFFER_ALL_OFFERS = "BTN_OFFER_ALL_OFFERS"
    const val LBL_OFFER_OFFERS = "LBL_OFFER_OFFERS"
    const val LBL_OFFER_OF_THE_DAY = "LBL_OFFER_OF_THE_DAY"
    const val LBL_OFFER_QUANTITY = "LBL_OFFER_QUANTITY"
    const val LBL_OFFER_POWER = "LBL_OFFER_POWER"
    /**
     * Both eyes have an entry, but diameter, base curve and replacement exist here only in RIGHT
     * forms, such as LBL_OFFER_RIGHT_DIAMETER. There is no LEFT counterpart to refer to.
     */
    const val LBL_OFFER_RIGHT_EYE = "LBL_OFFER_RIGHT_EYE"
    const val LBL_OFFER_LEFT_EYE = "LBL_OFFER_LEFT_EYE"
    const val LBL_OFFER_RIGHT_DIAMETER = "LBL_OFFER_RIGHT_DIAMETER"
    const val LBL_OFFER_RIGHT_BASE_CURVE = "LBL_OFFER_RIGHT_BASE_CURVE"
    const val LBL_OFFER_RIGHT_REPLACEMENT = "LBL_OFFER_RIGHT_REPLACEMENT"
    /**
     * LBL_OFFER_OFF and the Cart block's LBL_OFF are different strings.
     */
    const val LBL_OFFER_OLD_PRICE = "LBL_OFFER_OLD_PRICE"
    const val LBL_OFFER_NEW_PRICE = "LBL_OFFER_NEW_PRICE"
    const val LBL_OFFER_OFF = "LBL_OFFER_OFF"
    const val MSG_OFFER_NO_OFFER_FOUND = "MSG_OFFER_NO_OFFER_FOUND"

    // OTP Verification
    const val SH_VO_VERIFICATION = "SH_VO_VERIFICATION"
    /**
     * The VO infix continues in the Resend OTP block, which holds
     * LBL_VO_DIDNOT_GET_VERIFICATION_CODE, BTN_VO_RESEND and BTN_VO_VERIFY.
     */
    const val BTN_VO_GET_OTP = "BTN_VO_GET_OTP"
    const val SH_VO_ENTER_OTP = "SH_VO_ENTER_OTP"
    const val LBL_VO_ENTER_OTP = "LBL_VO_ENTER_OTP"
    const val PH_VO_OTP = "PH_VO_OTP"
    const val MSG_VO_PLEASE_ENTER_OTP = "MSG_VO_PLEASE_ENTER_OTP"
    const val MSG_VO_PLEASE_ENTER_VALID_OTP = "MSG_VO_PLEASE_ENTER_VALID_OTP"
    const val MSG_VO_YOU_HAVE_SUCCESSFULLY_SIGNUP = "MSG_VO_YOU_HAVE_SUCCESSFULLY_SIGNUP"
    /**
     * These last two entries in the block carry no VO infix.
     */
    const val LBL_YOUR_ADDRESS_ADDED_SUCCESSFULLY = "LBL_YOUR_ADDRESS_ADDED_SUCCESSFULLY"
    const val LBL_ALREADY_HAVE_AN_ACCOUNT = "LBL_ALREADY_HAVE_AN_ACCOUNT"

    // Order Details
    const val LBL_OD_INPROGRESS = "LBL_OD_INPROGRESS"
    const val LBL_OD_DELIVERED = "LBL_OD_DELIVERED"
    /**
     * LBL_CANCELLED and LBL_RETURNED have no OD infix. They also have no OL or PROFILE
     * counterparts, unlike INPROGRESS or DELIVERED.
     */
    const val LBL_CANCELLED = "LBL_CANCELLED"
    const val LBL_OD_ABOUT_PRODUCT = "LBL_OD_ABOUT_PRODUCT"
    /**
     * Three parallel status sets exist, using the OD, OL and PROFILE infixes. For example,
     * LBL_OD_DELIVERED, LBL_OL_DELIVERED and LBL_PROFILE_DELIVERED are three distinct strings.
     */
    const val LBL_OD_PREPARING = "LBL_OD_PREPARING"
    const val LBL_OD_OUT_FOR_DELIVERY = "LBL_OD_OUT_FOR_DELIVERY"
    const val LBL_OD_READY_FOR_DELIVERY = "LBL_OD_READY_FOR_DELIVERY"
    const val LBL_OD_ORDER_ID = "LBL_OD_ORDER_ID"
    const val LBL_RETURNED = "LBL_RETURNED"
    const val LBL_TRACKING_NUMBER = "LBL_TRACKING_NUMBER"
    const val BTN_CANCEL_ORDER = "BTN_CANCEL_ORDER"
    /**
     * The minimum-purchase messages sit apart from the MSG_INSUFFICIENT_CART_ trio in the Cart
     * Main block.
     */
    const val MSG_PRODUCT_QUANTITY_IS_LESS_THAN_MINIMUM_PURCHASE_QUANTITY = "MSG_PRODUCT_QUANTITY_IS_LESS_THAN_MINIMUM_PURCHASE_QUANTITY"
    const val MSG_SORRY_THIS_PRODUCT_IS_OUT_OF_STOCK = "MSG_SORRY_THIS_PRODUCT_IS_OUT_OF_STOCK"
    const val MSG_PRODUCT_AMOUNT_IS_LESS_THAN_MINIMUM_PURCHASE_AMOUNT = "MSG_PRODUCT_AMOUNT_IS_LESS_THAN_MINIMUM_PURCHASE_AMOUNT"
    const val MSG_OD_SURE_TO_CANCEL_ORDER = "MSG_OD_SURE_TO_CANCEL_ORDER"
    const val MSG_OD_SURE_TO_RETURN_ORDER = "MSG_OD_SURE_TO_RETURN_ORDER"
    const val MSG_OD_YOU_FEEDBACK_SUBMITTED_SUCCESSFULLY = "MSG_OD_YOU_FEEDBACK_SUBMITTED_SUCCESSFULLY"

    // Order list
    const val LBL_OL_INPROGRESS = "LBL_OL_INPROGRESS"
    /**
     * The LBL_OL_ set has the same nine suffixes as the LBL_PROFILE_ order names: INPROGRESS,
     * PREPARING, OUT_FOR_DELIVERY, READY_FOR_DELIVERY, DELIVERED, OUT_OF_STOCK, ORDER_AGAIN,
     * ORDER_ID and QUANTITY.
     */
    const val LBL_OL_OUT_FOR_DELIVERY = "LBL_OL_OUT_FOR_DELIVERY"
    const val LBL_OL_DELIVERED = "LBL_OL_DELIVERED"
    const val LBL_OL_READY_FOR_DELIVERY = "LBL_OL_READY_FOR_DELIVERY"
    const val LBL_OL_OUT_OF_STOCK = "LBL_OL_OUT_OF_STOCK"
    const val LBL_OL_ORDER_AGAIN = "LBL_OL_ORDER_AGAIN"
    const val LBL_OL_ORDER_ID = "LBL_OL_ORDER_ID"
    const val LBL_OL_QUANTITY = "LBL_OL_QUANTITY"
    const val LBL_OL_PREPARING = "LBL_OL_PREPARING"

    // Product Image
    const val LBL_PRODUCT_IMAGE = "LBL_PRODUCT_IMAGE"

    // Profile
    const val PH_PROFILE_NAME = "PH_PROFILE_NAME"
    /**
     * PH_PROFILE_COUNTRY has no unprefixed PH_ counterpart, and PH_CIVIL_ID has no PH_PROFILE_
     * counterpart, so the two field sets do not match one to one.
     */
    const val PH_PROFILE_BUILDING = "PH_PROFILE_BUILDING"
    const val PH_PROFILE_FLATE_NO = "PH_PROFILE_FLATE_NO"
    const val PH_PROFILE_FLOOR_NO = "PH_PROFILE_FLOOR_NO"
    const val PH_PROFILE_STREET = "PH_PROFILE_STREET"
    const val PH_PROFILE_LANDMARK = "PH_PROFILE_LANDMARK"
    const val PH_PROFILE_BLOCK = "PH_PROFILE_BLOCK"
    const val PH_PROFILE_CITY = "PH_PROFILE_CITY"
    const val PH_PROFILE_STATE = "PH_PROFILE_STATE"
    const val PH_PROFILE_COUNTRY = "PH_PROFILE_COUNTRY"
    const val BTN_PROFILE_ADD_NEW_ADDRESS = "BTN_PROFILE_ADD_NEW_ADDRESS"
    const val BTN_PROFILE_SET_AS_DEFAULT = "BTN_PROFILE_SET_AS_DEFAULT"
    const val BTN_PROFILE_SAVE = "BTN_PROFILE_SAVE"
    const val BTN_PROFILE_BUY_NOW = "BTN_PROFILE_BUY_NOW"
    /**
     * BTN_PROFILE_FOLLOW is a separate value from LBL_FOLLOW and LBL_UNFOLLOW further down.
     */
    const val BTN_PROFILE_FOLLOW = "BTN_PROFILE_FOLLOW"
    const val LBL_DELIVERED_TO = "LBL_DELIVERED_TO"
    const val LBL_PROFILE_ORDER_ID = "LBL_PROFILE_ORDER_ID"
    const val LBL_PROFILE_QUANTITY = "LBL_PROFILE_QUANTITY"
    const val MSG_PROFILE_NO_ORDER_FOUND = "MSG_PROFILE_NO_ORDER_FOUND"
    const val LBL_PROFILE_INPROGRESS = "LBL_PROFILE_INPROGRESS"
    const val LBL_PROFILE_PREPARING = "LBL_PROFILE_PREPARING"
    const val LBL_PROFILE_OUT_FOR_DELIVERY = "LBL_PROFILE_OUT_FOR_DELIVERY"
    const val LBL_PROFILE_READY_FOR_DELIVERY = "LBL_PROFILE_READY_FOR_DELIVERY"
    const val LBL_PROFILE_DELIVERED = "LBL_PROFILE_DELIVERED"
    const val LBL_PROFILE_OUT_OF_STOCK = "LBL_PROFILE_OUT_OF_STOCK"
    const val LBL_PROFILE_ORDER_AGAIN = "LBL_PROFILE_ORDER_AGAIN"
    const val MSG_PROFILE_ITEM_ALREADY_IN_CART = "MSG_PROFILE_ITEM_ALREADY_IN_CART"
    const val BTN_PROFILE_VIEW_ALL = "BTN_PROFILE_VIEW_ALL"
    const val LBL_PRODUCTS = "LBL_PRODUCTS"
    /**
     * MSG_THERE_IS_NOTHING_IN_YOUR_BAG, MSG_NO_ITEMS_IN_CART and LBL_NO_ITEM_IN_THE_CHECKOUT are
     * three distinct strings.
     */
    const val MSG_THERE_IS_NOTHING_IN_YOUR_BAG = "MSG_THERE_IS_NOTHING_IN_YOUR_BAG"
    const val MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY = "MSG_ITEM_ADDED_TO_CART_SUCCESSFULLY"
    const val LBL_FOLLOW = "LBL_FOLLOW"
    const val LBL_UNFOLLOW = "LBL_UNFOLLOW"
    const val LBL_ADDRESS_NAME = "LBL_ADDRESS_NAME"
    const val BTN_PROFILE_BRANDS = "BTN_PROFILE_BRANDS"
    const val BTN_PROFILE_COLLECTIONS = "BTN_PROFILE_COLLECTIONS"
    const val BTN_FOLLOWINGS = "BTN_FOLLOWINGS"
    const val MSG_PROFILE_NO_FOLLOWING_LIST_FOUND = "MSG_PROFILE_NO_FOLLOWING_LIST_FOUND"
    const val LBL_PROFILE_LAST_SIX_MONTH_ORDERS = "LBL_PROFILE_LAST_SIX_MONTH_ORDERS"
    const val MSG_PROFILE_NO_WISHLIST_LIST_FOUND = "MSG_PROFILE_NO_WISHLIST_LIST_FOUND"
    /**
     * The BTN_PROFILE_MY_ names are separate from BTN_FOLLOWINGS, BTN_PROFILE_BRANDS and
     * BTN_PROFILE_COLLECTIONS above.
     */
    const val BTN_PROFILE_MY_ORDER = "BTN_PROFILE_MY_ORDER"
    const val BTN_PROFILE_MY_ADDRESS = "BTN_PROFILE_MY_ADDRESS"
    const val BTN_PROFILE_MY_WISHLIST = "BTN_PROFILE_MY_WISHLIST"
    const val BTN_PROFILE_MY_FOLLOWING = "BTN_PROFILE_MY_FOLLOWING"
    const val MSG_PROFILE_UPDATED_SUCCESSFULLY = "MSG_PROFILE_UPDATED_SUCCESSFULLY"
    const val MSG_PROFILE_INFO_MISSING_PLEASE_FILL_TO_PLACE_ORDER = "MSG_PROFILE_INFO_MISSING_PLEASE_FILL_TO_PLACE_ORDER"
    /**
     * The MSG_PROFILE_PLEASE_ENTER_ set covers FLOOR_NO, which the Login block's unprefixed set
     * lacks there. It offers city, state and country only in SELECT forms.
     */
    const val MSG_PROFILE_PLEASE_ENTER_NAME = "MSG_PROFILE_PLEASE_ENTER_NAME"
    const val MSG_PROFILE_PLEASE_ENTER_BUILDING = "MSG_PROFILE_PLEASE_ENTER_BUILDING"
    const val MSG_PROFILE_PLEASE_ENTER_FLATE_NO = "MSG_PROFILE_PLEASE_ENTER_FLATE_NO"
    const val MSG_PROFILE_PLEASE_ENTER_FLOOR_NO = "MSG_PROFILE_PLEASE_ENTER_FLOOR_NO"
    const val MSG_PROFILE_PLEASE_ENTER_STREET = "MSG_PROFILE_PLEASE_ENTER_STREET"
    const val MSG_PROFILE_PLEASE_ENTER_LANDMARK = "MSG_PROFILE_PLEASE_ENTER_LANDMARK"
    const val MSG_PROFILE_PLEASE_ENTER_BLOCK = "MSG_PROFILE_PLEASE_ENTER_BLOCK"
    const val MSG_PROFILE_PLEASE_SELECT_COUNTRY = "MSG_PROFILE_PLEASE_SELECT_COUNTRY"
    const val MSG_PROFILE_PLEASE_SELECT_STATE = "MSG_PROFILE_PLEASE_SELECT_STATE"
    const val MSG_PROFILE_PLEASE_SELECT_CITY = "MSG_PROFILE_PLEASE_SELECT_CITY"

    // Register
    const val SH_SIGNUP_SIGNUP = "SH_SIGNUP_SIGNUP"
    const val PH_SIGNUP_FIRSTNAME = "PH_SIGNUP_FIRSTNAME"
    /**
     * PH_CP_CONFIRM_PASSWORD uses the CP infix of the Change Password block even though it sits
     * here. PH_SIGNUP_CONFIRM_PASSWORD and PH_RP_CONFIRM_PASSWORD are distinct strings.
     */
    const val PH_CP_CONFIRM_PASSWORD = "PH_CP_CONFIRM_PASSWORD"
    /**
     * The signup name ends in NOT_MATCH, while the CP and RP equivalents end in NOT_MATCHED. A
     * name made by swapping only the infix will not compile.
     */
    const val MSG_SIGNUP_PASSWORD_NOT_MATCH = "MSG_SIGNUP_PASSWORD_NOT_MATCH"
    const val PH_SIGNUP_LASTNAME = "PH_SIGNUP_LASTNAME"
    const val PH_SIGNUP_PASSWORD = "PH_SIGNUP_PASSWORD"
    const val PH_SIGNUP_USERNAME = "PH_SIGNUP_USERNAME"
    const val PH_SIGNUP_CONFIRM_PASSWORD = "PH_SIGNUP_CONFIRM_PASSWORD"
    const val PH_SIGNUP_MOBILE_NUMBER = "PH_SIGNUP_MOBILE_NUMBER"
    const val PH_SIGNUP_EMAIL_ADDRESS = "PH_SIGNUP_EMAIL_ADDRESS"
    /**
     * LBL_SIGNUP_AND_THE, LBL_BY_SIGNING_UP and BTN_SIGNUP_PRIVACY_POLICY are separate values that
     * share no string with BTN_SIGNUP_I_AGREE_WITH_TERMS.
     */
    const val LBL_SIGNUP_AND_THE = "LBL_SIGNUP_AND_THE"
    const val BTN_SIGNUP_SIGNUP = "BTN_SIGNUP_SIGNUP"
    const val BTN_SIGNUP_PRIVACY_POLICY = "BTN_SIGNUP_PRIVACY_POLICY"
    const val LBL_BY_SIGNING_UP = "LBL_BY_SIGNING_UP"
    const val MSG_SIGNUP_PLEASE_ENTER_FIRSTNAME = "MSG_SIGNUP_PLEASE_ENTER_FIRSTNAME"
    const val MSG_SIGNUP_PLEASE_ENTER_LASTNAME = "MSG_SIGNUP_PLEASE_ENTER_LASTNAME"
    const val MSG_SIGNUP_PLEASE_ENTER_USERNAME = "MSG_SIGNUP_PLEASE_ENTER_USERNAME"
    const val MSG_SIGNUP_PLEASE_ENTER_PASSWORD = "MSG_SIGNUP_PLEASE_ENTER_PASSWORD"
    const val MSG_SIGNUP_PASSWORD_VALIDATION = "MSG_SIGNUP_PASSWORD_VALIDATION"
    const val MSG_SIGNUP_PLEASE_ENTER_CONFIRM_PASSWORD = "MSG_SIGNUP_PLEASE_ENTER_CONFIRM_PASSWORD"
    const val MSG_SIGNUP_PLEASE_ENTER_MOBILE_NUMBER = "MSG_SIGNUP_PLEASE_ENTER_MOBILE_NUMBER"
    const val MSG_SIGNUP_PLEASE_ENTER_VALID_MOBILE_NUMBER = "MSG_SIGNUP_PLEASE_ENTER_VALID_MOBILE_NUMBER"
    const val MSG_SIGNUP_PLEASE_ENTER_EMAIL = "MSG_SIGNUP_PLEASE_ENTER_EMAIL"
    const val MSG_SIGNUP_PLEASE_ENTER_VALID_EMAIL = "MSG_SIGNUP_PLEASE_ENTER_VALID_EMAIL"
    /**
     * MSG_FP_PLEASE_SELECT_COUNTRY_CODE in the Forgot Password block is a separate string with the
     * same suffix.
     */
    const val MSG_SIGNUP_PLEASE_SELECT_COUNTRY_CODE = "MSG_SIGNUP_PLEASE_SELECT_COUNTRY_CODE"
    /**
     * This is the one constant whose value is not its own name. Any code that compares, logs or
     * sends the value sees the LBL_BY_SIGNING_UP_YOU_AGREE_TO_OUR_TERMS_PRIVACY_POLICY text, not
     * BTN_SIGNUP_I_AGREE_WITH_TERMS. Renaming the constant leaves that value unchanged.
     */
    const val BTN_SIGNUP_I_AGREE_WITH_TERMS = "LBL_BY_SIGNING_UP_YOU_AGREE_TO_OUR_TERMS_PRIVACY_POLICY"
    const val MSG_SIGNUP_PLEASE_ACCEPT_TERMS_CONDITIONS = "MSG_SIGNUP_PLEASE_ACCEPT_TERMS_CONDITIONS"


    // Resend OTP
    const val LBL_VO_DIDNOT_GET_VERIFICATION_CODE = "LBL_VO_DIDNOT_GET_VERIFICATION_CODE"
    /**
     * These continue the VO infix from the OTP Verification block, so all VO names are split
     * across two blocks.
     */
    const val BTN_VO_RESEND = "BTN_VO_RESEND"
    const val BTN_VO_VERIFY = "BTN_VO_VERIFY"

    // Reset Password
    const val BTN_RP_SUBMIT = "BTN_RP_SUBMIT"
    /**
     * The Reset Password names are split across two blocks, and the MSG_RP_ messages sit in the
     * second one near the end of the object.
     */
    const val BTN_RP_CONFIRM = "BTN_RP_CONFIRM"
    const val PH_RP_PASSWORD = "PH_RP_PASSWORD"
    const val PH_RP_CONFIRM_PASSWORD = "PH_RP_CONFIRM_PASSWORD"
    /**
     * MSG_RESETPASS_DESCRIPTION spells out RESETPASS instead of the RP infix, so a search for _RP_
     * misses it.
     */
    const val MSG_RESETPASS_DESCRIPTION = "MSG_RESETPASS_DESCRIPTION"

    // Change Password
    const val SH_CP_CHANGE_PASSWORD = "SH_CP_CHANGE_PASSWORD"
    const val PH_CP_OLD_PASSWORD = "PH_CP_OLD_PASSWORD"
    const val PH_CP_NEW_PASSWORD = "PH_CP_NEW_PASSWORD"
    const val BTN_CP_CHANGE_PASSWORD = "BTN_CP_CHANGE_PASSWORD"
    /**
     * LBL_AS_DEFAULT sits in this block with no CP infix.
     */
    const val LBL_AS_DEFAULT = "LBL_AS_DEFAULT"
    /**
     * The LBL_PLEASE_ENTER_ password names and the MSG_CP_PLEASE_ENTER_ names are distinct
     * strings. For example, LBL_PLEASE_ENTER_OLD_PASSWORD differs from
     * MSG_CP_PLEASE_ENTER_OLD_PASSWORD.
     */
    const val LBL_PLEASE_ENTER_OLD_PASSWORD = "LBL_PLEASE_ENTER_OLD_PASSWORD"
    const val LBL_PLEASE_ENTER_NEW_PASSWORD = "LBL_PLEASE_ENTER_NEW_PASSWORD"
    const val MSG_CP_PLEASE_ENTER_NEW_PASSWORD = "MSG_CP_PLEASE_ENTER_NEW_PASSWORD"
    const val MSG_CP_PLEASE_ENTER_CONFIRM_PASSWORD = "MSG_CP_PLEASE_ENTER_CONFIRM_PASSWORD"
    const val MSG_CP_PASSWORD_NOT_MATCHED = "MSG_CP_PASSWORD_NOT_MATCHED"
    const val MSG_CP_PLEASE_ENTER_OLD_PASSWORD = "MSG_CP_PLEASE_ENTER_OLD_PASSWORD"
    const val LBL_YOUR_PASSWORD_CHANGE_SUCCESSFULLY = "LBL_YOUR_PASSWORD_CHANGE_SUCCESSFULLY"

    // Restock
    const val MSG_NOTIFY_SUCCESSFULLY = "MSG_NOTIFY_SUCCESSFULLY"

    // Search
    const val LBL_SEARCH_SELECT = "LBL_SEARCH_SELECT"
    const val LBL_SEARCH_SEARCH = "LBL_SEARCH_SEARCH"
    const val LBL_SEARCH_CATEGORY = "LBL_SEARCH_CATEGORY"
    const val LBL_SEARCH_BRAND = "LBL_SEARCH_BRAND"
    const val LBL_SEARCH_COLLECTION = "LBL_SEARCH_COLLECTION"
    const val LBL_SEARCH_ADVANCE_SEARCH = "LBL_SEARCH_ADVANCE_SEARCH"
    /**
     * The three MSG_SEARCH_PLEASE_SELECT_ messages line up with LBL_SEARCH_CATEGORY,
     * LBL_SEARCH_BRAND and LBL_SEARCH_COLLECTION above.
     */
    const val MSG_SEARCH_PLEASE_SELECT_CATEGORY = "MSG_SEARCH_PLEASE_SELECT_CATEGORY"
    const val MSG_SEARCH_PLEASE_SELECT_BRAND = "MSG_SEARCH_PLEASE_SELECT_BRAND"
    const val MSG_SEARCH_PLEASE_SELECT_COLLECTION = "MSG_SEARCH_PLEASE_SELECT_COLLECTION"
    const val MSG_NO_PRODUCTS_AVAILABEL_SEARCH_WITH_DIFFERENT_KEYWORD = "MSG_NO_PRODUCTS_AVAILABEL_SEARCH_WITH_DIFFERENT_KEYWORD"
    /**
     * LBL_SELECT, LBL_SEARCH_SELECT, LBL_SL_SELECT and LBL_PLEASE_SELECT are four separate
     * strings.
     */
    const val LBL_OOPS = "LBL_OOPS"
    const val LBL_SELECT = "LBL_SELECT"
    const val LBL_SORT_NEWLY_ADDED = "LBL_SORT_NEWLY_ADDED"
    const val LBL_SORT_PRICE = "LBL_SORT_PRICE"

    // Select Language
    const val SH_SL_SELECT_LANGUAGE = "SH_SL_SELECT_LANGUAGE"
    const val LBL_SL_LANGUAGE = "LBL_SL_LANGUAGE"
    const val LBL_SL_SELECT = "LBL_SL_SELECT"
    const val BTN_SL_CONTINUE = "BTN_SL_CONTINUE"
    /**
     * LBL_SL_COUNTRY and LBL_SETTING_COUNTRY are different values, as are LBL_SL_SELECT_COUNTRY
     * and LBL_EP_SELECT_COUNTRY.
     */
    const val LBL_SL_COUNTRY = "LBL_SL_COUNTRY"
    const val LBL_SL_SELECT_COUNTRY = "LBL_SL_SELECT_COUNTRY"
    const val MSG_NO_BANNERS_AVAILABEL = "MSG_NO_BANNERS_AVAILABEL"

    //Forgot Password
    const val SH_FP_FORGOT_PASSWORD = "SH_FP_FORGOT_PASSWORD"
    /**
     * SH_FP_VERIFICATION and SH_VO_VERIFICATION are distinct strings.
     */
    const val SH_FP_VERIFICATION = "SH_FP_VERIFICATION"
    const val PH_FP_MOBILE_NUMBER = "PH_FP_MOBILE_NUMBER"
    const val LBL_FP_ENTER_YOUR_MOBILE_NUMBER = "LBL_FP_ENTER_YOUR_MOBILE_NUMBER"
    const val MSG_FP_PLEASE_ENTER_MOBILE_NUMBER = "MSG_FP_PLEASE_ENTER_MOBILE_NUMBER"
    const val MSG_FP_PLEASE_ENTER_VALID_MOBILE_NUMBER = "MSG_FP_PLEASE_ENTER_VALID_MOBILE_NUMBER"
    const val MSG_FP_PLEASE_SELECT_COUNTRY_CODE = "MSG_FP_PLEASE_SELECT_COUNTRY_CODE"
    const val MSG_FP_PLEASE_CONTACT_US_ON = "MSG_FP_PLEASE_CONTACT_US_ON"
    const val MSG_FP_OTP_SEND_SUCCESSFULLY = "MSG_FP_OTP_SEND_SUCCESSFULLY"
    const val BTN_FP_SEND_OTP = "BTN_FP_SEND_OTP"
    const val MSG_FP_OTP_VERIFY_SUCCESSFULLY = "MSG_FP_OTP_VERIFY_SUCCESSFULLY"

    //Setting
    const val LBL_SETTING_DO_YOU_REALLY_WANT_TO_LOGOUT = "LBL_SETTING_DO_YOU_REALLY_WANT_TO_LOGOUT"
    /**
     * This block and the later Setting block both hold SETTING names, so the settings constants
     * are split across two places.
     */
    const val BTN_SETTING_CANCEL = "BTN_SETTING_CANCEL"
    const val BTN_SETTING_LOGOUT = "BTN_SETTING_LOGOUT"
    const val MSG_THANK_YOU_FOR_CONTACTING_US_WILL_CALL_YOU = "MSG_THANK_YOU_FOR_CONTACTING_US_WILL_CALL_YOU"
    const val LBL_CALL_BACK_REQUEST = "LBL_CALL_BACK_REQUEST"
    const val LBL_PLEASE_ENTER_ALL_FIELDS = "LBL_PLEASE_ENTER_ALL_FIELDS"
    const val LBL_SETTING_NOTIFICATIONS_LIST = "LBL_SETTING_NOTIFICATIONS_LIST"
    /**
     * Apart from the SETTING-infixed names above, this block mixes general names such as BTN_NEXT,
     * BTN_ONGOING_SKIP and MSG_TAX_API_FAILED. Access is by name, so their grouping has no effect.
     */
    const val BTN_TRY_AGAIN = "BTN_TRY_AGAIN"
    const val LBL_PREVIOUS_ORDER = "LBL_PREVIOUS_ORDER"
    const val BTN_NEXT = "BTN_NEXT"
    const val BTN_ONGOING_SKIP = "BTN_ONGOING_SKIP"
    const val LBL_NO_ITEM_IN_THE_CHECKOUT = "LBL_NO_ITEM_IN_THE_CHECKOUT"
    const val MSG_TAX_API_FAILED = "MSG_TAX_API_FAILED"
    const val MSG_OPPS_NO_ANY_NOTIFICATIONS_AVAILABLE = "MSG_OPPS_NO_ANY_NOTIFICATIONS_AVAILABLE"
    const val LBL_SOLD_OUT = "LBL_SOLD_OUT"
    const val BTN_CALL = "BTN_CALL"
    const val LBL_RECOMMENDED_PRODUCTS = "LBL_RECOMMENDED_PRODUCTS"
    const val LBL_PRODUCT = "LBL_PRODUCT"
    const val LBL_ATTRIBUTES = "LBL_ATTRIBUTES"
    const val BTN_SIZE_CHART = "BTN_SIZE_CHART"
    /**
     * MSG_OK, BTN_GM_OKAY and BTN_SETTING_OKAY are three separate strings.
     */
    const val MSG_OK = "MSG_OK"
    /**
     * SH_OFFER_OFFER_PAGE sits here rather than with the Offer Page block, and position does not
     * change how it resolves.
     */
    const val SH_OFFER_OFFER_PAGE="SH_OFFER_OFFER_PAGE"
    /**
     * LBL_ON is a different string from LBL_NS_ON, and no plain LBL_OFF counterpart to LBL_NS_OFF
     * exists. The LBL_OFF in the Cart block is unrelated to LBL_NS_OFF.
     */
    const val LBL_YES="LBL_YES"
    const val LBL_NO="LBL_NO"
    const val LBL_ON="LBL_ON"

    // Setting
    const val SH_SETTING_SETTING = "SH_SETTING_SETTING"
    /**
     * The BTN_SETTING_ names here sit alongside BTN_SETTING_CANCEL and BTN_SETTING_LOGOUT in the
     * //Setting block.
     */
    const val LBL_SETTING_LANGUAGE = "LBL_SETTING_LANGUAGE"
    const val BTN_SETTING_OKAY = "BTN_SETTING_OKAY"
    const val LBL_SETTING_COUNTRY = "LBL_SETTING_COUNTRY"
    const val BTN_SETTING_NOTIFICATION_SETTING = "BTN_SETTING_NOTIFICATION_SETTING"
    const val BTN_SETTING_CONTACT_US = "BTN_SETTING_CONTACT_US"
    const val BTN_SETTING_CHANGE_PASSWORD = "BTN_SETTING_CHANGE_PASSWORD"
    const val BTN_SETTING_ABOUT_US = "BTN_SETTING_ABOUT_US"
    const val BTN_SETTING_TERMS_CONDITIONS = "BTN_SETTING_TERMS_CONDITIONS"
    const val BTN_SETTING_PRIVACY_POLICY = "BTN_SETTING_PRIVACY_POLICY"
    const val BTN_SETTING_RETURN_POLICY = "BTN_SETTING_RETURN_POLICY"
    const val LBL_SETTING_COPYRIGHT = "LBL_SETTING_COPYRIGHT"

    // Ad Ons
    const val LBL_ITEMS = "LBL_ITEMS"

    // Cart
    const val SH_CART = "SH_CART"

    // Cart Main
    const val MSG_CART_VALUE_IS_NOT_SUFFICIENT = "MSG_CART_VALUE_IS_NOT_SUFFICIENT"
    /**
     * These unprefixed size and fit names are distinct from the LBL_CART_ and LBL_OFFER_RIGHT_
     * forms with the same suffixes.
     */
    const val LBL_DIAMETER = "LBL_DIAMETER"
    const val LBL_BASE_CURVE = "LBL_BASE_CURVE"
    const val LBL_POWER = "LBL_POWER"
    const val LBL_REPLACEMENT = "LBL_REPLACEMENT"
    const val LBL_PRICE = "LBL_PRICE"
    /**
     * LBL_PRICE, LBL_COUPON_DISCOUNT, LBL_TAX and LBL_GRAND_TOTAL stand apart from LBL_CART_TOTAL,
     * LBL_CART_SUB_TOTAL and the My Orders block's LBL_SUB_TOTAL.
     */
    const val LBL_COUPON_DISCOUNT = "LBL_COUPON_DISCOUNT"
    const val LBL_TAX = "LBL_TAX"
    const val LBL_GRAND_TOTAL = "LBL_GRAND_TOTAL"
    const val MSG_NO_ITEMS_IN_CART = "MSG_NO_ITEMS_IN_CART"
    const val MSG_ORDER_HAS_BEEN_FAILED = "MSG_ORDER_HAS_BEEN_FAILED"
    /**
     * MSG_INSUFFICIENT_CART_VALUE and MSG_CART_VALUE_IS_NOT_SUFFICIENT at the top of this block
     * are two separate strings.
     */
    const val MSG_INSUFFICIENT_CART_AMOUNT = "MSG_INSUFFICIENT_CART_AMOUNT"
    const val MSG_INSUFFICIENT_CART_QUANTITY = "MSG_INSUFFICIENT_CART_QUANTITY"
    const val MSG_INSUFFICIENT_CART_VALUE = "MSG_INSUFFICIENT_CART_VALUE"

    // CMS About Us
    const val SH_CMS_ABOUT_US = "SH_CMS_ABOUT_US"

    // CMS Privacy Policy
    const val SH_CMS_PRIVACY_POLICY = "SH_CMS_PRIVACY_POLICY"

    // CMS Return Policy
    const val SH_CMS_RETURN_POLICY = "SH_CMS_RETURN_POLICY"

    // CMS Terms and Conditions
    const val SH_CMS_TERMS_CONDITIONS = "SH_CMS_TERMS_CONDITIONS"

    // Contact Us
    const val SH_CU_CONTACT_US = "SH_CU_CONTACT_US"

    // Edit Profile
    const val SH_EP_EDIT_PROFILE = "SH_EP_EDIT_PROFILE"

    // FAQ
    const val SH_FAQ = "SH_FAQ"

    // Home
    const val MSG_HEY_ITS_FEEL_LIGHT = "MSG_HEY_ITS_FEEL_LIGHT"

    // My Orders
    const val LBL_SUB_TOTAL = "LBL_SUB_TOTAL"

    // Notifications
    const val SH_NOTIFICATIONS = "SH_NOTIFICATIONS"

    // Notifications Setting
    const val SH_NS_NOTIFICATION_SETTING = "SH_NS_NOTIFICATION_SETTING"
    /**
     * These pair with SH_NS_NOTIFICATION_SETTING, and with LBL_NS_ORDER_STATUS_UPDATE and
     * LBL_NS_FOLLOWING in the first Home block.
     */
    const val LBL_NS_ON = "LBL_NS_ON"
    const val LBL_NS_OFF = "LBL_NS_OFF"

    // Order Details
    const val SH_OD_MY_ORDERES = "SH_OD_MY_ORDERES"

    // Payment
    const val SH_PAYMENT = "SH_PAYMENT"
    /**
     * The SH_ names here (checkout, address list and address details) sit under the Payment
     * comment next to SH_PAYMENT, with no PAYMENT infix.
     */
    const val SH_CHECKOUT = "SH_CHECKOUT"
    const val SH_ADDRESS_LIST = "SH_ADDRESS_LIST"
    const val SH_ADDRESS_DETAILS = "SH_ADDRESS_DETAILS"
    const val LBL_SHIPPING_ADDRESS = "LBL_SHIPPING_ADDRESS"
    const val BTN_SELECT_ADDRESS = "BTN_SELECT_ADDRESS"
    const val BTN_PLACE_ORDER = "BTN_PLACE_ORDER"
    const val LBL_CASH_ON_DELIVERY = "LBL_CASH_ON_DELIVERY"
    const val LBL_SELECT_PAYMENT_METHOD = "LBL_SELECT_PAYMENT_METHOD"
    const val LBL_PLEASE_SELECT_PAYMENT_METHOD = "LBL_PLEASE_SELECT_PAYMENT_METHOD"
    /**
     * MSG_PLEASE_SELECT_ADDRESS and MSG_NO_ADDRESS_AVAILABLE are separate from the address
     * messages in the Login and Profile blocks.
     */
    const val MSG_PLEASE_SELECT_ADDRESS = "MSG_PLEASE_SELECT_ADDRESS"
    const val MSG_NO_ADDRESS_AVAILABLE = "MSG_NO_ADDRESS_AVAILABLE"
    const val MSG_ORDER_HAS_BEEN_PLACED = "MSG_ORDER_HAS_BEEN_PLACED"

    // Profile
    const val SH_PROFILE_MY_PROFILE = "SH_PROFILE_MY_PROFILE"
    /**
     * These complete the unprefixed MSG_PLEASE_ENTER_ address set begun in the Login block.
     * LBL_PLEASE_ENTER_YOUR_NAME is a separate LBL_ value.
     */
    const val MSG_PLEASE_ENTER_NAME = "MSG_PLEASE_ENTER_NAME"
    const val LBL_PLEASE_ENTER_YOUR_NAME = "LBL_PLEASE_ENTER_YOUR_NAME"
    const val MSG_PLEASE_ENTER_FLOOR_NO = "MSG_PLEASE_ENTER_FLOOR_NO"

    // Reset Password
    const val SH_RP_RESET_PASSWORD = "SH_RP_RESET_PASSWORD"
    /**
     * MSG_RP_PASSWORD_NOT_MATCHED and MSG_CP_PASSWORD_NOT_MATCHED differ only by infix, yet they
     * are separate strings, so each screen's name must be used as written.
     */
    const val MSG_RP_YOU_HAVE_SUCCESSFULLY_RESET_PASSWORD = "MSG_RP_YOU_HAVE_SUCCESSFULLY_RESET_PASSWORD"
    const val MSG_RP_PLEASE_ENTER_CONFIRM_PASSWORD = "MSG_RP_PLEASE_ENTER_CONFIRM_PASSWORD"
    const val MSG_RP_PASSWORD_NOT_MATCHED = "MSG_RP_PASSWORD_NOT_MATCHED"
    const val MSG_RP_PLEASE_ENTER_PASSWORD = "MSG_RP_PLEASE_ENTER_PASSWORD"
}
