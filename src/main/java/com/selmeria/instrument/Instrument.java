/*
 * Holds one set of surveying-instrument settings: the active device kind, the GPS and
 * serial-station data formats, the link type, the point-collection mode with its time and distance
 * intervals, track options, the last code and point name used, and the station and back-sight
 * coordinates with instrument and target heights. Each setting is a field with a default, read and
 * written through plain accessors that do no validation. Each of the five enums has three helpers:
 * one gives a Chinese display label, one gives the ordinal, and one turns an int back into a
 * constant. Together these let a selection be stored or shown as a list index. clone yields an
 * independent copy of the whole set.
 */
package com.selmeria.instrument;

/**
 * A clone shares nothing mutable with its source, because every field is a primitive, an enum
 * constant or an immutable String.
 */
public class Instrument implements Cloneable{

    //仪器类型
    public enum InstrumentType {
        IT_INNER_GPS,           ///< 本机GPS
        IT_OUTER_GPS,           ///< 外部GPS
        IT_TOTAL_STATION_COM   ///< 全站仪仪器(串口)
    }

    //外部GPS类型
    public enum OuterGpsType {
        OGT_NMEA0183,           ///< 标准NMEA0183 格式数据
        OGT_ZHONGHAIDA,         ///< 中海达格式
    }
    //全站仪通讯类型
    public enum TotalStationComType {
        TSCT_ZHONGHAIDA,                ///< 中海达
        TSCT_ZHONGHAIDA_120,            ///< 中海达120系列
        TSCT_ZHONGHAIDA_CODE,           ///< 中海达(带编码)
        TSCT_LEICA_TS06,                ///< 莱卡TS06系列
    }
    //GPS采集类型
    public enum GpsCollectType {
        GCT_MANUAL,             ///< 手动采集
        GCT_INTERVAL_TIME,      ///< 时间间隔自动连续采集
        GCT_INTERVAL_DISTANCE,  ///< 距离间隔自动连续采集
    }
    //外部接口类型
    public enum OuterInterfaceType {
        OIT_WIFI,
        OIT_BLUETOOTH
    }

    //仪器类型
    private InstrumentType it_Instrument = InstrumentType.IT_INNER_GPS;
    //外部GPS类型
    private OuterGpsType ogt_OuterGps = OuterGpsType.OGT_ZHONGHAIDA;
    //全站仪通讯类型
    private TotalStationComType tsct_TotalStationCom = TotalStationComType.TSCT_ZHONGHAIDA;
    //GPS采集类型
    private GpsCollectType   gct_GpsCollect = GpsCollectType.GCT_MANUAL;
    /**
     * setIntToOuterInterfaceType falls back to this same OIT_BLUETOOTH value when given an
     * out-of-range index.
     */
    private OuterInterfaceType  oit_OuterInterface = OuterInterfaceType.OIT_BLUETOOTH; ///< 外部GPS接口类型

    //GPS轨迹记录与自动采集
    private boolean bGpsTrackRecord = false; ///< 是否启动GPS轨迹记录
    private int nGpsTrackIntervalRecord = 60; ///< GPS轨迹记录间隔(seconds)
    private boolean bTrackShow = false; ///< 是否显示轨迹
    private int nGpsIntervalTimeRecord = 10; ///< 自动采集点间隔时间(seconds)
    private double dGpsIntervalDistanceRecord = 15.0; ///< 自动采集点间隔距离(meter)

    private boolean bAndroidGpsNmea0183 = false; ///< 内接GPS是否采用直接NMEA0183 格式数据
    private boolean bIsExchangeXYForInCoord = true; ///< 内接GPS是否交换XY
    private boolean bIsSurveyCodeFromPad = false; ///< 从pad输入编码
    /**
     * Starts non-null; setStrLastCode stores whatever it is given, including null, without a
     * check.
     */
    private String strLastCode = ""; ///< 上次编码
    private String strLastPointName = ""; ///< 上次点名

    /**
     * The station coordinates are public and also reachable through the getters, setDStation and
     * getDStation. Every route reads or writes the same three fields.
     */
    public double dStationX = 0.0;
    public double dStationY = 0.0;
    public double dStationZ = 0.0; /// 测站点坐标
    private double dBackViewX = 0.0;
    private double dBackViewY = 0.0;
    private double dBackViewZ = 0.0; /// 后视点坐标
    private double dInstrumentHeight = 0.0; ///< 仪器高
    private double dTargetHeight = 0.0; ///< 目标高(脚架高)

    /**
     * super.clone copies every field one by one. Because the class implements Cloneable, the catch
     * branch is not reached, so the result is a new Instrument rather than null. Callers cast the
     * returned Object.
     */
    @Override
    public Object clone()
    {
        Instrument obj=null;
        try{
            obj=(Instrument)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public InstrumentType getInstrumentTypeSelected(){
        return it_Instrument;
    }

    public void setInstrumentTypeSelected(InstrumentType type){
        it_Instrument = type;
    }

    public OuterGpsType getOuterGpsTypeSelected(){
        return ogt_OuterGps;
    }

    public void setOuterGpsTypeSelected(OuterGpsType type){
        ogt_OuterGps = type;
    }

    public TotalStationComType getTotalStationComTypeSelected(){
        return tsct_TotalStationCom;
    }

    public void setTotalStationComTypeSelected(TotalStationComType type){
        tsct_TotalStationCom = type;
    }

    public GpsCollectType getGpsCollectTypeSelected(){
        return gct_GpsCollect;
    }

    public void setGpsCollectTypeSelected(GpsCollectType type){
        gct_GpsCollect = type;
    }

    public OuterInterfaceType getOuterInterfaceTypeSelected(){
        return oit_OuterInterface;
    }

    public void setOuterInterfaceTypeSelected(OuterInterfaceType type){
        oit_OuterInterface = type;
    }

    public boolean getBGpsTrackRecord(){
        return bGpsTrackRecord;
    }

    public void setBGpsTrackRecord(boolean bGpsTrackRecord){
        this.bGpsTrackRecord = bGpsTrackRecord;
    }

    public int getNGpsTrackIntervalRecord(){
        return nGpsTrackIntervalRecord;
    }

    public void setNGpsTrackIntervalRecord(int nGpsTrackIntervalRecord){
        this.nGpsTrackIntervalRecord = nGpsTrackIntervalRecord;
    }

    public boolean getBTrackShow(){
        return bTrackShow;
    }

    public void setBTrackShow(boolean bTrackShow){
        this.bTrackShow = bTrackShow;
    }

    public int getNGpsIntervalTimeRecord() {
        return nGpsIntervalTimeRecord;
    }

    public void setNGpsIntervalTimeRecord(int nGpsIntervalTimeRecord) {
        this.nGpsIntervalTimeRecord = nGpsIntervalTimeRecord;
    }

    public double getDGpsIntervalDistanceRecord() {
        return dGpsIntervalDistanceRecord;
    }

    public void setDGpsIntervalDistanceRecord(double dGpsIntervalDistanceRecord) {
        this.dGpsIntervalDistanceRecord = dGpsIntervalDistanceRecord;
    }

    public boolean getBAndroidGpsNmea0183(){
        return bAndroidGpsNmea0183;
    }

    public void setBAndroidGpsNmea0183(boolean bAndroidGpsNmea0183){
        this.bAndroidGpsNmea0183 = bAndroidGpsNmea0183;
    }

    public boolean getBExchangeXYForInCoord(){
        return bIsExchangeXYForInCoord;
    }

    public void setBExchangeXYForInCoord(boolean bIsExchangeXYForInCoord){
        this.bIsExchangeXYForInCoord = bIsExchangeXYForInCoord;
    }

    public boolean getBSurveyCodeFromPad(){
        return bIsSurveyCodeFromPad;
    }

    public void setBSurveyCodeFromPad(boolean bIsSurveyCodeFromPad){
        this.bIsSurveyCodeFromPad = bIsSurveyCodeFromPad;
    }

    public String getStrLastCode(){
        return strLastCode;
    }

    public void setStrLastCode(String strLastCode){
        this.strLastCode = strLastCode;
    }

    public String getStrLastPointName(){
        return strLastPointName;
    }

    public void setStrLastPointName(String strLastPointName){
        this.strLastPointName = strLastPointName;
    }

    public double getDStationX() {
        return dStationX;
    }

    public void setDStationX(double dStationX) {
        this.dStationX = dStationX;
    }

    public double getDStationY() {
        return dStationY;
    }

    public void setDStationY(double dStationY) {
        this.dStationY = dStationY;
    }

    public double getDStationZ() {
        return dStationZ;
    }

    public void setDStationZ(double dStationZ) {
        this.dStationZ = dStationZ;
    }

    public double getDBackViewX() {
        return dBackViewX;
    }

    public void setDBackViewX(double dBackViewX) {
        this.dBackViewX = dBackViewX;
    }

    public double getDBackViewY() {
        return dBackViewY;
    }

    public void setDBackViewY(double dBackViewY) {
        this.dBackViewY = dBackViewY;
    }

    public double getDBackViewZ() {
        return dBackViewZ;
    }

    public void setDBackViewZ(double dBackViewZ) {
        this.dBackViewZ = dBackViewZ;
    }

    public double getDInstrumentHeight() {
        return dInstrumentHeight;
    }

    public void setDInstrumentHeight(double dInstrumentHeight) {
        this.dInstrumentHeight = dInstrumentHeight;
    }

    public double getDTargetHeight() {
        return dTargetHeight;
    }

    public void setDTargetHeight(double dTargetHeight) {
        this.dTargetHeight = dTargetHeight;
    }

    /**
     * Builds a fresh {X, Y, Z} array on each call. Writing into the returned array leaves the
     * stored coordinates unchanged, so apply changes with setDStation.
     */
    public double[] getDStation() {
        double[] dStation = {dStationX,dStationY,dStationZ};
        return dStation;
    }

    /**
     * Copies up to three leading elements into X, Y and Z in that order; any extra elements are
     * ignored. Example: {100.0, 200.0} sets X=100 and Y=200 and keeps Z. A null or empty array
     * changes nothing.
     */
    public void setDStation(double[] dStation) {
        if(dStation != null) {
            dStationX = dStation.length > 0 ? dStation[0] : dStationX;
            dStationY = dStation.length > 1 ? dStation[1] : dStationY;
            dStationZ = dStation.length > 2 ? dStation[2] : dStationZ;
        }
    }

    /**
     * Returns a new array on each call, as getDStation does, so edits to it do not reach the
     * stored fields.
     */
    public double[] getDBackView() {
        double[] dBackView = {dBackViewX,dBackViewY,dBackViewZ};
        return dBackView;
    }

    /**
     * Same partial-update rule as setDStation: a two-element array updates only the back-sight X
     * and Y.
     */
    public void setDBackView(double[] dBackView) {
        if(dBackView != null) {
            dBackViewX = dBackView.length > 0 ? dBackView[0] : dBackViewX;
            dBackViewY = dBackView.length > 1 ? dBackView[1] : dBackViewY;
            dBackViewZ = dBackView.length > 2 ? dBackView[2] : dBackViewZ;
        }
    }

    /**
     * A null type throws NullPointerException from the switch. The default branch is never reached
     * for the current constants; a constant added later without a case would return the initial
     * strTypeName.
     */
    public String getStrInstrumentType(InstrumentType type) {
        String strTypeName = "";
        switch(type) {
            case IT_INNER_GPS:
                strTypeName = "本机GPS";
                break;
            case IT_OUTER_GPS:
                strTypeName = "外部GPS";
                break;
            case IT_TOTAL_STATION_COM:
                strTypeName = "电子全站仪(串口)";
                break;

            default:
                break;
        }
        return strTypeName;
    }

    /**
     * Gives the declaration index: IT_INNER_GPS 0, IT_OUTER_GPS 1, IT_TOTAL_STATION_COM 2. It does
     * not read the instance, and a null type throws NullPointerException.
     */
    public int getInstrumentTypeToInt(InstrumentType type) {
        return type.ordinal();
    }

    /**
     * Inverse of getInstrumentTypeToInt with a bounds check. For example, 1 gives IT_OUTER_GPS,
     * while -1 or 3 falls back to IT_INNER_GPS instead of throwing. It only returns the constant
     * and does not change it_Instrument.
     */
    public InstrumentType setIntToInstrumentType(int nIndex) {
        InstrumentType type = InstrumentType.IT_INNER_GPS;
        if(nIndex >= 0 && nIndex < InstrumentType.values().length) {
            type = InstrumentType.values()[nIndex];
        }
        return type;
    }

    /**
     * Label lookup for the external GPS format; like the other label helpers, it throws on a null
     * type.
     */
    public String getStrOuterGpsType(OuterGpsType type) {
        String strTypeName = "";
        switch(type) {
            case OGT_NMEA0183:
                strTypeName = "NMEA0183";
                break;
            case OGT_ZHONGHAIDA:
                strTypeName = "中海达";
                break;

            default:
                break;
        }
        return strTypeName;
    }

    /**
     * OGT_NMEA0183 maps to 0 and OGT_ZHONGHAIDA to 1.
     */
    public int getOuterGpsTypeToInt(OuterGpsType type) {
        return type.ordinal();
    }

    /**
     * An out-of-range index falls back to OGT_NMEA0183, which is not the field default
     * OGT_ZHONGHAIDA. For example, 1 gives OGT_ZHONGHAIDA and 2 gives OGT_NMEA0183. It returns the
     * constant only; ogt_OuterGps is untouched.
     */
    public OuterGpsType setIntToOuterGpsType(int nIndex) {
        OuterGpsType type = OuterGpsType.OGT_NMEA0183;
        if(nIndex >= 0 && nIndex < OuterGpsType.values().length) {
            type = OuterGpsType.values()[nIndex];
        }
        return type;
    }

    /**
     * Has one label per TotalStationComType constant, so the default branch is not reached today.
     */
    public String getStrTotalStationComType(TotalStationComType type) {
        String strTypeName = "";
        switch(type) {
            case TSCT_ZHONGHAIDA:
                strTypeName = "中海达";
                break;
            case TSCT_ZHONGHAIDA_120:
                strTypeName = "中海达120系列";
                break;
            case TSCT_ZHONGHAIDA_CODE:
                strTypeName = "中海达(带编码)";
                break;
            case TSCT_LEICA_TS06:
                strTypeName = "莱卡TS06系列";
                break;

            default:
                break;
        }
        return strTypeName;
    }

    /**
     * Returns 0 to 3 in declaration order; TSCT_LEICA_TS06 is 3.
     */
    public int getTotalStationComTypeToInt(TotalStationComType type) {
        return type.ordinal();
    }

    /**
     * For example, 3 gives TSCT_LEICA_TS06, while 4 or -1 falls back to TSCT_ZHONGHAIDA, matching
     * the field default.
     */
    public TotalStationComType setIntToTotalStationComType(int nIndex) {
        TotalStationComType type = TotalStationComType.TSCT_ZHONGHAIDA;
        if(nIndex >= 0 && nIndex < TotalStationComType.values().length) {
            type = TotalStationComType.values()[nIndex];
        }
        return type;
    }

    public String getStrGpsCollectType(GpsCollectType type) {
        String strTypeName = "";
        switch(type) {
            case GCT_MANUAL:
                strTypeName = "手动采集";
                break;
            case GCT_INTERVAL_TIME:
                strTypeName = "按时间间隔采集";
                break;
            case GCT_INTERVAL_DISTANCE:
                strTypeName = "按距离间隔采集";
                break;
            default:
                break;
        }
        return strTypeName;
    }

    /**
     * GCT_MANUAL maps to 0, GCT_INTERVAL_TIME to 1 and GCT_INTERVAL_DISTANCE to 2.
     */
    public int getGpsCollectTypeToInt(GpsCollectType type) {
        return type.ordinal();
    }

    /**
     * Any index outside 0..2 gives GCT_MANUAL, the same value the field starts with.
     */
    public GpsCollectType setIntToGpsCollectType(int nIndex) {
        GpsCollectType type = GpsCollectType.GCT_MANUAL;
        if(nIndex >= 0 && nIndex < GpsCollectType.values().length) {
            type = GpsCollectType.values()[nIndex];
        }
        return type;
    }

    public String getStrOuterInterfaceType(OuterInterfaceType type) {
        String strTypeName = "";
        switch(type) {
            case OIT_WIFI:
                strTypeName = "WiFi";
                break;
            case OIT_BLUETOOTH:
                strTypeName = "BlueTooth";
                break;
            default:
                break;
        }
        return strTypeName;
    }

    /**
     * OIT_WIFI maps to 0 and OIT_BLUETOOTH to 1.
     */
    public int getOuterInterfaceTypeToInt(OuterInterfaceType type) {
        return type.ordinal();
    }

    /**
     * Only 0 yields OIT_WIFI; 1 and every out-of-range index yield OIT_BLUETOOTH.
     */
    public OuterInterfaceType setIntToOuterInterfaceType(int nIndex) {
        OuterInterfaceType type = OuterInterfaceType.OIT_BLUETOOTH;
        if(nIndex >= 0 && nIndex < OuterInterfaceType.values().length) {
            type = OuterInterfaceType.values()[nIndex];
        }
        return type;
    }
}
