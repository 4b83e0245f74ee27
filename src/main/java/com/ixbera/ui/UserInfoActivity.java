/*
 * Shows the user's avatar, name, phone and school, and lets the user edit them. Tapping a tagged
 * view opens the photo popup, opens the name or password screen, or starts school selection for a
 * result. Photos pass through onActivityResult as a chain: a camera result (code 4) or a gallery
 * result (code 5) starts a crop (code 6). The cropped bitmap is then scaled, shown and uploaded as
 * Base64. A school result (code 1) updates the view and Contants.currentUserModel before the
 * server is told. onResume refreshes the name, so a change made in UpdataNameActivity shows on
 * return.
 */
package com.ixbera.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixbera.ui.library.CircleImageView;
import com.ixbera.util.Base64Utils;
import com.ixbera.util.Contants;
import com.ixbera.util.MessageUtils;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {

    private CircleImageView headPhoto;
    private TextView name,phone,school;
    
    /**
     * The camera output file, rebuilt from the same external-storage path when the camera result
     * arrives.
     */
    private File tempFile;
    /**
     * The cropped avatar. createScaledBitmap replaces it with a resized copy before it is shown
     * and uploaded.
     */
    private Bitmap bitmap;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_layout);
        init();
        initView();
        setTitle("个人资料");
    }
    
    public void onClick(View view){
        // Tags 1, 2, 3 and 5 are handled and other numbers are ignored. A missing or non-numeric
        // tag throws.
        int tag = Integer.parseInt(view.getTag().toString());
        switch (tag) {
        case 1:
            //头像
            new toupopupwindows(sInstance, headPhoto);
            break;
        case 2:
            //用户名
            Util.gotoActivity(sInstance, UpdataNameActivity.class);
            break;

        case 3:
            //修改密码
            Util.gotoActivity(sInstance, ConfirmNewPswActivity.class);
            break;
        case 5:
            //选择学校
            Intent selectSchool = new Intent(sInstance, SelectSchoolActivity.class);
            // Request code 1 is matched in onActivityResult to read the chosen school.
            startActivityForResult(selectSchool, 1);
            break;
        default:
            break;
        }
    }
    
    /**
     * A full-screen popup that appears at the bottom as soon as it is constructed, so the caller
     * keeps no reference to it. It offers camera, gallery and cancel buttons, and each button
     * dismisses it after acting.
     */
    private class toupopupwindows extends PopupWindow {  
        
        public toupopupwindows(Context mContext, View parent) {     
            View view = View.inflate(mContext, R.layout.activity_dilog_two, null); 
            LinearLayout l = (LinearLayout)view.findViewById(R.id.pop_layou); 
            
            setWidth(LayoutParams.MATCH_PARENT);  
            setHeight(LayoutParams.MATCH_PARENT);  
            // A non-null background, together with setOutsideTouchable, lets a touch outside the
            // content dismiss the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);  
            setOutsideTouchable(true);  
            setContentView(view);  
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);  
            update();
            Button bt1 = (Button) view  
                    .findViewById(R.id.btn_take_phot);  
            Button bt2 = (Button) view  
                    .findViewById(R.id.btn_pick_phot);  
            Button bt3 = (Button) view  
                    .findViewById(R.id.btn_cance);  
            bt1.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    Intent intentFromCapture = new Intent(  
                            MediaStore.ACTION_IMAGE_CAPTURE);  
                    // Without mounted external storage no output file is set. The camera result
                    // handler then shows a toast instead of cropping.
                    if (hasSdcard()) {  
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,  
                                Uri.fromFile(new File(Environment  
                                        .getExternalStorageDirectory(),  
                                        "temp_photo.jpg")));  
                    
                    }  
                 // Code 4 sends the camera result to the branch that reads temp_photo.jpg. That
                 // file name must match the one used there.
                 startActivityForResult(intentFromCapture, 4); 
                    dismiss();
                }
            });
            bt2.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
                    intentFromGallery.setType("image/*");
                    // Code 5 is handled without checking resultCode; a null data intent is skipped
                    // there.
                    startActivityForResult(intentFromGallery, 5); 
                    dismiss();
                }
            });
            bt3.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }  
    }  
    
    @Override
    public void initView() {
        name = aq.id(R.id.userinfo_name).getTextView();
        phone = aq.id(R.id.userinfo_phone).getTextView();
        school = aq.id(R.id.userinfo_school).getTextView();
        headPhoto = (CircleImageView) findViewById(R.id.usericon);
        // UserPhoto is passed to ImageLoader as the image source. The name field is filled in
        // onResume instead.
        ImageLoader.getInstance().displayImage(MessageUtils.userData.UserPhoto, headPhoto);
        phone.setText(MessageUtils.userData.Phone);
        // The school comes from Contants.currentUserModel, which is a different shared object from
        // MessageUtils.userData.
        school.setText(Contants.currentUserModel.SchoolName);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // Rebuilds the file that the capture intent was told to write to, then starts cropping it.
        if (requestCode == 4 && resultCode == RESULT_OK) {// 如果是照相  
            if (hasSdcard()) {  
                tempFile = new File(Environment.getExternalStorageDirectory(),  
                        "temp_photo.jpg");  
                cropPhoto(Uri.fromFile(tempFile));// 裁剪图片  
            } else {  
                Util.showToast(sInstance, "未找到存储卡，无法存储照片！");  
            }  
        } else if (requestCode == 5) {// 从相册里面取照片  
            if (data != null) {  
                Uri uri = data.getData();  
                // The crop starts here, and its result comes back under code 6.
                cropPhoto(uri);  
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor actualimagecursor = getContentResolver().query(uri,proj,null,null,null);
                if (actualimagecursor != null) {
                    actualimagecursor.moveToFirst();
                    actualimagecursor.close();
                }
            }  
        }else if (requestCode == 6) {
          
            ByteArrayOutputStream baos = null;
            try {
                // 拿到剪切数据  
                bitmap = data.getParcelableExtra("data");  
                baos = new ByteArrayOutputStream();

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);  
                // Resizes bitmap to fit the screen bounds, so the view and the upload both use the
                // scaled copy.
                createScaledBitmap();
                headPhoto.setImageBitmap(bitmap); 
                if (bitmap != null) {
                    String photo = Base64Utils.imgToBase64(bitmap);
                    Random random = new Random();
                    // nextInt(9999) gives 0 to 9998, so the upload name is something like
                    // "4217.jpeg".
                    RemoteApi.updataHeadPhoto(aq, sInstance, photo, random.nextInt(9999)+".jpeg", "updataHeadPhotoCallBack", String.class, false);
                }
            
            } catch (Exception e) {  
                e.printStackTrace();  
            } finally {  
                if (baos != null) {  
                    try {  
                        baos.close();  
                    } catch (IOException e) {  
                        e.printStackTrace();  
                    }  
                }  
            }  
          
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // SelectSchoolActivity must return "xxid" as an integer string, or parseInt throws.
            String schoolId = data.getStringExtra("xxid");
            String schoolName = data.getStringExtra("name");
            school.setText(schoolName);
            // The shared model changes before the server replies, and changeSchoolCallBack only
            // shows a toast on failure, so a failed request does not roll this back.
            Contants.currentUserModel.SchoolId = Integer.parseInt(schoolId);
            Contants.currentUserModel.SchoolName = schoolName;
            RemoteApi.changeSchool(aq, sInstance, schoolId, "changeSchoolCallBack", String.class, false);
        }
        // Runs for every request code, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);  
    }   
    
    /**
     * 压缩图片
     */
    private void createScaledBitmap() {
        // Both non-equal branches fit the bitmap to the bounds' width, keeping its aspect ratio,
        // and then fit it to the height if it is still too tall. Integer division truncates
        // throughout.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The bounds are the screen size plus one pixel. On a 1080x1920 screen they are 1081x1921.
        int t_width = dm.widthPixels + 1, t_height = dm.heightPixels + 1;
        int widthPixels = dm.widthPixels + 1, heightPixels = dm.heightPixels + 1;

        // For example, with 1081x1921 bounds, a 500x2000 bitmap gives height 1081*2000/500 = 4324.
        // That exceeds 1921, so the width becomes 1081*1921/4324 = 480 and the result is 480x1921.
        if (bitmap.getWidth() > widthPixels || bitmap.getHeight() > heightPixels) {
            t_width = widthPixels;
            t_height = (t_width * bitmap.getHeight()) / bitmap.getWidth();
            if (t_height > heightPixels) {
                t_width = (t_width * heightPixels) / t_height;
                t_height = heightPixels;
            }
        } else if (bitmap.getWidth() < widthPixels && bitmap.getHeight() < heightPixels) {
            t_width = widthPixels;
            t_height = (t_width * bitmap.getHeight()) / bitmap.getWidth();
            if (t_height > heightPixels) {
                t_width = (t_width * heightPixels) / t_height;
                t_height = heightPixels;
            }

        } else {
            // Reached when no side exceeds the bounds but at least one side equals them, so the
            // size is kept.
            t_width = bitmap.getWidth();
            t_height = bitmap.getHeight();
        }

        bitmap = Bitmap.createScaledBitmap(bitmap, t_width, t_height, true);
    }
  
    /** 
     * 裁剪图片方法实现 
     */  
    private void cropPhoto(Uri uri) {  
         // Asks a crop activity for a square 240x240 JPEG of the given image.
         Intent intent = new Intent("com.android.camera.action.CROP");     
    
         intent.setDataAndType(uri, "image/*");      
    
// 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪     
    
         intent.putExtra("crop", "true");      
    
// aspectX aspectY 是宽高的比例     
    
         intent.putExtra("aspectX", 1);      
         intent.putExtra("aspectY", 1);      
    
// outputX,outputY 是剪切图片的宽高      
    
         intent.putExtra("outputX", 240);     
         intent.putExtra("outputY", 240);     
    
         intent.putExtra("outputFormat","JPEG");
         intent.putExtra("noFaceDetection", true); 
         // return-data puts the cropped bitmap in the result intent, where the code 6 branch reads
         // it.
         intent.putExtra("return-data", true);     
    
         startActivityForResult(intent, 6);      
   }

    /** 
     * 检查设备是否存在SDCard的工具方法 
     */  
    private boolean hasSdcard() {  
        // Only MEDIA_MOUNTED counts as present, so storage mounted read-only returns false.
        String state = Environment.getExternalStorageState();  
        if (state.equals(Environment.MEDIA_MOUNTED)) {  
            // 有存储的SDCard  
            return true;  
        } else {  
            return false;  
        }  
    } 
    
    
    /**
     * Only failures are reported. A 200 reply does nothing further, because the school was already
     * applied locally.
     */
    public void changeSchoolCallBack(String url,String result,AjaxStatus status){
        if (status.getCode()!=200) {
            Util.showToast(sInstance, getResources().getString(R.string.net_wrong));
        }
    }
    
    
    public void updataHeadPhotoCallBack(String url,String result,AjaxStatus status){
        if (status.getCode()!=200) {
            Util.showToast(sInstance, getResources().getString(R.string.net_wrong));
        }else{
            // Set on every 200 reply, even one whose "a" field leads to the failure toast below.
            Contants.isrefresh = true;
            if (result !=null ) {
                try {
                    JSONObject j = new JSONObject(result);
                    // A reply without an "a" field throws JSONException, which is printed, and no
                    // toast is shown.
                    String a = j.getString("a");
                    // Only these three values trigger the failure toast; any other value passes
                    // silently.
                    if ("b".equals(a) || "c".equals(a) || "d".equals(a)) {
                        Util.showToast(sInstance, "头像修改失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public void updataSchoolCallBack(String url,String result,AjaxStatus status){
        if (status.getCode()!=200) {
            Util.showToast(sInstance, getResources().getString(R.string.net_wrong));
        }else{
            if (result !=null ) {
                try {
                    JSONObject j = new JSONObject(result);
                    String a = j.getString("a");
                    // Only "c" and "d" count as failures here, unlike the avatar callback, which
                    // also counts "b".
                    if ("c".equals(a) || "d".equals(a)) {
                        Util.showToast(sInstance, "修改失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    @Override
    protected void onResume() {
        // Runs on every return to this screen, so a name saved in UpdataNameActivity appears here.
        name.setText(MessageUtils.userData.UserName);
        super.onResume();
    }
    
}
