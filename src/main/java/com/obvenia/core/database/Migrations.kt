package com.obvenia.core.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migración v5→v6: agrega la columna `mustChangePassword` a `session`.
 *
 * Es ADITIVA (`ALTER TABLE … ADD COLUMN`, no destructiva): preserva la fila de sesión. Con
 * `INTEGER NOT NULL DEFAULT 0` las sesiones existentes arrancan con el bit apagado.
 */
val MIGRATION_5_6: Migration =
    object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Room runs this once, when opening a v5 database. The column must match
            // SessionEntity, or schema validation fails.
            db.execSQL("ALTER TABLE session ADD COLUMN mustChangePassword INTEGER NOT NULL DEFAULT 0")
        }
    }
