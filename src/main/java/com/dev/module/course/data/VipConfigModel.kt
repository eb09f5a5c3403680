/*
 * Config with a type, description and price; only type and price reach the payment JSON.
 */
package com.dev.module.course.data

data class VipConfigModel(
    val type: String?,
    val desc: String?,
    val price: Long = 0
){

    /**
     * A null type prints as the quoted string "null".
     */
    fun toPayJsonString():String{
        return "{\n" +
                "\t\"type\": \"$type\",\n" +
                "\t\"price\": $price\n" +
                "}"
    }

}
