/*
 * Moshi adapter that reads a nullable JSON integer into a source type through
 * CollectionFactory.fromCode and writes a source type back as its value.
 */
package ru.ixviza.drhelp.data.source.remote

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.calculator.repository.CollectionFactory
import types.SourceType as ProfileSource

internal class ProfileSourceAdapter {
    @FromJson
    fun fromJson(source: Int?): ProfileSource {
        return CollectionFactory.fromCode(source)
    }

    @ToJson
    fun toJson(source: ProfileSource): Int {
        return source.value
    }
}
