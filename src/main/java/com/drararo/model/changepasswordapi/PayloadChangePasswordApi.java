/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.drararo.model.changepasswordapi;

public class PayloadChangePasswordApi {

}
