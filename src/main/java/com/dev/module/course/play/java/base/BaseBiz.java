/*
 * Empty base type for the business objects that presenters keep in mIBizList.
 */
package com.dev.module.course.play.java.base;

public class BaseBiz {
}
