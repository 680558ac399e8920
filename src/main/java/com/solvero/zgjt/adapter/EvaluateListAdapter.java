/*
 * Shows a list of ratings and reviews, each with an avatar, a name, a date, text, three star rows
 * and a tappable agree count. Callers fill the list through add, and getView binds each entry to a
 * recycled row using a ViewHolder kept in the view's tag. Each bind attaches an
 * OnClassClickListener to the agree count. On a tap, the listener highlights the vote at once,
 * then checks login and network, sends the vote through the app's Retrofit API service, and either
 * keeps the highlight and bumps the counts or puts the plain style back.
 */
package com.solvero.zgjt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.LoginActivity;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.BaseModel;
import com.solvero.zgjt.model.DrivingdetailsModel;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.widget.StarLinearLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class EvaluateListAdapter extends android.widget.BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Backing list for getCount, getItem and getView; it is changed only through add, which also
     * notifies the list.
     */
    private List<DrivingdetailsModel.DataBean.EvaluateListBean> lst = new ArrayList<>();

    private Context context;
    private boolean isshowAll;
    /**
     * Avatar images are cached in memory and on disk, follow EXIF orientation, are stretched to
     * the exact view size and fade in over 300 ms.
     */
    private DisplayImageOptions options;

    public EvaluateListAdapter(Context context, boolean isshowAll) {
        this.context = context;
        this.isshowAll = isshowAll;
        this.inflater = LayoutInflater.from(context);

        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    @Override
    public int getCount() {
        return lst.size();
    }

    @Override
    public Object getItem(int position) {
        return lst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getView reads the entry by position, so position must be below lst.size(), which
        // getCount reports to the list.
        DrivingdetailsModel.DataBean.EvaluateListBean data = lst.get(position);
        ViewHolder viewHolder;
        // A new row is inflated and its child views are found once and kept in a ViewHolder in the
        // tag. A recycled row takes its holder from the tag instead.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.coach_speaks_item, null);
            viewHolder = new ViewHolder();
            viewHolder.imgHeader = (ImageView) convertView.findViewById(R.id.img_header);
            viewHolder.mTextViewNum = (TextView) convertView.findViewById(R.id.phone_num);
            viewHolder.mTextViewDate = (TextView) convertView.findViewById(R.id.txt_date);
            viewHolder.mTextDescribe = (TextView) convertView.findViewById(R.id.txt_describe);

            viewHolder.starLinearLayout = (StarLinearLayout) convertView.findViewById(R.id.lin_star);
            viewHolder.starLinearLayout.setSatr(data.getLcty());
            viewHolder.starLinearLayout_1 = (StarLinearLayout) convertView.findViewById(R.id.lin_star_1);
            viewHolder.starLinearLayout_1.setSatr(data.getJljx());
            viewHolder.starLinearLayout_2 = (StarLinearLayout) convertView.findViewById(R.id.lin_star_2);
            viewHolder.starLinearLayout_2.setSatr(data.getCdss());


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The star values are set on every bind, not only on inflate, because a recycled row still
        // shows the ratings of the item it last displayed.
        viewHolder.starLinearLayout.setSatr(data.getLcty());
        viewHolder.starLinearLayout_1.setSatr(data.getJljx());
        viewHolder.starLinearLayout_2.setSatr(data.getCdss());
        String name = data.getName();
        // A null or empty name shows the anonymous label instead of a name.
        if (("").equals(name) || name == null) {
            viewHolder.mTextViewNum.setText("匿名评价");
        } else {
            // Only names longer than 10 characters are masked. For example, "abcdefghijk" (11
            // characters) becomes "abc" + "****" + "hijk". A 10-character name is shown as it is.
            if (name.length() > 10) {
                // mask characters 3..6 of long names
                String sub = name.substring(3, 7);
                name = name.substring(0, 3) + "****" + name.substring(7);
                viewHolder.mTextViewNum.setText(name);
            } else {
                viewHolder.mTextViewNum.setText(name);
            }
        }
        // The avatar loads asynchronously using the cache and display options built in the
        // constructor.
        ImageLoader.getInstance().displayImage(data.getImage(), viewHolder.imgHeader, options);
        viewHolder.mTextViewDate.setText(data.getTime());
        viewHolder.mTextDescribe.setText(data.getContent());
        // The agree count view and its icon are looked up on every bind, not cached in the holder.
        // A new listener is set each time, so a recycled row's tap always refers to the item now
        // bound.
        TextView agree = (TextView) convertView.findViewById(R.id.txt_agree);
        agree.setText("" + data.getAgree());
        // The listener is always created with type 1, the agree vote, so the disagree branches in
        // onClick are not reached from this adapter.
        agree.setOnClickListener(new OnClassClickListener(data, 1, agree, (ImageView) convertView.findViewById(R.id.img_agree)));

        return convertView;
    }

    class ViewHolder {
        ImageView imgHeader;
        TextView mTextViewNum;
        StarLinearLayout starLinearLayout;
        StarLinearLayout starLinearLayout_1;
        StarLinearLayout starLinearLayout_2;
        TextView mTextViewDate;
        TextView mTextDescribe;
    }


    /**
     * With isclear true the list is replaced, for example on refresh. With false the new entries
     * are appended after the current ones, for example for the next page. Either way the list view
     * is refreshed.
     */
    public void add(List<DrivingdetailsModel.DataBean.EvaluateListBean> lstTemp, boolean isclear) {
        if (isclear) {
            lst.clear();
        }
        lst.addAll(lstTemp);
        notifyDataSetChanged();
    }


    /**
     * Holds the entry, the vote type (1 agree, any other value disagree), the count text view and
     * the icon it changes. Every branch of onClick checks the entry's agree_or_disagree flag, and
     * 0 there means no vote has been recorded yet.
     */
    class OnClassClickListener implements View.OnClickListener {
        DrivingdetailsModel.DataBean.EvaluateListBean Evaluate;
        TextView view;
        int type;
        ImageView imgView;

        public OnClassClickListener(DrivingdetailsModel.DataBean.EvaluateListBean Evaluate, int type, TextView tv, ImageView imgView) {
            this.Evaluate = Evaluate;
            this.type = type;
            this.view = tv;
            this.imgView = imgView;
        }


        @Override
        public void onClick(View v) {
            // mark the vote in the view before the request is made
            if (Evaluate.getAgree_or_disagree() == 0) {
                if (type == 1) {
                    imgView.setBackgroundResource(R.drawable.xiang_06);
                    view.setTextColor(context.getResources().getColor(R.color.sign_zan));

                } else {
                    imgView.setBackgroundResource(R.drawable.xiang_09);
                    view.setTextColor(context.getResources().getColor(R.color.sign_zan));

                }


            }

            // A null student means nobody is logged in. That case skips the request, restores the
            // plain style and opens LoginActivity.
            if (MyApplication.student != null) {
                // Without a network the request is not sent, the highlight is removed and a toast
                // is shown.
                if (!Util.CheckNetwork(context)) {

                    if (Evaluate.getAgree_or_disagree() == 0) {
                        if (type == 1) {
                            imgView.setBackgroundResource(R.drawable.xiang_07);
                            view.setTextColor(context.getResources().getColor(R.color.class_location_txt));

                        } else {
                            imgView.setBackgroundResource(R.drawable.xiang_08);
                            view.setTextColor(context.getResources().getColor(R.color.class_location_txt));

                        }

                    }

                    Toast.makeText(context, "网络链接失败，请检查网络！", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the entry id, the type as a string and the student id. The callback
                    // runs later and acts on the same Evaluate, view and imgView captured by this
                    // listener.
                    com.solvero.zgjt.api.Retrofit.getApiService().evaluateAgreeOrNot(Evaluate.getId(), type + "", MyApplication.student.getStudent_id()).enqueue(new Callback<BaseModel>() {
                        @Override
                        public void onResponse(Response<BaseModel> response, Retrofit retrofit) {
                            // A vote counts as accepted only if the HTTP code is 200 and the body
                            // status is 0. Any other status restores the plain style and shows the
                            // server's message.
                            if (response.code() == 200) {
                                BaseModel baseModel = response.body();
                                if (baseModel.getStatus() == 0) {


                                    // Only the first accepted vote changes the model and the
                                    // counter. Setting agree_or_disagree to type afterwards makes
                                    // later taps skip both the highlight and the count change,
                                    // though the request is still sent.
                                    if (Evaluate.getAgree_or_disagree() == 0) {
                                        if (type == 1) {
                                            imgView.setBackgroundResource(R.drawable.xiang_06);
                                            Evaluate.setAgree(Evaluate.getAgree() + 1);
                                            view.setTextColor(context.getResources().getColor(R.color.sign_zan));

                                        } else {
                                            imgView.setBackgroundResource(R.drawable.xiang_09);
                                            Evaluate.setDisagree(Evaluate.getDisagree() + 1);
                                            view.setTextColor(context.getResources().getColor(R.color.sign_zan));

                                        }
                                        // The shown count is parsed from the text view and
                                        // increased by one, for example "12" becomes "13". This
                                        // keeps it in step with the model field increased above.
                                        view.setText((Integer.parseInt((view.getText().toString().trim())) + 1) + "");
                                        Evaluate.setAgree_or_disagree(type);

                                    }

                                    Toast.makeText(context, baseModel.getMsg(), Toast.LENGTH_SHORT).show();
                                } else {
                                    if (Evaluate.getAgree_or_disagree() == 0) {
                                        if (type == 1) {
                                            imgView.setBackgroundResource(R.drawable.xiang_07);
                                            view.setTextColor(context.getResources().getColor(R.color.class_location_txt));

                                        } else {
                                            imgView.setBackgroundResource(R.drawable.xiang_08);
                                            view.setTextColor(context.getResources().getColor(R.color.class_location_txt));

                                        }

                                    }
                                    Toast.makeText(context, baseModel.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // An HTTP code other than 200 is treated as a load failure. The
                                // highlight is removed if no vote was recorded.
                                if (Evaluate.getAgree_or_disagree() == 0) {
                                    if (type == 1) {
                                        imgView.setBackgroundResource(R.drawable.xiang_07);
                                        view.setTextColor(context.getResources().getColor(R.color.class_location_txt));

                                    } else {
                                        imgView.setBackgroundResource(R.drawable.xiang_08);
                                        view.setTextColor(context.getResources().getColor(R.color.class_location_txt));

                                    }

                                }
                                Toast.makeText(context, "数据加载失败！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            if (Evaluate.getAgree_or_disagree() == 0) {
                                if (type == 1) {
                                    imgView.setBackgroundResource(R.drawable.xiang_07);
                                    view.setTextColor(context.getResources().getColor(R.color.class_location_txt));

                                } else {
                                    imgView.setBackgroundResource(R.drawable.xiang_08);
                                    view.setTextColor(context.getResources().getColor(R.color.class_location_txt));

                                }

                            }
                            // Network or conversion errors end here. The highlight is removed and
                            // the throwable's message is shown.
                            Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });


                }
            } else {

                // Not logged in: the plain style comes back before the login screen opens, so the
                // earlier highlight does not stay on the row.
                if (Evaluate.getAgree_or_disagree() == 0) {
                    if (type == 1) {
                        imgView.setBackgroundResource(R.drawable.xiang_07);
                        view.setTextColor(context.getResources().getColor(R.color.class_location_txt));
                    } else {
                        imgView.setBackgroundResource(R.drawable.xiang_08);
                        view.setTextColor(context.getResources().getColor(R.color.class_location_txt));
                    }
                }


                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                Toast.makeText(context, "请先登录...", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
