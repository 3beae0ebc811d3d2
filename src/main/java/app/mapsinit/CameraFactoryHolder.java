package app.mapsinit;

import app.mapdelegate.MapCameraBinder;

/** Holds the remote factory of camera updates once the maps service is initialised. */
public final class CameraFactoryHolder {
    /** The factory; null until the maps service is initialised. */
    public static MapCameraBinder factory;

    private CameraFactoryHolder() {
    }
}
