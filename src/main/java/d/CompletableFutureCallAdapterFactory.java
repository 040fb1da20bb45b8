/*
 * Adapts b_2 calls into CompletableFuture results. The lookup accepts only types that u.a maps to
 * CompletableFuture, and it requires them to be parameterized. If the inner type maps to r,
 * ResponseCallAdapter completes the future with the whole r. Otherwise BodyCallAdapter completes
 * it with response.b when response.a.b() is true, and fails it with an i built from the response
 * when that is false. Both adapters register their callback through call.a(...) at the moment they
 * adapt the call, and cancelling with mayInterruptIfRunning true also calls call.a().
 */
package d;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

final class CompletableFutureCallAdapterFactory extends c_2.a_2 {
    static final c_2.a_2 INSTANCE = new CompletableFutureCallAdapterFactory();

    @Override
    @Nullable
    public final c_2<?, ?> a(Type type) {
        if (u.a(type) != CompletableFuture.class) {
            return null;
        }
        // A raw CompletableFuture gives no element type, so it is rejected with an exception
        // instead of yielding null.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        }
        Type innerType = u.a(0, (ParameterizedType) type);
        if (u.a(innerType) != r.class) {
            return new BodyCallAdapter(innerType);
        }
        if (innerType instanceof ParameterizedType) {
            return new ResponseCallAdapter(u.a(0, (ParameterizedType) innerType));
        }
        // Reached only when the inner type maps to r but is not parameterized, for example a raw
        // r.
        throw new IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
    }

    static final class ResponseCallAdapter<R> implements c_2<R, CompletableFuture<r<R>>> {
        private final Type responseType;

        ResponseCallAdapter(Type type) {
            this.responseType = type;
        }

        @Override
        public final Type a() {
            return this.responseType;
        }

        @Override
        public final CompletableFuture<r<R>> a(final b_2<R> call) {
             // Cancelling the future cancels the call as well
             final CompletableFuture<r<R>> future = new CompletableFuture<r<R>>() {
                @Override
                public final boolean cancel(boolean mayInterruptIfRunning) {
                    // With false, call.a() is not invoked; only the future is cancelled.
                    if (mayInterruptIfRunning) {
                        call.a();
                    }
                    // super.cancel marks the future cancelled, so a later complete() from the
                    // callback returns false and changes nothing.
                    return super.cancel(mayInterruptIfRunning);
                }
            };
            call.a(new Callback<R>() {
                 @Override
                 public final void onResponse(r<R> response) {
                    // Any r, whatever response.a.b() reports, completes this future normally.
                    future.complete(response);
                }

                 @Override
                 public final void onFailure(Throwable throwable) {
                    future.completeExceptionally(throwable);
                }
            });
            // The future is returned only after the callback is registered, so a callback that
            // fires during call.a has already settled it.
            return future;
        }
    }

    static final class BodyCallAdapter<R> implements c_2<R, CompletableFuture<R>> {
        private final Type responseType;

        BodyCallAdapter(Type type) {
            this.responseType = type;
        }

        @Override
        public final Type a() {
            return this.responseType;
        }

        @Override
        public final CompletableFuture<R> a(final b_2<R> call) {
            // Cancelling the future cancels the call as well
            final CompletableFuture<R> future = new CompletableFuture<R>() {
                @Override
                public final boolean cancel(boolean mayInterruptIfRunning) {
                    if (mayInterruptIfRunning) {
                        call.a();
                    }
                    return super.cancel(mayInterruptIfRunning);
                }
            };
            call.a(new Callback<R>() {
                @Override
                public final void onResponse(r<R> response) {
                    // When this is false, the whole response is passed to i's constructor and the
                    // future fails with it instead of returning response.b.
                    if (response.a.b()) {
                        future.complete(response.b);
                    } else {
                        future.completeExceptionally(new i(response));
                    }
                }

                @Override
                public final void onFailure(Throwable throwable) {
                    // Failures reported by the call reach the future unchanged.
                    future.completeExceptionally(throwable);
                }
            });
            return future;
        }
    }
}
