/*
 * Empty type that parseObjectColor returns and onObjectColor passes on; it holds no fields.
 */
package com.pelrivo.humansdk;

public class ObjectColor {

}
