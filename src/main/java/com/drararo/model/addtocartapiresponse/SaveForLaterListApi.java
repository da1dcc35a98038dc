package com.drararo.model.addtocartapiresponse;

/**
 * Response of the save-for-later manage-cart calls; nothing reads its fields.
 */
public class SaveForLaterListApi {
}
