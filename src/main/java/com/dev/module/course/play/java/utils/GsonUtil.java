package com.dev.module.course.play.java.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Keeps one shared Gson instance and uses it to convert any object to another type through a JSON
 * round trip.
 */
public final class GsonUtil {
    private GsonUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static final Gson mGson = new Gson();

    public static Gson getGson() {
        return mGson;
    }

    public static <T> T getFormatObject(Object resultObject, Type type) {
        if (resultObject == null) {
            return null;
        }
        // A null input returns null. Otherwise the object is serialised and parsed back as the
        // requested type, so only values whose JSON names match the target's fields carry over; a
        // generic map parsed earlier, for example, becomes a typed bean.
        return mGson.fromJson(mGson.toJson(resultObject), type);
    }
}
