/*
 * Shows a grid of numbered question cells, one per question in qidList, and colours each as
 * correct, wrong or not yet done. Where that state comes from depends on exercise_type: for 1 and
 * 2 it comes from answer records loaded from DBHelper in addGroup and matched by exercise id, for
 * 3 and 5 from each question's own for_wrong value, and type 4 always shows the wrong style.
 * Questions should be added through addGroup so that the records are loaded before the cells are
 * drawn.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.ProblemRecordModel;
import com.solvero.zgjt.model.TestQuestionsModel;
import com.solvero.zgjt.util.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 题的列表
 *
 */
public class OrderQuestionsAdapter extends BaseAdapter {

	private Context context;
	private List<TestQuestionsModel.DataBean> qidList;
	private int km_type;
	private int exercise_type;
	private DBHelper mHelper;
	/**
	 * Answer records for types 1 and 2, reloaded on every addGroup; while it is empty every cell
	 * shows as not done.
	 */
	ArrayList<ProblemRecordModel> problemRecordList;
	private int chapter_type;


	/**
	 * This constructor leaves chapter_type at 0, and that 0 is passed to the record query in
	 * SelectDoneinfo.
	 */
	public OrderQuestionsAdapter(Context mContext,int km_type,int exercise_type) {
		context = mContext;
		this.km_type=km_type;
		this.exercise_type=exercise_type;
		qidList=new ArrayList<>();
		mHelper = new DBHelper(context);
		problemRecordList=new ArrayList<>();
	}

	public OrderQuestionsAdapter(Context mContext, int km_type, int exercise_type, int chapter_type) {
		context = mContext;
		this.km_type=km_type;
		this.exercise_type=exercise_type;
		this.chapter_type=chapter_type;
		qidList=new ArrayList<>();
		mHelper = new DBHelper(context);
		problemRecordList=new ArrayList<>();
	}

	@Override
	public int getCount() {
		return qidList.size();
	}

	@Override
	public Object getItem(int position) {
		return qidList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponsViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new CouponsViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_questions_item, null);
			viewHolder.questions_txt=(TextView)convertView.findViewById(R.id.questions_txt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CouponsViewHolder) convertView.getTag();
		}

		// The cell label is the one-based position, so the first question reads 1.
		viewHolder.questions_txt.setText((position+1)+"");
		if(exercise_type==1||exercise_type==2){//判断试题是否已做并要正确还是错误
			int qid=qidList.get(position).getExercise_id();
			boolean is_exists=false;
			if(problemRecordList.size()>0){
				// Scans the records until one has a matching exercise id; each mismatch before it
				// resets the cell to the not-done style, so a question with no record ends up not
				// done. For example, qid 7 against records with ids 3 and 7: record 3 sets not
				// done, then record 7 sets correct for for_wrong 1 or wrong for for_wrong 2, and
				// is_exists stops any later change.
				for (int i=0;i<problemRecordList.size();i++){
					if(!is_exists){
						if(qid==problemRecordList.get(i).getExercise_id()){
							is_exists=true;
							if(problemRecordList.get(i).getFor_wrong()==1){//正确
								viewHolder.questions_txt.setBackgroundResource(R.drawable.questions_dui);
								viewHolder.questions_txt.setTextColor(context.getResources().getColor(R.color.questions_dui_colo));
							}else if(problemRecordList.get(i).getFor_wrong()==2){//错误
								viewHolder.questions_txt.setBackgroundResource(R.drawable.questions_cuo);
								viewHolder.questions_txt.setTextColor(context.getResources().getColor(R.color.questions_cuo_colo));
							}
						}else {//未做
							viewHolder.questions_txt.setBackgroundResource(R.drawable.questions_meizuo);
							viewHolder.questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
						}
					}
				}
			}else {//未做
				viewHolder.questions_txt.setBackgroundResource(R.drawable.questions_meizuo);
				viewHolder.questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
			}
		}else if(exercise_type==3||exercise_type==5){
			if(qidList.get(position).getFor_wrong()==1){
				viewHolder.questions_txt.setBackgroundResource(R.drawable.questions_dui);
				viewHolder.questions_txt.setTextColor(context.getResources().getColor(R.color.questions_dui_colo));
			}else if(qidList.get(position).getFor_wrong()==2){
				viewHolder.questions_txt.setBackgroundResource(R.drawable.questions_cuo);
				viewHolder.questions_txt.setTextColor(context.getResources().getColor(R.color.questions_cuo_colo));
			}else {
				viewHolder.questions_txt.setBackgroundResource(R.drawable.questions_meizuo);
				viewHolder.questions_txt.setTextColor(context.getResources().getColor(R.color.questions_meizuo_colo));
			}
		}else if(exercise_type==4){
			viewHolder.questions_txt.setBackgroundResource(R.drawable.questions_cuo);
			viewHolder.questions_txt.setTextColor(context.getResources().getColor(R.color.questions_cuo_colo));
		}


		return convertView;
	}



 


	private class CouponsViewHolder {
		TextView questions_txt;
	}


	public void addGroup(List<TestQuestionsModel.DataBean> qidlist, boolean isclear) {
		if (isclear) {
			clearGroup();
		}
		// Records are reloaded after the clear and before the new questions are added, so
		// notifyDataSetChanged redraws with the current answer state.
		if(exercise_type==1||exercise_type==2){
			problemRecordList=SelectDoneinfo();
		}
		qidList.addAll(qidlist);
		notifyDataSetChanged();
	}


	public void clearGroup() {
		// Only types 1 and 2 ever fill the record list; for the other types it stays empty.
		if(exercise_type==1||exercise_type==2){
			problemRecordList.clear();
		}
		qidList.clear();
		notifyDataSetChanged();
	}



	public ArrayList<ProblemRecordModel> SelectDoneinfo(){
		return mHelper.SelectDonein(km_type,exercise_type,chapter_type);
	}






}
