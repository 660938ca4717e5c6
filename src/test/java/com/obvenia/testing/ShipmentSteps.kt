package com.obvenia.testing

import androidx.compose.ui.test.junit4.ComposeTestRule
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.Instant
import java.util.UUID

// Steps of a shipment's life as its users take them on the stub, through its HTTP API: the client
// prices it, a driver bids and is accepted, the driver sends ops (sync/batch) and photos.

/** The client holding [clientToken] opens the auction of shipment [id] (or of a trip, with [deals] "trips") at [cents]. */
fun Backend.price(clientToken: String, id: String, cents: Int = 1500, deals: String = "shipments") {
    call("POST", "$deals/$id/price", buildJsonObject { put("price_cents", cents) }, clientToken)
}

/** The driver holding [driverToken] bids [cents] on auction [auctionId] (OffersApi.placeBid): ACCEPT (the client's price) or COUNTER. */
fun Backend.bid(driverToken: String, auctionId: String, cents: Int, type: String = "ACCEPT"): JsonObject =
    call("POST", "auctions/$auctionId/bids", buildJsonObject {
        put("amount_cents", cents)
        put("type", type)
    }, driverToken).jsonObject

/** The driver holding [driverToken] accepts the client's price on shipment (or trip) [id], and the client takes that bid. */
fun Backend.assign(clientToken: String, driverToken: String, id: String, deals: String = "shipments") {
    val auction = call("GET", "$deals/$id/auction", token = clientToken).jsonObject
    val bid = bid(driverToken, auction.str("id"), auction.str("price_cents").toInt())
    call("POST", "$deals/$id/offers/${bid.str("id")}/accept", JsonObject(emptyMap()), clientToken)
}

/**
 * A shipment Punto Fijo → Coro that [clientToken]'s client created and priced and [driverToken]'s
 * driver was given; answers the create answer (shipment_id, tracking_code, pin, share_token).
 */
fun Backend.assignedShipment(clientToken: String, driverToken: String): JsonObject =
    createShipment(clientToken).also {
        price(clientToken, it.str("shipment_id"))
        assign(clientToken, driverToken, it.str("shipment_id"))
    }

/** The driver (with a vehicle) registered as [driverToken] picked up an assigned shipment; answers the create answer. */
fun Backend.pickedUpShipment(clientToken: String, driverToken: String): JsonObject {
    call("POST", "driver/vehicle", buildJsonObject {
        put("make", "Toyota")
        put("model", "Corolla")
        put("plate", "AB123CD")
        put("color", "Blanco")
        put("seats", 4)
        put("luggage_capacity", 2)
    }, driverToken)
    return assignedShipment(clientToken, driverToken).also { op(driverToken, it.str("shipment_id"), "PICKUP") }
}

/** The driver sends one op on shipment [id] in a sync batch (PICKUP, CHECKPOINT, DELIVER); answers the batch answer;
 * a conflict fails. */
fun Backend.op(driverToken: String, id: String, type: String, payload: JsonObject = JsonObject(emptyMap())): JsonObject =
    call("POST", "sync/batch", buildJsonObject {
        put("device_id", "device-driver")
        put("operations", JsonArray(listOf(buildJsonObject {
            put("client_op_id", UUID.randomUUID().toString())
            put("type", type)
            put("shipment_id", id)
            put("payload", payload)
            put("ts", Instant.now().toString())
        })))
    }, driverToken).jsonObject.also { check(it["conflicts"]!!.jsonArray.isEmpty()) { "$type: $it" } }

/** Checkpoint number [sequence] of shipment [id], as its driver reads it (DriverApi.getCheckpoints). */
fun Backend.checkpoint(driverToken: String, id: String, sequence: Int = 1): JsonObject =
    call("GET", "shipments/$id/checkpoints", token = driverToken).jsonArray
        .map { it.jsonObject }.first { it.str("sequence") == "$sequence" }

/** The driver passes checkpoint number [sequence] of shipment [id] at [passedAt]. */
fun Backend.passCheckpoint(driverToken: String, id: String, sequence: Int = 1, passedAt: Instant = Instant.now()): JsonObject {
    val cp = checkpoint(driverToken, id, sequence)
    return op(driverToken, id, "CHECKPOINT", buildJsonObject {
        put("checkpoint_id", cp.str("checkpoint_id"))
        put("passed_at", passedAt.toString())
    })
}

/** The driver uploads a photo of shipment [id] (multipart, as DriverApi.uploadEvidence); answers its photo_key. */
fun Backend.uploadEvidence(driverToken: String, id: String, bytes: ByteArray, type: String = "DELIVERY"): String {
    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("client_op_id", UUID.randomUUID().toString())
        .addFormDataPart("type", type)
        .addFormDataPart("file", "photo.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))
        .build()
    val request = Request.Builder().url("$url/v1/shipments/$id/evidence").post(body)
        .header("Authorization", "Bearer $driverToken").build()
    OkHttpClient().newCall(request).execute().use { response ->
        val text = response.body!!.string()
        check(response.isSuccessful) { "POST shipments/$id/evidence: ${response.code} $text" }
        return Json.parseToJsonElement(text).jsonObject.str("photo_key")
    }
}

/** The driver delivers shipment [id] with [pin] and the photos under [photoKeys]. */
fun Backend.deliver(driverToken: String, id: String, pin: String, photoKeys: List<String> = emptyList()): JsonObject =
    op(driverToken, id, "DELIVER", buildJsonObject {
        put("pin_input", pin)
        put("photo_keys", JsonArray(photoKeys.map(::JsonPrimitive)))
    })

/** Logs [phone] in and taps the home's card of the shipment or trip coded [code]. */
fun ComposeTestRule.openCard(phone: String, code: String) {
    logIn(phone)
    awaitText("#$code")
    tap("#$code")
}

/** Logs [phone] in and opens the tracking of the shipment coded [trackingCode] from the home's card. */
fun ComposeTestRule.openTracking(phone: String, trackingCode: String) {
    openCard(phone, trackingCode)
    awaitText("RECORRIDO")
}

/** A JSON field as text. */
fun JsonObject.str(key: String): String = this[key]!!.jsonPrimitive.content

/** An exclusive trip Caracas → Maracaibo that [clientToken]'s client asked for and priced at [cents]; answers its id. */
fun Backend.pricedTrip(clientToken: String, cents: Int = 8000): String =
    call("POST", "trips", buildJsonObject {
        put("type", "EXCLUSIVE")
        put("origin_city", "Caracas")
        put("destination_city", "Maracaibo")
        put("seats_requested", 1)
    }, clientToken).jsonObject.str("id").also { price(clientToken, it, cents, "trips") }

/** A [pricedTrip] that [driverToken]'s driver took at the client's price; answers its id. */
fun Backend.assignedTrip(clientToken: String, driverToken: String, cents: Int = 8000): String =
    pricedTrip(clientToken, cents).also { assign(clientToken, driverToken, it, "trips") }

/** The client holding [clientToken] registers the Pago Móvil reference [ref] of shipment [id] (as C7's "Ya pagué"). */
fun Backend.payReference(clientToken: String, id: String, ref: String) {
    call("POST", "shipments/$id/payment/reference", buildJsonObject { put("reference_number", ref) }, clientToken)
}

/** The driver holding [driverToken] saves a Pago Móvil method (POST driver/payment-methods). */
fun Backend.savePaymentMethod(driverToken: String, bankCode: String = "0102", phone: String = "04141234567", nationalId: String = "V-20111222") {
    call("POST", "driver/payment-methods", buildJsonObject {
        put("bank_code", bankCode)
        put("phone", phone)
        put("national_id", nationalId)
    }, driverToken)
}
