/*
 * Declares an empty class with no fields or methods.
 */
package com.drararo.ui.adapters;

public class CityListAdapter {
}
