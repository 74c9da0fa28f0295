/*
 * Maps sign-in provider names to enum constants.
 */
package btime.com.br.app;

public enum Provider{

    FACEBOOK("facebook"),
    GOOGLE("google");

    private final String provider;

    Provider(String provider) {
        this.provider = provider;
    }

    /**
     * Case-insensitive lookup, so "Google" yields GOOGLE. An unknown or null name returns null. It
     * is an instance method, so it must be called on an existing constant.
     */
    public Provider valueOfProvider(String provider) {
        for (Provider providerEnum : values()) {
            if (providerEnum.getProvider().equalsIgnoreCase(provider)) {
                return providerEnum;
            }
        }
        return null;
    }

    public String getProvider(){
        return provider;
    }
}
