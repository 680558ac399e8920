// Stand-in for xUtils' ResponseInfo: xUtils isn't on Maven Central.
package com.lidroid.xutils.http;

/** The result of a finished request, e.g. the downloaded file. */
public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
