/*
 * Shows the home tab's trend articles in a two-column grid, picking the women's or men's list from
 * the saved choice or else from the user's gender, and rebuilding the RecyclerView each time the
 * active list's LiveData emits or a gender button is pressed. Article taps open a web view, and
 * the "more" buttons append the next page of items from the shared view model. A video tap builds
 * a new YouTube player panel in the main activity. Its state lives in local variables shared by
 * its closures: drags, taps and double taps animate the player between horizontal, vertical and
 * full heights, and a single close path releases the player. Analytics events are sent along each
 * of these paths.
 */
package com.almevan.buymaapp.ui.home.article

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.model.YoutubeVideos
import com.almevan.buymaapp.data.repository.article.ArticlesViewModel
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.databinding.LayoutPanelYoutubePlayerBinding
import com.almevan.buymaapp.extension.OnPaddingBottom
import com.almevan.buymaapp.extension.OnPaddingTop
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.calculateHeight
import com.almevan.buymaapp.extension.calculateTotalHeight
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.decodeHtml
import com.almevan.buymaapp.extension.edgeInsetsBottom
import com.almevan.buymaapp.extension.executeOnce
import com.almevan.buymaapp.extension.formatCurrency
import com.almevan.buymaapp.extension.screenHeight
import com.almevan.buymaapp.extension.screenWidth
import com.almevan.buymaapp.extension.isInHouseDomain
import com.almevan.buymaapp.extension.isValid
import com.almevan.buymaapp.extension.isWomen
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.popToRootFragment
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.sendScreenView
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setOnSilentClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setSizeByPx
import com.almevan.buymaapp.extension.transformDatePattern
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.home.TopPagerFragment
import com.almevan.buymaapp.ui.home.TopTabFragment
import com.almevan.buymaapp.ui.itemdetail.AlmevanLinkMovementMethod
import com.google.android.material.shape.MaterialShapeDrawable
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import kotlin.math.abs

/**
 * Also implements ScrollControllable so a host can halt the grid's scrolling through stopScroll.
 */
class TopTabTrendArticleFragment: TopTabFragment(), ScrollControllable {

    companion object {
        /**
         * Key passed to resumePanelView, pausePanelView and hidePanelView, so the main activity
         * can match the video panel to this fragment.
         */
        val TAG: String = TopTabTrendArticleFragment::class.java.simpleName
    }


    /**
     * Scoped to the activity, so currentGender, both article lists and the paging state outlive
     * this view and are shared with any other fragment of the same activity.
     */
    private val articlesViewModel: ArticlesViewModel by activityViewModels()


    /**
     * Portrait 16:9 height: a 1080 px wide screen gives 1080 × 1.7777 = 1919 px. Lazy, so it is
     * computed once on first use, when the panel is first built.
     */
    private val fullSizePlayerHeight: Int by lazy {
        (screenWidth * 1.7777f).toInt() // 16:9 のアスペクト比率から算出
    }
    /**
     * Landscape player height: a 1080 px wide screen gives (1080 × 0.5629).toInt() = 607 px.
     */
    private val horizontalPlayerHeight: Int by lazy {
        (screenWidth * 0.5629f).toInt() // 横長動画の高さを画面幅に対する比率から算出
    }
    /**
     * Smaller of the full 16:9 height and the screen height minus the value edgeInsetsBottom
     * returns for the contents-height dimension. For example, with a 2340 px screen and a value of
     * 600, min(1919, 1740) = 1740. Needs a context on first access, which happens only once the
     * panel is being built.
     */
    private val verticalPlayerHeight: Int by lazy {
        listOf(
            fullSizePlayerHeight,
            screenHeight - edgeInsetsBottom(
                context, R.dimen.youtube_player_contents_height
            )
        ).min()
    }



    /**
     * Inflated without attaching; the grid inside is looked up later by R.id.scrollview rather
     * than kept in a field.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.top_tab_article_fragment, container, false)
    }

    /**
     * The saved choice wins. Only when nothing is saved does the list follow the user's gender,
     * and it then follows every later gender emission.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 保存されているgenderによって表示を変える
        when(PrefsUtils.getTrendArticleGender()) {
            "women" -> {
                displayWomenList()
            }
            "men" -> {
                displayMenList()
            }
            else -> {
                // 保存されていなかった時はユーザー情報の性別で表示を変える
                IdentityRepo.getInstance().userGender.observe(viewLifecycleOwner) { gender ->
                    articlesViewModel.articlesForWomen.removeObservers(viewLifecycleOwner)
                    articlesViewModel.articlesForMen.removeObservers(viewLifecycleOwner)
                    if (gender.isWomen()) {
                        displayWomenList()
                    } else {
                        displayMenList()
                    }
                }
            }
        }
    }

    /**
     * Sets the gender before observing, so the "more" buttons and event parameters already read
     * "women" when the first list arrives. A non-null list is stripped of null items and copied
     * into a new mutable list. A null value requests a fetch, but only while the fragment is
     * visible.
     */
    private fun displayWomenList(){
        articlesViewModel.currentGender = "women"
        articlesViewModel.articlesForWomen.observe(viewLifecycleOwner){
            if(it != null){
                displayArticle(it.filterNotNull().toMutableList(), "women")
            } else {
                if(isVisible){
                    articlesViewModel.fetchArticles()
                }
            }
        }
    }
    /**
     * Mirror of displayWomenList for the men's list and the "men" gender.
     */
    private fun displayMenList(){
        articlesViewModel.currentGender = "men"
        articlesViewModel.articlesForMen.observe(viewLifecycleOwner){
            if(it != null){
                displayArticle(it.filterNotNull().toMutableList(), "men")
            } else {
                if(isVisible){
                    articlesViewModel.fetchArticles()
                }
            }
        }
    }

    /**
     * Both the screen-view event and the panel resume are skipped while the fragment is hidden.
     */
    override fun onResume() {
        super.onResume()
        if (isVisible) {
            sendScreenView(Referrer.HOME_ARTICLE.id, this::class.java.simpleName)
            mainActivity()?.resumePanelView(TAG)
        }
    }

    /**
     * Does nothing when the view is not created or has no grid.
     */
    override fun stopScroll() {
        view?.findViewById<RecyclerView>(R.id.scrollview)?.stopScroll()
    }


    /**
     * Rebuilds the layout manager, the decoration and the adapter on every call, so each data
     * emission or gender switch replaces the whole grid rather than updating it in place.
     */
    private fun displayArticle(
        listData: MutableList<Any>,
        gender: String
    ) {

        view?.findViewById<RecyclerView>(R.id.scrollview)?.run {

            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The first and last ShopperArticle positions are captured once, when the
                    // lookup is built, so they describe listData as it is at that moment. With no
                    // shopper items both are -1, no position falls in the range, and every row
                    // takes both columns. Any item lying between the first and last shopper item
                    // also gets a single column.
                    val shopperArticleStart = listData.indexOfFirst { it is TrendArticleTab.ShopperArticles.ShopperArticle }
                    val shopperArticleEnd = listData.indexOfLast { it is TrendArticleTab.ShopperArticles.ShopperArticle }
                    override fun getSpanSize(position: Int): Int {
                        // position：今描画しているアイテムの位置
                        return if (shopperArticleStart <= position && position <= shopperArticleEnd)  {
                            1   // ShopperArticle は 1列表示にする
                        } else {
                            2   // それ以外 は 2列表示にする
                        }
                    }
                }
            }
            // Only index 0 is removed, so repeated calls keep a single GridItemDeco, and it always
            // refers to the current list.
            if (itemDecorationCount > 0) {
                // 既存の ItemDecoration を削除する
                removeItemDecorationAt(0)
            }
            addItemDecoration(TrendArticlesAdapter.GridItemDeco(listData))
            // The switchBtnListener argument receives the handler for the opposite gender: the
            // women list gets selectMen, and any other gender gets selectWomen.
            adapter = TrendArticlesAdapter(
                listData = listData,
                gender = gender,
                switchBtnListener = if (gender.isWomen()) selectMen() else selectWomen(),
                youtubeListener = getYoutubeListener(),
                itemListener = articleListener(),
                moreBtnListenerOfStyleHaus = moreBtnOfStyleHaus(),
                moreBtnListenerOfShopperArticle = moreBtnOfShopperArticle()
            )
            // Runs after every rebuild, so the view model's index restarts whenever the grid is
            // replaced.
            articlesViewModel.resetIndex()
        }
    }

    /**
     * Looks up the entry by video id and, if one is found, runs the same panel builder as a grid
     * tap, with the caller's type label. Nothing happens for an unknown id.
     */
    fun openYoutubeVideoById(videoId: String, type: String) {
        val entry = articlesViewModel.findYoutubeEntry(videoId)
        entry?.run (getYoutubeListener(type))
    }

    /**
     * Returns a closure for the adapter's switch button. The grid is redrawn only if the women's
     * list already has a value. Otherwise just the gender and the saved preference change, and the
     * next onViewCreated takes the "women" branch.
     */
    fun selectWomen(): () -> Unit {
        // 「女性」ボタンのタッチイベント
        return {
            articlesViewModel.articlesForWomen.value?.run {
                // 表示データを更新する
                displayArticle(this.filterNotNull().toMutableList(), "women")
            }

            articlesViewModel.currentGender = "women"
            // 選択情報を保存
            PrefsUtils.saveTrendArticleGender("women")

            sendGA4Event("select_tab") {
                setParam("from", Referrer.HOME_ARTICLE.id)
                // Sends "WOMEN" as the position.
                setParam("position", "women".uppercase())
            }
        }
    }
    /**
     * Mirror of selectWomen: redraws only when the men's list has a value, then stores "men" and
     * sends "MEN" as the position.
     */
    fun selectMen(): () -> Unit {
        // 「男性」ボタンのタッチイベント
        return {
            articlesViewModel.articlesForMen.value?.run {
                // 表示データを更新する
                displayArticle(this.filterNotNull().toMutableList(), "men")
            }

            articlesViewModel.currentGender = "men"
            // 選択情報を保存
            PrefsUtils.saveTrendArticleGender("men")

            sendGA4Event("select_tab") {
                setParam("from", Referrer.HOME_ARTICLE.id)
                setParam("position", "men".uppercase())
            }
        }
    }

    /**
     * The type label defaults for grid taps and is attached to the video_start, select_link and
     * select_video events. Each call of the returned closure builds a fresh panel and does nothing
     * when there is no main activity or no usable System WebView.
     */
    private fun getYoutubeListener(type: String = "動画・記事"): (entry: YoutubeVideos.Entry) -> Unit {
        return { entry ->
            mainActivity()?.run {
                // System WebView が利用可能な場合のみプレイヤーを表示する
                if (AppsUtils.checkSystemWebView(this)) {
                    // Inflated against panelLayout for its layout params but not attached.
                    // showPanelView takes the root later.
                    val outerPanelBinding = LayoutPanelYoutubePlayerBinding.inflate(layoutInflater, panelLayout, false)
                    // Adds top inset padding so the panel's content sits below the system bar.
                    outerPanelBinding.root.requestEdgeToEdge(OnPaddingTop())

                    // Per-panel state captured by the closures below: the player is set in onReady
                    // and cleared on close, and the detector is cleared on close too.
                    var ytPlayer: YouTubePlayer? = null
                    var gDetector: GestureDetector? = null
                    // Set just before an animation starts and cleared in onAnimationEnd. Android
                    // also calls onAnimationEnd after a cancel, so a cancelled animation clears it
                    // as well.
                    var isAnimating = false // ValueAnimator が処理中かどうかを判定
                    var playerAnimator: ValueAnimator? = null

                    // Chooses the short-video branches of adjustPlayerHeight.
                    val isShortMovie = entry.mediaGroup.isShorts()
                    // Used as the minimum drag distance, the minimum height change worth animating
                    // and, times 3.5 (56 px), the margin that counts as expanded.
                    val touchSlop = 16.0f  // スワイプの閾値

                    outerPanelBinding.run {
                        // YoutubePlayerのサイズ指定
                        panelYoutubePlayer.setSizeByPx(ViewGroup.LayoutParams.MATCH_PARENT, verticalPlayerHeight)
                        // youtubeプレイヤーのライフサイクル制御処理を追加
                        lifecycle.addObserver(panelYoutubePlayer)

                        // Animates the player to a new height chosen from the sign of distanceY
                        // and isCommand. The computation is skipped when |distanceY| is under the
                        // threshold, the new height is within the threshold of the current one, or
                        // there are no layout params. restHeight is the screen height minus the
                        // control layout's total height, measured with twice the bottom inset.
                        fun adjustPlayerHeight(scrollThreshold: Float, isShortMovie: Boolean, distanceY: Float, isCommand: Boolean = false) {

                            // 画面の高さを取得
                            val screenHeight = com.almevan.buymaapp.extension.screenHeight
                            // 画面からコントロール領域の高さを差し引く
                            val restHeight = screenHeight - layoutPanelControl.calculateTotalHeight(
                                edgeInsetsBottom(panelYoutubeSv.context) * 2
                            )

                            ValueAnimator().apply {
                                duration = 250
                                interpolator = DecelerateInterpolator()

                                // In onScroll, distanceY is the last position minus the current
                                // one, so a positive value means the finger moved up the screen.
                                if (abs(distanceY) >= scrollThreshold) {
                                    // スクロール領域の高さを算出
                                    val runScrollHeight = panelYoutubeSv
                                        .calculateTotalHeight(edgeInsetsBottom(panelYoutubeSv.context))
                                    // apply is inline, so this returns from adjustPlayerHeight and
                                    // the animator is never started.
                                    val layoutParams = panelYoutubePlayer.layoutParams ?: return
                                    // 現在の高さを取得
                                    val prevHeight = layoutParams.height
                                    // An expand command at or beyond full size closes the panel
                                    // through executeOnce on the scroll view. The height logic
                                    // below still runs afterwards.
                                    if (isCommand && distanceY < 0 && prevHeight >= fullSizePlayerHeight) {
                                        // フルサイズ表示中にさらに拡大する操作を行った場合はプレイヤーを閉じる
                                        panelYoutubeSv.executeOnce {
                                            btnPlayerClose.performClick()
                                        }
                                    }
                                    // スクロール領域を除いた余白の高さ
                                    val blankHeight = restHeight - runScrollHeight
                                    // プレイヤー領域として使用できる高さ
                                    val playerSpaceHeight = restHeight - panelYoutubeContentsBar.calculateHeight()

                                    // 変化量（スクロール量）の向きで、変化後の高さを決める
                                    val updateHeight = if (distanceY > 0) {
                                        // Short video, positive distance: a command or enough free
                                        // space gives the vertical height. A drag with too little
                                        // room shrinks to the free space, but never below the
                                        // horizontal height.
                                        if (isShortMovie) {
                                            if (isCommand) {
                                                // 縦動画のサイズ
                                                verticalPlayerHeight
                                            } else if (verticalPlayerHeight > blankHeight) {
                                                // 余白に収まらない場合は、余白の高さまで縮める
                                                blankHeight.coerceAtLeast(horizontalPlayerHeight)
                                            } else {
                                                verticalPlayerHeight
                                            }
                                        } else {
                                            // Regular video, positive distance: a command grows to
                                            // the free space, but at least the vertical height; a
                                            // plain drag shrinks to the horizontal height.
                                            // Example: 1080 px width, starting at 1740, distanceY
                                            // +20, no command gives 607.
                                            if (isCommand) {
                                                blankHeight.coerceAtLeast(verticalPlayerHeight)
                                            } else {
                                                // 横長動画のサイズ
                                                horizontalPlayerHeight
                                            }
                                        }
                                    } else {
                                        // Negative distance: a command expands to full height,
                                        // capped at the room above the contents bar; anything else
                                        // returns to the vertical height.
                                        if (isCommand) {
                                            // フルサイズ（プレイヤー領域を上限とする）
                                            fullSizePlayerHeight.coerceAtMost(playerSpaceHeight)
                                        } else {
                                            verticalPlayerHeight
                                        }
                                    }

                                    // Example: prev 1740 and target 1740 give a difference of 0,
                                    // which is under 16, so no animation runs and isAnimating
                                    // stays false.
                                    if (abs(updateHeight - prevHeight) < scrollThreshold) return

                                    // 前回のものを削除
                                    playerAnimator?.cancel()
                                    // Any earlier animation was cancelled just above, so only one
                                    // animator drives the height at a time.
                                    setIntValues(
                                        prevHeight,
                                        // 変形後の高さ
                                        updateHeight
                                    )
                                    // Each frame writes the animated height back into the same
                                    // layoutParams object and reassigns it so the view lays out
                                    // again.
                                    addUpdateListener { animator ->
                                        layoutParams.height = animator.animatedValue as Int
                                        panelYoutubePlayer.layoutParams = layoutParams

                                        // 拡大時処理
                                        val isExpanded = (updateHeight - verticalPlayerHeight) >= scrollThreshold * 3.5
                                        // The current top-left radius is reused for every corner
                                        // that stays rounded, so the card keeps its original
                                        // radius.
                                        val currentCornerSize = panelYoutubePlayerCard.shapeAppearanceModel.topLeftCornerSize
                                        val shapeModel = panelYoutubePlayerCard.shapeAppearanceModel.toBuilder().apply {
                                            // 拡大時は全ての角を丸める
                                            if (isExpanded) {
                                                setAllCornerSizes(currentCornerSize)
                                            } else {
                                                // 上部の丸みのみ維持
                                                setTopLeftCornerSize(currentCornerSize)
                                                setTopRightCornerSize(currentCornerSize)
                                                setBottomRightCornerSize(0f)
                                                setBottomLeftCornerSize(0f)
                                            }
                                        }.build()
                                        // 影をつける
                                        panelYoutubePlayerCard.cardElevation = if (isExpanded) 6f else 0f
                                        panelYoutubePlayerCard.background = MaterialShapeDrawable(shapeModel)
                                        panelYoutubePlayerCard.invalidate()

                                        // 拡大時のみ下部のオーバーレイを表示
                                        bottomOverlay.isVisible = isExpanded
                                    }
                                    // Set before start so onScroll ignores drags while the height
                                    // is changing.
                                    isAnimating = true
                                    addListener(object: Animator.AnimatorListener {
                                        override fun onAnimationEnd(animation: Animator) {
                                            isAnimating = false
                                        }
                                        override fun onAnimationRepeat(p0: Animator) {}
                                        override fun onAnimationCancel(p0: Animator) {}
                                        override fun onAnimationStart(p0: Animator) {}
                                    })

                                    // Kept so the next adjustPlayerHeight call can cancel this
                                    // animator.
                                    playerAnimator = this
                                    start()
                                }
                            }
                        }


                        // isVideoPlayed belongs to this panel's listener, so each opened video
                        // reports its start once.
                        val youTubePlayerListener = object : AbstractYouTubePlayerListener() {
                            var isVideoPlayed = false

                            // Starts muted; a grow gesture unmutes it through playPlayer. The
                            // library's loadOrCueVideo chooses between loading and only cueing
                            // according to the given lifecycle.
                            override fun onReady(youTubePlayer: YouTubePlayer) {
                                // プレイヤー準備完了時に動画を読み込む
                                val videoId = entry.videoId
                                // ミュート状態で読み込む
                                youTubePlayer.mute()
                                youTubePlayer.loadOrCueVideo(lifecycle, videoId, 0f)
                                // Until this runs, ytPlayer is null, so playPlayer and the pause
                                // calls do nothing.
                                ytPlayer = youTubePlayer
                            }

                            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                                // 初回の再生時のみ送信
                                when (state) {
                                    PlayerConstants.PlayerState.PLAYING -> {
                                        // Later PLAYING states, such as a resume after a pause, do
                                        // not resend video_start.
                                        if (!isVideoPlayed) {
                                            sendGA4Event("video_start") {
                                                setParam("from", "STYLE HAUS_動画")
                                                setParam("series", entry.title.decodeHtml())
                                                setParam("url", entry.mediaGroup.content.url) // URLのセット
                                                setParam("type", type) // typeのセット
                                            }
                                            isVideoPlayed = true
                                        }
                                    }
                                    // After 1000 ms the close button is clicked, and its own 100
                                    // ms delay then applies.
                                    PlayerConstants.PlayerState.ENDED -> {
                                        // 動画終了時
                                        youTubePlayer.pause()
                                        // 1秒後にプレイヤーを閉じる
                                        root.postDelayed(1000) {
                                            btnPlayerClose.performClick()
                                        }
                                    }
                                    else -> { }
                                }
                            }
                        }

                        val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
                            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                                // Ignores drags with no start event, drags that are more
                                // horizontal than vertical, and drags shorter than 16 px. Example:
                                // dx 5 and dy -20 pass.
                                if (e1 == null || abs(distanceY) < abs(distanceX) || abs(distanceY) < touchSlop ) return false
                                // Only a drag that starts from a down event and is now moving is
                                // handled; anything else falls through to the default.
                                if (e1.action == MotionEvent.ACTION_DOWN && e2.action == MotionEvent.ACTION_MOVE) {

                                    // アニメーション実行中はスクロールを処理しない
                                    if (isAnimating) return false

                                    // 動画プレイヤーの現在の高さで上と下スクロールを判断
                                    val isSwipeUp = if (panelYoutubePlayer.height == verticalPlayerHeight) {
                                        distanceY < 0
                                    } else {
                                        panelYoutubePlayer.height > verticalPlayerHeight
                                    }

                                    adjustPlayerHeight(
                                        scrollThreshold = touchSlop,
                                        isShortMovie = isShortMovie,
                                        distanceY = distanceY,
                                        isCommand = isSwipeUp
                                    )
                                    playPlayer(distanceY, isSwipeUp)
                                    return true
                                }
                                return super.onScroll(e1, e2, distanceX, distanceY)
                            }

                            // A tap at the vertical height passes +16 with no command, which
                            // shrinks the player. A tap at any other height passes -16, which
                            // returns it to the vertical height.
                            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                                // 領域をクリックした場合に実行する共通処理
                                adjustPlayerHeight(touchSlop, isShortMovie, if (panelYoutubePlayer.height == verticalPlayerHeight ) touchSlop else -touchSlop)
                                return true
                            }

                            // Above the vertical height, the double tap sends a positive command,
                            // which shrinks a short video to the vertical height and a regular one
                            // to the free space, but at least the vertical height. At the vertical
                            // height it sends an expand command and starts playback. Below it, the
                            // player returns to the vertical height.
                            override fun onDoubleTap(e: MotionEvent): Boolean {
                                // 現在の高さに応じて、プレイヤーのサイズを切り替える
                                val (distanceY, isSwipeUp) = if (panelYoutubePlayer.height > verticalPlayerHeight) {
                                    touchSlop to true
                                } else {
                                    -touchSlop to (panelYoutubePlayer.height == verticalPlayerHeight)
                                }
                                adjustPlayerHeight(touchSlop, isShortMovie, distanceY, isSwipeUp)

                                playPlayer(distanceY, isSwipeUp)
                                return true
                            }

                            // Unmutes and plays only for an expand command with negative distance,
                            // and only once onReady has stored the player.
                            fun playPlayer(distanceY: Float, isSwipeUp: Boolean) {
                                // 拡大操作時のみ処理
                                if (isSwipeUp && distanceY < 0f) ytPlayer?.run {
                                    // ミュート解除
                                    unMute()
                                    // 再生
                                    play()
                                }
                            }

                        }

                        // Created only after the listener exists. It is cleared on close, so later
                        // touches on the header no longer reach it.
                        gDetector = GestureDetector(context, gestureListener)

                        panelYoutubePlayer.run {
                            // Background playback is turned off. The options show the player
                            // controls and hide its fullscreen button.
                            enableBackgroundPlayback(false)
                            initialize(youTubePlayerListener, IFramePlayerOptions.Builder()
                                .controls(1)
                                .fullscreen(0)
                                .build()
                            )
                        }


                        // 動画プレイヤーのクローズ処理
                        btnPlayerClose.setOnSilentClickListener {
                            // パネルを閉じる
                            root.postDelayed(100) {
                                // Runs 100 ms after the click. Cleanup happens only in
                                // hidePanelView's callback, and the lifecycle observer is removed
                                // before release so lifecycle events stop reaching the released
                                // view.
                                ytPlayer?.pause()
                                hidePanelView(TAG) {
                                    // ジェスチャー検出を破棄
                                    gDetector = null
                                    // 解放処理
                                    ytPlayer = null
                                    lifecycle.removeObserver(panelYoutubePlayer)
                                    panelYoutubePlayer.release()
                                }
                            }
                        }

                        // Routes to the same close path as the close button.
                        layoutPanelControl.setOnCleanClickListener {
                            // コントロール領域のクリックでプレイヤーを閉じる
                            btnPlayerClose.performClick()
                        }

                        // 各UI制御
                        layoutPanelYoutubeContentsHeader.setOnTouchListener { view, event ->
                            // 動画上部を押下しても、スクロール処理が行えるようにする
                            val result = gDetector?.onTouchEvent(event) ?: false
                            // UP時にclickを発火させる処理
                            if (!result && event.action == MotionEvent.ACTION_UP) {
                                // When the detector does not consume the touch, or has already
                                // been cleared, a finger lift still fires the header's click and
                                // the event is consumed.
                                view.performClick()
                                return@setOnTouchListener true
                            }
                            // Returns whether the gesture detector consumed the event.
                            return@setOnTouchListener result
                        }

                        // Title text comes from the media group, not from entry.title, which the
                        // events use.
                        panelYoutubeTitle.text = entry.mediaGroup.title.decodeHtml()
                        // The view count is converted with toInt before formatCurrency adds
                        // separators, and the Japanese "views" suffix is appended.
                        panelYoutubeCountView.text = "${entry.mediaGroup.community.statistics.views.toInt().formatCurrency()}回視聴"
                        // Reformats the published time to year/month/day using the given input
                        // pattern.
                        panelYoutubeUpdated.text = entry.published.transformDatePattern("yyyy-MM-dd'T'HH:mm:ssZZ", "yyyy/MM/dd")

                        // Falls back to a fixed "no description" message when the description is
                        // null or fails isValid.
                        panelYoutubeDesc.apply {
                            // 下端のインセット分の余白を付ける
                            requestEdgeToEdge(OnPaddingBottom())
                            // 説明文
                            text = entry.mediaGroup.description?.takeIf { it.isValid() }?.run { decodeHtml() } ?: "この動画の説明はありません。"

                            // Each link tap pauses the video at once and routes the URL after 100
                            // ms.
                            this.movementMethod = AlmevanLinkMovementMethod().apply {
                                setOnUrlClickListener { url ->
                                    ytPlayer?.pause()
                                    root.postDelayed(100) {
                                        // In-house URLs go through pausePanelView first. A URL
                                        // ending in the site's root domain returns to the top tab;
                                        // any other in-house URL opens in the web linker.
                                        if (url.isInHouseDomain()) {
                                            // inhouseの場合のみ動画停止を実行する
                                            pausePanelView(TAG) {
                                                if (url.endsWith("almevan.com")) {
                                                    // TOP画面へ遷移する
                                                    NaviView.setSelectedMenuId(R.id.bottom_navi_item1)
                                                    // After popping back to the top pager, its position
                                                    // is reset, but only if this fragment's parent is a
                                                    // TopPagerFragment.
                                                    popToRootFragment(TopPagerFragment.TAG) {
                                                        (parentFragment as? TopPagerFragment)?.initPosition()
                                                    }
                                                } else {
                                                    // 該当ページへ遷移する
                                                    activity?.openWebLinker(url)
                                                }
                                            }
                                        } else {
                                            // External links open without pausing the panel.
                                            activity?.openWebLinker(url)
                                        }
                                        // イベント送信処理
                                        sendGA4Event("select_link") {
                                            setParam("from", "STYLE HAUS_動画")
                                            setParam("url", url)
                                            // typeのセット
                                            setParam("type", type)
                                        }

                                    }

                                }
                            }
                        }

                        // The callback given to showPanelView routes to the same close path, so
                        // every way of dismissing the panel releases the player.
                        showPanelView(root) {
                            // Panelを閉じる
                            btnPlayerClose.performClick()
                        }

                        // Sent once each time a panel opens. status may be null when no gender has
                        // been set.
                        sendGA4Event("select_video") {
                            setParam("from", Referrer.HOME_ARTICLE.id)
                            setParam("status", articlesViewModel.currentGender?.uppercase())
                            setParam("position", if (isShortMovie) "ショート" else "動画")
                            setParam("series", entry.title.decodeHtml())
                            // typeのセット
                            setParam("type", type)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every tap opens the article URL in a web view, and the URL must be non-null. Only StyleHaus
     * and Shopper articles send select_article, each with its own position label.
     */
    private fun articleListener(): (TrendArticleTab.Article) -> Unit {
        return { article ->
            mainActivity()?.run { createWebViewFragment(null, article.url!!) }
            if (article is TrendArticleTab.StyleHausArticles.StyleHausArticle) {
                sendGA4Event("select_article") {
                    setParam("from", Referrer.HOME_ARTICLE.id)
                    setParam("position", "STYLEHAUS_記事")
                    setParam("status", articlesViewModel.currentGender?.uppercase())
                    setParam("article_name", article.title)
                }
            } else if (article is TrendArticleTab.ShopperArticles.ShopperArticle) {
                sendGA4Event("select_article") {
                    setParam("from", Referrer.HOME_ARTICLE.id)
                    setParam("position", "PICKUP_POST_記事")
                    setParam("status", articlesViewModel.currentGender?.uppercase())
                    setParam("article_name", article.title)
                }
            }
        }
    }

    /**
     * Picks the next StyleHaus page for the current gender, where anything other than women counts
     * as men. The adapter appends it using the grid's manager, and view_more is sent even when the
     * view is gone.
     */
    private fun moreBtnOfStyleHaus(): () -> Unit {
        return {
            // 取得済みの次のリストアイテムを取得
            val nextItemList = if (articlesViewModel.currentGender.isWomen()) {
                articlesViewModel.getStyleHausForWomen()
            } else {
                articlesViewModel.getStyleHausForMen()
            }
            // リストの更新
            view?.findViewById<RecyclerView>(R.id.scrollview)?.run {
                val manager = layoutManager as GridLayoutManager
                (adapter as TrendArticlesAdapter).addStyleHausItems(nextItemList, manager)
            }

            sendGA4Event("view_more") {
                setParam("from", Referrer.HOME_ARTICLE.id)
                setParam("position", "STYLEHAUS_記事")
                setParam("parts", "リスト下")
                setParam("status", articlesViewModel.currentGender?.uppercase())
            }
        }
    }

    /**
     * Same as the StyleHaus button, but a null next page adds nothing while view_more is still
     * sent.
     */
    private fun moreBtnOfShopperArticle(): () -> Unit {
        return {
            // 取得済みの次のリストアイテムを取得
            val nextItemList = if (articlesViewModel.currentGender.isWomen()) {
                articlesViewModel.getShopperForWomen()
            } else {
                articlesViewModel.getShopperForMen()
            }
            // リストの更新
            view?.findViewById<RecyclerView>(R.id.scrollview)?.run {
                val manager = layoutManager as GridLayoutManager
                (adapter as TrendArticlesAdapter).run {
                    nextItemList?.also {
                        addShopperItems(it, manager)
                    }
                }
            }

            sendGA4Event("view_more") {
                setParam("from", Referrer.HOME_ARTICLE.id)
                setParam("position", "PICKUP_POST_記事")
                setParam("parts", "リスト下")
                setParam("status", articlesViewModel.currentGender?.uppercase())
            }
        }
    }
}
