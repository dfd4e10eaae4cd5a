/*
 * Converts city records from four sources into CityModel, one transFrom overload per entity type.
 * Each overload returns null for a null entity, otherwise a new CityModel filled from what the
 * source has, and most overloads leave a field unset when its nested part is null. getNameModel
 * builds every English and local name pair; a source with a single name string passes it as both.
 * getTimeZoneModel pairs a zone name with a float offset. Every LocationModel gets longitude
 * first, then latitude.
 */
package com.brinedor.app.radarweather.net.mapper;

import com.brinedor.app.radarweather.cache.database.model.CityModel;
import com.brinedor.app.radarweather.cache.database.model.LocationModel;
import com.brinedor.app.radarweather.cache.database.model.NameModel;
import com.brinedor.app.radarweather.cache.database.model.TimeZoneModel;
import com.brinedor.app.radarweather.net.entity.acc.AccLocalEntity;
import com.brinedor.app.radarweather.net.entity.accapi.AccApiCityEntity;
import com.brinedor.app.radarweather.net.entity.accapi.city.AccApiAdministrativeAreaEntity;
import com.brinedor.app.radarweather.net.entity.accapi.city.AccApiCountryEntity;
import com.brinedor.app.radarweather.net.entity.accapi.city.AccApiGeoPositionEntity;
import com.brinedor.app.radarweather.net.entity.accapi.city.AccApiTimeZoneEntity;
import com.brinedor.app.radarweather.net.entity.search.go.CityGoEntity;
import com.brinedor.app.radarweather.net.entity.search.open.CityOpenCoordEntity;
import com.brinedor.app.radarweather.net.entity.search.open.CityOpenEntity;

public class CityModelDataMapper {

    public CityModelDataMapper() {
    }

    /**
     * City, admin area and country each have one name here, copied into both slots; state and
     * country are set only when their objects exist.
     */
    public CityModel transFrom(AccLocalEntity entity) {
        CityModel cityModel = null;
        if (entity != null) {
            cityModel = new CityModel();
            cityModel.setCity(getNameModel(entity.getCity(), entity.getCity()));
            if (entity.getAdminArea() !=null) {
                cityModel.setState(getNameModel(entity.getAdminArea().getName(), entity.getAdminArea().getName()));
            }
            if (entity.getCountry() != null) {
                cityModel.setCountry(getNameModel(entity.getCountry().getName(), entity.getCountry().getName()));
            }
            // Location is set without a null check, unlike the AccApi and Open overloads.
            cityModel.setLocation(new LocationModel(entity.getLon(), entity.getLat()));
            // No zone name comes from this source, so an empty name is stored with the entity's
            // offset.
            cityModel.setTimeZoneModel(getTimeZoneModel("",entity.getTimeZone()));
        }
        return cityModel;
    }

    /**
     * 转化AccApi城市类
     */
    public CityModel transFrom(AccApiCityEntity entity) {
        // Only this source has separate English and localized names, so the two slots can differ;
        // each nested part is read once and checked for null.
        CityModel cityModel = null;
        if (entity != null) {
            cityModel = new CityModel();
            cityModel.setCity(getNameModel(entity.getEnglishName(), entity.getLocalizedName()));
            AccApiCountryEntity countryEntity = entity.getCountry();
            if (countryEntity != null) {
                cityModel.setCountry(getNameModel(countryEntity.getEnglishName(), countryEntity.getLocalizedName()));
            }

            AccApiAdministrativeAreaEntity areaEntity = entity.getAdministrativeArea();
            if (areaEntity != null) {
                cityModel.setState(getNameModel(areaEntity.getEnglishName(), areaEntity.getLocalizedName()));
            }

            AccApiTimeZoneEntity timeZoneEntity = entity.getTimeZone();
            if (timeZoneEntity !=null) {
                cityModel.setTimeZoneModel(getTimeZoneModel(timeZoneEntity.getName(), timeZoneEntity.getGmtOffset()));
            }
            AccApiGeoPositionEntity positionEntity = entity.getGeoPosition();
            if (positionEntity !=null) {
                cityModel.setLocation(new LocationModel(positionEntity.getLongitude(), positionEntity.getLatitude()));
            }
        }
        return cityModel;
    }

    public CityModel transFrom(CityGoEntity entity){
        CityModel cityModel = null;
        if (entity != null) {
            cityModel = new CityModel();
            // These are always set, even to a NameModel holding nulls, since the source has plain
            // strings rather than nested objects to check.
            cityModel.setCity(getNameModel(entity.getCity(), entity.getCity()));
            cityModel.setCountry(getNameModel(entity.getCountry(), entity.getCountry()));
            cityModel.setState(getNameModel(entity.getState(), entity.getState()));

            // latlng is "lat,lng"
            String latlng = entity.getLatlng();
            try{
                // Index 0 is latitude and 1 longitude, so "12.5,41.9" gives LocationModel(41.9,
                // 12.5); a null string, a missing comma or a non-numeric part throws, is caught,
                // and leaves location unset while the model is still returned.
                String[] latlngs = latlng.split(",");
                cityModel.setLocation(new LocationModel(Double.valueOf(latlngs[1]),
                        Double.valueOf(latlngs[0])));
            }catch(Exception e){
                e.printStackTrace();
            }
            // time zone offset in milliseconds, converted to hours
            String timeZone = entity.getTimeZone();
            try{
                // Fractional hours stay: 19800000 ms gives 5.5 and -12600000 gives -3.5. A null or
                // non-numeric value leaves the time zone unset, and the name is null here rather than "".
                cityModel.setTimeZoneModel(getTimeZoneModel(null, Long.valueOf(timeZone)/1000f/3600f));
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return cityModel;
    }
    
    /**
     * No state or time zone comes from this source, so those stay unset.
     */
    public CityModel transFrom(CityOpenEntity entity) {
        CityModel cityModel = null;
        if (entity != null) {
            cityModel = new CityModel();
            cityModel.setCity(getNameModel(entity.getName(), entity.getName()));
            if (entity.getSys() != null) {
                cityModel.setCountry(getNameModel(entity.getSys().getCountry(), entity.getSys().getCountry()));
            }
            CityOpenCoordEntity coordEntity = entity.getCoord();
            if (coordEntity != null) {
                cityModel.setLocation(new LocationModel(coordEntity.getLon(), coordEntity.getLat()));
            }
        }
        return cityModel;
    }

    private NameModel getNameModel(String enName, String loName) {
        NameModel nameModel = new NameModel();
        nameModel.setEnglishName(enName);
        nameModel.setLocalName(loName);
        return nameModel;
    }

    /**
     * The offset is stored as given: the Go overload converts milliseconds before calling, the
     * others pass their source value directly.
     */
    private TimeZoneModel getTimeZoneModel(String name, float offset) {
        TimeZoneModel timeZoneModel = new TimeZoneModel();
        timeZoneModel.setName(name);
        timeZoneModel.setGmtOffset(offset);
        return timeZoneModel;
    }

}
