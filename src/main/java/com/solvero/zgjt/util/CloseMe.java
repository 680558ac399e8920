/*
 * Keeps one shared list of open activities so they can be finished together or selectively.
 * Callers get the instance through getInstance, which also creates the list. Add and Remove
 * register and unregister activities. Close finishes every tracked activity, CloseAcy and
 * CloseName finish all but the named screens, and QueryAcy checks whether a screen is still
 * tracked.
 */
package com.solvero.zgjt.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 关闭全部activity类
 */
public class CloseMe{
	private static CloseMe instance=null;
	private CloseMe(){
	}
	public static CloseMe getInstance(){
		if(instance==null){
			instance=new CloseMe();
			// The list is created together with the instance, so Add and the other methods rely on
			// getInstance having been called once before.
			acys = new LinkedList<Activity>();
		}
		return instance;
	}
	private static LinkedList<Activity> acys;

	public void Add(Activity acy){
		acys.add(acy);
	}
	public void Remove(Activity acy){
		acys.remove(acy);
	}
	public void Close(){
		
		while(acys.size() != 0 ){
			Activity acy = acys.poll();
			if( !acy.isFinishing() ){
				acy.finish();
			}
		}
	}
	
	//关闭全部activity除了activity.MainActivity
	public void CloseAcy(){
		Iterator<Activity> iterator = acys.iterator();
		while(iterator.hasNext()){
			Activity acy = iterator.next();
			// Matching activities skip both finish and iterator.remove, so they stay in the list
			// for later calls.
			if("activity.MainActivity".equals(acy.getLocalClassName())){
				continue;
			}
			if(!acy.isFinishing()){
				acy.finish();
			}
			iterator.remove();
		}
	}

	
	//关闭全部activity除了activity.MainActivity和activity.HoursubscribeActivity
	public void CloseName(){
		Iterator<Activity> iterator = acys.iterator();
		while(iterator.hasNext()){
			Activity acy = iterator.next();
			if("activity.HoursubscribeActivity".equals(acy.getLocalClassName())){
				continue;
			}
			if("activity.MainActivity".equals(acy.getLocalClassName())){
				continue;
			}
			if(!acy.isFinishing()){
				acy.finish();
			}
			iterator.remove();
		}
	}
	
	
	public boolean QueryAcy(String activity){
		boolean bIsExist=false;
		Iterator<Activity> iterator = acys.iterator();
		while(iterator.hasNext()){
			Activity acy = iterator.next();
			if(("activity."+activity).equals(acy.getLocalClassName())){
				bIsExist=true;
				break;
			}
		}
		return bIsExist;
	}
	
	public LinkedList<Activity> getAcys(){
		return acys;
	}
	
}
