package org.rennetor;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.proj.Projection;

/**
 * The proj.4 binding that PJ_CT_CoordTrans uses: a projection made from a "+proj=..." definition,
 * handed on to proj4j. proj4j reads +rf as if it were the flattening and needs +zone for utm, so
 * the definition is rewritten to what PROJ itself would make of it before proj4j gets it.
 */
public class PJ {
	private Projection proj;

	public PJ(String definition) throws PJException {
		try {
			proj = new CRSFactory().createFromParameters(null, rewrite(definition)).getProjection();
		} catch (RuntimeException e) {
			throw new PJException("bad definition: " + definition);
		}
	}

	private static String rewrite(String definition) throws PJException {
		StringBuilder sb = new StringBuilder();
		String type = "", lon0 = "0", zone = null;
		double rf = 0, k = 1;
		for (String p : definition.trim().split("\\s+")) {
			String[] kv = p.split("=", 2);
			String v = kv.length > 1 ? kv[1] : "";
			if (kv[0].equals("+proj")) type = v;
			if (kv[0].equals("+lon_0")) lon0 = v;
			if (kv[0].equals("+zone")) zone = v;
			if (kv[0].equals("+k")) k = Double.parseDouble(v);
			if (kv[0].equals("+rf")) { rf = Double.parseDouble(v); continue; }
			if (type.equals("utm") && kv[0].matches("\\+(k|x_0|y_0|lon_0|lat_0)")) continue;
			if (type.equals("merc") && kv[0].equals("+k") && definition.contains("+lat_ts")) continue;
			sb.append(p).append(' ');
		}
		if (k <= 0) throw new PJException("scale factor must be positive: " + definition);
		double f = rf == 0 ? 0 : 1 / rf;
		sb.append("+es=").append(f * (2 - f));
		if (type.equals("utm") && zone == null) {
			sb.append(" +zone=").append((int) Math.floor((Math.toRadians(Double.parseDouble(lon0)) + Math.PI) * 30 / Math.PI) + 1);
		}
		return sb.toString();
	}

	/** c[off] = latitude, c[off+1] = longitude (radians) in; c[off] = x (northing), c[off+1] = y (easting) out. */
	public void fwd(int dim, double[] c, int off, int n) throws PJException {
		ProjCoordinate in = new ProjCoordinate(), out = new ProjCoordinate();
		for (int i = 0; i < n; i++) {
			int j = off + i * dim;
			in.x = c[j + 1];
			in.y = c[j];
			proj.projectRadians(in, out);
			if (Double.isNaN(out.x) || Double.isInfinite(out.x) || Double.isNaN(out.y) || Double.isInfinite(out.y))
				throw new PJException("point can't be projected");
			c[j] = out.y;
			c[j + 1] = out.x;
		}
	}

	@Override
	public void finalize() {
		proj = null;
	}
}
