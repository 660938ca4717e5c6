/*
 * Stub backend (see StubBackend.kt): the driver's side of a shipment: offline ops in batches,
 * evidence photos, assignments and checkpoints.
 */
package com.obvenia.stub

import java.security.MessageDigest
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class Sync {
    /** Ops already applied, by client_op_id: sent again, they apply again without effect. */
    val done = mutableSetOf<String>()
}

internal val StubBackend.sync get() = area(Sync::class.java) { Sync() }

/** Applies one op of [driver]'s; answers null, or the reason it conflicts. */
private fun StubBackend.applyOp(driver: Account, op: JsonObject, touched: MutableSet<Shipment>): String? {
    val s = market.shipments[op.str("shipment_id")] ?: return "Envío no encontrado"
    if (s.driver?.id != driver.id) return "El envío está asignado a otro chofer"
    touched += s
    val opId = op.str("client_op_id")!!
    if (opId in sync.done) return null
    val payload = op["payload"] as? JsonObject ?: JsonObject(emptyMap())
    val at = op.str("ts") ?: nowUtc().toString()
    val onRoad = s.status == "PICKED_UP" || s.status == "IN_TRANSIT"
    when (op.str("type")) {
        "PICKUP" -> {
            if (s.status != "ASSIGNED") return "No se puede retirar: el envío está ${s.status}"
            s.status = "PICKED_UP"
            s.pickedUpAt = at
        }
        "CHECKPOINT" -> {
            if (!onRoad) return "El envío no está en ruta (${s.status})"
            val cp = s.checkpoints.firstOrNull { it.id == payload.str("checkpoint_id") } ?: return "Punto de control desconocido"
            if (cp.passedAt != null) return "Punto de control ya registrado"
            cp.passedAt = payload.str("passed_at") ?: at
            s.status = "IN_TRANSIT"
        }
        "DELIVER" -> {
            if (!onRoad) return "El envío no está en ruta (${s.status})"
            if (payload.str("pin_input") != s.pin) return "PIN incorrecto"
            val keys = (payload["photo_keys"] as? JsonArray).orEmpty().map { it.jsonPrimitive.content }
            s.evidence += keys.map { s.uploads[it] ?: return "Foto desconocida: $it" }
            s.status = "DELIVERED"
            s.deliveredAt = at
        }
        else -> return "Operación desconocida"
    }
    sync.done += opId
    return null
}

internal fun StubBackend.syncRoutes() {
    // In order; the server status of each shipment of the driver's that the batch named comes back.
    route("POST", "sync/batch") {
        val driver = asDriver()
        val touched = linkedSetOf<Shipment>()
        val applied = mutableListOf<String>()
        val conflicts = mutableListOf<JsonObject>()
        for (op in body["operations"]?.jsonArray ?: throw HttpError(400, "Falta operations")) {
            val id = op.jsonObject.str("client_op_id") ?: throw HttpError(400, "Falta client_op_id")
            when (val reason = applyOp(driver, op.jsonObject, touched)) {
                null -> applied += id
                else -> conflicts += buildJsonObject { put("client_op_id", id); put("reason", reason) }
            }
        }
        buildJsonObject {
            put("applied", JsonArray(applied.map(::JsonPrimitive)))
            put("conflicts", JsonArray(conflicts))
            put("server_changes", JsonArray(touched.map { buildJsonObject { put("shipment_id", it.id); put("status", it.status) } }))
        }
    }

    // Multipart: client_op_id, type and file. The same client_op_id keeps the same key.
    route("POST", "shipments/{id}/evidence") {
        asDriver()
        val s = mine(market.shipments[params[0]], driverToo = true)
        if (s.status !in setOf("ASSIGNED", "PICKED_UP", "IN_TRANSIT")) throw HttpError(409, "El envío no está en curso")
        val parts = parts()
        val opId = parts["client_op_id"]?.bytes?.decodeToString() ?: throw HttpError(400, "Falta client_op_id")
        val bytes = parts["file"]?.bytes?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "Falta la foto")
        val key = "evidence/${s.id}/$opId.jpg"
        s.uploads[key] = Shipment.Photo(parts["type"]?.bytes?.decodeToString() ?: "PHOTO", bytes)
        buildJsonObject { put("photo_key", key) }
    }

    route("GET", "driver/assignments") {
        val driver = asDriver()
        JsonArray(market.shipments.values.filter { it.driver?.id == driver.id }.map { s ->
            buildJsonObject {
                shipmentJson(s).forEach { (k, v) -> if (k != "share_token") put(k, v) }
                put("pin_hash", MessageDigest.getInstance("SHA-256").digest(s.pin.toByteArray()).joinToString("") { "%02x".format(it) })
                put("picked_up_at", s.pickedUpAt)
                copyKeys(s.body, "origin_address")
                put("commission_cents", s.priceCents!! * COMMISSION_PERCENT / 100)
            }
        })
    }

    route("GET", "shipments/{id}/checkpoints") {
        JsonArray(mine(market.shipments[params[0]], driverToo = true).checkpoints.map { cp ->
            buildJsonObject {
                put("checkpoint_id", cp.id)
                put("sequence", cp.sequence)
                put("name", cp.name)
                put("passed_at", cp.passedAt)
            }
        })
    }
}
