/*
 * Wires MainActivity's annotated fields to the views found in a given view tree, and attaches
 * click handlers that forward to five activity methods. The constructor looks up each id, casts it
 * to the field's declared type and assigns it straight into the activity's fields. For the five
 * clickable views it also keeps the view in a private field and sets a DebouncingOnClickListener
 * that calls the matching target method. unbind reverses this: it nulls every assigned field,
 * removes the five listeners and releases those views. The activity's layout must already be in
 * place before construction, and unbind may run only once.
 */
package com.torbelor.tismartcab.client.presentation.main.view.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.utils.view.DragFrameLayout;
import com.torbelor.tsmviews.views.CustomTextView;

/**
 * Holds the bound activity until unbind; a null value marks bindings as already cleared.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * This and the next four view fields keep the views that got click listeners, so unbind can
   * remove each listener. Without them the listeners, which capture target, would keep the
   * activity reachable from those views.
   */
  private View view7f09010c;

  private View view7f090116;

  private View view7f09013b;

  private View view7f090283;

  private View view7f09028f;

  /**
   * Searches the window's decor view, so the whole window tree is searched. Any required id not
   * yet in it when this runs makes the lookup throw.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous click listener below captures it and calls back into
   * the activity.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails with an exception naming the quoted field if the id is
    // absent or the view is of another type, so a layout change surfaces here rather than as a
    // later null.
    target.rlPlacesFavoriteRecent = Utils.findRequiredViewAsType(source, R.id.rlPlacesFavoriteRecent, "field 'rlPlacesFavoriteRecent'", RelativeLayout.class);
    target.tlPlacesFavoriteRecent = Utils.findRequiredViewAsType(source, R.id.tlPlacesFavoriteRecent, "field 'tlPlacesFavoriteRecent'", TabLayout.class);
    target.vpPlacesFavoriteRecent = Utils.findRequiredViewAsType(source, R.id.vpPlacesFavoriteRecent, "field 'vpPlacesFavoriteRecent'", ViewPager.class);
    // For views that also take a click, findRequiredView and castView are split into two steps.
    // The untyped view is kept in the listener field, and the typed view is stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.ivPlacesFavoriteRecentClose, "field 'ivPlacesFavoriteRecentClose' and method 'onClickPlacesFavoriteRecentClose'");
    target.ivPlacesFavoriteRecentClose = Utils.castView(view, R.id.ivPlacesFavoriteRecentClose, "field 'ivPlacesFavoriteRecentClose'", ImageView.class);
    view7f09010c = view;
    // DebouncingOnClickListener holds back repeated rapid clicks, so
    // onClickPlacesFavoriteRecentClose does not fire twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlacesFavoriteRecentClose();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vpHeaders = Utils.findRequiredViewAsType(source, R.id.vpHeaders, "field 'vpHeaders'", ViewPager.class);
    target.nvMainNavigation = Utils.findRequiredViewAsType(source, R.id.nvMainNavigation, "field 'nvMainNavigation'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.iv_gps_position, "field 'ivGpsPosition' and method 'onGpsPosition'");
    target.ivGpsPosition = Utils.castView(view, R.id.iv_gps_position, "field 'ivGpsPosition'", ImageView.class);
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGpsPosition();
      }
    });
    target.ivPin = Utils.findRequiredViewAsType(source, R.id.iv_pin, "field 'ivPin'", ImageView.class);
    target.llIndicators = Utils.findRequiredViewAsType(source, R.id.ll_indicators, "field 'llIndicators'", LinearLayout.class);
    target.rlOriginDestiny = Utils.findRequiredViewAsType(source, R.id.rlOriginDestiny, "field 'rlOriginDestiny'", RelativeLayout.class);
    target.dlHomeMenu = Utils.findRequiredViewAsType(source, R.id.dlHomeMenu, "field 'dlHomeMenu'", DrawerLayout.class);
    target.apbHeader = Utils.findRequiredViewAsType(source, R.id.apbHeader, "field 'apbHeader'", AppBarLayout.class);
    target.flDriversApplied = Utils.findRequiredViewAsType(source, R.id.flDriversApplied, "field 'flDriversApplied'", FrameLayout.class);
    // Bound as a plain View with no cast, so the target field only needs View's own methods.
    target.vCancelBackgroundLabel = Utils.findRequiredView(source, R.id.vCancelBackgroundLabel, "field 'vCancelBackgroundLabel'");
    target.tvCancelLabel = Utils.findRequiredViewAsType(source, R.id.tvCancelLabel, "field 'tvCancelLabel'", CustomTextView.class);
    target.ivCancelar = Utils.findRequiredViewAsType(source, R.id.ivCancelar, "field 'ivCancelar'", ImageView.class);
    target.vCancelBackground = Utils.findRequiredView(source, R.id.vCancelBackground, "field 'vCancelBackground'");
    target.ivTrash = Utils.findRequiredView(source, R.id.ivTrash, "field 'ivTrash'");
    target.llPanic = Utils.findRequiredViewAsType(source, R.id.ll_panic, "field 'llPanic'", LinearLayout.class);
    target.tvAddressPanic = Utils.findRequiredViewAsType(source, R.id.tv_address_panic, "field 'tvAddressPanic'", CustomTextView.class);
    // Same pattern as the other clickable views: a tap on the panic options container calls
    // onClickOptionPanic on the activity.
    view = Utils.findRequiredView(source, R.id.ll_options_panic, "field 'llOptionsPanic' and method 'onClickOptionPanic'");
    target.llOptionsPanic = Utils.castView(view, R.id.ll_options_panic, "field 'llOptionsPanic'", LinearLayout.class);
    view7f09013b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOptionPanic();
      }
    });
    target.ivPanic = Utils.findRequiredViewAsType(source, R.id.iv_panic, "field 'ivPanic'", ImageView.class);
    target.llActivePanic = Utils.findRequiredViewAsType(source, R.id.ll_active_panic, "field 'llActivePanic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_counter_panic, "field 'tvCounterPanic' and method 'onClickEventPanic'");
    target.tvCounterPanic = Utils.castView(view, R.id.tv_counter_panic, "field 'tvCounterPanic'", CustomTextView.class);
    view7f090283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEventPanic();
      }
    });
    target.tvVersionApp = Utils.findRequiredViewAsType(source, R.id.tvVersionApp, "field 'tvVersionApp'", CustomTextView.class);
    target.tvPanicLabel = Utils.findRequiredViewAsType(source, R.id.tv_panic_label, "field 'tvPanicLabel'", CustomTextView.class);
    target.tvCodeSecurity = Utils.findRequiredViewAsType(source, R.id.tv_code_security, "field 'tvCodeSecurity'", CustomTextView.class);
    target.logoMain = Utils.findRequiredViewAsType(source, R.id.logoMain, "field 'logoMain'", ImageView.class);
    // The radius label forwards its taps to onClickRadiusKm, which is the activity's entry point
    // to the radius choice.
    view = Utils.findRequiredView(source, R.id.tv_radius_km, "field 'tvRadiuKm' and method 'onClickRadiusKm'");
    target.tvRadiuKm = Utils.castView(view, R.id.tv_radius_km, "field 'tvRadiuKm'", CustomTextView.class);
    view7f09028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRadiusKm();
      }
    });
    target.flAlertErrorContainer = Utils.findRequiredViewAsType(source, R.id.flAlertErrorContainer, "field 'flAlertErrorContainer'", FrameLayout.class);
    target.tvAlertErrorMessage = Utils.findRequiredViewAsType(source, R.id.tvAlertErrorMessage, "field 'tvAlertErrorMessage'", CustomTextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    // rlCancelContainer is cast to DragFrameLayout, the app's own view type; the cast fails if the
    // layout declares it as anything else.
    target.rlCancelContainer = Utils.findRequiredViewAsType(source, R.id.rlCancelContainer, "field 'rlCancelContainer'", DragFrameLayout.class);
    target.sbProgressBackground = Utils.findRequiredViewAsType(source, R.id.pb_progress_background, "field 'sbProgressBackground'", ProgressBar.class);
    target.tvCourtesyCounterValue = Utils.findRequiredViewAsType(source, R.id.tv_counter_courtesy_value, "field 'tvCourtesyCounterValue'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity holds no view
    // references after unbinding.
    target.rlPlacesFavoriteRecent = null;
    target.tlPlacesFavoriteRecent = null;
    target.vpPlacesFavoriteRecent = null;
    target.ivPlacesFavoriteRecentClose = null;
    target.toolbar = null;
    target.vpHeaders = null;
    target.nvMainNavigation = null;
    target.ivGpsPosition = null;
    target.ivPin = null;
    target.llIndicators = null;
    target.rlOriginDestiny = null;
    target.dlHomeMenu = null;
    target.apbHeader = null;
    target.flDriversApplied = null;
    target.vCancelBackgroundLabel = null;
    target.tvCancelLabel = null;
    target.ivCancelar = null;
    target.vCancelBackground = null;
    target.ivTrash = null;
    target.llPanic = null;
    target.tvAddressPanic = null;
    target.llOptionsPanic = null;
    target.ivPanic = null;
    target.llActivePanic = null;
    target.tvCounterPanic = null;
    target.tvVersionApp = null;
    target.tvPanicLabel = null;
    target.tvCodeSecurity = null;
    target.logoMain = null;
    target.tvRadiuKm = null;
    target.flAlertErrorContainer = null;
    target.tvAlertErrorMessage = null;
    target.flContent = null;
    target.rlCancelContainer = null;
    target.sbProgressBackground = null;
    target.tvCourtesyCounterValue = null;

    // Removing each listener drops the views' link back to the activity. These calls assume the
    // constructor finished, since every listener field is dereferenced without a null check.
    view7f09010c.setOnClickListener(null);
    view7f09010c = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f09013b.setOnClickListener(null);
    view7f09013b = null;
    view7f090283.setOnClickListener(null);
    view7f090283 = null;
    view7f09028f.setOnClickListener(null);
    view7f09028f = null;
  }
}
