// Stand-in under a renamed name: androidx's ViewModel.
package d.p;

import androidx.lifecycle.ViewModel;

public class z extends ViewModel {
}
