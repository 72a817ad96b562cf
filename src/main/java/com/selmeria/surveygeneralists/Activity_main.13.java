package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.TalleRio.Lib.MdrawLib;
import com.TalleRio.Lib.MdrawView;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面Activity
 */

@SuppressLint("ShowToast")
public class Activity_main extends Activity {
  /**
   * Static and read by moveToScreenCenter. It must be assigned before any point is received,
   * because recentring reads its size.
   */
  public static MdrawView myview = null;
  private Aapplication app = null;
  private Context context = null;
  private ViewGroup root = null;
  // 连接蓝牙
  private Device_bluetooth_do bluetooth_do = null;
  // 简码信息
  private DataSimpleCodeDefined simpleCodeDefined = new DataSimpleCodeDefined();
  // 显示测量状态数据项
  public TextView txt_main_show_state;

  public void mdrawSimpleCodeReceive(String strPointCode, double inX, double inY, double inZ, String strPointName) {
    double dx = inX;
    double dy = inY;
    double dz = inZ;

    // When the instrument flag is set, X and Y are swapped once here. Every drawing, the stored
    // base point and the recentring below use the swapped values.
    if (app.getInstrument().getBExchangeXYForInCoord()) {
      dx = inY;
      dy = inX;
    }

    txt_main_show_state.setText(strPointCode + "," + dx + "," + dy + "," + dz + "," + strPointName);

    // Saved before branching so that mdrawSetCodeAndName can prefill them, even when the code is
    // unknown.
    app.getInstrument().setStrLastCode(strPointCode);
    app.getInstrument().setStrLastPointName(strPointName);

    // 不在简码库中的点
    if (!simpleCodeDefined.getDicUserDefined().containsKey(strPointCode)) {
      MdrawLib.mdrawModifyBegin("");
      int nObjId = MdrawLib.mdrawCreatePoint(dx, dy, dz, 15, 1);
      MdrawLib.mdrawSetObjectString(nObjId, -302, strPointCode);


      String strText = getDrawShowText(strPointName, strPointCode);
      int nTextId = MdrawLib.mdrawCreateText(strText, "", dx, dy, 0, 1.0, 0, 0, 0);
      // Stored form is tag + "*#*#*" + JSON. updateSimpleCodeElementString finds labels by this
      // prefix and strips exactly this separator, so all three writers must keep the same format.
      strText = DataSimpleCodeDefined.STRING_XDATA_START_TAG + "*#*#*" + getDrawShowTextJson(strPointName, strPointCode);
      MdrawLib.mdrawSetObjectString(nTextId, -302, strText);
      MdrawLib.mdrawModifyEnd();

      // 设置上一个点为当前点
      simpleCodeDefined.setDCoord(dx, dy, dz);

      // 设置当前点为空（一点不连线）
      simpleCodeDefined.setDCoordNull();

      Log.e("SimpleCode", "nObjId1:" + nObjId);

      Toast.makeText(context, "抱歉，未检测到此简码！", Toast.LENGTH_LONG)
              .show();
    } else if (strPointCode.equals("+")) {
      // 在简码库中
      // 判断是否为连线命令。是--两点连线--功能也包括：当首点未确定时，只绘制首点，不连线。
      double[] baseCoord = simpleCodeDefined.getDCoord();
      // No base point yet. The point is drawn alone and becomes the base for the next "+", so no
      // line is drawn this time.
      if (baseCoord == null) {
        MdrawLib.mdrawModifyBegin("");
        int nObjId = MdrawLib.mdrawCreatePoint(dx, dy, dz, 15, 1);
        MdrawLib.mdrawSetObjectString(nObjId, -302, strPointCode);

        MdrawLib.mdrawCreateText(strPointName, "", dx, dy, 0, 1.0, 0, 0, 0);
        MdrawLib.mdrawModifyEnd();

        // 设置上一个点为当前点
        simpleCodeDefined.setDCoord(dx, dy, dz);

        Log.e("SimpleCode", "nObjId1:" + nObjId);

        Toast.makeText(context, "抱歉，未确定前一个点，无法连线！", Toast.LENGTH_LONG)
                .show();
      } else {
        // The new segment runs from the stored base point to this point on the line id kept by
        // simpleCodeDefined. Errors are only printed. ModifyEnd and the base-point update still
        // run, so the next "+" continues from here.
        int nObjId = simpleCodeDefined.getLineId();

        MdrawLib.mdrawModifyBegin("");
        try {
          int lLineId = nObjId;
          nObjId = MdrawLib.mdrawAddPolylinePoint(lLineId, baseCoord[0], baseCoord[1], baseCoord[2], dx, dy, dz);
          MdrawLib.mdrawCreateText(strPointName, "", dx, dy, 0, 1.0, 0, 0, 0);
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        MdrawLib.mdrawModifyEnd();

        // 设置上一个点为当前点
        simpleCodeDefined.setDCoord(dx, dy, dz);

        Log.e("SimpleCode", "nObjId3:" + nObjId);
      }
    } else {
      // 设置块
      String strBlockName = simpleCodeDefined.getStrBlockName(strPointCode);

      boolean bBlockNameDxfSupport = simpleCodeDefined.checkBlockNameDxfSupport(strBlockName);

      if (bBlockNameDxfSupport) {
        // 设置当前点为空（一点不连线）
        simpleCodeDefined.setDCoordNull();

        MdrawLib.mdrawModifyBegin("");
        try {
          // 设置图块前的所有要素ID
          int nObjId = 0;
          // Snapshot of every object id before the block is inserted. Any id found afterwards that
          // is not in this list is treated as part of the new block. Each such id is tagged, and
          // nObjId ends as the last one.
          int[] elementidBefor = MdrawLib.mdrawGetObjectIDArray(-1, 0, "");

          ArrayList<Integer> alElementidBefor = new ArrayList<Integer>();
          if (elementidBefor != null && elementidBefor.length > 0) {
            for (int item : elementidBefor) {
              alElementidBefor.add(item);
            }
          }

          // Temporarily rescales the view by dcur / dmax so that the inserted block is not drawn
          // enlarged. The view is restored further down from a fresh reading, dcur2 / dcur.
          double dmax = 1.1574074074074073e-05;
          // 修改比例尺（设置大比例尺使块插入时图形不被放大。）
          double dcur = MdrawLib.mdrawGetDisplayScaling(1);
          double dToScale = dcur / dmax;
          MdrawLib.mdrawScaleview(dToScale);

          // Selects the block tool for strBlockName and then feeds an event at (dx, dy), which
          // places the block there. The tool is reset to -100 after ModifyEnd, outside the try, so
          // it is reset even when insertion throws.
          MdrawLib.mdrawSettool(-216, strBlockName, 1.0);
          MdrawLib.mdrawDealEventEx(514, dx, dy);

          // 查找图块插入后的所有要素，找出与图块前的要素及不同的要素ID，即为新描述码图块
          int[] elementidAfter = MdrawLib.mdrawGetObjectIDArray(-1, 0, "");
          if (elementidAfter != null && elementidAfter.length > 0) {
            for (int item : elementidAfter) {
              if (!alElementidBefor.contains(item)) {
                nObjId = item;
                // 设置图块描述码
                MdrawLib.mdrawSetObjectString(nObjId, -302, strBlockName);

                // 设置图块原始描述码
                MdrawLib.mdrawSetObjectString(nObjId, -302, "gxct", strBlockName);
              }
            }
          }

          // 恢复比例尺
          double dcur2 = MdrawLib.mdrawGetDisplayScaling(1);
          MdrawLib.mdrawScaleview(dcur2 / dcur);

          String strText = getDrawShowText(strPointName, strPointCode);
          int nTextId = MdrawLib.mdrawCreateText(strText, "", dx, dy, 0, 1.0, 0, 0, 0);
          strText = DataSimpleCodeDefined.STRING_XDATA_START_TAG + "*#*#*" + getDrawShowTextJson(strPointName, strPointCode);
          MdrawLib.mdrawSetObjectString(nTextId, -302, strText);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        MdrawLib.mdrawModifyEnd();
        MdrawLib.mdrawSettool(-100, "", 1.0);
      } else {
        MdrawLib.mdrawModifyBegin("");
        try {
          int nObjId = MdrawLib.mdrawCreatePoint(dx, dy, dz, 15, 1);
          MdrawLib.mdrawSetObjectString(nObjId, -302, strPointCode);

          String strText = getDrawShowText(strPointName, strPointCode);
          int nTextId = MdrawLib.mdrawCreateText(strText, "", dx, dy, 0, 1.0, 0, 0, 0);
          strText = DataSimpleCodeDefined.STRING_XDATA_START_TAG + "*#*#*" + getDrawShowTextJson(strPointName, strPointCode);
          MdrawLib.mdrawSetObjectString(nTextId, -302, strText);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        MdrawLib.mdrawModifyEnd();
      }

      // 设置上一个点为当前点
      simpleCodeDefined.setDCoord(dx, dy, dz);
    }

    moveToScreenCenter(dx, dy);
  }


  /**
   * Pans by the drawing-space offset between the screen centre and the point. For example, a
   * centre at (100, 50) and a point at (90, 40) pans by (10, 10).
   */
  public void moveToScreenCenter(double dx, double dy) {
    // 平移视图（使视觉中心在视图中心）
    int cx = myview.getWidth() / 2;
    int cy = myview.getHeight() / 2;
    double[] centerPoint = MdrawLib.mdrawScreentoDrawing(cx, cy);
    double dDeviation_x = centerPoint[0] - dx;
    double dDeviation_y = centerPoint[1] - dy;

    MdrawLib.mdrawPanView(dDeviation_x, dDeviation_y);
    myview.postInvalidate();
  }


  /**
   * 根据点名、描述码获取点要素绘制时显示文字
   *
   * @param strPointName 点名
   * @param strPointCode 描述码
   * @return 显示文字
   */
  public String getDrawShowText(String strPointName, String strPointCode) {
    // 显示文字
    String strText = "";
    String strJcode = "";
    String strXcode = "";
    String strBlockDescription = "";

    // "+" is excluded, so line points get empty code fields. Each enabled field still adds "; ".
    // For example, name "P1" with simple and CASS code shown gives "P1; ; ".
    if (simpleCodeDefined.getDicUserDefined().containsKey(strPointCode) && !strPointCode.equals("+")) {
      strJcode = simpleCodeDefined.getStrJcode(strPointCode);
      strXcode = simpleCodeDefined.getStrXcode(strPointCode);
      strBlockDescription = simpleCodeDefined.getStrBlockDescription(strPointCode);
    }

    if (app.getShowOptions().getBShowPointNumber()) {
      strText += strPointName;
    }
    if (app.getShowOptions().getBShowPointSimpleCode()) {
      strText += "; " + strJcode;
    }
    if (app.getShowOptions().getBShowPointCassCode()) {
      strText += "; " + strXcode;
    }
    if (app.getShowOptions().getBShowPointCassCodeDescribe()) {
      strText += "; " + strBlockDescription;
    }

    return strText;
  }

  /**
   * 根据点名、描述码获取点要素绘制时显示文字的Json数据
   *
   * @param strPointName 点名
   * @param strPointCode 描述码
   * @return Json数据
   */
  public String getDrawShowTextJson(String strPointName, String strPointCode) {
    String strJcode = "";
    String strXcode = "";
    String strBlockDescription = "";

    if (simpleCodeDefined.getDicUserDefined().containsKey(strPointCode) && !strPointCode.equals("+")) {
      strJcode = simpleCodeDefined.getStrJcode(strPointCode);
      strXcode = simpleCodeDefined.getStrXcode(strPointCode);
      strBlockDescription = simpleCodeDefined.getStrBlockDescription(strPointCode);
    }

    // The keys PointName and PointCode are read back by updateSimpleCodeElementString. Renaming
    // them would stop label refresh.
    JSONObject jsonText = new JSONObject();
    try {
      jsonText.put("PointName", strPointName);
      jsonText.put("PointCode", strPointCode);
      jsonText.put("Jcode", strJcode);
      jsonText.put("Xcode", strXcode);
      jsonText.put("BlockDescription", strBlockDescription);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return jsonText.toString();
  }

  /**
   * 更新描述码绘制时的文字内容
   */
  public void updateSimpleCodeElementString() {
    boolean bUpdated = false;
    // Scans every object and rebuilds only the labels whose -302 string carries the simple-code
    // tag. The new text is written to -301 using the current show options. Missing or null JSON
    // keys become empty strings.
    int[] elementid = MdrawLib.mdrawGetObjectIDArray(-1, 0, "");
    if (elementid != null) {
      for (int id : elementid) {
        try {
          String strXdata = MdrawLib.mdrawGetObjectStringEx(id, -302, "");

          if (strXdata != null && strXdata.startsWith(DataSimpleCodeDefined.STRING_XDATA_START_TAG)) {
            // 是简码XData，更新绘制文字
            strXdata = strXdata.replace(DataSimpleCodeDefined.STRING_XDATA_START_TAG + "*#*#*", "");

            JSONObject jsonText = new JSONObject(strXdata);
            String strPointName = "";
            String strPointCode = "";
            if (jsonText.has("PointName") && !jsonText.isNull("PointName")) {
              strPointName = jsonText.getString("PointName");
            }
            if (jsonText.has("PointCode") && !jsonText.isNull("PointCode")) {
              strPointCode = jsonText.getString("PointCode");
            }

            strXdata = getDrawShowText(strPointName, strPointCode);
            MdrawLib.mdrawSetObjectString(id, -301, strXdata);
            MdrawLib.mdrawBuildDraw(id);
            bUpdated = true;
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        if (bUpdated) {
          MdrawLib.mdrawDealRedrawAll();
          MdrawView.mdrawView.invalidate();
        }
      }
    }
  }

  /**
   * 获取图块ID列表
   *
   * @param dx x坐标
   * @param dy y坐标
   * @return 图块ID列表
   */
  public int[] getSelectBlocks(double dx, double dy) {
    int[] results = MdrawLib.mdrawGetObjectIDArray(-1, 0, "");
    return results;
  }

  /**
   * 创建简码绘图指令对话框
   */
  public void mdrawdialog() {
    LayoutInflater factory = LayoutInflater.from(this);
    final View dialogview = factory.inflate(R.layout.pointitem_dialog, root);
    final EditText edt_PointName = (EditText) dialogview
            .findViewById(R.id.edt_PointName);
    final EditText edt_Code = (EditText) dialogview.findViewById(R.id.edt_Code);
    final EditText edt_SDist = (EditText) dialogview
            .findViewById(R.id.edt_SDist);
    final EditText edt_HDegree = (EditText) dialogview
            .findViewById(R.id.edt_HDegree);
    final EditText edt_VDegree = (EditText) dialogview
            .findViewById(R.id.edt_VDegree);
    final EditText edt_HTar = (EditText) dialogview.findViewById(R.id.edt_HTar);
    RadioGroup rg_Code = (RadioGroup) dialogview.findViewById(R.id.rg_Code);

    // Every child is cast to RadioButton and must carry a tag. The tag text becomes the code when
    // that button is checked.
    for (int i = 0; i < rg_Code.getChildCount(); i++) {
      RadioButton rb_Code = (RadioButton) rg_Code.getChildAt(i);
      rb_Code.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton radio, boolean ischecked) {
          if (ischecked) {
            edt_Code.setText(radio.getTag().toString());
          }
        }
      });
    }

    AlertDialog dlg = new AlertDialog.Builder(this).setTitle("创建简码绘图指令")
            .setView(dialogview)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                String strPointName = edt_PointName.getText().toString().trim();
                String strCode = edt_Code.getText().toString().trim();
                String strSDist = edt_SDist.getText().toString().trim();
                String strHDegree = edt_HDegree.getText().toString().trim();
                String strVDegree = edt_VDegree.getText().toString().trim();
                String strHTar = edt_HTar.getText().toString().trim();
                // Only the four measurement fields are required to be non-empty. Their content is
                // not checked as a number, and the name and code may be empty.
                if ("".equals(strSDist) || "".equals(strHDegree)
                        || "".equals(strVDegree) || "".equals(strHTar)) {
                  Toast.makeText(context, "请输入正确参数!", Toast.LENGTH_LONG)
                          .show();
                  return;
                }
                bluetooth_do.TestDoSendCommand(strPointName, strVDegree, strHDegree, strSDist, strHTar, strCode);
                dialog.dismiss();
              }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            }).create();
    dlg.show();
  }

  /**
   * 手工输入点编码名称
   *
   * @param strCode      点编码
   * @param dx           x坐标
   * @param dy           y坐标
   * @param dz           z坐标
   * @param strPointName 点名
   */
  public void mdrawSetCodeAndName(String strCode, final double dx, final double dy, final double dz,
                                  String strPointName) {
    LayoutInflater factory = LayoutInflater.from(this);
    final View dialogview = factory.inflate(R.layout.pointcodename_dialog, root);
    final EditText edt_Code = (EditText) dialogview.findViewById(R.id.edt_Code);
    final EditText edt_PointName = (EditText) dialogview
            .findViewById(R.id.edt_PointName);

    // An empty argument falls back to the last code or name saved by mdrawSimpleCodeReceive.
    edt_Code.setText("".equals(strCode) ? app.getInstrument()
            .getStrLastCode() : strCode);
    edt_PointName
            .setText("".equals(strPointName) ? app.getInstrument()
                    .getStrLastPointName() : strPointName);

    AlertDialog dlg = new AlertDialog.Builder(this).setTitle("编码和名称")
            .setView(dialogview)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                String strCode = edt_Code.getText().toString().trim();
                String strPointName = edt_PointName.getText().toString().trim();
                // Both the code and the name are required before the point is passed on.
                if ("".equals(strPointName) || "".equals(strCode)) {
                  Toast.makeText(context, "请输入正确参数!", Toast.LENGTH_LONG)
                          .show();
                  return;
                }

                dialog.dismiss();

                surveyAddToInstrumente(strCode, dx, dy, dz, strPointName);
              }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            }).create();
    dlg.show();
  }

}
