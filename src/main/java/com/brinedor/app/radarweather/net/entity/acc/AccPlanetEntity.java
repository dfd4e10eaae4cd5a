/*
 * Maps an element with no fields; with strict off, all its contents are skipped and nothing is
 * kept.
 */
package com.brinedor.app.radarweather.net.entity.acc;

import org.simpleframework.xml.Root;

@Root(strict = false)
public class AccPlanetEntity {
}
