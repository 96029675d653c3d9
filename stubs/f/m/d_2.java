// Stand-in under a renamed name: hands each call on to Kotlin's string functions (kotlin.text.StringsKt).
package f.m;

import kotlin.text.StringsKt;

public final class d_2 {
    private d_2() {
    }

    /** Equality, ignoring case when asked. */
    public static boolean a(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    /** indexOf; the bits of mask mark start (2) and ignoreCase (4) as left at their defaults. */
    public static int i(CharSequence text, String other, int start, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) start = 0;
        if ((mask & 4) != 0) ignoreCase = false;
        return StringsKt.indexOf(text, other, start, ignoreCase);
    }
}
