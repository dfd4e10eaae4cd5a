/*
 * Maps a pressure element: a float value taken from the text, plus an optional state attribute.
 */
package com.brinedor.app.radarweather.net.entity.acc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "pressure", strict = false)
public class AccPressureEntity {
    /**
     * Optional; when the attribute is absent, state stays null.
     */
    @Attribute(required = false)
    private String state;

    /**
     * The element text must parse as a float.
     */
    @Text
    private float value;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
