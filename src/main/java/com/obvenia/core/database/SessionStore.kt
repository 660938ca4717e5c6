/*
 * Maps between SessionState and the one stored session row: save writes a whole row, Flow readers
 * see every change, and the token-manager methods read or patch that row synchronously.
 */
package com.obvenia.core.database

import com.obvenia.core.common.SessionState
import com.obvenia.core.common.SessionTokenManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Room-backed session store. Implements SessionTokenManager synchronously
 * via the DAO's sync query/write methods.
 */
class SessionStore(private val dao: SessionDao) : SessionTokenManager {

    fun getSession(): Flow<SessionState?> =
        dao.observe().map { it?.toState() }

    /**
     * The entity takes the default id 0, so REPLACE overwrites the previous session instead of
     * adding a row.
     */
    suspend fun save(state: SessionState) {
        dao.upsert(
            SessionEntity(
                userId = state.userId,
                role = state.role,
                phone = state.phone,
                accessToken = state.accessToken,
                refreshToken = state.refreshToken,
                mustChangePassword = state.mustChangePassword
            )
        )
    }

    fun current(): SessionState? = dao.getSync()?.toState()

    // SessionTokenManager (synchronous)
    override fun accessToken(): String? = dao.getSync()?.accessToken
    /**
     * Like accessToken(), this runs its own query, so two tokens read in separate calls can come
     * from different writes.
     */
    override fun refreshToken(): String? = dao.getSync()?.refreshToken

    /**
     * Only patches an existing row; called before any save, it stores nothing and accessToken()
     * stays null.
     */
    override fun saveTokens(accessToken: String, refreshToken: String, mustChangePassword: Boolean) {
        dao.updateTokensSync(accessToken, refreshToken, mustChangePassword)
    }

    override fun clear() {
        dao.clearSync()
    }

    private fun SessionEntity.toState() = SessionState(
        userId = userId,
        role = role,
        phone = phone,
        accessToken = accessToken,
        refreshToken = refreshToken,
        mustChangePassword = mustChangePassword
    )
}
