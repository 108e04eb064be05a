/*
 * Runs a five-page swipeable introduction whose footer holds page dots and skip, next and finish
 * controls, then hands off to SignInActivity. onCreate wires the pager to SectionsPagerAdapter,
 * which creates one PageFragment per position. A page-change listener keeps currentPage, the dots
 * and the next/finish buttons in step with the shown page. Finish opens a bottom-sheet language
 * picker built once in onCreate; its proceed button stores the choice in shared preferences and
 * starts sign-in. Every exit to sign-in finishes this activity so back does not return here.
 */
package com.prisanex.ayush.views.onboarding;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.prisanex.ayush.R;
import com.prisanex.ayush.views.onboarding.auth.SignInActivity;

import java.util.Objects;

import app.ui2.UiExtensionsKt;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public final class OnBoarding extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Index of the shown page, 0 to 4; written by the page-change listener and by onClick, so a
	 * next click continues from wherever the user swiped to.
	 */
	private int currentPage;
	private ViewPager pager;
	private BottomSheetDialog languageDialog;
	/**
	 * Five footer dots in page order, so array index i is the dot for page i.
	 */
	private ImageView[] indicators;
	private int[] colors;
	private ArgbEvaluator argbEvaluator;
	private SectionsPagerAdapter pagerAdapter;

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping the base context before attachment routes this activity's layout inflation
		// through ViewPump.
		super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
	}

	@Override
	public void onClick(View v) {
		// Only the next button is registered with this listener, so any other id is ignored. The
		// incremented page is passed to setCurrentItem with smooth scrolling, which fires
		// onPageSelected and writes the same value back. Next is hidden on the last page, so a
		// click from page 3 lands on page 4 at most.
		int id = v.getId();
		if (id != R.id.footer_control_button_next) {
			return;
		} else {
			currentPage = currentPage + 1;
			var viewPager = pager;
			Objects.requireNonNull(viewPager);
			viewPager.setCurrentItem(currentPage, true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Let the window draw the system bar backgrounds instead of a translucent status bar
		getWindow().addFlags(Integer.MIN_VALUE);
		getWindow().clearFlags(67108864);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onboarding_main);
		// The dots are looked up inside the footer in order 1 to 5 so that array index equals page
		// position, which updateIndicators relies on.
		ImageView[] imageViewArr = new ImageView[5];
		View findViewById = findViewById(R.id.footer);
		ImageView imageView = (ImageView) findViewById.findViewById(R.id.footer_control_indicator_1);
		imageViewArr[0] = imageView;
		View findViewById2 = findViewById(R.id.footer);
		ImageView imageView2 = (ImageView) findViewById2.findViewById(R.id.footer_control_indicator_2);
		imageViewArr[1] = imageView2;
		View findViewById3 = findViewById(R.id.footer);
		Objects.requireNonNull(findViewById3);
		ImageView imageView3 = (ImageView) findViewById3.findViewById(R.id.footer_control_indicator_3);
		imageViewArr[2] = imageView3;
		View findViewById4 = findViewById(R.id.footer);
		Objects.requireNonNull(findViewById4);
		ImageView imageView4 = (ImageView) findViewById4.findViewById(R.id.footer_control_indicator_4);
		imageViewArr[3] = imageView4;
		View findViewById5 = findViewById(R.id.footer);
		Objects.requireNonNull(findViewById5);
		ImageView imageView5 = (ImageView) findViewById5.findViewById(R.id.footer_control_indicator_5);
		imageViewArr[4] = imageView5;
		indicators = imageViewArr;

		this.colors = new int[]{Color.parseColor("#f79b26"), Color.parseColor("#0e84c9"), Color.parseColor("#a127ff"),
				Color.parseColor("#78ce8c")};
		argbEvaluator = new ArgbEvaluator();
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		pagerAdapter = new SectionsPagerAdapter(supportFragmentManager);
		ViewPager viewPager2 = (ViewPager) findViewById(R.id.pager);
		this.pager = viewPager2;
		Objects.requireNonNull(viewPager2);
		// Skip starts invisible, so it cannot be tapped even though a click listener is attached
		// to it below.
		viewPager2.setAdapter(pagerAdapter);
		((Button) findViewById(R.id.footer).findViewById(
				R.id.footer_control_button_skip)).setVisibility(View.INVISIBLE);

		ViewPager viewPager3 = pager;
		Objects.requireNonNull(viewPager3);
		viewPager3.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(final int position, final float offSet, final int offsetInt) {
			}

			@Override
			public void onPageScrollStateChanged(final int state) {
			}

			@Override
			public void onPageSelected(final int position) {
				// Stores the position for swipes as well as next clicks.
				setCurrentPage(position);
				// Highlights the dot at position and clears the rest. On the last page, position
				// 4, next is replaced by finish; on pages 0 to 3 finish is hidden and next is
				// shown.
				updateIndicators(position);
				((ImageButton) findViewById(R.id.footer).findViewById(
						R.id.footer_control_button_next)).setVisibility(position == 4 ? View.GONE : View.VISIBLE);
				((Button) findViewById(R.id.footer).findViewById(
						R.id.footer_control_button_finish)).setVisibility(position == 4 ? View.VISIBLE : View.GONE);

			}
		});
		((ImageButton) findViewById(R.id.footer).findViewById(
				R.id.footer_control_button_next)).setOnClickListener(this);
		((Button) findViewById(R.id.footer).findViewById(
					R.id.footer_control_button_finish))
				.setOnClickListener(v -> showLanguageDialog(OnBoarding.this, v));
		((Button) findViewById(R.id.footer).findViewById(
				R.id.footer_control_button_skip)).setOnClickListener(v -> openSignIn(OnBoarding.this, v));

		// The language sheet is built once here and only shown when finish is tapped, so repeated
		// taps reuse the same dialog and keep its radio selection.
		View languageLayout = getLayoutInflater().inflate(R.layout.languange_selection,
				null);
		var btnProceed = (LinearLayout) languageLayout.findViewById(R.id.btnProceed);
		var languageSelection = (RadioGroup) languageLayout.findViewById(R.id.radioGroup);

		languageDialog = new BottomSheetDialog(OnBoarding.this);
		BottomSheetDialog dialog = languageDialog;
		Objects.requireNonNull(dialog);
		dialog.setContentView(languageLayout);
		// Proceed reads whichever radio button is checked at the moment it is tapped.
		btnProceed.setOnClickListener(v -> onLanguageSelected(languageSelection, OnBoarding.this, v));


	}

	/**
	 * Supplies the pager's five pages; each getItem call builds a new PageFragment that carries
	 * its position.
	 */
	public final class SectionsPagerAdapter extends FragmentPagerAdapter {
		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Positions 0 to 4 map to SECTION 1 to SECTION 5; any other position yields null.
			return position != 0 ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? null
					: "SECTION 5" : "SECTION 4" : "SECTION 3" : "SECTION 2" : "SECTION 1";
		}

		@Override
		public int getCount() {
			// Must match the five dots and the last-page check for position 4 in onPageSelected.
			return 5;
		}

		@Override
		public Fragment getItem(int position) {
			return PageFragment.Factory.newInstance(position);
		}
	}

	/**
	 * Shows one onboarding image and caption, chosen by the page index passed in its arguments
	 * bundle, so the index survives fragment recreation.
	 */
	public static final class PageFragment extends Fragment {
		public static final Companion Factory = new Companion();
		private int page;

		public static final class Companion {

			private Companion() {
			}

			/**
			 * Stores the position under the key "position", the same key onCreate reads back.
			 */
			public final PageFragment newInstance(int nextInt) {
				PageFragment pageFragment = new PageFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("position", nextInt);
				pageFragment.setArguments(bundle);
				return pageFragment;
			}
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Bundle bundle = getArguments();
			// A missing key makes getInt return 0, so such a fragment shows page 0. Only a
			// fragment with no arguments at all gives null, which requireNonNull turns into an
			// exception.
			Integer num = bundle == null ? null : bundle.getInt("position");
			Objects.requireNonNull(num);
			page = num.intValue();
		}


		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
		                         Bundle savedInstanceState) {
			View inflate = inflater
					.inflate(com.prisanex.ayush.R.layout.fragment_main,
							container, false);
			ImageView imageView = (ImageView) inflate
					.findViewById(R.id.imageView);
			TextView textView = (TextView) inflate
					.findViewById(com.prisanex.ayush.R.id.textView);
			// Page 0 shows only the image, with the caption hidden. Pages 1 to 4 set a two-line
			// English and Hindi caption, and page 2 also turns the text white. Any other value
			// leaves the layout's defaults.
			int i = page;
			if (i == 0) {
				Context context = getContext();
				Objects.requireNonNull(context);
				UiExtensionsKt.loadImageRes(imageView, context, R.drawable.yogi_kavach);
				textView.setVisibility(View.GONE);
			} else if (i == 1) {
				Context context2 = getContext();
				Objects.requireNonNull(context2);
				UiExtensionsKt.loadImageRes(imageView, context2, R.drawable.on_board_1);
				textView.setText(
						"Boost your Mind, Body and Spirit\nआंतरिक शुद्धि");
			} else if (i == 2) {
				Context context3 = getContext();
				Objects.requireNonNull(context3);
				UiExtensionsKt.loadImageRes(imageView, context3, R.drawable.on_board_2);
				textView.setText(
						"Covid-19 Warriors\nकोविड-19 योद्धा");
				Context context4 = getContext();
				Objects.requireNonNull(context4);
				textView
						.setTextColor(ContextCompat.getColor(context4,
								com.prisanex.ayush.R.color.md_white_1000));
			} else if (i == 3) {
				Context context5 = getContext();
				Objects.requireNonNull(context5);
				UiExtensionsKt.loadImageRes(imageView, context5, R.drawable.on_board_3);
				textView.setText(
						"Immunity boosting measures\nरोग प्रतिरोधक क्षमता वृद्धि के उपाय");
			} else if (i == 4) {
				Context context6 = getContext();
				Objects.requireNonNull(context6);
				UiExtensionsKt.loadImageRes(imageView, context6, R.drawable.on_board_4);
				textView.setText(
						"Yoga the journey of Self\nयोग एक यात्रा");
			}
			return inflate;
		}
	}

	private void setCurrentPage(int position) {
		currentPage = position;
	}

	private void updateIndicators(int position) {
		ImageView[] imageViewArr = indicators;
		Objects.requireNonNull(imageViewArr);
		// Walks every index from 0 to length - 1, giving the selected drawable to the dot at
		// position and the unselected one to all others. For position 2 with five dots, dot 2 is
		// selected and dots 0, 1, 3 and 4 are cleared. A position outside the range clears every
		// dot.
		int length = imageViewArr.length - 1;
		if (length >= 0) {
			int i = 0;
			while (true) {
				int i2 = i + 1;

				if (i == position) {
					ImageView[] imageViewArr2 = indicators;
					Objects.requireNonNull(imageViewArr2);
					ImageView imageView = imageViewArr2[i];
					imageView.setImageResource(R.drawable.indicator_selected);
				} else {
					ImageView[] imageViewArr3 = indicators;
					Objects.requireNonNull(imageViewArr3);
					ImageView imageView2 = imageViewArr3[i];
					imageView2.setImageResource(R.drawable.indicator_unselected);
				}
				if (i2 > length) {
					break;
				}
				i = i2;
			}
		}
	}

	private static final void showLanguageDialog(OnBoarding this$0, View it) {

		// onCreate builds the dialog before any finish click can arrive, so the null check only
		// guards a dialog that was never created.
		BottomSheetDialog dialog = this$0.languageDialog;
		if (dialog != null) {
			dialog.show();
		}
	}

	/**
	 * Finishing after starting sign-in removes this screen from the back stack.
	 */
	private static final void openSignIn(OnBoarding this$0, View it) {
		this$0.startActivity(new Intent(
				this$0, SignInActivity.class));
		this$0.finish();
	}

	private static final void onLanguageSelected(RadioGroup languageSelection, OnBoarding this$0,
	                                             View it) {
		SharedPreferences.Editor edit;
		String string;
		// English is stored as "en" and Hindi as "hi" under the key "language" in the
		// "selected_language" preferences. If no button is checked, nothing is written, but
		// sign-in still opens.
		int checkedRadioButtonId = languageSelection.getCheckedRadioButtonId();
		if (checkedRadioButtonId == R.id.btnEnglish) {
			edit = this$0.getSharedPreferences(
					"selected_language", 0).edit();
			string = "en";
			edit.putString("language", string).apply();
		} else if (checkedRadioButtonId == R.id.btnHindi) {
			edit = this$0.getSharedPreferences(
					"selected_language", 0).edit();
			string = "hi";
			edit.putString("language", string).apply();
		}
		Intent intent = new Intent(this$0, SignInActivity.class);
		this$0.startActivity(intent);
		// The sheet is dismissed before finish so it is not left attached to the window of the
		// finishing activity.
		this$0.languageDialog.dismiss();
		this$0.finish();
	}
}
