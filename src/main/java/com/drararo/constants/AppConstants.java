package com.drararo.constants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConstants {

    /* Payment method codes (PaymentMethod.getPaymentMethodCode()) offered per country iso2 code */
    public static List<String> KuwaitPaymentMethods = Arrays.asList("kn", "vm");
    public static List<String> SaudiPaymentMethods = Arrays.asList("md", "vm");
    public static List<String> QatarPaymentMethods = Arrays.asList("np", "vm");
    public static List<String> BahrinPaymentMethods = Arrays.asList("b", "vm");
    public static List<String> UAEPaymentMethods = Arrays.asList("uaecc", "vm");
    public static List<String> DefaultPaymentMethods = Arrays.asList("vm");

    /* Coupon applied in the cart, read again by the checkout */
    public static String couponCode = "";
    public static String couponLBL = "";
    public static Double couponValue = 0.0;
    public static Double couponDiscount = 0.0;
    public static Boolean couponPercentage = false;
    public static String couponId = "";

    /* Attribute id -> selected value of the cart rows */
    public static Map<String, String> hashMap = new HashMap<>();
}
