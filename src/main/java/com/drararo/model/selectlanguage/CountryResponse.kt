package com.drararo.model.selectlanguage

import com.google.gson.annotations.SerializedName

/**
 * Response of country.
 */
data class CountryResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("payload")
    val payload: List<Payload>
) {
    /**
     * One country. is_cod is 1 where cash on delivery is allowed; Java reads it through is_cod().
     */
    data class Payload(
        @SerializedName("country_id")
        val countryId: String,
        @SerializedName("currency_id")
        val currencyId: String,
        @SerializedName("currency_symbol")
        val currencySymbol: String,
        @SerializedName("exchange_rate")
        val exchangeRate: String,
        @SerializedName("flag")
        val flag: String,
        @SerializedName("iso2_code")
        val iso2Code: String,
        @SerializedName("mobile_country_code")
        val mobileCountryCode: String,
        @SerializedName("mobile_length")
        val mobileLength: Int,
        @SerializedName("is_cod")
        val is_cod: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("selected_icon")
        val selectedIcon: String,
        @SerializedName("unselected_icon")
        val unselectedIcon: String
    )
}
