/*
 * A serializable image record whose four properties are mutable and start null.
 */
package com.ralrenor.android.domain.entity.image

import java.io.Serializable

class GallerySimpleImage : Serializable {
    var id: Long? = null
    var fileUri: String? = null
    var mimeType: String? = null
    var folderPath: String? = null
}
