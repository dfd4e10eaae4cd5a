/*
 * Top-level mapping for an adc_database XML document, which Simple XML builds from the response by
 * turning each child element into one of the nested entity objects. units, local and
 * currentconditions must be present, or parsing fails. moon, planets and forecast are optional,
 * and their getters return null when those elements are absent.
 */
package com.brinedor.app.radarweather.net.entity.acc;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the document carry root children that are not mapped here without causing a
 * failure.
 */
@Root(name = "adc_database", strict = false)
@Default(DefaultType.FIELD)
public class AccWeatherDataEntity {
    /**
     * An annotation with no name binds to an element named after the field, so units and local
     * come from children spelled exactly that way.
     */
    @Element
    private AccUnitsEntity units;

    @Element
    private AccLocalEntity local;

    @Element(name = "currentconditions")
    private AccCurrentConditionsEntity currentConditions;

    /**
     * Here moon is a list of phase entries, distinct from the moon child nested inside planets.
     */
    @Element(name = "moon", required = false)
    private AccMoonPhaseList moon;

    @Element(name = "planets", required = false)
    private AccPlanetsEntity planets;

    /**
     * The field is named forecastModel, but the explicit name binds it to the forecast element.
     * Renaming the field keeps the mapping, while changing the annotation's name breaks it.
     */
    @Element(name = "forecast", required = false)
    private AccForecastEntity forecastModel;

    public AccUnitsEntity getUnits() {
        return units;
    }

    public void setUnits(AccUnitsEntity units) {
        this.units = units;
    }

    public AccLocalEntity getLocal() {
        return local;
    }

    public void setLocal(AccLocalEntity local) {
        this.local = local;
    }

    public AccCurrentConditionsEntity getCurrentConditions() {
        return currentConditions;
    }

    public void setCurrentConditions(AccCurrentConditionsEntity currentConditions) {
        this.currentConditions = currentConditions;
    }

    public AccMoonPhaseList getMoon() {
        return moon;
    }

    public void setMoon(AccMoonPhaseList moon) {
        this.moon = moon;
    }

    public AccPlanetsEntity getPlanets() {
        return planets;
    }

    public void setPlanets(AccPlanetsEntity planets) {
        this.planets = planets;
    }

    public AccForecastEntity getForecastModel() {
        return forecastModel;
    }

    public void setForecastModel(AccForecastEntity forecastModel) {
        this.forecastModel = forecastModel;
    }
}
