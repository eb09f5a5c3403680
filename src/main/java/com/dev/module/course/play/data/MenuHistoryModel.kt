/*
 * Groups an id with nullable recent-song and menu lists, all defaulting to zero or null.
 */
package com.dev.module.course.play.data

import com.dev.module.course.play.java.bean.response.SongResponseBean

data class MenuHistoryModel(var id: Int = 0,
                            var recentUseModels: ArrayList<SongResponseBean>? = null,
                            var menuModels: ArrayList<MenuModel>? = null)
