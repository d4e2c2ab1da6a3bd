/*
 * Holds typed references to the views of the activity_main layout so callers can use them without
 * doing their own lookups. inflate builds the layout from R.layout.activity_main, optionally adds
 * it to a parent, then hands the root to bind. bind looks up each required child id in a fixed
 * order and either returns a filled binding or throws, naming the first id it could not find. The
 * root must be a ConstraintLayout, and it is exposed both through getRoot and as mainLayout. Every
 * field is final, so a binding never changes after it is built.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.base.component.WorkAroundFrameLayout;
import com.almevan.buymaapp.ui.categorytab.CategorySpinner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Each public field is non-null by construction, because bind reaches the constructor only after
 * every lookup has succeeded.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated or given root view; getRoot returns it typed as ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionBarSubtitle;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final BottomNavigationView bottomNavi;

  @NonNull
  public final ShapeableImageView btnVoiceSearch;

  @NonNull
  public final CategorySpinner categorySpinner;

  @NonNull
  public final WorkAroundFrameLayout fragmentContainer;

  @NonNull
  public final ImageView icStatusBack;

  @NonNull
  public final ConstraintLayout layoutActionBarTitle;

  @NonNull
  public final FrameLayout layoutToolbarSearchview;

  /**
   * Same object as rootView: bind assigns it from the cast root instead of a child lookup, so it
   * is never searched for by id.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * bind only stores the three ViewStub fields as found at bind time; this class never inflates
   * them.
   */
  @NonNull
  public final ViewStub mainStubChecklist;

  @NonNull
  public final ViewStub mainStubFloatingBanner;

  @NonNull
  public final ViewStub mainStubNwError;

  @NonNull
  public final FrameLayout overlayTop;

  @NonNull
  public final FrameLayout panelContainer;

  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final CoordinatorLayout snackbarAnchor;

  @NonNull
  public final ImageView spinnerArrowImage;

  @NonNull
  public final TextView spinnerTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SearchView topSearchKeyword;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found; the
   * parameter order must match the single call in bind.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionBarSubtitle, @NonNull TextView actionBarTitle,
      @NonNull AppBarLayout appbar, @NonNull BottomNavigationView bottomNavi,
      @NonNull ShapeableImageView btnVoiceSearch, @NonNull CategorySpinner categorySpinner,
      @NonNull WorkAroundFrameLayout fragmentContainer, @NonNull ImageView icStatusBack,
      @NonNull ConstraintLayout layoutActionBarTitle,
      @NonNull FrameLayout layoutToolbarSearchview, @NonNull ConstraintLayout mainLayout,
      @NonNull ViewStub mainStubChecklist, @NonNull ViewStub mainStubFloatingBanner,
      @NonNull ViewStub mainStubNwError, @NonNull FrameLayout overlayTop,
      @NonNull FrameLayout panelContainer, @NonNull CoordinatorLayout rootCoordinator,
      @NonNull CoordinatorLayout snackbarAnchor, @NonNull ImageView spinnerArrowImage,
      @NonNull TextView spinnerTitle, @NonNull Toolbar toolbar,
      @NonNull SearchView topSearchKeyword) {
    this.rootView = rootView;
    this.actionBarSubtitle = actionBarSubtitle;
    this.actionBarTitle = actionBarTitle;
    this.appbar = appbar;
    this.bottomNavi = bottomNavi;
    this.btnVoiceSearch = btnVoiceSearch;
    this.categorySpinner = categorySpinner;
    this.fragmentContainer = fragmentContainer;
    this.icStatusBack = icStatusBack;
    this.layoutActionBarTitle = layoutActionBarTitle;
    this.layoutToolbarSearchview = layoutToolbarSearchview;
    this.mainLayout = mainLayout;
    this.mainStubChecklist = mainStubChecklist;
    this.mainStubFloatingBanner = mainStubFloatingBanner;
    this.mainStubNwError = mainStubNwError;
    this.overlayTop = overlayTop;
    this.panelContainer = panelContainer;
    this.rootCoordinator = rootCoordinator;
    this.snackbarAnchor = snackbarAnchor;
    this.spinnerArrowImage = spinnerArrowImage;
    this.spinnerTitle = spinnerTitle;
    this.toolbar = toolbar;
    this.topSearchKeyword = topSearchKeyword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attaching, so the inflater does not apply the
   * root's own layout_ attributes.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because the root is then added by
   * calling parent.addView directly.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the layout's own root instead of
    // the parent; with a non-null parent, the root still gets layout params generated by that
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from activity_main, not only on one made by inflate; it
   * performs lookups only and creates no views.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if action_bar_subtitle, action_bar_title and appbar are found but bottom_navi
    // is missing, id still holds R.id.bottom_navi when the break happens, and none of the later
    // ids are checked.
    missingId: {
      id = R.id.action_bar_subtitle;
      TextView actionBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarSubtitle == null) {
        break missingId;
      }

      id = R.id.action_bar_title;
      TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_navi;
      BottomNavigationView bottomNavi = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavi == null) {
        break missingId;
      }

      id = R.id.btn_voice_search;
      ShapeableImageView btnVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceSearch == null) {
        break missingId;
      }

      id = R.id.category_spinner;
      CategorySpinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      WorkAroundFrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ic_status_back;
      ImageView icStatusBack = ViewBindings.findChildViewById(rootView, id);
      if (icStatusBack == null) {
        break missingId;
      }

      id = R.id.layout_action_bar_title;
      ConstraintLayout layoutActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionBarTitle == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_searchview;
      FrameLayout layoutToolbarSearchview = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarSearchview == null) {
        break missingId;
      }

      // The root itself stands for main_layout, so it is cast rather than looked up; a root of any
      // other type fails here with a ClassCastException.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.main_stub_checklist;
      ViewStub mainStubChecklist = ViewBindings.findChildViewById(rootView, id);
      if (mainStubChecklist == null) {
        break missingId;
      }

      id = R.id.main_stub_floating_banner;
      ViewStub mainStubFloatingBanner = ViewBindings.findChildViewById(rootView, id);
      if (mainStubFloatingBanner == null) {
        break missingId;
      }

      id = R.id.main_stub_nw_error;
      ViewStub mainStubNwError = ViewBindings.findChildViewById(rootView, id);
      if (mainStubNwError == null) {
        break missingId;
      }

      id = R.id.overlay_top;
      FrameLayout overlayTop = ViewBindings.findChildViewById(rootView, id);
      if (overlayTop == null) {
        break missingId;
      }

      id = R.id.panel_container;
      FrameLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.root_coordinator;
      CoordinatorLayout rootCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (rootCoordinator == null) {
        break missingId;
      }

      id = R.id.snackbar_anchor;
      CoordinatorLayout snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }

      id = R.id.spinner_arrow_image;
      ImageView spinnerArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerArrowImage == null) {
        break missingId;
      }

      id = R.id.spinner_title;
      TextView spinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_search_keyword;
      SearchView topSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (topSearchKeyword == null) {
        break missingId;
      }

      // Reached only when all 21 lookups have returned views; the root is cast once more for the
      // private rootView field.
      return new ActivityMainBinding((ConstraintLayout) rootView, actionBarSubtitle,
          actionBarTitle, appbar, bottomNavi, btnVoiceSearch, categorySpinner, fragmentContainer,
          icStatusBack, layoutActionBarTitle, layoutToolbarSearchview, mainLayout, mainStubChecklist,
          mainStubFloatingBanner, mainStubNwError, overlayTop, panelContainer, rootCoordinator,
          snackbarAnchor, spinnerArrowImage, spinnerTitle, toolbar, topSearchKeyword);
    }
    // Turns the numeric id left by the break into its full resource name, of the form
    // package:id/name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException; in the bottom_navi example
    // above, the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
