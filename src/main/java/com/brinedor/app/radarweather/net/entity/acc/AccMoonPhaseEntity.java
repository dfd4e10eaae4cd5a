/*
 * Maps a phase element with no fields; with strict off, its contents are skipped and nothing is
 * kept.
 */
package com.brinedor.app.radarweather.net.entity.acc;

import org.simpleframework.xml.Root;

@Root(name = "phase", strict = false)
public class AccMoonPhaseEntity {
}
