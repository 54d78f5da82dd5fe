package app.notify;

import booster.master.clean.free.R;

/**
 * The kinds of card on the home screen, each with the icon and title it shows.
 */
public enum CardType {
    PHONE_BOOST(R.drawable.m1, R.string.jg),
    JUNK(R.drawable.lz, R.string.hr),
    BATTERY(R.drawable.nq, R.string.hn),
    NOTIFICATION(R.drawable.nu, R.string.pm),
    CPU(R.drawable.nr, R.string.hq);

    public final int iconRes;
    public final int titleRes;

    CardType(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
