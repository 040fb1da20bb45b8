/*
 * Listener with one method for an r<T> result and one for a Throwable, used by the call adapters
 * to learn a call's outcome.
 */
package d;

public interface Callback<T> {
    void onFailure(Throwable throwable);

    void onResponse(r<T> response);
}
