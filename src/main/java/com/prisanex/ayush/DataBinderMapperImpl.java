/*
 * Builds data-binding objects for 66 layouts by checking each root view's tag and then calling the
 * matching binding class's constructor. A static SparseIntArray turns the layout id a caller
 * passes in into a local number from 1 to 66. getDataBinder switches on that number, checks that
 * the view's tag equals a fixed "layout/<name>_0" string, and constructs the binding with the
 * given component and view. Numbers 1 to 50 are handled in getDataBinder's own switch, and 51 to
 * 66 pass on to bindSecondGroup. getLayoutId works in the reverse direction, from a tag string to
 * a layout id, through a HashMap held in a nested class. collectDependencies returns one more
 * mapper from the androidx base adapters package alongside this one.
 */
package com.prisanex.ayush;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AllCommentsBinding;
import app.databinding.AskExpertBinding;
import app.databinding.AskExpertBindingImpl;
import app.databinding.AskQuestionItemBinding;
import app.databinding.CardListBinding;
import app.databinding.CardRecyclerBindingImpl;
import app.databinding.CommentItemBinding;
import app.databinding.MidaLinShareBinding;
import app.databinding.DashboardBindingImpl;
import app.databinding.DiseaseCardBindingImpl;
import app.databinding.DiseaseNameBinding;
import app.databinding.DishItemBinding;
import app.databinding.DispensaryListBinding;
import app.databinding.DoctorCardBinding;
import app.databinding.DoctorReplyBinding;
import app.databinding.EditProfileBindingImpl;
import app.databinding.ExpertCommentsBinding;
import app.databinding.ExpertSocialBinding;
import app.databinding.HomeDashboardBindingImpl;
import app.databinding.ImageItemBindingImpl;
import app.databinding.ImageSliderBinding;
import app.databinding.ImageTextBindingImpl;
import app.databinding.ImageViewerBinding;
import app.databinding.LanguageSettingBinding;
import app.databinding.LiveSessionBindingImpl;
import app.databinding.LiveYogaGalleryBindingImpl;
import app.databinding.MobileOtpBindingImpl;
import app.databinding.OtpVerifyBinding2;
import app.databinding.OtpVerifyBindingImpl;
import app.databinding.LorrafenBinding;
import app.databinding.LorrafenImagesBinder;
import app.databinding.PinCodeSearchBinding;
import app.databinding.PostDetailBinding;
import app.databinding.PostItemBinding;
import app.databinding.PostItemBindingImpl;
import app.databinding.QuestionOptionsBinder;
import app.databinding.QuestionsListBindingImpl;
import app.databinding.QuizNavigationBinder;
import app.databinding.QuizParticipationBinding;
import app.databinding.RecyclerBindingImpl;
import app.databinding.RecyclerListBindingImpl;
import app.databinding.RegisterMemberBinder;
import app.databinding.RegisterMemberBinding2;
import app.databinding.RegistrationBindingImpl;
import app.databinding.SignUpBindingImpl;
import app.databinding.TabPagerBindingImpl;
import app.databinding.TeleKavachBinding;
import app.databinding.TeleKavachDoctorBinding;
import app.databinding.TherapistItemBinder;
import app.databinding.TodayCardBinding;
import app.databinding.TodayCardBindingImpl;
import app.databinding.TrendingTabsBinding;
import app.databinding.TrendingYogaBinder;
import app.databinding.TrendingYogaBinding;
import app.databinding.VideoGalleryBindingImpl;
import app.databinding.VideoItemBindingImpl;
import app.databinding.VideoItemBindingImpl2;
import app.databinding.WebViewBinding;
import app.databinding.YogaArtMainBinding;
import app.databinding.SolteNiaItemBinder;
import app.databinding.SolteNiaItemBindingImpl;
import app.databinding.SolteNiaVideoBinding;
import app.databinding.SolteNiaVideoItemBinding;
import app.databinding.MiroViaChallengeBinding;
import app.databinding.AldaRixBindingImpl;
import app.databinding.YogaParticipationBindingImpl;

/**
 * Each layout appears under four keys that must agree: its R.layout entry, its local constant, the
 * tag string in its switch case, and the same tag string in InnerLayoutIdLookup. To add a layout,
 * you need a new constant, a put in INTERNAL_LAYOUT_ID_LOOKUP, a case in one of the two switches
 * and a put in sKeys. If any one is left out, getDataBinder returns null or getLayoutId returns 0
 * for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder therefore reads 0 as a layout this class does not know. The numbers run
   * from 1 to 66 with no gaps, in the same order as the puts in the static block.
   */
  private static final int LAYOUT_ACTIVITYAYURVEDAKITCHEN = 1;

  private static final int LAYOUT_ACTIVITYAYUSHKAVACH = 2;

  private static final int LAYOUT_ACTIVITYAYUSHPATHSALA = 3;

  private static final int LAYOUT_ACTIVITYAYUSHPATHSALAIMAGES = 4;

  private static final int LAYOUT_ACTIVITYCOMMENTS = 5;

  private static final int LAYOUT_ACTIVITYCOVIDCARE = 6;

  private static final int LAYOUT_ACTIVITYCUSTOMZOOMIN = 7;

  private static final int LAYOUT_ACTIVITYDISEASEANDNATURALHERBS = 8;

  private static final int LAYOUT_ACTIVITYDISEASEHERBS = 9;

  private static final int LAYOUT_ACTIVITYDISPENSARYLOCATOR = 10;

  private static final int LAYOUT_ACTIVITYDISPENSARYSEARCH = 11;

  private static final int LAYOUT_ACTIVITYIMMUNITYMEASURES = 12;

  private static final int LAYOUT_ACTIVITYLIVEYOGA = 13;

  private static final int LAYOUT_ACTIVITYLIVEYOGAGALLERY = 14;

  private static final int LAYOUT_ACTIVITYLIVEYOGASESSION = 15;

  private static final int LAYOUT_ACTIVITYPROFILE = 16;

  private static final int LAYOUT_ACTIVITYQUIZMAIN = 17;

  private static final int LAYOUT_ACTIVITYQUIZQUESTIONS = 18;

  private static final int LAYOUT_ACTIVITYREGISTERMEMBER = 19;

  private static final int LAYOUT_ACTIVITYSOCIAL = 20;

  private static final int LAYOUT_ACTIVITYSOCIALCOMMENT = 21;

  private static final int LAYOUT_ACTIVITYSOCIALSINGEITEM = 22;

  private static final int LAYOUT_ACTIVITYTELEKAVACHDOCTORS = 23;

  private static final int LAYOUT_ACTIVITYTRENDINGYOGADAYCHALLENGE = 24;

  private static final int LAYOUT_ACTIVITYUNRESOLVEDQUESTIONS = 25;

  private static final int LAYOUT_ACTIVITYVACCINATION = 26;

  private static final int LAYOUT_ACTIVITYVACCINATIONOTP = 27;

  private static final int LAYOUT_ACTIVITYVIDEOGALLERY = 28;

  private static final int LAYOUT_ACTIVITYVIEWALLCOMMENTS = 29;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 30;

  private static final int LAYOUT_ACTIVITYWELCOME = 31;

  private static final int LAYOUT_ACTIVITYYOGAARTMAIN = 32;

  private static final int LAYOUT_ACTIVITYYOGADAYCHALLENGE = 33;

  private static final int LAYOUT_ARTICLEVIDEOSLIST = 34;

  private static final int LAYOUT_BASICINFORMATIONVIEW = 35;

  private static final int LAYOUT_BASICLANGUAGECHANGE = 36;

  private static final int LAYOUT_COVIDCAREITEM = 37;

  private static final int LAYOUT_CUSTOMTABVIEW = 38;

  private static final int LAYOUT_DB7ACTIVITYDASHBOARD = 39;

  private static final int LAYOUT_DISEASESANDHERBSITEM = 40;

  private static final int LAYOUT_FRAGMENTLIVEYOGALISTING = 41;

  private static final int LAYOUT_FRAGMENTTRENDINGYOGACHALLENGE = 42;

  private static final int LAYOUT_FRGQUESTION = 43;

  private static final int LAYOUT_FRGTRENDINGART = 44;

  private static final int LAYOUT_ITEMCOMMENTSLIST = 45;

  private static final int LAYOUT_ITEMDISCUSSIONWITHUSER = 46;

  private static final int LAYOUT_ITEMDISEASEBYID = 47;

  private static final int LAYOUT_ITEMDISEASELIST = 48;

  private static final int LAYOUT_ITEMDOCTORSLIST = 49;

  /**
   * 50 is the last number handled inside getDataBinder's own switch. Each number from 1 to 50 has
   * a case there that either builds a binding and breaks, or throws.
   */
  private static final int LAYOUT_ITEMKAVACHARTICLETYPES = 50;

  /**
   * 51 is the first number handled only by bindSecondGroup. getDataBinder's switch has no case for
   * 51 through 66, so for those numbers dataBinding stays null and the second method is called.
   */
  private static final int LAYOUT_ITEMLIVEVIDEOGALLERY = 51;

  private static final int LAYOUT_ITEMLIVEYOGASESSION = 52;

  private static final int LAYOUT_ITEMPATHSHALALISTIMAGES = 53;

  private static final int LAYOUT_ITEMQUIZPARTICIPATION = 54;

  private static final int LAYOUT_ITEMSOCIALLIST = 55;

  private static final int LAYOUT_ITEMTELEKAVACHDOCTORS = 56;

  private static final int LAYOUT_ITEMTRENDINGART = 57;

  private static final int LAYOUT_ITEMTRENDINGYOGADAYCHALLENGE = 58;

  private static final int LAYOUT_ITEMUNREOLVEDQUESTION = 59;

  private static final int LAYOUT_ITEMVIDEOSRECENTARTICLES = 60;

  private static final int LAYOUT_ITEMYOGAARTCHALLENGE = 61;

  private static final int LAYOUT_ITEMYOGADAYCHALLENGE = 62;

  private static final int LAYOUT_THEME10LAYOUTOTP = 63;

  private static final int LAYOUT_THEME3ACTIVITYSIGNIN = 64;

  private static final int LAYOUT_THEME3ACTIVITYSIGNUP = 65;

  /**
   * 66 is the highest number and equals the initial capacity of both INTERNAL_LAYOUT_ID_LOOKUP and
   * sKeys. When a layout is added, raise those capacities too so the tables are sized for every
   * entry from the start.
   */
  private static final int LAYOUT_VIDEOGALLERYITEM = 66;

  /**
   * The key is the layout id the caller passes in, and the value is the local constant. The table
   * is filled once, in the static block, when the class is initialized, and the code shown only
   * reads it afterwards. Class initialization completes before any static method or instance can
   * use it, so getDataBinder always sees all 66 entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(66);

  static {
    // Each put pairs one layout with its constant. A duplicate layout key would replace the
    // earlier value. Both getDataBinder overloads treat a layout missing from this block as
    // unknown and return null without reading the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ayurveda_kitchen, LAYOUT_ACTIVITYAYURVEDAKITCHEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ayush_kavach, LAYOUT_ACTIVITYAYUSHKAVACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ayush_pathsala, LAYOUT_ACTIVITYAYUSHPATHSALA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ayush_pathsala_images, LAYOUT_ACTIVITYAYUSHPATHSALAIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comments, LAYOUT_ACTIVITYCOMMENTS);
    // The constant paired with activity_midalin is LAYOUT_ACTIVITYCOVIDCARE (6). The switch case
    // for 6 checks the activity_midalin tag, so the pairing holds as long as both use that
    // constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_midalin, LAYOUT_ACTIVITYCOVIDCARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_zoomin, LAYOUT_ACTIVITYCUSTOMZOOMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_disease_and_natural_herbs, LAYOUT_ACTIVITYDISEASEANDNATURALHERBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_disease_herbs, LAYOUT_ACTIVITYDISEASEHERBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dispensary_locator, LAYOUT_ACTIVITYDISPENSARYLOCATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dispensary_search, LAYOUT_ACTIVITYDISPENSARYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_immunity_measures, LAYOUT_ACTIVITYIMMUNITYMEASURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_yoga, LAYOUT_ACTIVITYLIVEYOGA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_yoga_gallery, LAYOUT_ACTIVITYLIVEYOGAGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_yoga_session, LAYOUT_ACTIVITYLIVEYOGASESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz_main, LAYOUT_ACTIVITYQUIZMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz_questions, LAYOUT_ACTIVITYQUIZQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_member, LAYOUT_ACTIVITYREGISTERMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social, LAYOUT_ACTIVITYSOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_comment, LAYOUT_ACTIVITYSOCIALCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_singe_item, LAYOUT_ACTIVITYSOCIALSINGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tele_kavach_doctors, LAYOUT_ACTIVITYTELEKAVACHDOCTORS);
    // activity_trending_mirovia_challenge is stored under LAYOUT_ACTIVITYTRENDINGYOGADAYCHALLENGE
    // (24). Case 24 in getDataBinder expects the matching
    // "layout/activity_trending_mirovia_challenge_0" tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trending_mirovia_challenge, LAYOUT_ACTIVITYTRENDINGYOGADAYCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unresolved_questions, LAYOUT_ACTIVITYUNRESOLVEDQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vaccination, LAYOUT_ACTIVITYVACCINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vaccination_otp, LAYOUT_ACTIVITYVACCINATIONOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_gallery, LAYOUT_ACTIVITYVIDEOGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_all_comments, LAYOUT_ACTIVITYVIEWALLCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yoga_art_main, LAYOUT_ACTIVITYYOGAARTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yoga_day_challenge, LAYOUT_ACTIVITYYOGADAYCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_videos_list, LAYOUT_ARTICLEVIDEOSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_information_view, LAYOUT_BASICINFORMATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_language_change, LAYOUT_BASICLANGUAGECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.covid_care_item, LAYOUT_COVIDCAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_view, LAYOUT_CUSTOMTABVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db7_activity_dashboard, LAYOUT_DB7ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diseases_and_herbs_item, LAYOUT_DISEASESANDHERBSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_yoga_listing, LAYOUT_FRAGMENTLIVEYOGALISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trending_yoga_challenge, LAYOUT_FRAGMENTTRENDINGYOGACHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_question, LAYOUT_FRGQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_trending_art, LAYOUT_FRGTRENDINGART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comments_list, LAYOUT_ITEMCOMMENTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discussion_with_user, LAYOUT_ITEMDISCUSSIONWITHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_disease_by_id, LAYOUT_ITEMDISEASEBYID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_disease_list, LAYOUT_ITEMDISEASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_doctors_list, LAYOUT_ITEMDOCTORSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_kavach_article_types, LAYOUT_ITEMKAVACHARTICLETYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_video_gallery, LAYOUT_ITEMLIVEVIDEOGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_yoga_session, LAYOUT_ITEMLIVEYOGASESSION);
    // item_lorrafen_list_images is stored under LAYOUT_ITEMPATHSHALALISTIMAGES (53).
    // bindSecondGroup's case for 53 checks the item_lorrafen_list_images tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lorrafen_list_images, LAYOUT_ITEMPATHSHALALISTIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quiz_participation, LAYOUT_ITEMQUIZPARTICIPATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_social_list, LAYOUT_ITEMSOCIALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tele_kavach_doctors, LAYOUT_ITEMTELEKAVACHDOCTORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trending_art, LAYOUT_ITEMTRENDINGART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trending_mirovia_challenge, LAYOUT_ITEMTRENDINGYOGADAYCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_unreolved_question, LAYOUT_ITEMUNREOLVEDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_videos_recent_articles, LAYOUT_ITEMVIDEOSRECENTARTICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_yoga_art_challenge, LAYOUT_ITEMYOGAARTCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_yoga_day_challenge, LAYOUT_ITEMYOGADAYCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme10_layout_otp, LAYOUT_THEME10LAYOUTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme3_activity_sign_in, LAYOUT_THEME3ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme3_activity_sign_up, LAYOUT_THEME3ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_gallery_item, LAYOUT_VIDEOGALLERYITEM);
  }

  /**
   * Returns a new one-element list each time it is called. The only entry is a fresh mapper from
   * the androidx base adapters package. Nothing in this class reads the list, so whatever calls
   * collectDependencies decides how the extra mapper is used.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single mapper added on the next line, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding in three steps. First it turns layoutId into a local number. Then it
   * requires a non-null tag on the root view. Finally a switch picks the binding class whose
   * expected tag equals the view's tag. A layout not in the lookup gets 0 and returns null before
   * the tag is read, so a view without a tag is an error only for known layouts. Example: a
   * layoutId mapped to 56 matches no case here, dataBinding stays null, and bindSecondGroup
   * returns a TherapistItemBinder when the tag is "layout/item_tele_kavach_doctors_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. The check below then skips the
    // whole block, and the method reaches the null return at its end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known. A null tag throws RuntimeException, while
      // an unknown layout returns null, so the caller can tell a malformed view from an unknown
      // layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }

      // dataBinding stays null for local numbers 51 to 66, because no case below matches them, and
      // that null is what triggers the call to bindSecondGroup. Numbers 1 to 50 never leave it
      // null, since each case either assigns a newly constructed binding and breaks, or throws.
      ViewDataBinding dataBinding = null;

      // Each case calls equals on the string literal, passing the tag as the argument. A tag that
      // is not a String therefore fails the match and throws IllegalArgumentException instead of
      // causing a ClassCastException. A tag that names a different layout than the one layoutId
      // maps to also throws, and the message includes the tag that was received.
      switch(localizedLayoutId) {

        // Example: a view tagged "layout/activity_ayurveda_kitchen_0", passed with the layoutId
        // that maps to 1, gets a HomeDashboardBindingImpl. The same layoutId with any other tag
        // reaches the throw two lines further down.
        case LAYOUT_ACTIVITYAYURVEDAKITCHEN: {
          if ("layout/activity_ayurveda_kitchen_0".equals(tag)) {
            dataBinding = new HomeDashboardBindingImpl(component, view);
            // break leaves the switch with dataBinding set, so the null test after the switch is
            // false and bindSecondGroup is not called.
            break;
          }
          throw new IllegalArgumentException("The tag for activity_ayurveda_kitchen is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYAYUSHKAVACH: {
          if ("layout/activity_ayush_kavach_0".equals(tag)) {
            dataBinding = new CardRecyclerBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_ayush_kavach is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYAYUSHPATHSALA: {
          if ("layout/activity_ayush_pathsala_0".equals(tag)) {
            dataBinding = new LorrafenBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_ayush_pathsala is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYAYUSHPATHSALAIMAGES: {
          if ("layout/activity_ayush_pathsala_images_0".equals(tag)) {
            dataBinding = new LorrafenImagesBinder(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_ayush_pathsala_images is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYCOMMENTS: {
          if ("layout/activity_comments_0".equals(tag)) {
            dataBinding = new PostDetailBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_comments is invalid. Received: " + tag);
        }

        // Case 6 is reached through LAYOUT_ACTIVITYCOVIDCARE and checks the activity_midalin tag,
        // which matches how the lookup paired them.
        case LAYOUT_ACTIVITYCOVIDCARE: {
          if ("layout/activity_midalin_0".equals(tag)) {
            dataBinding = new CardListBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_midalin is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYCUSTOMZOOMIN: {
          if ("layout/activity_custom_zoomin_0".equals(tag)) {
            dataBinding = new ImageViewerBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_custom_zoomin is invalid. Received: " + tag);
        }

        // Cases 8 and 9 build AskExpertBinding and AskExpertBindingImpl. The two layouts have
        // different tags, so which class a view gets depends only on the tag it carries.
        case LAYOUT_ACTIVITYDISEASEANDNATURALHERBS: {
          if ("layout/activity_disease_and_natural_herbs_0".equals(tag)) {
            dataBinding = new AskExpertBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_disease_and_natural_herbs is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYDISEASEHERBS: {
          if ("layout/activity_disease_herbs_0".equals(tag)) {
            dataBinding = new AskExpertBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_disease_herbs is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYDISPENSARYLOCATOR: {
          if ("layout/activity_dispensary_locator_0".equals(tag)) {
            dataBinding = new DispensaryListBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_dispensary_locator is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYDISPENSARYSEARCH: {
          if ("layout/activity_dispensary_search_0".equals(tag)) {
            dataBinding = new PinCodeSearchBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_dispensary_search is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYIMMUNITYMEASURES: {
          if ("layout/activity_immunity_measures_0".equals(tag)) {
            dataBinding = new RecyclerBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_immunity_measures is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYLIVEYOGA: {
          if ("layout/activity_live_yoga_0".equals(tag)) {
            dataBinding = new AldaRixBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_live_yoga is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYLIVEYOGAGALLERY: {
          if ("layout/activity_live_yoga_gallery_0".equals(tag)) {
            dataBinding = new LiveYogaGalleryBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_live_yoga_gallery is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYLIVEYOGASESSION: {
          if ("layout/activity_live_yoga_session_0".equals(tag)) {
            dataBinding = new TabPagerBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_live_yoga_session is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            dataBinding = new ImageSliderBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYQUIZMAIN: {
          if ("layout/activity_quiz_main_0".equals(tag)) {
            dataBinding = new QuizParticipationBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_quiz_main is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYQUIZQUESTIONS: {
          if ("layout/activity_quiz_questions_0".equals(tag)) {
            dataBinding = new QuizNavigationBinder(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_quiz_questions is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYREGISTERMEMBER: {
          if ("layout/activity_register_member_0".equals(tag)) {
            dataBinding = new RegisterMemberBinding2(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_register_member is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYSOCIAL: {
          if ("layout/activity_social_0".equals(tag)) {
            dataBinding = new ExpertSocialBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_social is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYSOCIALCOMMENT: {
          if ("layout/activity_social_comment_0".equals(tag)) {
            dataBinding = new ExpertCommentsBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_social_comment is invalid. Received: " + tag);
        }

        // Case 22 builds PostItemBindingImpl for activity_social_singe_item, while
        // bindSecondGroup's case 55 builds PostItemBinding for item_social_list. Changing one of
        // them does not affect the other.
        case LAYOUT_ACTIVITYSOCIALSINGEITEM: {
          if ("layout/activity_social_singe_item_0".equals(tag)) {
            dataBinding = new PostItemBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_social_singe_item is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYTELEKAVACHDOCTORS: {
          if ("layout/activity_tele_kavach_doctors_0".equals(tag)) {
            dataBinding = new TeleKavachBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_tele_kavach_doctors is invalid. Received: " + tag);
        }

        // The expected tag names activity_trending_mirovia_challenge, matching the layout stored
        // under this constant in INTERNAL_LAYOUT_ID_LOOKUP and the same key in sKeys.
        case LAYOUT_ACTIVITYTRENDINGYOGADAYCHALLENGE: {
          if ("layout/activity_trending_mirovia_challenge_0".equals(tag)) {
            dataBinding = new TrendingTabsBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_trending_mirovia_challenge is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYUNRESOLVEDQUESTIONS: {
          if ("layout/activity_unresolved_questions_0".equals(tag)) {
            dataBinding = new QuestionsListBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_unresolved_questions is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYVACCINATION: {
          if ("layout/activity_vaccination_0".equals(tag)) {
            dataBinding = new MobileOtpBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_vaccination is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYVACCINATIONOTP: {
          if ("layout/activity_vaccination_otp_0".equals(tag)) {
            dataBinding = new OtpVerifyBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_vaccination_otp is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYVIDEOGALLERY: {
          if ("layout/activity_video_gallery_0".equals(tag)) {
            dataBinding = new VideoGalleryBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_video_gallery is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYVIEWALLCOMMENTS: {
          if ("layout/activity_view_all_comments_0".equals(tag)) {
            dataBinding = new AllCommentsBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_view_all_comments is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            dataBinding = new WebViewBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }

        // activity_welcome gets RegisterMemberBinder, and case 19 gives activity_register_member a
        // RegisterMemberBinding2. The tag alone chooses between the two classes.
        case LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            dataBinding = new RegisterMemberBinder(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYYOGAARTMAIN: {
          if ("layout/activity_yoga_art_main_0".equals(tag)) {
            dataBinding = new YogaArtMainBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_yoga_art_main is invalid. Received: " + tag);
        }

        case LAYOUT_ACTIVITYYOGADAYCHALLENGE: {
          if ("layout/activity_yoga_day_challenge_0".equals(tag)) {
            dataBinding = new MiroViaChallengeBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for activity_yoga_day_challenge is invalid. Received: " + tag);
        }

        case LAYOUT_ARTICLEVIDEOSLIST: {
          if ("layout/article_videos_list_0".equals(tag)) {
            dataBinding = new TeleKavachDoctorBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for article_videos_list is invalid. Received: " + tag);
        }

        case LAYOUT_BASICINFORMATIONVIEW: {
          if ("layout/basic_information_view_0".equals(tag)) {
            dataBinding = new EditProfileBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for basic_information_view is invalid. Received: " + tag);
        }

        case LAYOUT_BASICLANGUAGECHANGE: {
          if ("layout/basic_language_change_0".equals(tag)) {
            dataBinding = new LanguageSettingBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for basic_language_change is invalid. Received: " + tag);
        }

        case LAYOUT_COVIDCAREITEM: {
          if ("layout/covid_care_item_0".equals(tag)) {
            dataBinding = new MidaLinShareBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for covid_care_item is invalid. Received: " + tag);
        }

        case LAYOUT_CUSTOMTABVIEW: {
          if ("layout/custom_tab_view_0".equals(tag)) {
            dataBinding = new ImageTextBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for custom_tab_view is invalid. Received: " + tag);
        }

        case LAYOUT_DB7ACTIVITYDASHBOARD: {
          if ("layout/db7_activity_dashboard_0".equals(tag)) {
            dataBinding = new DashboardBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for db7_activity_dashboard is invalid. Received: " + tag);
        }

        case LAYOUT_DISEASESANDHERBSITEM: {
          if ("layout/diseases_and_herbs_item_0".equals(tag)) {
            dataBinding = new DiseaseCardBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for diseases_and_herbs_item is invalid. Received: " + tag);
        }

        case LAYOUT_FRAGMENTLIVEYOGALISTING: {
          if ("layout/fragment_live_yoga_listing_0".equals(tag)) {
            dataBinding = new RecyclerListBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for fragment_live_yoga_listing is invalid. Received: " + tag);
        }

        case LAYOUT_FRAGMENTTRENDINGYOGACHALLENGE: {
          if ("layout/fragment_trending_yoga_challenge_0".equals(tag)) {
            dataBinding = new TrendingYogaBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for fragment_trending_yoga_challenge is invalid. Received: " + tag);
        }

        case LAYOUT_FRGQUESTION: {
          if ("layout/frg_question_0".equals(tag)) {
            dataBinding = new QuestionOptionsBinder(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for frg_question is invalid. Received: " + tag);
        }

        case LAYOUT_FRGTRENDINGART: {
          if ("layout/frg_trending_art_0".equals(tag)) {
            dataBinding = new TrendingYogaBinder(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for frg_trending_art is invalid. Received: " + tag);
        }

        case LAYOUT_ITEMCOMMENTSLIST: {
          if ("layout/item_comments_list_0".equals(tag)) {
            dataBinding = new CommentItemBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for item_comments_list is invalid. Received: " + tag);
        }

        case LAYOUT_ITEMDISCUSSIONWITHUSER: {
          if ("layout/item_discussion_with_user_0".equals(tag)) {
            dataBinding = new DoctorReplyBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for item_discussion_with_user is invalid. Received: " + tag);
        }

        case LAYOUT_ITEMDISEASEBYID: {
          if ("layout/item_disease_by_id_0".equals(tag)) {
            dataBinding = new DiseaseNameBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for item_disease_by_id is invalid. Received: " + tag);
        }

        // Cases 48 and 50 build TodayCardBindingImpl and TodayCardBinding for two different
        // layouts. Changing the class for one case does not affect the other.
        case LAYOUT_ITEMDISEASELIST: {
          if ("layout/item_disease_list_0".equals(tag)) {
            dataBinding = new TodayCardBindingImpl(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for item_disease_list is invalid. Received: " + tag);
        }

        case LAYOUT_ITEMDOCTORSLIST: {
          if ("layout/item_doctors_list_0".equals(tag)) {
            dataBinding = new DoctorCardBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for item_doctors_list is invalid. Received: " + tag);
        }

        // Case 50 is the last case in this switch. Any higher local number passes through
        // untouched and is handled by the second method.
        case LAYOUT_ITEMKAVACHARTICLETYPES: {
          if ("layout/item_kavach_article_types_0".equals(tag)) {
            dataBinding = new TodayCardBinding(component, view);
            break;
          }
          throw new IllegalArgumentException("The tag for item_kavach_article_types is invalid. Received: " + tag);
        }
      }
      // Only local numbers with no case above reach this line, and bindSecondGroup receives the
      // tag already checked for null. It either builds one of the remaining bindings, throws on a
      // wrong tag, or returns null if the number has a case in neither switch.
      if(dataBinding == null) {
        dataBinding = bindSecondGroup(component, view, localizedLayoutId, tag);
      }
      // This is non-null for every local number from 1 to 66 whose tag matches, because each of
      // those numbers has a case in exactly one of the two switches.
      return dataBinding;
    }
    // Reached for a layoutId not in INTERNAL_LAYOUT_ID_LOOKUP. The view and its tag are never read
    // on this path.
    return null;
  }

  /**
   * Handles local numbers 51 to 66 with the same tag test as getDataBinder, but returns the
   * binding directly instead of breaking. It relies on getDataBinder having already rejected
   * unknown layouts and null tags. Given a number from 1 to 50, it matches no case and returns
   * null.
   */
  private final ViewDataBinding bindSecondGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {

      // Example: number 51 with tag "layout/item_live_video_gallery_0" returns a
      // VideoItemBindingImpl2. Number 51 with any other tag throws IllegalArgumentException, and
      // the message includes the tag received.
      case LAYOUT_ITEMLIVEVIDEOGALLERY: {
        if ("layout/item_live_video_gallery_0".equals(tag)) {
          return new VideoItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_video_gallery is invalid. Received: " + tag);
      }

      case LAYOUT_ITEMLIVEYOGASESSION: {
        if ("layout/item_live_yoga_session_0".equals(tag)) {
          return new LiveSessionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_yoga_session is invalid. Received: " + tag);
      }

      case LAYOUT_ITEMPATHSHALALISTIMAGES: {
        if ("layout/item_lorrafen_list_images_0".equals(tag)) {
          return new ImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lorrafen_list_images is invalid. Received: " + tag);
      }

      case LAYOUT_ITEMQUIZPARTICIPATION: {
        if ("layout/item_quiz_participation_0".equals(tag)) {
          return new YogaParticipationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quiz_participation is invalid. Received: " + tag);
      }

      // This returns PostItemBinding, while case 22 in getDataBinder builds PostItemBindingImpl
      // for another layout. The two are told apart only by tag.
      case LAYOUT_ITEMSOCIALLIST: {
        if ("layout/item_social_list_0".equals(tag)) {
          return new PostItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_social_list is invalid. Received: " + tag);
      }

      case LAYOUT_ITEMTELEKAVACHDOCTORS: {
        if ("layout/item_tele_kavach_doctors_0".equals(tag)) {
          return new TherapistItemBinder(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tele_kavach_doctors is invalid. Received: " + tag);
      }

      case LAYOUT_ITEMTRENDINGART: {
        if ("layout/item_trending_art_0".equals(tag)) {
          return new SolteNiaItemBinder(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trending_art is invalid. Received: " + tag);
      }

      // The constant here is LAYOUT_ITEMTRENDINGYOGADAYCHALLENGE and the expected tag is
      // item_trending_mirovia_challenge. This is the same pairing as in INTERNAL_LAYOUT_ID_LOOKUP,
      // so renaming either side means editing the put, this case and the sKeys entry together.
      case LAYOUT_ITEMTRENDINGYOGADAYCHALLENGE: {
        if ("layout/item_trending_mirovia_challenge_0".equals(tag)) {
          return new SolteNiaVideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trending_mirovia_challenge is invalid. Received: " + tag);
      }

      case LAYOUT_ITEMUNREOLVEDQUESTION: {
        if ("layout/item_unreolved_question_0".equals(tag)) {
          return new AskQuestionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_unreolved_question is invalid. Received: " + tag);
      }

      case LAYOUT_ITEMVIDEOSRECENTARTICLES: {
        if ("layout/item_videos_recent_articles_0".equals(tag)) {
          return new DishItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_videos_recent_articles is invalid. Received: " + tag);
      }

      case LAYOUT_ITEMYOGAARTCHALLENGE: {
        if ("layout/item_yoga_art_challenge_0".equals(tag)) {
          return new SolteNiaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_yoga_art_challenge is invalid. Received: " + tag);
      }

      case LAYOUT_ITEMYOGADAYCHALLENGE: {
        if ("layout/item_yoga_day_challenge_0".equals(tag)) {
          return new SolteNiaVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_yoga_day_challenge is invalid. Received: " + tag);
      }

      case LAYOUT_THEME10LAYOUTOTP: {
        if ("layout/theme10_layout_otp_0".equals(tag)) {
          return new OtpVerifyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for theme10_layout_otp is invalid. Received: " + tag);
      }

      // theme3_activity_sign_in yields SignUpBindingImpl, and the next case gives
      // theme3_activity_sign_up a RegistrationBindingImpl. To change which class either layout
      // gets, edit its own case.
      case LAYOUT_THEME3ACTIVITYSIGNIN: {
        if ("layout/theme3_activity_sign_in_0".equals(tag)) {
          return new SignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theme3_activity_sign_in is invalid. Received: " + tag);
      }

      case LAYOUT_THEME3ACTIVITYSIGNUP: {
        if ("layout/theme3_activity_sign_up_0".equals(tag)) {
          return new RegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for theme3_activity_sign_up is invalid. Received: " + tag);
      }

      // 66 is the last case. No number above 66 can come from INTERNAL_LAYOUT_ID_LOOKUP as filled
      // in the static block.
      case LAYOUT_VIDEOGALLERYITEM: {
        if ("layout/video_gallery_item_0".equals(tag)) {
          return new VideoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_gallery_item is invalid. Received: " + tag);
      }
    }
    // Reached only for a local number with no case in this switch, which for numbers from the
    // lookup means 1 to 50. getDataBinder's own switch has already handled those, so it never
    // passes them here.
    return null;
  }

  /**
   * Array form of getDataBinder. It returns null for a null or empty array and for a layout not in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it throws RuntimeException if views[0] has no
   * tag. Otherwise it returns null without building a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Check for a zero-length array. No need to check the tag.
    if(views == null || views.length == 0)
      return null;
    // Only root tags are saved, so the first view must carry a tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read. The tags of views[1] onward are not examined and may
      // be null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }

    }
    // Both paths end here with null: a known layout whose first view has a tag, and a layout the
    // lookup does not hold.
    return null;
  }

  /**
   * Returns null for every localId, whatever its value, so callers asking for a variable's name
   * never receive one from this mapper.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The bindings name their variables by number only; there is no BR table to name them.
    return null;
  }

  /**
   * Reverse of the tag check in the switches: turns a tag such as "layout/activity_profile_0" into
   * that layout's id. A null tag returns 0 before the nested class is touched. An unknown tag also
   * returns 0, because HashMap.get gives null and the conditional below returns 0 instead of
   * unboxing null, which would throw NullPointerException.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class. Its map is
    // therefore built on the first call with a non-null tag, not when this outer class is
    // initialized.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeps the tag-to-id map in its own class so it is built only when getLayoutId first needs it.
   * Java runs this static block exactly once during class initialization, and other threads wait
   * until it finishes, so no caller sees a partly filled map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 66 gives a 128-slot table with a resize threshold of 96 at the
     * default 0.75 load factor, so the 66 puts below never resize it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(66);

    static {
      // Each key is the exact string that the matching case in getDataBinder or bindSecondGroup
      // compares against. If a tag changes in only one place, getLayoutId returns 0 for a view
      // that getDataBinder accepts, or the reverse.
      sKeys.put("layout/activity_ayurveda_kitchen_0", R.layout.activity_ayurveda_kitchen);
      sKeys.put("layout/activity_ayush_kavach_0", R.layout.activity_ayush_kavach);
      sKeys.put("layout/activity_ayush_pathsala_0", R.layout.activity_ayush_pathsala);
      sKeys.put("layout/activity_ayush_pathsala_images_0", R.layout.activity_ayush_pathsala_images);
      sKeys.put("layout/activity_comments_0", R.layout.activity_comments);
      sKeys.put("layout/activity_midalin_0", R.layout.activity_midalin);
      sKeys.put("layout/activity_custom_zoomin_0", R.layout.activity_custom_zoomin);
      sKeys.put("layout/activity_disease_and_natural_herbs_0", R.layout.activity_disease_and_natural_herbs);
      sKeys.put("layout/activity_disease_herbs_0", R.layout.activity_disease_herbs);
      sKeys.put("layout/activity_dispensary_locator_0", R.layout.activity_dispensary_locator);
      sKeys.put("layout/activity_dispensary_search_0", R.layout.activity_dispensary_search);
      sKeys.put("layout/activity_immunity_measures_0", R.layout.activity_immunity_measures);
      sKeys.put("layout/activity_live_yoga_0", R.layout.activity_live_yoga);
      sKeys.put("layout/activity_live_yoga_gallery_0", R.layout.activity_live_yoga_gallery);
      sKeys.put("layout/activity_live_yoga_session_0", R.layout.activity_live_yoga_session);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_quiz_main_0", R.layout.activity_quiz_main);
      sKeys.put("layout/activity_quiz_questions_0", R.layout.activity_quiz_questions);
      sKeys.put("layout/activity_register_member_0", R.layout.activity_register_member);
      sKeys.put("layout/activity_social_0", R.layout.activity_social);
      sKeys.put("layout/activity_social_comment_0", R.layout.activity_social_comment);
      sKeys.put("layout/activity_social_singe_item_0", R.layout.activity_social_singe_item);
      sKeys.put("layout/activity_tele_kavach_doctors_0", R.layout.activity_tele_kavach_doctors);
      sKeys.put("layout/activity_trending_mirovia_challenge_0", R.layout.activity_trending_mirovia_challenge);
      sKeys.put("layout/activity_unresolved_questions_0", R.layout.activity_unresolved_questions);
      sKeys.put("layout/activity_vaccination_0", R.layout.activity_vaccination);
      sKeys.put("layout/activity_vaccination_otp_0", R.layout.activity_vaccination_otp);
      sKeys.put("layout/activity_video_gallery_0", R.layout.activity_video_gallery);
      sKeys.put("layout/activity_view_all_comments_0", R.layout.activity_view_all_comments);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/activity_yoga_art_main_0", R.layout.activity_yoga_art_main);
      sKeys.put("layout/activity_yoga_day_challenge_0", R.layout.activity_yoga_day_challenge);
      sKeys.put("layout/article_videos_list_0", R.layout.article_videos_list);
      sKeys.put("layout/basic_information_view_0", R.layout.basic_information_view);
      sKeys.put("layout/basic_language_change_0", R.layout.basic_language_change);
      sKeys.put("layout/covid_care_item_0", R.layout.covid_care_item);
      sKeys.put("layout/custom_tab_view_0", R.layout.custom_tab_view);
      sKeys.put("layout/db7_activity_dashboard_0", R.layout.db7_activity_dashboard);
      sKeys.put("layout/diseases_and_herbs_item_0", R.layout.diseases_and_herbs_item);
      sKeys.put("layout/fragment_live_yoga_listing_0", R.layout.fragment_live_yoga_listing);
      sKeys.put("layout/fragment_trending_yoga_challenge_0", R.layout.fragment_trending_yoga_challenge);
      sKeys.put("layout/frg_question_0", R.layout.frg_question);
      sKeys.put("layout/frg_trending_art_0", R.layout.frg_trending_art);
      sKeys.put("layout/item_comments_list_0", R.layout.item_comments_list);
      sKeys.put("layout/item_discussion_with_user_0", R.layout.item_discussion_with_user);
      sKeys.put("layout/item_disease_by_id_0", R.layout.item_disease_by_id);
      sKeys.put("layout/item_disease_list_0", R.layout.item_disease_list);
      sKeys.put("layout/item_doctors_list_0", R.layout.item_doctors_list);
      sKeys.put("layout/item_kavach_article_types_0", R.layout.item_kavach_article_types);
      sKeys.put("layout/item_live_video_gallery_0", R.layout.item_live_video_gallery);
      sKeys.put("layout/item_live_yoga_session_0", R.layout.item_live_yoga_session);
      sKeys.put("layout/item_lorrafen_list_images_0", R.layout.item_lorrafen_list_images);
      sKeys.put("layout/item_quiz_participation_0", R.layout.item_quiz_participation);
      sKeys.put("layout/item_social_list_0", R.layout.item_social_list);
      sKeys.put("layout/item_tele_kavach_doctors_0", R.layout.item_tele_kavach_doctors);
      sKeys.put("layout/item_trending_art_0", R.layout.item_trending_art);
      sKeys.put("layout/item_trending_mirovia_challenge_0", R.layout.item_trending_mirovia_challenge);
      sKeys.put("layout/item_unreolved_question_0", R.layout.item_unreolved_question);
      sKeys.put("layout/item_videos_recent_articles_0", R.layout.item_videos_recent_articles);
      sKeys.put("layout/item_yoga_art_challenge_0", R.layout.item_yoga_art_challenge);
      sKeys.put("layout/item_yoga_day_challenge_0", R.layout.item_yoga_day_challenge);
      sKeys.put("layout/theme10_layout_otp_0", R.layout.theme10_layout_otp);
      sKeys.put("layout/theme3_activity_sign_in_0", R.layout.theme3_activity_sign_in);
      sKeys.put("layout/theme3_activity_sign_up_0", R.layout.theme3_activity_sign_up);
      sKeys.put("layout/video_gallery_item_0", R.layout.video_gallery_item);
    }
  }
}
