package com.cybefen.sdk.model.executepayment_cardinfo

import com.cybefen.sdk.utils.Const

// Property names are the serialized request field names.
class MFCardInfo {

    private var IsRecurring: Boolean? = false
    private var IntervalDays: Int? = null
    private var Card: CardInfo? = null
    private var PaymentType: String
    /**
     * Public, unlike the other fields; the token constructor leaves it true.
     */
    var Bypass3DS: Boolean? = true
    private var SaveToken: Boolean? = null
    private var Token: String? = null

    /**
     * @param cardToken : token for saved card
     */
    constructor(cardToken: String) {
        // Token payments carry no Card, so Card stays null and SaveToken unset.
        PaymentType = Const.KEY_TOKEN
        Token = cardToken
    }

    /**
     * @param number: card number.
     * @param expiryMonth: expiry month.
     * @param expiryYear: expiry year.
     * @param securityCode: security code.
     * @param bypass3DS: bypass3ds enrollment, default is true
     * @param saveToken: default is false, for saving the card as a token
     */
    @JvmOverloads
    constructor(
        number: String,
        expiryMonth: String,
        expiryYear: String,
        securityCode: String,
        bypass3DS: Boolean = true,
        saveToken: Boolean = false
    ) {
        // Card payments send raw card data, so Token stays null.
        PaymentType = Const.KEY_CARD
        Card = CardInfo(number, expiryMonth, expiryYear, securityCode)
        this.SaveToken = saveToken
        this.Bypass3DS = bypass3DS
    }

    /**
     * [intervalDays] The number of days to repeat the payment
     */
    internal fun setRecurringIntervalDays(intervalDays: Int) {
        IsRecurring = true
        this.IntervalDays = intervalDays
        // Recurring payments force SaveToken false, overriding the card constructor's saveToken.
        SaveToken = false
    }

    private data class CardInfo(
        var Number: String,
        var ExpiryMonth: String,
        var ExpiryYear: String,
        var SecurityCode: String
    )

}
