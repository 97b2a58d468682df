package prilevan.droid.enulaganeedhi;

public final class BuildConfig
{
    public final static boolean DEBUG = false;
}
