/*
 * Holds a province id and a city id, each defaulting to -1.
 */
package com.dev.module.course.network.data

data class RegionIds(
    var provinceId:Int?=-1,
    var cityId:Int? = -1
)
