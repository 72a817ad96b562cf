/*
 * Holds four on/off flags that choose which point attributes are displayed, plus two snapshot
 * strings built from those flags. Each update method joins the current flags into one string, so
 * comparing getTagFirst with getTagSecond shows whether any flag differed between the two
 * snapshots.
 */
package com.selmeria.instrument;

public class ShowOptions implements Cloneable {

    private boolean bShowPointNumber = true; ///< 显示点名
    private boolean bShowPointSimpleCode = false; ///< 显示简码
    private boolean bShowPointCassCode = false; ///< 显示测图编码
    private boolean bShowPointCassCodeDescribe = false; ///< 显示测图编码描述

    /**
     * Tags keep their initial values until the matching update method runs; the flag setters do
     * not refresh them.
     */
    private String strTagFirst = "";
    private String strTagSecond = "";

    public boolean getBShowPointNumber() {
        return bShowPointNumber;
    }

    public void setBShowPointNumber(boolean bShowPointNumber) {
        this.bShowPointNumber = bShowPointNumber;
    }

    public boolean getBShowPointSimpleCode() {
        return bShowPointSimpleCode;
    }

    public void setBShowPointSimpleCode(boolean bShowPointSimpleCode) {
        this.bShowPointSimpleCode = bShowPointSimpleCode;
    }

    public boolean getBShowPointCassCode() {
        return bShowPointCassCode;
    }

    public void setBShowPointCassCode(boolean bShowPointCassCode) {
        this.bShowPointCassCode = bShowPointCassCode;
    }

    public boolean getBShowPointCassCodeDescribe() {
        return bShowPointCassCodeDescribe;
    }

    public void setBShowPointCassCodeDescribe(boolean bShowPointCassCodeDescribe) {
        this.bShowPointCassCodeDescribe = bShowPointCassCodeDescribe;
    }

    public void updateTagFirst() {
        // Concatenates the four booleans in a fixed order. With the defaults the result is
        // "truefalsefalsefalse".
        strTagFirst = "" + bShowPointNumber + bShowPointSimpleCode + bShowPointCassCode + bShowPointCassCodeDescribe;
    }

    public void updateTagSecond() {
        // Builds exactly the same string as updateTagFirst, so the two tags are equal whenever no
        // flag changed between the calls.
        strTagSecond = "" + bShowPointNumber + bShowPointSimpleCode + bShowPointCassCode + bShowPointCassCodeDescribe;
    }

    public String getTagFirst() {
        return strTagFirst;
    }

    public String getTagSecond() {
        return strTagSecond;
    }

    @Override
    public Object clone() {
        ShowOptions obj = null;
        try {
            obj = (ShowOptions)super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
