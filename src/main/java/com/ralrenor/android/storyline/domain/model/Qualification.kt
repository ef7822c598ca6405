/*
 * Links a university to the titles earned there, flagging whether it is the main qualification.
 */
package com.ralrenor.android.storyline.domain.model

data class Qualification(

        var university: University,
        var title: List<String>,
        var main: Boolean
)
