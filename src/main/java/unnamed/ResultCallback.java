/*
 * Extends Callback with two optional default hooks; RequestHelper calls only the two Callback
 * methods.
 */
package unnamed;

/**
 * A request's callback. Besides {@link Callback}'s two methods, a result can be handed on with a
 * tag, or an error with its message; both do nothing unless overridden.
 */
public interface ResultCallback<T> extends Callback<T> {
    default void onSuccess(T bean, String tag) {
    }

    default void onError(String msg) {
    }
}
