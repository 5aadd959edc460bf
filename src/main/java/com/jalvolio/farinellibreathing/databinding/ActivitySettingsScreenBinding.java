/*
 * Holds the views of the settings layout in final fields, so callers reach them without repeated
 * id lookups. Both inflate methods inflate the layout resource and pass its root to bind. bind
 * looks up every child by id in a fixed order and calls the private constructor only once every
 * lookup has returned a view. Views from included layouts are wrapped in their own binding types,
 * so their inner views are reached through fields such as aboutListItem. If any lookup returns
 * null, bind stops there and throws a NullPointerException naming that resource id, so no instance
 * is ever built with a null field.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

public final class ActivitySettingsScreenBinding implements ViewBinding {
  /**
   * The view that was handed to bind and that getRoot returns; settingsScreen holds this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed as a Layout...Binding hold a binding for an included item rather than a raw View;
   * reach the item's inner views through that binding's own fields.
   */
  @NonNull
  public final LayoutSettingsScreenListItemWithSubheadingBinding aboutListItem;

  @NonNull
  public final ImageView actionBar;

  @NonNull
  public final View adsLineDivider;

  @NonNull
  public final LayoutSettingsScreenListItemToggleBinding dailyReminderListItem;

  @NonNull
  public final LayoutSettingsScreenListItemWithSubheadingBinding directSupportListItem;

  @NonNull
  public final LayoutSettingsScreenToggleItemWithSubheadingBinding extraSuspendListItem;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LayoutSettingsScreenListItemToggleBinding guidedVoiceListItem;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineTopInner;

  @NonNull
  public final LayoutSubheadingTitleBannerBinding helpFeedbackBannerLayout;

  @NonNull
  public final LayoutSettingsScreenListItemToggleBinding metronomeListItem;

  @NonNull
  public final LayoutSubheadingTitleBannerBinding notificationsBannerLayout;

  @NonNull
  public final LayoutSettingsScreenListItemArrowBinding removeAdsListItem;

  @NonNull
  public final LayoutSettingsScreenListItemWithSubheadingBinding reportBugListItem;

  @NonNull
  public final LayoutSettingsScreenListItemWithSubheadingBinding sendFeedbackListItem;

  /**
   * Not looked up among the children; bind casts the root view itself and stores it here, so it is
   * identical to rootView.
   */
  @NonNull
  public final ConstraintLayout settingsScreen;

  @NonNull
  public final ScrollView settingsScrollView;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final LayoutSubheadingTitleBannerBinding soundTitleBannerLayout;

  @NonNull
  public final Guideline verticalLeft;

  @NonNull
  public final Guideline verticalLeftInner;

  @NonNull
  public final Guideline verticalRight;

  @NonNull
  public final LayoutSettingsScreenListItemWithSubheadingBinding voiceSettingsListItem;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * The parameters are positional and several share a type (five Guidelines and five
   * LayoutSettingsScreenListItemWithSubheadingBinding values), so two swapped arguments of the
   * same type still compile and silently cross-wire fields.
   */
  private ActivitySettingsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSettingsScreenListItemWithSubheadingBinding aboutListItem,
      @NonNull ImageView actionBar, @NonNull View adsLineDivider,
      @NonNull LayoutSettingsScreenListItemToggleBinding dailyReminderListItem,
      @NonNull LayoutSettingsScreenListItemWithSubheadingBinding directSupportListItem,
      @NonNull LayoutSettingsScreenToggleItemWithSubheadingBinding extraSuspendListItem,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull LayoutSettingsScreenListItemToggleBinding guidedVoiceListItem,
      @NonNull Guideline guidelineTop, @NonNull Guideline guidelineTopInner,
      @NonNull LayoutSubheadingTitleBannerBinding helpFeedbackBannerLayout,
      @NonNull LayoutSettingsScreenListItemToggleBinding metronomeListItem,
      @NonNull LayoutSubheadingTitleBannerBinding notificationsBannerLayout,
      @NonNull LayoutSettingsScreenListItemArrowBinding removeAdsListItem,
      @NonNull LayoutSettingsScreenListItemWithSubheadingBinding reportBugListItem,
      @NonNull LayoutSettingsScreenListItemWithSubheadingBinding sendFeedbackListItem,
      @NonNull ConstraintLayout settingsScreen, @NonNull ScrollView settingsScrollView,
      @NonNull TextView settingsTitle,
      @NonNull LayoutSubheadingTitleBannerBinding soundTitleBannerLayout,
      @NonNull Guideline verticalLeft, @NonNull Guideline verticalLeftInner,
      @NonNull Guideline verticalRight,
      @NonNull LayoutSettingsScreenListItemWithSubheadingBinding voiceSettingsListItem) {
    this.rootView = rootView;
    this.aboutListItem = aboutListItem;
    this.actionBar = actionBar;
    this.adsLineDivider = adsLineDivider;
    this.dailyReminderListItem = dailyReminderListItem;
    this.directSupportListItem = directSupportListItem;
    this.extraSuspendListItem = extraSuspendListItem;
    this.fragmentContainer = fragmentContainer;
    this.guidedVoiceListItem = guidedVoiceListItem;
    this.guidelineTop = guidelineTop;
    this.guidelineTopInner = guidelineTopInner;
    this.helpFeedbackBannerLayout = helpFeedbackBannerLayout;
    this.metronomeListItem = metronomeListItem;
    this.notificationsBannerLayout = notificationsBannerLayout;
    this.removeAdsListItem = removeAdsListItem;
    this.reportBugListItem = reportBugListItem;
    this.sendFeedbackListItem = sendFeedbackListItem;
    this.settingsScreen = settingsScreen;
    this.settingsScrollView = settingsScrollView;
    this.settingsTitle = settingsTitle;
    this.soundTitleBannerLayout = soundTitleBannerLayout;
    this.verticalLeft = verticalLeft;
    this.verticalLeftInner = verticalLeftInner;
    this.verticalRight = verticalRight;
    this.voiceSettingsListItem = voiceSettingsListItem;
  }

  /**
   * Returns the top view of the inflated layout, which is the object to attach to a window or to a
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so that inflate returns the layout root rather than the
    // parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_settings_screen, parent, false);
    // Attachment is done here by hand. When attachToParent is true, parent must be non-null,
    // because parent.addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a required view is absent the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out past the return to the throw below, and id
    // still holds the id that failed. For example, if action_bar is absent, about_list_item has
    // already been found and bound, id equals R.id.action_bar, and the message names action_bar.
    missingId: {
      id = R.id.about_list_item;
      View aboutListItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutListItem == null) {
        break missingId;
      }
      // The included item's view is wrapped in its binding straight away, before the next id is
      // tried.
      LayoutSettingsScreenListItemWithSubheadingBinding binding_aboutListItem = LayoutSettingsScreenListItemWithSubheadingBinding.bind(aboutListItem);

      id = R.id.action_bar;
      // The result is cast to the receiving variable's type, so a view of another class under this
      // id fails with ClassCastException instead of reaching the null check.
      ImageView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.ads_line_divider;
      View adsLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (adsLineDivider == null) {
        break missingId;
      }

      id = R.id.daily_reminder_list_item;
      View dailyReminderListItem = ViewBindings.findChildViewById(rootView, id);
      if (dailyReminderListItem == null) {
        break missingId;
      }
      LayoutSettingsScreenListItemToggleBinding binding_dailyReminderListItem = LayoutSettingsScreenListItemToggleBinding.bind(dailyReminderListItem);

      id = R.id.direct_support_list_item;
      View directSupportListItem = ViewBindings.findChildViewById(rootView, id);
      if (directSupportListItem == null) {
        break missingId;
      }
      LayoutSettingsScreenListItemWithSubheadingBinding binding_directSupportListItem = LayoutSettingsScreenListItemWithSubheadingBinding.bind(directSupportListItem);

      id = R.id.extraSuspend_list_item;
      View extraSuspendListItem = ViewBindings.findChildViewById(rootView, id);
      if (extraSuspendListItem == null) {
        break missingId;
      }
      LayoutSettingsScreenToggleItemWithSubheadingBinding binding_extraSuspendListItem = LayoutSettingsScreenToggleItemWithSubheadingBinding.bind(extraSuspendListItem);

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guided_voice_list_item;
      View guidedVoiceListItem = ViewBindings.findChildViewById(rootView, id);
      if (guidedVoiceListItem == null) {
        break missingId;
      }
      LayoutSettingsScreenListItemToggleBinding binding_guidedVoiceListItem = LayoutSettingsScreenListItemToggleBinding.bind(guidedVoiceListItem);

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guidelineTopInner;
      Guideline guidelineTopInner = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopInner == null) {
        break missingId;
      }

      id = R.id.help_feedback_banner_layout;
      View helpFeedbackBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpFeedbackBannerLayout == null) {
        break missingId;
      }
      LayoutSubheadingTitleBannerBinding binding_helpFeedbackBannerLayout = LayoutSubheadingTitleBannerBinding.bind(helpFeedbackBannerLayout);

      id = R.id.metronome_list_item;
      View metronomeListItem = ViewBindings.findChildViewById(rootView, id);
      if (metronomeListItem == null) {
        break missingId;
      }
      LayoutSettingsScreenListItemToggleBinding binding_metronomeListItem = LayoutSettingsScreenListItemToggleBinding.bind(metronomeListItem);

      id = R.id.notifications_banner_layout;
      View notificationsBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBannerLayout == null) {
        break missingId;
      }
      LayoutSubheadingTitleBannerBinding binding_notificationsBannerLayout = LayoutSubheadingTitleBannerBinding.bind(notificationsBannerLayout);

      id = R.id.remove_ads_list_item;
      View removeAdsListItem = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsListItem == null) {
        break missingId;
      }
      LayoutSettingsScreenListItemArrowBinding binding_removeAdsListItem = LayoutSettingsScreenListItemArrowBinding.bind(removeAdsListItem);

      id = R.id.report_bug_list_item;
      View reportBugListItem = ViewBindings.findChildViewById(rootView, id);
      if (reportBugListItem == null) {
        break missingId;
      }
      LayoutSettingsScreenListItemWithSubheadingBinding binding_reportBugListItem = LayoutSettingsScreenListItemWithSubheadingBinding.bind(reportBugListItem);

      id = R.id.send_feedback_list_item;
      View sendFeedbackListItem = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackListItem == null) {
        break missingId;
      }
      LayoutSettingsScreenListItemWithSubheadingBinding binding_sendFeedbackListItem = LayoutSettingsScreenListItemWithSubheadingBinding.bind(sendFeedbackListItem);

      // The root is cast directly, with no lookup or null check; a root that is not a
      // ConstraintLayout fails here with ClassCastException, after all the earlier lookups have
      // succeeded.
      ConstraintLayout settingsScreen = (ConstraintLayout) rootView;

      id = R.id.settings_scroll_view;
      ScrollView settingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (settingsScrollView == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.sound_title_banner_layout;
      View soundTitleBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundTitleBannerLayout == null) {
        break missingId;
      }
      LayoutSubheadingTitleBannerBinding binding_soundTitleBannerLayout = LayoutSubheadingTitleBannerBinding.bind(soundTitleBannerLayout);

      id = R.id.verticalLeft;
      Guideline verticalLeft = ViewBindings.findChildViewById(rootView, id);
      if (verticalLeft == null) {
        break missingId;
      }

      id = R.id.verticalLeftInner;
      Guideline verticalLeftInner = ViewBindings.findChildViewById(rootView, id);
      if (verticalLeftInner == null) {
        break missingId;
      }

      id = R.id.verticalRight;
      Guideline verticalRight = ViewBindings.findChildViewById(rootView, id);
      if (verticalRight == null) {
        break missingId;
      }

      id = R.id.voice_settings_list_item;
      View voiceSettingsListItem = ViewBindings.findChildViewById(rootView, id);
      if (voiceSettingsListItem == null) {
        break missingId;
      }
      LayoutSettingsScreenListItemWithSubheadingBinding binding_voiceSettingsListItem = LayoutSettingsScreenListItemWithSubheadingBinding.bind(voiceSettingsListItem);

      // Reached only when every lookup has succeeded. The root is passed twice, as rootView and as
      // settingsScreen, and the included items are passed as their bindings.
      return new ActivitySettingsScreenBinding((ConstraintLayout) rootView, binding_aboutListItem,
          actionBar, adsLineDivider, binding_dailyReminderListItem, binding_directSupportListItem,
          binding_extraSuspendListItem, fragmentContainer, binding_guidedVoiceListItem,
          guidelineTop, guidelineTopInner, binding_helpFeedbackBannerLayout,
          binding_metronomeListItem, binding_notificationsBannerLayout, binding_removeAdsListItem,
          binding_reportBugListItem, binding_sendFeedbackListItem, settingsScreen,
          settingsScrollView, settingsTitle, binding_soundTitleBannerLayout, verticalLeft,
          verticalLeftInner, verticalRight, binding_voiceSettingsListItem);
    }
    // id still holds the lookup that failed; getResourceName turns it into the package:type/name
    // form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers either get a fully populated
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
