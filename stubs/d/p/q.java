// Stand-in under a renamed name: androidx's MutableLiveData.
package d.p;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class q<T> extends MutableLiveData<T> {
    /** setValue(value) */
    public void j(T value) {
        setValue(value);
    }

    /** observe(owner, observer) */
    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
