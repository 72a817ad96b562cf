/*
 * Converts points between geodetic latitude, longitude and height on an ellipsoid, earth-centred
 * cartesian coordinates, projected plane coordinates and fitted heights. Each method writes its
 * result into an array the caller supplies, and the class holds no state. pj_ct_BLH2xyh chains the
 * steps: source-ellipsoid BLH to XYZ, a datum shift with the bursary values, XYZ back to BLH on
 * the target ellipsoid, projection to the plane, a four-value plane similarity, and finally a
 * height fitting.
 */
package org.rennetor;

/**
 * <p>Title: 坐标系统统之间的转换</p>
 */

public class PJ_CT_CoordTrans {
    ///////空间直角坐标系参考椭球面和空间直角坐标系之间的转换///////

//大地坐标(B,L,H)变换到空间直角坐标(X,Y,Z)
    public void pj_ct_BLH2XYZ(PJ_CT_Ellipsoid Ellipsoid, double B, double L,
                               double H, double[] XYZ) {
        double A; //dblEllipsoidA 地球长半径
        double f;
        double b;
        double e_square; //地球（第一）偏心率的平方

        double N;
        //从参考椭球基本元素转换
        A = Ellipsoid.getDAxis();
        // The ellipsoid stores inverse flattening, which is inverted here; 298.257 gives f ≈
        // 0.0033528. A stored 0 stays 0, giving a sphere with e_square 0 instead of dividing by
        // zero.
        f = Ellipsoid.getDFlatten();
        if (0 == f) {
            f = 0;
        } else {
            f = 1 / f;
        }
        b = A - A * f;
        // This equals 2f − f², the same first eccentricity squared that pj_ct_Ellpsxy2BL computes
        // directly.
        e_square = (A * A - b * b) / (A * A);

        //根据公式求XYZ
        N = A / Math.sqrt(1 - Math.sin(B) * e_square * Math.sin(B));
        XYZ[0] = (N + H) * Math.cos(B) * Math.cos(L);
        XYZ[1] = (N + H) * Math.cos(B) * Math.sin(L);
        // Z scales N by (1 − e²) because the normal through the point meets the polar axis off the
        // centre.
        XYZ[2] = ((1 - e_square) * N + H) * Math.sin(B);
    }

//空间直角坐标(x,y,z)转换到大地坐标(B,L,H)
    /**
     *
     * @param Ellipsoid Ellipsoid
     * @param X double
     * @param Y double
     * @param Z double
     * @param Res double[]
     */
    public void pj_ct_XYZ2BLH(PJ_CT_Ellipsoid Ellipsoid, double X, double Y,
                               double Z, double[] Res) {
        double A;
        double f;
        double e_square;
        double b;
        double temp;
        double temp1;
        double N;
        double B;
        double L;
        double H;

        A = Ellipsoid.getDAxis();
        // A zero inverse flattening is treated as a sphere, with e_square 0.
        f = Ellipsoid.getDFlatten();
        if (0 == f) {
            e_square = 0;
        } else {
            f = 1 / f;
            b = A - A * f;
            e_square = (A * A - b * b) / (A * A);
        }

        // The quadrant is resolved by hand, so the results lie between −π/2 and 3π/2. For example,
        // X = −1 and Y = −1 gives atan(1) + π = 5π/4, and a point on the Z axis gets L = 0.
        if ((X > 0)) {
            L = Math.atan(Y / X);
        } else if (X < 0) {
            L = Math.atan(Y / X) + Math.PI; //X为负时需加上180度
        }
        else if ((Y > 0) & (X == 0)) {
            L = Math.PI / 2;
        } else if ((Y < 0) & (X == 0)) {
            L = -Math.PI / 2;
        } else {
            L = 0;
        }

        // temp is the distance from the polar axis, which is zero only on that axis, where
        // latitude cannot come from atan.
        temp = Math.sqrt(X * X + Y * Y);
        if (temp != 0) {
            // The first guess is the geocentric latitude. The loop then refines B = atan((Z +
            // N·e²·sin B)/p), recomputing N from each new B, until two successive values differ by
            // less than 1e-16.
            B = Math.atan(Z / temp);
            N = A / Math.sqrt(1 - e_square * Math.sin(B) * Math.sin(B));
            temp1 = Math.atan( (N * e_square * Math.sin(B) + Z) / temp);
            while (Math.abs(temp1 - B) >= 1e-16) { //精度至1e-16
                B = temp1;
                N = A / Math.sqrt(1 - e_square * Math.sin(B) * Math.sin(B));
                temp1 = Math.atan( (N * e_square * Math.sin(B) + Z) / temp);
            }
            // The height is the distance along the normal minus N, found from p = (N + H)·cos B.
            H = temp / Math.cos(B) - N;
        } else {
            // On the axis the latitude is ±π/2, and the height is |Z| minus the polar semi-axis
            // A·√(1 − e²).
            if (Z >= 0) {
                B = Math.PI / 2;
                H = Z - A * Math.sqrt(1 - e_square);
            } else {
                B = -Math.PI / 2;
                H = -Z - A * Math.sqrt(1 - e_square);
            }
        }
        Res[0] = B;
        Res[1] = L;
        Res[2] = H;
    }

//空间直角坐标系参考椭球不同间的坐标变换

//bursary: 七参数

    public void pj_ct_EllpsCoordTransXYZ2XYZ(PJ_CT_Bursary bursary, double X1,
                                              double Y1, double Z1, double[] Res) {
        final double _180DivPI = 180 / Math.PI;
        // a2s is the number of arc seconds per radian, about 206264.8. Rotations are therefore
        // given in arc seconds, and rz = 1 becomes about 4.848e-6 rad.
        final double a2s = _180DivPI * 3600; //转换角度为秒与弧度的比例系数
        double dx = 0.0;
        double dy = 0.0;
        double dZ = 0.0;
        double rx = 0.0;
        double ry = 0.0;
        double rz = 0.0;
        double ds = 0.0;

        // In three-value mode the rotations and the scale stay at zero.
        if (!bursary.getBSevenPara()) {
            dx = bursary.getDPanX();
            dy = bursary.getDPanY();
            dZ = bursary.getDPanZ();
        } else if (bursary.getBSevenPara()) {
            dx = bursary.getDPanX();
            dy = bursary.getDPanY();
            dZ = bursary.getDPanZ();
            rx = bursary.getDRotateX();
            ry = bursary.getDRotateY();
            rz = bursary.getDRotateZ();
            ds = bursary.getDDimension();
        }

        //平移
        if (!bursary.getBSevenPara()) {
            Res[0] = X1 + dx;
            Res[1] = Y1 + dy;
            Res[2] = Z1 + dZ;
        } else if (bursary.getBSevenPara()) { //七参数
            // This applies a small-angle rotation, then the scale (1 + ds), then the translation.
            // For example, X1 = 1e6, Y1 = Z1 = 0 and rz = 1 with everything else zero gives Res[1]
            // ≈ −4.848 m.
            Res[0] = (1 + ds) *
                (X1 + rz / a2s * Y1 -
                 ry / a2s *
                Z1) + dx;
            Res[1] = (1 + ds) *
                ( -X1 * rz / a2s + Y1 +
                 rx / a2s *
                Z1) + dy;
            Res[2] = (1 + ds) *
                (ry / a2s * X1 -
                 rx / a2s * Y1 +
                 Z1) + dZ;
        }

    }

    ////////////大地坐标系和平面直角坐标系之间的转换////////////////
//反解高斯投影正算公式

    /**
     *
     * @param Ellipsoid PJ_CT_Ellipsoid
     * @param Projection PJ_CT_Projection
     * @param B double
     * @param L double
     * @param Res double[]
     */

    public void pj_ct_EllpsBL2xy(PJ_CT_Ellipsoid Ellipsoid,PJ_CT_Projection Projection,
                                  double B,double L,double[] Res)
    {
        String strProType = "";
         // Maps the projection choice to a PROJ name; any other choice leaves the name empty.
         switch (Projection.getPtSelected()) {
         case PT_GAUSS:
             strProType = "tmerc";
             break;
         case PT_MERCATOR:
             strProType = "merc";
             break;
         case PT_UTM:
             strProType = "utm";
             break;
        case PT_LAMBERT:
            strProType = "lcc";
            break;
         default:
         }

        // Builds a PROJ definition from semi-major axis, inverse flattening, central meridian,
        // false easting and northing, and scale. The latitude of origin is fixed at 0.
        StringBuilder sbDefinition = new StringBuilder("");
        sbDefinition.append("+proj=" + strProType);
        sbDefinition.append(" +a=" + Ellipsoid.getDAxis());
        sbDefinition.append(" +rf=" + Ellipsoid.getDFlatten());
        sbDefinition.append(" +lat_0=" + 0);
        sbDefinition.append(" +lon_0=" + Projection.getDCentralMeridian());
        sbDefinition.append(" +x_0=" + Projection.getDDeltaEasting());
        sbDefinition.append(" +y_0=" + Projection.getDDeltaNorthing());
        sbDefinition.append(" +k=" + Projection.getDScaleFactor());
        sbDefinition.append(" +units=" + "m");

        switch (Projection.getPtSelected()) {
        case PT_MERCATOR:
            sbDefinition.append(" +lat_ts=" + 0);
            break;
       case PT_LAMBERT:
            // Lambert always uses standard parallels 25 and 47.
            sbDefinition.append(" +lat_1=" + 25 + " +lat_2=" + 47);
            break;

        default:
            break;
        }

        String strDefinition = sbDefinition.toString();
        double[] dblCoordinates = new double[2];
        // The array is projected in place, and its two entries are copied to Res.
        dblCoordinates[0] = B;
        dblCoordinates[1] = L;

        PJ SourcePJ = null;
        try {
            SourcePJ = new PJ(strDefinition);
            SourcePJ.fwd(2, dblCoordinates, 0,1);
            Res[0] = dblCoordinates[0];
            Res[1] = dblCoordinates[1];
        }
        catch (PJException pjExc) {
            pjExc.printStackTrace();
        }
        finally {
            // finalize is called directly here whenever construction succeeded, whether or not fwd
            // threw.
            if (SourcePJ != null) {
                SourcePJ.finalize();
            }
        }
    }

//反解高斯投影反算公式


    public void pj_ct_Ellpsxy2BL(PJ_CT_Ellipsoid Ellipsoid,PJ_CT_Projection Projection,
                                  double x,double y,double[] Res)
    {
        double Ll0;
        double dbl_PI_DIV_180 = Math.PI / 180;
        // The central meridian is converted from degrees to radians and added to the result, so
        // the returned L is in radians.
        Ll0 = Projection.getDCentralMeridian() * dbl_PI_DIV_180;
        double a, f;
        double fE, fN;
        double X, Y, e_square, em_square;
        double e1, u, Citta;
        double C, T, N, M, D1;
        double tempB, tempL;

        a = Ellipsoid.getDAxis();
        f = Ellipsoid.getDFlatten();
        if (0 == f) {
            f = 0;
        } else {
            f = 1 / f;
        }

        //若无东偏移量，北偏移量调用时设置为0
        fE = Projection.getDDeltaEasting();
        // The plane x is the northing and y the easting.
        fN = Projection.getDDeltaNorthing();
        // Here x is the northing and y the easting, each with its false offset removed and
        // divided by the scale factor that the forward projection multiplied them by.
        X = (x - fN) / Projection.getDScaleFactor();
        Y = (y - fE) / Projection.getDScaleFactor();

        //根据公式计算B(Citta)，L
        //e_square第一偏心率平方
        e_square = 2 * f - f * f;
        // e1 and em_square, the second eccentricity squared, feed the footpoint-latitude series
        // below.
        e1 = (1 - Math.sqrt(1 - e_square)) / (1 + Math.sqrt(1 - e_square));
        em_square = e_square / (1 - e_square);

        // The meridian arc length is taken straight from X.
        M = X;

        // u is the rectifying latitude: the arc length divided by a times the series (1 − e²/4 −
        // 3e⁴/64 − 5e⁶/256).
        u = M /
            (a * (1 - e_square / 4 - 3 * e_square * e_square / 64 -
                  5 * e_square * e_square * e_square / 256));
        // Citta is the footpoint latitude, built from a sine series in u with coefficients in
        // powers of e1.
        Citta = u + (3 * e1 / 2 - 27 * e1 * e1 * e1 / 32) * Math.sin(2 * u) +
            (21 * e1 * e1 / 16 - 55 * e1 * e1 * e1 * e1 / 32) * Math.sin(4 * u) +
            (151 * e1 * e1 * e1 / 96) * Math.sin(6 * u) +
            (1097 * e1 * e1 * e1 * e1 / 512) * Math.sin(8 * u);
        C = em_square * Math.cos(Citta) * Math.cos(Citta);
        T = Math.tan(Citta) * Math.tan(Citta);
        N = a / Math.sqrt(1 - e_square * Math.sin(Citta) * Math.sin(Citta));
        // tempB first holds the meridian radius of curvature a(1 − e²)/(1 − e²sin²)^{3/2}. It is
        // overwritten by the latitude at 375.
        tempB = (1 - e_square) * a /
            Math.sqrt( (1 - e_square * Math.sin(Citta) * Math.sin(Citta)) *
                       (1 - e_square * Math.sin(Citta) * Math.sin(Citta)) *
                       (1 - e_square * Math.sin(Citta) * Math.sin(Citta)));
        // D1 is the easting expressed in units of the prime-vertical radius at the footpoint.
        D1 = Y / N;

        // Longitude uses a series up to D1⁵, divided by cos Citta and offset by the central
        // meridian.
        tempL = D1 - (1 + 2 * T + C) * D1 * D1 * D1 / 6 +
            (5 - 2 * C + 28 * T - 3 * C * C + 8 * em_square + 24 * T * T) * D1 *
            D1 * D1 * D1 * D1 / 120;
        tempL = Ll0 + tempL / Math.cos(Citta);

        // Latitude is the footpoint latitude minus a correction series up to D1⁶, scaled by
        // N·tan(Citta) over the meridian radius.
        tempB = Citta
            - (N * Math.tan(Citta) / tempB) *
            (D1 * D1 / 2
             - (5 + 3 * T + 10 * C - 4 * C * C - 9 * em_square) * D1 * D1 * D1 * D1 /
             24
             + (61 + 90 * T + 298 * C + 45 * T * T - 256 * em_square - 3 * C * C) *
             D1 *
             D1 * D1 * D1 * D1 * D1 / 720);
        Res[0] = tempB;
        Res[1] = tempL;
    }

//高斯投影平面方差坐标转换

    /**
     *
     * @param Plane PJ_CT_Plane
     * @param x1 double
     * @param y1 double
     * @param Res double[]
     */
    public void pj_ct_EllpsPlaneTrans(PJ_CT_Plane Plane,double x1,double y1,double[] Res)
    {
        final double _180DivPI = 180 / Math.PI;
        // The rotation is in arc seconds, converted with the same factor as the datum shift.
        final double a2s = _180DivPI * 3600; //转换角度为秒与弧度的比例系数
        double x2 = 0.0, y2 = 0.0;

        double fDPanX = Plane.getDPanX();
        double fDPanY = Plane.getDPanY();
        double fRotate = Plane.getDRotate();
        double fDimension = Plane.getDDimension();
        boolean blsOneP=false;

        PJ_CT_Matrix pmtx4 = new PJ_CT_Matrix();
        pmtx4.Init(4, 1);
        // The parameter vector is [dx, dy, a, s]. Here the scale multiplies directly, so 1 means
        // no scaling, unlike the bursary's 1 + ds.
        pmtx4.Write(2, 0, 1);

        if (!blsOneP) {
            pmtx4.Write(0, 0, fDPanX);
            pmtx4.Write(1, 0, fDPanY);

            // a = k·cos θ and s = k·sin θ. For example, a scale of 1 and a rotation of 0 give x2 =
            // x1 + dx and y2 = y1 + dy.
            double a = fDimension * Math.cos(fRotate / a2s);
            double s = fDimension * Math.sin(fRotate / a2s);
            pmtx4.Write(2, 0, a);
            pmtx4.Write(3, 0, s);
        }

        // Read row by row, these values give x2 = dx + a·x1 − s·y1 and y2 = dy + s·x1 + a·y1.
        double[] B = new double[] {
            1, 0, x1, -y1, 0, 1, y1, x1
        };
        PJ_CT_Matrix pmtxB = new PJ_CT_Matrix();
        PJ_CT_Matrix pmtxT = new PJ_CT_Matrix();
        pmtxB.Init(2, 4);
        pmtxT.Init(2, 1);
        pmtxB.Writes(B, B.length);
        // Only a positive return from Multiply copies the product; otherwise both outputs stay 0.
        if (PJ_CT_Matrix.Multiply(pmtxB, pmtx4, pmtxT) > 0) {
            x2 = pmtxT.Read(0, 0);
            y2 = pmtxT.Read(1, 0);
        }

        pmtx4.Free();
        pmtxB.Free();
        pmtxT.Free();

        Res[0]=x2;
        Res[1]=y2;
    }

    ////////////参考椭球正常高和大地高之间的转换////////////////
//拟合高程定义和转换

    public double pj_ct_ElevFittingH2h(PJ_CT_ElevFitting ElevFitting,
                                        double B, double L, double H) {
        double dbl_dB;
        double dbl_dL;
        double dbl_fFittingH;

        // The fit is evaluated on offsets from the reference point B0, L0.
        dbl_dB = B - ElevFitting.getDB0();
        dbl_dL = L - ElevFitting.getDL0();
        dbl_fFittingH = 0.0;

        // The choices are a constant, a plane in dB and dL, or a quadratic surface with squared
        // and cross terms. Any other choice fits 0, so H is returned unchanged.
        switch (ElevFitting.getEftSelected()) {
        case EFT_FIX:
            dbl_fFittingH = ElevFitting.getDA0();
            break;
        case EFT_PLANE:
            dbl_fFittingH = ElevFitting.getDA0() + ElevFitting.getDA1() * dbl_dB +
                ElevFitting.getDA2() * dbl_dL;
            break;
        case EFT_SURFACE:
            dbl_fFittingH = ElevFitting.getDA0() + ElevFitting.getDA1() * dbl_dB +
                ElevFitting.getDA2() * dbl_dL + ElevFitting.getDA3() * dbl_dB * dbl_dB +
                ElevFitting.getDA4() * dbl_dL * dbl_dL + ElevFitting.getDA5() * dbl_dB * dbl_dL;

            break;
        default:
        }

        // Subtracts the fitted value from the ellipsoidal height; for example, H = 50 with a
        // constant 12 returns 38.
        return H - dbl_fFittingH;
    }

    public void pj_ct_BLH2xyh(PJ_CT_Ellipsoid EllipSrc ,
                              PJ_CT_Ellipsoid EllipDst,
                              PJ_CT_Projection Projection,
                              PJ_CT_Bursary Bursary,
                              PJ_CT_Plane Plane,
                              PJ_CT_ElevFitting ElevFitting,
                              double dblB1,double dblL1,
                              double dblH1,double[] Res)
    {
       double[] XYZ1 = new double[3];
       double[] XYZ2 = new double[3];
       double[] BLH1 = new double[3];
       double[] xyz1 = new double[3];
       double[] xyz2 = new double[3];
       double x1 = 0.0, y1 = 0.0, z1 = 0.0;
       double x2 = 0.0, y2 = 0.0, z2 = 0.0;
       double X1 = 0.0, Y1 = 0.0, Z1 = 0.0;
       double X2 = 0.0, Y2 = 0.0, Z2 = 0.0;
       double B1 = 0.0, L1 = 0.0, H1 = 0.0;
       double B2 = 0.0, L2 = 0.0, H2 = 0.0;

       B1 = dblB1;
       L1 = dblL1;
       H1 = dblH1;

       XYZ1[0] = X1;
       XYZ1[1] = Y1;
       XYZ1[2] = Z1;
       // Each step reads the previous step's output. The datum shift turns the source-ellipsoid
       // XYZ into XYZ for the target ellipsoid, and EllipDst is then used for both BLH and
       // projection.
       pj_ct_BLH2XYZ(EllipSrc, B1, L1, H1, XYZ1);
       X1 = XYZ1[0];
       Y1 = XYZ1[1];
       Z1 = XYZ1[2];
       XYZ2[0] = X2;
       XYZ2[1] = Y2;
       XYZ2[2] = Z2;
       pj_ct_EllpsCoordTransXYZ2XYZ(Bursary, X1, Y1, Z1, XYZ2);
       X2 = XYZ2[0];
       Y2 = XYZ2[1];
       Z2 = XYZ2[2];
       BLH1[0] = B2;
       BLH1[1] = L2;
       BLH1[2] = H2;
       pj_ct_XYZ2BLH(EllipDst, X2, Y2, Z2, BLH1);
       B2 = BLH1[0];
       L2 = BLH1[1];
       H2 = BLH1[2];
       xyz1[0] = x1;
       xyz1[1] = y1;
       xyz1[2] = z1;
       // The projection writes only two entries, so z1 stays 0.
       pj_ct_EllpsBL2xy(EllipDst, Projection, B2, L2, xyz1);
       x1 = xyz1[0];
       y1 = xyz1[1];
       z1 = xyz1[2];
       xyz2[0] = x2;
       xyz2[1] = y2;
       xyz2[2] = z2;
       pj_ct_EllpsPlaneTrans(Plane, x1, y1, xyz2);
       x2 = xyz2[0];
       y2 = xyz2[1];
       z2 = xyz2[2];
       // The height comes from the fitting on target-ellipsoid B2, L2, H2 and replaces the unused
       // third plane entry.
       z2 = pj_ct_ElevFittingH2h(ElevFitting, B2, L2, H2);
       Res[0] = x2;
       Res[1] = y2;
       Res[2] = z2;

    }


}
