/*
 * Has no fields, so it keeps no data from any JSON read into it.
 */
package com.brinedor.app.radarweather.net.entity.open.current;

public class OpenCloudsEntity {
}
