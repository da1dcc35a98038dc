package com.drararo.model.loginapiresponse;

import com.drararo.model.VerifyOtpResponse;

/**
 * Response of login; payload is the signed-in user, as in register and verifyOTP.
 */
public class LoginApiResponse extends VerifyOtpResponse {
}
