package app.disclaimer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui2.UiExtensionsKt;

import com.prisanex.ayush.R;



import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.dashboard.ImageExtensionsKt;

/**
 * Dialog offering two audience choices, junior and senior; tapping one highlights it and dims the
 * other, so at most one is shown as selected.
 */
public final class TrendingFilterDialog extends Dialog {
    private final Context context;
    private final Function1<Dialog, Unit> onSelect;
    /**
     * Null until an icon is tapped, so the callback can run with no choice made; the click
     * handlers set only "junior" or "senior".
     */
    private String selectedAudience;

    public TrendingFilterDialog(Context mContext, Function1<? super Dialog, Unit> notAccepted) {
        super(mContext, R.style.AppTheme_NoActionBar);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(notAccepted, "notAccepted");
        this.context = mContext;
        // Narrowing the wildcard is sound because the callback is only ever invoked with this
        // dialog.
        this.onSelect = (Function1<Dialog, Unit>) notAccepted;
    }

    private final void highlightSelected(ImageView icon, TextView label, TextView caption) {

        // The same blue is passed for both colour arguments so the selected icon reads as one
        // solid colour.
        UiExtensionsKt.setBackgroundStyle(icon, UiExtensionsKt.getColor(this.context, R.color.dp_blue),  UiExtensionsKt.getColor(this.context, R.color.dp_blue), 0.9f, 0);


        ImageExtensionsKt.tintImage(icon, UiExtensionsKt.getColor(this.context, R.color.db4_white));
        label.setTextColor(UiExtensionsKt.getColor(this.context, R.color.dp_textColorPrimary));
        caption.setTextColor(UiExtensionsKt.getColor(this.context, R.color.dp_textColorPrimary));
    }

    /**
     * Selecting always restyles both icons, so tapping back and forth never leaves both
     * highlighted.
     */
    private static final void onJuniorClicked(TrendingFilterDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.setSelectedAudience("junior");
        ImageView icon = (ImageView) dialog.findViewById(R.id.ivTrendingKids);
        // Each check throws if the layout lacks the view, rather than failing later inside the
        // styling calls.
        Intrinsics.checkNotNullExpressionValue(icon, "ivTrendingKids");
        TextView label = (TextView) dialog.findViewById(R.id.tvTrendingKids);
        Intrinsics.checkNotNullExpressionValue(label, "tvTrendingKids");
        TextView caption = (TextView) dialog.findViewById(R.id.txtTrendingKids);
        Intrinsics.checkNotNullExpressionValue(caption, "txtTrendingKids");
        dialog.highlightSelected(icon, label, caption);

        ImageView icon2 = (ImageView) dialog.findViewById(R.id.ivTrendingYoung);
        Intrinsics.checkNotNullExpressionValue(icon2, "ivTrendingYoung");
        TextView label2 = (TextView) dialog.findViewById(R.id.tvTrendingYoung);
        Intrinsics.checkNotNullExpressionValue(label2, "tvTrendingYoung");
        TextView caption2 = (TextView) dialog.findViewById(R.id.txtTrendingYoung);
        Intrinsics.checkNotNullExpressionValue(caption2, "txtTrendingYoung");
        dialog.dimUnselected(icon2, label2, caption2);

    }

    private static final void onSeniorClicked(TrendingFilterDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Mirror of the junior handler with the icon roles swapped; keep the two in step when
        // changing styles.
        dialog.setSelectedAudience("senior");
        ImageView icon = (ImageView) dialog.findViewById(R.id.ivTrendingYoung);
        Intrinsics.checkNotNullExpressionValue(icon, "ivTrendingYoung");
        TextView label = (TextView) dialog.findViewById(R.id.tvTrendingYoung);
        Intrinsics.checkNotNullExpressionValue(label, "tvTrendingYoung");
        TextView caption = (TextView) dialog.findViewById(R.id.txtTrendingYoung);
        Intrinsics.checkNotNullExpressionValue(caption, "txtTrendingYoung");
        dialog.highlightSelected(icon, label, caption);

        ImageView icon2 = (ImageView) dialog.findViewById(R.id.ivTrendingKids);
        Intrinsics.checkNotNullExpressionValue(icon2, "ivTrendingKids");
        TextView label2 = (TextView) dialog.findViewById(R.id.tvTrendingKids);
        Intrinsics.checkNotNullExpressionValue(label2, "tvTrendingKids");
        TextView caption2 = (TextView) dialog.findViewById(R.id.txtTrendingKids);
        Intrinsics.checkNotNullExpressionValue(caption2, "txtTrendingKids");
        dialog.dimUnselected(icon2, label2, caption2);
    }

    private final void dimUnselected(ImageView icon, TextView label, TextView caption) {

        // Mask 8 lets the callee fall back to its default for the masked parameter
        UiExtensionsKt.setBackgroundStyle$default(icon, UiExtensionsKt.getColor(this.context, R.color.md_grey_50),  UiExtensionsKt.getColor(this.context, R.color.Theme3_view_color), 0.4f, 0, 8, null);


        ImageExtensionsKt.tintImage(icon, UiExtensionsKt.getColor(this.context, R.color.dp_icon_color));
        label.setTextColor(UiExtensionsKt.getColor(this.context, R.color.t12_textColorSecondary));
        caption.setTextColor(UiExtensionsKt.getColor(this.context, R.color.t12_textColorSecondary));
    }

    public final Function1<Dialog, Unit> getOnSelect() {
        return this.onSelect;
    }

    public final String getSelectedAudience() {
        return this.selectedAudience;
    }

    public final void setSelectedAudience(String str) {
        this.selectedAudience = str;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        // getWindow() can be null before the dialog is attached, hence the guard.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.context, (int) R.color.db4_white)));
        }
        // Neither icon is styled here; both keep their layout look until the first tap.
        setContentView((int) R.layout.trending_yoga_art_filter);
        // The layout must declare btnDismiss as a Button and btnNotAccepted as an ImageButton, or
        // these casts throw.
        View dismissButton = (Button) findViewById(R.id.btnDismiss);
        dismissButton.setOnClickListener(new DismissClickListener(dismissButton, this));
        View notAcceptedButton = (ImageButton) findViewById(R.id.btnNotAccepted);
        notAcceptedButton.setOnClickListener(new CallbackClickListener(notAcceptedButton, this));
        ((ImageView) findViewById(R.id.ivTrendingKids)).setOnClickListener(clicked -> onJuniorClicked(this, clicked));
        ((ImageView) findViewById(R.id.ivTrendingYoung)).setOnClickListener(clicked -> onSeniorClicked(this, clicked));

    }
}
