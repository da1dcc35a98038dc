/*
 * Empty model type that declares no fields, methods or JSON mappings.
 */
package com.drararo.ui.model.loginResponse;

public class Data {
}
