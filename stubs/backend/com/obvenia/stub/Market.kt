/*
 * Stub backend (see StubBackend.kt): the market's shared state: the pilot's routes and prices,
 * shipments and trips, their auctions and drivers' bids, and the drivers' ratings.
 */
package com.obvenia.stub

import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The stub's BCV rate, in bolívares per dollar. */
const val BCV_RATE = 36.5

/** An amount in dollar cents, in bolívares at [BCV_RATE] (to the céntimo). */
fun bolivars(cents: Int): Double = (cents * BCV_RATE / 100).round2()

/** The platform's commission on a confirmed payment, in percent. */
const val COMMISSION_PERCENT = 10

/** Road distances between the pilot cities (the app's PILOT_CITIES), in km. */
private val PILOT_KM = mapOf(
    setOf("Punto Fijo", "Coro") to 90,
    setOf("Punto Fijo", "Maracaibo") to 330,
    setOf("Punto Fijo", "Caracas") to 530,
    setOf("Coro", "Maracaibo") to 260,
    setOf("Coro", "Caracas") to 450,
    setOf("Caracas", "Maracaibo") to 700,
)

/** Packages travel up to 600 km (Caracas–Maracaibo is not covered). */
const val MAX_PACKAGE_KM = 600

/** Trips start at 100 km (Punto Fijo–Coro is not covered). */
const val MIN_TRIP_KM = 100

/** The distance of a pilot route, or 404 when the pair is outside [covered]. */
fun routeKm(origin: String, destination: String, covered: (Int) -> Boolean): Int {
    if (origin == destination) throw HttpError(400, "El origen y el destino deben ser distintos")
    val km = PILOT_KM[setOf(origin, destination)] ?: throw HttpError(400, "Ciudad fuera del piloto")
    if (!covered(km)) throw HttpError(404, "Ruta no cubierta")
    return km
}

fun nowUtc(): Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS)

fun Double.round2() = (this * 100).roundToInt() / 100.0

class Auction(val id: String, var mode: String, var priceCents: Int, var expiresAt: Instant) {
    /** OPEN, ASSIGNED, EXPIRED or CANCELLED. */
    var status = "OPEN"
}

class Bid(val id: String, val auction: Auction, val driver: Account, val amountCents: Int, val type: String) {
    /** PENDING, ACCEPTED, REJECTED, or CLOSED once the auction is assigned or cancelled. */
    var status = "PENDING"
    val createdAt = nowUtc()
}

/** What a shipment and a trip share: the client who asked, a price, an auction and its driver. */
abstract class Deal(val id: String, val owner: Account, val code: String, val originCity: String, val destinationCity: String) {
    var status = "CREATED"
    var priceCents: Int? = null
    var auction: Auction? = null
    var driver: Account? = null
    val createdAt = nowUtc()
}

class Shipment(
    id: String, owner: Account, code: String, originCity: String, destinationCity: String,
    val body: JsonObject, val pin: String, val shareToken: String, val etaAt: Instant,
) : Deal(id, owner, code, originCity, destinationCity) {
    /** Checkpoints along the route: id, name and when the driver passed it. */
    class Checkpoint(val id: String, val sequence: Int, val name: String, var passedAt: String? = null)

    /** A photo kept by the stub (POST shipments/{id}/evidence). */
    class Photo(val type: String, val bytes: ByteArray)

    val checkpoints = mutableListOf<Checkpoint>()
    var pickedUpAt: String? = null
    var deliveredAt: String? = null

    /** Every photo uploaded, and those a DELIVER attached (the evidence the client sees). */
    val uploads = mutableMapOf<String, Photo>()
    val evidence = mutableListOf<Photo>()
    var rated = false
}

class Trip(
    id: String, owner: Account, code: String, originCity: String, destinationCity: String,
    val body: JsonObject,
) : Deal(id, owner, code, originCity, destinationCity)

class Market {
    val shipments = linkedMapOf<String, Shipment>()
    val trips = linkedMapOf<String, Trip>()
    val auctions = mutableMapOf<String, Deal>()
    val bids = mutableListOf<Bid>()

    /** Stars each driver got, by driver id. */
    val ratings = mutableMapOf<String, MutableList<Int>>()

    fun ratingAvg(driverId: String): Double? = ratings[driverId]?.takeIf { it.isNotEmpty() }?.average()?.round2()
}

internal val StubBackend.market get() = area(Market::class.java) { Market() }

/** A short code such as "ENV-4F7K2Q". */
fun newCode(prefix: String) = prefix + "-" + randomText(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789")

/** Copies [keys] of [from] as they are. */
fun JsonObjectBuilder.copyKeys(from: JsonObject, vararg keys: String) = keys.forEach { k -> from[k]?.let { put(k, it) } }

/** [deal] if [me] asked for it (or, with [driverToo], drives it); 404 otherwise. */
fun <T : Deal> Call.mine(deal: T?, driverToo: Boolean = false): T =
    deal?.takeIf { it.owner.id == me.id || (driverToo && it.driver?.id == me.id) } ?: throw HttpError(404, "No encontrado")

/** The deal's auction, marked EXPIRED (with the deal) once its time has passed. */
fun Deal.currentAuction(): Auction? = auction?.also {
    if (it.status == "OPEN" && nowUtc().isAfter(it.expiresAt)) {
        it.status = "EXPIRED"
        status = "EXPIRED"
    }
}

/** POST .../price: opens the deal's auction, or re-prices and reopens it, until a driver is assigned. */
private fun StubBackend.price(call: Call, deal: Deal) {
    val cents = call.intField("price_cents")
    if (cents < 100) throw HttpError(400, "El precio mínimo es $1")
    val mode = call.optString("mode") ?: "OPEN_BIDDING"
    if (mode != "OPEN_BIDDING" && mode != "TIMED_PUSH") throw HttpError(400, "Modo inválido")
    deal.currentAuction()
    if (deal.status !in setOf("CREATED", "AUCTION_OPEN", "EXPIRED")) throw HttpError(409, "Ya no se puede cambiar el precio")
    val expires = nowUtc().plus(if (mode == "TIMED_PUSH") 10 else 30, ChronoUnit.MINUTES)
    val auction = deal.auction ?: Auction(newId(), mode, cents, expires).also { market.auctions[it.id] = deal }
    auction.mode = mode
    auction.priceCents = cents
    auction.expiresAt = expires
    auction.status = "OPEN"
    deal.auction = auction
    deal.priceCents = cents
    deal.status = "AUCTION_OPEN"
    logLine("Subasta ${auction.id} abierta: ${deal.code} ${deal.originCity} → ${deal.destinationCity}, $cents centavos")
}

private fun auctionJson(deal: Deal): JsonObject {
    val a = deal.currentAuction() ?: throw HttpError(404, "Sin subasta")
    return buildJsonObject {
        put("id", a.id)
        put("mode", a.mode)
        put("price_cents", a.priceCents)
        put("status", a.status)
        put("expires_at", a.expiresAt.toString())
    }
}

fun StubBackend.bidJson(bid: Bid) = buildJsonObject {
    put("id", bid.id)
    put("auction_id", bid.auction.id)
    put("driver_id", bid.driver.id)
    put("driver_name", bid.driver.fullName)
    put("driver_rating", market.ratingAvg(bid.driver.id))
    put("amount_cents", bid.amountCents)
    put("type", bid.type)
    put("status", bid.status)
    put("created_at", bid.createdAt.toString())
}

private fun StubBackend.offers(deal: Deal) = market.bids.filter { it.auction === deal.currentAuction() }

/** A pending bid of [deal]'s open auction, or 409. */
private fun StubBackend.pendingBid(deal: Deal, bidId: String): Bid {
    val bid = offers(deal).firstOrNull { it.id == bidId } ?: throw HttpError(404, "Oferta no encontrada")
    if (bid.status != "PENDING" || bid.auction.status != "OPEN") throw HttpError(409, "La oferta ya no está vigente")
    return bid
}

/** Accepting a bid assigns its driver at its amount and closes the auction's other bids. */
private fun StubBackend.accept(deal: Deal, bidId: String) {
    val bid = pendingBid(deal, bidId)
    offers(deal).filter { it.status == "PENDING" }.forEach { it.status = "CLOSED" }
    bid.status = "ACCEPTED"
    bid.auction.status = "ASSIGNED"
    deal.driver = bid.driver
    deal.priceCents = bid.amountCents
    deal.status = "ASSIGNED"
}

private fun StubBackend.cancel(deal: Deal) {
    deal.currentAuction()
    // Both a shipment and a trip can be cancelled until the driver has them (picked up, boarded).
    if (deal.status !in setOf("CREATED", "AUCTION_OPEN", "EXPIRED", "ASSIGNED")) throw HttpError(409, "Ya no se puede cancelar")
    deal.auction?.let { a -> a.status = "CANCELLED"; offers(deal).filter { it.status == "PENDING" }.forEach { it.status = "CLOSED" } }
    deal.status = "CANCELLED"
}

/** The deal routes shipments and trips share under [prefix]. */
fun StubBackend.auctionRoutes(prefix: String, find: Call.(String) -> Deal, json: (Deal) -> JsonObject) {
    route("POST", "$prefix/{id}/price") { find(params[0]).also { price(this, it) }.let(json) }
    route("GET", "$prefix/{id}/auction") { auctionJson(find(params[0])) }
    route("GET", "$prefix/{id}/offers") { JsonArray(offers(find(params[0])).map { bidJson(it) }) }
    route("POST", "$prefix/{id}/offers/{bidId}/accept") { find(params[0]).also { accept(it, params[1]) }.let(json) }
    route("POST", "$prefix/{id}/offers/{bidId}/reject") { pendingBid(find(params[0]), params[1]).status = "REJECTED"; Unit }
    route("POST", "$prefix/{id}/cancel") { find(params[0]).also { cancel(it) }.let(json) }
}
