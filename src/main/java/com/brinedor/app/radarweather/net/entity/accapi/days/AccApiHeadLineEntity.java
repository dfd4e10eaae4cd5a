/*
 * Declares no fields or methods, so any JSON read into it keeps nothing.
 */
package com.brinedor.app.radarweather.net.entity.accapi.days;

public class AccApiHeadLineEntity {
}
