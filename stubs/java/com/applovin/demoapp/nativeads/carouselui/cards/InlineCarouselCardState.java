/* Stand-in for the AppLovin demo app's card state. */
package com.applovin.demoapp.nativeads.carouselui.cards;

public class InlineCarouselCardState {
}
