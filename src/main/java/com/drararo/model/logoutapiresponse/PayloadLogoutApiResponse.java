/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.drararo.model.logoutapiresponse;

public class PayloadLogoutApiResponse {

}
