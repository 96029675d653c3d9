// Stand-in under a renamed name: Kotlin's Unit value, which CrashHandler's log line prints.
package f;

import kotlin.Unit;

public final class d_2 {
    public static final Unit a = Unit.INSTANCE;

    private d_2() {
    }
}
