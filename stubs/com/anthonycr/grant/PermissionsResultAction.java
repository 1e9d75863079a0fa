package com.anthonycr.grant;

/**
 * Stand-in for Grant (com.anthonycr.grant, not served here): told once whether every requested
 * permission was granted, or which one was denied first.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
