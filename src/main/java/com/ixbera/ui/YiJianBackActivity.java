/*
 * Collects a feedback text and a contact phone, and sends them to the server once both are
 * non-empty after trimming. Otherwise a toast asks for both and nothing is sent. A 200 reply with
 * a non-null body closes the screen. A non-200 status shows the network-error text and keeps what
 * the user typed, so they can send it again.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

public class YiJianBackActivity extends BaseActivity {

    private EditText yijianEditText,phoneEditText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yijianback_layout);
        init();
        initView();
        setTitle("意见反馈");
        // The click handler reads both edit fields, which initView must already have set.
        initListener();
    }

    private void initListener() {
        aq.id(R.id.yijianback_commit).clicked(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                String yijianString = yijianEditText.getText().toString().trim();
                String phoneString = phoneEditText.getText().toString().trim();
                // Whitespace-only input trims to empty, so either field left blank blocks sending.
                if(TextUtils.isEmpty(yijianString) || TextUtils.isEmpty(phoneString)){
                    Util.showToast(sInstance, "您的意见或联系方式不能为空！");
                }else{
                    RemoteApi.yijianBack(aq, sInstance, yijianString, phoneString, "yijianCallBack", String.class,true);
                }
            }
        });
    }
    
    public void yijianCallBack(String url,String result,AjaxStatus status){
        if (status.getCode()!=200) {
            Util.showToast(sInstance, getResources().getString(R.string.net_wrong));
        }else{
            // A 200 reply with a null body leaves the screen open without a message.
            if (result !=null) {
                finish();
            }
        }
    }

    @Override
    public void initView() {
        yijianEditText = aq.id(R.id.yijianback_yijian).getEditText();
        phoneEditText = aq.id(R.id.yijianback_phone).getEditText();
    }
}
