/*
 * Pairs a center's name and services with a main flag; every field is required.
 */
package com.ralrenor.android.storyline.domain.model

data class MedicalCenter(
    var name: String,
    var service: List<String>,
    var main: Boolean
)
