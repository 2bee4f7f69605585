/*
 * Mutable holder for one string, which stays null until setValue is called.
 */
package com.dravelio.activation;

public class TextHolder {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
