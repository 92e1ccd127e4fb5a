/*
 * Models the JSON response of an online pay-order request, read with Gson, as nested immutable
 * data classes. The nesting follows the JSON: response, then payload, then data, then pay_order,
 * which holds currency, line details and status. Each @SerializedName maps a snake_case JSON key
 * to a camelCase property. Every property is nullable because Gson fills fields by reflection and
 * leaves absent keys as null, so callers must null-check at every level.
 */
package zass.clientes.bean

import com.google.gson.annotations.SerializedName

/**
 * Holds three values side by side: error, payload and a status string. Because error is typed
 * Any?, Gson builds a generic value for it, such as a map, list, string or number, depending on
 * the JSON shape.
 */
data class OnlineOrderApiRes(
    @SerializedName("error")
    val error: Any?,
    @SerializedName("payload")
    val payload: Payload?,
    @SerializedName("status")
    val status: String?
) {
    /**
     * Carries its own status and message, separate from the top-level status, so the two are read
     * independently.
     */
    data class Payload(
        @SerializedName("data")
        val `data`: Data?,
        @SerializedName("message")
        val message: String?,
        @SerializedName("status")
        val status: String?
    ) {
        /**
         * Pairs the created pay order with urlToPay, the address returned for completing payment.
         */
        data class Data(
            @SerializedName("pay_order")
            val payOrder: PayOrder?,
            @SerializedName("url_to_pay")
            val urlToPay: String?
        ) {
            /**
             * Amounts here (commission, totalAmount, totalToPay) are Int, so a JSON value with a
             * fractional part cannot be read into them. Dates and payOrderPayments stay as raw
             * strings, which callers must parse themselves.
             */
            data class PayOrder(
                @SerializedName("client_business_name")
                val clientBusinessName: String?,
                @SerializedName("client_ci")
                val clientCi: String?,
                @SerializedName("client_email")
                val clientEmail: String?,
                @SerializedName("client_last_name")
                val clientLastName: String?,
                @SerializedName("client_name")
                val clientName: String?,
                @SerializedName("client_nit")
                val clientNit: String?,
                @SerializedName("client_phone")
                val clientPhone: String?,
                @SerializedName("commission")
                val commission: Int?,
                @SerializedName("currency")
                val currency: Currency?,
                @SerializedName("date_transaction")
                val dateTransaction: String?,
                @SerializedName("md5_pay_order_number")
                val md5PayOrderNumber: String?,
                @SerializedName("number_transaction")
                val numberTransaction: String?,
                @SerializedName("pay_official_number")
                val payOfficialNumber: Int?,
                @SerializedName("pay_order_date")
                val payOrderDate: String?,
                @SerializedName("pay_order_details")
                val payOrderDetails: List<PayOrderDetail?>?,
                @SerializedName("pay_order_number")
                val payOrderNumber: Int?,
                @SerializedName("pay_order_payments")
                val payOrderPayments: String?,
                @SerializedName("pay_order_sources_id")
                val payOrderSourcesId: Int?,
                @SerializedName("payment_client_response")
                val paymentClientResponse: String?,
                @SerializedName("payment_summary")
                val paymentSummary: String?,
                @SerializedName("status")
                val status: Status?,
                @SerializedName("total_amount")
                val totalAmount: Int?,
                @SerializedName("total_to_pay")
                val totalToPay: Int?
            ) {
                // Holds the order's currency as three separate strings: an abbreviation, a literal
                // name and a symbol.
                data class Currency(
                    @SerializedName("abbreviation")
                    val abbreviation: String?,
                    @SerializedName("literal")
                    val literal: String?,
                    @SerializedName("symbol")
                    val symbol: String?
                )

                // Unlike the order-level amounts, totalAmount and unitaryAmount are strings here,
                // so arithmetic needs explicit parsing. The elements of tickets are left as
                // generic Gson values.
                data class PayOrderDetail(
                    @SerializedName("concept")
                    val concept: String?,
                    @SerializedName("quantity")
                    val quantity: Int?,
                    @SerializedName("tickets")
                    val tickets: List<Any?>?,
                    @SerializedName("total_amount")
                    val totalAmount: String?,
                    @SerializedName("unitary_amount")
                    val unitaryAmount: String?
                )

                // Gives the order state as an object with a numeric id, unlike the plain status
                // strings at the outer levels.
                data class Status(
                    @SerializedName("id")
                    val id: Int?,
                    @SerializedName("name")
                    val name: String?,
                    @SerializedName("summary")
                    val summary: String?
                )
            }
        }
    }
}
