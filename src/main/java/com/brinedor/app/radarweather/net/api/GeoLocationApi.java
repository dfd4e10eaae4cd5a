/*
 * Retrofit service that looks up a position from either a Wi-Fi access point's BSSID or a cell
 * tower's mcc, mnc, lac and cell ID. Both calls use the same absolute host URL and both yield a
 * GeoResponseEntity.
 */
package com.brinedor.app.radarweather.net.api;

import com.brinedor.app.radarweather.net.entity.location.GeoResponseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GeoLocationApi {

    String MYLNIKOV_BASE_URL = "https://api.mylnikov.org";
    String API_VERSION = "1.1";

    @GET(MYLNIKOV_BASE_URL + "/geolocation/wifi")
    Call<GeoResponseEntity> geolocateByWifi(@Query("bssid") String bssid, @Query("v") String version);

    @GET(MYLNIKOV_BASE_URL + "/geolocation/cell")
    Call<GeoResponseEntity> geolocateByCell(
            @Query("mcc") int mcc,
            @Query("mnc") int mnc,
            @Query("lac") int lac,
            @Query("cellid") int cellId,
            @Query("v") String version);
}
