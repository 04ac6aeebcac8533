package com.unity3d.scar.adapter.common;

/**
 * Base of the adapter's errors: keeps the code, the description and the values for whoever
 * handles the error.
 */
public abstract class l_2 {
    private final c_2 code;
    private final String description;
    private final Object[] values;

    public l_2(c_2 code, String description, Object... values) {
        this.code = code;
        this.description = description;
        this.values = values;
    }

    public c_2 getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Object[] getValues() {
        return values;
    }

    public abstract String getDomain();
}
