/*
 * Declares a single callback that takes an item id and a file path.
 */
package com.ralrenor.android.chat.modules.gallery.ui.adapter

internal interface UpdateItem {
    fun updateItem(id: String,filePath:String)
}
