package com.commit451.elasticdragdismisslayout;

public final class R {
  private R() {
  }
  public static final class attr {
    public static final int dragDismissDistance = 0x7f040209;
    public static final int dragDismissFraction = 0x7f04020a;
    public static final int dragDismissScale = 0x7f04020b;
    public static final int dragElasticity = 0x7f04020c;
    public static final int enableScaleX = 0x7f040230;
    public static final int ignoreNestedScrollWarnings = 0x7f0402f9;

    private attr() {
    }
  }
  public static final class styleable {
    private styleable() {
    }

    /** Attributes that can be used with a ElasticDragDismissFrameLayout.
       @see #ElasticDragDismissFrameLayout_dragDismissDistance
       @see #ElasticDragDismissFrameLayout_dragDismissFraction
       @see #ElasticDragDismissFrameLayout_dragDismissScale
       @see #ElasticDragDismissFrameLayout_dragElasticity
       @see #ElasticDragDismissFrameLayout_enableScaleX
       @see #ElasticDragDismissFrameLayout_ignoreNestedScrollWarnings
     */
    public static final int[] ElasticDragDismissFrameLayout = {
      0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f04020c,
      0x7f040230, 0x7f0402f9
    };
    /**
      <p>This symbol is the offset where the {@link com.commit451.elasticdragdismisslayout.R.attr#dragDismissDistance}
      attribute's value can be found in the {@link #ElasticDragDismissFrameLayout} array.
     */
    public static final int ElasticDragDismissFrameLayout_dragDismissDistance = 0;
    /**
      <p>This symbol is the offset where the {@link com.commit451.elasticdragdismisslayout.R.attr#dragDismissFraction}
      attribute's value can be found in the {@link #ElasticDragDismissFrameLayout} array.
     */
    public static final int ElasticDragDismissFrameLayout_dragDismissFraction = 1;
    /**
      <p>This symbol is the offset where the {@link com.commit451.elasticdragdismisslayout.R.attr#dragDismissScale}
      attribute's value can be found in the {@link #ElasticDragDismissFrameLayout} array.
     */
    public static final int ElasticDragDismissFrameLayout_dragDismissScale = 2;
    /**
      <p>This symbol is the offset where the {@link com.commit451.elasticdragdismisslayout.R.attr#dragElasticity}
      attribute's value can be found in the {@link #ElasticDragDismissFrameLayout} array.
     */
    public static final int ElasticDragDismissFrameLayout_dragElasticity = 3;
    /**
      <p>This symbol is the offset where the {@link com.commit451.elasticdragdismisslayout.R.attr#enableScaleX}
      attribute's value can be found in the {@link #ElasticDragDismissFrameLayout} array.
     */
    public static final int ElasticDragDismissFrameLayout_enableScaleX = 4;
    /**
      <p>This symbol is the offset where the {@link com.commit451.elasticdragdismisslayout.R.attr#ignoreNestedScrollWarnings}
      attribute's value can be found in the {@link #ElasticDragDismissFrameLayout} array.
     */
    public static final int ElasticDragDismissFrameLayout_ignoreNestedScrollWarnings = 5;
  }
}
