/*
 * Sends the app's HTTP requests through one shared OkHttpClient that is built on first use, and
 * turns the responses into model objects. Each request method first builds the client if the
 * static field is still null. It then assembles a form, JSON or multipart body and usually adds a
 * token header read from SharedPreferenceUtils. It enqueues the call, so results arrive on
 * OkHttp's background callback thread. The startBodyPost-style wrappers adapt the Callback to a
 * ResponseListenr that hears only about responses; failures are only logged. Parsing goes through
 * getJsonString, getResponseJsonString or getGsonClass, and the roster and table queries chain
 * these steps.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.IsCreateTaxTableData;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOkhttpUtils_<T> {
    private static String TAG="jyl_MyOkhttpUtils_";
    /**
     * Built on demand, always through apiBase, by whichever request method runs while it is still
     * null, then reused by all later calls so they share one connection pool.
     */
    private static volatile OkHttpClient client = null;
    /**
     * Holds the builder created by start_body, start_jsonString and start_body2 when they build
     * the client; the other methods use a fresh inline builder and leave this field as is.
     */
    private static OkHttpClient.Builder builder;
    public static final String header_json="application/json; charset=utf-8";
    public static final String header_urlencoded="application/x-www-form-urlencoded";

    /**
     * Base URLs that the request methods append endpoint paths to; salary_url_head holds the same
     * address as manager_url_head.
     */
    public static final String bill_url_head="https://api.ledger.example/voucher";
    public static final String usermanager_url_head="https://api.ledger.example/usermanager";
    public static final String manager_url_head="https://api.ledger.example/manager";
    public static final String systemset_url_head="https://api.ledger.example/systemset";
    public static final String salary_url_head="https://api.ledger.example/manager";

    /**
     * 设了系统属性 api.base (如 http://127.0.0.1:8150) 时, 每个请求都发到这个地址, 路径和参数不变,
     * 原来的主机名放在 Host 头里; 没设时照原地址发.
     */
    private static OkHttpClient.Builder apiBase(OkHttpClient.Builder builder) {
        String base = System.getProperty("api.base");
        if (base == null) {
            return builder;
        }
        // HttpUrl.get throws IllegalArgumentException if the property is not a well-formed http or
        // https URL, so a bad value makes building the client fail.
        HttpUrl target = HttpUrl.get(base);
        return builder.addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(request.newBuilder().url(url).header("Host", request.url().host()).build());
        });
    }

    public static void i(String tag, String msg) {
        // Logs msg in pieces of (2001 minus the tag length) characters: with the 18-character TAG,
        // a 5000-character message goes out as 1983, 1983 and 1034 characters.
        int str_count = 2001 - tag.length();
        while (msg.length()>str_count){
            Log.d(tag, msg.substring(0,str_count));
            msg=msg.substring(str_count);
        }
        Log.d(tag, msg);
    }

    public static int getSuccessCode(Context context){
        // The success code is kept as a dimension resource; getDimension returns a float, and the
        // cast truncates it to int.
        int code= (int)context.getResources().getDimension(R.dimen.code);
        return code;
    }


    /**
     * 获取响应的json内容
     */
    public static String getJsonString(Response response) {
        String json=null;
        try {
            // An OkHttp response body can be read only once, so callers must not read it again
            // after this; on IOException the result stays null.
            json = response.body().string();
            Log.d(TAG, "getJsonString: " + json);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }



    /**
     * 显示错误日志
     * @param call
     * @param e
     */
    private static void onFailureLog(Call call, IOException e) {
        Log.d(TAG, "url onFailure: " + e.getMessage());
    }

    /**
     * post请求方法，url，token
     * @param context
     * @param url
     */
    public static void startBodyPost(Context context,Map map, final String url, ResponseListenr responseListenr) {
        // The token comes from SharedPreferenceUtils inside start_body; a failed call is logged
        // together with its URL, and responseListenr is never told about it.
        start_body(context,map, url, header_json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: url:"+url);
                onFailureLog(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse: url:"+url);
                responseListenr.getResponse(response);
            }
        });
    }


    /**
     * Same as the map variant above, but the caller's token replaces the stored one, and the
     * request goes through the per-call retrying client built by the token overload of start_body.
     */
    public static void startBodyPost(Context context,String token,Map map, final String url,final  ResponseListenr responseListenr) {
        start_body(context,token,map, url, header_json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: url:"+url);
                onFailureLog(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse: url:"+url);
                responseListenr.getResponse(response);
            }
        });
    }

    public static void startBodyPostString(Context context, String json, final String url, ResponseListenr responseListenr) {
        // Posts json unchanged through start_jsonString and hands the response to responseListenr;
        // failures are logged without the URL.
        start_jsonString(context,json, url, header_json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onFailureLog(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseListenr.getResponse(response);
            }
        });
    }



    /**
     * Like getJsonString but without logging; returns null when reading the body fails.
     */
    public static String getResponseJsonString(Response response) {
        String json="";
        try {
            json = response.body().string();
            return json;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any exception while parsing, including a JsonSyntaxException from IntTypeAdapter, is logged
     * and gives null instead of reaching the caller; a null body string also gives null from
     * fromJson.
     */
    public T getGsonClass(Response response,Class<T> tClass){
        T getClass=null;
        String responseJsonString = getResponseJsonString(response);
        try {
            i(TAG,tClass.getSimpleName()+"===="+responseJsonString);
            // Registering for both int.class and Integer.class sends primitive and boxed int
            // fields through IntTypeAdapter, so an empty string in the JSON reads as null instead
            // of failing.
            getClass= new GsonBuilder().registerTypeAdapter(int.class, new IntTypeAdapter()).
                    registerTypeAdapter(Integer.class, new IntTypeAdapter()).create().fromJson(responseJsonString, tClass);
        }catch (Exception e){
            i(TAG, "getGsonClass: "+e.getMessage());
        }
        return getClass;
    }

    /**
     * Receives the raw Response from the startBodyPost-style wrappers on OkHttp's callback thread;
     * it is not called when the request fails.
     */
    public interface ResponseListenr {
        void getResponse(Response response);
    }

    public interface QueryRosterListener{
        void getChckerRosterData(String rosterData);
    }

    /**
     * Receives a parsed Roster_ from initCheckerRosterList and initRosterList, only when its code
     * is 0.
     */
    public interface QueryCheckerRosterListener{
        void getChckerRosterData(Roster_ rosterData);
    }

    /**
     * Called by queryWhetherCreateTable only when both the parsed object and its data are
     * non-null.
     */
    public interface whetherCreateTableListener{
        void getData(IsCreateTaxTableData data);
    }



    /**
     * 带token的表单post请求方法
     * @param url
     * @param callback
     */

    public static void start(Context context, Map map, String url, Callback callback) {

        Log.d(TAG, "url:" + url);

        if (client == null) {
            client = apiBase(new OkHttpClient.Builder()).build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        // A null map sends an empty form; every key and value must be a String, or the cast throws
        // ClassCastException.
        if (map != null) {
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                builder.add(key, value);
            }
        }
        RequestBody body = builder.build();
        Request request = new Request.Builder().url(url).addHeader("token", SharedPreferenceUtils.getToken(context)).post(body).build();
        // enqueue returns at once; the callback runs later on an OkHttp background thread.
        client.newCall(request).enqueue(callback);
    }
    /**
     * Unlike start, this sends no token header and needs a non-null map.
     */
    public static void start_header_urlencoded(Map map, String url, Callback callback) {

        if (client == null) {
            client = apiBase(new OkHttpClient.Builder()).build();
        }
        FormBody.Builder builder = new FormBody.Builder();
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                builder.add(key, value);
            }
        RequestBody body = builder.build();
        Request request = new Request.Builder().url(url).post(body)
                .addHeader("Content-Type", "application/x-www-form-urlencoded").build();

        client.newCall(request).enqueue(callback);

    }

    public static void start_body(Context context, Map map, String url, String header, Callback callback) {

        // Turns map into a flat JSON object whose values are all strings, e.g. {pageNum=1} becomes
        // {"pageNum":"1"}, then posts it with the stored token.
        i(TAG, "url:" + url);

        if (client == null) {
            builder=new OkHttpClient.Builder();
            client=apiBase(builder).build();
        }

        Iterator iterator = map.entrySet().iterator();

        JSONObject jsonObject = new JSONObject();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String json = jsonObject.toString();
        Log.d(TAG, "start_body: "+json);
        // MediaType.parse takes the full string, charset included, so with header_json the body is
        // encoded as UTF-8.
        MediaType JSON = MediaType.parse(header);
        RequestBody body = RequestBody.create(JSON,json);

        Request request = new Request.Builder().url(url).post(body).addHeader("token", SharedPreferenceUtils.getToken(context)).build();
        client.newCall(request).enqueue(callback);
    }

    public static void start_body(Context context,String token, Map map, String url, String header, Callback callback) {

        // Same JSON conversion as the overload above, but the token header holds the caller's
        // token.
        i(TAG, "url:" + url);

        if (client == null) {
            builder=new OkHttpClient.Builder();
            client=apiBase(builder).build();
        }

        Iterator iterator = map.entrySet().iterator();

        JSONObject jsonObject = new JSONObject();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String json = jsonObject.toString();
        Log.d(TAG, "start_body: "+json);
        MediaType JSON = MediaType.parse(header);
        RequestBody body = RequestBody.create(JSON,json);

        Request request = new Request.Builder().url(url).post(body).addHeader("token", token).build();
        // newBuilder makes a per-call client that shares the shared client's connection pool and
        // dispatcher and adds RetryIntercepter(5); the shared client itself stays without that
        // interceptor.
        client.newBuilder().addInterceptor(new RetryIntercepter(5)).build().newCall(request).enqueue(callback);
    }

    public static void start_jsonString(Context context, String json, String url, String header, Callback callback) {

        i(TAG, "url:" + url);

        if (client == null) {
            builder=new OkHttpClient.Builder();
            client=apiBase(builder).build();
        }

        i(TAG, "start_body: "+json);
        MediaType JSON = MediaType.parse(header);
        // json is sent exactly as given; nothing here checks that it is valid JSON.
        RequestBody body = RequestBody.create(JSON,json);

        Request request = new Request.Builder().url(url).post(body).addHeader("token", SharedPreferenceUtils.getToken(context)).build();
        client.newCall(request).enqueue(callback);
    }



    public static void upLoadImage(Context context,String murl, File file,String type, Callback callback) {
        // With a null context the method returns without calling callback, so the caller gets
        // neither a response nor a failure.
        if (context == null) {
            Log.d(TAG, "upLoadImage context is null");
            return;
        }

        if (client == null) {
            client = apiBase(new OkHttpClient.Builder()).build();
        }

        Log.d(TAG, "upLoadImage: "+murl);

        // Sends billType, the stored enterpriseId and the stored userId as text parts, plus the
        // file labelled image/png; OkHttp reads the file when it writes the body, not here.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(
                "billType", type)
                .addFormDataPart("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context))
                .addFormDataPart("userId", SharedPreferenceUtils.getUserId(context))
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("image/png")));

        RequestBody body2 = body.build();
        Request request = new Request.Builder().url(murl).post(body2)
                .addHeader("token", SharedPreferenceUtils.getToken(context)).build();
        client.newCall(request).enqueue(callback);
    }

    public static void upLoadPDFImage(Context context, String murl, File file, String type,
                                      ProgressUploadFile.ProgressListener progressListener, Callback callback) {
        // Same null-context early return as upLoadImage, with the same log text.
        if (context == null) {
            Log.d(TAG, "upLoadImage context is null");
            return;
        }

        if (client == null) {
            client = apiBase(new OkHttpClient.Builder()).build();
        }

        Log.d(TAG, "upLoadImage: "+murl);

        // Same form as upLoadImage, but the file part reports upload progress through
        // createCustomRequestBody.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(
                "billType", type)
                .addFormDataPart("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context))
                .addFormDataPart("userId", SharedPreferenceUtils.getUserId(context))
                .addFormDataPart("file", file.getName(), createCustomRequestBody(MediaType.parse("image/png") , file, progressListener));

        RequestBody body2 = body.build();
        Request request = new Request.Builder().url(murl).post(body2)
                .addHeader("token", SharedPreferenceUtils.getToken(context)).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Streams the file in reads of up to 2048 bytes and, after each write, calls
     * listener.onProgress(total, remaining, done); if each read fills 2048 bytes, a 5000-byte file
     * reports (5000, 2952, false), then (5000, 904, false), then (5000, 0, true).
     */
    public static RequestBody  createCustomRequestBody(final MediaType     contentType, final File file, final ProgressUploadFile.ProgressListener listener)
    {
        return new RequestBody() {
            @Override public MediaType contentType() {
                return contentType;
            }

            @Override public long contentLength() {
                return file.length();
            }

            @Override public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    // remaining drops by the bytes actually read, so shorter reads still reach 0
                    // exactly when the whole file has been written.
                    Long remaining = contentLength();
                    for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                        sink.write(buf, readCount);
                        listener.onProgress(contentLength(), remaining -= readCount, remaining == 0);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    throw e;
                }finally {
                    if (source != null) {
                        source.close();
                    }
                }
            }
        };
    }

    public static void upLoadTableImg(Context context,Map map,String url,File file,Callback callback){
        Log.d(TAG, "upLoadTableImg: "+url);
        if (client == null) {
            client = apiBase(new OkHttpClient.Builder()).build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("*/*")));
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry next = (Map.Entry) iterator.next();
            String key = (String) next.getKey();
            String value = (String) next.getValue();
            body.addFormDataPart(key,value);
        }
        RequestBody body2 = body.build();
        Request request=new Request.Builder().url(url)
                .addHeader("token", SharedPreferenceUtils.getToken(context))
                .post(body2).build();
        client.newCall(request).enqueue(callback);
    }

    public static void upLoadHeadImg(Context context, String url, File file,String userId,Callback callback){
        if (client == null) {
            client = apiBase(new OkHttpClient.Builder()).build();
        }
        // The form holds the caller's userId and the file; the token header is the stored one.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userId",userId)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("*/*")));
        RequestBody body2 = body.build();
        Request request=new Request.Builder().url(url)
                .addHeader("token", SharedPreferenceUtils.getToken(context))
                .post(body2).build();
        client.newCall(request).enqueue(callback);
    }

    public static void upLoadOneCunPic(Context context, String url, File file,String userId,
                                       String enterpriseId,Callback callback){
        if (client == null) {
            client = apiBase(new OkHttpClient.Builder()).build();
        }
        Log.d(TAG, "upLoadOneCunPic: "+url);
        // Like upLoadHeadImg with an extra enterpriseId part, which here comes from the caller
        // rather than from SharedPreferenceUtils.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userId",userId)
                .addFormDataPart("enterpriseId",enterpriseId)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("*/*")));
        RequestBody body2 = body.build();
        Request request=new Request.Builder().url(url)
                .addHeader("token", SharedPreferenceUtils.getToken(context))
                .post(body2).build();
        client.newCall(request).enqueue(callback);
    }

    public static void upLoadIdCardPic(Context context, String url,String whitchSide, File file,String userId,
                                       String enterpriseId,Callback callback){
        if (client == null) {
            client = apiBase(new OkHttpClient.Builder()).build();
        }
        Log.d(TAG, "upLoadOneCunPic: "+url);
        // whitchSide goes out as the flag part, between userId and enterpriseId, ahead of the
        // file.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userId",userId)
                .addFormDataPart("flag",whitchSide)
                .addFormDataPart("enterpriseId",enterpriseId)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("*/*")));
        RequestBody body2 = body.build();
        Request request=new Request.Builder().url(url)
                .addHeader("token", SharedPreferenceUtils.getToken(context))
                .post(body2).build();
        client.newCall(request).enqueue(callback);
    }



    /**
     * 发送已构建请求体的post请求方法，url，token
     * @param context
     * @param url
     */
    public static void startBody2Post(Context context,RequestBody body, final String url, ResponseListenr responseListenr) {
        start_body2(context,body, url, header_json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onFailureLog(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseListenr.getResponse(response);
            }
        });
    }
    public static void start_body2(Context context, RequestBody body, String url, String header, Callback callback) {

        i(TAG, "url:" + url);

        if (client == null) {
            builder=new OkHttpClient.Builder();
            client=apiBase(builder).build();
        }

        // body is posted unchanged with the stored token, so its own media type decides the
        // Content-Type.
        Request request = new Request.Builder().url(url).post(body).addHeader("token", SharedPreferenceUtils.getToken(context)).build();
        client.newCall(request).enqueue(callback);
    }




    /**
     * An inner, non-static class, so it can be created only through an instance of MyOkhttpUtils_,
     * which is why getGsonClass is an instance method.
     */
    class IntTypeAdapter extends TypeAdapter<Number> {

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            // A JSON null is consumed and read as null.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            } else {
                try {
                    // nextString also accepts a number token and returns its text, so both 7 and
                    // "7" read as 7; "" reads as null, while "1.5" or "abc" ends in
                    // JsonSyntaxException.
                    String result = in.nextString();
                    if ("".equals(result)) {
                        return null;
                    }
                    return Integer.parseInt(result);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            }


        }
    }

    public void queryWhetherCreateTable(Context context, whetherCreateTableListener whetherCreateTableListener) {
        // Posts the stored enterpriseId to report-pastdetails/reportInitQuery and parses the reply
        // with getGsonClass; if parsing fails or getData() is null, nothing is reported.
        Map<String,String> queryMap=new HashMap<>();
        queryMap.put("enterpriseId",SharedPreferenceUtils.getEnterpriseId(context));
        String url=manager_url_head+"/report-pastdetails/reportInitQuery";
        startBodyPost(context, queryMap, url, new ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                // A separate typed instance is used because getGsonClass's T is fixed per
                // instance, while the enclosing object may have any T.
                MyOkhttpUtils_<IsCreateTaxTableData> myOkhttpUtils_ = new MyOkhttpUtils_<>();
                IsCreateTaxTableData isCreateTaxTableData = myOkhttpUtils_.getGsonClass(response, IsCreateTaxTableData.class);
                if (isCreateTaxTableData==null||isCreateTaxTableData.getData()==null){
                    return;
                }
                whetherCreateTableListener.getData(isCreateTaxTableData);
            }
        });
    }

    public void initCheckerRosterList(Context context, int pageNum, int pageSize, QueryCheckerRosterListener queryCheckerRosterListener) {
        Map<String,String> map=new HashMap<>();
        // Requests the current month's checker roster from getEnterpriseEmployeeCheckers, always
        // with page size 1000 and empty department and name filters.
        map.put("pageNum",      pageNum+"" );
        map.put("pageSize", 1000+"");
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context));
        String url=usermanager_url_head+"/employee/getEnterpriseEmployeeCheckers";
        start_body(context,map, url, header_json , new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: "+e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseJsonStr=getJsonString(response);
                // Plain Gson without IntTypeAdapter, so an empty string in a numeric field makes
                // fromJson throw instead of giving null.
                Gson gson = new Gson();
                Roster_ roster_pay = gson.fromJson(responseJsonStr, Roster_.class);
                // A null body string makes fromJson return null, and handling stops here.
                if (roster_pay==null){
                    return;
                }
                // Code 0 counts as success; any other code shows the server's msg in a centered
                // toast and skips the listener.
                if (roster_pay.getCode()!=0){
                    PopWindowUtils.CenterToast(context,roster_pay.getMsg());
                    return;
                }
                queryCheckerRosterListener.getChckerRosterData(roster_pay);
            }
        });
    }

    public void initRosterList(Context context, int pageNum, int pageSize, QueryCheckerRosterListener queryCheckerRosterListener) {
        Map<String,String> map=new HashMap<>();
        // Builds the same request, to the same endpoint, as initCheckerRosterList.
        map.put("pageNum",      pageNum+"" );
        map.put("pageSize", 1000+"");
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context));
        String url=usermanager_url_head+"/employee/getEnterpriseEmployeeCheckers";
        start_body(context,map, url, header_json , new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: "+e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseJsonStr=getJsonString(response);
                Gson gson = new Gson();
                Roster_ roster_pay = gson.fromJson(responseJsonStr, Roster_.class);
                if (roster_pay==null){
                    return;
                }
                // Same success rule as initCheckerRosterList: only code 0 reaches the listener,
                // and other codes toast msg.
                if (roster_pay.getCode()!=0){
                    PopWindowUtils.CenterToast(context,roster_pay.getMsg());
                    return;
                }
                queryCheckerRosterListener.getChckerRosterData(roster_pay);
            }
        });
    }
}
