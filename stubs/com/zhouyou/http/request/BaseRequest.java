/*
 * Stand-in for RxEasyHttp's requests: builds an OkHttp request against the base URL, runs it on
 * an I/O thread with the configured retries, and reports on the main thread. A non-2xx reply
 * becomes an ApiException carrying the HTTP status.
 */
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String method;
    protected final String url;
    private final HttpParams params = new HttpParams();
    private String json;

    public BaseRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public BaseRequest params(HttpParams httpParams) {
        if (httpParams != null) {
            params.put(httpParams.urlParamsMap);
        }
        return this;
    }

    public BaseRequest upJson(String json) {
        this.json = json;
        return this;
    }

    protected HttpUrl buildUrl() {
        String base = EasyHttp.getInstance().getBaseUrl();
        HttpUrl full = HttpUrl.parse(url);
        if (full == null) {
            full = HttpUrl.get(base).resolve(url);
        }
        HttpUrl.Builder builder = full.newBuilder();
        if (!"POST".equals(method) || json != null) {
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    private RequestBody buildBody() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (!"POST".equals(method)) {
            return null;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return form.build();
    }

    /**
     * The reply, or an ApiException for a non-2xx status; an IOException when no reply came.
     */
    protected Response call() throws IOException {
        Request request = new Request.Builder().url(buildUrl()).method(method, buildBody()).build();
        return EasyHttp.getInstance().getOkHttpClient().newCall(request).execute();
    }

    protected <T> Observable<T> observe(Callable<T> work) {
        final EasyHttp http = EasyHttp.getInstance();
        return Observable.fromCallable(work)
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    private int attempt;

                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) {
                        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable error) {
                                if (!(error instanceof IOException) || attempt >= http.getRetryCount()) {
                                    return Observable.error(error);
                                }
                                long delay = http.getRetryDelay() + (long) attempt * http.getRetryIncreaseDelay();
                                attempt++;
                                return Observable.timer(delay, TimeUnit.MILLISECONDS);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected static ApiException toApiException(Throwable error) {
        if (error instanceof ApiException) {
            return (ApiException) error;
        }
        return new ApiException(error, ApiException.NETWORK_ERROR);
    }

    protected static void checkStatus(Response response) throws ApiException {
        if (!response.isSuccessful()) {
            response.close();
            throw new ApiException(new Throwable("HTTP " + response.code() + " " + response.message()),
                    response.code());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Disposable execute(final CallBack<T> callBack) {
        callBack.onStart();
        return observe(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Response response = BaseRequest.this.call();
                checkStatus(response);
                return response.body().string();
            }
        }).subscribe(new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String body) {
                // The body text is cast to T without any parsing, whatever T is, while RxEasyHttp
                // converts the reply into T.
                callBack.onSuccess((T) body);
                callBack.onCompleted();
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                callBack.onError(toApiException(error));
            }
        });
    }
}
