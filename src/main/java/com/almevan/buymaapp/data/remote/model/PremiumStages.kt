/*
 * Models premium stage data: the current stage, the stage being kept or approached with purchase
 * amounts, and the next points due to expire, each nullable.
 */
package com.almevan.buymaapp.data.remote.model

data class PremiumStages(
    val current_stage: CurrentStage?,
    val keeping_or_upcoming_stage: OnGoingStage?,
    val next_expiring_points: PointExpiration?
) {
  data class CurrentStage(
      val stage_id: Int,
      val keeping_status: Boolean?,
      val keeping_period: String?,
      val point_back_rate: String
  )
  data class OnGoingStage(
      val stage_id: Int,
      val staging_status: Boolean?,
      val date_of_update: String?,
      val total_amount_for_stage: Int?,
      val current_purchase_amount: Int?,
      val necessary_amount_for_stage: Int?,
      val point_back_rate: String?
  )

  /**
   * Both fields default to null, so it can be built with neither value.
   */
  data class PointExpiration(
      val points: Int? = null,
      val expire_at: String? = null
  )
  /**
   * Values to compare with stage_id: platinum 1, gold 2, bronze 3.
   */
  companion object{
    const val STAGE_PLATINUM = 1
    const val STAGE_GOLD = 2
    const val STAGE_BRONZE = 3
  }
}
