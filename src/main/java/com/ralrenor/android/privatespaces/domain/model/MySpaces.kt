/*
 * Turns the space responses into one model: each response is converted by Space.valueOf, the
 * global one is kept apart and the rest stay in response order.
 */
package com.ralrenor.android.privatespaces.domain.model

import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpaceResponse

data class MySpaces(
    var global: Space? = null,
    var spaces: List<Space> = emptyList()
) {
    companion object {
        fun valueOf(spacesResponse: List<SpaceResponse>): MySpaces {
            val mySpaces = MySpaces()
            val list = arrayListOf<Space>()
            spacesResponse.forEach {
                Space.valueOf(it)
                    .let { space ->
                        if (space.isGlobal) {
                            // With more than one global response, the last one wins.
                            mySpaces.global = space
                        } else list.add(space)
                    }
            }
            mySpaces.spaces = list

            // If no selected space set global space as default
            if (mySpaces.spaces.none { space -> space.isSelected }) mySpaces.global?.isSelected = true

            // An empty input yields no global and an empty list.
            return mySpaces
        }
    }
}
