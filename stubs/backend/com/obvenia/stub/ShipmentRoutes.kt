/*
 * Stub backend (see StubBackend.kt): pricing, shipments, auctions and bids, tracking and rating.
 */
package com.obvenia.stub

import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/** A package's price in cents and its hours on the road: a base, per km, per kg over 1, times its size. */
private class PackageQuote(origin: String, destination: String, weight: Double, size: String) {
    val km = routeKm(origin, destination) { it <= MAX_PACKAGE_KM }
    val cents: Int
    val etaHours = (km / 60.0 + 6).round2()

    init {
        if (weight <= 0 || weight > 50) throw HttpError(400, "El peso debe estar entre 0 y 50 kg")
        val factor = mapOf("S" to 1.0, "M" to 1.25, "L" to 1.6)[size] ?: throw HttpError(400, "Tamaño inválido")
        cents = ((300 + km * 2 + (weight - 1).coerceAtLeast(0.0) * 50) * factor / 50).roundToInt() * 50
    }
}

fun shipmentJson(s: Shipment) = buildJsonObject {
    s.currentAuction()
    put("id", s.id)
    put("tracking_code", s.code)
    put("share_token", s.shareToken)
    put("origin_city", s.originCity)
    put("destination_city", s.destinationCity)
    copyKeys(s.body, "weight_declared", "size_declared", "declared_content", "receiver_name")
    put("status", s.status)
    put("price_cents", s.priceCents)
    put("bcv_rate", BCV_RATE)
    put("eta_at", s.etaAt.toString())
    put("created_at", s.createdAt.toString())
}

internal fun StubBackend.shipmentRoutes() {
    route("GET", "pricing/quote") {
        val q = PackageQuote(query("origin_city"), query("destination_city"), query("weight_declared").toDoubleOrNull() ?: 0.0, query("size_declared"))
        buildJsonObject {
            put("origin_city", query("origin_city"))
            put("destination_city", query("destination_city"))
            put("eta_at", nowUtc().plusSeconds((q.etaHours * 3600).toLong()).toString())
            put("eta_hours", q.etaHours)
            put("suggested_price_cents", q.cents)
            put("min_cents", q.cents * 7 / 10)
            put("max_cents", q.cents * 3 / 2)
            put("bcv_rate", BCV_RATE)
        }
    }

    route("POST", "shipments") {
        val owner = asClient()
        val origin = textField("origin_city")
        val destination = textField("destination_city")
        val weight = (body["weight_declared"] as? JsonPrimitive)?.doubleOrNull ?: throw HttpError(400, "Falta weight_declared")
        val quote = PackageQuote(origin, destination, weight, textField("size_declared"))
        if ((body["prohibited_accepted"] as? JsonPrimitive)?.booleanOrNull != true) {
            throw HttpError(400, "Debes aceptar la lista de artículos prohibidos")
        }
        listOf("declared_content", "receiver_name", "receiver_phone").forEach { textField(it) }
        val shipment = Shipment(
            newId(), owner, newCode("ENV"), origin, destination, body,
            pin = randomText(4, "0123456789"),
            shareToken = randomText(6, "abcdefghjkmnpqrstuvwxyz23456789"),
            etaAt = nowUtc().plus((quote.etaHours * 60).toLong(), ChronoUnit.MINUTES),
        )
        listOf("Centro de acopio $origin", "En ruta hacia $destination", "Centro de distribución $destination").forEachIndexed { i, name ->
            shipment.checkpoints += Shipment.Checkpoint(newId(), i + 1, name)
        }
        market.shipments[shipment.id] = shipment
        buildJsonObject {
            put("shipment_id", shipment.id)
            put("tracking_code", shipment.code)
            put("pin", shipment.pin)
            put("share_token", shipment.shareToken)
        }
    }

    route("GET", "shipments") {
        JsonArray(market.shipments.values.filter { it.owner.id == me.id }.reversed().map(::shipmentJson))
    }

    auctionRoutes("shipments", { mine(market.shipments[it]) }, { shipmentJson(it as Shipment) })

    // A driver's bid on an open auction, a shipment's or a trip's. ACCEPT takes the client's price
    // as it is; COUNTER offers another amount. One pending bid per driver and auction.
    route("POST", "auctions/{auctionId}/bids") {
        val driver = asDriver()
        val deal = market.auctions[params[0]] ?: throw HttpError(404, "Subasta no encontrada")
        val auction = deal.currentAuction()!!
        if (auction.status != "OPEN") throw HttpError(409, "La subasta no está abierta")
        val amount = intField("amount_cents")
        when (string("type")) {
            "ACCEPT" -> if (amount != auction.priceCents) throw HttpError(400, "Aceptar es al precio del cliente")
            "COUNTER" -> if (amount < 100) throw HttpError(400, "El monto mínimo es $1")
            else -> throw HttpError(400, "Tipo de oferta inválido")
        }
        if (market.bids.any { it.auction === auction && it.driver.id == driver.id && it.status == "PENDING" }) {
            throw HttpError(409, "Ya tienes una oferta pendiente en esta subasta")
        }
        Bid(newId(), auction, driver, amount, string("type")).also { market.bids += it }.let { bidJson(it) }
    }

    // Computed from the shipment's state; the driver is the one of the accepted bid.
    route("GET", "shipments/{id}/tracking") {
        val s = mine(market.shipments[params[0]], driverToo = true)
        s.currentAuction()
        val driver = s.driver
        buildJsonObject {
            put("tracking_code", s.code)
            put("public_code", "${s.code.substringAfter('-')}-${s.shareToken.uppercase()}")
            put("status", s.status)
            put("origin_city", s.originCity)
            put("destination_city", s.destinationCity)
            put("eta_at", s.etaAt.toString())
            put("picked_up_at", s.pickedUpAt)
            put("delivered_at", s.deliveredAt)
            copyKeys(s.body, "receiver_name")
            put("driver_name", driver?.fullName)
            put("driver_phone", driver?.phone)
            put("driver_rating_avg", driver?.let { market.ratingAvg(it.id) })
            put("driver_rating_count", driver?.let { market.ratings[it.id]?.size ?: 0 })
            // The driver's vehicle (POST driver/vehicle), kept by AccountRoutes.kt.
            val car = driver?.let { vehicle(it.id) }
            fun vehicleField(key: String) = (car?.get(key) as? JsonPrimitive)?.content
            put("vehicle_model", listOfNotNull(vehicleField("make"), vehicleField("model")).joinToString(" ").ifEmpty { null })
            put("vehicle_color", vehicleField("color"))
            put("vehicle_plate", vehicleField("plate"))
            put("checkpoints", JsonArray(s.checkpoints.map { cp ->
                buildJsonObject {
                    put("sequence", cp.sequence)
                    put("name", cp.name)
                    put("passed_at", cp.passedAt)
                }
            }))
            put("evidence", JsonArray(s.evidence.mapIndexed { i, photo ->
                buildJsonObject {
                    put("index", i)
                    put("type", photo.type)
                }
            }))
        }
    }

    route("GET", "shipments/{id}/evidence/{index}") {
        val photo = mine(market.shipments[params[0]], driverToo = true).evidence.getOrNull(params[1].toIntOrNull() ?: -1)
            ?: throw HttpError(404, "Foto no encontrada")
        MockResponse().setHeader("Content-Type", "image/jpeg").setBody(Buffer().write(photo.bytes))
    }

    route("POST", "shipments/{id}/rate") {
        val s = mine(market.shipments[params[0]])
        if (s.status != "DELIVERED") throw HttpError(409, "Solo se califica un envío entregado")
        if (s.rated) throw HttpError(409, "Ya calificaste este envío")
        val stars = intField("stars")
        if (stars !in 1..5) throw HttpError(400, "Elige de 1 a 5 estrellas")
        s.rated = true
        val driverId = s.driver!!.id
        market.ratings.getOrPut(driverId) { mutableListOf() } += stars
        buildJsonObject {
            put("driver_rating_avg", market.ratingAvg(driverId))
            put("driver_rating_count", market.ratings[driverId]!!.size)
        }
    }
}
