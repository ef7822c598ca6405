/*
 * Body for updateSpecialty; a null specialty is omitted from the JSON.
 */
package com.ralrenor.android.storyline.domain.repository.remote.request

class SpecialtyRequest(var specialty: Int? = null)
