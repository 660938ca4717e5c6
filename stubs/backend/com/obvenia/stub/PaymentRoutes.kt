/*
 * Stub backend (see StubBackend.kt): Pago Móvil payments of shipments and trips, the driver's
 * payment method, pending payments, and the driver's wallet and ledger.
 */
package com.obvenia.stub

import java.util.Locale
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

/** A client's "ya pagué" for a deal: PENDING until its driver confirms it (CONFIRMED). */
class Payment(val id: String, val deal: Deal, val driver: Account, val amountCents: Int, val reference: String) {
    val amountBs = bolivars(amountCents)
    var status = "PENDING"
    var confirmedAt: String? = null
    val createdAt = nowUtc()
}

class Payments {
    /** Each driver's Pago Móvil method (id, bank_code, phone, national_id), by driver id. */
    val methods = mutableMapOf<String, JsonObject>()

    /** By deal id. */
    val payments = mutableMapOf<String, Payment>()

    /** Each driver's ledger, oldest first, by driver id. */
    val ledgers = mutableMapOf<String, MutableList<JsonObject>>()

    fun balance(driverId: String): Long = ledgers[driverId].orEmpty().sumOf { it["amount_cents"]!!.jsonPrimitive.long }
}

internal val StubBackend.payments get() = area(Payments::class.java) { Payments() }

private fun paymentJson(p: Payment) = buildJsonObject {
    put("id", p.id)
    if (p.deal is Shipment) {
        put("shipment_id", p.deal.id)
        put("tracking_code", p.deal.code)
    } else {
        put("trip_request_id", p.deal.id)
        put("trip_code", p.deal.code)
    }
    put("driver_name", p.driver.fullName)
    put("amount_cents", p.amountCents)
    put("amount_bs", p.amountBs)
    put("bcv_rate", BCV_RATE)
    put("reference_number", p.reference)
    put("status", p.status)
    put("confirmed_at", p.confirmedAt)
    put("created_at", p.createdAt.toString())
}

internal fun StubBackend.paymentRoutes() {
    /** The assigned driver's method, or 409 while there is no driver or no method. */
    fun methodFor(deal: Deal): Pair<Account, JsonObject> {
        val driver = deal.driver ?: throw HttpError(409, "Aún no hay chofer asignado")
        if (deal.status == "CANCELLED") throw HttpError(409, "El servicio fue cancelado")
        return driver to (payments.methods[driver.id] ?: throw HttpError(409, "El chofer aún no configuró su Pago Móvil"))
    }

    for ((prefix, deals) in listOf("shipments" to market.shipments, "trips" to market.trips)) {
        route("GET", "$prefix/{id}/payment/qr") {
            val deal = mine(deals[params[0]])
            val (driver, method) = methodFor(deal)
            val cents = deal.priceCents!!
            val bs = bolivars(cents)
            buildJsonObject {
                copyKeys(method, "bank_code", "phone", "national_id")
                put("driver_name", driver.fullName)
                put("amount_cents", cents)
                put("amount_bs", bs)
                put("bcv_rate", BCV_RATE)
                val fields = listOf("bank_code", "phone", "national_id").map { method[it]!!.jsonPrimitive.content }
                put("qr_payload", (listOf("PAGOMOVIL") + fields + listOf("%.2f".format(Locale.US, bs), deal.code)).joinToString("|"))
            }
        }

        route("GET", "$prefix/{id}/payment") {
            paymentJson(payments.payments[mine(deals[params[0]], driverToo = true).id] ?: throw HttpError(404, "Sin pago registrado"))
        }

        // The client's reference; it may be corrected until the driver confirms.
        route("POST", "$prefix/{id}/payment/reference") {
            val deal = mine(deals[params[0]])
            val (driver, _) = methodFor(deal)
            val reference = textField("reference_number")
            if (payments.payments[deal.id]?.status == "CONFIRMED") throw HttpError(409, "El pago ya fue confirmado")
            Payment(newId(), deal, driver, deal.priceCents!!, reference).also { payments.payments[deal.id] = it }.let(::paymentJson)
        }

        // The assigned driver confirms the money arrived; the amount and the commission go to their
        // ledger, each entry with the balance after it.
        route("POST", "$prefix/{id}/payment/confirm") {
            val driver = asDriver()
            val deal = mine(deals[params[0]], driverToo = true)
            val payment = payments.payments[deal.id] ?: throw HttpError(404, "El cliente aún no registró el pago")
            if (payment.status == "CONFIRMED") throw HttpError(409, "El pago ya fue confirmado")
            payment.status = "CONFIRMED"
            payment.confirmedAt = nowUtc().toString()
            val commission = -(payment.amountCents * COMMISSION_PERCENT / 100).toLong()
            for ((type, cents) in listOf("PAYOUT_CREDIT" to payment.amountCents.toLong(), "COMMISSION_DEBIT" to commission)) {
                payments.ledgers.getOrPut(driver.id) { mutableListOf() } += buildJsonObject {
                    put("id", newId())
                    put("type", type)
                    put("amount_cents", cents)
                    put("bcv_rate", BCV_RATE)
                    put("balance_after_cents", payments.balance(driver.id) + cents)
                    if (deal is Shipment) put("shipment_id", deal.id)
                    put("tracking_code", deal.code)
                    put("reference", payment.reference)
                    put("created_at", payment.confirmedAt)
                }
            }
            paymentJson(payment)
        }
    }

    route("GET", "driver/payment-methods") {
        val driver = asDriver()
        buildJsonObject {
            put("full_name", driver.fullName)
            put("phone", driver.phone)
            put("national_id", driver.nationalId)
            payments.methods[driver.id]?.let { put("method", it) }
        }
    }

    route("POST", "driver/payment-methods") {
        val driver = asDriver()
        val bank = textField("bank_code")
        if (!bank.matches(Regex("\\d{4}"))) throw HttpError(400, "Código de banco inválido")
        buildJsonObject {
            put("id", newId())
            put("type", "PAGO_MOVIL")
            put("bank_code", bank)
            put("phone", textField("phone"))
            put("national_id", textField("national_id"))
        }.also { payments.methods[driver.id] = it }
    }

    route("GET", "driver/payments/pending") {
        val driver = asDriver()
        JsonArray(payments.payments.values.filter { it.driver.id == driver.id && it.status != "CONFIRMED" }.map(::paymentJson))
    }

    route("GET", "wallet") {
        buildJsonObject {
            put("balance_cents", payments.balance(asDriver().id))
            put("payment_model", "P2P")
        }
    }

    route("GET", "wallet/ledger") { JsonArray(payments.ledgers[asDriver().id].orEmpty().reversed()) }
}
