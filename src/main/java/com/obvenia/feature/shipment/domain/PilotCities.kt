package com.obvenia.feature.shipment.domain

/** Ciudades del piloto. */
val PILOT_CITIES = listOf("Punto Fijo", "Coro", "Caracas", "Maracaibo")
