/*
 * Wraps a single String given to its only constructor.
 */
package com.drararo.ui.model;

public class Message {
    String value = "";

    public Message(String name) {
        this.value = name;
    }
}
