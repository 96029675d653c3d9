// Stand-in under a renamed name: androidx's ViewModelProvider.
package d.p;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class a0 extends ViewModelProvider {
    public a0(ViewModelStoreOwner owner) {
        super(owner);
    }

    /** get(modelClass) */
    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }
}
