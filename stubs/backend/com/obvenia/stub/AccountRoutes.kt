/*
 * Stub backend (see StubBackend.kt): registration: legal documents, acceptances, KYC files and status, the vehicle.
 */
package com.obvenia.stub

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** A legal document in its current version. */
class LegalDocument(val docType: String, val version: String, val title: String, val bodyMarkdown: String)

/** One uploaded KYC file. */
class KycFile(val id: String, val bytes: ByteArray)

class Registration {
    /** The documents in force, by doc_type; accepting one takes its current version. */
    val legal = mapOf(
        "TERMS" to LegalDocument(
            "TERMS", "2025-01", "Términos y Condiciones",
            "## Términos y Condiciones\n\nObvenia conecta a quien envía o viaja con choferes independientes. " +
                "El precio lo fija quien envía y lo acepta el chofer con su oferta; el pago se hace " +
                "directamente al chofer por Pago Móvil.\n\nLos datos y documentos que subes se usan para " +
                "verificar tu identidad.",
        ),
        "PROHIBITED" to LegalDocument(
            "PROHIBITED", "2025-01", "Artículos prohibidos",
            "## Artículos prohibidos\n\n- Armas, municiones y explosivos\n- Drogas y sustancias controladas\n" +
                "- Dinero en efectivo y valores\n- Animales vivos\n- Productos inflamables o corrosivos",
        ),
    )

    /** Account id → the (doc_type, version) pairs it accepted. */
    val acceptances = mutableMapOf<String, MutableSet<Pair<String, String>>>()

    /** Account id → its KYC files by type; a new upload of a type replaces the earlier one. */
    val kyc = mutableMapOf<String, MutableMap<String, KycFile>>()

    /** Account id → its vehicle (drivers only), as answered. */
    val vehicles = mutableMapOf<String, JsonObject>()
}

internal val StubBackend.registration get() = area(Registration::class.java) { Registration() }

/** The KYC documents each role must upload (the app's requiredDocsFor). */
private fun requiredKyc(role: String) =
    listOf("ID_FRONT", "ID_BACK", "SELFIE") + if (role == "DRIVER") listOf("CAR_TITLE", "CAR_PHOTO") else emptyList()

private val kycTypes = requiredKyc("DRIVER")

/** NOT_SUBMITTED with nothing uploaded, INCOMPLETE while a required type is missing, then PENDING (to review). */
private fun StubBackend.kycStatusOf(account: Account): String {
    val uploaded = registration.kyc[account.id].orEmpty().keys
    return when {
        uploaded.isEmpty() -> "NOT_SUBMITTED"
        !uploaded.containsAll(requiredKyc(account.role)) -> "INCOMPLETE"
        else -> "PENDING"
    }
}

/** The (doc_type, version) pairs [accountId] accepted. */
fun StubBackend.acceptances(accountId: String): Set<Pair<String, String>> =
    synchronized(this) { registration.acceptances[accountId].orEmpty().toSet() }

/** The KYC files [accountId] uploaded, by type. */
fun StubBackend.kycFiles(accountId: String): Map<String, KycFile> = synchronized(this) { registration.kyc[accountId].orEmpty().toMap() }

/** [accountId]'s KYC status, as GET kyc/status answers it. */
fun StubBackend.kycStatus(accountId: String): String = synchronized(this) { kycStatusOf(account(accountId)) }

/** [accountId]'s vehicle, or null. */
fun StubBackend.vehicle(accountId: String): JsonObject? = synchronized(this) { registration.vehicles[accountId] }

internal fun StubBackend.accountRoutes() {
    fun LegalDocument.json() = buildJsonObject {
        put("doc_type", docType)
        put("version", version)
        put("title", title)
        put("body_markdown", bodyMarkdown)
    }

    route("GET", "legal/terms", public = true) { registration.legal.getValue("TERMS").json() }

    route("GET", "legal/prohibited-items", public = true) { registration.legal.getValue("PROHIBITED").json() }

    route("POST", "legal/accept") {
        val doc = registration.legal[string("doc_type")] ?: throw HttpError(400, "Documento desconocido")
        if (string("version") != doc.version) throw HttpError(409, "Esa versión de «${doc.title}» ya no está vigente")
        registration.acceptances.getOrPut(me.id) { mutableSetOf() } += doc.docType to doc.version
        buildJsonObject { put("accepted", true) }
    }

    route("POST", "kyc/documents") {
        // Parts: "type" (the document type) and one file part (the one with a filename).
        val parts = parts()
        val docType = parts["type"]?.bytes?.decodeToString() ?: throw HttpError(400, "Falta type")
        if (docType !in kycTypes) throw HttpError(400, "Tipo de documento inválido")
        if (docType !in requiredKyc(me.role)) throw HttpError(400, "Ese documento no corresponde a tu cuenta")
        val bytes = parts.values.lastOrNull { it.fileName != null }?.bytes?.takeIf { it.isNotEmpty() }
            ?: throw HttpError(400, "Falta el archivo")
        val stored = KycFile(newId(), bytes)
        registration.kyc.getOrPut(me.id) { mutableMapOf() }[docType] = stored
        buildJsonObject {
            put("id", stored.id)
            put("type", docType)
            put("kyc_status", kycStatusOf(me))
        }
    }

    route("GET", "kyc/status") { buildJsonObject { put("kyc_status", kycStatusOf(me)) } }

    route("POST", "driver/vehicle") {
        asDriver()
        val fields = listOf("make", "model", "plate", "color").associateWith { textField(it) }
        val seats = intField("seats")
        val luggage = intField("luggage_capacity")
        if (seats !in 1..8) throw HttpError(400, "Asientos fuera de rango")
        if (luggage < 0) throw HttpError(400, "Capacidad de maletas inválida")
        // Saving again replaces the vehicle and keeps its id.
        val vehicle = buildJsonObject {
            put("id", registration.vehicles[me.id]?.get("id")?.jsonPrimitive?.content ?: newId())
            fields.forEach { (k, v) -> put(k, v) }
            put("seats", seats)
            put("luggage_capacity", luggage)
            put("approved", false)
        }
        registration.vehicles[me.id] = vehicle
        vehicle
    }
}
