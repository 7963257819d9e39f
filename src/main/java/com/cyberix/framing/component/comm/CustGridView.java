/*
 * Grid that stops its parent from intercepting drags, except that a downward drag starting while
 * the grid is at its top is left to the parent.
 */
package com.cyberix.framing.component.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CustGridView extends GridView{

    boolean allowDragTop = true;
    float downY = 0f;
    boolean needConsumeTouch = true;
    public CustGridView(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
    }
    public CustGridView(Context context){
        this(context,null);
    }
    public CustGridView(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN)//判断事件类型  
		{
			downY = ev.getRawY();
			needConsumeTouch = true;
			allowDragTop = isAtTop();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE)//改变处理方法来处理事件  
		{
			if(!needConsumeTouch){
				getParent().requestDisallowInterceptTouchEvent(false);  
				return false;				
			}

			// More than 2 pixels downward from a top start hands the move to the parent; once
			// getScrollY is 0, later moves take the branch above.
			if (allowDragTop && (ev.getRawY() - downY > 2)) {
				if(getScrollY() == 0){
					needConsumeTouch = false;
				}
				getParent().requestDisallowInterceptTouchEvent(false);  
				return false;				
			}

		}

		getParent().requestDisallowInterceptTouchEvent(needConsumeTouch);  //将控制权移交父控件
		return super.dispatchTouchEvent(ev);
	}
	
	private boolean isAtTop(){ 
		// && binds first: true for an empty grid, or when item 0 is visible with its top at 0.
		return  getChildCount() == 0 || getFirstVisiblePosition() == 0 && getChildAt(0).getTop() == 0;  
	} 
    
}
