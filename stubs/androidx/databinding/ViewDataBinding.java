// Stand-in for the data binding library's base class, which no registry serves as a plain jar: the root view only.
package androidx.databinding;

import android.view.View;

/**
 * Holds only the root; the library's class also runs bindings.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
