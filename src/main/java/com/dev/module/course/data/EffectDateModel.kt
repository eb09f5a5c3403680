package com.dev.module.course.data

//代表课程结束时间
data class EffectDateModel(val endTime: Long =0)
