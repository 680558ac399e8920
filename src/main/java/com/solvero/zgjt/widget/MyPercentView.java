/*
 * Draws a percentage gauge: eleven rotated labels from 0 to 100, a pink arc track with a gap at
 * the bottom, and a colored progress arc over the track. setAngel stores a target, builds a new
 * listener, handler and 1.5 s ValueAnimator, and starts it. Each frame scales the target by the
 * animated fraction into mAngel and invalidates. onDraw renders into a new bitmap the size of the
 * view and copies it to the screen, blending the progress arc with SRC_ATOP so it shows only over
 * pixels already painted. When the animation ends, the handler removes the animator's listeners.
 */
package com.solvero.zgjt.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.solvero.zgjt.R;
import com.solvero.zgjt.util.Util;

public class MyPercentView extends View{
	// 视图宽度、高度、半径
	private int width, height, radius;
	// 扇形进度条轨迹的高度
	private float insideArcWidth;
	// 两根细白外圆弧宽度
	private float outerArcWidth;
	// 白圆弧与百分比文字之间的空隙
	private float spaceWidth;
	// 0,10，20.....百分比文字的大小
	private float percentTextSize;
	// 内侧圆弧的半径
	private float insideArcRadius;
	// 0,10,20,30....文字间隔的角度
	private double spaceAngle = 27.7;
	// 扇形进度条轨迹两边空出的角度
	private double floatAngel = 50;// 50°
	// 目标百分比数
	private double aimPercents = 0;
	// 当前百分比数
	private double mAngel;
	private Paint paint;
	private Paint shaderPaint, bitmapPaint;
	// 灰色、黄色、粉色通用颜色
	private int grayColor, yellowColor, pinkColor;
	private Context mContext;
	private android.animation.ValueAnimator mValueAnimator;
	/**
	 * Length of each animation in milliseconds.
	 */
	private int defaultDuration = 1500;
	private ValueAnimator.AnimatorUpdateListener mUpdateListener;
	private Animator.AnimatorListener mAnimatorListener;
	private Handler mAnimatorHandler;

	public MyPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
		mContext = context;

	}

	public MyPercentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		mContext = context;

	}

	public MyPercentView(Context context) {
		super(context);
		initView(context);
		mContext = context;
	}

	private void initView(Context context) {
		shaderPaint = new Paint();
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		bitmapPaint =new Paint();
		bitmapPaint.setStyle(Paint.Style.FILL);
		bitmapPaint.setAntiAlias(true);
		outerArcWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_02);
		insideArcWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_12);
		spaceWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_12);
		percentTextSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_14);
		pinkColor = context.getResources().getColor(R.color.percent_pink);
		grayColor = context.getResources().getColor(R.color.percent_gray);

	}
	int count = 0;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long begin = System.currentTimeMillis();
		count++;
		// Size is read on every draw, and createBitmap rejects a zero width or height, so the view
		// must have a non-empty size whenever it draws.
		width = getWidth();
		height = getHeight();
		// Each frame starts from a transparent bitmap, and the three calls below run in this order
		// so the SRC_ATOP progress arc finds the labels and track already painted.
		mBitmap =Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
		// radius is the y coordinate of the gauge centre, which sits at width / 2; insideArcRadius
		// is the radius of the track.
		radius = Util.dip2px(mContext, 125);
		insideArcRadius = Util.dip2px(mContext, 105);
		paintPercentText(mCanvas);// 画文字
		paintPercentBack(mCanvas);// 画百分比弧形轨迹
		paintPercent(mAngel, aimPercents, mCanvas);// 画百分比弧形进度条
		canvas.drawBitmap(mBitmap,0,0,null);
		long end = System.currentTimeMillis();
	}

	// 画百分比文字
	private void paintPercentText(Canvas canvas) {
		paint.setTextSize(percentTextSize);
		paint.setColor(pinkColor);
		paint.setStrokeWidth(1);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i <= 10; i++) {
			canvas.save();
			// Label i is turned about the centre by -168 + 27.7 * (i + 1) degrees: 0 lands at
			// -140.3 and 100 at 136.7, a 277 degree spread across the top.
			canvas.rotate((float) ((-168 + spaceAngle * i + spaceAngle)), width / 2, radius);
			// Text is placed above the centre, near the top edge, before the rotation swings it
			// round.
			canvas.drawText(""+i*10, width / 2, (outerArcWidth + insideArcWidth + 2 * spaceWidth + 20), paint);
			canvas.restore();
		}
	}

	// 画百分比扇形轨迹
	private void paintPercentBack(Canvas canvas) {
		paint.setColor(grayColor);
		 paint.setStrokeWidth(outerArcWidth);
		 paint.setStyle(Paint.Style.STROKE);
		 paint.setStrokeCap(Paint.Cap.ROUND);
		 paint.setAntiAlias(true);
		paint.setColor(pinkColor);
		paint.setStrokeWidth(insideArcWidth);
		paint.setStyle(Paint.Style.STROKE);
		 // Android measures angles clockwise from 3 o'clock, so the track starts at 130 degrees
		 // (lower left) and sweeps 280 degrees to 50 degrees (lower right), leaving an 80 degree
		 // gap at the bottom.
		 canvas.drawArc(new RectF(width / 2 - (insideArcRadius), radius - (insideArcRadius), width / 2 + (insideArcRadius), radius + (insideArcRadius)), (float) (180 - floatAngel), (float) (180 + 2 * floatAngel), false, paint);

	}

	// 画百分比扇形实心进度
	private void paintPercent(double percent, double aimPercent, Canvas canvas) {
		/** 计算真实旋转弧度 */
		double roateAngel = percent * 0.01 * 225;

		shaderPaint.setColor(yellowColor);
		shaderPaint.setStrokeCap(Paint.Cap.ROUND);
		shaderPaint.setAntiAlias(true);
		// SRC_ATOP keeps the destination alpha, so the progress color shows only where mBitmap
		// already holds track or label pixels and stays hidden where nothing is painted.
		shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

		// Nothing is drawn for a target of 0. The sweep is percent * 2.25 degrees plus aimPercent
		// minus a per-band constant (none up to 10, then 10, 15 and on up to 45). For target 50
		// the first frame already sweeps 25 degrees, and the last sweeps 25 + 112.5 = 137.5,
		// ending at 267.5 degrees, near the label 50 at about 268.
		if(aimPercent>0){
			if(aimPercent<=10){
				drawInsideArc((float) (180 - floatAngel), (float) (roateAngel), canvas);
			}else if(aimPercent>10&&aimPercent<=20){
				drawInsideArc((float) (180 - floatAngel), (float) (aimPercent-10+roateAngel), canvas);
			}else if(aimPercent>20&&aimPercent<=30){
				drawInsideArc((float) (180 - floatAngel), (float) (aimPercent-15+roateAngel), canvas);
			}else if(aimPercent>30&&aimPercent<=40){
				drawInsideArc((float) (180 - floatAngel), (float) (aimPercent-20+roateAngel), canvas);
			}else if(aimPercent>40&&aimPercent<=50){
				drawInsideArc((float) (180 - floatAngel), (float) (aimPercent-25+roateAngel), canvas);
			}else if(aimPercent>50&&aimPercent<=60){
				drawInsideArc((float) (180 - floatAngel), (float) (aimPercent-30+roateAngel), canvas);
			}else if(aimPercent>60&&aimPercent<=70){
				drawInsideArc((float) (180 - floatAngel), (float) (aimPercent-35+roateAngel), canvas);
			}else if(aimPercent>70&&aimPercent<=80){
				drawInsideArc((float) (180 - floatAngel), (float) (aimPercent-40+roateAngel), canvas);
			}else if(aimPercent>80&&aimPercent<=90){
				drawInsideArc((float) (180 - floatAngel), (float) (aimPercent-45+roateAngel), canvas);
			}else if(aimPercent>90){
				drawInsideArc((float) (180 - floatAngel), (float) (aimPercent-45+roateAngel), canvas);
			}

		}

	}

	// 画内侧扇形进度
	private void drawInsideArc(float formDegree, float toDegree, Canvas canvas) {
		shaderPaint.setStrokeWidth(insideArcWidth);
		shaderPaint.setStyle(Paint.Style.STROKE);
		// Same bounding square and stroke width as the track, so the progress arc lies exactly on
		// it.
		canvas.drawArc(new RectF(width / 2 - insideArcRadius, radius - insideArcRadius, width / 2 + insideArcRadius, radius + insideArcRadius), formDegree, toDegree, false, shaderPaint);
	}

	public void setAngel(double angel) {
		// Clamps the target: negatives become 0, and 100 or more becomes 110.
		if(angel<0){
			angel = 0;
		}else if(angel>=100){
			angel = 110;
		}
		this.aimPercents = angel;
		// Order matters: initAnimator attaches the listeners built by initListener, and the
		// handler must exist before the end callback posts to it. Handler() binds to the calling
		// thread's Looper, so this must run on a thread that has one.
		initListener();
		initHandler();
		initAnimator();
		mValueAnimator.start();
	}
	/**
	 * Sets the progress color; until called, yellowColor is 0, fully transparent, so the progress
	 * arc leaves the track looking unchanged.
	 */
	public void setColor(int Color){
		yellowColor = Color;
	}
	
	private Canvas mCanvas;
	private Bitmap  mBitmap;
	private void initListener(){
		mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The animated value runs from 0 to 1 under the animator's default interpolation,
				// so for target 50 a value of 0.5 gives mAngel 25.
				mAngel = aimPercents * (float) animation.getAnimatedValue();
				invalidate();
			}
		};
		mAnimatorListener = new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				//避免内存泄露
				mAnimatorHandler.sendEmptyMessage(0);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		};
	}
	private void initHandler(){
		mAnimatorHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what){
					case 0:
						// Message 0 is sent from onAnimationEnd.
						mValueAnimator.removeAllUpdateListeners();
						mValueAnimator.removeAllListeners();
						break;
					case 1:
						invalidate();
						break;
					default:
						break;
				}
			}
		};
	}
	private void initAnimator(){
		// A new animator on every call; initListener must have run first so the current listener
		// objects get attached.
		mValueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(defaultDuration);
		mValueAnimator.addUpdateListener(mUpdateListener);
		mValueAnimator.addListener(mAnimatorListener);
	}
}
