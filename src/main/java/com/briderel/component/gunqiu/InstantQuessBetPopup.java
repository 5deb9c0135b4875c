package com.briderel.component.gunqiu;

/**
 * The bet popup of the in-play guessing list. It is the InstantQuessBetDialog: same views, same
 * slide-to-bet and order result, under the name the list screen uses.
 */
public class InstantQuessBetPopup extends InstantQuessBetDialog {
}
