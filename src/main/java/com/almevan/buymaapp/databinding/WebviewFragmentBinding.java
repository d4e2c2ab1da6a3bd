/*
 * Binds the R.layout.webview_fragment layout, whose root is the app's
 * KeyboardDetectableFrameLayout and which must contain a ProgressBar and a NestedWebView. inflate
 * creates the tree and calls bind. bind finds both children by ID, reports the first absent one in
 * a NullPointerException, and otherwise builds the binding.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.base.component.KeyboardDetectableFrameLayout;
import com.almevan.buymaapp.ui.webview.NestedWebView;

public final class WebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final KeyboardDetectableFrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedWebView webView;

  private WebviewFragmentBinding(@NonNull KeyboardDetectableFrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull NestedWebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  /**
   * Returns the root typed as KeyboardDetectableFrameLayout, narrowing the View return type
   * declared by ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public KeyboardDetectableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // progressBar is checked before web_view, so if both are missing only progressBar is named.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      NestedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a KeyboardDetectableFrameLayout; a root of any
      // other class throws ClassCastException.
      return new WebviewFragmentBinding((KeyboardDetectableFrameLayout) rootView, progressBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
