/*
 * Room table key_values of string pairs; a null id lets Room generate one on insert.
 */
package com.ralrenor.android.data.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "key_values")
class KeyValue {
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
    var key: String? = null
    var value: String? = null
}
