package com.almevan.buymaapp.extension

import com.almevan.buymaapp.R

/**
 * 画面遷移のアニメーション
 * @enter 次の画面が出て来る時
 * @end 現在の画面が消える時
 * @popEnter 前の画面が出て来る時（戻る時）
 * @popEnd 現在の画面が消える時（戻る時）
 */
enum class TransitionAnim(val enter: Int, val end: Int, val popEnter: Int, val popEnd: Int) {

    // 基本的なフェードイン
    FADE_IN(R.anim.fade_in_slowly, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out_slowly),

    // 素早いフェードイン
    FADE_IN_QUICKLY(R.anim.fade_in_quickly, R.anim.fade_out_quickly, R.anim.fade_in_quickly, R.anim.fade_out_quickly),

    // フェードインし、戻る時は下へスライドアウト
    FADE_IN_FAILOVER(R.anim.fade_in_slowly, R.anim.fade_out, R.anim.fade_in_quickly, R.anim.slide_out_to_bottom),

    // 端からスライドイン
    FROM_END(R.anim.slide_in_from_end, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out_to_end),

    // 下からの遷移
    FROM_BOTTOM(R.anim.slide_in_from_bottom, R.anim.fade_out_quickly, R.anim.fade_in_quickly, R.anim.slide_out_to_bottom),

    // 多少ゆっくり目な下からの遷移
    FROM_BOTTOM_SLOWLY(
        R.anim.slide_in_from_bottom_slowly,
        R.anim.fade_out_quickly,
        R.anim.fade_in_quickly,
        R.anim.slide_out_to_bottom_slowly
    ),

    // WEB用: フェードインし、戻る時は下へゆっくりスライドアウト
    FROM_BOTTOM_WEB(
        R.anim.fade_in_slowly,
        R.anim.fade_out_quickly,
        R.anim.fade_in_quickly,
        R.anim.slide_out_to_bottom_slowly
    ),

    // リダイレクト用のゆっくりしたフェード
    REDIRECT_FADE_OUT(R.anim.fade_in_slowly, R.anim.fade_out_slowly, R.anim.fade_in_slowly, R.anim.fade_out_slowly),
}
