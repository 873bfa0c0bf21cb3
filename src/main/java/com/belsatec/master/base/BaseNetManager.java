/*
 * Builds and caches the app's single Retrofit instance inside a lazily created singleton. Its
 * OkHttp client chains three application interceptors in order, logging, offline caching, then
 * bearer-token handling, over a 50 MB disk cache in the external cache directory. Retrofit points
 * at a base URL taken from a system property with a default. A reusable string map for request
 * parameters is also handed out.
 */
package com.belsatec.master.base;

import android.text.TextUtils;

import com.belsatec.master.AppConfigs;
import com.belsatec.master.utils.LenientGsonConverterFactory;
import com.belsatec.master.utils.LogUtils;
import com.belsatec.master.utils.LogUtils2;
import com.belsatec.master.utils.NetworkUtils;
import com.belsatec.master.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class BaseNetManager {

    private static BaseNetManager mBaseNetManager;
    private Retrofit mRetrofit;

    private BaseNetManager(){}

    /**
     * Creates the manager on first call and returns that same instance afterwards.
     */
    public static BaseNetManager getmBaseNetManager() {
        if(mBaseNetManager == null) {
            mBaseNetManager = new BaseNetManager();
        }
        return mBaseNetManager;
    }

    /**
     * Builds the Retrofit once; later calls reuse it, so its interceptors and timeouts are fixed
     * after first use.
     */
    public Retrofit getRetrofit(){
        if(mRetrofit == null) {
            mRetrofit = createRetrofit();
        }
        return mRetrofit;
    }

    private static final String NetFileCacheName = "ccxNetFile";

    private Retrofit createRetrofit() {
        /**
         * 创建OKHttp
         */
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                LogUtils2.log("LogUtils", s);
            }
        });
        // 请求和响应的信息打印
       if(BaseApp.DEBUG_MODE) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }else {
            //不包含请求的数据打印内容
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            // Keeps the Authorization value out of header logs.
            httpLoggingInterceptor.redactHeader("Authorization");
        }

        // The cache lives in a folder named ccxNetFile under the app's external cache directory.
        File httpCacheDirectory =new File(BaseApp.getContext().getExternalCacheDir(),NetFileCacheName);
        //缓存大小为50M
        int cacheSize =50 *1024 * 1024;
        Cache cache =new Cache(httpCacheDirectory,cacheSize);

        Interceptor mCacheIntercept  = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Offline, the request is forced to be served from cache; OkHttp answers 504 when
                // nothing usable is cached.
                if (!NetworkUtils.isNetworkAvailable(BaseApp.getContext())) {
                    request = request.newBuilder()
                                     .cacheControl(CacheControl.FORCE_CACHE)
                                     .build();
                }
                Response response = chain.proceed(request);
                // Network state is checked again after the call: online responses get max-age=0 so
                // they are revalidated before reuse, while offline ones accept cache up to
                // 60*60*24*28 = 2,419,200 seconds stale.
                if (NetworkUtils.isNetworkAvailable(BaseApp.getContext())){
                    int maxAge = 0;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("pragma")//头部包含pragma：no-cache，说明服务器响应报文执行“指定资源源的头验证”
                            .build();
                }else{
                    int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("pragma")
                            .build();
                }
                return response;
            }
        };
        Interceptor mTokenInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Response response ;
                // With no stored token the request passes through unchanged.
                if(TextUtils.isEmpty( AppConfigs.HEADER)){
                    response = chain.proceed(originalRequest);
                }else {
                    Request authorised = originalRequest.newBuilder()
                            .header("Authorization", "Bearer " + AppConfigs.HEADER)
                            .build();
                    response = chain.proceed(authorised);
                    LogUtils.d(response.code()+"-old-token");
                    // Status 251 signals a replacement token in the authorization response header;
                    // it is kept in memory and saved as u_token, with the old token kept if the
                    // header is missing. The response is returned as is, not retried.
                    if (response.code() == 251) {
                        AppConfigs.HEADER = response.header("authorization", AppConfigs.HEADER);
                        SpUtils.getmSpUtils(BaseApp.getContext()).put("u_token", AppConfigs.HEADER);
                        LogUtils.d("new-token");
                    }
                }
                return response;
            }
        } ;

        // The logger, added first, is outermost: it sees the request before the token header is
        // added and the response after the cache headers are rewritten.
        builder.addInterceptor(httpLoggingInterceptor)
               .addInterceptor(mCacheIntercept)
               .addInterceptor(mTokenInterceptor)
               .cache(cache)
               .connectTimeout(15, TimeUnit.SECONDS)
               .readTimeout(20, TimeUnit.SECONDS)
               .writeTimeout(20, TimeUnit.SECONDS)
               .retryOnConnectionFailure(true);

        OkHttpClient okHttpClient = builder.build();

        // The base URL comes from the master.base.url system property, falling back to the
        // default; the instance is also stored in mRetrofit here.
        mRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("master.base.url", "http://api.example/"))
                    .addConverterFactory(LenientGsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        return mRetrofit;
    }

    private HashMap<String, String> mStringStringHashMap = new HashMap<>();
    /**
     * Every call returns the same map emptied, so a map obtained earlier is cleared by the next
     * call and must be used before then.
     */
    public HashMap<String, String> getHashMap() {
        if(mStringStringHashMap.size() > 0 ) {
            mStringStringHashMap.clear();
        }
        return mStringStringHashMap;
    }
}
