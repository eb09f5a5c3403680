/*
 * Turns each Retrofit callback into one of two outcomes: onResSuccess with the payload, or
 * onResFailure with an AppException. A 2xx response goes to onSuccessWithDataModel, where ecode 0
 * counts as success. Any other ecode, a null body, a non-2xx error body, a transport failure or an
 * exception in between ends in onFailureWithMessage. That method fills in a missing message from
 * the toast_loaded_failure string, and for code 91002 it also starts TokenConfirmActivity after
 * reporting the failure.
 */
package com.dev.module.course.network;

import com.dev.module.course.common.BaseApplication;
import com.dev.module.course.common.R;
import com.dev.module.course.common.TokenConfirmActivity;
import com.dev.module.course.network.data.DataModel;
import com.dev.module.course.network.extention.NetworkExtKt;
import com.dev.module.course.utils.ResourceExtKt;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 基本的请求回调.
 * Java, so that Kotlin overrides of onResSuccess may take the result as T or T?.
 */
public abstract class BaseCallback<T> implements Callback<DataModel<T>> {

    @Override
    public void onResponse(Call<DataModel<T>> call, Response<DataModel<T>> response) {
        // The try also covers the subclass's onResSuccess, so an exception thrown there is
        // followed by an onResFailure call with code -1.
        try {
            if (response.isSuccessful()) {
                onSuccessWithDataModel(response.body());
            } else {
                // 异常的错误不为2XX 使用errorBody, errorBody.string()了解错误信息
                ResponseBody errorBody = response.errorBody();
                // The error body is parsed as a DataModel so the server's ecode and emsg can be
                // reported; a missing body or a null parse result falls back to code -1.
                DataModel<?> errorModel = errorBody == null ? null : NetworkExtKt.fromJson(errorBody.string(), DataModel.class);
                if (errorModel != null) {
                    onFailureWithMessage(errorModel.getEcode(), errorModel.getEmsg());
                } else {
                    onFailureWithMessage(-1, null);
                }
            }
        } catch (Exception e) {
            onFailureWithMessage(-1, null);
        }
    }

    @Override
    public void onFailure(Call<DataModel<T>> call, Throwable t) {
        // Network and conversion failures carry no server code, so -1 with the default message is
        // used.
        onFailureWithMessage(-1, null);
    }

    private void onSuccessWithDataModel(DataModel<T> dataModel) {
        if (dataModel != null) {
            // Only ecode 0 is success; the detail may still be null and is passed on as is.
            if (dataModel.getEcode() == 0) {
                onResSuccess(dataModel.getDetail());
            } else {
                // 业务失败
                onFailureWithMessage(dataModel.getEcode(), dataModel.getEmsg());
            }
        } else {
            onFailureWithMessage(-1, null);
        }
    }

    private void onFailureWithMessage(int code, String message) {
        // A null message is replaced by the localized load-failure text; for example, ecode 5 with
        // emsg null reports AppException(5, that text).
        String result = message != null ? message
                : ResourceExtKt.toStringValue(R.string.toast_loaded_failure, BaseApplication.instance);
        onResFailure(new AppException(code, result));
        // onResFailure has already run when the token screen is started.
        if (code == 91002) {
            TokenConfirmActivity.Companion.start(); // 处理token失效
        }
    }

    public abstract void onResSuccess(T result);

    public abstract void onResFailure(AppException exception);
}
