/*
 * Gathers device and display details and combines them with the values in an event config into one
 * request parameter set. Build constants are read once, when the class loads. The constructor then
 * measures the default display and, if the camera check passes, reads the first camera's
 * characteristics, storing both in final fields. buildRequest adds the config's URL, user agent,
 * ids and event list, replaces null strings with empty ones, and hands every key and value to a
 * q_2 builder in a fixed order before wrapping its a and b fields in an r_2.
 */
package ixbenia.internal;

import ad.q_2;
import ad.r_2;

import android.app.Application;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.dialogs.OrderTracker;

import co.ixbenia.sdk.IxbeNiaEvent;
import co.ixbenia.sdk.IxbeNiaSDKListener;
import co.ixbenia.sdk.IxbeNiaUtils;

import k1.h_2;

import storage.CrashFileStore;

import x.f_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DeviceInfoCollector {
    public static final String deviceFingerprint;
    public static final String deviceHardware;
    public static final String deviceManufacturer;
    public static final String deviceModel;
    public static final String deviceName;
    public static final String deviceProduct;
    public static final String deviceTags;
    public static final String osName;
    public static final String osRelease;
    public static final int osVersion;
    public final OrderTracker cameraInfo;
    public final CrashFileStore eventConfig;
    /**
     * Only the value 2 changes output: it selects the "android-java-manual" integration label in
     * buildRequest, and every other value gives the okhttp label.
     */
    public final int sdkMode;
    /**
     * Never null: when no context or display is available it falls back to a ScreenPoint with
     * density 0 and size 0 by 0.
     */
    public final ScreenPoint screenSize;

    static {
        // Runs once per class load, so every instance shares the same device snapshot taken at
        // that moment.
        Class<Build.VERSION_CODES> versionCodesClass = Build.VERSION_CODES.class;
        osRelease = Build.VERSION.RELEASE;
        // Takes the name of the public field of Build.VERSION_CODES found at index SDK_INT in the
        // getFields() array, so the result depends on the order that reflection returns the fields
        // in.
        osName = versionCodesClass.getFields()[Build.VERSION.SDK_INT].getName();
        osVersion = Build.VERSION.SDK_INT;
        deviceModel = Build.MODEL;
        deviceProduct = Build.PRODUCT;
        deviceManufacturer = Build.MANUFACTURER;
        deviceName = Build.DEVICE;
        deviceHardware = Build.HARDWARE;
        deviceFingerprint = Build.FINGERPRINT;
        deviceTags = Build.TAGS;
    }

    public DeviceInfoCollector(IxbeNiaSDKListener listener, final WeakReference<Application> applicationContext, CrashFileStore eventConfig, int sdkMode) {
        ScreenPoint screenPoint;
        this.eventConfig = eventConfig;
        // The screen step here and the camera step below each test the reference separately, so a
        // cleared context sends 504 to a non-null listener twice.
        if (applicationContext.get() == null) {
            if (listener != null) {
                listener.onError(504, "Empty application context.");
            }
            // Density 0, together with the default Point x and y of 0, marks an unknown screen.
            screenPoint = new ScreenPoint(0);
        } else {
            Application application = applicationContext.get();
            WindowManager windowManager = (WindowManager) application.getSystemService("window");
            Display display;
            if (windowManager == null || (display = windowManager.getDefaultDisplay()) == null) {
                screenPoint = new ScreenPoint(0);
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                screenPoint = new ScreenPoint(metrics.densityDpi);
                // getSize writes width and height into the inherited x and y fields; the density
                // came from the metrics read just above.
                display.getSize(screenPoint);
                // Negative sizes are clamped to 0, so screen_x and screen_y are never below zero.
                if (screenPoint.x < 0) {
                    screenPoint.x = 0;
                }
                if (screenPoint.y < 0) {
                    screenPoint.y = 0;
                }
            }
        }
        this.screenSize = screenPoint;
        // Starts as an empty map, so a missing context, a failed check, no cameras or any camera
        // exception all leave the camera details empty.
        f_2 cameraDetails = new f_2(0);
        OrderTracker cameraState;
        if (applicationContext.get() == null) {
            if (listener != null) {
                listener.onError(504, "Empty application context.");
            }
            cameraState = new OrderTracker(false, cameraDetails);
        } else {
            boolean hasPermission;
            // hasPermission becomes true only when the context is still present and the call with
            // the CAMERA permission name returns 0.
            if (applicationContext.get() != null && h_2.a(applicationContext.get(), "android.permission.CAMERA") == 0) {
                hasPermission = true;
            } else {
                hasPermission = false;
            }
            if (hasPermission) {
                cameraDetails = new f_2(0);
                try {
                    Application application = applicationContext.get();
                    CameraManager cameraManager = (CameraManager) application.getSystemService("camera");
                    if (cameraManager != null) {
                        String[] cameraIds = cameraManager.getCameraIdList();
                        // Only the first id in the list is read; a device that reports no cameras
                        // keeps the empty map.
                        if (cameraIds.length > 0) {
                            cameraDetails = DeviceInfoCollector.readCameraCharacteristics(cameraManager.getCameraCharacteristics(cameraIds[0]));
                        }
                    }
                } catch (Exception e) {
                    // Ignore camera errors
                }
            }
            // The permission flag is kept even when reading failed, so auth can be true while info
            // is empty.
            cameraState = new OrderTracker(hasPermission, cameraDetails);
        }
        this.cameraInfo = cameraState;
        this.sdkMode = sdkMode;
    }

    /**
     * Builds a map with at most two keys. "name" is added only on API 28 and above and can hold
     * null if the characteristic is absent. "flash" is always the string "true" or "false".
     */
    public static f_2 readCameraCharacteristics(CameraCharacteristics cameraCharacteristics) {
        f_2 map = new f_2(0);
        if (Build.VERSION.SDK_INT >= 28) {
            map.put("name", cameraCharacteristics.get(CameraCharacteristics.INFO_VERSION));
        }
        Boolean hasFlash = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        // A missing flash entry counts as no flash.
        if (hasFlash == null) {
            hasFlash = Boolean.FALSE;
        }
        map.put("flash", hasFlash ? "true" : "false");
        return map;
    }

    public final r_2 buildRequest() {
        String requestUrl = IxbeNiaUtils.stringOrEmpty((String)eventConfig.requestUrl);
        String userAgent = IxbeNiaUtils.stringOrEmpty((String)eventConfig.userAgent);
        String eventsString;
        List<IxbeNiaEvent> events = (List)eventConfig.events;
        // A null list and an empty list both yield "[]".
        if (events == null) {
            eventsString = "[]";
        } else {
            ArrayList<String> eventsArray = new ArrayList<>();
            for (IxbeNiaEvent event : events) {
                String eventJson = event.customJsonString();
                eventsArray.add(eventJson);
            }
            // ArrayList.toString joins the elements with ", " inside brackets, so the event
            // strings {"a":1} and {"b":2} become [{"a":1}, {"b":2}], which is a JSON array as long
            // as each element is valid JSON text.
            eventsString = eventsArray.toString();
        }
        // The permission flag is written as a quoted string, for example "auth":"true", and info
        // is inserted through its string form without escaping.
        String cameraInfoString = String.format(Locale.getDefault(), "{\"auth\":\"%s\", \"info\":\"%s\"}", Boolean.valueOf(this.cameraInfo.permissionGranted), this.cameraInfo.info);
        String deviceModel = DeviceInfoCollector.deviceModel;
        // Each Build value is null-checked and replaced with "" before it is added as a parameter.
        if (deviceModel == null) {
            deviceModel = "";
        }
        String deviceProduct = DeviceInfoCollector.deviceProduct;
        if (deviceProduct == null) {
            deviceProduct = "";
        }
        String deviceManufacturer = DeviceInfoCollector.deviceManufacturer;
        if (deviceManufacturer == null) {
            deviceManufacturer = "";
        }
        String deviceName = DeviceInfoCollector.deviceName;
        if (deviceName == null) {
            deviceName = "";
        }
        String deviceHardware = DeviceInfoCollector.deviceHardware;
        if (deviceHardware == null) {
            deviceHardware = "";
        }
        String deviceFingerprint = DeviceInfoCollector.deviceFingerprint;
        if (deviceFingerprint == null) {
            deviceFingerprint = "";
        }
        String deviceTags = DeviceInfoCollector.deviceTags;
        if (deviceTags == null) {
            deviceTags = "";
        }
        String integration;
        // Only sdkMode 2 selects the manual label; 0, 1 and any other value fall through to the
        // okhttp label.
        if (sdkMode == 2) {
            integration = "android-java-manual";
        } else {
            integration = "android-java-okhttp";
        }
        // Keys are handed to the builder in this fixed order, from cid through to inte.
        q_2 parameterBuilder = new q_2();
        parameterBuilder.a("cid", (String) this.eventConfig.clientId);
        parameterBuilder.a("ddv", "1.13.2");
        parameterBuilder.a("ddvc", (String) this.eventConfig.appVersion);
        parameterBuilder.a("ddk", (String) this.eventConfig.apiKey);
        parameterBuilder.a("request", requestUrl);
        parameterBuilder.a("os", "Android");
        parameterBuilder.a("osr", DeviceInfoCollector.osRelease);
        parameterBuilder.a("osn", DeviceInfoCollector.osName);
        parameterBuilder.a("osv", String.valueOf(DeviceInfoCollector.osVersion));
        parameterBuilder.a("ua", userAgent);
        parameterBuilder.a("screen_x", String.valueOf(this.screenSize.x));
        parameterBuilder.a("screen_y", String.valueOf(this.screenSize.y));
        parameterBuilder.a("screen_d", String.valueOf(this.screenSize.densityDpi));
        parameterBuilder.a("events", eventsString);
        parameterBuilder.a("camera", cameraInfoString);
        parameterBuilder.a("mdl", deviceModel);
        parameterBuilder.a("prd", deviceProduct);
        parameterBuilder.a("mnf", deviceManufacturer);
        parameterBuilder.a("dev", deviceName);
        parameterBuilder.a("hrd", deviceHardware);
        parameterBuilder.a("fgp", deviceFingerprint);
        parameterBuilder.a("tgs", deviceTags);
        parameterBuilder.a("inte", integration);
        // The r_2 is constructed from the builder's a and b fields once every key has been added.
        return new r_2(parameterBuilder.a, parameterBuilder.b);
    }
}
