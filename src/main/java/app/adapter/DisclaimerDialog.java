/*
 * Shows a full-screen disclaimer dialog over a translucent background. Its accept button simply
 * dismisses it, and its close button hands the dialog to the onNotAccepted callback. The layout is
 * set in onCreate, so the views looked up there exist only once the dialog is first shown. For
 * types that contain "Disease" or "Natural Herbs", the notice text is extended with the item's
 * name.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prisanex.ayush.R;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Unit;

public final class DisclaimerDialog extends Dialog {
    private final Context context;
    private final Function1<Dialog, Unit> onNotAccepted;
    private final String dialogType;
    private final String dialogName;

    public DisclaimerDialog(
            Context mContext,
            String type,
            String name,
            Function1<? super Dialog, Unit> onNotAccepted) {

        super(mContext, R.style.AppTheme_NoActionBar);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(onNotAccepted, "notAccepted");

        this.context = mContext;
        // The cast narrows the wildcard type; it is unchecked, and the function is called only
        // with this dialog.
        this.onNotAccepted = (Function1<Dialog, Unit>) onNotAccepted;
        this.dialogType = type;
        this.dialogName = name;
    }

    public final Function1<Dialog, Unit> getOnNotAccepted() {
        return this.onNotAccepted;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.context, R.color.trans_black)));
        }

        this.setContentView(R.layout.dialog_disclaimer);
        // The match is a case-sensitive substring test, so a type "Disease Info" matches while
        // "disease" does not; every other type keeps the layout's default text.
        if (StringsKt.contains(this.dialogType, "Disease", false) || StringsKt.contains(this.dialogType, "Natural Herbs", false)) {
            TextView notifyText = (TextView)this.findViewById(R.id.disclaimerNotifyText);
            notifyText.setText(this.context.getString(R.string.str_disclaimer_notify) + " " + this.dialogName);
        }

        final Button acceptButton = (Button)this.findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DisclaimerDialog.this.dismiss();
            }
        }));
        final ImageButton closeButton = (ImageButton)this.findViewById(R.id.closeButton);
        closeButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Closing does not dismiss the dialog itself; the callback receives it and decides
                // whether to dismiss it.
                DisclaimerDialog.this.getOnNotAccepted().invoke(DisclaimerDialog.this);
            }
        }));
    }
}
