/*
 * Closes its TrendingFilterDialog on click. The stored view, not the clicked one, is cast, so it
 * must be a Button.
 */
package app.disclaimer;

import android.view.View;
import android.widget.Button;

public final class DismissClickListener implements View.OnClickListener {
    final View view;
    final TrendingFilterDialog dialog;
    public DismissClickListener(View view, TrendingFilterDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Button btn = (Button) this.view;
        this.dialog.dismiss();
    }
}
