// Stand-in for com.cybefen.sdk.utils.Const of the payment SDK (not served by any registry):
// the payment type names MFCardInfo.kt sends.
package com.cybefen.sdk.utils;

public class Const {

    public static final String KEY_CARD = "card";
    public static final String KEY_TOKEN = "token";
}
