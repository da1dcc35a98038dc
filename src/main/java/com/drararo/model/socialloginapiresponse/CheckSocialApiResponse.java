package com.drararo.model.socialloginapiresponse;

import com.drararo.model.VerifyOtpResponse;

/**
 * Response of check-social-check; payload is the known user, as in register and verifyOTP.
 */
public class CheckSocialApiResponse extends VerifyOtpResponse {
}
