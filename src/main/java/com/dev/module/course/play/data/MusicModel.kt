/*
 * Maps a song record from JSON with Gson, where each SerializedName matches its property name. The
 * string fields are nullable, so fields missing from the JSON are read as null. Price and the two
 * dates are non-null numbers, and selected carries no annotation, so Gson maps it by its field
 * name.
 */
package com.dev.module.course.play.data

import com.google.gson.annotations.SerializedName

data class MusicModel(@SerializedName("id") val id: String?,
                      @SerializedName("title") val title: String?,
                      @SerializedName("type") val type: String?,
                      @SerializedName("grade") val grade: String?,
                      @SerializedName("fileUrl") val fileUrl: String?,
                      @SerializedName("fileName") val fileName: String?,
                      @SerializedName("price") val price: Double = 0.0,
                      @SerializedName("recommend") val recommend: String?,
                      @SerializedName("state") val state: String?,
                      @SerializedName("createDate") val createDate: Long = 0L,
                      @SerializedName("updateDate") val updateDate: Long = 0L,
                      var selected: Boolean = false)
