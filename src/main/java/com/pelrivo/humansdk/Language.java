package com.pelrivo.humansdk;

/**
 * A language the viewer shows its content in, with the code it takes in the viewer URL.
 */
public enum Language {
    ENGLISH("en");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
