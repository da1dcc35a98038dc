package com.drararo.model.addtocartapiresponse;

/**
 * Response of the older manage-cart add call (manageCartApi); nothing reads its fields.
 */
public class AddToCartApi {
}
