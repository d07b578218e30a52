package com.base.testOpos.util;

/**
 * Ayudante de peticiones POST; MyAsyncActualizarAplicacion solo lo crea y hace las peticiones por su cuenta.
 */
public class Httppostaux {
}
