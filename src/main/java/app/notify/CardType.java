package app.notify;

/**
 * The kinds of card on the home screen.
 */
public enum CardType {
    PHONE_BOOST, JUNK, BATTERY, NOTIFICATION, CPU
}
