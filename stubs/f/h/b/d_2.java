// Stand-in under a renamed name: hands each call on to Kotlin's null-check intrinsics
// (kotlin.jvm.internal.Intrinsics).
package f.h.b;

import kotlin.jvm.internal.Intrinsics;

public final class d_2 {
    private d_2() {
    }

    /** Null-safe equality. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** The value must not be null. */
    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** An expression's value must not be null. */
    public static void c(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** A parameter must not be null. */
    public static void d(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** text + value as a String. */
    public static String g(String text, Object value) {
        return Intrinsics.stringPlus(text, value);
    }

    /** Throws the error for a lateinit property that was never set. */
    public static void h(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
