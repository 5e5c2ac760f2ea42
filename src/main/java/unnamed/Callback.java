/*
 * The two-way result contract; RequestHelper makes exactly one of these calls per request.
 */
package unnamed;

/**
 * What a request answers: the payload and code on success, the message and code on failure.
 */
public interface Callback<T> {
    void onSuccess(T result, int code);

    void onFailure(String errMsg, int code);
}
