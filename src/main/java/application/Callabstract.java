/*
 * Builds and shows two dialogs for the signed-in user, both fed by the same "login_result" string
 * array read through SharedPreferencesUtil at fixed indexes, so that array's layout must match
 * what these methods read. showInformationDialog fills an avatar, a name and a masked phone
 * number. showCustomerDialog fills two support fields and adds a button that copies one of them to
 * the clipboard. Each dialog spans the display width, the first at 30% of the display height and
 * the second at full height, and each closes on its close icon or on a touch outside it.
 */
package application;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;

import utils.SharedPreferencesUtil;

import view.CircleImageView;

import wbkj.myshopdemo.R;

public class Callabstract {

    /**
     * Reads index 8 as the name and index 9 as the phone, so the stored array needs at least 10
     * entries or the read throws ArrayIndexOutOfBoundsException.
     */
    public static void  showInformationDialog(final Context context){
        SharedPreferencesUtil sp = new SharedPreferencesUtil(context);
        final String[] result = sp.getSharedPreference("login_result");

       final  Dialog dialog=new Dialog(context,R.style.bottom_dialog_style);
        View v = LayoutInflater.from(context).inflate(R.layout.activity_information,null);
        TextView infor_ximng= (TextView) v.findViewById(R.id.infor_ximng);
        TextView infor_dianhua= (TextView) v.findViewById(R.id.infor_dianhua);
        ImageView im_Shut_down= (ImageView) v.findViewById(R.id.im_Shut_down);
        CircleImageView pro_select_img = (CircleImageView)v.findViewById(R.id.pro_select_img);

        String imageString = sp.get("image","");
        byte[] byteArray = Base64.decode(imageString,Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);
        // When the stored image string gives no decodable picture, decodeStream returns null and
        // the default avatar resource is shown instead.
        Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStream);
        if(bitmap != null){
            pro_select_img.setImageBitmap(bitmap);

        }else{
            pro_select_img.setImageResource(R.mipmap.task_tx);
        }
        infor_ximng.setText(result[8]);
        String phone=result[9];
        // A phone of 7 or more characters has positions 3 to 7 replaced by asterisks, so
        // 12345678901 becomes 123*****901 and 1234567 becomes 123****. A shorter or empty value
        // leaves the layout's own text in place.
        if (!TextUtils.isEmpty(phone)&& phone.length()>6){
           StringBuilder str=new StringBuilder();
            for (int i = 0; i <phone.length() ; i++) {
                char text= phone.charAt(i);
                if (i>=3&&i<=7){
                   str.append("*");
                }else {
                    str.append(text);
                }
            }
            infor_dianhua.setText(str.toString());
        }

        im_Shut_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window diaWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = diaWindow.getAttributes();
        WindowManager manager = (WindowManager)context. getSystemService(context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // With a display height of 1920 pixels the dialog is 576 pixels tall. The attributes are
        // set before setContentView and show.
        lp.height = (int) (display.getHeight()*0.3);
        lp.width = display.getWidth();
        diaWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        dialog.show();

    }
    /**
     * Reads indexes 34 and 35, so the stored array needs at least 36 entries.
     */
    public static void  showCustomerDialog(final Context context) {
        SharedPreferencesUtil sp=new SharedPreferencesUtil(context);
        final String[] result = sp.getSharedPreference("login_result");

        final Dialog Custdialog = new Dialog(context, R.style.bottom_dialog_style);

        View v = LayoutInflater.from(context).inflate(R.layout.activiity_customer, null);
        final TextView kf_qq = (TextView) v.findViewById(R.id.tv_qq);
        TextView kf_xmig = (TextView) v.findViewById(R.id.kf_xmig);
        TextView kf_fuzhi = (TextView) v.findViewById(R.id.kf_fuzhi);
        ImageView im_closing = (ImageView) v.findViewById(R.id.im_closing);
        kf_qq.setText(result[35]);
        kf_xmig.setText(result[34]);
        // kf_qq is final so this listener can read it. The copy takes whatever text the field
        // shows at click time, which is index 35 as set above.
        kf_fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴版
                ClipboardManager cm = (ClipboardManager)context.getSystemService(context.CLIPBOARD_SERVICE);
                cm.setText(kf_qq.getText());
                Toast.makeText(context, "复制成功，进入QQ添加客服。", Toast.LENGTH_LONG).show();
            }
        });
        im_closing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Custdialog.dismiss();
            }
        });
        Window diaWindow = Custdialog.getWindow();
        WindowManager.LayoutParams lp = diaWindow.getAttributes();
        WindowManager manager = (WindowManager)context. getSystemService(context.WINDOW_SERVICE);

        Display display = manager.getDefaultDisplay();
        lp.height = display.getHeight();
        lp.width = display.getWidth();
        diaWindow.setAttributes(lp);
        Custdialog.setCanceledOnTouchOutside(true);
        Custdialog.setContentView(v);
        Custdialog.show();
    }



}
