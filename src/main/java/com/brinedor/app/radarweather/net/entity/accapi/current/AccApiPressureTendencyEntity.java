/*
 * Declares no fields, so reading JSON into it retains no values.
 */
package com.brinedor.app.radarweather.net.entity.accapi.current;

public class AccApiPressureTendencyEntity {
}
