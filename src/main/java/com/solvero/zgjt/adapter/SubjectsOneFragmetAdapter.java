/*
 * Binds a list of discover items into list rows, each showing a rounded image, a title, a like
 * count, a read count and a like icon, and it handles two kinds of tap per row. Tapping the row
 * reports a read through setOrdArticle, raises the item's hit count by one and opens
 * WebViewActivity on the item's html address. Tapping the like area calls setArticle, which picks
 * like or unlike from the icon's tag and, on a successful reply, updates both the item and the
 * row's views. mDiscoverListType is the one store shared by getView, the listeners and the network
 * callbacks. Its contents change only through addGroup and clearGroup, and each of these notifies
 * the view.
 */
package com.solvero.zgjt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.LoginActivity;
import com.solvero.zgjt.activity.WebViewActivity;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.ApplyModel;
import com.solvero.zgjt.model.DiscoverListTypeModel;
import com.solvero.zgjt.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The Context passed in must be an Activity once rows are tapped, because OnClassClickListener
 * casts it for the slide transition. Every toast and every started screen also uses it.
 */
public class SubjectsOneFragmetAdapter extends android.widget.BaseAdapter {

    /**
     * Backing list indexed by row position; getCount, getItem and getView read it directly, so a
     * position must be below its size when a row is bound.
     */
    private List<DiscoverListTypeModel.DataBean> mDiscoverListType;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Built once in the constructor and reused for every row, so all rows share the same
     * placeholder, caching and corner settings.
     */
    private DisplayImageOptions options;

    public SubjectsOneFragmetAdapter(Context context) {
        this.context = context;
        mDiscoverListType = new ArrayList<DiscoverListTypeModel.DataBean>();
        inflater = LayoutInflater.from(context);
        // The corner radius for row images is the 15 passed to RoundedBitmapDisplayer near the end
        // of this chain.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_item) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_item) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_item) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory() // 设置下载的图片是否缓存在内存中
                .cacheOnDisc() // 设置下载的图片缓存在磁盘中
                .displayer(new RoundedBitmapDisplayer(15)) // 设置成圆角图片
                .build(); // 创建配置过的DisplayImageOption对象
    }

    @Override
    public int getCount() {
        return mDiscoverListType.size();
    }

    @Override
    public Object getItem(int position) {
        return mDiscoverListType.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so an id names a slot rather than an item and shifts
        // after clearGroup or a replacing addGroup.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        final CouponsViewHolder viewHolder;

        // A row is inflated only when no recycled view is offered; its child views are looked up
        // once and kept in a holder stored as the view's tag, so later binds skip findViewById.
        if (convertView == null) {

            // Passing null as the parent means the layout's root layout attributes are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.subjects_one_fragmet_adapter_item, null);
            viewHolder = new CouponsViewHolder();
            viewHolder.discover_lay = (RelativeLayout) convertView.findViewById(R.id.discover_lay);
            viewHolder.discover_list_img = (ImageView) convertView.findViewById(R.id.discover_list_img);
            viewHolder.discover_list_praise_txt = (TextView) convertView.findViewById(R.id.discover_list_praise_txt);
            viewHolder.source_txt = (TextView) convertView.findViewById(R.id.source_txt);
            viewHolder.discover_list_read_lin = (LinearLayout) convertView.findViewById(R.id.discover_list_read_lin);
            viewHolder.discover_list_read_img = (ImageView) convertView.findViewById(R.id.discover_list_read_img);
            viewHolder.discover_list_coll_txtnum = (TextView) convertView.findViewById(R.id.discover_list_coll_txtnum);
            viewHolder.discover_list_read_txtnum = (TextView) convertView.findViewById(R.id.discover_list_read_txtnum);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row still shows the previous item's text, icon and listeners; everything
            // below overwrites them for the current position.
            viewHolder = (CouponsViewHolder) convertView.getTag();
        }

        // A new listener is made on every bind and holds the item object itself plus this row's
        // read-count view, so a tap acts on the item bound last to this row.
        viewHolder.discover_lay.setOnClickListener(new OnClassClickListener(mDiscoverListType.get(position), viewHolder.discover_list_read_txtnum));
        String url_1 = mDiscoverListType.get(position).getImage();
        // The image loads asynchronously; the default_item placeholder from options shows while
        // loading and stays if the URL is empty or loading fails.
        ImageLoader.getInstance().displayImage(url_1, viewHolder.discover_list_img, options);
        viewHolder.discover_list_praise_txt.setText(mDiscoverListType.get(position).getTitle());
        // Counts are turned into strings by concatenation with an empty string, because setText
        // with a bare int is read as a resource id.
        viewHolder.discover_list_coll_txtnum.setText("" + mDiscoverListType.get(position).getLove_counts());
        mDiscoverListType.get(position).getLove_counts();
        viewHolder.discover_list_read_txtnum.setText("" + mDiscoverListType.get(position).getHits());

        // the image tag holds the drawable id so setArticle can tell like from unlike
        if (mDiscoverListType.get(position).getIs_love() != null) {
            if (mDiscoverListType.get(position).getIs_love()) {
                viewHolder.discover_list_read_img.setBackgroundResource(R.drawable.faxian_16);
                viewHolder.discover_list_read_img.setTag(R.drawable.faxian_16);
            } else {
                viewHolder.discover_list_read_img.setBackgroundResource(R.drawable.faxian_19);
                viewHolder.discover_list_read_img.setTag(R.drawable.faxian_19);
            }
        } else {
            // Reached when is_love is null: the item is shown and tagged as not liked, the same as
            // false. Every branch therefore leaves the tag as one of the two drawable ids.
            viewHolder.discover_list_read_img.setBackgroundResource(R.drawable.faxian_19);
            viewHolder.discover_list_read_img.setTag(R.drawable.faxian_19);
        }


        // The position is captured at bind time. setArticle uses it to take the item from
        // mDiscoverListType when the row is tapped.
        viewHolder.discover_list_read_lin.setOnClickListener(new OnreadimgClickListener(position, viewHolder.discover_list_read_img,
                viewHolder.discover_list_coll_txtnum));


        return convertView;
    }

    /**
     * Replaces the list when isclear is true and appends otherwise; with isclear the view is
     * notified twice, once by clearGroup and once here. A null item throws NullPointerException
     * from ArrayList.addAll.
     */
    public void addGroup(List<DiscoverListTypeModel.DataBean> item, boolean isclear) {
        if (isclear)
            clearGroup();
        mDiscoverListType.addAll(item);
        notifyDataSetChanged();
    }

    /**
     * Leaves getCount at 0, so after the notification the list shows no rows.
     */
    public void clearGroup() {
        mDiscoverListType.clear();
        notifyDataSetChanged();
    }

    /**
     * Row tap handler that reports the read, raises the item's hits and opens the article page.
     * Any Context that is not an Activity throws ClassCastException at the transition cast in
     * onClick.
     */
    class OnClassClickListener implements View.OnClickListener {
        DiscoverListTypeModel.DataBean mDiscoverListType;
        TextView discover_list_read_txtnum;

        public OnClassClickListener(DiscoverListTypeModel.DataBean mDiscoverListType, TextView discover_list_read_txtnum) {
            super();
            this.mDiscoverListType = mDiscoverListType;
            this.discover_list_read_txtnum = discover_list_read_txtnum;
        }

        @Override
        public void onClick(View v) {
            // This only enqueues a request, and the item's id goes in as the argument named
            // position. The read-count text is raised later, in the callback, and only if the
            // server answers with status 0.
            setOrdArticle(mDiscoverListType.getId(), discover_list_read_txtnum);
            // Hits are computed from the text shown now, before any reply: with "12" on screen the
            // item's hits become 13 at once. Text that is not a whole number makes
            // Integer.parseInt throw NumberFormatException.
            mDiscoverListType.setHits(Integer.parseInt(discover_list_read_txtnum.getText().toString().trim()) + 1);
            Intent mIntent_1 = new Intent(context, WebViewActivity.class);
            // WebViewActivity receives the page address under the extra key "url".
            mIntent_1.putExtra("url", mDiscoverListType.getHtml_address());
            context.startActivity(mIntent_1);
            ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }
    }

    /**
     * Holds one row's child views; getView stores it as the row's tag so recycled rows reuse these
     * references.
     */
    private class CouponsViewHolder {

        RelativeLayout discover_lay;
        ImageView discover_list_img;
        ImageView discover_list_read_img;
        TextView discover_list_praise_txt;
        TextView source_txt;
        LinearLayout discover_list_read_lin;
        TextView discover_list_coll_txtnum;
        TextView discover_list_read_txtnum;

    }

    /**
     * Like-area tap handler. It keeps the row position plus the icon and like-count views of the
     * row it was bound to, and passes all three to setArticle.
     */
    class OnreadimgClickListener implements View.OnClickListener {
        int positio;
        TextView discover_list_coll_txtnum;
        ImageView discover_list_read_img;

        public OnreadimgClickListener(int positio, ImageView discover_list_read_img, TextView discover_list_coll_txtnum) {
            super();
            this.positio = positio;
            this.discover_list_coll_txtnum = discover_list_coll_txtnum;
            this.discover_list_read_img = discover_list_read_img;
        }

        @Override
        public void onClick(View v) {
            setArticle(positio, discover_list_read_img, discover_list_coll_txtnum);
        }

    }

    /**
     * Toggles the like for the item at position. It reads the count from the text view and the
     * state from the icon's tag, then sends from_type. Only on HTTP 200 with status 0 does it
     * update the item, the icon, its tag and the text, then notify. Without a logged-in student it
     * opens LoginActivity instead and sends nothing.
     */
    public void setArticle(final int position, final ImageView v, final TextView discover_list_coll_txtnum) {

        // The count comes from the displayed text, not from the item, so the result is that text
        // plus or minus one; text that is not a number throws NumberFormatException here, before
        // any request.
        final int coll_txtnum = Integer.parseInt(discover_list_coll_txtnum.getText().toString().trim());
        // from_type: 1 = like, 2 = cancel like
        int from_type = 0;
        ImageView img_view = v;
        // The cast unboxes the Integer tag set in getView. faxian_16 means liked, so the request
        // cancels; faxian_19 means not liked, so it likes. Any other tag leaves from_type at 0,
        // which matches neither branch in the callback, so only the notification runs.
        if ((int) img_view.getTag() == R.drawable.faxian_16) {
            from_type = 2;
        } else if ((int) img_view.getTag() == R.drawable.faxian_19) {
            from_type = 1;
        }
        // Copied into a final local so the anonymous callback can read it.
        final int x = from_type;
        // The item is taken now: the reply may come after the list has changed.
        final DiscoverListTypeModel.DataBean item = mDiscoverListType.get(position);
        // MyApplication.student stands for the login state; when it is null a login screen and a
        // toast are shown and no request is made.
        if (MyApplication.student != null) {
            // When Util.CheckNetwork returns false only a toast is shown and nothing is sent.
            if (Util.CheckNetwork(context)) {
                // The request carries the student id, the item's id and from_type. Retrofit calls
                // onResponse or onFailure later, and by then the row views may be showing another
                // item.
                com.solvero.zgjt.api.Retrofit.getApiService().setArticle(MyApplication.student.getStudent_id(), item.getId(), from_type).enqueue(new Callback<ApplyModel>() {
                                                                                                                                                      @Override
                                                                                                                                                      public void onResponse(Response<ApplyModel> response, Retrofit retrofit) {
                                                                                                                                                          // Only HTTP 200 counts. A 200 with a non-zero status
                                                                                                                                                          // changes nothing and shows no message, while any
                                                                                                                                                          // other code toasts the response message.
                                                                                                                                                          if (response.code() == 200) {
                                                                                                                                                              ApplyModel applyModel = response.body();
                                                                                                                                                              if (applyModel.getStatus() == 0) {
                                                                                                                                                                  if (x == 1) {
                                                                                                                                                                      item.setIs_love(true);
                                                                                                                                                                      // Example: with "5" shown and the icon at faxian_19,
                                                                                                                                                                      // a like sets the item's count to 6, shows "6" and
                                                                                                                                                                      // switches the icon and tag to faxian_16, so the
                                                                                                                                                                      // next tap on this row cancels.
                                                                                                                                                                      item.setLove_counts(coll_txtnum + 1);
                                                                                                                                                                      Toast.makeText(context, "点赞成功 ...", Toast.LENGTH_LONG).show();
                                                                                                                                                                      v.setBackgroundResource(R.drawable.faxian_16);
                                                                                                                                                                      discover_list_coll_txtnum.setText("" + (coll_txtnum + 1));
                                                                                                                                                                      v.setTag(R.drawable.faxian_16);
                                                                                                                                                                  } else if (x == 2) {
                                                                                                                                                                      Toast.makeText(context, "已取消点赞 ...", Toast.LENGTH_LONG).show();
                                                                                                                                                                      item.setLove_counts(coll_txtnum - 1);
                                                                                                                                                                      // The displayed count is floored at 0: "3" becomes
                                                                                                                                                                      // "2", while "0" stays "0".
                                                                                                                                                                      if (coll_txtnum > 0)
                                                                                                                                                                          discover_list_coll_txtnum.setText("" + (coll_txtnum - 1));
                                                                                                                                                                      else
                                                                                                                                                                          discover_list_coll_txtnum.setText("0");
                                                                                                                                                                      item.setIs_love(false);
                                                                                                                                                                      v.setBackgroundResource(R.drawable.faxian_19);
                                                                                                                                                                      v.setTag(R.drawable.faxian_19);
                                                                                                                                                                  }
                                                                                                                                                                  // a row recycled meanwhile shows its own item again
                                                                                                                                                                  notifyDataSetChanged();
                                                                                                                                                              }
                                                                                                                                                          } else {
                                                                                                                                                              Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                                                                                                                                                          }
                                                                                                                                                      }

                                                                                                                                                      @Override
                                                                                                                                                      public void onFailure(Throwable t) {
                                                                                                                                                          // Failures reported by Retrofit toast the
                                                                                                                                                          // throwable's message and leave the item and the row
                                                                                                                                                          // unchanged.
                                                                                                                                                          Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                                                                                                                                                      }
                                                                                                                                                  }
                );
            } else {
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            Toast.makeText(context, "请先登录...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reports one read with type 3 and, on success, raises the row's read-count text by one. The
     * position parameter receives the item's id from OnClassClickListener. With a logged-in
     * student the call goes through setArticle with the student id; otherwise it goes through
     * setNoArticle with only the id, and both paths handle the reply the same way.
     */
    public void setOrdArticle(final int position, final TextView discover_list_read_txtnum) {
        if (MyApplication.student != null) {
            if (Util.CheckNetwork(context)) {
                // Uses the same setArticle API method as liking, with 3 as the type.
                com.solvero.zgjt.api.Retrofit.getApiService().setArticle(MyApplication.student.getStudent_id(), position, 3).enqueue(new Callback<ApplyModel>() {
                                                                                                                    @Override
                                                                                                                    public void onResponse(Response<ApplyModel> response, Retrofit retrofit) {
                                                                                                                        if (response.code() == 200) {
                                                                                                                            ApplyModel applyModel = response.body();
                                                                                                                            if (applyModel.getStatus() == 0) {
                                                                                                                                // The new value is read from the text when the reply
                                                                                                                                // arrives, so "12" becomes "13"; the item's hits
                                                                                                                                // were already raised in onClick.
                                                                                                                                discover_list_read_txtnum.setText("" + (Integer.parseInt(discover_list_read_txtnum.getText().toString().trim()) + 1));
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                                                                                                                        }
                                                                                                                    }

                                                                                                                    @Override
                                                                                                                    public void onFailure(Throwable t) {
                                                                                                                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                                                                                                                    }
                                                                                                                }
                );
            } else {
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without a login the read is still reported, through setNoArticle, which takes no
            // student id.
            if (Util.CheckNetwork(context)) {
                com.solvero.zgjt.api.Retrofit.getApiService().setNoArticle(position, 3).enqueue(new Callback<ApplyModel>() {
                                                                               @Override
                                                                               public void onResponse(Response<ApplyModel> response, Retrofit retrofit) {
                                                                                   if (response.code() == 200) {
                                                                                       ApplyModel applyModel = response.body();
                                                                                       if (applyModel.getStatus() == 0) {
                                                                                           discover_list_read_txtnum.setText("" + (Integer.parseInt(discover_list_read_txtnum.getText().toString().trim()) + 1));
                                                                                       }
                                                                                   } else {
                                                                                       Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                                                                                   }
                                                                               }

                                                                               @Override
                                                                               public void onFailure(Throwable t) {
                                                                                   Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                                                                               }
                                                                           }
                );
            } else {
                // Only a toast is shown here; the text does not change, though onClick has already
                // raised the item's hits.
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
