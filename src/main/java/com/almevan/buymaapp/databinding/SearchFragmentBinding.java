/*
 * Binds the search screen's views to typed fields: a keyword SearchView and its frame, a
 * voice-search image, a scroll view, spacers and two RecyclerViews for the search and suggestion
 * lists. inflate creates the layout and hands its root to bind. bind looks up each child by id in
 * order and throws on the first one absent. searchFragmentFrame is not looked up: it is the root
 * view itself, so it and getRoot return the same object.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView btnVoiceSearch;

  /**
   * search_fragment.xml:keywordSearchBox
   * - 検索ボックス
   */
  @NonNull
  public final SearchView keywordSearchBox;

  /**
   * search_fragment.xml:layoutKeywordSearchBox
   *   - 検索ボックスレイアウト
   */
  @NonNull
  public final FrameLayout layoutKeywordSearchBox;

  @NonNull
  public final ConstraintLayout screenRoot;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * search_fragment.xml のルートレイアウト
   */
  @NonNull
  public final RelativeLayout searchFragmentFrame;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final View spacer;

  @NonNull
  public final View spacerLine;

  @NonNull
  public final RecyclerView suggestList;

  /**
   * Private; bind is the only path that builds an instance, so every field is non-null once the
   * instance exists.
   */
  private SearchFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView btnVoiceSearch, @NonNull SearchView keywordSearchBox,
      @NonNull FrameLayout layoutKeywordSearchBox, @NonNull ConstraintLayout screenRoot,
      @NonNull NestedScrollView scrollview, @NonNull RelativeLayout searchFragmentFrame,
      @NonNull RecyclerView searchList, @NonNull View spacer, @NonNull View spacerLine,
      @NonNull RecyclerView suggestList) {
    this.rootView = rootView;
    this.btnVoiceSearch = btnVoiceSearch;
    this.keywordSearchBox = keywordSearchBox;
    this.layoutKeywordSearchBox = layoutKeywordSearchBox;
    this.screenRoot = screenRoot;
    this.scrollview = scrollview;
    this.searchFragmentFrame = searchFragmentFrame;
    this.searchList = searchList;
    this.spacer = spacer;
    this.spacerLine = spacerLine;
    this.suggestList = suggestList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view stays detached and its root layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return parent instead of the
    // inflated view and bind would see the wrong root. A true attachToParent with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the lookup in progress, so a break leaves it on the missing view. For
    // example, if btn_voice_search and keyword_search_box exist but layout_keyword_search_box does
    // not, the message names that third id.
    missingId: {
      id = R.id.btn_voice_search;
      ShapeableImageView btnVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceSearch == null) {
        break missingId;
      }

      id = R.id.keyword_search_box;
      SearchView keywordSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (keywordSearchBox == null) {
        break missingId;
      }

      id = R.id.layout_keyword_search_box;
      FrameLayout layoutKeywordSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeywordSearchBox == null) {
        break missingId;
      }

      id = R.id.screen_root;
      ConstraintLayout screenRoot = ViewBindings.findChildViewById(rootView, id);
      if (screenRoot == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // This field is the root itself, taken without a lookup and without touching id, so it can
      // never be reported as missing. If the root is not a RelativeLayout, the cast throws
      // ClassCastException here, before the remaining lookups run.
      RelativeLayout searchFragmentFrame = (RelativeLayout) rootView;

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.spacer_line;
      View spacerLine = ViewBindings.findChildViewById(rootView, id);
      if (spacerLine == null) {
        break missingId;
      }

      id = R.id.suggest_list;
      RecyclerView suggestList = ViewBindings.findChildViewById(rootView, id);
      if (suggestList == null) {
        break missingId;
      }

      // The root is cast again here; the same cast already succeeded above, so this one cannot
      // fail.
      return new SearchFragmentBinding((RelativeLayout) rootView, btnVoiceSearch, keywordSearchBox,
          layoutKeywordSearchBox, screenRoot, scrollview, searchFragmentFrame, searchList, spacer,
          spacerLine, suggestList);
    }
    // Reached only by a break; turns the last attempted id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so no throws clause is needed. Any later missing views go
    // unreported until this one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
