/*
 * Holds public, non-final static strings read elsewhere: a package name, an encoded text block,
 * three numeric codes kept as strings, and a key. Any code can reassign them at runtime.
 */
package app.core;

public abstract class AppConfig {
    public static String securityPackage = "com.du.fsec.x6";
    public static String encryptedConfig = "mjIf/bhKTRxhl1QrssmkywCm+WYYReTJcU1dzAT12zkjMD+naWTBFE8jkEB/NV0MIkv4xajDxJEu\ndSSwhglIv+BDir4fQZUOMfjuEId67WhU9DuVxzimA4jj08hnVh7V2cnRCOJfR1kEjcR2wURiziGP\nT+tY7STB696QpnR5FVOxrmWf/NIXoYcQVkowKtFp4YgFZuKgkeiP8z73V22QhF5+M9Ze2PFMSHqP\nY6G0+PxEoiVwY+d5Xaoiclt/V8Wl7CrGPeDp/3UgZ2g6Orxpa0w/JlErTJ2BSn5pL42HxehMyvXB\nPfX8Wyf4XeB96wSpeeOIlmr/gBjoQ56PFkCaGzNrDquChiam4/FueDIibBCz+MOhNBu3ios96y0W\nUjz7IuxILvPWVBe2k3iuq8yOmj1PMU2KHhzg9/ikcmkrwxy/RqsPUhgTdbp71AyQejlVRl4uDbFY\n1JDDW731YDdOZBsvl21X/9FsuxJL9YowAHK3cakPY3NPsqYt3KBu7EwxZckPElNLLbxGcFjiSQgq\n5dcEhl76OAIjegoGhsC+OIUSENcSjF9pot1ylWZ/Vmv7x20Cpga0+8QaK5C296oa7Q6j7OqHxB2e\ni2eslkskSJl8FDpXuvGcuI789rS274/Vuk49KeDr5R+S5PYfHMJYYvYv/vaC7w9JWik1wwLipWAj\nGQ/M4JehJaXS2o6d6EfNZ+ziCC487ISJGv+TCNWl1waq1HHxBEYuQ9NnIt5LY/Ju64XpHezBthxD\nop9Dh9+w/CnXG8dro7j7lYZfdfzbbCE8hq0A6KASuCx4Bakfc8XmVvtNYzMEtkx5q+uhNADCO668\nPHMCIfevuDm1KS6kR0Ej+9vSQdnPYhLLHDSiP7sUbx2JHoagZAHgHLrgxyqC\n";
    /**
     * The codes are strings, so callers compare them as text, not as numbers.
     */
    public static String primaryCode = "1007111";
    public static String secondaryCode = "1007113";
    public static String tertiaryCode = "1007115";
    /**
     * The key is copied once when AppConfig is initialized. Reassigning AppConfigKeys.defaultKey
     * later does not change this field.
     */
    public static String defaultKey = AppConfigKeys.defaultKey;
}
