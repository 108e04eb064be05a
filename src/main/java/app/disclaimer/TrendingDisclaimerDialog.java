/*
 * Shows a full-screen dialog where the user first picks a top-level category tile (male, female or
 * professional) and then a sub-choice: one of four age tiles for male or female, or a male/female
 * tile for professional. The choices are kept as two strings, trendingType and ageGroup, which
 * other code reads through the getters. Every tap stores a value, restyles the tapped tile with
 * applyHighlight, restyles its siblings with applyDim, and for top-level taps switches which
 * sub-panel is visible. A top-level tap always resets ageGroup to null, so a sub-choice made under
 * another category is not kept. All view lookups rely on onCreate having inflated the layout
 * first, and the back button passes the dialog to the callback given at construction.
 */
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui2.UiExtensionsKt;


import com.prisanex.ayush.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both selection fields start null and are changed only by tile taps or by direct setter calls, so
 * a null field means that level has not been chosen yet.
 */
public final class TrendingDisclaimerDialog extends Dialog {
   /**
    * Kept so the highlight, dim and window-background code can resolve color resources against the
    * caller's context.
    */
   private final Context context;

   /**
    * Called with this dialog when the back button is tapped. The dialog does not dismiss itself on
    * that path, so closing it or keeping it open is up to the callback.
    */
   private final Function1<Dialog, Unit> notAcceptedCallback;
   /**
    * Holds "male", "female" or "professional" after the matching top-level tile is tapped, and
    * null before any such tap.
    */
   private String trendingType;
   /**
    * Under male or female this holds "kids", "young", "adult" or "old". Under professional it
    * holds the gender, "male" or "female". Any top-level tap resets it to null.
    */
   private String ageGroup;

   /**
    * Static entry point that the anonymous click listeners in onCreate call with the dialog
    * instance to reach the private applyHighlight.
    */
   public static final void highlight(TrendingDisclaimerDialog dialog, ImageView image, TextView label, TextView caption) {
      dialog.applyHighlight(image, label, caption);
   }

   /**
    * Static counterpart of highlight that the same listeners use to reach the private applyDim.
    */
   public static final void dim(TrendingDisclaimerDialog dialog, ImageView image, TextView label, TextView caption) {
      dialog.applyDim(image, label, caption);
   }

   /**
    * Uses the AppTheme_NoActionBar style. The cast narrows the wildcard function type so the
    * stored callback can be invoked directly with this dialog as its argument.
    */
   public TrendingDisclaimerDialog(Context mContext, Function1<? super Dialog, Unit> notAccepted) {
      super(mContext, R.style.AppTheme_NoActionBar);
      // Both checks run before any field is assigned, so a null argument throws and no half-built
      // dialog is left behind.
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      Intrinsics.checkNotNullParameter(notAccepted, "notAccepted");
      this.context = mContext;
      this.notAcceptedCallback = (Function1<Dialog, Unit>)notAccepted;
   }

   /**
    * Marks a tile as chosen: blue background with 0.9F passed to setBackgroundStyle, a white icon
    * tint, and primary text color on both text views. It fully overwrites the colors applyDim
    * sets, so a tile's look depends only on the last of the two calls made on it.
    */
   private final void applyHighlight(ImageView image, TextView label, TextView caption) {
      UiExtensionsKt.setBackgroundStyle(image, UiExtensionsKt.getColor(this.context, R.color.dp_blue),
                                        UiExtensionsKt.getColor(this.context, R.color.dp_blue), 0.9F, 0);
      app.ui2.UiExtensionsKt.tintImage(image, UiExtensionsKt.getColor(this.context, R.color.db4_white));
      label.setTextColor(UiExtensionsKt.getColor(this.context, R.color.dp_textColorPrimary));
      caption.setTextColor(UiExtensionsKt.getColor(this.context, R.color.dp_textColorPrimary));
   }

   /**
    * Stores "old", not a word taken from the view ids, so code that reads ageGroup must compare
    * against "old". It then highlights the elder tile and dims kids, adult and young. Each of the
    * four age handlers dims the other three, so after any age tap exactly one age tile carries the
    * highlight colors.
    */
   private static final void selectElder(TrendingDisclaimerDialog this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.setAgeGroup("old");
      // Each lookup is checked for null, so a missing id in the inflated layout, or a call made
      // before setContentView, throws here instead of failing later inside the styling code.
      ImageView image = (ImageView)this$0.findViewById(R.id.ivElder);
      Intrinsics.checkNotNullExpressionValue(image, "ivElder");
      TextView label = (TextView)this$0.findViewById(R.id.tvElder);
      Intrinsics.checkNotNullExpressionValue(label, "tvElder");
      TextView caption = (TextView)this$0.findViewById(R.id.txtElder);
      Intrinsics.checkNotNullExpressionValue(caption, "txtElder");
      this$0.applyHighlight(image, label, caption);
      image = (ImageView)this$0.findViewById(R.id.ivAdult);
      Intrinsics.checkNotNullExpressionValue(image, "ivAdult");
      label = (TextView)this$0.findViewById(R.id.tvAdult);
      Intrinsics.checkNotNullExpressionValue(label, "tvAdult");
      caption = (TextView)this$0.findViewById(R.id.txtAdult);
      Intrinsics.checkNotNullExpressionValue(caption, "txtAdult");
      // The three other age tiles are dimmed one after another, reusing the same three local
      // variables for each tile.
      this$0.applyDim(image, label, caption);
      image = (ImageView)this$0.findViewById(R.id.ivKids);
      Intrinsics.checkNotNullExpressionValue(image, "ivKids");
      label = (TextView)this$0.findViewById(R.id.tvKids);
      Intrinsics.checkNotNullExpressionValue(label, "tvKids");
      caption = (TextView)this$0.findViewById(R.id.txtKids);
      Intrinsics.checkNotNullExpressionValue(caption, "txtKids");
      this$0.applyDim(image, label, caption);
      image = (ImageView)this$0.findViewById(R.id.ivYoung);
      Intrinsics.checkNotNullExpressionValue(image, "ivYoung");
      label = (TextView)this$0.findViewById(R.id.tvYoung);
      Intrinsics.checkNotNullExpressionValue(label, "tvYoung");
      caption = (TextView)this$0.findViewById(R.id.txtYoung);
      Intrinsics.checkNotNullExpressionValue(caption, "txtYoung");
      this$0.applyDim(image, label, caption);
   }

   // Gender choice inside the professional section
   private static final void selectMale(TrendingDisclaimerDialog this$0, View it) {
      // The gender goes into ageGroup while trendingType stays "professional". A professional-male
      // choice therefore reads as trendingType "professional" and ageGroup "male".
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.setAgeGroup("male");
      ImageView image = (ImageView)this$0.findViewById(R.id.ivTrendingProfessionalMale);
      Intrinsics.checkNotNullExpressionValue(image, "ivTrendingProfessionalMale");
      // Label and caption both resolve to txtTrendingProfessionalMale, so the same TextView gets
      // the text color twice. This gender tile has no separate caption view.
      TextView label = (TextView)this$0.findViewById(R.id.txtTrendingProfessionalMale);
      Intrinsics.checkNotNullExpressionValue(label, "txtTrendingProfessionalMale");
      TextView caption = (TextView)this$0.findViewById(R.id.txtTrendingProfessionalMale);
      Intrinsics.checkNotNullExpressionValue(caption, "txtTrendingProfessionalMale");
      this$0.applyHighlight(image, label, caption);
      // Only the female tile needs dimming, because the professional gender panel has just two
      // options.
      image = (ImageView)this$0.findViewById(R.id.ivTrendingProfessionalFemale);
      Intrinsics.checkNotNullExpressionValue(image, "ivTrendingProfessionalFemale");
      label = (TextView)this$0.findViewById(R.id.txtTrendingProfessionalFemale);
      Intrinsics.checkNotNullExpressionValue(label, "txtTrendingProfessionalFemale");
      caption = (TextView)this$0.findViewById(R.id.txtTrendingProfessionalFemale);
      Intrinsics.checkNotNullExpressionValue(caption, "txtTrendingProfessionalFemale");
      this$0.applyDim(image, label, caption);
   }

   // Gender choice inside the professional section
   private static final void selectFemale(TrendingDisclaimerDialog this$0, View it) {
      // Mirror of selectMale: stores "female" in ageGroup, highlights the female tile and dims the
      // male tile.
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.setAgeGroup("female");
      ImageView image = (ImageView)this$0.findViewById(R.id.ivTrendingProfessionalFemale);
      Intrinsics.checkNotNullExpressionValue(image, "ivTrendingProfessionalFemale");
      // As with the male tile, label and caption are one TextView looked up twice.
      TextView label = (TextView)this$0.findViewById(R.id.txtTrendingProfessionalFemale);
      Intrinsics.checkNotNullExpressionValue(label, "txtTrendingProfessionalFemale");
      TextView caption = (TextView)this$0.findViewById(R.id.txtTrendingProfessionalFemale);
      Intrinsics.checkNotNullExpressionValue(caption, "txtTrendingProfessionalFemale");
      this$0.applyHighlight(image, label, caption);
      // Dimming the male tile here, and the female tile in selectMale, keeps at most one of the
      // two gender tiles highlighted.
      image = (ImageView)this$0.findViewById(R.id.ivTrendingProfessionalMale);
      Intrinsics.checkNotNullExpressionValue(image, "ivTrendingProfessionalMale");
      label = (TextView)this$0.findViewById(R.id.txtTrendingProfessionalMale);
      Intrinsics.checkNotNullExpressionValue(label, "txtTrendingProfessionalMale");
      caption = (TextView)this$0.findViewById(R.id.txtTrendingProfessionalMale);
      Intrinsics.checkNotNullExpressionValue(caption, "txtTrendingProfessionalMale");
      this$0.applyDim(image, label, caption);
   }

   /**
    * Stores "kids" and highlights the kids tile, then dims young, adult and elder in that order.
    * The order has no effect on the result, because each tile is restyled independently.
    */
   private static final void selectKids(TrendingDisclaimerDialog this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.setAgeGroup("kids");
      ImageView image = (ImageView)this$0.findViewById(R.id.ivKids);
      Intrinsics.checkNotNullExpressionValue(image, "ivKids");
      TextView label = (TextView)this$0.findViewById(R.id.tvKids);
      Intrinsics.checkNotNullExpressionValue(label, "tvKids");
      TextView caption = (TextView)this$0.findViewById(R.id.txtKids);
      Intrinsics.checkNotNullExpressionValue(caption, "txtKids");
      this$0.applyHighlight(image, label, caption);
      // The young, adult and elder tiles are dimmed with the same three-view lookup pattern used
      // for the selected tile.
      image = (ImageView)this$0.findViewById(R.id.ivYoung);
      Intrinsics.checkNotNullExpressionValue(image, "ivYoung");
      label = (TextView)this$0.findViewById(R.id.tvYoung);
      Intrinsics.checkNotNullExpressionValue(label, "tvYoung");
      caption = (TextView)this$0.findViewById(R.id.txtYoung);
      Intrinsics.checkNotNullExpressionValue(caption, "txtYoung");
      this$0.applyDim(image, label, caption);
      image = (ImageView)this$0.findViewById(R.id.ivAdult);
      Intrinsics.checkNotNullExpressionValue(image, "ivAdult");
      label = (TextView)this$0.findViewById(R.id.tvAdult);
      Intrinsics.checkNotNullExpressionValue(label, "tvAdult");
      caption = (TextView)this$0.findViewById(R.id.txtAdult);
      Intrinsics.checkNotNullExpressionValue(caption, "txtAdult");
      this$0.applyDim(image, label, caption);
      image = (ImageView)this$0.findViewById(R.id.ivElder);
      Intrinsics.checkNotNullExpressionValue(image, "ivElder");
      label = (TextView)this$0.findViewById(R.id.tvElder);
      Intrinsics.checkNotNullExpressionValue(label, "tvElder");
      caption = (TextView)this$0.findViewById(R.id.txtElder);
      Intrinsics.checkNotNullExpressionValue(caption, "txtElder");
      this$0.applyDim(image, label, caption);
   }

   /**
    * Stores "young", highlights the young tile and dims kids, adult and elder, the same pattern as
    * the other age handlers.
    */
   private static final void selectYoung(TrendingDisclaimerDialog this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.setAgeGroup("young");
      ImageView image = (ImageView)this$0.findViewById(R.id.ivYoung);
      Intrinsics.checkNotNullExpressionValue(image, "ivYoung");
      TextView label = (TextView)this$0.findViewById(R.id.tvYoung);
      Intrinsics.checkNotNullExpressionValue(label, "tvYoung");
      TextView caption = (TextView)this$0.findViewById(R.id.txtYoung);
      Intrinsics.checkNotNullExpressionValue(caption, "txtYoung");
      this$0.applyHighlight(image, label, caption);
      // Kids is dimmed first, then adult, then elder. Any tile left out of this list would keep
      // whatever style it had from an earlier tap.
      image = (ImageView)this$0.findViewById(R.id.ivKids);
      Intrinsics.checkNotNullExpressionValue(image, "ivKids");
      label = (TextView)this$0.findViewById(R.id.tvKids);
      Intrinsics.checkNotNullExpressionValue(label, "tvKids");
      caption = (TextView)this$0.findViewById(R.id.txtKids);
      Intrinsics.checkNotNullExpressionValue(caption, "txtKids");
      this$0.applyDim(image, label, caption);
      image = (ImageView)this$0.findViewById(R.id.ivAdult);
      Intrinsics.checkNotNullExpressionValue(image, "ivAdult");
      label = (TextView)this$0.findViewById(R.id.tvAdult);
      Intrinsics.checkNotNullExpressionValue(label, "tvAdult");
      caption = (TextView)this$0.findViewById(R.id.txtAdult);
      Intrinsics.checkNotNullExpressionValue(caption, "txtAdult");
      this$0.applyDim(image, label, caption);
      image = (ImageView)this$0.findViewById(R.id.ivElder);
      Intrinsics.checkNotNullExpressionValue(image, "ivElder");
      label = (TextView)this$0.findViewById(R.id.tvElder);
      Intrinsics.checkNotNullExpressionValue(label, "tvElder");
      caption = (TextView)this$0.findViewById(R.id.txtElder);
      Intrinsics.checkNotNullExpressionValue(caption, "txtElder");
      this$0.applyDim(image, label, caption);
   }

   /**
    * Stores "adult", highlights the adult tile and dims kids, young and elder.
    */
   private static final void selectAdult(TrendingDisclaimerDialog this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.setAgeGroup("adult");
      ImageView image = (ImageView)this$0.findViewById(R.id.ivAdult);
      Intrinsics.checkNotNullExpressionValue(image, "ivAdult");
      TextView label = (TextView)this$0.findViewById(R.id.tvAdult);
      Intrinsics.checkNotNullExpressionValue(label, "tvAdult");
      TextView caption = (TextView)this$0.findViewById(R.id.txtAdult);
      Intrinsics.checkNotNullExpressionValue(caption, "txtAdult");
      this$0.applyHighlight(image, label, caption);
      // The other three age tiles are dimmed here. For example, after tapping young and then
      // adult, young is dimmed and adult is highlighted.
      image = (ImageView)this$0.findViewById(R.id.ivKids);
      Intrinsics.checkNotNullExpressionValue(image, "ivKids");
      label = (TextView)this$0.findViewById(R.id.tvKids);
      Intrinsics.checkNotNullExpressionValue(label, "tvKids");
      caption = (TextView)this$0.findViewById(R.id.txtKids);
      Intrinsics.checkNotNullExpressionValue(caption, "txtKids");
      this$0.applyDim(image, label, caption);
      image = (ImageView)this$0.findViewById(R.id.ivYoung);
      Intrinsics.checkNotNullExpressionValue(image, "ivYoung");
      label = (TextView)this$0.findViewById(R.id.tvYoung);
      Intrinsics.checkNotNullExpressionValue(label, "tvYoung");
      caption = (TextView)this$0.findViewById(R.id.txtYoung);
      Intrinsics.checkNotNullExpressionValue(caption, "txtYoung");
      this$0.applyDim(image, label, caption);
      image = (ImageView)this$0.findViewById(R.id.ivElder);
      Intrinsics.checkNotNullExpressionValue(image, "ivElder");
      label = (TextView)this$0.findViewById(R.id.tvElder);
      Intrinsics.checkNotNullExpressionValue(label, "tvElder");
      caption = (TextView)this$0.findViewById(R.id.txtElder);
      Intrinsics.checkNotNullExpressionValue(caption, "txtElder");
      this$0.applyDim(image, label, caption);
   }

   /**
    * Marks a tile as not chosen: md_grey_50 and Theme3_view_color with 0.4F passed to the
    * four-argument form of setBackgroundStyle, an icon tint of dp_icon_color, and secondary text
    * color on both text views.
    */
   private final void applyDim(ImageView image, TextView label, TextView caption) {
      UiExtensionsKt.setBackgroundStyle(image, UiExtensionsKt.getColor(this.context, R.color.md_grey_50),
                                        UiExtensionsKt.getColor(this.context, R.color.Theme3_view_color), 0.4F);
      app.ui2.UiExtensionsKt.tintImage(image, UiExtensionsKt.getColor(this.context, R.color.dp_icon_color));
      label.setTextColor(UiExtensionsKt.getColor(this.context, R.color.t12_textColorSecondary));
      caption.setTextColor(UiExtensionsKt.getColor(this.context, R.color.t12_textColorSecondary));
   }

   /**
    * The back-button listener gets the callback through this getter and passes the dialog to it.
    */
   public final Function1<Dialog, Unit> getNotAcceptedCallback() {
      return this.notAcceptedCallback;
   }

   /**
    * Returns null until one of the three top-level tiles has been tapped.
    */
   public final String getTrendingType() {
      return this.trendingType;
   }

   public final void setTrendingType(String trendingType) {
      this.trendingType = trendingType;
   }

   /**
    * Returns null right after any top-level tap, until a sub-choice tile is tapped.
    */
   public final String getAgeGroup() {
      return this.ageGroup;
   }

   public final void setAgeGroup(String ageGroup) {
      this.ageGroup = ageGroup;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Window setup and content inflation happen here, so no view lookup in this class works
      // before the dialog has been created.
      super.onCreate(savedInstanceState);
      // getWindow can return null, so the white background is only applied when a window exists.
      Window window = this.getWindow();
      if(window != null) {
         window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.context,
                                                                               R.color.db4_white)));
      }

      // Must come before every findViewById below. Otherwise the lookups return null and the casts
      // followed by setOnClickListener throw.
      this.setContentView(R.layout.trending_dialog_disclaimer);
      // The dismiss button closes the dialog without checking whether anything was chosen and
      // without invoking the callback.
      Button closeButton = (Button)this.findViewById(R.id.btnDismiss);
      closeButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            TrendingDisclaimerDialog.this.dismiss();
         }
      });
      // The back button only forwards to the callback. Dismissing the dialog here would take that
      // choice away from the caller.
      ImageButton backButton = (ImageButton)this.findViewById(R.id.ibBack);
      backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            TrendingDisclaimerDialog.this.getNotAcceptedCallback().invoke(TrendingDisclaimerDialog.this);
         }
      });
      // Tapping male stores the category, clears any earlier sub-choice, highlights male, dims
      // female and professional, hides the professional gender panel and shows the age panel. For
      // example, after professional then female (type "professional", ageGroup "female"), a male
      // tap leaves type "male" and ageGroup null.
      ImageView ivTrendingMale = (ImageView)this.findViewById(R.id.ivTrendingMale);
      ivTrendingMale.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            TrendingDisclaimerDialog.this.setTrendingType("male");
            // Cleared so that an age or gender value picked under another category cannot be read
            // back as a choice for male.
            TrendingDisclaimerDialog.this.setAgeGroup(null);
            TrendingDisclaimerDialog dialog = TrendingDisclaimerDialog.this;
            ImageView image = (ImageView)dialog.findViewById(R.id.ivTrendingMale);
            Intrinsics.checkNotNullExpressionValue(image, "ivTrendingMale");
            TextView label = (TextView)dialog.findViewById(R.id.tvTrendingMale);
            Intrinsics.checkNotNullExpressionValue(label, "tvTrendingMale");
            // The caption lookup reuses tvTrendingMale, so label and caption are the same TextView
            // for the top-level tiles.
            TextView caption = (TextView)TrendingDisclaimerDialog.this.findViewById(R.id.tvTrendingMale);
            Intrinsics.checkNotNullExpressionValue(caption, "tvTrendingMale");
            TrendingDisclaimerDialog.highlight(dialog, image, label, caption);
            dialog = TrendingDisclaimerDialog.this;
            image = (ImageView)dialog.findViewById(R.id.ivTrendingFemale);
            Intrinsics.checkNotNullExpressionValue(image, "ivTrendingFemale");
            label = (TextView)dialog.findViewById(R.id.tvTrendingFemale);
            Intrinsics.checkNotNullExpressionValue(label, "tvTrendingFemale");
            caption = (TextView)TrendingDisclaimerDialog.this.findViewById(R.id.tvTrendingFemale);
            Intrinsics.checkNotNullExpressionValue(caption, "tvTrendingFemale");
            // Both other top-level tiles are dimmed, so only one of the three stays highlighted.
            TrendingDisclaimerDialog.dim(dialog, image, label, caption);
            dialog = TrendingDisclaimerDialog.this;
            image = (ImageView)dialog.findViewById(R.id.ivTrendingProfessional);
            Intrinsics.checkNotNullExpressionValue(image, "ivTrendingProfessional");
            label = (TextView)dialog.findViewById(R.id.tvTrendingProfessional);
            Intrinsics.checkNotNullExpressionValue(label, "tvTrendingProfessional");
            caption = (TextView)TrendingDisclaimerDialog.this.findViewById(R.id.tvTrendingProfessional);
            Intrinsics.checkNotNullExpressionValue(caption, "tvTrendingProfessional");
            TrendingDisclaimerDialog.dim(dialog, image, label, caption);
            ((LinearLayout)TrendingDisclaimerDialog.this.findViewById(R.id.llProfessionalGender)).setVisibility(View.GONE);
            ((LinearLayout)TrendingDisclaimerDialog.this.findViewById(R.id.llAgeGroup)).setVisibility(View.VISIBLE);
         }
      });
      // Same flow as the male tile, with "female" as the category: female is highlighted, male and
      // professional are dimmed, and the age panel is shown instead of the professional gender
      // panel.
      ImageView ivTrendingFemale = (ImageView)this.findViewById(R.id.ivTrendingFemale);
      ivTrendingFemale.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            TrendingDisclaimerDialog.this.setTrendingType("female");
            // Resets the sub-choice, as the male handler does, before the tile styles are updated.
            TrendingDisclaimerDialog.this.setAgeGroup(null);
            TrendingDisclaimerDialog dialog = TrendingDisclaimerDialog.this;
            ImageView image = (ImageView)dialog.findViewById(R.id.ivTrendingFemale);
            Intrinsics.checkNotNullExpressionValue(image, "ivTrendingFemale");
            TextView label = (TextView)dialog.findViewById(R.id.tvTrendingFemale);
            Intrinsics.checkNotNullExpressionValue(label, "tvTrendingFemale");
            TextView caption = (TextView)TrendingDisclaimerDialog.this.findViewById(R.id.tvTrendingFemale);
            Intrinsics.checkNotNullExpressionValue(caption, "tvTrendingFemale");
            TrendingDisclaimerDialog.highlight(dialog, image, label, caption);
            dialog = TrendingDisclaimerDialog.this;
            image = (ImageView)dialog.findViewById(R.id.ivTrendingMale);
            Intrinsics.checkNotNullExpressionValue(image, "ivTrendingMale");
            label = (TextView)dialog.findViewById(R.id.tvTrendingMale);
            Intrinsics.checkNotNullExpressionValue(label, "tvTrendingMale");
            caption = (TextView)TrendingDisclaimerDialog.this.findViewById(R.id.tvTrendingMale);
            Intrinsics.checkNotNullExpressionValue(caption, "tvTrendingMale");
            // Dims the male tile, which may have been highlighted by an earlier tap.
            TrendingDisclaimerDialog.dim(dialog, image, label, caption);
            dialog = TrendingDisclaimerDialog.this;
            image = (ImageView)dialog.findViewById(R.id.ivTrendingProfessional);
            Intrinsics.checkNotNullExpressionValue(image, "ivTrendingProfessional");
            label = (TextView)dialog.findViewById(R.id.tvTrendingProfessional);
            Intrinsics.checkNotNullExpressionValue(label, "tvTrendingProfessional");
            caption = (TextView)TrendingDisclaimerDialog.this.findViewById(R.id.tvTrendingProfessional);
            Intrinsics.checkNotNullExpressionValue(caption, "tvTrendingProfessional");
            TrendingDisclaimerDialog.dim(dialog, image, label, caption);
            ((LinearLayout)TrendingDisclaimerDialog.this.findViewById(R.id.llProfessionalGender)).setVisibility(View.GONE);
            ((LinearLayout)TrendingDisclaimerDialog.this.findViewById(R.id.llAgeGroup)).setVisibility(View.VISIBLE);
         }
      });
      // Tapping professional clears ageGroup, sets the type, highlights this tile, dims male and
      // female, shows the gender panel and hides the age panel. The next value stored in ageGroup
      // will then come from selectMale or selectFemale.
      ImageView ivTrendingProfessional = (ImageView)this.findViewById(R.id.ivTrendingProfessional);
      ivTrendingProfessional.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The reset runs before the type is set here, the reverse of the other two handlers.
            // Nothing runs in between, so the final state is the same.
            TrendingDisclaimerDialog.this.setAgeGroup(null);
            TrendingDisclaimerDialog.this.setTrendingType("professional");
            TrendingDisclaimerDialog dialog = TrendingDisclaimerDialog.this;
            ImageView image = (ImageView)dialog.findViewById(R.id.ivTrendingProfessional);
            Intrinsics.checkNotNullExpressionValue(image, "ivTrendingProfessional");
            TextView label = (TextView)dialog.findViewById(R.id.tvTrendingProfessional);
            Intrinsics.checkNotNullExpressionValue(label, "tvTrendingProfessional");
            TextView caption = (TextView)TrendingDisclaimerDialog.this.findViewById(R.id.tvTrendingProfessional);
            Intrinsics.checkNotNullExpressionValue(caption, "tvTrendingProfessional");
            TrendingDisclaimerDialog.highlight(dialog, image, label, caption);
            dialog = TrendingDisclaimerDialog.this;
            image = (ImageView)dialog.findViewById(R.id.ivTrendingMale);
            Intrinsics.checkNotNullExpressionValue(image, "ivTrendingMale");
            label = (TextView)dialog.findViewById(R.id.tvTrendingMale);
            Intrinsics.checkNotNullExpressionValue(label, "tvTrendingMale");
            caption = (TextView)TrendingDisclaimerDialog.this.findViewById(R.id.tvTrendingMale);
            Intrinsics.checkNotNullExpressionValue(caption, "tvTrendingMale");
            // The male and female top-level tiles are both dimmed, so the professional gender
            // tiles are the only sub-choices left on screen.
            TrendingDisclaimerDialog.dim(dialog, image, label, caption);
            dialog = TrendingDisclaimerDialog.this;
            image = (ImageView)dialog.findViewById(R.id.ivTrendingFemale);
            Intrinsics.checkNotNullExpressionValue(image, "ivTrendingFemale");
            label = (TextView)dialog.findViewById(R.id.tvTrendingFemale);
            Intrinsics.checkNotNullExpressionValue(label, "tvTrendingFemale");
            caption = (TextView)TrendingDisclaimerDialog.this.findViewById(R.id.tvTrendingFemale);
            Intrinsics.checkNotNullExpressionValue(caption, "tvTrendingFemale");
            TrendingDisclaimerDialog.dim(dialog, image, label, caption);
            ((LinearLayout)TrendingDisclaimerDialog.this.findViewById(R.id.llProfessionalGender)).setVisibility(View.VISIBLE);
            ((LinearLayout)TrendingDisclaimerDialog.this.findViewById(R.id.llAgeGroup)).setVisibility(View.GONE);
         }
      });
      ((ImageView)this.findViewById(R.id.ivTrendingProfessionalMale)).setOnClickListener(it -> selectMale(this, it));
      ((ImageView)this.findViewById(R.id.ivTrendingProfessionalFemale)).setOnClickListener(it -> selectFemale(this, it));
      ((ImageView)this.findViewById(R.id.ivKids)).setOnClickListener(it -> selectKids(this, it));
      ((ImageView)this.findViewById(R.id.ivYoung)).setOnClickListener(it -> selectYoung(this, it));
      ((ImageView)this.findViewById(R.id.ivAdult)).setOnClickListener(it -> selectAdult(this, it));
      ((ImageView)this.findViewById(R.id.ivElder)).setOnClickListener(it -> selectElder(this, it));
   }
}
