/*
 * Lays out four image buttons, centred and stacked vertically, sized in proportion to the display.
 * Their positions are rects that onMeasure computes and onLayout applies. configure derives the
 * sizes from the display's pixel dimensions, and createViews builds the buttons, rects and ids;
 * both must have run before measuring. startEntranceAnimation hides the buttons, bounces the first
 * one up into place and posts three delayed runnables on the main thread.
 */
package com.talretix.perotshop.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.interpolate.BounceInterpolator;

public class HomeView extends AbsViewGroup {

    /**
     * Each rect holds a button's position in this view's coordinates. onMeasure fills them and
     * onLayout reads them.
     */
    private Rect goodsRect,
        recommendRect,
        statisticsRect,
        settingsRect;
    private int buttonWidth,
     buttonHeight;

    ImageView goodsButton;
    ImageView recommendButton;
    ImageView statisticsButton;
    ImageView settingsButton;
    int topMargin;
    private int gap;
    private Handler handler = new Handler(Looper.getMainLooper());
    FinishedListener finishedListener;

    public interface FinishedListener {
        void onFinished();
    }

    public HomeView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutInRect(goodsButton, goodsRect);
        layoutInRect(recommendButton, recommendRect);
        layoutInRect(statisticsButton, statisticsRect);
        layoutInRect(settingsButton, settingsRect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Order matters: each rect below the first is placed from the bottom of the one above it,
        // and all take goodsRect's left and right.
        layoutGoodsButton();
        layoutRecommendButton();
        layoutStatisticsButton();
        layoutSettingsButton();
        // The view takes the display's full pixel size, whatever the measure specs ask.
        setMeasuredDimension(width, height);
    }

    public void setClickListener(View.OnClickListener listener) {
        // One listener serves all four buttons; the ids set in createViews tell them apart.
        goodsButton.setOnClickListener(listener);
        recommendButton.setOnClickListener(listener);
        statisticsButton.setOnClickListener(listener);
        settingsButton.setOnClickListener(listener);
    }

    public void setFinishedListener(FinishedListener finishedListener) {
        this.finishedListener = finishedListener;
    }

    /**
     * Writes the same field as setFinishedListener, so whichever is called last wins.
     */
    public void setOnFinishedListener(FinishedListener listener) {
        finishedListener = listener;
    }

    private void layoutRecommendButton() {
        recommendRect.left = goodsRect.left;
        recommendRect.right = goodsRect.right;
        // On the 750 x 1334 reference, goods spans 358..555, so recommend starts at 583.
        // Statistics then spans 808..1005 and settings 1033..1230.
        recommendRect.top = goodsRect.bottom + gap;
        recommendRect.bottom = recommendRect.top + buttonHeight;
    }

    private void layoutSettingsButton() {
        settingsRect.left = goodsRect.left;
        settingsRect.right = goodsRect.right;
        settingsRect.top = statisticsRect.bottom + gap;
        settingsRect.bottom = settingsRect.top + buttonHeight;
    }

    private void layoutStatisticsButton() {
        statisticsRect.left = goodsRect.left;
        statisticsRect.right = goodsRect.right;
        statisticsRect.top = recommendRect.bottom + gap;
        statisticsRect.bottom = statisticsRect.top + buttonHeight;
    }

    @Override
    public void configure(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        // Sizes scale against a 750 x 1334 reference with integer division. On a 1080 x 1920
        // display, buttonHeight is 283, buttonWidth 995, topMargin 515 and gap 40.
        buttonHeight = height * 197 / 1334;
        buttonWidth = width * 691 / 750;
        topMargin = height * 358 / 1334;
        gap = height * 28 / 1334;
    }

    @Override
    public void createViews(Context context) {
        goodsButton = new ImageView(context);
        recommendButton = new ImageView(context);
        statisticsButton = new ImageView(context);
        settingsButton = new ImageView(context);
        goodsRect = new Rect();
        recommendRect = new Rect();
        statisticsRect = new Rect();
        settingsRect = new Rect();
        addView(goodsButton);
        addView(recommendButton);
        addView(statisticsButton);
        addView(settingsButton);
        goodsButton.setBackgroundResource(R.drawable.goods_manager);
        recommendButton.setBackgroundResource(R.drawable.homepage_pinda);
        statisticsButton.setBackgroundResource(R.drawable.statistics);
        settingsButton.setBackgroundResource(R.drawable.settings);
        goodsButton.setId(R.id.goodsManagerBtn);
        recommendButton.setId(R.id.recommendBtn);
        statisticsButton.setId(R.id.statisticsBtn);
        settingsButton.setId(R.id.settingsBtn);
    }

    public HomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startEntranceAnimation() {
        goodsButton.setVisibility(INVISIBLE);
        recommendButton.setVisibility(INVISIBLE);
        statisticsButton.setVisibility(INVISIBLE);
        settingsButton.setVisibility(INVISIBLE);
        // The first button starts height - topMargin px below its slot, 976 px on the reference
        // display, and bounces up to rest over 1198 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(goodsButton, "translationY",(float) (height - topMargin), 0);
        animator.setInterpolator(new BounceInterpolator());
        animator.setDuration(1198);
        animator.addListener(new EntranceAnimatorListener(this));
        animator.start();
        // The three runnables run on the main looper 300 ms apart, all while the 1198 ms animation
        // is still playing.
        handler.postDelayed(new SlideFirstRunnable(this), 300);
        handler.postDelayed(new SlideSecondRunnable(this), 600);
        handler.postDelayed(new SlideThirdRunnable(this), 900);
    }

    private void layoutGoodsButton() {
        // Centred horizontally: on the reference display left is (750 - 691) / 2 = 29.
        goodsRect.left = (width - buttonWidth) / 2;
        goodsRect.right = goodsRect.left + buttonWidth;
        goodsRect.top = topMargin;
        goodsRect.bottom = goodsRect.top + buttonHeight;
        measureExactly(goodsButton, buttonWidth, buttonHeight);
    }
}
