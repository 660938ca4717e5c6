/*
 * Stub backend (see StubBackend.kt): trips (shared seat and exclusive): quote, publish, auctions, cancel.
 */
package com.obvenia.stub

import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put

/** Seats a trip may ask for: a shared car's six, an exclusive car's four. */
private fun maxSeats(type: String) = when (type) {
    "SHARED_SEAT" -> 6
    "EXCLUSIVE" -> 4
    else -> throw HttpError(400, "Tipo de viaje inválido")
}

/** A trip's price in cents: per seat when shared, the whole car when exclusive. */
private fun tripCents(type: String, km: Int, seats: Int): Int {
    if (seats !in 1..maxSeats(type)) throw HttpError(400, "Puestos fuera de rango (1 a ${maxSeats(type)})")
    val cents = if (type == "SHARED_SEAT") (200 + km * 3) * seats else 1500 + km * 9
    return (cents / 50.0).roundToInt() * 50
}

fun tripJson(t: Trip) = buildJsonObject {
    t.currentAuction()
    put("id", t.id)
    put("code", t.code)
    put("origin_city", t.originCity)
    put("destination_city", t.destinationCity)
    copyKeys(t.body, "type", "origin_detail", "destination_detail", "seats_requested", "luggage_count", "stops_requested", "driver_note")
    put("status", t.status)
    put("price_cents", t.priceCents)
    put("bcv_rate", BCV_RATE)
    put("created_at", t.createdAt.toString())
}

internal fun StubBackend.tripRoutes() {
    route("GET", "pricing/trip-quote") {
        val type = query("type")
        val km = routeKm(query("origin_city"), query("destination_city")) { it >= MIN_TRIP_KM }
        val seats = query("seats").toIntOrNull() ?: 0
        val cents = tripCents(type, km, seats)
        buildJsonObject {
            put("type", type)
            put("origin_city", query("origin_city"))
            put("destination_city", query("destination_city"))
            put("seats", seats)
            put("suggested_price_cents", cents)
            put("min_cents", cents * 7 / 10)
            put("max_cents", cents * 3 / 2)
            put("eta_hours", (km / 70.0 + 0.5).round2())
            put("bcv_rate", BCV_RATE)
        }
    }

    route("POST", "trips") {
        val owner = asClient()
        val type = textField("type")
        val km = routeKm(textField("origin_city"), textField("destination_city")) { it >= MIN_TRIP_KM }
        tripCents(type, km, intField("seats_requested"))
        fun count(key: String) = (body[key] as? JsonPrimitive)?.intOrNull ?: 0
        if (count("luggage_count") !in 0..8) throw HttpError(400, "Hasta 8 maletas")
        if (count("stops_requested") !in 0..(if (type == "EXCLUSIVE") 1 else 0)) {
            throw HttpError(400, "Solo un viaje exclusivo pide una parada")
        }
        val trip = Trip(newId(), owner, newCode("VIA"), string("origin_city"), string("destination_city"), body)
        market.trips[trip.id] = trip
        tripJson(trip)
    }

    route("GET", "trips") { JsonArray(market.trips.values.filter { it.owner.id == me.id }.reversed().map(::tripJson)) }

    route("GET", "trips/{id}") { tripJson(mine(market.trips[params[0]], driverToo = true)) }

    auctionRoutes("trips", { mine(market.trips[it]) }, { tripJson(it as Trip) })
}
