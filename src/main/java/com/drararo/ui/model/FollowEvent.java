/*
 * Wraps a single String given to its only constructor.
 */
package com.drararo.ui.model;

public class FollowEvent {
    String value="";

    public FollowEvent(String value) {
        this.value = value;
    }
}
