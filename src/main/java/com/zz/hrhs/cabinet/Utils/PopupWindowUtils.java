/*
 * Builds and shows modal popups over an activity: share, delete and confirm-delete dialogs, an
 * equipment picker, fingerprint prompts, a payment notice, agreement pages in a WebView, a
 * full-size photo and two dropdown lists. Most show methods follow the same order: create a
 * PopupWindow, size it from the passed screen width and height, inflate a layout, show it
 * centered, dim the activity window to alpha 0.7 and register a dismiss listener that sets alpha
 * back to 1. Every show method except the delete-share confirmation stores its popup in pw,
 * replacing the earlier reference, so DissmissPW closes only the latest one; the confirmation uses
 * pw1. Button handlers either dismiss locally or hand the click to a caller's listener.
 */
package com.zz.hrhs.cabinet.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet.mineCabinetActivity.model.mineCabinetBean;
import com.zz.hrhs.cabinet.Adapter.homeAdapter.MyAdapter;
import com.zz.hrhs.cabinet.R;

import java.util.ArrayList;

/**
 * State lives in instance fields, so a follow-up prompt such as showEnsureFigner must run on the
 * same instance that showed the earlier popup.
 */
public class PopupWindowUtils {

    /**
     * Last activity passed to one of the show methods that write it; showEnsureFigner and its
     * dismiss listener read this field instead of taking a parameter.
     */
    Activity activity;
    /**
     * Current main popup; it is public, so callers can dismiss or inspect it directly.
     */
    public PopupWindow pw;
    /**
     * Separate slot for the delete-share confirmation, so DissmissPW, which
     * enSureDeleteShareCabinet calls first, does not close the confirmation itself.
     */
    private PopupWindow pw1;

    /**
     * Does nothing before the first show call; where a dismiss listener was registered, dismissing
     * also runs it and restores alpha.
     */
    public void DissmissPW() {
        if (pw != null) {
            pw.dismiss();
        }
    }

    /**
     * Same guard for pw1; the listener registered by enSureDeleteShareCabinet then restores alpha.
     */
    public void DissmissPW1() {
        if (pw1 != null) {
            pw1.dismiss();
        }
    }

    /**
     * Puts the window alpha back to 1 however the popup closes, the back key included.
     */
    private void restoreAlphaOnDismiss(PopupWindow popup, final Activity activity) {
        // PopupWindow keeps a single dismiss listener, so this replaces any listener set on the
        // popup before.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
    }



    /**
     * Shows a username-entry dialog; OK passes the trimmed name to listener and leaves the popup
     * open, while Cancel closes it.
     */
    public void showShare(Context context, String dev, final Activity activity, int width, int height, ShareClickListner listener) {
        this.activity = activity;
        pw = new PopupWindow(context);
        // A background drawable is set so the focusable popup can be closed with the back key.
        pw.setBackgroundDrawable(new BitmapDrawable());

        View contentView = View.inflate(context, R.layout.popupwindow_share, null);
        pw.setContentView(contentView);
        // Focusable so the EditText can take keyboard input and the back key reaches the popup.
        pw.setFocusable(true);
        pw.setOutsideTouchable(false);
        pw.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity while the popup is up; the dismiss
        // listener below sets it back to 1.
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);

        Button btn_cancel = contentView.findViewById(R.id.btn_cancel);

        Button btn_Ok = contentView.findViewById(R.id.btn_Ok);
        final EditText et_share_username  = contentView.findViewById(R.id.et_share_username);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DissmissPW();
            }
        });
        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Whitespace-only input trims to empty, for example "  " gives "", so the
                    // click returns without calling listener.
                    username = et_share_username.getText().toString().trim();
                    if (TextUtils.isEmpty(username))return;
                listener.OKOnClickListener(username);
            }
        });
        // Same reset as restoreAlphaOnDismiss, written inline.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Last trimmed name read by showShare's OK handler; it stays set after the popup closes.
     */
    private String username;
    /**
     * Callback for showShare; it only ever receives a trimmed, non-empty username.
     */
    public interface ShareClickListner {
        void OKOnClickListener(String username);
    }

    /**
     * The delete button gets the caller's listener and does not close the popup. Alpha is reset
     * however the popup closes, DissmissPW and the back key included.
     */
    public void DeleteShareCabinet(Context context, String dev,String name,final Activity activity, int width, int height, View.OnClickListener listener) {
        this.activity = activity;
        pw = new PopupWindow(context);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is 80% of the passed width, multiplied before dividing so integer division loses
        // less: 1080 * 4 / 5 = 864; height wraps the content.
        pw.setWidth(width * 4 / 5);
        View contentView = View.inflate(context, R.layout.popupwindow_deleteshare, null);
        pw.setContentView(contentView);
        pw.setFocusable(true);
        pw.setOutsideTouchable(false);
        pw.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        restoreAlphaOnDismiss(pw, activity);

        TextView et_id  = contentView.findViewById(R.id.et_id);
        TextView et_name  = contentView.findViewById(R.id.et_name);
        Button btn_deleteShare  = contentView.findViewById(R.id.btn_deleteShare);
        LinearLayout iv_deleteShare_cancel  = contentView.findViewById(R.id.iv_deleteShare_cancel);

        // dev and name are shown as plain text in the two TextViews.
        et_id.setText(dev);
        et_name.setText(name);
        btn_deleteShare.setOnClickListener(listener);

        iv_deleteShare_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resets alpha before dismissing; the dismiss listener then sets the same value
                // again.
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
                DissmissPW();
            }
        });
    }


    /**
     * Closes the current pw popup, then shows a confirmation in pw1 a third of the passed height
     * tall, for example 1920 / 3 = 640 pixels; both of its buttons reset alpha and close only pw1.
     */
    public void enSureDeleteShareCabinet(Context context, String devName,String name,final Activity activity, int width, int height) {
        DissmissPW();
        this.activity = activity;
        pw1 = new PopupWindow(context);
        pw1.setBackgroundDrawable(new BitmapDrawable());
        pw1.setHeight(height/3);
        pw1.setWidth(width * 4 / 5);
        View contentView = View.inflate(context, R.layout.popupwindow_ensure_deleteshare, null);
        pw1.setContentView(contentView);
        pw1.setFocusable(true);
        pw1.setOutsideTouchable(false);
        pw1.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        restoreAlphaOnDismiss(pw1, activity);

        TextView tv_ensureDeleteShare_Devname  = contentView.findViewById(R.id.tv_ensureDeleteShare_Devname);
        TextView tv_ensureDeleteShare_name  = contentView.findViewById(R.id.tv_ensureDeleteShare_name);
        Button btn_ensureDeleteShare_ensure  = contentView.findViewById(R.id.btn_ensureDeleteShare_ensure);
        LinearLayout iv_ensureDeleteShare_cancel  = contentView.findViewById(R.id.iv_ensureDeleteShare_cancel);

        // devName and name are wrapped in full-width quote marks inside fixed Chinese text.
        tv_ensureDeleteShare_Devname.setText("您已经成功把“"+devName+"”");
        tv_ensureDeleteShare_name.setText("“"+name+"”用户的使用权限收回");

        btn_ensureDeleteShare_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
                DissmissPW1();

            }
        });

        iv_ensureDeleteShare_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
                DissmissPW1();
            }
        });
    }


    /**
     * Asks to confirm deleting the named cabinet; the ensure button runs the caller's listener and
     * leaves closing to it, while btn_cancel and iv_cancel both reset alpha and dismiss.
     */
    public void deleteReceiveCabinet(Context context, String name,final Activity activity, int width, int height, View.OnClickListener listener) {
        this.activity = activity;
        pw = new PopupWindow(context);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setWidth(width * 4 / 5);

        View contentView = View.inflate(context, R.layout.popupwindow, null);
        pw.setContentView(contentView);
        pw.setFocusable(true);
        pw.setOutsideTouchable(false);
        pw.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        restoreAlphaOnDismiss(pw, activity);

        LinearLayout iv_cancel  = contentView.findViewById(R.id.iv_cancel);
        TextView tv_name  = contentView.findViewById(R.id.tv_name);
        Button btn_ensure = contentView.findViewById(R.id.btn_ensure);
        Button btn_cancel = contentView.findViewById(R.id.btn_cancel);
        tv_name.setText("确定要删除箱子："+name+"吗？");
        btn_ensure.setOnClickListener(listener);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
                DissmissPW();
            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
                DissmissPW();
            }
        });
    }

    /**
     * Lists equipments in a popup half the passed height tall, for example 1920 / 2 = 960 pixels;
     * a row tap hands the matching item to Listner without closing the popup.
     */
    public void showOpenCabinet(final ArrayList<mineCabinetBean.RowsBean> equipments, Context context, final Activity activity, int width, int height, OnItemClickListner Listner) {
        this.activity = activity;
        pw = new PopupWindow(context);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setHeight(height / 2);
        pw.setWidth(width * 4 / 5);
        final View view = View.inflate(context, R.layout.dialog_equip_list, null);
        pw.setContentView(view);
        pw.setFocusable(true);
        pw.setOutsideTouchable(false);
        pw.showAtLocation(view, Gravity.CENTER, 0, 0);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        restoreAlphaOnDismiss(pw, activity);
        ListView lv_equip = view.findViewById(R.id.lv_equip);
        ImageView iv_cancel = view.findViewById(R.id.iv_cancel);

        // The adapter is given the same list that the row-click handler indexes below.
        final MyAdapter adapter = new MyAdapter(equipments, context);
        lv_equip.setAdapter(adapter);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
                DissmissPW();
            }
        });
        lv_equip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes equipments directly, which matches only while the adapter shows
                // the list in order with no header rows.
                Listner.onItemClick(equipments.get(position));
            }
        });

    }

    /**
     * Callback for showOpenCabinet, given the bean of the tapped row.
     */
    public interface OnItemClickListner {
        void onItemClick(mineCabinetBean.RowsBean item);
    }

    /**
     * Prompt a quarter of the passed height tall, for example 1920 / 4 = 480 pixels, showing
     * title.
     */
    public void showFinger(Context context, String title, final Activity activity, int width, int height, View.OnClickListener listener) {
        this.activity = activity;
        pw = new PopupWindow(context);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setHeight(height / 4);
        pw.setWidth(width * 4 / 5);
        View view = View.inflate(context, R.layout.pop_finger, null);
        pw.setContentView(view);
        pw.setFocusable(true);
        pw.setOutsideTouchable(false);
        pw.showAtLocation(view, Gravity.CENTER, 0, 0);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        restoreAlphaOnDismiss(pw, activity);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        TextView tv_title_finger = view.findViewById(R.id.tv_title_finger);
        tv_title_finger.setText(title);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
                DissmissPW();
            }
        });
        // The caller's listener handles OK and is responsible for closing the popup.
        btn_ok.setOnClickListener(listener);
    }

    /**
     * Same flow as showFinger but with pop_my_finger and its own button ids; OK goes to listener,
     * and cancel resets alpha and dismisses.
     */
    public void showMyFinger(Context context, String title, final Activity activity, int width, int height, View.OnClickListener listener) {
        this.activity = activity;
        pw = new PopupWindow(context);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setHeight(height / 4);
        pw.setWidth(width * 4 / 5);
        View view = View.inflate(context, R.layout.pop_my_finger, null);
        pw.setContentView(view);
        pw.setFocusable(true);
        pw.setOutsideTouchable(false);
        pw.showAtLocation(view, Gravity.CENTER, 0, 0);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        restoreAlphaOnDismiss(pw, activity);
        Button btn_my_cancel = view.findViewById(R.id.btn_my_cancel);
        Button btn_my_ok = view.findViewById(R.id.btn_my_ok);
        TextView tv_title_finger = view.findViewById(R.id.tv_title_finger);
        tv_title_finger.setText(title);

        btn_my_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
                DissmissPW();
            }
        });
        btn_my_ok.setOnClickListener(listener);
    }

    /**
     * Parameters come in a different order from the other methods: width, title, height, listener,
     * activity. It closes the current popup first, then reuses pw for the new one.
     */
    public void showEnsureFinger(Context context, int width, String title, int height, View.OnClickListener listener, final Activity activity) {
        DissmissPW();
        this.activity = activity;
        pw = new PopupWindow(context);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setHeight(height / 4);
        pw.setWidth(width * 4 / 5);
        View view = View.inflate(context, R.layout.pop_ensue_finger, null);
        pw.setContentView(view);
        pw.setFocusable(true);
        pw.setOutsideTouchable(false);
        pw.showAtLocation(view, Gravity.CENTER, 0, 0);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        restoreAlphaOnDismiss(pw, activity);
        Button btn = view.findViewById(R.id.btn);
        TextView tv_title_finger = view.findViewById(R.id.tv_title_finger);
        // A fixed suffix is appended to title, so the caller passes only the leading part of the
        // text.
        tv_title_finger.setText(title + "用户录入指纹");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
                DissmissPW();
            }
        });
    }

    /**
     * Same shape as OnItemClickListner: one callback taking a row bean.
     */
    public interface OnFingerClickListner {
        void onItemClick(mineCabinetBean.RowsBean item);
    }

    // Uses the activity stored by an earlier popup call.
    public void showEnsureFigner(Context context, int width, int height, String count) {
        // The previous popup's dismiss listener runs here and resets alpha to 1 before the new
        // popup dims it again, so this order leaves the window at 0.7.
        DissmissPW();
        pw = new PopupWindow(context);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setHeight(height / 4);
        pw.setWidth(width * 4 / 5);
        View view = View.inflate(context, R.layout.pop_ensure_figner, null);
        pw.setContentView(view);
        pw.setFocusable(true);
        pw.setOutsideTouchable(false);
        pw.showAtLocation(view, Gravity.CENTER, 0, 0);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        Button btn = view.findViewById(R.id.btn_ensure);
        TextView tv_finger = view.findViewById(R.id.tv_finger);
        // count is shown exactly as given; any formatting is up to the caller.
        tv_finger.setText(count);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DissmissPW();
            }
        });
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // activity here is the field, read when the popup closes rather than captured when
                // it was shown.
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
    }


    /**
     * Notice a third of the passed height tall; unlike most dialogs here, it leaves the activity
     * field unchanged.
     */
    public void showPaySuccess(Context context, int width, int height, final Activity activity) {
        pw = new PopupWindow(context);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setHeight(height / 3);
        pw.setWidth(width * 4 / 5);
        View view = View.inflate(context, R.layout.pop_paysuccess, null);
        pw.setContentView(view);
        pw.setFocusable(true);
        pw.setOutsideTouchable(false);
        pw.showAtLocation(view, Gravity.CENTER, 0, 0);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        Button btn_ensure = view.findViewById(R.id.btn_ensure);

        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
        btn_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads pw at click time, so it closes whichever popup the field holds then.
                pw.dismiss();
            }
        });
    }

    /**
     * The WebView loads the given URL in a popup a quarter of the height tall. Closing through
     * ll_cha or the back key resets alpha.
     */
    public void showArgeementPW(Context context, int width, int height, final Activity activity, String url) {
        pw = new PopupWindow(context);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setHeight(height / 4);
        pw.setWidth(width * 4 / 5);
        View view = View.inflate(context, R.layout.pop_argeement, null);
        pw.setContentView(view);
        pw.setFocusable(true);
        pw.setOutsideTouchable(false);
        pw.showAtLocation(view, Gravity.CENTER, 0, 0);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        restoreAlphaOnDismiss(pw, activity);
        LinearLayout ll_cha = view.findViewById(R.id.ll_cha);
        Button btn_OK = view.findViewById(R.id.btn_OK);
        WebView wb = view.findViewById(R.id.wb);


        ll_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DissmissPW();
            }
        });
        btn_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        WebSettings webSettings = wb.getSettings();
//设置支持javascript
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts open windows through window.open without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Raises the minimum font size by 8 over the current value; for example, 8 becomes 16.
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);

///禁止webview访问本地文件

        webSettings.setAllowFileAccess(false);

//在webview中设置文字大小

        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // The scrollbar draws over the content instead of taking layout width.
        wb.setVerticalScrollbarOverlay(true);
//加载url页面

        wb.loadUrl(url);

    }

    /**
     * Large agreement popup, 7/8 of each passed dimension; for example, 1080 x 1920 gives 945 x
     * 1680. content is an HTML string, not a URL.
     */
    public void showArgeement(Context context, int width, int height, final Activity activity, View.OnClickListener listener, String content) {
        pw = new PopupWindow(context);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setHeight(height * 7 / 8);
        pw.setWidth(width * 7 / 8);
        View view = View.inflate(context, R.layout.pop_argee, null);
        pw.setContentView(view);
        pw.setFocusable(true);
        pw.setOutsideTouchable(false);
        pw.showAtLocation(view, Gravity.CENTER, 0, 0);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        final Button btn_OK = view.findViewById(R.id.btn_agree);
        LinearLayout ll_cha = view.findViewById(R.id.ll_cha);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        WebView wb = view.findViewById(R.id.wb);

        WebSettings webSettings = wb.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);     //自适应屏幕
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // A null base URL loads content as inline HTML decoded as UTF-8, so relative links in it
        // have no page to resolve against.
        wb.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DissmissPW();
            }
        });


        // Agree goes to the caller's listener, which has to close the popup itself; cancel and
        // ll_cha both dismiss.
        btn_OK.setOnClickListener(listener);

        ll_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DissmissPW();
            }
        });
        // The alpha reset covers cancel, ll_cha, the caller's own dismiss and the back key alike.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Shows content, which Glide loads as an image source, in a popup of the full passed size
     * without dimming; tapping the image closes it.
     */
    public void showPhoto(Context context, int width, int height, final Activity activity, String content) {
        pw = new PopupWindow(context);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setHeight(height);
        pw.setWidth(width);
        View view = View.inflate(context, R.layout.pop_photo, null);
        pw.setContentView(view);
        pw.setFocusable(true);
        // Unlike the dialogs, this popup lets touches outside it dismiss it.
        pw.setOutsideTouchable(true);
        pw.showAtLocation(view, Gravity.CENTER, 0, 0);
        pw.setAnimationStyle(R.style.Anim_bottom_in);
        ImageView iv = view.findViewById(R.id.iv);

        Glide.with(context).load(content).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DissmissPW();
            }
        });
    }

    /**
     * Dropdown list anchored under anchor and matching its width. getWidth returns 0 before
     * layout, so call this only after the anchor has been measured.
     */
    public void showPopupArea(Context context, TextView anchor, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        pw = new PopupWindow(context);
        pw.setWidth(anchor.getWidth());
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ListView lv = new ListView(context);
        lv.setBackgroundResource(R.drawable.shape_order_details);
        lv.setAdapter(adapter);
        pw.setContentView(lv);

        // The background is set before showing, so the focusable dropdown can be dismissed by the
        // back key.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);

        pw.showAsDropDown(anchor);

        // The listener is wired after showing; nothing here closes the list on a row tap, so the
        // listener has to dismiss pw if needed.
        lv.setOnItemClickListener(listener);
    }

    /**
     * Same dropdown as showPopupArea but anchored to a ViewGroup; width comes from the anchor, so
     * a 720-pixel anchor yields a 720-pixel list, and height wraps the rows.
     */
    public void showCabinet(Context context, int width, int height, ViewGroup anchor, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        pw = new PopupWindow(context);

        pw.setWidth(anchor.getWidth());
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ListView lv = new ListView(context);
        lv.setBackgroundResource(R.drawable.shape_order_details);
        lv.setAdapter(adapter);
        pw.setContentView(lv);

        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);

        pw.showAsDropDown(anchor);

        lv.setOnItemClickListener(listener);
    }
}
