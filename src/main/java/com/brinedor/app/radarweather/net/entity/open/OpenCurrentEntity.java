/*
 * Top-level holder for a current-conditions response: dt is kept as a long, and main, wind and sys
 * point to the nested temperature, wind and sun-time entities. No field has @SerializedName, so
 * each relies on its own name matching the JSON key. A missing nested object leaves its field
 * null, and callers must check before reading through it.
 */
package com.brinedor.app.radarweather.net.entity.open;

import com.brinedor.app.radarweather.net.entity.open.current.OpenMainEntity;
import com.brinedor.app.radarweather.net.entity.open.current.OpenSysEntity;
import com.brinedor.app.radarweather.net.entity.open.current.OpenWindEntity;

public class OpenCurrentEntity {
    private long dt;

    private OpenMainEntity main;

    private OpenWindEntity wind;

    private OpenSysEntity sys;

    public long getDt() {
        return dt;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public OpenMainEntity getMain() {
        return main;
    }

    public void setMain(OpenMainEntity main) {
        this.main = main;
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
