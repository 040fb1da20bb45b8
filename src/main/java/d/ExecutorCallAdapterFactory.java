/*
 * Adapts calls for which u.a(type) is b_2 by wrapping them in ExecutorCallbackCall. The wrapper
 * forwards a(), b() and c() to the wrapped call, but re-posts both callback methods onto
 * callbackExecutor. The factory's adapter reports u.e(type) as its type. Its only state is the
 * executor, which every wrapper it creates shares.
 */
package d;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

final class ExecutorCallAdapterFactory extends c_2.a_2 {
    final Executor callbackExecutor;

    // Delivers the delegate's callbacks on the callback executor
    static final class ExecutorCallbackCall<T> implements b_2<T> {
        final Executor callbackExecutor;
        final b_2<T> delegate;

        ExecutorCallbackCall(Executor executor, b_2<T> delegate) {
            this.callbackExecutor = executor;
            this.delegate = delegate;
        }

        @Override
        public final void a(final Callback<T> callback) {
            // This check on the callback runs before anything is handed to the delegate.
            u.a(callback, "callback == null");
            this.delegate.a(new Callback<T>() {
                @Override
                public final void onResponse(final r<T> response) {
                    ExecutorCallbackCall.this.callbackExecutor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            // The check runs on the executor thread, when the runnable executes:
                            // if the delegate's b() is true by then, the response is dropped and
                            // onFailure receives IOException("Canceled") instead.
                            if (ExecutorCallbackCall.this.delegate.b()) {
                                callback.onFailure(new IOException("Canceled"));
                            } else {
                                callback.onResponse(response);
                            }
                        }
                    });
                }

                @Override
                public final void onFailure(final Throwable throwable) {
                    ExecutorCallbackCall.this.callbackExecutor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            // Failures are passed on unchanged, without the b() check used for
                            // responses.
                            callback.onFailure(throwable);
                        }
                    });
                }
            });
        }

        @Override
        public final void a() {
            this.delegate.a();
        }

        @Override
        public final boolean b() {
            return this.delegate.b();
        }

        @Override
        public final b_2<T> c() {
            // The copy wraps the delegate's own c() result with the same executor, so it keeps
            // posting callbacks the same way.
            return new ExecutorCallbackCall<>(this.callbackExecutor, this.delegate.c());
        }

        @Override
        public final Object clone() {
            // clone() returns a fresh wrapper from c() rather than a field-by-field copy.
            return c();
        }
    }

    ExecutorCallAdapterFactory(Executor executor) {
        this.callbackExecutor = executor;
    }

    @Override
    @Nullable
    public final c_2<?, ?> a(Type type) {
        if (u.a(type) != b_2.class) {
            return null;
        }
        // Computed once per lookup and captured by the anonymous adapter below.
        final Type responseType = u.e(type);
        return new c_2() {
            @Override
            public final Object a(b_2 call) {
                // Each adapted call gets its own wrapper, while the executor is shared.
                return new ExecutorCallbackCall(ExecutorCallAdapterFactory.this.callbackExecutor, call);
            }

            @Override
            public final Type a() {
                return responseType;
            }
        };
    }
}
