package ua.a5.kidpuzzles;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
}
