/*
 * Hosts a voice-clip panel that switches between waiting, recording, cancel, finished, playback
 * and already-recorded layouts, and paints an animated ring over its children. configure scales
 * every size from the screen width onto a design 1180 units wide, onMeasure turns those sizes into
 * one Rect per child, and onLayout places each child in its Rect. setViewState only changes child
 * visibility and labels, so each caller also assigns the viewState field, which draw and the
 * refresh handler read to pick what to animate. A background thread posts a message every 60 ms to
 * a handler that repaints only the ring area; setTime supplies the playback text and arc progress.
 */
package com.talretix.perotshop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.util.AudioPlayer;
import com.talretix.perotshop.util.FileUtil;

import java.io.File;
import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public class AudioRecordView extends AbsViewGroup {

	/**
	 * Child views, each paired with the Rect of the same name below; onMeasure fills the Rect and
	 * onLayout applies it, so a new child needs both a Rect and entries in both methods.
	 */
	private ImageView closeView;
	TouchCancelView micView;
	private TextView describeView;
	private TextView startTipView;
	TextView timeView;
	private TextView cancelTipView;
	private TextView cancelShowView;
	private TextView finishedTextView;
	private ImageView stateIconView;
	private View verticalDivider;
	private View horizontalDivider;
	private TextView finishButton;
	private TextView deleteButton;
	/**
	 * Pixel bounds in this view's own coordinates, filled by the layout helpers during onMeasure
	 * and read again by onLayout.
	 */
	private Rect closeBounds;
	private Rect micBounds;
	private Rect describeBounds;
	private Rect startTipBounds;
	private Rect timeBounds;
	private Rect cancelTipBounds;
	private Rect cancelShowBounds;
	private Rect finishedTextBounds;
	private Rect stateIconBounds;
	private Rect verticalDividerBounds;
	private Rect horizontalDividerBounds;
	private Rect finishBounds;
	private Rect deleteBounds;
	
	/**
	 * Text sizes in pixels, computed in configure from the scaled width.
	 */
	private int describeTextSize;
	private int finishedTextSize;
	private int startTipSize;
	private int startTipSmallSize;
	private int startTipMidSize;

	/**
	 * Pixel positions and sizes, all set in configure as a design value times width / 1180, so at
	 * width 1180 they equal the design values.
	 */
	private int closeSize;
	private int closeMargin;
	private int micBottom;
	private int describeTop;
	private int startTipTop;
	private int timeTop;
	private int cancelTop;
	private int finishedTextTop;
	private int ringStroke;
	private int ringEnd;
	private int stateIconTop;
	private int stateIconSize;
	private int dividerTop;
	private int dividerThickness;
	private int buttonHeight;
	private int buttonWidth;
	private int cancelShowHeight;
	private int cancelShowWidth;

	/**
	 * halfWidth is the centre x used by the ring; arcRadius holds the radius from the most recent
	 * draw and is reused by RefreshHandler to size its invalidate region.
	 */
	private int halfWidth;
	private int ringOffset;
	private int arcRadius;

	/**
	 * 0:waitRecord
	 * 1:recording
	 * 2:recorded
	 * 3:cancelRecord(done nothing)
	 * 4:play record
	 * 5:haved recorded 
	 * */
	int viewState;

	/** animation */
	private float changeProgress;
	/**
	 * Fraction of playback elapsed, 0 at the start, set by setTime and drawn in state 4 as the
	 * sweep of the progress arc (360 * playProgress degrees).
	 */
	private float playProgress;
	/**
	 * One Paint reused by every draw pass; resetPaint clears it before each ring so settings from
	 * one ring never leak into the next.
	 */
	private Paint paint;
	/**
	 * Audio file handed to the AudioPlayer created in onAttachedToWindow, so replacing it only
	 * takes effect on the next attach.
	 */
	File file;
	/** variable for player*/
	AudioPlayer audioPlayer;
	/**
	 * Clip length in milliseconds; setTime divides it by 1000 for seconds and uses it as the
	 * denominator of playProgress.
	 */
	long duration;
	boolean isExistingAudio = false;
	boolean isPlaying;
	int recordTime;

	/**
	 * Keeps the caller's file as the clip to play.
	 */
	public AudioRecordView(Context context,File file) {
		super(context);
		this.file = file;
	}

	/**
	 * Used when the view is inflated from attributes; it creates its own audio file through
	 * FileUtil instead of taking one.
	 */
	@SuppressLint("NewApi")
	public AudioRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		file = FileUtil.createAudioFile();
	}

	/**
	 * Returns the pulsing ring radius and advances the pulse phase by 0.1 on each call, wrapping
	 * to 0 once it passes 1, so every draw pass in states 1 and 3 moves the animation forward. The
	 * radius runs from the mic radius plus one stroke up to about half the width plus two strokes.
	 * Example: width 1180, mic 200, stroke 2 give max 984 and min 204, so at phase 0.5 the radius
	 * is (204 + 492) / 2 = 348.
	 */
	private int getChangeRadius() {
		int max = (halfWidth * 2 - micView.getMeasuredWidth() + (ringStroke * 2));
		int min = micView.getMeasuredWidth() + (ringStroke * 2);
		changeProgress+=0.1f;
		if(changeProgress>1){
			changeProgress = 0;
		}
		return (int)((min+changeProgress*max)/2);
	}
	
	/**
	 * Receives the refresh ticks; the weak reference lets the view be collected even while
	 * messages are still queued.
	 */
	private static class RefreshHandler extends Handler{  
		  
        private WeakReference<AudioRecordView> wReferenceView = null;  
        RefreshHandler(AudioRecordView view){  
            this.wReferenceView = new WeakReference<AudioRecordView>(view);  
        }  
        @Override  
        public void handleMessage(final Message msg) {  
        	AudioRecordView view = wReferenceView.get(); 
        	// Only message code 1 is handled, and only while the view is still alive and attached.
        	if(msg.what==1){
        		if(view!=null&&!view.detached){
        			// Only states 1 and 4 cause a repaint, and only the ring's area is invalidated
        			// rather than the whole panel.
        			if(view.viewState==1){
        				// The region spans ringOffset to about width minus ringOffset horizontally
        				// and reaches from arcRadius above the mic centre to arcRadius below the
        				// mic's lower edge, using the arcRadius left by the last draw.
        				view.invalidate(view.ringOffset,view.micBottom-view.micView.getMeasuredWidth()/2-view.arcRadius,view.halfWidth+view.halfWidth-view.ringOffset,view.micBottom+view.micView.getMeasuredWidth()/2+view.arcRadius);
        			}else if(view.viewState==4){
        				// A square of side 2 * arcRadius centred on the state icon, the same
        				// centre draw uses for the progress arc.
        				int offset = (view.stateIconTop+view.stateIconSize/2)-view.arcRadius;
        				view.invalidate(view.halfWidth-view.arcRadius, offset,view.halfWidth+view.arcRadius, offset+view.arcRadius*2);
        			}
        		}
        	}
        }  
    } 
	
	/** periodically asks for a redraw of the animated ring until the view is detached */
	private static class RefreshThread extends Thread{  
        /**
         * Weak reference so the loop stops once the view is gone instead of keeping it alive.
         */
        private WeakReference<AudioRecordView> wReferenceView = null;  
        private RefreshHandler handler;
        private int msec;
        RefreshThread(AudioRecordView view){ 
            this.wReferenceView = new WeakReference<AudioRecordView>(view);  
            // The handler is built here, not in run(), so it binds to the Looper of the thread
            // that attaches the view. Messages posted from the background loop are then handled on
            // that thread, where invalidate may be called.
            this.handler = new RefreshHandler(view);
        	// Tick interval in milliseconds, giving roughly 16 repaints per second.
        	this.msec = 60;
        }  
        
        /**
         * Returns at once if the view is already gone; otherwise it loops until
         * onDetachedFromWindow sets detached.
         */
        public void run() {
        	AudioRecordView view = wReferenceView.get(); 
			if(view==null){
				return;
			}
        	while(!view.detached){
            	try {
					// An interrupt only prints a trace; the loop keeps running and still checks
					// detached.
					Thread.sleep(msec);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            	// The reference is read again after each sleep because the view may have been
            	// collected meanwhile.
            	view = wReferenceView.get(); 
            	if(view==null){
            		return;
            	}
            	handler.sendEmptyMessage(1);
        	}
        }
	}
	
	/**
	 * Set false on attach and true on detach; it ends both the refresh thread's loop and the
	 * handler's repaint.
	 */
	boolean detached;
	
	/**
	 * The text layout helpers below share one pattern: measure the child, pin its top to a
	 * configured y, and centre it horizontally at (width - measured width) / 2.
	 */
	private void layoutCancelTip(){
		measureUnspecified(cancelTipView);
		cancelTipBounds.top = cancelTop;
		cancelTipBounds.bottom = cancelTipBounds.top+cancelTipView.getMeasuredHeight();
		cancelTipBounds.left = (width-cancelTipView.getMeasuredWidth())/2;
		cancelTipBounds.right = cancelTipBounds.left+cancelTipView.getMeasuredWidth();
	}
	/**
	 * Unlike the tip text, the cancel badge gets an exact size so its background has a fixed width
	 * and height, and it occupies the same top as the cancel tip.
	 */
	private void layoutCancelShow(){
		measureExactly(cancelShowView,cancelShowWidth,cancelShowHeight);
		cancelShowBounds.top = cancelTop;
		cancelShowBounds.bottom = cancelShowBounds.top+cancelShowView.getMeasuredHeight();
		cancelShowBounds.left = (width-cancelShowView.getMeasuredWidth())/2;
		cancelShowBounds.right = cancelShowBounds.left+cancelShowView.getMeasuredWidth();
	}
	private void layoutTime(){
		measureUnspecified(timeView);
		timeBounds.top = timeTop;
		timeBounds.bottom = timeBounds.top+timeView.getMeasuredHeight();
		timeBounds.left = (width-timeView.getMeasuredWidth())/2;
		timeBounds.right = timeBounds.left+timeView.getMeasuredWidth();
	}

	private void layoutStartTip(){
		measureUnspecified(startTipView);
		startTipBounds.top = startTipTop;
		startTipBounds.bottom = startTipBounds.top+startTipView.getMeasuredHeight();
		startTipBounds.left = (width-startTipView.getMeasuredWidth())/2;
		startTipBounds.right = startTipBounds.left+startTipView.getMeasuredWidth();
	}

	private void layoutFinishedText(){
		measureUnspecified(finishedTextView);
		finishedTextBounds.top = finishedTextTop;
		finishedTextBounds.bottom = finishedTextBounds.top+finishedTextView.getMeasuredHeight();
		finishedTextBounds.left = (width-finishedTextView.getMeasuredWidth())/2;
		finishedTextBounds.right = finishedTextBounds.left+finishedTextView.getMeasuredWidth();
	}

	private void layoutStateIcon(){
		stateIconBounds.top = stateIconTop;
		stateIconBounds.bottom = stateIconBounds.top+stateIconSize;
		stateIconBounds.left = (width-stateIconSize)/2;
		stateIconBounds.right = stateIconBounds.left+stateIconSize;
	}

	private void layoutClose(){
		closeBounds.right = width-closeMargin;
		closeBounds.top = closeMargin;
		closeBounds.left = closeBounds.right-closeSize;
		closeBounds.bottom = closeBounds.top+closeSize;
	}

	/**
	 * The mic is anchored by its bottom edge rather than its top, so its height grows upward from
	 * micBottom.
	 */
	private void layoutMic(){
		measureUnspecified(micView);
		micBounds.left = (width - micView.getMeasuredWidth())/2;
		micBounds.right = micBounds.left+micView.getMeasuredWidth();
		micBounds.bottom = micBottom;
		micBounds.top = micBounds.bottom-micView.getMeasuredHeight();
	}

	private void layoutDescribe(){
		measureUnspecified(describeView);
		describeBounds.top = describeTop;
		describeBounds.bottom = describeBounds.top+describeView.getMeasuredHeight();
		describeBounds.left = (width-describeView.getMeasuredWidth())/2;
		describeBounds.right = describeBounds.left+describeView.getMeasuredWidth();
	}

	private void layoutHorizontalDivider(){
		horizontalDividerBounds.top = dividerTop;
		horizontalDividerBounds.bottom = horizontalDividerBounds.top+dividerThickness;
		horizontalDividerBounds.left = 0;
		horizontalDividerBounds.right = horizontalDividerBounds.left+width;
	}

	/**
	 * Runs from dividerTop to the bottom of the view, between the two buttons, so height must be
	 * known before this runs.
	 */
	private void layoutVerticalDivider(){
		verticalDividerBounds.top = dividerTop;
		verticalDividerBounds.bottom = height;
		verticalDividerBounds.left = (width-dividerThickness)/2;
		verticalDividerBounds.right = verticalDividerBounds.left+dividerThickness;
	}

	/**
	 * Centres the button in the left half. With buttonWidth = (width - dividerThickness) / 2 the
	 * offset is 0; at width 1180 and thickness 2 the button spans 0 to 589.
	 */
	private void layoutDeleteButton(){
		measureExactly(deleteButton,buttonWidth,buttonHeight);
		deleteBounds.left = ((width-dividerThickness)/2-deleteButton.getMeasuredWidth())/2;
		deleteBounds.right = deleteBounds.left+deleteButton.getMeasuredWidth();
		deleteBounds.bottom = height;
		deleteBounds.top = deleteBounds.bottom-deleteButton.getMeasuredHeight();
	}

	private void layoutFinishButton(){
		measureExactly(finishButton,buttonWidth,buttonHeight);
		// Starts just right of the divider and centres in the right half; at width 1180 and
		// thickness 2 this gives left 591 and right 1180.
		finishBounds.left = ((width+dividerThickness)/2)+((width-dividerThickness)/2-finishButton.getMeasuredWidth())/2;
		finishBounds.right = finishBounds.left+finishButton.getMeasuredWidth();
		finishBounds.bottom = height;
		finishBounds.top = finishBounds.bottom-finishButton.getMeasuredHeight();
	}

	/**
	 * Anti-aliasing must be set again because reset clears it.
	 */
	private void resetPaint(){
		paint.reset();
		paint.setAntiAlias(true);
	}
	
	/**draw the recording animate*/
	@Override
	public void draw(Canvas canvas) {
		// The ring is painted after super.draw, so it lies on top of the children.
		super.draw(canvas);
		int state = viewState;
		if(state==1||state==3){
			// Moves the origin to the mic's centre so the oval can be built around (0, 0); the
			// matching translate below undoes it because the canvas is not saved and restored.
			canvas.translate(width/2,micBottom-micView.getMeasuredWidth()/2);
			// Advances the pulse as a side effect and stores the radius for RefreshHandler's
			// invalidate region.
			arcRadius = getChangeRadius();
			RectF oval = new RectF(-arcRadius,-arcRadius,arcRadius,arcRadius);
			resetPaint();
			paint.setStrokeWidth(ringStroke);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(context.getResources().getColor(R.color.recordAgain));
			canvas.drawArc(oval, 0, 360, false, paint);
			canvas.translate(-width/2,-(micBottom-micView.getMeasuredWidth()/2));
		}else if(state==4){
			canvas.translate(width/2,stateIconTop+stateIconSize/2);
			// Example: width 1180 gives stateIconSize 400 and ringStroke 2, so the radius is (400
			// - 40) / 2 = 180 with a stroke of 10.
			arcRadius = (stateIconSize-ringStroke*20)/2;
			RectF oval = new RectF(-arcRadius,-arcRadius,arcRadius,arcRadius);
			resetPaint();
			paint.setStrokeWidth(ringStroke*5);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(context.getResources().getColor(R.color.recordAgain));
			// A start angle of -90 begins the arc at the top and sweeps clockwise in proportion to
			// playProgress.
			canvas.drawArc(oval, -90, 360*playProgress, false, paint);
			canvas.translate(-width/2,-(stateIconTop+stateIconSize/2));
		}
	}
	
	/** life cycle start */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Each attach starts a refresh thread, which runs until the view is detached.
		detached = false;
		new RefreshThread(this).start();
		// Listeners and a fresh AudioPlayer for the current file are set up here, so stop and the
		// playback callbacks only work after the first attach.
		micView.setOnTouchEventListener(cancelListener);
		audioPlayer = new AudioPlayer(context,file);
		audioPlayer.setTimeListener(timeListener);
		audioPlayer.setStateListener(stateListener);
		deleteButton.setOnClickListener(deleteClickListener);
		stateIconView.setOnClickListener(stateIconClickListener);
		finishButton.setOnClickListener(finishClickListener);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the refresh thread after its current sleep and makes the handler ignore any
		// messages still queued.
		detached = true;
	}
	
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Only applies the Rects computed in onMeasure; the parent-supplied bounds are ignored.
		layoutInRect(closeView,closeBounds);
		layoutInRect(micView,micBounds);
		layoutInRect(describeView,describeBounds);
		layoutInRect(startTipView,startTipBounds);
		layoutInRect(timeView,timeBounds);
		layoutInRect(cancelTipView,cancelTipBounds);
		layoutInRect(cancelShowView,cancelShowBounds);
		layoutInRect(finishedTextView,finishedTextBounds);
		layoutInRect(finishButton,finishBounds);
		layoutInRect(stateIconView,stateIconBounds);
		layoutInRect(horizontalDivider,horizontalDividerBounds);
		layoutInRect(verticalDivider,verticalDividerBounds);
		layoutInRect(deleteButton,deleteBounds);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is derived once from the configured width at a 1616:1180 ratio (width 1180 gives
		// 1616); the close button depends only on width, so it is also laid out only then.
		if(height==0){
			height = width*1616/1180;
			layoutClose();
		}
		// The measure specs are ignored; every child is sized from configure's values, so
		// configure must have run before the first measure.
		layoutMic();
		layoutDescribe();
		layoutStartTip();
		layoutTime();
		layoutCancelTip();
		layoutCancelShow();
		layoutFinishedText();
		layoutStateIcon();
		layoutHorizontalDivider();
		layoutVerticalDivider();
		layoutDeleteButton();
		layoutFinishButton();
		// These four children are not measured by their layout helpers, so they are sized here.
		measureExactly(closeView,closeSize,closeSize);
		measureExactly(stateIconView,stateIconSize,stateIconSize);
		measureExactly(horizontalDivider,width,dividerThickness);
		// Uses the vertical divider's bounds, so it must follow layoutVerticalDivider.
		measureExactly(verticalDivider,dividerThickness,verticalDividerBounds.bottom-verticalDividerBounds.top);
		// Reports the self-computed size regardless of what the parent allows.
		setMeasuredDimension(width,height);
	}
	
	/** life cycle end */
	@Override
	public void createViews(Context context) {
		// Builds every child and its empty Rect; configure and setViewState call methods on these
		// children, so this must run before them.
		closeView = new ImageView(context);
		micView = new TouchCancelView(context);
		describeView = new TextView(context);
		startTipView = new TextView(context);
		timeView = new TextView(context);
		cancelTipView = new TextView(context);
		cancelShowView = new TextView(context);
		finishedTextView = new TextView(context);
		stateIconView = new ImageView(context);
		horizontalDivider = new View(context);
		verticalDivider = new View(context);
		deleteButton = new TextView(context);
		finishButton = new TextView(context);
				
		closeBounds = new Rect();
		micBounds = new Rect();
		describeBounds = new Rect();
		startTipBounds = new Rect();
		timeBounds = new Rect();
		cancelTipBounds = new Rect();
		cancelShowBounds = new Rect();
		finishedTextBounds = new Rect();
		stateIconBounds = new Rect();
		verticalDividerBounds = new Rect();
		horizontalDividerBounds = new Rect();
		deleteBounds = new Rect();
		finishBounds = new Rect();

		closeView.setBackgroundResource(R.drawable.pop_icon_close);
		describeView.setText(context.getResources().getString(R.string.describeText));
		startTipView.setText(context.getResources().getString(R.string.startTip));
		timeView.setText(context.getResources().getString(R.string.timeText));
		cancelTipView.setText(context.getResources().getString(R.string.cancelTip));
		cancelShowView.setText(context.getResources().getString(R.string.cancelShow));
		cancelShowView.setBackgroundResource(R.drawable.cancel_show_bg);
		finishedTextView.setText(context.getResources().getString(R.string.finishedText));
		stateIconView.setBackgroundResource(R.drawable.pop_voice_complete);
		finishButton.setText(context.getResources().getString(R.string.finishedBtnText));
		deleteButton.setText(context.getResources().getString(R.string.recordBtnText));

		describeView.setIncludeFontPadding(false);
		startTipView.setIncludeFontPadding(false);
		timeView.setIncludeFontPadding(false);
		cancelTipView.setIncludeFontPadding(false);
		cancelShowView.setIncludeFontPadding(false);

		describeView.setTextColor(context.getResources().getColor(R.color.blackLittle));
		startTipView.setTextColor(context.getResources().getColor(R.color.blackLittleLittle));
		timeView.setTextColor(context.getResources().getColor(R.color.blackText));
		cancelTipView.setTextColor(context.getResources().getColor(R.color.blackLittle));
		cancelShowView.setTextColor(context.getResources().getColor(R.color.white));
		cancelShowView.setGravity(Gravity.CENTER);
		finishedTextView.setTextColor(context.getResources().getColor(R.color.blackText));
		horizontalDivider.setBackgroundColor(context.getResources().getColor(R.color.whiteLittle));
		verticalDivider.setBackgroundColor(context.getResources().getColor(R.color.whiteLittle));
		deleteButton.setTextColor(context.getResources().getColor(R.color.recordAgain));
		finishButton.setTextColor(context.getResources().getColor(R.color.recordAgain));
		
		// Children are added in this order, which sets their default drawing order.
		addView(closeView);
		addView(micView);
		addView(describeView);
		addView(startTipView);
		addView(timeView);
		addView(cancelTipView);
		addView(cancelShowView);
		addView(finishedTextView);
		addView(stateIconView);
		addView(horizontalDivider);
		addView(verticalDivider);
		addView(finishButton);
		addView(deleteButton);
		setBackgroundResource(R.drawable.audio_record_bg);
		
		// setViewState(0) below needs every child created above.
		paint = new Paint();
		paint.setAntiAlias(true);
		setViewState(0);
		// setViewState does not store its argument, so the field is set here to match.
		viewState = 0;
		detached = false;
		inited = false;
	}
	
    boolean inited;
	@SuppressWarnings("deprecation")
	@Override
	public void configure(Context context) {
		
		// Reads the full display width in pixels, not the parent's width.
		WindowManager vm = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE));
		android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
		vm.getDefaultDisplay().getMetrics(metrics);
		
		// The panel takes 1180/1500 of the screen width, so a 1500 px screen maps design units to
		// pixels one to one.
		width = metrics.widthPixels*1180/1500;
		
		closeMargin = 80*width/1180;
		closeSize = 80*width/1180;
		// Values written as a design number times 2 follow the same scale; at width 1180 micBottom
		// is 1452, below dividerTop (1358).
		micBottom = 726*2*width/1180;
		describeTop = 246*2*width/1180;
		startTipTop = 440*2*width/1180;
		timeTop = 336*width/1180;
		cancelTop = 246*2*width/1180;
		finishedTextTop = 336*width/1180;
		describeTextSize = 54*width/1180;
		// Floored at one pixel so the ring stays visible when 2 * width / 1180 rounds to 0, which
		// happens below 590 px.
		ringStroke = 2*width/1180;
		if(ringStroke==0) ringStroke = 1;
		stateIconSize = 400*width/1180;
		dividerThickness = 2*width/1180;
		dividerTop = 679*2*width/1180;
		stateIconTop = 302*2*width/1180;
		halfWidth = width/2;
		// Same scale as the others: 478 * width / 1180, which is 478 at width 1180.
		ringOffset = 478*2*width/2360;
		changeProgress = 0;
		describeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, describeTextSize);
		startTipSmallSize = 46*width/1180;
		startTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, startTipSmallSize);
		startTipMidSize = 80*width/1180;
		startTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, startTipMidSize);
		startTipSize = 54*width/1180;
		// startTipView gets three sizes in a row; only this last one, startTipSize, takes effect.
		startTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, startTipSize);
		finishedTextSize = 82*width/1180;
		finishedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, finishedTextSize);
		cancelShowHeight = 80*width/1180;
		cancelShowWidth = 560*width/1180;
		// At width 1180 the buttons start at 1616 - 256 = 1360, exactly where the 2 px divider
		// starting at 1358 ends.
		buttonHeight = 256*width/1180;
		// Each button fills half of the width left after the vertical divider, which is why the
		// button layout offsets come out to 0.
		buttonWidth = (width - dividerThickness)/2;
		int cancelShowTextSize = 54*width/1180;
		cancelShowView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cancelShowTextSize);
		int deleteTextSize = 68*width/1180;
		deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, deleteTextSize);
		int finishTextSize = 68*width/1180;
		finishButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, finishTextSize);
		deleteButton.setGravity(Gravity.CENTER);
		finishButton.setGravity(Gravity.CENTER);
	}
	
	
	/** listener */
	private OnClickListener finishClickListener = new RecordClickListener(this);
	
	/**
	 * The listener objects are built when the instance is created and only registered with their
	 * views in onAttachedToWindow.
	 */
	private AudioPlayer.PlayerTimeListener timeListener = new RecordTimeListener(this);
	
	int updateCount;
	private TouchCancelView.OnTouchCancelListener cancelListener = new RecordCancelListener(this);
	
	
	private OnClickListener deleteClickListener = new PlayClickListener(this);
	
	private OnClickListener stateIconClickListener = new PauseClickListener(this);
	
	private AudioPlayer.PlayerStateListener stateListener = new PlaybackListener(this);

	
	/** interface start*/
	AudioRecordListener audioListener;
	/**
	 * Stores the callback that receives a cancel flag and a duration when audio is ready.
	 */
	public void setAudioRecordListener(AudioRecordListener listener){
		this.audioListener = listener;
	}
	
	/**
	 * Callback for the host; its duration argument is a long, like the duration field.
	 */
	public interface AudioRecordListener{
		public void onAudioReady(boolean cancel,long duration);
	}
	
	/** interface end*/
	
	public void setIsHaveFile(boolean hasFile){
		// hasFile also decides which state follows playback; see PlaybackListener.onCompletion.
		this.isExistingAudio = hasFile;
		// Chooses state 5 when audio already exists and 0 otherwise, keeping the viewState field
		// in step with the layout.
		if(hasFile){
			setViewState(5);
			viewState = 5;
		}else{
			setViewState(0);
			viewState = 0;
		}
	}
	
	/**
	 * Wires the close icon, so it needs createViews to have run.
	 */
	public void setOnDismissListener(OnClickListener listener){
		closeView.setOnClickListener(listener);
	}
	
	/**
	 * 0:waitRecord
	 * 1:recording
	 * 2:recorded
	 * 3:cancelRecord(done nothing)
	 * 4:play record
	 * 5:have recorded
	 * */
	public void setViewState(int viewState){
		// Values outside 0 to 5 change nothing. States 1 and 3 touch only a few views and rely on
		// the visibility left by earlier states, such as the mic still shown from state 0.
		switch (viewState) {
		case 0:
			startTipView.setVisibility(View.VISIBLE);
			describeView.setVisibility(View.VISIBLE);
			timeView.setVisibility(View.GONE);
			cancelTipView.setVisibility(View.GONE);
			cancelShowView.setVisibility(View.GONE);
			finishedTextView.setVisibility(View.GONE);
			finishButton.setVisibility(View.GONE);
			stateIconView.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			verticalDivider.setVisibility(View.GONE);
			horizontalDivider.setVisibility(View.GONE);
			micView.setVisibility(View.VISIBLE);
			micView.setBackground(R.drawable.pop_icon_voice);
			break;
		// Switches the tip area to the timer and cancel hint; the mic stays visible so the ring
		// has something to surround.
		case 1:
			startTipView.setVisibility(View.GONE);
			describeView.setVisibility(View.GONE);
			timeView.setVisibility(View.VISIBLE);
			cancelTipView.setVisibility(View.VISIBLE);
			finishedTextView.setVisibility(View.GONE);
			cancelShowView.setVisibility(View.GONE);
			break;
		case 2:
			startTipView.setVisibility(View.GONE);
			describeView.setVisibility(View.GONE);
			timeView.setVisibility(View.GONE);
			cancelTipView.setVisibility(View.GONE);
			cancelShowView.setVisibility(View.GONE);
			micView.setVisibility(View.GONE);
			finishedTextView.setVisibility(View.VISIBLE);
			finishButton.setVisibility(View.VISIBLE);
			stateIconView.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			verticalDivider.setVisibility(View.VISIBLE);
			horizontalDivider.setVisibility(View.VISIBLE);
			finishButton.setText(context.getResources().getString(R.string.finishedBtnText));
			deleteButton.setText(context.getResources().getString(R.string.recordBtnText));
			stateIconView.setBackgroundResource(R.drawable.pop_voice_complete);
			finishedTextView.setText(context.getResources().getString(R.string.finishedText));
			break;
		// Replaces the cancel hint with the cancel badge, which shares its top position.
		case 3:
			startTipView.setVisibility(View.GONE);
			describeView.setVisibility(View.GONE);
			timeView.setVisibility(View.VISIBLE);
			cancelTipView.setVisibility(View.GONE);
			cancelShowView.setVisibility(View.VISIBLE);
			break;
		// timeView is hidden earlier in this case and shown again below; the later call wins, so
		// the timer is visible during playback.
		case 4:
			startTipView.setVisibility(View.GONE);
			describeView.setVisibility(View.GONE);
			timeView.setVisibility(View.GONE);
			cancelTipView.setVisibility(View.GONE);
			cancelShowView.setVisibility(View.GONE);
			micView.setVisibility(View.GONE);
			finishedTextView.setVisibility(View.GONE);
			finishButton.setVisibility(View.VISIBLE);
			stateIconView.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			verticalDivider.setVisibility(View.VISIBLE);
			horizontalDivider.setVisibility(View.VISIBLE);
			timeView.setVisibility(View.VISIBLE);
			stateIconView.setBackgroundResource(R.drawable.pop_voice_pause);
			break;
		// Same layout as state 2 but with different labels: the right button offers recording
		// again and the left one deletion.
		case 5:
			startTipView.setVisibility(View.GONE);
			describeView.setVisibility(View.GONE);
			timeView.setVisibility(View.GONE);
			cancelTipView.setVisibility(View.GONE);
			cancelShowView.setVisibility(View.GONE);
			micView.setVisibility(View.GONE);
			finishedTextView.setVisibility(View.VISIBLE);
			finishButton.setVisibility(View.VISIBLE);
			stateIconView.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			verticalDivider.setVisibility(View.VISIBLE);
			horizontalDivider.setVisibility(View.VISIBLE);
			finishedTextView.setText(context.getResources().getString(R.string.audioIntroduce));
			finishButton.setText(context.getResources().getString(R.string.recordBtnText));
			deleteButton.setText(context.getResources().getString(R.string.delete));
			stateIconView.setBackgroundResource(R.drawable.pop_voice_complete);
			break;
		}
	}
	
	/**
	 * Formats elapsed and total time as seconds.centiseconds and updates playProgress. Example:
	 * time 3456 and duration 10020 give "3.45/10.02".
	 */
	void setTime(long time){
		StringBuffer sb = new StringBuffer();
		// A negative time shows zero elapsed and resets the arc.
		if(time<0){
			playProgress = 0f;
			sb.append("0.00/");
			sb.append(duration/1000);
			sb.append(".");
			// Remainder in milliseconds divided by 10 gives centiseconds, padded to two digits
			// below.
			long milis = duration % 1000/10;
			sb.append(milis<10?("0"+milis):(""+milis));
		}else{
			// duration must be above zero here, because the float division gives NaN or infinity
			// otherwise.
			playProgress = (float)time/(float)duration;
			sb.append(time / 1000);
			sb.append(".");
			long milis = time % 1000/10;
			sb.append(milis<10?("0"+milis):(""+milis));
			sb.append("/");
			sb.append(duration/1000);
			sb.append(".");
			milis = duration % 1000/10;
			sb.append(milis<10?("0"+milis):(""+milis));
		}
		Log.e("zw","sb:"+sb.toString());
		timeView.setText(sb.toString());
	}
	
	/**
	 * Depends on the AudioPlayer made in onAttachedToWindow, so call it only after the view has
	 * been attached.
	 */
	public void stop(){
		audioPlayer.stopRecord();
	}
}
