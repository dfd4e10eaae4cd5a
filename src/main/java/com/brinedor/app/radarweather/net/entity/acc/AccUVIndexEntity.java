/*
 * Maps a uvindex element whose whole text is read as one integer.
 */
package com.brinedor.app.radarweather.net.entity.acc;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "uvindex", strict = false)
public class AccUVIndexEntity {
    /**
     * The element text must parse as an int.
     */
    @Text
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
