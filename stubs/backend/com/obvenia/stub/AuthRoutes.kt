/*
 * Stub backend (see StubBackend.kt): accounts, passwords and tokens.
 */
package com.obvenia.stub

internal fun StubBackend.authRoutes() {
    route("POST", "auth/register", public = true) {
        val phone = string("phone")
        if (accounts.any { it.phone == phone }) throw HttpError(409, "El teléfono ya está registrado")
        val role = string("role")
        if (role != "CLIENT" && role != "DRIVER") throw HttpError(400, "Rol inválido")
        val password = string("password")
        if (password.length < 6) throw HttpError(400, "La contraseña debe tener al menos 6 caracteres")
        val account = Account(newId(), role, phone, password, string("full_name"), string("national_id"))
        accounts += account
        tokens(account)
    }

    route("POST", "auth/login", public = true) {
        val account = accounts.firstOrNull { it.phone == string("phone") && it.password == string("password") }
            ?: throw HttpError(401, "Teléfono o contraseña incorrectos")
        tokens(account)
    }

    route("POST", "auth/refresh", public = true) { rotate(string("refresh_token")) }

    route("POST", "auth/change-password") {
        if (string("current_password") != me.password) throw HttpError(401, "La contraseña actual no es correcta")
        val next = string("new_password")
        if (next.length < 6) throw HttpError(400, "La contraseña debe tener al menos 6 caracteres")
        me.password = next
        me.mustChangePassword = false
        tokens(me)
    }

    // The temporary password goes to the stub's log, as an operator would hand it out.
    route("POST", "auth/password-reset/request", public = true) {
        val account = accounts.firstOrNull { it.phone == string("phone") }
        if (account != null) {
            account.password = randomText(8, "abcdefghjkmnpqrstuvwxyz23456789")
            account.mustChangePassword = true
            logLine("Contraseña temporal para ${account.phone}: ${account.password}")
        }
        Unit
    }
}
