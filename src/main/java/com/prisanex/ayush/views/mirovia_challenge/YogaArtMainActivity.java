/*
 * Shows a list of yoga art challenge entries from MiroViaViewModel and lets the user view, like,
 * share and search them. It also runs a participation flow that uploads two photos and then
 * submits an entry. onCreate must run first: it sets binding and viewModel, loads the rules and
 * the first list, and hooks the search box to a text watcher that routes each change to
 * searchChallenges or reloadChallenges by the isSearching flag. Participation goes from a rules
 * dialog to a bottom sheet, whose pickers return through onActivityResult into participantFile and
 * yogaArtFile, while validFlag and loadedFlag tell the sheet to refresh. Submitting runs
 * uploadParticipantPhoto, then uploadYogaArtPhoto, then submitYogaArt, each started from the
 * success callback of the one before, with one progress indicator kept up until a step fails or
 * the entry is sent.
 */
package com.prisanex.ayush.views.mirovia_challenge;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ViewBinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.iceteck.silicompressorr.SiliCompressor;

import com.prisanex.ayush.R;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.SignedUrl;
import com.prisanex.ayush.network.response.SignedUrlResponse;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtChallenge;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaRules;
import com.prisanex.ayush.views.yogaart_trending.YogaArtTrendingMainActivity;

import app.core.MainActivity;
import app.core.AppConstants;

import app.databinding.YogaArtMainBindingBase;

import app.disclaimer.TrendingFilterDialog;
import app.disclaimer.VideoOptionsDialog;
import app.disclaimer.MiroViaViewModel;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtParticipateResponse;
import java.util.Map;



import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.photoviewer.PhotoViewerDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui2.UiExtensionsKt;


/**
 * Every read of binding or viewModel checks for null and throws
 * UninitializedPropertyAccessException, so any method that touches them must run after onCreate
 * has assigned both; the throw null after that call is never reached and only closes the branch.
 */
public final class YogaArtMainActivity extends MainActivity {
   public static final YogaArtMainActivity.Companion COMPANION = new YogaArtMainActivity.Companion((DefaultConstructorMarker)null);
   /**
    * The four request codes must differ from each other, since onActivityResult picks its branch
    * by requestCode together with RESULT_OK and handles at most one branch per result.
    */
   private static final int RC_IMAGE_GALLERY = 4342;
   private static final int RC_IMAGE_CAPTURE = 4343;
   private static final int RC_YOGA_ART_GALLERY = 4344;
   private static final int RC_YOGA_ART_CAPTURE = 4345;
   /**
    * Participant photo, set by a gallery pick (a copy in cache/profile_images) or by an OK camera
    * result (the camera target itself); read by the loadedFlag observer, the submit checks and
    * uploadParticipantPhoto.
    */
   private File participantFile;
   /**
    * Yoga art photo, set by a gallery pick copied into cache/yoga_art_images; read by the submit
    * checks, uploadYogaArtPhoto and the RC_YOGA_ART_CAPTURE branch of onActivityResult.
    */
   private File yogaArtFile;
   private YogaArtMainBindingBase binding;
   private MiroViaViewModel viewModel;
   private Uri captureUri;
   /**
    * Camera target made by launchCamera; a cancelled capture leaves participantFile pointing at
    * whatever photo was chosen before.
    */
   private File cameraFile;
   /**
    * The participation sheet opened last; each run of the rules-dialog callback replaces it with a
    * new one, and submitYogaArt dismisses it after a successful submit.
    */
   private BottomSheetDialog bottomSheet;
   /**
    * True after the video label is tapped, false after back leaves search mode; the text watcher
    * reads it on every change to choose searchChallenges over reloadChallenges.
    */
   private boolean isSearching;
   /**
    * Trimmed name copied from the sheet at submit time, so edits made in the field while the
    * uploads run do not reach the request.
    */
   private String participantName;
   /**
    * Either "junior" or "senior", set by the two category tiles; opening a new sheet does not
    * reset it, so it is kept across sheets.
    */
   private String category;

   /**
    * Creates an empty cache/profile_images/<millis>.jpg target and asks the camera to write into
    * it. The target is kept in cameraFile and becomes participantFile only on an OK RC_IMAGE_CAPTURE
    * result, which reads that field rather than the returned intent. The authority string must match the FileProvider
    * declared for the app, or getUriForFile throws.
    */
   private final void launchCamera() {
      // mkdir makes only this last folder, which is enough because getCacheDir already exists; the
      // same folder also receives gallery copies of participant photos.
      File imagesFolder = new File(Intrinsics.stringPlus(this.getCacheDir().getAbsolutePath(), "/profile_images"));
      if (!imagesFolder.exists()) {
         imagesFolder.mkdir();
      }

      this.cameraFile = new File(imagesFolder.getAbsolutePath() + '/' + System.currentTimeMillis() + ".jpg");
      this.captureUri = FileProvider.getUriForFile(this, "com.prisanex.ayush.fileprovider", this.cameraFile);
      // These strings are the values of MediaStore.ACTION_IMAGE_CAPTURE and
      // MediaStore.EXTRA_OUTPUT; with an output URI the camera writes the full image into
      // cameraFile instead of returning it in the result intent.
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
      intent.putExtra("output", this.captureUri);
      this.startActivityForResult(intent, RC_IMAGE_CAPTURE);
   }

   /**
    * Writes the whole stream into dest, replacing any content it had; an IOException goes to the
    * caller, where the catch in onActivityResult turns it into a toast.
    */
   private final void copyStreamToFile(File dest, InputStream inputStream) throws IOException {
      // Both streams are closed when the copy ends, the output first.
      try (InputStream input = inputStream; FileOutputStream output = new FileOutputStream(dest)) {
         // Copies in 8192-byte chunks until the stream ends; the byte count it returns is not
         // needed here.
         ByteStreamsKt.copyTo(input, output, 8192);
      }
   }

   /**
    * Both callers empty getArts() before calling, so the results replace the list. This shows the
    * progress and passes the query to searchUserArts, and the progress is hidden only from the
    * callback the view model calls when it is done.
    */
   private final void searchChallenges(String challenge) {
      this.showProgress(false);
      MiroViaViewModel currentModel = this.viewModel;
      if (currentModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      } else {
         currentModel.searchUserArts(challenge, () -> {
            YogaArtMainActivity.this.hideProgress();
            return Unit.INSTANCE;
         });
      }
   }

   /**
    * Same shape as searchChallenges but calls searchYogaArts; used for the first load in onCreate
    * and for every query made outside search mode.
    */
   private final void reloadChallenges(String challenge) {
      this.showProgress(false);
      MiroViaViewModel currentModel = this.viewModel;
      if (currentModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      } else {
         currentModel.searchYogaArts(challenge, () -> {
            YogaArtMainActivity.this.hideProgress();
            return Unit.INSTANCE;
         });
      }
   }

   /**
    * Only onTextChanged does work: after each edit it passes the whole current text to cb,
    * including edits made in code such as getText().clear(), which the search reset paths in
    * onClearSearchClick and onBackPressed depend on.
    */
   public final void watchText(EditText editText, Function1<? super String, Unit> cb) {
      editText.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            cb.invoke(s.toString());
         }
      });
   }

   /**
    * Builds one ViewBinder for the list rows. It branches on the id of the tapped view, ignores a
    * null item and returns without action for any other id. Each branch calls the matching
    * increaseArt method of the view model, whose callback receives the row index to refresh.
    */
   public final ViewBinder<YogaArtChallenge> createChallengeClickListener() {
      return new ViewBinder<YogaArtChallenge>() {
         @Override
         public final void bindView(View view, YogaArtChallenge item) {
            Log.e("OnItemClickListener", "ass");
            switch(view.getId()) {
            case com.prisanex.ayush.R.id.containerVideo:
               if (item != null) {
                  MiroViaViewModel viewModel = YogaArtMainActivity.this.viewModel;
                  if (viewModel == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                     throw null;
                  }

                  // A negative index skips the row refresh, yet the photo viewer below still opens
                  // for the item.
                  viewModel.increaseArtView(item, (Context)YogaArtMainActivity.this, index -> {
                     if (index >= 0) {
                        YogaArtMainBindingBase currentBinding = YogaArtMainActivity.this.binding;
                        if (currentBinding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        }

                        RecyclerView.Adapter<?> adapter = currentBinding.recyclerView.getAdapter();
                        if (adapter != null) {
                           adapter.notifyItemChanged(index);
                        }
                     }

                     // A null art URL becomes an empty string, so the viewer always gets a
                     // non-null path.
                     String artUrl = item.getArt_url();
                     String photoUrl;
                     if (artUrl == null) {
                        photoUrl = "";
                     } else {
                        photoUrl = artUrl;
                     }

                     // Opened with the flags false, true, the reverse of the local-file previews
                     // in onActivityResult, and with a callback that does nothing.
                     Dialog photoDialog = new PhotoViewerDialog((Context)YogaArtMainActivity.this, photoUrl, false, true, () -> Unit.INSTANCE);
                     photoDialog.show();
                     return Unit.INSTANCE;
                  });
               }
               break;
            case com.prisanex.ayush.R.id.ivLike:
               if (item != null) {
                  MiroViaViewModel likeModel = YogaArtMainActivity.this.viewModel;
                  if (likeModel == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                     throw null;
                  }

                  // Only the row at the returned index is redrawn, not the whole list.
                  likeModel.increaseArtLike(item, (Context)YogaArtMainActivity.this, index -> {
                     YogaArtMainBindingBase currentBinding = YogaArtMainActivity.this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     } else {
                        RecyclerView.Adapter<?> adapter = currentBinding.recyclerView.getAdapter();
                        if (adapter != null) {
                           adapter.notifyItemChanged(index);
                        }

                     }
                     return Unit.INSTANCE;
                  });
               }
               break;
            case com.prisanex.ayush.R.id.ivShare:
               if (item != null) {
                  MiroViaViewModel shareModel = YogaArtMainActivity.this.viewModel;
                  if (shareModel == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                     throw null;
                  }

                  shareModel.increaseArtShare(item, (Context)YogaArtMainActivity.this, index -> {
                     YogaArtMainBindingBase currentBinding = YogaArtMainActivity.this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }

                     RecyclerView.Adapter<?> adapter = currentBinding.recyclerView.getAdapter();
                     if (adapter != null) {
                        adapter.notifyItemChanged(index);
                     }

                     // The share text is built only when getShareLink returns non-null; otherwise
                     // the row is still refreshed but no chooser opens. For a participant named
                     // <name> with id 17 the text reads "Yoga Art Challenge", a blank line, " Vote
                     // for <name>", "Registration ID: 17", the app line, a blank line and then the
                     // link.
                     if (YogaArtMainActivity.this.getShareLink() != null) {
                        StringBuilder s = new StringBuilder();
                        s.append("Yoga Art Challenge\n\n ");
                        s.append("Vote for " + item.getName_of_participant());
                        s.append("\n");
                        s.append("Registration ID: " + item.getId());
                        s.append("\n");
                        s.append("On AYUSH Kavach App");
                        s.append(" \n\n");
                        s.append(YogaArtMainActivity.this.getShareLink());
                        // ACTION_SEND with text/plain, wrapped in a chooser titled "Share via" so
                        // the user picks the target app each time.
                        Intent sharingIntent = new Intent("android.intent.action.SEND");
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra("android.intent.extra.TEXT", s.toString());
                        YogaArtMainActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                     }

                     return Unit.INSTANCE;
                  });
               }
               break;
            default:
               return;
            }

         }
      };
   }

   /**
    * Routes the toolbar back image through onBackPressed, so in search mode it leaves search
    * instead of closing the screen.
    */
   private final void onBackClick(View view) {
      this.onBackPressed();
   }

   /**
    * Switches to search mode. Clearing the text fires the watcher synchronously, which then runs
    * the searchChallenges(""); with no text to clear it runs below. Whitespace-only text is left as
    * is, and no watcher call happens.
    */
   private final void onClearSearchClick(View view) {
      YogaArtMainBindingBase currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         boolean hasQuery;
         // Whitespace counts as empty here: a text of "  " gives hasQuery false and takes the else
         // branch.
         if (StringsKt.trim((CharSequence)currentBinding.searchEditText.getText().toString()).toString().length() > 0) {
            hasQuery = true;
         } else {
            hasQuery = false;
         }

         // Set before the text is cleared, so the watcher fired by clear() already sees search
         // mode and calls searchChallenges, not reloadChallenges.
         this.isSearching = true;
         if (hasQuery) {
            currentBinding = this.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            currentBinding.searchEditText.getText().clear();
         } else {
            MiroViaViewModel currentModel = this.viewModel;
            if (currentModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }
            // With nothing to clear the watcher does not fire, so the list is emptied and the
            // search is started here by hand.
            currentModel.getArts().clear();
            this.searchChallenges("");
         }
      }
   }

   /**
    * Opens participation only while registration is active. The rules dialog comes first with the
    * image and video rule texts, and the bottom sheet is built inside its callback, so each run of
    * that callback makes a new sheet with fresh listeners.
    */
   private final void onParticipateClick(View view) {
      MiroViaViewModel currentModel = this.viewModel;
      if (currentModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }

      // areEqual against Boolean.TRUE treats a null value, such as before the status has loaded,
      // the same as false and shows the snackbar.
      if (!Intrinsics.areEqual(currentModel.getRegistrationStatus().getValue(), Boolean.TRUE)) {
         UiExtensionsKt.showSnackbar(this, "Registration is not active at the moment");
         return;
      }

      currentModel = this.viewModel;
      if (currentModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }

      // If the rules have not loaded yet, both rule strings passed to the dialog are null.
      MiroViaRules imageRulesSource = (MiroViaRules)currentModel.getMiroViaRules().getValue();
      String imageRules = imageRulesSource == null ? null : imageRulesSource.getArt_rules_img();
      currentModel = this.viewModel;
      if (currentModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }

      MiroViaRules videoRulesSource = (MiroViaRules)currentModel.getMiroViaRules().getValue();
      String videoRules = videoRulesSource != null ? videoRulesSource.getArt_rules_video() : null;
      VideoOptionsDialog rulesDialog = new VideoOptionsDialog(this, imageRules, videoRules, dialog -> {
         MiroViaViewModel sheetModel = this.viewModel;
         if (sheetModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }

         MutableLiveData<Boolean> validFlag = sheetModel.getValidFlag();
         // Both flags are reset to false before the observers below are attached; LiveData then
         // delivers false to them at once, so the new sheet starts with "Select File" and no
         // participant preview, whatever an older sheet showed.
         Boolean notSelected = Boolean.FALSE;
         validFlag.setValue(notSelected);
         sheetModel = this.viewModel;
         if (sheetModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }

         sheetModel.getLoadedFlag().setValue(notSelected);
         // Replaces the field, so submitYogaArt dismisses only this newest sheet.
         this.bottomSheet = new BottomSheetDialog(this, com.prisanex.ayush.R.style.DPCustomBottomSheetDialogTheme);
         BottomSheetDialog sheet = this.bottomSheet;
         if (sheet != null) {
            sheet.setContentView(com.prisanex.ayush.R.layout.bottomsheet_participate_yoga_art);
            Context sheetContext = sheet.getContext();
            ImageButton participantImageButton = (ImageButton)sheet.findViewById(R.id.btnParticipantImage);
            // The participant photo can come from the camera or from the gallery.
            participantImageButton.setOnClickListener(v -> new AlertDialog.Builder(sheetContext)
                  .setItems(new CharSequence[]{"Camera", "Gallery"}, (chooser, which) -> {
                     if (which == 0) {
                        this.launchCamera();
                     } else {
                        this.openParticipantGallery();
                     }
                  })
                  .show());
            Button selectFileButton = (Button)sheet.findViewById(R.id.btnSelectFile);
            // The art image comes only from the gallery; its result arrives as
            // RC_YOGA_ART_GALLERY.
            selectFileButton.setOnClickListener(v -> this.openYogaArtGallery());
            sheetModel = this.viewModel;
            if (sheetModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            // Observers are removed first because each open of the participation flow adds new
            // ones bound to the activity; without this, older observers holding earlier sheets
            // would keep firing as well.
            sheetModel.getValidFlag().removeObservers(this);
            sheetModel.getValidFlag().observe(this, selected -> {
               Button fileButton;
               String label;
               if (selected) {
                  ((Button)sheet.findViewById(R.id.btnSelectFile)).setBackgroundColor(-16711936);
                  fileButton = (Button)sheet.findViewById(R.id.btnSelectFile);
                  label = "File Selected";
               } else {
                  ((Button)sheet.findViewById(R.id.btnSelectFile)).setBackgroundColor(UiExtensionsKt.getColor(this, com.prisanex.ayush.R.color.grey_color));
                  fileButton = (Button)sheet.findViewById(R.id.btnSelectFile);
                  label = "Select File";
               }

               fileButton.setText(label);
            });
            sheetModel = this.viewModel;
            if (sheetModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            sheetModel.getLoadedFlag().removeObservers(this);
            // loadedFlag is set to true only by preview callbacks that run after participantFile
            // has been assigned, so the checkNotNull below holds on that path.
            sheetModel.getLoadedFlag().observe(this, loaded -> {
               if (loaded) {
                  ImageView participantImage = (ImageView)sheet.findViewById(R.id.ivParticipantImage);
                  File selectedFile = this.participantFile;
                  Intrinsics.checkNotNull(selectedFile);
                  UiExtensionsKt.loadImageFile(participantImage, this, selectedFile);
               }

            });
            ((ImageView)sheet.findViewById(R.id.ivKids)).setOnClickListener(v -> {
               // Each tile stores its category, highlights itself and dims the other, so exactly
               // one tile looks selected after a tap.
               this.category = "junior";
               this.highlightCategory((ImageView)sheet.findViewById(R.id.ivKids), (TextView)sheet.findViewById(R.id.tvKids), (TextView)sheet.findViewById(R.id.txtKids));
               this.dimCategory((ImageView)sheet.findViewById(R.id.ivYoung), (TextView)sheet.findViewById(R.id.tvYoung), (TextView)sheet.findViewById(R.id.txtYoung));
            });
            ((ImageView)sheet.findViewById(R.id.ivYoung)).setOnClickListener(v -> {
               this.category = "senior";
               this.highlightCategory((ImageView)sheet.findViewById(R.id.ivYoung), (TextView)sheet.findViewById(R.id.tvYoung), (TextView)sheet.findViewById(R.id.txtYoung));
               this.dimCategory((ImageView)sheet.findViewById(R.id.ivKids), (TextView)sheet.findViewById(R.id.tvKids), (TextView)sheet.findViewById(R.id.txtKids));
            });
            ((TextView)sheet.findViewById(R.id.tvSubmit)).setOnClickListener(v -> {
               Context toastContext;
               String message;
               // Checks run in this order and the first failure shows one toast: category,
               // participant name, participant photo, art photo. For example, a chosen category
               // with an empty name shows "please enter participant name." even when no photos are
               // picked.
               if (this.category != null) {
                  String selectedCategory = this.category;
                  Intrinsics.checkNotNull(selectedCategory);
                  if (selectedCategory.length() != 0) {
                     if (((EditText)sheet.findViewById(R.id.etParticipantName)).getText().toString().length() == 0) {
                        toastContext = sheet.getContext();
                        message = "please enter participant name.";
                     } else if (this.participantFile != null) {
                        File selectedParticipantFile = this.participantFile;
                        String participantPath = selectedParticipantFile == null ? null : selectedParticipantFile.getAbsolutePath();
                        if (participantPath == null) {
                           participantPath = "";
                        }

                        // A file with an empty path fails the same way as no file at all.
                        if (participantPath.length() != 0) {
                           if (this.yogaArtFile != null) {
                              File selectedArtFile = this.yogaArtFile;
                              String artPath = selectedArtFile == null ? null : selectedArtFile.getAbsolutePath();
                              if (artPath == null) {
                                 artPath = "";
                              }

                              if (artPath.length() != 0) {
                                 // The name is trimmed and stored before the upload chain starts;
                                 // the return skips the toast at the end.
                                 this.participantName = StringsKt.trim((CharSequence)((EditText)sheet.findViewById(R.id.etParticipantName)).getText().toString()).toString();
                                 this.uploadParticipantPhoto();
                                 return;
                              }
                           }

                           // Reached when yogaArtFile is null or has an empty path.
                           toastContext = sheet.getContext();
                           message = "please select yoga art image.";
                        } else {
                           toastContext = sheet.getContext();
                           message = "please select participant image.";
                        }
                     } else {
                        toastContext = sheet.getContext();
                        message = "please select participant image.";
                     }
                  } else {
                     toastContext = sheet.getContext();
                     message = "please select category.";
                  }
               } else {
                  toastContext = sheet.getContext();
                  message = "please select category.";
               }

               Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show();
            });
            ((TextView)sheet.findViewById(R.id.tvCancel)).setOnClickListener(v -> sheet.dismiss());
            sheet.show();
         }

         return Unit.INSTANCE;
      });
      // Only the rules dialog is shown here; the sheet opens later from its callback.
      rulesDialog.show();
   }

   /**
    * Shows the audience filter with a no-op callback and without cancel, so back and outside taps
    * do nothing and the dialog ends only through Apply with a choice or the close button. The
    * buttons are looked up after show(), once the dialog has built its views.
    */
   private final void showCategoryPicker(View view) {
      TrendingFilterDialog filterDialog = new TrendingFilterDialog(this, selection -> Unit.INSTANCE);
      filterDialog.setCancelable(false);
      filterDialog.show();
      ((Button)filterDialog.findViewById(R.id.btnApply)).setOnClickListener(it -> {
         if (filterDialog.getSelectedAudience() != null) {
            String selected = filterDialog.getSelectedAudience();
            Intrinsics.checkNotNull(selected);
            if (selected.length() != 0) {
               filterDialog.dismiss();
               // The chosen audience is handed to the trending screen's intent; nothing in this
               // activity changes.
               this.startActivity(YogaArtTrendingMainActivity.Companion.newIntent(this, filterDialog.getSelectedAudience()));
               return;
            }
         }

         // Shown for a null or empty audience; the dialog stays open.
         Toast.makeText(this, "please select category.", Toast.LENGTH_SHORT).show();
      });
      ((ImageButton)filterDialog.findViewById(R.id.btnClose)).setOnClickListener(it -> filterDialog.dismiss());
   }

   /**
    * First step of the submit chain. It asks for a signed URL for the key users/<millis>.jpg,
    * compresses participantFile on an io thread, uploads the bytes to that URL, and on completion
    * starts uploadYogaArtPhoto with the key. Every failure shows a snackbar and hides the
    * progress, which ends the chain; on success the progress stays up.
    */
   private final void uploadParticipantPhoto() {
      this.showProgress(false);
      // The object key, not the URL, is what submitYogaArt later sends as the participant image,
      // so it is carried through the chain as info.
      String info = "users/" + System.currentTimeMillis() + ".jpg";
      // Retrofit runs these callbacks on the main thread on Android, which lets them show
      // snackbars directly.
      this.getNetworkClient().getSignedUrl(info).enqueue(new Callback<SignedUrlResponse>() {
         @Override
         public void onResponse(Call<SignedUrlResponse> call, Response<SignedUrlResponse> response) {
            if (!response.isSuccessful()) {
               UiExtensionsKt.showSnackbar(YogaArtMainActivity.this, "Unknown error");
               YogaArtMainActivity.this.hideProgress();
               return;
            }
            if (response.isSuccessful()) {
               SignedUrlResponse body = response.body();
               SignedUrl signedUrl;
               if (body == null) {
                  signedUrl = null;
               } else {
                  signedUrl = body.getData();
               }

               boolean uploadStarted = false;
               String uploadUrl;
               // A missing body, data or url leaves uploadStarted false, which leads to the
               // "Unknown error" path below.
               if (signedUrl != null && (uploadUrl = signedUrl.getUrl()) != null) {
                  final String url = uploadUrl;
                  // Compression and reading the file are disk work, so they run on an io thread
                  // rather than inside this main-thread callback.
                  Schedulers.io().scheduleDirect(() -> {
                     File selectedFile = YogaArtMainActivity.this.participantFile;
                     // SiliCompressor writes a compressed copy into the cache directory and
                     // returns its path; that copy, not the original, is what gets uploaded.
                     String compressedPath = SiliCompressor.with((Context)YogaArtMainActivity.this).compress(selectedFile == null ? null : selectedFile.getAbsolutePath(), YogaArtMainActivity.this.getCacheDir(), false);
                     RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), FilesKt.readBytes(new File(compressedPath)));
                     WebService service = WebService.Companion.create();
                     // observeOn the main thread so the snackbar and the next step both run on the
                     // main thread.
                     service.uploadS3(url, requestFile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Object t) {
                        }

                        @Override
                        public void onError(Throwable t) {
                           UiExtensionsKt.showSnackbar(YogaArtMainActivity.this, String.valueOf(t.getMessage()));
                           YogaArtMainActivity.this.hideProgress();
                        }

                        @Override
                        public void onComplete() {
                           // The progress stays shown while the yoga art image is uploaded next.
                           YogaArtMainActivity.this.uploadYogaArtPhoto(info);
                        }
                     });
                  });
                  // Set only after the work is scheduled, so the error branch below runs just when
                  // no URL came back.
                  uploadStarted = true;
               }

               if (!uploadStarted) {
                  UiExtensionsKt.showSnackbar(YogaArtMainActivity.this, "Unknown error");
                  YogaArtMainActivity.this.hideProgress();
               }
            }

         }

         @Override
         public void onFailure(Call<SignedUrlResponse> call, Throwable t) {
            UiExtensionsKt.showSnackbar(YogaArtMainActivity.this, String.valueOf(t.getMessage()));
            YogaArtMainActivity.this.hideProgress();
         }
      });
   }

   /**
    * Step two: same flow for yogaArtFile under yoga_art/<millis>.jpg. Success here sends the entry
    * with the participant photo's key, info, and the art's key.
    */
   private final void submitYogaArt(String participantImage, String artImage) {
      // Final step: sends name, participant key, category and art key using the client from
      // createWithAuth, while the two uploads use the one from create.
      WebService.Companion.createWithAuth().participateYogaArt(String.valueOf(this.participantName), participantImage, String.valueOf(this.category), artImage)
              .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new BaseCallbackObserver<YogaArtParticipateResponse>() {
                 @Override
                 public void onPass(YogaArtParticipateResponse result) {
                    // On success the progress shown by uploadParticipantPhoto is finally hidden,
                    // the sheet closes and the server message is shown.
                    YogaArtMainActivity.this.hideProgress();
                    if (YogaArtMainActivity.this.bottomSheet != null) {
                       YogaArtMainActivity.this.bottomSheet.dismiss();
                    }
                    Toast.makeText(YogaArtMainActivity.this, String.valueOf(result.getMessage()), Toast.LENGTH_SHORT).show();
                 }

                 @Override
                 public void onFail(Throwable e, Map<String, ? extends Object> errors) {
                    // On failure the sheet stays open with its selections, so submitting again
                    // restarts the whole chain with new keys for both images.
                    YogaArtMainActivity.this.hideProgress();
                    Toast.makeText(YogaArtMainActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                 }
              });
   }

   /**
    * Runs from the first upload's onComplete with the progress still up. The participant key
    * arrives as info and is passed on unchanged next to this step's own key, so the last step
    * receives both.
    */
   private final void uploadYogaArtPhoto(String info) {
      // This key differs from the participant key by folder, so the two images never share a key
      // even when made in the same millisecond.
      String info1 = "yoga_art/" + System.currentTimeMillis() + ".jpg";
      this.getNetworkClient().getSignedUrl(info1).enqueue(new Callback<SignedUrlResponse>() {
         @Override
         public void onResponse(Call<SignedUrlResponse> call, Response<SignedUrlResponse> response) {
            if (!response.isSuccessful()) {
               UiExtensionsKt.showSnackbar(YogaArtMainActivity.this, "Unknown error");
               YogaArtMainActivity.this.hideProgress();
               return;
            }
            if (response.isSuccessful()) {
               SignedUrlResponse body = response.body();
               SignedUrl signedUrl;
               if (body == null) {
                  signedUrl = null;
               } else {
                  signedUrl = body.getData();
               }

               boolean uploadStarted = false;
               String uploadUrl;
               // As in the first step, a response without a URL ends the chain with "Unknown
               // error".
               if (signedUrl != null && (uploadUrl = signedUrl.getUrl()) != null) {
                  final String url = uploadUrl;
                  Schedulers.io().scheduleDirect(() -> {
                     File selectedFile = YogaArtMainActivity.this.yogaArtFile;
                     String compressedPath = SiliCompressor.with((Context)YogaArtMainActivity.this).compress(selectedFile == null ? null : selectedFile.getAbsolutePath(), YogaArtMainActivity.this.getCacheDir(), false);
                     RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), FilesKt.readBytes(new File(compressedPath)));
                     WebService service = WebService.Companion.create();
                     service.uploadS3(url, requestFile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Object t) {
                        }

                        @Override
                        public void onError(Throwable t) {
                           UiExtensionsKt.showSnackbar(YogaArtMainActivity.this, String.valueOf(t.getMessage()));
                           YogaArtMainActivity.this.hideProgress();
                        }

                        @Override
                        public void onComplete() {
                           // Participant key first, art key second, matching the parameter order
                           // of submitYogaArt.
                           YogaArtMainActivity.this.submitYogaArt(info, info1);
                        }
                     });
                  });
                  uploadStarted = true;
               }

               if (!uploadStarted) {
                  UiExtensionsKt.showSnackbar(YogaArtMainActivity.this, "Unknown error");
                  YogaArtMainActivity.this.hideProgress();
               }
            }

         }

         @Override
         public void onFailure(Call<SignedUrlResponse> call, Throwable t) {
            UiExtensionsKt.showSnackbar(YogaArtMainActivity.this, String.valueOf(t.getMessage()));
            YogaArtMainActivity.this.hideProgress();
         }
      });
   }

   private final void openParticipantGallery() {
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.setType("image/*");
      this.startActivityForResult(intent, RC_IMAGE_GALLERY);
   }

   /**
    * The result lands in the RC_YOGA_ART_GALLERY branch, which sets validFlag from its preview
    * callback.
    */
   private final void openYogaArtGallery() {
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.setType("image/*");
      this.startActivityForResult(intent, RC_YOGA_ART_GALLERY);
   }

   /**
    * Only RESULT_OK results are handled, and cancelled picks change nothing here. Gallery
    * picks are checked for an image/ MIME type, then copied into the cache with a .jpg name
    * whatever the subtype. This gives the compressor a real file path instead of a content URI.
    */
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == RC_IMAGE_GALLERY && resultCode == RESULT_OK) {
         try {
            ContentResolver contentResolver = this.getContentResolver();
            // A null intent, URI, MIME type or stream throws here and lands in the catch below,
            // which shows the "Cannot get file" toast.
            Intrinsics.checkNotNull(data);
            Uri dataUri = data.getData();
            Intrinsics.checkNotNull(dataUri);
            String mimeType = contentResolver.getType(dataUri);
            Intrinsics.checkNotNull(mimeType);
            // Case-sensitive prefix test: "image/png" passes, while "video/mp4" gets "Unsupported
            // file type.".
            if (StringsKt.startsWith(mimeType, "image/", false)) {
               Uri selectedImage = data.getData();
               File imagesFolder = new File(Intrinsics.stringPlus(this.getCacheDir().getAbsolutePath(), "/profile_images"));
               if (!imagesFolder.exists()) {
                  imagesFolder.mkdir();
               }

               // A new millis-named file is made for each pick, so earlier copies are not
               // overwritten.
               this.participantFile = new File(imagesFolder.getAbsolutePath() + '/' + System.currentTimeMillis() + ".jpg");
               File selectedFile = this.participantFile;
               Intrinsics.checkNotNull(selectedFile);
               InputStream inputStream = this.getContentResolver().openInputStream(selectedImage);
               Intrinsics.checkNotNull(inputStream);
               this.copyStreamToFile(selectedFile, inputStream);
               selectedFile = this.participantFile;
               Intrinsics.checkNotNull(selectedFile);
               String selectedPath = selectedFile.getAbsolutePath();
               Intrinsics.checkNotNullExpressionValue(selectedPath, "mSelectedFile!!.absolutePath");
               (new PhotoViewerDialog(this, selectedPath, true, false, () -> {
                  MiroViaViewModel resultModel = YogaArtMainActivity.this.viewModel;
                  if (resultModel == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                     throw null;
                  }

                  resultModel.getLoadedFlag().setValue(Boolean.TRUE);
                  return Unit.INSTANCE;
               })).show();
            } else {
               Toast.makeText(this, "Unsupported file type.", Toast.LENGTH_SHORT).show();
            }
         } catch (Exception e) {
            Toast.makeText(this, "Cannot get file, please try different file browser", Toast.LENGTH_SHORT).show();
         }
      } else if (requestCode == RC_IMAGE_CAPTURE && resultCode == RESULT_OK) {
         // No MIME check or copy is needed: the camera wrote straight into cameraFile, which is
         // now used as the participant photo.
         this.participantFile = this.cameraFile;
         File capturedFile = this.participantFile;
         Intrinsics.checkNotNull(capturedFile);
         String capturedPath = capturedFile.getAbsolutePath();
         Intrinsics.checkNotNullExpressionValue(capturedPath, "mSelectedFile!!.absolutePath");
         (new PhotoViewerDialog(this, capturedPath, true, false, () -> {
            MiroViaViewModel resultModel = YogaArtMainActivity.this.viewModel;
            if (resultModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            resultModel.getLoadedFlag().setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         })).show();
      } else if (requestCode == RC_YOGA_ART_GALLERY && resultCode == RESULT_OK) {
         try {
            ContentResolver contentResolver = this.getContentResolver();
            Intrinsics.checkNotNull(data);
            Uri dataUri = data.getData();
            Intrinsics.checkNotNull(dataUri);
            String mimeType = contentResolver.getType(dataUri);
            Intrinsics.checkNotNull(mimeType);
            if (StringsKt.startsWith(mimeType, "image/", false)) {
               Uri selectedImage = data.getData();
               // Art copies go to their own folder, apart from participant photos.
               File imagesFolder = new File(Intrinsics.stringPlus(this.getCacheDir().getAbsolutePath(), "/yoga_art_images"));
               if (!imagesFolder.exists()) {
                  imagesFolder.mkdir();
               }

               this.yogaArtFile = new File(imagesFolder.getAbsolutePath() + '/' + System.currentTimeMillis() + ".jpg");
               File artFile = this.yogaArtFile;
               Intrinsics.checkNotNull(artFile);
               InputStream inputStream = this.getContentResolver().openInputStream(selectedImage);
               Intrinsics.checkNotNull(inputStream);
               this.copyStreamToFile(artFile, inputStream);
               artFile = this.yogaArtFile;
               Intrinsics.checkNotNull(artFile);
               String artPath = artFile.getAbsolutePath();
               Intrinsics.checkNotNullExpressionValue(artPath, "mYogaArtSelectedFile!!.absolutePath");
               (new PhotoViewerDialog(this, artPath, true, false, () -> {
                  MiroViaViewModel resultModel = YogaArtMainActivity.this.viewModel;
                  if (resultModel == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                     throw null;
                  }

                  // validFlag true makes the sheet's observer relabel its button "File Selected".
                  resultModel.getValidFlag().setValue(Boolean.TRUE);
                  return Unit.INSTANCE;
               })).show();
            } else {
               Toast.makeText(this, "Unsupported file type.", Toast.LENGTH_SHORT).show();
            }
         } catch (Exception e) {
            Toast.makeText(this, "Cannot get file, please try different file browser", Toast.LENGTH_SHORT).show();
         }
      } else if (requestCode == RC_YOGA_ART_CAPTURE && resultCode == RESULT_OK) {
         // Shows the current yogaArtFile without touching either flag; checkNotNull throws if no
         // art file is set.
         File capturedArtFile = this.yogaArtFile;
         Intrinsics.checkNotNull(capturedArtFile);
         String capturedArtPath = capturedArtFile.getAbsolutePath();
         Intrinsics.checkNotNullExpressionValue(capturedArtPath, "mYogaArtSelectedFile!!.absolutePath");
         (new PhotoViewerDialog(this, capturedArtPath, true, false, () -> Unit.INSTANCE)).show();
      }

   }

   /**
    * In search mode, back leaves search mode instead of closing the screen. Clearing the text
    * fires the watcher, which then runs the reloadChallenges(""); with no text to clear it runs
    * below.
    */
   @Override
   public void onBackPressed() {
      if (this.isSearching) {
         YogaArtMainBindingBase currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         boolean hasQuery;
         if (StringsKt.trim((CharSequence)currentBinding.searchEditText.getText().toString()).toString().length() > 0) {
            hasQuery = true;
         } else {
            hasQuery = false;
         }

         // Cleared before the text so the watcher fired by clear() calls reloadChallenges and the
         // full list comes back.
         this.isSearching = false;
         if (hasQuery) {
            currentBinding = this.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            currentBinding.searchEditText.getText().clear();
         } else {
            MiroViaViewModel currentModel = this.viewModel;
            if (currentModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            // Nothing to clear means no watcher call, so the list is emptied and reloaded here.
            currentModel.getArts().clear();
            this.reloadChallenges("");
         }
      } else {
         // Outside search mode, back closes the screen as usual.
         super.onBackPressed();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Order matters: binding and viewModel are set before anything reads them, the view model is
      // handed to the layout, and only then are the rules fetched, the first list loaded and the
      // listeners attached.
      super.onCreate(savedInstanceState);
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, com.prisanex.ayush.R.layout.activity_yoga_art_main);
      Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.layout.activity_yoga_art_main)");
      this.binding = (YogaArtMainBindingBase)contentBinding;
      ViewModel providedModel = new ViewModelProvider(this).get(MiroViaViewModel.class);
      Intrinsics.checkNotNullExpressionValue(providedModel, "ViewModelProvider(this).get(MiroViaGalleryViewModel::class.java)");
      this.viewModel = (MiroViaViewModel)providedModel;
      YogaArtMainBindingBase currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         MiroViaViewModel currentModel = this.viewModel;
         if (currentModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         } else {
            currentBinding.setViewModel(currentModel);
            currentBinding = this.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            } else {
               currentBinding.setActivity(this);
               MiroViaViewModel rulesModel = this.viewModel;
               if (rulesModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               } else {
                  // The rules fetch has a no-op callback; onParticipateClick reads the rules later
                  // from getMiroViaRules and sees null if the fetch has not finished.
                  rulesModel.fetchMiroViaRules(() -> Unit.INSTANCE);
                  // The first load runs outside search mode with an empty query.
                  this.reloadChallenges("");
                  final YogaArtMainBindingBase localBinding = this.binding;
                  if (localBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  } else {
                     localBinding.backImage.setOnClickListener(it -> this.onBackClick(it));
                     AutoCompleteTextView searchView = localBinding.searchEditText;
                     Intrinsics.checkNotNullExpressionValue(searchView, "etSearchMiroVia");
                     // Every change clears the list and starts a new request with the trimmed
                     // text, sent to searchChallenges in search mode and to reloadChallenges
                     // otherwise. Typing "ab" in search mode runs searchChallenges("a") and then
                     // searchChallenges("ab"); a text of two spaces has length 2 and is sent as
                     // "".
                     this.watchText(searchView, it -> {
                        if (it.length() >= 1) {
                           MiroViaViewModel searchModel = YogaArtMainActivity.this.viewModel;
                           if (searchModel == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                              throw null;
                           }

                           searchModel.getArts().clear();
                           String query;
                           if (YogaArtMainActivity.this.isSearching) {
                              query = StringsKt.trim((CharSequence)localBinding.searchEditText.getText().toString()).toString();
                              YogaArtMainActivity.this.searchChallenges(query);
                           } else {
                              query = StringsKt.trim((CharSequence)localBinding.searchEditText.getText().toString()).toString();
                              YogaArtMainActivity.this.reloadChallenges(query);
                           }
                        } else if (it.length() == 0) {
                           MiroViaViewModel searchModel = YogaArtMainActivity.this.viewModel;
                           if (searchModel == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                              throw null;
                           }

                           searchModel.getArts().clear();
                           if (YogaArtMainActivity.this.isSearching) {
                              YogaArtMainActivity.this.searchChallenges("");
                           } else {
                              YogaArtMainActivity.this.reloadChallenges("");
                           }
                        }

                        return Unit.INSTANCE;
                     });
                     // Tapping the video label enters search mode through onClearSearchClick.
                     localBinding.videoText.setOnClickListener(it -> this.onClearSearchClick(it));
                     localBinding.participateText.setOnClickListener(it -> this.onParticipateClick(it));
                     localBinding.trendingText.setOnClickListener(it -> this.showCategoryPicker(it));
                  }
               }
            }
         }
      }
   }

   /**
    * Selected look for a category tile: blue background and white icon, with both labels in the
    * primary text color; dimCategory gives the matching unselected look.
    */
   public final void highlightCategory(ImageView imageView, TextView textView, TextView textView1) {
      UiExtensionsKt.setBackgroundStyle(imageView, UiExtensionsKt.getColor(this, com.prisanex.ayush.R.color.dp_blue), UiExtensionsKt.getColor(this, com.prisanex.ayush.R.color.dp_blue), 0.9F, 0);
      UiExtensionsKt.tintImage(imageView, UiExtensionsKt.getColor(this, com.prisanex.ayush.R.color.db4_white));
      textView.setTextColor(UiExtensionsKt.getColor(this, com.prisanex.ayush.R.color.dp_textColorPrimary));
      textView1.setTextColor(UiExtensionsKt.getColor(this, com.prisanex.ayush.R.color.dp_textColorPrimary));
   }

   /**
    * A null result makes the share branch skip the chooser.
    */
   public final String getShareLink() {
      return AppConstants.getShareText();
   }

   /**
    * Unselected look, applied to the other tile whenever one tile is tapped.
    */
   public final void dimCategory(ImageView imageView, TextView textView, TextView textView1) {
      UiExtensionsKt.setBackgroundStyle(imageView, UiExtensionsKt.getColor(this, com.prisanex.ayush.R.color.md_grey_50), UiExtensionsKt.getColor(this, com.prisanex.ayush.R.color.Theme3_view_color), 0.4F, 3);
      UiExtensionsKt.tintImage(imageView, UiExtensionsKt.getColor(this, com.prisanex.ayush.R.color.dp_icon_color));
      textView.setTextColor(UiExtensionsKt.getColor(this, com.prisanex.ayush.R.color.t12_textColorSecondary));
      textView1.setTextColor(UiExtensionsKt.getColor(this, com.prisanex.ayush.R.color.t12_textColorSecondary));
   }

   /**
    * Holds no members besides its constructors; the public one takes an ignored marker and calls
    * the private one, and COMPANION is the instance created here.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
