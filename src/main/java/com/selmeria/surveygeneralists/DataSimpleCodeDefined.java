/*
 * Loads four comma-separated code tables from files into maps, then resolves a point code through
 * a chain: user code to Jcode, Jcode to Xcode, and Xcode to a Work row that gives the block name,
 * description and entity type. readSimpleCode runs the loaders in a fixed order, because the
 * symbol pass only fills entity types on Work rows already in dicWork. A miss at any stage of the
 * chain leaves an empty string, and the next stage then looks up that empty key. The instance also
 * holds block names with their images for DXF support, plus a current coordinate, line id and
 * previous user code that callers set and read between steps.
 */
package com.selmeria.surveygeneralists;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class DataSimpleCodeDefined {
    public static String STRING_XDATA_START_TAG = "SimpleCode";
    /**
     * Keyed by the first column of the user-defined file; when a code repeats, the first row read
     * is kept.
     */
    private HashMap<String, UserDefined> dicUserDefined = new HashMap<String, UserDefined>();
    /**
     * Maps a block name to its image; the first image stored for a name is never replaced by
     * addBlockNameDxfSupport.
     */
    private HashMap<String, String> dicDxfSupport = new HashMap<String, String>();
    private HashMap<String, Jcode> dicJcode = new HashMap<String, Jcode>();
    private HashMap<String, Work> dicWork = new HashMap<String, Work>();

    /**
     * Null means there is no current coordinate; otherwise it holds x, y and z in that order.
     */
    private double[] dCoord = null;

    /**
     * -1 stands for no current line, and setDCoordNull restores it together with the coordinate.
     */
    private int lLineId = -1;
    private String strPreviousUserDefined = "";

    /**
     * Returns the live map rather than a copy, so changes a caller makes affect every later
     * lookup.
     */
    public HashMap<String, UserDefined> getDicUserDefined(){
        return  dicUserDefined;
    }
    public HashMap<String, Jcode> getDicJcode(){
        return  dicJcode;
    }
    public HashMap<String, Work> getDicWork(){
        return  dicWork;
    }

    public HashMap<String, String> getDxfSupport(){
        return dicDxfSupport;
    }

    /**
     * Single-stage lookup, e.g. with a user row "A1,J5,x,tree" loaded, "A1" gives "J5"; an unknown
     * code gives an empty string.
     */
    public String getStrJcode(String strPointCode){
        String strJcode = "";
        if (dicUserDefined.containsKey(strPointCode)){
            UserDefined userDefined = dicUserDefined.get(strPointCode);
            strJcode = userDefined.getStrJcode();
        }
        return strJcode;
    }

    /**
     * Two stages: the user code gives a Jcode, and that Jcode is looked up in dicJcode; with rows
     * "A1,J5,x,tree" and "J5,X9", "A1" gives "X9".
     */
    public String getStrXcode(String strPointCode){
        String strJcode = "";
        String strXcode = "";
        if (dicUserDefined.containsKey(strPointCode)){
            UserDefined userDefined = dicUserDefined.get(strPointCode);
            strJcode = userDefined.getStrJcode();
        }

        if (dicJcode.containsKey(strJcode)){
            Jcode jcode = dicJcode.get(strJcode);
            strXcode = jcode.getStrXcode();
        }
        return strXcode;
    }

    /**
     * Three stages ending in the Work row's fourth column; with rows "A1,J5,x,tree", "J5,X9" and
     * "X9,L,S,TREE,P2,desc", "A1" gives "TREE".
     */
    public String getStrBlockName(String strPointCode){
        String strBlockName = "";
        String strJcode = "";
        String strXcode = "";
        if (dicUserDefined.containsKey(strPointCode)){
            UserDefined userDefined = dicUserDefined.get(strPointCode);
            strJcode = userDefined.getStrJcode();
        }

        if (dicJcode.containsKey(strJcode)){
            Jcode jcode = dicJcode.get(strJcode);
            strXcode = jcode.getStrXcode();
        }

        if (dicWork.containsKey(strXcode)){
            Work work = dicWork.get(strXcode);
            strBlockName = work.getStrPara1();
        }

        return strBlockName;
    }
    /**
     * Same chain as getStrBlockName but reads the Work row's sixth column, "desc" in the example
     * there.
     */
    public String getStrBlockDescription(String strPointCode){
        String strBlockDescription = "";
        String strJcode = "";
        String strXcode = "";
        if (dicUserDefined.containsKey(strPointCode)){
            UserDefined userDefined = dicUserDefined.get(strPointCode);
            strJcode = userDefined.getStrJcode();
        }

        if (dicJcode.containsKey(strJcode)){
            Jcode jcode = dicJcode.get(strJcode);
            strXcode = jcode.getStrXcode();
        }

        if (dicWork.containsKey(strXcode)){
            Work work = dicWork.get(strXcode);
            strBlockDescription = work.getStrDescription();
        }
        return strBlockDescription;
    }

    /**
     * Same chain, ending in the entity type, which stays empty unless analyzeXcodeSymbol matched
     * the row's Xcode.
     */
    public String getStrBlockEntityType(String strPointCode){
        String strBlockEntityType = "";
        String strJcode = "";
        String strXcode = "";
        if (dicUserDefined.containsKey(strPointCode)){
            UserDefined userDefined = dicUserDefined.get(strPointCode);
            strJcode = userDefined.getStrJcode();
        }

        if (dicJcode.containsKey(strJcode)){
            Jcode jcode = dicJcode.get(strJcode);
            strXcode = jcode.getStrXcode();
        }

        if (dicWork.containsKey(strXcode)){
            Work work = dicWork.get(strXcode);
            strBlockEntityType = work.getStrEntityType();
        }
        return strBlockEntityType;
    }


    /**
     * Null names are ignored, and a name already present keeps its first image, so a later call
     * cannot update it.
     */
    public void addBlockNameDxfSupport(String strBlockName, String strBlockImage){
        if (strBlockName != null && !dicDxfSupport.containsKey(strBlockName)) {
            dicDxfSupport.put(strBlockName, strBlockImage);
        }
    }

    public boolean checkBlockNameDxfSupport(String strBlockName){
        return dicDxfSupport.containsKey(strBlockName);
    }

    /**
     * A fresh array is built on each call, so an array handed out earlier by getDCoord is not
     * changed.
     */
    public void setDCoord(double x, double y, double z){
        dCoord = new double[]{x, y, z};
    }

    /**
     * Clears the coordinate and the line id together, so both return to their no-current-point
     * values.
     */
    public void setDCoordNull(){
        dCoord = null;
        lLineId =-1;
    }

    /**
     * Returns the internal array itself, or null when no coordinate is set.
     */
    public double[] getDCoord(){
        return dCoord;
    }

    public void setLineId(int lLineId){
        this.lLineId = lLineId;
    }

    public int getLineId(){
        return  lLineId;
    }

    public void setStrPreviousUserDefined(String strPreviousUserDefined){
        this.strPreviousUserDefined = strPreviousUserDefined;
    }

    public String getStrPreviousUserDefined(){
        return strPreviousUserDefined;
    }

    /**
     * One row of the user-defined file: user code, Jcode, graphics type and description. As an
     * inner class it needs an enclosing DataSimpleCodeDefined instance to be created.
     */
    public class UserDefined{
        private   String strUserCode = "";
        private   String strJcode = "";
        private   String strGraphicsType = "";
        private   String strDescribe = "";

        public UserDefined(){}
        public UserDefined(String strUserCode, String strJcode, String strGraphicsType, String strDescribe){
            this.strUserCode = strUserCode;
            this.strJcode = strJcode;
            this.strGraphicsType = strGraphicsType;
            this.strDescribe = strDescribe;
        }

        public String getStrUserCode(){
            return strUserCode;
        }

        public String getStrJcode(){
            return strJcode;
        }

        public String getStrGraphicsType(){
            return strGraphicsType;
        }

        public String getStrDescribe(){
            return strDescribe;
        }
    }

    /**
     * One row of the Jcode file, linking a Jcode to its Xcode.
     */
    public class Jcode{
        private   String strJcode = "";
        private   String strXcode = "";

        public Jcode(String strJcode, String strXcode){
            this.strJcode = strJcode;
            this.strXcode = strXcode;
        }

        public void setStrJcode(String strJcode){
            this.strJcode = strJcode;
        }

        public String getStrJcode(){
            return strJcode;
        }

        public void setStrXcode(String strXcode){
            this.strXcode = strXcode;
        }

        public String getStrXcode(){
            return strXcode;
        }
    }

    /**
     * One row of the work file, keyed by Xcode; its entity type comes later, from the symbol file.
     */
    public class Work{
        private   String strXcode = "";
        private   String strLayer = "";
        private   String strSymbolCategory = "";
        private   String strPara1 = "";
        private   String strPara2 = "";
        private   String strDescription = "";

        /**
         * Stays empty until analyzeXcodeSymbol finds this row's Xcode.
         */
        public String strEntityType = "";

        public Work(){}
        public Work(String strXcode, String strLayer, String strSymbolCategory, String strPara1, String strPara2, String strDescription){
            this.strXcode = strXcode;
            this.strLayer = strLayer;
            this.strSymbolCategory = strSymbolCategory;
            this.strPara1 = strPara1;
            this.strPara2 = strPara2;
            this.strDescription = strDescription;
        }
        public void setStrXcode(String strXcode){
            this.strXcode = strXcode;
        }
        public String getStrXcode(){
            return strXcode;
        }

        public void setStrLayer(String strLayer){
            this.strLayer = strLayer;
        }

        public String getStrLayer(){
            return strLayer;
        }

        public void setStrSymbolCategory(String strSymbolCategory){
            this.strSymbolCategory = strSymbolCategory;
        }

        public String getStrSymbolCategory(){
            return strSymbolCategory;
        }

        public void setStrPara1(String strPara1){
            this.strPara1 = strPara1;
        }

        public String getStrPara1(){
            return strPara1;
        }

        public void setStrPara2(String strPara2){
            this.strPara2 = strPara2;
        }

        public String getStrPara2(){
            return strPara2;
        }

        public void setStrDescription(String strDescription){
            this.strDescription = strDescription;
        }

        public String getStrDescription(){
            return strDescription;
        }

        public void setStrEntityType(String strEntityType){
            this.strEntityType = strEntityType;
        }

        public String getStrEntityType(){
            return strEntityType;
        }
    }

    /**
     * Splits on commas and trims each field. Rows with fewer than four fields are skipped and give
     * null; extra fields are ignored. Because split drops trailing empty fields, "A,B,C," has only
     * three items and is rejected. A duplicate code still returns the new object, but the map
     * keeps the first one.
     */
    private UserDefined analyzeUserDefinedLine(String strLine){
        UserDefined data = null;
        String[] strItems = strLine.split(",");
        if (strItems.length >= 4) {
            data = new UserDefined(strItems[0].trim(), strItems[1].trim(), strItems[2].trim(), strItems[3].trim());
            if (!dicUserDefined.containsKey(data.getStrUserCode())) {
                dicUserDefined.put(data.getStrUserCode(), data);
            }
        }
        return  data;
    }

    /**
     * Returns the parsed object even when its Jcode was already stored and the new row was not
     * kept.
     */
    private Jcode analyzeJcodeLine(String strLine){
        Jcode data = null;
        String[] strItems = strLine.split(",");
        // 至少有1 + 1项，所有的项目保存在dicJcode中。
        if (strItems.length >= 2) {
            data = new Jcode(strItems[0].trim(), strItems[1].trim());
            if (!dicJcode.containsKey(data.getStrJcode())) {
                dicJcode.put(data.getStrJcode(), data);
            }
        }
        return  data;
    }

    /**
     * Columns map in order to Xcode, layer, symbol category, para1, para2 and description.
     */
    private Work analyzeWorkLine(String strLine){
        Work data = null;
        String[] strItems = strLine.split(",");
        // 至少要有1 + 5项，保存在dicWork中
        // 第四项是BlockName
        if (strItems.length >= 6) {
            data = new Work(strItems[0].trim(), strItems[1].trim(), strItems[2].trim(), strItems[3].trim(), strItems[4].trim(), strItems[5].trim());
            if (!dicWork.containsKey(data.getStrXcode())) {
                dicWork.put(data.getStrXcode(), data);
            }
        }
        return  data;
    }

    /**
     * Clears the map first, so each load replaces the previous table. The result is true even when
     * reading fails, since bResult is never changed.
     */
    private boolean analyzeUserDefined(Context context, String strFile){
        boolean bResult = true;
        dicUserDefined.clear();
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so control
            // jumps to the catch and the default "+" row below is never added.
            InputStream iStream = new FileInputStream(strFile);
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(iStream, "UTF-8"));
            String strLine = bufReader.readLine();
            while ( strLine != null) {
                analyzeUserDefinedLine(strLine);
                strLine = bufReader.readLine();
            }
            // 最后加入默认的"+"简码
            analyzeUserDefinedLine("+,+,x,+");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bResult;
    }

    private boolean analyzeJcode(Context context, String strFile){
        boolean bResult = true;
        // Clearing first means codes from a previous load do not survive a reload.
        dicJcode.clear();
        try {
            InputStream iStream = new FileInputStream(strFile);
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(iStream, "UTF-8"));

            String strLine = bufReader.readLine();
            while (strLine != null){
                analyzeJcodeLine(strLine);
                strLine = bufReader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bResult;
    }

    private boolean analyzeWork(Context context, String strFile){
        boolean bResult = true;
        // Cleared here, which also drops entity types set by an earlier symbol pass until
        // analyzeXcodeSymbol runs again.
        dicWork.clear();
        try {
            InputStream iStream = new FileInputStream(strFile);
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(iStream, "UTF-8"));

            String strLine = bufReader.readLine();
            while (strLine != null){
                analyzeWorkLine(strLine);
                strLine = bufReader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bResult;
    }

    // 先完成对应的xcode中的字段
    private boolean analyzeXcodeSymbol(Context context, String strXcodeSymbolFile){
        // Unlike the other loaders, this clears nothing and only updates existing Work rows. Rows
        // whose first column is not a key in dicWork are skipped, and the third column becomes the
        // entity type.
        boolean bResult = true;
        try {
            InputStream iStream = new FileInputStream(strXcodeSymbolFile);
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(iStream, "UTF-8"));
            String strLine = bufReader.readLine();
            while (strLine != null){
                // Only the whole line is trimmed, not each field, so " X9 ,a,b" keeps a space
                // before the comma and its key " X9 " will not match "X9".
                strLine = strLine.trim();
                String[] strItems = strLine.split(",");
                // 需要 2 +1
                if (strItems.length >= 3) {
                    if (dicWork.containsKey(strItems[0])) {
                        Work work = dicWork.get(strItems[0]);
                        work.setStrEntityType(strItems[2]);
                    }
                }
                strLine = bufReader.readLine();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bResult;
    }

    /**
     * The order matters: the symbol pass reads dicWork, so analyzeWork has to run before
     * analyzeXcodeSymbol, or entity types stay empty.
     */
    public void readSimpleCode(Context context, String strCodeFileUserDefined, String strCodeFileJcode, String strCodeFileWork, String strCodeFileXcodeSymbol){
        analyzeUserDefined(context, strCodeFileUserDefined);
        analyzeJcode(context, strCodeFileJcode);
        analyzeWork(context, strCodeFileWork);
        analyzeXcodeSymbol(context, strCodeFileXcodeSymbol);
    }

    public String UserDefined2Jcode(String strUserDefined) {

        return null;
    }
    public String UserDefined2Xcode(String strUserDefined) {

        return null;
    }
    public String UserDefined2Fullcode(String strUserDefined) {

        return null;
    }
}
