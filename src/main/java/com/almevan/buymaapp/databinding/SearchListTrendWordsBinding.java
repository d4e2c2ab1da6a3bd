/*
 * Binds the views of the search_list_trend_words layout to typed fields so callers can reach them
 * without repeated lookups. The inflate overloads build the view tree and hand its root to bind.
 * bind looks up each child by id and either returns a fully populated instance or throws, naming
 * the first absent id. Each instance holds nine child references plus the root, all final and set
 * once in the private constructor, so a binding stays tied to one inflated tree.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.flexbox.FlexboxLayout;

public final class SearchListTrendWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentsTrendWords;

  @NonNull
  public final ConstraintLayout headerTrendWords;

  @NonNull
  public final FlexboxLayout layoutTrendWords;

  @NonNull
  public final FlexboxLayout layoutTrendWordsAdditional;

  @NonNull
  public final View marginSpacerTop;

  @NonNull
  public final TextView subHeaderTrendWordsMen;

  @NonNull
  public final TextView subHeaderTrendWordsWomen;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toggleWrap;

  /**
   * Private, so bind is the only way to create an instance, and it passes only non-null views.
   */
  private SearchListTrendWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentsTrendWords, @NonNull ConstraintLayout headerTrendWords,
      @NonNull FlexboxLayout layoutTrendWords,
      @NonNull FlexboxLayout layoutTrendWordsAdditional, @NonNull View marginSpacerTop,
      @NonNull TextView subHeaderTrendWordsMen, @NonNull TextView subHeaderTrendWordsWomen,
      @NonNull TextView title, @NonNull ImageView toggleWrap) {
    this.rootView = rootView;
    this.contentsTrendWords = contentsTrendWords;
    this.headerTrendWords = headerTrendWords;
    this.layoutTrendWords = layoutTrendWords;
    this.layoutTrendWordsAdditional = layoutTrendWordsAdditional;
    this.marginSpacerTop = marginSpacerTop;
    this.subHeaderTrendWordsMen = subHeaderTrendWordsMen;
    this.subHeaderTrendWordsWomen = subHeaderTrendWordsWomen;
    this.title = title;
    this.toggleWrap = toggleWrap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListTrendWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one; the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListTrendWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns this layout's own root; passing parent still
    // lets the root take layout params suited to that parent.
    View root = inflater.inflate(R.layout.search_list_trend_words, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListTrendWordsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first is reported; a
      // tree lacking both header_trend_words and toggle_wrap reports header_trend_words.
      id = R.id.contents_trend_words;
      LinearLayout contentsTrendWords = ViewBindings.findChildViewById(rootView, id);
      if (contentsTrendWords == null) {
        break missingId;
      }

      id = R.id.header_trend_words;
      ConstraintLayout headerTrendWords = ViewBindings.findChildViewById(rootView, id);
      if (headerTrendWords == null) {
        break missingId;
      }

      id = R.id.layout_trend_words;
      FlexboxLayout layoutTrendWords = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrendWords == null) {
        break missingId;
      }

      id = R.id.layout_trend_words_additional;
      FlexboxLayout layoutTrendWordsAdditional = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrendWordsAdditional == null) {
        break missingId;
      }

      id = R.id.margin_spacer_top;
      View marginSpacerTop = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacerTop == null) {
        break missingId;
      }

      id = R.id.sub_header_trend_words_men;
      TextView subHeaderTrendWordsMen = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTrendWordsMen == null) {
        break missingId;
      }

      id = R.id.sub_header_trend_words_women;
      TextView subHeaderTrendWordsWomen = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTrendWordsWomen == null) {
        break missingId;
      }

      id = R.id.title;
      // R.id.title is also looked up by SearchMethodItemBinding; that is harmless because each
      // search stays inside its own rootView.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_wrap;
      ImageView toggleWrap = ViewBindings.findChildViewById(rootView, id);
      if (toggleWrap == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when every child was
      // found.
      return new SearchListTrendWordsBinding((ConstraintLayout) rootView, contentsTrendWords,
          headerTrendWords, layoutTrendWords, layoutTrendWordsAdditional, marginSpacerTop,
          subHeaderTrendWordsMen, subHeaderTrendWordsWomen, title, toggleWrap);
    }
    // getResourceName renders the int id as a package:type/entry name, for example one ending in
    // id/toggle_wrap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
