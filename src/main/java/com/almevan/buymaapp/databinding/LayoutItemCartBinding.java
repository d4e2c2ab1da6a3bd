/*
 * Wraps the cart item layout, which holds the add-to-cart controls, an SKU selection list, a
 * chatbot panel with a scroll view, and sold-out text. The inflate overloads pass the inflated
 * root to bind, which also binds an existing root. bind looks up twenty-three children in a fixed
 * order and throws on the first one missing. Two of those children are included layouts, and each
 * is bound again through LayoutAddToCartBinding.bind, so any failure there propagates out of this
 * bind. Every field of a constructed instance is therefore non-null.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.almevan.buymaapp.R;

public final class LayoutItemCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animDiamond;

  @NonNull
  public final TextView appraisalOpenDetail;

  @NonNull
  public final TextView appraisalText;

  @NonNull
  public final TextView appraisalTitle;

  @NonNull
  public final AppCompatButton btnAddRequestItem;

  @NonNull
  public final LayoutAddToCartBinding btnSkuSelectionAddCart;

  @NonNull
  public final ImageView icChatbotAction;

  @NonNull
  public final LayoutAddToCartBinding layoutAddToCart;

  @NonNull
  public final ConstraintLayout layoutAppraisalChatbot;

  @NonNull
  public final ConstraintLayout layoutCart;

  @NonNull
  public final FrameLayout layoutChatbotAction;

  @NonNull
  public final ConstraintLayout layoutChatbotBody;

  @NonNull
  public final LinearLayout layoutChatbotChat;

  @NonNull
  public final ConstraintLayout layoutChatbotHeader;

  @NonNull
  public final LinearLayout layoutSkuSelection;

  @NonNull
  public final ConstraintLayout layoutSkuSelectionBtn;

  @NonNull
  public final ConstraintLayout layoutSkuSelectionHeader;

  @NonNull
  public final View lineLayoutCart;

  @NonNull
  public final RecyclerView rvSkuSelectionList;

  @NonNull
  public final TextView subtitleColorSizeList;

  @NonNull
  public final ScrollView svChatbot;

  @NonNull
  public final TextView titleSkuList;

  @NonNull
  public final TextView tvSoldOut;

  @NonNull
  public final ImageView verticalLine;

  private LayoutItemCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animDiamond, @NonNull TextView appraisalOpenDetail,
      @NonNull TextView appraisalText, @NonNull TextView appraisalTitle,
      @NonNull AppCompatButton btnAddRequestItem,
      @NonNull LayoutAddToCartBinding btnSkuSelectionAddCart, @NonNull ImageView icChatbotAction,
      @NonNull LayoutAddToCartBinding layoutAddToCart,
      @NonNull ConstraintLayout layoutAppraisalChatbot,
      @NonNull ConstraintLayout layoutCart, @NonNull FrameLayout layoutChatbotAction,
      @NonNull ConstraintLayout layoutChatbotBody, @NonNull LinearLayout layoutChatbotChat,
      @NonNull ConstraintLayout layoutChatbotHeader, @NonNull LinearLayout layoutSkuSelection,
      @NonNull ConstraintLayout layoutSkuSelectionBtn,
      @NonNull ConstraintLayout layoutSkuSelectionHeader, @NonNull View lineLayoutCart,
      @NonNull RecyclerView rvSkuSelectionList, @NonNull TextView subtitleColorSizeList,
      @NonNull ScrollView svChatbot,
      @NonNull TextView titleSkuList, @NonNull TextView tvSoldOut,
      @NonNull ImageView verticalLine) {
    this.rootView = rootView;
    this.animDiamond = animDiamond;
    this.appraisalOpenDetail = appraisalOpenDetail;
    this.appraisalText = appraisalText;
    this.appraisalTitle = appraisalTitle;
    this.btnAddRequestItem = btnAddRequestItem;
    this.btnSkuSelectionAddCart = btnSkuSelectionAddCart;
    this.icChatbotAction = icChatbotAction;
    this.layoutAddToCart = layoutAddToCart;
    this.layoutAppraisalChatbot = layoutAppraisalChatbot;
    this.layoutCart = layoutCart;
    this.layoutChatbotAction = layoutChatbotAction;
    this.layoutChatbotBody = layoutChatbotBody;
    this.layoutChatbotChat = layoutChatbotChat;
    this.layoutChatbotHeader = layoutChatbotHeader;
    this.layoutSkuSelection = layoutSkuSelection;
    this.layoutSkuSelectionBtn = layoutSkuSelectionBtn;
    this.layoutSkuSelectionHeader = layoutSkuSelectionHeader;
    this.lineLayoutCart = lineLayoutCart;
    this.rvSkuSelectionList = rvSkuSelectionList;
    this.subtitleColorSizeList = subtitleColorSizeList;
    this.svChatbot = svChatbot;
    this.titleSkuList = titleSkuList;
    this.tvSoldOut = tvSoldOut;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's XML layout params are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater builds layout params for parent without attaching it.
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_item_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCartBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order. The first null breaks out with id holding that view's id, and
    // later views are not checked. For example, if anim_diamond exists but appraisal_open_detail
    // does not, the exception names appraisal_open_detail.
    missingId: {
      id = R.id.anim_diamond;
      LottieAnimationView animDiamond = ViewBindings.findChildViewById(rootView, id);
      if (animDiamond == null) {
        break missingId;
      }

      id = R.id.appraisal_open_detail;
      TextView appraisalOpenDetail = ViewBindings.findChildViewById(rootView, id);
      if (appraisalOpenDetail == null) {
        break missingId;
      }

      id = R.id.appraisal_text;
      TextView appraisalText = ViewBindings.findChildViewById(rootView, id);
      if (appraisalText == null) {
        break missingId;
      }

      id = R.id.appraisal_title;
      TextView appraisalTitle = ViewBindings.findChildViewById(rootView, id);
      if (appraisalTitle == null) {
        break missingId;
      }

      id = R.id.btn_add_request_item;
      AppCompatButton btnAddRequestItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRequestItem == null) {
        break missingId;
      }

      id = R.id.btn_sku_selection_add_cart;
      // Looked up as plain View because the field stores a binding built from this view, not the
      // view itself.
      View btnSkuSelectionAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnSkuSelectionAddCart == null) {
        break missingId;
      }
      // Runs before the next lookup. If the nested bind throws for a child missing inside the
      // include, that exception leaves this method as it is, without the message built below.
      LayoutAddToCartBinding binding_btnSkuSelectionAddCart = LayoutAddToCartBinding.bind(btnSkuSelectionAddCart);

      id = R.id.ic_chatbot_action;
      ImageView icChatbotAction = ViewBindings.findChildViewById(rootView, id);
      if (icChatbotAction == null) {
        break missingId;
      }

      id = R.id.layout_add_to_cart;
      // Second included layout of the same type, found and checked exactly like
      // btn_sku_selection_add_cart.
      View layoutAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToCart == null) {
        break missingId;
      }
      // Wraps the included root in its own binding, so layoutAddToCart exposes the include's
      // children rather than a raw View.
      LayoutAddToCartBinding binding_layoutAddToCart = LayoutAddToCartBinding.bind(layoutAddToCart);

      id = R.id.layout_appraisal_chatbot;
      ConstraintLayout layoutAppraisalChatbot = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppraisalChatbot == null) {
        break missingId;
      }

      id = R.id.layout_cart;
      // A descendant lookup, not the root. ViewBindings.findChildViewById does not match the root
      // view itself.
      ConstraintLayout layoutCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutCart == null) {
        break missingId;
      }

      id = R.id.layout_chatbot_action;
      FrameLayout layoutChatbotAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatbotAction == null) {
        break missingId;
      }

      id = R.id.layout_chatbot_body;
      ConstraintLayout layoutChatbotBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatbotBody == null) {
        break missingId;
      }

      id = R.id.layout_chatbot_chat;
      LinearLayout layoutChatbotChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatbotChat == null) {
        break missingId;
      }

      id = R.id.layout_chatbot_header;
      ConstraintLayout layoutChatbotHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatbotHeader == null) {
        break missingId;
      }

      id = R.id.layout_sku_selection;
      LinearLayout layoutSkuSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkuSelection == null) {
        break missingId;
      }

      id = R.id.layout_sku_selection_btn;
      ConstraintLayout layoutSkuSelectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkuSelectionBtn == null) {
        break missingId;
      }

      id = R.id.layout_sku_selection_header;
      ConstraintLayout layoutSkuSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkuSelectionHeader == null) {
        break missingId;
      }

      id = R.id.line_layout_cart;
      View lineLayoutCart = ViewBindings.findChildViewById(rootView, id);
      if (lineLayoutCart == null) {
        break missingId;
      }

      id = R.id.rv_sku_selection_list;
      RecyclerView rvSkuSelectionList = ViewBindings.findChildViewById(rootView, id);
      if (rvSkuSelectionList == null) {
        break missingId;
      }

      id = R.id.subtitle_color_size_list;
      TextView subtitleColorSizeList = ViewBindings.findChildViewById(rootView, id);
      if (subtitleColorSizeList == null) {
        break missingId;
      }

      id = R.id.sv_chatbot;
      ScrollView svChatbot = ViewBindings.findChildViewById(rootView, id);
      if (svChatbot == null) {
        break missingId;
      }

      id = R.id.title_sku_list;
      TextView titleSkuList = ViewBindings.findChildViewById(rootView, id);
      if (titleSkuList == null) {
        break missingId;
      }

      id = R.id.tv_sold_out;
      TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      ImageView verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The cast of rootView runs last, so a missing child or nested-binding failure is reported
      // before a root of the wrong type. The argument order must match the constructor's parameter
      // order, because several neighbouring parameters share a type.
      return new LayoutItemCartBinding((ConstraintLayout) rootView, animDiamond, appraisalOpenDetail,
          appraisalText, appraisalTitle, btnAddRequestItem, binding_btnSkuSelectionAddCart,
          icChatbotAction, binding_layoutAddToCart, layoutAppraisalChatbot, layoutCart,
          layoutChatbotAction, layoutChatbotBody, layoutChatbotChat, layoutChatbotHeader,
          layoutSkuSelection, layoutSkuSelectionBtn, layoutSkuSelectionHeader, lineLayoutCart,
          rvSkuSelectionList, subtitleColorSizeList, svChatbot, titleSkuList, tvSoldOut, verticalLine);
    }
    // Resolves the id of the first missing view into a "package:type/entry" name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
