/*
 * Forwards a click to its TrendingFilterDialog by running the dialog's onSelect callback with that
 * dialog as the argument.
 */
package app.disclaimer;

import android.view.View;
import android.widget.ImageButton;

public final class CallbackClickListener implements View.OnClickListener {
    final View view;
    final TrendingFilterDialog dialog;
    public CallbackClickListener(View view, TrendingFilterDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ImageButton img = (ImageButton) this.view;
        // The clicked view argument is unused. Only the stored view is read, and it must be an
        // ImageButton or the cast throws.
        this.dialog.getOnSelect().invoke(this.dialog);
    }
}
