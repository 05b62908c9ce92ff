package com.ralbelix.timepassword.cat.screenlock;

/**
 * The launcher entry: HiddenMainActivity's splash under a component of its own, so that
 * HideAppIcon can disable it while HiddenMainActivity stays reachable.
 */
public class SplashScreen extends HiddenMainActivity {
}
