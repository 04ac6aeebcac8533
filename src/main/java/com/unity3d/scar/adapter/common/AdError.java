package com.unity3d.scar.adapter.common;

/**
 * Base of the adapter's errors: keeps the code, the description and the values for whoever
 * handles the error.
 */
public abstract class AdError {
    private final AdErrorCode code;
    private final String description;
    private final Object[] values;

    public AdError(AdErrorCode code, String description, Object... values) {
        this.code = code;
        this.description = description;
        this.values = values;
    }

    public AdErrorCode getCode() {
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
