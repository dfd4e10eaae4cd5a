/*
 * Maps a planets element whose ten named children, sun through pluto, are each parsed into a
 * separate AccPlanetEntity. None of the fields carry annotations. Field-level defaults bind each
 * one to a child element spelled exactly like its field name.
 */
package com.brinedor.app.radarweather.net.entity.acc;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Root;

/**
 * The defaulted elements are required, so a planets block lacking any of the ten children fails to
 * parse. strict = false lets any extra children be skipped without error.
 */
@Default(DefaultType.FIELD)
@Root(name = "planets", strict = false)
public class AccPlanetsEntity {
    private AccPlanetEntity sun;
    /**
     * This moon child sits inside planets and is separate from the moon element at the database
     * root, which AccWeatherDataEntity maps to a phase list instead.
     */
    private AccPlanetEntity moon;
    private AccPlanetEntity mercury;
    private AccPlanetEntity venus;
    private AccPlanetEntity mars;
    private AccPlanetEntity jupiter;
    private AccPlanetEntity saturn;
    private AccPlanetEntity uranus;
    private AccPlanetEntity neptune;
    private AccPlanetEntity pluto;

    public AccPlanetEntity getSun() {
        return sun;
    }

    public void setSun(AccPlanetEntity sun) {
        this.sun = sun;
    }

    public AccPlanetEntity getMoon() {
        return moon;
    }

    public void setMoon(AccPlanetEntity moon) {
        this.moon = moon;
    }

    public AccPlanetEntity getMercury() {
        return mercury;
    }

    public void setMercury(AccPlanetEntity mercury) {
        this.mercury = mercury;
    }

    public AccPlanetEntity getVenus() {
        return venus;
    }

    public void setVenus(AccPlanetEntity venus) {
        this.venus = venus;
    }

    public AccPlanetEntity getMars() {
        return mars;
    }

    public void setMars(AccPlanetEntity mars) {
        this.mars = mars;
    }

    public AccPlanetEntity getJupiter() {
        return jupiter;
    }

    public void setJupiter(AccPlanetEntity jupiter) {
        this.jupiter = jupiter;
    }

    public AccPlanetEntity getSaturn() {
        return saturn;
    }

    public void setSaturn(AccPlanetEntity saturn) {
        this.saturn = saturn;
    }

    public AccPlanetEntity getUranus() {
        return uranus;
    }

    public void setUranus(AccPlanetEntity uranus) {
        this.uranus = uranus;
    }

    public AccPlanetEntity getNeptune() {
        return neptune;
    }

    public void setNeptune(AccPlanetEntity neptune) {
        this.neptune = neptune;
    }

    public AccPlanetEntity getPluto() {
        return pluto;
    }

    public void setPluto(AccPlanetEntity pluto) {
        this.pluto = pluto;
    }
}
