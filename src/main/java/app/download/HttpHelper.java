/*
 * Sends form-encoded POST requests asynchronously with OkHttp and hands the response text or the
 * error to a StringCallback. Each call builds a new OkHttpClient, with either fixed 15-second
 * timeouts or a caller-chosen timeout. A non-null CacheMarker adds an interceptor that wraps each
 * response body in ProgressResponseBody, which counts the bytes read. CallbackAdapter bridges
 * OkHttp's Callback to the simpler string interface, reading the whole body as text on OkHttp's
 * background callback thread.
 */
package app.download;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public abstract class HttpHelper {

    /**
     * Each map entry becomes one form field in the map's iteration order; an empty map yields an
     * empty form body.
     */
    private static RequestBody toFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> pair : params.entrySet()) {
            builder.add(pair.getKey(), pair.getValue());
        }
        return builder.build();
    }

    /**
     * Connect, read and write timeouts are all 15 seconds. Both post methods pass null here, so
     * they skip the interceptor branch.
     */
    public static OkHttpClient createClient(final CacheMarker cacheMarker) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);

        if (cacheMarker != null) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The request runs through the rest of the chain first; the response is then
                    // rebuilt with the same status and headers but a wrapped body.
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), null))
                            .build();
                }
            });
        }

        return builder.build();
    }

    /**
     * 创建自定义超时的 OkHttpClient
     * @param cacheMarker 缓存标记（可选）
     * @param timeoutSeconds 超时时间（秒）
     * @return 配置好的 OkHttpClient
     */
    public static OkHttpClient createClientWithTimeout(final CacheMarker cacheMarker, int timeoutSeconds) {
        // For example, timeoutSeconds 30 gives connect and read timeouts of 35 seconds and a write
        // timeout of 30.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds + 5, TimeUnit.SECONDS)  // 稍微增加5秒缓冲
                .readTimeout(timeoutSeconds + 5, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);

        if (cacheMarker != null) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), null))
                            .build();
                }
            });
        }

        return builder.build();
    }

    /**
     * 发送带自定义超时的 POST 表单请求
     * @param url 请求URL
     * @param params 表单参数
     * @param timeoutSeconds 超时时间（秒）
     * @param callback 回调
     * @return Call 对象，可用于取消请求
     */
    public static Call postWithTimeout(String url, Map<String, String> params, 
                                      int timeoutSeconds, StringCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .post(toFormBody(params))
                .build();

        // A fresh client is built for each request, so the timeout applies only to this call.
        // Cancelling the returned Call makes OkHttp report an IOException through onFailure.
        OkHttpClient client = createClientWithTimeout(null, timeoutSeconds);
        Call call = client.newCall(request);
        call.enqueue(new CallbackAdapter(request, callback));
        return call;
    }

    public static void postAsync(String url, Map<String, String> params, StringCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .post(toFormBody(params))
                .build();

        // Unlike postWithTimeout, this method does not return the Call, so the caller cannot
        // cancel the request.
        createClient(null).newCall(request).enqueue(new CallbackAdapter(request, callback));
    }

    private static class CallbackAdapter implements Callback {

        /**
         * Kept so that a network failure is reported against the request that was sent.
         */
        private Request request;
        StringCallback callback;

        CallbackAdapter(Request request, StringCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (callback != null) {
                callback.onFailure(request, e);
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (callback != null) {
                try {
                    // string() reads the whole body into memory. Any HTTP status, including
                    // errors, arrives here as text. An exception from reading, or one thrown by
                    // callback.onResponse itself, is routed to onFailure.
                    String text = response.body().string();
                    callback.onResponse(text);
                } catch (Exception e) {
                    callback.onFailure(response.request(), e);
                }
            }
        }
    }

    /**
     * Both methods are called on OkHttp's background thread, not the main thread, so
     * implementations that touch views need to switch threads.
     */
    public interface StringCallback {

        void onResponse(String response);

        void onFailure(Request request, Exception e);
    }

    /**
     * Declares no methods; createClient only checks whether a non-null one was passed.
     */
    public interface CacheMarker {
    }

    private static class ProgressResponseBody extends ResponseBody {

        private ResponseBody body;
        private BufferedSource bufferedSource;

        /**
         * The marker argument is not stored.
         */
        ProgressResponseBody(ResponseBody body, CacheMarker cacheMarker) {
            this.body = body;
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public BufferedSource source() {
            // The buffered wrapper is created once and reused, so repeated source() calls share
            // one read position.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(body.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {

                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);

                    // read returns -1 at end of stream, which adds nothing here, so totalBytesRead
                    // equals the bytes actually delivered.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;

                    contentLength();
                    // no progress listener is kept, so no progress is reported here
                    return bytesRead;
                }
            };
        }
    }

}
