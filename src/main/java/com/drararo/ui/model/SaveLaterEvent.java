/*
 * Wraps a single String given to its only constructor.
 */
package com.drararo.ui.model;

public class SaveLaterEvent {
    String value = "";

    public SaveLaterEvent(String value) {
        this.value = value;
    }
}
