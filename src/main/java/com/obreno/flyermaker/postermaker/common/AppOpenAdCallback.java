/*
 * Listener with no methods; the constructor ignores its manager argument.
 */
package com.obreno.flyermaker.postermaker.common;

public class AppOpenAdCallback implements AppController.AppOpenAdListener {

    public AppOpenAdCallback(AppController.AppOpenAdManager manager) {
    }
}
