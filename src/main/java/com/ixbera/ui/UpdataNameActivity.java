/*
 * Lets the user change their user name. The edit field is prefilled from the shared user data, or
 * shows a hint when no name is stored. Commit sends the trimmed name to the server. On an HTTP 200
 * reply the shared user data takes the name that was sent, and the screen closes; any other status
 * leaves both the data and the screen as they were.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.util.MessageUtils;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

public class UpdataNameActivity extends BaseActivity {

    private EditText nameEditText;
    /**
     * The trimmed name of the last request sent, set just before the request starts.
     */
    private String sentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updataname_layout);
        init();
        initView();
        initListener();
        setTitle("设置用户名");
    }
    
    private void initListener() {
        aq.id(R.id.updataname_commit).clicked(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                String nameString = nameEditText.getText().toString().trim();
                // Input of spaces only trims to empty and is refused, so no request goes out.
                if(TextUtils.isEmpty(nameString)){
                    Util.showToast(sInstance, "用户名不能为空！");
                }else{
                    sentName = nameString;
                    RemoteApi.updataName(aq, sInstance, nameString, "updataNameCallBack", String.class,true);
                }
            }
        });
    }
    
    public void updataNameCallBack(String url,String result,AjaxStatus status){
        if (status.getCode()!=200) {
            Util.showToast(sInstance, getResources().getString(R.string.net_wrong));
        }else{
            // The name sent is stored, not text edited while the request ran.
            MessageUtils.userData.UserName = sentName;
            finish();
        }
    }

    @Override
    public void initView() {
        nameEditText = aq.id(R.id.updataname_name).getEditText();
        // A null name gets a hint rather than text, so the field opens empty.
        if(MessageUtils.userData.UserName != null){
            nameEditText.setText(MessageUtils.userData.UserName);
        }else{
            nameEditText.setHint("输入用户名");
        }
    }

}
