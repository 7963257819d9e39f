/*
 * Draws a horizontally scrollable line chart of values keyed by month. setData stores the list,
 * and init turns it into label and value arrays, a scale factor and the view's layout size. onDraw
 * then paints fixed axes and grid lines, with the points and x labels offset by lockX. onScroll
 * moves lockX with the finger and redraws. setData needs the view inside an Activity and holding
 * LinearLayout params, because init casts both.
 */
package com.cyberix.framing.component.comm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cyberix.framing.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ChartLine extends View implements GestureDetector.OnGestureListener{
	/**
	 * Each map needs a "Month" label and a "Value" string that parses as a float.
	 */
	ArrayList<HashMap<String, String>> data;
	float startLockX=0;
	float startLockY=550;
	float lockX=0;
	/**
	 * Baseline of the chart in view pixels; the y axis rises maxData, 500, above it.
	 */
	float lockY=550;
	float xyStrokeWidth=4;//坐标轴宽度
	int xyColor=0xff51c1ea;//坐标轴颜色
	int ySubColor=0xff51c1ea;//坐标轴刻度颜色
	int yTextColor=0xff51c1ea;//坐标轴标签颜色
	int vlaueXYColor=0xffabd400;// 数值线颜色
	int screenWidthPixs;
	int screenHeightPixs;
	float radius=7;//数值点半径
	int minColor=getResources().getColor(R.color.lightgreen);//最小值点颜色
	int maxColor=0xffff0000;//最大值点颜色
	int averColor=0xffabd400;//平均值点颜色
	int fontSize=25;
	ArrayList<String> xArray=new ArrayList<String>();
	ArrayList<String> yArray=new ArrayList<String>();
	ArrayList<String> dataArray=new ArrayList<String>();
	ArrayList<Integer> colorArray=new ArrayList<Integer>();
	float yPerData;
	float scaleData;//数值的修正系数
	float maxData=500;//y轴最大值是500
	int xSpace=200;//x坐标点之间的间距
	int yValueMaxWidth;
	int xWidth=700;//x轴长度
	String min="188";
	String max="460";
	String aver="80";
	String minDate="2015.10.28";
	String maxDate="2015.11.28";
	String averDate="2015.12.28";

	public ChartLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public ChartLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ChartLine(Context context) {
		super(context);
	}
	public void setData(ArrayList<HashMap<String, String>> data){
		this.data=data;
		init();
	}
	private void init(){
		DisplayMetrics dm = new DisplayMetrics();
		Activity acy=(Activity) this.getContext();
		acy.getWindowManager().getDefaultDisplay().getMetrics(dm);
		//屏幕的宽高
		screenWidthPixs=dm.widthPixels;
		screenHeightPixs=dm.heightPixels;
		Log.i("tracy", "screenWidthPixs="+screenWidthPixs);
		//获得参数对象
		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) this.getLayoutParams();
		// The left margin divided by density becomes the rightmost position lockX may reach while
		// scrolling.
		startLockX=lp.leftMargin/dm.density;
		Log.i("tracy", "lp.leftMargin="+lp.leftMargin+"dm.density="+dm.density+"scaledDensity="+dm.scaledDensity);

		//清空所有的素组
		xArray.clear();
		yArray.clear();
		dataArray.clear();

		//数据数组
		float maxNum=0;
		for(HashMap<String,String> map:data){
			String month=map.get("Month");
			String value=map.get("Value");
			if(Float.parseFloat(value)>maxNum){
				maxNum=Float.parseFloat(value);
			}
			xArray.add(month);
			dataArray.add(value);
			colorArray.add(averColor);
		}
		//最大值的变化匹配y的最大值
		float topData=(float) (maxNum*1.2);
		// Width reserved left of the first point, estimated as text length times fontSize, so
		// "120.0" gives 5 × 25 = 125.
		yValueMaxWidth=((String.valueOf(topData)).length())*fontSize;

		lockX=startLockX;
		//每份Y刻度高度
		scaleData=maxData/topData;
		yPerData=maxData/4;

		//刻度标签
		DecimalFormat decimalFormat = new DecimalFormat(".00", new DecimalFormatSymbols(Locale.US));
		// yPerData/scaleData equals topData/4, so labels step by a quarter of topData; the extra
		// label after the loop is topData itself, giving 0, 30, 60, 90 and 120 for the example
		// above.
		for(int i=0;i<4;i++){
			this.yArray.add(decimalFormat.format(yPerData*i/scaleData));
		}
		this.yArray.add(decimalFormat.format(yPerData*this.yArray.size()/scaleData));

		//横坐标的最大空间值
		xWidth=data.size()*200+100;
		// Points are 200 apart plus 100 spare, but never narrower than the screen: three points
		// give 700, which becomes 1080 on a 1080-pixel screen, and the view is made 100 wider
		// still.
		xWidth=xWidth<screenWidthPixs?screenWidthPixs:xWidth;

		this.getLayoutParams().width=xWidth+100;
		this.getLayoutParams().height=600;

		Log.i("tracy", "width = "+this.getLayoutParams().width);
		Log.i("tracy", "height = "+this.getLayoutParams().height);
		this.invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("tracy", "onDraw");
		if(dataArray.size()==0)return;
		Paint paint=new Paint();
		paint.setColor(xyColor);
		//绘制x轴
		paint.setStrokeWidth(xyStrokeWidth);
		// Axes and y labels use fixed x positions rather than lockX, so they stay put while the
		// series scrolls under them.
		canvas.drawLine(xyStrokeWidth/2, lockY, xWidth, lockY, paint);

		//绘制y轴
		canvas.drawLine(xyStrokeWidth/2, lockY+xyStrokeWidth/2, xyStrokeWidth/2, lockY-maxData, paint);

		paint.setColor(yTextColor);
		paint.setTextSize(fontSize);
		paint.setAntiAlias(true);
		for(int i=0;i<yArray.size();i++){
			canvas.drawText(String.valueOf(Float.parseFloat(yArray.get(i))), 5, lockY-yPerData*i-2, paint);
		}

		//绘制y轴刻度
		paint.setColor(ySubColor);
		paint.setAlpha(20);
		paint.setStrokeWidth(xyStrokeWidth/2);
		for(int i=1;i<yArray.size();i++){
			canvas.drawLine(xyStrokeWidth/2, lockY-yPerData*i, xWidth, lockY-yPerData*i, paint);
		}
		paint.setAlpha(255);

		//绘制XY轴的标签
		for(int i=0;i<xArray.size();i++){
			// Text width is estimated as character count times text size, and a quarter of it is
			// subtracted to place the label roughly under its point.
			float ftWidth=xArray.get(i).length()*paint.getTextSize();
			canvas.drawText(xArray.get(i), lockX+yValueMaxWidth+xSpace*i-ftWidth/4, lockY+30, paint);
		}

		paint.setColor(vlaueXYColor);
		paint.setStrokeWidth(xyStrokeWidth/2);
		//画线
		for(int i=0;i<dataArray.size()-1;i++){
			// Segment i joins point i to point i+1, so n points give n-1 segments; each y is lockY
			// minus the value times scaleData.
			canvas.drawLine(lockX+yValueMaxWidth+xSpace*i, lockY-Float.parseFloat(dataArray.get(i))*scaleData, lockX+yValueMaxWidth+xSpace*(i+1), lockY-Float.parseFloat(dataArray.get(i+1))*scaleData, paint);
		}
		//画点
		for(int i=0;i<dataArray.size();i++){
			paint.setColor(colorArray.get(i));
			canvas.drawCircle(lockX+yValueMaxWidth+xSpace*i, lockY-Float.parseFloat(dataArray.get(i))*scaleData, radius, paint);
			canvas.drawText(dataArray.get(i), lockX+yValueMaxWidth+xSpace*i-5, lockY-Float.parseFloat(dataArray.get(i))*scaleData-15, paint);
		}
	}

	//-----------------用户触摸-----------------------
	GestureDetector mDetector=new GestureDetector(this);//手势监听
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float vx,
			float vy) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distancex,
			float distancey) {

		// Fewer than four points are never scrolled.
		if(dataArray.size()<4){
			return false;
		}

		int[] location = new int[2] ;
		this.getLocationInWindow(location);
		View myViewParent = (View)(this.getParent()) ;
		int[] parentLocation = new int[2] ;
		myViewParent.getLocationInWindow(parentLocation);

		//判断触发图表控件的y坐标是否低于出于图表上方的控件的距离
		if(location[1]<e1.getY()+parentLocation[1]){
			// Horizontal steps under 5 pixels leave lockX unchanged.
			if(Math.abs(distancex)<5){
				return false;
			}

			//移动X坐标每时每刻都跟着手指动
			lockX=lockX-distancex;

			//将lockX控制在合法范围内。先校验左边不要偏移量过大，再校验右边不要空出太多空间
			if(lockX<-(getLayoutParams().width-screenWidthPixs)){
				lockX=-(getLayoutParams().width-screenWidthPixs);
			}else if(lockX>startLockX){
				lockX=startLockX;
			}

			this.invalidate();

		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

}
