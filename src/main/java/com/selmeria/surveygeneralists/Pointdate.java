/*
 * Holds a point's name (pointNumber) and its drawing-object id (pointId), both as strings;
 * OrderWrapper matches on the names and parses the ids as ints.
 */
package com.selmeria.surveygeneralists;

public class Pointdate {
    private String pointNumber;
    private String pointId;

    public String getPointNumber() {
        return pointNumber;
    }

    public void setPointNumber(String pointNumber) {
        this.pointNumber = pointNumber;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }
}
