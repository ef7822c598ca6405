/*
 * Turns country responses into Country domain models, one for one, keeping the order of the
 * response's country list.
 */
@file:JvmName("BackendProviderParserKt")

package com.ralrenor.android.domain.models.parsers

import com.ralrenor.android.chat.domain.repository.remote.api.response.CountryResponse
import com.ralrenor.android.data.models.responseModels.CountryListResponse
import com.ralrenor.android.domain.models.Country

fun CountryResponse.toCountry() : Country {
    return Country().apply {
        this.id = this@toCountry.id
        this.name = this@toCountry.name
        // Lowercases the iso2 value, so "DE" becomes "de"; a null iso2 stays null.
        this.countryShortCode = this@toCountry.iso2?.lowercase()
        this.platformShortCode = platform?.shortCode
        // A missing platform leaves the short code null but falls back to id 0.
        this.platformId = platform?.id ?: 0
    }
}

fun CountryListResponse.toCountryList() = this.countries.map { it.toCountry() }
