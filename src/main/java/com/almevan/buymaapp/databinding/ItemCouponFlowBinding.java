/*
 * Holds typed references to every view of the item_coupon_flow layout so callers reach each one
 * without their own ID lookups. Callers get an instance either from inflate, which inflates the
 * layout and hands its root to bind, or by calling bind on a view tree that is already inflated.
 * bind resolves each required child ID in a fixed order. It either builds the instance with all
 * references or throws, naming the first ID it could not find. Every reference is final and set
 * once in the private constructor, so an instance stays tied to the one view tree it was bound to.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.base.component.TextViewLinker;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCouponFlowBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts the view it is given to
   * FrameLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView availableCount;

  @NonNull
  public final TextView brand;

  @NonNull
  public final CardView cardCouponFlow;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView closeFlow;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final ShapeableImageView couponImage;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final TextView displayRelatedProduct;

  @NonNull
  public final View edge;

  @NonNull
  public final TextView expireDate;

  @NonNull
  public final TextView itemOriginalPrice;

  @NonNull
  public final TextView itemSalePrice;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView labelBrand;

  @NonNull
  public final TextView labelBulkBuy;

  @NonNull
  public final TextView labelCategory;

  @NonNull
  public final TextView labelCouponCode;

  @NonNull
  public final TextView labelExpireDate;

  @NonNull
  public final TextView labelItemPrice;

  @NonNull
  public final TextView labelItemTitle;

  @NonNull
  public final TextView labelMinPrice;

  @NonNull
  public final TextView labelPublisher;

  @NonNull
  public final TextView labelTheme;

  @NonNull
  public final LinearLayout layoutCouponCode;

  @NonNull
  public final ConstraintLayout layoutFlowCoupon;

  @NonNull
  public final TextView minPrice;

  @NonNull
  public final TextView psCouponSupplementDesc1;

  @NonNull
  public final TextView psCouponSupplementDesc2;

  /**
   * Declared as the app's TextViewLinker rather than TextView, so the view under R.id.publisher
   * must be of that type or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final TextViewLinker publisher;

  @NonNull
  public final TextView theme;

  /**
   * Private so that instances come only from bind, which has already checked that every reference
   * is non-null; the parameter order must match the argument order of the call in bind, or views
   * of the same type would be swapped silently.
   */
  private ItemCouponFlowBinding(@NonNull FrameLayout rootView, @NonNull TextView availableCount,
      @NonNull TextView brand, @NonNull CardView cardCouponFlow, @NonNull TextView category,
      @NonNull ImageView closeFlow, @NonNull TextView copyButton, @NonNull TextView couponCode,
      @NonNull ShapeableImageView couponImage, @NonNull TextView couponTitle,
      @NonNull TextView discountPrice, @NonNull TextView displayRelatedProduct, @NonNull View edge,
      @NonNull TextView expireDate, @NonNull TextView itemOriginalPrice,
      @NonNull TextView itemSalePrice, @NonNull TextView itemTitle, @NonNull TextView labelBrand,
      @NonNull TextView labelBulkBuy, @NonNull TextView labelCategory,
      @NonNull TextView labelCouponCode, @NonNull TextView labelExpireDate,
      @NonNull TextView labelItemPrice, @NonNull TextView labelItemTitle,
      @NonNull TextView labelMinPrice, @NonNull TextView labelPublisher,
      @NonNull TextView labelTheme, @NonNull LinearLayout layoutCouponCode,
      @NonNull ConstraintLayout layoutFlowCoupon, @NonNull TextView minPrice,
      @NonNull TextView psCouponSupplementDesc1, @NonNull TextView psCouponSupplementDesc2,
      @NonNull TextViewLinker publisher, @NonNull TextView theme) {
    this.rootView = rootView;
    this.availableCount = availableCount;
    this.brand = brand;
    this.cardCouponFlow = cardCouponFlow;
    this.category = category;
    this.closeFlow = closeFlow;
    this.copyButton = copyButton;
    this.couponCode = couponCode;
    this.couponImage = couponImage;
    this.couponTitle = couponTitle;
    this.discountPrice = discountPrice;
    this.displayRelatedProduct = displayRelatedProduct;
    this.edge = edge;
    this.expireDate = expireDate;
    this.itemOriginalPrice = itemOriginalPrice;
    this.itemSalePrice = itemSalePrice;
    this.itemTitle = itemTitle;
    this.labelBrand = labelBrand;
    this.labelBulkBuy = labelBulkBuy;
    this.labelCategory = labelCategory;
    this.labelCouponCode = labelCouponCode;
    this.labelExpireDate = labelExpireDate;
    this.labelItemPrice = labelItemPrice;
    this.labelItemTitle = labelItemTitle;
    this.labelMinPrice = labelMinPrice;
    this.labelPublisher = labelPublisher;
    this.labelTheme = labelTheme;
    this.layoutCouponCode = layoutCouponCode;
    this.layoutFlowCoupon = layoutFlowCoupon;
    this.minPrice = minPrice;
    this.psCouponSupplementDesc1 = psCouponSupplementDesc1;
    this.psCouponSupplementDesc2 = psCouponSupplementDesc2;
    this.publisher = publisher;
    this.theme = theme;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root handed to bind, the same object for the life of this binding.
    return rootView;
  }

  @NonNull
  public static ItemCouponFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // and the caller must add getRoot() to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so parent only supplies
    // layout params and the inflater returns the layout's own root instead of parent; the root is
    // then added by hand so that bind always receives the layout root.
    View root = inflater.inflate(R.layout.item_coupon_flow, parent, false);
    // Asking to attach with a null parent throws NullPointerException at addView, so callers must
    // pass a parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponFlowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it with id
    // still holding the ID that failed; a full pass returns from inside the block and never
    // reaches that path.
    missingId: {
      // id is assigned before each lookup so that at a break it names the view being searched for;
      // for example, if available_count is present but brand is absent, the second check breaks
      // with id equal to R.id.brand and the exception names that resource.
      id = R.id.available_count;
      // findChildViewById searches the views beneath rootView rather than rootView itself and
      // returns null when nothing matches, which is the only case that breaks out.
      TextView availableCount = ViewBindings.findChildViewById(rootView, id);
      if (availableCount == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.card_coupon_flow;
      // The type is inferred from the variable, so a view of another class under this ID fails
      // with ClassCastException at this line instead of being reported as missing.
      CardView cardCouponFlow = ViewBindings.findChildViewById(rootView, id);
      if (cardCouponFlow == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.close_flow;
      ImageView closeFlow = ViewBindings.findChildViewById(rootView, id);
      if (closeFlow == null) {
        break missingId;
      }

      id = R.id.copy_button;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.coupon_code;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.coupon_image;
      ShapeableImageView couponImage = ViewBindings.findChildViewById(rootView, id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.discount_price;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.display_related_product;
      TextView displayRelatedProduct = ViewBindings.findChildViewById(rootView, id);
      if (displayRelatedProduct == null) {
        break missingId;
      }

      id = R.id.edge;
      View edge = ViewBindings.findChildViewById(rootView, id);
      if (edge == null) {
        break missingId;
      }

      id = R.id.expire_date;
      TextView expireDate = ViewBindings.findChildViewById(rootView, id);
      if (expireDate == null) {
        break missingId;
      }

      id = R.id.item_original_price;
      TextView itemOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOriginalPrice == null) {
        break missingId;
      }

      id = R.id.item_sale_price;
      TextView itemSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemSalePrice == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.label_brand;
      TextView labelBrand = ViewBindings.findChildViewById(rootView, id);
      if (labelBrand == null) {
        break missingId;
      }

      id = R.id.label_bulk_buy;
      TextView labelBulkBuy = ViewBindings.findChildViewById(rootView, id);
      if (labelBulkBuy == null) {
        break missingId;
      }

      id = R.id.label_category;
      TextView labelCategory = ViewBindings.findChildViewById(rootView, id);
      if (labelCategory == null) {
        break missingId;
      }

      id = R.id.label_coupon_code;
      TextView labelCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (labelCouponCode == null) {
        break missingId;
      }

      id = R.id.label_expire_date;
      TextView labelExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (labelExpireDate == null) {
        break missingId;
      }

      id = R.id.label_item_price;
      TextView labelItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelItemPrice == null) {
        break missingId;
      }

      id = R.id.label_item_title;
      TextView labelItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelItemTitle == null) {
        break missingId;
      }

      id = R.id.label_min_price;
      TextView labelMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelMinPrice == null) {
        break missingId;
      }

      id = R.id.label_publisher;
      TextView labelPublisher = ViewBindings.findChildViewById(rootView, id);
      if (labelPublisher == null) {
        break missingId;
      }

      id = R.id.label_theme;
      TextView labelTheme = ViewBindings.findChildViewById(rootView, id);
      if (labelTheme == null) {
        break missingId;
      }

      id = R.id.layout_coupon_code;
      LinearLayout layoutCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponCode == null) {
        break missingId;
      }

      id = R.id.layout_flow_coupon;
      ConstraintLayout layoutFlowCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlowCoupon == null) {
        break missingId;
      }

      id = R.id.min_price;
      TextView minPrice = ViewBindings.findChildViewById(rootView, id);
      if (minPrice == null) {
        break missingId;
      }

      id = R.id.ps_coupon_supplement_desc_1;
      TextView psCouponSupplementDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (psCouponSupplementDesc1 == null) {
        break missingId;
      }

      id = R.id.ps_coupon_supplement_desc_2;
      TextView psCouponSupplementDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (psCouponSupplementDesc2 == null) {
        break missingId;
      }

      id = R.id.publisher;
      TextViewLinker publisher = ViewBindings.findChildViewById(rootView, id);
      if (publisher == null) {
        break missingId;
      }

      id = R.id.theme;
      // Last required lookup; reaching the return below means all thirty-three children were
      // found.
      TextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all lookups, so a layout missing a view reports
      // the missing ID before a wrong root type is noticed.
      return new ItemCouponFlowBinding((FrameLayout) rootView, availableCount, brand, cardCouponFlow,
          category, closeFlow, copyButton, couponCode, couponImage, couponTitle, discountPrice,
          displayRelatedProduct, edge, expireDate, itemOriginalPrice, itemSalePrice, itemTitle,
          labelBrand, labelBulkBuy, labelCategory, labelCouponCode, labelExpireDate, labelItemPrice,
          labelItemTitle, labelMinPrice, labelPublisher, labelTheme, layoutCouponCode,
          layoutFlowCoupon, minPrice, psCouponSupplementDesc1, psCouponSupplementDesc2, publisher,
          theme);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name so the message is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a required view fails at bind time rather than later
    // at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
