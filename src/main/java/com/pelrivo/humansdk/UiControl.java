package com.pelrivo.humansdk;

/**
 * The viewer's UI parts that HKHuman.setUIoptions can switch on or off; all stands for every one.
 */
public enum UiControl {
    tools, info, reset, animation, objects, all
}
