/*
 * OkHttp interceptor that rebuilds every outgoing request with a "token" header, read from
 * SharedPreferenceUtils using the context given at construction, then passes it on down the chain.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private Context mContext;

    public TokenInterceptor(Context context) {
        this.mContext = new WeakReference<>(context).get();
        Log.d("jyl_", "TokenInterceptor created");
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //获取请求
        request = request.newBuilder()
                //发送token
                .header("token", SharedPreferenceUtils.getToken(mContext))
                .build();
        return chain.proceed(request);
    }
}
