/*
 * Shows the user's yoga-month registrations as a scrolling list with a back button. onCreate
 * builds a ClickableAdapter whose local RowBinder fills each row, attaches it to the RecyclerView,
 * asks the activity-scoped YogaDay2022ViewModel to load data, and observes that model. Loader
 * status toggles the progress indicator, and each response's data goes to the adapter through
 * handleResponse. The adapter field must be set before the response observer fires, because
 * getListAdapter throws while it is still unset.
 */
package com.prisanex.ayush.views.mirovia_challenge.yoga_day_2022;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaMonthRegistration;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaMonthRegistrationResponse;

import app.core.MainActivity;
import app.dashboard.ClickableAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.photoviewer.PhotoViewerDialog;

import com.bumptech.glide.load.engine.DiskCacheStrategy;



import kotlin.jvm.functions.Function3;

import yoga.YogaDay2022ViewModel;

import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class YourYogaMonthRegistrations extends MainActivity {
    /**
     * Row adapter, set once in onCreate and read through getListAdapter, which rejects any access
     * before then.
     */
    public ClickableAdapter<YogaMonthRegistration> listAdapter;

    /**
     * Observer for the model's loader status: a true loading flag shows the progress indicator,
     * and anything else hides it.
     */
    private static final void handleLoaderStatus(YourYogaMonthRegistrations yourYogaMonthRegistrations, LoaderStatus loaderStatus) {
        Intrinsics.checkNotNullParameter(yourYogaMonthRegistrations, "this$0");
        if (loaderStatus.getLoading()) {
            yourYogaMonthRegistrations.showProgress();
        } else {
            yourYogaMonthRegistrations.hideProgress();
        }
    }

    /**
     * Passes the response's data list to the adapter's addItems. It runs for each value the
     * response LiveData delivers, including the value already held when observation begins.
     */
    private static final void handleResponse(YourYogaMonthRegistrations yourYogaMonthRegistrations, YogaMonthRegistrationResponse yogaMonthRegistrationResponse) {
        Intrinsics.checkNotNullParameter(yourYogaMonthRegistrations, "this$0");
        yourYogaMonthRegistrations.getListAdapter().addItems(yogaMonthRegistrationResponse.getData());
    }

    /**
     * Returns the adapter, or throws UninitializedPropertyAccessException naming listAdapter if
     * onCreate has not set it yet; the trailing throw null is never reached.
     */
    public final ClickableAdapter<YogaMonthRegistration> getListAdapter() {
        ClickableAdapter<YogaMonthRegistration> clickableAdapter = this.listAdapter;
        if (clickableAdapter != null) {
            return clickableAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
        throw null;
    }

    /**
     * Rejects a null adapter before storing it.
     */
    public final void setListAdapter(ClickableAdapter<YogaMonthRegistration> clickableAdapter) {
        Intrinsics.checkNotNullParameter(clickableAdapter, "<set-?>");
        this.listAdapter = clickableAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YourYogaMonthRegistrations yourYogaMonthRegistrations = this;
        setContentView(R.layout.activity_yoga_month_registrations);
        ((TextView) findViewById(R.id.toolbarTitle)).setText(getString(R.string.your_registration));
        // The model is scoped to this activity through ViewModelProvider, so it and its LiveData
        // outlive a configuration change while the views are rebuilt.
        ViewModel viewModel = new ViewModelProvider(yourYogaMonthRegistrations).get(YogaDay2022ViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(YogaDay2022ViewModel::class.java)");
        YogaDay2022ViewModel miroVia2022ViewModel = (YogaDay2022ViewModel) viewModel;
        // Binds one registration into a recycled row. The adapter calls invoke with the row view,
        // the item and its position, and the position is not used here.
        final class RowBinder extends Lambda implements Function3 {
            RowBinder() {
                super(3);
            }

            @Override
            public Object invoke(Object view, Object item, Object position) {
                bindItem((View) view, (YogaMonthRegistration) item, ((Number) position).intValue());
                return Unit.INSTANCE;
            }

            public final void bindItem(View view, YogaMonthRegistration yogaMonthRegistration, int i) {
                try {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(yogaMonthRegistration, "item");
                    final YourYogaMonthRegistrations yourYogaMonthRegistrations2 = YourYogaMonthRegistrations.this;
                    ((TextView) view.findViewById(R.id.tvName)).setText(yogaMonthRegistration.getName());
                    ((TextView) view.findViewById(R.id.tvMobileNo)).setText(Intrinsics.stringPlus("Mobile No. : ", yogaMonthRegistration.getMobileNo()));
                    TextView textView = (TextView) view.findViewById(R.id.tvType);
                    // An isGroup of exactly 1 shows Group; null or any other number shows
                    // Individual, so isGroup 2 gives Type : Individual.
                    Integer isGroup = yogaMonthRegistration.isGroup();
                    textView.setText(Intrinsics.stringPlus("Type : ", (isGroup != null && isGroup.intValue() == 1) ? "Group" : "Individual"));
                    ((TextView) view.findViewById(R.id.tvParticipants)).setText(Intrinsics.stringPlus("Participants : ", yogaMonthRegistration.getNoOfParticipants()));
                    // createdAt must match yyyy-MM-dd HH:mm:ss. For example, 2022-06-21 07:05:00
                    // is shown as Date : 21 Jun at 07:05 AM in an English locale. Both formatters
                    // are created for each bound row and use the default locale and time zone.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMM 'at' hh:mm a");
                    Date parse = simpleDateFormat.parse(yogaMonthRegistration.getCreatedAt());
                    ((TextView) view.findViewById(R.id.tvDate)).setText(Intrinsics.stringPlus("Date : ", simpleDateFormat2.format(parse)));
                    final String image = yogaMonthRegistration.getImage();
                    // With no image URL, nothing is loaded and any earlier image and tap handler
                    // on the recycled view are cleared.
                    if (image != null) {
                        // Glide ties the load to this activity's lifecycle, caches on disk with
                        // the ALL strategy and shows ic_image until the image arrives.
                        Glide.with(yourYogaMonthRegistrations2).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_image).into((ImageView) view.findViewById(R.id.ivImage));
                        ((ImageView) view.findViewById(R.id.ivImage)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view2) {
                                // Tapping the thumbnail opens the same URL in a PhotoViewerDialog
                                // whose callback is the shared no-op action.
                                new PhotoViewerDialog(yourYogaMonthRegistrations2, image, true, true, NoOpDialogAction.INSTANCE).show();
                            }
                        });
                    } else {
                        Glide.with(yourYogaMonthRegistrations2).clear((ImageView) view.findViewById(R.id.ivImage));
                        ((ImageView) view.findViewById(R.id.ivImage)).setOnClickListener(null);
                    }
                } catch (Throwable thrown) {
                    // rethrows checked parse errors unchanged
                    throw sneakyThrow(thrown);
                }
            }

            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        // The adapter must exist before the observers below are registered, since handleResponse
        // reads it through getListAdapter.
        setListAdapter(new ClickableAdapter<>(R.layout.yoga_month_registration_list_item, new RowBinder()));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(getListAdapter());
        // Loading starts only when the model holds no list yet, so a recreated activity reuses it.
        if (miroVia2022ViewModel.getResponse().getValue() == null)
            miroVia2022ViewModel.loadRegistrations(NoOpRefreshAction.INSTANCE);
        // Both observers follow this activity's lifecycle, so updates stop once it is destroyed.
        miroVia2022ViewModel.getLoaderStatus().observe(yourYogaMonthRegistrations, loaderStatus -> handleLoaderStatus(yourYogaMonthRegistrations, loaderStatus));
        miroVia2022ViewModel.getResponse().observe(yourYogaMonthRegistrations, response -> handleResponse(yourYogaMonthRegistrations, response));
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The back arrow just finishes this activity.
                finish();
            }
        });
    }

}
