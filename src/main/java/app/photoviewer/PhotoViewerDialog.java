/*
 * Full-screen dialog that shows one image, from an http URL or a local file path, with an upload
 * button that runs the caller's callback and then dismisses. For a local file, when a location
 * permission is granted, onCreate asks the fused location provider for the current position and
 * fills the latitude, longitude, address and time fields. It then renders the frame layout with
 * that overlay into a screen-sized bitmap and writes it as JPEG over the same file. While the
 * lookup runs the upload button is hidden; success, failure and I/O error each show it again
 * unless hideUpload is set.
 */
package app.photoviewer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.prisanex.ayush.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class PhotoViewerDialog extends Dialog {
    private final Context context;
    private final String imagePath;
    /**
     * When true, only the button label changes, to "Select File"; the click still runs
     * uploadCallback.
     */
    private final boolean selectFileMode;
    /**
     * Hides the upload button at the end of onCreate, and again in every asynchronous location
     * result, so a late callback cannot bring it back.
     */
    private final boolean hideUpload;
    /**
     * Invoked with no arguments on upload click, just before dismiss(); must not be null.
     */
    private final Function0<Unit> uploadCallback;

    public final String getImagePath() {
        return this.imagePath;
    }

    public View contentView;

    public final View getContentView() {
        return this.contentView;
    }

    public final void assignContentView(View contentView) {
        this.contentView = contentView;
    }

    public final Context getHostContext() {
        return this.context;
    }

    public final Function0<Unit> getUploadCallback() {
        return this.uploadCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            ColorDrawable c = new ColorDrawable(ContextCompat.getColor(context, R.color.md_black_1000));
            window.setBackgroundDrawable(c);
        }

        // Inflated without a parent, so the root's own layout params are not applied until
        // setContentView attaches it.
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_photo_viewer, null, false);
        this.assignContentView(contentView);
        this.setContentView(this.getContentView());

        // Kept in a Kotlin Ref holder so the location lambda below can reach the overlay view.
        Ref.ObjectRef geoTageView = new Ref.ObjectRef();
        geoTageView.element = this.getContentView().findViewById(R.id.geoTageView);

        TextView lat = (TextView)this.getContentView().findViewById(R.id.txtLatitude);
        TextView lon = (TextView)this.getContentView().findViewById(R.id.txtLongitude);
        TextView address = (TextView)this.getContentView().findViewById(R.id.txtAddress);
        TextView dateAndTime = (TextView)this.getContentView().findViewById(R.id.txtDateTime);
        Button uploadBtn = (Button)this.getContentView().findViewById(R.id.btnUpload);
        ((RelativeLayout)geoTageView.element).setVisibility(View.INVISIBLE);

        ImageView imagePreview = (ImageView)this.getContentView().findViewById(R.id.imageView);
        if (StringsKt.startsWith(this.imagePath, "http", false)) {
            // Remote images are cached on disk and cannot be uploaded, so the button is removed.
            Glide.with(this.getContext()).load(this.imagePath).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagePreview);
            uploadBtn.setVisibility(View.GONE);
        } else {
            // The local file is not disk-cached, so the image is read from the file as it stands,
            // not from an earlier cached copy.
            Glide.with(this.getContext()).load(new File(this.imagePath)).diskCacheStrategy(DiskCacheStrategy.NONE).into(imagePreview);
            uploadBtn.setVisibility(View.VISIBLE);

            // Filled only by the success callback; nothing in this method reads it afterwards.
            Ref.ObjectRef location = new Ref.ObjectRef();

            // Both checks must differ from 0 (PERMISSION_GRANTED) to skip geo-tagging; either fine
            // or coarse location permission alone is enough to start the lookup.
            if (ContextCompat.checkSelfPermission(this.getContext(), "android.permission.ACCESS_FINE_LOCATION") != 0 &&
                    ContextCompat.checkSelfPermission(this.getContext(), "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                uploadBtn.setVisibility(View.VISIBLE);
            } else {
                // The button stays hidden until a location callback finishes, so the upload cannot
                // run on a file that is still about to be rewritten.
                uploadBtn.setVisibility(View.GONE);
                Toast.makeText(this.context, "Please wait, geo-tagging your picture.", Toast.LENGTH_SHORT).show();
                PhotoViewerDialog dialog = this;
                // The listeners are registered with the host Activity, so the context passed to
                // the constructor must be an Activity or the cast throws ClassCastException.
                com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this.getContext()).getCurrentLocation(100, new com.google.android.gms.tasks.CancellationToken() {
                    @Override
                    public com.google.android.gms.tasks.CancellationToken onCanceledRequested(com.google.android.gms.tasks.OnTokenCanceledListener listener) {
                        return new com.google.android.gms.tasks.CancellationTokenSource().getToken();
                    }

                    @Override
                    public boolean isCancellationRequested() {
                        return false;
                    }
                }).addOnSuccessListener((Activity) this.context, location1 -> {
                            try {
                                location.element = location1;
                                // A null location, which the provider may return, skips the
                                // overlay and just restores the button.
                                if (location1 != null) {
                                    ((RelativeLayout)geoTageView.element).setVisibility(View.VISIBLE);
                                    lat.setText(String.valueOf(location1.getLatitude()));
                                    lon.setText(String.valueOf(location1.getLongitude()));
                                    // Asks for at most one result; getFromLocation may throw
                                    // IOException, which the catch below turns into the "skipping
                                    // the geo-tag" path.
                                    List<Address> addressArray = (new Geocoder(dialog.getHostContext(), Locale.getDefault())).getFromLocation(location1.getLatitude(), location1.getLongitude(), 1);
                                    // Throws NullPointerException if the geocoder returned null
                                    // instead of a list.
                                    Intrinsics.checkNotNull(addressArray);
                                    // An empty result list leaves the address field as inflated.
                                    if (!addressArray.isEmpty()) {
                                        address.setText(String.valueOf(addressArray.get(0).getAddressLine(0)));
                                    }

                                    // Time is the device clock when the location arrives, not when
                                    // the photo was taken, in 12-hour form with an AM/PM marker.
                                    dateAndTime.setText(String.valueOf((new SimpleDateFormat("dd-MM-yy hh:mm a")).format(Calendar.getInstance().getTime())));

                                    // Render the preview with its geo-tag overlay and write it over the image file
                                    DisplayMetrics metrics = dialog.getHostContext().getResources().getDisplayMetrics();
                                    // Screen-sized ARGB_8888 bitmap, four bytes per pixel: a 1080
                                    // x 2340 screen needs 1080 * 2340 * 4 = 10,108,800 bytes.
                                    Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bitmap);
                                    FrameLayout frameLayout = (FrameLayout)dialog.findViewById(R.id.frameLayout);
                                    frameLayout.setDrawingCacheEnabled(true);
                                    // EXACTLY specs force the frame layout to the canvas size
                                    // before layout, so the drawing cache matches the bitmap pixel
                                    // for pixel.
                                    frameLayout.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
                                    frameLayout.layout(0, 0, frameLayout.getMeasuredWidth(), frameLayout.getMeasuredHeight());
                                    canvas.drawBitmap(frameLayout.getDrawingCache(), 0.0F, 0.0F, null);
                                    // The original photo file is replaced by the rendered screen
                                    // image, not the camera pixels with text added.
                                    File file = new File(dialog.getImagePath());

                                    // try-with-resources closes the stream even if compress fails;
                                    // an IOException here lands in the catch below.
                                    try (FileOutputStream out = new FileOutputStream(file)) {
                                        // Quality 100 is the highest JPEG setting, so the
                                        // rewritten file is as large as JPEG allows for this
                                        // bitmap.
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    }

                                    uploadBtn.setVisibility(hideUpload ? View.GONE : View.VISIBLE);
                                } else {
                                    uploadBtn.setVisibility(hideUpload ? View.GONE : View.VISIBLE);
                                }
                            } catch (IOException e) {
                                // On an I/O error the geo-tag is skipped and upload is restored.
                                Toast.makeText(dialog.getHostContext(), "Location not found, skipping the geo-tag", Toast.LENGTH_SHORT).show();
                                uploadBtn.setVisibility(hideUpload ? View.GONE : View.VISIBLE);
                            }
                        }).addOnFailureListener(exception -> {
                            // Any failure of the location task takes the same path as a missing
                            // geo-tag: a toast and the button restored.
                            Toast.makeText(dialog.getHostContext(), "Location not found, skipping the geo-tag", Toast.LENGTH_SHORT).show();
                            uploadBtn.setVisibility(hideUpload ? View.GONE : View.VISIBLE);
                        });
            }
        }

        // Runs right after the lookup is started, before any location result, so it sets the label
        // and initial visibility only.
        if (this.selectFileMode) {
            uploadBtn.setText("Select File");
        }

        if (this.hideUpload) {
            uploadBtn.setVisibility(View.GONE);
        }

        final View uploadView = this.getContentView().findViewById(R.id.btnUpload);
        uploadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Button _this = (Button)uploadView;
                // The callback runs before dismiss(), so it still sees the dialog open.
                PhotoViewerDialog.this.getUploadCallback().invoke();
                PhotoViewerDialog.this.dismiss();
            }
        });
    }

    public PhotoViewerDialog(Context mContext, String imageToShow, boolean selectFileMode, boolean hideUpload, Function0<Unit> uploadClicked) {
        // The dialog uses the no-action-bar app theme; its window background is set to black in
        // onCreate.
        super(mContext, R.style.AppTheme_NoActionBar);
        this.context = mContext;
        this.imagePath = imageToShow;
        this.selectFileMode = selectFileMode;
        this.hideUpload = hideUpload;
        this.uploadCallback = uploadClicked;
    }

    // Throws a checked exception from a callback that cannot declare it, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
