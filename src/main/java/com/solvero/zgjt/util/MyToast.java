/*
 * Shows short messages in one reused Toast with a custom layout, so repeated calls replace the
 * text instead of stacking toasts. The inflated view, its text view, the Toast and the last
 * message live in static fields shared by every call.
 */
package com.solvero.zgjt.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solvero.zgjt.R;

public class MyToast {
	private static TextView textView = null;
	private static View toastview = null;
	
	protected static Toast mToast = null;  
	private static long oneTime=0;    
	private static long twoTime=0; 
	private static String oldMsg;
	public static void showToast(Context context, String message)
	{ 
		if(toastview==null){
		    toastview = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_layout, null);
		}
		if(textView==null){
			 textView = (TextView)toastview.findViewById(R.id.toast_txt);
		}
	       
		if(mToast == null){
			if(textView!=null){
			       textView.setText(message);
			}
	           mToast = new Toast(context.getApplicationContext());
	           mToast.setDuration(Toast.LENGTH_SHORT);
	           mToast.setView(toastview);
	           mToast.show();
	           oneTime=System.currentTimeMillis();    
		}else
		{   
		    twoTime=System.currentTimeMillis();    
		    if(message.equals(oldMsg)){   
		       // Toast.LENGTH_SHORT is the constant 0, so this compares elapsed milliseconds with
		       // 0, and a repeated message shows again once any time has passed.
		       if(twoTime-oneTime>Toast.LENGTH_SHORT){    
		    	   mToast.show();   
		       }   
		    }else{    
		        oldMsg = message;    
		        if(textView!=null){
				      textView.setText(message);
		        }
		        mToast.setView(toastview);
		        mToast.show();   
		    }
		}    
		oneTime=twoTime;  
	}
}
