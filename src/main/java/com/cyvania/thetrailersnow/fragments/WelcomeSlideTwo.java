/*
 * Only changes the inherited text; layout and view setup come from WelcomeSlideOne.
 */
package com.cyvania.thetrailersnow.fragments;

/**
 * Second welcome slide: push notifications.
 */
public class WelcomeSlideTwo extends WelcomeSlideOne {

    public WelcomeSlideTwo() {
        text = "Push: get a notification when a new trailer is out.";
    }
}
