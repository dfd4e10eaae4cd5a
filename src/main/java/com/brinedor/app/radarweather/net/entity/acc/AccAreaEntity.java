/*
 * Maps an element whose text is the name and whose optional code attribute is the short code.
 */
package com.brinedor.app.radarweather.net.entity.acc;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * A named area with its code, e.g. <country code="GB">United Kingdom</country>.
 */
@Root(strict = false)
public class AccAreaEntity {
    /**
     * Optional, so an element without a code attribute still parses, leaving code null.
     */
    @Attribute(required = false)
    private String code;

    /**
     * The element's text content becomes name.
     */
    @Text
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
