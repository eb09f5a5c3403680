/*
 * Holds a named song menu with a nullable song list and a selected flag.
 */
package com.dev.module.course.play.data

import com.dev.module.course.play.java.bean.response.SongResponseBean

data class MenuModel(
	val menuName: String,
	var musicModel: ArrayList<SongResponseBean>?,
	var selected: Boolean = false
) {
	/**
	 * Only the name counts, so two menus with different songs or selection compare equal.
	 */
	override fun equals(other: Any?): Boolean {
		return if (other is MenuModel) {
			menuName == other.menuName
		} else {
			false
		}
	}

	// 与 equals 保持一致，只按菜单名计算
	override fun hashCode(): Int {
		return menuName.hashCode()
	}
}
