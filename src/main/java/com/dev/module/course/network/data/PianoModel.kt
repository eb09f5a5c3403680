/*
 * Pairs cid and cname with rid and rname; implements Serializable and keeps a mutable selected
 * flag.
 */
package com.dev.module.course.network.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PianoModel(
    @SerializedName("cid")
    val cid: Int = 0,
    @SerializedName("rid")
    val rid: Int = 0,
    @SerializedName("cname")
    val cname: String?,
    @SerializedName("rname")
    val rname: String?,
    var selected: Boolean = false
) : Serializable
