package com.fenbenix.mensuitphotomaker;

/**
 * Held by Suit_Activity; nothing of it is called.
 */
public class OverlayHelper {
}
