package com.selnevex.secure.vpn.master.unblock.site;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
