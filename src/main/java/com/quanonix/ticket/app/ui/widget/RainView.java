/*
 * Animates falling drops over the whole screen. showSelf attaches a single full-screen,
 * untouchable RainView window, and setDrop gives each drop a random horizontal ratio, a start
 * position above the top edge and a speed. Each onDraw advances and draws all drops, then
 * invalidates itself to request the next frame. Once every drop began a frame at or below the
 * bottom, onDraw calls destroySelf, which removes the window and clears the static slot so a later
 * show can run.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.quanonix.ticket.common.base.TicketBaseApplication;

import java.util.Random;

public class RainView extends View {
	int count;
	Bitmap bitmap;
	Paint paint;
	int x[];
	/**
	 * Fractions from 0 to 1; they become pixel positions on the first draw, once the width is
	 * known.
	 */
	float[] xRatio;
	int y[];
	int s[];
	
	public RainView(Context context) {
		super(context);
		init();
	}
	
	public RainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public RainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	void init(){
		paint = new Paint();
		paint.setAntiAlias(true);

		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
	}
	
	public void setDrop(Bitmap bitmap, int dropCount){
		this.bitmap = bitmap;
		this.count = dropCount;
		xRatio = new float[count];
		y = new int[count];
		s = new int[count];
		
		Random random = new Random(System.currentTimeMillis());
		for(int i=0; i<count; i++){
			xRatio[i] = random.nextFloat();
			// Start heights range from -100 to -51, above the top edge; speeds range from 5 to 14
			// pixels per frame.
			y[i] = random.nextInt(50)-100;
			s[i] = random.nextInt(10)+5;
		}
		
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int width = getWidth();
		int height = getHeight();
		
		if(bitmap==null)return;
		
		// Positions are clamped to keep each drop off the edges: with width 1080 and a bitmap 40
		// wide, ratio 0.99 gives 1069, above 1035, so it moves to 1024; ratio 0.003 gives 3, which
		// becomes 8.
		if(x==null){
			x = new int[count];
			int dw = bitmap.getWidth();
			for(int i=0; i<count; i++){
				x[i] = (int)(width*xRatio[i]);
				if(x[i]<=5){
					x[i] = x[i]+5;
				}
				else if(x[i]>(width-5-dw)){
					x[i] = x[i] - (dw+5);
				}
			}
		}
		
		// ok stays true only if every drop was already at or past the bottom before this frame's
		// step.
		boolean ok = true;
		for(int i=0; i<count; i++){
			if(y[i]<height){
				ok = false;
			}
			
			// drops speed up as they fall
			y[i] += s[i] + (int)((float)(s[i]*y[i])/height);
			// Drops past the bottom keep moving but are not drawn. With s=10 and height 1000,
			// y=500 steps by 10+5=15, while y=-100 steps by 10-1=9.
			if(y[i]<height)
				canvas.drawBitmap(bitmap, x[i], y[i], paint);
		}
		
		if(ok){
			// The window is removed from inside its own draw pass; no further invalidate is
			// requested.
			destroySelf();
		}
		else{
			invalidate();
		}
	}

	static RainView showed = null;
	static WindowManager wm;
	public static void showSelf(Bitmap bitmap, int droppingCount){
		// A call made while a rain is showing is ignored, bitmap included.
		if(showed!=null){
			return;
		}
		
		// Uses the application context, so the overlay does not depend on any activity; the flags
		// let touches and focus pass to the windows below.
		Context context = TicketBaseApplication.getInstance();
		showed = new RainView(context);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		params.type = WindowManager.LayoutParams.TYPE_TOAST;
		params.format = PixelFormat.RGBA_8888;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.x = 0;
		params.y = 0;
		try {
			wm.addView(showed, params);
		} catch (RuntimeException e) {
			showed = null;
			wm = null;
			throw e;
		}

		// Drops are seeded only after the window is added; the first draw is skipped until the
		// bitmap is set.
		showed.setDrop(bitmap, droppingCount);
	}
	
	public static void destroySelf(){
		if(showed!=null){
			wm.removeView(showed);
			showed = null;
			wm = null;
		}
	}

}
