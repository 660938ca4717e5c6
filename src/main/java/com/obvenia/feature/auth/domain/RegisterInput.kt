package com.obvenia.feature.auth.domain

/** Datos de registro. */
data class RegisterInput(
    val fullName: String,
    val nationalId: String, // cédula
    val phone: String,
    val email: String?, // opcional
    val password: String,
)
