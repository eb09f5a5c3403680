/*
 * Predicates comparing an Int with zero; for example 0 passes isMoreAndZero, isLessAndZero and
 * isZero but neither strict check.
 */
package com.dev.module.course.utils

/**
 * Funtion: 是否
 */

/*
 * 数字是否大于0
 */
fun Int.isMoreZero():Boolean{
    return this>0
}

/*
 * 数字是否大于等于0
 */
fun Int.isMoreAndZero():Boolean{
    return this>=0
}

/*
 * 数字是否小于0
 */
fun Int.isLessZero():Boolean{
    return this<0
}

/*
 * 数字是否小于等于0
 */
fun Int.isLessAndZero():Boolean{
    return this<=0
}

/*
 * 数字是否等于0
 */
fun Int.isZero():Boolean{
    return this==0
}
