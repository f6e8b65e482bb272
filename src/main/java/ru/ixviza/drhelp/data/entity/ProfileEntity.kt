/*
 * Profile with a plain id, an encrypted id and a ProfileSource.
 */
package ru.ixviza.drhelp.data.entity

import types.SourceType as ProfileSource

class ProfileEntity(
    val id: String,
    val encryptedId: String,
    val sourceId: ProfileSource
)
