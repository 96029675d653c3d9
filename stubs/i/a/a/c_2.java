// Stand-in under a renamed name: hands each call on to EventBus (org.greenrobot:eventbus).
package i.a.a;

import org.greenrobot.eventbus.EventBus;

public final class c_2 {
    private static final c_2 instance = new c_2();

    private c_2() {
    }

    /** EventBus.getDefault() */
    public static c_2 b() {
        return instance;
    }

    /** post(event) */
    public void j(Object event) {
        EventBus.getDefault().post(event);
    }

    /** unregister(subscriber), only when it is registered */
    public void o(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** removeStickyEvent(event) */
    public void m(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
