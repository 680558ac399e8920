// Stand-in for xUtils' HttpException: xUtils isn't on Maven Central.
package com.lidroid.xutils.exception;

/** A failed download. */
public class HttpException extends Exception {
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
