package app.history.files;

import androidx.lifecycle.Observer;

/** Refreshes the received files when the view model's flagOne turns true. */
public final class CategoriesObserver implements Observer<Boolean> {
    public final MediaRecentFragment fragment;

    @Override
    public final void onChanged(Boolean flag) {
        if (Boolean.TRUE.equals(flag)) fragment.refreshTask.run();
    }

    public CategoriesObserver(MediaRecentFragment fragment) {
        this.fragment = fragment;
    }
}
