/*
 * Builds the JSON bodies for the app's server calls. Each method takes plain strings, puts each
 * one into a fresh JSONObject under a fixed key, and returns either the object itself or its
 * serialized text. The methods share no state and none reads the two static fields, so they can be
 * called in any order on any instance. A null argument is left out rather than sent, because
 * JSONObject.put with a null value removes the key, and any exception while filling is caught and
 * the object built so far is returned.
 */
package com.drararo.utils;

import org.json.JSONObject;

public class JsonRequestMaker {

    /**
     * Public, static and not final, so any code can reassign these values and every later reader
     * sees the change.
     */
    public static String DEVICE_TYPE = "android";
    public static String ROLE = "customer";

    /**
     * Returns the JSONObject itself rather than text, as resetpasswordRequest and homeRequest also
     * do; callers that need a body string must call toString. Example: logoutRequest("user")
     * yields {"logout_by":"user"}.
     */
    public JSONObject logoutRequest(String logoutBY){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("logout_by",logoutBY);

        }catch (Exception e){}

        return jsonObject;
    }

    public JSONObject resetpasswordRequest(String old_password, String new_password){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("old_password",old_password);
            jsonObject.put("new_password",new_password);

        }catch (Exception e){}

        return jsonObject;
    }

    /**
     * The username goes under "user_name" here, while loginRequest and signUpRequest use
     * "username"; JSON keys are matched exactly, so each key must stay as the endpoint expects.
     */
    public String editProfileRequest(String name, String email, String phone, String username, String country,String user_id,String token,String image){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("name",name);
            jsonObject.put("email",email);
            jsonObject.put("phone",phone);
            jsonObject.put("user_name",username);
            jsonObject.put("country",country);
            jsonObject.put("user_id",user_id);
            jsonObject.put("token",token);
            jsonObject.put("image",image);

        }catch (Exception e){}

        return jsonObject.toString();
    }

    /**
     * Width and height are sent as "bwidth" and "bheight" here but as "width" and "height" in
     * searchRequest and productDetailRequest, and "Country" is capitalized unlike "county_name"
     * elsewhere; keep each spelling as it is.
     */
    public JSONObject homeRequest(String userId,String width,String height,String lang,String Country,String token){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("user_id",userId);
            jsonObject.put("bwidth",width);
            jsonObject.put("bheight",height);
            jsonObject.put("lang",lang);
            jsonObject.put("Country",Country);
            jsonObject.put("token",token);

        }catch (Exception e){}

        return jsonObject;
    }

    /**
     * device_type comes from the caller as a string and is put as given. Example:
     * loginRequest("a", "b", "android", ...) puts "android" under "device_type".
     */
    public String loginRequest(String username, String password, String device_type, String device_id, String viserion, String lang, String county_name, String guest_token){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("username",username);
            jsonObject.put("password",password);
            jsonObject.put("device_type",device_type);
            jsonObject.put("device_id",device_id);
            jsonObject.put("viserion",viserion);
            jsonObject.put("lang",lang);
            jsonObject.put("county_name",county_name);
            jsonObject.put("guest_token",guest_token);

        }catch (Exception e){}

        return jsonObject.toString();
    }

    public String getInTouchRequest(String name, String email, String phone, String comment){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("name",name);
            jsonObject.put("email",email);
            jsonObject.put("phone",phone);
            jsonObject.put("comment",comment);
        }catch (Exception e){}

        return jsonObject.toString();
    }

    public  String callBackRequest(String phone){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("phone",phone);
        }catch (Exception e){}

        return jsonObject.toString();
    }

    /**
     * Both password and c_password are sent as given; nothing here compares them.
     */
    public String signUpRequest(String fname, String lname, String email, String phone, String username, String password, String c_password, String device_type, String device_id, String viserion,String county_code,String countyName){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("fname",fname);
            jsonObject.put("lname",lname);
            jsonObject.put("email",email);
            jsonObject.put("phone",phone);
            jsonObject.put("username",username);
            jsonObject.put("password",password);
            jsonObject.put("c_password",c_password);
            jsonObject.put("device_type",device_type);
            jsonObject.put("device_id",device_id);
            jsonObject.put("viserion",viserion);
            jsonObject.put("county_code",county_code);
            jsonObject.put("county_name",countyName);

        }catch (Exception e){}

        return jsonObject.toString();
    }

    public  String verifyPhoneRequest(String phone){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("phone",phone);
        }catch (Exception e){}

        return jsonObject.toString();
    }

    /**
     * Every value is serialized as a JSON string, so a status of "1" is sent as "1" in quotes, not
     * as the number 1.
     */
    public String wishListRequest(String productID, String status, String token){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("productID",productID);
            jsonObject.put("status",status);
            jsonObject.put("token",token);
        }catch (Exception e){}

        return jsonObject.toString();
    }

    public  String guestRequest(String county_name){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("county_name",county_name);
        }catch (Exception e){}

        return jsonObject.toString();
    }

    public String searchRequest(String product_name, String lang, String width, String height, String user_id,String Country,String token){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("product_name",product_name);
            jsonObject.put("lang",lang);
            jsonObject.put("width",width);
            jsonObject.put("height",height);
            jsonObject.put("user_id",user_id);
            jsonObject.put("Country",Country);
            jsonObject.put("token",token);

        }catch (Exception e){}

        return jsonObject.toString();
    }

    public String productDetailRequest(String pro_id, String width, String height, String lang, String user_id,String Country,String token){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("pro_id",pro_id);
            jsonObject.put("width",width);
            jsonObject.put("height",height);
            jsonObject.put("lang",lang);
            jsonObject.put("user_id",user_id);
            jsonObject.put("Country",Country);
            jsonObject.put("token",token);

        }catch (Exception e){}

        return jsonObject.toString();
    }

    /**
     * quantity is a string too: passing "2" gives {"productID":..., "quantity":"2", ...}, with the
     * quantity quoted.
     */
    public String AddCartRequest(String productID, String quantity, String token){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("productID",productID);
            jsonObject.put("quantity",quantity);
            jsonObject.put("token",token);
        }catch (Exception e){}

        return jsonObject.toString();
    }

    /**
     * Same keys as updateAddressRequest except the identifying one: this request sends "userID",
     * while the update sends "id".
     */
    public String addAddressRequest(String countryname,String city,String block,String street,String floor,String building,String flat,String landmark,String userID,String token){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("countryname",countryname);
            jsonObject.put("city",city);
            jsonObject.put("block",block);
            jsonObject.put("street",street);
            jsonObject.put("floor",floor);
            jsonObject.put("building",building);
            jsonObject.put("flat",flat);
            jsonObject.put("landmark",landmark);
            jsonObject.put("userID",userID);
            jsonObject.put("token",token);
        }catch (Exception e){}

        return jsonObject.toString();
    }

    public String updateAddressRequest(String countryname,String city,String block,String street,String floor,String building,String flat,String landmark,String id,String token){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("countryname",countryname);
            jsonObject.put("city",city);
            jsonObject.put("block",block);
            jsonObject.put("street",street);
            jsonObject.put("floor",floor);
            jsonObject.put("building",building);
            jsonObject.put("flat",flat);
            jsonObject.put("landmark",landmark);
            jsonObject.put("id",id);
            jsonObject.put("token",token);
        }catch (Exception e){}

        return jsonObject.toString();
    }

    /**
     * All three ids are put, and a null id drops out of the body: with brand_id "5" and the other
     * two null, only brand_id remains among the ids.
     */
    public String followRequest(String brand_id,String collection_id,String product_id,String user_id,String status,String Country,String token){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("brand_id",brand_id);
            jsonObject.put("collection_id",collection_id);
            jsonObject.put("product_id",product_id);
            jsonObject.put("user_id",user_id);
            jsonObject.put("status",status);
            jsonObject.put("Country",Country);
            jsonObject.put("token",token);

        }catch (Exception e){}

        return jsonObject.toString();
    }

    public  String checkoutRequest(String total_amount, String invoice_id, String transaction_id, String shipTo, String user_id, String token){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("total_amount",total_amount);
            jsonObject.put("invoice_id",invoice_id);
            jsonObject.put("transaction_id",transaction_id);
            jsonObject.put("shipTo",shipTo);
            jsonObject.put("user_id",user_id);
            jsonObject.put("token",token);
        }catch (Exception e){}

        return jsonObject.toString();
    }

    public  String viewOrderRequest(String width,String height,String token){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("width",width);
            jsonObject.put("height",height);
            jsonObject.put("token",token);
        }catch (Exception e){}

        return jsonObject.toString();
    }

    public  String brandRequest(String category_id){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("category_id",category_id);
        }catch (Exception e){}

        return jsonObject.toString();
    }

    public  String collectionRequest(String brand_id){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("brand_id",brand_id);
        }catch (Exception e){}

        return jsonObject.toString();
    }

    /**
     * colorRequest and replacementRequest put nothing, so each always returns the text of an empty
     * object, "{}".
     */
    public  String colorRequest(){
        JSONObject jsonObject = new JSONObject();

        return jsonObject.toString();
    }

    public  String replacementRequest(){
        JSONObject jsonObject = new JSONObject();

        return jsonObject.toString();
    }

    /**
     * Keys are put in a different order from the parameters (token comes last); the keys, not
     * their order, identify the fields.
     */
    public  String searchAllRequest(String product_name, String token,String userId,String lang){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("product_name",product_name);
            jsonObject.put("user_id",userId);
            jsonObject.put("lang",lang);
            jsonObject.put("token",token);
        }catch (Exception e){}

        return jsonObject.toString();
    }
}
