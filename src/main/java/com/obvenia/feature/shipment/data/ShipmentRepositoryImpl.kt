/*
 * Implements the shipment repository by calling the shipment, pricing and legal HTTP APIs and
 * copying each response DTO into a domain object. Every network call runs inside runCatchingApi,
 * so failures surface through that wrapper rather than escaping directly. Creating a shipment is
 * the one path that also writes local state: when the server returns a non-blank PIN, the PIN and
 * share token are upserted into the share table. shareInfo reads that same table without touching
 * the network. Enum arguments such as package size and offer mode travel to the server as their
 * constant names.
 */
package com.obvenia.feature.shipment.data

import com.obvenia.core.database.ShipmentShareDao
import com.obvenia.core.database.ShipmentShareEntity
import com.obvenia.core.network.NetworkModule
import com.obvenia.core.network.api.LegalApi
import com.obvenia.core.network.api.PricingApi
import com.obvenia.core.network.api.ShipmentApi
import com.obvenia.core.network.dto.CreateShipmentRequestDto
import com.obvenia.core.network.dto.RateShipmentRequestDto
import com.obvenia.core.network.dto.SetPriceRequestDto
import com.obvenia.feature.auth.data.runCatchingApi
import com.obvenia.feature.shipment.domain.ClientShipment
import com.obvenia.feature.shipment.domain.EvidencePhoto
import com.obvenia.feature.shipment.domain.OfferBid
import com.obvenia.feature.shipment.domain.OfferMode
import com.obvenia.feature.shipment.domain.PackageSize
import com.obvenia.feature.shipment.domain.PricingQuote
import com.obvenia.feature.shipment.domain.ProhibitedDoc
import com.obvenia.feature.shipment.domain.SenderTracking
import com.obvenia.feature.shipment.domain.ShareInfo
import com.obvenia.feature.shipment.domain.ShipmentAuction
import com.obvenia.feature.shipment.domain.ShipmentDraft
import com.obvenia.feature.shipment.domain.ShipmentRepository
import com.obvenia.feature.shipment.domain.TrackingCheckpoint

import javax.inject.Inject

/**
 * The four collaborators are injected, and the class holds no other state, so all caching lives in
 * the share DAO.
 */
class ShipmentRepositoryImpl @Inject constructor(
    private val shipmentApi: ShipmentApi,
    private val pricingApi: PricingApi,
    private val legalApi: LegalApi,
    private val shareDao: ShipmentShareDao,
) : ShipmentRepository {

    /**
     * Maps each list item field-for-field into ClientShipment; an empty server list yields an
     * empty list.
     */
    override suspend fun list() = runCatchingApi {
        shipmentApi.list().map {
            ClientShipment(
                id = it.id,
                trackingCode = it.trackingCode,
                shareToken = it.shareToken,
                originCity = it.originCity,
                destinationCity = it.destinationCity,
                declaredContent = it.declaredContent,
                status = it.status,
                priceCents = it.priceCents,
                etaAt = it.etaAt,
            )
        }
    }

    override suspend fun quote(
        originCity: String,
        destinationCity: String,
        weightKg: Double,
        size: PackageSize,
    ) = runCatchingApi {
        // The size goes out as the enum constant name, so renaming a PackageSize constant changes
        // what the server receives.
        val dto = pricingApi.quote(
            originCity = originCity,
            destinationCity = destinationCity,
            weight = weightKg,
            size = size.name,
        )
        // Copies the suggested, minimum and maximum prices in cents plus the rate as given,
        // without checking that min ≤ suggested ≤ max.
        PricingQuote(
            etaAt = dto.etaAt,
            etaHours = dto.etaHours,
            suggestedCents = dto.suggestedPriceCents,
            minCents = dto.minCents,
            maxCents = dto.maxCents,
            bcvRate = dto.bcvRate,
        )
    }

    /**
     * Declared weight, size name and the prohibited-items acceptance flag are sent exactly as held
     * in the draft; no validation happens here.
     */
    override suspend fun create(draft: ShipmentDraft) = runCatchingApi {
        val dto = shipmentApi.create(
            CreateShipmentRequestDto(
                originCity = draft.originCity,
                originAddress = draft.originAddress,
                destinationCity = draft.destinationCity,
                weightDeclared = draft.weightKg,
                sizeDeclared = draft.size.name,
                declaredContent = draft.declaredContent,
                prohibitedAccepted = draft.prohibitedAccepted,
                motorizedPickup = draft.motorized,
                receiverName = draft.receiverName,
                receiverPhone = draft.receiverPhone,
            ),
        )
        // Si el servidor devolvió un PIN, persistimos PIN y token en la base local.
        if (dto.pin.isNotBlank()) {
            // Upsert means a second create reply for the same shipment replaces the stored PIN and
            // token instead of failing.
            shareDao.upsert(
                ShipmentShareEntity(
                    shipmentId = dto.shipmentId,
                    trackingCode = dto.trackingCode,
                    shareToken = dto.shareToken,
                    pin = dto.pin,
                ),
            )
        }
        // Returns the server's shipment id paired with its tracking code, whether or not a PIN was
        // stored.
        dto.shipmentId to dto.trackingCode
    }

    override suspend fun setPrice(shipmentId: String, priceCents: Int, mode: OfferMode) =
        runCatchingApi {
            // The offer mode is sent by its enum name, mirroring how quote sends the package size.
            shipmentApi.setPrice(shipmentId, SetPriceRequestDto(priceCents, mode.name))
            // The explicit Unit makes the block's value Unit whatever the API call returns;
            // cancel, rate, acceptOffer and rejectOffer do the same.
            Unit
        }

    override suspend fun cancel(shipmentId: String) = runCatchingApi {
        shipmentApi.cancel(shipmentId)
        Unit
    }

    override suspend fun rate(shipmentId: String, stars: Int, comment: String?) = runCatchingApi {
        // A blank comment is sent as null: "   " becomes null, while " great " is sent as "great".
        // Stars pass through unchecked.
        shipmentApi.rate(shipmentId, RateShipmentRequestDto(stars, comment?.trim()?.takeIf { it.isNotBlank() }))
        Unit
    }

    override suspend fun prohibitedItems() = runCatchingApi {
        val dto = legalApi.prohibitedItems()
        // Keeps the document version alongside its title and Markdown body.
        ProhibitedDoc(dto.version, dto.title, dto.bodyMarkdown)
    }

    override suspend fun getAuction(shipmentId: String) = runCatchingApi {
        val dto = shipmentApi.getAuction(shipmentId)
        ShipmentAuction(
            id = dto.id,
            mode = dto.mode,
            priceCents = dto.priceCents,
            status = dto.status,
            expiresAt = dto.expiresAt,
        )
    }

    /**
     * Each bid keeps the server's type and status values unchanged.
     */
    override suspend fun getOffers(shipmentId: String) = runCatchingApi {
        shipmentApi.getOffers(shipmentId).map { dto ->
            OfferBid(
                id = dto.id,
                driverName = dto.driverName,
                driverRating = dto.driverRating,
                amountCents = dto.amountCents,
                type = dto.type,
                status = dto.status,
            )
        }
    }

    override suspend fun acceptOffer(shipmentId: String, bidId: String) = runCatchingApi {
        shipmentApi.acceptOffer(shipmentId, bidId)
        Unit
    }

    override suspend fun rejectOffer(shipmentId: String, bidId: String) = runCatchingApi {
        shipmentApi.rejectOffer(shipmentId, bidId)
        Unit
    }

    /**
     * Unlike the other methods, this one is not wrapped in runCatchingApi and makes no network
     * call. It returns null when the local table that create writes to has no row for the id.
     */
    override suspend fun shareInfo(shipmentId: String): ShareInfo? =
        shareDao.findById(shipmentId)?.let { entity ->
            ShareInfo(
                trackingCode = entity.trackingCode,
                shareToken = entity.shareToken,
                pin = entity.pin,
            )
        }

    override suspend fun tracking(shipmentId: String) = runCatchingApi {
        val dto = shipmentApi.tracking(shipmentId)
        // Evidence URLs are built from the shipmentId argument and each item's index, not from a
        // URL in the response: for shipment "abc" and index 2, the path is
        // /v1/shipments/abc/evidence/2 under the web base URL.
        SenderTracking(
            trackingCode = dto.trackingCode,
            publicCode = dto.publicCode,
            status = dto.status,
            originCity = dto.originCity,
            destinationCity = dto.destinationCity,
            etaAt = dto.etaAt,
            pickedUpAt = dto.pickedUpAt,
            deliveredAt = dto.deliveredAt,
            receiverName = dto.receiverName,
            driverName = dto.driverName,
            driverPhone = dto.driverPhone,
            driverRatingAvg = dto.driverRatingAvg,
            driverRatingCount = dto.driverRatingCount,
            vehicleModel = dto.vehicleModel,
            vehicleColor = dto.vehicleColor,
            vehiclePlate = dto.vehiclePlate,
            checkpoints = dto.checkpoints.map { cp ->
                TrackingCheckpoint(
                    sequence = cp.sequence,
                    name = cp.name,
                    passedAt = cp.passedAt,
                )
            },
            evidence = dto.evidence.map { ev ->
                EvidencePhoto(
                    type = ev.type,
                    // URL de la foto construida sobre el host web.
                    url = "${NetworkModule.WEB_BASE_URL}/v1/shipments/$shipmentId/evidence/${ev.index}",
                )
            },
        )
    }
}
