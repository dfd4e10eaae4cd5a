/*
 * Holds one entry of an hourly forecast response as Gson reads it: a timestamp, its text form, and
 * nested main, weather, clouds, wind and sys objects that reuse the current-weather entity types.
 * Each getter returns the stored reference, so the list from getWeather is the entity's own list.
 */
package com.brinedor.app.radarweather.net.entity.open.hours;

import com.brinedor.app.radarweather.net.entity.open.current.OpenCloudsEntity;
import com.brinedor.app.radarweather.net.entity.open.current.OpenMainEntity;
import com.brinedor.app.radarweather.net.entity.open.current.OpenSysEntity;
import com.brinedor.app.radarweather.net.entity.open.current.OpenWeatherEntity;
import com.brinedor.app.radarweather.net.entity.open.current.OpenWindEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpenHourlyEntity {

	private long                 dt;
	private OpenMainEntity       main;
	/**
	 * A list because the response gives weather as an array; it stays null when the key is absent.
	 */
	private List<OpenWeatherEntity> weather;
	private OpenCloudsEntity       clouds;
	private OpenWindEntity         wind;
	private OpenSysEntity          sys;
	/**
	 * Gson fills this from the key dt_txt; the other fields match keys by their own names.
	 */
	@SerializedName("dt_txt")
	private String dtTxt;


	public long getDt() {
		return dt;
	}

	public void setDt(long dt) {
		this.dt = dt;
	}

	public String getDtTxt() {
		return dtTxt;
	}

	public void setDtTxt(String dtTxt) {
		this.dtTxt = dtTxt;
	}

	public OpenMainEntity getMain() {
		return main;
	}

	public void setMain(OpenMainEntity main) {
		this.main = main;
	}

	public List<OpenWeatherEntity> getWeather() {
		return weather;
	}

	public void setWeather(List<OpenWeatherEntity> weather) {
		this.weather = weather;
	}

	public OpenCloudsEntity getClouds() {
		return clouds;
	}

	public void setClouds(OpenCloudsEntity clouds) {
		this.clouds = clouds;
	}

	public OpenWindEntity getWind() {
		return wind;
	}

	public void setWind(OpenWindEntity wind) {
		this.wind = wind;
	}

	public OpenSysEntity getSys() {
		return sys;
	}

	public void setSys(OpenSysEntity sys) {
		this.sys = sys;
	}
}
