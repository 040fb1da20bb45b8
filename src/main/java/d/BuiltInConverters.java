/*
 * Supplies built-in converters, chosen mostly by exact type. The request-side lookup returns a
 * pass-through cast for types that u.a maps to a subtype of aa. The response-side lookup picks a
 * converter for ac, Void or b.j: for ac, the w annotation selects the converter that returns the
 * body unchanged, and without it the body goes through u.a and is then closed. The Void and b.j
 * converters close the body and discard its content. Every converter is a stateless shared
 * singleton, and any other type gets null.
 */
package d;

import d.b.w;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.aa;
import okhttp3.ac;

public final class BuiltInConverters extends f.a_2 {
    // Cleared once the Kotlin Unit class turns out to be missing
    private boolean kotlinUnitAvailable = true;

    @Nullable
    @Override
    public final f<?, aa> a(Type type) {
        if (aa.class.isAssignableFrom(u.a(type))) {
            return RequestBodyConverter.INSTANCE;
        }
        return null;
    }

    @Nullable
    @Override
    public final f<ac, ?> a(Type type, Annotation[] annotations, s owner) {
        // This is an identity check, so subclasses of ac fall through to the null result.
        if (type == ac.class) {
            if (u.a(annotations, w.class)) {
                return ResponseBodyConverter.INSTANCE;
            }
            return BufferingResponseBodyConverter.INSTANCE;
        } else if (type == Void.class) {
            return VoidResponseBodyConverter.INSTANCE;
        } else {
            if (this.kotlinUnitAvailable) {
                try {
                    // Evaluating b.j.class throws NoClassDefFoundError if that class cannot be
                    // loaded; once the flag is cleared, later lookups skip this check.
                    if (type == b.j.class) {
                        return UnitResponseBodyConverter.INSTANCE;
                    }
                } catch (NoClassDefFoundError e) {
                    this.kotlinUnitAvailable = false;
                }
            }
            return null;
        }
    }

    static final class VoidResponseBodyConverter implements f<ac, Void> {
        static final VoidResponseBodyConverter INSTANCE = new VoidResponseBodyConverter();

        VoidResponseBodyConverter() {
        }

        @Nullable
        @Override
        public final Void a(ac body) {
            // The body is closed without being read, so its resources are released even though the
            // result is discarded.
            body.close();
            return null;
        }
    }

    static final class UnitResponseBodyConverter implements f {
        static final UnitResponseBodyConverter INSTANCE = new UnitResponseBodyConverter();

        UnitResponseBodyConverter() {
        }

        @Override
        public final Object a(Object obj) {
            ((ac) obj).close();
            // Returns the shared b.j.a value after the body has been closed.
            return b.j.a;
        }
    }

    static final class ToStringConverter implements f {
        static final ToStringConverter INSTANCE = new ToStringConverter();

        ToStringConverter() {
        }

        @Override
        public final Object a(Object obj) {
            // Throws NullPointerException on a null argument.
            return obj.toString();
        }
    }

    static final class RequestBodyConverter implements f {
        static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        RequestBodyConverter() {
        }

        @Override
        public final Object a(Object obj) {
            // This is only a cast, and the same object is returned.
            return (aa) obj;
        }
    }

    static final class ResponseBodyConverter implements f {
        static final ResponseBodyConverter INSTANCE = new ResponseBodyConverter();

        ResponseBodyConverter() {
        }

        @Override
        public final Object a(Object obj) {
            return (ac) obj;
        }
    }

    static final class BufferingResponseBodyConverter implements f {
        static final BufferingResponseBodyConverter INSTANCE = new BufferingResponseBodyConverter();

        BufferingResponseBodyConverter() {
        }

        private static ac buffer(ac body) {
            try {
                // The finally block closes the original body whether u.a returns or throws, so the
                // caller only ever holds what u.a returned.
                return u.a(body);
            } finally {
                body.close();
            }
        }

        @Override
        public final Object a(Object obj) {
            return buffer((ac) obj);
        }
    }
}
