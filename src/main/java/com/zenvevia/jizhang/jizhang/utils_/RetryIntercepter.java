/*
 * OkHttp interceptor that repeats a request while the response is not successful, up to maxRetry
 * extra attempts.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryIntercepter  implements Interceptor {
    public int maxRetry;//最大重试次数
    /**
     * intercept() keeps its own counter for each call, so every request gets the full retry
     * budget.
     */
    private int retryNum = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）

    public RetryIntercepter(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryNum = 0;
        System.out.println("retryNum=" + retryNum);
        Response response = chain.proceed(request);
        // isSuccessful covers codes 200–299. An IOException from proceed propagates at once
        // without retry; with maxRetry 2 and every reply failing, proceed runs 3 times and the
        // last failure is returned.
        while (!response.isSuccessful() && retryNum <maxRetry) {
            retryNum++;
            System.out.println("retryNum=" + retryNum);
            // Each discarded response is closed before the next attempt replaces it.
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
