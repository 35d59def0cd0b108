package com.bytedance.android.livesdkapi.commerce.model;

/** How the room's shopping cart shows, handed to the room's commerce helper by its layer. */
public class CartConfig {
}
