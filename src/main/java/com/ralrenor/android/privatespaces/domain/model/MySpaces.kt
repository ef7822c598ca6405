package com.ralrenor.android.privatespaces.domain.model

import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpaceResponse

data class MySpaces(
    var global: Space? = null,
    var spaces: List<Space> = emptyList()
) {
    companion object {
        fun valueOf(spacesResponse: List<SpaceResponse>): MySpaces {
            val spaces = MySpaces()
            val list = arrayListOf<Space>()
            spacesResponse.forEach {
                Space.valueOf(it)
                    .let { space ->
                        if (space.isGlobal) {
                            // With several global entries the last one wins; global spaces never
                            // enter the list.
                            spaces.global = space
                        } else list.add(space)
                    }
            }
            spaces.spaces = list

            // If no selected space set global space as default
            if (spaces.spaces.none { space -> space.isSelected }) spaces.global?.isSelected = true

            // When no global entry exists and no space is selected, the result has no selected
            // space.
            return spaces
        }
    }
}
