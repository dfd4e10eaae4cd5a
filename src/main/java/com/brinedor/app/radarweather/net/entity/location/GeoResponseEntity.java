/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.brinedor.app.radarweather.net.entity.location;

public class GeoResponseEntity {
}
