/*
 * greenDAO converter that stores a SongResponseBean in one TEXT column as JSON and rebuilds it
 * with the shared Gson. The generated DAO calls it only for non-null values, so a NULL column
 * never reaches it.
 */
package com.dev.module.course.play.java.bean.convert;

import com.dev.module.course.play.java.bean.response.SongResponseBean;
import com.dev.module.course.play.java.utils.GsonUtil;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * description：曲目以Json文本存入数据库
 */
public class SongConverter implements PropertyConverter<SongResponseBean, String> {
    @Override
    public SongResponseBean convertToEntityProperty(String databaseValue) {
        return GsonUtil.getGson().fromJson(databaseValue, SongResponseBean.class);
    }

    @Override
    public String convertToDatabaseValue(SongResponseBean entityProperty) {
        return GsonUtil.getGson().toJson(entityProperty);
    }
}
