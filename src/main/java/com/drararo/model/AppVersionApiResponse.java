package com.drararo.model;

/**
 * Response of app-version; nothing in the app reads its fields.
 */
public class AppVersionApiResponse {
}
