/*
 * Called by the settings popup when its restore button is clicked.
 */
package com.dev.module.course.play.java.mvp.csv.popwindow;

public interface CsvPopWindowEvent {
    void reLoad();
}
