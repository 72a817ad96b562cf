/*
 * Builds and shows the app's registration and verification dialogs entirely in code, wiring their
 * buttons to a Verification object created from a verification URL and to PerencesService, which
 * saves the verified state. MyNewFile is the entry point: it compares the saved state and month
 * with the current month and opens register_dlg when they don't match. From register_dlg the user
 * reaches the registration form, the online check, manual code entry or the version text. A
 * successful online or manual check saves the current year-month and the verification code, and
 * only then lets the main dialog close. The many casts of context to Activity mean the context
 * passed in must be an Activity.
 */
package com.TalleRio.Lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class ToolDlg {

    /**
     * Used as the View context for every widget and, cast to Activity, for the window manager and
     * finish(), so it must be an Activity instance.
     */
    private Context context = null;
    /**
     * Created in the constructor; supplies the machine id, the online, registration and code
     * checks, and the in-memory verification code that writeVerificationCode persists.
     */
    private Verification m_ver = null;
    /**
     * Pattern "0" formats numbers with no fraction digits, using DecimalFormat's default half-even
     * rounding, so 2.5 gives "2" and 3.5 gives "4".
     */
    public DecimalFormat m_df = new DecimalFormat("0");

    /**
     * Window alpha applied to every dialog this class opens; 1 is fully opaque, and callers can
     * change it before opening a dialog.
     */
    public float m_alpha = 1f;

    /**
     * Fixed view ids set on the generated widgets so each dialog can fetch them back with
     * findViewById from its own view tree; the values only need to differ within one dialog.
     */
    private final int id_userreg_button = 161;
    private final int id_onlinever_button = 162;
    private final int id_telver_button = 163;
    private final int id_version_info_button = 164;
    private final int id_exit_button = 165;
    private final int id_reg_or_update_but = 166;
    private final int id_reg_user_exit = 167;
    private final int id_username_edit = 168;
    private final int id_groupname_edit = 169;
    private final int id_tel_edit = 170;
    private final int id_email_edit = 171;
    private final int id_message_ver_but = 172;
    private final int id_tel_ver_but = 173;
    private final int id_tel_ver_exit = 174;
    private final int id_machinecode_edit = 175;
    private final int id_vercode_edit = 176;
    private final int id_version_info_text = 177;
    private final int id_version_info_text1 = 178;
    private final int id_version_info_text2 = 179;
    private final int id_version_info_text3 = 180;

    /**
     * Decides whether to show the registration dialog. It reads ver_value, verflag and datetime
     * from storage; because each is built with "" + value, a missing key becomes the text "null",
     * which fails the check below and so opens the dialog.
     */
    public void MyNewFile() {
        //读取保存的验证状态
        String ver_value = "";
        String verflag = "";
        String datetimeone = "";
        int year = 0;
        int month1 = 0;
        // If reading storage throws, the flags stay empty and year and month stay 0, so the else
        // branch below opens the dialog.
        try {
            PerencesService sa = new PerencesService(context);
            Map<String, String> map = sa.read();
            ver_value = "" + map.get("ver_value");
            verflag = "" + map.get("verflag");
            datetimeone = "" + map.get("datetime");
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month1 = c.get(Calendar.MONTH) + 1;
        } catch (Exception e) {
            Log.e("regedit", e.toString());
        }

        //获取当前时间 str 201610样式
        String datetime = null;
        // Builds the current year-month as a YYYYMM string by zero-padding the month: month 3 is
        // appended as "03", month 11 as "11".
        if (month1 >= 10) {
            datetime = String.valueOf(year) + String.valueOf(month1);
        } else {
            datetime = String.valueOf(year) + "0" + String.valueOf(month1);
        }

        // The dialog is skipped only when the saved flag is "true", the saved value is "0" and the
        // saved year-month equals the current one, so a verification lasts until the calendar
        // month changes.
        if (verflag.equals("true") && ver_value.equals("0") && datetimeone != null) {

            if (Integer.valueOf(datetime).intValue() != Integer.valueOf(datetimeone).intValue()) {
                // Passing 1 makes the dialog's exit button finish the activity and end the
                // process.
                register_dlg(1);
            }

        } else {
            register_dlg(1);
        }
    }

    /**
     * Returns the shorter of the display's height and width in pixels, so one width fits both
     * portrait and landscape; the cast requires context to be an Activity.
     */
    public int get_screen_min_width() {
        Display display = ((Activity) context)
                .getWindowManager().getDefaultDisplay();
        //得到屏幕宽与高
        int hei = display.getHeight();
        int wid = display.getWidth();

        return Math.min(hei, wid);
    }

    //scale: 0-1.0
    public void set_dlg_width(Dialog dlg, double scale){
        // Sets the window width to scale times the shorter screen side; zero or negative scale is
        // treated as 1. For a 720-pixel short side and scale 0.5 the width becomes 360.
        if(scale<=0)
            scale = 1;
        // A null dialog is ignored; otherwise its current window attributes are edited and written
        // back, which also takes effect after show().
        if(dlg!=null) {
            android.view.WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
            params.width = (int) (get_screen_min_width() * scale);
            dlg.getWindow().setAttributes(params);
        }
    }

    /**
     * Keeps the context for building views and creates the Verification helper from the given URL;
     * nothing is shown until a dialog method is called.
     */
    public ToolDlg(Context acontext, String strVerificationUrl) {
        this.context = acontext;
        m_ver = new Verification(acontext, strVerificationUrl);
    }

    /**
     * Builds the main register-and-verify dialog as a vertical stack: three wrapper layouts, the
     * first holding an empty TextView, then five full-width buttons, each in its own wrapper. The
     * dialog is kept on screen until an online or manual verification succeeds, and exitflag
     * decides whether the exit button does anything.
     */
    public void register_dlg(int exitflag) {
        LinearLayout linearLayout0 = null;
        LinearLayout.LayoutParams param = null;
        LinearLayout.LayoutParams paramView = null;
        LinearLayout dialogview = new LinearLayout(context, null);
        // Orientation 1 is LinearLayout.VERTICAL, so the rows stack top to bottom.
        dialogview.setOrientation(1);
        dialogview.setBackgroundColor(0xffedece7);

        linearLayout0 = new LinearLayout(context, null);
        linearLayout0.setOrientation(1);
        paramView = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView1 = new TextView(context);
        linearLayout0.addView(textView1, paramView);
        param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        dialogview.addView(linearLayout0, param);

        // Two more empty vertical wrappers come before the buttons; they add no visible content.
        linearLayout0 = new LinearLayout(context, null);
        linearLayout0.setOrientation(1);
        param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        dialogview.addView(linearLayout0, param);

        linearLayout0 = new LinearLayout(context, null);
        linearLayout0.setOrientation(1);
        param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        dialogview.addView(linearLayout0, param);

        //userreg_button
        linearLayout0 = new LinearLayout(context, null);
        linearLayout0.setOrientation(1);
        paramView = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Button userreg_button = new Button(context);
        userreg_button.setId(id_userreg_button);
        userreg_button.setText("用户注册");
        linearLayout0.addView(userreg_button, paramView);
        param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        dialogview.addView(linearLayout0, param);
        //在线验证
        linearLayout0 = new LinearLayout(context, null);
        linearLayout0.setOrientation(1);
        paramView = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Button onlinever_button = new Button(context);
        onlinever_button.setId(id_onlinever_button);
        onlinever_button.setText("在线验证");
        linearLayout0.addView(onlinever_button, paramView);
        param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        dialogview.addView(linearLayout0, param);
        //人工验证
        linearLayout0 = new LinearLayout(context, null);
        linearLayout0.setOrientation(1);
        paramView = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Button telver_button = new Button(context);
        telver_button.setId(id_telver_button);
        telver_button.setText("人工验证");
        linearLayout0.addView(telver_button, paramView);
        param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        dialogview.addView(linearLayout0, param);
        //版本信息
        linearLayout0 = new LinearLayout(context, null);
        linearLayout0.setOrientation(1);
        paramView = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Button version_info_button = new Button(context);
        version_info_button.setId(id_version_info_button);
        version_info_button.setText("版本信息");
        linearLayout0.addView(version_info_button, paramView);
        param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        dialogview.addView(linearLayout0, param);
        //退出
        linearLayout0 = new LinearLayout(context, null);
        linearLayout0.setOrientation(1);
        paramView = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Button exit_button = new Button(context);
        exit_button.setId(id_exit_button);
        exit_button.setText("退  出");
        linearLayout0.addView(exit_button, paramView);
        param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        dialogview.addView(linearLayout0, param);

        //如果过期 则弹出窗口
        final AlertDialog dlg = new AlertDialog.Builder(context)
                .setTitle("注册&验证")
                .setView(dialogview).create();
        // The dialog is shown before its window attributes are edited, and touches outside it are
        // ignored.
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);

        // Casts context to Activity to reach the window manager and read the display width.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽

        //得到屏幕宽
        int wid = d.getWidth();

        android.view.Window window = dlg.getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = m_alpha; // 透明度
        // Width is the full display width, not the shorter side used by set_dlg_width, so in
        // landscape this dialog spans the long side.
        lp.width = wid; //设置宽度
        window.setAttributes(lp);

        // Looks up mShowing in the superclass of the dialog's runtime class and clears it, so a
        // later dismiss() or cancel treats the dialog as already closed and it stays on screen. If
        // the lookup fails the exception is only printed and mShowing keeps its value.
        try {
            Field field = dlg.getClass().getSuperclass().getDeclaredField(
                    "mShowing");
            field.setAccessible(true);
            // 将mShowing变量设为false，表示对话框已关闭
            field.set(dlg, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Buttons are fetched back by id from dialogview; they are the same objects created above.
        Button userreg_but=(Button)dialogview.findViewById(id_userreg_button);
        Button onlinever_but=(Button)dialogview.findViewById(id_onlinever_button);
        Button telver_but=(Button)dialogview.findViewById(id_telver_button);
        Button version_but=(Button)dialogview.findViewById(id_version_info_button);
        Button exit_but=(Button)dialogview.findViewById(id_exit_button);
        // An IOException from building the registration form is only printed, so no form appears
        // in that case.
        userreg_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    user_info_dlg();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        onlinever_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays false unless the online reply is 0, and decides below whether the dialog
                // may close.
                boolean verflag = false;
                try {
                    // Checks this device's machine id online; 0 means success, and any other value
                    // is shown in the failure toast.
                    int ver_value = m_ver.verification_online(m_ver.get_machineid());
                    if (ver_value == 0) {
                        verflag = true;
                        Toast.makeText(context, "验证成功", Toast.LENGTH_SHORT).show();
                        Calendar c = Calendar.getInstance();
                        int year = c.get(Calendar.YEAR);
                        int month1 = c.get(Calendar.MONTH) + 1;
                        //str 201610样式
                        String datetime = null;
                        if (month1 >= 10) {
                            datetime = String.valueOf(year) + String.valueOf(month1);
                        } else {
                            datetime = String.valueOf(year) + "0" + String.valueOf(month1);
                        }
                        // Saves value "0", flag "true" and the YYYYMM month, exactly what
                        // MyNewFile needs to skip the dialog until the month changes; the
                        // verification code is then persisted too.
                        PerencesService sa2 = new PerencesService(context);
                        sa2.save("0", "true", datetime);

                        writeVerificationCode();
                    }else{
                        Toast.makeText(context, "验证失败 error:" + Integer.toString(ver_value), Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                // Sets mShowing to the success flag so the following dismiss() closes the dialog
                // only after success; on failure or IOException the flag is false and the dialog
                // stays open.
                try {
                    Field field = dlg.getClass().getSuperclass().getDeclaredField(
                            "mShowing");
                    field.setAccessible(true);
                    // 验证成功时mShowing设为true，dismiss才会关闭对话框
                    field.set(dlg, verflag);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dlg.dismiss();
            }
        });

        telver_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this dialog so a successful manual check can restore its mShowing and
                // close it.
                tel_verification_dlg(dlg);
            }
        });

        version_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_version_info();
            }
        });

        exit_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exitflag 1 ends the app, by finishing the activity and then the whole
                // process; any other value leaves the button without effect.
                if (exitflag == 1) {
                    ((Activity) context).finish();
                    System.exit(0);
                }
            }
        });
    }

    /**
     * Shows the registration form: two rows of label-and-field pairs for name, unit, phone and
     * email, and a row of three equal buttons. Before showing, it asks Verification for this
     * machine's registration state, which titles the dialog and, for pending or disabled accounts,
     * clears the stored verification code. Any IOException raised before the dialog is built
     * propagates to the caller.
     */
    public void user_info_dlg() throws IOException {
        LinearLayout linearLayout0 = null;
        LinearLayout.LayoutParams param = null;
        LinearLayout.LayoutParams paramView = null;
        LinearLayout dialogview = new LinearLayout(context, null);
        dialogview.setOrientation(1);
        dialogview.setBackgroundColor(0xffedece7);

        linearLayout0 = new LinearLayout(context, null);
        // Orientation 0 is horizontal, so each row places labels and fields side by side.
        linearLayout0.setOrientation(0);
        param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        dialogview.addView(linearLayout0, param);
        LinearLayout.LayoutParams paramText = null;
        LinearLayout.LayoutParams paramEdit = null;
        paramText = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        paramText.gravity = Gravity.CENTER;
        // Width 0 with weight 1 lets the two fields in a row split the space left after the labels
        // equally, whatever their text length.
        paramEdit = new LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT);
        paramEdit.gravity = Gravity.CENTER;
        paramEdit.weight = 1;
        // 创建显示对象（只读）
        TextView username_edit1 = new TextView(context);
        username_edit1.setText("名称");
        username_edit1.setTextColor(0xff000000);
        username_edit1.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // A minimum of 3 ems gives short labels the same width so the fields line up.
        username_edit1.setMinEms(3);
        linearLayout0.addView(username_edit1, paramText);
        // 创建控件对象
        EditText username_edit = new EditText(context);
        username_edit.setId(id_username_edit);
        username_edit.setText("");
        username_edit.setTextColor(0xff000000);
        linearLayout0.addView(username_edit, paramEdit);
        // 创建显示对象（只读）
        TextView groupname_edit1 = new TextView(context);
        groupname_edit1.setText("单位");
        groupname_edit1.setTextColor(0xff000000);
        groupname_edit1.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        groupname_edit1.setMinEms(3);
        linearLayout0.addView(groupname_edit1, paramText);
        // 创建控件对象
        EditText groupname_edit = new EditText(context);
        groupname_edit.setId(id_groupname_edit);
        groupname_edit.setText("");
        groupname_edit.setTextColor(0xff000000);
        linearLayout0.addView(groupname_edit, paramEdit);

        //第二层
        linearLayout0 = new LinearLayout(context, null);
        linearLayout0.setOrientation(0);
        param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        dialogview.addView(linearLayout0, param);
        paramText = null;
        paramEdit = null;
        paramText = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        paramText.gravity = Gravity.CENTER;
        paramEdit = new LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT);
        paramEdit.gravity = Gravity.CENTER;
        paramEdit.weight = 1;
        // 创建显示对象（只读）
        TextView tel_edit1 = new TextView(context);
        tel_edit1.setText("电话");
        tel_edit1.setTextColor(0xff000000);
        tel_edit1.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tel_edit1.setMinEms(3);
        linearLayout0.addView(tel_edit1, paramText);
        // 创建控件对象
        EditText tel_edit = new EditText(context);
        tel_edit.setId(id_tel_edit);
        tel_edit.setText("");
        tel_edit.setTextColor(0xff000000);
        linearLayout0.addView(tel_edit, paramEdit);
        // 创建显示对象（只读）
        TextView email_edit1 = new TextView(context);
        email_edit1.setText("Email");
        email_edit1.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        email_edit1.setMinEms(3);
        email_edit1.setTextColor(0xff000000);
        linearLayout0.addView(email_edit1, paramText);
        // 创建控件对象
        EditText email_edit = new EditText(context);
        email_edit.setId(id_email_edit);
        email_edit.setText("");
        email_edit.setTextColor(0xff000000);
        linearLayout0.addView(email_edit, paramEdit);

        //第三层
        linearLayout0 = new LinearLayout(context, null);
        linearLayout0.setOrientation(0);
        param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        dialogview.addView(linearLayout0, param);

        //注册/更新
        paramView = new LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT);
        // This one params object, with zero width and weight 1, is shared by all three buttons, so
        // the row splits into equal thirds.
        paramView.weight = 1;
        Button reg_or_update_but = new Button(context);
        reg_or_update_but.setId(id_reg_or_update_but);
        reg_or_update_but.setText("注册/更新");
        linearLayout0.addView(reg_or_update_but, paramView);

        //发送短信
        Button reg_send_msgbut = new Button(context);
        reg_send_msgbut.setText("发送短信");
        linearLayout0.addView(reg_send_msgbut, paramView);
        //取消
        Button reg_user_exit = new Button(context);
        reg_user_exit.setId(id_reg_user_exit);
        reg_user_exit.setText("取 消");
        linearLayout0.addView(reg_user_exit, paramView);

        Button reg_or_update_but2 = (Button) dialogview.findViewById(id_reg_or_update_but);
        Button reg_user_exit2 = (Button) dialogview.findViewById(id_reg_user_exit);
        EditText username_edit3 = (EditText) dialogview.findViewById(id_username_edit);
        EditText groupname_edit3 = (EditText) dialogview.findViewById(id_groupname_edit);
        EditText tel_edit3 = (EditText) dialogview.findViewById(id_tel_edit);
        EditText email_edit3 = (EditText) dialogview.findViewById(id_email_edit);

        // One-element array passed to check_user_is_reg so that call can replace the id; it starts
        // as "0" and is shown in the title.
        String idstring[] = {"0",};
        //stateflag -2 网络连接失败  -1 用户未注册 0：未审核 1：禁用 8:审核通过
        int stateflag = m_ver.check_user_is_reg(m_ver.get_machineid(), username_edit3, groupname_edit3, tel_edit3, email_edit3, idstring);
        Log.e("register", "after, check_user_is_reg");

        // Maps the state code to the title text; codes outside the listed cases keep the default
        // text.
        String statestr = "Unkown";
        switch (stateflag) {
            case -2:
                statestr = "网络连接失败";
                break;
            case -1:
                statestr = "尚未注册";
                break;
            case 0:
                statestr = "等待审核";
                // Pending and disabled accounts clear the in-memory code and write the empty value
                // to preferences, removing any stored code; network failure, unregistered and
                // approved states leave it unchanged.
                m_ver.setVerificationCode("");
                writeVerificationCode();
                break;
            case 1:
                statestr = "帐户禁用";
                m_ver.setVerificationCode("");
                writeVerificationCode();
                break;
            case 8:
                statestr = "审核通过";
                break;
            default:
                break;
        }

        // The title combines the id from idstring with the state text chosen above.
        final AlertDialog dlg = new AlertDialog.Builder(context)
                .setTitle("注册 (ID:" + idstring[0] + " " + statestr + ")")
                .setView(dialogview).create();
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);

        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽
        //得到屏幕宽
        int wid = d.getWidth();

        android.view.Window window = dlg.getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = m_alpha; // 透明度
        lp.width = wid; //设置宽度
        window.setAttributes(lp);

        // Overrides the full display width set just above with the shorter screen side, so the
        // form keeps the same width in both orientations.
        set_dlg_width(dlg, 1);

        reg_or_update_but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the machine id and the four field texts as typed; 0 means accepted and
                // awaiting approval, any other result shows the failure toast. An IOException is
                // only printed, with no toast, and the form stays open in every case.
                int regflag = 0;
                try {
                    regflag = m_ver.reg_user(m_ver.get_machineid(),
                            username_edit3.getText().toString(),
                            groupname_edit3.getText().toString(),
                            tel_edit3.getText().toString(),
                            email_edit3.getText().toString()
                    );
                    if (regflag == 0)
                        Toast.makeText(context, "注册成功,当前机器正在审核中，审核完成后进行验证...", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(context, "注册失败", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        // Cancel is the only button that closes the form; registering leaves it open.
        reg_user_exit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * Shows the manual verification dialog: the read-only machine id split into groups, a code
     * field prefilled with the current verification code, and send-SMS, verify and cancel buttons.
     * parnetdlg is the main dialog; a correct code closes both it and this one.
     */
    public void tel_verification_dlg(final AlertDialog parnetdlg) {
        LinearLayout dialogview = new LinearLayout(context, null);
        dialogview.setOrientation(1);
        dialogview.setBackgroundColor(0xffedece7);

        LinearLayout.LayoutParams paramText = null;
        LinearLayout.LayoutParams paramEdit = null;
        //机器码
        paramText = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        paramText.gravity = Gravity.CENTER;
        TextView txtInfo = new TextView(context);
        txtInfo.setText("机器码");
        txtInfo.setTextColor(0xff000000);
        txtInfo.setGravity(Gravity.CENTER);
        dialogview.addView(txtInfo, paramText);

        paramEdit = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        paramEdit.gravity = Gravity.CENTER;
        final EditText edtMahcine = new EditText(context);
        edtMahcine.setId(id_machinecode_edit);
        edtMahcine.setText("");
        // Grey text, together with setEnabled(false) below, marks the machine code as
        // display-only.
        edtMahcine.setTextColor(0xffb2b2b2);
        dialogview.addView(edtMahcine, paramEdit);

        //验证码
        paramText = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        paramText.gravity = Gravity.CENTER;
        TextView txtInfo1 = new TextView(context);
        txtInfo1.setText("请输入验证码");
        txtInfo1.setTextColor(0xff000000);
        txtInfo1.setGravity(Gravity.CENTER);
        dialogview.addView(txtInfo1, paramText);

        paramEdit = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        paramEdit.gravity = Gravity.CENTER;
        EditText edtVer = new EditText(context);
        edtVer.setId(id_vercode_edit);
        // The "0" is overwritten with Verification's current code before the dialog is shown.
        edtVer.setText("0");
        edtVer.setTextColor(0xff000000);
        dialogview.addView(edtVer, paramEdit);

        //第三层
        LinearLayout linearLayout0 = new LinearLayout(context, null);
        linearLayout0.setOrientation(0);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        dialogview.addView(linearLayout0, param);

        LinearLayout.LayoutParams paramView = new LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT);
        // One shared weighted params object gives the three buttons equal thirds of the row.
        paramView.weight = 1;
        //发送短信
        Button btnMessage = new Button(context);
        btnMessage.setId(id_message_ver_but);
        btnMessage.setText("发送短信");
        linearLayout0.addView(btnMessage, paramView);
        //验证
        Button btnVer = new Button(context);
        btnVer.setId(id_tel_ver_but);
        btnVer.setText("验证");
        linearLayout0.addView(btnVer, paramView);
        //取消
        Button btnExit = new Button(context);
        btnExit.setId(id_tel_ver_exit);
        btnExit.setText("取 消");
        linearLayout0.addView(btnExit, paramView);

        Button message_ver_but = (Button) dialogview.findViewById(id_message_ver_but);
        Button tel_ver_but = (Button) dialogview.findViewById(id_tel_ver_but);
        Button tel_ver_exit_but = (Button) dialogview.findViewById(id_tel_ver_exit);
        final EditText machine_code_edit = (EditText) dialogview.findViewById(id_machinecode_edit);
        final EditText ver_code_edit = (EditText) dialogview.findViewById(id_vercode_edit);

        // 机器码每5个字符插入一个分隔符
        String tmp_macid = m_ver.get_machineid();
        String new_macid = "";
        int i = 0;
        int j = 0;
        // Adds " - " after every fifth character except after the last one: a 12-character id
        // ABCDEFGHIJKL becomes ABCDE - FGHIJ - KL, while a 10-character id gets only the middle
        // separator. j counts the characters copied so far.
        for (i = 0; i < tmp_macid.length(); i++) {
            String str = tmp_macid.substring(i, i + 1);
            new_macid += str;
            j = i + 1;
            if (j % 5 == 0 && i != 0 && j != tmp_macid.length()) {
                new_macid += " - ";
            }
        }

        machine_code_edit.setText(new_macid);
        // Prefills the code field with the value Verification currently holds.
        ver_code_edit.setText(m_ver.getVerificationCode());

        // Created here but shown only after its window alpha is set.
        final AlertDialog dlg = new AlertDialog.Builder(context)
                .setTitle("人工验证")
                .setView(dialogview).create();
        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Splits the text into SMS-sized parts and sends each with a PendingIntent that
                // broadcasts a custom sent action; the receiver registered right after reports the
                // result code as a toast. Result codes not listed in the switch leave ret_msg
                // null.
                SmsManager smsManager = SmsManager.getDefault();
                List<String> messages = smsManager.divideMessage("机器码: " + machine_code_edit.getText().toString());
                String destinationAddress = "13000000000";
                for (String msg : messages) {
                    // Request code 0 and the same action for every part mean each part is given
                    // the same PendingIntent.
                    PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.example.android.apis.os.SMS_SENT_ACTION"), 0);
                    smsManager.sendTextMessage(destinationAddress, null, msg, sentIntent, null);
                }

                // 接收短信发送结果
                IntentFilter filter = new IntentFilter("com.example.android.apis.os.SMS_SENT_ACTION");
                // Registered on each click, after the send calls have been made.
                context.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context receiverContext, Intent intent) {
                        String ret_msg = null;
                        switch (getResultCode()) {
                            case Activity.RESULT_OK:
                                ret_msg = "短信发送完成";
                                break;
                            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                                ret_msg = "错误.";
                                break;
                            case SmsManager.RESULT_ERROR_NO_SERVICE:
                                ret_msg = "错误: No service.";
                                break;
                            case SmsManager.RESULT_ERROR_NULL_PDU:
                                ret_msg = "错误: Null PDU.";
                                break;
                            case SmsManager.RESULT_ERROR_RADIO_OFF:
                                ret_msg = "错误: Radio off.";
                                break;
                        }

                        Toast.makeText(receiverContext, ret_msg, Toast.LENGTH_SHORT).show();
                    }
                }, filter);
            }
        });

        // Disabled so the formatted machine id can be read but not edited.
        machine_code_edit.setEnabled(false);

        android.view.Window window = dlg.getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = m_alpha; // 透明度
        window.setAttributes(lp);
        // Shown after the alpha change; the width is set at the end of the method with
        // set_dlg_width.
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);

        tel_ver_exit_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        tel_ver_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed code is stored in Verification before checking, so a wrong code also
                // replaces the held value in memory; it is written to preferences only on success.
                String vercode = ver_code_edit.getText().toString();
                boolean bflag = false;
                m_ver.setVerificationCode(vercode);
                int verflag = m_ver.check_vercode(vercode);

                if (verflag == 0) {
                    bflag = true;
                } else {
                    Toast.makeText(context, "验证失败 error:" + Integer.toString(verflag), Toast.LENGTH_SHORT).show();
                }

                // On success, saves the same verified state and month as the online path, persists
                // the code, then sets the main dialog's mShowing to true so its dismiss() actually
                // closes it, and finally closes this dialog. On failure both dialogs stay open.
                if (bflag) {
                    Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month1 = c.get(Calendar.MONTH) + 1;
                    //str 201610样式
                    String datetime = null;
                    if (month1 >= 10) {
                        datetime = String.valueOf(year) + String.valueOf(month1);
                    } else {
                        datetime = String.valueOf(year) + "0" + String.valueOf(month1);
                    }
                    PerencesService sa2 = new PerencesService(context);
                    sa2.save("0", "true", datetime);

                    writeVerificationCode();
                    //对话框关闭
                    try {
                        Field field = parnetdlg.getClass().getSuperclass().getDeclaredField(
                                "mShowing");
                        field.setAccessible(true);
                        // 将mShowing变量设为true，使dismiss能关闭对话框
                        field.set(parnetdlg, bflag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    parnetdlg.dismiss();

                    dlg.dismiss();
                }
            }
        });

        // Send-SMS is enabled only when a TelephonyManager exists and the SIM state is READY;
        // absent and every other non-ready state disable it.
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);

        if (null == telMgr) {
            message_ver_but.setEnabled(false);
        } else {
            if (telMgr.getSimState() != TelephonyManager.SIM_STATE_READY) {
                if (telMgr.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                    message_ver_but.setEnabled(false);
                } else {
                    message_ver_but.setEnabled(false);
                }
            }
        }

        // Applied after show(), giving this dialog the shorter screen side as its width.
        set_dlg_width(dlg, 1);
    }

    /**
     * Shows a read-only dialog of four centered text lines for date, version, customer and info.
     * It has no buttons and ignores outside touches, so it closes only through cancel, for example
     * the back key.
     */
    public void dlg_version_info() {
        LinearLayout.LayoutParams paramText = null;
        LinearLayout dialogview = new LinearLayout(context, null);
        dialogview.setOrientation(1);
        dialogview.setBackgroundColor(0xffedece7);

        paramText = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        paramText.gravity = Gravity.CENTER;
        TextView txtInfo = new TextView(context);
        txtInfo.setId(id_version_info_text);
        txtInfo.setTextColor(0xff000000);
        txtInfo.setGravity(Gravity.CENTER);
        dialogview.addView(txtInfo, paramText);

        paramText = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        paramText.gravity = Gravity.CENTER;
        TextView txtInfo3 = new TextView(context);
        txtInfo3.setId(id_version_info_text1);
        txtInfo3.setTextColor(0xff000000);
        txtInfo3.setGravity(Gravity.CENTER);
        dialogview.addView(txtInfo3, paramText);

        paramText = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        paramText.gravity = Gravity.CENTER;
        TextView txtInfo1 = new TextView(context);
        txtInfo1.setId(id_version_info_text2);
        txtInfo1.setTextColor(0xff000000);
        txtInfo1.setGravity(Gravity.CENTER);
        dialogview.addView(txtInfo1, paramText);

        paramText = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        paramText.gravity = Gravity.CENTER;
        TextView txtInfo2 = new TextView(context);
        txtInfo2.setId(id_version_info_text3);
        txtInfo2.setTextColor(0xff000000);
        txtInfo2.setGravity(Gravity.CENTER);
        dialogview.addView(txtInfo2, paramText);

        TextView tv = (TextView) dialogview.findViewById(id_version_info_text);
        TextView tv3 = (TextView) dialogview.findViewById(id_version_info_text1);
        TextView tv1 = (TextView) dialogview.findViewById(id_version_info_text2);
        TextView tv2 = (TextView) dialogview.findViewById(id_version_info_text3);

        try {
            tv.setText("DATE:20160426");
            tv3.setText("VERSION:1.1.3");
            tv1.setText("CUSTOMER:示例客户");
            tv2.setText("INFO:ExampleClient");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

        AlertDialog dlg = new AlertDialog.Builder(context)
                .setTitle("版本信息")
                .setView(dialogview).create();

        // Alpha is applied before show(); no width is set, so the default dialog width applies.
        android.view.Window window = dlg.getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = m_alpha; // 透明度
        window.setAttributes(lp);
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
    }

    /**
     * Local copy of Context.TELEPHONY_SERVICE so the unqualified name in tel_verification_dlg
     * compiles, since this class is not a Context.
     */
    private static final String TELEPHONY_SERVICE = Context.TELEPHONY_SERVICE;

    /**
     * Saves the code Verification currently holds under VERIFICATION_CODE in the MDRAW_SETTING
     * preferences, opened with mode 0, the value of Context.MODE_PRIVATE. commit() writes
     * synchronously before returning; it runs after each successful check and whenever a pending
     * or disabled state clears the code.
     */
    public void writeVerificationCode() {
        SharedPreferences.Editor sharedata = context.getSharedPreferences("MDRAW_SETTING", 0).edit();
        sharedata.putString("VERIFICATION_CODE", m_ver.getVerificationCode());
        sharedata.commit();
    }

    protected static final String MODE_PRIVATE = null;
    protected static final int MODE_WORLD_READABLE = 0;
    public static boolean ss =false;
    public static String gVerification_code = "0";
    public static int sa;
}
