/*
 * Adds to IView the name used when saving the CSV.
 */
package com.dev.module.course.play.java.mvp.csv;

import com.dev.module.course.play.java.base.IView;

public interface ICsvPlayView extends IView {
    String getCsvName();
}
