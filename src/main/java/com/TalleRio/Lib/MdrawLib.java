/*
 * Declares the Java side of a native drawing kernel as static native methods, plus a few Java
 * helpers that wrap them. A static initializer loads two shared libraries when the class is first
 * used, before any native method can run. It records in m_support_acad whether the second one
 * loaded. The helpers convert between Java types and the forms the native signatures take: a
 * file-name string becomes an int array of code points, and a byte array becomes a String. Two
 * helpers also show UI through an Android Context, one as a dialog and one as a toast after
 * reading a layer attribute.
 */
package com.TalleRio.Lib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

public class MdrawLib{
	/**
	 * Starts true and is set to false by the static initializer only when loading the second
	 * library fails, so callers can read it to tell whether that library is present. This
	 * declaration must stay above the static block: static initializers run in text order, and an
	 * initializer placed later would reset the flag to true after the block had cleared it.
	 */
	public static boolean m_support_acad = true;

    /**
     * Each native method here is linked by the JVM to an exported symbol of a library loaded in
     * the static block. If no loaded library exports that symbol, the call throws
     * UnsatisfiedLinkError instead of returning a code.
     */
    public static native int myAdd();

    public static native int mdrawInit(String modulefilename);
    
    public static native int mdrawSetCipherCode(String CipherStr);

    public static native int mdrawGetToolID();

    public static native int mdrawGetToolPtlistSize();

    public static native double[] mdrawGetToolPts();
    
    public static native int mdrawSetCurrentLayer(String layername);
    
    public static native int mdrawGetCurrentLayerID();
    
    public static native int mdrawReToolPt(int Index);
    
    public static native int mdrawSetSnapPt(double x, double y);

    public static native int mdrawDealEventEx(int type, double x, double y);

    public static native int mdrawDealRedrawAll();

    public static native int mdrawDraw();
    
    public static native int mdrawDrawRubber();
    
    public static native int mdrawDrawEye(int x, int y, int w, int h, int type,double angle);

    //read attribute
    public static native int mdrawGetObjectLong(int object_id, int item_id, int subitem);

    /**
     * Returns raw bytes rather than a String; mdrawGetObjectStringEx decodes them as UCS-4 and
     * maps a null or empty array to null.
     */
    public static native byte[] mdrawGetObjectString(int object_id, int item_id, String attname);

    public static native double mdrawGetObjectReal(int object_id, int item_id, int subitem);

    public static native double[] mdrawGetObjectPoint(int object_id, int item_id, int subitem, int dim);
    
    public static native int mdrawSetObjectLong(int object_id, int item_id, int subitem, int var_val);
    
    public static native int mdrawSetObjectPoint(int object_id, int item_id, int subitem, double[] pt);
    
    public static native double[] mdrawGetObjectRect(int object_id);

    public static native int mdrawSettool(int toolid,String varstr,double val);
    
    /**
     * Overloaded with the four-argument form below. Java picks the native symbol from the argument
     * list, so each form needs its own matching export.
     */
    public static native int mdrawSetObjectString(int object_id, int item_id, String newtext);

    public static native int mdrawSetObjectString(int object_id, int item_id, String attname, String newtext);
    
    public static native int mdrawSetObjectReal(int object_id, int item_id, int subitem, double newval);
    
    public static native double[] mdrawGetSnapPt();
    
    public static native int mdrawOffsetObject(int fromid,double distance,boolean sign,boolean flag,boolean issrcnull);
    
    public static native int mdrawMoveObject(int id, double fromx, double fromy,double tox, double toy);
    
    public static native int mdrawRotateObject(int objid,double basex,double basey,double spointx,double spointy,double rttoangle);
    
    public static native int mdrawScaleObject(int objid,double basex,double basey,double spointx,double spointy);
    
    public static native int mdrawRectArray(int id, int rows, int cols, double distx, double disty, double basex, double basey, boolean keep);
    
    public static native int mdrawResize(int id, int flag);
    
    public static native double[] mdrawScalePts(double basex, double basey,double ratiox, double ratioy, double[] pt, int iflag);
    
    public static native double[] mdrawRotatePts(double basex, double basey, double[] pt,int iflag, double rttoangle);
    
    public static native int mdrawInsertImage(String ipath,int iLayerID, double x,double y, double xs, double ys);
    
    public static native int mdrawDrawBlock(String path,String blockname, int Drawins, int x, int y, int scale);
    
    public static native int mdrawKillToolPoints();
    
    public static native int mdrawSetSnap(int mode, int set);
    
    public static native int mdrawGetSnap(int mode); 
    
    public static native int mdrawGetSnapObject(int x, int y, int Layertype);
    
    public static native int mdrawGetFirstObject(int layerid);
    
    public static native int mdrawGetNextObject(int layerid);

    public static native int mdrawGetObjectCount(int objecttype,int dev_id);
    
    public static native int mdrawAddObjectToSelection(int Id, boolean select);
    
    public static native int mdrawReObjectFormSelection(int Id, boolean select);
    
    public static native int mdrawCreateLayer(String _layername, String _tooltiptext,int _clr_w, int _clr_l, int _clr_c);
    
    public static native int mdrawDeleteLayer(String _layername,int _isTrue);
    
    public static native int mdrawZoomall();
    
    public static native double mdrawGetDisplayScaling(int nflag);
    
    public static native int mdrawGetPressObject(int x, int y,int Layertype);
    
    public static native double[] mdrawScreentoDrawing(double screenx, double screeny);
    
    public static native double[] mdrawDrawingtoScreen(double x, double y);
    /************************ADD_CALLBACK_FUNCTION************************/
    public static native int mdrawtestCallBack(String tt, String lpK);
    /***************************************************************************************** 
     *                                     实体                                             *		
     ******************************************************************************************/
    public static native int mdrawCreateLine(double startx, double starty, double endx,double endy);
    
    public static native int mdrawCreateLine3D(double startx, double starty, double startz,double endx, double endy, double endz);
    
    public static native int mdrawCreateRect(double xmin, double ymin, double xmax,double ymax);

    public static native int mdrawCreateCircle(double centerx, double centery, double R);
    
    public static native int mdrawCreateArc(double centerx, double centery, double R,double angle1, double angle2);
    
    public static native int mdrawCreateCompass(double Scalefactor, int type);
    
    public static native int mdrawCreatePolyline(double[] ppts, int numpt,int isnourselct, int iclr);
    
    public static native int mdrawAddPolylinePoint(long lpPL, double x, double y,double xsc, double ysc, double bulge, double linewidth);
    
    public static native int mdrawCreateText(String _szText, String   _szFontName, double _x, double _y, int _nAlignType,
                                              double _height, double _width, double _rotAngle, double _oblique);

    public static native int mdrawCreatePoint(double x, double y,double z, int hole, int page);
    
    public static native double mdrawGetAngle(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4);
    
    public static native double[] mdrawGetCircleBy3Pts(double x1, double y1, double x2, double y2, double x3, double y3);
    
    /***************************************************************************************** 
     * 过滤选择操作																			 *
     * 
     ******************************************************************************************/
    public static native int[] mdrawGetObjectIDArray(int layerid, int objtype,String layername);
    
    public static native int mdrawClearTools();
    
    public static native int mdrawClearSelection();
    
    public static native int mdrawRectSelect(double start_x, double start_y,double end_x, double end_y ,int layerID, boolean newselect);
    
    /***************************************************************************************** 
     * 动态块相关操作																		 			 *
     * 
     ******************************************************************************************/
    public static native int[] mdrawGetAllAttofInsert(int pblk);
    
    public static native int mdrawReplaceBlock(int pblk, String blockfile);
    
    public static native double[] mdrawGetCellTextParam(int cell);
    
    public static native int mdrawAddCellBegin();
    
    public static native int mdrawAddCell(int cell, int row, int col, int flag, String text);
    
    /***************************************************************************************** 
     * 新版过滤选择											 			 *
     * 
     ******************************************************************************************/
    public static native int mdrawRebuildTable();
    
    public static native int[] mdrawSearchTable();
    
    public static native int mdrawCloseSearchTable();
    
    public static native int mdrawFindObject(int layerid, String layername);
    
    public static native int mdrawGetObjectType(int pid);
    
    /***************************************************************************************** 
     * 定制 修改属性                                         *
     * 
     ******************************************************************************************/    
    public static native int mdrawModifyBegin(String layername);
    
    public static native int mdrawModifyEnd();
    
    public static native int mdrawSetPropString(int id, String prop, String val);
    
    public static native int mdrawGetPropString(int id, String prop);
    
    public static native int mdrawSetPropLong(int id, String prop, int val);
    
    public static native int mdrawSetPropReal(int id, String prop, double val);
    
    public static native int mdrawSetDefaultLong(int doesign, int doesign_id);
    
    public static native int mdrawSetDefaultReal(int doesign, double doesign_real);
    
    public static native double mdrawGetDefaultReal(int doesign);
    
    public static native int mdrawGetDefaultLong(int doesign);
    
    /*******多点触控******************************************/
    
    public static native int mdrawMultiTouch(int flag, int[] lparam);
    
    /*******打印******************************************/
    
    public static native int mdrawBuildDraw(int ViewID);
    
    /*******新增文件保存******************************************/
    
    public static native int mdrawSavefile(String fname);
    
    /*******新建文件******************************************/
    public static native int mdrawNewfile(int lparam1, int lparam2);
    
    /*******ACTION******************************************/
    
    public static native int mdrawDealEvent(int msg, int x, int y);
    
    public static native int mdrawRun(String cmd);
    
    public static native int mdrawZoomWindow(double x1, double y1, double x2,double y2, int ldirect);
    
    public static native int mdrawScaleviewbyBasePt(double scalebase, int x, int y);

    public static native int mdrawScaleview(double scale);
    
    public static native int mdrawPanView(double dx, double dy);
    
    public static native double[] mdrawGetNewPtByLenAng(double x, double y, double r, double aelta);
    
    public static native int mdrawCreateHatch(double insertptx, double insertpty,  long lpBoundary, String PatName,  String PatFileName, double density, double Angle, long lpLayer,  long lpList);
    
    public static native int mdrawOpenfile(int mode, int flag, String path, boolean layerflag);
    
    public static native double mdrawDealUseMessage(int msg, int wparam, int lparam, int iflag, double x, double y);
    
    public static native int mdrawDeleteObject(int pid);
    
    // ==========AcadLib===============
    public static native boolean mdrawAcadInit();

    public static native boolean mdrawAcadFinit();

    //--------------------------------- 
    public static native boolean mdrawAcadOpen(final String filename);

    public static native boolean mdrawAcadClose();

    public static native boolean mdrawAcadConvert(final String infile,  final String outfile);
    /**
     * Raw form taking lengths and int arrays; the String overload further down builds these
     * arguments from two file names.
     */
    public static native boolean mdrawAcadConvertEx(int len_infile, int[] msg_infile, int len_outfile, int[] msg_outfile, int version);
   //---------------------------------
    
    public static native boolean mdrawAcadCreateRenderer(int width, int height);

    public static native boolean mdrawAcadDestroyRenderer();

    public static native boolean mdrawAcadRenderFrame();
    
    public static native int mdrawCreateAlignDimension(double pt2x, double pt2y, double pt3x, double pt3y, double position_x, double position_y);
    public static native int  mdrawCreateRadiusDimension(double optionx, double optiony, double pt2x, double pt2y, int dimensiontype,  double textheight, double otherspace, double overflow_extension, double na);
    public static native int mdrawCreateLinearDimension(double optionx, double optiony, double pt2x, double pt2y, double pt3x, double pt3y, double pt4x, double pt4y, double txtx, double txty);
    public static native int mdrawCreateDiameterDimension(double optionx, double optiony, double pt2x, double pt2y, int dimensiontype, double width, double space, double na1, double na2);  
    public static native int mdrawCreateAngleDimension(double centerx, double centery, double pt1x, double pt1y,  double pt2x, double pt2y, double pt3x, double pt3y, double pt4x, double pt4y);

    public static native int mdrawCreateFangxiangjiao(String checkindexs, int[] filelist, int count_flag);
    public static native int mdrawCreatePolygon3D(double[] m_polpt, int numptlimit);
    
    //  -----------------------TalleRio KEY-----------------------
    public static native int mdrawCheckKey(String PrivKey);
    
    //  -----------------------TalleRio MDRG-----------------------
    public static native int mdrawCheckVerificationCode(String lpCipherCode);
    /**
     * Returns a String directly; Verification.get_machineid passes the device ANDROID_ID to it as
     * the seed.
     */
    public static native String mdrawGetMachineID(String lpInseed);    
    
    // 文件名按代码点数组传给本地层
    public static boolean mdrawAcadConvertEx(String infname, String outfname, int acad_version)
    {
        // Both arrays are sized by length(), which counts UTF-16 chars, and each slot is filled
        // with codePointAt(i). For "ab" this gives {97, 98} with length 2. For a string whose
        // first character lies outside the BMP, element 0 holds the full code point and element 1
        // the trailing surrogate, so the array length always equals the char count.
        int insize = infname.length();
        int[] infname_array = new int[insize];
        int i;
        for (i = 0; i < insize; i++) {
            infname_array[i] = infname.codePointAt(i);
        }
        int outsize = outfname.length();
        int[] outfname_array = new int[outsize];
        for (i = 0; i < outsize; i++) {
            outfname_array[i] = outfname.codePointAt(i);
        }
        // Passes each length next to its array and the version number unchanged; the boolean
        // result comes straight from the native call.
        return mdrawAcadConvertEx(insize, infname_array, outsize, outfname_array, acad_version);
    }
    
    /**
     * Builds an AlertDialog with only a title and a message and shows it at once. With no buttons
     * it closes only through cancellation, such as the back key, since dialogs are cancelable by
     * default. The call must run on a thread with a Looper, normally the UI thread, and main_con
     * should be an Activity context so the window can attach.
     */
    public static void MessageBox(Context main_con, String titstr, final String msgstr)
    {
        Dialog msgDialog = new AlertDialog.Builder(main_con)
            .setTitle(titstr)
            .setMessage(msgstr)
            .create();

        msgDialog.show();
    }
    
    /**
     * Decodes the attribute bytes as UCS-4, four bytes per code point, so a 12-byte result becomes
     * a 3-character string. A null or zero-length array returns null rather than "", so callers
     * must null-check. The checked exception is thrown only if the runtime lacks a charset by that
     * name.
     */
    public static String mdrawGetObjectStringEx(int object_id, int item_id, String attname) throws UnsupportedEncodingException
    {
    	byte[] byte1 = mdrawGetObjectString(object_id, item_id, attname);
    	if (byte1 == null || byte1.length < 1) {
			return null;
		}
    	return new String(byte1, "ucs4");
    }

    /**
     * Returns true when the current layer is locked and tells the user with a short toast on con,
     * so creation code can stop early. Otherwise it returns false without any message. Must be
     * called on a thread that can show a Toast.
     */
    public static boolean check_current_layer_islock(Context con)
    {
    	boolean isLl = true;
        // Reads the lock attribute of the current layer through the generic long getter with
        // subitem 0. Only a value of exactly 1 counts as locked; 0, a negative code or any other
        // value falls through to unlocked.
        int locked = mdrawGetObjectLong(MdrawDef.CUR_LAYER, MdrawDef.LONG_LAYER_LOCK, 0);
        
        if(locked == 1)
        {
        	Toast.makeText(con, "当前图层锁定，无法创建...",Toast.LENGTH_SHORT).show();
        }
        else
        	isLl = false;
        
        return isLl;
    }
    
    /**
     * Runs once when the class is first initialized, which precedes any native call through it.
     * Each load is caught separately, so a missing first library is only logged and stops neither
     * the second load nor class initialization. Native methods without an export then fail only
     * when called, with UnsatisfiedLinkError.
     */
    static
    {
        try {
        	System.loadLibrary("MyKern");
        } catch (UnsatisfiedLinkError e) {
        	Log.e("JNI","WARNING: Could not load libMyKern.so");
        }
        try {
            System.loadLibrary("teigha_jni");
        } catch (UnsatisfiedLinkError e) {
        	// Only this second load touches m_support_acad, so the flag stays true even when the
        	// first library is missing.
        	m_support_acad = false;
            Log.e("JNI","WARNING: Could not load libteigha_jni.so");
        }
    }
}
