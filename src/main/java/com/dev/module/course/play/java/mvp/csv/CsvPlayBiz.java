/*
 * Asks the CsvPlayControl singleton to save under the given title, composes
 * RxUtil.ioAndMainObservable onto the result, and hands every event to the caller's observer.
 */
package com.dev.module.course.play.java.mvp.csv;

import com.dev.module.course.play.java.base.BaseBiz;
import com.dev.module.course.play.java.support.csv.CsvPlayControl;
import com.dev.module.course.play.java.utils.RxUtil;

import io.reactivex.Observer;

public class CsvPlayBiz extends BaseBiz {
    public void save(String title, Observer<Object> serviceResCallback){
        CsvPlayControl
                .getInstance()
                .save(title)
                .compose(RxUtil.ioAndMainObservable())
                .subscribe(serviceResCallback);
    }
}
