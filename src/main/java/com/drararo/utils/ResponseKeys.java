/*
 * Shared response constants: JSON member names, where RESPONSE and RESPONSE_DATA are both "data",
 * plus numeric status codes.
 */
package com.drararo.utils;

public class ResponseKeys {

    public static final String BANNER = "banner";

    public static final int FAILED_CODE = 204;
    public static final int SUCESS_CODE = 200;

    public static final int DENIED_PERMISSON_ERROR = 550;

    public final static String RESPONSE = "data";
    public static final String RESPONSE_DATA = "data";

}
