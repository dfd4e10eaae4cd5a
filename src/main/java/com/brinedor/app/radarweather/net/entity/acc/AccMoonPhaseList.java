/*
 * Collects the phase entries found directly under a moon element into one list.
 */
package com.brinedor.app.radarweather.net.entity.acc;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "moon", strict = false)
public class AccMoonPhaseList {
    
    /**
     * The class has no field defaults, so only this annotated member is mapped. With required =
     * false, a moon element with no entries leaves list null, so a caller must check it before
     * iterating.
     */
    @ElementList(inline = true, required = false, type = AccMoonPhaseEntity.class)
    private List<AccMoonPhaseEntity> list;

    public List<AccMoonPhaseEntity> getList() {
        return list;
    }

    public void setList(List<AccMoonPhaseEntity> list) {
        this.list = list;
    }
}
