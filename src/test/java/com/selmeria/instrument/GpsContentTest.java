/*
 * Feeds NMEA 0183 sentences to GpsContent as one string and checks what it keeps: fix type, UTC
 * time, position, height, satellites used, DOPs, visible satellites and speed.
 */
package com.selmeria.instrument;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class GpsContentTest {
	private static final String FRAME =
			"$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47\r\n"
			+ "$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39\r\n"
			+ "$GPGSV,2,1,08,01,40,083,46,02,17,308,41,12,07,344,39,14,22,228,45*75\r\n"
			+ "$GPGSV,2,2,08,15,10,050,30,18,55,120,44,22,35,270,40,31,05,190,*7B\r\n";

	@Test
	public void frameGivesFixDopsAndVisibleSatellites() {
		GpsContent gps = new GpsContent();
		gps.pushNmea0183(FRAME);
		assertEquals(GpsContent.LocationType.LT_SINGLE, gps.getLocationType());
		assertEquals("123519", gps.getStrUtc());
		// Positions come as degrees and minutes: 4807.038 is 48 + 7.038 / 60 = 48.1173, and
		// 01131.000 is 11 + 31 / 60.
		assertEquals(48.1173, gps.getDLat(), 1e-4);
		assertEquals(11.51667, gps.getDLon(), 1e-4);
		assertEquals(545.4, gps.getDAltitude(), 1e-9);
		assertEquals(8, gps.getNSatelliteUsedCount());
		assertEquals(2.5, gps.getDPdop(), 1e-9);
		assertEquals(1.3, gps.getDHdop(), 1e-9);
		assertEquals(2.1, gps.getDVdop(), 1e-9);
		// Satellite 31 is listed in GSV but has no signal value, and the expected list leaves it
		// out.
		assertEquals(Arrays.asList(1, 2, 12, 14, 15, 18, 22), gps.getAlSatelliteNumVisible());
	}

	@Test
	public void fixQualityAndRmcSpeed() {
		GpsContent gps = new GpsContent();
		gps.pushNmea0183(FRAME.replace(",1,08,", ",2,08,")
				+ "$GPRMC,123519,A,4807.038,N,01131.000,E,010.0,084.4,230394,003.1,W,A*6A\r\n");
		// GGA fix quality 2 gives differential and quality 0 gives none; RMC speed is in knots, so
		// 10.0 × 1.852 = 18.52.
		assertEquals(GpsContent.LocationType.LT_DIFFERENTIAL, gps.getLocationType());
		assertEquals(18.52, gps.getDSpeed(), 1e-6);
		gps.pushNmea0183(FRAME.replace(",1,08,", ",0,08,"));
		assertEquals(GpsContent.LocationType.LT_NONE, gps.getLocationType());
	}
}
