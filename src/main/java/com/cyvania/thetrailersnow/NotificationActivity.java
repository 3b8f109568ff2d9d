package com.cyvania.thetrailersnow;

/**
 * The movie screen for a movie that a notification names.
 */
public class NotificationActivity extends MovieActivity {
}
