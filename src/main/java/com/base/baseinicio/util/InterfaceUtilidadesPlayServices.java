package com.base.baseinicio.util;

/**
 * Play services hooks of a game screen; this app uses none, so the concrete screens pass null.
 */
public interface InterfaceUtilidadesPlayServices {
}
