/*
 * Generic callback binding an item to a view, invoked when countdowns end.
 */
package app.ui3;

import android.view.View;

public interface ViewBinder<T> {
    void bindView(View view, T items);
}
